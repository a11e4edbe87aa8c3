/*
 * Shows the details of one car-rental booking and lets the user cancel it. onCreate picks a
 * booking number, shows a progress overlay and starts an asynchronous status request; its OkHttp
 * callback parses the reply with Gson and posts the UI work (setValue fills the screen, initGuest
 * appends a traveller block) to the main thread. Tapping the cancel row runs bookingCancelCar; a
 * true "status" opens a confirm dialog whose positive button runs CarCancelPost, and that result
 * appears in a SweetAlert dialog. The fields bookingNumber and mProgressHUD are shared across
 * these steps: bookingNumber must be set before any request, and hudLoad runs before each request
 * so its callback has an overlay to dismiss.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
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

/**
 * The activity implements DialogInterface.OnCancelListener so it can pass itself to
 * ProgressHUD.show in hudLoad; the onCancel it supplies does nothing.
 */
public class Car_DetailsBookingNumberHistoryNew extends Activity implements DialogInterface.OnCancelListener {
    private LinearLayout guestDetail;
    private TextView dateContact;
    private TextView Name;
    private TextView detailCard;
    private TextView nameContact;
    private TextView roomtypeTxt;
    private  TextView adlutLabel;
    private  TextView childLabel;
    private  TextView childText;
    private TextView textShow;
    private LinearLayout bookeingLinearLayout;
    private TextView booking_no;
    private TextView emailContact;
    private Hotel_Global globalvariableHotel;
    private Ticket_Global globalvariableTicket;
    private String nameTicket = "";
    private String titleName = "";
    private String firstName = "";
    private String lastName = "";
    private String bookingDate = "";
    private String email = "";
    private String Pincode = "";
    private LinearLayout guestData;
    private LinearLayout amountDay;
    private TextView amontnightLabel;
    private TextView dayunit;
    private TextView guestRoom;
    private ProgressHUD mProgressHUD;
    /**
     * Declared, but no statement in this class reads or assigns it.
     */
    private BookingStatusAttractionTicketAvailable Ticket_History_Data;
    /**
     * Assigned on the OkHttp callback thread in bookingStatusCar; it is null after a reply that
     * cannot be parsed, and the parsed object is then passed to setValue and initGuest.
     */
    private BookingStatusCar Car_History_Data_detail;
    private LinearLayout pickOffLayout;
    private TextView titileTravel2;
    private TextView titileTravel3;
    private TextView titleTravel;
    private TextView titleTravelback;
    private TextView titleTravelback2;
    private TextView titleTravelback3;
    private TextView validity;
    private TextView priceUnit;
    private TextView priceTxt;
    private LinearLayout policyFrame;
    private TextView showDateCheckinTxt;
    private TextView showDateCheckoutTxt;
    private TextView showPlacePickoff;//นำมารีเทน
    private TextView showtimePickup;
    private TextView showTimePickoff;
    private TextView showDayPickoff;
    private String  nameCar ="";
    private String  placePickupCar ="";
    private String  dayPickupCar =""; // Date
    private String  timePickupCar =""; // Time
    private String  placePickoffCar =""; // Pick Off Place
    private String  dayPickoffCar =""; // Pick Off Date
    private String  timePickoffCar =""; // Pick Off Time
    private String unit ="";
    private String numAdult = "";
    private String numChild = "";
    /**
     * Boxed Double, so String.valueOf on it gives text such as "1500.0"; if the reply has no
     * charge it becomes null and the price view shows "null".
     */
    private Double cost = 0.0;
    /**
     * Taken from the activity in onCreate and later used by initGuest to inflate the traveller
     * block off the main layout.
     */
    private LayoutInflater inflaterSetdata = null;
    private JSONObject resultsDetailHistory = null;
    /**
     * Chosen once in onCreate; bookingStatusCar receives it as an argument, while the cancel row
     * and the confirm dialog read this field when they are tapped, so all three requests refer to
     * the same booking.
     */
    private String bookingNumber = "";
    /**
     * Position of the chosen booking in the history lists of Flights_FileConfix, copied from a
     * static value when the screen opens.
     */
    int index;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with LocaleHelper.onAttach and the code "en" before the
        // activity uses it, so resources are resolved with that language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tours_detailsbookinghistorynew);

