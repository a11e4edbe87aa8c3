/*
 * Builds a screen listing the ticket events of one selected event or league, one inflated row per
 * event. The rows come from one of two sources chosen by
 * Hotel_FileConfix_GetHotelsAvailable.HotEventType: type 17 reads the JSONArray
 * Flights_FileConfix.detailSortEvent, and any other type reads the typed ticketEventsAvailable
 * model. Each row shows a name, date, location, the lowest price converted into the user's display
 * currency, and the tickets left. Tapping a row stores the choice in shared static fields and
 * opens Ticket_Leaque_Detail. While the list is built, an asynchronous request fills the shared
 * seating, delivery and ticket-policy description fields.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Ticket_selectLeague extends Activity implements ActionBar.TabListener {

    /**
     * Per-row scratch fields. The loop in onCreate overwrites them for each event before copying
     * them into that row's views.
     */
    private String titleText, priceText, locationText, subtitleText,from,time, TicketsleftText, Currency, titleNameText;
    private LinearLayout listviewSearch, No_Ticket, LayoutNodata;
    /**
     * Number of rows to build. It stays 0 when no source has events, so the row loop adds nothing.
     */
    private int Results;
    /**
     * Lowest seat price found so far for the current event, in the event's own currency before
     * conversion.
     */
    private double min;
    private ImageView img;
    private Hotel_Global globalvariableHotel;
    private Ticket_Global globalvariableTicket;
    private Button back;
    private Date datefrom;
    private View view1, view2, view3, view11, view21, view31;
    private HorizontalScrollView horizontal_two;
    private Toolbar toolbar;
    private TextView title, subtitle;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper with "en" before the activity attaches to
        // it, so resources are resolved through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_select_team);
        getActionBar();
        // Used for the season subtitle: for current year Y, the subtitle reads "Y-(Y+1)".
        int currYear = Calendar.getInstance().get(Calendar.YEAR)+1;

        titleText = Hotel_FileConfix_GetHotelsAvailable.HotEventName;

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Hot_Events) +"</font>"));
        getActionBar().setSubtitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Buy_ticket) +" "+titleText+"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        // Passes the whole content tree to TypefaceUtil. Rows inflated later are not in this tree
        // yet, so each row is passed separately inside the loop.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getWindow().getDecorView().findViewById(android.R.id.content));

        globalvariableHotel = Hotel_Global.getInstance();
        globalvariableTicket = Ticket_Global.getInstance();
        listviewSearch = (LinearLayout) findViewById(R.id.listview_product);
        LayoutNodata = (LinearLayout)findViewById(R.id.LayoutNodata);

        try {
            // The request runs asynchronously. onCreate carries on building rows without waiting,
            // and the description fields are filled whenever the response arrives.
            runDescription(Hotel_FileConfix_GetHotelsAvailable.TicketAuthorization);
        } catch (IOException e) {
            e.printStackTrace();
        }

        back = (Button) findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
               onBackPressed();
            }
        });

        No_Ticket = (LinearLayout)findViewById(R.id.No_Ticket);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.HotEventType::" + Hotel_FileConfix_GetHotelsAvailable.HotEventType);
        No_Ticket.setVisibility(View.GONE);
        // The braces are uneven. The else before the detailSortEvent branch pairs with this outer
        // check for type 17, and the inner else, which shows No_Ticket, pairs with the total check
        // below.
        if (Hotel_FileConfix_GetHotelsAvailable.HotEventType != 17)
        if (Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getTotal() > 0) {
            // The source currency is taken from the first seat of the first event, and every row's
            // price is converted from it. RateCurency needs this to be set before the loop runs.
            Currency = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                    .getEvents().get(0).getSeats().get(0).getCurrency();
            globalvariableTicket.Currency = Currency;

            Results = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents()
                    .size();
            if(Results > 0) {
                titleText = Hotel_FileConfix_GetHotelsAvailable.HotEventName;
                subtitleText = Calendar.getInstance().get(Calendar.YEAR) + "-" + currYear;
            } else {
                LayoutNodata.setVisibility(View.VISIBLE);
            }
        } else
            No_Ticket.setVisibility(View.VISIBLE);
        else {
            // Type 17 path. There is a row for every JSON item, and the currency comes from the
            // first item's "currency" field. A null or empty array shows No_Ticket and leaves
            // Results at 0.
            if(Flights_FileConfix.detailSortEvent != null) {
                if (Flights_FileConfix.detailSortEvent.length() > 0) {
                    try {
                        titleText = getString(R.string.footballticket) + " " + Flights_FileConfix.detailSortEvent.getJSONObject(0).getString("name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    subtitleText = getString(R.string.Football_Season) + " " + Calendar.getInstance().get(Calendar.YEAR) + "-" + currYear;

                    Results = Flights_FileConfix.detailSortEvent.length();

                    try {
                        Currency = Flights_FileConfix.detailSortEvent.getJSONObject(0).getString("currency");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    globalvariableTicket.Currency = Currency;
                } else
                    No_Ticket.setVisibility(View.VISIBLE);
            }else{
                No_Ticket.setVisibility(View.VISIBLE);
            }
        }

        for (int iamans = 0; iamans < Results; iamans++) {
            View view = getLayoutInflater().inflate(R.layout.footballlistleague, null);
            TypefaceUtil.overrideFonts(CMApplication.getContext(), view);
            Button btn = (Button) view.findViewById(R.id.actionclose);
            TextView title =  (TextView) view.findViewById(R.id.titleName);

            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Lang::" + Hotel_FileConfix_GetHotelsAvailable.Lang);

            if (Hotel_FileConfix_GetHotelsAvailable.HotEventType == 17) {
                try {
                    titleNameText = Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getString("eventName") + " - " + Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getString("eventGuest");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    from = Flights_FileConfix.detailSortEvent.getJSONObject(iamans).optString("date");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    time = Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getString("time");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    locationText = Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getString("location") + "," + Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getString("city") + "," + Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getString("country");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    priceText = formatterbuble(RateCurency(Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getDouble("price")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Tickets left for the row is this item's "stock" value. It stays 0 if that value
                // cannot be read.
                int TicketLeft = 0;
                for (int i = 0; i<Flights_FileConfix.detailSortEvent.length(); i++) {
                try {
                    TicketLeft = Flights_FileConfix.detailSortEvent.getJSONObject(iamans).getInt("stock");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }

                    // Only the exact codes "TH" and "th" select the Thai wording. Any other
                    // language gets the English "N Tickets left".
                    if (Hotel_FileConfix_GetHotelsAvailable.Lang.equals("TH") || Hotel_FileConfix_GetHotelsAvailable.Lang.equals("th")) {
                        TicketsleftText = "เหลือบัตร " + TicketLeft + " ใบ";
                    } else {
                        TicketsleftText = TicketLeft + " Tickets left";
                    }
            } else {

            titleNameText = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents()
                    .get(iamans).getEventName();
            from = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents()
                    .get(iamans).getDate();
            time = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents()
                    .get(iamans).getTime();

            locationText = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents()
                    .get(iamans).getLocation()
                    + ","
                    + Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents()
                    .get(iamans).getCity()
                    + ","
                    + Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents()
                    .get(iamans).getCountry();

                // The seed values come from seat 0, so every event must have at least one seat.
                // The loop then starts at index 1.
                min = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                        .getEvents().get(iamans).getSeats()
                        .get(0)
                        .getPrice();
                int MyLeft = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                        .getEvents().get(iamans).getSeats()
                        .get(0)
                        .getStock();

            // Sums the stock of all seats and keeps the lowest price. For example, seats (price
            // 50, stock 3) and (40, 2) give min 40 and MyLeft 5.
            for (int i = 1; i < Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                    .getEvents().get(iamans).getSeats()
                    .size(); i++) {

                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(i).getSeats().size():" + Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                            .getEvents().get(iamans).getSeats().size());
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(i).getSeats().get(j).getStock():" + Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                            .getEvents().get(iamans).getSeats().get(i).getStock());


                    MyLeft = MyLeft+Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                        .getEvents().get(iamans).getSeats()
                        .get(i).getStock();

                    Hotel_Debug.out("stock::"+MyLeft);
                if (Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                        .getEvents().get(iamans).getSeats()
                        .get(i).getPrice() < min) {
                    min = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable
                            .getEvents().get(iamans).getSeats()
                            .get(i).getPrice();

                }
            }

                // Only the lowest price is converted and formatted. The row shows it as a "from"
                // price in the display currency.
                priceText = formatterbuble(RateCurency(min));

            if (Hotel_FileConfix_GetHotelsAvailable.Lang.equals("TH")
                    || Hotel_FileConfix_GetHotelsAvailable.Lang.equals("th")) {
                TicketsleftText = "เหลือบัตร " + MyLeft + " ใบ";
            } else {
                TicketsleftText = MyLeft +" Tickets left";
            }
        }

            final TextView date = (TextView) view.findViewById(R.id.date);
            // Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy. A date that is missing or
            // does not parse is shown as received.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formattedDate = new SimpleDateFormat("dd MMM yyyy");
            datefrom = null;
            try {
                datefrom = sdf.parse(from);
            } catch (Exception e) {
                e.printStackTrace();
            }

            title.setText(titleNameText);
            date.setText(datefrom != null ? formattedDate.format(datefrom) : from);

            final TextView location = (TextView) view.findViewById(R.id.location);
            location.setText(this.locationText);

            final TextView cost = (TextView) view.findViewById(R.id.price);
            cost.setText(this.priceText);


            final TextView Cur = (TextView) view.findViewById(R.id.cur);
            // The currency label comes from the display currency, which matches the target of
            // RateCurency, not the event's source currency.
            Cur.setText(UnitCurrency());

            final TextView Ticketsleft = (TextView) view.findViewById(R.id.Ticketsleft);
            Ticketsleft.setText(TicketsleftText);

            // The button id carries the row index for the click handler
            btn.setId(iamans);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // v.getId() is the row index set above. For type 17 it selects the JSON item whose
                // "sku" is matched against skuArray. For any other type it is stored directly as
                // the selected event index.
                if (Hotel_FileConfix_GetHotelsAvailable.HotEventType == 17) {
                    String skuMatch = "";
                    try {
                        skuMatch = Flights_FileConfix.detailSortEvent.getJSONObject(v.getId()).getString("sku");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Substring match against every entry. If several entries contain the sku, the
                    // last match wins. If none match, FootballPositionMatchID keeps its previous
                    // value.
                    for (int k = 0; k<Flights_FileConfix.skuArray.length(); k++) {
                                try {
                                    if (Flights_FileConfix.skuArray.getString(k).contains(skuMatch)) {
                                        Flights_FileConfix.FootballPositionMatchID = k;
                                        Hotel_Debug.out("skuMatch :: "+skuMatch + "   k :: " + k);
                                        Hotel_Debug.out("skuMatchContain :: "+ Flights_FileConfix.skuArray.getString(k) + "   k :: " + k);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                } else {
                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID = v.getId();
                }
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID:" + Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID);

                Intent i = new Intent(Ticket_selectLeague.this,
                        Ticket_Leaque_Detail.class);
                startActivity(i);
                }
            });

            // Rows are appended in source order, so the row index, the button id and the source
            // index stay aligned.
            listviewSearch.addView(view);

        }

    }

    /**
     * Fetches the descriptions for the current category HotEventID and stores three of their
     * sections in static Flights_FileConfix fields for later screens.
     */
    void runDescription(String token) throws IOException {
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // A null, empty or single-space language falls back to "en" for the Accept-Language
        // header.
        if (lang == null || lang.equals("") || lang.equals(" ")) {
            lang = "en";
        }
        String url;
            url = "https://api.tickets.example/api/ticket/ticketEventsDescriptions?categoryId=" + Hotel_FileConfix_GetHotelsAvailable.HotEventID;
        // Connect and write timeouts are 10 seconds, and the read timeout is 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                    .addHeader("Accept-Language", lang)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                    .build();
               Hotel_Debug.out("requestticketEventsDescriptions" + request);


        // enqueue returns at once, and the callbacks run on an OkHttp background thread, not the
        // UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged. The description fields keep whatever values
                // they held before.
                Hotel_Debug.out("onFailure " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a string once and then parsed with org.json. The Gson
                // instance below is created but parsing goes through JSONObject.
                final String myResponse = response.body().string();
                Hotel_Debug.out(myResponse);
                Gson gson = new Gson();

                JSONObject result;
                try {
                    result = new JSONObject(myResponse);
                    Hotel_Debug.out("result:ticketEventsDescriptions:" + result);
                        // The fields are assigned in order. If a later section is missing, the
                        // JSONException stops the block, so the earlier fields are already updated
                        // and the later ones keep their old values. The catch then swallows the
                        // error.
                        Flights_FileConfix.FootballSeating = result.getJSONObject("seating").get("descriptions").toString();
                        Flights_FileConfix.Footballdelivery = result.getJSONObject("delivery").get("descriptions").toString();
                        Flights_FileConfix.FootballticketPolicy = result.getJSONObject("ticketPolicy").get("descriptions").toString();

                        Hotel_Debug.out("Flights_FileConfix.FootballDescription::" + result.getJSONObject("seating").get("descriptions"));

                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Converts a price from the source Currency into the display currency. The result is price ×
     * (display rate ÷ source rate), rounded to 2 places. For example, price 100 with source rate 2
     * and display rate 4 gives 100 × 2 = 200.00.
     */
    private Double RateCurency(Double Price_bath) {

        // A currency code other than USD, THB or EUR keeps the default ID 136. Currency must be
        // non-null here, or equals throws.
        int CurrencyID = 136;
        Double Rate = null;
        Double CurrencyTotalRate, CurrentTotalRate;

        if (Currency.equals("USD")) {
            CurrencyID = 147;
        } else if (Currency.equals("THB")) {
            CurrencyID = 136;
        } else if (Currency.equals("EUR")) {
            CurrencyID = 45;
        }

        Rate = Hotel_UtiltiesCurrency.getRateCurency(Ticket_selectLeague.this,
                globalvariableHotel, CurrencyID);

        CurrencyTotalRate = Rate;
        // Both rates come from the same lookup, so only their ratio matters for the conversion.
        CurrentTotalRate = showPricegetRateCurency() / CurrencyTotalRate;

        return getDecimalFormat(Price_bath * CurrentTotalRate);
    }

    /**
     * Reads the user's display currency ID from the global myCurrency map. It must be a numeric
     * string, or parseInt throws NumberFormatException.
     */
    private Double showPricegetRateCurency() {

        int Rate = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));

        return Hotel_UtiltiesCurrency.getRateCurency(Ticket_selectLeague.this,
                globalvariableHotel, Rate);

    }

    /**
     * new BigDecimal(double) keeps the exact binary value before HALF_UP rounding. So 2.675,
     * stored as about 2.67499999…, rounds to 2.67, while 1.5 stays 1.50.
     */
    public Double getDecimalFormat(Double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }


    /**
     * Uses US grouping and decimal symbols whatever the device locale, with exactly two decimals.
     * For example, 1234567.5 becomes "1,234,567.50" and 0 becomes "0.00".
     */
    public String formatterbuble(double fString1) {

        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        df.applyPattern("###,###,##0.00");
        String fString2 = df.format(fString1);
        Hotel_Debug.out("fString2:" + fString2);

        return fString2;
    }

    /**
     * Returns the "Currency" entry of the same global map that showPricegetRateCurency reads its
     * ID from, so the label and the conversion target agree.
     */
    private String UnitCurrency() {

        return (String) globalvariableHotel.myCurrency
                .get("Currency");

    }

    @Override
    public void onBackPressed() {
        // Back only closes this activity. The detail screen it opens is a separate activity and is
        // not affected.
        finish();
    }

    // ActionBar.TabListener
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's home/up button closes the screen. Any other item is passed to the
        // default handling.
        if (id == android.R.id.home) {
            finish();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void setSupportActionBar(Toolbar toolbar) {
    }
}
