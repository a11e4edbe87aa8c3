/*
 * Checks the input rules of the card forms reached through PaymentFlow: the hotel card form's
 * empty-field checks, and the pay-at-hotel form's card type and refusal paths. Each test opens a
 * fresh booking's summary and stops on the form. It asserts what is flagged or shown there instead
 * of following the payment through.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyvezo.SyveLor.testsupport.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The checks and error paths that the payment jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @Test
    public void theCardFormFlagsOnlyTheFirstEmptyField() throws Exception {
        Hotel_ListPlayMent list = PaymentFlow.channels(PaymentFlow.booking());
        PaymentFlow.row(list, "Credit card").performClick();
        Hotel_PaymentView_3 form = App.next(list, Hotel_PaymentView_3.class);
        // Holder and month are left empty while number, year and CVV are filled, so two fields are
        // empty at once.
        PaymentFlow.card(form, "4111111111111111", "", "", "30", "123");

        form.findViewById(R.id.booknowBtn).performClick();
        // Only cardHolder carries the error Name. epMonth, the second empty field, has none, and
        // no activity was started.
        assertEquals("Name", ((EditText) form.findViewById(R.id.cardHolder)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.epMonth)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void payAtHotelSendsNothingUntilACardTypeIsChosen() throws Exception {
        // With room index 1, pay() is asked for Hotel_PaymentAtHotel rather than the channel list.
        Hotel_PaymentAtHotel form = PaymentFlow.pay(HotelSteps.booked("Riverside Grand Bangkok", 1), Hotel_PaymentAtHotel.class);
        PaymentFlow.card(form, "4111111111111111", "Anna Berg", "12", "30", "123");
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        form.findViewById(R.id.booknowBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is the same object as before the press, so the press showed no new
        // dialog while nothing was selected in spinnerType.
        assertSame(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void payAtHotelShowsWhyTheHotelRefusedTheCard() throws Exception {
        Hotel_PaymentAtHotel form = PaymentFlow.pay(HotelSteps.booked("Riverside Grand Bangkok", 1), Hotel_PaymentAtHotel.class);
        ((android.widget.Spinner) form.findViewById(R.id.spinnerType)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // The CVC here has two digits, which is what the hotel's refusal message points to.
        PaymentFlow.card(form, "4111111111111111", "Anna Berg", "12", "30", "12");

        form.findViewById(R.id.booknowBtn).performClick();
        App.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The CVC is not valid", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No ProgressHUD whose base context is this form is still showing once the refusal's alert
        // is up.
        assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressHUD && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == form && d.isShowing()));
    }
}
