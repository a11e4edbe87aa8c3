/*
 * Tests hotel search end to end: destination and dates, guests, the result list with sorting and
 * star filters, the map, recently viewed, favourites, and failures during the detail request. The
 * screens are driven through HotelSteps and App. The calendar is driven by tapDay, which uses find
 * and call to locate a day cell by reading the cell's tag through reflection. Several tests
 * replace JVM-wide defaults (the ProxySelector, the default uncaught-exception handler, the
 * default TimeZone) and put the old value back in a finally block, so a failing assertion does not
 * leak the change into later tests. The Hotel_Global singleton keeps its values between tests.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Hotel_2;
import com.cyvezo.SyveLor.testsupport.App;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Hotel search, results, sorting and filters, the map, recently viewed and favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelSearchTest {

    @Test
    public void searchShowsTheChosenPlacesHotelsForTheDatesAndGuestsWithPrices() {
        Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
        HotelSteps.chooseDestination(search, "Bangk", "Bangkok, Thailand");
        assertEquals("Bangkok, Thailand", ((TextView) search.findViewById(R.id.locationDP)).getText().toString());

        search.findViewById(R.id.slotcalendar).performClick();
        CalendarViewSearchHotel calendar = App.next(search, CalendarViewSearchHotel.class);
        // Days 10 and 13 from today give 13 - 10 = 3 nights. This is checked in the nights label,
        // which has two spaces between the count and the Nights string.
        tapDay(calendar, 10);
        tapDay(calendar, 13);
        calendar.findViewById(R.id.detail).performClick();
        assertTrue(calendar.isFinishing());
        // back on the search screen, as Android resumes it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(search);
        assertEquals("3  " + search.getString(R.string.Nights), ((TextView) search.findViewById(R.id.nignTV)).getText().toString());

        // After this one press the subtitle check below expects three adults.
        search.findViewById(R.id.adultStepper).findViewById(R.id.incressbtn).performClick();
        // The condition is always true, so the stepper's effect has only what waitFor runs before
        // checking to settle.
        App.waitFor(() -> true);

        Slidingmenu_Filter_Hotel_2 results = HotelSteps.results(search);
        HotelSteps.picture(results, "hotels-1-results");
        // three adults in one room: the small city inn has no room for them
        assertEquals(Arrays.asList("Riverside Grand Bangkok", "Asok Tower Hotel"), HotelSteps.hotelNames(results));
        // per night, in the chosen currency (US dollars here)
        assertEquals("USD 140", HotelSteps.price(results, 0));
        // String.valueOf turns a missing subtitle into "null", so the check below fails with that
        // text as its message instead of throwing.
        String subtitle = String.valueOf(results.getActionBar().getSubtitle());
        assertTrue(subtitle, subtitle.contains("3 Night") && subtitle.contains("Adult 3"));
    }

    @Test
    public void sortingByPriceAndFilteringByStarsReorderAndNarrowTheResults() {
        Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
        HotelSteps.chooseDestination(search, "Bangkok", "Bangkok, Thailand");
        Slidingmenu_Filter_Hotel_2 results = HotelSteps.results(search);
        // With the default guests all three Bangkok hotels are listed; the first test gets only
        // two because it asks for three adults.
        assertEquals(3, HotelSteps.hotelNames(results).size());

        HotelSteps.menu(results);
        results.findViewById(R.id.Button_Price_Low_High).performClick();
        HotelSteps.closeMenu(results);
        // Low to high puts the inn first and the Riverside Grand last.
        assertEquals(Arrays.asList("Sukhumvit City Inn", "Asok Tower Hotel", "Riverside Grand Bangkok"), HotelSteps.hotelNames(results));

        HotelSteps.menu(results);
        results.findViewById(R.id.Button_Price_High_Low).performClick();
        // The star buttons are pressed after switching the sort to high to low, and the expected
        // list shows that the star filter decides the final order.
        results.findViewById(R.id.Button_Star4).performClick();
        results.findViewById(R.id.Button_Star5).performClick();
        HotelSteps.closeMenu(results);
        HotelSteps.picture(results, "hotels-2-filtered");
        // the star filter lists the chosen stars from the fewest up
        assertEquals(Arrays.asList("Asok Tower Hotel", "Riverside Grand Bangkok"), HotelSteps.hotelNames(results));
        results.onBackPressed();
    }

    @Test
    public void aHotelOpensFromTheResultsAndShowsOnTheMap() {
        Hotel_DetailDescription2 detail = HotelSteps.hotelInBangkok("Asok Tower Hotel");
        // Fine location is granted before the map screen starts, so that screen opens with the
        // permission already held.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        detail.findViewById(R.id.buttonMap).performClick();
        Hotel_ResultHotelAvalibleAsMap_Detail2 map = App.next(detail, Hotel_ResultHotelAvalibleAsMap_Detail2.class);
        HotelSteps.picture(map, "hotels-3-map");
        // The camera target of the map fragment is checked against the hotel's position, to within
        // 0.0001 degrees on each axis.
        LatLng at = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(13.738, at.latitude, 0.0001);
        assertEquals(100.561, at.longitude, 0.0001);
        assertTrue(HotelSteps.textOf(map.findViewById(R.id.fillview)).contains("Asok Tower Hotel"));
    }

    @Test
    public void aHotelWhoseDetailsCannotBeFetchedSaysSoAndTakesTheLoadingDown() {
        Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
        HotelSteps.chooseDestination(search, "Bangkok", "Bangkok, Thailand");
        Slidingmenu_Filter_Hotel_2 results = HotelSteps.results(search);
        // the network goes down: every connection is refused
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            // Every URI is sent through one HTTP proxy at a loopback address, so the detail
            // request cannot connect.
            @Override public List<Proxy> select(URI uri) { return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9))); }
            // Left empty, so a failed connection is reported only to the code that made the
            // request.
            @Override public void connectFailed(URI uri, SocketAddress at, IOException e) { }
        });
        try {
            ListView list = results.findViewById(R.id.listResultsView);
            // The row is found by its name's position in the list; indexOf returns -1 if the name
            // is absent.
            shadowOf(list).performItemClick(HotelSteps.hotelNames(results).indexOf("Asok Tower Hotel"));
            App.waitFor(() -> HotelSteps.dialogMessage().equals(results.getString(R.string.No_results_from_your_search_Please_try_again)));
        } finally {
            ProxySelector.setDefault(before);
        }
        // The progress dialog wraps the activity in a context wrapper, so its base context is
        // compared by identity with the results screen; any such dialog still showing means the
        // loading indicator was left up.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressHUD && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == results && d.isShowing()));
        // No intent was queued, so no detail screen was opened after the failure.
        assertEquals(null, shadowOf(results).peekNextStartedActivity());
    }

    @Test
    public void turningTheResultsWhileAHotelsDetailsLoadLeavesTheAppRunning() throws Exception {
        Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
        HotelSteps.chooseDestination(search, "Bangkok", "Bangkok, Thailand");
        Slidingmenu_Filter_Hotel_2 results = HotelSteps.results(search);
        // The latch holds the detail request back. The future records the first exception that
        // reaches the default uncaught-exception handler on any thread.
        java.util.concurrent.CountDownLatch turned = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CompletableFuture<Throwable> crash = new java.util.concurrent.CompletableFuture<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.complete(e));
        ProxySelector before = ProxySelector.getDefault();
        // the detail request goes out only once the screen has turned
        ProxySelector.setDefault(new ProxySelector() {
            // select blocks the requesting thread until the latch opens, then connects directly.
            // An interrupt is swallowed, and the request then goes ahead early.
            @Override public List<Proxy> select(URI uri) { try { turned.await(); } catch (InterruptedException e) { } return List.of(Proxy.NO_PROXY); }
            @Override public void connectFailed(URI uri, SocketAddress at, IOException e) { }
        });
        try {
            // The row click starts the detail request, which stays parked in select while the
            // activity is recreated on the next line.
            shadowOf((ListView) results.findViewById(R.id.listResultsView)).performItemClick(0);
            results.recreate();
            App.waitFor(() -> true);
            // Opening the latch only after recreate lets the request finish against a results
            // screen that has already been torn down and rebuilt.
            turned.countDown();
            // The deadline caps the wait at 3000 ms, so the test ends even when nothing crashes.
            long until = System.currentTimeMillis() + 3000;
            App.waitFor(() -> crash.isDone() || System.currentTimeMillis() > until);
        } finally {
            ProxySelector.setDefault(before);
            // The previous handler goes back last, after the selector, so both JVM-wide defaults
            // are restored whatever happened in the try block.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // The failure message is the recorded throwable, or "null" if nothing was recorded.
        assertFalse(String.valueOf(crash.getNow(null)), crash.isDone());
    }

    @Test
    public void aViewedHotelOpensAgainFromRecentlyViewedAndAFavouriteFromFavourites() {
        Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
        HotelSteps.chooseDestination(search, "Bangkok", "Bangkok, Thailand");
        Slidingmenu_Filter_Hotel_2 results = HotelSteps.results(search);
        // Opening the hotel's detail screen is what the recently-viewed list is expected to
        // record; the screen is then finished to go back to the results.
        Hotel_DetailDescription2 seen = HotelSteps.openHotel(results, "Sukhumvit City Inn");
        seen.finish();

        HotelSteps.menu(results);
        results.findViewById(R.id.recentviewactivity).performClick();
        Activity recent = App.next(results, Hotel_RecentViewActivity.class);
        ListView list = recent.findViewById(R.id.listViewDisplay);
        // clickRow picks the list row by its hotel name rather than by its position.
        HotelSteps.clickRow(list, "Sukhumvit City Inn");
        Hotel_DetailDescription2 again = HotelSteps.details(recent);
        assertEquals("Sukhumvit City Inn", ((TextView) again.findViewById(R.id.hotelnameText)).getText().toString());

        // nothing in the app marks a favourite (see the report): one kept from before is listed
        new Hotel_Preference().saveDataJSONArrayList(recent, new org.json.JSONArray().put(Hotel_Global.getInstance().SelectedHotel), "RECENT_FAVROITESHOTELS");
        results.findViewById(R.id.favroitesactivity).performClick();
        Activity favourites = App.next(results, Hotel_FavroitesActivity.class);
        HotelSteps.clickRow(favourites.findViewById(R.id.listview), "Sukhumvit City Inn");
        Hotel_DetailDescription2 favourite = HotelSteps.details(favourites);
        assertEquals("Sukhumvit City Inn", ((TextView) favourite.findViewById(R.id.hotelnameText)).getText().toString());
        results.onBackPressed();
    }

    @Test
    public void aSearchNeedsADestinationAndAnUnknownPlaceFindsNothing() {
        // a fresh start: no destination kept from an earlier search (the singleton outlives a test)
        Hotel_Global.getInstance().SelectedLocation = null;
        Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
        // With no destination, Search shows a dialog and starts nothing.
        search.findViewById(R.id.submitSearch).performClick();
        assertEquals(search.getString(R.string.Please_Select_Destinations), HotelSteps.dialogMessage());
        assertEquals(null, shadowOf(search).peekNextStartedActivity());

        search.findViewById(R.id.searchlayoutselect).performClick();
        Hotel_LocationSearch find = App.next(search, Hotel_LocationSearch.class);
        ((EditText) find.findViewById(R.id.inputSearch)).setText("Atlantis");
        TextView none = find.findViewById(R.id.textView5);
        // The lookup runs asynchronously, so the text is checked only after the view turns
        // visible.
        App.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(find.getString(R.string.No_results_from_your_search_Please_try_again), none.getText().toString());
    }

    @Test
    public void moreRoomsRaiseTheFewestAdultsToOneARoom() {
        Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
        View rooms = search.findViewById(R.id.roomStepper);
        // Two presses from one room give three rooms; with at least one adult per room, adults
        // rise to three as well.
        rooms.findViewById(R.id.incressbtn).performClick();
        rooms.findViewById(R.id.incressbtn).performClick();
        App.waitFor(() -> true);
        // what the search sends (screens of earlier tests still hear the same local broadcasts)
        assertEquals(3, Hotel_Global.getInstance().AmountRooms);
        assertEquals(3, Hotel_Global.getInstance().AmountAdults);
    }

    /** Taps the calendar's day N days from today. */
    private static void tapDay(Activity calendar, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        String want = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        CalendarCellView cell = find(calendar.findViewById(R.id.calendar_view), want);
        if (cell == null) throw new AssertionError("no day " + want);
        cell.performClick();
    }

    /** A member of the calendar's cell descriptor (a class the library keeps to itself). */
    private static Object call(Object o, String method) {
        try {
            java.lang.reflect.Method m = o.getClass().getDeclaredMethod(method);
            m.setAccessible(true);
            return m.invoke(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the view tree depth first for a cell whose tag descriptor has the given yyyy-MM-dd
     * date. Only cells that the descriptor marks as in the current month match, so a date repeated
     * as a spill-over day in a neighbouring month's grid is not the one tapped. Returns null when
     * no cell matches.
     */
    private static CalendarCellView find(View v, String day) {
        if (v instanceof CalendarCellView && v.getTag() != null) {
            Object d = v.getTag();
            if ((Boolean) call(d, "isCurrentMonth") && new SimpleDateFormat("yyyy-MM-dd").format((Date) call(d, "getDate")).equals(day)) {
                return (CalendarCellView) v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CalendarCellView c = find(((ViewGroup) v).getChildAt(i), day);
                if (c != null) return c;
            }
        }
        return null;
    }

    @Test
    public void aStayAcrossAClockChangeCountsEveryNight() {
        // the device's clocks go forward an hour at 02:00 eleven days from today
        TimeZone before = TimeZone.getDefault();
        Calendar change = Calendar.getInstance();
        change.add(Calendar.DATE, 11);
        int month = change.get(Calendar.MONTH);
        // startDayOfWeek 0 makes the start an exact day of the month, and 7200000 ms is 02:00. The
        // change lands on the day 11 days ahead, and the time moves back on day 1 six months later
        // (month + 6 wraps past December). For example, if today were 5 March, the change would be
        // on 16 March and the end on 1 September. The raw offset is 0, and the saving is
        // SimpleTimeZone's default of one hour.
        TimeZone.setDefault(new SimpleTimeZone(0, "Forward", month, change.get(Calendar.DAY_OF_MONTH), 0, 7200000, (month + 6) % 12, 1, 0, 7200000));
        try {
            Hotel_CateriaViewV2 search = HotelSteps.searchScreen();
            search.findViewById(R.id.slotcalendar).performClick();
            CalendarViewSearchHotel calendar = App.next(search, CalendarViewSearchHotel.class);
            // The stay from day 10 to day 13 contains the day-11 change, so one of its three
            // nights is only 23 hours long; the label must still read 3.
            tapDay(calendar, 10);
            tapDay(calendar, 13);
            calendar.findViewById(R.id.detail).performClick();
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(search);
            assertEquals("3  " + search.getString(R.string.Nights), ((TextView) search.findViewById(R.id.nignTV)).getText().toString());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void theHotelsPopupComesBackWhenItsPinIsTappedAfterItWasClosed() throws Exception {
        Hotel_DetailDescription2 detail = HotelSteps.hotelInBangkok("Asok Tower Hotel");
        detail.findViewById(R.id.buttonMap).performClick();
        Hotel_ResultHotelAvalibleAsMap_Detail2 map = App.next(detail, Hotel_ResultHotelAvalibleAsMap_Detail2.class);
        // The looper is advanced by 500 ms so the map screen finishes showing the hotel popup
        // before its close button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        map.findViewById(R.id.closeBtn).performClick();
        App.waitFor(() -> map.findViewById(R.id.mainView).getVisibility() == View.GONE);

        com.google.android.gms.maps.GoogleMap googleMap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // The map's marker list is read from the private field markers; the test needs at least
        // one marker and clicks the first.
        java.lang.reflect.Field markers = com.google.android.gms.maps.GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        googleMap.performMarkerClick(((List<com.google.android.gms.maps.model.Marker>) markers.get(googleMap)).get(0));
        // Another 500 ms of looper time lets the marker click show the popup again before its
        // visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, map.findViewById(R.id.mainView).getVisibility());
        assertTrue(HotelSteps.textOf(map.findViewById(R.id.fillview)).contains("Asok Tower Hotel"));
    }
}
