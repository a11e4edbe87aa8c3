/*
 * Shows the user's tour bookings, built from two sources. The first is the booking numbers saved
 * in preferences under RECENT_BOOKING_TOUR, whose statuses are fetched one at a time on an
 * AsyncTask. The second, only when the global login flag is set, is the account's booking history
 * fetched from the server. Kept status replies are gathered in two parallel arrays and copied into
 * the shared static TourListHistory by ToResultViewDetail, and server history is appended after
 * them. Setdata_view then turns every entry into a row, and tapping a row hands its index to the
 * detail screen through a static field.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * Both listener interfaces are implemented with empty bodies. The fragment is passed as the cancel
 * listener of the progress dialog in hudLoad.
 */
public class Tours_ListBookings extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {

    private Cars_Item_ListHotel_list_booking adpt = null;
    BookingStatusTour bookingStatusTour;
    private ActionBar actionBar;
    private int position;
    private Context mCon;
    private LinearLayout linear_listview1;
    private View scrollView;

    Hotel_Preference prefs;
    private Hotel_Global globalvariableHotel;
    private Hotel_Global globalvariableLogin;
    private LayoutInflater inflaterSetdata = null;
    private LayoutInflater inflaterViewfalse = null;
    private LayoutInflater inflaterViewwait = null;
    Hotel_ModelProfiles profilesModel;
    private Boolean setviewdata = true;

    private TourBooknum_Preference prefsBooknum;

    private JSONArray resultsHistory;

    /**
     * Parallel lists filled by runBookingStatus. Entry i of bookingStatusGroup is the raw JSON
     * reply for booking number i of bookingStatusList, so both grow together, and a number whose
     * reply is not kept appears in neither.
     */
    private JSONArray bookingStatusGroup;
    private JSONArray bookingStatusList;
    private Boolean loadFirst = false;
    private Boolean HaveData = false;
    /**
     * Count of saved booking numbers. It bounds the status loop in doInBackground and is
     * recomputed after ToResultViewDetail rewrites the saved list.
     */
    private int ListPrefLength = 0;
    private ProgressHUD mProgressHUD;
    AsyncTask<Void, Void, Void> mytask;
    private String bookNumber;
    /**
     * Booking numbers read from preferences. It is null when nothing is stored, and that case
     * skips the status lookups.
     */
    private JSONArray savedBookingNumbers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        actionBar = getActivity().getActionBar();
        prefs = new Hotel_Preference();
        globalvariableHotel = Hotel_Global.getInstance();
        globalvariableLogin = Hotel_Global.getInstance();

        // The profile's account id is used later to build the history request.
        JSONObject json = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
        profilesModel = new Hotel_ModelProfiles(json);

        View rootView = inflater.inflate(R.layout.detail_manage_bookings_view, container, false);
        linear_listview1 = (LinearLayout)rootView.findViewById(R.id.linear_listview1);

        // All three inflater fields hold the same inflater, and each is used by a different row
        // builder inside the posted runnables.
        inflaterSetdata = inflater;
        inflaterViewfalse = inflater;
        inflaterViewwait = inflater;

        // The shared static list is reset so that rows from an earlier visit are not drawn again,
        // because later code writes into it by index.
        Global_HistoryConfix.TourListHistory = new JSONArray();
        bookingStatusGroup = new JSONArray();
        bookingStatusList = new JSONArray();

        prefsBooknum = new TourBooknum_Preference();
        savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_TOUR");
        Hotel_Debug.out("testListTour :: " + savedBookingNumbers);

         // Three placeholder rows are shown at once. They are removed by the runnable for row 0 or
         // by the no-history row.
         Setdata_viewWait();

        ViewGroup viewGroup = (ViewGroup) rootView;

        if(savedBookingNumbers == null){
            ListPrefLength = 0;
        }else{

            ListPrefLength = savedBookingNumbers.length();
        }

