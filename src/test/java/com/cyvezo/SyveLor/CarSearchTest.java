/*
 * Builds the route from the home to the car results list and checks what it shows. searchFrom
 * waits for the shared authorization token, opens the car form, and has pickPlace choose a pick-up
 * place in Cars_LocationSearch. pickPlace expects that screen to finish itself on selection.
 * searchFrom then presses Search and waits until the results activity exists and its list has an
 * adapter. The first test reads the cars straight from the static JSON array in
 * Cars_FileConfix_GetCarsAvailable. The second checks that a search with no place only raises an
 * alert.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Cars;
import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Searching cars from the home: places from the suggestions, dates and times, the results list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSearchTest {

    /** Home, the car entry, the pick-up place typed and chosen, Search: the results screen. */
    static Slidingmenu_Filter_Cars searchFromHome(String place) {
        return searchFrom(App.home(), place);
    }

    /** The same from HOME, a home already shown. */
    static Slidingmenu_Filter_Cars searchFrom(MainActivityManuHome home, String place) {
        // The flow is driven only once Flights_FileConfix.getTokenAuthorization has become
        // non-empty.
        App.waitFor(() -> !Flights_FileConfix.getTokenAuthorization.isEmpty());
        home.findViewById(R.id.Car).performClick();
        Cars_CateriaView form = App.next(home, Cars_CateriaView.class);
        pickPlace(form, R.id.searchlayoutselect, place);
        form.findViewById(R.id.submitSearch).performClick();
        // The results screen starts asynchronously after Search, so the test waits for a queued
        // start before App.next.
        App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Slidingmenu_Filter_Cars results = App.next(form, Slidingmenu_Filter_Cars.class);
        // resultList is looked up on each poll, because the list view or its adapter may not exist
        // yet.
        App.waitFor(() -> resultList(results) != null && resultList(results).getAdapter() != null);
        return results;
    }

    /** Opens the place search from ROW of the form, types TEXT and picks the first suggestion. */
    static void pickPlace(Activity form, int row, String text) {
        form.findViewById(row).performClick();
        Cars_LocationSearch search = App.next(form, Cars_LocationSearch.class);
        ((EditText) search.findViewById(R.id.inputSearch)).setText(text);
        ListView list = search.findViewById(R.id.listviewSearch);
        // Position 1 is the row clicked below, so at least two rows must be listed before the
        // click.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Choosing a suggestion must close the search screen and return to the form.
        assertTrue(search.isFinishing());
        App.waitFor(() -> true);
    }

    static ListView resultList(Activity results) {
        return results.findViewById(R.id.listResultsView);
    }

    @Test
    public void aSearchFromTheHomeListsTheCarsAtThePickUpPlaceCheapestFirst() throws Exception {
        Slidingmenu_Filter_Cars results = searchFromHome("Phuket Int");
        Screens.save(results, "cars-results");

        ListView list = resultList(results);
        assertEquals(5, list.getAdapter().getCount());
        double previous = 0;
        // The loop walks the raw JSON array rather than the list rows. Every car must be picked up
        // at HKT, and price_today may never fall. previous starts at 0, so prices of 20, 25, 25
        // pass, while 25 then 20 fails.
        for (int i = 0; i < Cars_FileConfix_GetCarsAvailable.jsonarray.length(); i++) {
            JSONObject car = Cars_FileConfix_GetCarsAvailable.jsonarray.getJSONObject(i);
            assertEquals("HKT", car.getJSONObject("route_pickup").getString("location_id"));
            assertTrue(car.getDouble("price_today") >= previous);
            previous = car.getDouble("price_today");
        }
        assertTrue(Screens.visibleText(results).toString(), Screens.visibleText(results).contains("Toyota Yaris"));
    }

    @Test
    public void searchingWithoutAPickUpPlaceAsksForOneAndOpensNoResults() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.Car).performClick();
        Cars_CateriaView form = App.next(home, Cars_CateriaView.class);
        // Search is pressed before any pick-up place is chosen.
        form.findViewById(R.id.submitSearch).performClick();
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(form.getString(R.string.please_choose_pickup),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No activity may have been started, so the alert is the only outcome.
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
    }
}
