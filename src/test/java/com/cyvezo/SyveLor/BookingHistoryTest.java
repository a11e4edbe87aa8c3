/*
 * Makes a booking through the app's own screens, then checks that it shows on the member's
 * bookings tab. member layers a full profile over the logged-in state from BookingsTest.
 * bookingsTab opens a freshly built home and selects the product tab. The booking flows come from
 * InsuranceTest and HotelSteps, whose steps must run in the order shown.
 */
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

import java.util.List;

/** A booking made in the app shows in the member's bookings tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingHistoryTest {

    /** The member (account 4001) logged in, with the whole record that the booking forms read. */
    static void member() throws Exception {
        // Login comes first; the fuller PROFILES_DATA written next replaces the short record it
        // saved, adding the email, title and contacts that the forms fill from.
        BookingsTest.loggedInBefore();
        new Hotel_Preference().saveDataObject(App.boot(), new JSONObject("{\"id\":\"4001\",\"email\":\"member@example.com\","
                + "\"titlename\":\"Ms\",\"firstname\":\"Anna\",\"lastname\":\"Lee\",\"country_id\":\"\",\"birthday\":\"\","
                + "\"Contacts\":[{\"mobile_number\":\"+66 812345678\",\"phone_number\":\"\"}]}"), "PROFILES_DATA");
    }

    /** A new home (the app's own was left behind the booking screens), its bookings tab on TAB, once TEXT shows. */
    static List_Booking bookingsTab(int tab, String text) {
        MainActivityManuHome home = Robolectric.buildActivity(MainActivityManuHome.class).setup().get();
        // Tapping the bookings tab starts List_Booking, which App.next takes from the home's
        // started activities.
        home.findViewById(R.id.tab_bookings).performClick();
        List_Booking list = App.next(home, List_Booking.class);
        // Tab 0 lists hotels and tab 6 lists insurance.
        list.getActionBar().setSelectedNavigationItem(tab);
        App.waitFor(() -> BookingsTest.shown(list, text) != null);
        return list;
    }

    @Test
    public void aPolicyTheMemberBooksShowsInTheBookingsTab() throws Exception {
        new InsuranceTest().freshBroadcasts();
        member();
        Insuran_InformationData2 info = InsuranceTest.choosePlan();
        InsuranceTest.fill(info);
        InsuranceTest.type(info.getWindow().getDecorView(), R.id.receiptEmail, "member@example.com");
        info.findViewById(R.id.submitData).performClick();
        // peek leaves the started intent queued so App.next can launch the review screen from it.
        App.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Insuran_InformationDataDetail review = App.next(info, Insuran_InformationDataDetail.class);
        ((CheckBox) review.findViewById(R.id.formCkbox)).setChecked(true);
        ((CheckBox) review.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        // Both checkboxes are ticked first, so submitting passes the form's consent checks.
        review.findViewById(R.id.submitData).performClick();
        App.waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);

        // The chosen plan (Smart Traveller) is SAFEGUARD's; the data's own policy is Travel Shield's.
        List_Booking list = bookingsTab(6, "SAFEGUARD");
        Screens.save(list, "history-insurance");
        List<String> shown = Screens.visibleText(list);
        assertTrue(shown.contains("Travel Shield"));
        // The trip type of the new policy must come out as the single-trip text and never as the
        // unknown text.
        assertTrue(shown.toString(), shown.contains(list.getString(R.string.single_trip)) && !shown.contains(list.getString(R.string.unknown)));
        BookingsTest.tapRow(list, "SAFEGUARD", R.id.moredetail);
        Insurance_DetailsBookingHistory detail = App.next(list, Insurance_DetailsBookingHistory.class);
        App.waitFor(() -> BookingsTest.shown(detail, detail.getString(R.string.single_trip)) != null);
    }

    @Test
    public void aRoomTheMemberBooksShowsInTheBookingsTab() throws Exception {
        member();
        try {
            // The guest form comes filled from the member's profile; sending it allocates the room.
            Hotel_InformationRoom2 form = HotelSteps.guestForm(HotelSteps.hotelInBangkok("Asok Tower Hotel"), 0);
            HotelSteps.passport(form, "Thailand");
            HotelSteps.summary(form);
            // Sending the summary books the room; its hotel name on tab 0 shows the booking
            // arrived.
            List_Booking list = bookingsTab(0, "Asok Tower Hotel");
            Screens.save(list, "history-hotel");
            assertTrue(Screens.visibleText(list).contains("Riverside Grand Bangkok"));
        } finally {
            // StatusLogin lives on the shared Hotel_Global instance, so it is reset even on
            // failure to keep later tests from starting logged in.
            Hotel_Global.getInstance().StatusLogin = false;
        }
    }
}