        if(savedBookingNumbers != null && ListPrefLength != 0) {

            for(int i = 0; i < ListPrefLength; i++){

                try {

                    // Each saved number is copied to the same index in both static booking-number
                    // lists.
                    Flights_FileConfix.bookingNumHistoryListTours.put(i, savedBookingNumbers.get(i));
                    Flights_FileConfix.bookingNumNotLoginHistoryListTours.put(i, savedBookingNumbers.get(i));

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }
        // A null saved list goes straight to ToResultViewDetail with empty status arrays, so that
        // call only chooses between fetching server history and drawing. A non-null list starts
        // the background lookups, which call ToResultViewDetail themselves.
        if(savedBookingNumbers != null){

            HistorySeachTourNotLogIn();

        }else{

            ToResultViewDetail();
        }

        return rootView;
    }

    /**
     * The placeholders are posted through zzir.runOnUiThread, the same route every row builder
     * here uses to change linear_listview1.
     */
    private void Setdata_viewWait(){

        Hotel_Debug.out("Setdata_viewwait");

        zzir.runOnUiThread(new Runnable() {
            public void run() {

                for (int i = 0; i < 3; i++) {

                    View el = inflaterViewwait.inflate(R.layout.blank_list_item_history, null);
                    linear_listview1.addView(el);
                }
            }
        });
    }

    /**
     * Called from an OkHttp callback thread or from the AsyncTask's background thread, so every
     * view change is posted as a runnable. Each TourListHistory entry is either a raw status reply
     * string or a history result object, and either one becomes JSON text through toString, which
     * Gson parses into BookingStatusTour.
     */
    private void Setdata_view(){

        if (Global_HistoryConfix.TourListHistory != null && Global_HistoryConfix.TourListHistory.length() >= 1) {

            for (position = 0; position < Global_HistoryConfix.TourListHistory.length(); position++) {

                // index fixes this row's number, because the position field keeps changing while the
                // posted runnables are still waiting to run.
                final int index = position;

                zzir.runOnUiThread(new Runnable() {
                    public void run() {

                        // Clearing happens only in the first row's runnable. That removes the
                        // placeholders, or the rows of an earlier draw, once before row 0 is
                        // added, and later rows append after it.
                        if (index == 0) {

                            linear_listview1.removeAllViews();
                        }

                            Hotel_Debug.out("Tourposition :: " + position);

                            View el = inflaterSetdata.inflate(R.layout.tours_list_item_history_new, null);
                            TextView tourName = (TextView) el.findViewById(R.id.tourName);
                            TextView tourBookingDate = (TextView) el.findViewById(R.id.booking_no);
                            TextView bookingDate = (TextView) el.findViewById(R.id.bookingDate);

                            try {

                                String res = Global_HistoryConfix.TourListHistory.get(index).toString();
                                Gson gson = new Gson();
                                // The parsed entry goes into the shared bookingStatusTour field,
                                // which the rest of this runnable reads.
                                bookingStatusTour = gson.fromJson(res, BookingStatusTour.class);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            tourName.setSingleLine();
                            tourName.setHorizontallyScrolling(true);
                            tourName.setSelected(true);
                            tourName.setText(bookingStatusTour.getTourName());
                            Hotel_Debug.out("TouraNameee :: " + bookingStatusTour.getTourName());
                            tourBookingDate.setText(bookingStatusTour.getPinCode());

                            String dataDate = bookingStatusTour.getDetail().getTravelDate();
                            String textDate = "";

                            // Only the part before the first space is reformatted, so a value
                            // shaped like yyyy-MM-dd HH:mm:ss shows the date alone. A null travel
                            // date leaves the text empty.
                            if (dataDate != null) {

                                String[] arrSpace = dataDate.split(" ");
                                textDate = parseDateToddMMyyyy(arrSpace[0]);
                            }
                            bookingDate.setText(textDate);

                            Button layoutStatus = (Button) el.findViewById(R.id.Button_St);
                            Button buttonStatusSuppler = (Button) el.findViewById(R.id.Button);

                            // Exactly one of the two status buttons is visible: Button_St for the
                            // payment status PAID, and Button for any other value.
                            if (bookingStatusTour.getPaymentStatus().equals("PAID")) {

                                layoutStatus.setVisibility(View.VISIBLE);
                                buttonStatusSuppler.setVisibility(View.GONE);

                            } else {

                                layoutStatus.setVisibility(View.GONE);
                                buttonStatusSuppler.setVisibility(View.VISIBLE);
                            }

                                    LinearLayout moredetail = (LinearLayout)el.findViewById(R.id.moredetail);
                                    moredetail.setOnClickListener(new View.OnClickListener() {
                                        final int pot = index;
                                        public void onClick(View v) {

                                            // The detail screen learns the chosen row only through
                                            // this static index, because the intent carries no
                                            // extras. It is the same index the row was built from
                                            // in TourListHistory.
                                            Flights_FileConfix.tours_history_data_index = pot;

                                            Intent intent = new Intent(getActivity(), Tours_DetailsBookingHistoryNew.class);
                                            startActivity(intent);
                                        }
                                    });

                            linear_listview1.addView(el);
                    }
                });
            }

            // The "no history" row below is only shown when there is nothing to list.
            return;
        }

        zzir.runOnUiThread(new Runnable() {
            public void run() {

                linear_listview1.removeAllViews();

                // Replaces the placeholders with a single row whose Book again link sets the
                // product name to Tour before opening the tour search.
                View el = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);

                TextView bookagain = (TextView) el.findViewById(R.id.bookAgain);
                bookagain.setText(getResources().getString(R.string.book_again));
                bookagain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Hotel_FileConfix_GetHotelsAvailable.ProductName = "Tour";
                        Hotel_Debug.out("ProductNameFlight :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
                        Intent intent = new Intent(getActivity(), Tour_Search.class);
                        startActivity(intent);
                    }
                });

                TextView textDesc = (TextView) el.findViewById(R.id.textDesc);
                textDesc.setText(getResources().getString(R.string.no_history));

                linear_listview1.addView(el);
            }
        });
    }

    /**
     * Records that a load has started and shows a progress dialog with this fragment as its cancel
     * listener. onCancel has an empty body.
     */
    public void hudLoad() {
        loadFirst = true;
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);
    }

    /**
     * Uses the shared token from Flights_FileConfix. An IOException is only printed.
     */
    public void HistorySeachTours() {

        try {

            runHistorySeachTours(Flights_FileConfix.getTokenAuthorization);

        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * The task is kept in mytask so that onDestroyView can cancel it.
     */
    public void HistorySeachTourNotLogIn() {

        mytask = new ToResultViewShow().execute();
    }

    void runHistorySeachTours(String token) throws IOException {

        // Requests the first page of up to 50 history entries for the profile's account id.
        String getHotelBookingHistory = "https://api.tour-booking.example/api/tour/history?accountId=" + profilesModel.getIdAccount() + "&limit=50&page=1" ;

        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // A null, empty or single-space language falls back to en for the Accept-Language header.
        if(lang== null || lang.equals("") || lang.equals(" ")){

            lang="en";
        }

        final OkHttpClient clientRequestTour = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Hotel_Debug.out("cancelpolicy :: " + lang);

        final Request request = new Request.Builder()
                .url(getHotelBookingHistory)
                .get()
                .addHeader("Authorization", "Bearer  " + token )
                .addHeader("Accept-Language", lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("tour/history/request" + request);

        // enqueue returns at once and the callback runs on an OkHttp thread, which is why
        // Setdata_view posts its view work.
        clientRequestTour.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                Hotel_Debug.out( e.getMessage());
                // On failure, the saved-number rows already in TourListHistory are still drawn.
                Setdata_view();
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once into a string. The JSON lookups and the Gson parse both
                // work on this same text.
                final String resultsTours   = response.body().string();

                Hotel_Debug.out("historyTour:: " + resultsTours);

                JSONObject jsResponseError = null;
                boolean statusHotel = false;
                Gson gson = new Gson();

                try {

                    jsResponseError = new JSONObject(resultsTours);
                    // A reply with a "status" key adds nothing and draws the saved-number
                    // statuses. The history branch runs only when this lookup throws.
                    statusHotel = (Boolean) jsResponseError.get("status");
                    Setdata_view();

                } catch (JSONException e) {
                    e.printStackTrace();

                    // Text that is not a JSON object leaves jsResponseError null, so only the
                    // saved-number rows are drawn.
                    if (jsResponseError == null) {
                        Setdata_view();
                        return;
                    }

                    // A response without a "status" flag carries the history results.
                    Tour_History_Data tour_history_data = gson.fromJson(resultsTours, Tour_History_Data.class);
                    Flights_FileConfix.Tour_History_Data = tour_history_data;

                    try {
                        // A missing results array is treated as empty, so nothing is appended.
                        resultsHistory = jsResponseError.getJSONArray("results");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        resultsHistory = new JSONArray();
                    }

                    for (int i = 0; i < resultsHistory.length(); i++) {

                        try {

                            // Indices start at bookingStatusGroup.length() so that history rows
                            // come after the saved-number rows. For example, with 2 kept statuses
                            // and 3 results, history fills indices 2, 3 and 4 in both lists.
                            Flights_FileConfix.bookingNumHistoryListTours.put(bookingStatusGroup.length() + i, tour_history_data.getResults().get(i).getBookingInternalNo());

                            Global_HistoryConfix.TourListHistory.put(bookingStatusGroup.length() + i, resultsHistory.get(i));

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    Setdata_view();

                }

            }
        });
    }


    /**
     * Reformats a yyyy-MM-dd string as short weekday, day, short month name and four-digit year.
     * Names are in Thai when the shared language is th and in US English otherwise. On a parse
     * failure the exception is printed and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {

        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "EE dd MMM yyyy";

        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;

        String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_lang :: " + Key_lang);

        if (Key_lang.equals("th")) {

            inputFormat = new SimpleDateFormat(inputPattern, new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat(outputPattern, new Locale("th", "TH"));

        } else {

            inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
            outputFormat = new SimpleDateFormat(outputPattern, Locale.US);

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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Runs the status lookups one after another off the main thread. Cancellation is checked
     * before each number and before the final hand-off.
     */
    public class ToResultViewShow extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Void doInBackground(Void... result) {

            Hotel_Debug.out("resultonPostExecute :: " + result);

            // Each number goes through the blocking runBookingStatus. A failure is printed and the
            // loop moves on to the next number.
            for(int i = 0; i < ListPrefLength && !isCancelled(); i++){

                Hotel_Debug.out("testList :: " + i);

                try {

                    bookNumber = savedBookingNumbers.get(i).toString();
                    Hotel_Debug.out("testUrl :: " + bookNumber);
                    runBookingStatus(Flights_FileConfix.getTokenAuthorization, bookNumber);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out("jjjj :: " + i);
                Hotel_Debug.out("jjjj2 :: " + (ListPrefLength - 1));

                // The hand-off comes after the try, so it runs at the last index even when that
                // lookup failed. With an empty saved list the loop body never runs, and
                // ToResultViewDetail is not called from here.
                if(i==(ListPrefLength - 1) && !isCancelled())
                {
                    Hotel_Debug.out("HEREE");
                    ToResultViewDetail();

                }

            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            new Thread(new Runnable() {
                public void run() {

                    try {
                        Thread.sleep(100000);
                        Hotel_Debug.out("onPostExecute ::: ");

                    } catch (InterruptedException e) {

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
     * Blocks until the reply arrives, so it is run from doInBackground. Only a successful JSON
     * reply with a true or missing status is kept.
     */
    public void runBookingStatus(String token, String bookingNum) throws IOException {

        final String getHotelRoomBasketUrl = "https://api.tour-booking.example/api/tour/BookingStatus?bookingInternalNo=" + bookingNum
                + "&page=1&limit=0";

        final OkHttpClient clientRequestHotelRead = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        final Request request = new Request.Builder()
                .url(getHotelRoomBasketUrl)
                .get()
                .addHeader("Authorization", "Bearer  "+token)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        // permitAll on the calling thread lets the synchronous execute below run without a
        // StrictMode network rule stopping it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Blocks until the reply arrives. A network IOException passes to the caller, where
        // doInBackground prints it.
        Response response = clientRequestHotelRead.newCall(request).execute();

        String responseAsynTour = response.body().string();
        Hotel_Debug.out("responseAsynTour :: " + responseAsynTour);

        // A non-success HTTP code drops this number, and neither list grows.
        if (response.isSuccessful()) {

            JSONObject jsResponseError = null;

            try {

                jsResponseError = new JSONObject(responseAsynTour);

            } catch (JSONException e) {

                e.printStackTrace();
            }

            Hotel_Debug.out("jsResponseError :: " + jsResponseError);

            boolean statusHotel;

            try {

                // For example, {"status":false} drops the number, a JSON object without a boolean
                // status keeps it, and text that is not a JSON object gives null and drops it.
                statusHotel = jsResponseError != null && jsResponseError.getBoolean("status");

            } catch (JSONException e) {

                e.printStackTrace();
                statusHotel = true;
            }

            Hotel_Debug.out("statusHotel : " + statusHotel);

            if(statusHotel){

                bookingStatusList.put(bookingNum);
                bookingStatusGroup.put(responseAsynTour);
            }

        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        linear_listview1.removeAllViews();

    }

    /**
     * Called after the last status lookup on the AsyncTask's thread, or directly from
     * onCreateView. It copies the kept status replies into TourListHistory at indices 0 to n-1,
     * then either fetches server history, which draws when done, or draws right away.
     */
    public void ToResultViewDetail(){

        for(int i = 0; i < bookingStatusGroup.length(); i++){

            try {
                Global_HistoryConfix.TourListHistory.put(i, bookingStatusGroup.get(i));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // When at least one status was kept, the saved list is replaced by only the kept numbers.
        // For example, if A and B are saved and A returns status true while B returns false,
        // RECENT_BOOKING_TOUR becomes [A] and the next visit looks up only A. When none is kept,
        // the saved list stays as it was.
        if(bookingStatusList.length() > 0) {

            // Deletes first, then saves bookingStatusList, then reloads, so savedBookingNumbers
            // and ListPrefLength match what is stored.
            prefsBooknum.deleteDataJSONArrayList(getActivity(), "RECENT_BOOKING_TOUR");

            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_TOUR");

            prefsBooknum.saveDataJSONArrayList(getActivity(), bookingStatusList, "RECENT_BOOKING_TOUR");

            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_TOUR");

            if (savedBookingNumbers == null) {

                ListPrefLength = 0;

            } else {

                ListPrefLength = savedBookingNumbers.length();
            }

            if (savedBookingNumbers != null && ListPrefLength != 0) {

                // Rewrites the same indices in both static lists from the new saved list, so they
                // line up with TourListHistory entries 0 to n-1.
                for (int i = 0; i < ListPrefLength; i++) {

                    try {

                        Flights_FileConfix.bookingNumHistoryListTours.put(i, savedBookingNumbers.get(i));
                        Flights_FileConfix.bookingNumNotLoginHistoryListTours.put(i, savedBookingNumbers.get(i));

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }
        }

        // Only a logged-in user gets the server history. Otherwise only the saved-number statuses
        // are drawn.
        if (globalvariableHotel.StatusLogin) {

            HistorySeachTours();

        } else {

            Setdata_view();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) also requests an interrupt of the running lookup. doInBackground then stops
        // before the next number and skips ToResultViewDetail.
        if (mytask != null){

            mytask.cancel(true);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
