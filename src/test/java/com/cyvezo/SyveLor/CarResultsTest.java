/*
 * Drives the car results screen through Robolectric. Each test reaches the results with
 * CarSearchTest's search from the home. It then opens the filter menu from the action bar, presses
 * a sort button or class checkbox, and closes the menu to rebuild the list, reading car names from
 * rows the adapter draws. The helpers must run in the order openMenu, change, applyMenu, because
 * the menu slides on the main looper and the list only changes on the close button. The last test
 * first opens a hotel, so the car menu's recently viewed screen has a row to open.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.CarSearchTest.resultList;
import static com.cyvezo.SyveLor.CarSearchTest.searchFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Cars;
import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The results: sorting, the filters, and a car's details with its rental terms. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarResultsTest {

    /** The car name in row I of the results list. */
    static String carName(ListView list, int i) {
        // Passing null as the recycled view makes the adapter inflate a new row, so the name read
        // comes from the adapter's current data at index i even if the ListView has not laid that
        // row out.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.Carsname_title)).getText().toString();
    }

    /** Opens the car of row I of the results: its details screen. */
    static Cars_DetailDescription openCar(Slidingmenu_Filter_Cars results, int i) {
        ListView list = resultList(results);
        // The click goes to the button inside a row the adapter builds, so the row's own click
        // listener runs; App.next then hands back the activity that listener started.
        list.getAdapter().getView(i, null, list).findViewById(R.id.submitSearch).performClick();
        return App.next(results, Cars_DetailDescription.class);
    }

    /** Refreshes the list after a change in the filter menu, as its OK button does. */
    private static ListView applyMenu(Slidingmenu_Filter_Cars results) {
        // The menu's close button is where the chosen sort and filters are applied, so the list
        // must be fetched again only after this click and the slide-out.
        results.findViewById(R.id.actionclose).performClick();
        settle();
        return resultList(results);
    }

    /** Opens the filter menu from the action bar and lets it slide in. */
    private static void openMenu(Slidingmenu_Filter_Cars results) {
        shadowOf(results).clickMenuItem(R.id.action_filter);
        settle();
    }

    /** Runs the main looper for a second: the menu's slide is over. */
    private static void settle() {
        // idleFor advances the paused main looper's clock by one second and runs every task due by
        // then, including the steps of the slide animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void sortingAndFilteringChangeTheResultsList() {
        Slidingmenu_Filter_Cars results = searchFromHome("Phuket Int");
        openMenu(results);
        results.findViewById(R.id.Button_Price_High_Low).performClick();
        // After a price high-to-low sort, the dearest car must be first and the cheapest last, at
        // index count - 1.
        ListView list = applyMenu(results);
        assertEquals("Toyota Fortuner", carName(list, 0));
        assertEquals("Toyota Yaris", carName(list, list.getAdapter().getCount() - 1));

        openMenu(results);
        results.findViewById(R.id.Button_Name_A_Z).performClick();
        list = applyMenu(results);
        assertEquals("Honda City", carName(list, 0));

        // Class: the Compact box; Transmission then narrows nothing further for a manual car.
        openMenu(results);
        // The class section is expected to hold five rows. The loop keeps the last box whose label
        // starts with Compact, and if none matches, compact stays null and the click below fails
        // the test.
        LinearLayout classes = results.findViewById(R.id.listView_Classs);
        assertEquals(5, classes.getChildCount());
        CheckBox compact = null;
        for (int i = 0; i < classes.getChildCount(); i++) {
            CheckBox box = classes.getChildAt(i).findViewById(R.id.checkBox1);
            if (box.getText().toString().startsWith("Compact")) compact = box;
        }
        compact.performClick();
        list = applyMenu(results);
        // Only one car is left once the Compact class box is ticked.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Honda City", carName(list, 0));
    }

    @Test
    public void aCarOpensItsDetailsAndItsRentalTerms() throws Exception {
        Slidingmenu_Filter_Cars results = searchFromHome("Phuket Int");
        Cars_DetailDescription details = openCar(results, 0);
        // The details load after the screen opens, so the test polls until the loading view is
        // GONE before reading the name.
        App.waitFor(() -> details.findViewById(R.id.loadingProcess).getVisibility() == View.GONE);
        assertEquals("Toyota Yaris", ((TextView) details.findViewById(R.id.Carsname_title)).getText().toString());
        Screens.save(details, "cars-details");

        details.findViewById(R.id.buttonTerms).performClick();
        // The terms screen is started later than the click, so the test waits for a queued start
        // before App.next takes it.
        App.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Cars_Terms_and_Conditions terms = App.next(details, Cars_Terms_and_Conditions.class);
        Screens.save(terms, "cars-terms");
        String text = Screens.visibleText(terms).toString();
        // Passing the whole visible text as the message shows the screen's text if the check
        // fails.
        assertTrue(text, text.contains("Toyota Yaris"));
        assertTrue(text, text.contains("A deposit of USD 150.00 is held"));
    }

    @Test
    public void aHotelViewedBeforeOpensFromTheCarResultsRecentlyViewed() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.imgHotel).performClick();
        Hotel_CateriaViewV2 search = App.next(home, Hotel_CateriaViewV2.class);
        HotelSteps.chooseDestination(search, "Bangkok", "Bangkok, Thailand");
        // Opening the hotel's details and finishing it must leave it in the recently viewed list,
        // since the rest of the test opens it from there.
        HotelSteps.openHotel(HotelSteps.results(search), "Sukhumvit City Inn").finish();

        // The same home instance is reused, so the car search starts from the screen where the
        // hotel step began.
        Slidingmenu_Filter_Cars results = CarSearchTest.searchFrom(home, "Phuket Int");
        openMenu(results);
        results.findViewById(R.id.TextView_Recently_viewed).performClick();
        Cars_RecentViewActivity recent = App.next(results, Cars_RecentViewActivity.class);
        HotelSteps.clickRow(recent.findViewById(R.id.listViewDisplay), "Sukhumvit City Inn");
        Hotel_DetailDescription hotel = App.next(recent, Hotel_DetailDescription.class);
        assertEquals("Sukhumvit City Inn", ((TextView) hotel.findViewById(R.id.hotelnameText)).getText().toString());
    }
}
