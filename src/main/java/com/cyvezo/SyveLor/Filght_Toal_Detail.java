/*
 * Shows the booking summary for a flight fare picked on earlier screens, reading the selection
 * from static fields of Flights_FileConfix and from the Flights_Global and Hotel_Global
 * singletons. onCreate branches on getKeyreturn: "M" builds one multi-city card through viewMulti,
 * "G" builds a departure card and a return card through View_From and View_To, and any other value
 * builds the departure card alone. View_From and View_To store formatted prices that onCreate
 * parses back into the grand total, so they must run first. The payment button calls SeachFlight,
 * whose asynchronous request stores supplier, price-id and baggage data in Flights_FileConfix
 * before the first booking step opens.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Flight;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Filght_Toal_Detail extends Activity implements DialogInterface.OnCancelListener {

    /**
     * Parsed body of the fares-detail response. It is written inside the OkHttp callback, on a
     * worker thread, not on the main thread.
     */
    private JSONObject results;

    private ProgressHUD mProgressHUD;
    private TextView priceTotal;
    private Flights_Global globalvariable;
    private TextView type_cerlency;
    private String currency;
    private TextView currencyTotal;
    private LayoutInflater factory;
    private LinearLayout layout_descriptionView_From;
    private LinearLayout layout_descriptionView_To;
    /**
     * Formatted, already converted departure price written by View_From. The "0" default parses to
     * 0 in onCreate, so a screen that never builds a card adds nothing for it.
     */
    private String priceViewFrom = "0";
    private Hotel_Global globalvariablehotel;
    /**
     * Formatted, already converted return price written only by View_To. For a one-way trip it
     * stays "0", so the summed total in onCreate equals the departure price alone.
     */
    private String priceViewTo = "0";
    private TextView flight_Select_Departure;
    /**
     * Cabin class labels indexed by class. onCreate fills them as Economy, Premium Economy,
     * Business, First, while viewMulti refills them with First and Business swapped; each method's
     * letter-to-index mapping matches its own order.
     */
    private String[] items;
    private TextView flight_Select_Return;
    private int count_list_data = 0;
    private TextView total_flight;
    private TextView detailResutTextView;
    private TextView detailResutText1;
    private int[] Image_DetailAll1;
    private LinearLayout tripLayout;
    private LinearLayout tripLayoutMulti;
    private TextView flight_Select_Multi;
    /**
     * Layover parts computed in viewMulti. As fields they keep their last values between segments
     * and between legs, and the days loops in viewMulti count diffDays down to zero.
     */
    private long diffMinutes;
    private long diffHours;
    private long diffDays;
    /**
     * Hours-and-minutes text computed in View_From for a departure with more than one segment or a
     * technical stop.
     */
    private String stime;
    private LinearLayout containerLayout;
    private TextView date;
    /**
     * Server message from the fares-detail response. Keeping it in a field lets the runnables
     * posted to the main thread read the value the callback stored.
     */
    private String message;
    private LinearLayout layout_description_Multi;
    /**
     * Country of the departure location. The "" default makes the country check in run fail, so
     * the insurance lookup is skipped when no country was read.
     */
    private String fromAirportCountry = "";
    private ListView listListView;

    @Override
    protected void onStart() {
        super.onStart();

        if (Hotel_FileConfix_GetHotelsAvailable.checkstatusfight) {
            Hotel_FileConfix_GetHotelsAvailable.checkstatusfight = false;
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = "en";

        super.attachBaseContext(LocaleHelper.onAttach(newBase, lang));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightsreturndatatotal);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar()
                .setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The action bar gets a fixed background colour and a white title taken from the
        // Booking_Summary string through Html.fromHtml.
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        getActionBar().setTitle(Html.fromHtml("<font style='small' color='#ffffff'>" + getResources().getString(R.string.Booking_Summary) + " </font>"));
        globalvariable = Flights_Global.getInstance();
        globalvariablehotel = Hotel_Global.getInstance();
        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        detailResutTextView = (TextView) findViewById(R.id.detailResutText);
        detailResutText1 = (TextView) findViewById(R.id.detailResutText1);
        layout_descriptionView_From = (LinearLayout) findViewById(R.id.layout_description_from);
        layout_descriptionView_To = (LinearLayout) findViewById(R.id.layout_description_to);
        total_flight = (TextView) findViewById(R.id.total_flight);
        type_cerlency = (TextView) findViewById(R.id.type_cerlency);
        ImageView img = (ImageView) findViewById(R.id.image_send_to);
        // Both baggage lists are cleared on entry. run stores a list only when the server returns
        // a non-empty one, so a list from an earlier fare cannot reach the booking step.
        Flights_FileConfix.getReturnBaggageFeesList = null;
        Flights_FileConfix.getDepartureBaggageFeesList = null;
        priceTotal = (TextView) findViewById(R.id.priceTotal);
        currencyTotal = (TextView) findViewById(R.id.currencyTotal);
        tripLayout = (LinearLayout) findViewById(R.id.tripLayout);
        tripLayoutMulti = (LinearLayout) findViewById(R.id.tripLayoutMulti);
        flight_Select_Multi = (TextView) findViewById(R.id.flight_Select_Multi);
        date = (TextView) findViewById(R.id.date);
        View line_ = findViewById(R.id.line_);
        layout_description_Multi = (LinearLayout) findViewById(R.id.layout_description_Multi);
        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);

        /*
         * ####################################### Baggage
		 * #############################################
		 */

        Image_DetailAll1 = new int[]{
                R.mipmap.ic_launcher_bag_5,
                R.mipmap.ic_launcher_bag_10,
                R.mipmap.ic_launcher_bag_15,
                R.mipmap.ic_launcher_bag_20,
                R.mipmap.ic_launcher_bag_23,
                R.mipmap.ic_launcher_bag_25,
                R.mipmap.ic_launcher_bag_30,
                R.mipmap.ic_launcher_bag_35,
                R.mipmap.ic_launcher_bag_40,
                R.mipmap.ic_launcher_bag_45,
                R.mipmap.ic_launcher_bag_50};
			/*
			 * ####################################### Baggage
			 * #############################################
			 */
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
            // Multi-city mode shows the multi layout and hides the two-card trip layout; the price
            // comes from getOutput_data_Packages_Multi at postion_data_select.
            tripLayoutMulti.setVisibility(View.VISIBLE);

            tripLayout.setVisibility(View.GONE);
            Hotel_Debug.out("MultiData :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments());

            // Each entry of getSegments() is one leg, and each leg is itself a list of flight
            // segments; sizeParent counts legs.
            int sizeParent = Flights_FileConfix.getOutput_data_Packages_Multi.get
                    (Flights_FileConfix.postion_data_select).getSegments().size();

            StringBuilder data = new StringBuilder();

            // Builds the route line leg by leg from the first segment's departure and the last
            // segment's arrival. Two legs A→B→C and C→D give "1. A - C 2. C - D ". The text view
            // is set on every pass, and only the final text remains.
            for (int i = 0; i < sizeParent; i++) {
                int sizeChild = Flights_FileConfix.getOutput_data_Packages_Multi.get
                        (Flights_FileConfix.postion_data_select).getSegments().get(i).size();

                if (i < sizeParent) {
                    data.append(((i + 1) + ". ") + Flights_FileConfix.getOutput_data_Packages_Multi
                            .get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture() +
                            " - " + Flights_FileConfix.getOutput_data_Packages_Multi.get
                            (Flights_FileConfix.postion_data_select)
                            .getSegments().get(i).get(sizeChild - 1).getArrival() + " ");

                }
                flight_Select_Multi.setText(data);
            }

            // The date range runs from the first leg's departure to the departure of the last
            // leg's first segment, not to its arrival.
            String DepartureDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get
                    (Flights_FileConfix.postion_data_select).getSegments().get(0).get(0)
                    .getDepartureDateTime();

            String DepartureDateTimeLast = Flights_FileConfix.getOutput_data_Packages_Multi.get
                    (Flights_FileConfix.postion_data_select)
                    .getSegments().get(sizeParent - 1).get(0).getDepartureDateTime();


            // Keeps the text before 'T', the yyyy-MM-dd part of a yyyy-MM-ddTHH:mm:ss value. A
            // value without 'T' gives indexOf -1 and substring throws.
            String Start_DepartureDateTime = DepartureDateTime.substring(0, DepartureDateTime.indexOf('T'));
            String End_DepartureDateTime = DepartureDateTimeLast.substring(0, DepartureDateTimeLast.indexOf('T'));

            Hotel_Debug.out("DepartureDateTimeTotal : " + Start_DepartureDateTime);
            Hotel_Debug.out("DepartureDateTimeLastTotal : " + End_DepartureDateTime);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            Date d1 = null;
            Date d2 = null;
            try {
                d1 = simpleDateFormat.parse(Start_DepartureDateTime);
                d2 = simpleDateFormat.parse(End_DepartureDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reformats both dates as short weekday, day, short month name and year. The format
            // calls need both parses above to have succeeded, since a failed parse leaves d1 or d2
            // null.
            SimpleDateFormat sdf = new SimpleDateFormat("EE dd MMM yyyy");


            String checkindd = sdf.format(d1.getTime());
            String checkoutdd = sdf.format(d2.getTime());


            // The multi-city total is the discounted package price converted by RateCurency and
            // then grouped with two decimals by formatterbuble.
            String total = formatterbuble(RateCurency(Flights_FileConfix.
                    getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount()));
            date.setText(checkindd + " - " + checkoutdd);
            priceTotal.setText("" +
                    total);
            currencyTotal.setText("" + UnitCurrency());
            viewMulti();
            line_.setVisibility(View.GONE);

            // The payment button sends the stored bearer token into SeachFlight, which shows the
            // HUD and starts the request.
            Button payment = (Button) findViewById(R.id.paymenyprocess);
            payment.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Code here executes on main thread after user presses button
                    SeachFlight(Flights_FileConfix.getTokenAuthorization);
                }
            });

        } else {

            // Any mode other than "G" gets the send icon on the route arrow; round trips keep the
            // layout's own image.
            if (!Flights_FileConfix.getKeyreturn.equals("G")) {
                img.setImageResource(R.mipmap.ic_launcher_send);
            }
            // Labels indexed by Flights_FileConfix.Select_flights_Class and by the booking-class
            // mapping in View_From and View_To, so their order must stay Economy, Premium Economy,
            // Business, First.
            items = new String[]
                    {
                            getString(R.string.flight_Class_Economy),
                            getString(R.string.flight_Class_Premium_Economy),
                            getString(R.string.flight_Class_Business),
                            getString(R.string.flight_Class_First)
                    };


            TextView go_to = (TextView) findViewById(R.id.go_to);
            TextView go_black = (TextView) findViewById(R.id.go_black);

            // Check-in and check-out dates from Flights_Global are shown as day, short month name
            // and year.
            String checkindd = Hotel_DateUtilities.formatDateDisplay(
                    "dd MMM yyyy",
                    globalvariable.DateCheckin);
            String checkoutdd = Hotel_DateUtilities.formatDateDisplay(
                    "dd MMM yyyy",
                    globalvariable.DateCheckOut);

            String fromAirport = "";
            String toAirport = "";


            // Promotion bookings take airport names and country from plain Flights_Global fields.
            // Otherwise they are read from the "airport"."descriptor" and "country_name" keys of
            // the selected location objects. A missing key prints the error and leaves every value
            // not yet read at "".
            if (globalvariable.chooseFromDealPromotion) {
                fromAirport = globalvariable.departureAirport_Promotion;
                toAirport = globalvariable.arrivalAirportAirport_Promotion;
                fromAirportCountry = globalvariable.fromAirportCountry;
            } else {

                try {
                    fromAirport = globalvariable.SelectedLocation_In.getJSONObject("airport").getString("descriptor");
                    toAirport = globalvariable.SelectedLocation_Out.getJSONObject("airport").getString("descriptor");
                    fromAirportCountry = globalvariable.SelectedLocation_In.getString("country_name");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            flight_Select_Departure = (TextView) findViewById(R.id.flight_Select_Departure);
            flight_Select_Return = (TextView) findViewById(R.id.flight_Select_Return);


            // Only a round trip shows the date range; other modes show the departure date alone.
            if (Flights_FileConfix.getKeyreturn.equals("G")) {
                date.setText(checkindd + "  -  " + checkoutdd);

            } else {
                date.setText(checkindd);
            }

            int sizeSegment = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size();


            // Airport codes come from the first segment's departure and the last segment's
            // arrival, so a connection such as A→B→C shows (A) and (C).
            flight_Select_Departure.setText("(" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDeparture() + ")");
            flight_Select_Return.setText(" (" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(sizeSegment - 1).getArrival() + ")");


            go_to.setText(fromAirport);
            go_black.setText(toAirport);

            String select_person = getString(R.string.flight_Round_Adult) + " " + globalvariable.adult;

            // The passenger text grows in steps. Children are added only when child > 0, and the
            // infant form repeats the children count even when it is zero, so 2 adults, 0 children
            // and 1 infant read "Adult 2, Children 0, Infant 1" with the resource labels.
            String child = globalvariable.child > 0 ?
                    getString(R.string.flight_Round_Adult) + " " + globalvariable.adult + ", "
                            + getString(R.string.flight_Children) + " " + globalvariable.child :
                    select_person;
            String infance = globalvariable.infance > 0 ?
                    getString(R.string.flight_Round_Adult) + " " + globalvariable.adult + ", "
                            + getString(R.string.flight_Children) + " " + globalvariable.child + ", "
                            + getString(R.string.flight_Infant) + " " + globalvariable.infance :
                    child;

            String Countfight_hotel = "";
            double totalSum = 0;

            if (Flights_FileConfix.getKeyreturn.equals("G")) {

                // A round trip adds the raw discounted totals of the chosen departure and return
                // packages, for example 1000 + 800 = 1800, before any currency conversion. Each
                // list has its own selected index.
                totalSum = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount()
                        +
                        Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPrieTotalDiscount()
                ;
                count_list_data = 2;
                Countfight_hotel = getString(R.string.flight_Depart) + " " + checkindd + " - " +
                        getString(R.string.flight_Return) + " " + checkoutdd;
                // Both card builders must run before the parsing block below, because they write
                // priceViewFrom and priceViewTo.
                View_From();
                View_To();
            } else {
                totalSum = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount()
                ;
                // A one-way trip hides the divider and builds only the departure card, so
                // priceViewTo keeps "0".
                line_.setVisibility(View.GONE);
                count_list_data = 1;
                Countfight_hotel = getString(R.string.flight_Depart) + " " + checkindd;
                View_From();
            }

            // Turns the grouped strings back into numbers with the same pattern formatterbuble
            // uses: "1,234.50" gives 1234.5 and "0" gives 0. If parsing fails the error is printed
            // and the sums stay 0.
            DecimalFormat df = new DecimalFormat("###,###,##0.00");
            Number parse_MFrom = null;
            Number parse_MTo = null;
            double sumNumFrom = 0;
            double sumNumTo = 0;
            double sumM = 0;
            try {
                parse_MFrom = df.parse(priceViewFrom);
                parse_MTo = df.parse(priceViewTo);
                sumNumFrom = parse_MFrom.doubleValue();
                sumNumTo = parse_MTo.doubleValue();

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both parts were converted and rounded to two decimals before they were added. For
            // example, 1,234.50 + 800.00 = 2,034.50 goes to priceTotal, while total_flight
            // converts the raw totalSum once.
            sumM = sumNumFrom + sumNumTo;
            currency = UnitCurrency();

            total_flight.setText("" + formatterbuble(RateCurency(totalSum)));
            type_cerlency.setText(UnitCurrency());

            String total = new DecimalFormat("###,###,##0.00").format(sumM);


            currencyTotal.setText(UnitCurrency());
            priceTotal.setText(total);


            detailResutTextView.setText(Countfight_hotel);

            // Select_flights_Class indexes items directly, so it must be between 0 and 3.
            detailResutText1.setText(infance + ",  " + items[Flights_FileConfix.Select_flights_Class]);
            // events
            Button payment = (Button) findViewById(R.id.paymenyprocess);
            payment.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Code here executes on main thread after user presses button
                    SeachFlight(Flights_FileConfix.getTokenAuthorization);
                }
            });
        }
        // Applies the app's typeface to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    //Handy thing for getting the actionbar view
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }


    /**
     * Inflates one flight_detail card for the departure package at postion_data_select, fills
     * price, baggage, seats, class, duration, times and logo, wires its two click handlers and
     * appends it to layout_descriptionView_From. It also stores the converted price in
     * priceViewFrom for onCreate's total.
     */
    private void View_From() {

        Hotel_Debug.out("HERE1");

        LinearLayout layout_description = null;

        layout_description = (LinearLayout) factory.inflate(R.layout.flight_detail, null);
        ImageView total_weight = (ImageView) layout_description.findViewById(R.id.btnTotalWeight);

        ImageView topPriceImage = (ImageView) layout_description.findViewById(R.id.thumphotel);
        TextView tvIGoPack = (TextView) layout_description.findViewById(R.id.iGoPack);
        TextView flightClass = (TextView) layout_description.findViewById(R.id.BookingClass);
        TextView flightCode = (TextView) layout_description.findViewById(R.id.FlightNumber);
        TextView flightDuration = (TextView) layout_description.findViewById(R.id.TravelTime);
        LinearLayout flightDuraction_click = (LinearLayout) layout_description.findViewById(R.id.detail_flight_);
        ImageView topPriceImageTop = (ImageView) layout_description.findViewById(R.id.btnPriceSpecial_);
        TextView adultPrice = (TextView) layout_description.findViewById(R.id.AdultPrice);
        TextView seatAvailable = (TextView) layout_description.findViewById(R.id.SeatAvailable);
        TextView locationStart = (TextView) layout_description.findViewById(R.id.AirportStart);
        TextView locationEnd = (TextView) layout_description.findViewById(R.id.AirportEnd);
        TextView timeStart = (TextView) layout_description.findViewById(R.id.timeStart);
        TextView timeEnd = (TextView) layout_description.findViewById(R.id.timeEnd);
        Button btnChange = (Button) layout_description.findViewById(R.id.booknowBtn);
        TextView adultPriceDiscount = (TextView) layout_description.findViewById(R.id.AdultPrice_dis);
        TextView typeCurrency = (TextView) layout_description.findViewById(R.id.Currency);

        // The package flag is compared as the string "True". Any other value hides both the badge
        // image and its label.
        if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getIGoPack().equals("True")){
            Glide.with(getApplicationContext()).load(R.mipmap.ic_launcher_igopak).placeholder(R.mipmap.ic_launcher_igopak).into(topPriceImageTop);
        }else{
            topPriceImageTop.setVisibility(View.GONE);
            tvIGoPack.setVisibility(View.GONE);
        }


        /*
		 * ##########################################################
		 * #################Baggage START###############
		 */
        Hotel_Debug.out("BaggageFilght_Toal_Detail:: "
                + Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select)
                .getBaggageFees().get(0).getBaggageTotalWeight()));

        // The baggage icon is hidden when the first baggage entry has weight 0 or piece count 0.
        // The weight is a numeric string, and get(0) needs at least one baggage entry.
        if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select)
                .getBaggageFees().get(0).getBaggageTotalWeight()) == 0
                || Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select)
                .getBaggageFees().get(0).getBaggagePiece() == 0) {
            Hotel_Debug.out("Totol0");
            total_weight.setVisibility(View.GONE);
        } else {

            total_weight.setVisibility(View.VISIBLE);
            int childCount = 0;

            // Maps the weight to an index in Image_DetailAll1: 5→0, 10→1, 15→2, 20→3, 23→4, 25→5,
            // 30→6, 35→7, 40→8, 45→9, 50→10. Any other non-zero weight keeps index 0 and shows the
            // first icon.
            if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 5) {
                childCount = 0;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 10) {
                childCount = 1;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 15) {
                childCount = 2;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 20) {
                childCount = 3;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 23) {
                childCount = 4;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 25) {
                childCount = 5;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 30) {
                childCount = 6;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 35) {
                childCount = 7;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 40) {
                childCount = 8;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 45) {
                childCount = 9;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 50) {
                childCount = 10;
            }
            total_weight.setImageResource(Image_DetailAll1[childCount]);
        }
		/*
		 * #### End.Total###############
		 */

        if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSeatAvailable()) < 4) {
            // The remaining-seats note appears only below 4 seats. More than one seat takes the
            // plural label, so 3 gives "Left 3" plus the plural word, while 1 or fewer take the
            // singular word.
            seatAvailable.setVisibility(View.VISIBLE);
            int quantity = Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSeatAvailable());

            if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSeatAvailable()) > 1) {
                seatAvailable.setText(getString(R.string.Left) + " " + quantity + " " + getString(R.string.flight_blades));
            } else {
                seatAvailable.setText(getString(R.string.Left) + " " + quantity + " " + getString(R.string.flight_blade));
            }
        }else{
            seatAvailable.setVisibility(View.GONE);
        }

        // The original price is struck out only when it is not below the discounted price, so
        // equal prices still show both. Both sides pass through the same conversion factor.
        if(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())
                < RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount())){
            adultPriceDiscount.setVisibility(View.GONE);
        }else{
            adultPriceDiscount.setVisibility(View.VISIBLE);
            adultPriceDiscount.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
        }

        adultPrice.setText(""
                + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount())));
        typeCurrency.setText(UnitCurrency());

        // The value stored here is the formatted, converted string that onCreate parses back for
        // the grand total.
        priceViewFrom = formatterbuble(RateCurency(Flights_FileConfix
                .getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getPrieTotalDiscount()));

        // Carrier name and flight number come from the first segment only, joined by two spaces.
        flightCode.setText(Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getSegments().get(0).getCarrierName()
                +
                "  " +
                Flights_FileConfix.getOutput_data_Packages
                        .get(Flights_FileConfix.postion_data_select).getSegments().get(0).getFlightNumber());


        // Booking class letters map Y→Economy, W→Premium Economy, J→Business and F→First. Any
        // other letter hides the class label.
        if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")){
            flightClass.setText(items[0]);
        }else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")){
            flightClass.setText(items[1]);
        }else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")){
            flightClass.setText(items[2]);
        }else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")){
            flightClass.setText(items[3]);
        }else{
            flightClass.setVisibility(View.GONE);
        }

        String TechStop = Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTechStop();

        // A departure counts as connecting when it has more than one segment or its first segment
        // is flagged as a technical stop.
        if (Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getSegments().size() > 1 || TechStop.equals("True") || TechStop == "True") {
            // stime spans the first departure to the last arrival in whole hours less one, plus
            // the minutes remainder. A 5 h 40 min span gives diffHours 5, decremented to 4, so the
            // text reads 4 H 40 M with the resource labels.
            String dateStart = Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDepartureDateTime();
            String dateStop = Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select).getSegments()
                    .get(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size() - 1)
                    .getArrivalDateTime();

            Date d1 = null;
            Date d2 = null;
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                d1 = simpleDateFormat.parse(dateStart);
                d2 = simpleDateFormat.parse(dateStop);

                //in milliseconds
                long diff = d2.getTime() - d1.getTime();

                long diffMinutes = diff / (60 * 1000) % 60;

                long diffHours = diff / (60 * 60 * 1000);

                long diffDays = diff / (24 * 60 * 60 * 1000);

                diffHours--;

                stime = diffHours + " " + getString(R.string.flight_H) + " " + diffMinutes + getString(R.string.flight_M);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The stop count is the package's NumberOfStops plus one for a technical stop, so 1
            // stop with a technical stop shows 2.
            int countStops = Integer.parseInt(Flights_FileConfix.getOutput_data_Packages
                    .get(Flights_FileConfix.postion_data_select).getNumberOfStops());

            // A technical stop counts as one more stop
            if(TechStop.equals("True") || TechStop == "True"){
                countStops = countStops+1;
            }

            // The visible duration comes from the static Flights_FileConfix.DurationFlight, which
            // viewMulti also writes, followed by the stop label and the count.
            flightDuration.setText(Flights_FileConfix.DurationFlight + getString(R.string.flight_Stop) + " " + countStops + " " + getString(R.string.stop));

        } else {
            // A non-stop flight shows the first segment's travel time, reformatted by
            // Checktime_data, for example "2H35M" as 2 H 35 M.
            String time = Checktime_data(
                    Flights_FileConfix.getOutput_data_Packages
                            .get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTravelTime());

            flightDuration.setText(time + " " + getString(R.string.flight_Non_Stop));
        }

        String DepartureDateTime = Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getSegments().get(0)
                .getDepartureDateTime();

        String ArrivalDateTimeLast = Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getSegments()
                .get(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size() - 1)
                .getArrivalDateTime();


        // Takes the five characters after 'T', the HH:mm part, so "...T08:15:00" gives "08:15".
        // Both values need at least five characters after 'T'.
        String DateTimeStart = DepartureDateTime.substring(DepartureDateTime.indexOf('T') + 1, DepartureDateTime.indexOf('T') + 6);
        String DateTimeEnd = ArrivalDateTimeLast.substring(ArrivalDateTimeLast.indexOf('T') + 1, ArrivalDateTimeLast.indexOf('T') + 6);

        String locationDep = Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDeparture() + "";


        String locationArr = Flights_FileConfix.getOutput_data_Packages
                .get(Flights_FileConfix.postion_data_select).getSegments()
                .get(Flights_FileConfix.getOutput_data_Packages.get
                        (Flights_FileConfix.postion_data_select)
                        .getSegments().size() - 1)
                .getArrival() + "";

        locationStart.setText(locationDep);

        locationEnd.setText(locationArr);

        timeStart.setText(DateTimeStart);
        timeEnd.setText(DateTimeEnd);


        // Glide loads the first segment's thumbnail into the card, showing the launcher icon until
        // it arrives.
        Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getThumbnail()).placeholder(R.mipmap.ic_launcher).
                into(topPriceImage);

		/*
		 * ########## Change Flights ####################
		 */

        btnChange.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // On a round trip, Change opens the flight filter screen with NEW_TASK and
                // CLEAR_TOP, which clears the activities above an existing instance of that
                // screen, and then closes this one. In other modes it only closes this screen.
                if (Flights_FileConfix.getKeyreturn.equals("G")) {

                    Intent intent = new Intent(Filght_Toal_Detail.this, Slidingmenu_Filter_Flight.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {
                    finish();
                }

            }
        });
		/*
		 * ########## Details Price Flights Departure ####################
		 */

        flightDuraction_click.setOnClickListener(new View.OnClickListener() {

            // Tapping the duration area opens Filght_Detail_One_Flight for the departure.
            public void onClick(View v) {

                Intent intent = new Intent(Filght_Toal_Detail.this, Filght_Detail_One_Flight.class);
                startActivity(intent);

            }

        });
        // The card is added on each call, so calling View_From twice would show two departure
        // cards.
        layout_descriptionView_From.addView(layout_description);
    }

    /**
     * Builds the return card like View_From but from getOutput_data_PackagesReturn at
     * postion_data_select_return, and stores priceViewTo. It shows
     * Flights_FileConfix.DurationFlightReturn for connecting flights, and its button only closes
     * this screen.
     */
    private void View_To() {

        Hotel_Debug.out("HERE2");

        LinearLayout layout_description = null;

        layout_description = (LinearLayout) factory.inflate(R.layout.flight_detail, null);
        ImageView total_weight = (ImageView) layout_description.findViewById(R.id.btnTotalWeight);
        ImageView topPriceImageTop = (ImageView) layout_description.findViewById(R.id.btnPriceSpecial_);
        ImageView topPriceImage = (ImageView) layout_description.findViewById(R.id.thumphotel);
        TextView tvIGoPack = (TextView) layout_description.findViewById(R.id.iGoPack);
        LinearLayout flightDuraction_click = (LinearLayout) layout_description.findViewById(R.id.detail_flight_);
        TextView flightClass = (TextView) layout_description.findViewById(R.id.BookingClass);
        TextView flightCode = (TextView) layout_description.findViewById(R.id.FlightNumber);
        TextView flightDuration = (TextView) layout_description.findViewById(R.id.TravelTime);
        TextView seatAvailable = (TextView) layout_description.findViewById(R.id.SeatAvailable);
        TextView adultPrice = (TextView) layout_description.findViewById(R.id.AdultPrice);
        TextView Currency = (TextView) layout_description.findViewById(R.id.Currency);
        TextView AirportStart = (TextView) layout_description.findViewById(R.id.AirportStart);
        TextView AirportEnd = (TextView) layout_description.findViewById(R.id.AirportEnd);
        TextView timeStart = (TextView) layout_description.findViewById(R.id.timeStart);
        TextView timeEnd = (TextView) layout_description.findViewById(R.id.timeEnd);
        Button btnBooking = (Button) layout_description.findViewById(R.id.booknowBtn);

        // Same string flag test as the departure card, so any value other than "True" hides the
        // badge and its label.
        if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix
                .postion_data_select_return).getIGoPack().equals("True")){
            Glide.with(getApplicationContext()).load(R.mipmap.ic_launcher_igopak).placeholder(R.mipmap.ic_launcher_igopak).into(topPriceImageTop);
        }else{
            topPriceImageTop.setVisibility(View.GONE);
            tvIGoPack.setVisibility(View.GONE);
        }

        /*
		 * ##########################################################
		 * #################Baggage START###############
		 */
        Hotel_Debug.out("BaggageTotalWeightViewTo:: "
                + Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return)
                .getBaggageFees().get(0).getBaggageTotalWeight()));

        // Same baggage rule as the departure card: hidden when the first entry's weight or piece
        // count is zero.
        if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return)
                .getBaggageFees().get(0).getBaggageTotalWeight()) == 0
                || Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return)
                .getBaggageFees().get(0).getBaggagePiece() == 0) {
            Hotel_Debug.out("Totol0");
            total_weight.setVisibility(View.GONE);
        } else {

            total_weight.setVisibility(View.VISIBLE);
            int childCount = 0;

            // Same weight-to-icon mapping as View_From, from 5→0 up to 50→10, with unmatched
            // weights falling back to index 0.
            if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 5) {
                childCount = 0;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 10) {
                childCount = 1;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 15) {
                childCount = 2;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 20) {
                childCount = 3;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 23) {
                childCount = 4;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 25) {
                childCount = 5;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 30) {
                childCount = 6;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 35) {
                childCount = 7;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 40) {
                childCount = 8;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 45) {
                childCount = 9;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return)
                    .getBaggageFees().get(0).getBaggageTotalWeight()) == 50) {
                childCount = 10;
            }
            total_weight.setImageResource(Image_DetailAll1[childCount]);
        }
		/*
		 * #### End.Total###############
		 */

        TextView adultPriceDiscount = (TextView) layout_description.findViewById(R.id.AdultPrice_dis);

        // The original return price stays visible unless it is below the discounted price after
        // conversion.
        if(RateCurency(Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice())
                < RateCurency(Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return)
                .getPrieTotalDiscount())){
            adultPriceDiscount.setVisibility(View.GONE);
        }else{
            adultPriceDiscount.setVisibility(View.VISIBLE);
            adultPriceDiscount.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice())));
        }



        // Below 4 seats the seat note appears, with the plural label above 1.
        if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSeatAvailable()) < 4) {
            seatAvailable.setVisibility(View.VISIBLE);
            int quantity = Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSeatAvailable());

            if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSeatAvailable()) > 1) {
                seatAvailable.setText(getString(R.string.Left) + " " + quantity + " " + getString(R.string.flight_blades));
            } else {
                seatAvailable.setText(getString(R.string.Left) + " " + quantity + " " + getString(R.string.flight_blade));
            }
        }else{
            seatAvailable.setVisibility(View.GONE);
        }

        adultPrice.setText(""
                + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return)
                .getPrieTotalDiscount())));
        Currency.setText(UnitCurrency());

        // The converted, formatted return price that onCreate parses and adds to the departure
        // price.
        priceViewTo = formatterbuble(RateCurency(Flights_FileConfix
                .getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPrieTotalDiscount()));

        flightCode.setText(Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getCarrierName()
                +
                "  " +
                Flights_FileConfix.getOutput_data_PackagesReturn
                        .get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getFlightNumber());

        // Same class-letter mapping as the departure card; unknown letters hide the label.
        if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return)
                .getEquivalentBookingClass().equals("Y")){
            flightClass.setText(items[0]);
        }else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return)
                .getEquivalentBookingClass().equals("W")){
            flightClass.setText(items[1]);
        }else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return)
                .getEquivalentBookingClass().equals("J")){
            flightClass.setText(items[2]);
        }else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return)
                .getEquivalentBookingClass().equals("F")){
            flightClass.setText(items[3]);
        }else{
            flightClass.setVisibility(View.GONE);
        }

        String TechStop = Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTechStop();

        // A return flight is treated as connecting for the same reasons: several segments or a
        // technical-stop flag on the first segment.
        if (Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getSegments().size() > 1 || TechStop.equals("True") || TechStop == "True") {
            // The stop count is NumberOfStops plus one when there is a technical stop; the
            // duration text is read from Flights_FileConfix.DurationFlightReturn.
            int countStops = Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn
                    .get(Flights_FileConfix.postion_data_select_return).getNumberOfStops());
            Hotel_Debug.out("countcount:" + countStops);

            // A technical stop counts as one more stop
            if (TechStop.equals("True") || TechStop == "True") {
                countStops = countStops + 1;
            }

            flightDuration.setText(Flights_FileConfix.DurationFlightReturn + " " + getString(R.string.flight_Stop) + " " + countStops + " " + getString(R.string.stop));

        } else {

            String time = Checktime_data(
                    Flights_FileConfix.getOutput_data_PackagesReturn
                            .get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTravelTime());

            flightDuration.setText(time + getString(R.string.flight_Non_Stop));
        }


        String DepartureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getSegments().get(0)
                .getDepartureDateTime();

        String ArrivalDateTimeLast = Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getSegments()
                .get(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().size() - 1)
                .getArrivalDateTime();

        // HH:mm of the first departure and of the last arrival, taken as the five characters after
        // 'T'.
        String DateTimeStart = DepartureDateTime.substring(DepartureDateTime.indexOf('T') + 1, DepartureDateTime.indexOf('T') + 6);
        String DateTimeEnd = ArrivalDateTimeLast.substring(ArrivalDateTimeLast.indexOf('T') + 1, ArrivalDateTimeLast.indexOf('T') + 6);

        String locationDep = Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getDeparture() + "";


        String locationArr = Flights_FileConfix.getOutput_data_PackagesReturn
                .get(Flights_FileConfix.postion_data_select_return).getSegments()
                .get(Flights_FileConfix.getOutput_data_PackagesReturn.get
                        (Flights_FileConfix.postion_data_select_return)
                        .getSegments().size() - 1)
                .getArrival() + "";

        AirportStart.setText(locationDep);

        AirportEnd.setText(locationArr);


        timeStart.setText(DateTimeStart);
        timeEnd.setText(DateTimeEnd);


        Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getThumbnail()).placeholder(R.mipmap.ic_launcher).into(topPriceImage);

        // The booking button on the return card closes this screen and returns to the previous
        // one.
        btnBooking.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                finish();

            }

        });
		/*
		 * ########## Details Return Flight ####################
		 */

        flightDuraction_click.setOnClickListener(new View.OnClickListener() {

            // Tapping the duration area opens Flight_Detail_Return_Flight for the return leg.
            public void onClick(View v) {

                Intent intent = new Intent(Filght_Toal_Detail.this, Flight_Detail_Return_Flight.class);
                startActivity(intent);

            }

        });

        layout_descriptionView_To.addView(layout_description);
    }

    /**
     * Builds the single multi-city card. It shows the package price once, then adds one piece view
     * per leg to layoutAirline. In legs with several segments it adds segment durations and
     * layovers into a leg total that is shown on the last segment. It also writes running totals
     * into Flights_FileConfix.DurationFlight.
     */
    private void viewMulti() {

        containerLayout.setBackground(null);

        LinearLayout layout_description = null;
        layout_description = (LinearLayout) factory.inflate(R.layout.flight_row_detail_list_multi, null);
        LinearLayout layoutAirline = (LinearLayout) layout_description.findViewById(R.id.layoutAirline);
        LinearLayout flightClick_from = (LinearLayout) layout_description.findViewById(R.id.detail_flight);
        Button btnBooking = (Button) layout_description.findViewById(R.id.booknowBtn);
        Button btnChanged = (Button) layout_description.findViewById(R.id.changeBtn);

        TextView Currency = (TextView) layout_description.findViewById(R.id.Currency);
        TextView adultPrice = (TextView) layout_description.findViewById(R.id.AdultPrice);
        TextView adultPriceDiscount = (TextView) layout_description.findViewById(R.id.AdultPrice_dis);

        // The card's book button is hidden and the change button is shown.
        btnBooking.setVisibility(View.GONE);
        btnChanged.setVisibility(View.VISIBLE);

        // Unlike the other cards, this comparison uses raw prices before conversion. An original
        // price equal to the discount still shows.
        if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice() <
                Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount()
                ) {
            adultPriceDiscount.setVisibility(View.GONE);
        } else {
            adultPriceDiscount.setVisibility(View.VISIBLE);
        }

        // Any exception while building the original-price text hides that view and leaves the
        // other prices as they are.
        try {
            adultPriceDiscount.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi
                    .get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
        } catch (Exception e) {
            adultPriceDiscount.setVisibility(View.GONE);
        }

        adultPrice.setText(""
                + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select)
                .getPrieTotalDiscount())));
        Currency.setText(UnitCurrency() + "");

        int sizei = Flights_FileConfix.getOutput_data_Packages_Multi
                .get(Flights_FileConfix.postion_data_select).getSegments().size();

        // The outer loop runs once per leg and inflates a separate piece view for it.
        for (int i = 0; i < sizei; i++) {

            LinearLayout layout_description_piece = null;
            layout_description_piece = (LinearLayout) factory.inflate(R.layout.flight_row_detail_list_multi_piece, null);

            int sizej = Flights_FileConfix.getOutput_data_Packages_Multi
                    .get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
            // Hours and minutes restart at zero for each leg, so one leg's total never carries
            // into the next.
            long sumH = 0;
            long sumM = 0;

            // Every segment of a leg writes into the same piece views. Values read at index j,
            // such as carrier and thumbnail, end up from the last segment, while times and
            // airports always use the leg's first and last segments.
            for (int j = 0; j < sizej; j++) {

                ImageView topPriceImage = (ImageView) layout_description_piece.findViewById(R.id.thumphotel);
                TextView flightCode = (TextView) layout_description_piece.findViewById(R.id.FlightNumber);
                TextView flightClass = (TextView) layout_description_piece.findViewById(R.id.BookingClass);
                TextView timeStart = (TextView) layout_description_piece.findViewById(R.id.timeStart);
                TextView AirportStart = (TextView) layout_description_piece.findViewById(R.id.AirportStart);
                TextView timeEnd = (TextView) layout_description_piece.findViewById(R.id.timeEnd);
                TextView AirportEnd = (TextView) layout_description_piece.findViewById(R.id.AirportEnd);
                TextView flightDuration = (TextView) layout_description_piece.findViewById(R.id.TravelTime);
                TextView dateFlight = (TextView) layout_description_piece.findViewById(R.id.dateFlight);

                // Rebuilt on each segment with First at index 2 and Business at index 3. The
                // letter mapping below uses F→2 and J→3 to match this order.
                items = new String[]{
                        getResources().getString(R.string.flight_Class_Economy),
                        getResources().getString(R.string.flight_Class_Premium_Economy),
                        getResources().getString(R.string.flight_Class_First),
                        getResources().getString(R.string.flight_Class_Business)
                };

                // The carrier follows segment j but the flight number is always taken from the
                // leg's first segment.
                flightCode.setText(Flights_FileConfix.getOutput_data_Packages_Multi
                        .get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(j).getCarrierName()
                        +
                        "  " +
                        Flights_FileConfix.getOutput_data_Packages_Multi
                                .get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getFlightNumber());

                if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")){
                    flightClass.setText(items[0]);
                }else if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")){
                    flightClass.setText(items[1]);
                }else if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")){
                    flightClass.setText(items[2]);
                }else if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")){
                    flightClass.setText(items[3]);
                }else{
                    flightClass.setVisibility(View.GONE);
                }


                Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix
                        .postion_data_select).getSegments().get(i).get(j).getThumbnail())
                        .placeholder(R.mipmap.ic_launcher).into(topPriceImage);

                // Departure time and airport come from the leg's first segment; arrival time and
                // airport come from its last segment.
                String DepartureDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDepartureDateTime();
                String DateTimeStart = DepartureDateTime.substring(DepartureDateTime.indexOf('T') + 1, DepartureDateTime.indexOf('T') + 6);
                timeStart.setText(DateTimeStart);

                AirportStart.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture());


                Hotel_Debug.out("SIZEEEiiii  :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size());
                Hotel_Debug.out("SIZEEE  :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size());

                String ArrivalDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select)
                        .getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get
                                (Flights_FileConfix.postion_data_select)
                                .getSegments().get(i).size() - 1).getArrivalDateTime();
                String DateTimeEnd = ArrivalDateTime.substring(ArrivalDateTime.indexOf('T') + 1, ArrivalDateTime.indexOf('T') + 6);

                Hotel_Debug.out("ARRIVAl ::: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select)
                        .getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get
                                (Flights_FileConfix.postion_data_select)
                                .getSegments().get(i).size() - 1).getArrivalDateTime());

                timeEnd.setText(DateTimeEnd);
                AirportEnd.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select)
                        .getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get
                                (Flights_FileConfix.postion_data_select)
                                .getSegments().get(i).size() - 1).getArrival());


                // Legs with more than one segment add each segment's Duration, in nHmM form, into
                // sumH and sumM; "1H50M" adds 1 hour and 50 minutes.
                if (Flights_FileConfix.getOutput_data_Packages_Multi
                        .get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() > 1) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                    //duration
                    String duration = Flights_FileConfix.getOutput_data_Packages_Multi
                            .get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(j).getDuration();
                    sumH += Integer.valueOf(duration.substring(0, duration.indexOf('H')));
                    sumM += Integer.valueOf(duration.substring(duration.indexOf('H') + 1, duration.indexOf('M')));

                    Hotel_Debug.out("sumHFlightsumH ::  i = " + i + " j = " + j + " " + sumH + "  sumM :: " + sumM);

                    String time = sumH + " : " + sumM;

                    String ArrivalDateTimed1 = Flights_FileConfix.getOutput_data_Packages_Multi
                            .get(Flights_FileConfix.postion_data_select)
                            .getSegments().get(i).get(j).getArrivalDateTime();

                    // For every segment but the last, the gap from its arrival to the next
                    // segment's departure is added. The gap is split into minutes (mod 60), hours
                    // (mod 24) and whole days, and each day is added back as 24 hours, so a 26 h
                    // gap adds 2 + 24 hours.
                    if (j != Flights_FileConfix.getOutput_data_Packages_Multi
                            .get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() - 1) {

                        String departureDateTime = Flights_FileConfix.getOutput_data_Packages_Multi
                                .get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(j + 1).getDepartureDateTime();

                        Hotel_Debug.out("departureDateTime :: " + departureDateTime);
                        Date d1 = null;
                        Date d2 = null;
                        try {
                            d1 = simpleDateFormat.parse(ArrivalDateTimed1);
                            d2 = simpleDateFormat.parse(departureDateTime);
                            Hotel_Debug.out("ArrivalDateTimed1 :: " + d1);
                            Hotel_Debug.out("ArrivalDateTimed2 :: " + d2);

                            long diff = d2.getTime() - d1.getTime();
                            Hotel_Debug.out("diffdiff :: " + diff);

                            diffMinutes = diff / (60 * 1000) % 60;
                            diffHours = diff / (60 * 60 * 1000) % 24;
                            diffDays = diff / (24 * 60 * 60 * 1000);

                            Hotel_Debug.out("diffHoursdiffDays:" + diffDays + "  diffHours :: " + diffHours + " diffDays :: " + diffMinutes);

                            Hotel_Debug.out("diffHoursdiffMinu:" + diffMinutes);

                            sumH = sumH + diffHours;
                            sumM = sumM + diffMinutes;

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        while (diffDays >= 1) {
                            sumH = sumH + 24;
                            diffDays--;
                        }

                        //count minutes to hour
                        while (sumM >= 60) {
                            // Converts surplus minutes to hours. For segments of 1H50M and 2H20M
                            // with a 1 h 45 min layover: after segment one, 1 h 50 + 1 h 45 gives
                            // 2 h 95, normalized to 3 h 35; segment two then brings the total to 5
                            // h 55.
                            sumH = sumH + 1;
                            sumM = sumM - 60;
                        }

                        Hotel_Debug.out("sumH2" + sumH);
                        Hotel_Debug.out("sumM2" + sumM);

                        // The running total is stored in the static DurationFlight after each
                        // non-final segment, so the value left there is the total before the last
                        // segment's time.
                        Flights_FileConfix.DurationFlight = sumH + getResources().getString(R.string.flight_H) + " " + sumM + getResources().getString(R.string.flight_M);

                        Hotel_Debug.out("stime :: " + Flights_FileConfix.DurationFlight);

                    } else {
                        // On the last segment the leg total is normalized once more and shown with
                        // the stop label, chosen from the segment count; the 5 h 55 example reads
                        // 5H 55M plus the stop label.
                        Hotel_Debug.out("Thiscaseeee :: ");

                        //count minutes to hour
                        while (diffDays >= 1) {
                            sumH = sumH + 24;
                            diffDays--;
                        }
                        while (sumM >= 60) {
                            sumH = sumH + 1;
                            sumM = sumM - 60;
                        }


                        String Stop = "";

                        if (Flights_FileConfix.getOutput_data_Packages_Multi
                                .get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() > 1) {
                            Stop = getResources().getString(R.string.flight_Stop);
                        } else {
                            Stop = getResources().getString(R.string.flight_Non_Stop);
                        }

                        String stime = sumH + getResources().getString(R.string.flight_H) + " " + sumM + getResources().getString(R.string.flight_M) + " " + Stop;

                        flightDuration.setText(stime);
                        Hotel_Debug.out("stimeB :: " + stime);
                    }

                } else {

                    // A single-segment leg shows its TravelTime reformatted by Checktime_data,
                    // followed by the non-stop label.
                    String time = Checktime_data(
                            Flights_FileConfix.getOutput_data_Packages_Multi
                                    .get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getTravelTime());

                    flightDuration.setText(time + " " + getResources().getString(R.string.flight_Non_Stop));
                }

                // The leg date comes from the first segment and is reformatted to day, short month
                // name and year. If parsing fails, the raw yyyy-MM-dd text is shown.
                String DepartureDateTimeStart = Flights_FileConfix.getOutput_data_Packages_Multi.get
                        (Flights_FileConfix.postion_data_select)
                        .getSegments().get(i).get(0).getDepartureDateTime();

                String DateTimeStartdd = DepartureDateTimeStart.substring(0, DepartureDateTimeStart.indexOf('T'));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date d1 = null;
                try {
                    d1 = simpleDateFormat.parse(DateTimeStartdd);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    DateTimeStartdd = sdf.format(d1.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out("DepartureDateTimeStart :: " + DateTimeStartdd);
                dateFlight.setText(DateTimeStartdd);
            }

            layoutAirline.addView(layout_description_piece);

        }

        /*
         * ########## Details Flights ####################
		 */

        flightClick_from.setOnClickListener(new View.OnClickListener() {

            // Tapping the card opens Flight_Detail_Multi.
            public void onClick(View v) {

                Hotel_Debug.out("CLickkk");
                Intent intent = new Intent(Filght_Toal_Detail.this, Flight_Detail_Multi.class);
                startActivity(intent);
            }

        });

        // The card is added once, after all leg pieces are attached.
        layout_description_Multi.addView(layout_description);
        Hotel_Debug.out("This caseee: " + layout_description_Multi.getChildCount());
    }

    /**
     * The HUD is shown before the request starts so it covers the whole asynchronous call. The
     * callbacks or onResume take it down later.
     */
    public void SeachFlight(String token) {
        hudLoad();
        try {
            run(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The HUD text depends on Flights_Global.CHNAGE_SEARCH, and this activity is passed as its
     * cancel listener.
     */
    public void hudLoad() {

        mProgressHUD = ProgressHUD.show(this,
                globalvariable.CHNAGE_SEARCH ? getString(R.string.Loading_new_hotels)
                        : getString(R.string.Please_Wait),
                true, false, this);

    }

    /**
     * Runs on the main thread because it is called from OkHttp callback threads. Nulling the field
     * makes later dismiss checks skip it.
     */
    private void dismissHud() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's Up button just closes this screen.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the selected fare keys to the fares-detail endpoint and handles the reply on an OkHttp
     * worker thread. Multi-city and one-way send key, keySearch and keySearchDate; a round trip
     * also sends keyReturn.
     */
    void run(String token) throws IOException {

        OkHttpClient client;
        FormBody formBody;

        if (Flights_FileConfix.getKeyreturn.equals("M")) {

            formBody = new FormBody.Builder()
                    .add("key", Flights_FileConfix.getKey)
                    .add("keySearch", Flights_FileConfix.getKeySearch)
                    .add("keySearchDate", Flights_FileConfix.getKeySearchDatetime + "").build();

            Hotel_Debug.out("keyMulti : " + Flights_FileConfix.getKey);
            Hotel_Debug.out("keySearchMulti : " + Flights_FileConfix.getKeySearch);
            Hotel_Debug.out("keySearchDatehMulti : " + Flights_FileConfix.getKeySearchDatetime);

        } else if (Flights_FileConfix.getKeyreturn.equals("G")) {
            Hotel_Debug.out("G ");

            formBody = new FormBody.Builder()
                    .add("key", Flights_FileConfix.getKey)
                    .add("keySearch", Flights_FileConfix.getKeySearch)
                    .add("keyReturn", Flights_FileConfix.getKeyreturnsearch)
                    .add("keySearchDate", Flights_FileConfix.getKeySearchDatetime + "")
                    .build();
        } else {
            Hotel_Debug.out("N ");

            formBody = new FormBody.Builder()
                    .add("key", Flights_FileConfix.getKey)
                    .add("keySearch", Flights_FileConfix.getKeySearch)
                    .add("keySearchDate", Flights_FileConfix.getKeySearchDatetime + "")
                    .build();
        }

        // Connecting and writing may take 10 seconds each and reading up to 60 seconds before
        // OkHttp fails the call into onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // This request always sends Accept-Language TH, while the insurance lookup maps the app
        // language.
        Request request = new Request.Builder()
                .url("https://api.flight-booking.example/api/flight/faresDetail")
                .post(formBody)
                .addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("Authorization", "Bearer  " + token + "")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .build();

        Hotel_Debug.out("request:request" + request);

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out(e.getMessage());
                mProgressHUD.dismiss();
                call.cancel();
                Hotel_Debug.out("FAILLLLL");
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {

                // The body can be read only once, so it is kept as a string and parsed again in
                // the catch branch.
                final String myResponse = response.body().string();

                Hotel_Debug.out("faresDetail :: " + myResponse);

                // Read data on the worker thread
                final Gson gson = new Gson();

                try {
                    // When the reply holds a boolean "status" and a "message", both outcomes show
                    // the reload popup. With true, finish is called first; with false, only the
                    // popup appears.
                    results = new JSONObject(myResponse);

                    // Get JSON object
                    Boolean status = (Boolean) results.get("status");
                    message = results.getString("message");
                    Hotel_Debug.out("allocate:message:" + results.getString("message"));
                    // Run view-related code back on the main thread
                    if (status) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Hotel_Debug.out("message:message:" + message);

                                finish();
                                popup("", getString(R.string.flight_load_new), getString(R.string.OK));
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Hotel_Debug.out("message:message:::" + message);
                                popup("", getString(R.string.flight_load_new), getString(R.string.OK));
                            }
                        });
                    }
                } catch (JSONException e1) {
                    // A JSONException here, for example a reply of the form
                    // {"departure":{...},"return":{...}} without a "status" key, sends the flow
                    // into this branch. This branch stores supplier data and moves on to booking.
                    e1.printStackTrace();
                    Hotel_Debug.out("JSONException");

                    JSONObject resultsR = null;
                    try {
                        // This parses the same text again. If it fails, the HUD is cleared and
                        // the flow ends without opening the booking step.
                        resultsR = new JSONObject(myResponse);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissHud();
                        return;
                    }
                    Hotel_Debug.out("resultsR::resultsR::" + resultsR);
                    // Get JSON object
                    if (Flights_FileConfix.getKeyreturn.equals("M")) {
                        // Multi-city stores only the departure supplier name and search price id,
                        // clears insurance data and opens the first booking step without an
                        // insurance lookup. The HUD is left for onResume.
                        try {
                            Flights_FileConfix.getDeparturegetSupplierName = resultsR.getJSONObject("departure").getString("supplierName");
                            Flights_FileConfix.getDeparturegetgetSearchPriceId = resultsR.getJSONObject("departure").getString("searchPriceId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissHud();
                            return;
                        }

                        Flights_FileConfix.FlightPriceInsuranceData = null;


                        Intent intent = new Intent(Filght_Toal_Detail.this, Filght_Information_Booking_step1.class);
                        startActivity(intent);

                    } else {
                        //roundTrip Both
                        try {
                            // A round trip stores supplier name and search price id for both
                            // "departure" and "return". A missing key throws into the outer catch,
                            // which dismisses the HUD and keeps the user here.
                            if (Flights_FileConfix.getKeyreturn.equals("G")) {

                                Hotel_Debug.out("resultsR.getJSONObject(return).getString(searchPriceId)" + resultsR.getJSONObject("return").getString("searchPriceId"));

                                Flights_FileConfix.getDeparturegetSupplierName = resultsR.getJSONObject("departure").getString("supplierName");
                                Flights_FileConfix.getDeparturegetgetSearchPriceId = resultsR.getJSONObject("departure").getString("searchPriceId");

                                Flights_FileConfix.getReturnXSupplierName = resultsR.getJSONObject("return").getString("supplierName");
                                Flights_FileConfix.getReturnXSearchPriceId = resultsR.getJSONObject("return").getString("searchPriceId");

                                Hotel_Debug.out("Flights_FileConfix.getReturnXSupplierName:" + Flights_FileConfix.getReturnXSupplierName);
                                Hotel_Debug.out("Flights_FileConfix.getReturnXSearchPriceId:" + Flights_FileConfix.getReturnXSearchPriceId);

                                try {
                                    if (!resultsR.getJSONObject("departure").getJSONArray("BaggageFeesList").equals(null)) {
                                        Hotel_Debug.out("BaggageFeesList!=null");

                                        // A baggage list is stored only when it has entries. A
                                        // missing array is caught locally, so the list stays null
                                        // from onCreate and the flow continues.
                                        if (resultsR.getJSONObject("departure").getJSONArray("BaggageFeesList").length() > 0) {

                                            Flights_FileConfix.getDepartureBaggageFeesList = resultsR.getJSONObject("departure").
                                                    getJSONArray("BaggageFeesList");
                                            Hotel_Debug.out("getDepartureBaggageFeesList::" + Flights_FileConfix.getDepartureBaggageFeesList);
                                        }


                                    }
                                } catch (JSONException e) {
                                    Hotel_Debug.out("BaggageFeesList!");
                                    e.printStackTrace();
                                }
                                try {
                                    if (!resultsR.getJSONObject("return").getJSONArray("BaggageFeesList").equals(null)) {
                                        Hotel_Debug.out("BaggageFeesList:return!null");

                                        if (resultsR.getJSONObject("return").getJSONArray("BaggageFeesList").length() > 0) {

                                            Flights_FileConfix.getReturnBaggageFeesList = resultsR.getJSONObject("return").getJSONArray("BaggageFeesList");
                                            Hotel_Debug.out("getReturnBaggageFeesList::" + Flights_FileConfix.getReturnBaggageFeesList);
                                        }

                                    }
                                } catch (JSONException e) {
                                    Hotel_Debug.out("BaggageFeesList!");
                                    e.printStackTrace();
                                }

                            } else {
                                //One Way

                                Flights_FileConfix.getDeparturegetSupplierName = resultsR.getJSONObject("departure").getString("supplierName");
                                Flights_FileConfix.getDeparturegetgetSearchPriceId = resultsR.getJSONObject("departure").getString("searchPriceId");

                                try {
                                    // The list is assigned before the log lines run. If reading
                                    // BaggagePiece from its first entry fails, the list is still
                                    // stored and the exception is only logged.
                                    if (resultsR.getJSONObject("departure").getJSONArray("BaggageFeesList").length() > 0) {
                                        Flights_FileConfix.getDepartureBaggageFeesList = resultsR.getJSONObject("departure")
                                                .getJSONArray("BaggageFeesList");

                                        Hotel_Debug.out("BaggagePiece::" + Flights_FileConfix.getDepartureBaggageFeesList);
                                        Hotel_Debug.out("BaggagePiece::" + Flights_FileConfix.getDepartureBaggageFeesList.getJSONObject(0).get("BaggagePiece"));
                                        Hotel_Debug.out("getDepartureBaggageFeesList::" + Flights_FileConfix.getDepartureBaggageFeesList);

                                    }
                                } catch (Exception e) {
                                    Hotel_Debug.out("Thiscaseeee ::" + Flights_FileConfix.getKeyreturn);
                                }

                            }

                            // Every departure and return baggage key slot is reset to "" before
                            // the booking step opens.
                            for (int i = 0; i < Flights_FileConfix.BaggageFeesKeydeparture.length; i++) {
                                Flights_FileConfix.BaggageFeesKeydeparture[i] = "";

                            }

                            for (int i = 0; i < Flights_FileConfix.BaggageFeesKeyreturn.length; i++) {
                                Flights_FileConfix.BaggageFeesKeyreturn[i] = "";

                            }


                            // A departure country of exactly "Thailand" triggers the insurance
                            // price lookup. Any other country, including "" when none was read,
                            // clears insurance data and opens booking step 1 directly.
                            if (fromAirportCountry.equals("Thailand")){
                                FlightPriceInsurance();
                            }else {
                                Flights_FileConfix.FlightPriceInsuranceData = null;
                                Intent intent = new Intent(Filght_Toal_Detail.this, Filght_Information_Booking_step1.class);
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissHud();
                        }

                    }
                }
            }
        });
    }

    /**
     * A dialog that cannot be cancelled. Its only button closes the dialog and this screen, then
     * opens Flights_CateriaView_Search with CLEAR_TOP, which removes the activities above an
     * existing instance of it.
     */
    public void popup(String txt, String msg, String button) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(txt);
        builder.setMessage(msg);
        builder.setPositiveButton(button,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        finish();

                        Intent intent = new Intent(Filght_Toal_Detail.this, Flights_CateriaView_Search.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

        builder.show();
    }


    private void SetDataview() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * The display currency label is the "Currency" entry of Hotel_Global.myCurrency, cast to
     * String.
     */
    private String UnitCurrency() {

        return (String) globalvariablehotel.myCurrency.get("Currency");
    }

    /**
     * Converts an amount by the ratio of the selected currency's rate to the rate for id 136. With
     * a rate of 1 for id 136 and 35 for the selected id, 100 becomes 3500; when both rates are
     * equal the amount is unchanged.
     */
    private Double RateCurency(Double amount) {
        Double USD = Hotel_UtiltiesCurrency.getRateCurency(this,
                globalvariablehotel, 136);
        Double selectedrate, output;
        selectedrate = showPricegetRateCurency();
        output = selectedrate / USD;

        return amount * output;

    }

    /**
     * The selected currency id is stored as a string under "ID" and must parse as an int, or
     * parseInt throws.
     */
    private Double showPricegetRateCurency() {
        String ConversionCurrency = (String) globalvariablehotel.myCurrency.get("ID");

        return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel,
                Integer.parseInt(ConversionCurrency));
    }

    /**
     * Applies the same conversion factor as RateCurency but returns the label, a space and the
     * unformatted Double, for example 3500.0 rather than 3,500.00.
     */
    private String RateCurencyText(Double amount) {
        Double USD = Hotel_UtiltiesCurrency.getRateCurency(this,
                globalvariablehotel, 136);
        Double selectedrate, output;
        String Currency = (String) globalvariablehotel.myCurrency.get("Currency");

        selectedrate = showPricegetRateCurency();
        output = selectedrate / USD;

        Double myCurrency = amount * output;

        return Currency + " " + myCurrency;

    }

    /**
     * Splits a duration in nHmM form at 'H' and 'M'. "02H05M" becomes 2 and 5 and then "2" + hour
     * label + " 5" + minute label. A string without 'H' makes substring throw.
     */
    public String Checktime_data(String time) {
        Hotel_Debug.out("Filght_Toal_Detail:DateTime" + time);
        int sumHSearch = Integer
                .valueOf(time.substring(0, time.indexOf('H')));
        int sumMSearch = Integer.valueOf(time.substring(
                time.indexOf('H') + 1, time.indexOf('M')));

        String count = sumHSearch + getString(R.string.flight_H) + " "
                + sumMSearch + getString(R.string.flight_M);
        Hotel_Debug.out("Filght_Toal_Detail:count:" + count);
        return count;

    }

    /**
     * Formatting is pinned to the US locale, giving comma grouping and a dot decimal on any
     * device. The pattern keeps two decimals with DecimalFormat's default half-even rounding, so
     * 1234.5 gives "1,234.50" and 0.125 gives "0.12".
     */
    public String formatterbuble(double fString) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat
                .getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String output = formatter.format(fString);
        Hotel_Debug.out("fString2:" + output);
        return output;
    }

    /**
     * Fetches the insurance price for the chosen fare with a GET request and then opens booking
     * step 1 with or without that data. A round trip adds returnKey to the query.
     */
    public void FlightPriceInsurance() {
        String url = "";

        if (Flights_FileConfix.getKeyreturn.equals("G")) {

            url = "https://api.flight-booking.example/api/flight/getFlightPriceInsurance?departureKey=" + Flights_FileConfix.getKey
                    + "&returnKey=" + Flights_FileConfix.getKeyreturnsearch + "&keySearch=" + Flights_FileConfix.getKeySearch
                    + "&keySearchDateTime=" + Flights_FileConfix.getKeySearchDatetime;

        } else {

            url = "https://api.flight-booking.example/api/flight/getFlightPriceInsurance?departureKey=" + Flights_FileConfix.getKey
                    + "&keySearch=" + Flights_FileConfix.getKeySearch + "&keySearchDateTime=" + Flights_FileConfix.getKeySearchDatetime;

        }
        OkHttpClient client;
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // A missing or blank language falls back to "en". Known codes map to upper case, with "zh"
        // sent as "CN", and any other code is sent unchanged.
        if (lang == null || lang.equals("") || lang.equals(" ")) {
            lang = "en";
        }

        if (lang.equals("th") || lang.equals("TH")) {
            lang = "TH";

        } else if (lang.equals("en") || lang.equals("EN")) {
            lang = "EN";

        } else if (lang.equals("ja") || lang.equals("JA")) {
            lang = "JA";

        } else if (lang.equals("ru") || lang.equals("RU")) {
            lang = "RU";

        } else if (lang.equals("zh") || lang.equals("ZH")) {
            lang = "CN";
        }

        Hotel_Debug.out("UrlGetPrice :: " + url);

        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization + "")
                .addHeader("Accept-Language", lang)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Flights_FileConfix.FlightPriceInsuranceData = null;
                Intent intent = new Intent(Filght_Toal_Detail.this, Filght_Information_Booking_step1.class);
                startActivity(intent);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                final String myResponse = response.body().string();

                Hotel_Debug.out("FlightPriceInsurance :: " + myResponse);

                // The HUD is taken down as soon as any insurance reply arrives, before the reply
                // is parsed.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }

                try {
                    JSONObject obj = new JSONObject(myResponse);

                    // A reply with a boolean "status" of false opens booking without insurance
                    // data.
                    Boolean status = (Boolean) obj.get("status");

                    if (!status) {

                        Flights_FileConfix.FlightPriceInsuranceData = null;

                        Intent intent = new Intent(Filght_Toal_Detail.this, Filght_Information_Booking_step1.class);
                        startActivity(intent);
                    }

                } catch (Exception e) {

                    // When reading "status" throws, for example because the key is missing or
                    // holds no boolean, the whole reply is stored as insurance data and booking
                    // opens. A reply that is not JSON at all opens nothing.
                    try {
                        Flights_FileConfix.FlightPriceInsuranceData = new JSONObject(myResponse);
                        Hotel_Debug.out("insuraceOBJ :: " + Flights_FileConfix.FlightPriceInsuranceData);

                        Intent intent = new Intent(Filght_Toal_Detail.this, Filght_Information_Booking_step1.class);
                        startActivity(intent);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to this screen, for example back from booking step 1, removes a HUD that the
        // network paths left showing.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }


}
