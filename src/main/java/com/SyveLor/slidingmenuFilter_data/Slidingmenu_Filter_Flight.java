/*
 * Shows flight search results under a sliding filter menu, keeping nearly all its state in static
 * holders and the Flights_Global singleton. When cacheStatus is "0", onCreate puts the results
 * fragment in place and starts an asynchronous fares request. readFares stores the answer in those
 * holders, and showFares then sets cacheStatus to "1" or "2" and redraws the fragment. The first
 * menu opening after results arrive builds the airline, stop and airport options and the price
 * range from the unfiltered fares. Done closes the menu, then Resuledata filters and sorts the
 * fares and hands them to a fragment through static fields.
 */
package com.SyveLor.slidingmenuFilter_data;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter.fragment.FragmentMain_slidingmenuFilter_Flight;
import com.SyveLor.slidingmenuFilter.fragment.FragmentMain_slidingmenuFilter_Flight_2;
import com.SyveLor.slidingmenuFilter.layout.MainLayout_Slidingmenu_Filter;
import com.cyvezo.SyveLor.BuildConfig;
import com.cyvezo.SyveLor.CMApplication;
import com.cyvezo.SyveLor.Flight_get_set_Airline;
import com.cyvezo.SyveLor.Flight_get_set_CarrierName;
import com.cyvezo.SyveLor.Flight_get_set_StopAirline;
import com.cyvezo.SyveLor.Flights_CateriaView_Search;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Flights_FileConfix_GetFlightsAvailable;
import com.cyvezo.SyveLor.Flights_Global;
import com.cyvezo.SyveLor.Flights_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_UtilSorting;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.TypefaceUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flight results behind a sliding filter menu. With Flights_Setting_Filter.cacheStatus "0"
 * (a new search from Flights_CateriaView_Search or a flight deal) it fetches the fares:
 * /api/flight/fares for one way ("R") and return ("G") trips, /api/flight/faresMultiDestination
 * for multi-city ("M"), with from, to and departureDate (comma-separated, one a leg, for
 * multi-city), returnDate for a return trip, flightType (O or R), adult, child, infant and
 * cabinClass (Y, W, J or F), and flightDealId for a deal. The answer is the Flights_Results_Data
 * (or _Multi) JSON {"results":{"keySearch","keySearchDatetime","Discount",...,"Fares":[...]}}; it
 * is kept in Flights_FileConfix for FragmentMain_slidingmenuFilter_Flight_2, which lists it, and
 * for the detail and booking screens that send keySearch back. The menu filters the listed fares
 * by airline, stops, departure airport, departure time and price and sorts them; the filtered
 * list is drawn by FragmentMain_slidingmenuFilter_Flight (Flights_FileConfix_GetFlightsAvailable
 * .jsonarray), or, for multi-city, by _Flight_2 again from price_todayASC.
 */
public class Slidingmenu_Filter_Flight extends FragmentActivity implements DialogInterface.OnCancelListener {

    // Sort codes kept in Flights_FileConfix_GetFlightsAvailable.checkOnclick_Button_select.
    static final int SORT_PRICE_LOW_HIGH = 2, SORT_PRICE_HIGH_LOW = 3, SORT_TIME_EARLY = 4, SORT_TIME_LATE = 5;
    /**
     * Indexed by Flights_FileConfix.Select_flights_Class; faresUrl uses index 0 for any value
     * outside 0 to 3.
     */
    private static final String[] CABIN_CODES = {"Y", "W", "J", "F"};

    private MainLayout_Slidingmenu_Filter mainLayout;
    private Flights_Global globalvariable;
    private LinearLayout listView_Airline, listView_Stop, listView_Airport;
    private SeekBar levelSeekPrie, levelSeekTimeMin, levelSeekTimeMax;
    private TextView maxValueprie, timeValue;
    private Button Button_Price_Low_High, Button_Price_High_Low, Button_Time_Early, Button_Time_Late;
    /** Whether this screen's menu shows the options yet (they outlive it in Flights_Global). */
    private boolean menuBuilt = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper.onAttach wraps the base context with "en" before any resource is looked up.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalvariable = Flights_Global.getInstance();
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        // Inflated with no parent; the layout's root must be MainLayout_Slidingmenu_Filter or the
        // cast throws.
        mainLayout = (MainLayout_Slidingmenu_Filter) getLayoutInflater().inflate(R.layout.flights_activity_main_slidingmenufilter, null);
        setContentView(mainLayout);
        // Must run before the fragment and the request, since the listeners and showFares use the
        // views found here.
        SetId();

