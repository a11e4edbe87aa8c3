package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TourTest {

    static <T extends Activity> T after(Activity from, Class<T> type) {
        App.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from, type);
    }

    static void collect(View v, java.util.List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + ";";
        String s = "";
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) s += texts(((android.view.ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /**
     * Types the contact (with EMAIL) and each traveller's names, in the order the form shows them;
     * a name field keeps what is typed once its first change has set its filter, so each is typed twice.
     */
    static void contact(Activity book, String email) {
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(book.getWindow().getDecorView(), fields);
        String[] contact = {"Somchai", "Jaidee", email, email, "0812345678"};
        for (int i = 0; i < fields.size(); i++) {
            String text = i < contact.length ? contact[i] : "Name".contentEquals(fields.get(i).getHint()) ? "Traveller" + (char) ('a' + i)
                    : "Last Name".contentEquals(fields.get(i).getHint()) ? "Jaidee" : null;
            if (text == null) continue;
            fields.get(i).setText(text);
            fields.get(i).setText(text);
        }
    }

    /** Home, the tours tile, a destination by name, search. */
    static Tour_List search(String keyword) {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.imgTours).performClick();
        Tour_Search form = App.next(home, Tour_Search.class);
        form.findViewById(R.id.searchlayoutDestination).performClick();
        Tour_listdata_search search = App.next(form, Tour_listdata_search.class);
        ((EditText) search.findViewById(R.id.inputSearch)).setText(keyword);
        ListView list = search.findViewById(R.id.listviewSearch);
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(search.isFinishing());
        form.findViewById(R.id.submit).performClick();
        return after(form, Tour_List.class);
    }

    @Test
    public void searchByCountryListsItsToursAndShowsADetail() throws Exception {
        Tour_List list = search("Japan");
        Screens.save(list, "tour-list");
        list.findViewById(0).performClick();
        Tour_Detail detail = App.next(list, Tour_Detail.class);
        Screens.save(detail, "tour-detail");
        System.out.println(Screens.visibleText(detail));
        detail.findViewById(R.id.detail).performClick();
        Tour_description_detail tabs = App.next(detail, Tour_description_detail.class);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(tabs, "tour-programme");
        System.out.println(Screens.visibleText(tabs));
        detail.findViewById(R.id.time).findViewById(0).performClick();
        Tour_period period = App.next(detail, Tour_period.class);
        View adults = period.findViewById(R.id.PackageStepperSingleA);
        adults.findViewById(R.id.incressbtn).performClick();
        adults.findViewById(R.id.incressbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(period, "tour-period");
        System.out.println(Screens.visibleText(period));
        period.findViewById(R.id.next).performClick();
        Tour_booking_step1 book = App.next(period, Tour_booking_step1.class);
        App.waitFor(() -> Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[2] != null);
        Screens.save(book, "tour-book");
        book.findViewById(R.id.table_Travellerdetail).findViewById(2).performClick();
        android.content.Intent pick = shadowOf(book).getNextStartedActivity();
        String thailand = String.valueOf(Hotel_Global.getInstance().CountryOfPassportList.get(0).get("id"));
        shadowOf(book).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().putExtra("updatecountry", thailand));
        contact(book, "somchai@example.com");
        book.findViewById(R.id.Next).performClick();
        Tour_booking_step2 review = after(book, Tour_booking_step2.class);
        Screens.save(review, "tour-review");
        System.out.println(Screens.visibleText(review));
        ((android.widget.CheckBox) review.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        review.findViewById(R.id.Next).performClick();
        Tour_ListPlayMent channels = after(review, Tour_ListPlayMent.class);
        Screens.save(channels, "tour-channels");
        System.out.println(Screens.visibleText(channels));
    }
}
