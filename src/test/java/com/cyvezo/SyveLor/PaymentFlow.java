/*
 * Walks the payment tests from the home screen to a hotel booking's summary, and on to whichever
 * screen its Payment button opens. home() and booking() reach the summary, and allocation() reads
 * the JSON the summary was started with. pay() sets the terms checkboxes, presses Payment and
 * builds the screen that was started. channels() and couponPay() are pay() with a fixed target,
 * and couponPay() applies a coupon first. card() and row() then act on the screens that pay()
 * returned.
 */
package com.cyvezo.SyveLor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;

import org.json.JSONObject;

/**
 * The way the payment tests reach the payments: from the program's start through the hotel screens
 * (HotelSteps) to a booking's summary, and that screen's Payment button.
 */
final class PaymentFlow {

    private PaymentFlow() {
    }

    /** The home screen, once it has its API token. */
    static MainActivityManuHome home() {
        MainActivityManuHome home = App.home();
        // The condition handed to App.waitFor is false for a null token and for an empty one, so
        // the home is returned only once the static token holds at least one character.
        App.waitFor(() -> Flights_FileConfix.getTokenAuthorization != null && Flights_FileConfix.getTokenAuthorization.length() > 0);
        return home;
    }

    /** From the start to the summary of a booking of a room below the counter's limit (USD 62.00). */
    static Hotel_ConfirmBookingRoom2 booking() {
        return HotelSteps.booked("Riverside Grand Bangkok", 0);
    }

    /** The allocation's answer that the summary was opened with (bookingInternalNo, rsvnId, hotelReservationId). */
    static JSONObject allocation(Activity summary) throws Exception {
        // The summary's starting intent carries the allocation answer as a JSON string under the
        // extra key Data. The JSONObject constructor parses it and throws if the text is not a
        // JSON object.
        return new JSONObject(summary.getIntent().getStringExtra("Data"));
    }

    /** Accepts the summary's terms (and the pay-at-hotel terms where shown), presses Payment: the SCREEN it opens. */
    static <T extends Activity> T pay(Hotel_ConfirmBookingRoom2 summary, Class<T> screen) {
        ((CheckBox) summary.findViewById(R.id.ckbox)).setChecked(true);
        ((CheckBox) summary.findViewById(R.id.ckboxAtH)).setChecked(true);
        // The press comes only after both checkboxes are set, so whatever the screen reads from
        // them on the click is already checked.
        summary.findViewById(R.id.paymenyprocess).performClick();
        // peekNextStartedActivity looks at the queued intent without removing it from the queue.
        App.waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        return App.next(summary, screen);
    }

    /** The Payment button without a coupon: the channels allowed for the booking, listed. */
    static Hotel_ListPlayMent channels(Hotel_ConfirmBookingRoom2 summary) {
        return pay(summary, Hotel_ListPlayMent.class);
    }

    /** A booking whose coupon pays the whole stay, and its Payment button: the coupon pay screen. */
    static Hotel_PaymentView_CouponPay couponPay(Hotel_ConfirmBookingRoom2 summary) {
        HotelSteps.coupon(summary, "FREESTAY");
        // The coupon is applied first, and Payment is pressed only after the pass view has turned
        // visible.
        App.waitFor(() -> summary.findViewById(R.id.pass).getVisibility() == View.VISIBLE);
        return pay(summary, Hotel_PaymentView_CouponPay.class);
    }

    /** Types a card into a card form (the one of Hotel_PaymentView_3 and Hotel_PaymentAtHotel). */
    static void card(Activity form, String number, String holder, String month, String year, String cvv) {
        ((android.widget.EditText) form.findViewById(R.id.cardNo)).setText(number);
        ((android.widget.EditText) form.findViewById(R.id.cardHolder)).setText(holder);
        ((android.widget.EditText) form.findViewById(R.id.epMonth)).setText(month);
        ((android.widget.EditText) form.findViewById(R.id.epYear)).setText(year);
        ((android.widget.EditText) form.findViewById(R.id.securityCode)).setText(cvv);
    }

    /** The row of the channel list that shows NAME. */
    static View row(Activity list, String name) {
        android.widget.ListView listView = list.findViewById(R.id.listview);
        // Only the rows the ListView has laid out are its children, so a channel scrolled out of
        // view is not found here.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.setext_id)).getText().toString())) {
                // The view returned for clicking is the row's linearLayout_id child, not the row
                // view itself.
                return row.findViewById(R.id.linearLayout_id);
            }
        }
        // A missing channel fails the test with the name that was looked for.
        throw new AssertionError("no row " + name);
    }
}
