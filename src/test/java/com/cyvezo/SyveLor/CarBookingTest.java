/*
 * Runs the car booking flow end to end under Robolectric: a search at the airport place, a result
 * row's details screen, extras, driver and card fields, the summary screen, then confirmation and
 * its dialogs. The helpers chain in a fixed order, details then driver and card then toSummary
 * then confirm, and bookedWithCard runs that whole chain for tests that start from an existing
 * booking. State is shared through statics: Global_HistoryConfix.BookingNum, Cars_Global's rsvnId
 * and the shadow's latest alert dialog. That last one is reset before any wait that must see a new
 * dialog. Screens move forward only through App.next on the activity that started them.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.CarResultsTest.openCar;
import static com.cyvezo.SyveLor.CarSearchTest.searchFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Extras, the driver and contact form, the summary and the booking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarBookingTest {

    /** The details of row I of the Phuket airport results, once its extras and card types came. */
    private static Cars_DetailDescription details(int i) {
        Cars_DetailDescription details = openCar(searchFromHome("Phuket Int"), i);
        // Either condition ends the wait: the loading view gone, or the extras layout hidden, so a
        // car whose extras layout is hidden does not hold the test until it times out.
        App.waitFor(() -> details.findViewById(R.id.loadingProcess).getVisibility() == View.GONE
                || details.findViewById(R.id.additionLayout).getVisibility() == View.GONE);
        return details;
    }

    /**
     * Sets the text directly, with no key events; the screen's validation reads only the field
     * text.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills the four driver fields the booking checks; the email is a parameter so the
     * invalid-email test can reuse the same helper.
     */
    private static void driver(Cars_DetailDescription details, String email) {
        type(details, R.id.information_name, "Somchai");
        type(details, R.id.information_Surname, "Jaidee");
        type(details, R.id.information_Email, email);
        type(details, R.id.information_Phone, "0812345678");
    }

    /**
     * Card fields with a two-digit month and year; "39" keeps the expiry in the future.
     */
    private static void card(Cars_DetailDescription details) {
        type(details, R.id.payment_Card, "4111111111111111");
        type(details, R.id.payment_CardName, "SOMCHAI JAIDEE");
        type(details, R.id.payment_numberMM, "12");
        type(details, R.id.payment_numberYY, "39");
        type(details, R.id.payment_numberCCV, "123");
    }

    private static Car_ConfirmBooking toSummary(Cars_DetailDescription details) {
        // The booking button validates the form first; when validation fails nothing is started,
        // and the wait below would not end.
        details.findViewById(R.id.bookeing).performClick();
        // peekNextStartedActivity leaves the intent queued, so App.next can still take it.
        App.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        return App.next(details, Car_ConfirmBooking.class);
    }

    /** Ticks the terms, confirms, and waits for the message that the answer brings. */
    private static AlertDialog confirm(Car_ConfirmBooking summary) {
        ((android.widget.CheckBox) summary.findViewById(R.id.chkTerms)).setChecked(true);
        summary.findViewById(R.id.confirmBooking).performClick();
        // getLatestAlertDialog keeps returning the last dialog ever shown, so callers that have
        // already seen a dialog must call ShadowAlertDialog.reset first or this wait ends at once
        // on the old one.
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // Reads the text the dialog was built with, which is the server's answer or a string
        // resource.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void anExtraTheDriverAndTheCardBookTheCarFromTheSummary() throws Exception {
        Cars_DetailDescription details = details(0);
        // The extras rows sit inside additionLayout; row 0 of this car is the GPS extra.
        LinearLayout extras = details.findViewById(R.id.additionLayout).findViewById(R.id.LinearLayoutAdditional);
        assertEquals(2, extras.getChildCount());
        View gps = extras.getChildAt(0);
        assertEquals("GPS navigation", ((TextView) gps.findViewById(R.id.atomPay_name)).getText().toString());
        gps.findViewById(R.id.addButton).performClick();
        gps.findViewById(R.id.addButton).performClick();
        // The quantity is read back from the row's valueaddon text, the same view the summary's
        // line is built from.
        assertEquals("1", ((TextView) gps.findViewById(R.id.valueaddon)).getText().toString());
        driver(details, "somchai@example.com");
        card(details);

        Car_ConfirmBooking summary = toSummary(details);
        Screens.save(summary, "cars-summary");
        String text = Screens.visibleText(summary).toString();
        // The summary shows each chosen extra as "quantity x name", and the total includes it.
        assertTrue(text, text.contains("1 x GPS navigation"));
        assertTrue(text, text.contains("Total Price : USD 24.00"));

        AlertDialog done = confirm(summary);
        // A successful booking shows the Booking_complete resource as its message.
        assertEquals(summary.getString(R.string.Booking_complete), message(done));
        // The booking number is left in the static Global_HistoryConfix.BookingNum, which later
        // tests read as well.
        String number = Global_HistoryConfix.BookingNum;
        assertTrue(number, number.startsWith("CAR"));
        // The dialog's OK button is what starts the status screen; the booking is already made
        // before it is pressed.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(Car_DetailsBookingNumberHistoryNew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMembersCarBookingShowsItsDetailsIsListedAndIsCancelled() throws Exception {
        // The booking is made while logged in as the member that BookingHistoryTest.member sets
        // up.
        BookingHistoryTest.member();
        Car_DetailsBookingNumberHistoryNew booked = bookedWithCard("member@example.com");
        String number = ((TextView) booked.findViewById(R.id.booking_no)).getText().toString();

        // Clears the success dialog from the booking so that the wait below only ends on the
        // cancel prompt.
        ShadowAlertDialog.reset();
        booked.findViewById(R.id.bookeingLinearLayout).performClick();
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button confirms the cancellation; its result arrives as a SweetAlertDialog,
        // which is not an AlertDialog, so it is found through ShadowDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(booked.getString(R.string.succes_cancel), BookingsTest.titleOf((SweetAlertDialog) ShadowDialog.getLatestDialog()));
        // The same number is then looked up in the member's bookings through
        // BookingHistoryTest.bookingsTab with tab index 2.
        BookingHistoryTest.bookingsTab(2, number);
    }

    @Test
    public void emptyRequiredFieldsAreMarkedAndTheSummaryDoesNotOpen() {
        Cars_DetailDescription details = details(0);
        // Only the name is filled, so the name is the one field expected to carry no error.
        type(details, R.id.information_name, "Somchai");
        details.findViewById(R.id.bookeing).performClick();

        // Errors are set on the EditText views themselves, which is why getError can be checked
        // one field at a time.
        assertNull(((EditText) details.findViewById(R.id.information_name)).getError());
        assertNotNull(((EditText) details.findViewById(R.id.information_Surname)).getError());
        assertNotNull(((EditText) details.findViewById(R.id.information_Email)).getError());
        assertNotNull(((EditText) details.findViewById(R.id.payment_Card)).getError());
        // The condition is already true, so this only lets pending work run once before checking
        // that no screen was started.
        App.waitFor(() -> true);
        assertNull(shadowOf(details).peekNextStartedActivity());
    }

    @Test
    public void aWrongEmailOrUntickedTermsStopTheBooking() {
        Cars_DetailDescription details = details(0);
        driver(details, "somchai.example.com");
        card(details);
        Car_ConfirmBooking summary = toSummary(details);

        // The terms box is still unticked, so the refusal is shown at once, with no wait.
        summary.findViewById(R.id.confirmBooking).performClick();
        assertEquals(summary.getString(R.string.Please_accept_terms_and_conditions),
                message(ShadowAlertDialog.getLatestAlertDialog()));

        // Clears the terms dialog, so that confirm waits for the dialog that the server's answer
        // brings.
        ShadowAlertDialog.reset();
        AlertDialog refused = confirm(summary);
        // The malformed email passes the form but is refused in the booking answer, whose message
        // text is shown as it arrives.
        assertEquals("contactEmail is not an email address", message(refused));
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> true);
        // getNextStartedActivity takes the intent off the queue; null means OK on a refusal starts
        // nothing.
        assertNull(shadowOf(summary).getNextStartedActivity());
    }

    @Test
    public void aCarOfAnotherSupplierIsAllocatedAndThenPaidOnline() {
        // Cheapest first: row 2 is the Corolla, which its supplier books through allocate.
        Cars_DetailDescription details = details(2);
        // Row 2's supplier takes no rental payment on this screen, so the payment layout stays
        // hidden and card() is not needed.
        assertEquals(View.GONE, details.findViewById(R.id.paymentRentalLayout).getVisibility());
        driver(details, "somchai@example.com");

        Car_ConfirmBooking summary = toSummary(details);
        // Reaching the summary has already reserved the car: the reservation id in Cars_Global
        // starts with "RCAR".
        assertTrue(Cars_Global.getInstance().rsvnId.startsWith("RCAR"));
        // For this supplier the confirm button is labelled with the Payment string instead of a
        // confirmation.
        assertEquals(summary.getString(R.string.Payment),
                ((TextView) summary.findViewById(R.id.confirmBooking)).getText().toString());
    }

    /** The first car booked by card for the driver with EMAIL, on its status screen. */
    private static Car_DetailsBookingNumberHistoryNew bookedWithCard(String email) throws Exception {
        Cars_DetailDescription details = details(0);
        driver(details, email);
        card(details);
        Car_ConfirmBooking summary = toSummary(details);
        // Same order as the main test: the booking dialog's OK starts the status screen.
        confirm(summary).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Car_DetailsBookingNumberHistoryNew booked = App.next(summary, Car_DetailsBookingNumberHistoryNew.class);
        // The status screen is ready once BookingsTest.shown finds the airport pick-up text on it.
        App.waitFor(() -> BookingsTest.shown(booked, "Phuket International Airport (HKT)") != null);
        return booked;
    }

    /** A new home (the first one was left behind the booking screens), the booking NUMBER with PIN found from its bookings tab. */
    private static Cars_Detail_Booking findCar(String number, String pin) {
        // Built with buildActivity and setup, so the home runs through create, start and resume,
        // independent of the home opened by the search.
        MainActivityManuHome home = Robolectric.buildActivity(MainActivityManuHome.class).setup().get();
        home.findViewById(R.id.tab_bookings).performClick();
        // The import button exists only after the bookings tab has loaded its view.
        App.waitFor(() -> home.findViewById(R.id.importbtn) != null);
        ((EditText) home.findViewById(R.id.bookingeditext)).setText(number);
        ((EditText) home.findViewById(R.id.pinedttext)).setText(pin);
        home.findViewById(R.id.importbtn).performClick();
        // The import looks the booking up by number and PIN; the wait ends when it starts the
        // booking's screen.
        App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return App.next(home, Cars_Detail_Booking.class);
    }

    @Test
    public void aGuestCancelsTheCarFoundByItsNumberAndPinCode() throws Exception {
        Car_DetailsBookingNumberHistoryNew booked = bookedWithCard("somchai@example.com");
        String number = Global_HistoryConfix.BookingNum;
        // The PIN is read from the status screen's booking_no view, while the number comes from
        // the static Global_HistoryConfix.BookingNum.
        String pin = ((TextView) booked.findViewById(R.id.booking_no)).getText().toString();

        Cars_Detail_Booking found = findCar(number, pin);
        // Reset so that the wait below only sees the dialog that the cancel button brings.
        ShadowAlertDialog.reset();
        found.findViewById(R.id.bookeing).performClick();
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // A second lookup reads the booking's state again; once cancelled, its cancel row is
        // hidden.
        Cars_Detail_Booking cancelled = findCar(number, pin);
        assertEquals(View.GONE, cancelled.findViewById(R.id.bookeingLinearLayout).getVisibility());
    }

    @Test
    public void aMemberAllocatesACarOfAnotherSupplier() throws Exception {
        BookingHistoryTest.member();
        // Row 2 is the supplier that books through allocate, now as a member instead of a guest.
        Cars_DetailDescription details = details(2);
        driver(details, "member@example.com");

        Car_ConfirmBooking summary = toSummary(details);
        // A member gets the same "RCAR" reservation and Payment button as a guest.
        assertTrue(Cars_Global.getInstance().rsvnId.startsWith("RCAR"));
        assertEquals(summary.getString(R.string.Payment),
                ((TextView) summary.findViewById(R.id.confirmBooking)).getText().toString());
    }
}
