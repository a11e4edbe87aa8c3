/*
 * Shows a fragment that lists the user's insurance bookings. On creation it puts four placeholder
 * rows in linear_listview1 and reads saved booking numbers from the RECENT_BOOKING_INSURANCE
 * preference. When there are any, a ToResultViewShow task checks each one with a blocking
 * bookingStatus request, keeping confirmed replies in bookingStatusGroup and their numbers in
 * bookingStatusList. ToResultViewDetail then copies those replies to the front of
 * Global_HistoryConfix.InsuranceListHistory and rewrites the preference with the confirmed
 * numbers. A logged-in user's history request then appends its results after them, and
 * SetdataNotLogIn_view draws one row per entry of that shared array; Setdata_view draws from
 * Flights_FileConfix.Insurance_History_Data instead.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state shared by the status-check task, the HTTP callbacks and the row-building
 * Runnables; the scroll and dialog-cancel callbacks it implements have empty bodies.
 */
public class Insurance_ListBookings extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {
    private Cars_Item_ListHotel_list_booking adpt = null;
    private Boolean setviewdata=true;
    private Boolean loadFirst=false;
    private Boolean HaveData=false;
    private ProgressHUD mProgressHUD;
    private Hotel_Global globalvariableHotel;
    private TextView text;
    private Context mCon;
    private ActionBar actionBar;
    private View scrollView;
    /**
     * All three inflater fields hold the same inflater passed to onCreateView; they are read later
     * from Runnables that build rows.
     */
    private LayoutInflater inflaterSetdata = null;
    private LayoutInflater inflaterViewfalse = null;
    private LayoutInflater inflaterViewwait = null;
    /**
     * Raw JSON bodies of status replies judged confirmed, in the order checked; entry i belongs to
     * the number at entry i of bookingStatusList.
     */
    private JSONArray bookingStatusGroup;
    /**
     * Booking numbers whose status check passed; ToResultViewDetail writes this list back to the
     * saved preference.
     */
    private JSONArray bookingStatusList;
    /**
     * Reused by every row Runnable in SetdataNotLogIn_view: each run assigns it from its own entry
     * and then reads it within that same run.
     */
    private BookingStatusInsurance bookingStatusInsurance;

    /**
     * The results array of the last history reply; its length is part of the check that decides
     * whether the merged list is drawn.
     */
    private JSONArray resultsHistory;
    private LinearLayout linear_listview1;
    /**
     * Null when the preference yields nothing, in which case ListPrefLength is set to 0 and the
     * task is not started.
     */
    private JSONArray savedBookingNumbers;
    /**
     * Bounds the task's loop, so it must be set before the task is started.
     */
    private int ListPrefLength = 0;
    private int lenghtData = 0;
    private InsuranceForm_Preference prefsBooknum;

    private String bookNumber;

    /**
     * Last index handed out by SetdataNotLogIn_view's loop; each row Runnable keeps its own copy
     * in k.
     */
    private int position;

    Hotel_Preference prefs;
    Hotel_ModelProfiles profilesModel;

    HashMap<String, Object> resultGetDetailBookingByPincode;

    /**
     * Kept so onDestroyView can cancel the task; stays null when no saved numbers exist.
     */
    AsyncTask<Void, Void, Void> mytask;



