/*
 * Shows a paged list of tickets for the country held in Ticket_Global. onCreate parses tickets
 * with Gson from a static array or from the TicketAvailable preferences, stores price bounds in
 * static fields of Hotel_FileConfix_GetHotelsAvailable, and fills the first page of up to five
 * rows that pass the price filter. Scrolling to the last row grows sum by five and starts
 * ThreadGetMoreData, which builds rows off the UI thread and hands them to MyHandler to append.
 * isLoading, set before each load and cleared by the handler, keeps loads one at a time.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Ticket;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketList extends Activity implements ActionBar.TabListener {

    private ListView lvProduct; //listview product

    private List<Product2> mProductList;
    private TicketAvailable Detail; //keep data for all tickets
    private ProductListAdapter adapter; //list adapter

    public Handler mHandler;
    private Button filter;
    private Ticket_Global globalvariableTicket;
    private Toolbar toolbar;
    private Hotel_Global globalvariableHotel;
    private ProgressHUD mProgressHUD;

    /**
     * Also stays true for good when every ticket fits on the first page, so the scroll listener
     * never starts a load.
     */
    public boolean isLoading = false;
    public int currentId = 11;

    /**
     * sum is the exclusive end index of tickets requested so far and start the first index of the
     * next page.
     */
    public int sum = 5, start = 5;

    public View ftView;

    public TextView detailResutText;

    private Ticket_Global global_Ticket;

    public TextView settext;
    private Date datefrom;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper with "en" before the activity reads any
        // resources.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ticketlist);

        getActionBar();

        globalvariableTicket = Ticket_Global.getInstance();

        global_Ticket = Ticket_Global.getInstance();

        String getDate = global_Ticket.date;

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        // to make split action bar background white
        ActionBar ab = getActionBar();
        ab.setSplitBackgroundDrawable(colorDrawable);
        ColorDrawable colorDrawableIcon = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        // to make icon background transparents
        ActionBar ici = getActionBar();
        ici.setIcon(colorDrawableIcon);
        ActionBar titleab = getActionBar();
        // The title is the country name rendered from HTML so the white font colour applies.
        titleab.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + global_Ticket.CountryName + "</font>"));
        ColorDrawable colorDrawableAb = new ColorDrawable(Color.parseColor("#00BAE2"));
        // to change background action bar color
        ActionBar abcolor = getActionBar();
        abcolor.setBackgroundDrawable(colorDrawableAb);

        globalvariableHotel = Hotel_Global.getInstance();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lvProduct = (ListView) findViewById(R.id.listview_product);

        settext = (TextView) findViewById(R.id.setdate);

        detailResutText = (TextView) findViewById(R.id.detailResutText);

        //set FromDate
        settext.setText(global_Ticket.date);

        // footer view shown while more data is loading
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ftView = inflater.inflate(R.layout.footer_view, null);

        // Created on the UI thread, so messages sent from the worker thread are handled on the UI
        // thread.
        mHandler = new MyHandler();

        mProductList = new ArrayList<Product2>();

