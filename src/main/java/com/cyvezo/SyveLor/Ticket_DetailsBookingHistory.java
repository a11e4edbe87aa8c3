/*
 * Shows the details of one attraction-ticket booking. onCreate picks the booking number from
 * Ticket_Global when Flights_FileConfix.comeFromPayment is set. Otherwise it takes the entry at
 * Flights_FileConfix.ticket_history_data_index from the logged-in or the guest history list, then
 * requests the booking status over HTTP while a progress HUD is showing. The OkHttp callback
 * parses the JSON with Gson. A response with a non-null message, or one that cannot be parsed,
 * sends the user to MainActivityManuHome; a parsed response without a message goes to setValue and
 * initGuest, which post their view updates to the UI thread. Back and Up share one rule: coming
 * from payment reopens the home screen with shared flags set, otherwise the screen finishes.
 */
package com.cyvezo.SyveLor;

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
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that hudLoad can pass this activity to ProgressHUD.show as the
 * HUD's cancel listener.
 */
public class Ticket_DetailsBookingHistory extends Activity implements DialogInterface.OnCancelListener  {

    private Hotel_Global globalvariableHotel;
    private Ticket_Global globalvariableTicket;
    /**
     * Main-screen views, bound in onCreate after the request is enqueued; setValue fills some and
     * hides others, and amontnightLabel, dayunit and validity are blanked in onCreate and not set
     * again in this class.
     */
    TextView Name,emailContact,dateContact,nameContact,booking_no,detailCard,guestRoom,roomtypeTxt,adlutLabel,childLabel,
            childText,textShow,showDateCheckoutTxt,showDateCheckinTxt,amontnightLabel,dayunit,priceUnit,priceTxt,validity,titleTravel,titileTravel2;
    /**
     * guestDetail receives the traveler row from initGuest, while guestData, amountDay and
     * policyFrame are hidden by setValue.
     */
    LinearLayout guestDetail,guestData,amountDay,policyFrame;
    /**
     * Working copies of response values, overwritten by setValue each time a response is shown;
     * they hold the empty-string defaults until then.
     */
    String nameTicket ="",titleName="",firstName="",lastName="",bookingDate="",email="",Pincode="",
            nameTour="",redeemStart="",redeemEnd ="",unit ="";
    String numAdult="";
    String numChild="";
    /**
     * Total from getBookingCharge, shown by plain string concatenation, so a charge of 1500.0
     * reads as 1500.0 rather than a grouped two-decimal amount, and a null charge shows as null.
     */
    Double cost=0.00;
    /**
     * Taken from getLayoutInflater in onCreate and used by initGuest to inflate the traveler row.
     */
    private LayoutInflater inflaterSetdata = null;
    private JSONObject resultsDetailHistory = null;
    /**
     * Sent as bookingInternalNo; stays empty if the history-list lookup throws JSONException, and
     * the request is still made with the empty value.
     */
    private String bookingNumber = "";
    /**
     * Created by hudLoad before the request is enqueued, because both OkHttp callbacks call
     * dismiss on it.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Index into the booking-number history lists, copied from
     * Flights_FileConfix.ticket_history_data_index in onCreate.
     */
    int index;
    /**
     * Set on the OkHttp callback thread from the parsed body; null when Gson cannot read the body.
     */
    private BookingStatusAttractionTicketAvailable Ticket_History_Data_detail;
    private BookingStatusAttractionTicketAvailable Ticket_History_Data;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper.onAttach with "en" before this activity
        // reads any resources.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tours_detailsbookinghistorynew);
        this.getActionBar().setHomeButtonEnabled(true);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_STANDARD);
        this.getActionBar().setDisplayShowTitleEnabled(true);
        this.getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        this.getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.reser_detail) + " </font>"));
        this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        // The HUD has to be shown before bookingStatusAttractionTicket runs, since its callbacks
        // dismiss mProgressHUD and would throw NullPointerException on a null field.
        hudLoad();
        globalvariableHotel = Hotel_Global.getInstance();
        globalvariableTicket = Ticket_Global.getInstance();
        inflaterSetdata = getLayoutInflater();
        index = Flights_FileConfix.ticket_history_data_index;
        // After payment the number comes from Ticket_Global; otherwise index selects from the
        // logged-in or the guest list, and a JSONException from get leaves bookingNumber empty.
        if (Flights_FileConfix.comeFromPayment) {
            bookingNumber = globalvariableTicket.BookingNum;
        } else {
            if (globalvariableHotel.StatusLogin) {
                try {
                    bookingNumber = Flights_FileConfix.bookingNumHistoryList.get(index).toString();
                    Hotel_Debug.out("Flights_FileConfix.bookingNumHistoryList2 :: " + Flights_FileConfix.bookingNumNotLoginHistoryList);
                    Hotel_Debug.out("Flights_FileConfix.bookingNumHistoryListFinaluseIndex :: " + Flights_FileConfix.bookingNumHistoryList.get(index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    bookingNumber = Flights_FileConfix.bookingNumNotLoginHistoryList.get(index).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The request is asynchronous, so the views below are bound before any result is shown:
        // setValue and initGuest post to the UI thread, and those posts cannot run until onCreate
        // returns on that same thread.
        try {
            bookingStatusAttractionTicket(Flights_FileConfix.getTokenAuthorization,bookingNumber);
        } catch (IOException e) {
            e.printStackTrace();
        }
        guestDetail = (LinearLayout) findViewById(R.id.guestDetail);
        guestData = (LinearLayout)findViewById(R.id.guestData);
        amountDay = (LinearLayout)findViewById(R.id.amountDay);
        Name = (TextView)findViewById(R.id.Name);
        nameContact = (TextView)findViewById(R.id.nameContact);
        booking_no = (TextView)findViewById(R.id.booking_no);
        dateContact = (TextView)findViewById(R.id.dateContact);
        emailContact = (TextView)findViewById(R.id.emailContact);
        detailCard = (TextView)findViewById(R.id.detailCard);
        roomtypeTxt = (TextView)findViewById(R.id.roomtypeTxt);
        adlutLabel = (TextView)findViewById(R.id.adlutLabel);
        childLabel = (TextView)findViewById(R.id.childLabel);
        childText = (TextView)findViewById(R.id.childText);
        guestRoom = (TextView)findViewById(R.id.guestRoom);
        textShow = (TextView)findViewById(R.id.textShow);
        // This label text is hidden later by setValue when a response is shown.
        guestRoom.setText(getResources().getString(R.string.ticketType));
        titileTravel2 = (TextView) findViewById(R.id.titileTravel2);
        titleTravel = (TextView) findViewById(R.id.titleTravel);
        showDateCheckinTxt = (TextView)findViewById(R.id.showDateCheckinTxt);
        showDateCheckoutTxt = (TextView)findViewById(R.id.showDateCheckoutTxt);
        amontnightLabel = (TextView)findViewById(R.id.amontnightLabel);
        dayunit = (TextView)findViewById(R.id.dayunit);
        validity = (TextView)findViewById(R.id.validity);
        priceUnit = (TextView)findViewById(R.id.priceUnit);
        priceTxt = (TextView)findViewById(R.id.priceTxt);
        policyFrame = (LinearLayout)findViewById(R.id.policyFrame);
        amontnightLabel.setText("");
        dayunit.setText("");
        validity.setText("");
        // Applies the app font to the action bar container returned by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }
    /**
     * Fills the main booking views from the parsed response. Any exception, such as a missing
     * contact or an empty ticket list, closes this screen and opens the home screen with
     * FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK.
     */
    private void setValue(BookingStatusAttractionTicketAvailable Ticket_History_Data_detail) {
        // Posted to the UI thread because setValue is called from the OkHttp callback thread and
        // views may only be changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Hotel_Debug.out("resultsDetailHistory Ticket :: " + Ticket_History_Data_detail);
                try {
                    // Hides the guest and amount sections; the count labels and the policy frame
                    // are hidden further down.
                    guestData.setVisibility(View.GONE);
                    amountDay.setVisibility(View.GONE);
                    //----------------------------Guest name-------------------------------//
                    titleName = Ticket_History_Data_detail.getContact().getTitle();
                    firstName = Ticket_History_Data_detail.getContact().getFirstname();
                    lastName = Ticket_History_Data_detail.getContact().getLastname();
                    // Joins title, first and last name with single spaces; a null part appears as
                    // the text null, so a missing title makes the line start with null.
                    nameTicket = titleName + " " + firstName + " " + lastName;
                    nameContact.setText(nameTicket);
                    //----------------------------- bookingDate----------------------------------//
                    bookingDate = Ticket_History_Data_detail.getBookingDate();
                    // Only the part before the first space is parsed, so a date followed by a time
                    // keeps its yyyy-MM-dd part; a parse failure gives null, which is passed to
                    // setText unchanged.
                    if (bookingDate != null) {
                        String[] bookingDateArry = bookingDate.split(" ");
                        String bookingDayStr = bookingDateArry[0];
                        bookingDate = parseDateToddMMyyyy(bookingDayStr);
                    } else {
                        bookingDate = "";
                    }
                    dateContact.setText(bookingDate);
                    //----------------------------email-------------------------------//
                    email = Ticket_History_Data_detail.getContact().getEmail();
                    emailContact.setText(email);
                    //----------------------------Booking no-------------------------------//
                    Pincode = Ticket_History_Data_detail.getPinCode(); // Booking_No
                    // The pin code, not bookingNumber, is what the booking number label shows.
                    booking_no.setText(Pincode);
                    //----------------------------setTilte รายละเอียดบัตร-------------------------------//
                    detailCard.setText(getResources().getString(R.string.Card_details));
                    //----------------------------set nameTour-------------------------------//
                    nameTour = Ticket_History_Data_detail.getTicketName();
                    roomtypeTxt.setText(nameTour);
                    int sumAdult = 0;
                    int sumChild = 0;
                    Hotel_Debug.out("sumAdult :: " + sumAdult + "");
                    Hotel_Debug.out("sumChild :: " + sumChild + "");
                    textShow.setVisibility(View.GONE);
                    guestRoom.setVisibility(View.GONE);
                    adlutLabel.setVisibility(View.GONE);
                    childText.setVisibility(View.GONE);
                    childLabel.setVisibility(View.GONE);
                    //---------------------------- validity-------------------------------//
                    titleTravel.setText(getString(R.string.valid_from));
                    titileTravel2.setText(getString(R.string.until));
                    // Validity comes from the first ticket alone; a null redeemStart or redeemEnd
                    // also throws at the split below and lands in the catch.
                    redeemStart = Ticket_History_Data_detail.getTickets().get(0).getRedeemStart();
                    redeemEnd = Ticket_History_Data_detail.getTickets().get(0).getRedeemEnd();
                    String checkin = "-";
                    String checkout = "-";
                    String[] redeemStartArry = redeemStart.split(" ");
                    String redeemStartStr = redeemStartArry[0];
                    checkin = parseDateToddMMyyyy(redeemStartStr);
                    // A redeem date that is not in yyyy-MM-dd form shows as "-" instead of blank.
                    if (checkin == null) {
                        checkin = "-";
                    }
                    String[] redeemEndArry = redeemEnd.split(" ");
                    String redeemEndStr = redeemEndArry[0];
                    checkout = parseDateToddMMyyyy(redeemEndStr);
                    if (checkout == null) {
                        checkout = "-";
                    }
                    showDateCheckinTxt.setText(checkin);
                    showDateCheckoutTxt.setText(checkout);
                    unit = Ticket_History_Data_detail.getCurrency();
                    priceUnit.setText(unit);
                    cost = Ticket_History_Data_detail.getBookingCharge();
                    priceTxt.setText("" + cost);
                    //----------------------------policy-------------------------------//
                    policyFrame.setVisibility(View.GONE);
                } catch (Exception e) {
                    finish();
                    // Clears history.
                    Intent intent = new Intent(getApplicationContext(), MainActivityManuHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Adds one traveler row, inflated from history_guest_person, to guestDetail on the UI thread.
     * The local nameContact, dateContact and Name shadow the activity fields, so the row's views
     * change, not the main screen's. Any exception, such as a null contact, is swallowed before
     * addView and no row is added.
     */
    private void initGuest(BookingStatusAttractionTicketAvailable Ticket_Query_Data_detail) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    View layoutGuest = null;
                    TextView nameContact,dateContact,nameGuest,Name;
                    // Inflated with a null parent, so layout_ attributes on the row's root element
                    // are ignored and guestDetail applies its default layout params.
                    layoutGuest = inflaterSetdata.inflate(R.layout.history_guest_person, null);
                    nameContact = (TextView)layoutGuest.findViewById(R.id.nameContact);
                    dateContact = (TextView)layoutGuest.findViewById(R.id.dateContact);
                    nameGuest = (TextView)layoutGuest.findViewById(R.id.nameGuest);
                    Name = (TextView)layoutGuest.findViewById(R.id.Name);
                    // Falls back to a fixed English label if the string resource cannot be read.
                    try {
                        Name.setText(getString(R.string.travel_detail));
                    } catch (Exception e) {
                        Name.setText("Traveler details");
                        e.printStackTrace();
                    }

                    String Traveler_Titile = Ticket_Query_Data_detail.getContact().getTitle();
                    String Traveler_FristName = Ticket_Query_Data_detail.getContact().getFirstname();
                    String Traveler_LastName = Ticket_Query_Data_detail.getContact().getLastname();
                    Ticket_Query_Data_detail.getContact().getCountryOfPassport();
                    nameGuest.setText( getString(R.string.booking_name));
                    // The contact's country of passport is a two-letter code, not an id of
                    // CountryOfPassportList, so the country line is left empty.
                    dateContact.setText(getCountryName(""));
                    nameContact.setText(Traveler_Titile + " " + Traveler_FristName + " " + Traveler_LastName);
                    // Each call appends another row, so two successful loads would show two
                    // traveler rows.
                    guestDetail.addView(layoutGuest);

                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Enqueues one GET for the booking status and returns at once; the response is handled on the
     * OkHttp thread. page is fixed at 1 and limit at 0, and a new client is built per call with
     * 10-second connect and write timeouts and a 60-second read timeout.
     */
    public void bookingStatusAttractionTicket( final String tokenAuthorization,String bookingInternalNo) throws IOException {
        String authorizationCode = tokenAuthorization;
        String url = "https://api.booking-service.example/api/ticket/bookingStatusAttractionTicket?bookingInternalNo=" + bookingInternalNo +
                "&page=" + 1 + "&limit=" + 0;
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // Sends the token in a Bearer Authorization header, asks for Thai through Accept-Language
        // TH and asks caches not to answer with stored data.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer " + " " + authorizationCode)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure or timeout dismisses the HUD and closes the screen without
                // any message.
                mProgressHUD.dismiss();
                finish();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // An OkHttp body can be read once, so it is kept as a string for both logging and
                // parsing.
                String hotelAllocatemyResponse = response.body().string();
                Hotel_Debug.out("hotelAllocatemyResponseResponse :: " + hotelAllocatemyResponse);
                Gson gson = new Gson();
                // Gson returns null for an empty body, and a body that is not JSON is read as null
                // too. getMessage then throws, and statusHotel keeps its "" default.
                try {
                    Ticket_History_Data_detail = gson.fromJson(hotelAllocatemyResponse, BookingStatusAttractionTicketAvailable.class);
                } catch (JsonParseException e) {
                    Ticket_History_Data_detail = null;
                }
                String statusHotel = "";
                try {
                    statusHotel = Ticket_History_Data_detail.getMessage();
                    Hotel_Debug.out("statusHotel :: " + statusHotel);
                } catch (Exception e) {
                }
                // A non-null message, including the "" default left after a failed parse, means
                // the booking is not shown: the HUD closes, this screen finishes and the home
                // screen is brought to the front. Example: an empty body parses to null,
                // getMessage throws, statusHotel stays "", and the user lands on home.
                if (statusHotel != null) {
                    mProgressHUD.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), MainActivityManuHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }else if (Ticket_History_Data_detail != null) {

                    // setValue is posted before initGuest, so the main fields are filled before
                    // the traveler row is added.
                    setValue(Ticket_History_Data_detail);
                    initGuest(Ticket_History_Data_detail);
                    mProgressHUD.dismiss();
                }
            }
        });

    }


    /**
     * Returns "" for an empty code; otherwise looks the code up in CountryOfPassportList through
     * Hotel_Util.getCountofPassport and returns its "name" entry, or "" when no entry comes back.
     * The parameter is cast to String, so a non-String argument throws ClassCastException and null
     * throws NullPointerException.
     */
    private String getCountryName(Object code) {
        String name = "";
        if (((String) code).equals("")) {
            name = "";
        } else {
            Hotel_Debug.out("COULNTRY LIST"+globalvariableHotel.CountryOfPassportList);
            HashMap<String, Object> countofPassport = Hotel_Util.getCountofPassport(
                    globalvariableHotel.CountryOfPassportList, (String) code);
            if (countofPassport == null) {
                name = "";
            } else {
                name = (String) countofPassport.get("name");
            }
        }
        return name;
    }
    /**
     * Turns a yyyy-MM-dd string into abbreviated weekday, day, short month and year, with Thai
     * names when Hotel_FileConfix_GetHotelsAvailable.Lang is "th" and US English otherwise. A null
     * Lang throws NullPointerException.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_lang :: "+Lang);
        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;
        if (Lang.equals("th")) {
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy",new Locale("th", "TH"));
            inputFormat = new SimpleDateFormat(inputPattern,new Locale("th", "TH"));
        } else {
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy",Locale.US);
            inputFormat = new SimpleDateFormat(inputPattern,Locale.US);
        }
        Date date = null;
        String str = null;
        // Only ParseException is caught; the method then returns null, which setValue shows as "-"
        // for the validity dates.
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Looks up the platform's action_bar_container view by resource name in the android package;
     * onCreate passes the result to TypefaceUtil.overrideFonts.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    /**
     * Formats with US grouping and exactly two decimals, e.g. 1234567.5 becomes 1,234,567.50 and
     * 0.5 becomes 0.50.
     */
    public String formatterbuble(double price){

        String fString = "";
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String Rprice = formatter.format(price);
        fString = Rprice;
        Hotel_Debug.out("fString2:"+fString);
        return fString;
    }
    /**
     * The trailing argument registers this activity as the cancel listener.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }
    /**
     * Replaces the default back action: after payment it clears comeFromPayment, sets
     * backFromTicket and switchToListBoking, and starts the home screen without finishing this
     * one; otherwise it finishes. Since the flag is cleared, a second back press finishes the
     * screen.
     */
    public void onBackPressed() {
        {
            if (Flights_FileConfix.comeFromPayment) {
                Flights_FileConfix.backFromTicket = true;
                Flights_FileConfix.comeFromPayment = false;
                Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
                Intent intent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
                startActivity(intent);
            } else {
                finish();
            }
        }
    }

    /**
     * Up follows the same rule as onBackPressed and returns true to consume the event; any other
     * item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (Flights_FileConfix.comeFromPayment) {
                Flights_FileConfix.backFromTicket = true;
                Flights_FileConfix.comeFromPayment = false;
                Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
                Intent intent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
                startActivity(intent);
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Left empty, so cancelling the progress HUD neither stops the request nor closes the screen.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Hotel_Debug.out("ticketDetailDestroy");

    }
}
