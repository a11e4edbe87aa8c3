/*
 * Takes the hotel screens' steps as a person would, from the home screen through search, results,
 * details, guest form and summary, so the hotel tests share one path. Each step taps a view, then
 * gets the screen it started with App.next, or waits with App.waitFor until data loaded later is
 * on screen. List rows are read by asking the adapter for a fresh view of each position, so rows
 * that are off screen are read too. Text is matched by substring across a view's whole tree
 * through textOf, and dialog messages are read through the Robolectric shadow of the latest alert
 * dialog.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Hotel_2;
import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The hotel screens' steps as a person takes them, for the hotel tests. */
final class HotelSteps {

    /**
     * Only static steps are offered, so the class is never instantiated.
     */
    private HotelSteps() {
    }

    /** From the start of the program to the hotel search (the home's hotel entry). */
    static Hotel_CateriaViewV2 searchScreen() {
        MainActivityManuHome home = App.home();
        // The home screen's hotel image is the entry to the hotel search.
        home.findViewById(R.id.imgHotel).performClick();
        return App.next(home, Hotel_CateriaViewV2.class);
    }

    /** Types WORD in the destination search and picks the suggestion named PLACE. */
    static void chooseDestination(Hotel_CateriaViewV2 search, String word, String place) {
        search.findViewById(R.id.searchlayoutselect).performClick();
        Hotel_LocationSearch find = App.next(search, Hotel_LocationSearch.class);
        ((EditText) find.findViewById(R.id.inputSearch)).setText(word);
        ListView list = find.findViewById(R.id.listviewSearch);
        // The suggestion list gets its suggestion adapter only once the typed word's results are
        // in, so waiting for that adapter type means the rows can be searched.
        App.waitFor(() -> list.getAdapter() instanceof Hotel_RowListSearchLocation);
        clickRow(list, place);
        // Picking a suggestion must close the location search, returning the place to the search
        // screen.
        assertEquals(true, find.isFinishing());
        App.waitFor(() -> true);
    }

    /** Runs the search and opens the results. */
    static Slidingmenu_Filter_Hotel_2 results(Hotel_CateriaViewV2 search) {
        search.findViewById(R.id.submitSearch).performClick();
        // The search may start the results screen after some work, so the test waits until an
        // intent has been started before taking it.
        App.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Slidingmenu_Filter_Hotel_2 results = App.next(search, Slidingmenu_Filter_Hotel_2.class);
        App.waitFor(() -> true);
        return results;
    }

