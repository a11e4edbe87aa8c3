/*
 * Shows the details of one insurance booking. The booking number comes from the payment flow's
 * global, or from the logged-in or guest history list at a shared index. The activity then shows a
 * progress dialog and asks the booking-status REST service for that number, and Gson parses the
 * reply into a BookingStatusInsurance. The header views and one row per insured traveller are
 * filled on the UI thread. A reply carrying a message, or one that cannot be parsed, sends the
 * user to the home screen, and a network failure just closes this screen. Back and up navigation
 * both depend on the static comeFromPayment flag shared with other screens.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class Insurance_DetailsBookingHistory extends Activity implements DialogInterface.OnCancelListener {

    private ProgressHUD mProgressHUD;
    private LayoutInflater factory;
    private BookingStatusInsurance Insurance_History_Data_detail;
    private Hotel_Global globalvariableHotel;
    /**
     * Position in the history list, read once in onCreate from
     * Flights_FileConfix.insurance_history_data_index; it picks which stored booking number is
     * requested.
     */
    int index;
    String bookNum = "";
    String fullName = "";
    String titleName = "";
    String firstName = "";
    String lastName = "";
    String dateBooking = "";
    String email = "";
    String location = "";
    String matchDisplay = "";
    String matchDate = "";
    String unit = "";
    String Destination ="";
    String typeTravel ="";
    String startDate ="";
    String endDate ="";
    /**
     * Number of insured travellers, taken as the size of the risk-item list in setValue and shown
     * with the "people" unit.
     */
    int amountBookInsurance = 0;
    /**
     * Booking charge from the response, printed as-is with string concatenation, so a null charge
     * shows the text "null".
     */
    Double cost;

    //ui
    TextView booking_no,nameContact,detailCard,roomtypeTxt,guestRoom,validity,dateContact,emailContact,textShow,adlutLabel,childText,childLabel,amontnightLabel;
    TextView priceTxt,priceUnit;
    TextView dayunit,titleTravel,titileTravel2,showDateCheckinTxt,showDateCheckoutTxt;
    LinearLayout amountDay;
    TextView toFrame;
    LinearLayout detailContactFrame;
    private LinearLayout AddContact;
    private LayoutInflater inflaterSetdata = null;
    LinearLayout guestDetail,policyFrame;

    private String bookingNumber = "";


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is run through LocaleHelper.onAttach with "en" before the framework
        // gets it, so the activity is built on the returned context.
        newBase = LocaleHelper.onAttach(newBase, "en");
        super.attachBaseContext(newBase);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tours_detailsbookinghistorynew);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(
                ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setTitle(
                Html.fromHtml("<font style='normal' color='#ffffff'>"
                        + getString(R.string.reser_detail) + " </font>"));
        getActionBar()
                .setBackgroundDrawable(
                        new ColorDrawable(Color.parseColor("#00BAE2")));
        inflaterSetdata = getLayoutInflater();


        globalvariableHotel = Hotel_Global.getInstance();

        // The progress dialog is opened before the request is queued, because both response paths
        // call dismiss on mProgressHUD.
        hudLoad();

        index  = Flights_FileConfix.insurance_history_data_index;

        // A booking just paid for takes its number from Global_HistoryConfix; otherwise the login
        // state chooses between the member list and the guest list.
        if(Flights_FileConfix.comeFromPayment){
            bookingNumber = Global_HistoryConfix.BookingNum;
        }else{
            if (globalvariableHotel.StatusLogin) {
                // If the list lookup throws, bookingNumber keeps its empty default and the request
                // below still runs with it.
                try {
                    bookingNumber = Flights_FileConfix.bookingNumHistoryListInsurance.get(index).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    bookingNumber = Flights_FileConfix.bookingNumNotLoginHistoryListInsurance.get(index).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        Hotel_Debug.out("bookingNumberHotel :: "+bookingNumber);


        try {
            // The call only enqueues the request. Its results are posted through runOnUiThread and
            // run after onCreate returns, so the findViewById assignments below are done before
            // setValue touches these views.
            bookingStatusInsurance(Flights_FileConfix.getTokenAuthorization,bookingNumber);
        } catch (IOException e) {
            e.printStackTrace();
        }



        booking_no = (TextView) findViewById(R.id.booking_no);
        nameContact = (TextView) findViewById(R.id.nameContact);
        dateContact = (TextView) findViewById(R.id.dateContact);
        emailContact = (TextView) findViewById(R.id.emailContact);
        detailCard = (TextView) findViewById(R.id.detailCard);
        roomtypeTxt = (TextView) findViewById(R.id.roomtypeTxt);
        guestRoom = (TextView) findViewById(R.id.guestRoom);
        validity = (TextView) findViewById(R.id.validity);
        detailContactFrame = (LinearLayout) findViewById(R.id.detailContactFrame);

        amountDay = (LinearLayout) findViewById(R.id.amountDay);
        textShow = (TextView) findViewById(R.id.textShow);
        adlutLabel = (TextView) findViewById(R.id.adlutLabel);
        childText = (TextView) findViewById(R.id.childText);
        childLabel = (TextView) findViewById(R.id.childLabel);
        amontnightLabel = (TextView) findViewById(R.id.amontnightLabel);
        dayunit = (TextView) findViewById(R.id.dayunit);
        titleTravel = (TextView) findViewById(R.id.titleTravel);
        titileTravel2 = (TextView) findViewById(R.id.titileTravel2);
        showDateCheckinTxt = (TextView) findViewById(R.id.showDateCheckinTxt);

        toFrame = (TextView) findViewById(R.id.toFrame);
        showDateCheckoutTxt = (TextView) findViewById(R.id.showDateCheckoutTxt);


        priceUnit = (TextView) findViewById(R.id.priceUnit);
        priceTxt = (TextView) findViewById(R.id.priceTxt);


        guestDetail = (LinearLayout) findViewById(R.id.guestDetail);
        policyFrame = (LinearLayout) findViewById(R.id.policyFrame);

        // Re-applies the app's typeface to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * Appends one history_guest_person row to guestDetail for each insurance risk item, showing
     * title, first name and last name. Rows are added without clearing earlier ones, so each
     * successful response adds a full set. Work is posted to the UI thread because the caller is
     * the OkHttp callback thread.
     */
    public void initGuest(BookingStatusInsurance Insurance_History_Data_detail){


        runOnUiThread(new Runnable() {
            @Override
            public void run() {



                // The loop bound is read from the response on every pass; with an empty risk-item
                // list no row is added.
                for (int x = 0; x < Insurance_History_Data_detail.getInsurance().getInsuranceRiskItems().size(); x++) {
                    View row = inflaterSetdata.inflate(R.layout.history_guest_person, null);
                    TextView nameContact = (TextView) row.findViewById(R.id.nameContact);
                    TextView dateContact = (TextView) row.findViewById(R.id.dateContact);
                    TextView name = (TextView) row.findViewById(R.id.Name);
                    TextView nameGuest = (TextView) row.findViewById(R.id.nameGuest);

                    name.setText(getString(R.string.travel_detail));
                    nameGuest.setText(getString(R.string.booking_name));
                    nameContact.setText(Insurance_History_Data_detail.getInsurance().getInsuranceRiskItems().get(x).getTitle() + " " + Insurance_History_Data_detail.getInsurance().getInsuranceRiskItems().get(x).getFirstname() + " " + Insurance_History_Data_detail.getInsurance().getInsuranceRiskItems().get(x).getLastname());
                    // A risk item names no country of its traveller, so the row shows none.
                    String countryName = getCountryName("");
                    Hotel_Debug.out("countryName :: " + countryName);
                    Hotel_Debug.out("getCountryName :: " + getCountryName(""));
                    dateContact.setText(countryName);

                    guestDetail.addView(row);



                }

            }
        });


    }

    /**
     * Copies contact, trip, date and price fields from the response into the fields and header
     * views, reusing the hotel layout's labels for insurance wording. It runs on the UI thread
     * because it is called from the network callback.
     */
    private void setValue(BookingStatusInsurance Insurance_History_Data_detail) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bookNum = Insurance_History_Data_detail.getPinCode();
                titleName = Insurance_History_Data_detail.getContact().getTitle();
                firstName = Insurance_History_Data_detail.getContact().getFirstname();
                lastName = Insurance_History_Data_detail.getContact().getLastname();
                fullName = titleName + " " + firstName + " " + lastName;
                dateBooking = Insurance_History_Data_detail.getBookingDate();
                if (dateBooking != null) {
                    // Only the text before the first space is kept, so a "date time" value loses
                    // its time part; a value without a space passes through whole.
                    String[] splited = dateBooking.split(" ");

                    dateBooking = splited[0]; // date part only
                    dateBooking = parseDateToddMMyyyy(dateBooking);
                }else {
                    dateBooking = "";
                }

                email = Insurance_History_Data_detail.getContact().getEmail();

                booking_no.setText(bookNum);
                nameContact.setText(fullName);
                dateContact.setText(dateBooking);
                emailContact.setText(email);

                detailCard.setText(getString(R.string.des_country));
                Destination =  Insurance_History_Data_detail.getInsurance().getCountryName();
                typeTravel = Insurance_History_Data_detail.getInsurance().getCoverageType();
                // Only coverage type "return" is shown as single trip; every other value,
                // including an empty one, is shown as annual.
                if(typeTravel.equals("return")){
                    typeTravel = getString(R.string.single_trip);
                }else{
                    typeTravel = getString(R.string.annual);
                }

                roomtypeTxt.setText(Destination);
                guestRoom.setText(getString(R.string.travel_type));
                textShow.setText(typeTravel);
                // The adult and child fields of the shared layout are hidden because an insurance
                // booking gives only a traveller count.
                adlutLabel.setVisibility(View.GONE);
                childText.setVisibility(View.GONE);
                childLabel.setVisibility(View.GONE);
                titleTravel.setText(getString(R.string.travel_date));
                titileTravel2.setText(getString(R.string.return_date));
                validity.setText(getString(R.string.num_traveller));

                amountBookInsurance = Insurance_History_Data_detail.getInsurance().getInsuranceRiskItems().size();


                amontnightLabel.setText(amountBookInsurance+"");
                dayunit.setText(getString(R.string.people));




                startDate = Insurance_History_Data_detail.getInsurance().getStartDate();
                endDate = Insurance_History_Data_detail.getInsurance().getEndDate();

                if (startDate != null) {
                    String[] splited = startDate.split(" ");
                    startDate = splited[0]; // date part only
                    startDate = parseDateToddMMyyyy(startDate);
                } else {
                    startDate = "";
                }
                if (endDate != null) {
                    String[] splited1 = endDate.split(" ");
                    endDate = splited1[0]; // date part only
                    endDate = parseDateToddMMyyyy(endDate);
                } else {
                    endDate = "";
                }

                showDateCheckinTxt.setText(startDate);
                showDateCheckoutTxt.setText(endDate);


                unit = Insurance_History_Data_detail.getCurrency();
                cost = Insurance_History_Data_detail.getBookingCharge();

                Hotel_Debug.out("unitunit :: " + unit);

                // A failure while setting the text leaves the currency label empty instead of
                // ending the callback.
                try {
                    priceUnit.setText(unit);
                }catch (Exception e){
                    priceUnit.setText("");
                    e.printStackTrace();
                }
                try {
                    priceTxt.setText(cost+"");
                }catch (Exception e){
                    priceTxt.setText("");
                    e.printStackTrace();
                }

                // The policy section of the shared layout has no insurance data and is hidden.
                policyFrame.setVisibility(View.GONE);



            }
        });


    }



    /**
     * Builds a GET for the booking-status endpoint with the booking number, page 1 and limit 0,
     * and sends it asynchronously with a bearer token. Connect and write time out after 10 seconds
     * and read after 60. Both callbacks run on an OkHttp background thread, not the UI thread.
     */
    public void bookingStatusInsurance(String token,String bookingNo) throws IOException {


        String url = "https://api.booking-service.example/api/insurance/bookingStatus?bookingInternalNo=" + bookingNo + "&page=1&limit=0";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Call myResponseCall = client.newCall(request);
        myResponseCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is closed and the screen ends without showing
                // any message.
                mProgressHUD.dismiss();
                finish();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // The whole body is read into memory at once, because Gson parses it from a String
                // below.
                String hotelAllocatemyResponseResponse = response.body().string();

                Hotel_Debug.out("hotelAllocatemyResponseResponse :: "+hotelAllocatemyResponseResponse);

                Gson gsonhotelAllocatemyResponse = new Gson();
                try {
                    Insurance_History_Data_detail = gsonhotelAllocatemyResponse.fromJson(hotelAllocatemyResponseResponse, BookingStatusInsurance.class);
                } catch (JsonParseException e) {
                    // A body that Gson cannot parse leaves the detail null. The getMessage call
                    // below then throws and is caught, statusHotel stays "", and because "" is not
                    // null the home-screen branch is taken.
                    Insurance_History_Data_detail = null;
                }
                String statusHotel = "";

                try {

                    statusHotel = Insurance_History_Data_detail.getMessage();
                    Hotel_Debug.out("statusHotel :: "+statusHotel);

                }catch (Exception e){


                }


                // a message in the response means the lookup failed
                if(statusHotel != null){

                    mProgressHUD.dismiss();

                    // The screen is finished and MainActivityManuHome is started with NEW_TASK and
                    // CLEAR_TASK, which replaces the whole task stack with the home screen.
                    finish();
                    Intent intent = new Intent(getApplicationContext(), MainActivityManuHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    return;
                }


                // Reached only when the parsed response has a null message. setValue and initGuest
                // only post Runnables, so the dialog below is dismissed before the views are
                // filled.
                if (Insurance_History_Data_detail != null){

                        setValue(Insurance_History_Data_detail);

                        initGuest(Insurance_History_Data_detail);

                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                        // The reference is cleared after dismissal so the isShowing guard cannot
                        // act on a dismissed dialog again.
                        mProgressHUD = null;
                    }



                }

            }
        });
    }

    /**
     * Opens the "please wait" dialog with this activity as its cancel listener; onCancel does
     * nothing with that event.
     */
    public void hudLoad(){
        mProgressHUD = ProgressHUD.show(Insurance_DetailsBookingHistory.this, this
                .getString(R.string.Please_Wait), true, false, this);
    }



    /**
     * Turns a country code into a display name through toString on the argument. An empty code
     * gives "" without a lookup; otherwise the name comes from the "name" entry of the map
     * Hotel_Util.getCountofPassport returns for the global passport-country list, or "" when it
     * returns null.
     */
    private String getCountryName(Object clue) {
        String clueCode = clue.toString();
        String COUNTRY_NAME_DEFAULT = "";
        if (clueCode.equals("")){
            COUNTRY_NAME_DEFAULT = "";
        }else{
            Hotel_Debug.out("COULNTRY LIST"+globalvariableHotel.CountryOfPassportList);

            HashMap<String,Object> cty = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList, clueCode);

            COUNTRY_NAME_DEFAULT = cty == null ? "" : (String)cty.get("name");
        }

        return COUNTRY_NAME_DEFAULT;
    }


    @Override
    public void onCancel(DialogInterface arg0) {

    }

    /**
     * Finds the platform action-bar container by its resource name in the "android" package.
     * getIdentifier returns 0 when no ID has that name.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container",
                "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Inflates a title/detail row through the factory field, which must hold an inflater before
     * this is called.
     */
    private View createView(String title, String detail) {
        View row = factory.inflate(R.layout.history_row_text_input_data, null);
        TextView ques = (TextView)row.findViewById(R.id.title);
        ques.setText(title);

        TextView ans = (TextView)row.findViewById(R.id.detail);
        ans.setText(detail);
        return row;
    }

    /**
     * Formats an amount with US grouping and no decimals; for example, 1234567.8 becomes
     * "1,234,568".
     */
    public String formatterbuble(double amount) {
        DecimalFormat fmt = (DecimalFormat) NumberFormat
                .getNumberInstance(Locale.US);
        fmt.applyPattern("###,###,##0");
        String fString2 = fmt.format(amount);
        Hotel_Debug.out("fString2:" + fString2);
        return fString2;
    }

    private String UnitCurrency() {
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    /**
     * Converts a value by the ratio of the current currency's rate to the rate for currency ID
     * 136. For example, with rates 2 and 4, 100 becomes 100 × 2 / 4 = 50.
     */
    private Double RateCurency(Double valueTxt) {
        Double Dallor = Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(),
                globalvariableHotel, 136);

        Double current = showPricegetRateCurency();
        Double rateCurrent = current / Dallor;
        return valueTxt * rateCurrent;
    }

    /**
     * The "ID" entry of myCurrency is stored as a String and parsed to int; a non-numeric value
     * throws NumberFormatException.
     */
    private Double showPricegetRateCurency() {
        int setcurency = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(),
                globalvariableHotel, setcurency);

    }

    @Override
    public void onBackPressed() {

        // After a payment, back sets backFromInsurance and switchToListBoking and starts the home
        // screen without finishing this one. It clears comeFromPayment so a later visit reads its
        // number from the history lists.
        if(Flights_FileConfix.comeFromPayment){


            Flights_FileConfix.backFromInsurance = true;
            Flights_FileConfix.comeFromPayment = false;

            Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
            startActivity(new Intent(CMApplication.getContext(), MainActivityManuHome.class));


        }else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button follows the same two paths as onBackPressed and always consumes
                // the event.
                if(Flights_FileConfix.comeFromPayment){
                    Flights_FileConfix.backFromInsurance = true;
                    Flights_FileConfix.comeFromPayment = false;


                    Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
                    startActivity(new Intent(CMApplication.getContext(), MainActivityManuHome.class));
                }else {
                    finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reparses a "yyyy-MM-dd" string as weekday, day, short month name and year, using Thai locale
     * when Hotel_FileConfix_GetHotelsAvailable.Lang is "th" and US locale otherwise. Text that
     * does not match the input pattern makes it return null.
     */
    public String parseDateToddMMyyyy(String time) {
        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;
        String outputPattern = "EE dd MMM yyyy";

        String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        Hotel_Debug.out("Key_lang :: "+Key_lang);


        if(Key_lang.equals("th")){
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat(outputPattern, new Locale("th", "TH"));
        }else{
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        }

        String str = null;

        try {
            Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return str;
    }


}
