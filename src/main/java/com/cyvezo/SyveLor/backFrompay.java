/*
 * Shows the details of one ticket booking, looked up by the booking number held in the shared
 * Ticket_Global singleton. onCreate styles the action bar, opens a progress HUD and starts an
 * asynchronous OkHttp GET. The callback parses the JSON body with Gson into
 * Ticket_History_Data_Back, then either calls setView or only dismisses the HUD. setView runs on
 * the UI thread, inflates a booking card plus one row per ticket, and converts the charge using
 * the Hotel_Global currency map. Back and the home button both open List_Booking.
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

public class backFrompay extends Activity  implements ActionBar.TabListener,  DialogInterface.OnCancelListener {
    /**
     * Supplies myCurrency, whose "ID" entry picks the rate and whose "Currency" entry gives the
     * label for the shown price.
     */
    private Hotel_Global globalvariableHotel;
    private Ticket_Global global_Ticket;
    /**
     * Created in hudLoad before the request starts; setView dismisses it on success, and the
     * callback's failure paths dismiss it through dismissHud.
     */
    private ProgressHUD mProgressHUD;
    private LinearLayout linear_listview1;
    /**
     * Written on the OkHttp callback thread and read by setView on the UI thread; it is set to
     * null when the body cannot be parsed as a booking.
     */
    public BookingStatusAttractionTicketAvailable Ticket_History_Data_Back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_backfrompay);
        global_Ticket = Ticket_Global.getInstance();
        getActionBar().setDisplayHomeAsUpEnabled(true);



        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Tickets) + " </font>"));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        globalvariableHotel = Hotel_Global.getInstance();

        // The HUD has to exist before the request is started, because the callback dismisses
        // mProgressHUD without checking it.
        hudLoad();

        HistorySeachTicketNotLogIn();


        Hotel_Debug.out("BOOKINGNOW:: " + global_Ticket.BookingNum);
    }
    /**
     * The label comes from the same currency map as the ID used by showPricegetRateCurency, so the
     * label matches the rate applied to the price.
     */
    private String UnitCurrency(){
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }
    /**
     * Uses US separators whatever the device locale, with grouping and always two decimals; for
     * example 1234567.891 becomes 1,234,567.89 and 50 becomes 50.00.
     */
    public String formatterbuble(double price){
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        df.applyPattern("###,###,##0.00");
        String fString2  = df.format(price);
        Hotel_Debug.out("fString2:" + fString2);

        return fString2;
    }
    /**
     * Scales a charge by the user's rate divided by the rate looked up for ID 136; with a rate of
     * 2.0 for ID 136 and 1.0 for the user, 100 becomes 100 * (1.0 / 2.0) = 50.
     */
    private Double RateCurency(Double price){

        Double RateCurrent = Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, 136);
        Double RateUser =  showPricegetRateCurency();
        RateUser = RateUser/RateCurrent;
         price = price * RateUser;
        return  price;
    }
    private Double showPricegetRateCurency(){
        int unitCurrencyID = 0;
        String unitCurrency = (String) globalvariableHotel.myCurrency.get("ID");
        // The ID is stored as a string, so a non-numeric value throws NumberFormatException here,
        // before any rate lookup.
        unitCurrencyID = Integer.parseInt(unitCurrency);

        return Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, unitCurrencyID);
    }
    public void HistorySeachTicketNotLogIn(){

        // An unset booking number would be concatenated into the query as the text "null".
        String BookingNumTicketNotLogIn = global_Ticket.BookingNum;



        try {
            // This only starts the request. The result arrives later on an OkHttp thread, which is
            // why setView and dismissHud post their work to the UI thread.
            bookingStatusAttractionTicket(Flights_FileConfix.getTokenAuthorization,BookingNumTicketNotLogIn);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Call this only once Ticket_History_Data_Back is non-null; the response callback checks for
     * that before calling.
     */
    public void setView() {
        runOnUiThread(new Runnable() {
            public void run() {
                LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View convertView = infalInflater.inflate(R.layout.ticket_detailsbookinghistory, null);
                // The card is appended to linear_listview1 rather than replacing what is there, so
                // each call adds another card.
                linear_listview1 = (LinearLayout) findViewById(R.id.linear_listview1);

                linear_listview1.addView(convertView);

                TextView Bookingnoutput = (TextView) convertView.findViewById(R.id.Booking_no);
                TextView date = (TextView) convertView.findViewById(R.id.bookingDate);
                TextView price = (TextView) convertView.findViewById(R.id.Price);
                TextView currency = (TextView) convertView.findViewById(R.id.Currency);
                TextView contactTitle = (TextView) convertView.findViewById(R.id.contactTitle);
                TextView contactName = (TextView) convertView.findViewById(R.id.contactName);
                TextView contactLastName = (TextView) convertView.findViewById(R.id.contactLastName);
                TextView contactphone = (TextView) convertView.findViewById(R.id.contactphone);
                TextView contactemail = (TextView) convertView.findViewById(R.id.contactemail);
                TextView contactCOT = (TextView) convertView.findViewById(R.id.contactCOT);

                TextView Tourname = (TextView) convertView.findViewById(R.id.Tourname);
                Tourname.setText(Ticket_History_Data_Back.getTicketName());
                ImageView img = (ImageView) convertView.findViewById(R.id.thumpImage);
                String url = Ticket_History_Data_Back.getImage();

                Glide.with(backFrompay.this)
                        .load(url)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .into(img);

                Button NotPaid = (Button) convertView.findViewById(R.id.Button_St);
                Button PAID = (Button) convertView.findViewById(R.id.Button);
                // Going by the ids, a PAID booking shows R.id.Button_St and hides R.id.Button, and
                // any other status does the reverse.
                if(Ticket_History_Data_Back.getPaymentStatus().equals("PAID")){
                    NotPaid.setVisibility(View.VISIBLE);
                    PAID.setVisibility(View.GONE);
                }else{
                    PAID.setVisibility(View.VISIBLE);
                    NotPaid.setVisibility(View.GONE);
                }

                // The booking charge becomes a Double, is converted by RateCurency, and is then
                // formatted by formatterbuble; the label set next to it comes from UnitCurrency.
                price.setText(formatterbuble(RateCurency(Double.valueOf(Ticket_History_Data_Back.getBookingCharge()))));
                currency.setText(UnitCurrency());
                date.setText(Ticket_History_Data_Back.getBookingDate());

                // Adds one row per ticket to R.id.AddContact, and an empty ticket list adds none.
                // The ticket type goes into both the type and ticketType views, and the ticket
                // name goes into the view with id name.
                for (int j = 0; j < Ticket_History_Data_Back.getTickets().size(); j++) {
                    View convertView2 = getLayoutInflater().inflate(R.layout.ticket_detailhistorycontact, null);
                    // Looked up again on every pass, but it is the same container each time.
                    LinearLayout layout = (LinearLayout) findViewById(R.id.AddContact);

                    TextView name = (TextView) convertView2.findViewById(R.id.type);
                    TextView date2 = (TextView) convertView2.findViewById(R.id.name);
                    TextView type = (TextView) convertView2.findViewById(R.id.ticketType);
                    TextView start_date = (TextView) convertView2.findViewById(R.id.redeemStart);
                    TextView end_date = (TextView) convertView2.findViewById(R.id.To_date);
                    TextView total = (TextView) convertView2.findViewById(R.id.total);

                    date2.setText(Ticket_History_Data_Back.getTickets().get(j).getName());
                    type.setText(Ticket_History_Data_Back.getTickets().get(j).getTicketType());
                    name.setText(Ticket_History_Data_Back.getTickets().get(j).getTicketType());
                    start_date.setText(Ticket_History_Data_Back.getTickets().get(j).getRedeemStart());
                    end_date.setText(Ticket_History_Data_Back.getTickets().get(j).getRedeemEnd());
                    total.setText(String.valueOf(Ticket_History_Data_Back.getTickets().get(j).getQuantity()));


                    layout.addView(convertView2);
                    Hotel_Debug.out("namenamename: " +  Ticket_History_Data_Back.getTickets().get(j).getTicketType());
                }
                // Contact fields are filled after the ticket rows, and the HUD is dismissed last,
                // once the whole card is populated.
                contactTitle.setText(Ticket_History_Data_Back.getContact().getTitle());
                contactName.setText(Ticket_History_Data_Back.getContact().getFirstname());
                contactLastName.setText(Ticket_History_Data_Back.getContact().getLastname());
                contactphone.setText(Ticket_History_Data_Back.getContact().getPhone());
                contactemail.setText(Ticket_History_Data_Back.getContact().getEmail());
                contactCOT.setText(Ticket_History_Data_Back.getContact().getCountryOfPassport());
                // The HUD opened in onCreate is dismissed here, or by dismissHud when no booking
                // comes back.
                mProgressHUD.dismiss();
            }
        });
    }

    /**
     * The three tab callbacks have empty bodies, so tab events cause no action in this activity.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {


    }




    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }


    /**
     * This is the cancel listener passed to ProgressHUD.show in hudLoad; it does nothing when the
     * HUD is cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Builds a GET with bookingInternalNo set to the booking number, page 1 and limit 0, and
     * enqueues it, so the method returns before any reply arrives.
     */
    public void bookingStatusAttractionTicket(String token, String ticketBookingId) throws IOException {
        String url = "https://goapi.ticketbooking.example/api/ticket/bookingStatusAttractionTicket?bookingInternalNo="+ticketBookingId+"&page=1&limit=0";
        // A new client is built for each call: it allows 10 seconds to connect or write and up to
        // 60 seconds to read the reply.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
            // The token is sent in a Bearer Authorization header, and Accept-Language asks for TH.
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("Authorization",
                            "Bearer " + " " + token)
                    .addHeader("Accept-Language", "TH")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                    .build();
            Hotel_Debug.out("bookingStatusAttractionTicket::" + request);
            client.newCall(request).enqueue(new Callback () {
                @Override
                public void onFailure(Call call, IOException e) {
                    // This path logs and dismisses the HUD. Nothing else is shown.
                    Hotel_Debug.out(e.getMessage());
                    call.cancel();
                    dismissHud();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read once into a string, because a response body can be consumed
                    // only once; both parsers below work on this copy.
                    final String strJSON = response.body().string();

                    Hotel_Debug.out("runHistorySeachTicketNotLogin test_backFrompay:: "+strJSON);
                    Gson gson = new Gson();
                    try {
                        // An error reply carries "status", its "message" maybe not; anything else is taken as the booking data
                        JSONObject jsonResponse = new JSONObject(strJSON);
                        // A missing "status" key throws JSONException here, which is how a booking
                        // body reaches the catch; a body that is not a JSON object already throws
                        // from the constructor above.
                        Boolean status = (Boolean) jsonResponse.get("status");
                        String message = jsonResponse.optString("message");
                        Hotel_Debug.out("allocate 2 runHistorySeachTicketNotLogin test_backFrompay: "+message);
                        dismissHud();
                    } catch (JSONException e) {
                    e.printStackTrace();

                    // Booking data is parsed and shown only from this catch. A reply that holds
                    // "status", or a body that is no booking object, never reaches setView; it only
                    // dismisses the HUD.
                    try {
                        // Gson maps the whole body onto the booking class, and fields absent from
                        // the JSON keep their default values.
                        Ticket_History_Data_Back = gson.fromJson(strJSON, BookingStatusAttractionTicketAvailable.class);
                    } catch (JsonParseException ex) {
                        Ticket_History_Data_Back = null;
                    }
                    Hotel_Debug.out("test_backFrompay2" + Ticket_History_Data_Back);
                    if (Ticket_History_Data_Back == null) dismissHud(); else setView();
                }}
        });
    }
    /**
     * Shows the HUD with this activity as its cancel listener.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(backFrompay.this, getString(R.string.Please_Wait), true, false, this);
    }

    /**
     * Posts the dismissal to the UI thread, because it is called from OkHttp callbacks.
     */
    private void dismissHud() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; this activity finishes itself so that it does not stay below
        // List_Booking in the back stack.
        Intent i = new Intent(backFrompay.this, List_Booking.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Unlike onBackPressed, this does not call finish, so this activity stays beneath
            // List_Booking.
            Intent i = new Intent(backFrompay.this, List_Booking.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