    /**
     * Returns the root view before any network reply arrives, so the real rows are added later by
     * the Runnables this loading chain posts.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        actionBar = getActivity().getActionBar();
        prefs = new Hotel_Preference();

        globalvariableHotel = Hotel_Global.getInstance();
        // The stored profile JSON supplies the account id that the logged-in history request
        // sends.
        JSONObject jsonObject = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
        profilesModel = new Hotel_ModelProfiles(jsonObject);

        final View rootView = inflater.inflate(R.layout.detail_manage_bookings_view, viewGroup, false);

        linear_listview1 = (LinearLayout) rootView.findViewById(R.id.linear_listview1);

        inflaterSetdata = inflater;
        inflaterViewfalse = inflater;
        inflaterViewwait = inflater;
        bookingStatusGroup = new JSONArray();
        bookingStatusList = new JSONArray();
        // Resets the shared display list so entries from an earlier visit are not drawn again;
        // both later writers fill it by index.
        Global_HistoryConfix.InsuranceListHistory=new JSONArray();

        prefsBooknum = new InsuranceForm_Preference();
        savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_INSURANCE");

        // Placeholders go in first; the first row Runnable of either drawing method removes them.
        Setdata_viewWait();

        if(savedBookingNumbers==null){
            ListPrefLength = 0;
        }else {
            ListPrefLength = savedBookingNumbers.length();
        }

        if(savedBookingNumbers!=null) {
            if (ListPrefLength != 0) {
                // Seeds both number lists in Flights_FileConfix at the same indices as the saved
                // array, replacing whatever those positions held.
                for (int i = 0; i < ListPrefLength; i++) {
                    try {
                        Flights_FileConfix.bookingNumHistoryListInsurance.put(i,savedBookingNumbers.get(i));
                        Flights_FileConfix.bookingNumNotLoginHistoryListInsurance.put(i, savedBookingNumbers.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The background task only reaches ToResultViewDetail() when it has saved bookings to check
        if(savedBookingNumbers!=null && ListPrefLength != 0) {
            HistorySeachInsuranceNotLogIn();
        }else {
            ToResultViewDetail();
        }

        return rootView;
    }



    /**
     * Checks each saved booking number in turn on the task's worker thread, then hands off to
     * ToResultViewDetail.
     */
    public class ToResultViewShow extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            //ทำงานก่อน doInBackground()
        }

        @Override
        protected Void doInBackground(Void... voids) {
            //ทำเบื้องหลัง
            Hotel_Debug.out("ListPrefLengthHotel :: "+ListPrefLength);
            // isCancelled() is tested before each request, so a cancel from onDestroyView stops
            // the loop between requests.
            for (int i = 0; i < ListPrefLength && !isCancelled(); i++) {
                Hotel_Debug.out("testList :: "+i);
                try {
                    bookNumber = savedBookingNumbers.get(i).toString();
                    Hotel_Debug.out("testUrl :: "+bookNumber);
                    // Blocks until the reply arrives; an IOException from a failed request is
                    // caught below, so the loop goes on to the next number.
                    bookingStatusInsurance(Flights_FileConfix.getTokenAuthorization, bookNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out("jjjj :: "+i);
                Hotel_Debug.out("jjjj2 :: "+(ListPrefLength-1));
                // ToResultViewDetail is started from inside the loop after the last saved number,
                // so it runs on the task's worker thread. A failed check is caught within its own
                // iteration, so a failure on the last number still reaches this call, unless the
                // view was destroyed meanwhile.
                if (i == ListPrefLength - 1 && !isCancelled()) {
                    Hotel_Debug.out("HEREE");
                    ToResultViewDetail();
                }

            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            //ทำหลัง doInBackground() เสร็จ
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100000);
                        Hotel_Debug.out("onPostExecute"+" ::: " );
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }).start();

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }


    }

    /**
     * Starts the status-check task and keeps its handle in mytask so it can be cancelled.
     */
    public void HistorySeachInsuranceNotLogIn() {
        mytask = new ToResultViewShow().execute();
    }


    /**
     * Logged-in path; an IOException is only logged, so the placeholder rows would stay on screen.
     */
    public void HistorySeachInsurance() {

            try {
                runHistorySeachInsurance(Flights_FileConfix.getTokenAuthorization);
            } catch (IOException e) {
                e.printStackTrace();
            }

    }

    void runHistorySeachInsurance(String getTokenAuthorization) throws IOException {
        profilesModel.getIdAccount();
        // Allows 10 s to connect or send and 60 s to read; past these the call fails and onFailure
        // runs.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url("https://api.booking-portal.example/api/insurance/history?accountId=" + profilesModel.getIdAccount() + "&page=1&limit=0")
                .get()
                .addHeader("Authorization", "Bearer  " + getTokenAuthorization)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("runHistorySeachEvent" + request);

        // enqueue returns at once, so ToResultViewDetail logs finish before either callback has
        // run; both callbacks end by drawing the list.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out(e.getMessage());

                // Setdata_view shows the no-history row when Insurance_History_Data is null or its
                // total is below 1.
                Setdata_view();

                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed several
                // ways below.
                final String resStr = response.body().string();
                Hotel_Debug.out("runHistorySeachHotel:: " + resStr);
                Gson gson = new Gson();
                try {
                    // A reply that carries both "status" and "message" is treated as a status
                    // reply and logged; the saved bookings are drawn in that case.
                    final JSONObject json = new JSONObject(resStr);

                    Boolean status = (Boolean) json.get("status");
                    // An absent status or message throws JSONException, which moves handling to
                    // the catch block below.
                    String message = json.getString("message");
                    Hotel_Debug.out("allocate 2 runHistorySeachTicket: "+message);
                    SetdataNotLogIn_view();
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A response without status/message is handled as the history payload
                    try {
                        // This Hotel_History_data copy is used only to read each result's internal
                        // booking number in the loop below.
                        Hotel_History_data ticketHistoryData = gson.fromJson(resStr,
                                Hotel_History_data.class);

                        // Setdata_view draws from Insurance_History_Data, so the answer is kept there.
                        Flights_FileConfix.Insurance_History_Data = gson.fromJson(resStr, Insurance_History_Data.class);
                        try {
                            JSONObject jsonObj = new JSONObject(resStr);

                            Hotel_Debug.out("globalvariableHotel.HotelHistory:results:"+jsonObj);
                            resultsHistory = jsonObj.getJSONArray("results");

                            // History entries go after the confirmed saved entries: with 2
                            // confirmed, result 0 lands at index 2 and result 1 at index 3, in
                            // both the number list and the display list.
                            for(int ihis = 0;ihis<resultsHistory.length();ihis++){
                                Hotel_Debug.out("his::"+resultsHistory.length());
                                Hotel_Debug.out("bookingInternalNum :: "+ticketHistoryData.getResults().get(ihis).getBookingInternalNo());
                                Flights_FileConfix.bookingNumHistoryListInsurance.put(bookingStatusGroup.length() + ihis, ticketHistoryData.getResults().get(ihis).getBookingInternalNo());
                                Global_HistoryConfix.InsuranceListHistory.put(bookingStatusGroup.length()+ihis,resultsHistory.get(ihis));

                            }
                            Hotel_Debug.out("ticketListHistory :: "+Flights_FileConfix.bookingNumHistoryListInsurance);

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        if(savedBookingNumbers!=null) {
                            // The list is drawn only when the display list holds exactly the
                            // confirmed saved entries plus the history entries. With 2 confirmed
                            // and 3 results it must have length 5; otherwise the placeholder rows stay.
                            lenghtData = resultsHistory.length() + bookingStatusGroup.length();
                            Hotel_Debug.out("lenghtData :: "+lenghtData);
                            if (lenghtData == Global_HistoryConfix.InsuranceListHistory.length()) {
                                SetdataNotLogIn_view();
                            }
                        }else{
                            // Without saved numbers only history entries count, so the display
                            // list must be exactly as long as the results array.
                            if( resultsHistory.length() == Global_HistoryConfix.InsuranceListHistory.length()){
                                SetdataNotLogIn_view();
                            }
                        }
                    } catch (Exception e2){
                        // Any other failure while handling the history reply still draws whatever
                        // the display list holds.
                        SetdataNotLogIn_view();
                    }
                }

            }
        });
    }

    /**
     * The four blank rows stay until the first row Runnable of a drawing method clears the
     * container.
     */
    private void Setdata_viewWait() {
        Hotel_Debug.out(":Setdata_viewwait:");
        zzir.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LayoutInflater inflater = inflaterViewwait;
                for (int i = 0; i < 4; i++) {
                    View blank_view = inflater.inflate(R.layout.blank_list_item_history, null);
                    linear_listview1.addView(blank_view);
                }
            }
        });
    }

    /**
     * Draws rows from Flights_FileConfix.Insurance_History_Data; reached when the history request
     * fails.
     */
    private void Setdata_view() {
        if(Flights_FileConfix.Insurance_History_Data ==null || (Flights_FileConfix.Insurance_History_Data.getTotal())<1)
        {
            zzir.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    linear_listview1.removeAllViews();

                    // A single layout replaces the placeholders; its bookAgain text sets the
                    // shared ProductName to Insurance and opens Insurance_CateriaView.
                    View layout = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);
                    TextView bookAgin = (TextView) layout.findViewById(R.id.bookAgain);
                    bookAgin.setText(getResources().getString(R.string.book_again));
                    bookAgin.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Insurance";
                            Hotel_Debug.out("ProductNameFlight :: "+ Hotel_FileConfix_GetHotelsAvailable.ProductName);
                           Intent y = new Intent(getActivity(), Insurance_CateriaView.class);
                            startActivity(y);


                        }
                    });

                    TextView textDesc = (TextView) layout.findViewById(R.id.textDesc);
                    textDesc.setText(getResources().getString(R.string.no_history));
                    linear_listview1.addView(layout);
                }
            });
        }
        else
        {
            Hotel_Debug.out("num :: " + Flights_FileConfix.Insurance_History_Data.getTotal());
            // Posts one Runnable per entry up to getTotal(); each captures its own index k, since
            // i keeps changing after posting.
            for (int i=0; i<Flights_FileConfix.Insurance_History_Data.getTotal(); i++) {
                final int k = i;
                zzir.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Only the first Runnable clears the container, removing the placeholders;
                        // the rest append in order.
                        if(k == 0){
                            linear_listview1.removeAllViews();
                        }

                        LayoutInflater inflater = inflaterSetdata;
                        View group_descrip = inflater.inflate(R.layout.insurance_list_item_history_new, null);

                        final TextView Name;

                            Name = (TextView) group_descrip.findViewById(R.id.Name);
                            linear_listview1.addView(group_descrip);


                                LinearLayout main_activity_app_layer = (LinearLayout) group_descrip.findViewById(R.id.main_activity_app_layer);

                                ((TextView) group_descrip.findViewById(R.id.booking_no)).setText(Flights_FileConfix.Insurance_History_Data.getResults().get(k).getPinCode());
                                
                                TextView CheckIn = (TextView) group_descrip.findViewById(R.id.CheckIn);
                                TextView CheckOut = (TextView) group_descrip.findViewById(R.id.CheckOut);
                                // Dates are parsed as yyyy-MM-dd; parseDateToddMMyyyy returns null
                                // for any other form, which leaves the field empty.
                                String Departure = Flights_FileConfix.Insurance_History_Data.getResults().get(k).getInsurance().getStartDate();
                                String Arrival = Flights_FileConfix.Insurance_History_Data.getResults().get(k).getInsurance().getEndDate();
                                CheckIn.setText(parseDateToddMMyyyy(Departure));
                                CheckOut.setText(parseDateToddMMyyyy(Arrival));

                                TextView Location = (TextView) group_descrip.findViewById(R.id.Location);
                                String getRoundTrip;
                                // Coverage type return gets the single-trip label and yearly the
                                // annual label; any other value, including a different case, gets
                                // the unknown label.
                                if( Flights_FileConfix.Insurance_History_Data.getResults().get(k).getInsurance().getCoverageType().equals("return")){
                                    getRoundTrip = getResources().getString(R.string.single_trip);
                                }else if (Flights_FileConfix.Insurance_History_Data.getResults().get(k).getInsurance().getCoverageType().equals("yearly") ) {
                                    getRoundTrip = getResources().getString(R.string.annual);
                                }else{
                                    getRoundTrip = getResources().getString(R.string.unknown);
                                }


                            Hotel_Debug.out("ประเภท :: " + Flights_FileConfix.Insurance_History_Data.getResults().get(k).getInsurance().getCoverageType());
                                Location.setText(getRoundTrip);
                                Name.setText(Flights_FileConfix.Insurance_History_Data.getResults().get(k).getInsurance().getWholesalerName());

                                TextView type = (TextView) group_descrip.findViewById(R.id.type);

                                TextView bookingDate = (TextView) group_descrip.findViewById(R.id.bookingDate);
                                TextView date = (TextView) group_descrip.findViewById(R.id.date);

                                SimpleDateFormat inFormat = new SimpleDateFormat("dd MMM yyyy");
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                String goal = Flights_FileConfix.Insurance_History_Data.getResults().get(k).getInsurance().getStartDate();
                                Date date1 = new Date();
                                try {
                                    date1 = timeFormat.parse(goal);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                String goalBooking = Flights_FileConfix.Insurance_History_Data.getResults().get(k).getBookingDate();
                                try {
                                    date1 = timeFormat.parse(goalBooking);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Button Button_St = (Button) group_descrip.findViewById(R.id.Button_St);
                                Button Button = (Button) group_descrip.findViewById(R.id.Button);

                                // Only a payment status of exactly PAID shows Button_St; every
                                // other status shows Button instead.
                                if((Flights_FileConfix.Insurance_History_Data.getResults().get(k).getPaymentStatus()).equals("PAID")){
                                    Button_St.setVisibility(View.VISIBLE);
                                    Button.setVisibility(View.GONE);

                                }else{
                                    Button_St.setVisibility(View.GONE);
                                    Button.setVisibility(View.VISIBLE);

                                }

                                // The row's index is stored in
                                // Flights_FileConfix.insurance_history_data_index before
                                // Insurance_DetailsBookingHistory starts.
                                final int select2 = k;
                                LinearLayout moredetail = (LinearLayout) group_descrip.findViewById(R.id.moredetail);
                                moredetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        v.setSelected(true);

                                        Flights_FileConfix.insurance_history_data_index = select2;
                                        Intent y = new Intent(getActivity(), Insurance_DetailsBookingHistory.class);
                                        startActivity(y);
                                    }
                                });

                    }
                });
            }
        }

    }

    /**
     * Draws one row per entry of Global_HistoryConfix.InsuranceListHistory: confirmed saved
     * bookings first, then history results.
     */
    private void SetdataNotLogIn_view() {

        Hotel_Debug.out("globalvariableTicket.ticketListHistory123:: "+Global_HistoryConfix.InsuranceListHistory.length());
        // An empty list shows the no-history row with the same book-again action as in
        // Setdata_view.
        if((Global_HistoryConfix.InsuranceListHistory.length()==0) || Global_HistoryConfix.InsuranceListHistory==null)
        {
            zzir.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    linear_listview1.removeAllViews();

                    View layout = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);
                    TextView bookAgin = (TextView) layout.findViewById(R.id.bookAgain);
                    // If the string lookup throws, for example once the fragment is no longer
                    // attached, the text falls back to Rebook.
                    try{
                        bookAgin.setText(getResources().getString(R.string.book_again));
                    } catch (Exception e){
                        bookAgin.setText("Rebook");
                    }

                    bookAgin.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Insurance";
                            Hotel_Debug.out("ProductNameTicket :: "+ Hotel_FileConfix_GetHotelsAvailable.ProductName);
                            Intent y = new Intent(getActivity(), Insurance_CateriaView.class);
                            startActivity(y);


                        }
                    });

                    TextView textDesc = (TextView) layout.findViewById(R.id.textDesc);
                    textDesc.setText(getResources().getString(R.string.no_history));
                    linear_listview1.addView(layout);
                }
            });

        }
        else
        {
            Hotel_Debug.out("globalvariableTicket.ticketListHistory.length:: "+Global_HistoryConfix.InsuranceListHistory.length());
            Hotel_Debug.out("globalvariableTicket.ticketListHistory:: "+Global_HistoryConfix.InsuranceListHistory);

            // As in Setdata_view, each Runnable keeps its index in k, and only the first clears
            // the placeholders.
            for (int i = 0; i< Global_HistoryConfix.InsuranceListHistory.length(); i++) {

                Hotel_Debug.out("ListLooop :: "+ Global_HistoryConfix.InsuranceListHistory);

                position = i;
                Hotel_Debug.out("positionnnn2:: "+position);

                final int k = position;


                Hotel_Debug.out("KKKKKKK : "+k);

                zzir.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if(k == 0){
                            linear_listview1.removeAllViews();
                        }

                        LayoutInflater inflater = inflaterSetdata;
                        View group_descrip = inflater.inflate(R.layout.insurance_list_item_history_new, null);

                        final TextView Name;

                        Name = (TextView) group_descrip.findViewById(R.id.Name);
                      linear_listview1.addView(group_descrip);


                      LinearLayout main_activity_app_layer = (LinearLayout) group_descrip.findViewById(R.id.main_activity_app_layer);

                        try{
                            // Each stored entry is turned back into a BookingStatusInsurance,
                            // whether it is a status reply string or a history result object.
                            String ticketData = Global_HistoryConfix.InsuranceListHistory.get(k).toString();
                            Gson gson = new Gson();
                            bookingStatusInsurance = gson.fromJson(ticketData, BookingStatusInsurance.class);
                            Hotel_Debug.out(":Ticket_History_Data:::" + bookingStatusInsurance);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        ((TextView) group_descrip.findViewById(R.id.booking_no)).setText(bookingStatusInsurance.getPinCode());

                        TextView CheckIn = (TextView) group_descrip.findViewById(R.id.CheckIn);
                        TextView CheckOut = (TextView) group_descrip.findViewById(R.id.CheckOut);
                        String Departure = bookingStatusInsurance.getInsurance().getStartDate();
                        String Arrival = bookingStatusInsurance.getInsurance().getEndDate();
                        CheckIn.setText(parseDateToddMMyyyy(Departure));
                        CheckOut.setText(parseDateToddMMyyyy(Arrival));

                        TextView Location = (TextView) group_descrip.findViewById(R.id.Location);
                        String getRoundTrip;
                        if( bookingStatusInsurance.getInsurance().getCoverageType().equals("return")){
                            getRoundTrip = getResources().getString(R.string.single_trip);
                        }else if (bookingStatusInsurance.getInsurance().getCoverageType().equals("yearly") ) {
                            getRoundTrip = getResources().getString(R.string.annual);
                        }else{
                            getRoundTrip = getResources().getString(R.string.unknown);
                        }


                        Hotel_Debug.out("ประเภท :: " + bookingStatusInsurance.getInsurance().getCoverageType());
                        Location.setText(getRoundTrip);
                            Name.setText(bookingStatusInsurance.getInsurance().getWholesalerName());

                            TextView type = (TextView) group_descrip.findViewById(R.id.type);

                            TextView bookingDate = (TextView) group_descrip.findViewById(R.id.bookingDate);
                            TextView date = (TextView) group_descrip.findViewById(R.id.date);

                            SimpleDateFormat inFormat = new SimpleDateFormat("dd MMM yyyy");
                            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                            String goal = bookingStatusInsurance.getInsurance().getStartDate();

                            Date date1 = new Date();
                            try {
                                date1 = timeFormat.parse(goal);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            String goalBooking = bookingStatusInsurance.getBookingDate();
                            try {
                                date1 = timeFormat.parse(goalBooking);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Button Button_St = (Button) group_descrip.findViewById(R.id.Button_St);
                            Button Button = (Button) group_descrip.findViewById(R.id.Button);

                            if((bookingStatusInsurance.getPaymentStatus()).equals("PAID")){
                                Button_St.setVisibility(View.VISIBLE);
                                Button.setVisibility(View.GONE);

                            }else{
                                Button_St.setVisibility(View.GONE);
                                Button.setVisibility(View.VISIBLE);

                            }

                            final int select2 = k;
                            LinearLayout moredetail = (LinearLayout) group_descrip.findViewById(R.id.moredetail);
                            moredetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    v.setSelected(true);

                                    // The detail screen receives the index within the merged list,
                                    // not within either source list.
                                    Flights_FileConfix.insurance_history_data_index = select2;
                                    Intent y = new Intent(getActivity(), Insurance_DetailsBookingHistory.class);
                                    startActivity(y);
                                }
                            });

                    }
                });

            }

        }
    }

    /**
     * Formats with US grouping and no decimals; for example 1234567.6 becomes 1,234,568 under the
     * default rounding.
     */
    public String formatterbuble(double fString ) {
        DecimalFormat formatter = (DecimalFormat)
                NumberFormat.getNumberInstance(java.util.Locale.US);
        formatter.applyPattern("###,###,##0");
        String fString2 = formatter.format(fString);

        Hotel_Debug.out("fString2:" + fString2);
        return fString2;
    }

    /**
     * Returns the Currency entry of the shared myCurrency map.
     */
    private String UnitCurrency() {
        return (String) globalvariableHotel.myCurrency.get("Currency");


    }

    /**
     * Converts by the ratio of the selected currency's rate to the rate looked up under id 136;
     * with a fare of 100, a source rate of 2 and a selected rate of 4, the result is 100 * (4 / 2)
     * = 200.
     */
    private Double RateCurency(Double getFare) {

        Double showPrice = getFare;
        Double rateSourse = Hotel_UtiltiesCurrency.getRateCurency(getActivity(), globalvariableHotel, 136);
        Double rateThisPice = showPricegetRateCurency();
        Double getRate = rateThisPice/rateSourse;

        showPrice = showPrice*getRate;

        return showPrice;
    }

    private Double showPricegetRateCurency() {
        // The ID entry is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException.
        final int getIDModelCurrency = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(getActivity(), globalvariableHotel, getIDModelCurrency);

    }


    /**
     * Checks one booking number with a blocking request on the caller's thread, adding it to the
     * confirmed lists when its reply passes.
     */
    public void bookingStatusInsurance(String getTokenAuthorization, String urlBook) throws IOException {


            Hotel_Debug.out("BokingNumHotel : "+urlBook);
            String url = "https://api.booking-portal.example/api/insurance/bookingStatus?bookingInternalNo="+ urlBook + "&page=1&limit=0";

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + getTokenAuthorization)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("bookingStatusAttractionTicket::"+request);

        // Permits network access on the current thread under StrictMode, so the blocking execute()
        // below is not rejected even on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // execute() throws IOException when the request fails; the task's loop catches it.
        Response response = client.newCall(request).execute();
            // The body is read before the success check so it can be logged either way.
            String responseAsyn = response.body().string();
        Hotel_Debug.out("responseAsynCode :: "+ response.isSuccessful());
        Hotel_Debug.out("responseAsyn :: "+ responseAsyn);
        if (response.isSuccessful())
        {

            String resStr = responseAsyn;
            Boolean status = true;
                JSONObject jsResponseError = null;
                try {
                    jsResponseError = new JSONObject(resStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            Hotel_Debug.out("jsResponseError :: "+jsResponseError);

            try {
            status = jsResponseError != null && jsResponseError.getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        Hotel_Debug.out("statusHotel : "+status);
                  // Only bookings whose reply says status true are kept. status starts as true, so
                  // a successful JSON reply without a readable "status" field also counts. A non-2xx
                  // or non-JSON reply adds nothing, so that number is dropped when the saved list is
                  // rewritten.
                  if (status) {
                      // Both arrays grow together, so a number and its reply share an index.
                      bookingStatusList.put(urlBook);
                      bookingStatusGroup.put(responseAsyn);

                  }

        }
    }

    /**
     * Shows a progress dialog whose cancel listener is this fragment; onCancel does nothing.
     */
    public void hudLoad(){
        loadFirst = true;
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, Insurance_ListBookings.this);
    }

    @Override
    public void onStart()
    {
        super.onStart();

    }

    @Override
    public void onStop()
    {
        super.onStop();
    }


    @Override
    public void onCancel(DialogInterface dialog) {


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {



    }

    /**
     * Runs after onDestroyView, which has already cancelled the status-check task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        linear_listview1.removeAllViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the booking-status task, which then stops before building the list of a view
        // that is gone.
        if (mytask != null) {
            mytask.cancel(true);
        }
    }

    /**
     * Turns yyyy-MM-dd into abbreviated weekday, day, abbreviated month and year; returns null
     * when the input does not parse.
     */
    public String parseDateToddMMyyyy(String time) {
        String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_lang :: "+ Key_lang);

        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;

        // Only the exact value th picks the Thai locale; any other language value uses the US
        // locale.
        if (Key_lang.equals("th")) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", new Locale("th", "TH"));
        } else {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd",  Locale.US);
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.US);
        }

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Runs on the task's worker thread when saved numbers exist, or on the onCreateView thread
     * otherwise.
     */
    public void ToResultViewDetail() {

        Hotel_Debug.out("bookingStatusGroupForm :: "+bookingStatusGroup);
        // Confirmed replies fill indices 0 to n-1 of the display list, which is why history
        // results are later placed from bookingStatusGroup.length() onward.
        for(int jj=0;jj<bookingStatusGroup.length();jj++){
            try {
                Global_HistoryConfix.InsuranceListHistory.put(jj,bookingStatusGroup.get(jj));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Hotel_Debug.out("prefsBooknumHotel :: "+prefsBooknum);

        // The preference is replaced only when at least one number was confirmed; if none were,
        // the stored list is left as it was.
        if(bookingStatusList.length()>0){
            // Delete then save replaces the stored list with the confirmed numbers; the reload
            // after saving refreshes savedBookingNumbers and ListPrefLength.
            prefsBooknum.deleteDataJSONArrayList(getActivity(), "RECENT_BOOKING_INSURANCE");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_INSURANCE");
            Hotel_Debug.out("testListHotelStep1 :: "+savedBookingNumbers);
            prefsBooknum.saveDataJSONArrayList(getActivity(),bookingStatusList,"RECENT_BOOKING_INSURANCE");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_INSURANCE");
            Hotel_Debug.out("testListHotelStep2Hotel :: "+savedBookingNumbers);

            if(savedBookingNumbers==null){
                ListPrefLength = 0;
            }else {
                ListPrefLength = savedBookingNumbers.length();
            }

            if(savedBookingNumbers!=null) {
                if (ListPrefLength != 0) {
                    for (int i = 0; i < ListPrefLength; i++) {
                        try {
                            Flights_FileConfix.bookingNumHistoryListInsurance.put(i,savedBookingNumbers.get(i));
                            Flights_FileConfix.bookingNumNotLoginHistoryListInsurance.put(i, savedBookingNumbers.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        Hotel_Debug.out("globalvariableTicket.ticketListHistory0Hotel :: "+Global_HistoryConfix.InsuranceListHistory);
        // When logged in, the history request draws later from its callback; otherwise the merged
        // list is drawn at once.
        if (globalvariableHotel.StatusLogin) {
            Hotel_Debug.out("SetdataSetdata1");
            HistorySeachInsurance();
        }
        else {
            Hotel_Debug.out("SetdataSetdata2");
            SetdataNotLogIn_view();
        }

        Hotel_Debug.out("finish :: ");
    }

}
