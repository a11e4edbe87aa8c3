/*
 * Drives the tour screens: search by country, list, filter, detail and programme, period and
 * travellers, the contact form, review and payment channels. It checks names, sort order, prices
 * converted into the user's currency, form checks, and a failed price fetch. Helpers build on each
 * other (search, then firstPeriod, then twoAdults, then bookForm), each returning the next screen
 * through App.next or after(). Before each test, the support library's LocalBroadcastManager
 * singleton is cleared by reflection. The tests depend on the data: Japan lists the Hokkaido and
 * Osaka tours, and Thailand includes the Ayutthaya day tour.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Tour;
import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TourTest {

    /**
     * A new start of the app has a new LocalBroadcastManager; Robolectric keeps the support
     * library's one (with the receivers of screens that other tests left open) from test to test.
     */
    @Before
    public void freshBroadcasts() throws Exception {
        // The private static field's name must match the support library's; if it is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // The null target is allowed because the field is static. Clearing it makes the next
        // getInstance build a fresh manager with no receivers from earlier tests.
        instance.set(null, null);
    }

    /** The screen that FROM starts once the app's request has come back. */
    static <T extends Activity> T after(Activity from, Class<T> type) {
        // Screens that are started after a network reply are not queued right after the click, so
        // this polls until FROM has started something.
        App.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from, type);
    }

    /** Home, the tours tile, the first suggestion for KEYWORD, search. */
    static Tour_List search(String keyword) {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.imgTours).performClick();
        Tour_Search form = App.next(home, Tour_Search.class);
        form.findViewById(R.id.searchlayoutDestination).performClick();
        // The destination field opens a separate search screen, and typing the keyword into it
        // fills the suggestion list.
        Tour_listdata_search search = App.next(form, Tour_listdata_search.class);
        ((EditText) search.findViewById(R.id.inputSearch)).setText(keyword);
        ListView list = search.findViewById(R.id.listviewSearch);
        // Position 1 is clicked as the first suggestion, so the list needs at least two entries
        // before the click.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Picking a suggestion must close the search screen, which hands the choice back to the
        // form.
        assertTrue(search.isFinishing());
        form.findViewById(R.id.submit).performClick();
        return after(form, Tour_List.class);
    }

    /** The names of the tours that the list shows, in order. */
    static List<String> names(Tour_List list) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = list.findViewById(R.id.listview);
        // Only the children the ListView has laid out are read, so names() returns the visible
        // rows, not every item in the adapter.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(String.valueOf(((TextView) rows.getChildAt(i).findViewById(R.id.titleName)).getText()));
        }
        return names;
    }

    /** Japan's first tour (the Hokkaido package): its first period, two adults, to the contact form. */
    static Tour_booking_step1 bookForm() {
        Tour_period period = twoAdults();
        period.findViewById(R.id.next).performClick();
        // The contact form fetches the period's prices as it opens; in
        // aPeriodWhosePricesCannotBeFetchedSaysSoAndClosesTheContactForm that fetch fails.
        Tour_booking_step1 book = App.next(period, Tour_booking_step1.class);
        App.waitFor(() -> Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[2] != null);
        // The second adult's country of passport, as the country list hands it back.
        book.findViewById(R.id.table_Travellerdetail).findViewById(2).performClick();
        // View id 2 in the traveller table opens the country picker. getNextStartedActivity
        // removes that intent from the queue, so later checks on the form do not see it.
        Intent pick = shadowOf(book).getNextStartedActivity();
        // The id of the first entry in CountryOfPassportList is passed as a string.
        String thailand = String.valueOf(Hotel_Global.getInstance().CountryOfPassportList.get(0).get("id"));
        // receiveResult hands RESULT_OK with the "updatecountry" extra to the form, as the country
        // picker would.
        shadowOf(book).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("updatecountry", thailand));
        return book;
    }

    /** The same tour's first period, with two adults chosen. */
    static Tour_period twoAdults() {
        Tour_period period = firstPeriod();
        View adults = period.findViewById(R.id.PackageStepperSingleA);
        // Two presses of the adults stepper give two adults.
        adults.findViewById(R.id.incressbtn).performClick();
        adults.findViewById(R.id.incressbtn).performClick();
        // Idling runs the work the presses posted, so the period's counts and prices are settled
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return period;
    }

    static void collect(View v, List<EditText> out) {
        // The walk is depth-first in child order, so the fields come out in the order the form
        // lays them out, which contact() relies on.
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Types the contact (with EMAIL) and each traveller's names, in the order the form shows them;
     * a name field keeps what is typed once its first change has set its filter, so each is typed twice.
     * Fields the form hides (the single traveller's block) are left as they are, as a user leaves them.
     */
    static void contact(Activity book, String email) {
        List<EditText> fields = new ArrayList<>();
        collect(book.getWindow().getDecorView(), fields);
        // The first five fields take, in order: first name, last name, e-mail, e-mail
        // confirmation, and phone.
        String[] contact = {"Somchai", "Jaidee", email, email, "0812345678"};
        for (int i = 0; i < fields.size(); i++) {
            // Fields after the contact are chosen by hint. A "Name" field gets "Traveller" plus
            // the letter at 'a'+i, so index 8 gives "Travelleri", which the review check looks
            // for. A "Last Name" field gets a fixed surname, and any other field gets null and is
            // skipped.
            String text = i < contact.length ? contact[i] : "Name".contentEquals(fields.get(i).getHint()) ? "Traveller" + (char) ('a' + i)
                    : "Last Name".contentEquals(fields.get(i).getHint()) ? "Jaidee" : null;
            if (text == null || !fields.get(i).isShown()) continue;
            // Set twice because, as the doc comment says, the first change only sets the field's
            // filter.
            fields.get(i).setText(text);
            fields.get(i).setText(text);
        }
    }

    @Test
    public void searchListsTheCountrysToursSortsThemByPriceAndShowsADetailWithItsProgramme() throws Exception {
        Tour_List list = search("Japan");
        Screens.save(list, "tour-list");
        // This is the order in which the search returns Japan's tours.
        assertEquals(List.of("Hokkaido in winter, 6 days", "Osaka and Kyoto, 5 days"), names(list));

        list.findViewById(R.id.filter).performClick();
        Slidingmenu_Filter_Tour filter = App.next(list, Slidingmenu_Filter_Tour.class);
        // Button_Star_5_1 and then Button_St apply the filter; the expected list comes back in
        // reverse order.
        filter.findViewById(R.id.Button_Star_5_1).performClick();
        filter.findViewById(R.id.Button_St).performClick();
        Tour_List sorted = App.next(filter, Tour_List.class);
        assertEquals(List.of("Osaka and Kyoto, 5 days", "Hokkaido in winter, 6 days"), names(sorted));

        // The row with view id 1 is the second in the sorted list, the Hokkaido tour, as the
        // detail's assertion confirms.
        sorted.findViewById(1).performClick();
        Tour_Detail detail = App.next(sorted, Tour_Detail.class);
        Screens.save(detail, "tour-detail");
        assertTrue(Screens.visibleText(detail).contains("Hokkaido in winter, 6 days"));
        detail.findViewById(R.id.detail).performClick();
        Tour_description_detail tabs = App.next(detail, Tour_description_detail.class);
        // The programme tabs are built by posted work, so the looper is idled before their text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(tabs, "tour-programme");
        assertTrue(Screens.visibleText(tabs).contains("Day 2: Sapporo"));
    }

    @Test
    public void bookingTwoAdultsOfAPeriodReachesThePaymentChannels() throws Exception {
        Tour_booking_step1 book = bookForm();
        contact(book, "somchai@example.com");
        Screens.save(book, "tour-book");
        book.findViewById(R.id.Next).performClick();
        // Review opens only after the booking request has come back.
        Tour_booking_step2 review = after(book, Tour_booking_step2.class);
        Screens.save(review, "tour-review");
        assertTrue(Screens.visibleText(review).contains("Travelleri"));

        ((CheckBox) review.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        // The terms checkbox must be ticked before Next leads to the payment channels.
        review.findViewById(R.id.Next).performClick();
        Tour_ListPlayMent channels = after(review, Tour_ListPlayMent.class);
        Screens.save(channels, "tour-channels");
        ListView rows = channels.findViewById(R.id.listview);
        // The tour offers three channels. The row at position 2 starts the internet-banking
        // payment screen when its linearLayout_id view is clicked.
        assertEquals(3, rows.getAdapter().getCount());
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.linearLayout_id).performClick();
        assertEquals(Global_PaymentView_IBANKING.class.getName(),
                shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPeriodWhosePricesCannotBeFetchedSaysSoAndClosesTheContactForm() {
        Tour_period period = twoAdults();
        // the network goes down: every connection is refused
        ProxySelector before = ProxySelector.getDefault();
        // Every URI is sent through an HTTP proxy at a local address where, as the comment above
        // says, connections are refused; connectFailed does nothing.
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) { return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9))); }
            @Override public void connectFailed(URI uri, SocketAddress at, IOException e) { }
        });
        try {
            period.findViewById(R.id.next).performClick();
            Tour_booking_step1 book = App.next(period, Tour_booking_step1.class);
            // The contact form closes itself when its price request fails, so this waits for it to
            // finish and then reads the toast.
            App.waitFor(book::isFinishing);
            assertEquals(book.getString(R.string.Connection_Error), ShadowToast.getTextOfLatestToast());
        } finally {
            // The default selector is put back in finally, so later tests in the same JVM reach
            // the network even when an assertion above fails.
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void aWrongContactEmailIsCaughtBeforeBooking() {
        Tour_booking_step1 book = bookForm();
        // The address has no '@', so the form must reject it with a toast before anything is
        // started.
        contact(book, "somchai.example.com");
        book.findViewById(R.id.Next).performClick();
        // Idling lets the form's check run and its toast appear before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(book.getString(R.string.Email_is_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).peekNextStartedActivity());
    }

    /** Japan's first tour, its first period, as the tour's detail opens it. */
    static Tour_period firstPeriod() {
        Tour_List list = search("Japan");
        // The row with view id 0 is the first tour in the list as searched.
        list.findViewById(0).performClick();
        Tour_Detail detail = App.next(list, Tour_Detail.class);
        // Inside the detail's time section, view id 0 is the first period.
        detail.findViewById(R.id.time).findViewById(0).performClick();
        return App.next(detail, Tour_period.class);
    }

    @Test
    public void aPeriodWithNoTravellersChosenGoesNoFurther() {
        Tour_period period = firstPeriod();
        // With no traveller chosen, Next must show Please_select_package and start nothing.
        period.findViewById(R.id.next).performClick();
        assertEquals(period.getString(R.string.Please_select_package), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(period).peekNextStartedActivity());
    }

    @Test
    public void theFilterOfToursThatShareOneThemeOffersThatTheme() {
        // Thailand's tours all carry the one inspiration "Culture".
        Tour_List list = search("Thailand");
        list.findViewById(R.id.filter).performClick();
        Slidingmenu_Filter_Tour filter = App.next(list, Slidingmenu_Filter_Tour.class);
        assertTrue(Screens.visibleText(filter).contains("Culture"));
    }

    @Test
    public void aTravellerNameTypedALetterAtATimeIsBookedWhole() {
        Tour_booking_step1 book = bookForm();
        contact(book, "somchai@example.com");
        List<EditText> fields = new ArrayList<>();
        // Only the traveller table is walked, and hidden fields are dropped. Index 0 is then the
        // first traveller's name and index 1 the surname.
        collect(book.findViewById(R.id.table_Travellerdetail), fields);
        fields.removeIf(field -> !field.isShown());
        fields.get(0).setText("");
        // Each append is a separate change to the field. The review must show the whole name, not
        // only what the first change left.
        for (char letter : "Somsri".toCharArray()) fields.get(0).append(String.valueOf(letter));
        fields.get(1).setText("");
        for (char letter : "Thongdee".toCharArray()) fields.get(1).append(String.valueOf(letter));
        book.findViewById(R.id.Next).performClick();
        Tour_booking_step2 review = after(book, Tour_booking_step2.class);
        List<String> text = Screens.visibleText(review);
        // The visible text is the assertion message, so a failure shows what the review listed.
        assertTrue(String.valueOf(text), text.contains("Somsri") && text.contains("Thongdee"));
    }

    @Test
    public void aContactEmailWithDigitsAndAnUnderscoreReachesTheReview() {
        Tour_booking_step1 book = bookForm();
        // A local part with a digit and an underscore must pass the e-mail check and reach the
        // review unchanged.
        contact(book, "somchai_2@example.com");
        book.findViewById(R.id.Next).performClick();
        Tour_booking_step2 review = after(book, Tour_booking_step2.class);
        assertTrue(Screens.visibleText(review).contains("somchai_2@example.com"));
    }

    /** Thailand's one-day Ayutthaya tour (full board, period A 1,890 and period B 1,690 a traveller), its period PERIOD. */
    static Tour_period ayutthaya(int period) {
        Tour_List list = search("Thailand");
        // The row's view id is its position in the list, as names() reads it; the tour's name
        // picks that position.
        list.findViewById(names(list).indexOf("Ayutthaya temples by boat, one day")).performClick();
        Tour_Detail detail = App.next(list, Tour_Detail.class);
        // In the detail's list of periods, view id 0 is period A and view id 1 is period B.
        detail.findViewById(R.id.list).findViewById(period).performClick();
        Tour_period screen = App.next(detail, Tour_period.class);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theFullBoardPeriodChosenOnTheDetailIsTheOnePriced() {
        // Period B is chosen on the detail itself, and the twin price shows B's rate converted and
        // rounded to whole dollars.
        Tour_period period = ayutthaya(1);
        // Period B's 1,690 THB in the user's USD (period A's 1,890 shows as USD 53).
        assertEquals("USD 47", String.valueOf(((TextView) period.findViewById(R.id.priceTwin)).getText()));
    }

    @Test
    public void travellersChosenAfterAPeriodIsPickedInTheListArePricedForThatPeriod() {
        Tour_period period = ayutthaya(0);
        ((Spinner) period.findViewById(R.id.spinnerDate)).setSelection(1);
        // The spinner moves from period A to period B, and idling lets its selection listener run
        // before a traveller is added.
        shadowOf(Looper.getMainLooper()).idle();
        period.findViewById(R.id.StepperTwin).findViewById(R.id.incressbtn).performClick();
        // The traveller is added after the change, so the price must come from period B.
        shadowOf(Looper.getMainLooper()).idle();
        // One traveller at period B's 1,690 THB, in the user's USD.
        assertEquals("USD 47", String.valueOf(((TextView) period.findViewById(R.id.priceTwin)).getText()));
    }

    @Test
    public void travellersChosenBeforeThePeriodIsChangedAreNotBooked() {
        // The traveller is added under period A, and then the period changes to B.
        Tour_period period = ayutthaya(0);
        period.findViewById(R.id.StepperTwin).findViewById(R.id.incressbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) period.findViewById(R.id.spinnerDate)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        period.findViewById(R.id.next).performClick();
        // Changing the period drops the traveller chosen before it, so Next must refuse as if none
        // were chosen.
        assertEquals(period.getString(R.string.Please_select_package), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(period).peekNextStartedActivity());
    }

    @Test
    public void theFilterPriceRangeReachesTheDearestTour() {
        // Japan lists the Hokkaido tour (up to 45,900 THB) first and the Osaka tour (up to 35,900
        // THB, USD 1,003) last.
        Tour_List list = search("Japan");
        // The filter's price slider takes its bounds from the listed tours.
        list.findViewById(R.id.filter).performClick();
        Slidingmenu_Filter_Tour filter = App.next(list, Slidingmenu_Filter_Tour.class);
        // The maximum must come from the dearest tour (Hokkaido, 45,900 THB, shown as USD 1,282),
        // not from the last-listed Osaka tour's USD 1,003.
        assertEquals("USD 1,282", String.valueOf(((TextView) filter.findViewById(R.id.maxValuedistance)).getText()));
    }
}
