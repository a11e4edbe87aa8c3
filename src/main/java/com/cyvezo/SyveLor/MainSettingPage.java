/*
 * Runs the first-launch setup screen where the user picks the app's language and currency before
 * the splash screen starts. onCreate checks three keys in the "SettingMain" preferences and skips
 * straight to SplashScreen when all are non-empty. Otherwise it animates the layout, loads
 * defaults for currency, language and distance into the Hotel_Global singleton via
 * Hotel_Preference, writes them back to "SettingMain", and shows a two-row list. Each row opens a
 * single-choice dialog whose OK button saves the pick to preferences, the singleton, static fields
 * on Hotel_FileConfix_GetHotelsAvailable and a SQLite row. The back button clears the three keys
 * so the page shows again.
 */
package com.cyvezo.SyveLor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ActionBar.TabListener and OnCancelListener methods are all empty; this activity is
 * registered as the cancel listener for the progress HUD in hudLoad.
 */
public class MainSettingPage extends Activity  implements ActionBar.TabListener, DialogInterface.OnCancelListener {

    /**
     * Right-hand texts of the two list rows, filled by updateDataList in the same order as
     * listTitle.
     */
    private String[] descText;
    private int[] Image_DetailAll;

    TextView settings;

    Button Click;
    private ProgressHUD mProgressHUD;
    private ListView listResultsView ,listResultsViewLan;
    private String[] listTitle;
    private ArrayList<Object> listCurenncy = new ArrayList<Object>();
    private ArrayList<Object> listLanguage = new ArrayList<Object>();
    private ArrayList<Object> listDistance = new ArrayList<Object>();

    TextView skipText;
    /**
     * Index chosen in the open dialog; preset from the current selection when a row is tapped,
     * then overwritten by each radio tap.
     */
    private int postion_s = 0;
    /**
     * Tags passed to dialogShow so its OK handler knows which list the index in postion_s refers
     * to; TAG_DISTANCE is not passed to dialogShow here.
     */
    private int TAG_CURRENCY = 0,TAG_LANGUAGE=1, TAG_DISTANCE = 2;
    private ImageView imageView;
    GlideDrawableImageViewTarget imageViewTarget;
    String lang;
    /**
     * These string fields mirror the columns of the language/currency table, in the order
     * insertData and updateData take them.
     */
    public String language ;
    public String CurrencyID ;
    public String Currency ;
    public String CurrencyName ;
    public String CurrencySign ;
    public String LangID ;
    public String LangName ;
    public String LangKey ;