        // The fragment reads cacheStatus: "0" shows the loading animation until the fares are in.
        // The last search's answer is dropped first: the multi-city title reads it (an empty one
        // leaves the title blank).
        if (Flights_Setting_Filter.cacheStatus.equals("0")) {
            Flights_FileConfix.getOutput_data_Packages_4 = new JSONObject();
        }
        // The fragment is placed before the request starts, so it can show its loading state while
        // the request runs.
        Reset_data_Main_Activity(new FragmentMain_slidingmenuFilter_Flight_2());
        if (Flights_Setting_Filter.cacheStatus.equals("0")) {
            searchFares(Flights_FileConfix.getTokenAuthorization);
        }
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        // The container id is looked up by name at runtime because it is not part of the public R
        // class.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return getWindow().getDecorView().findViewById(resId);
    }

    private void SetId() {
        listView_Airline = (LinearLayout) findViewById(R.id.listView_Airline);
        listView_Stop = (LinearLayout) findViewById(R.id.listView_Stop);
        listView_Airport = (LinearLayout) findViewById(R.id.listView_Airport);
        levelSeekPrie = (SeekBar) findViewById(R.id.levelSeekPrie);
        levelSeekTimeMin = (SeekBar) findViewById(R.id.levelSeekTimeMin);
        levelSeekTimeMax = (SeekBar) findViewById(R.id.levelSeekTimeMax);
        maxValueprie = (TextView) findViewById(R.id.maxValueprie);
        timeValue = (TextView) findViewById(R.id.timeValue);
        Button_Price_Low_High = (Button) findViewById(R.id.Button_Price_Low_High);
        Button_Price_High_Low = (Button) findViewById(R.id.Button_Price_High_Low);
        Button_Time_Early = (Button) findViewById(R.id.Button_Time_Early);
        Button_Time_Late = (Button) findViewById(R.id.Button_Time_Late);

        ((TextView) findViewById(R.id.TextView_Sort_by)).setText(getString(R.string.Sort_by));
        ((TextView) findViewById(R.id.text_prie_select)).setText(getString(R.string.Price) + " :");
        ((TextView) findViewById(R.id.text_time_select)).setText(getString(R.string.flight_Departure_Time) + " :");
        ((TextView) findViewById(R.id.text_Stop_select)).setText(getString(R.string.Stopover) + " :");
        ((TextView) findViewById(R.id.text_Airline_select)).setText(getString(R.string.flight_Airlines) + " :");
        ((TextView) findViewById(R.id.text_Airport_select)).setText(getString(R.string.flight_Departure_Airports) + " :");
        Button_Price_Low_High.setText(getString(R.string.Price_Low_High));
        Button_Price_High_Low.setText(getString(R.string.Price_High_Low));
        Button_Time_Early.setText(getString(R.string.flight_Time_Early_Late));
        Button_Time_Late.setText(getString(R.string.flight_Time_Late_Early));
        TextView Reset_all_filters = (TextView) findViewById(R.id.Reset_all_filters);
        Reset_all_filters.setText(getString(R.string.Reset_all_filters));
        Button actionclose = (Button) findViewById(R.id.actionclose);
        actionclose.setText(getString(R.string.Done));

        // Each button only stores its code and marks itself; the order is applied when Done runs
        // Resuledata.
        Button_Price_Low_High.setOnClickListener(sortClick(SORT_PRICE_LOW_HIGH));
        Button_Price_High_Low.setOnClickListener(sortClick(SORT_PRICE_HIGH_LOW));
        Button_Time_Early.setOnClickListener(sortClick(SORT_TIME_EARLY));
        Button_Time_Late.setOnClickListener(sortClick(SORT_TIME_LATE));
        // All three bars share one listener, and it re-reads every bar.
        levelSeekPrie.setOnSeekBarChangeListener(seekChange);
        levelSeekTimeMin.setOnSeekBarChangeListener(seekChange);
        levelSeekTimeMax.setOnSeekBarChangeListener(seekChange);
        Reset_all_filters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });
        actionclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu starts closing first, then the filtered list is drawn; Resuledata
                // returns early until results and options exist.
                mainLayout.toggleMenu();
                Resuledata();
            }
        });
    }

    private View.OnClickListener sortClick(final int code) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flights_FileConfix_GetFlightsAvailable.checkOnclick_Button_select = code;
                Set_Select_Button();
            }
        };
    }

    private void Set_Select_Button() {
        int code = Flights_FileConfix_GetFlightsAvailable.checkOnclick_Button_select;
        // Exactly one button is marked for codes 2 to 5; any other code leaves all four unmarked.
        Button_Price_Low_High.setSelected(code == SORT_PRICE_LOW_HIGH);
        Button_Price_High_Low.setSelected(code == SORT_PRICE_HIGH_LOW);
        Button_Time_Early.setSelected(code == SORT_TIME_EARLY);
        Button_Time_Late.setSelected(code == SORT_TIME_LATE);
    }

    private final SeekBar.OnSeekBarChangeListener seekChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set in code arrives with fromUser false, so showFilter and resetFilter call
            // readSeekBars themselves.
            if (fromUser) {
                readSeekBars();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /** The bars hold the highest price and the departure hours (0 to 24) a fare may have. */
    private void readSeekBars() {
        // The bar's progress is an offset above the lowest fare. With fares from 1200 to 5000 the
        // bar's max is 3800, and progress 800 sets a limit of 2000.
        Flights_Setting_Filter.prieMaxValueData = Flights_FileConfix.prieMinValueData + levelSeekPrie.getProgress();
        int from = levelSeekTimeMin.getProgress();
        int to = levelSeekTimeMax.getProgress();
        if (from > to) {
            // The earliest hour may not pass the latest one.
            from = to;
            // This progress change is not from the user, so the listener does not re-enter
            // readSeekBars.
            levelSeekTimeMin.setProgress(from);
        }
        Flights_Setting_Filter.timeMinValueData = from;
        Flights_Setting_Filter.timeMaxValueData = to;
        // Price counts as filtered only when the limit is below the highest fare; time counts only
        // when the range is narrower than 0 to 24.
        Flights_Setting_Filter.checkPrieMin_Filter = Flights_Setting_Filter.prieMaxValueData < Flights_FileConfix.prieMaxValueData;
        Flights_Setting_Filter.checkTimeMin_Filter = from > 0 || to < 24;
        maxValueprie.setText(getString(R.string.Price) + " " + (int) Flights_Setting_Filter.prieMaxValueData);
        // Hours 6 and 18 show as 06:00 - 18:00.
        timeValue.setText(String.format("%02d:00 - %02d:00", from, to));
    }

    //==================================== Fares ====================================

    /** The request's query: the trip's airports and dates, the passengers and the cabin class. */
    HttpUrl faresUrl() {
        // getKeyreturn "M" is multi-city, "G" is return, and anything else is treated as one way.
        boolean multi = Flights_FileConfix.getKeyreturn.equals("M");
        HttpUrl.Builder url = HttpUrl.parse(BuildConfig.flights_url + (multi ? BuildConfig.FlightFareMulti : BuildConfig.FlightFares)).newBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (multi) {
            StringBuilder from = new StringBuilder(), to = new StringBuilder(), date = new StringBuilder();
            // Leg i adds the i-th airport pair and date to each parameter, so the three lists stay
            // aligned by index; ListLocation_Out and listCalendar must be at least as long as
            // ListLocation_In.
            for (int i = 0; i < globalvariable.ListLocation_In.size(); i++) {
                String comma = i == 0 ? "" : ",";
                from.append(comma).append(Flights_CateriaView_Search.airportCode(globalvariable.ListLocation_In.get(i)));
                to.append(comma).append(Flights_CateriaView_Search.airportCode(globalvariable.ListLocation_Out.get(i)));
                date.append(comma).append(format.format(globalvariable.listCalendar.get(i).getTime()));
            }
            url.addQueryParameter("from", from.toString());
            url.addQueryParameter("to", to.toString());
            url.addQueryParameter("departureDate", date.toString());
        } else if (globalvariable.chooseFromDealPromotion) {
            // A deal names its airports by code and its dates as yyyy-MM-dd.
            url.addQueryParameter("from", globalvariable.departureAirport_Promotion);
            url.addQueryParameter("to", globalvariable.arrivalAirportAirport_Promotion);
            url.addQueryParameter("departureDate", globalvariable.departureDate_Promotion);
            if (Flights_FileConfix.getKeyreturn.equals("G")) {
                url.addQueryParameter("returnDate", globalvariable.returnDate_Promotion);
            }
            // flightDealId is sent only on this deal branch.
            url.addQueryParameter("flightDealId", String.valueOf(globalvariable.flightDealId));
        } else {
            url.addQueryParameter("from", Flights_CateriaView_Search.airportCode(globalvariable.SelectedLocation_In));
            url.addQueryParameter("to", Flights_CateriaView_Search.airportCode(globalvariable.SelectedLocation_Out));
            url.addQueryParameter("departureDate", format.format(globalvariable.DateCheckin.getTime()));
            if (Flights_FileConfix.getKeyreturn.equals("G")) {
                url.addQueryParameter("returnDate", format.format(globalvariable.DateCheckOut.getTime()));
            }
        }
        if (!multi) {
            // Multi-city requests carry no flightType; the others send R for a return search and O
            // otherwise.
            url.addQueryParameter("flightType", Flights_FileConfix.getKeyreturn.equals("G") ? "R" : "O");
        }
        url.addQueryParameter("adult", String.valueOf(globalvariable.adult));
        url.addQueryParameter("child", String.valueOf(globalvariable.child));
        url.addQueryParameter("infant", String.valueOf(globalvariable.infance));
        int cabin = Flights_FileConfix.Select_flights_Class;
        // An out-of-range class index falls back to economy code Y, so the lookup never throws.
        url.addQueryParameter("cabinClass", CABIN_CODES[cabin >= 0 && cabin < CABIN_CODES.length ? cabin : 0]);
        return url.build();
    }

    /** Fetches the fares of the search; the answer arrives on OkHttp's thread and is shown on the UI thread. */
    public void searchFares(String token) {
        if (globalvariable.chooseFromDealPromotion) {
            // The booking screens show the deal's dates from here on.
            globalvariable.DateCheckin = dealDate(globalvariable.departureDate_Promotion);
            // A one-way deal clears the return date.
            globalvariable.DateCheckOut = Flights_FileConfix.getKeyreturn.equals("G") ? dealDate(globalvariable.returnDate_Promotion) : null;
        }
        // A new client is built for each search, with 10 s to connect and write and 60 s to read
        // the answer.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(faresUrl())
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", language())
                .addHeader("Cache-Control", "no-cache")
                .build();
        Hotel_Debug.out("FlightFares :: " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("FlightFares failed :: " + e.getMessage());
                // OkHttp calls back off the UI thread, so the view update is posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFares(false, getString(R.string.No_results_from_your_search_Please_try_again));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole before any status check; readFares decides from the JSON
                // alone, so an error status whose body has a message shows that message.
                final String body = response.body().string();
                Hotel_Debug.out("FlightFares :: " + body);
                // Parsing and storing run on the network thread; only showFares touches views.
                final String error = readFares(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFares(error == null, error);
                    }
                });
            }
        });
    }

    /**
     * Keeps a fares answer where the lists and the later screens read it. Returns null when it has
     * fares, else the message to show.
     */
    String readFares(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (!json.has("results")) {
                // An answer without results, such as an error body, yields its message field, or
                // the generic text when there is none.
                return json.optString("message", getString(R.string.No_results_from_your_search_Please_try_again));
            }
            JSONObject results = json.getJSONObject("results");
            JSONArray fares = results.optJSONArray("Fares");
            // An empty or missing Fares array counts as no results, and nothing is stored.
            if (fares == null || fares.length() == 0) {
                return getString(R.string.No_results_from_your_search_Please_try_again);
            }
            // Both the raw text and the parsed object are kept for the list and the later screens.
            Flights_FileConfix.getOutput_data_Packages_3 = body;
            Flights_FileConfix.getOutput_data_Packages_4 = json;
            Flights_FileConfix.getKeySearch = results.optString("keySearch");
            // optLong gives 0 for a missing key, so the stored time is then "0".
            Flights_FileConfix.getKeySearchDatetime = String.valueOf(results.optLong("keySearchDatetime"));
            // Clearing the saved unfiltered list makes unfiltered() take it again from
            // price_todayASC for these results.
            Flights_Setting_Filter.datajsonFilter_sort_true = null;
            if (Flights_FileConfix.getKeyreturn.equals("M")) {
                // _Flight_2 lists multi-city fares from price_todayASC, so they are priced here.
                Flights_FileConfix_GetFlightsAvailable.price_todayASC = priceMultiFares(results);
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return getString(R.string.No_results_from_your_search_Please_try_again);
        }
    }

    /**
     * One entry a package of every multi-city fare, cheapest first, with the totals the list and
     * the booking read: the prices times the passengers (PrieTotal), the original prices
     * (TotalOriginalPrice, at least PrieTotal) and their difference (DiscountAPi), and the
     * promotion, DiscountAmount a leg up to DiscountMaximum (DiscountTotal, taken off in
     * PrieTotalDiscount). _Flight_2 prices one-way and return fares the same way.
     */
    JSONArray priceMultiFares(JSONObject results) throws JSONException {
        JSONObject discount = results.optJSONObject("Discount");
        // A missing Discount object means an amount and maximum of 0, so no promotion.
        int discountAmount = discount == null ? 0 : discount.optInt("DiscountAmount");
        int discountMaximum = discount == null ? 0 : discount.optInt("DiscountMaximum");
        JSONArray fares = results.getJSONArray("Fares");
        JSONArray priced = new JSONArray();
        for (int y = 0; y < fares.length(); y++) {
            JSONObject fare = fares.getJSONObject(y);
            JSONArray packages = fare.getJSONArray("Packages");
            // The promotion is DiscountAmount for each entry of Segments (one per leg here),
            // capped at DiscountMaximum. With 3 legs, 100 and 250 it is min(300, 250) = 250; a
            // missing maximum reads as 0 and cancels the promotion.
            double promotion = Math.min(fare.getJSONArray("Segments").length() * discountAmount, discountMaximum);
            for (int k = 0; k < packages.length(); k++) {
                JSONObject pack = packages.getJSONObject(k);
                // Prices are per passenger, and a missing price counts as 0. Adult 1000 and child
                // 800 with 2 adults and 1 child total 2800.
                double total = pack.optDouble("AdultPrice", 0) * globalvariable.adult
                        + pack.optDouble("ChildPrice", 0) * globalvariable.child
                        + pack.optDouble("InfantPrice", 0) * globalvariable.infance;
                double original = pack.optDouble("AdultOriginalPrice", 0) * globalvariable.adult
                        + pack.optDouble("ChildOriginalPrice", 0) * globalvariable.child
                        + pack.optDouble("InfantOriginalPrice", 0) * globalvariable.infance;
                // Raising the original price to the total keeps DiscountAPi from going negative.
                if (original < total) {
                    original = total;
                }
                // Fare fields are copied onto each package so every entry stands alone. The
                // packages are changed in place inside the stored answer.
                pack.put("Leg", fare.optString("Leg"));
                pack.put("Currency", fare.optString("Currency"));
                pack.put("Departure", fare.optString("Departure"));
                pack.put("Arrival", fare.optString("Arrival"));
                pack.put("Segments", fare.getJSONArray("Segments"));
                pack.put("TotalOriginalPrice", original);
                pack.put("PrieTotal", total);
                pack.put("PrieTotalDiscount", total - promotion);
                pack.put("DiscountTotal", promotion);
                pack.put("DiscountAPi", original - total);
                priced.put(pack);
            }
        }
        // Sorted ascending by PrieTotal, the price before the promotion.
        return Hotel_UtilSorting.sortTypeDouble(Hotel_UtilSorting.JSONArrayToList(priced), "PrieTotal", "ASC");
    }

    /** cacheStatus "1" lists the fares, "2" shows the no-results view; the fragment is drawn anew either way. */
    private void showFares(boolean found, String error) {
        Flights_Setting_Filter.cacheStatus = found ? "1" : "2";
        // Clearing checkdata_load and menuBuilt makes the next menu opening rebuild its options
        // from these results.
        Flights_Setting_Filter.check_Filter = false;
        Flights_Setting_Filter.checkdata_load = false;
        menuBuilt = false;
        Reset_data_Main_Activity(new FragmentMain_slidingmenuFilter_Flight_2());
        // The dialog is skipped while the activity is finishing, since it needs a live window.
        if (!found && !isFinishing()) {
            popup(null, error, 0, getString(R.string.Done));
        }
    }

    private GregorianCalendar dealDate(String date) {
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return calendar;
        } catch (Exception e) {
            // An unparsable date falls back to DateCheckin. For the return date this is already
            // the deal's departure, because searchFares replaces DateCheckin first.
            return globalvariable.DateCheckin;
        }
    }

    /** The language header the flight API takes: TH, EN, JA, RU or CN. */
    private String language() {
        // Takes the language kept for the hotel screens. Null or blank gives EN, ZH maps to CN,
        // and any other code is sent upper-cased, so "th" becomes TH.
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lang == null || lang.trim().equals("")) {
            return "EN";
        }
        lang = lang.toUpperCase();
        return lang.equals("ZH") ? "CN" : lang;
    }

    //==================================== Filter ====================================

    /** The fares as listed before any filter: for multi-city every package, else departures and returns. */
    private JSONArray unfiltered() {
        if (Flights_Setting_Filter.datajsonFilter_sort_true == null) {
            // The first call after new results saves the list before any filter. Resuledata later
            // overwrites price_todayASC for multi-city, so this saved copy stays the base for
            // every filtering.
            Flights_Setting_Filter.datajsonFilter_sort_true = Flights_FileConfix_GetFlightsAvailable.price_todayASC;
        }
        return Flights_Setting_Filter.datajsonFilter_sort_true;
    }

    /** A fare's first flight: multi-city fares hold their segments leg by leg. */
    static JSONObject firstSegment(JSONObject fare) {
        JSONArray segments = fare.optJSONArray("Segments");
        if (segments == null || segments.length() == 0) {
            // Returns an empty object instead of null, so the callers' optString calls give empty
            // strings.
            return new JSONObject();
        }
        // A nested array at index 0 marks the multi-city shape, with one array of flights for each
        // leg; otherwise Segments is a flat list of flights.
        JSONArray leg = segments.optJSONArray(0);
        JSONObject first = leg != null ? leg.optJSONObject(0) : segments.optJSONObject(0);
        return first == null ? new JSONObject() : first;
    }

    /** Changes of plane: for multi-city, summed over the legs. */
    static int stops(JSONObject fare) {
        JSONArray segments = fare.optJSONArray("Segments");
        if (segments == null || segments.length() == 0) {
            return 0;
        }
        if (segments.optJSONArray(0) == null) {
            // In a flat list, n flights mean n - 1 stops, so 3 segments give 2.
            return segments.length() - 1;
        }
        int stops = 0;
        for (int i = 0; i < segments.length(); i++) {
            // Each leg adds its flights minus one, so legs of 2 and 1 flights give 1 stop; an
            // empty leg adds 0.
            stops += Math.max(0, segments.optJSONArray(i).length() - 1);
        }
        return stops;
    }

    /** The hour of the first departure, from its yyyy-MM-ddTHH:mm:ss time. */
    static int departureHour(JSONObject fare) {
        String time = firstSegment(fare).optString("DepartureDateTime");
        // The two characters after T are the hour. Without a T, indexOf gives -1 and the first two
        // characters are parsed; any unparsable or short value gives 0.
        int t = time.indexOf('T');
        try {
            return Integer.parseInt(time.substring(t + 1, t + 3));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Only departures are filtered; the return fares stay for the return list. */
    private static boolean filtered(JSONObject fare) {
        // Every multi-city package is filtered; otherwise only entries whose Leg is Departure are,
        // so return entries pass through.
        return Flights_FileConfix.getKeyreturn.equals("M") || fare.optString("Leg").equals("Departure");
    }

    /**
     * Builds the airline, stop and airport options and the price range (whole units, kept in
     * Flights_FileConfix) from the unfiltered fares. Runs when the menu is first opened for these
     * results; the options keep their ticks after.
     */
    private void SetdataFilter() {
        JSONArray fares = unfiltered();
        // The options are rebuilt from scratch, so earlier ticks are dropped.
        globalvariable.CarrierName_data = new ArrayList<>();
        globalvariable.StopAirline_data = new ArrayList<>();
        globalvariable.AirLine_Departure = new ArrayList<>();
        // Starts at the largest int so the first fare sets the minimum; if no fare is counted, the
        // check below turns the range into 0 to 0.
        int prieMin = Integer.MAX_VALUE;
        int prieMax = 0;
        for (int i = 0; fares != null && i < fares.length(); i++) {
            JSONObject fare = fares.optJSONObject(i);
            if (fare == null || !filtered(fare)) {
                continue;
            }
            JSONObject first = firstSegment(fare);
            String carrier = first.optString("CarrierCode");
            Flight_get_set_CarrierName airline = null;
            for (Flight_get_set_CarrierName option : globalvariable.CarrierName_data) {
                if (option.getCode().equals(carrier)) {
                    airline = option;
                }
            }
            if (airline == null) {
                // The name falls back to the code; the count starts at 0 and addCount below makes
                // it 1.
                airline = new Flight_get_set_CarrierName(carrier, first.optString("CarrierName", carrier), 0, false);
                globalvariable.CarrierName_data.add(airline);
            }
            airline.addCount();

            // Stop counts are grouped as 0, 1 and 2+; three or more stops share code "2".
            String stop = String.valueOf(Math.min(stops(fare), 2));
            Flight_get_set_StopAirline stopOption = null;
            for (Flight_get_set_StopAirline option : globalvariable.StopAirline_data) {
                if (option.getCode().equals(stop)) {
                    stopOption = option;
                }
            }
            if (stopOption == null) {
                String name = stop.equals("0") ? getString(R.string.flight_Non_Stop)
                        : stop.equals("1") ? "1 " + getString(R.string.stop) : "2+ " + getString(R.string.stop);
                stopOption = new Flight_get_set_StopAirline(stop, name, 0, false);
                globalvariable.StopAirline_data.add(stopOption);
            }
            stopOption.addCount();

            String airportCode = first.optString("Departure");
            Flight_get_set_Airline airport = null;
            for (Flight_get_set_Airline option : globalvariable.AirLine_Departure) {
                if (option.getCode().equals(airportCode)) {
                    airport = option;
                }
            }
            if (airport == null) {
                airport = new Flight_get_set_Airline(airportCode, first.optString("DepartureAirportName", airportCode), 0, false);
                globalvariable.AirLine_Departure.add(airport);
            }
            airport.addCount();

            // Prices are rounded up to whole units, so 1200.10 counts as 1201. matches() rounds
            // the same way, so the cheapest fare still passes at the lowest limit.
            int price = (int) Math.ceil(fare.optDouble("PrieTotalDiscount", 0));
            prieMin = Math.min(prieMin, price);
            prieMax = Math.max(prieMax, price);
        }
        if (prieMin > prieMax) {
            prieMin = 0;
        }
        // Codes "0", "1" and "2" sort as strings into non-stop, 1 stop, 2+ order; airlines and
        // airports keep the order first seen.
        Collections.sort(globalvariable.StopAirline_data, new Comparator<Flight_get_set_StopAirline>() {
            @Override
            public int compare(Flight_get_set_StopAirline a, Flight_get_set_StopAirline b) {
                return a.getCode().compareTo(b.getCode());
            }
        });
        // Flights_FileConfix keeps the bounds and Flights_Setting_Filter the current limits, which
        // start wide open so no fare is filtered out.
        Flights_FileConfix.prieMinValueData = prieMin;
        Flights_FileConfix.prieMaxValueData = prieMax;
        Flights_Setting_Filter.prieMinValueData = prieMin;
        Flights_Setting_Filter.prieMaxValueData = prieMax;
        Flights_Setting_Filter.timeMinValueData = 0;
        Flights_Setting_Filter.timeMaxValueData = 24;
        // Marks the options as built for these results; this lets Resuledata and resetFilter run
        // and stops toggleMenu rebuilding them.
        Flights_Setting_Filter.checkdata_load = true;
    }

    /** Sets the bars where the filters stand and lists the options. */
    private void showFilter() {
        // The bar counts offsets from the lowest price; equal bounds give a bar of length 0.
        levelSeekPrie.setMax(Flights_FileConfix.prieMaxValueData - Flights_FileConfix.prieMinValueData);
        // Restores the stored price limit, so reopening the menu keeps the last choice.
        levelSeekPrie.setProgress((int) Flights_Setting_Filter.prieMaxValueData - Flights_FileConfix.prieMinValueData);
        levelSeekTimeMin.setMax(24);
        levelSeekTimeMax.setMax(24);
        levelSeekTimeMin.setProgress(Flights_Setting_Filter.timeMinValueData);
        levelSeekTimeMax.setProgress(Flights_Setting_Filter.timeMaxValueData);
        // Called directly because progress set in code does not pass the listener's fromUser
        // check.
        readSeekBars();
        showOptions();
        menuBuilt = true;
    }

    /** One check box an option, "name (count)", ticked as it was left. */
    private void showOptions() {
        // The container is cleared first so a rebuild does not duplicate boxes.
        listView_Airline.removeAllViews();
        for (final Flight_get_set_CarrierName option : globalvariable.CarrierName_data) {
            listView_Airline.addView(optionBox(option.getName() + " (" + option.getCount() + ")", option.isSelected(),
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            // Ticks change the shared option objects at once, but the list is
                            // narrowed only when Done is pressed.
                            option.setSelected(checked);
                        }
                    }));
        }
        listView_Stop.removeAllViews();
        for (final Flight_get_set_StopAirline option : globalvariable.StopAirline_data) {
            listView_Stop.addView(optionBox(option.getName() + " (" + option.getCount() + ")", option.isSelected(),
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            option.setSelected(checked);
                        }
                    }));
        }
        listView_Airport.removeAllViews();
        for (final Flight_get_set_Airline option : globalvariable.AirLine_Departure) {
            listView_Airport.addView(optionBox(option.getName() + " (" + option.getCode() + ") (" + option.getCount() + ")",
                    option.isSelected(), new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            option.setSelected(checked);
                        }
                    }));
        }
        Set_Select_Button();
    }

    private CheckBox optionBox(String text, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox box = new CheckBox(this);
        box.setText(text);
        // The checked state is set before the listener is attached, so restoring a tick does not
        // fire it.
        box.setChecked(checked);
        box.setOnCheckedChangeListener(listener);
        return box;
    }

    /**
     * Whether a departure passes every filter: an airline, stop count and airport among the ticked
     * ones (any, when none of a kind is ticked), the price at most the price bar, the departure
     * hour within the time bars.
     */
    boolean matches(JSONObject fare) {
        JSONObject first = firstSegment(fare);
        // For each kind, the first flag records whether anything is ticked and the second whether
        // this fare matches a ticked option; with nothing ticked, that kind lets every fare pass.
        boolean anyAirline = false, airline = false;
        for (Flight_get_set_CarrierName option : globalvariable.CarrierName_data) {
            anyAirline |= option.isSelected();
            airline |= option.isSelected() && option.getCode().equals(first.optString("CarrierCode"));
        }
        boolean anyStop = false, stop = false;
        String stops = String.valueOf(Math.min(stops(fare), 2));
        for (Flight_get_set_StopAirline option : globalvariable.StopAirline_data) {
            anyStop |= option.isSelected();
            stop |= option.isSelected() && option.getCode().equals(stops);
        }
        boolean anyAirport = false, airport = false;
        for (Flight_get_set_Airline option : globalvariable.AirLine_Departure) {
            anyAirport |= option.isSelected();
            airport |= option.isSelected() && option.getCode().equals(first.optString("Departure"));
        }
        int hour = departureHour(fare);
        // Hours are inclusive: 0 to 24 lets every hour pass, and 6 to 6 keeps only departures in
        // the 06 hour.
        return (!anyAirline || airline) && (!anyStop || stop) && (!anyAirport || airport)
                && Math.ceil(fare.optDouble("PrieTotalDiscount", 0)) <= Flights_Setting_Filter.prieMaxValueData
                && hour >= Flights_Setting_Filter.timeMinValueData && hour <= Flights_Setting_Filter.timeMaxValueData;
    }

    /** The unfiltered fares narrowed by the filters and put in the chosen order. */
    JSONArray filterFares() {
        JSONArray fares = unfiltered();
        List<JSONObject> departures = new ArrayList<>();
        List<JSONObject> returns = new ArrayList<>();
        for (int i = 0; fares != null && i < fares.length(); i++) {
            JSONObject fare = fares.optJSONObject(i);
            if (fare == null) {
                continue;
            }
            // Return entries skip both filter and sort and are appended after the departures in
            // their original order.
            if (!filtered(fare)) {
                returns.add(fare);
            } else if (matches(fare)) {
                departures.add(fare);
            }
        }
        final int sort = Flights_FileConfix_GetFlightsAvailable.checkOnclick_Button_select;
        // Collections.sort is stable, so tied fares keep their unfiltered order.
        Collections.sort(departures, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if (sort == SORT_TIME_EARLY || sort == SORT_TIME_LATE) {
                    // Times are compared as strings, which orders them correctly as long as they
                    // share the yyyy-MM-ddTHH:mm:ss shape.
                    int order = firstSegment(a).optString("DepartureDateTime").compareTo(firstSegment(b).optString("DepartureDateTime"));
                    return sort == SORT_TIME_EARLY ? order : -order;
                }
                // Any code other than 3, 4 or 5 sorts by the discounted price, lowest first.
                int order = Double.compare(a.optDouble("PrieTotalDiscount", 0), b.optDouble("PrieTotalDiscount", 0));
                return sort == SORT_PRICE_HIGH_LOW ? -order : order;
            }
        });
        JSONArray result = new JSONArray();
        for (JSONObject fare : departures) {
            result.put(fare);
        }
        for (JSONObject fare : returns) {
            result.put(fare);
        }
        return result;
    }

    /** Applies the filters and draws the narrowed list. */
    private void Resuledata() {
        // With no results or no built options there is nothing to filter; the menu has still been
        // closed by the caller.
        if (!Flights_Setting_Filter.cacheStatus.equals("1") || !Flights_Setting_Filter.checkdata_load) {
            return;
        }
        JSONArray result = filterFares();
        Flights_Setting_Filter.check_Filter = true;
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
            // For multi-city the narrowed list replaces price_todayASC, which _Flight_2 draws; the
            // unfiltered base stays in datajsonFilter_sort_true.
            Flights_FileConfix_GetFlightsAvailable.price_todayASC = result;
            Reset_data_Main_Activity(new FragmentMain_slidingmenuFilter_Flight_2());
        } else {
            // One-way and return results go through jsonarray to the other fragment.
            Flights_FileConfix_GetFlightsAvailable.jsonarray = result;
            Reset_data_Main_Activity(new FragmentMain_slidingmenuFilter_Flight());
        }
    }

    /** Clears every tick and bar and lists all the fares again. */
    private void resetFilter() {
        if (!Flights_Setting_Filter.checkdata_load) {
            return;
        }
        for (Flight_get_set_CarrierName option : globalvariable.CarrierName_data) {
            option.setSelected(false);
        }
        for (Flight_get_set_StopAirline option : globalvariable.StopAirline_data) {
            option.setSelected(false);
        }
        for (Flight_get_set_Airline option : globalvariable.AirLine_Departure) {
            option.setSelected(false);
        }
        // The default order is price low to high.
        Flights_FileConfix_GetFlightsAvailable.checkOnclick_Button_select = SORT_PRICE_LOW_HIGH;
        // Moving the bars to their ends and then reading them turns both the price and the time
        // flags off.
        levelSeekPrie.setProgress(levelSeekPrie.getMax());
        levelSeekTimeMin.setProgress(0);
        levelSeekTimeMax.setProgress(24);
        readSeekBars();
        // The boxes are redrawn unticked; the fare list is redrawn when Done runs Resuledata.
        showOptions();
    }

    private void Reset_data_Main_Activity(Fragment fragment) {
        // No fragment change once finishing, which covers a fares answer arriving after the screen
        // has closed.
        if (isFinishing()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.activity_main_content_fragment, fragment);
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // such as when the answer arrives while the activity is in the background.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /** Opens or closes the filter menu; its options are built from the results the first time. */
    public void toggleMenu(View v) {
        if (!mainLayout.isMenuShown()) {
            // The menu will not open while loading or after a search with no results.
            if (!Flights_Setting_Filter.cacheStatus.equals("1")) {
                return;
            }
            if (!Flights_Setting_Filter.checkdata_load) {
                SetdataFilter();
            }
            if (!menuBuilt) {
                showFilter();
            }
        }
        // Closing skips all setup and just slides the content back.
        mainLayout.toggleMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filter item is added in code and always shown as an action.
        menu.add(Menu.NONE, R.id.action_filter, 0, getString(R.string.Filter)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            // The view argument is not used, so null is passed.
            toggleMenu(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first and leaves the screen only when the menu is closed.
        if (mainLayout.isMenuShown()) {
            mainLayout.toggleMenu();
        } else {
            finish();
        }
    }

    public void popup(String titlepopup, String messagepopup, int check, String titleok) {
        // A non-cancelable dialog whose button only dismisses it; the title may be null.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle(titlepopup);
        alert.setMessage(messagepopup);
        alert.setPositiveButton(titleok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        alert.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
