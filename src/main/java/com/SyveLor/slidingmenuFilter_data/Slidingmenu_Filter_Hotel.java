package com.SyveLor.slidingmenuFilter_data;

import EldaVel.APISearchHotelAvalible_Hotel_GetPrie;
import EldaVel.DelegateSearchHotelAvalible_Hotel_GetPrie;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter.fragment.FragmentMain_slidingmenuFilter_Hotel;
import com.SyveLor.slidingmenuFilter.layout.MainLayout_Slidingmenu_Filter;
import com.cyvezo.SyveLor.API_Location_Center_data;
import com.cyvezo.SyveLor.CMApplication;
import com.cyvezo.SyveLor.DatabaseSetLanguageCurrencyHelper;
import com.cyvezo.SyveLor.GetHotelMobileGeoSearch;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_FavroitesActivity;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_Preference;
import com.cyvezo.SyveLor.Hotel_RecentViewActivity;
import com.cyvezo.SyveLor.Hotel_Util;
import com.cyvezo.SyveLor.Hotel_UtilSorting;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.ProgressHUD;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.RateCurency;
import com.cyvezo.SyveLor.TypefaceUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.GetHotelsAvailableDATA;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.SelectedLocale;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.checkAnimation_check_view;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select_;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.check_data;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.jsonarray;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.jsonarraySearch;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.price_todayASC;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.price_todayDESC;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.sortDistination;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.sortNameASC;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.sortNameDESC;
import static com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable.star_ratingASC;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.Filter_Check_Area;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.Filter_Check_Rating;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.Filter_blStar_Area;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.Filter_blStar_Rating;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.Filter_blStar_RatingS;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.SessionSearch;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.bl_Area;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.cacheStatus;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.checkPrieMin_Filter;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.check_onclick_intent;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.checkdata_load;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.datajsonFilter_sort_true;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.distanceCheck;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.distanceMinValueData;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.getdata_List_all;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.getdata_List_all_prie;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.getdata_List_all_prie_check;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.myList;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.myListArea_name;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.prieMaxValueData;
import static com.cyvezo.SyveLor.Hotel_Setting_Filter.prieMinValueData;

/**
 * Acts as the callback target of the API helper through the four *Finish methods, and as the
 * listener of the action bar search view.
 */
public class Slidingmenu_Filter_Hotel extends FragmentActivity implements DelegateSearchHotelAvalible_Hotel_GetPrie,SearchView.OnQueryTextListener,SearchView.OnCloseListener {



    /**
     * Sends every server request; its replies arrive in the *Finish methods below. backandroid
     * cancels its pending loads and replaces it.
     */
    private APISearchHotelAvalible_Hotel_GetPrie apiSearchHotelAvalible;

    private MainLayout_Slidingmenu_Filter mainLayout;

    private TextView TextView_Setting;
    private TextView TextView_Currency;
    private TextView TextView_Language;
    private Button Button_resetdata_fileter;
    private Button actionclose;
    private TextView TextView_Distance_Unit;
    private TextView TextView_Favorites;
    private TextView TextView_Recently_viewed;
    private TextView TextView_Sort_by;
    private TextView TextView_Filter;
    private TextView TextView_Area;
    private TextView TextView_Please_select;
    private ImageButton Button_Star1;
    private ImageButton Button_Star2;
    private ImageButton Button_Star3;
    private ImageButton Button_Star4;
    private ImageButton Button_Star5;
    private TextView maxdistance;
    private TextView maxValueprie;
    private Button filterbutton;
    /**
     * Created at most once per activity instance in SetId, and only when cacheStatus is "1"; it is
     * then added to the seekbar_placeholder frame.
     */
    RangeSeekBar<Integer> rangeSeekBar;
    FrameLayout layoutS;
    private SeekBar levelSeek;
    private LinearLayout level_LinearLayoutdistance;
    private LinearLayout LinearLayoutButton_Distance;
    private TextView Reset_all_filters;
    private Button Button_Star_5_1;
    private Button Button_Star_1_5;
    private Button Button_Price_Low_High;
    private Button Button_Price_High_Low;
    private Button Button_Name_A_Z;
    private Button Button_Name_Z_A;
    private Button Button_Distance;
    private TextView nameCurrencyTextView;
    private TextView textViewLanguage;
    private TextView textDistance_Unit;
    private Hotel_Preference prefs;
    private Hotel_Global globalvariable;
    private ArrayList<Object> listCurenncy;
    private ArrayList<Object> listLanguage;
    private ArrayList<Object> listDistance;
    private ProgressDialog PD;
    private ProgressHUD mProgressHUD;
    /**
     * Row index of the open settings dialog. It is seeded with the current setting before the
     * dialog is shown and updated on each tap, so pressing OK without a tap keeps the current
     * choice.
     */
    private int postion;
    /**
     * Guards creation of rangeSeekBar in SetId, so repeated Setview_data_Application calls from
     * onStart do not add a second bar.
     */
    private boolean setrangeSeekBar = true;
    /**
     * Guards the first SetSeekbarPrie call in Setview_data_Application; later resets call
     * SetSeekbarPrie directly.
     */
    private boolean setrangeSeekBarset = true;
    /**
     * Set true once the hotel data is ready. The list and filter menu actions also need
     * cacheStatus "1" and otherwise show the loading dialog.
     */
    private boolean load_data_ = false;
    /**
     * Overwritten by every wholesaler response with its totalHotel count, so the cache callback
     * tests only the most recent response's count.
     */
    private int totalHotel_all = 0;
    /**
     * Hotels from the latest cache reply. The cache callback starts a new array each time, so
     * earlier replies are not kept.
     */
    private JSONArray resultAll = new JSONArray();
    private SearchView mSearchView;
    private MenuItem action_maps;
    private MenuItem action_listdata;
    private MenuItem action_search;
    /**
     * Set when a query of two or more characters has narrowed the list, so clearing the query
     * later restores the filtered list only once.
     */
    private boolean checkonQueryTextChange=false;

    /**
     * Resuledata sets this false after every recompute; closing the menu then refreshes the
     * fragment even if the sort choice is unchanged, and the refresh sets it back to true.
     */
    private boolean checkonLoop=true;
    // Get em CURRENCY LANGUAGE DISTANCE
    private int TAG_CURRENCY = 0;
    /**
     * Compared in dialogShow's OK handler to decide which global list and preference key the
     * chosen row belongs to.
     */
    private int TAG_LANGUAGE = 1;
    private int TAG_DISTANCE = 2;

    /**
     * Cheapest and dearest priceToday, read by SetdataFilter from the first and last entries of
     * the ascending price list. They form the full range of the price bar, and a selection
     * covering them means no price filter.
     */
    private Double prieMax = 0.0;
    private Double prieMin = 0.0;
    private int prieMaxValue = 0;
    private int distanceMinprogress = 0;
    /**
     * Distination of the first entry in sortDistination, set by SetdataFilter only for location
     * searches.
     */
    private Double MinDistination = 0.0;
    private String unitDistanceResultglobal ="";

    /**
     * Copied from the global currency and language maps when a language is chosen, then written to
     * the database by UpdateData.
     */
    public String Currency;
    public String CurrencyID;
    public String CurrencyName;
    public String CurrencySign;
    public String LangName;
    public String LangKey;
    public String LangID;
    public String lang;
    /**
     * Gate for every API callback. backandroid sets it false before finishing, so replies that
     * arrive after the user left are ignored.
     */
    private boolean checkonBackPressed = true;
    private Hotel_Global globalvariablehotel;
    /**
     * Display names built in a fixed order on each currency tap. getListCurrecyList reads them by
     * index, so there must be at least as many names as ListCurreny has entries, and the i-th name
     * labels the i-th currency.
     */
    private static String[]  NameCurrencyS ;
    boolean check_loadGetHotelMobileGeoSearch = false;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wraps the base context with LocaleHelper using "en"; onCreate then applies
        // SelectedLocale to the application context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Applies the chosen locale to the application context before any layout is inflated, so
        // the strings read later use that language.
        LocaleHelper.setLocale(CMApplication.getContext(),SelectedLocale);
        // Data counts as loaded whenever the server cache is not reported as "0".
        if(!cacheStatus.equals("0")){
            load_data_ = true;
        }else{
            load_data_ = false;
        }




        globalvariable = Hotel_Global.getInstance();
        prefs = new Hotel_Preference();
        // Cleared on every creation. As this shared flag stands after this line, the distance
        // controls stay hidden and Resuledata skips the distance filter.
        globalvariable.SearchByLocation = false;

        apiSearchHotelAvalible = new APISearchHotelAvalible_Hotel_GetPrie(this);
        // Shared status code; the cache callback sets it back to 2 on success and to 1 on failure.
        check_data = 2;

        globalvariablehotel = Hotel_Global.getInstance();
        myDb = new DatabaseSetLanguageCurrencyHelper(CMApplication.getContext());




        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        // The custom root layout supplies toggleMenu and isMenuShown, which every back, home and
        // close path uses.
        mainLayout = (MainLayout_Slidingmenu_Filter) getLayoutInflater().inflate(R.layout.hotel_activity_main_slidingmenufilter, null);
        setContentView(mainLayout);

        // Applies the app typeface to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
        // Both branches run the same steps. With cacheStatus "0" the old results and load flags
        // are cleared and the wholesaler id request starts the fetch chain; otherwise the cache is
        // already ready and onStart builds the menu.
        if(globalvariable.SearchByLocation){
            if (cacheStatus.equals("0")){
                resultAll = new JSONArray();
                checkonBackPressed = true;
                getdata_List_all = false;
                getdata_List_all_prie = false;
                apiSearchHotelAvalible.GetWholesalerIdsList(this);
            }else{
                checkonBackPressed = true;
            }
        }else{
            if (cacheStatus.equals("0")){
                resultAll = new JSONArray();
                checkonBackPressed = true;
                getdata_List_all = false;
                getdata_List_all_prie = false;
                apiSearchHotelAvalible.GetWholesalerIdsList(this);
            }else{
                checkonBackPressed = true;
            }
        }

