/*
 * Opens the hotel booking details in two ways, after a coupon payment or the way the booking list
 * does, and checks the status text, the cancel button and the cancellation round trip with its two
 * alert dialogs. fromList sets the static fields that Hotel_DetailsBookingHistory reads, so it
 * must run before the activity is built. pressOk idles the main looper so that work posted by a
 * dialog click has finished before the next check.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job: the hotel booking's details and status, and its cancellation where the screen offers it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelBookingStatusTest {

    private static void pressOk() {
        // Clicks the positive button of the newest alert dialog. The looper is idled right after
        // so that work posted by the click runs before the caller goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void aBookingPaidByCouponShowsItsDetailsAndIsCancelledThere() throws Exception {
        Hotel_ConfirmBookingRoom2 summary = HotelSteps.booked("Asok Tower Hotel", 0);
        JSONObject booking = PaymentFlow.allocation(summary);
        // The reservation id from the allocation is posted to the server's pay path before the
        // coupon screen opens, and the booking-complete alert is expected afterwards.
        GatewayWebView.post("https://api.travel.example/__test/hotel/pay?id=" + booking.getString("hotelReservationId"), new byte[0]);
        Hotel_PaymentView_CouponPay coupon = PaymentFlow.couponPay(summary);
        // The success dialog appears only after the server answers, so the test waits for it
        // before reading its text.
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        assertEquals(coupon.getString(R.string.Booking_complete), PaymentGatewayTest.confirmSweetAlert());
        App.waitFor(() -> org.robolectric.Shadows.shadowOf(coupon).peekNextStartedActivity() != null);
        Hotel_DetailsBookingHistory details = App.next(coupon, Hotel_DetailsBookingHistory.class);
        assertTrue(Screens.visibleText(details).contains("Status: Confirmed"));
        Screens.save(details, "payments-9-details-by-pin");

        // The first OK confirms the cancellation. The second dismisses the success alert, after
        // which the cancel screen starts the details screen again.
        details.findViewById(R.id.cancelBooking).performClick();
        Cancellation_webview cancel = App.next(details, Cancellation_webview.class);
        cancel.findViewById(R.id.cancelbtn).performClick();
        pressOk();
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "The cancellation Success".equals(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        pressOk();
        App.waitFor(() -> org.robolectric.Shadows.shadowOf(cancel).peekNextStartedActivity() != null);
        Hotel_DetailsBookingHistory after = App.next(cancel, Hotel_DetailsBookingHistory.class);
        assertTrue(Screens.visibleText(after).contains("Status: Cancelled"));
        // After cancellation the details screen hides its cancel button.
        assertEquals(View.GONE, after.findViewById(R.id.cancelBooking).getVisibility());
        Screens.save(after, "payments-10-cancelled");
    }

    /** The details screen as the booking list opens it for its row INDEX of NUMBERS (not signed in). */
    private static Hotel_DetailsBookingHistory fromList(String... numbers) {
        // With comeFromPayment and StatusLogin false, the screen takes the not-signed-in path. It
        // reads the booking number at ticket_history_data_index from the JSON array.
        Flights_FileConfix.comeFromPayment = false;
        Hotel_Global.getInstance().StatusLogin = false;
        Flights_FileConfix.bookingNumNotLoginHistoryListHotels = new JSONArray(java.util.Arrays.asList(numbers));
        Flights_FileConfix.ticket_history_data_index = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hotel_DetailsBookingHistory.class);
        // setup() runs create, start and resume, so the screen has already started loading when it
        // is returned.
        return Robolectric.buildActivity(Hotel_DetailsBookingHistory.class, intent).setup().get();
    }

    @Test
    public void anUnpaidBookingShowsItsStatusWithNoCancelByNumber() throws Exception {
        JSONObject booking = PaymentFlow.allocation(PaymentFlow.booking());
        Hotel_DetailsBookingHistory details = fromList(booking.getString("bookingInternalNo"));
        // An allocated but unpaid booking shows the combined Confirmed / Unpaid status and no
        // cancel button.
        App.waitFor(() -> Screens.visibleText(details).contains("Status: Confirmed / Unpaid"));
        assertEquals(View.GONE, details.findViewById(R.id.cancelBooking).getVisibility());
    }

    @Test
    public void anUnknownBookingNumberIsAnsweredWithTheNoResultMessage() throws Exception {
        PaymentFlow.home();
        // HB0 matches no booking. The alert must name that number, and pressing OK makes the
        // screen finish.
        Hotel_DetailsBookingHistory details = fromList("HB0");
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("HB0"));
        pressOk();
        assertTrue(details.isFinishing());
    }
}
