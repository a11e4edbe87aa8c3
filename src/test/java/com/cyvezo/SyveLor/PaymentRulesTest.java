package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        Hotel_ListPlayMent list = PaymentFlow.channels(PaymentFlow.booking("RM-501"));
        PaymentFlow.row(list, "Credit card").performClick();
        Hotel_PaymentView_3 form = App.next(list, Hotel_PaymentView_3.class);
        PaymentFlow.card(form, "4111111111111111", "", "", "30", "123");

        form.findViewById(R.id.booknowBtn).performClick();
        assertEquals("Name", ((EditText) form.findViewById(R.id.cardHolder)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.epMonth)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void payAtHotelSendsNothingUntilACardTypeIsChosen() throws Exception {
        PaymentFlow.booking("RM-610");
        Hotel_PaymentAtHotel form = PaymentFlow.open(Hotel_PaymentAtHotel.class, null);
        PaymentFlow.card(form, "4111111111111111", "Anna Berg", "12", "30", "123");
        form.findViewById(R.id.booknowBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
