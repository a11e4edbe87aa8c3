/*
 * Takes hotel bookings made by PaymentFlow and HotelSteps to the list of channels and into each
 * kind of channel: card, internet banking, installment, convenience store, pay at hotel and
 * coupon. Each test builds its own booking, opens Hotel_ListPlayMent, picks a row by its label and
 * follows the activity started next through App.next. The results are checked in the screen's
 * visible text, in static fields of Hotel_FileConfix_GetHotelsAvailable that the forms set, or in
 * the next started activity.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioButton;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: the channels allowed for a hotel booking, and each kind of channel chosen from them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentChannelsTest {

    @Test
    public void theChannelsAllowedForTheBookingAreListedInOrder() throws Exception {
        Hotel_ListPlayMent list = PaymentFlow.channels(PaymentFlow.booking());

        // The first five visible texts are the first channel's number, title and card brands,
        // followed by the second channel's number and title, which fixes both the order and the
        // numbering.
        assertEquals(java.util.Arrays.asList("1.", "Credit card", "Visa, Master Card, China Union Pay", "2.", "Internet banking"),
                Screens.visibleText(list).subList(0, 5));
        Screens.save(list, "payments-1-channels");
    }

    @Test
    public void theCardFormCatchesAWrongCardNumberAndPostsAGoodOne() throws Exception {
        Hotel_ListPlayMent list = PaymentFlow.channels(PaymentFlow.booking());
        PaymentFlow.row(list, "Credit card").performClick();
        Hotel_PaymentView_3 form = App.next(list, Hotel_PaymentView_3.class);
        // This card number differs from the accepted one only in its last digit; the form must
        // reject it with a toast and start nothing.
        PaymentFlow.card(form, "4111111111111112", "Anna Berg", "12", "30", "123");

        form.findViewById(R.id.booknowBtn).performClick();
        assertEquals("Valid Flase Numberv", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        Screens.save(form, "payments-2-card-form");

        ((EditText) form.findViewById(R.id.cardNo)).setText("4111111111111111");
        // The accepted number starts the direct payment screen; the static cardNo keeps it, and
        // the two-digit year 30 is stored as 2030.
        form.findViewById(R.id.booknowBtn).performClick();
        App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        App.next(form, Hotel_PaymentView_BBLDirectPayment.class);
        assertEquals("4111111111111111", Hotel_FileConfix_GetHotelsAvailable.cardNo);
        assertEquals("2030", Hotel_FileConfix_GetHotelsAvailable.epYear);
    }

    @Test
    public void bankTransferListsTheBanksAndOpensTheChosenBanksPage() throws Exception {
        Hotel_ConfirmBookingRoom2 summary = PaymentFlow.booking();
        // The allocation JSON is read before the channels open, because its hotelReservationId
        // must later appear on the bank's page.
        JSONObject booking = PaymentFlow.allocation(summary);
        Hotel_ListPlayMent list = PaymentFlow.channels(summary);
        PaymentFlow.row(list, "Internet banking").performClick();
        Global_PaymentView_IBANKING banks = App.next(list, Global_PaymentView_IBANKING.class);
        assertTrue(Screens.visibleText(banks).containsAll(java.util.Arrays.asList("Bank A online", "Bank B online")));
        Screens.save(banks, "payments-3-banks");

        // Clicks the view whose id is 1 to choose a bank, then submits.
        banks.findViewById(1).performClick();
        banks.findViewById(R.id.booknowBtn).performClick();
        App.waitFor(() -> shadowOf(banks).peekNextStartedActivity() != null);
        Hotel_PaymentView_Get123 page = App.next(banks, Hotel_PaymentView_Get123.class);

        // The page is loaded through loadDataWithBaseURL, so the shadow's last loaded data must
        // contain the order line with the reservation id and USD 62.00.
        String shown = shadowOf((android.webkit.WebView) page.findViewById(R.id.webviewpayment)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Order " + booking.getString("hotelReservationId") + ": USD 62.00"));
    }

    @Test
    public void installmentListsTheBanksAndOpensTheChosenOne() throws Exception {
        Hotel_ListPlayMent list = PaymentFlow.channels(PaymentFlow.booking());
        PaymentFlow.row(list, "Installment").performClick();
        Global_PaymentView_INSTALLMENT banks = App.next(list, Global_PaymentView_INSTALLMENT.class);
        Screens.save(banks, "payments-4-installment");

        ((RadioButton) banks.findViewById(R.id.KTCPayment)).setChecked(true);
        // With the KTC option checked, submitting opens the web payment screen, and
        // title_Installment holds the card's display name.
        banks.findViewById(R.id.booknowBtn).performClick();
        App.next(banks, Global_PaymentView_INSTALLMENT_WEBPAY.class);
        assertEquals("Krungthai Card", Hotel_FileConfix_GetHotelsAvailable.title_Installment);
    }

    @Test
    public void theCounterTakesABookingBelowItsLimitAndTurnsAwayOneAbove() throws Exception {
        // The same hotel is booked twice: the booking at index 0 opens the store payment screen,
        // while the dearer booking at index 1 is over the counter's limit and leads to
        // Ticket_seven_timeout.
        Hotel_DetailDescription2 hotel = HotelSteps.hotelInBangkok("Asok Tower Hotel");
        Hotel_ListPlayMent list = PaymentFlow.channels(HotelSteps.booked(hotel, 0));
        PaymentFlow.row(list, "Convenience store").performClick();
        App.next(list, Hotel_PaymentView_PayatAll.class);

        Hotel_ListPlayMent dearer = PaymentFlow.channels(HotelSteps.booked(hotel, 1));
        PaymentFlow.row(dearer, "Convenience store").performClick();
        Ticket_seven_timeout timeout = App.next(dearer, Ticket_seven_timeout.class);
        Screens.save(timeout, "payments-5-counter-over-limit");
    }

    @Test
    public void payAtHotelGuaranteesTheBookingWithACardTheHotelTakes() throws Exception {
        Hotel_PaymentAtHotel form = PaymentFlow.pay(HotelSteps.booked("Riverside Grand Bangkok", 1), Hotel_PaymentAtHotel.class);
        ((android.widget.Spinner) form.findViewById(R.id.spinnerType)).setSelection(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        PaymentFlow.card(form, "4111111111111111", "Anna Berg", "12", "30", "123");
        Screens.save(form, "payments-8-pay-at-hotel");

        form.findViewById(R.id.booknowBtn).performClick();
        // Booking shows a SweetAlertDialog whose message must be "Booking Successfully.";
        // confirming it leads to the booking details, whose status line is polled until it reads
        // confirmed and pay at hotel.
        App.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        assertEquals("Booking Successfully.", PaymentGatewayTest.confirmSweetAlert());
        android.app.Activity details = App.next(form, Hotel_DetailsBookingHistory.class);
        App.waitFor(() -> Screens.visibleText(details).contains("Status: Confirmed / Pay at hotel"));
    }

    @Test
    public void aCouponThatLeavesTheBookingUnpaidWaitsForItsStatusThenWarns() throws Exception {
        Hotel_PaymentView_CouponPay coupon = PaymentFlow.couponPay(HotelSteps.booked("Asok Tower Hotel", 0));

        // A coupon that leaves the booking unpaid must, once its status check ends, start
        // Hotel_Infomationalert.
        App.waitFor(() -> shadowOf(coupon).peekNextStartedActivity() != null || false);
        App.next(coupon, Hotel_Infomationalert.class);
    }

    @Test
    public void aCouponStillUnpaidKeepsItsHudUpWhileItsStatusIsChecked() throws Exception {
        Hotel_PaymentView_CouponPay coupon = PaymentFlow.couponPay(HotelSteps.booked("Asok Tower Hotel", 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // After the looper is idle, a ProgressHUD whose base context is this coupon screen must
        // still be showing, meaning the status check has not finished.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressHUD && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == coupon && d.isShowing()));
    }
}
