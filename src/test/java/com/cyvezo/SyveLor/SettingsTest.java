/*
 * Drives the settings tab from a booted app: its list dialogs, the restart they cause, the
 * contact, privacy and terms screens, and the no-internet screen. openSettings() reaches
 * SettingView from the home's tab. choose() taps a list row, picks a dialog item, confirms it and
 * returns whichever SettingView is current afterwards, because a language or currency change
 * finishes the screen and starts a new one. After a change, back leads through SplashScreen to the
 * home. The chosen values are then read from static fields of Hotel_FileConfix_GetHotelsAvailable
 * and from Hotel_Global.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings tab from the program's start: language, currency and distance, the restart with
 * them; contact us (customer and partner tabs), the privacy and terms pages; the offline screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    @org.junit.Before
    public void host() throws Exception {
        // App.boot() runs before every test method.
        App.boot();
    }

    @Test
    public void changeLanguageCurrencyAndDistanceThenRestart() throws Exception {
        SettingView settings = openSettings();
        settings = choose(settings, 1, 3);  // Language: th
        settings = choose(settings, 0, 6);  // Currency: THB
        // The return value is dropped, so the SettingView held in settings stays the one started
        // by the currency change.
        choose(settings, 2, 1);              // Distance: the second unit (the screen stays)
        Screens.save(settings, "settings-changed");
        assertTrue(Screens.visibleText(settings).toString(),
                Screens.visibleText(settings).contains(settings.getString(R.string.THB)));

        // Back after a change starts SplashScreen instead of going straight home, and the home is
        // reached from there.
        settings.onBackPressed();
        SplashScreen splash = App.next(settings, SplashScreen.class);
        MainActivityManuHome home = App.next(splash, MainActivityManuHome.class);
        // After the restart, the locale and currency are the codes picked above. The distance is
        // entry 1 of ListDistnace, matching item 1 of the distance dialog.
        assertEquals("th", Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
        assertEquals("THB", Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency);
        assertEquals(Hotel_Global.getInstance().ListDistnace.get(1), Hotel_Global.getInstance().myDistance);
        assertTrue(home.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void backWithoutAChangeGoesHomeWithoutARestart() {
        SettingView settings = openSettings();
        // With nothing chosen, back starts MainActivityManuHome directly, without SplashScreen in
        // between.
        settings.onBackPressed();
        App.next(settings, MainActivityManuHome.class);
    }

    @Test
    public void contactUsCustomerAndPartnerTabs() throws Exception {
        SettingView settings = openSettings();
        settings.findViewById(R.id.contactRow).performClick();
        Contact_tap contact = App.next(settings, Contact_tap.class);
        AccountTest.idle();
        Screens.save(contact, "settings-contact");
        assertTrue(Screens.visibleText(contact).contains(contact.getString(R.string.account_messenger)));

        contact.findViewById(R.id.policy).performClick();
        // getNextStartedActivity takes the intent off the queue. Its data string is compared with
        // the contact page address.
        Intent page = shadowOf(contact).getNextStartedActivity();
        assertEquals("https://www.hotelportal.example/contact-us", page.getDataString());

        // Selecting navigation item 1 of the action bar moves the pager to page 1, where the
        // partner registration text shows.
        contact.getActionBar().setSelectedNavigationItem(1);
        AccountTest.idle();
        assertTrue(Screens.visibleText(contact).contains(contact.getString(R.string.Accommodation_Registration)));
        assertEquals(1, ((android.support.v4.view.ViewPager) contact.findViewById(R.id.pager)).getCurrentItem());
        Screens.save(contact, "settings-contact-partner");
    }

    @Test
    public void privacyAndTermsPages() throws Exception {
        SettingView settings = openSettings();
        settings.findViewById(R.id.policy).performClick();
        Hotel_Description_View privacy = App.next(settings, Hotel_Description_View.class);
        Screens.save(privacy, "settings-privacy");
        assertEquals("policy", privacy.getIntent().getStringExtra("tag"));
        assertTrue(privacy.getIntent().getStringExtra("html").contains(settings.getString(R.string.Policy_Text)));

        // The second click comes from the same settings screen, so App.next is given that screen
        // again to build the terms page.
        settings.findViewById(R.id.condition).performClick();
        Hotel_Description_View terms = App.next(settings, Hotel_Description_View.class);
        assertEquals(settings.getString(R.string.Term_and_Condition), terms.getIntent().getStringExtra("title"));
    }

    @Test
    public void offlineADealOpensNoInternetWhichClosesOnceOnlineAgain() {
        MainActivityManuHome home = App.home();
        App.waitFor(() -> home.getWindow().getDecorView().findViewWithTag("hotel") != null);
        // The current network info is kept so it can be put back later. A null active network is
        // what makes the device offline here.
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) home.getSystemService(CONNECTIVITY);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        home.getWindow().getDecorView().findViewWithTag("hotel").performClick();
        No_internet offline = App.next(home, No_internet.class);

        offline.findViewById(R.id.refresh).performClick();
        // Pressing refresh while still offline leaves the offline screen open.
        assertTrue("still offline: the screen stays", !offline.isFinishing());
        shadowOf(net).setActiveNetworkInfo(online);
        AccountTest.idle();
        // After the network is restored, the main looper runs one second of delayed work. By then
        // the offline screen is finishing without another press.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(offline.isFinishing());
    }

    private static final String CONNECTIVITY = android.content.Context.CONNECTIVITY_SERVICE;

    private static SettingView openSettings() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.tab_settings).performClick();
        return App.next(home, SettingView.class);
    }

    /**
     * Taps row ROW of the settings list, picks ITEM in its dialog and presses OK. A language or
     * currency change restarts the screen: the new one is returned.
     */
    private static SettingView choose(SettingView settings, int row, int item) {
        ListView list = settings.findViewById(R.id.listResultsView);
        // getChildAt counts from the first visible row, so child ROW is position ROW only while
        // the list is scrolled to the top.
        list.performItemClick(list.getChildAt(row), row, row);
        AlertDialog dialog = AccountTest.dialogOf(settings);
        shadowOf(dialog).clickOnItem(item);
        AccountTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
        // A finishing screen means the choice restarted it, so the new SettingView is built and
        // returned; otherwise the same one is.
        return settings.isFinishing() ? App.next(settings, SettingView.class) : settings;
    }
}
