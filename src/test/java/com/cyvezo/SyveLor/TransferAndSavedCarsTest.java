/*
 * Robolectric tests of the transfer place picker opened from the home, and of the car results'
 * side menu. The picker is checked for what it lists before anything is typed, after a choice,
 * with a replaced token, and when the word changes while a request is pending. Each transfer test
 * first waits for Flights_FileConfix.getTokenAuthorization to be filled, since the searches depend
 * on it. The car test reuses CarSearchTest.searchFromHome to reach the results.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.CarSearchTest.searchFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Cars;
import com.cyvezo.SyveLor.Transfer.Transfer_Global;
import com.cyvezo.SyveLor.Transfer.Transfer_LocationSearch;
import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** A transfer place from the home, and the favourites and recently viewed from the car results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferAndSavedCarsTest {

    @Test
    public void aTransferPlaceIsFoundChosenAndThenOfferedAsRecent() throws Exception {
        MainActivityManuHome home = App.home();
        // The token must be filled before the transfer search runs.
        App.waitFor(() -> !Flights_FileConfix.getTokenAuthorization.isEmpty());
        home.findViewById(R.id.Transfer).performClick();
        Transfer_LocationSearch search = App.next(home, Transfer_LocationSearch.class);
        // Before any choice, the picker shows the no-recent message.
        assertTrue(Screens.visibleText(search).contains(search.getString(R.string.No_recently_viewed)));

        ((EditText) search.findViewById(R.id.inputSearch)).setText("Bangkok");
        ListView list = search.findViewById(R.id.listviewSearch);
        // Results arrive later; the wait ends once more than one row exists, and then exactly
        // three are expected.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(3, list.getAdapter().getCount());
        Screens.save(search, "transfer-places");
        // Row 1 is the place picked; choosing it closes the picker and stores it in
        // Transfer_Global.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(search.isFinishing());
        assertEquals("BKK", Transfer_Global.getInstance().SelectedLocation_In.getString("id"));

        // The place chosen is kept, and the next search offers it before anything is typed.
        home.findViewById(R.id.Transfer).performClick();
        // Without any typing, the reopened picker lists two rows, one of them the place chosen
        // before.
        Transfer_LocationSearch again = App.next(home, Transfer_LocationSearch.class);
        ListView recent = again.findViewById(R.id.listviewSearch);
        assertEquals(2, recent.getAdapter().getCount());
        assertTrue(Screens.visibleText(again).toString(),
                Screens.visibleText(again).contains("Bangkok Suvarnabhumi Airport (BKK)"));
    }

    @Test
    public void theResultsMenuOpensTheFavouritesAndTheRecentlyViewed() {
        Slidingmenu_Filter_Cars results = searchFromHome("Phuket Int");
        // The filter menu item opens the side menu, and a second of looper time lets its delayed
        // work run before its links are clicked.
        shadowOf(results).clickMenuItem(R.id.action_filter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        results.findViewById(R.id.TextView_Favorites).performClick();
        Cars_FavroitesActivity favourites = App.next(results, Cars_FavroitesActivity.class);
        // No favourite has been saved yet, so the empty-bookmark message shows.
        assertTrue(Screens.visibleText(favourites).contains(favourites.getString(R.string.Empty_Bookmark)));

        results.findViewById(R.id.TextView_Recently_viewed).performClick();
        Cars_RecentViewActivity recent = App.next(results, Cars_RecentViewActivity.class);
        // Nothing has been viewed yet, so the no-recent message shows.
        assertTrue(Screens.visibleText(recent).contains(recent.getString(R.string.No_recently_viewed)));
    }

    @Test
    public void aTransferSearchWithAnExpiredTokenShowsNoResults() {
        MainActivityManuHome home = App.home();
        App.waitFor(() -> !Flights_FileConfix.getTokenAuthorization.isEmpty());
        // With the token replaced, the search must end in the no-results message rather than a
        // list.
        Flights_FileConfix.getTokenAuthorization = "expired";
        home.findViewById(R.id.Transfer).performClick();
        Transfer_LocationSearch search = App.next(home, Transfer_LocationSearch.class);
        ((EditText) search.findViewById(R.id.inputSearch)).setText("Bangkok");
        String none = search.getString(R.string.No_results_from_your_search_Please_try_again);
        // The wait passes only once that message is visible.
        App.waitFor(() -> Screens.visibleText(search).contains(none));
    }

    @Test
    public void aSearchAnsweredAfterTheWordIsShortenedKeepsTheRecentList() {
        MainActivityManuHome home = App.home();
        App.waitFor(() -> !Flights_FileConfix.getTokenAuthorization.isEmpty());
        home.findViewById(R.id.Transfer).performClick();
        Transfer_LocationSearch search = App.next(home, Transfer_LocationSearch.class);
        EditText input = search.findViewById(R.id.inputSearch);
        input.setText("Bangkok");
        // Half a second of looper time lets the Bangkok search start before the word is shortened
        // to Ba.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        input.setText("Ba");
        // Two seconds of wall-clock time leave room for the Bangkok answer to arrive late.
        long answered = System.currentTimeMillis() + 2000;
        App.waitFor(() -> System.currentTimeMillis() > answered);
        // The late answer for the longer word must not set an adapter on the list.
        assertNull(((ListView) search.findViewById(R.id.listviewSearch)).getAdapter());
    }
}