        filterbutton = (Button)findViewById(R.id.filterbutton);
        // Opens or closes the menu directly, without the refresh check that toggleMenu(View)
        // performs.
        filterbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.toggleMenu();
            }
        });

    }
    /**
     * Looks up the framework's action_bar_container id by name and searches the window's decor
     * view for it.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Builds the menu once data is present. SetId binds all views, so it must run first; then the
     * labels and sort buttons are set, the area and price data are derived when there are hotels,
     * Resuledata filters the list, and the listeners are attached. Because onStart calls this on
     * every start while cacheStatus is "1", every listener is set again and replaces the previous
     * one.
     */
    private void Setview_data_Application() {
        SetId();
        Settextsetting();
        Set_Select_Button();

        // SetdataFilter reads the first element of several lists, so area names and price bounds
        // are derived only when the sorted list has hotels.
        if(datajsonFilter_sort_true.length() > 0){
            SetdataFilter();
        }

        Resuledata();
        // The seven sort buttons store 0 to 6 in the shared checkOnclick_Button_select: 0 stars
        // high to low, 1 stars low to high, 2 price ascending, 3 price descending, 4 name A to Z,
        // 5 name Z to A, 6 distance. Set_Select_Button then recolours the buttons and sorts
        // jsonarray.
        Button_Star_5_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOnclick_Button_select = 0;
                Set_Select_Button();

            }
        });
        Button_Star_1_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOnclick_Button_select = 1;
                Set_Select_Button();
            }
        });

        Button_Price_Low_High.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOnclick_Button_select = 2;
                Set_Select_Button();
            }
        });


        Button_Price_High_Low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOnclick_Button_select = 3;
                Set_Select_Button();
            }
        });

        Button_Name_A_Z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOnclick_Button_select = 4;
                Set_Select_Button();
            }
        });

        Button_Name_Z_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOnclick_Button_select = 5;
                Set_Select_Button();
            }
        });
        Button_Distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOnclick_Button_select = 6;
                Set_Select_Button();
            }
        });

        //// Set Start Reitem
        Button_Star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A star flag that is true means that star level is not selected. Resuledata turns
                // the flags into Filter_blStar_Rating entries and refilters the list.
                Hotel_FileConfix_GetHotelsAvailable.Button_Star1 = !(Hotel_FileConfix_GetHotelsAvailable.Button_Star1);
                Resuledata();
            }
        });
        Button_Star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotel_FileConfix_GetHotelsAvailable.Button_Star2 = !(Hotel_FileConfix_GetHotelsAvailable.Button_Star2);
                Resuledata();
            }
        });
        Button_Star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotel_FileConfix_GetHotelsAvailable.Button_Star3 = !(Hotel_FileConfix_GetHotelsAvailable.Button_Star3);
                Resuledata();
            }
        });
        Button_Star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotel_FileConfix_GetHotelsAvailable.Button_Star4 = !(Hotel_FileConfix_GetHotelsAvailable.Button_Star4);
                Resuledata();
            }
        });
        Button_Star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotel_FileConfix_GetHotelsAvailable.Button_Star5 = !(Hotel_FileConfix_GetHotelsAvailable.Button_Star5);
                Resuledata();
            }
        });

        // The price bar is set up once per activity, and only when cached data exists to give it a
        // range.
        if(cacheStatus.equals("1")){
            if(setrangeSeekBarset){
                setrangeSeekBarset = false;
                SetSeekbarPrie();
            }

        }
        // The distance bar and the distance sort button appear only for location searches; the
        // container row of the sort buttons stays visible in both cases.
        if(globalvariable.SearchByLocation){
            levelSeek.setVisibility(View.VISIBLE);
            maxdistance.setVisibility(View.VISIBLE);
            level_LinearLayoutdistance.setVisibility(View.VISIBLE);
            LinearLayoutButton_Distance.setVisibility(View.VISIBLE);
            Button_Distance.setVisibility(View.VISIBLE);
        }else {
            levelSeek.setVisibility(View.GONE);
            maxdistance.setVisibility(View.GONE);
            level_LinearLayoutdistance.setVisibility(View.GONE);
            Button_Distance.setVisibility(View.GONE);
            LinearLayoutButton_Distance.setVisibility(View.VISIBLE);
        }

        Button_resetdata_fileter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless some filter is active. Filter_Check_Area is cleared before
                // SetdataFilter, so the rebuilt area list keeps no selection; SetdataFilter keeps
                // selections only while that flag is on.
                if(Filter_Check_Rating || checkPrieMin_Filter || Filter_Check_Area || distanceCheck){
                    Filter_Check_Area = false;
                    SetdataFilter();
                    Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
                    Button_resetdata_fileter.setTextColor(Color.parseColor("#222222"));
                    Hotel_FileConfix_GetHotelsAvailable.Button_Star1 = true;
                    Hotel_FileConfix_GetHotelsAvailable.Button_Star2 = true;
                    Hotel_FileConfix_GetHotelsAvailable.Button_Star3 = true;
                    Hotel_FileConfix_GetHotelsAvailable.Button_Star4 = true;
                    Hotel_FileConfix_GetHotelsAvailable.Button_Star5 = true;
                    Filter_Check_Rating = false;
                    checkPrieMin_Filter = false;
                    Filter_Check_Area = false;
                    distanceCheck = false;
                    TextView_Area.setText(getResources().getString(R.string.Area));
                    TextView_Please_select.setText(getResources().getString(R.string.Please_select));
                    // Resuledata at the end of this handler recomputes entries 1 to 5 from the
                    // star flags just set to true, which gives false for each.
                    Filter_blStar_Rating[0] = false;
                    Filter_blStar_Rating[1] = true;
                    Filter_blStar_Rating[2] = true;
                    Filter_blStar_Rating[3] = true;
                    Filter_blStar_Rating[4] = true;
                    Filter_blStar_Rating[5] = true;
                    // The price bounds return to the full cheapest-to-dearest range before
                    // SetSeekbarPrie resets the bar.
                    prieMaxValueData = Integer.valueOf(prieMax.intValue());
                    prieMinValueData = Integer.valueOf(prieMin.intValue());
                    checkPrieMin_Filter = false;
                    SetSeekbarPrie();
                    Resuledata();
                }
            }
        });

        LinearLayout LinearLayout_Area = (LinearLayout) findViewById(R.id.LinearLayout_Area);
        LinearLayout_Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Set_Filter_Area();
            }
        });

        LinearLayout currency = (LinearLayout) findViewById(R.id.currency);
        currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap so the names follow the current locale.
                NameCurrencyS = new String[] {
                    getString(R.string.Australiandollar),
                    getString(R.string.eur),
                    getString(R.string.GBP),
                    getString(R.string.HKD),
                    getString(R.string.JPY),
                    getString(R.string.SGD),
                    getString(R.string.THB),
                    getString(R.string.USD)
                };
                listCurenncy = getListCurrecyList();
                String dialogtital = getResources().getString(R.string.Currency);
                // The index returned for the current currency name preselects its row and seeds
                // postion.
                int position = Hotel_Util.getSelecteedItems(globalvariable.myCurrency.get("Name").toString(), globalvariable.ListCurreny);
                postion = position;
                dialogShow(listCurenncy, TAG_CURRENCY, dialogtital, position);
            }
        });
        LinearLayout linearLayoutLanguage = (LinearLayout) findViewById(R.id.linearLayoutLanguage);
        linearLayoutLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dialogtital = getResources().getString(R.string.Language);
                int position = Hotel_Util.getSelecteedItems(globalvariable.myLnag.get("Name").toString(), globalvariable.ListLanguages);
                postion = position;
                dialogShow(listLanguage, TAG_LANGUAGE, dialogtital, position);
            }
        });
        LinearLayout linearLayoutDistance_Unit = (LinearLayout) findViewById(R.id.linearLayoutDistance_Unit);
        linearLayoutDistance_Unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dialogtital = getResources().getString(R.string.Distance_Unit);
                int position = Hotel_Util.getSelecteedItems(globalvariable.myDistance.get("Name").toString(), globalvariable.ListDistnace);
                postion = position;
                dialogShow(listDistance, TAG_DISTANCE, dialogtital, position);
            }
        });

        actionclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu and refreshes the list only when the sort choice or the filters
                // changed.
                toggleMenu(v);
            }
        });

        LinearLayout favroitesactivity = (LinearLayout) findViewById(R.id.favroitesactivity);
        favroitesactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startNewActivity = new Intent(Slidingmenu_Filter_Hotel.this, Hotel_FavroitesActivity.class);
                startActivity(startNewActivity);

            }
        });

        LinearLayout recentviewactivity = (LinearLayout) findViewById(R.id.recentviewactivity);
        recentviewactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startNewActivity = new Intent(Slidingmenu_Filter_Hotel.this, Hotel_RecentViewActivity.class);
                startActivity(startNewActivity);
            }
        });
        Reset_data_Main_Activity();
    }

    /**
     * Sets the price bar's range to the current bounds and places the thumbs at the full prieMin
     * and prieMax. The label shows Please_select while no maximum is known. The listener stores
     * the chosen bounds and turns the price filter off when the selection covers the full range.
     * Example: prices 1000 to 5000 and the max thumb moved to 4000 gives 4000 >= 5000 false, so
     * checkPrieMin_Filter becomes true and Resuledata keeps only hotels priced 1000 to 4000.
     */
    private void SetSeekbarPrie() {

        if (prieMaxValueData == 0){
            maxValueprie.setText(getResources().getString(R.string.Please_select));
        }else{
            // Labels go through showPrice, so they show per-night amounts in the chosen currency,
            // not the stored totals.
            maxValueprie.setText(showPrice(Double.valueOf(intToDouble(prieMin.intValue()))) + " -  " + showPrice(Double.valueOf(intToDouble(prieMaxValueData))));
        }

        rangeSeekBar.setRangeValues(prieMinValueData, prieMaxValueData);
        rangeSeekBar.setSelectedMinValue(prieMin.intValue());
        rangeSeekBar.setSelectedMaxValue(prieMax.intValue());
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                prieMaxValueData = maxValue;
                prieMinValueData = minValue;
                if (prieMaxValueData >= Integer.valueOf(prieMax.intValue()) && prieMinValueData <= prieMin.intValue()) {
                    checkPrieMin_Filter = false;
                    // When the selection covers the full range, the label starts at prieMin even
                    // if the lower thumb sits below it.
                    if (prieMinValueData < prieMin.intValue()) {
                        maxValueprie.setText(showPrice(Double.valueOf(intToDouble(prieMin.intValue()))) + " -  " + showPrice(Double.valueOf(intToDouble(prieMaxValueData))));
                    } else {
                        maxValueprie.setText(showPrice(Double.valueOf(intToDouble(prieMinValueData))) + " -  " + showPrice(Double.valueOf(intToDouble(prieMaxValueData))));
                    }

                } else {
                    checkPrieMin_Filter = true;
                    maxValueprie.setText(showPrice(Double.valueOf(intToDouble(minValue))) + " -  " + showPrice(Double.valueOf(intToDouble(maxValue))));
                }
                Resuledata();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //    Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_maps_hotel, menu);
        // The search item is hidden, but its SearchView is kept: onBackPressed and the map actions
        // change its visibility, and setupSearchView registers this activity as its listener.
        final MenuItem item = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) item
                .getActionView();

        action_maps = menu.findItem(R.id.action_maps);
        action_listdata = menu.findItem(R.id.action_listdata);
        action_search = menu.findItem(R.id.action_search);
        action_search.setVisible(false);
        setupSearchView();
        return true;
    }

    private void setupSearchView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
    }


    /**
     * checkOnclick_Button_select_ holds the sort last applied to the list. A refresh happens when
     * the pending sort differs from it or when Resuledata has run since the last refresh
     * (checkonLoop false); the applied sort is then recorded.
     */
    public void toggleMenu(View v) {
        mainLayout.toggleMenu();
        if((checkOnclick_Button_select_ != checkOnclick_Button_select) || checkonLoop == false ){
            checkOnclick_Button_select_ = checkOnclick_Button_select;
            checkonLoop=true;
            Reset_data_Main_Activity();
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open menu first, then leaves map mode (checkAnimation_check_view 1) for
        // the list, and only otherwise leaves the screen through backandroid.
        if (mainLayout.isMenuShown()) {
            mainLayout.toggleMenu();
            if((checkOnclick_Button_select_ != checkOnclick_Button_select) || checkonLoop == false ){
                checkOnclick_Button_select_ = checkOnclick_Button_select;
                checkonLoop=true;
                Reset_data_Main_Activity();
            }
        } else if(checkAnimation_check_view == 1){
            checkAnimation_check_view=0;
            Reset_data_Main_Activity();
            mSearchView.setVisibility(View.VISIBLE);
        }else{
            checkAnimation_check_view=0;
            backandroid();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // The home case repeats the back logic.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mainLayout.isMenuShown()) {
                    mainLayout.toggleMenu();
                    if((checkOnclick_Button_select_ != checkOnclick_Button_select) || checkonLoop == false ){
                        checkOnclick_Button_select_ = checkOnclick_Button_select;
                        checkonLoop=true;
                        Reset_data_Main_Activity();
                    }
                }
                else if (checkAnimation_check_view == 1){
                    checkAnimation_check_view=0;
                    Reset_data_Main_Activity();
                    mSearchView.setVisibility(View.VISIBLE);
                }
                else {
                    checkAnimation_check_view=0;
                    backandroid();
                }
                break;

            case R.id.action_listdata:

                // Returning from map to list needs loaded data; otherwise the non-cancellable
                // loading dialog is shown.
                if (load_data_ && cacheStatus.equals("1") ) {
                    if (checkAnimation_check_view == 1){
                        checkAnimation_check_view=0;
                        action_maps.setVisible(true);
                        action_listdata.setVisible(false);
                        mSearchView.setVisibility(View.VISIBLE);
                        Reset_data_Main_Activity();
                    }
                }else{
                    Popuploading();
                }
                break;

            case R.id.action_filter:
                if (load_data_ && cacheStatus.equals("1")) {
                    mainLayout.toggleMenu();
                    // With nothing pending, the close button is relabelled Cancel because closing
                    // will not change the list.
                    if((checkOnclick_Button_select_ != checkOnclick_Button_select) || checkonLoop == false ){
                        checkOnclick_Button_select_ = checkOnclick_Button_select;
                        checkonLoop=true;
                        Reset_data_Main_Activity();
                    }
                    else{
                        String dialogtital = getResources().getString(R.string.Cancel);
                        actionclose = (Button)findViewById(R.id.actionclose);
                        actionclose.setText(dialogtital);
                    }

                }else{
                    Popuploading();
                }
                break;

            case R.id.action_maps:
                // load_data_ is re-derived from cacheStatus here, because the cache callbacks may
                // have changed cacheStatus since onCreate.
                if(cacheStatus.equals("0")){
                    load_data_ = false;
                }else {
                    load_data_ = true;
                }

                if (load_data_ ) {
                    if (checkAnimation_check_view == 0){
                        checkAnimation_check_view=1;
                        Reset_data_Main_Activity();
                        action_maps.setVisible(false);
                        action_listdata.setVisible(true);
                        mSearchView.setVisibility(View.GONE);
                    }
                }else{
                    Popuploading();
                }
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from the local broadcast manager before the activity is
        // destroyed.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();

    }
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Shows a single-choice list for currency, language or distance. toArray into a CharSequence
     * array requires every entry to be a CharSequence, or it throws ArrayStoreException. OK saves
     * the chosen map as a preference, reloads it into the global, refreshes the labels and the
     * fragment, fires the location search, then finishes and restarts this activity with the same
     * intent so onCreate and attachBaseContext apply the new setting.
     */
    private void dialogShow(ArrayList<Object> listObject, final int TAG, String Title, int Selecteed) {
        CharSequence[] mylist = listObject.toArray(new CharSequence[listObject.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(Slidingmenu_Filter_Hotel.this);
        builder.setTitle(Title);

        builder.setSingleChoiceItems(mylist, Selecteed, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                postion = item;
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (TAG == TAG_CURRENCY) {
                    // postion indexes the global list directly, so the dialog rows must be in the
                    // same order as ListCurreny.
                    Map myNewLnag = globalvariable.ListCurreny.get(postion);
                    prefs.saveDataHashMap(Slidingmenu_Filter_Hotel.this, myNewLnag,"Currency");
                    globalvariable.myCurrency = prefs.loadDataHashMap(Slidingmenu_Filter_Hotel.this,"Currency");
                } else if (TAG == TAG_LANGUAGE) {
                    Map myNewLnag = globalvariable.ListLanguages.get(postion);
                    prefs.saveDataHashMap(Slidingmenu_Filter_Hotel.this, myNewLnag,"Languge");
                    globalvariablehotel.myLnag = prefs.loadDataHashMap(getApplicationContext(), "Languge");

                    // The locale is applied before the fields are copied, and SelectedLocale is
                    // stored after the database update; onCreate of the restarted activity reads
                    // SelectedLocale.
                    LocaleHelper.setLocale(CMApplication.getContext(),globalvariablehotel.myLnag.get("Locale").toString());
                    Currency = globalvariablehotel.myCurrency.get("Currency").toString();
                    CurrencyID = globalvariablehotel.myCurrency.get("ID").toString();
                    CurrencyName = globalvariablehotel.myCurrency.get("Name").toString();
                    CurrencySign = globalvariablehotel.myCurrency.get("Sign").toString();
                    lang = globalvariablehotel.myLnag.get("Locale").toString();
                    LangID = globalvariablehotel.myLnag.get("ID").toString();
                    LangName = globalvariablehotel.myLnag.get("Name").toString();
                    LangKey = globalvariablehotel.myLnag.get("Key").toString();
                    UpdateData();
                    SelectedLocale = globalvariablehotel.myLnag.get("Locale").toString();

                } else if (TAG == TAG_DISTANCE) {
                    Map myNewLnag = globalvariable.ListDistnace.get(postion);
                    prefs.saveDataHashMap(Slidingmenu_Filter_Hotel.this, myNewLnag,"Distance");
                    globalvariable.myDistance = prefs.loadDataHashMap(Slidingmenu_Filter_Hotel.this,"Distance");

                }
                Settextsetting();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.activity_main_content_fragment, new FragmentMain_slidingmenuFilter_Hotel());
                fragmentTransaction.commit();
                // Uses the shared centre coordinates from API_Location_Center_data.
                SeachHotelAvalibleByLatLng(getApplicationContext(),API_Location_Center_data.latitude,API_Location_Center_data.longitude);
                Slidingmenu_Filter_Hotel.this.finish();
                startActivity(getIntent());

            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.show();
    }

    /**
     * Binds every view field used by the menu handlers; it must run before Settextsetting,
     * Set_Select_Button and Resuledata. It also resets check_onclick_intent to 0.
     */
    private void SetId() {
        Reset_all_filters = (TextView) findViewById(R.id.Reset_all_filters);
        actionclose = (Button) findViewById(R.id.actionclose);
        nameCurrencyTextView = (TextView) findViewById(R.id.nameCurrency);
        textViewLanguage = (TextView) findViewById(R.id.textViewLanguage);
        textDistance_Unit = (TextView) findViewById(R.id.textDistance_Unit);


        Button_Star_5_1 = (Button) findViewById(R.id.Button_Star_5_1);
        Button_Star_1_5 = (Button) findViewById(R.id.Button_Star_1_5);
        Button_Price_Low_High = (Button) findViewById(R.id.Button_Price_Low_High);
        Button_Price_High_Low = (Button) findViewById(R.id.Button_Price_High_Low);
        Button_Name_A_Z = (Button) findViewById(R.id.Button_Name_A_Z);
        Button_Name_Z_A = (Button) findViewById(R.id.Button_Name_Z_A);
        Button_Distance = (Button) findViewById(R.id.Button_Distance);

        TextView_Setting = (TextView) findViewById(R.id.TextView_Setting);
        TextView_Currency = (TextView) findViewById(R.id.TextView_Currency);
        TextView_Language = (TextView) findViewById(R.id.TextView_Language);
        TextView_Distance_Unit = (TextView) findViewById(R.id.TextView_Distance_Unit);
        TextView_Favorites = (TextView) findViewById(R.id.TextView_Favorites);
        TextView_Recently_viewed = (TextView) findViewById(R.id.TextView_Recently_viewed);
        TextView_Sort_by = (TextView) findViewById(R.id.TextView_Sort_by);
        TextView_Filter = (TextView) findViewById(R.id.TextView_Filter);
        TextView_Area = (TextView) findViewById(R.id.TextView_Area);
        TextView_Please_select = (TextView) findViewById(R.id.TextView_Please_select);


        Button_Star1 = (ImageButton) findViewById(R.id.Button_Star1);
        Button_Star2 = (ImageButton) findViewById(R.id.Button_Star2);
        Button_Star3 = (ImageButton) findViewById(R.id.Button_Star3);
        Button_Star4 = (ImageButton) findViewById(R.id.Button_Star4);
        Button_Star5 = (ImageButton) findViewById(R.id.Button_Star5);


        Button_resetdata_fileter = (Button) findViewById(R.id.Button_resetdata_fileter);

        levelSeek = (android.widget.SeekBar) findViewById(R.id.level_seek);
        // The range bar exists only when the cache is ready; SetSeekbarPrie is called under the
        // same condition.
        if(cacheStatus.equals("1")){
            if(setrangeSeekBar){
                rangeSeekBar = new RangeSeekBar<>(this);
                layoutS = (FrameLayout) findViewById(R.id.seekbar_placeholder);
                setrangeSeekBar = false;
                layoutS.addView(rangeSeekBar);
            }
        }

        maxdistance = (TextView) findViewById(R.id.maxValuedistance);
        // Distance controls start hidden; Setview_data_Application shows them again for location
        // searches.
        maxdistance.setVisibility(View.GONE);
        levelSeek.setVisibility(View.GONE);
        level_LinearLayoutdistance = (LinearLayout) findViewById(R.id.level_seekmaxValuedistance);
        LinearLayoutButton_Distance = (LinearLayout) findViewById(R.id.LinearLayoutButton_Distance);
        maxValueprie = (TextView) findViewById(R.id.maxValueprie);
        check_onclick_intent = 0 ;

    }

    /**
     * Sets every menu label from resources in the current locale and rebuilds the language and
     * distance lists. Currency codes outside the eight known ones fall back to a THB label. A
     * distance name that is null, a single space or anything other than "Mile" shows as
     * kilometres.
     */
    private void Settextsetting() {
        Reset_all_filters.setText(getResources().getString(R.string.Filter));
        Button_resetdata_fileter.setText(getResources().getString(R.string.Reset_all_filters));
        actionclose.setText(getResources().getString(R.string.Cancel));

        listCurenncy = new ArrayList<Object>();
        listLanguage = new ArrayList<Object>();
        listDistance = new ArrayList<Object>();

        listLanguage = Hotel_Util.getListLanguageName();
        listDistance = Hotel_Util.getListDistance(this);



        String myLanguage = (String) globalvariable.myLnag.get("Name");
        String myCurrency = (String) globalvariable.myCurrency.get("Currency");
        String myDistance = (String) globalvariable.myDistance.get("Name");


        String text_myCurrency = "";
        if (myCurrency.equals("AUD")) {
            text_myCurrency = getString(R.string.Australiandollar);
        } else if (myCurrency.equals("EUR")) {
            text_myCurrency = getString(R.string.eur);
        } else if (myCurrency.equals("GBP")) {
            text_myCurrency = getString(R.string.GBP);
        } else if (myCurrency.equals("HKD")) {
            text_myCurrency = getString(R.string.HKD);
        } else if (myCurrency.equals("JPY")) {
            text_myCurrency = getString(R.string.JPY);
        } else if (myCurrency.equals("SGD")) {
            text_myCurrency = getString(R.string.SGD);
        } else if (myCurrency.equals("THB")) {
            text_myCurrency = getString(R.string.THB);
        } else if (myCurrency.equals("USD")) {
            text_myCurrency = getString(R.string.USD);
        } else {
            text_myCurrency = "THB" + "  " + getString(R.string.THB);

        }

        String text_myDistance = "";
        if (myDistance == null || myDistance.equals(" ")) {
            text_myDistance = getString(R.string.Kilometer);
        } else if (myDistance.equals("Mile")) {
            text_myDistance = getString(R.string.Mile);
        } else {
            text_myDistance = getString(R.string.Kilometer);
        }

        nameCurrencyTextView.setText(text_myCurrency);
        textViewLanguage.setText(myLanguage);
        textDistance_Unit.setText(text_myDistance);

        Button_Star_5_1.setText(getResources().getString(R.string.Star_5_1));
        Button_Star_1_5.setText(getResources().getString(R.string.Star_1_5));
        Button_Price_Low_High.setText(getResources().getString(R.string.Price_Low_High));
        Button_Price_High_Low.setText(getResources().getString(R.string.Price_High_Low));
        Button_Name_A_Z.setText(getResources().getString(R.string.Name_A_Z));
        Button_Name_Z_A.setText(getResources().getString(R.string.Name_Z_A));
        Button_Distance.setText(getResources().getString(R.string.Distance));

        TextView_Setting.setText(getResources().getString(R.string.Setting));
        TextView_Currency.setText(getResources().getString(R.string.Currency));
        TextView_Language.setText(getResources().getString(R.string.Language));
        TextView_Distance_Unit.setText(getResources().getString(R.string.Distance_Unit));
        TextView_Favorites.setText(getResources().getString(R.string.Favorites));
        TextView_Recently_viewed.setText(getResources().getString(R.string.Recently_viewed));
        TextView_Sort_by.setText(getResources().getString(R.string.Sort_by));
        TextView_Filter.setText(getResources().getString(R.string.Star_Rating));
        TextView_Area.setText(getResources().getString(R.string.Area));
        TextView_Please_select.setText(getResources().getString(R.string.Please_select));
        // Unlike SetSeekbarPrie, this label shows only the upper bound, as a per-night price.
        if (prieMaxValueData == 0){
            maxValueprie.setText(getResources().getString(R.string.Please_select));
        }
        else{
            maxValueprie.setText(showPrice(Double.valueOf(intToDouble(prieMaxValueData))));
        }


    }

    /**
     * Highlights the chosen sort button and re-sorts jsonarray, the list currently shown, rather
     * than the full list. The close button then reads OK when this sort differs from the one last
     * applied, and Cancel otherwise.
     */
    private void Set_Select_Button() {
        ArrayList<Object> sortTypeDouble;
        sortTypeDouble = new ArrayList<Object>();
        List<JSONObject> jsonDataList = Hotel_UtilSorting.JSONArrayToList(jsonarray);

        if (checkOnclick_Button_select == 0) {

            Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);

            Button_Star_5_1.setTextColor(Color.parseColor("#ffffff"));
            Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
            Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
            Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
            Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
            Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
            Button_Distance.setTextColor(Color.parseColor("#222222"));
            // Sort 0 first orders by price ascending, then regroups by star rating from "5" down
            // to "0", one pass per enabled flag in Filter_blStar_RatingS, matched by the first
            // character. Example: "3" at 900, "5" at 2000 and "4.5" at 1500 become "5", "4.5",
            // "3"; hotels of equal rating stay cheapest first.
            price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "ASC");
            JSONArray arraylistdata = new JSONArray();
            String[] starRatings = new String[] {"5", "4", "3", "2", "1","0"};
            for (int i = 0 ; i < Filter_blStar_RatingS.length ; i++ ){
                try {
                    if(Filter_blStar_RatingS[i]){
                        for(int j = 0; j < price_todayASC.length(); j++) {
                            JSONObject jobj = price_todayASC.getJSONObject(j);
                            if(jobj.getString("starRating").startsWith(starRatings[i])){
                                arraylistdata.put(jobj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonarray = arraylistdata;

        } else if (checkOnclick_Button_select == 1) {
            Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);

            Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
            Button_Star_1_5.setTextColor(Color.parseColor("#ffffff"));
            Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
            Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
            Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
            Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
            Button_Distance.setTextColor(Color.parseColor("#222222"));
            jsonarray = Hotel_UtilSorting.sortInt(jsonDataList, "starRating", "ASC");



        } else if (checkOnclick_Button_select == 2) {
            Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
            Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
            Button_Price_Low_High.setTextColor(Color.parseColor("#ffffff"));
            Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
            Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
            Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
            Button_Distance.setTextColor(Color.parseColor("#222222"));
            jsonarray = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "ASC");

        } else if (checkOnclick_Button_select == 3) {
            Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
            Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
            Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
            Button_Price_High_Low.setTextColor(Color.parseColor("#ffffff"));
            Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
            Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
            Button_Distance.setTextColor(Color.parseColor("#222222"));
            sortTypeDouble = new ArrayList<Object>();
            // The list is sorted ascending first and the result is sorted again descending, so the
            // final order is by price, dearest first.
            List<JSONObject> jsonDataListA = Hotel_UtilSorting.JSONArrayToList(Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "ASC"));
            jsonarray = Hotel_UtilSorting.sortTypeDouble(jsonDataListA , "priceToday", "DESC");

        } else if (checkOnclick_Button_select == 4) {
            Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
            Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
            Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
            Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
            Button_Name_A_Z.setTextColor(Color.parseColor("#ffffff"));
            Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
            Button_Distance.setTextColor(Color.parseColor("#222222"));
            jsonarray = Hotel_UtilSorting.sortName(jsonDataList, "ASC");

        } else if (checkOnclick_Button_select == 5) {
            Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
            Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
            Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
            Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
            Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
            Button_Name_Z_A.setTextColor(Color.parseColor("#ffffff"));
            Button_Distance.setTextColor(Color.parseColor("#222222"));
            jsonarray = Hotel_UtilSorting.sortName(jsonDataList, "DESC");

        } else if (checkOnclick_Button_select == 6) {
            Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
            Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
            Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
            Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
            Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
            Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
            Button_Distance.setTextColor(Color.parseColor("#ffffff"));
            // Sorts by the numeric Distination field, nearest first.
            jsonarray = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "Distination", "ASC");
        }


        if (checkOnclick_Button_select_ == checkOnclick_Button_select) {
            actionclose.setText(getResources().getString(R.string.Cancel));

        } else {
            actionclose.setText(getResources().getString(R.string.OK));

        }
    }

    /**
     * Rebuilds the shown list from the full sorted list in stages: star flags to rating flags,
     * sort, rating filter, price filter, area filter, then distance filter. It publishes the
     * result to jsonarray and jsonarraySearch. Every stage is recomputed from
     * datajsonFilter_sort_true, so the order of the user's actions does not matter.
     */
    private void Resuledata() {

        // Counts rating flags that are off; when all six are off, the rating filter is disabled
        // below.
        int count = 0;

        // Set Data Star
        if (Hotel_FileConfix_GetHotelsAvailable.Button_Star1) {
            // Entry 0, for ratings starting with "0", is never set here; it keeps the value last
            // written by a reset, which is false.
            Filter_blStar_Rating[1] = false;
            Button_Star1.setImageResource(R.mipmap.filter_star0_1);
            Button_Star1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
        } else {
            Filter_blStar_Rating[1] = true;
            Button_Star1.setImageResource(R.drawable.filter_star0_1_selected);
            Button_Star1.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
        }
        if (Hotel_FileConfix_GetHotelsAvailable.Button_Star2) {
            Button_Star2.setImageResource(R.mipmap.filter_star2);
            Button_Star2.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Filter_blStar_Rating[2] = false;
        } else {
            Filter_blStar_Rating[2] = true;
            Button_Star2.setImageResource(R.drawable.filter_star2_selected);
            Button_Star2.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
        }
        if (Hotel_FileConfix_GetHotelsAvailable.Button_Star3) {
            Button_Star3.setImageResource(R.mipmap.filter_star3);
            Button_Star3.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Filter_blStar_Rating[3] = false;
        } else {
            Filter_blStar_Rating[3] = true;
            Button_Star3.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
            Button_Star3.setImageResource(R.drawable.filter_star3_selected);
        }
        if (Hotel_FileConfix_GetHotelsAvailable.Button_Star4) {
            Button_Star4.setImageResource(R.mipmap.filter_star4);
            Button_Star4.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Filter_blStar_Rating[4] = false;
        } else {
            Filter_blStar_Rating[4] = true;
            Button_Star4.setImageResource(R.drawable.filter_star4_selected);
            Button_Star4.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
        }
        if (Hotel_FileConfix_GetHotelsAvailable.Button_Star5) {
            Filter_blStar_Rating[5] = false;
            Button_Star5.setImageResource(R.mipmap.filter_star5);
            Button_Star5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
        } else {
            Filter_blStar_Rating[5] = true;
            Button_Star5.setImageResource(R.drawable.filter_star5_selected);
            Button_Star5.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
        }
        // Example: only Button_Star4 toggled off gives [false,false,false,false,true,false], so
        // Filter_Check_Rating becomes true and only ratings starting with "4" pass.
        for (int i = 0; i < Filter_blStar_Rating.length; i++) {
            if (Filter_blStar_Rating[i]) {
                Filter_Check_Rating = true;
            } else {
                count++;
            }
        }

        if (count == Filter_blStar_Rating.length) {
            Filter_Check_Rating = false;
        }

        ArrayList<Object> sortTypeDouble;
        // The full list is re-sorted by the current sort, and the result also replaces the
        // matching named static array, such as price_todayASC.
        List<JSONObject> jsonDataList = Hotel_UtilSorting.JSONArrayToList(datajsonFilter_sort_true);

        if (checkOnclick_Button_select == 0) {
            price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "ASC");
            JSONArray arraylistdata = new JSONArray();
            String[] starRatings = new String[] {"5", "4", "3", "2", "1","0"};
            for (int i = 0 ; i < Filter_blStar_RatingS.length ; i++ ){
                try {
                    if(Filter_blStar_RatingS[i]){
                        for(int j = 0; j < price_todayASC.length(); j++) {
                            JSONObject jobj = price_todayASC.getJSONObject(j);
                            if(jobj.getString("starRating").startsWith(starRatings[i])){
                                arraylistdata.put(jobj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            datajsonFilter_sort_true = arraylistdata;

        } else if (checkOnclick_Button_select == 1) {
            star_ratingASC = Hotel_UtilSorting.sortInt(jsonDataList, "starRating", "ASC");
            datajsonFilter_sort_true = star_ratingASC;

        } else if (checkOnclick_Button_select == 2) {
            price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "ASC");
            datajsonFilter_sort_true = price_todayASC;

        } else if (checkOnclick_Button_select == 3) {
            price_todayDESC = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "DESC");
            datajsonFilter_sort_true = price_todayDESC;

        } else if (checkOnclick_Button_select == 4) {
            sortNameASC = Hotel_UtilSorting.sortName(jsonDataList, "ASC");
            datajsonFilter_sort_true = sortNameASC;

        } else if (checkOnclick_Button_select == 5) {
            sortNameDESC = Hotel_UtilSorting.sortName(jsonDataList, "DESC");
            datajsonFilter_sort_true = sortNameDESC;

        } else if (checkOnclick_Button_select == 6) {
            sortDistination = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "Distination", "ASC");
            datajsonFilter_sort_true = sortDistination;

        }

        // Rating
        JSONArray arraylistdata_Rating = new JSONArray();
        // Enabled ratings are scanned from "0" up, and each appends the hotels whose starRating
        // starts with that digit, so the output is grouped by rating ascending and keeps the sort
        // order within each group. A rating of "3.5" matches "3".
        if (Filter_Check_Rating) {
            arraylistdata_Rating = new JSONArray();
            String[] starRatings = new String[] {"0", "1", "2", "3", "4","5"};
            for (int i = 0 ; i < Filter_blStar_Rating.length ; i++ ){
                try {
                    if(Filter_blStar_Rating[i]){
                        for(int j = 0; j <  datajsonFilter_sort_true.length() ; j++) {
                            JSONObject jobj = datajsonFilter_sort_true.getJSONObject(j);
                            if(jobj.getString("starRating").startsWith(starRatings[i])){
                                arraylistdata_Rating.put(jobj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // Price
        JSONArray arraylistdataprie = new JSONArray();
        // Keeps hotels whose comma-free priceToday lies in the inclusive range prieMinValueData to
        // prieMaxValueData. When the rating filter is also on, only hotels that match an enabled
        // rating are kept, so this result already combines both filters.
        if (checkPrieMin_Filter) {
            arraylistdataprie = new JSONArray();
            if (Filter_Check_Rating) {
                String[] starRatings = new String[] {"0", "1", "2", "3", "4","5"};
                for (int i = 0 ; i < Filter_blStar_Rating.length ; i++ ){
                    try {
                        if(Filter_blStar_Rating[i]){
                            for(int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                                JSONObject jobj = datajsonFilter_sort_true.getJSONObject(j);
                                Double priceToday = getPriceToday(jobj);
                                if(jobj.getString("starRating").startsWith(starRatings[i])){
                                    // Example: bounds 1000 to 4000 keep prices of 1000 and 4000
                                    // and drop 4000.5.
                                    if(priceToday >= prieMinValueData && priceToday <= prieMaxValueData ){
                                        arraylistdataprie.put(jobj);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    for(int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                        JSONObject jobj = datajsonFilter_sort_true.getJSONObject(j);
                        Double priceToday = getPriceToday(jobj);
                        if(priceToday >= prieMinValueData && priceToday <= prieMaxValueData ){
                            arraylistdataprie.put(jobj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Area
        JSONArray arraylistdata = new JSONArray();
        JSONArray arraylistdataChange = new JSONArray();
        // With the area filter on, the rating and price stages are recomputed in the needed
        // combination, and the result is then kept per selected area by prefix of areaName. Areas
        // are scanned in the sorted order of myListArea_name, so the output is grouped by area. An
        // area name that is a prefix of another also matches that other area's hotels.
        if (Filter_Check_Area) {

            arraylistdata = new JSONArray();
            if(Filter_Check_Rating && checkPrieMin_Filter){
                // Rating Star
                String[] starRatings = new String[] {"0", "1", "2", "3", "4","5"};
                for (int i = 0 ; i < Filter_blStar_Rating.length ; i++ ){
                    try {
                        if(Filter_blStar_Rating[i]){
                            for(int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                                JSONObject jobj = datajsonFilter_sort_true.getJSONObject(j);
                                Double priceToday = getPriceToday(jobj);
                                if(jobj.getString("starRating").startsWith(starRatings[i])){
                                    if(priceToday >= prieMinValueData && priceToday <= prieMaxValueData ){
                                        arraylistdata.put(jobj);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arraylistdataChange = new JSONArray();
                JSONArray arraylistdataArea = new JSONArray();
                for (int i = 0; i < myListArea_name.length; i++) {
                    try {
                        // bl_Area and myListArea_name are indexed together, so they must stay the
                        // same length; SetdataFilter replaces both at once.
                        if (bl_Area[i]) {
                            for (int j = 0; j < arraylistdata.length(); j++) {
                                JSONObject jobjArea = arraylistdata.getJSONObject(j);
                                if (jobjArea.getString("areaName").startsWith(myListArea_name[i])) {
                                    arraylistdataArea.put(jobjArea);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arraylistdataChange = arraylistdataArea;
                arraylistdataArea = new JSONArray();
            }else if (Filter_Check_Rating){
                // Rating Star
                String[] starRatings = new String[] {"0", "1", "2", "3", "4","5"};
                for (int i = 0 ; i < Filter_blStar_Rating.length ; i++ ){
                    try {
                        if(Filter_blStar_Rating[i]){
                            for(int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                                JSONObject jobj = datajsonFilter_sort_true.getJSONObject(j);
                                if(jobj.getString("starRating").startsWith(starRatings[i])){
                                    arraylistdata.put(jobj);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arraylistdataChange = new JSONArray();
                JSONArray arraylistdataArea = new JSONArray();
                for (int i = 0; i < myListArea_name.length; i++) {
                    try {
                        if (bl_Area[i]) {
                            for (int j = 0; j < arraylistdata.length(); j++) {
                                JSONObject jobjArea = arraylistdata.getJSONObject(j);
                                if (jobjArea.getString("areaName").startsWith(myListArea_name[i])) {
                                    arraylistdataArea.put(jobjArea);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arraylistdataChange = arraylistdataArea;
                arraylistdataArea = new JSONArray();
            }else if (checkPrieMin_Filter){
                try {
                    for(int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                        JSONObject jobj = datajsonFilter_sort_true.getJSONObject(j);
                        Double priceToday = getPriceToday(jobj);
                        if(priceToday >= prieMinValueData && priceToday <= prieMaxValueData ){
                            arraylistdata.put(jobj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                arraylistdataChange = new JSONArray();
                JSONArray arraylistdataArea = new JSONArray();
                for (int i = 0; i < myListArea_name.length; i++) {
                    try {
                        if (bl_Area[i]) {
                            for (int j = 0; j < arraylistdata.length(); j++) {
                                JSONObject jobjArea = arraylistdata.getJSONObject(j);
                                if (jobjArea.getString("areaName").startsWith(myListArea_name[i])) {
                                    arraylistdataArea.put(jobjArea);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arraylistdataChange = arraylistdataArea;
                arraylistdataArea = new JSONArray();




            }else{
                for (int i = 0; i < myListArea_name.length; i++) {
                    try {
                        if (bl_Area[i]) {
                            for (int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                                JSONObject jobjArea = datajsonFilter_sort_true.getJSONObject(j);
                                if (jobjArea.getString("areaName").startsWith(myListArea_name[i])) {
                                    arraylistdata.put(jobjArea);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                arraylistdataChange = arraylistdata;
            }


        } else {
            // Without an area filter the price result wins over the rating result
            arraylistdataChange = checkPrieMin_Filter ? arraylistdataprie : arraylistdata_Rating;
        }
        // Distance
        if (distanceMinValueData > 0 && distanceCheck && globalvariable.SearchByLocation) {
            // Keeps hotels whose Distination is at most distanceMinValueData. When the earlier
            // stages produced an empty list, the filter is applied to the whole sorted list
            // instead. A Distination that is not a number throws NumberFormatException, which the
            // JSONException catch does not handle.
            if(arraylistdataChange.length()==0){
                arraylistdata = new JSONArray();
                for (int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                    try {
                        JSONObject jobjArea = datajsonFilter_sort_true.getJSONObject(j);
                        if(Double.parseDouble((jobjArea.getString("Distination"))) <=(distanceMinValueData)){
                            arraylistdata.put(jobjArea);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arraylistdataChange = arraylistdata;
                arraylistdata = new JSONArray();
            }else{
                arraylistdata = new JSONArray();
                for (int j = 0; j < arraylistdataChange.length(); j++) {
                    try {
                        JSONObject jobjArea = arraylistdataChange.getJSONObject(j);
                        if(Double.parseDouble((jobjArea.getString("Distination"))) <=(distanceMinValueData)){
                            arraylistdata.put(jobjArea);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arraylistdataChange = arraylistdata;
                arraylistdata = new JSONArray();
            }

        }

        // With any filter on, the filtered list is shown and the reset button is highlighted;
        // otherwise the full sorted list is shown. Both paths set checkonLoop false, so the next
        // menu close redraws, and both rebuild the subtitle from the shared night, date, room and
        // adult values.
        if (Filter_Check_Rating || checkPrieMin_Filter || Filter_Check_Area || distanceCheck) {
            jsonarray = arraylistdataChange;
            jsonarraySearch = arraylistdataChange;

            Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
            Button_resetdata_fileter.setTextColor(Color.parseColor("#ffffff"));

            checkonLoop=false;


            String checkin = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckin);
            String checkout = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckOut);
            getActionBar().setSubtitle(Html.fromHtml("<font style='normal'  color='#ffffff'>" + getResources().getString(R.string.Stay) + " " + globalvariablehotel.AmountNight + " " + getResources().getString(R.string.Night) + " (" + checkin + " - " + checkout + ")" + ", " + globalvariablehotel.AmountRooms + " " + getResources().getString(R.string.Rooms) + ", " + getResources().getString(R.string.Adult) + " " + globalvariablehotel.AmountAdults + " </    font>"));

            actionclose.setText(getResources().getString(R.string.OK));
        } else {
            jsonarray = datajsonFilter_sort_true;
            jsonarraySearch = datajsonFilter_sort_true;
            checkonLoop=false;

            Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_resetdata_fileter.setTextColor(Color.parseColor("#222222"));
            String checkin = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckin);
            String checkout = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckOut);
            getActionBar().setSubtitle(Html.fromHtml("<font style='normal'  color='#ffffff'>" + getResources().getString(R.string.Stay) + " " + globalvariablehotel.AmountNight + " " + getResources().getString(R.string.Night) + " (" + checkin + " - " + checkout + ")" + ", " + globalvariablehotel.AmountRooms + " " + getResources().getString(R.string.Rooms) + ", " + getResources().getString(R.string.Adult) + " " + globalvariablehotel.AmountAdults + " </    font>"));
            actionclose.setText(getResources().getString(R.string.Cancel));

        }

    }

    /**
     * Strips thousands separators before parsing; for example, "1,250.50" becomes 1250.5. A
     * missing key logs and yields 0.0, while a value that is not numeric throws
     * NumberFormatException to the caller.
     */
    public Double getPriceToday(JSONObject jobj){
        Double priceToday = 0.0;
        try {
            priceToday = Double.parseDouble(jobj.getString("priceToday").replace(",",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return priceToday;
    }

    public class calculateRange implements Comparator<JSONObject> {

        /**
         * Returns 0 when both priceToday values are equal and 1 otherwise.
         */
        public int compare(JSONObject a, JSONObject b) {
            int sign = 0;
            double valA = getPriceToday(a);
            double valB = getPriceToday(b);

            if (valA < valB) {
                sign = -1;
            } else if (valA == valB) {
                sign = 0;
            } else {
                sign = 1;
            }
            if (getPriceToday(a) == getPriceToday(b)) {
                return 0;
            } else {
                return 1;
            }

        }
    }

    /**
     * Rebuilds the area choices from the current sorted list: names are collected, sorted ignoring
     * case, and deduplicated keeping the first copy. For example, "B", "a", "B" becomes "a", "B".
     * It then reads the price bounds from the ends of price_todayASC and, for location searches,
     * the nearest distance. An empty price_todayASC throws JSONException, which is logged and
     * leaves the old bounds.
     */
    private void SetdataFilter() {
        myList = new String[datajsonFilter_sort_true.length()];
        try {
            for (int j = 0; j < datajsonFilter_sort_true.length(); j++) {
                JSONObject jobj = datajsonFilter_sort_true.getJSONObject(j);
                String areaname = "";
                try {
                    // A hotel without areaName contributes an empty name after the error is
                    // logged.
                    areaname = jobj.getString("areaName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                myList[j] = areaname;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sortStringBubble(myList);

        String[] uniqueAreas = removeDuplicates(myList);
        // While the area filter is on, the chosen areas stay selected (matched by name).
        boolean[] selectedAreas = new boolean[uniqueAreas.length];
        for (int i = 0; Filter_Check_Area && i < uniqueAreas.length; i++) {
            int j = Arrays.asList(myListArea_name).indexOf(uniqueAreas[i]);
            selectedAreas[i] = j >= 0 && j < bl_Area.length && bl_Area[j];
        }
        bl_Area = selectedAreas;
        myListArea_name = new String[uniqueAreas.length];
        myListArea_name = uniqueAreas;
        // Price
        try {
            // Relies on price_todayASC being sorted ascending, so index 0 is the cheapest and the
            // last index the dearest.
            prieMin = getPriceToday(price_todayASC.getJSONObject(0));
            prieMax = getPriceToday(price_todayASC.getJSONObject(price_todayASC.length() - 1));
            Log.d("Check prieMax prieMin", prieMin + "   " + prieMax);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (globalvariable.SearchByLocation) {

            Double firstDistination = 0.0;
            try {
                // sortDistination is sorted nearest first, so entry 0 gives the minimum distance.
                JSONObject jobj = sortDistination.getJSONObject(0);
                try {
                    firstDistination = jobj.getDouble("Distination");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            MinDistination = firstDistination;
        }

        // The upper price bound goes back to the full maximum unless a price filter is on.
        if (!checkPrieMin_Filter) {
            prieMaxValueData = Integer.valueOf(prieMax.intValue());
        }

    }

    /**
     * Shows a multi-choice list of areas, titled with the count of the list shown now. Every tap
     * writes straight into bl_Area, so Cancel does not undo ticks already made. OK joins the
     * ticked names with commas for the label, enables the area filter and reruns Resuledata; with
     * nothing ticked the filter is turned off and the label reset.
     */
    private void Set_Filter_Area() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Area) + "( " + jsonarray.length() + " )");
        builder.setMultiChoiceItems(myListArea_name, bl_Area, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                bl_Area[which] = isChecked;
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int counts = 0;
                int checkfile = 0;

                String textAreaSelect = null;
                for (int i = 0; i < bl_Area.length; i++) {
                    if (bl_Area[i]) {
                        if (counts == 0) {
                            counts = counts + 1;
                            textAreaSelect = myListArea_name[i];
                        } else {
                            counts = counts + 1;
                            textAreaSelect = textAreaSelect + "," + myListArea_name[i];
                        }
                        checkfile = 1;

                    }

                }
                if (checkfile != 0) {
                    TextView_Please_select.setText(textAreaSelect);
                    // Filter_blStar_Area refers to the same array as bl_Area, so later ticks
                    // change both.
                    Filter_blStar_Area = bl_Area;
                    Filter_Check_Area = true;

                } else {
                    TextView_Please_select.setSingleLine();
                    TextView_Please_select.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    TextView_Please_select.setHorizontallyScrolling(true);
                    TextView_Please_select.setSelected(true);
                    TextView_Please_select.setText(getResources().getString(R.string.Please_select));
                    Filter_Check_Area = false;
                }
                Resuledata();

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        builder.show();

    }

    /**
     * A LinkedHashSet keeps the first occurrence of each value in input order, so sorted input
     * stays sorted. Example: {"a","B","B"} gives {"a","B"}.
     */
    public static String[] removeDuplicates(String s[]) {

        // Collection to store unique elements
        Set<String> set = new LinkedHashSet<String>();

        for (String x : s)
            set.add(x);

        // To convert Set to array
        // Create an array with of size
        // similar to set
        String[] arr = new String[set.size()];

        // Copy elements from set to arr
        // using iterator
        Iterator<String> it = set.iterator();

        int i = 0;

        while (it.hasNext()) {
            arr[i++] = it.next();
        }

        return arr;
    }


    /**
     * When the menu is open, this only closes it. Otherwise it replaces the content fragment with
     * a new instance so the list is drawn again from the shared arrays.
     */
    private void Reset_data_Main_Activity() {
        if (mainLayout.isMenuShown()) {
            mainLayout.toggleMenu();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_main_content_fragment, new FragmentMain_slidingmenuFilter_Hotel());
            fragmentTransaction.commit();
        }
    }

    /**
     * Turns a stay total into a per-night amount before conversion: a 3000 total over 3 nights
     * passes 1000 to RateCurency.change. The result is prefixed with the current currency code.
     * With AmountNight at 0, the double division yields Infinity or NaN and does not throw.
     * Integer.parseInt on the currency ID throws NumberFormatException when the ID is not numeric.
     */
    private String showPrice(Double Price) {


        String id = (String) globalvariable.myCurrency.get("ID");
        double resultprie = Price;
        double AmountNight = globalvariable.AmountNight;
        resultprie = resultprie/AmountNight;
        String Currency = (String) globalvariable.myCurrency.get("Currency");
        Integer.parseInt(id);
        String result = RateCurency.change(resultprie, "USD");
        return Currency + " " + result;

    }
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting only drops focus; filtering already happens as the text changes.
        mSearchView.clearFocus();
        mSearchView.setFocusable(false);
        mSearchView.setFocusableInTouchMode(false);
        return true;
    }

    @Override
    public boolean onClose() {
        // Closing the search shows the full sorted list, without the menu filters.
        jsonarray = datajsonFilter_sort_true;
        Reset_data_Main_Activity();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Two or more characters filter jsonarraySearch, which holds the menu-filtered list, by a
        // lower-cased substring of name plus nameOriginal; "ri" matches "Riverside". One character
        // only redraws the list. Clearing the text after a search reruns Resuledata and shows its
        // result.
        if(s.length() > 1 ){
            checkonQueryTextChange = true;
            JSONArray jsonarrayCheck = new JSONArray();
            jsonarrayCheck = new JSONArray();
            for(int i = 0; i < jsonarraySearch.length(); i++){
                try {
                    JSONObject jobjHotelsList = jsonarraySearch.getJSONObject(i);
                    String filename = jobjHotelsList.getString("name") + " " + jobjHotelsList.getString("nameOriginal");
                    filename = filename.toLowerCase().toLowerCase();
                    if(filename.contains(s.toLowerCase())){
                        jsonarrayCheck.put(jobjHotelsList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonarray = jsonarrayCheck;
            Reset_data_Main_Activity();
        }else if(s.length() == 1 ){
            Reset_data_Main_Activity();
        } else if(s.length() == 0 && checkonQueryTextChange){

            checkonQueryTextChange = false;
            Resuledata();
            jsonarray = jsonarraySearch;
            Reset_data_Main_Activity();
        }

        return false;
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // Sort
    public static void sortStringBubble(String[] list) {
        // Repeats passes of adjacent case-insensitive swaps until a pass makes none; it sorts in
        // place, and equal names keep their order. A null entry throws NullPointerException.
        boolean flag = true;

        while (flag) {
            flag = false;

            for (int i = 0; i < list.length - 1; i++) {
                if (list[i].compareToIgnoreCase(list[i + 1]) > 0) {
                    String dTemp = list[i];
                    list[i] = list[i + 1];
                    list[i + 1] = dTemp;
                    flag = true;
                }
            }
        }
    }


    /**
     * Leaves the screen. If data had loaded, it first resets every shared filter to its default
     * (stars unselected, no price bounds, distance limit 100), cancels the four pending API loads
     * and replaces the helper. It then clears the load flags and turns off checkonBackPressed so
     * late callbacks are ignored.
     */
    private void backandroid() {
        checkAnimation_check_view=0;

        if(getdata_List_all_prie_check) {
            resultAll = new JSONArray();
            Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
            Button_resetdata_fileter.setTextColor(Color.parseColor("#222222"));
            Hotel_FileConfix_GetHotelsAvailable.Button_Star1 = true;
            Hotel_FileConfix_GetHotelsAvailable.Button_Star2 = true;
            Hotel_FileConfix_GetHotelsAvailable.Button_Star3 = true;
            Hotel_FileConfix_GetHotelsAvailable.Button_Star4 = true;
            Hotel_FileConfix_GetHotelsAvailable.Button_Star5 = true;
            Filter_Check_Rating = false;
            checkPrieMin_Filter = false;
            Filter_Check_Area = false;
            distanceCheck = false;
            TextView_Area.setText(getResources().getString(R.string.Area));
            TextView_Please_select.setText(getResources().getString(R.string.Please_select));
            Filter_blStar_Rating[0] = false;
            Filter_blStar_Rating[1] = true;
            Filter_blStar_Rating[2] = true;
            Filter_blStar_Rating[3] = true;
            Filter_blStar_Rating[4] = true;
            Filter_blStar_Rating[5] = true;
            prieMaxValueData = 0;
            prieMinValueData = 0;
            checkPrieMin_Filter = false;
            distanceCheck = false;
            distanceMinValueData= 100;

            apiSearchHotelAvalible.cancelLoad_GetWholesalerIdsListt(this);
            apiSearchHotelAvalible.cancelLoad_GetHotelsAvailableByDestinationWithWholesalerId(this);
            apiSearchHotelAvalible.cancelLoad_GetHotelsAvailableFromCacheByDestination(this);
            apiSearchHotelAvalible.cancelLoad_UpdateSearchHotelsCache(this);
            apiSearchHotelAvalible = new APISearchHotelAvalible_Hotel_GetPrie(this);
        }

        getdata_List_all = false;
        getdata_List_all_prie = false;
        checkonBackPressed = false;
        Slidingmenu_Filter_Hotel.this.finish();

    }


    /**
     * ids from the wholesaler list reply; Set_SessionSearch issues one availability request per
     * entry.
     */
    JSONArray wholesalerIdArray = null;
    /**
     * Counts finished per-wholesaler replies, successful or not; it starts at 0 for each activity
     * instance.
     */
    int wholesalerIds = 0;

    /**
     * Number of requests sent; when the counter reaches it, the last reply has arrived.
     */
    int wholesalerIdsids_length = 0;

    /**
     * Reads the ids array from the first Data element and starts the per-wholesaler requests. A
     * false status stops the chain here.
     */
    @Override
    public void GetWholesalerIdsListFinish(HashMap<String, Object> resultparams) {
        JSONObject jobj = new JSONObject();
        JSONArray arry = new JSONArray();
        Boolean status_id = (Boolean) resultparams.get("status");
        if (status_id) {
            arry = (JSONArray) resultparams.get("Data");
            try {
                jobj = (JSONObject) arry.get(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                wholesalerIdArray = jobj.getJSONArray("ids");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Set_SessionSearch();
        }
    }
    boolean check_resule = false;

    /**
     * Sends one request per wholesaler id, all under the same SessionSearch; each reply is counted
     * in GetHotelsAvailableByDestinationWithWholesalerIdFinish.
     */
    private void Set_SessionSearch() {
        if(checkonBackPressed){
            wholesalerIdsids_length = wholesalerIdArray.length();
            for (int i = 0 ; i < wholesalerIdsids_length ; i++ ){
                try {
                    apiSearchHotelAvalible.ex_GetHotelsAvailableByDestinationWithWholesalerId(this,globalvariable.SelectedLocation,wholesalerIdArray.getString(i),SessionSearch);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Every reply increments wholesalerIds, whether it succeeded or not. A reply reporting hotels
     * starts a cache read for its sessionSearch. The reply that makes the count equal the number
     * of ids triggers the cache update: with 3 ids, the third reply makes 3 == 3.
     */
    @Override
    public void GetHotelsAvailableByDestinationWithWholesalerIdFinish(HashMap<String, Object> resultparams) {
        if(checkonBackPressed){
            Boolean status_id = (Boolean) resultparams.get("status");
            JSONObject jobj = new JSONObject();
            JSONArray arry = new JSONArray();

            if (status_id) {
                arry = (JSONArray) resultparams.get("Data");
                try {
                    jobj = (JSONObject) arry.get(0);
                    totalHotel_all = Integer.parseInt(jobj.getString("totalHotel"));
                    if (totalHotel_all > 0) {
                        apiSearchHotelAvalible.GetHotelsAvailableFromCacheByDestination(this, globalvariable.SelectedLocation, jobj.getString("sessionSearch"), 1, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                wholesalerIds = wholesalerIds + 1;

            } else {
                wholesalerIds = wholesalerIds + 1;

            }
            // Marks that some hotels have arrived.
            if (resultAll.length() > 0) {
                getdata_List_all_prie = true;
            }
            if (wholesalerIds == wholesalerIdsids_length) {
                apiSearchHotelAvalible.UpdateSearchHotelsCache(this, globalvariable.SelectedLocation, SessionSearch, 1);
            }

        }
    }
    /**
     * Copies the hotelsList of the first Data element into a new resultAll with commas removed
     * from priceToday. put changes the same objects held in resultFinish, so the later sort sees
     * clean prices. Once all wholesaler replies are counted and the last count was positive, the
     * list is sorted by price, grouped by rating from 5 down, published as the shown and full
     * lists, the sort reset to 0, and the menu built unless the user left the app.
     */
    @Override
    public void GetHotelsAvailableFromCacheByDestinationFinish(HashMap<String, Object> resultparams) {
        resultAll = new JSONArray();
        if(checkonBackPressed){
            Boolean status_id = (Boolean) resultparams.get("status");
            JSONObject jobj = new JSONObject();
            JSONArray arry = new JSONArray();
            if (status_id) {

                arry = (JSONArray) resultparams.get("Data");
                try {
                    jobj = (JSONObject) arry.get(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray resultFinish = null;
                try {
                    resultFinish = jobj.getJSONArray("hotelsList");
                    int length = resultFinish.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jhotelsList = null;
                        try {
                            jhotelsList = resultFinish.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String resultFinishprice = null;
                        try {
                            resultFinishprice = jhotelsList.getString("priceToday");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        resultFinishprice = resultFinishprice.replace(",", "");
                        jhotelsList.put("priceToday", resultFinishprice);
                        resultAll.put(jhotelsList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shows the number of hotels collected so far in the action bar subtitle.
                getActionBar().setSubtitle(Html.fromHtml("<font style='normal'  color='#fffffff'>" + resultAll.length() + " " + getResources().getString(R.string.Hotels) + "11111 </font>"));
                // Only after every wholesaler reply is counted does data count as ready; the
                // loading dialog, if shown, is then closed.
                if (wholesalerIds == wholesalerIdsids_length) {
                    load_data_ = true;
                    if (PD != null && PD.isShowing()) {
                        PD.dismiss();
                    }
                    if (totalHotel_all > 0) {

                        check_data = 2;
                        JSONObject GetHotelsAvailable = new JSONObject();
                        try {
                            // Stores the merged list under "output" as a JSON string in the shared
                            // GetHotelsAvailableDATA.
                            GetHotelsAvailable.put("output", resultAll);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GetHotelsAvailableDATA = GetHotelsAvailable.toString();
                        ArrayList<Object> sortTypeDouble;
                        sortTypeDouble = new ArrayList<Object>();
                        List<JSONObject> jsonDataList = Hotel_UtilSorting.JSONArrayToList(resultFinish);
                        sortTypeDouble = new ArrayList<Object>();
                        price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "ASC");


                        JSONArray arraylistdata = new JSONArray();
                        String[] starRatings = new String[] {"5", "4", "3", "2", "1","0"};
                        for (int i = 0 ; i < Filter_blStar_RatingS.length ; i++ ){
                            try {
                                if(Filter_blStar_RatingS[i]){
                                    for(int j = 0; j < price_todayASC.length(); j++) {
                                        JSONObject jobjHotel = price_todayASC.getJSONObject(j);
                                        if(jobjHotel.getString("starRating").startsWith(starRatings[i])){
                                            arraylistdata.put(jobjHotel);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        jsonarray = arraylistdata;
                        datajsonFilter_sort_true = arraylistdata;
                        checkOnclick_Button_select = 0;
                        getdata_List_all_prie_check = true;
                        checkdata_load = false;
                        // onUserLeaveHint sets this to 1, so the menu is not built while the app
                        // is in the background; onStart builds it when the user returns with
                        // cacheStatus "1".
                        if(check_onclick_intent == 0 ){
                            Setview_data_Application();
                        }
                    } else {
                        checkdata_load = false;
                    }
                } else {
                    // Replies before the last count still publish the partial list, but load_data_
                    // stays false so the list and filter actions show the loading dialog.
                    if (totalHotel_all > 0) {
                        load_data_ = false;

                        check_data = 2;
                        JSONObject GetHotelsAvailable = new JSONObject();
                        try {
                            GetHotelsAvailable.put("output", resultAll);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GetHotelsAvailableDATA = GetHotelsAvailable.toString();
                        ArrayList<Object> sortTypeDouble;
                        sortTypeDouble = new ArrayList<Object>();
                        List<JSONObject> jsonDataList = Hotel_UtilSorting.JSONArrayToList(resultFinish);
                        sortTypeDouble = new ArrayList<Object>();
                        price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonDataList, "priceToday", "ASC");


                        JSONArray arraylistdata = new JSONArray();
                        String[] starRatings = new String[] {"5", "4", "3", "2", "1","0"};
                        for (int i = 0 ; i < Filter_blStar_RatingS.length ; i++ ){
                            try {
                                if(Filter_blStar_RatingS[i]){
                                    for(int j = 0; j < price_todayASC.length(); j++) {
                                        JSONObject jobjHotel = price_todayASC.getJSONObject(j);
                                        if(jobjHotel.getString("starRating").startsWith(starRatings[i])){
                                            arraylistdata.put(jobjHotel);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        jsonarray = arraylistdata;
                        datajsonFilter_sort_true = arraylistdata;
                        checkOnclick_Button_select = 0;
                        getdata_List_all_prie_check = true;
                        checkdata_load = false;
                        if(check_onclick_intent == 0 ){
                            Setview_data_Application();
                        }
                    }
                }
            } else {
                // A failed cache read records status 1 and closes the loading dialog, so the user
                // is not held by a non-cancellable dialog.
                check_data = 1;
                if (PD != null && PD.isShowing()) {
                    PD.dismiss();
                }
            }
        }
    }



    /**
     * Stores the returned sessionSearch and cacheStatus in the shared settings. When the cache is
     * reported ready ("1"), it reads the cache once more; with all wholesaler replies counted,
     * that read takes the ready path.
     */
    @Override
    public void UpdateSearchHotelsCacheFinish(HashMap<String, Object> resultparams) {
        if(checkonBackPressed){
            Boolean status_id = (Boolean) resultparams.get("status");
            JSONObject jobj = new JSONObject();
            JSONArray arry = new JSONArray();
            if (status_id) {
                Log.d("cacheStatus", "cacheStatus1");
                arry = (JSONArray) resultparams.get("Data");
                try {
                    jobj = (JSONObject) arry.get(0);
                    jobj.getString("sessionSearch");
                    jobj.getString("cacheStatus");
                    SessionSearch = jobj.getString("sessionSearch");
                    cacheStatus = jobj.getString("cacheStatus");
                    if (jobj.getString("cacheStatus").equals("1")) {
                        apiSearchHotelAvalible.GetHotelsAvailableFromCacheByDestination(this, globalvariable.SelectedLocation, SessionSearch, 1, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("cacheStatus", "cacheStatus11");
            } else {
                String missnoresult = getResources().getString(R.string.No_results_from_your_search_Please_try_again);
            }
        }

    }

    /**
     * Shows a non-cancellable loading dialog. Only the cache callback dismisses it, either when
     * all replies are in or on failure.
     */
    private void Popuploading() {
        PD = new ProgressDialog(Slidingmenu_Filter_Hotel.this);
        PD.setMessage( getResources().getString(R.string.Loading)+ "...");
        PD.setCancelable(false);
        PD.show();
    }

    /**
     * On every start a leftover progress HUD is closed. With the cache ready the menu is rebuilt;
     * otherwise checkdata_load is set and only the content fragment is refreshed.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if(mProgressHUD != null && mProgressHUD.isShowing()){
            mProgressHUD.dismiss();
            mProgressHUD = null;

        }

        if(cacheStatus.equals("1")){
            check_onclick_intent = 0 ;
            Setview_data_Application();
        }else{
            checkdata_load = true;
            check_onclick_intent = 0;
            Reset_data_Main_Activity();
        }


    }


    /**
     * Flags that the user is leaving, so a cache reply that arrives meanwhile does not build the
     * menu.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        check_onclick_intent = 1 ;

    }
    /**
     * Boxes the int and returns its double value; 1500 becomes 1500.0, the same as a widening
     * cast.
     */
    public static double intToDouble(int data) {
        Integer nbr = new Integer(data);
        return nbr.doubleValue();
    }

    /**
     * Pairs each currency code with the display name at the same index, separated by three spaces;
     * NameCurrencyS must be filled first.
     */
    public static ArrayList<Object> getListCurrecyList() {
        Hotel_Global globalvariable = Hotel_Global.getInstance();
        ArrayList<Object> newlist = new ArrayList<>();
        for (int i = 0; i < globalvariable.ListCurreny.size(); i++) {
            newlist.add(globalvariable.ListCurreny.get(i).get("Currency").toString() + "   " + NameCurrencyS[i]);
        }
        return newlist;
    }
    /// language
    DatabaseSetLanguageCurrencyHelper myDb;


    /**
     * Writes the language and currency choice into database row "1"; only when the update succeeds
     * is the shared Lang set to the new locale.
     */
    public void UpdateData() {
        boolean isUpdate = myDb.updateData("1", lang, CurrencyID, Currency, CurrencyName, CurrencySign, LangID, LangName, LangKey);
        if (isUpdate) {
            Hotel_FileConfix_GetHotelsAvailable.Lang = lang;
        }

    }
    /**
     * Builds a geo-position request: authentication with a Hash of md5(username + md5(password) +
     * app id), the language key, the coordinates, a radius of 50, 100 results per page, and page
     * "1". It posts this as the form field "request" with a 120000 ms (two minute) timeout. On
     * success the body is decoded as UTF-8 and parsed by Gson into GetHotelMobileGeoSearch.
     */
    public void SeachHotelAvalibleByLatLng(Context context, double latitude, double longitude) {

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);


        //Authentication
        final String user = "YOUR_USERNAME";
        String passWord = md5("YOUR_USERNAME" + md5("YOUR_PASSWORD") + "YOUR_APP_ID");

        HashMap<String, Object> jsonUser = new HashMap();
        jsonUser.put("Username", user);
        jsonUser.put("Password", "YOUR_PASSWORD");
        jsonUser.put("Hash", passWord);
        JSONObject finelJsonUser = new JSONObject(jsonUser);

        String Language = (String) globalvariablehotel.myLnag.get("Key");

        HashMap<String, Object> json = new HashMap<String, Object>();
        json.put("Authentication", finelJsonUser);
        json.put("Language", Language);
        json.put("Latitude", latitude);
        json.put("Longitude", longitude);
        json.put("Distance", 50);
        json.put("KeyType", "geoPosition");
        json.put("LimitPerPage", 100);
        json.put("CurrentPage", "1");
        JSONObject finelJson = new JSONObject(json);

        RequestParams jsonParams = new RequestParams();
        jsonParams.put("request", finelJson);


        AsyncHttpClient clientWithTimeOut = new AsyncHttpClient(false, 80, 443);
        clientWithTimeOut.setTimeout(120000);

        clientWithTimeOut.post(context, "https://hotel-api.example/v2/Hotel/GetHotelDestinations", jsonParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // called when response HTTP status is "200 OK"
                String resultCall = null;
                resultCall = new String(response, StandardCharsets.UTF_8);
                Gson gson = new Gson();
                GetHotelMobileGeoSearch jsonGeoSearchDestination = gson.fromJson(resultCall, GetHotelMobileGeoSearch.class);
            }

            @Override
            public void onStart() {
                // called before request is started

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });

    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lower-case hex digits; 0x0A becomes "0a", so a 16-byte digest gives 32 characters. If MD5 is
     * unavailable it logs the error and returns an empty string.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF removes the sign extension, so a byte such as -1 gives "ff"
                // and not "ffffffff".
                String s = Integer.toHexString(aByte & 0xFF);
                while (s.length() < 2) s = "0" + s;
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }



}
