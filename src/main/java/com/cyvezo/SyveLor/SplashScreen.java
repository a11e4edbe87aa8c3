/*
 * Runs once at launch without user input. Each stored preference map is loaded, and a missing one
 * is replaced by a default from the Hotel_Global lists and saved, so the next launch finds it. The
 * chosen maps are then copied into Hotel_Global and into the static fields of
 * Hotel_FileConfix_GetHotelsAvailable that other screens read. The database row is created only
 * when the table is empty. After that the locale is applied and the home activity opened, and
 * finish removes the splash so back does not return to it.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Map;

/**
 * Loads what the app reads once it has started: the language, currency and distance chosen on
 * MainSettingPage or SettingView (the Hotel_Preference maps), the saved row of
 * DatabaseSetLanguageCurrencyHelper and the login state, then opens MainActivityManuHome.
 * SettingView, News_Promotion and News_Inbox restart the app through here.
 */
public class SplashScreen extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Hotel_Global globalvariable = Hotel_Global.getInstance();
        Hotel_Preference prefs = new Hotel_Preference();
        Context context = getApplicationContext();

        // A skipped setup leaves no stored maps: the first language and the currency at index 7
        // (USD), as MainSettingPage uses.
        Map<String, Object> lang = prefs.loadDataHashMap(context, "Languge");
        if (lang == null) {
            lang = globalvariable.ListLanguages.get(0);
            // Saved at once, so from the next launch on the default is read back like a user's
            // choice.
            prefs.saveDataHashMap(context, lang, "Languge");
        }
        Map<String, Object> currency = prefs.loadDataHashMap(context, "Currency");
        if (currency == null) {
            currency = globalvariable.ListCurreny.get(7);
            prefs.saveDataHashMap(context, currency, "Currency");
        }
        // Set only after both defaults are filled in, so Hotel_Global never receives a null map
        // here.
        globalvariable.myLnag = lang;
        globalvariable.myCurrency = currency;

        Map<String, Object> distance = prefs.loadDataHashMap(context, "Distance");
        if (distance == null) {
            distance = globalvariable.ListDistnace.get(0);
            prefs.saveDataHashMap(context, distance, "Distance");
        }
        // Distance follows the same load-or-default-and-save pattern, with the first entry of
        // ListDistnace as the default.
        globalvariable.myDistance = distance;
        Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = lang.get("Locale").toString();
        Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency = currency.get("Currency").toString();

        // The settings row that SettingView and MainSettingPage update as row "1".
        DatabaseSetLanguageCurrencyHelper myDb = new DatabaseSetLanguageCurrencyHelper(this);
        Cursor res = myDb.getAllData();
        // Only an empty table gets a row; an existing row keeps its values, which the settings
        // screens update.
        if (res.getCount() == 0) {
            // Every language map must carry Locale, ID, Name and Key, and every currency map ID,
            // Currency, Name and Sign, since each is read with toString and no check.
            myDb.insertData(lang.get("Locale").toString(), currency.get("ID").toString(),
                    currency.get("Currency").toString(), currency.get("Name").toString(),
                    currency.get("Sign").toString(), lang.get("ID").toString(),
                    lang.get("Name").toString(), lang.get("Key").toString());
        }
        // Closed as soon as the count is known, since no column is read.
        res.close();
        // Lang takes the same locale; TicketDetail's lang() falls back to en only when it is
        // empty.
        Hotel_FileConfix_GetHotelsAvailable.Lang = Hotel_FileConfix_GetHotelsAvailable.SelectedLocale;
        // Called before startActivity, so the locale is already set when the home screen is
        // created.
        LocaleHelper.setLocale(this, Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);

        Boolean login = prefs.loadDataBoolean(context, "StatusLogin");
        // A missing value counts as logged out; the null check also avoids unboxing a null
        // Boolean.
        globalvariable.StatusLogin = login != null && login;

        startActivity(new Intent(this, MainActivityManuHome.class));
        finish();
    }
}
