/*
 * Drives the hotel payment flow from a booking's summary to the card or counter gateway, then
 * checks what the gateway page shows and which screen the app opens next. cardGateway goes through
 * the channel list and the card form to the gateway screen. paidGateway also marks the booking
 * paid on the backend before the page opens, so the app's check afterwards finds it paid.
 * GatewayWebView is installed as a shadow through @Config; its open() loads the gateway page and
 * returns the page's text. Each test follows the started activities with App.next: home after an
 * unpaid booking, the booking's details after a paid one.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: the chosen gateway opened with the booking's amount and reference, and the way back to the
 * booking's status.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GatewayWebView.class)
public class PaymentGatewayTest {

    /** A booking's summary, the card channel, a good card: the card gateway's screen. */
    private static Hotel_PaymentView_BBLDirectPayment cardGateway(Hotel_ConfirmBookingRoom2 summary) throws Exception {
        // The channel list is opened for this summary's booking, and its rows are then looked up
        // by their label.
        Hotel_ListPlayMent list = PaymentFlow.channels(summary);
        PaymentFlow.row(list, "Credit card").performClick();
        Hotel_PaymentView_3 form = App.next(list, Hotel_PaymentView_3.class);
        PaymentFlow.card(form, "5555555555554444", "Anna Berg", "12", "30", "123");
        form.findViewById(R.id.booknowBtn).performClick();
        // The gateway may not be started at once after Book now, so this waits until the form has
        // queued an activity before App.next takes it.
        App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return App.next(form, Hotel_PaymentView_BBLDirectPayment.class);
    }

    /** Presses the sweet-alert dialog's confirm button; the dialog's title. */
    static String confirmSweetAlert() {
        // This takes whichever dialog was shown last, so callers must call it while the sweet
        // alert is the newest dialog. The title is read before the click because confirming can
        // dismiss the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((android.widget.TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return title;
    }

    /**
     * Nothing has paid this booking, so the gateway's check after the page loads finds it unpaid.
     */
    @Test
    public void theCardGatewayGetsTheBookingsAmountAndReferenceAndAnUnpaidBookingFails() throws Exception {
        Hotel_ConfirmBookingRoom2 summary = PaymentFlow.booking();
        JSONObject booking = PaymentFlow.allocation(summary);
        Hotel_PaymentView_BBLDirectPayment gateway = cardGateway(summary);

        String page = GatewayWebView.open(gateway);
        // The amount must appear with its currency and two decimals, next to the booking's
        // hotelReservationId. The whole page text is the assertion message, so a failure shows
        // what was loaded.
        assertTrue(page, page.contains("Order " + booking.getString("hotelReservationId") + ": USD 62.00"));
        Screens.save(gateway, "payments-6-card-unpaid");
        // Confirming the Payment_failed alert sends the app back to the home screen, which the
        // next line requires.
        assertEquals(gateway.getString(R.string.Payment_failed), confirmSweetAlert());
        App.next(gateway, MainActivityManuHome.class);
    }

    /** Opens the card page of a booking that the gateway has already paid. */
    private static Hotel_PaymentView_BBLDirectPayment paidGateway() throws Exception {
        Hotel_ConfirmBookingRoom2 summary = PaymentFlow.booking();
        JSONObject booking = PaymentFlow.allocation(summary);
        Hotel_PaymentView_BBLDirectPayment gateway = cardGateway(summary);
        // The booking is marked paid by its rsvnId with an empty POST body before the page opens,
        // so the status check that follows the page sees it paid.
        GatewayWebView.post("https://api.travel.example/__test/hotel/pay?id=" + booking.getString("rsvnId"), new byte[0]);

        GatewayWebView.open(gateway);
        // The helper returns only once the sweet alert is up, so callers can confirm it straight
        // away.
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        return gateway;
    }

    @Test
    public void aPaidBookingEndsOnItsStatus() throws Exception {
        Hotel_PaymentView_BBLDirectPayment gateway = paidGateway();
        assertEquals(gateway.getString(R.string.Your_payment_is_completed), confirmSweetAlert());
        Activity details = App.next(gateway, Hotel_DetailsBookingHistory.class);
        // The details screen fills its status text after it opens, so this polls until the paid
        // status is visible.
        App.waitFor(() -> Screens.visibleText(details).contains("Status: Confirmed / Paid"));
        Screens.save(details, "payments-7-paid-status");
    }

    @Test
    public void aBookingPaidAtTheCounterEndsOnItsStatus() throws Exception {
        Hotel_ConfirmBookingRoom2 summary = PaymentFlow.booking();
        JSONObject booking = PaymentFlow.allocation(summary);
        Hotel_ListPlayMent list = PaymentFlow.channels(summary);
        // The counter channel has no card form: the list opens the counter screen directly.
        PaymentFlow.row(list, "Convenience store").performClick();
        Hotel_PaymentView_PayatAll counter = App.next(list, Hotel_PaymentView_PayatAll.class);
        // The booking is paid before the counter page opens; unlike the card gateway, no alert is
        // expected before the details screen.
        GatewayWebView.post("https://api.travel.example/__test/hotel/pay?id=" + booking.getString("rsvnId"), new byte[0]);

        GatewayWebView.open(counter);
        Activity details = App.next(counter, Hotel_DetailsBookingHistory.class);
        App.waitFor(() -> Screens.visibleText(details).contains("Status: Confirmed / Paid"));
    }

    @Test
    public void aPaidBookingsStatusIsNotFollowedByTheWarningWhenTheCheckWindowEnds() throws Exception {
        Hotel_PaymentView_BBLDirectPayment gateway = paidGateway();
        confirmSweetAlert();
        App.next(gateway, Hotel_DetailsBookingHistory.class);

        // The main looper is run 45 seconds ahead, past the window in which the app checks the
        // status. Any activity the gateway starts after the details screen would show up in the
        // assertion below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(45));
        assertNull(shadowOf(gateway).getNextStartedActivity());
    }
}
