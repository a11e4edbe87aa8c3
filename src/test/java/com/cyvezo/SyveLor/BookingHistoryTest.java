package com.cyvezo.SyveLor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A booking made in the app shows in the member's bookings tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingHistoryTest {

    @Test
    public void aPolicyTheMemberBooksShowsInTheBookingsTab() throws Exception {
        new InsuranceTest().freshBroadcasts();
        BookingsTest.loggedInBefore();
        // The member's whole record, with the contacts that the booking form reads.
        new Hotel_Preference().saveDataObject(App.boot(), new JSONObject("{\"id\":\"4001\",\"email\":\"member@example.com\","
                + "\"titlename\":\"Ms\",\"firstname\":\"Anna\",\"lastname\":\"Lee\",\"Contacts\":[{\"mobile_number\":\"+66 812345678\","
                + "\"phone_number\":\"\"}]}"), "PROFILES_DATA");
        Insuran_InformationData2 info = InsuranceTest.choosePlan();
        InsuranceTest.fill(info);
        InsuranceTest.type(info.getWindow().getDecorView(), R.id.receiptEmail, "member@example.com");
        info.findViewById(R.id.submitData).performClick();
        App.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Insuran_InformationDataDetail review = App.next(info, Insuran_InformationDataDetail.class);
        ((CheckBox) review.findViewById(R.id.formCkbox)).setChecked(true);
        ((CheckBox) review.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        review.findViewById(R.id.submitData).performClick();
        App.waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);

        // The chosen plan (Smart Traveller) is SAFEGUARD's; the data's own policy is Travel Shield's.
        // The home again (the app's own was left behind the booking screens), its bookings tab.
        MainActivityManuHome home = Robolectric.buildActivity(MainActivityManuHome.class).setup().get();
        home.findViewById(R.id.tab_bookings).performClick();
        List_Booking list = App.next(home, List_Booking.class);
        list.getActionBar().setSelectedNavigationItem(6);
        App.waitFor(() -> BookingsTest.shown(list, "SAFEGUARD") != null);
        Screens.save(list, "history-insurance");
        assertTrue(Screens.visibleText(list).contains("Travel Shield"));
    }
}
