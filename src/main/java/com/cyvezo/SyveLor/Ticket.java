/*
 * Screen where the user picks a ticket destination and a date and then searches for available
 * tickets. onCreate builds the tab action bar, puts today's date in TicketDestiantionDateForApi
 * and loads the currency through viewAll; onDateSet replaces that date when the user picks one.
 * Submit goes through SeachGetToken, which POSTs an encoded request key for a token, then
 * SeachFlight and run, which GET the ticket list with that token. State passes to other screens
 * only through static fields of Hotel_FileConfix_GetHotelsAvailable and Flights_FileConfix and one
 * SharedPreferences entry. TicketDestiantionID and TicketDestiantionName are read here but never
 * written, so a destination has to be set elsewhere before a search can start.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Ticket extends Activity implements ActionBar.TabListener, DatePickerDialog.OnDateSetListener {
    private Toolbar toolbar;
    Calendar calendar;
    DatabaseSetLanguageCurrencyHelper myDb;
    DatePickerDialog datePickerDialog;
    private Button submit;
    /**
     * Year, Month and Day are set to today in onCreate and are the picker's starting selection;
     * onDateSet never updates them, so the picker reopens on today.
     */
    private int Year;
    private int Day;
    private int Month;
    /**
     * Filled by Set_base64_encode, which SeachGetToken calls before it sends this value as
     * requestKey.
     */
    private String base64_OK = "";
    private String date;
    /**
     * A field rather than a local so the Runnable posted to the UI thread can read the message
     * parsed on the OkHttp callback thread.
     */
    public String message;
    /**
     * The currency fields are filled by viewAll from the last row of the language and currency
     * table.
     */
    public String language, LangID, LangName, LangKey, CurrencyID, CurrencyName, Currency, CurrencySign;
    private TextView destination,datedestination;
    private RelativeLayout searchlayoutDestination;
    private Ticket_Global globalvariable;
    public String name;
    private Map<String, Object> cur;
    private Map<String, Object> lang;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper with "en" before the activity resolves any
        // resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket);
        globalvariable = Ticket_Global.getInstance();

        myDb = new DatabaseSetLanguageCurrencyHelper(CMApplication.getContext());
        //Actionbar init
        final ActionBar actionBar = getActionBar();
        // Tab navigation mode has to be set before addTab below, which adds the two tabs.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setHomeButtonEnabled(true);
        this.getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        this.getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is built as HTML so the font tag can colour it white against the blue
        // background set next.
        this.getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getResources().getString(R.string.Tickets) + " </font>"));
        this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Cleared each time this screen is created.
        Hotel_FileConfix_GetHotelsAvailable.TicketFilter = false;
        // Adds exactly two tabs, the first titled Tickets and the second Hot_Events; the tab
        // callbacks below are empty, so switching tabs changes nothing on screen.
        for (int i = 1; i <= 2; i++) {

            if (i == 1) {
                name = getResources().getString(R.string.Tickets);                                   //add string title Tab
            } else {
                name = getResources().getString(R.string.Hot_Events);
            }
            actionBar.addTab(actionBar.newTab().setText(name).setTabListener(this));
        }
        // detect toolbar
        toolbar = findViewById(R.id.toolbar);
        // This calls the empty private setSupportActionBar at the bottom of the class, so the
        // toolbar is not installed and the platform action bar configured above stays in use.
        setSupportActionBar(toolbar);

        // Get Current Date
        calendar = Calendar.getInstance();
        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);

        // Today's date, from DateToDay with an offset of 0 days, is the default search date.
        GregorianCalendar dDateCheckin = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 0);
        Hotel_Debug.out("dDateCheckin:" + dDateCheckin);
        SimpleDateFormat dateFormatss = new SimpleDateFormat("EE dd MMM yyyy");
        String dDateCheckinss = dateFormatss.format(dDateCheckin.getTime());
        Hotel_Debug.out("dDateCheckin:" + dDateCheckinss);
        destination = findViewById(R.id.locationDP);
        datedestination = findViewById(R.id.calendar);
        SimpleDateFormat dateFormat = new SimpleDateFormat("E. d MMM. yyyy");
        String strStart = dateFormat.format(dDateCheckin.getTime());
        // Seeds the search date in the yyyy-MM-dd form that run puts in the request URL, so a
        // search works without opening the picker.
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi = new SimpleDateFormat("yyyy-MM-dd").format(dDateCheckin.getTime());

        submit = findViewById(R.id.submit);

        date = Year + "-" + Month + "-" + Day;
        // Runs before any search so TicketCurrencyName holds the stored currency.
        viewAll();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ID of 0 means no destination is chosen yet, so a toast replaces the request.
                if (Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID == 0) {
                    Toast.makeText(Ticket.this, Ticket.this.getString(R.string.Please_Select_Destinations), Toast.LENGTH_SHORT).show();

                } else {
                    // Starts the chain of token request, then ticket search, then opening the
                    // list.
                    SeachGetToken(getApplicationContext());
                }
            }

        });

        searchlayoutDestination = findViewById(R.id.searchlayoutDestination);

        searchlayoutDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this search screen closes, onResume shows the name it left in
                // TicketDestiantionName.
                Intent intentTicketDestination = new Intent(Ticket.this, Ticket_listdata_search.class);
                startActivity(intentTicketDestination);
            }
        });
        LinearLayout slotcalendar = findViewById(R.id.slotcalendar);
        slotcalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the Year, Month and Day fields, which always hold the date
                // captured in onCreate.
                datePickerDialog = DatePickerDialog.newInstance(
                        Ticket.this, Year, Month, Day
                );
                datePickerDialog.setAccentColor(Color.parseColor("#00BAE2"));
                datePickerDialog.setMenuVisibility(false);
                datePickerDialog.setHasOptionsMenu(false);
                datePickerDialog.show(getFragmentManager(),
                        "DatePickerDialog");
            }
        });
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Finds the platform's action bar container by resource name so TypefaceUtil can change the
     * fonts inside it.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * All three tab callbacks are empty, so the tabs are only labels.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        @SuppressWarnings("unused")
        DateFormat f = new SimpleDateFormat("EEEE");

        this.date = year + "-" + monthOfYear + "-" + dayOfMonth;
        // cals starts from the current time and only its year, day and month are replaced, so its
        // time of day stays the current one.
        Calendar cals = Calendar.getInstance();
        cals.set(Calendar.YEAR, year);
        cals.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        cals.set(Calendar.MONTH, monthOfYear);


        // Set simple date format to set patten date view
        SimpleDateFormat dateFormat = new SimpleDateFormat("E. d MMM. yyyy");
        String strStart = dateFormat.format(cals.getTime());

        Calendar calendarApi = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        SimpleDateFormat dateFormatApi = new SimpleDateFormat("yyyy-MM-dd");
        strStart = dateFormat.format(cals.getTime());
        // SimpleDateFormat prints the month one-based, so monthOfYear 0 with dayOfMonth 9 gives a
        // string ending in "-01-09".
        String dateCheckour = dateFormatApi.format(calendarApi.getTime());
        Hotel_Debug.out("dateCheckour" + dateCheckour);
        Hotel_Debug.out("date ::" + this.date);
        // Overwrites the default from onCreate; run reads this field when it builds the search
        // URL.
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi = dateCheckour;

        SimpleDateFormat dateFormatApiDisplay = new SimpleDateFormat("dd MMM yyyy");
        dateCheckour = dateFormatApiDisplay.format(calendarApi.getTime());
        Hotel_Debug.out("dateCheckourdateCheckour:" + dateCheckour);
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDate = dateCheckour;

        datedestination.setText(strStart);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name stays null until another screen sets it; then the chosen destination shows each
        // time this screen resumes.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionName != null) {
            destination.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionName);
        }
    }

    /**
     * Every row read overwrites the currency fields, so with several rows the last one wins. An
     * empty table leaves them null, and TicketCurrencyName becomes null. Columns 2 to 5 are read
     * as currency ID, code, name and sign.
     */
    public void viewAll() {
        Cursor res = myDb.getAllData();

        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            buffer.append("Id :" + res.getString(0) + "\n");

            buffer.append("CurrencyID :" + res.getString(2) + "\n");
            buffer.append("Currency :" + res.getString(3) + "\n");
            buffer.append("CurrencyName :" + res.getString(4) + "\n");
            buffer.append("CurrencySign :" + res.getString(5) + "\n");

            CurrencyID = res.getString(2);
            Currency = res.getString(3);
            CurrencyName = res.getString(4);
            CurrencySign = res.getString(5);

        }
        Hotel_FileConfix_GetHotelsAvailable.TicketCurrencyName = Currency;
    }

    /**
     * Each of the three values is Base64-encoded on its own, the results are joined with commas,
     * and the joined string is encoded again. Base64.DEFAULT ends each encoded part with a line
     * break, and those breaks are part of the string that is encoded the second time.
     */
    private void Set_base64_encode() {
        String base64_Username = Base64.encodeToString("YOUR_API_USERNAME".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String base64_ShopCode = Base64.encodeToString("YOUR_SHOP_CODE".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String base64_Password = Base64.encodeToString("YOUR_API_PASSWORD".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        String ShopCode_Username_Password = base64_Username + "," + base64_ShopCode + "," + base64_Password;
        String base64_OK_Token = Base64.encodeToString(ShopCode_Username_Password.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        base64_OK = base64_OK_Token;
    }

    /**
     * Sends the encoded key as the form field requestKey to the token endpoint. On success the
     * body is parsed as TokenFlight and its token goes to SeachFlight. A failure is only logged,
     * so the user sees no message.
     */
    public void SeachGetToken(Context mContext) {
        Set_base64_encode();
        String getBookBookLastname = "https://api.booking-service.example/api/auth/token";
        Log.w("Testttttttt","SeachGetToken: " + getBookBookLastname);
        AsyncHttpClient clients = new AsyncHttpClient(false, 80, 443);

        RequestParams paramss = new RequestParams();
        paramss.put("requestKey", base64_OK);

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // 2 * 60 * 1000 = 120000 ms, a two-minute timeout.
        client.setTimeout(2 * 60 * 1000);

        client.post(mContext, getBookBookLastname, paramss, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Called before a request is started

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"
                String response = new String(responseBody, StandardCharsets.UTF_8);
                Gson gson = new Gson();
                TokenFlight mGson = gson.fromJson(response, TokenFlight.class);
                // The token is passed straight on; SeachFlight stores it and run sends it as the
                // bearer credential.
                String token = mGson.getToken();
                SeachFlight(token);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable
                    error) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)

                Hotel_Debug.out("onFailure:" + data);


            }
        });
    }

    /**
     * Keeps the token in Flights_FileConfix for other screens. An IOException from run is only
     * printed.
     */
    public void SeachFlight(String getToken) {
        Flights_FileConfix.getTokenAuthorization = getToken;
        try {
            run(getToken);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void run(String getTokenAuthorization) throws IOException {
        // The same token is kept in two static fields.
        Hotel_FileConfix_GetHotelsAvailable.TicketAuthorization = getTokenAuthorization;
        Hotel_FileConfix_GetHotelsAvailable.TicketgetTokenAuthorization = getTokenAuthorization;

        // The date is whatever TicketDestiantionDateForApi holds: today from onCreate, or the date
        // that onDateSet writes when one is picked.
        String searchurl = "https://api.booking-service.example/api/ticket/ticketsAvailable?destinationId="+Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID+"&date="+ Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi +"&limit=50&page=1";

        Log.w("Testtttt", "Url:"+searchurl);
        // Connect and write time out after 10 seconds, reads after 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(searchurl)
                .get()
                .addHeader("Authorization", "Bearer  " + getTokenAuthorization)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("requestticketsAvailable" + request);
        // enqueue returns at once and calls back on an OkHttp background thread, so toasts go
        // through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the text is kept in this local for
                // both parse attempts.
                final String myResponsesearch = response.body().string();
                Hotel_Debug.out("onResponse" + myResponsesearch);

                try {
                    final JSONObject results = new JSONObject(myResponsesearch);
                    Hotel_Debug.out("resultsTicket:" + results);
                    // A response with both status and message is treated as a status reply. If
                    // either key is missing, get throws JSONException and the catch below treats
                    // the body as a ticket list.
                    final Boolean status = (Boolean) results.get("status");
                    Hotel_Debug.out("results.get(status);" + results.get("status"));
                    message = results.get("message").toString();
                    Hotel_Debug.out("results.get(message);" + message);
                    // A false status shows the server's message. A true status does nothing more,
                    // so no list is opened.
                    if (status == false) {

                        Ticket.this.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(Ticket.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // no status/message in the response: treat it as a ticket list
                    try {

                        Gson gson = new Gson();
                        final JSONObject resultsTicket = new JSONObject(myResponsesearch);
                        // getString throws if "tickets" is missing; the inner catch then only
                        // prints the error and the user sees nothing.
                        Hotel_Debug.out("resultsOnTicket:" + resultsTicket.getString("tickets"));
                        // The parsed response and the ticket list are stored in Flights_FileConfix
                        // statics.
                        Flights_FileConfix.TicketReturnResults = resultsTicket;

                        // An empty list shows "No data" and opens no list, as TicketList needs a
                        // ticket; otherwise the first ticket's city name becomes TicketdetailCountry.
                        TicketAvailable mGson = gson.fromJson(myResponsesearch, TicketAvailable.class);
                        List<TicketAvailable.TicketsBean> profile_info = mGson.getTickets();
                        Flights_FileConfix.getOutput_data_Ticket = profile_info;
                        if (profile_info != null && !profile_info.isEmpty()) {
                            Hotel_Debug.out(" Flights_FileConfix.getOutput_data_Ticket:" + Flights_FileConfix.getOutput_data_Ticket.get(0));
                            Hotel_Debug.out(" Flights_FileConfix.getOutput_data_Ticket:" + profile_info.get(0).getStartPrice());
                            Hotel_FileConfix_GetHotelsAvailable.TicketdetailCountry = profile_info.get(0).getCityName();
                        } else {
                            Ticket.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(Ticket.this, "No data", Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        SharedPreferences sharedPreferences;
                        // Saves the raw response under key databaseTicketAvailable in the
                        // "TicketAvailable" preferences; commit writes synchronously, before
                        // TicketList is started.
                        sharedPreferences = getSharedPreferences("TicketAvailable", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("databaseTicketAvailable", myResponsesearch);
                        editor.commit();

                        // Reached only when at least one ticket was returned; the activity is
                        // started from the callback thread.
                        Intent intentTicketList = new Intent(Ticket.this, TicketList.class);
                        startActivity(intentTicketList);

                    } catch (JSONException e1) {
                        e1.printStackTrace();

                    }
                }

            }

        });
    }

    /**
     * Empty, so the call in onCreate has no effect.
     */
    private void setSupportActionBar(Toolbar toolbar) {
    }

    @Override
    public void onBackPressed() {

        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, as back does.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
