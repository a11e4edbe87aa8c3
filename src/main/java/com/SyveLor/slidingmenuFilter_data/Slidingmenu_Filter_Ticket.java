/*
 * Filter screen for the ticket list: a price range slider and sort buttons write the user's
 * choices into static fields of Hotel_FileConfix_GetHotelsAvailable and Flights_FileConfix, which
 * TicketList can read once it is started again. The slider spans 0 to TicketPriceMaximum, and each
 * move stores the chosen bounds and shows them converted from the ticket currency into the user's
 * display currency. The sort buttons copy the "tickets" array of
 * Flights_FileConfix.TicketReturnResults, sort it by "startPrice", store the sorted lists and set
 * flags. The apply button and any options item start TicketList and close this screen, while back
 * only closes it.
 */
package com.SyveLor.slidingmenuFilter_data;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.SyveLor.CMApplication;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_UtilSorting;
import com.cyvezo.SyveLor.Hotel_UtiltiesCurrency;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.TicketList;
import com.cyvezo.SyveLor.Ticket_Global;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Slidingmenu_Filter_Ticket extends FragmentActivity {

    private Toolbar toolbar;
    private RangeSeekBar<Integer> rangeSeekBar;
    private FrameLayout layoutS;
    private TextView maxValuedistance, minValuedistance;
    private LinearLayout clickTextleft, clickTextright,clickPriceleft,clickPriceright;
    private Button Button_Star_5,Button_Star_2,Button_St,Button_Star_5_1,Button_Star_2_5,reset;
    private int prieMaxValue;
    private Double prieMin,prieMax;
    /**
     * Singletons that supply the currency the ticket prices are quoted in (ticket) and the user's
     * display currency and its rate data (hotel).
     */
    private Ticket_Global global_Ticket;
    private Hotel_Global globalvariableHotel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_main_slidingmenufilter);

        ActionBar ab = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        ab.setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        ab.setIcon(new  ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is built with Html.fromHtml so its white colour comes from the font markup
        // rather than from a theme.
        ab.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+Slidingmenu_Filter_Ticket.this.getString(R.string.
                Reset_all_filters)+"</font>"));
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        globalvariableHotel = Hotel_Global.getInstance();
        global_Ticket =Ticket_Global.getInstance();

        // The slider is built in code and placed inside the level_seekprie FrameLayout.
        rangeSeekBar = new RangeSeekBar<Integer>(this);
        layoutS = (FrameLayout) findViewById(R.id.level_seekprie);
        layoutS.addView(rangeSeekBar);

        minValuedistance = (TextView) findViewById(R.id.minValuedistance);
        maxValuedistance = (TextView) findViewById(R.id.maxValuedistance);
        clickTextleft = (LinearLayout) findViewById(R.id.clickTextleft);
        clickTextright = (LinearLayout) findViewById(R.id.clickTextright);
        clickTextright.setVisibility(View.GONE);
        Button_Star_5 = (Button)findViewById(R.id.Button_Star_5);
        Button_Star_2= (Button)findViewById(R.id.Button_Star_2);
        Button_St= (Button)findViewById(R.id.Button_St);
        reset = (Button) findViewById(R.id.Button_S);

        // Both distance panels end up hidden; nothing shown here makes them visible again.
        clickTextright.setVisibility(View.GONE);
        clickTextleft.setVisibility(View.GONE);

        // This runs before the bound is reset below, so the label shows the upper bound stored
        // from an earlier visit (converted), while the slider itself starts at the full range.
        maxValuedistance.setText(UnitCurrency() + formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax)) + "");

        Hotel_FileConfix_GetHotelsAvailable.checkDesc = false;

        // Each opening resets the stored range to 0..TicketPriceMaximum, so a range chosen earlier
        // only applies again if the slider is moved.
        Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.TicketPriceMaximum;
        Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMin = 0;

        clickPriceleft = (LinearLayout) findViewById(R.id.clickPriceleft);
        clickPriceright = (LinearLayout) findViewById(R.id.clickPriceright);

        clickPriceright.setVisibility(View.GONE);
        Button_Star_5_1 = (Button)findViewById(R.id.Button_Star_5_1);

        // The two price panels mirror checkAsc: ascending shows the right panel, anything else
        // shows the left one.
        if(Hotel_FileConfix_GetHotelsAvailable.checkAsc)
        {

            clickPriceleft.setVisibility(View.GONE);
            clickPriceright.setVisibility(View.VISIBLE);
        }else
        {
            clickPriceleft.setVisibility(View.VISIBLE);
            clickPriceright.setVisibility(View.GONE);
        }
        // Reset restores the upper bound to the maximum, sets the descending flags before the try,
        // and then rebuilds the sorted price lists.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.TicketPriceMaximum;
                clickPriceleft.setVisibility(View.VISIBLE);
                clickPriceright.setVisibility(View.GONE);
                Hotel_FileConfix_GetHotelsAvailable.checkDesc = true;
                Hotel_FileConfix_GetHotelsAvailable.checkAsc = false;

                JSONArray the_json_arrayPackages;

                try {

                    // Copies every ticket object into a fresh array. The loop bound i <= length -
                    // 1 covers each index and runs zero times for an empty array. If "tickets" is
                    // missing, getJSONArray throws before either list is assigned, so the earlier
                    // lists stay in place.
                    the_json_arrayPackages = new JSONArray();
                    for (int i = 0; i <= Flights_FileConfix.TicketReturnResults.getJSONArray("tickets").length() - 1; i++) {

                        the_json_arrayPackages.put(Flights_FileConfix.TicketReturnResults.getJSONArray("tickets").getJSONObject(i));
                    }
                    Hotel_Debug.out("the_json_arrayPackages_:" + the_json_arrayPackages);

                    List<JSONObject> JSON_arr_Packages = new ArrayList<JSONObject>();
                    JSON_arr_Packages = Hotel_UtilSorting.JSONArrayToList(the_json_arrayPackages);
                    Flights_FileConfix.Ticketprice_todayASC = Hotel_UtilSorting.sortTypeDouble(JSON_arr_Packages, "startPrice", "ASC");
                    Flights_FileConfix.Ticketprice_todayDESC = Hotel_UtilSorting.sortTypeDouble(JSON_arr_Packages, "startPrice", "DESC");
                    Flights_FileConfix.Ticketprice_todayDESC = Flights_FileConfix.Ticketprice_todayASC;
                    // Only reached when no JSONException occurred, so TicketDesc marks freshly
                    // rebuilt lists.
                    Hotel_FileConfix_GetHotelsAvailable.TicketDesc = true;

                } catch (JSONException e) {
                    // On failure the flags and panels changed above keep their new values, while
                    // the lists keep their old contents.
                    e.printStackTrace();
                }
            }
        });

        Button_Star_2_5 = (Button)findViewById(R.id.Button_Star_2_5);


        // Ascending choice: the panels switch at once, but checkAsc and checkDesc are only set
        // after sorting succeeds. A JSONException therefore leaves the panels and the flags out of
        // step.
        Button_Star_5_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                JSONArray the_json_arrayPackages;
                clickPriceleft.setVisibility(View.GONE);
                clickPriceright.setVisibility(View.VISIBLE);
                try {
                    the_json_arrayPackages = new JSONArray();
                    for (int i = 0; i <= Flights_FileConfix.TicketReturnResults.getJSONArray("tickets").length() - 1; i++) {
                        the_json_arrayPackages.put(Flights_FileConfix.TicketReturnResults.getJSONArray("tickets").getJSONObject(i));
                    }
                    Hotel_Debug.out("the_json_arrayPackages_:" + the_json_arrayPackages);
                    List<JSONObject> JSON_arr_Packages = new ArrayList<JSONObject>();
                    JSON_arr_Packages = Hotel_UtilSorting.JSONArrayToList(the_json_arrayPackages);
                    Flights_FileConfix.Ticketprice_todayASC = Hotel_UtilSorting.sortTypeDouble(JSON_arr_Packages, "startPrice", "ASC");
                    Flights_FileConfix.Ticketprice_todayDESC = Hotel_UtilSorting.sortTypeDouble(JSON_arr_Packages, "startPrice", "DESC");

                    Hotel_Debug.out("Flights_FileConfix.Ticketprice_todayDESC::" +  Flights_FileConfix.Ticketprice_todayDESC);

                    Hotel_FileConfix_GetHotelsAvailable.TicketDesc = true;
                    Hotel_FileConfix_GetHotelsAvailable.checkAsc = true;
                    Hotel_FileConfix_GetHotelsAvailable.checkDesc = false;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Descending choice: unlike the ascending button, it sets the flags before the try, so
        // they change even if the ticket data cannot be read.
        Button_Star_2_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                JSONArray the_json_arrayPackages;

                clickPriceleft.setVisibility(View.VISIBLE);
                clickPriceright.setVisibility(View.GONE);
                Hotel_FileConfix_GetHotelsAvailable.checkDesc = true;
                Hotel_FileConfix_GetHotelsAvailable.checkAsc = false;

                try {
                    the_json_arrayPackages = new JSONArray();
                    for (int i = 0; i <= Flights_FileConfix.TicketReturnResults.getJSONArray("tickets").length() - 1; i++) {
                        the_json_arrayPackages.put(Flights_FileConfix.TicketReturnResults.getJSONArray("tickets").getJSONObject(i));
                    }
                    Hotel_Debug.out("the_json_arrayPackages_:" + the_json_arrayPackages);
                    List<JSONObject> JSON_arr_Packages = new ArrayList<JSONObject>();
                    JSON_arr_Packages = Hotel_UtilSorting.JSONArrayToList(the_json_arrayPackages);
                    Flights_FileConfix.Ticketprice_todayASC = Hotel_UtilSorting.sortTypeDouble(JSON_arr_Packages, "startPrice", "ASC");
                    Flights_FileConfix.Ticketprice_todayDESC = Hotel_UtilSorting.sortTypeDouble(JSON_arr_Packages, "startPrice", "DESC");
                    Flights_FileConfix.Ticketprice_todayDESC = Flights_FileConfix.Ticketprice_todayASC;

                    Hotel_FileConfix_GetHotelsAvailable.TicketDesc = true;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Apply: it starts a new TicketList, which reads the static fields set here, and finishes
        // this screen so that back does not return to the filter.
        Button_St.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                 Intent i = new Intent(Slidingmenu_Filter_Ticket.this, TicketList.class);
                 startActivity(i);
                 finish();

            }
        });

        // The cast truncates the maximum, so 1234.9 gives a slider top of 1234.
        rangeSeekBar.setRangeValues(0, (int) Hotel_FileConfix_GetHotelsAvailable.TicketPriceMaximum);

        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

                // The bounds are stored raw, in the ticket currency; only the labels below are
                // converted.
                Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax =  maxValue;
                Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMin =   minValue;

                Double maxValueD = Double.valueOf(maxValue);
                Double minValueD = Double.valueOf(minValue);

                // Worked example from RateCurency: with a display rate of 2.0 and a ticket rate of
                // 0.5 the factor is 4, so a maxValue of 1000 shows as the currency label followed
                // by "4,000".
                maxValuedistance.setText(UnitCurrency() + formatterbuble(RateCurency(maxValueD)) + "");
                minValuedistance.setText(UnitCurrency() + formatterbuble(RateCurency(minValueD)) + "");

                Hotel_Debug.out("minValue::"+minValue);
                Hotel_Debug.out("maxValue::"+maxValue);

                // TicketFilter is raised only here, so it stays untouched unless the slider is
                // actually moved.
                Hotel_FileConfix_GetHotelsAvailable.TicketFilter = true;
            }
        });

    }
    /**
     * Label of the display currency, read from the "Currency" entry of the hotel currency map.
     */
    private String UnitCurrency() {
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }
    /**
     * Converts an amount from the ticket currency into the display currency by multiplying it by
     * displayRate / ticketRate, both fetched through Hotel_UtiltiesCurrency for the current
     * application context. A zero ticket rate makes the double division yield Infinity or NaN
     * rather than throw.
     */
    private Double RateCurency(Double rateCur) {
        String ticketCurrency = global_Ticket.Currency;
        // rate ids of the ticket currencies; unknown currencies use the THB rate
        int ticketCurrencyId = 136;
        // The comparisons call equals on the ticket currency, so a null Currency throws a
        // NullPointerException here.
        if (ticketCurrency.equals("USD")){
            ticketCurrencyId = 147;
        }else if (ticketCurrency.equals("THB")){
            ticketCurrencyId = 136;
        }else if (ticketCurrency.equals("EUR")){
            ticketCurrencyId = 45;
        }

        Double ticketCurrencyRate = Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(), globalvariableHotel, ticketCurrencyId);
        Double factor = showPricegetRateCurency() / ticketCurrencyRate;
        return (rateCur * factor);
    }
    private Double showPricegetRateCurency() {
        // The display currency id is stored as a String under "ID", and a non-numeric value throws
        // NumberFormatException.
        int getId = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(), globalvariableHotel, getId);
    }
    /**
     * Formats with US grouping separators regardless of the device locale. The pattern has no
     * decimals and DecimalFormat rounds half-even, so 1234567.5 becomes "1,234,568" and 2.5
     * becomes "2".
     */
    public String formatterbuble(double number) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0");
        String fString = formatter.format(number);
        Hotel_Debug.out("fString2:"+fString);
        return fString;
    }
    /**
     * Walks the ticket indexes, and for each entry of getOutput_data_Ticket whose start price is
     * above the stored upper bound or below zero, it removes the head of Ticketprice_todayDESC;
     * afterwards it sets TicketDesc whether or not parsing failed.
     */
    private void rangData() {

        try {
            for(int i = 0;i<=Flights_FileConfix.TicketReturnResults.getJSONArray("tickets").length()-1;i++) {
                Hotel_Debug.out("test i:" + i);
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax:" + Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax);
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMin:" + Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMin);
                if (Flights_FileConfix.getOutput_data_Ticket.get(i).getStartPrice() > Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax || Flights_FileConfix.getOutput_data_Ticket.get(i).getStartPrice() < 0) {
                    Hotel_Debug.out("Flights_FileConfix.getOutput_data_Ticket.get(i).getStartPrice()" + Flights_FileConfix.getOutput_data_Ticket.get(i).getStartPrice());
                    Hotel_Debug.out("i:" + i);

                    Flights_FileConfix.Ticketprice_todayDESC.remove(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Hotel_FileConfix_GetHotelsAvailable.TicketDesc = true;

    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Back only finishes the activity, so the previous screen in the stack resumes without a new
     * TicketList being started.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The item is not inspected, so every options item, including home/up, starts TicketList,
     * closes this screen and reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

         Hotel_Debug.out("onOptionsItemSelected T");
         Intent i  = new Intent(Slidingmenu_Filter_Ticket.this, TicketList.class);
         startActivity(i);
         finish();
        return true;
    }

    private  void   back(){
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach with "en" before the activity
        // resolves any resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
}
