/*
 * Drives the insurance flow end to end under Robolectric: the home tile, the search form, the
 * destination lookup, the plan list, a plan's cover, the traveller form, the review and the
 * payment channels. The static helpers chain these screens: searchPlans feeds choosePlan, whose
 * form fill completes, and each step takes the activity just started through App.next. The trip
 * type is kept in Insuran_Global across tests, so tests that switch to the annual tab press the
 * single-trip tab again before they end. Before each test, the LocalBroadcastManager singleton is
 * cleared by reflection so that receivers registered in earlier tests cannot react.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyvezo.SyveLor.testsupport.App;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsuranceTest {

    /**
     * A new start of the app has a new LocalBroadcastManager; Robolectric keeps the support
     * library's one (with the receivers of screens that other tests left open) from test to test.
     */
    @Before
    public void freshBroadcasts() throws Exception {
        // Setting the private static mInstance to null makes the next getInstance call build a new
        // manager with no receivers; setAccessible is needed because the field is private.
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Home, the insurance tile, a destination from the suggestions, two travellers, search. */
    static Insuran_ListSearchActivity searchPlans() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.imgInsurance).performClick();
        Insurance_CateriaView form = App.next(home, Insurance_CateriaView.class);
        form.findViewById(R.id.searchlayoutselect).performClick();
        Insurance_LocationSearch search = App.next(form, Insurance_LocationSearch.class);
        ((EditText) search.findViewById(R.id.inputSearch)).setText("Jap");
        ListView list = search.findViewById(R.id.listviewSearch);
        // The lookup fills the list asynchronously, so the wait polls until the adapter exists and
        // holds exactly the two suggestions that the query "Jap" is expected to return.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Clicks the second suggestion (position 1, id 1); choosing it must close the lookup
        // screen, which the next line checks.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(search.isFinishing());
        // Two travellers are set here because fill later walks exactly two traveller blocks on the
        // form that this search leads to.
        travellers(form, 2);
        form.findViewById(R.id.submit).performClick();
        // Submitting starts the plan list only after some asynchronous work, so the helper waits
        // for a pending intent before App.next consumes it.
        App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return App.next(form, Insuran_ListSearchActivity.class);
    }

    /** Sets the stepper of the search form to N travellers. */
    static void travellers(Insurance_CateriaView form, int n) {
        View stepper = form.findViewById(R.id.adultStepper);
        TextView shown = stepper.findViewById(R.id.displaynumber);
        // Reads the number the stepper shows and clicks plus or minus one step at a time until it
        // equals n, so n must be a count the stepper can reach; for example, from 1 to 2 is a
        // single plus click.
        while (Integer.parseInt(shown.getText().toString()) != n) {
            boolean more = Integer.parseInt(shown.getText().toString()) < n;
            stepper.findViewById(more ? R.id.incressbtn : R.id.decredbtn).performClick();
        }
        // Idling the main looper runs anything that the clicks posted before the caller reads or
        // submits the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The second plan's cover, then its form. */
    static Insuran_InformationData2 choosePlan() {
        Insuran_ListSearchActivity plans = searchPlans();
        ListView list = plans.findViewById(R.id.listResultsView);
        // Builds the second row (position 1) with getView and clicks its detail button, which
        // opens that plan's cover screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.detail_data).performClick();
        Insuran_Detail_Data cover = App.next(plans, Insuran_Detail_Data.class);
        cover.findViewById(R.id.submit_data).performClick();
        return App.next(cover, Insuran_InformationData2.class);
    }

    /**
     * Finds the EditText with the given id under root and replaces its text.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Waits until the adapter has an entry at position, selects it, and then waits 700 ms of
     * wall-clock time so that the selection's listener, and whatever loads the next spinner, can
     * run before the caller moves on.
     */
    static void choose(Spinner spinner, int position) {
        App.waitFor(() -> spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        long until = System.currentTimeMillis() + 700;
        App.waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Fills each traveller and the receipt address, province, amphur and district in turn. */
    static void fill(Insuran_InformationData2 info) {
        View persons = info.findViewById(R.id.personsLayout);
        // One block per traveller, matching the two set in searchPlans; first names get the suffix
        // 'a' or 'b', and card numbers get a final 0 or 1, so each is 13 digits long (12 fixed
        // digits plus the index).
        for (int i = 0; i < 2; i++) {
            View p = ((ViewGroup) persons).getChildAt(i);
            type(p, R.id.personFirstName, "Somchai" + (char) ('a' + i));
            type(p, R.id.personLastName, "Jaidee");
            type(p, R.id.personCardNo, "110170012345" + i);
            type(p, R.id.personEmail, "somchai@example.com");
            type(p, R.id.personPhone, "0812345678");
            p.findViewById(R.id.personBirthday).performClick();
            // The birthday field opens a DatePickerDialog, taken here as the latest shown dialog;
            // the month argument is zero-based, so 4 means May, and the positive button confirms
            // the date.
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(1990, 4, 1);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The receipt fields sit outside personsLayout, so they are looked up from the window's
        // decor view instead.
        type(info.getWindow().getDecorView(), R.id.receiptName, "Somchai");
        type(info.getWindow().getDecorView(), R.id.receiptLastName, "Jaidee");
        type(info.getWindow().getDecorView(), R.id.receiptCardId, "1101700123450");
        type(info.getWindow().getDecorView(), R.id.receiptEmail, "somchai@example.com");
        type(info.getWindow().getDecorView(), R.id.receiptPhone, "0812345678");
        type(info.getWindow().getDecorView(), R.id.receiptAddress, "1 Rama IV Road");
        // The province, amphur and district are chosen in this order, each at index 1, because
        // each spinner's entries depend on the previous choice, and choose waits for them to
        // appear.
        choose(info.findViewById(R.id.provinceSpinner), 1);
        choose(info.findViewById(R.id.amphurSpinner), 1);
        choose(info.findViewById(R.id.districtSpinner), 1);
        EditText zip = info.findViewById(R.id.receiptZipcode);
        // The zip code is expected to fill in by itself with five characters once a district is
        // chosen, so the helper returns only after that has happened.
        App.waitFor(() -> zip.getText().length() == 5);
    }

    /** The plans' names as the list shows them, in order. */
    static List<String> planNames(Insuran_ListSearchActivity plans) {
        ListView list = plans.findViewById(R.id.listResultsView);
        List<String> names = new ArrayList<>();
        // Builds every row with getView and reads its txtSubTitle, giving the names in adapter
        // order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(String.valueOf(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtSubTitle)).getText()));
        }
        return names;
    }

    @Test
    public void searchListsTheDestinationsPlansCheapestFirstAndShowsAPlansCover() throws Exception {
        Insuran_ListSearchActivity plans = searchPlans();
        Screens.save(plans, "insurance-plans");
        // The exact list fixes the order in which the adapter shows the three plans for this
        // destination.
        assertEquals(List.of("Asia Easy", "Smart Traveller", "World Plus"), planNames(plans));

        ListView list = plans.findViewById(R.id.listResultsView);
        // The first plan's detail button opens its cover screen, which must show the delay benefit
        // text.
        list.getAdapter().getView(0, null, list).findViewById(R.id.detail_data).performClick();
        Insuran_Detail_Data cover = App.next(plans, Insuran_Detail_Data.class);
        Screens.save(cover, "insurance-cover");
        assertTrue(Screens.visibleText(cover).contains("Every 6 hours of delay"));
    }

    @Test
    public void theAnnualTypeListsTheWorldwideYearPlans() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.imgInsurance).performClick();
        Insurance_CateriaView form = App.next(home, Insurance_CateriaView.class);
        // tab_next_back selects the annual type; with one traveller, the search must list only the
        // two worldwide plans.
        form.findViewById(R.id.tab_next_back).performClick();
        travellers(form, 1);
        form.findViewById(R.id.submit).performClick();
        App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Insuran_ListSearchActivity plans = App.next(form, Insuran_ListSearchActivity.class);
        assertEquals(List.of("Smart Traveller", "World Plus"), planNames(plans));
        // The first entry of the plan array kept in Insuran_Global must have price 3900; the price
        // is parsed as a double and compared with a delta of 0, so it must match exactly.
        assertEquals(3900.0, Double.parseDouble(Insuran_Global.getInstance().getInsurancePlan.optJSONObject(0).optString("price")), 0);
        // Back to the single trip for the tests that follow (the type is kept app-wide).
        form.findViewById(R.id.tab_next).performClick();
    }

    @Test
    public void bookingThePolicyReachesItsPaymentChannels() throws Exception {
        Insuran_InformationData2 info = choosePlan();
        fill(info);
        Screens.save(info, "insurance-form");
        // A complete form leads to the review screen, which must show the second traveller's name
        // with its title and the total 280.00.
        info.findViewById(R.id.submitData).performClick();
        App.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Insuran_InformationDataDetail review = App.next(info, Insuran_InformationDataDetail.class);
        Screens.save(review, "insurance-review");
        assertTrue(Screens.visibleText(review).contains("Mr Somchaib Jaidee"));
        assertTrue(Screens.visibleText(review).contains("280.00"));

        ((CheckBox) review.findViewById(R.id.formCkbox)).setChecked(true);
        ((CheckBox) review.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        // Both the form checkbox and the terms checkbox are ticked first; submitting then opens
        // the list of payment channels.
        review.findViewById(R.id.submitData).performClick();
        App.waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);
        Insuran_ListPlayMent channels = App.next(review, Insuran_ListPlayMent.class);
        Screens.save(channels, "insurance-channels");
        ListView rows = channels.findViewById(R.id.listview);
        // Exactly three channels are expected; clicking the first row's linearLayout_id must start
        // Global_PaymentView_Show_Detail, and getNextStartedActivity consumes that intent.
        assertEquals(3, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linearLayout_id).performClick();
        assertEquals(Global_PaymentView_Show_Detail.class.getName(),
                shadowOf(channels).getNextStartedActivity().getComponent().getClassName());

    }

    @Test
    public void anEmptyFormIsCaughtAndNothingIsBooked() {
        Insuran_InformationData2 info = choosePlan();
        // Submitting an untouched form must only post the insurance_fill_info toast; idling lets
        // the toast appear, and no activity may be started.
        info.findViewById(R.id.submitData).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info.getString(R.string.insurance_fill_info), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).peekNextStartedActivity());
    }

    @Test
    public void aThaiIdCardNumberOfTwelveDigitsIsCaught() {
        Insuran_InformationData2 info = choosePlan();
        fill(info);
        // Replaces the first traveller's 13-digit card number with 12 digits; the validation must
        // put insurance_id_card_invalid on that field as its error, and no activity may be
        // started.
        EditText card = ((ViewGroup) info.findViewById(R.id.personsLayout)).getChildAt(0).findViewById(R.id.personCardNo);
        card.setText("110170012345");
        info.findViewById(R.id.submitData).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info.getString(R.string.insurance_id_card_invalid), String.valueOf(card.getError()));
        assertNull(shadowOf(info).peekNextStartedActivity());
    }

    @Test
    public void theAnnualTypeKeepsTheDateThatThePickerShows() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.imgInsurance).performClick();
        Insurance_CateriaView form = App.next(home, Insurance_CateriaView.class);
        // Selects the annual type and opens the calendar; confirming without tapping a day must
        // store, in DateCheckin, the date the picker had selected. The comparison uses yyyy-MM-dd
        // so that the time of day is ignored.
        form.findViewById(R.id.tab_next_back).performClick();
        form.findViewById(R.id.slotcalendar).performClick();
        CalendarViewSearchInsurance calendar = App.next(form, CalendarViewSearchInsurance.class);
        Date shown = ((CalendarPickerView) calendar.findViewById(R.id.calendar_view)).getSelectedDate();
        calendar.findViewById(R.id.detail).performClick();
        assertTrue(calendar.isFinishing());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(shown), day.format(Insuran_Global.getInstance().DateCheckin.getTime()));
        // Back to the single trip for the tests that follow (the type is kept app-wide).
        form.findViewById(R.id.tab_next).performClick();
    }

    @Test
    public void theRoundTripTabCountsTheDaysOfTheDatesThatItLeaves() throws Exception {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.imgInsurance).performClick();
        Insurance_CateriaView form = App.next(home, Insurance_CateriaView.class);
        // On the default round-trip tab, the days 1 and 4 from today are tapped and confirmed;
        // callActivityOnResume makes the form read the dates again, as it does when it returns to
        // the front.
        form.findViewById(R.id.slotcalendar).performClick();
        CalendarViewSearchInsurance calendar = App.next(form, CalendarViewSearchInsurance.class);
        assertTrue(tapDay(calendar.findViewById(R.id.calendar_view), 1));
        assertTrue(tapDay(calendar.findViewById(R.id.calendar_view), 4));
        calendar.findViewById(R.id.detail).performClick();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        TextView days = form.findViewById(R.id.eventName);
        // The count includes both ends: days 1, 2, 3 and 4 make 4. Once the return date equals the
        // departure, the count is 1.
        assertEquals("4", days.getText().toString());
        // the tab sets the return date back to the departure
        form.findViewById(R.id.tab_next).performClick();
        assertEquals("1", days.getText().toString());
    }

    /** Taps the calendar's day N days from today (its cells' descriptor is a class the library keeps to itself). */
    static boolean tapDay(View v, int days) throws Exception {
        // Searches the view tree depth first. A CalendarCellView whose tag holds the cell's
        // descriptor is checked by reflection, and only a cell that belongs to the current month
        // and whose date, formatted yyyy-MM-dd, equals today plus the given days is clicked.
        if (v instanceof com.squareup.timessquare.CalendarCellView && v.getTag() != null) {
            java.lang.reflect.Method current = v.getTag().getClass().getDeclaredMethod("isCurrentMonth");
            java.lang.reflect.Method date = v.getTag().getClass().getDeclaredMethod("getDate");
            current.setAccessible(true);
            date.setAccessible(true);
            java.util.Calendar want = java.util.Calendar.getInstance();
            want.add(java.util.Calendar.DATE, days);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            if ((Boolean) current.invoke(v.getTag()) && day.format((Date) date.invoke(v.getTag())).equals(day.format(want.getTime()))) {
                return v.performClick();
            }
        }
        // Otherwise the search recurses into the children and stops at the first successful click;
        // it returns false when no shown cell matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapDay(((ViewGroup) v).getChildAt(i), days)) {
                    return true;
                }
            }
        }
        return false;
    }
}
