package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The bookings tab: a member's bookings of each product, details, find a booking, cancel a car. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingsTest {

    /** What an earlier log-in of the stand-in's member (account 4001) left on the device. */
    static void loggedInBefore() throws Exception {
        Context context = App.boot();
        Hotel_Preference prefs = new Hotel_Preference();
        prefs.saveDataObject(context, new JSONObject("{\"id\":\"4001\",\"firstname\":\"Anna\",\"lastname\":\"Lee\"}"), "PROFILES_DATA");
        prefs.saveDataBoolean(context, true, "StatusLogin");
    }

    /** The home, once its deals show (the app has its API token then). */
    static MainActivityManuHome home() {
        MainActivityManuHome home = App.home();
        LinearLayout hotels = home.findViewById(R.id.Hotel_Deals);
        App.waitFor(() -> hotels.getChildCount() > 0 && hotels.getChildAt(0).findViewById(R.id.tvTitle) != null);
        return home;
    }

    static List<String> text(android.app.Activity a) {
        return Screens.visibleText(a);
    }

    @Test
    public void aMemberSeesTheHotelBookingsOfTheAccount() throws Exception {
        loggedInBefore();
        MainActivityManuHome home = home();
        home.findViewById(R.id.tab_bookings).performClick();
        List_Booking list = App.next(home, List_Booking.class);
        App.waitFor(() -> text(list).contains("Riverside Grand Bangkok"));
        Screens.save(list, "bookings-hotel");
        System.out.println(text(list));
    }

    @Test
    public void aGuestIsAskedToLogInAndCanFindABooking() throws Exception {
        MainActivityManuHome home = home();
        home.findViewById(R.id.tab_bookings).performClick();
        App.waitFor(() -> home.findViewById(R.id.importbtn) != null);
        Screens.save(home, "bookings-guest");
        System.out.println(text(home));
    }
}