        // Assumes the theme supplies an action bar; getActionBar returns null without one, and the
        // calls below would then throw.
        android.app.ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        String textTitle = getString(R.string.reser_detail);
        // The title string is wrapped in an HTML font tag so Html.fromHtml renders it in white
        // over the colored bar set on the next line.
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + textTitle + " </font>"));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // The overlay goes up before the status request starts; the request callback is what
        // dismisses it, on failure, on error and on success.
        hudLoad();
        globalvariableHotel = Hotel_Global.getInstance();
        globalvariableTicket = Ticket_Global.getInstance();
        inflaterSetdata = getLayoutInflater();
        index = Flights_FileConfix.car_history_data_index;
        Hotel_Debug.out("BookingNumBookingNum :: "+Global_HistoryConfix.BookingNum);
        // After a payment the number comes straight from Global_HistoryConfix; otherwise it is
        // read at index from either the logged-in list or the guest list, depending on
        // StatusLogin.
        if (Flights_FileConfix.comeFromPayment) {
            bookingNumber = Global_HistoryConfix.BookingNum;
        }else {
            if (globalvariableHotel.StatusLogin) {
                try{
                    // If get throws JSONException, bookingNumber keeps its empty-string default
                    // and the status request below still runs with it.
                    bookingNumber = String.valueOf(Flights_FileConfix.bookingNumHistoryListCars.get(index));
                    Hotel_Debug.out("Flights_FileConfix.bookingNumHistoryList2 :: "+ String.valueOf(Flights_FileConfix.bookingNumNotLoginHistoryListCars));
                    Hotel_Debug.out("Flights_FileConfix.bookingNumHistoryListFinaluseIndex :: "+ String.valueOf(Flights_FileConfix.bookingNumHistoryListCars.get(index)));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }else{
                try{
                    bookingNumber = String.valueOf(Flights_FileConfix.bookingNumNotLoginHistoryListCars.get(index));
                }catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }

            try {
                // The request is started before the views are looked up. This works because the
                // callback never touches views directly: it posts that work with runOnUiThread to
                // the main thread, which cannot run it until onCreate has returned and the
                // assignments below are done.
                bookingStatusCar(Flights_FileConfix.getTokenAuthorization, bookingNumber);
            } catch (IOException e) {
                e.printStackTrace();
            }




        guestDetail = (LinearLayout)findViewById(R.id.guestDetail);
        guestData = (LinearLayout)findViewById(R.id.guestData);
        amountDay = (LinearLayout)findViewById(R.id.amountDay);

        pickOffLayout = (LinearLayout)findViewById(R.id.pickOffLayout);
        bookeingLinearLayout = (LinearLayout)findViewById(R.id.bookeingLinearLayout);
        Name = (TextView)findViewById(R.id.Name);
        nameContact = (TextView)findViewById(R.id.nameContact);
        booking_no= (TextView)findViewById(R.id.booking_no);
        dateContact = (TextView)findViewById(R.id.dateContact);
        emailContact = (TextView)findViewById(R.id.emailContact);
        detailCard = (TextView)findViewById(R.id.detailCard);
        roomtypeTxt = (TextView)findViewById(R.id.roomtypeTxt);
        adlutLabel = (TextView)findViewById(R.id.adlutLabel);
        childLabel = (TextView)findViewById(R.id.childLabel);
        childText = (TextView)findViewById(R.id.childText);
        guestRoom = (TextView)findViewById(R.id.guestRoom);
        textShow= (TextView)findViewById(R.id.textShow);
        // This label gets the ticket-type text here, but setValue hides guestRoom once booking
        // data arrives.
        guestRoom.setText(getResources().getString(R.string.ticketType));

        titileTravel2 = (TextView)findViewById(R.id.titileTravel2);
        titileTravel3 = (TextView)findViewById(R.id.titileTravel3);

        titleTravel = (TextView)findViewById(R.id.titleTravel);
        titleTravelback = (TextView)findViewById(R.id.titleTravelback);
        titleTravelback2 = (TextView)findViewById(R.id.titleTravelback2);
        titleTravelback3 = (TextView)findViewById(R.id.titleTravelback3);
        showDateCheckinTxt = (TextView)findViewById(R.id.showDateCheckinTxt);
        showDateCheckoutTxt = (TextView)findViewById(R.id.showDateCheckoutTxt);
        showtimePickup = (TextView)findViewById(R.id.showtimePickup);
        showPlacePickoff = (TextView)findViewById(R.id.showPlacePickoff);
        showDayPickoff = (TextView)findViewById(R.id.showDayPickoff);
        showTimePickoff = (TextView)findViewById(R.id.showTimePickoff);

        amontnightLabel = (TextView)findViewById(R.id.amontnightLabel);
        dayunit = (TextView)findViewById(R.id.dayunit);
        validity = (TextView)findViewById(R.id.validity);
        priceUnit = (TextView)findViewById(R.id.priceUnit);
        priceTxt = (TextView)findViewById(R.id.priceTxt);

        policyFrame = (LinearLayout)findViewById(R.id.policyFrame);

        // The night count, day unit and validity labels are cleared because this car screen reuses
        // a layout that has these fields.
        amontnightLabel.setText("");
        dayunit.setText("");
        validity.setText("");

        // Looks up the action bar container and applies the app's font override to its views,
        // after the title text has been set above.
        View actionBarView = getActionBarView();
        TypefaceUtil.overrideFonts(CMApplication.getContext(), actionBarView);


    }

    /**
     * Copies one parsed booking into the screen's views and wires the cancel row. It posts itself
     * to the main thread because it is called from the OkHttp callback. Any exception in the body
     * (a null section, a null status, a missing string) ends the screen and opens the home
     * activity with a cleared task.
     */
    private void setValue(final BookingStatusCar Car_History_Data_detail) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Hotel_Debug.out("resultsDetailHistory Ticket :: " +  String.valueOf(Car_History_Data_detail));
                try{
                    guestData.setVisibility(View.GONE);
                    amountDay.setVisibility(View.GONE);
                    pickOffLayout.setVisibility(View.VISIBLE);
                    // getBookingStatus().equals throws if the status is null, which sends control
                    // to the catch at the end and away from this screen.
                    if(Car_History_Data_detail.getBookingStatus().equals("WAIT")){
                        bookeingLinearLayout.setVisibility(View.VISIBLE);
                    }else {
                        bookeingLinearLayout.setVisibility(View.GONE);
                    }
                    // This check runs after the status check and overrides it, so the row's final
                    // visibility depends only on getFreeCancellation: 0 hides it, and any other
                    // value shows it.
                    if (Car_History_Data_detail.getCarDetail().getFreeCancellation()== 0){
                        bookeingLinearLayout.setVisibility(View.GONE);
                    }else {
                        bookeingLinearLayout.setVisibility(View.VISIBLE);
                    }

                    // Tapping the row shows the overlay again and asks the server about
                    // cancellation; the confirm dialog appears only if that reply has a true
                    // status.
                    bookeingLinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                hudLoad();
                                bookingCancelCar(Flights_FileConfix.getTokenAuthorization, bookingNumber);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    titleName =  Car_History_Data_detail.getContact().getTitle();
                    firstName = Car_History_Data_detail.getContact().getFirstname();
                    lastName = Car_History_Data_detail.getContact().getLastname();
                    // String concatenation turns a null part into the text "null", so a missing
                    // title gives something like "null First Last".
                    nameTicket = titleName + " " + firstName + " "+lastName ;
                    nameContact.setText(nameTicket);

                    bookingDate = Car_History_Data_detail.getBookingDate();
                    if(bookingDate != null){
                        // The booking date is expected as a date and a time separated by a space
                        // (pattern yyyy-MM-dd HH:mm:ss); only the part before the first space is
                        // reformatted. parseDateToddMMyyyy returns null if that part does not
                        // parse.
                        String separateBDateTime[]  = bookingDate.split(" ");
                        String seperateBDate = separateBDateTime[0];
                        bookingDate = parseDateToddMMyyyy(seperateBDate);
                    }else{
                        bookingDate ="";
                    }
                    dateContact.setText(bookingDate);
                    email = Car_History_Data_detail.getContact().getEmail();
                    emailContact.setText(email);

                    Pincode = Car_History_Data_detail.getPinCode();
                    booking_no.setText(Pincode);

                    try{
                        // Falls back to empty text if the string resource cannot be found, so the
                        // rest of the fill still runs.
                        detailCard.setText(getResources().getString(R.string.rental_car_detail));
                    }catch (Resources.NotFoundException e){
                        detailCard.setText("");
                        e.printStackTrace();
                    }

                    // Hides the ticket-type label, validity and the extra text block, which this
                    // layout shares with other booking kinds.
                    guestRoom.setVisibility(View.GONE);
                    validity.setVisibility(View.GONE);
                    textShow.setVisibility(View.GONE);

                    try{
                        titleTravel.setText(getResources().getString(R.string.Cars_Pick_Up));
                    }catch (Resources.NotFoundException e){
                        titleTravel.setText("");
                        e.printStackTrace();
                    }
                    titileTravel2.setText(getResources().getString(R.string.date_start));
                    titileTravel3.setText(getResources().getString(R.string.Cars_Time));

                    // The return-leg title is given the same pick-up label as the outbound title.
                    titleTravelback.setText(getResources().getString(R.string.Cars_Pick_Up));
                    titileTravel2.setText(getResources().getString(R.string.date_start));

                    // roomtypeTxt gets the car name here, but further down it is set again to the
                    // pick-up location name, and that later text is what stays on screen.
                    nameCar =  Car_History_Data_detail.getCarDetail().getName();
                    roomtypeTxt.setText(nameCar) ;

                    dayPickupCar = Car_History_Data_detail.getCarDetail().getPickupDatetime();
                    dayPickoffCar = Car_History_Data_detail.getCarDetail().getDropoffDatetime();

                    // Defaults if parsing fails: dates fall back to "-" and times stay empty. The
                    // catch blocks below reset only the date, so a time that was never reached
                    // remains "".
                    String  seperatePickupDate = "-";
                    String  seperateDropoffDate= "-";
                    String  seperateDropoffTime = "";
                    String  seperatePickupTime = "";
                    // Splits the pick-up value on a space, reformats the date part, and cuts the
                    // time from HH:mm:ss to HH:mm, e.g. "14:30:00" becomes "14:30". A value
                    // without a space makes index 1 throw, and a null value throws on split.
                    // Either case lands in the catch, which sets the date to "-".
                    try{
                        String datePickupArray[]  = dayPickupCar.split(" ");
                        seperatePickupDate = datePickupArray[0];
                        String pickupTime = datePickupArray[1];
                        seperatePickupDate = parseDateToddMMyyyy(seperatePickupDate);

                        SimpleDateFormat fm2 = new SimpleDateFormat("HH:mm:ss", new Locale("th", "TH"));
                        SimpleDateFormat fm = new SimpleDateFormat("HH:mm",new Locale("th", "TH"));
                        seperatePickupTime = fm.format(fm2.parse(pickupTime));
                        Hotel_Debug.out("datePickup :: "+ seperatePickupTime);
                        // parseDateToddMMyyyy reports a bad date by returning null rather than
                        // throwing, so that case is mapped to "-" here.
                        if(seperatePickupDate == null){
                            seperatePickupDate = "-";
                        }
                    }catch (Exception e){
                        seperatePickupDate = "-";
                    }
                    // Same steps for the drop-off value. A failure at any step, including the time
                    // parse after a good date, leaves the drop-off date at "-" and the time empty.
                    try {
                        String dateDropoffArray[] = dayPickoffCar.split(" ");
                        seperateDropoffDate = dateDropoffArray[0];
                        String dropoffTime = dateDropoffArray[1];
                        Hotel_Debug.out("seperateDropoffTime :: "+ dropoffTime);
                        seperateDropoffDate =  parseDateToddMMyyyy(seperateDropoffDate);
                        SimpleDateFormat fm2 = new SimpleDateFormat("HH:mm:ss", new Locale("th", "TH"));
                        SimpleDateFormat fm = new SimpleDateFormat("HH:mm",new Locale("th", "TH"));
                        seperateDropoffTime = fm.format(fm2.parse(dropoffTime));

                        if(seperateDropoffDate == null){
                            seperateDropoffDate = "-";
                        }
                    }catch (Exception e){
                        seperateDropoffDate = "-";
                    }

                    String  pickupLocation= Car_History_Data_detail.getCarDetail().getPickupLocationName();
                    String  moveTo= Car_History_Data_detail.getCarDetail().getDropoffLocationName();

                    // The views named for check-in and pick-off show the pick-up and drop-off
                    // location names; the one named for check-out shows the pick-up date.
                    roomtypeTxt.setText(pickupLocation);
                    showDateCheckinTxt.setText(pickupLocation);
                    showPlacePickoff.setText(moveTo);

                    showDateCheckoutTxt.setText(seperatePickupDate);
                    showDayPickoff.setText(seperateDropoffDate);

                    showtimePickup.setText(seperatePickupTime);
                    showTimePickoff.setText(seperateDropoffTime);

                    // Shows the currency code and the raw charge, without thousands separators or
                    // fixed decimals.
                    unit = Car_History_Data_detail.getCurrency();
                    priceUnit.setText(unit);
                    cost= Car_History_Data_detail.getBookingCharge();
                    priceTxt.setText(""+String.valueOf(cost));


                    policyFrame.setVisibility(View.GONE);
                }catch (Exception e){
                    finish();
                    Intent homehistory = new Intent(getApplicationContext(), MainActivityManuHome.class);
                    homehistory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homehistory);
                }
            }
        });
    }

    /**
     * Inflates a history_guest_person block, fills it with the contact's name and labels, and
     * appends it to guestDetail. It posts itself to the main thread like setValue. Each call
     * appends one more block, so calling it twice shows two blocks.
     */
    private void initGuest(final BookingStatusCar Car_History_Data_detail ) {
        this.runOnUiThread(new Runnable() {
            public void run() {


                try {
                    View resultsDetailCars = inflaterSetdata.inflate(
                            R.layout.history_guest_person, null);
                    TextView nameContact = (TextView) resultsDetailCars
                            .findViewById(R.id.nameContact);
                    TextView dateContact = (TextView) resultsDetailCars
                            .findViewById(R.id.dateContact);
                    TextView nameGuest = (TextView) resultsDetailCars
                            .findViewById(R.id.nameGuest);
                    TextView Name = (TextView) resultsDetailCars
                            .findViewById(R.id.Name);
                    // Uses the English text as a fallback if the string resource cannot be read.
                    try{
                        Name.setText(getString(R.string.travel_detail));
                    }catch (Exception e){
                        Name.setText("Traveler details");
                        e.printStackTrace();
                    }

                    String contactTitle = Car_History_Data_detail.getContact().getTitle();
                    String contactFirstName = Car_History_Data_detail.getContact().getFirstname();
                    String contactLastName = Car_History_Data_detail.getContact().getLastname();

                    nameGuest.setText(getString(R.string.booking_name));
                    // The block's second line shows the name that getCountryName finds for the
                    // fixed key "106", or empty text if the lookup fails.
                    dateContact.setText(getCountryName("106"));
                    nameContact.setText(contactTitle + " " + contactFirstName + " " + contactLastName);

                    // If anything above throws, the empty catch below swallows it and the block is
                    // simply not added; the rest of the screen is unaffected.
                    guestDetail.addView(resultsDetailCars);
                        }catch (Exception e){

                }
            }
        });
    }

    /**
     * Requests the booking's status with a GET and hands the result to setValue and initGuest. A
     * new client is built per call, with 10-second connect and write timeouts and a 60-second read
     * timeout. Accept-Language is fixed at TH for this request.
     */
    public void bookingStatusCar(String AccessToken, String bookingInternalNo) throws IOException {
        Hotel_Debug.out("hotelAllocateBkn:: "+bookingInternalNo);
        String BASE_URL = "https://api.booking-service.example/api/car/BookingStatus?bookingInternalNo="+bookingInternalNo+"&page=1&limit=0";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(BASE_URL)
                .get()
                .addHeader("Authorization", "Bearer  " + AccessToken)
                .addHeader("Accept-Language",  "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        // enqueue returns at once, and the callbacks run on an OkHttp background thread. That is
        // why the view work is posted to the main thread inside setValue and initGuest.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Error
                mProgressHUD.dismiss();
                // A network failure closes the screen without showing any message.
                finish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into memory as one string; the body can be read only once,
                // so every later step uses this copy.
                String myResponse = response.body().string();
                Hotel_Debug.out("CarResponse :: " + myResponse);
                Gson gson = new Gson();
                // Gson returns null for an empty body, and a body that is not JSON is read as null
                // too; that null is handled by the message check below.
                try {
                    Car_History_Data_detail = gson.fromJson(myResponse,BookingStatusCar.class);
                } catch (JsonParseException e) {
                    Car_History_Data_detail = null;
                }
                String statusCar ="";
                try{
                    // If parsing produced null, this call throws and statusCar keeps "". That
                    // counts as non-null below and sends the user home, the same path taken when
                    // the reply carries any message.
                    statusCar = Car_History_Data_detail.getMessage();
                    Hotel_Debug.out("statusCar :: " + statusCar);
                }catch (Exception e){
                }
                // A message field in the reply is treated as an error: the overlay is dismissed
                // and the home activity opens with a cleared task. Booking data is shown only when
                // the message is absent or null.
                if(statusCar != null){
                    mProgressHUD.dismiss();
                    finish();
                    Intent homehistory = new Intent(getApplicationContext(), MainActivityManuHome.class);
                    homehistory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homehistory);
                }else {
                    if(Car_History_Data_detail != null){
                        // Both methods post their work to the main thread, so the screen fills and
                        // the traveller block is added there in that order. The overlay is
                        // dismissed from this thread right after the posts.
                        setValue(Car_History_Data_detail);
                        initGuest(Car_History_Data_detail);
                        mProgressHUD.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether the booking can be cancelled, using a GET with the same client
     * settings and headers as the status request. Only the boolean "status" field of the reply is
     * read. It shows the confirm dialog, or a warning when the status is not true.
     */
    public  void bookingCancelCar(String AccessToken, String bookingInternalNo) throws IOException {
        Hotel_Debug.out("hotelAllocateBkn:: "+bookingInternalNo);
        String BASE_URL = "https://api.booking-service.example/api/car/cancelFee?bookingInternalNo="+bookingInternalNo;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(BASE_URL)
                .get()
                .addHeader("Authorization", "Bearer  " + AccessToken)
                .addHeader("Accept-Language",  "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Error
                mProgressHUD.dismiss();
                finish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                JSONObject body = null;

                Hotel_Debug.out("myResponseCarCancel :: " + myResponse);
                try {
                    body = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // A non-JSON reply counts as false. A reply without a boolean "status" throws
                    // JSONException here, and no dialog is shown.
                    boolean booleanStatus = body != null && body.getBoolean("status");

                    // On true, the overlay is closed on the main thread and the confirm dialog
                    // opens; nothing is sent to cancel until the user presses its positive button.
                    if (booleanStatus ==true){

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The null and isShowing checks let this run after the overlay is
                                // already gone. Setting the field to null makes later checks skip
                                // it.
                                if( mProgressHUD != null && mProgressHUD.isShowing() ) {
                                    mProgressHUD.dismiss();
                                    mProgressHUD = null;
                                }

                                // The title is null, cancel_car_title is used as the message,
                                // Cancel is the negative button and OK is the positive one; see
                                // popupTwoButton.
                                popupTwoButton(null, getString(R.string.cancel_car_title), getString(R.string.Cancel), getString(R.string.OK)  );
                            }
                        });
                    }else {

                        // In this branch the overlay is dismissed directly on the callback thread,
                        // and only the warning dialog is posted to the main thread.
                        if( mProgressHUD != null && mProgressHUD.isShowing() ) {
                            mProgressHUD.dismiss();
                            mProgressHUD = null;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The warning cannot be dismissed by back or an outside tap; it
                                // closes only through its confirm button.
                                final SweetAlertDialog alertDialog = new SweetAlertDialog(Car_DetailsBookingNumberHistoryNew.this, SweetAlertDialog.WARNING_TYPE);
                                alertDialog.setCancelable(false);
                                alertDialog.setTitleText(getResources().getString(R.string.unable_cancel));
                                alertDialog.setConfirmText(getString(R.string.Done));
                                alertDialog.show();
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Posts the actual cancellation for bookingNo as a form field and reports the outcome in a
     * SweetAlert dialog. Accept-Language is taken from the app's language setting and normalized
     * to an upper-case code. The caller must have shown the overlay with hudLoad, since every
     * outcome path tries to dismiss it.
     */
    public void CarCancelPost(String AccessToken, String bookingNo)   {

        String langTravel = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // A null, empty or single-space language becomes "en", which the chain below turns into
        // "EN".
        if (langTravel == null || langTravel.equals("") || langTravel.equals(" ")) langTravel = "en";

        // Lower- and upper-case codes map to upper case, and "zh" or "ZH" maps to "CN". Any other
        // value, such as "fr", is sent unchanged.
        if (langTravel.equals("th") || langTravel.equals("TH")) {
            langTravel = "TH";
        }else if (langTravel.equals("en") || langTravel.equals("EN")) {
            langTravel = "EN";
        }else if (langTravel.equals("ja") || langTravel.equals("JA")) {
            langTravel = "JA";
        }else if (langTravel.equals("ru") || langTravel.equals("RU")) {
            langTravel = "RU";
        }else if (langTravel.equals("zh") || langTravel.equals("ZH")) {
            langTravel = "CN";
        }

        FormBody.Builder formBuilder = new FormBody.Builder();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // The booking number is the only form field sent.
        formBuilder.add("bookingInternalNo",bookingNo);

        FormBody formBody = formBuilder.build();

        Hotel_Debug.out("formBody :: " + formBody);

        Request request = new Request.Builder()
                .url("https://api.booking-service.example/api/car/cancel")
                .post(formBody)
                .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("Authorization", "Bearer  " + AccessToken)
                .addHeader("Accept-Language",langTravel)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                .build();

        // Network failure gives the same unable-to-cancel warning as a false status, after the
        // overlay is closed on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Error
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if( mProgressHUD != null && mProgressHUD.isShowing() ) {
                            mProgressHUD.dismiss();
                            mProgressHUD = null;
                        }
                        final SweetAlertDialog alertDialog = new SweetAlertDialog(Car_DetailsBookingNumberHistoryNew.this, SweetAlertDialog.WARNING_TYPE);
                        alertDialog.setCancelable(false);
                        alertDialog.setTitleText(getResources().getString(R.string.unable_cancel));
                        alertDialog.setConfirmText(getString(R.string.Done));
                        alertDialog.show();
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String myResponse = response.body().string();
                JSONObject body = null;
                Hotel_Debug.out("myResponseCarCancelPost :: " + myResponse);
                try {
                    body = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // A non-JSON reply or a missing "status" counts as false. A non-boolean
                    // "status" throws here, and no dialog appears.
                    boolean booleanStatus = body != null && body.has("status") && body.getBoolean("status");

                    // On success, the confirm button of the dialog also hides the cancel row, so
                    // the same booking cannot be sent for cancellation again from this screen.
                    if (booleanStatus ==true){

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( mProgressHUD != null && mProgressHUD.isShowing() ) {
                                    mProgressHUD.dismiss();
                                    mProgressHUD = null;
                                }

                                final SweetAlertDialog alertDialog = new SweetAlertDialog(Car_DetailsBookingNumberHistoryNew.this, SweetAlertDialog.SUCCESS_TYPE);
                                alertDialog.setCancelable(false);
                                alertDialog.setTitleText(getResources().getString(R.string.succes_cancel));
                                alertDialog.setConfirmText(getString(R.string.Done));
                                alertDialog.show();
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Runs inside the dialog's click handler, which is on the
                                        // main thread, so the view can be changed directly.
                                        bookeingLinearLayout.setVisibility(View.GONE);
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }else {

                        // A false or missing status closes the overlay and shows the
                        // unable-to-cancel warning. A non-boolean status throws instead and goes
                        // to the catch below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( mProgressHUD != null && mProgressHUD.isShowing() ) {
                                    mProgressHUD.dismiss();
                                    mProgressHUD = null;
                                }
                                final SweetAlertDialog alertDialog = new SweetAlertDialog(Car_DetailsBookingNumberHistoryNew.this, SweetAlertDialog.WARNING_TYPE);
                                alertDialog.setCancelable(false);
                                alertDialog.setTitleText(getResources().getString(R.string.unable_cancel));
                                alertDialog.setConfirmText(getString(R.string.Done));
                                alertDialog.show();
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }


            }

        });
    }

    /**
     * Looks up a name in the hotel globals' country list by key and returns its "name" entry. An
     * empty key or a failed lookup returns "". The argument must be a String (any other type
     * throws ClassCastException) and must not be null, since equals is called on it.
     */
    private String getCountryName(Object obj_value) {

        String str_value = (String) obj_value;

        if (str_value.equals("")) {
            return "";
        }

        Hotel_Debug.out("COULNTRY LIST" + globalvariableHotel.CountryOfPassportList);
        // Hotel_Util.getCountofPassport receives the whole list and the key; a null result means
        // no entry matched.
        HashMap<String, Object> _thisCountry = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList, str_value);

        if (_thisCountry == null) {
            return "";
        }
        return (String) _thisCountry.get("name");
    }

    /**
     * Turns a yyyy-MM-dd string into weekday abbreviation, two-digit day, month abbreviation and
     * four-digit year, with names in Thai when the app language is exactly "th" and US English
     * otherwise. It returns null when the input does not parse. The language value must be
     * non-null, because equals is called on it.
     */
    public String parseDateToddMMyyyy(String time) {

        String key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        Hotel_Debug.out("Key_lang :: "+ key_lang);
        SimpleDateFormat outputFormat;
        SimpleDateFormat inputFormat;
        // The comparison is case-sensitive, so "TH" takes the US branch.
        if(key_lang.equals("th")){
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", new Locale("th", "TH"));
        }else {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.US);
        }


        String outputText = null;
        try {
            // A null input throws NullPointerException rather than ParseException, so that case is
            // not caught here and reaches the caller; in setValue, that caller's catch handles it.
            outputText = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputText;
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The id of the platform's action bar container is looked up by name at run time in the
        // "android" package and then searched for in the window's decor view.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /* Formats an amount with thousands separators and two decimals */
    public  String formatterbuble(double value){
        // Using Locale.US fixes comma grouping and a dot decimal point whatever the device locale
        // is. For example, 1234567.5 gives "1,234,567.50", and 0 gives "0.00".
        DecimalFormat dFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        String pattern = "###,###,##0.00";
        dFormat.applyPattern(pattern);
        String fString = dFormat.format(value);

        Hotel_Debug.out("fString2:"+fString);
        return fString;
    }


    public void hudLoad() {
        // Each call builds a new overlay and replaces the reference in mProgressHUD; the activity
        // itself is passed as the cancel listener.
        mProgressHUD = ProgressHUD.show(this, getString(
                R.string.Please_Wait), true, false, this);
    }

    /**
     * Cancelling the overlay has no effect on a request already in flight.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * When the screen was opened from payment, back sets the return flags, clears comeFromPayment
     * so the next opening reads the history lists, and starts the home activity without finishing
     * this one. From history, back just closes the screen.
     */
    @Override
    public void onBackPressed() {
        if(Flights_FileConfix.comeFromPayment){
            Flights_FileConfix.backFromCar = true;
            Flights_FileConfix.comeFromPayment = false;
            Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
            Intent ticketResult = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
            startActivity(ticketResult);
        }else{
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up button follows the same two paths as the back key; handled clicks
            // return true, and other items go to the superclass.
            case android.R.id.home:

                if(Flights_FileConfix.comeFromPayment){
                    Flights_FileConfix.backFromCar = true;
                    Flights_FileConfix.comeFromPayment = false;
                    Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
                    Intent ticketResult = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
                    startActivity(ticketResult);
                }else{
                    finish();
                }
                break;
            default:
                return  super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Only logs; requests already enqueued are not cancelled, and their callbacks may still
        // run after this point.
        super.onDestroy();
        Hotel_Debug.out("ticketDetailDestroy");

    }

    /**
     * Shows a non-cancelable two-button dialog. The negative button has an empty handler, so
     * pressing it only closes the dialog. The positive button shows the overlay and posts the
     * cancellation for the current bookingNumber.
     */
    private void popupTwoButton(String title, String message, String btnNegative, String btnPositive){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton(btnNegative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        dialogBuilder.setPositiveButton(btnPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The overlay must be up before CarCancelPost, because every outcome of that
                // request tries to dismiss it.
                hudLoad();
                CarCancelPost(Flights_FileConfix.getTokenAuthorization, bookingNumber);
            }
        });
        dialogBuilder.show();
    }

}