/***************************DATA*****************************************************/
        SharedPreferences settings2 = getSharedPreferences("TicketAvailable", MODE_PRIVATE);
        String databaseTicketAvailable = settings2.getString("databaseTicketAvailable", "");
        Gson TicketAvailable = new Gson();
        // With TicketDesc set, the static array is wrapped as {"tickets": [...]} so it parses into
        // the same TicketAvailable shape as the stored string.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketDesc) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("tickets", Flights_FileConfix.Ticketprice_todayDESC);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Detail = TicketAvailable.fromJson(String.valueOf(obj),
                    TicketAvailable.class);
        } else {
            Detail = TicketAvailable.fromJson(databaseTicketAvailable,
                    TicketAvailable.class);
            // Only this branch records the last ticket's start price as TicketPriceMax.
            Hotel_FileConfix_GetHotelsAvailable.TicketPriceMax = Detail.getTickets().get(Detail.getTickets().size() - 1).getStartPrice();
        }
        // Needs at least one ticket. The scan finds the highest start price whatever the order,
        // e.g. 30, 80, 50 gives 80.
        double maxPrice = Detail.getTickets().get(0).getStartPrice();

        for (int i = 1; i < Detail.getTickets().size(); i++) {
            if (Detail.getTickets().get(i).getStartPrice() > maxPrice) {
                maxPrice = Detail.getTickets().get(i).getStartPrice();
            }
        }
        Hotel_FileConfix_GetHotelsAvailable.TicketPriceMaximum = maxPrice;

        // With no active filter the seekbar range is reset to 0 up to the last ticket's price, or
        // up to the first ticket's price when checkAsc is set.
        if (!Hotel_FileConfix_GetHotelsAvailable.TicketFilter) {
            Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax = Detail.getTickets().get(Detail.getTickets().size() - 1).getStartPrice();
            Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMin = 0.0;


            if (Hotel_FileConfix_GetHotelsAvailable.checkAsc) {
                Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax = Detail.getTickets().get(0).getStartPrice();
            }

        }

        // The count shown is the full ticket count, before the price filter removes any rows.
        detailResutText.setText("tickets found in " + global_Ticket.CountryName + " (" + Detail.getTickets().size() + " item(s))");

        // add items to my adapter
        if (Detail.getTickets().size() < sum) {
            sum = Detail.getTickets().size();
            start = sum;
            isLoading = true;
        }

        // The first ticket's currency becomes the global one, and RateCurency converts every
        // ticket's price from it.
        global_Ticket.Currency = Detail.getTickets().get(0).getCurrency();

        for (int i = 0; i < sum; i++) {
            // The row keeps the unconverted price and the first photo, so each ticket needs at
            // least one photo.
            if (inPriceFilter(i)) {
                mProductList.add(new Product2(i, Detail.getTickets().get(i).getName(), Detail.getTickets().get(i).getStartPrice(), Detail.getTickets().get(i).getCityName(), Detail.getTickets().get(i).getPhotos().get(0), Detail.getTickets().get(i).getCountryCode(),
                        Detail.getTickets().get(i).getTicketId(), Detail.getTickets().get(i).getCurrency()));
            }

        }
