package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvezo.SyveLor.testsupport.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void skippingTheFirstRunSetupReachesTheHomeInEnglishAndUsd() {
        MainActivityManuHome home = App.home();

        assertEquals("en", Hotel_FileConfix_GetHotelsAvailable.Languagestest);
        assertEquals("USD", Hotel_FileConfix_GetHotelsAvailable.Currencytest);
        assertTrue(home.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void aLaterStartGoesStraightToSplashScreen() {
        App.launch();
        SharedPreferences setting = App.boot().getSharedPreferences("SettingMain", Context.MODE_PRIVATE);
        assertTrue(setting.getString("languageSet", "").length() > 0);

        MainSettingPage again = App.launch();
        assertTrue(again.isFinishing());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
    }
}
