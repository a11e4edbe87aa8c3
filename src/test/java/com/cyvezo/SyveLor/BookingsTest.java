/*
 * Exercises the bookings tab under Robolectric against seeded booking data. A member, whose log-in
 * loggedInBefore writes straight into preferences, browses List_Booking's product tabs and opens
 * details. A guest finds bookings by number and PIN code. The helpers share the walking: home
 * waits for deal rows, bookings picks an action-bar tab and waits for a text, shown and find
 * search only visible views, and tapRow climbs from a text to its row. The last tests call
 * APIConnect requesters directly, set the static switch flags, and replace the default
 * ProxySelector to hold one request back.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The bookings tab: a member's bookings of each product, details, find a booking, cancel a car. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingsTest {

    /** What an earlier log-in of the stand-in's member (account 4001) left on the device. */
    static void loggedInBefore() throws Exception {
        // Booting comes first because it gives the context the preferences are written with. The
        // profile JSON and the StatusLogin flag are then stored under the keys the app reads for a
        // logged-in member.
        Context context = App.boot();
        Hotel_Preference prefs = new Hotel_Preference();
        prefs.saveDataObject(context, new JSONObject("{\"id\":\"4001\",\"firstname\":\"Anna\",\"lastname\":\"Lee\"}"), "PROFILES_DATA");
        prefs.saveDataBoolean(context, true, "StatusLogin");
    }

    /** The home, once its deals show (the app has its API token then). */
    static MainActivityManuHome home() {
        MainActivityManuHome home = App.home();
        LinearLayout hotels = home.findViewById(R.id.Hotel_Deals);
        // A child without tvTitle does not count, so the wait ends only once a filled deal row is
        // in the layout.
        App.waitFor(() -> hotels.getChildCount() > 0 && hotels.getChildAt(0).findViewById(R.id.tvTitle) != null);
        return home;
    }

    static String titleOf(SweetAlertDialog dialog) {
        // title_text is the SweetAlert library's title view inside the dialog.
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    static List<String> text(android.app.Activity a) {
        return Screens.visibleText(a);
    }

    /** The view with TEXT, shown in ACTIVITY, or null. */
    static TextView shown(android.app.Activity activity, String text) {
        // Searching from the decor view covers this activity's whole window, but not dialogs,
        // which have windows of their own.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        // A hidden view ends the search of its whole subtree, so text on a view that is not shown
        // is never matched.
        if (!v.isShown()) return null;
        // Only an exact match of the full text counts, and the search is depth-first, so the first
        // match in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view with id ROW of the list row that shows TEXT. */
    static void tapRow(android.app.Activity activity, String text, int row) {
        // From the matched text, the loop on the next line climbs through the parents until one
        // holds a view with id ROW, the row's own clickable part.
        View v = shown(activity, text);
        while (v.findViewById(row) == null) v = (View) v.getParent();
        v.findViewById(row).performClick();
    }

    /** The member's bookings tab, on the product tab TAB, once TEXT shows. */
    static List_Booking bookings(int tab, String text) throws Exception {
        loggedInBefore();
        MainActivityManuHome home = home();
        home.findViewById(R.id.tab_bookings).performClick();
        List_Booking list = App.next(home, List_Booking.class);
        // Tab indices as used here: 0 hotels, 1 flights, 2 cars, 3 tours, 4 tickets, 5 events, 6
        // insurance.
        list.getActionBar().setSelectedNavigationItem(tab);
        // The list loads asynchronously, so the wait ends only when TEXT is shown on the chosen
        // tab.
        App.waitFor(() -> shown(list, text) != null);
        return list;
    }

    @Test
    public void aMemberSeesAHotelBookingAndItsStatus() throws Exception {
        List_Booking list = bookings(0, "Riverside Grand Bangkok");
        assertTrue(text(list).contains("Old Town Lanna House Chiang Mai"));
        Screens.save(list, "bookings-hotel");

        tapRow(list, "Riverside Grand Bangkok", R.id.moredetail);
        Hotel_DetailsBookingHistory detail = App.next(list, Hotel_DetailsBookingHistory.class);
        App.waitFor(() -> shown(detail, "Riverside Grand Bangkok") != null);
        Screens.save(detail, "bookings-hotel-detail");
    }

    @Test
    public void aMemberSeesTheBookingsOfEachProduct() throws Exception {
        // Entry i is a text shown on tab i. The flight tab is matched by a booking number rather
        // than a title.
        String[] firstOfTab = {"Riverside Grand Bangkok", "4410", "Toyota Yaris or similar", "Hokkaido in winter, 6 days",
                "Bangkok river dinner cruise", "Bangkok football derby", "Travel Shield"};
        List_Booking list = bookings(0, firstOfTab[0]);
        for (int tab = 1; tab < firstOfTab.length; tab++) {
            list.getActionBar().setSelectedNavigationItem(tab);
            String first = firstOfTab[tab];
            App.waitFor(() -> shown(list, first) != null);
            Screens.save(list, "bookings-tab" + tab);
        }
    }

    /** The guest's bookings tab with NUMBER and PIN typed into find a booking, and Find tapped. */
    static MainActivityManuHome find(String number, String pin) {
        MainActivityManuHome home = home();
        home.findViewById(R.id.tab_bookings).performClick();
        // The guest form is in the layout only once the tab's content has been inflated; the next
        // two lines fill in the number and PIN.
        App.waitFor(() -> home.findViewById(R.id.importbtn) != null);
        ((EditText) home.findViewById(R.id.bookingeditext)).setText(number);
        ((EditText) home.findViewById(R.id.pinedttext)).setText(pin);
        // Returns right after the tap; each caller waits for the result it expects, a started
        // activity or an alert.
        home.findViewById(R.id.importbtn).performClick();
        return home;
    }

    @Test
    public void aGuestFindsABookingByItsNumberAndPinCode() throws Exception {
        MainActivityManuHome home = find("HB-240199", "9044");
        App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // A hotel booking found by number and PIN opens Hotel_DetailsBookingHistory, which shows
        // the number after its "Booking Number: " label.
        Hotel_DetailsBookingHistory detail = App.next(home, Hotel_DetailsBookingHistory.class);
        Screens.save(detail, "bookings-found");
        List<String> shown = text(detail);
        assertTrue(shown.toString(), shown.contains("Patong Bay Resort Phuket"));
        assertTrue(shown.toString(), shown.contains("Booking Number: HB-240199"));
    }

    @Test
    public void aGuestFindsACarBookingAndSeesItsGroup() throws Exception {
        MainActivityManuHome home = find("CB-240202", "8823");
        App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Cars_Detail_Booking detail = App.next(home, Cars_Detail_Booking.class);
        List<String> shown = text(detail);
        assertTrue(shown.toString(), shown.contains("Honda City or similar"));
        assertTrue(shown.toString(), shown.contains("Compact"));
        assertTrue(shown.toString(), shown.contains("Fuel Policy : Prepay, no refunds"));
    }

    @Test
    public void aGuestFindsAFlightBookingAndSeesItsFlight() throws Exception {
        MainActivityManuHome home = find("FB-240301", "4410");
        App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Flight_DetailsBookingHistory detail = App.next(home, Flight_DetailsBookingHistory.class);
        List<String> shown = text(detail);
        assertTrue(shown.toString(), shown.contains("BKK - CNX"));
        assertTrue(shown.toString(), shown.contains("TG  102"));
    }

    @Test
    public void aWrongPinCodeFindsNothing() throws Exception {
        MainActivityManuHome home = find("HB-240199", "1111");
        // A wrong PIN ends in an alert, and the next line shows that no detail screen was started.
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void aCarBookingShowsItsCancelFeeAndIsCancelled() throws Exception {
        List_Booking list = bookings(2, "Toyota Yaris or similar");
        // Car rows are tapped on main_activity_app_layer, not on a moredetail button as in the
        // other product lists.
        tapRow(list, "Toyota Yaris or similar", R.id.main_activity_app_layer);
        Car_DetailsBookingNumberHistoryNew detail = App.next(list, Car_DetailsBookingNumberHistoryNew.class);
        View cancel = detail.findViewById(R.id.bookeingLinearLayout);
        // Waits for the booking's number before reading the cancel layout's visibility, so that it
        // is read after the data is bound.
        App.waitFor(() -> shown(detail, "3312") != null);
        assertTrue(cancel.isShown());
        Screens.save(detail, "bookings-car-detail");

        cancel.performClick();
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming sends the cancellation; success is shown in a SweetAlertDialog whose title is
        // the succes_cancel string.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(detail.getString(R.string.succes_cancel), titleOf((SweetAlertDialog) ShadowDialog.getLatestDialog()));

        // Back to the home and the bookings tab again: the list is loaded anew, and the booking
        // is no longer offered for cancelling.
        detail.onBackPressed();
        // The back key on the list starts a new home, which the bookings tab is then opened from
        // again.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MainActivityManuHome home = App.next(list, MainActivityManuHome.class);
        home.findViewById(R.id.tab_bookings).performClick();
        List_Booking again = App.next(home, List_Booking.class);
        again.getActionBar().setSelectedNavigationItem(2);
        App.waitFor(() -> shown(again, "Toyota Yaris or similar") != null);
        tapRow(again, "Toyota Yaris or similar", R.id.main_activity_app_layer);
        Car_DetailsBookingNumberHistoryNew after = App.next(again, Car_DetailsBookingNumberHistoryNew.class);
        App.waitFor(() -> shown(after, "3312") != null);
        assertFalse(after.findViewById(R.id.bookeingLinearLayout).isShown());
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        MainActivityManuHome home = home();
        home.findViewById(R.id.tab_bookings).performClick();
        App.waitFor(() -> home.findViewById(R.id.logIn) != null);
        Screens.save(home, "bookings-guest");
        assertTrue(home.findViewById(R.id.register).isShown());

        // Log in opens the home on its profile tab, the log-in screen for a guest.
        home.findViewById(R.id.logIn).performClick();
        // Log in starts a new home instead of switching tabs here, and sets the static
        // switchToProfile flag for that home to read.
        assertEquals(MainActivityManuHome.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Hotel_FileConfix_GetHotelsAvailable.switchToProfile);
        Hotel_FileConfix_GetHotelsAvailable.switchToProfile = false; // that home is not shown here
    }

    @Test
    public void anEmptyBookingNumberIsCaughtBeforeAnyRequest() {
        // An empty number is caught before any request, so the alert is already there and needs no
        // wait.
        MainActivityManuHome home = find("", "9044");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter Booking number", shadowOf(alert).getMessage().toString());
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void aCarBookingWithoutFreeCancellationOffersNoCancel() throws Exception {
        List_Booking list = bookings(2, "Honda City or similar");
        tapRow(list, "Honda City or similar", R.id.main_activity_app_layer);
        Car_DetailsBookingNumberHistoryNew detail = App.next(list, Car_DetailsBookingNumberHistoryNew.class);
        App.waitFor(() -> shown(detail, "8823") != null);
        assertFalse(detail.findViewById(R.id.bookeingLinearLayout).isShown());
    }

    @Test
    public void aGuestSeesTheBookingsSavedOnTheDeviceThatTheServerKnows() throws Exception {
        Context context = App.boot();
        HotelBooknum_Preference saved = new HotelBooknum_Preference();
        // One saved number is unknown to the server and one is known. After the list loads, only
        // the known one is still stored.
        saved.saveDataJSONArrayList(context, new JSONArray("[\"HB-000000\",\"HB-240199\"]"), "RECENT_BOOKING_HOTEL");
        MainActivityManuHome home = home();
        home.findViewById(R.id.tab_bookings).performClick();
        App.waitFor(() -> home.findViewById(R.id.historybtn) != null);
        // The history button restarts the home, and that home then opens the bookings list, hence
        // the two App.next calls.
        home.findViewById(R.id.historybtn).performClick();
        MainActivityManuHome again = App.next(home, MainActivityManuHome.class);
        List_Booking list = App.next(again, List_Booking.class);
        App.waitFor(() -> shown(list, "Patong Bay Resort Phuket") != null);
        assertEquals("[\"HB-240199\"]", saved.loadDataJSONArrayList(context, "RECENT_BOOKING_HOTEL").toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachProductsBookingOpensItsDetails() throws Exception {
        // Each row holds the tab index, the text to tap, the row id, the detail screen's class and
        // a text that this screen shows.
        Object[][] tabs = {
                {1, "4410", R.id.moredetail, Flight_DetailsBookingNumberHistoryNew.class, "4410"},
                {3, "Hokkaido in winter, 6 days", R.id.moredetail, Tours_DetailsBookingHistoryNew.class, "6120"},
                {4, "Bangkok river dinner cruise", R.id.moredetail, Ticket_DetailsBookingHistory.class, "2201"},
                {5, "Bangkok football derby", R.id.moredetail, HotEvents_DetailsBookingHistory.class, "1190"},
                {6, "Travel Shield", R.id.moredetail, Insurance_DetailsBookingHistory.class, "5501"}};
        List_Booking list = bookings(0, "Riverside Grand Bangkok");
        for (Object[] t : tabs) {
            list.getActionBar().setSelectedNavigationItem((Integer) t[0]);
            App.waitFor(() -> shown(list, (String) t[1]) != null);
            tapRow(list, (String) t[1], (Integer) t[2]);
            android.app.Activity detail = App.next(list, (Class<android.app.Activity>) t[3]);
            // The wait also ends if the detail closes itself, so a closing screen fails the
            // assertion below with its class name.
            App.waitFor(() -> shown(detail, (String) t[4]) != null || detail.isFinishing());
            assertFalse(detail.getClass().getSimpleName() + " closed", detail.isFinishing());
            Screens.save(detail, "bookings-detail-" + t[0]);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNameOnATicketEventOrPolicyBookingShowsNoCountryThatTheBookingDoesNotName() throws Exception {
        // the data's bookings name no country of their people; 106 is Iraq in the country list
        Object[][] tabs = {
                {4, "Bangkok river dinner cruise", Ticket_DetailsBookingHistory.class},
                {5, "Bangkok football derby", HotEvents_DetailsBookingHistory.class},
                {6, "Travel Shield", Insurance_DetailsBookingHistory.class}};
        List_Booking list = bookings(0, "Riverside Grand Bangkok");
        for (Object[] t : tabs) {
            list.getActionBar().setSelectedNavigationItem((Integer) t[0]);
            App.waitFor(() -> shown(list, (String) t[1]) != null);
            tapRow(list, (String) t[1], R.id.moredetail);
            android.app.Activity detail = App.next(list, (Class<android.app.Activity>) t[2]);
            App.waitFor(() -> shown(detail, detail.getString(R.string.booking_name)) != null);
            assertFalse(t[2] + " " + text(detail), text(detail).contains("Iraq"));
        }
    }

    /** Keeps the booking list that a GetBookingByAccountId hands its delegate. */
    static class ListAnswer implements APIConnect.DelegateGetBookingByAccountId {
        /**
         * Stays null until the list callback runs; the callback for a PIN code search leaves it
         * untouched.
         */
        java.util.HashMap<String, Object> result;

        @Override public void GetBookingByAccountIdFinish(java.util.HashMap<String, Object> r) { result = r; }
        @Override public void GetDetailBookingByPincodeFinish(java.util.HashMap<String, Object> r) { }
    }

    @Test
    public void aBookingListGoesToTheScreenThatAskedWhenAnotherScreenMakesItsOwnRequester() throws Exception {
        Context context = App.boot();
        ListAnswer asking = new ListAnswer();
        ListAnswer other = new ListAnswer();
        new APIConnect.GetBookingByAccountId(asking).ListBookingHistory(context, "4001", "");
        // e.g. the cancellation screen opens while the list is on its way
        new APIConnect.GetBookingByAccountId(other);
        // The second requester is created with its own delegate but sends nothing. The list must
        // still reach the delegate of the requester that sent the request, and other stays null.
        App.waitFor(() -> asking.result != null);
        assertEquals(true, asking.result.get("Status"));
        assertEquals(null, other.result);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCarFoundByItsPinCodeIsReportedUnderTheStatusKeyOfEveryAnswer() throws Exception {
        // A one-element array lets the anonymous delegate store the answer, since the local
        // captured by it must be effectively final.
        java.util.HashMap<String, Object>[] found = new java.util.HashMap[1];
        new APIConnect.Cars_GetBookingByAccountId(new APIConnect.Cars_DelegateGetBookingByAccountId() {
            @Override public void GetBookingByAccountIdFinish(java.util.HashMap<String, Object> r) { }
            @Override public void GetDetailBookingByPincodeFinish(java.util.HashMap<String, Object> r) { found[0] = r; }
        }).ImportBookingWithPinID(App.boot(), "CB-240202", "8823");
        App.waitFor(() -> found[0] != null);
        assertEquals(true, found[0].get("Status"));
    }

    @Test
    public void aMembersPolicyShowsBesideASavedInsuranceNumberThatTheServerNoLongerKnows() throws Exception {
        // An insurance number saved on the device that the server no longer knows must not keep
        // the member's own policy from showing.
        new InsuranceForm_Preference().saveDataJSONArrayList(App.boot(), new JSONArray("[\"IB-000000\"]"), "RECENT_BOOKING_INSURANCE");
        List_Booking list = bookings(6, "Travel Shield");
        assertTrue(text(list).contains("5501"));
    }

    @Test
    public void aMemberBackFromABookingSeesTheHomeUnderTheBookingLists() throws Exception {
        loggedInBefore();
        MainActivityManuHome home = home();
        // what a booking's detail screen does when the member goes back after paying
        Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
        // Built directly rather than from an intent, so the flag is read during the new home's
        // creation; idle then lets it start the bookings list.
        MainActivityManuHome again = org.robolectric.Robolectric.buildActivity(MainActivityManuHome.class).setup().get();
        AccountTest.idle();
        assertEquals(List_Booking.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.findViewById(R.id.tab_home).isSelected());
        // register is looked up and expected to be absent from the layout the member's home shows.
        assertEquals(null, again.findViewById(R.id.register));
    }

    @Test
    public void aGuestWhoLeavesTheTicketBookingsWhileTheirStatusIsAskedLeavesTheAppRunning() throws Exception {
        new TicketBooknum_Preference().saveDataJSONArrayList(App.boot(), new JSONArray("[\"TK-000000\"]"), "RECENT_BOOKING");
        MainActivityManuHome home = home();
        // asked tells the test that the request has reached the network lookup; left holds that
        // lookup until the list screen is destroyed.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // The default ProxySelector is global, so it is kept here and restored in the finally
        // block.
        ProxySelector before = ProxySelector.getDefault();
        // the booking service, which answers the saved number's status, is reached only once the guest has left
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                if (uri.getHost().equals("api.booking-service.example")) {
                    // select runs on the thread making the request, so waiting on left here holds
                    // back only that request.
                    asked.countDown();
                    try { left.await(); } catch (InterruptedException e) { }
                }
                return List.of(Proxy.NO_PROXY);
            }
            @Override public void connectFailed(URI uri, SocketAddress at, IOException e) { }
        });
        try {
            home.findViewById(R.id.tab_bookings).performClick();
            ActivityController<List_Booking> list = Robolectric.buildActivity(List_Booking.class, shadowOf(home).getNextStartedActivity()).setup();
            list.get().getActionBar().setSelectedNavigationItem(4);
            App.waitFor(() -> asked.getCount() == 0);
            // The list is paused, stopped and destroyed while its request is still held, and only
            // then is the request let go.
            list.pause().stop().destroy();
            left.countDown();
            // The test has no assertion of its own; it gives the released answer three seconds to
            // arrive at the destroyed screen.
            long until = System.currentTimeMillis() + 3000;
            App.waitFor(() -> System.currentTimeMillis() > until);
        } finally {
            ProxySelector.setDefault(before);
        }
    }
}
