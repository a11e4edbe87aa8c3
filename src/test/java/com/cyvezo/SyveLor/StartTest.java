/*
 * Checks the first-run setup screen, MainSettingPage, and where later launches go. App.launch()
 * opens the setup, and the local choose() confirms a choice from a list dialog. The Click view
 * then continues through SplashScreen to the home. Once the SettingMain preferences hold a
 * languageSet value, a further launch finishes the setup at once and starts SplashScreen.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.cyvezo.SyveLor.testsupport.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void skippingTheFirstRunSetupReachesTheHomeInEnglishAndUsd() {
        MainActivityManuHome home = App.home();

        // Without any setup, the defaults are the en locale and USD.
        assertEquals("en", Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
        assertEquals("USD", Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency);
        assertTrue(home.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void theLanguageAndCurrencyChosenOnTheFirstRunHoldAfterTheStart() {
        MainSettingPage setup = App.launch();
        ListView rows = setup.findViewById(R.id.listResultsView);
        choose(setup, rows, 0, 3);   // Language: Thai
        choose(setup, rows, 1, 6);   // Currency: THB
        setup.findViewById(R.id.Click).performClick();
        App.next(App.next(setup, SplashScreen.class), MainActivityManuHome.class);

        assertEquals("th", Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
        // The choices are also held in Hotel_Global's maps under Currency and Key, with the
        // language key in upper case.
        assertEquals("THB", Hotel_Global.getInstance().myCurrency.get("Currency"));
        assertEquals("TH", Hotel_Global.getInstance().myLnag.get("Key"));
    }

    private static void choose(MainSettingPage setup, ListView rows, int row, int item) {
        // The clicked row view is passed as null; only the position and id are given.
        rows.performItemClick(null, row, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the OK press run before the next row is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLaterStartGoesStraightToSplashScreen() {
        App.launch();
        SharedPreferences setting = App.boot().getSharedPreferences("SettingMain", Context.MODE_PRIVATE);
        // The empty-string default means a missing entry fails the check just as an empty one
        // does.
        assertTrue(setting.getString("languageSet", "").length() > 0);

        MainSettingPage again = App.launch();
        // The second launch finishes at once, and its next started intent names SplashScreen.
        assertTrue(again.isFinishing());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSetupOpensAgainAfterALanguageChangeAndBack() {
        MainSettingPage setup = App.launch();
        ListView rows = setup.findViewById(R.id.listResultsView);
        choose(setup, rows, 0, 3);   // Language: Thai
        // Language is chosen twice, the second time replacing Thai with Japanese, and back leaves
        // the setup without pressing Click.
        choose(setup, rows, 0, 1);   // and then Japanese
        setup.onBackPressed();

        MainSettingPage again = App.launch();
        assertFalse(again.isFinishing());
        // The reopened setup stays open, and its list shows two rows.
        assertEquals(2, ((ListView) again.findViewById(R.id.listResultsView)).getAdapter().getCount());
    }
}