/***************************DATA*****************************************************/
        filter = (Button) findViewById(R.id.filter);

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is finished before the filter screen starts, so it is not left on the
                // back stack behind it.
                finish();
                Intent intent = new Intent(TicketList.this, Slidingmenu_Filter_Ticket.class);
                startActivity(intent);
            }
        });

        adapter = new ProductListAdapter(TicketList.this, mProductList);
        lvProduct.setAdapter(adapter);

        lvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });

        lvProduct.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Fires only when the last row is visible and tickets remain past sum; sum grows
                // here before the thread runs, and getMoreData clamps it to the list size.
                if (view.getLastVisiblePosition() == totalItemCount - 1 && sum < Detail.getTickets().size()) {
                    if (isLoading == false) {
                        isLoading = true;
                        sum = sum + 5;
                        Thread thread = new ThreadGetMoreData();
                        thread.start();
                    }

                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * Finds the platform's action bar container by resource name; getIdentifier returns 0 when the
     * name is unknown.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Rate for code 136, used as the target rate of every conversion in RateCurency.
     */
    private Double showPricegetRateCurency() {

        return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableHotel,
                136);

    }

    /**
     * Multiplies by target rate over source rate and rounds to two places; with rates 30 and 1,
     * 12.5 becomes 375.0. USD, THB and EUR pick their own codes, and any other currency falls back
     * to 136, so both rates come from the same code and only rounding changes the amount.
     */
    private Double RateCurency(Double sum) {

        int Currency = globalvariableTicket.Currency.equals("USD") ? 147 : globalvariableTicket.Currency.equals("THB") ? 136 : globalvariableTicket.Currency.equals("EUR") ? 45 : 136;

        double fromCurrencyGlobal = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableHotel,
                Currency);

        double showPricegetRateCurency = showPricegetRateCurency();

        double showPricegetRateCurencyResult = showPricegetRateCurency / fromCurrencyGlobal;

        sum = sum * showPricegetRateCurencyResult;

        sum = getDecimalFormat(sum);

        return sum;
    }

    public Double getDecimalFormat(Double arg1) {
        // new BigDecimal(double) uses the exact binary value, so 2.675, stored slightly below,
        // rounds half-up to 2.67 rather than 2.68.
        return new BigDecimal(arg1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Whether ticket i's converted price lies within the price filter, bounds included. Reset
     * bounds are converted like the prices; bounds of an active filter are compared as stored.
     */
    private boolean inPriceFilter(int i) {
        double getPriceFilter = RateCurency(Detail.getTickets().get(i).getStartPrice());
        double resultPriceFiltreMax = Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax;
        double resultPriceFiltreMin = Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMin;
        if (!Hotel_FileConfix_GetHotelsAvailable.TicketFilter) {
            resultPriceFiltreMax = RateCurency(Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax);
            resultPriceFiltreMin = RateCurency(Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMin);
        }
        return getPriceFilter <= resultPriceFiltreMax && getPriceFilter >= resultPriceFiltreMin;
    }

    /**
     * Runs on the worker thread. Returns tickets [start, sum), with sum clamped to the list size,
     * then moves start on by 5. With start 5, sum 10 and 8 tickets it checks 5..7 and start
     * becomes 10. The same price filter as the first page is applied here.
     */
    private ArrayList<Product2> getMoreData() {
        ArrayList<Product2> newData = new ArrayList<Product2>();

        if (Detail.getTickets().size() < sum) {
            sum = Detail.getTickets().size();
        }
        for (int i = start; i < sum; i++) {
            if (inPriceFilter(i)) {
                newData.add(new Product2(i, Detail.getTickets().get(i).getName(), Detail.getTickets().get(i).getStartPrice(), Detail.getTickets().get(i).getCityName(), Detail.getTickets().get(i).getPhotos().get(0), Detail.getTickets().get(i).getCountryCode(),
                        Detail.getTickets().get(i).getTicketId(), Detail.getTickets().get(i).getCurrency()));
            }
        }

        start += 5;

        return newData;
    }

    /**
     * Message 0 goes out first so the footer is shown while this thread builds the page.
     */
    public class ThreadGetMoreData extends Thread {

        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);

            // get more data
            ArrayList<Product2> newProduct = getMoreData();

            try {
                // The pause comes after the rows are built, so the footer stays up at least three
                // seconds per load.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The row list travels as obj, and MyHandler casts it back to ArrayList<Product2>.
            Message msg = mHandler.obtainMessage(1, newProduct);
            mHandler.sendMessage(msg);
        }
    }

    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 adds the footer; message 1 appends the rows, removes the footer and clears
            // isLoading so the next scroll can load again.
            switch (msg.what) {
                case 0:
                    lvProduct.addFooterView(ftView); // add footer loading view
                    break;
                case 1:
                    adapter.addListItemToAdapter((ArrayList<Product2>) msg.obj);
                    lvProduct.removeFooterView(ftView);

                    isLoading = false;
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing TicketDesc makes the next opening of this list read the stored ticket data
        // instead of the static array.
        Hotel_FileConfix_GetHotelsAvailable.TicketDesc = false;
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Same reset as onBackPressed, so the Up button and Back leave the same state.
                Hotel_FileConfix_GetHotelsAvailable.TicketDesc = false;
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        if (Hotel_FileConfix_GetHotelsAvailable.TicketDesc) {

        } else {

        }
        super.onResume();

    }

    private void setSupportActionBar(Toolbar toolbar) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }
}
