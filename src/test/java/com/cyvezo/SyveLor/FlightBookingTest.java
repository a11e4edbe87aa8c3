/*
 * Tests the flight booking steps after a fare is chosen: passengers and contact, insurance, terms,
 * payment channels and the booking status. passengersStep runs a one-way search and books the
 * first fare; fillIn then fills the form by field hints. The country picker's result is delivered
 * back by hand, and the birth date is set through the screen's own private method. insure ticks
 * and sends the insurance check for the passenger and waits for its answer text to change.
 * Flights_FileConfix statics carry the token, dial codes and the booking's internal number between
 * screens and tests.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Flight;
import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlightBookingTest {

    /** One way Bangkok - Chiang Mai for one adult, the cheapest fare, its total, then the passengers step. */
    static Filght_Information_Booking_step1 passengersStep() {
        // One-way search from the airport matched by "Suvarnabhumi" to the one matched by "Chiang
        // Mai"; row 0 is the first fare listed.
        Slidingmenu_Filter_Flight results = FlightSearchTest.search(R.id.btnOneWay, "Suvarnabhumi", "Chiang Mai");
        FlightSearchTest.row(results, 0).findViewById(R.id.booknowBtn).performClick();
        Filght_Toal_Detail total = App.next(results, Filght_Toal_Detail.class);
        // The payment process button starts the passengers step, so the wait is for that start.
        total.findViewById(R.id.paymenyprocess).performClick();
        App.waitFor(() -> shadowOf(total).peekNextStartedActivity() != null);
        return App.next(total, Filght_Information_Booking_step1.class);
    }

    /** The form field whose hint is HINT. */
    static EditText field(Activity screen, String hint) {
        // Walks the whole window, not one layout, and returns the first EditText whose hint
        // matches exactly; several fields can share one hint, so the first wins.
        for (EditText e : all(screen.getWindow().getDecorView(), EditText.class, new ArrayList<>())) {
            if (e.getHint() != null && e.getHint().toString().equals(hint)) return e;
        }
        // Thrown when no field has the hint, so a renamed hint fails the test right here.
        throw new AssertionError("no field " + hint);
    }

    /**
     * Depth-first, parent before children, adding each match to FOUND and returning that same
     * list, so the order follows the view tree.
     */
    static <T extends View> List<T> all(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, found);
        }
        return found;
    }

    /** Contact and passenger: names, email twice, phone, country of passport (from its picker), birth date. */
    static void fillIn(Filght_Information_Booking_step1 step, String first, String last) {
        field(step, "Name").setText(first);
        field(step, "Last Name").setText(last);
        field(step, "Email").setText("somchai@mail.example");
        // The email confirmation hint comes from a string resource.
        field(step, step.getString(R.string.flight_email_confrim)).setText("somchai@mail.example");
        field(step, "Phone").setText("812345678");
        // seecectcot opens the passport country picker for a result.
        step.findViewById(R.id.seecectcot).performClick();
        Hotel_ListViewCountryPaasport picker = App.next(step, Hotel_ListViewCountryPaasport.class);
        ListView countries = picker.findViewById(R.id.list_view);
        App.waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() > 0);
        // Position 0 is the first country listed.
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        // Robolectric does not send the picker's result back to the step, so it is passed in by
        // hand: the step's started intent, with the picker's result code and data.
        shadowOf(step).receiveResult(shadowOf(step).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The birth date row opens a Holo DatePickerDialog whose calendar view, under Robolectric,
        // rejects the minimum date the row sets; the date is stored as its OK button stores it.
        try {
            // updateData is private, so reflection reaches it with the same key, index and date
            // string the dialog's OK button would pass.
            java.lang.reflect.Method update = Filght_Information_Booking_step1.class
                    .getDeclaredMethod("updateData", String.class, int.class, Object.class);
            update.setAccessible(true);
            update.invoke(step, "Dateforbirth", 0, "1990-05-17");
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a changed signature, becomes a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void passengerAndContactThenInsuranceThenBooking() throws Exception {
        Filght_Information_Booking_step1 step = passengersStep();
        fillIn(step, "Somchai", "Jaidee");
        Screens.save(step, "flight-passengers-filled");
        // With every required field filled, submit starts the terms step.
        step.findViewById(R.id.submit).performClick();
        App.waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
        Filght_Information_Booking_step2 terms = App.next(step, Filght_Information_Booking_step2.class);
        Screens.save(terms, "flight-terms");
    }

    @Test
    public void aBookingPaidAtACounterShowsItsStatusUnpaid() throws Exception {
        Filght_Information_Booking_step1 step = passengersStep();
        fillIn(step, "Somchai", "Jaidee");
        step.findViewById(R.id.submit).performClick();
        App.waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
        Filght_Information_Booking_step2 terms = App.next(step, Filght_Information_Booking_step2.class);
        ViewGroup box = terms.findViewById(R.id.teamandcontition);
        // The first checkbox inside the terms box is the agreement that the next submit needs.
        all(box, CheckBox.class, new ArrayList<>()).get(0).setChecked(true);
        terms.findViewById(R.id.submit).performClick();
        App.waitFor(() -> shadowOf(terms).peekNextStartedActivity() != null);
        Filght_ListPlayMent channels = App.next(terms, Filght_ListPlayMent.class);
        Screens.save(channels, "flight-payment-channels");
        ListView list = channels.findViewById(R.id.listview);
        // Row 0 of the payment channels opens the pay-at-counter screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.linearLayout_id).performClick();
        Flight_PaymentView_PayatAll counter = App.next(channels, Flight_PaymentView_PayatAll.class);
        // Submitting the counter payment makes the booking and starts the status screen.
        counter.findViewById(R.id.submitViewSearch).performClick();
        Flight_DetailsBookingNumberHistoryNew status = App.next(counter, Flight_DetailsBookingNumberHistoryNew.class);
        TextView booking = status.findViewById(R.id.booking_no);
        // The booking number is written after the booking answer arrives; six characters means it
        // has arrived.
        App.waitFor(() -> booking.getText().length() == 6);
        Screens.save(status, "flight-booking-status");
        // The passenger is shown in capitals, with a title before the name.
        assertTrue(Screens.visibleText(status).contains("MR SOMCHAI JAIDEE"));
        // The stand-in's booking is in baht; its amounts show converted, so with the chosen code.
        assertEquals("USD", ((TextView) status.findViewById(R.id.priceUnit)).getText().toString());
        // Asks the flight booking status endpoint directly, with the internal booking number from
        // the allocate data and the same bearer token the app uses.
        okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(BuildConfig.flights_url + BuildConfig.FlightBookingStatus + "bookingInternalNo="
                        + Flights_FileConfix.allocate_forData.getBookingInternalNo())
                .header("Authorization", "Bearer " + Flights_FileConfix.getTokenAuthorization).build()).execute();
        // The counter booking stays unpaid in the server's status answer.
        assertTrue(answer.body().string().contains("\"paymentStatus\":\"UNPAID\""));
    }

    /** Ticks the insurance of the passenger, types the ID card number, agrees and sends the check. */
    static TextView insure(Filght_Information_Booking_step1 step) {
        View submit = step.findViewById(R.id.submitInsurance);
        // The insurance checkboxes and the answer text sit in the same parent as the submit
        // button.
        ViewGroup row = (ViewGroup) submit.getParent();
        ((CheckBox) row.findViewById(R.id.ckbox)).setChecked(true);
        // The ID card field is found by its hint resource; the number is a fixed thirteen-digit
        // value.
        field(step, step.getString(R.string.id_card_nation)).setText("1101700207030");
        ((CheckBox) row.findViewById(R.id.textCheckBox)).setChecked(true);
        submit.performClick();
        TextView answer = row.findViewById(R.id.dataResponseText);
        String before = answer.getText().toString();
        // Waits until the answer text differs from what it was before sending, so a second call
        // must get a different answer than the first or it waits on.
        App.waitFor(() -> !answer.getText().toString().equals(before));
        return answer;
    }

    @Test
    public void theInsuranceIsRefusedToABlacklistedPassengerAndSoldToOthers() throws Exception {
        Filght_Information_Booking_step1 step = passengersStep();
        fillIn(step, "Blocked", "Traveller");
        // The refused answer starts with a fixed Thai prefix.
        assertTrue(insure(step).getText().toString().startsWith("ไม่สามารถซื้อประกัน"));
        // The same form is refilled with other names and checked again; the earlier refusal text
        // is what the next wait compares against.
        fillIn(step, "Somchai", "Jaidee");
        TextView sold = insure(step);
        Screens.save(step, "flight-insurance-sold");
        // An accepted check shows the comfirm_insurance string.
        assertEquals(step.getString(R.string.comfirm_insurance), sold.getText().toString());
    }

    /** The number in a shown amount such as "USD 1,234.50". */
    static double amount(CharSequence shown) {
        // Removes everything but digits and dots: "USD 1,234.50" becomes "1234.50", so 1234.5;
        // text with no digits throws NumberFormatException.
        return Double.parseDouble(shown.toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void theTotalGainsTheInsuranceAndLosesItWhenItIsTakenOff() throws Exception {
        Filght_Information_Booking_step1 step = passengersStep();
        fillIn(step, "Somchai", "Jaidee");
        TextView total = step.findViewById(R.id.total_flight);
        // The total is kept as shown text, so it can be compared again once the insurance is
        // removed.
        String fare = total.getText().toString();
        insure(step);
        TextView insurance = step.findViewById(R.id.insurance_returnprice);
        // The new total is rebuilt with the step's own formatterbuble from fare plus insurance, so
        // both sides are formatted the same way.
        assertEquals(step.formatterbuble(amount(fare) + amount(insurance.getText())), total.getText().toString());
        ViewGroup row = (ViewGroup) step.findViewById(R.id.submitInsurance).getParent();
        ((CheckBox) row.findViewById(R.id.ckbox)).setChecked(false);
        assertEquals(fare, total.getText().toString());
    }

    @Test
    public void theContactsDialCodeIsPickedFromTheFilteredCountryList() {
        Filght_Information_Booking_step1 step = passengersStep();
        ((View) field(step, "Phone").getParent()).findViewById(R.id.titleTxtHit).performClick();
        Search_Code_Phone picker = App.next(step, Search_Code_Phone.class);
        ((EditText) picker.findViewById(R.id.inputSearch)).setText("Japan");
        ListView countries = picker.findViewById(R.id.list_view);
        // Typing a country name filters the list down to a single country.
        App.waitFor(() -> countries.getAdapter().getCount() == 1);
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        // Picking sets both statics: the bare dial code and the label with the country code.
        assertEquals("81", Flights_FileConfix.code_county_tel);
        assertEquals("JPN (+81)", Flights_FileConfix.code_county);
    }

    @Test
    public void anEmptyNameIsCaughtBeforeBooking() {
        Filght_Information_Booking_step1 step = passengersStep();
        // Submitting an empty form stops at the first check, the name, shown as a toast.
        step.findViewById(R.id.submit).performClick();
        assertEquals(step.getString(R.string.Name_is_invalid), ShadowToast.getTextOfLatestToast());
        // No screen is started while the name is invalid.
        assertEquals(null, shadowOf(step).peekNextStartedActivity());
    }

    @Test
    public void theTermsStepShowsTheInsuranceInTheChosenCurrency() throws Exception {
        Filght_Information_Booking_step1 step = passengersStep();
        fillIn(step, "Somchai", "Jaidee");
        insure(step);
        // The insurance price on step 1 is read once the check is accepted.
        String insured = ((TextView) step.findViewById(R.id.insurance_returnprice)).getText().toString();
        step.findViewById(R.id.submit).performClick();
        App.waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
        Filght_Information_Booking_step2 terms = App.next(step, Filght_Information_Booking_step2.class);
        // The terms step must show the very same text, currency included.
        assertEquals(insured, ((TextView) terms.findViewById(R.id.insurance_returnprice)).getText().toString());
    }
}
