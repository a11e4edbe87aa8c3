/*
 * Shows the return-leg flight search results as a list and sends the user on to booking or detail
 * screens. onCreate reads the search state from the Flights_Global singleton and static
 * Flights_FileConfix fields, fills the header with route, return date, passengers and cabin class,
 * and attaches CustomListViewAdapter. The adapter turns each list position into a package index
 * through Flights_FileConfix.myListReturn and renders that package from
 * getOutput_data_PackagesReturn, with prices converted through the Hotel_Global currency. Both row
 * actions compute the total journey time, write the chosen key, index and duration back into
 * Flights_FileConfix, and then start the next Activity. myListReturn and
 * getOutput_data_PackagesReturn must be filled before this Activity is created.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Filght_ListReturn extends Activity {


    private ListView listListView;
    /**
     * Row count returned by getCount; onCreate overwrites the default 1 with myListReturn.size()
     * before the adapter is attached, so the count is taken once per creation.
     */
    private int  Flights_long_data = 1;
    private Flights_Global globalvariable;
    private TextView detailResutTextView;
    private TextView detailResutText1;
    /**
     * Same list object as Flights_FileConfix.myListReturn (assigned, not copied); entry n is the
     * index into getOutput_data_PackagesReturn shown at list row n.
     */
    private List<Integer> potition_arr;
    /**
     * Scratch values for one layover calculation, overwritten for every segment pair in getView
     * and in both click handlers.
     */
    private long diffMinutes;
    private long diffHours;
    private long diffDays;
    /**
     * Last formatted total duration; both getView and the click handlers write it, so it holds
     * whichever ran last.
     */
    private String stime;
    /**
     * Cabin labels in the order Economy, Premium Economy, Business, First; indexed both by
     * Flights_FileConfix.Select_flights_Class and by the booking-class letter mapping in getView.
     */
    private String [] items;
    /**
     * Only read and cleared in onStart; nothing in this class creates it.
     */
    private ProgressHUD mProgressHUD ;
    private Hotel_Global globalvariablehotel;
    /**
     * Baggage icon ids in ascending weight order (5 to 50); getView picks one by the index
     * computed from the package's total baggage weight.
     */
    private int[] Image_DetailAll1;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming context is passed through LocaleHelper.onAttach with "en" before the
        // framework attaches it, so this Activity's resources come from the context that call
        // returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide listResultsView, the two detail text views and the route header
        // views looked up below.
        setContentView(R.layout.flightsreturndata);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // A transparent drawable replaces the action bar icon so only the up arrow and title show.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is HTML so the white font colour can be applied; it is replaced again at the
        // end of onCreate with the route text.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Flights) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        globalvariable = Flights_Global.getInstance();
        globalvariablehotel = Hotel_Global.getInstance();

        listListView = (ListView) findViewById(R.id.listResultsView);
        detailResutTextView = (TextView) findViewById(R.id.detailResutText);
        detailResutText1 = (TextView) findViewById(R.id.detailResutText1);
        // Order here matters: index 0..3 must agree with the values stored in Select_flights_Class
        // and with the Y, W, J and F branches in getView.
        items = new String[]{getString(R.string.flight_Class_Economy),
                getString(R.string.flight_Class_Premium_Economy),
                getString(R.string.flight_Class_Business),
                getString(R.string.flight_Class_First)};

        Hotel_Debug.out("Flights_FileConfix.Select_flights_Class::"+Flights_FileConfix.Select_flights_Class);
        TextView go_to = (TextView) findViewById(R.id.go_to);
        TextView go_black = (TextView) findViewById(R.id.go_black);
        TextView titel_detail_flight = (TextView) findViewById(R.id.titel_detail_flight);
        ImageView image_send_to = (ImageView) findViewById(R.id.image_send_to);
        if(Flights_FileConfix.getKeyreturn.equals("G"))
        {
            image_send_to.setImageResource(R.mipmap.ic_launcher_send);
        }else{
            image_send_to.setImageResource(R.mipmap.ic_launcher_send);
        }

        Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckin);
        String ToDate = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckOut);
        String airport_name_in = "";
        String airport_name_out = "";
        // Promotion searches carry plain airport strings, so the same value serves as both the
        // airport name and the code shown below.
        if(globalvariable.chooseFromDealPromotion) {
            airport_name_in = globalvariable.departureAirport_Promotion;
            airport_name_out = globalvariable.arrivalAirportAirport_Promotion;

        }else {
            // On a JSONException the name stays an empty string and the header shows an empty part
            // instead of stopping the screen.
            try {
                airport_name_in = (String) globalvariable.SelectedLocation_In.get("airport_name");
                airport_name_out = (String) globalvariable.SelectedLocation_Out.get("airport_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String airportcode_In = "";
        String airportcode_Out = "";
        if(globalvariable.chooseFromDealPromotion) {
            airportcode_In = globalvariable.departureAirport_Promotion;
            airportcode_Out = globalvariable.arrivalAirportAirport_Promotion;
        }else {
            try {
                // Codes come from the nested "airport" object's "descriptor" field; a missing
                // object or field leaves both codes empty.
                JSONObject Step_in = globalvariable.SelectedLocation_In.getJSONObject("airport");
                airportcode_In = Step_in.getString("descriptor");
                JSONObject Step_out = globalvariable.SelectedLocation_Out.getJSONObject("airport");
                airportcode_Out = Step_out.getString("descriptor");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Hotel_Debug.out("Filght_ListReturn:descriptor_in:"+airportcode_In);
        Hotel_Debug.out("Filght_ListReturn:descriptor_out:"+airportcode_Out);
        // This is the return leg, so the labels read Out then In: go_to gets the Out code and
        // go_black the In code.
        go_to.setText(airportcode_Out);
        go_black.setText(airportcode_In);

        // The passenger text is rebuilt rather than appended; with adult 2, child 0 and infant 1
        // the infant branch still writes the child part, giving flight_Round_Adult 2,
        // flight_Children 0, flight_Infant 1.
        String TotalPerson =  getString(R.string.flight_Round_Adult) + " " + globalvariable.adult;
        if (globalvariable.child > 0) {
            TotalPerson = getString(R.string.flight_Round_Adult) + " " + globalvariable.adult + ", " + getString(R.string.flight_Children) + " " + globalvariable.child;

        }
        if (globalvariable.infance > 0) {
            TotalPerson = getString(R.string.flight_Round_Adult) + " " + globalvariable.adult + ", " + getString(R.string.flight_Children) + " " + globalvariable.child + ", " + getString(R.string.flight_Infant) + " " + globalvariable.infance;
        }
        // Uses DateCheckOut, formatted as dd MMM yyyy, because this screen lists the return
        // flights.
        String Detail_Date =  getString(R.string.flight_Return) + " " +  ToDate;

        titel_detail_flight.setText(airport_name_out +" ("+airportcode_Out +") - " +airport_name_in +" ("+airportcode_In +")");
        detailResutTextView.setText(Detail_Date);
        // Select_flights_Class must be 0 to 3; any other value throws
        // ArrayIndexOutOfBoundsException while building the header.
        detailResutText1.setText(TotalPerson+", "+items[Flights_FileConfix.Select_flights_Class]);
        // Row count and position list are read once here; rows added to myListReturn later are not
        // counted until the Activity is created again.
        Flights_long_data = Flights_FileConfix.myListReturn.size();
        potition_arr = Flights_FileConfix.myListReturn;
        listListView.setAdapter(new CustomListViewAdapter());
        Hotel_Debug.out("Flights_FileConfix.myListReturn:"+Flights_FileConfix.myListReturn);
        Hotel_Debug.out("CustomListViewAdapter");
        // The final action bar title lists the In airport first, opposite to titel_detail_flight
        // above.
        getActionBar().setTitle(Html.fromHtml("<font style='small' color='#ffffff'>" + airport_name_in +" ("+airportcode_In +") - "+airport_name_out +" ("+airportcode_Out +") </font>"));
        getActionBar().setSubtitle(Html.fromHtml("<font style='small' color='#ffffff'>" + ToDate + " </font>"));
    }


    /**
     * Looks up the platform's action_bar_container id by name in the "android" package, then finds
     * that view in the window's decor view.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }






    @Override
    protected void onStart() {
        // Whenever the Activity becomes visible again, a progress dialog still showing is
        // dismissed and the reference dropped, so a later screen returning here does not leave it
        // on screen.
        super.onStart();
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }
        mProgressHUD = null;
    }



    private void Addcomment_Post() {

        RequestParams clientPart = new RequestParams();
        clientPart.put("travel_id", "123");
        clientPart.put("user_comment", "databaseGetpayment");
        clientPart.put("comment_detail", Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);
        clientPart.setContentEncoding("utf8");
        AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
        client.setURLEncodingEnabled(true);
        client.setTimeout(10 * 1000 * 12);
        client.post(getApplicationContext(), "http://travel-api.example/HolidayTrain/index.php/APITravel/AddCommenttravel", clientPart, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initiated the request
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String str = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("databaseGetpayment "+str);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                String str = new String(errorResponse, StandardCharsets.UTF_8);
                Hotel_Debug.out("databaseGetpayment "+str);
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }



    /**
     * The action bar home (up) button closes this screen; all other items fall through to the
     * default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; close this screen
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Parses the selected currency's "ID" string to an int and asks Hotel_UtiltiesCurrency for
     * that currency's rate; a non-numeric ID throws NumberFormatException.
     */
    private Double showPricegetRateCurency()
    {
        int index =Integer.parseInt((String) globalvariablehotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel,index);
    }

    /**
     * Converts an amount by the ratio of the selected rate to the rate at index 136: with the
     * selected rate 2.0 and Price_THB 4.0 the ratio is 0.5, so 1000.0 becomes 500.0. A zero rate
     * at index 136 gives Infinity or NaN.
     */
    private Double RateCurency(Double rate)
    {
        Double RatePrice_New = 0.0;
        Double Price_THB = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel,136);
        Double Price_Selected = showPricegetRateCurency();
        Double Rate_Result = Price_Selected/Price_THB;
        RatePrice_New = rate*Rate_Result;
        return  RatePrice_New;
    }

    /**
     * Label printed beside converted prices, read from the selected currency's "Currency" entry.
     */
    private String UnitCurrency()
    {
        return (String) globalvariablehotel.myCurrency.get("Currency");
    }

    /**
     * Expects text shaped like 2H35M, with H before M: the part before H is hours and the part
     * between H and M is minutes. "02H05M" gives 2 flight_H 5 flight_M because parsing drops
     * leading zeros; text without H or M makes substring throw.
     */
    public String Checktime_data(String time)
    {
        int index_H = time.indexOf('H');
        int index_M = time.indexOf('M');
        String H = time.substring(0,index_H);
        String M = time.substring(index_H+1,index_M);
        int Optinon_H = Integer.valueOf(H);
        int Optinon_M = Integer.valueOf(M);
        String str_H = getString(R.string.flight_H);
        String str_M = getString(R.string.flight_M);
        return Optinon_H +str_H+" "+ Optinon_M+str_M;

    }

    /**
     * Locale.US fixes the separators to comma and dot whatever the device locale, and the pattern
     * always prints two decimals: 1234567.5 gives "1,234,567.50". DecimalFormat rounds HALF_EVEN,
     * so 0.125 gives "0.12".
     */
    public String formatterbuble(double fPrice) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat
                .getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String fString3 = formatter.format(fPrice);
        Hotel_Debug.out("fString2:" + fString3);
        return fString3;
    }


    /**
     * Reads every row from the static Flights_FileConfix data; getItem and getItemId return the
     * position itself, not the package.
     */
    public class CustomListViewAdapter extends BaseAdapter {



        @Override
        public int getCount() {
            return Flights_long_data;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }




        /**
         * Standard view holder binding: a view is inflated and its children looked up only when
         * none is recycled, and every call after that rebinds all fields from the package at
         * potition_arr.get(potition_).
         */
        @Override
        public View getView(final int potition_, View convertView, ViewGroup parent) {
            ViewHolderPrie holderPre = null;
            if (convertView == null) {
                // Reassigned each time a row is inflated, always with the same ids, so the array
                // is ready before any row reaches the baggage icon step.
                Image_DetailAll1 = new int[]
                        {R.mipmap.ic_launcher_bag_5,
                                R.mipmap.ic_launcher_bag_10,
                                R.mipmap.ic_launcher_bag_15,
                                R.mipmap.ic_launcher_bag_20,
                                R.mipmap.ic_launcher_bag_23,
                                R.mipmap.ic_launcher_bag_25,
                                R.mipmap.ic_launcher_bag_30,
                                R.mipmap.ic_launcher_bag_35,
                                R.mipmap.ic_launcher_bag_40,
                                R.mipmap.ic_launcher_bag_45,
                                R.mipmap.ic_launcher_bag_50
                        };

                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflated with a null parent, so the row root's own layout params from XML are
                // not applied.
                convertView = inflater.inflate(R.layout.flight_return_data_search, null);
                holderPre = new ViewHolderPrie();
                holderPre.btnTotalWeight = (ImageView) convertView.findViewById(R.id.btnTotalWeight);
                holderPre.thumImage = (ImageView) convertView.findViewById(R.id.thumphotel);
                holderPre.btnPriceSpecial_ = (ImageView) convertView.findViewById(R.id.btnPriceSpecial_);
                holderPre.AdultPrice_dis = (TextView) convertView.findViewById(R.id.AdultPricediscount);
                holderPre.iGoPack = (TextView) convertView.findViewById(R.id.iGoPack);
                holderPre.BookingClass = (TextView) convertView.findViewById(R.id.BookingClass);
                holderPre.FlightNumber = (TextView) convertView.findViewById(R.id.FlightNumber);
                holderPre.Currency = (TextView) convertView.findViewById(R.id.Currency);
                holderPre.TravelTime = (TextView) convertView.findViewById(R.id.TravelTime);
                holderPre.SeatAvailable = (TextView) convertView.findViewById(R.id.SeatAvailable);
                holderPre.AdultPrice = (TextView) convertView.findViewById(R.id.AdultPrice);
                holderPre.timeStart = (TextView) convertView.findViewById(R.id.timeStart);
                holderPre.timeEnd = (TextView) convertView.findViewById(R.id.timeEnd);
                holderPre.AirportEnd = (TextView) convertView.findViewById(R.id.AirportEnd);
                holderPre.AirportStart = (TextView) convertView.findViewById(R.id.AirportStart);
                holderPre.booknowBtn = (Button) convertView.findViewById(R.id.booknowBtnS);
                holderPre.detail_flight = (LinearLayout) convertView.findViewById(R.id.detail_flight);
                holderPre.moredetail = (TextView) convertView.findViewById(R.id.moredetail);

                // Fonts are set only at inflation; recycled rows keep them, so this need not
                // repeat on every bind.
                TypefaceUtil.overrideFonts(getApplicationContext(), holderPre.AdultPrice_dis);
                TypefaceUtil.overrideFonts(getApplicationContext(), holderPre.iGoPack);
                TypefaceUtil.overrideFonts(getApplicationContext(), holderPre.BookingClass);
                TypefaceUtil.overrideFonts(getApplicationContext(), holderPre.FlightNumber);
                TypefaceUtil.overrideFonts(getApplicationContext(), holderPre.TravelTime);
                TypefaceUtil.overrideFonts(getApplicationContext(), holderPre.SeatAvailable);
                TypefaceUtil.overrideFonts(getApplicationContext(), holderPre.moredetail);
                convertView.setTag(holderPre);
            } else {
                holderPre = (ViewHolderPrie) convertView.getTag();
            }
            // The comparison is exact and case-sensitive: only "True" shows the package badge and
            // its image; any other value hides both.
            if(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getIGoPack().equals("True")) {
                holderPre.iGoPack.setVisibility(View.VISIBLE);
                holderPre.btnPriceSpecial_.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.ic_launcher_igopak)
                        .placeholder(R.mipmap.ic_launcher_igopak)
                        .into(holderPre.btnPriceSpecial_);
            }else
            {
                holderPre.iGoPack.setVisibility(View.GONE);
                holderPre.btnPriceSpecial_.setVisibility(View.GONE);
            }

            holderPre.booknowBtn.setText(getString(R.string.flight_FinalpriceNohiddenfeesBookNow));
            holderPre.moredetail.setText(getString(R.string.flight_Flight_Details));

            // The original-price text is hidden only when the original total is below the
            // discounted total; when the two are equal it still shows.
            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getTotalOriginalPrice() < Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getPrieTotalDiscount()) {
                holderPre.AdultPrice_dis.setVisibility(View.GONE);
            } else {
                holderPre.AdultPrice_dis.setVisibility(View.VISIBLE);
            }

            // Only the first baggage fee entry is read, so getBaggageFees must have at least one
            // element for every package.
            Hotel_Debug.out("BaggageReturn:: "+Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggagePiece());
            Hotel_Debug.out("BaggageReturn2:: "+Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight());

            double baggagePiece =  Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggagePiece();

            // The icon appears only when the piece count and the parsed total weight are both
            // non-zero; the weight is stored as a string and parsed with Integer.parseInt.
            if (baggagePiece != 0 && Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) != 0) {
                int check = 0;
                holderPre.btnTotalWeight.setVisibility(View.VISIBLE);
                // Weights map to Image_DetailAll1 positions 5→0, 10→1, 15→2, 20→3, 23→4, 25→5,
                // 30→6, 35→7, 40→8, 45→9, 50→10; a weight not in the list, such as 7, keeps check
                // at 0 and shows the 5 icon.
                if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 5) {
                    check = 0;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 10) {
                    check = 1;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 15) {
                    check = 2;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 20) {
                    check = 3;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 23) {
                    check = 4;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 25) {
                    check = 5;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 30) {
                    check = 6;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 35) {
                    check = 7;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 40) {
                    check = 8;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 45) {
                    check = 9;
                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) == 50) {
                    check = 10;
                }
                holderPre.btnTotalWeight.setImageResource(Image_DetailAll1[check]);

            }else
            {
                Hotel_Debug.out("Totol0");
                holderPre.btnTotalWeight.setVisibility(View.GONE);
            }






            // The original price is shown with the currency label in front; the discounted price
            // below is shown without it because the label has its own view. Both go through
            // RateCurency and then formatterbuble.
            holderPre.AdultPrice_dis.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getTotalOriginalPrice())));
            holderPre.AdultPrice.setText(formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getPrieTotalDiscount())));
            holderPre.Currency.setText(UnitCurrency());
            // The seat warning shows only for fewer than 4 seats: 3 or 2 use the flight_blades
            // string, 1 or fewer use flight_blade, giving text like Left 3 followed by that
            // string.
            if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSeatAvailable()) < 4) {
                holderPre.SeatAvailable.setVisibility(View.VISIBLE);
                int Seat =  Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSeatAvailable());
                if (Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSeatAvailable()) >1) {
                    holderPre.SeatAvailable.setText(getString(R.string.Left)+ " " +Seat + " " + getString(R.string.flight_blades));
                }else
                {
                    holderPre.SeatAvailable.setText(getString(R.string.Left)+ " " +Seat + " " + getString(R.string.flight_blade));
                }
            }else
            {
                holderPre.SeatAvailable.setVisibility(View.GONE);
            }

            // Booking class letters map to the cabin labels: Y to items[0], W to items[1], J to
            // items[2], F to items[3]; any other letter hides the label.
            if(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("Y")) {
                holderPre.BookingClass.setText(items[0]);
            } else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("W")) {
                holderPre.BookingClass.setText(items[1]);
            } else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("J")) {
                holderPre.BookingClass.setText(items[2]);
            } else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("F")) {
                holderPre.BookingClass.setText(items[3]);
            } else {
                holderPre.BookingClass.setVisibility(View.GONE);
            }

            // Carrier and flight number always come from the first segment, separated by two
            // spaces.
            holderPre.FlightNumber.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(0).getCarrierName() + "  " + Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(0).getFlightNumber()) ;



            // Only the first segment's tech-stop flag is read; it decides both the non-stop branch
            // and the extra stop added below.
            final String techstop = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(0).getTechStop();
            Hotel_Debug.out("stopstop::"+techstop);

            // The non-stop text is used only for a single segment without a tech stop, and it
            // shows that segment's TravelTime. Every other case sums the segment durations and
            // layovers.
            if ((Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size()<=1) && (techstop.equals("True") || techstop == "True") == false) {
                String TravelTime_Another = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(0).getTravelTime();
                holderPre.TravelTime.setText(Checktime_data(TravelTime_Another)+" "+getString(R.string.flight_Non_Stop));
            } else {

                // Minutes are collected without wrapping while the segments are summed, and are
                // folded into hours after both loops.
                long sumM = 0;
                long sumH = 0;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                // Each segment's Duration has the same nH mM form that Checktime_data parses, and
                // its hours and minutes are added separately.
                for(int i=0; i<= Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size()-1 ;i++)
                {
                    String TravelTime2 = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(i).getDuration();
                    int  index_H = TravelTime2.indexOf('H');
                    int  index_M = TravelTime2.indexOf('M');
                    String H = TravelTime2.substring(0,index_H);
                    String M = TravelTime2.substring(index_H+1,index_M);

                    sumH += Integer.valueOf(H);
                    sumM += Integer.valueOf(M);
                }


                // add the layover time between consecutive segments
                for(int i=0; i<= Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size()-2;i++) {
                    String ArrivalDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(i).getArrivalDateTime();
                    String DepartureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(i+1).getDepartureDateTime();
                    Date ArrivalDateTime2 ;
                    try {
                        ArrivalDateTime2 = dateFormat.parse(ArrivalDateTime);
                        Date DepartureDateTime2 = dateFormat.parse(DepartureDateTime);;
                        long diff = DepartureDateTime2.getTime() - ArrivalDateTime2.getTime();

                        // The layover adds the gap between one segment's arrival and the next
                        // one's departure, e.g. arriving at T10:15:00 and departing at T12:50:00
                        // adds 2 h 35 m; hours are not wrapped at 24, so a 25 h layover adds 25 h.
                        // A pair that fails to parse adds nothing.
                        diffMinutes = diff / (60 * 1000) % 60;
                        diffHours = diff / (60 * 60 * 1000);
                        diffDays = diff / (24 * 60 * 60 * 1000);
                        sumH += diffHours;
                        sumM += diffMinutes;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // Moves whole hours out of the minute total: sumH 5 and sumM 135 become 7 hours
                // and 15 minutes.
                while (sumM >= 60) {
                    sumH = sumH + 1;
                    sumM = sumM - 60;
                }

                Hotel_Debug.out("sumH2" + sumH);
                Hotel_Debug.out("sumM2" + sumM);
                stime = sumH + getString(R.string.flight_H) + " " + sumM + getString(R.string.flight_M);

                // Stops come from the package's NumberOfStops string, plus one when the first
                // segment is a tech stop: "1" with a tech stop shows 2.
                int stopCount = Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getNumberOfStops());
                Hotel_Debug.out("countcount:"+stopCount);
                if (techstop.equals("True") || techstop == "True") {
                    stopCount = stopCount+1;
                }

                holderPre.TravelTime.setText(stime + " " + getString(R.string.flight_Stop) + " "+stopCount+" "+getString(R.string.stop));
            };

            // The row spans the whole journey: departure from the first segment, arrival from the
            // last.
            String DepartureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(0).getDepartureDateTime();
            String ArrivalDateTime  = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size() - 1).getArrivalDateTime();




            // Takes the five characters after 'T', so a time part of T08:45:00 shows as 08:45; a
            // value without 'T' makes indexOf return -1 and the slice starts at the beginning.
            String  DepartureTime = DepartureDateTime.substring(DepartureDateTime.indexOf('T')+1, DepartureDateTime.indexOf('T')+6);
            String  ArrivalTime = ArrivalDateTime.substring(ArrivalDateTime.indexOf('T')+1, ArrivalDateTime.indexOf('T')+6);


            String  airportStart =  Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(0).getDeparture();
            String  airportEnd =  Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size() - 1).getArrival();

            holderPre.AirportStart.setText(airportStart);
            holderPre.AirportEnd.setText(airportEnd);
            holderPre.timeStart.setText(DepartureTime);
            holderPre.timeEnd.setText(ArrivalTime);


            // The thumbnail URL of the first segment is loaded by Glide, with the launcher icon
            // shown until it arrives or if it fails.
            Glide.with(getApplicationContext())
                    .load(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(0).getThumbnail())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holderPre.thumImage);


            // potition_ is final and captured, so the listener acts on the row the view was bound
            // to; each rebind of a recycled view sets a new listener.
            holderPre.booknowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next screens read the selection from these static fields, so they must
                    // be written before startActivity.
                    Flights_FileConfix.getKeyreturnsearch = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getKey();

                    Hotel_Debug.out(""+String.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_))));
                    Flights_FileConfix.postion_data_select_return = potition_arr.get(potition_);

                    // Repeats getView's summing of segment durations and layovers, so the stored
                    // duration matches the multi-segment row text.
                    long sumM = 0;
                    long sumH = 0;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    for(int ii=0; ii<= Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size()-1 ;ii++)
                    {
                        String TravelTime2 = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(ii).getDuration();
                        int  index_H = TravelTime2.indexOf('H');
                        int  index_M = TravelTime2.indexOf('M');
                        String H = TravelTime2.substring(0,index_H);
                        String M = TravelTime2.substring(index_H+1,index_M);

                        sumH += Integer.valueOf(H);
                        sumM += Integer.valueOf(M);
                    }


                    for(int ii=0; ii<= Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size()-2;ii++) {
                        String ArrivalDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(ii).getArrivalDateTime();
                        String DepartureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(ii+1).getDepartureDateTime();
                        Date ArrivalDateTime2 ;
                        try {
                            ArrivalDateTime2 = dateFormat.parse(ArrivalDateTime);
                            Date DepartureDateTime2 = dateFormat.parse(DepartureDateTime);;
                            long diff = DepartureDateTime2.getTime() - ArrivalDateTime2.getTime();

                            diffMinutes = diff / (60 * 1000) % 60;
                            diffHours = diff / (60 * 60 * 1000);
                            diffDays = diff / (24 * 60 * 60 * 1000);
                            sumH += diffHours;
                            sumM += diffMinutes;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    while (sumM >= 60) {
                        sumH = sumH + 1;
                        sumM = sumM - 60;
                    }
                    stime = sumH + getString(R.string.flight_H) + " " + sumM + getString(R.string.flight_M);
                    // Always the summed segment durations, even for a non-stop row whose text came
                    // from the segment's TravelTime instead.
                    Flights_FileConfix.DurationFlightReturn = stime;

                    // Opens Filght_Toal_Detail; this path does not set detailFromReturn.
                    Intent myIntent = new Intent(Filght_ListReturn.this,Filght_Toal_Detail.class);
                    startActivity(myIntent);
                }
            });

            // Tapping the detail area stores the same key, index and duration as the booking
            // button, but goes to the return flight detail screen.
            holderPre.detail_flight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Flights_FileConfix.getKeyreturnsearch = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getKey();

                    Hotel_Debug.out(""+String.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_))));
                    Flights_FileConfix.postion_data_select_return = potition_arr.get(potition_);
                    long sumM = 0;
                    long sumH = 0;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    for(int ii=0; ii<= Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size()-1 ;ii++)
                    {
                        String TravelTime2 = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(ii).getDuration();
                        int  index_H = TravelTime2.indexOf('H');
                        int  index_M = TravelTime2.indexOf('M');
                        String H = TravelTime2.substring(0,index_H);
                        String M = TravelTime2.substring(index_H+1,index_M);

                        sumH += Integer.valueOf(H);
                        sumM += Integer.valueOf(M);
                    }


                    for(int ii=0; ii<= Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().size()-2;ii++) {
                        String ArrivalDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(ii).getArrivalDateTime();
                        String DepartureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(potition_arr.get(potition_)).getSegments().get(ii+1).getDepartureDateTime();
                        Date ArrivalDateTime2 ;
                        try {
                            ArrivalDateTime2 = dateFormat.parse(ArrivalDateTime);
                            Date DepartureDateTime2 = dateFormat.parse(DepartureDateTime);;
                            long diff = DepartureDateTime2.getTime() - ArrivalDateTime2.getTime();

                            diffMinutes = diff / (60 * 1000) % 60;
                            diffHours = diff / (60 * 60 * 1000);
                            diffDays = diff / (24 * 60 * 60 * 1000);
                            sumH += diffHours;
                            sumM += diffMinutes;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    while (sumM >= 60) {
                        sumH = sumH + 1;
                        sumM = sumM - 60;
                    }
                    stime = sumH + getString(R.string.flight_H) + " " + sumM + getString(R.string.flight_M);
                    Flights_FileConfix.DurationFlightReturn = stime;
                    // Set only on this path; it stays true after the user comes back, since
                    // nothing here resets it.
                    Flights_FileConfix.detailFromReturn = true;
                    Intent myIntent = new Intent(Filght_ListReturn.this,Flight_Detail_Return_Flight.class);
                    startActivity(myIntent);
                }
            });
            return convertView;
        }

        /**
         * Holds the child views of one inflated row, kept in the row's tag so rebinding skips
         * findViewById.
         */
        public class ViewHolderPrie {
            TextView AdultPrice_dis;
            ImageView btnTotalWeight;
            ImageView thumImage;
            ImageView btnPriceSpecial_;
            TextView iGoPack;
            TextView BookingClass;
            TextView FlightNumber;
            TextView Currency;
            TextView TravelTime;
            TextView timeStart;
            TextView timeEnd;
            TextView departureDateTime;
            TextView SeatAvailable;
            TextView AdultPrice;
            TextView AirportStart;
            TextView AirportEnd;
            TextView moredetail;
            Button   booknowBtn;
            LinearLayout detail_flight;

        }
    }
}
