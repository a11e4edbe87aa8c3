/*
 * Fetches one attraction-ticket booking from a web API and fills a detail layout with it. onCreate
 * styles the action bar, shows the progress HUD, then calls HistorySeachTicketNotLogIn, which
 * passes a literal booking number and the shared bearer token to bookingStatusAttractionTicket.
 * That method enqueues an OkHttp GET whose callback runs off the main thread, stores the
 * Gson-parsed body in Ticket_History_Data_Back, and then either dismisses the HUD or calls
 * setView, which posts all view building to the UI thread. Prices are converted using rates looked
 * up from the currency map in the shared Hotel_Global. Back and home navigation both lead to
 * List_Booking.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one ticket booking fetched right after creation. A progress HUD covers the screen from
 * onCreate until setView has filled in every view, or until the request yields no booking.
 */
public class test_backFrompay extends Activity implements android.app.ActionBar.TabListener, DialogInterface.OnCancelListener {
    /**
     * Created by hudLoad in onCreate before the request is sent; setView and dismissHud both
     * dismiss it on the UI thread, so it must exist before any callback runs.
     */
    private ProgressHUD mProgressHUD;
    private Hotel_Global globalvariableHotel;
    /**
     * Written on the OkHttp callback thread and read inside setView's UI-thread runnable; set to
     * null when Gson cannot parse the body.
     */
    public  BookingStatusAttractionTicketAvailable Ticket_History_Data_Back;
    /**
     * Container from the activity layout that receives the inflated booking detail view; it is
     * assigned inside setView.
     */
    private LinearLayout linear_listview1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_backfrompay);


        //***---ActionBar Home--- **///
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setSplitBackgroundDrawable( new ColorDrawable(Color.parseColor("#ffffff")));
        // The title is wrapped in an HTML font tag so the ticket string shows in white on the blue
        // bar.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Tickets) + " </font>"));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Singleton whose myCurrency map supplies the currency label and ID used by UnitCurrency
        // and showPricegetRateCurency.
        globalvariableHotel = Hotel_Global.getInstance();

        // The HUD is shown before the request is made because each callback path below dismisses
        // it.
        hudLoad();
        HistorySeachTicketNotLogIn();
    }



    /**
     * Returns the label stored under "Currency"; the cast assumes that map entry is a String.
     */
    private String UnitCurrency(){
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    /**
     * Uses US separators, groups by thousands and always shows two decimals, so 1234.5 gives
     * "1,234.50" and 0 gives "0.00".
     */
    public String formatterbuble(double num) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat
                .getNumberInstance(Locale.US);

        String pattern = "###,###,##0.00";
        formatter.applyPattern(pattern);
        String s = formatter.format(num);
        Hotel_Debug.out("fString2:" + s);
        return s;

    }

    /**
     * Scales the price by the ratio of the chosen currency's rate to the rate returned for ID 136;
     * with rates 35 and 1, a charge of 10 becomes 10 * (35 / 1) = 350. A zero rate for ID 136
     * makes the Double ratio infinite, or NaN when the chosen rate is also zero.
     */
    private Double RateCurency(Double basicPrice) {
        //basicPrice ตั๋วอิงการแปลง เรทแบบdolar basex
        Double RateChargbasex = Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, 136);
        Double showPricegetRateCurency = (showPricegetRateCurency() / RateChargbasex);
        return basicPrice * showPricegetRateCurency;
    }



    //หาreteของสกุลเงิน
    private Double showPricegetRateCurency() {
        // The ID is kept as a String in the shared map; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int currencyID=   Integer.parseInt( (String) globalvariableHotel.myCurrency.get("ID"));

        // Looks up the rate for the user's chosen currency; this method returns it unchanged.
        Double getRateCurency = Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, currencyID);

        Double RateChargbasex = getRateCurency;  //basex การแปลงสกลุเงิน

        return RateChargbasex;
    }


    public void HistorySeachTicketNotLogIn(){
        try {
            // The booking number is a literal and the token comes from Flights_FileConfix; network
            // errors arrive in the callback's onFailure rather than this catch, because the
            // request is enqueued.
            bookingStatusAttractionTicket(Flights_FileConfix.getTokenAuthorization, "675190605291");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void setView(){
        // Called from the OkHttp worker thread, so all view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutInflater layoutInflater
                        = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent and then appended to linear_listview1, so each call adds
                // another copy of the detail view.
                View addView = layoutInflater.inflate(R.layout.ticket_detailsbookinghistory, null);
                linear_listview1 = (LinearLayout) findViewById(R.id.linear_listview1);
                linear_listview1.addView(addView);


                final TextView Booking_no = (TextView) addView.findViewById(R.id.Booking_no);
                final TextView bookingDate = (TextView) addView.findViewById(R.id.bookingDate);
                final TextView Price = (TextView) addView.findViewById(R.id.Price);
                final TextView Currency = (TextView) addView.findViewById(R.id.Currency);

                //contact
                final TextView contactTitle = (TextView) addView.findViewById(R.id.contactTitle);
                final TextView contactName = (TextView) addView.findViewById(R.id.contactName);
                final TextView contactLastName = (TextView) addView.findViewById(R.id.contactLastName);
                final TextView contactPhone = (TextView) addView.findViewById(R.id.contactphone);
                final TextView contactEmail = (TextView) addView.findViewById(R.id.contactemail);
                final TextView contactCot = (TextView) addView.findViewById(R.id.contactCOT);


                final TextView Tourname = (TextView) addView.findViewById(R.id.Tourname);
                Tourname.setText(Ticket_History_Data_Back.getTicketName());

                final ImageView imageView = (ImageView) addView.findViewById(R.id.thumpImage);
                String urlString = Ticket_History_Data_Back.getImage();
                Glide
                        .with(test_backFrompay.this)
                        .load(urlString)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .into(imageView);

                // Button_St is the paid indicator and Button the unpaid one.
                Button PAIDBtn = (Button) addView.findViewById(R.id.Button_St);
                Button UNPAIDBtn = (Button) addView.findViewById(R.id.Button);




                // Exactly one of the two buttons stays visible; any status other than the exact,
                // case-sensitive string "PAID" shows the unpaid one, and a null status throws
                // NullPointerException.
                if(Ticket_History_Data_Back.getPaymentStatus().equals("PAID"))
                {
                    PAIDBtn.setVisibility(View.VISIBLE);
                    UNPAIDBtn.setVisibility(View.GONE);
                }else{
                    UNPAIDBtn.setVisibility(View.VISIBLE);
                    PAIDBtn.setVisibility(View.GONE);
                }


                // The booking charge is converted by RateCurency and then formatted to two
                // decimals; the currency label is set separately from UnitCurrency.
                Price.setText(formatterbuble(RateCurency(Ticket_History_Data_Back.getBookingCharge())));
                Currency.setText(UnitCurrency());
                bookingDate.setText(Ticket_History_Data_Back.getBookingDate());

                // layout ตั๋ว
                for (int i = 0; i < Ticket_History_Data_Back.getTickets().size(); i++) {

                    // One row is inflated per ticket and appended to AddContact, which is looked
                    // up through the activity's view tree and so is found only once it is in the
                    // current hierarchy.
                    View addView3 = getLayoutInflater().inflate(R.layout.ticket_detailhistorycontact, null);
                    LinearLayout Llprice=null;
                    Llprice = (LinearLayout) findViewById(R.id.AddContact);

                    final TextView type = (TextView) addView3.findViewById(R.id.type);
                    final TextView name = (TextView) addView3.findViewById(R.id.name);
                    final TextView ticketType = (TextView) addView3.findViewById(R.id.ticketType);
                    final TextView redeemStart = (TextView) addView3.findViewById(R.id.redeemStart);
                    final TextView To_date = (TextView) addView3.findViewById(R.id.To_date);
                    final TextView total = (TextView) addView3.findViewById(R.id.total);

                    name.setText(Ticket_History_Data_Back.getTickets().get(i).getName());
                    ticketType.setText(Ticket_History_Data_Back.getTickets().get(i).getTicketType());
                    type.setText(Ticket_History_Data_Back.getTickets().get(i).getTicketType());
                    redeemStart.setText(Ticket_History_Data_Back.getTickets().get(i).getRedeemStart());
                    To_date.setText(Ticket_History_Data_Back.getTickets().get(i).getRedeemEnd());
                    // The quantity is turned into a String so setText shows it as text instead of
                    // treating the int as a resource ID.
                    total.setText(String.valueOf(Ticket_History_Data_Back.getTickets().get(i).getQuantity()));

                    Llprice.addView(addView3);

                    Hotel_Debug.out("namenamename: "+ Ticket_History_Data_Back.getTickets().get(i).getTicketType());
                }


                // All contact fields come from getContact; a null contact throws here, before the
                // HUD is dismissed.
                contactTitle.setText(Ticket_History_Data_Back.getContact().getTitle());
                contactName.setText(Ticket_History_Data_Back.getContact().getFirstname());
                contactLastName.setText(Ticket_History_Data_Back.getContact().getLastname());
                contactPhone.setText(Ticket_History_Data_Back.getContact().getPhone());
                contactEmail.setText(Ticket_History_Data_Back.getContact().getEmail());
                contactCot.setText(Ticket_History_Data_Back.getContact().getCountryOfPassport());


                mProgressHUD.dismiss();
            }
        });
    }


    public void bookingStatusAttractionTicket(String tourtoken,String bookingInternalNo) throws IOException {
        // page and limit are fixed query parameters; only the booking number varies.
        String url = "https://api.tickets-host.example/api/ticket/bookingStatusAttractionTicket?bookingInternalNo=" + bookingInternalNo + "&page=1&limit=0";


        //*** ---สร้างOpenOkHttpClient แบบ Timeout  --- ***//
        // ประกาศ OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // A new client is built for each call, with 10-second connect and write timeouts and a
        // 60-second read timeout.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer " + " " + tourtoken)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("bookingStatusAttractionTicket::"+request);

        // enqueue returns at once and the callback runs on an OkHttp worker thread, which is why
        // every view change below goes through dismissHud or setView.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is logged and the HUD is dismissed. No other view changes.
                Hotel_Debug.out(e.getMessage());
                call.cancel();
                dismissHud();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, and a body can be read only once, so the text is
                // kept in myResponse for both parse attempts.
                final String myResponse = response.body().string();

                Hotel_Debug.out("runHistorySeachTicketNotLogin test_backFrompay:: "+myResponse);


                Gson gson = new Gson();

                // A response that parses as an object with "status" is logged and the HUD is dismissed;
                // otherwise it is read as booking data and shown.
                try {
                    JSONObject jsonObj = new JSONObject(myResponse);

                    // A "status" value that is not a Boolean throws ClassCastException, which this
                    // catch does not handle.
                    Boolean status = (Boolean) jsonObj.get("status");
                    String totalRu = jsonObj.optString("message");
                    Hotel_Debug.out("allocate 2 runHistorySeachTicketNotLogin test_backFrompay: " + totalRu);
                    // On this path only the HUD changes; Ticket_History_Data_Back and the views
                    // stay as they were.
                    dismissHud();

                } catch (JSONException e) {


                    e.printStackTrace();

                // This runs only when the JSONException path is taken. That happens when the body
                // is not a JSON object, or when it lacks a "status" key. A body that is no booking
                // object only dismisses the HUD.
                try {
                    // Gson maps the whole body onto the booking class; a body that is the JSON
                    // literal null gives null.
                    Ticket_History_Data_Back = gson.fromJson(myResponse, BookingStatusAttractionTicketAvailable.class);
                } catch (JsonParseException ex) {
                    Ticket_History_Data_Back = null;
                }
                   Hotel_Debug.out("test_backFrompay2" + Ticket_History_Data_Back);

                   if (Ticket_History_Data_Back == null) dismissHud(); else setView();
                }


            }
        });


    }

    public void hudLoad(){
        // Registers this activity as the cancel listener, and its onCancel does nothing.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    private void dismissHud() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because callers include the OkHttp callback thread.
                mProgressHUD.dismiss();
            }
        });
    }

    /**
     * super is not called; List_Booking is started and this activity finishes, so it does not stay
     * below it.
     */
    public void onBackPressed() {
        Intent i = new Intent(test_backFrompay.this, List_Booking.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike onBackPressed, this starts List_Booking without finishing, so this
                // activity stays on the back stack.
                Intent i = new Intent(test_backFrompay.this, List_Booking.class);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Empty: cancelling the HUD triggers nothing further.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Tab callbacks are required by TabListener and do nothing here.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
}