    /**
     * Currency and language maps rebuilt from the database by viewAllData; they replace the
     * singleton's values in checkCurencyProfiles and checkLanguage only once Start is "1".
     */
    public  Map<String, Object> cur ;
    public  Map<String, Object> langMap ;
    /**
     * Becomes true once the user confirms a choice in either dialog; skipText then goes straight
     * on instead of applying defaults.
     */
    private boolean statusChoose = false;
    private Hotel_Global globalvariable;
    private Hotel_Preference prefs;
    DatabaseSetLanguageCurrencyHelper myDb;
    /**
     * Static so the static getListCurrecyList can read it; updateDataList must fill it first, and
     * its eight labels must line up by index with ListCurreny.
     */
    private static String[] NameCurrencyS;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this activity come from the context LocaleHelper returns, with "en" passed
        // in.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(
                "SettingMain", Context.MODE_PRIVATE);
        String languageSet = sharedPref.getString("languageSet", "");
        String currencySet = sharedPref.getString("currencySet", "");
        String distanceSet = sharedPref.getString("distanceSet", "");
        // All three keys must be non-empty to skip setup; onCreate writes them itself below, so
        // after one visit the page is skipped unless onBackPressed has cleared them.
        if (!languageSet.equals("") && !currencySet.equals("") && !distanceSet.equals("")) {
            Intent inStart = new Intent(this, SplashScreen.class);
            startActivity(inStart);
            finish();
        } else {

            setContentView(R.layout.activity_main_setting_page);
            myDb = new DatabaseSetLanguageCurrencyHelper(this);

            globalvariable = Hotel_Global.getInstance();
            prefs = new Hotel_Preference();
            skipText = (TextView) findViewById(R.id.skipText);

            settings = (TextView) findViewById(R.id.settings);

            imageView = (ImageView) findViewById(R.id.spinnerImageView);
            imageViewTarget = new GlideDrawableImageViewTarget(imageView);
            listResultsView = (ListView) findViewById(R.id.listResultsView);
            Click = (Button) findViewById(R.id.Click);

            Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(
                            "SettingMain", Context.MODE_PRIVATE);

                    Intent inStart = new Intent(MainSettingPage.this, SplashScreen.class);
                    startActivity(inStart);
                    // Dropping the listener stops a second tap from starting another SplashScreen
                    // before finish takes effect.
                    v.setOnClickListener(null);
                    finish();
                }
            });
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusChoose) {
                        Intent inStart = new Intent(MainSettingPage.this, SplashScreen.class);
                        startActivity(inStart);
                        v.setOnClickListener(null);
                        finish();
                    } else {
                        // Nothing chosen: fall back to English, USD and kilometers
                        Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = "en";
                        Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency = "USD";

                        // Double-brace initialisation makes an anonymous HashMap subclass; the
                        // keys match those other distance maps are read by, such as "Name" in
                        // updateDataList.
                        HashMap<String, Object> mpa = new HashMap<String, Object>() {
                            {
                                put("ID", "KM");
                                put("Name", "Kilometer");
                                put("Display", "km");
                                put("Convert", "1000.0");
                            }
                        };
                        // These defaults reach only the static fields and the singleton;
                        // "SettingMain" keeps the values onCreate already wrote.
                        globalvariable.myDistance = mpa;
                        Intent inStart = new Intent(MainSettingPage.this, SplashScreen.class);
                        startActivity(inStart);
                        v.setOnClickListener(null);
                        finish();
                    }
                }
            });

            float dp = 50;
            float fpixels = convertDpToPixel(dp, getApplicationContext().getApplicationContext());
            // The second constructor argument of GlideDrawableImageViewTarget is the loop count,
            // so the loading GIF plays once rather than repeating.
            Glide.with(CMApplication.getContext())
                    .load(R.raw.loading_gif)
                    .crossFade()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(imageView, 1)
                    );
            // Animating translationY to 0 over 4000 ms holds the image in place first; the
            // AnimatorSet then runs imageMove, so the image rises after four seconds.
            ObjectAnimator imageStart = ObjectAnimator.ofFloat(imageView,
                    View.TRANSLATION_Y, 0);
            // convertDpToPixel scales by density, e.g. -220 dp at 320 dpi gives -220 * 2 = -440 px
            // of upward movement.
            float fpixels700 = convertDpToPixel(-220, getApplicationContext().getApplicationContext());
            ObjectAnimator imageMove = ObjectAnimator.ofFloat(imageView,
                    View.TRANSLATION_Y, fpixels700);
            float fpixels50 = convertDpToPixel(-70, getApplicationContext().getApplicationContext());
            ObjectAnimator settingsMove = ObjectAnimator.ofFloat(settings,
                    View.TRANSLATION_Y, fpixels50);
            float listTileparent = convertDpToPixel(0, getApplicationContext().getApplicationContext());
            ObjectAnimator listMove = ObjectAnimator.ofFloat(listResultsView,
                    View.TRANSLATION_Y, listTileparent);
            float fpixelsClick = convertDpToPixel(100, getApplicationContext().getApplicationContext());
            ObjectAnimator clickMove = ObjectAnimator.ofFloat(Click,
                    View.TRANSLATION_Y, fpixelsClick);
            // The three 5000 ms moves run together, alongside the 4000 + 1000 ms image sequence,
            // so all motion ends at about the same time.
            settingsMove.setDuration(5000);
            settingsMove.start();
            listMove.setDuration(5000);
            listMove.start();
            clickMove.setDuration(5000);
            clickMove.start();
            imageStart.setDuration(4000);
            imageMove.setDuration(1000);
            imageMove.setInterpolator(new AccelerateInterpolator());
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(imageStart, imageMove);
            set.start();
            // Adding the listener after start still works because the end event fires five seconds
            // later; only then do the title, list and skip link become visible.
            settingsMove.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    settings.setVisibility(View.VISIBLE);
                    listResultsView.setVisibility(View.VISIBLE);
                    skipText.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Order matters: checkLanguage reads globalvariable.myCurrency when Languages is null,
            // so checkCurencyProfiles must set it first.
            checkCurencyProfiles();
            checkLanguage();
            checkDistance();

            // Distance is stored as JSON of the whole map, while language and currency are stored
            // as plain locale and currency code strings.
            Gson gson = new Gson();
            String json = gson.toJson(globalvariable.myDistance);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("languageSet", Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
            editor.putString("currencySet", Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency);
            editor.putString("distanceSet", json);
            editor.apply();

            Map<String, ?> keys = sharedPref.getAll();

            // Logs every stored "SettingMain" entry; a null value would throw here, since toString
            // is called without a check.
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                Hotel_Debug.out("map values " + entry.getKey() + ": " +
                        entry.getValue().toString());
            }
            prefs = new Hotel_Preference();
            // When the singleton's currency lacks a "Currency" entry it is reset from list index 7
            // and the instance fields stay unset; otherwise the fields are copied for later
            // database writes.
            if (globalvariable.myCurrency.get("Currency") == null) {
                Map<String, Object> mpa = globalvariable.ListCurreny.get(7);
                prefs.saveDataHashMap(getBaseContext(), mpa, "Currency");
                globalvariable.myCurrency = prefs.loadDataHashMap(getBaseContext(), "Currency");
            } else {
                Currency = globalvariable.myCurrency.get("Currency").toString();
                CurrencyID = globalvariable.myCurrency.get("ID").toString();
                CurrencyName = globalvariable.myCurrency.get("Name").toString();
                CurrencySign = globalvariable.myCurrency.get("Sign").toString();
                lang = globalvariable.myLnag.get("Locale").toString();
            }

            // Read again outside the branch so lang is set on both paths.
            lang = globalvariable.myLnag.get("Locale").toString();

            updateDataList();

        }

    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Chooses the active language: the first list entry when the static Languages is null, else
     * the preset LanguagesPosition map, saving it under the key "Languge" and applying its locale
     * through LocaleHelper.
     */
    private void checkLanguage(){
        if (Hotel_FileConfix_GetHotelsAvailable.Languages == null) {
            Map<String, Object> mpa = globalvariable.ListLanguages.get(0);
            prefs.saveDataHashMap(getApplicationContext().getApplicationContext(), mpa, "Languge");
            globalvariable.myLnag = prefs.loadDataHashMap(getApplicationContext().getApplicationContext(), "Languge");

            // Start is set to "1" by viewAllData together with langMap, so a language loaded from
            // the database wins over the list default.
            if (Hotel_FileConfix_GetHotelsAvailable.Start.equals("1") && langMap != null) {
                globalvariable.myLnag = langMap;
            }

            Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = globalvariable.myLnag.get("Locale").toString();
            LocaleHelper.setLocale(getApplicationContext(), globalvariable.myLnag.get("Locale").toString());
            // Also publishes the currency code, so SelectedCurrency is only set on this branch.
            Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency = globalvariable.myCurrency.get("Currency").toString();
        } else {
            Map<String, Object> mpa = Hotel_FileConfix_GetHotelsAvailable.LanguagesPosition;
            prefs.saveDataHashMap(getApplicationContext().getApplicationContext(), mpa, "Languge");
            globalvariable.myLnag = prefs.loadDataHashMap(getApplicationContext().getApplicationContext(), "Languge");
            Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = Hotel_FileConfix_GetHotelsAvailable.Languages;
            LocaleHelper.setLocale(getApplicationContext(), Hotel_FileConfix_GetHotelsAvailable.Languages);
        }
    }
    /**
     * Saves list entry 7 under "Currency" on every call, replacing whatever was stored, then reads
     * it back; a database-loaded cur overrides it when Start is "1".
     */
    private void checkCurencyProfiles(){
        Map<String, Object> mpa = globalvariable.ListCurreny.get(7);
        prefs.saveDataHashMap(getApplicationContext().getApplicationContext(), mpa, "Currency");
        globalvariable.myCurrency = prefs.loadDataHashMap(getApplicationContext().getApplicationContext(), "Currency");
        Map<String, Object> returnValues = prefs.loadDataHashMap(getApplicationContext(), "Currency"); // get value from shard.
        // If the saved map cannot be read back, the last list entry is saved and read instead.
        if (returnValues == null) {
            HashMap<String, Object> mapt = globalvariable.ListCurreny.get((globalvariable.ListCurreny.size() - 1));
            prefs.saveDataHashMap(getApplicationContext(), mapt, "Currency");
            returnValues = prefs.loadDataHashMap(getApplicationContext(), "Currency");
        }
        globalvariable.myCurrency = returnValues;
        if (Hotel_FileConfix_GetHotelsAvailable.Start.equals("1") && cur != null) {
            globalvariable.myCurrency = cur;
        }
    }
    /**
     * Unlike currency, a distance already stored under "Distance" is kept; only when nothing is
     * stored is the first list entry saved and read back.
     */
    private void checkDistance(){
        Map<String, Object> result = prefs.loadDataHashMap(getApplicationContext(), "Distance"); // get value from shard.
        if (result == null) {
            HashMap<String, Object> mpa = globalvariable.ListDistnace.get(0);
            prefs.saveDataHashMap(getApplicationContext(), mpa, "Distance");
            result = prefs.loadDataHashMap(getApplicationContext(), "Distance");
            globalvariable.myDistance = result;
        } else {
            globalvariable.myDistance = result;
        }
    }
    /**
     * Loads the language/currency row from the database into the fields, or inserts the current
     * fields when the table is empty and returns without building the maps.
     */
    public void viewAllData() {
        Cursor res = myDb.getAllData();
        if (res.getCount() == 0) {
            AddDataviewAll();
            return;
        }
        StringBuffer buffer = new StringBuffer();
        // With several rows the fields end up holding the last row's values.
        while (res.moveToNext()) {
            // Column order read here: 0 id, 1 locale, 2 to 5 currency ID, code, name and sign, 6
            // to 8 language ID, name and key.
            buffer.append("Id :" + res.getString(0) + "\n");
            buffer.append("lang :" + res.getString(1) + "\n");
            buffer.append("CurrencyID :" + res.getString(2) + "\n");
            buffer.append("Currency :" + res.getString(3) + "\n");
            buffer.append("CurrencyName :" + res.getString(4) + "\n");
            buffer.append("CurrencySign :" + res.getString(5) + "\n");
            buffer.append("LangID :" + res.getString(6) + "\n");
            buffer.append("LangName :" + res.getString(7) + "\n");
            buffer.append("LangKey :" + res.getString(8) + "\n");

            language = res.getString(1);
            CurrencyID = res.getString(2);
            Currency = res.getString(3);
            CurrencyName = res.getString(4);
            CurrencySign = res.getString(5);
            LangID = res.getString(6);
            LangName = res.getString(7);
            LangKey = res.getString(8);
        }
        // Keys match those the singleton's maps use, so checkCurencyProfiles and checkLanguage can
        // swap these in directly.
        cur = new HashMap<String, Object>() {
            {
                put("ID", CurrencyID);
                put("Currency", Currency);
                put("Name", CurrencyName);
                put("Sign", CurrencySign);
            }
        };
        langMap = new HashMap<String, Object>() {
            {
                put("ID", LangID);
                put("Locale", language);
                put("Name", LangName);
                put("Key", LangKey);
            }
        };
        // Setting Start to "1" is what lets the cur and langMap overrides take effect in the check
        // methods.
        Hotel_FileConfix_GetHotelsAvailable.Start = "1";
        Hotel_FileConfix_GetHotelsAvailable.Lang = language;

    }

    /**
     * Fills the fields from the list defaults, or the preset LanguagesPosition, plus currency
     * entry 7, then inserts them as a new database row.
     */
    public void AddData() {
        globalvariable = Hotel_Global.getInstance();
        prefs = new Hotel_Preference();
        if (Hotel_FileConfix_GetHotelsAvailable.Languages == null) {
            Map<String, Object> mpa = globalvariable.ListLanguages.get(0);
            prefs.saveDataHashMap(getApplicationContext().getApplicationContext(), mpa, "Languge");
            globalvariable.myLnag = prefs.loadDataHashMap(getApplicationContext().getApplicationContext(), "Languge");
        } else {
            Map<String, Object> mpa = Hotel_FileConfix_GetHotelsAvailable.LanguagesPosition;
            prefs.saveDataHashMap(getApplicationContext().getApplicationContext(), mpa, "Languge");
            globalvariable.myLnag = prefs.loadDataHashMap(getApplicationContext().getApplicationContext(), "Languge");
        }
        Map<String, Object> mpa = globalvariable.ListCurreny.get(7);
        prefs.saveDataHashMap(getApplicationContext().getApplicationContext(), mpa, "Currency");
        globalvariable.myCurrency = prefs.loadDataHashMap(getApplicationContext().getApplicationContext(), "Currency");

        // Each get(...).toString() needs the key present in the loaded map; a missing key throws
        // NullPointerException.
        language = globalvariable.myLnag.get("Locale").toString();
        CurrencyID = globalvariable.myCurrency.get("ID").toString();
        Currency = globalvariable.myCurrency.get("Currency").toString();
        CurrencyName = globalvariable.myCurrency.get("Name").toString();
        CurrencySign = globalvariable.myCurrency.get("Sign").toString();
        LangID = globalvariable.myLnag.get("ID").toString();
        LangName = globalvariable.myLnag.get("Name").toString();
        LangKey = globalvariable.myLnag.get("Key").toString();
        myDb = new DatabaseSetLanguageCurrencyHelper(CMApplication.getContext());
        boolean isInserter = myDb.insertData(language, CurrencyID, Currency, CurrencyName, CurrencySign, LangID, LangName, LangKey);
        Hotel_FileConfix_GetHotelsAvailable.Lang = language;


    }
    /**
     * Rebuilds the option lists and the two-row settings list, and reattaches the click handler;
     * called at startup and after each confirmed choice.
     */
    public void updateDataList() {
        listLanguage = Hotel_Util.getListLanguageName();
        // Labels must be set before getListCurrecyList, which reads them by index.
        NameCurrencyS = new String[]{getString(R.string.Australiandollar), getString(R.string.eur), getString(R.string.GBP), getString(R.string.HKD), getString(R.string.JPY), getString(R.string.SGD), getString(R.string.THB), getString(R.string.USD)};
        listCurenncy = getListCurrecyList();
        listDistance = Hotel_Util.getListDistance(this);

        Image_DetailAll = new int[]{R.mipmap.icon_language, R.mipmap.icon_currency};

        // Names shown on the right of each row; an empty or missing language name shows as
        // "English".
        String laeng_a = (String) globalvariable.myLnag.get("Name");
        String Currency_a = Currency;
        String disanct_a = (String) globalvariable.myDistance.get("Name");

        if (laeng_a == null || laeng_a.equals("")) {
            laeng_a = "English";
        }
        if (disanct_a != null && disanct_a.equals(" ")) {
        }
        // Maps the stored currency code to its localised label, e.g. "EUR" shows the R.string.eur
        // text; any code not listed shows "THB  " plus the THB label.
        if (Currency_a.equals("AUD")) {
            Currency_a = getString(R.string.Australiandollar);
        }
        else if (Currency_a.equals("EUR")) {
            Currency_a = getString(R.string.eur);
        }
        else if (Currency_a.equals("GBP")) {
            Currency_a = getString(R.string.GBP);
        }
        else if (Currency_a.equals("HKD")) {
            Currency_a = getString(R.string.HKD);
        }
        else if (Currency_a.equals("JPY")) {
            Currency_a = getString(R.string.JPY);
        }
        else if (Currency_a.equals("SGD")) {
            Currency_a = getString(R.string.SGD);
        }
        else if (Currency_a.equals("THB")) {
            Currency_a = getString(R.string.THB);
        }
        else if (Currency_a.equals("USD")) {
            Currency_a = getString(R.string.USD);
        }
        else{
            Currency_a="THB  "+ getString(R.string.THB);
        }
        listTitle = new String[]{getString(R.string.Language), getString(R.string.Currency)};
        descText = new String[]{laeng_a, Currency_a};
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i < listTitle.length; i++) {
            Map<String, String> datum = new HashMap<String, String>();
            datum.put("title", listTitle[i]);
            datum.put("desc", descText[i]);
            // SimpleAdapter treats a string bound to an ImageView as a resource ID when it parses
            // as an integer, so the drawable ID is passed as text.
            datum.put("imageType", Integer.toString(Image_DetailAll[i]));
            data.add(datum);
        }
        String[] from = {"desc", "title", "imageType"};
        // from and to pair by position: desc goes to rightText, title to leftText, imageType to
        // the row icon.
        int[] to = {R.id.rightText, R.id.leftText, R.id.imageType};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data,
                R.layout.setting_rowtwocolum, from, to);
        listResultsView.setAdapter(adapter);
        listResultsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Row 0 is language and row 1 is currency, matching the order of listTitle.
                if (arg2 == 0) {
                    String title = getString(R.string.Language);
                    String selecteedItems = globalvariable.myLnag.get("Name").toString();
                    // The current name's index in the full list becomes the dialog's preselected
                    // item, and postion_s is set to it so OK without a tap keeps the current
                    // choice.
                    int pos = Hotel_Util.getSelecteedItems(selecteedItems, globalvariable.ListLanguages);
                    Hotel_Debug.out("Lnag : " + pos);
                    postion_s = pos;
                    dialogShow(listLanguage, TAG_LANGUAGE, title, pos);
                } else if (arg2 == 1) {

                    String title = getString(R.string.Currency);
                    String selecteedItems = globalvariable.myCurrency.get("Name").toString();
                    int pos = Hotel_Util.getSelecteedItems(selecteedItems, globalvariable.ListCurreny);
                    postion_s = pos;
                    Hotel_Debug.out("Currency : " + pos);
                    dialogShow(listCurenncy, TAG_CURRENCY, title, pos);
                }

            }
        });
    }

    /**
     * Shows a single-choice dialog over list; the items must be CharSequence values, since toArray
     * into CharSequence[] fails on any other type.
     */
    private void dialogShow(ArrayList<Object> list, final int tag, String title, int pos_selected) {
        final CharSequence[] items = list.toArray(new CharSequence[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, pos_selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the tapped index; nothing is saved until OK.
                        postion_s = which;
                    }
                }
        ).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both branches save the chosen entry, reload it into the singleton and refresh
                // all eight fields so UpdateData writes a full row.
                if (tag == TAG_CURRENCY) {
                    statusChoose = true;
                    skipText.setVisibility(View.GONE);
                    Click.setVisibility(View.VISIBLE);
                    // postion_s indexes the full currency list, which works because listCurenncy
                    // is built from ListCurreny in the same order.
                    HashMap<String, Object> mpa = globalvariable.ListCurreny.get(postion_s);
                    prefs.saveDataHashMap(getApplicationContext(), mpa, "Currency");
                    globalvariable.myCurrency = prefs.loadDataHashMap(getApplicationContext(), "Currency");
                    Hotel_Debug.out("myCurrencyNow :: " + globalvariable.myCurrency);
                    Currency = globalvariable.myCurrency.get("Currency").toString();
                    CurrencyID = globalvariable.myCurrency.get("ID").toString();
                    CurrencyName = globalvariable.myCurrency.get("Name").toString();
                    CurrencySign = globalvariable.myCurrency.get("Sign").toString();
                    Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency = Currency;
                    lang = globalvariable.myLnag.get("Locale").toString();
                    LangID = globalvariable.myLnag.get("ID").toString();
                    LangName = globalvariable.myLnag.get("Name").toString();
                    LangKey = globalvariable.myLnag.get("Key").toString();
                    UpdateData();
                } else if (tag == TAG_LANGUAGE) {
                    statusChoose = true;
                    skipText.setVisibility(View.GONE);
                    Click.setVisibility(View.VISIBLE);
                    HashMap<String, Object> mpa = globalvariable.ListLanguages.get(postion_s);
                    prefs.saveDataHashMap(getApplicationContext(), mpa, "Languge");
                    globalvariable.myLnag = prefs.loadDataHashMap(getApplicationContext(), "Languge");
                    // The locale is applied to this activity as well as stored, so later getString
                    // calls in updateDataList use the new language.
                    LocaleHelper.setLocale(MainSettingPage.this, globalvariable.myLnag.get("Locale").toString());
                    Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = globalvariable.myLnag.get("Locale").toString();
                    Currency = globalvariable.myCurrency.get("Currency").toString();
                    CurrencyID = globalvariable.myCurrency.get("ID").toString();
                    CurrencyName = globalvariable.myCurrency.get("Name").toString();
                    CurrencySign = globalvariable.myCurrency.get("Sign").toString();
                    lang = globalvariable.myLnag.get("Locale").toString();
                    LangID = globalvariable.myLnag.get("ID").toString();
                    LangName = globalvariable.myLnag.get("Name").toString();
                    LangKey = globalvariable.myLnag.get("Key").toString();
                    UpdateData();
                    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
                    updateDataList();
                    // Notifies local receivers of the "updateLnag" action that the language
                    // changed.
                    Intent intent = new Intent("updateLnag");
                    LocalBroadcastManager.getInstance(MainSettingPage.this).sendBroadcast(intent);

                    Hotel_FileConfix_GetHotelsAvailable.setIntant = 7;
                    // Reloads the row just written into cur and langMap and sets Start to "1", so
                    // later check methods reuse this choice.
                    viewAllData();

                }
                // Runs on both branches, so after a language change the list is rebuilt twice.
                updateDataList();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    /**
     * Clears the three setup keys so the next launch shows this page again, then finishes without
     * calling super.
     */
    @Override
    public void onBackPressed() {
        final SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(
                "SettingMain", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("languageSet", "");
        editor.putString("currencySet", "");
        editor.putString("distanceSet", "");
        editor.apply();
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }
    /**
     * Converts dp to pixels as dp * densityDpi / 160, e.g. 100 dp at 480 dpi is 300 px; negative
     * dp gives negative pixels.
     */
    public static float convertDpToPixel(float dp, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }
    /**
     * Overwrites the row with ID "1", so that row must already exist; Lang is only updated when
     * the update reports success.
     */
    public void UpdateData() {

        Boolean isInserter = myDb.updateData("1", lang, CurrencyID, Currency, CurrencyName, CurrencySign, LangID, LangName, LangKey);
        if (isInserter) {
            Hotel_FileConfix_GetHotelsAvailable.Lang = lang;
        }
    }

    /**
     * Builds dialog labels as code, three spaces, then the localised name at the same index, e.g.
     * "EUR   " followed by the eur label.
     */
    public static ArrayList<Object> getListCurrecyList() {
        Hotel_Global globalvar = Hotel_Global.getInstance();

        ArrayList<Object> data = new ArrayList<Object>();
        for (int i = 0; i < globalvar.ListCurreny.size(); i++) {
            data.add(globalvar.ListCurreny.get(i).get("Currency").toString() + "   " + NameCurrencyS[i]);
        }
        return data;
    }

    /**
     * Same row loading as viewAllData, but an empty table triggers AddData and no maps are built
     * or flags set.
     */
    public void viewAll() {
        Cursor res = myDb.getAllData();
        if (res.getCount() == 0) {
            AddData();
            return;
        }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {

            buffer.append("Id :" + res.getString(0) + "\n");
            buffer.append("lang :" + res.getString(1) + "\n");
            buffer.append("CurrencyID :" + res.getString(2) + "\n");
            buffer.append("Currency :" + res.getString(3) + "\n");
            buffer.append("CurrencyName :" + res.getString(4) + "\n");
            buffer.append("CurrencySign :" + res.getString(5) + "\n");
            buffer.append("LangID :" + res.getString(6) + "\n");
            buffer.append("LangName :" + res.getString(7) + "\n");
            buffer.append("LangKey :" + res.getString(8) + "\n");

            language = res.getString(1);
            CurrencyID = res.getString(2);
            Currency = res.getString(3);
            CurrencyName = res.getString(4);
            CurrencySign = res.getString(5);
            LangID = res.getString(6);
            LangName = res.getString(7);
            LangKey = res.getString(8);
        }

    }

    /**
     * Inserts the current field values as they stand, with no defaults applied, so any still-null
     * field is passed as null.
     */
    public void AddDataviewAll() {
        myDb = new DatabaseSetLanguageCurrencyHelper(this);
        boolean isInserter = myDb.insertData(lang, CurrencyID, Currency, CurrencyName, CurrencySign, LangID, LangName, LangKey);
        if (isInserter) {
            Hotel_Debug.out("DataInserted" + lang);
        } else {
            Hotel_Debug.out("DatanotInserted" + lang);
        }
    }
    /**
     * Shows the progress HUD with the "Please wait" text, registering this activity as its cancel
     * listener, whose onCancel does nothing.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(this, getApplicationContext().getString(R.string.Please_Wait),
                true, false, this);
    }
}