    /** Opens the sort and filter menu of the results, and waits for it to slide in. */
    static void menu(Activity results) {
        results.findViewById(R.id.filterbutton).performClick();
        // Advancing the main looper by 400 ms lets the menu's slide run to its end, so its buttons
        // can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Closes the menu with its close button: the list shows the sort and filters chosen. */
    static void closeMenu(Activity results) {
        results.findViewById(R.id.actionclose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The hotel names in the results, in their order. */
    static List<String> hotelNames(Activity results) {
        ListView list = results.findViewById(R.id.listResultsView);
        List<String> names = new ArrayList<>();
        // getView with a null convertView builds a new row for each position. This avoids reusing
        // rows, and hotels not laid out on screen are included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.hotelnameText)).getText().toString());
        }
        return names;
    }

    /** The price shown on result row I. */
    static String price(Activity results, int i) {
        ListView list = results.findViewById(R.id.listResultsView);
        View row = list.getAdapter().getView(i, null, list);
        // The unit and the amount are separate TextViews joined with one space, for example "USD"
        // and "140" give "USD 140".
        return ((TextView) row.findViewById(R.id.unitText)).getText() + " " + ((TextView) row.findViewById(R.id.priceText)).getText();
    }

    /** Taps the result row named NAME and opens the hotel's details. */
    static Hotel_DetailDescription2 openHotel(Activity results, String name) {
        ListView list = results.findViewById(R.id.listResultsView);
        int at = hotelNames(results).indexOf(name);
        // An unknown name gives an index of -1. The failure then lists the names that were shown.
        if (at < 0) throw new AssertionError(name + " is not in " + hotelNames(results));
        // The item click goes through the list's shadow, which calls its item click listener as a
        // tap would.
        shadowOf(list).performItemClick(at);
        App.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        return details(results);
    }

    /** The details that FROM opened, once its rooms are shown. */
    static Hotel_DetailDescription2 details(Activity from) {
        Hotel_DetailDescription2 detail = App.next(from, Hotel_DetailDescription2.class);
        ViewGroup rooms = detail.findViewById(R.id.layout_roomtype);
        // The details are ready when the first room row has its book button, because rooms are
        // added to layout_roomtype after the screen opens.
        App.waitFor(() -> rooms.getChildCount() > 0 && rooms.getChildAt(0).findViewById(R.id.booknowBtn) != null);
        return detail;
    }

    /** From the start to the details of HOTEL found in Bangkok. */
    static Hotel_DetailDescription2 hotelInBangkok(String hotel) {
        Hotel_CateriaViewV2 search = searchScreen();
        chooseDestination(search, "Bangkok", "Bangkok, Thailand");
        return openHotel(results(search), hotel);
    }

    /** Room row I on the details. */
    static View room(Activity detail, int i) {
        // No bounds check is made, so an index past the rows gives null.
        return ((ViewGroup) detail.findViewById(R.id.layout_roomtype)).getChildAt(i);
    }

    /** Selects room I and opens the guest details with its policy shown. */
    static Hotel_InformationRoom2 guestForm(Hotel_DetailDescription2 detail, int i) {
        room(detail, i).findViewById(R.id.booknowBtn).performClick();
        Hotel_InformationRoom2 form = App.next(detail, Hotel_InformationRoom2.class);
        TextView policy = form.findViewById(R.id.textView);
        // The form is ready once its policy text has arrived, for the room chosen.
        App.waitFor(() -> policy.getText().length() > 0);
        return form;
    }

    /** The form's text fields in screen order: name, last name, email, phone, then the rest. */
    static List<EditText> fields(Activity form) {
        List<EditText> out = new ArrayList<>();
        // Only the contact details block is searched, depth first, so the order of the list is the
        // layout's order.
        collect(form.findViewById(R.id.detailscontactdetail), out);
        return out;
    }

    private static void collect(View v, List<EditText> out) {
        // A view is checked against both types, so every EditText in the tree is collected in
        // order.
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Fills the contact's name, last name, email and phone. */
    static void fill(Activity form, String... values) {
        List<EditText> fields = fields(form);
        // Values fill fields from index 0 in order. Fewer values leave the rest untouched, and
        // more values than fields throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
    }

    /** Picks COUNTRY in the country of passport list that the form opens. */
    static void passport(Activity form, String country) {
        form.findViewById(R.id.seecectcot).performClick();
        // The intent is read before App.next takes the country screen, and it is passed back with
        // the result so the form sees an answer to its own request.
        Intent asked = shadowOf(form).peekNextStartedActivity();
        Activity list = App.next(form, Hotel_ListViewCountryPaasport.class);
        ListView rows = list.findViewById(R.id.list_view);
        // Countries load after the list opens, so the test waits until the adapter has at least
        // one row.
        App.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        clickRow(rows, country);
        // The country list's result code and intent are handed back to the form, as if the list
        // had finished and returned.
        shadowOf(form).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Sends the guest details and opens the booking summary. */
    static Hotel_ConfirmBookingRoom2 summary(Activity form) {
        form.findViewById(R.id.nextprocess).performClick();
        // Sending the form may start the summary only after its checks and loading, hence the wait
        // for a started intent.
        App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Hotel_ConfirmBookingRoom2 confirm = App.next(form, Hotel_ConfirmBookingRoom2.class);
        App.waitFor(() -> true);
        return confirm;
    }

    /** From the start to the summary of a booking of room I of HOTEL in Bangkok. */
    static Hotel_ConfirmBookingRoom2 booked(String hotel, int i) {
        // Searches Bangkok, opens the hotel and then books through the overload below.
        return booked(hotelInBangkok(hotel), i);
    }

    /** From the details DETAIL to the summary of a booking of its room I. */
    static Hotel_ConfirmBookingRoom2 booked(Hotel_DetailDescription2 detail, int i) {
        Hotel_InformationRoom2 form = guestForm(detail, i);
        // The contact details are fixed and valid, and Thailand is picked as the passport country,
        // so only the room differs between bookings.
        fill(form, "John", "Smith", "john@example.com", "0812345678");
        passport(form, "Thailand");
        return summary(form);
    }

    /** Types CODE in the summary's coupon field and applies it. */
    static void coupon(Activity confirm, String code) {
        ((EditText) confirm.findViewById(R.id.EditTextApply)).setText(code);
        // On a summary with a coupon already applied, this same button asks to remove it, as the
        // coupon test shows.
        confirm.findViewById(R.id.ButtonApply).performClick();
    }

    /** Taps the row of LIST whose text holds TEXT. */
    static void clickRow(ListView list, String text) {
        // The first row whose text contains the wanted text is tapped, so a partial text such as a
        // city name matches a longer row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (textOf(row).contains(text)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    static String textOf(View v) {
        StringBuilder b = new StringBuilder();
        // Every TextView's text is added with a newline, and that includes buttons and edit
        // fields. Children follow their parent in depth-first order.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textOf(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The message of the last dialog shown. */
    static String dialogMessage() {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog shown, an empty string is returned instead of null, so contains() checks
        // inside waits keep polling.
        return shown == null ? "" : String.valueOf(shadowOf(shown).getMessage());
    }

    /** Presses the last dialog's positive button. */
    static void confirmDialog() {
        // A dialog must already be shown, because the latest one is used without a null check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Saves a picture of the screen under target/screens. */
    static void picture(Activity screen, String name) {
        try {
            // A failure to save the picture is wrapped in an AssertionError, so the test fails
            // instead of going on.
            Screens.save(screen, name);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
