package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        SearchView field = find(search.getWindow().getDecorView(), SearchView.class);
        field.setQuery(word, false);
        ListView list = search.findViewById(R.id.listviewSearch);
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(search.isFinishing());
    }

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
        row(results, 0).findViewById(R.id.booknowBtn).performClick();
        Filght_ListReturn returns = App.next(results, Filght_ListReturn.class);
        Screens.save(returns, "flight-return-list");
        row(returns, 0).findViewById(R.id.booknowBtnS).performClick();
        Filght_Toal_Detail total = App.next(returns, Filght_Toal_Detail.class);
        Screens.save(total, "flight-return-total");
        total.findViewById(R.id.paymenyprocess).performClick();
        App.waitFor(() -> org.robolectric.Shadows.shadowOf(total).peekNextStartedActivity() != null);
        Filght_Information_Booking_step1 passengers = App.next(total, Filght_Information_Booking_step1.class);
        Screens.save(passengers, "flight-passengers");
    }

    @Test
    public void oneWaySearchListsTheFares() throws Exception {
        Flights_CateriaView_Search form = form();
        form.findViewById(R.id.btnOneWay).performClick();
        pickAirport(form, R.id.searchlayoutselect, "Suvarnabhumi");
        pickAirport(form, R.id.searchlayoutselectTo, "Chiang Mai");
        form.findViewById(R.id.submitSearch).performClick();
        Slidingmenu_Filter_Flight results = App.next(form, Slidingmenu_Filter_Flight.class);
        App.waitFor(() -> Flights_Setting_Filter.cacheStatus.equals("1"));
        ListView list = results.findViewById(R.id.listResultsView);
        App.waitFor(() -> list.getAdapter() != null);
        Screens.save(results, "flight-oneway-results");
        assertEquals(3, list.getAdapter().getCount());
    }
}
