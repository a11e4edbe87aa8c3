package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentChannelsTest {

    @Test
    public void theChannelsAllowedForABookingAreListed() throws Exception {
        Hotel_ListPlayMent list = PaymentFlow.channels(PaymentFlow.booking("RM-501"));
        System.out.println(Screens.visibleText(list));
        Screens.save(list, "payments-channels");
    }
}
