/*
 * Tests the flight search form and the screens after it through Robolectric. form() opens the form
 * once the authorization token exists. pickAirport finds the airport SearchView by walking the
 * view tree, types a word, and clicks position 1 of the suggestions. search() chains these and
 * waits until Flights_Setting_Filter.cacheStatus leaves "0". The tests then follow the return
 * list, the total and the passenger step, filter and sort the fares, check the alerts, and check
 * fare sums held in Flights_FileConfix.getOutput_data_Packages. They share static state in
 * Flights_Global and Flights_FileConfix, and one test resets Select_flights_Class after use.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Flight;
import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric draw views with real rendering instead of no-op shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlightSearchTest {

    /** The home's flight card opens the search form. */
    static Flights_CateriaView_Search form() {
        MainActivityManuHome home = App.home();
        App.waitFor(() -> Flights_FileConfix.getTokenAuthorization.length() > 0);
        home.findViewById(R.id.Flight).performClick();
        return App.next(home, Flights_CateriaView_Search.class);
    }

    /** Opens the airport search from SLOT, types WORD and picks the first airport listed. */
    static void pickAirport(Activity form, int slot, String word) {
        form.findViewById(slot).performClick();
        Flights_LocationSearch search = App.next(form, Flights_LocationSearch.class);
        // The SearchView is found by type from the window's decor view, walking its tree.
        SearchView field = find(search.getWindow().getDecorView(), SearchView.class);
        // With submit set to false, only the query text changes and the suggestions follow the
        // typed text.
        field.setQuery(word, false);
        ListView list = search.findViewById(R.id.listviewSearch);
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(search.isFinishing());
        // Running the main looper's pending tasks lets the form take in the chosen airport before
        // the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, the root itself
     * included. It returns null when no view in the tree matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A search from the form: trip type button, two airports, then the fares. */
    static Slidingmenu_Filter_Flight search(int tripType, String from, String to) {
        Flights_CateriaView_Search form = form();
        form.findViewById(tripType).performClick();
        pickAirport(form, R.id.searchlayoutselect, from);
        pickAirport(form, R.id.searchlayoutselectTo, to);
        form.findViewById(R.id.submitSearch).performClick();
        Slidingmenu_Filter_Flight results = App.next(form, Slidingmenu_Filter_Flight.class);
        // cacheStatus holds "0" while fares load, and any other value ends the wait.
        App.waitFor(() -> !Flights_Setting_Filter.cacheStatus.equals("0"));
        return results;
    }

    /** The row at POSITION of a list, as its adapter draws it (with its click listeners). */
    static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listResultsView);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void returnSearchPicksBothFlightsThenShowsTheTotal() throws Exception {
        Slidingmenu_Filter_Flight results = search(R.id.btnRoundTrip, "Suvarnabhumi", "Chiang Mai");
        // The outbound row's book button opens the return list, and the return row's own button,
        // booknowBtnS, opens the total.
        row(results, 0).findViewById(R.id.booknowBtn).performClick();
        Filght_ListReturn returns = App.next(results, Filght_ListReturn.class);
        Screens.save(returns, "flight-return-list");
        row(returns, 0).findViewById(R.id.booknowBtnS).performClick();
        Filght_Toal_Detail total = App.next(returns, Filght_Toal_Detail.class);
        Screens.save(total, "flight-return-total");
        total.findViewById(R.id.paymenyprocess).performClick();
        // The passenger step starts asynchronously after the payment button, so the test waits for
        // a queued start.
        App.waitFor(() -> org.robolectric.Shadows.shadowOf(total).peekNextStartedActivity() != null);
        Filght_Information_Booking_step1 passengers = App.next(total, Filght_Information_Booking_step1.class);
        Screens.save(passengers, "flight-passengers");
    }

    /** The filter menu's option whose text starts with NAME. */
    static android.widget.CheckBox option(Activity results, int list, String name) {
        ViewGroup options = results.findViewById(list);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Every child of the option list is cast to CheckBox, and the first whose label starts
            // with the name is returned; with no match, an AssertionError ends the test.
            android.widget.CheckBox box = (android.widget.CheckBox) options.getChildAt(i);
            if (box.getText().toString().startsWith(name)) return box;
        }
        throw new AssertionError("no option " + name);
    }

    static String flightOf(Activity results, int position) {
        return ((android.widget.TextView) row(results, position).findViewById(R.id.FlightNumber)).getText().toString();
    }

    @Test
    public void filterByAirlineAndStopsThenSortByPrice() throws Exception {
        Slidingmenu_Filter_Flight results = search(R.id.btnOneWay, "Suvarnabhumi", "Chiang Mai");
        shadowOf(results).clickMenuItem(R.id.action_filter);
        // setChecked changes the box's state and fires its checked-change listener, not its click
        // listener.
        option(results, R.id.listView_Airline, "Thai Airways").setChecked(true);
        // The sort is picked in the same menu session, so one close applies both the airline
        // filter and the price high-to-low order.
        results.findViewById(R.id.Button_Price_High_Low).performClick();
        Screens.save(results, "flight-filter-menu");
        results.findViewById(R.id.actionclose).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = results.findViewById(R.id.listResultsView);
        assertEquals(2, list.getAdapter().getCount());
        // Flight labels hold the airline, two spaces, then the flight number, and the dearer fare
        // must come first.
        assertEquals("Thai Airways  TG102", flightOf(results, 0));
        assertEquals("Thai Airways  TG110", flightOf(results, 1));
        Screens.save(results, "flight-filtered");

        shadowOf(results).clickMenuItem(R.id.action_filter);
        // The airline filter set earlier stays ticked, so non-stop narrows the two fares of that
        // airline down to one.
        option(results, R.id.listView_Stop, results.getString(R.string.flight_Non_Stop)).setChecked(true);
        results.findViewById(R.id.actionclose).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) results.findViewById(R.id.listResultsView)).getAdapter().getCount());
    }

    @Test
    public void aFareWithAStopShowsOneStop() throws Exception {
        Slidingmenu_Filter_Flight results = search(R.id.btnOneWay, "Suvarnabhumi", "Chiang Mai");
        int i = 0;
        while (!flightOf(results, i).endsWith("TG110")) i++;
        String time = ((android.widget.TextView) row(results, i).findViewById(R.id.TravelTime)).getText().toString();
        // The travel time label must end with the stop label, then " 1 ", then the word for stop.
        assertTrue(time, time.endsWith(results.getString(R.string.flight_Stop) + " 1 " + results.getString(R.string.stop)));
    }

    @Test
    public void returnFareDetailsOutboundThenReturn() throws Exception {
        Slidingmenu_Filter_Flight results = search(R.id.btnRoundTrip, "Suvarnabhumi", "Chiang Mai");
        // Row 0 is used twice: first its details button, then its book button.
        row(results, 0).findViewById(R.id.detail_flight).performClick();
        Filght_Detail_One_Flight outbound = App.next(results, Filght_Detail_One_Flight.class);
        Screens.save(outbound, "flight-detail-outbound");
        assertTrue(Screens.visibleText(outbound).contains("Bangkok Airways  PG215"));
        row(results, 0).findViewById(R.id.booknowBtn).performClick();
        Filght_ListReturn returns = App.next(results, Filght_ListReturn.class);
        row(returns, 0).findViewById(R.id.detail_flight).performClick();
        Flight_Detail_Return_Flight back = App.next(returns, Flight_Detail_Return_Flight.class);
        Screens.save(back, "flight-detail-return");
    }

    /** Picks an airport from the view SLOT inside the multi-city leg ROW. */
    static void pickLegAirport(Flights_CateriaView_Search form, int leg, int slot, String word) {
        // layoutMulti holds one child per leg, so leg 0 is the first leg, and the slot id is
        // looked up inside that leg only.
        ViewGroup legs = form.findViewById(R.id.layoutMulti);
        legs.getChildAt(leg).findViewById(slot).performClick();
        Flights_LocationSearch search = App.next(form, Flights_LocationSearch.class);
        find(search.getWindow().getDecorView(), SearchView.class).setQuery(word, false);
        ListView list = search.findViewById(R.id.listviewSearch);
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Unlike pickAirport, this does not check that the search screen is finishing after the
        // pick.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void multiCitySearchListsOneFareForAllLegs() throws Exception {
        Flights_CateriaView_Search form = form();
        form.findViewById(R.id.btnMultiCity).performClick();
        pickLegAirport(form, 0, R.id.searchlayoutFrom, "Suvarnabhumi");
        pickLegAirport(form, 0, R.id.searchlayoutTo, "Chiang Mai");
        // The second leg is given only its destination, and the search is still expected to list
        // fares.
        pickLegAirport(form, 1, R.id.searchlayoutTo, "Phuket");
        Screens.save(form, "flight-multi-form");
        form.findViewById(R.id.submitSearch).performClick();
        Slidingmenu_Filter_Flight results = App.next(form, Slidingmenu_Filter_Flight.class);
        App.waitFor(() -> !Flights_Setting_Filter.cacheStatus.equals("0"));
        Screens.save(results, "flight-multi-results");
        ListView list = results.findViewById(R.id.listResultsView);
        // Three fares must cover all the legs.
        assertEquals(3, list.getAdapter().getCount());
    }

    static String alertAfterSearch(Flights_CateriaView_Search form) {
        form.findViewById(R.id.submitSearch).performClick();
        // A rejected form must start no activity, and the latest alert dialog's message is
        // returned for comparison.
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
        return shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theFormCatchesAMissingOrRepeatedAirportAndDatesOutOfOrder() {
        Flights_CateriaView_Search form = form();
        form.findViewById(R.id.btnRoundTrip).performClick();
        // Both selected locations on the shared Flights_Global instance are cleared, so the checks
        // start with no airport chosen.
        Flights_Global.getInstance().SelectedLocation_In = null;
        Flights_Global.getInstance().SelectedLocation_Out = null;
        pickAirport(form, R.id.searchlayoutselect, "Suvarnabhumi");
        // With only the origin chosen, the form must ask for destinations.
        assertEquals(form.getString(R.string.Please_Select_Destinations), alertAfterSearch(form));
        pickAirport(form, R.id.searchlayoutselectTo, "Suvarnabhumi");
        // Choosing the origin airport as the destination too raises the same-airports alert.
        assertEquals(form.getString(R.string.flight_Same_Airports), alertAfterSearch(form));
        pickAirport(form, R.id.searchlayoutselectTo, "Chiang Mai");
        // The check-out date is set to the day before today, which must raise the dates-in-order
        // alert.
        Flights_Global.getInstance().DateCheckOut = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), -1);
        assertEquals(form.getString(R.string.flight_Dates_In_Order), alertAfterSearch(form));
    }

    @Test
    public void faresArePricedForThePassengersLessThePromotionCappedPerFare() {
        Flights_CateriaView_Search form = form();
        form.findViewById(R.id.btnOneWay).performClick();
        // One press each adds an adult and a child; the sums below expect two adults and one
        // child.
        form.findViewById(R.id.adultStepper).findViewById(R.id.incressbtn).performClick();
        form.findViewById(R.id.childStepper).findViewById(R.id.incressbtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickAirport(form, R.id.searchlayoutselect, "Suvarnabhumi");
        pickAirport(form, R.id.searchlayoutselectTo, "Chiang Mai");
        form.findViewById(R.id.submitSearch).performClick();
        App.next(form, Slidingmenu_Filter_Flight.class);
        App.waitFor(() -> !Flights_Setting_Filter.cacheStatus.equals("0"));
        java.util.List<Flights_Packages_Data.OutputBean> fares = Flights_FileConfix.getOutput_data_Packages;
        // Bangkok Airways PG215: adult 1925, child 75%; one segment, 50 off.
        assertEquals("PG215", fares.get(0).getSegments().get(0).getFlightNumber());
        // Worked example: 2 × 1925 = 3850, and 0.75 × 1925 = 1443.75, so the total is 5293.75.
        // Less the 50 promotion, that gives 5243.75.
        assertEquals(2 * 1925 + 1443.75, fares.get(0).getPrieTotal(), 0.01);
        assertEquals(2 * 1925 + 1443.75 - 50, fares.get(0).getPrieTotalDiscount(), 0.01);
        // Thai Airways TG110 through Phuket: two segments would take 100 off, capped at 80.
        assertEquals("TG110", fares.get(1).getSegments().get(0).getFlightNumber());
        assertEquals(80, fares.get(1).getDiscountTotal(), 0.01);
        // TG102 sells below its original price: the difference is shown as the airline's discount.
        assertEquals("TG102", fares.get(2).getSegments().get(0).getFlightNumber());
        // Two adults plus a child weighted 0.75 give 2.75. Times the price gap of 2450 − 2170 =
        // 280, that makes 770.
        assertEquals((2 + 0.75) * (2450 - 2170), fares.get(2).getDiscountAPi(), 0.01);
    }

    @Test
    public void theCabinClassStepperStopsAtFirst() {
        Flights_CateriaView_Search form = form();
        View stepper = form.findViewById(R.id.classStepper);
        // Four presses from the start must end on First with index 3, so a press past First
        // changes nothing.
        for (int i = 0; i < 4; i++) stepper.findViewById(R.id.incressbtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.flight_Class_First),
                ((android.widget.TextView) stepper.findViewById(R.id.displaynumber)).getText().toString());
        assertEquals(3, Flights_FileConfix.Select_flights_Class);
        // Select_flights_Class is static, so it is set back to 0 for the tests that follow.
        Flights_FileConfix.Select_flights_Class = 0;
    }

    @Test
    public void oneWaySearchListsTheFares() throws Exception {
        Flights_CateriaView_Search form = form();
        form.findViewById(R.id.btnOneWay).performClick();
        pickAirport(form, R.id.searchlayoutselect, "Suvarnabhumi");
        pickAirport(form, R.id.searchlayoutselectTo, "Chiang Mai");
        form.findViewById(R.id.submitSearch).performClick();
        Slidingmenu_Filter_Flight results = App.next(form, Slidingmenu_Filter_Flight.class);
        // This wait needs cacheStatus to be exactly "1", not just any value other than "0".
        App.waitFor(() -> Flights_Setting_Filter.cacheStatus.equals("1"));
        ListView list = results.findViewById(R.id.listResultsView);
        // The adapter can be set after the status changes, so it is polled for separately.
        App.waitFor(() -> list.getAdapter() != null);
        Screens.save(results, "flight-oneway-results");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aReturnFareKeepsTheReturnLegsSupplierAndPriceIdForTheBooking() throws Exception {
        Slidingmenu_Filter_Flight results = search(R.id.btnRoundTrip, "Suvarnabhumi", "Chiang Mai");
        row(results, 0).findViewById(R.id.booknowBtn).performClick();
        Filght_ListReturn returns = App.next(results, Filght_ListReturn.class);
        row(returns, 0).findViewById(R.id.booknowBtnS).performClick();
        Filght_Toal_Detail total = App.next(returns, Filght_Toal_Detail.class);
        total.findViewById(R.id.paymenyprocess).performClick();
        App.waitFor(() -> shadowOf(total).peekNextStartedActivity() != null);
        // The stand-in's faresDetail names each leg's supplier "standin" and its price id "SP-" and
        // the fare's key; the booking step sends both as legs[return][...].
        assertEquals("standin", Flights_FileConfix.getReturnXSupplierName);
        // The return leg's supplier name and price id are read from static fields once the booking
        // step has started. The price id must be "SP-" followed by the return search key.
        assertEquals("SP-" + Flights_FileConfix.getKeyreturnsearch, Flights_FileConfix.getReturnXSearchPriceId);
    }
}
