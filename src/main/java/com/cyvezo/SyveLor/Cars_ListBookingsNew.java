/*
 * Shows the car-booking history as rows in a fragment. On view creation it adds three placeholder
 * rows, loads the saved booking numbers from preferences and copies them by position into the
 * shared Flights_FileConfix number lists. When that saved list exists, a background task checks
 * each number against the booking-status endpoint. ToResultViewDetail then puts the kept replies
 * into Global_HistoryConfix.CarListHistory and keeps only their numbers saved. After that it
 * either fetches the logged-in account's history, appended after those replies, or draws at once.
 * When nothing was saved it runs directly. refreshListView draws one row per CarListHistory entry,
 * or a single no-history row with a rebook link.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

public class Cars_ListBookingsNew extends Fragment implements DialogInterface.OnCancelListener,
        AbsListView.OnScrollListener {
    private ActionBar actionBar;
    private Cars_Item_ListHotel_list_booking adpt = null;
    Hotel_Preference prefs;
    private Hotel_Global globalvariableLogin;
    Cars_Global globalvariable;
    Hotel_ModelProfiles profilesModel;
    private CarBooknum_Preferance prefsBooknum;
    private String bookNumber;
    /**
     * Number of saved booking numbers, 0 when none were loaded; bounds the status-check loop in
     * ToResultViewShow and the copy loops.
     */
    private int ListPrefLength = 0;
    /**
     * Booking numbers as last read from the "RECENT_BOOKING_CAR" preference, or null when nothing
     * is stored.
     */
    private JSONArray savedBookingNumbers;
    AsyncTask<Void, Void, Void> mytask;
    /**
     * Tested in refreshListView; it is set true just before the test, so every non-empty refresh
     * redraws.
     */
    private Boolean setviewdata = true;
    private Boolean loadFirst = false;
    private JSONArray resultsHistory;
    private Boolean HaveData = false;
    private ProgressHUD mProgressHUD;
    /**
     * Booking numbers whose status reply was kept by runbookingStatus; after the checks it becomes
     * the new saved list.
     */
    private JSONArray bookingStatusList;
    /**
     * Raw JSON reply bodies of the kept status checks; ToResultViewDetail copies them into
     * CarListHistory.
     */
    private JSONArray bookingStatusGroup;
    /**
     * These three fields all hold the same inflater passed to onCreateView.
     */
    private LayoutInflater inflaterSetdata = null;
    private LayoutInflater inflaterViewfalse = null;
    private LayoutInflater inflaterViewwait = null;
    /**
     * Holds the entry Setdata_view is currently drawing; each row overwrites it.
     */
    BookingStatusCar bookingStatusCar;
    private LinearLayout linear_listview1;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Hotel_Debug.out("onCreateViewCar");

        actionBar = getActivity().getActionBar();
        prefs = new Hotel_Preference();
        globalvariable = Cars_Global.getInstance();
        globalvariableLogin = Hotel_Global.getInstance();
        // The stored profile supplies the account id that runHistorySeachCar puts in the history
        // request.
        JSONObject jsonProfile = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
        profilesModel = new Hotel_ModelProfiles(jsonProfile);

        View mContentView = inflater.inflate(R.layout.detail_manage_bookings_view, container, false);

        linear_listview1 = ((LinearLayout) mContentView.findViewById(R.id.linear_listview1));
        inflaterSetdata = inflater;
        inflaterViewfalse = inflater;
        inflaterViewwait = inflater;

        // Fresh arrays per view, so status replies from an earlier view are not counted again.
        bookingStatusList = new JSONArray();
        bookingStatusGroup = new JSONArray();
        // Placeholder rows appear before any network work; the later redraws clear them.
        Setdata_viewWait();

        prefsBooknum = new CarBooknum_Preferance();
        savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_CAR");
        if (savedBookingNumbers == null) {
            ListPrefLength = 0;
        } else {
            ListPrefLength = savedBookingNumbers.length();
        }
        // put(i, …) overwrites by position, so the shared lists start with the saved numbers in
        // stored order.
        if (savedBookingNumbers != null && ListPrefLength != 0) {
            for (int i = 0; i < ListPrefLength; i++) {
                try {
                    Flights_FileConfix.bookingNumHistoryListCars.put(i, savedBookingNumbers.get(i));
                    Flights_FileConfix.bookingNumNotLoginHistoryListCars.put(i, savedBookingNumbers.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A null list skips the status checks. A non-null list starts the task even when empty,
        // and then the task's loop does nothing.
        if(savedBookingNumbers != null){
            HistorySeachTicketNotLogIn();
        }else{
        ToResultViewDetail();
        }

        return mContentView;
    }


    /**
     * The task is kept in mytask so onDestroyView can cancel it.
     */
    public void HistorySeachTicketNotLogIn() {
        mytask = new ToResultViewShow().execute();
    }

    /**
     * Runs synchronously, so it must be called off the UI thread (from
     * ToResultViewShow.doInBackground). Only a 2xx reply is considered. A body that is not JSON
     * is dropped; one whose "status" is missing or unreadable counts as true and is kept.
     * bookingStatusList and bookingStatusGroup are appended together, so index i in one matches
     * index i in the other.
     */
    void runbookingStatus(String token, String str) throws IOException {
        OkHttpClient client = null;
        // The booking number is appended to the query string as given.
        String url = "https://api.tripbooking.example/api/car/BookingStatus?bookingInternalNo=" + str;
        client = new OkHttpClient.Builder()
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

        //Synchronous
        Response responseAsynFlight = client.newCall(request).execute();

        // The body is read before the success check; string() consumes it, so it can be read only
        // once.
        final String responseAsynFlightStr = responseAsynFlight.body().string();
        Hotel_Debug.out("responseAsynFlight :: " + responseAsynFlightStr);


        if (responseAsynFlight.isSuccessful()) {
            JSONObject jsResponseError = null;
            try {
                jsResponseError = new JSONObject(responseAsynFlightStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_Debug.out("jsResponseError :: " + jsResponseError);
            Boolean status;
            try {
                // A JSON body without a true "status" is not kept: missing JSON gives false here,
                // and a false value skips the append below.
                status = jsResponseError != null && jsResponseError.getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
                status = true;
            }
            if (status) {
                bookingStatusList.put(str);
                bookingStatusGroup.put(responseAsynFlightStr);
            }
        }
    }

    /**
     * Puts every kept status reply into CarListHistory at indices 0..n-1. When at least one reply
     * was kept, it replaces the saved numbers with only the kept ones. For example, saved [A, B,
     * C] with a non-2xx reply for B becomes [A, C]. It runs on the task's worker thread, or on the
     * UI thread when nothing was saved.
     */
    public void ToResultViewDetail() {
        Hotel_Debug.out("bookingStatusFlightFinal :: " + bookingStatusGroup);
        Hotel_Debug.out("bookingStatusGrouplength :: " + bookingStatusGroup.length());
        Hotel_Debug.out("bookingStatusListFlight :: " + bookingStatusGroup.length());

        for (int i = 0; i < bookingStatusGroup.length(); i++) {
            try {
                Global_HistoryConfix.CarListHistory.put(i, bookingStatusGroup.get(i));
                Hotel_Debug.out("bookingStatusGroupNotLgIn :: ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no kept reply the saved numbers are left as they were.
        if (bookingStatusList.length() > 0) {
            // The old list is deleted before the kept numbers are saved and then read back, so the
            // reload reflects exactly what was stored.
            prefsBooknum.deleteDataJSONArrayList(getActivity(), "RECENT_BOOKING_CAR");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_CAR");
            Hotel_Debug.out("testListHotelStep1 :: " + savedBookingNumbers);
            prefsBooknum.saveDataJSONArrayList(getActivity(), bookingStatusList, "RECENT_BOOKING_CAR");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_CAR");
            Hotel_Debug.out("testListHotelStep2 :: " + savedBookingNumbers);
            if (savedBookingNumbers == null) {
                ListPrefLength = 0;
            } else {
                ListPrefLength = savedBookingNumbers.length();
            }
            // The reloaded numbers are copied again by position into both shared number lists.
            if (savedBookingNumbers != null && ListPrefLength != 0) {
                for (int i = 0; i < ListPrefLength; i++) {
                    try {
                        Flights_FileConfix.bookingNumHistoryListCars.put(i, savedBookingNumbers.get(i));
                        Flights_FileConfix.bookingNumNotLoginHistoryListCars.put(i, savedBookingNumbers.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Hotel_Debug.out("globalvariableTicket.ticketListHistory0 :: " + Global_HistoryConfix.CarListHistory);

        // Logged-in users also get their account history fetched with the global token; others see
        // only the status-checked entries.
        if (globalvariableLogin.StatusLogin) {
            HistorySeachFlight(Flights_FileConfix.getTokenAuthorization);
        } else {
            refreshListView();
        }

        Hotel_Debug.out("finish :: ");
    }


    /**
     * Checks the login flag again; network failures of the fetch itself arrive through the
     * callback's onFailure.
     */
    public void HistorySeachFlight(final String token) {
        if (globalvariableLogin.StatusLogin) {
            try {
                runHistorySeachCar(token);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asynchronously requests the first page of up to 50 car bookings for the profile's account
     * id. OkHttp runs the callbacks on its own worker thread, so every view change in them goes
     * through the helpers that post to the UI thread.
     */
    void runHistorySeachCar(final String token) throws IOException {
        OkHttpClient client = null;
        final String idAccount = profilesModel.getIdAccount();
        String url = "https://api.tripbooking.example/api/car/history?accountId=" +
                idAccount + "&limit=50&page=1";
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "th")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("idAccountCar" + idAccount);
        Hotel_Debug.out("" + request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out(e.getMessage());
                // On a network failure the layout is replaced by the no-history row.
                Setdata_viewfalse();
                HaveData = false;
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //Read data on the worker thread
                final String responseStr = response.body().string();
                Hotel_Debug.out("car history :: " + responseStr);

                Gson gson = new Gson();

                Boolean status;
                JSONObject jsObject = null;
                // What happens depends on where parsing stops. A body that is not JSON leaves
                // jsObject null and only redraws. A body with both "status" and "message" adds
                // nothing and only redraws. A JSON body lacking either field falls into the catch
                // below.
                try {
                    jsObject = new JSONObject(responseStr);
                    status = (Boolean) jsObject.get("status");
                    String msgError = jsObject.getString("message");
                    Hotel_Debug.out("allocate 2 " + msgError);
                    if (status == null) {
                        status = false;
                    }
                    refreshListView();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (jsObject == null) {
                        refreshListView();
                        return;
                    }

                    // A response without status/message is read as the booking history list
                    Hotel_Debug.out("JSONException flight history 1");
                    // The whole reply is also parsed into Car_History_Data and kept in
                    // Flights_FileConfix; its results supply the booking numbers below.
                    Car_History_Data car_History_Data = gson.fromJson(responseStr, Car_History_Data.class);
                    Flights_FileConfix.Car_History_Data = car_History_Data;

                    try {
                        resultsHistory = jsObject.getJSONArray("results");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    // History entries go after the status entries. For example, with 2 kept status
                    // replies and 3 results, they land at indices 2, 3 and 4 of both
                    // CarListHistory and bookingNumHistoryListCars.
                    for (int i = 0; i < resultsHistory.length(); i++) {
                        try {
                            Flights_FileConfix.bookingNumHistoryListCars.put(i + bookingStatusGroup.length(),
                                    car_History_Data.getResults().get(i).getBookingInternalNo());
                            Global_HistoryConfix.CarListHistory.put(i + bookingStatusGroup.length(),
                                    resultsHistory.get(i));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    refreshListView();

                }

            }
        });

    }

    /**
     * Chooses between the list and the no-history row from the current CarListHistory length;
     * HaveData records which was shown.
     */
    private void refreshListView() {
        Hotel_Debug.out("refreshListView:" + Global_HistoryConfix.CarListHistory.length());
        HaveData = (Global_HistoryConfix.CarListHistory.length() > 0);
        if (Global_HistoryConfix.CarListHistory.length() > 0) {
            HaveData = true;
            setviewdata = true;
            if (setviewdata) {
                setviewdata = false;
                Hotel_Debug.out("HistorySeachFlight :: " + Global_HistoryConfix.CarListHistory.length());
                Setdata_view();
            }
        } else {
            Setdata_viewfalse();
            HaveData = false;
        }
    }

    /**
     * Adds three blank rows as a loading state; they stay until Setdata_view or Setdata_viewfalse
     * clears the layout.
     */
    private void Setdata_viewWait() {
        Hotel_Debug.out(":Setdata_viewwait:");
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    View child = inflaterViewwait.inflate(R.layout.blank_list_item_history, null);
                    linear_listview1.addView(child);
                }
            }
        });
    }

    /**
     * Clears the layout and shows one row with a no-history message and a rebook link to the car
     * search screen.
     */
    private void Setdata_viewfalse() {
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linear_listview1.removeAllViews();

                View child = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);

                TextView bookAgain = (TextView) child.findViewById(R.id.bookAgain);
                // getResources throws IllegalStateException when the fragment is no longer
                // attached; the catch then falls back to fixed English text.
                try {
                    bookAgain.setText(getResources().getString(R.string.book_again));
                }catch (Exception e){
                    bookAgain.setText("Rebook");
                }

                bookAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ProductName is cleared before Cars_CateriaView is opened.
                        Hotel_FileConfix_GetHotelsAvailable.ProductName = "";

                        Hotel_Debug.out("ProductNameFlight :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
                        Intent intent=new Intent(getActivity(), Cars_CateriaView.class);
                        startActivity(intent);

                    }
                });

                TextView textDesc = (TextView) child.findViewById(R.id.textDesc);
                try {
                    textDesc.setText(getResources().getString(R.string.no_history));
                }catch (Exception e){
                    textDesc.setText("No booking history");
                }
                linear_listview1.addView(child);
            }
        });
    }

    /**
     * Builds one row per CarListHistory entry. Each entry is parsed by Gson into BookingStatusCar,
     * which supplies the pin code, car name, pickup location, pickup and drop-off dates, and
     * status.
     */
    private void Setdata_view() {
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < Global_HistoryConfix.CarListHistory.length(); i++) {
                    // Clearing at the first row removes the placeholders only when there is at
                    // least one entry to draw.
                    if (i == 0) {
                        linear_listview1.removeAllViews();
                    }
                    LayoutInflater inflater = inflaterSetdata;
                    JSONObject rowObj = null;
                    String jsObject = null;
                    try {
                        jsObject = Global_HistoryConfix.CarListHistory.get(i).toString();
                        Hotel_Debug.out("history3Car :: " + jsObject);
                        Gson gson = new Gson();
                        bookingStatusCar = gson.fromJson(jsObject, BookingStatusCar.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    View child = inflater.inflate(R.layout.car_list_item_new, null);
                    linear_listview1.addView(child);

                    try {
                        rowObj = Global_HistoryConfix.CarListHistory.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Cars_ModelBookingHistory bookingHistory = new Cars_ModelBookingHistory(rowObj);
                    ((TextView) child.findViewById(R.id.bookingidLabel)).setText(bookingStatusCar.getPinCode());
                    ((TextView) child.findViewById(R.id.nameHotelLabel)).setText(bookingStatusCar.getCarDetail().getName());
                    TextView nameHotelLabel = ((TextView) child.findViewById(R.id.nameHotelLabel));
                    // The marquee only scrolls a single-line label that is selected, hence these
                    // four settings together.
                    nameHotelLabel.setSingleLine();
                    nameHotelLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    nameHotelLabel.setHorizontallyScrolling(true);
                    nameHotelLabel.setSelected(true);
                    ((TextView) child.findViewById(R.id.roomtypeLabel)).setText(
                            bookingStatusCar.getCarDetail().getPickupLocationName());

                    TextView checkinLabel = ((TextView) child.findViewById(R.id.checkinLabel));
                    TextView checkoutLabel = ((TextView) child.findViewById(R.id.checkoutLabel));
                    SimpleDateFormat inSpecial = new SimpleDateFormat("dd MMM yyyy");
                    SimpleDateFormat inSpecial2 = new SimpleDateFormat("HH:mm");

                    String strDatePickup = bookingStatusCar.getCarDetail().getPickupDatetime();
                    String strDateDropoff = bookingStatusCar.getCarDetail().getDropoffDatetime();;


                    // Keeps the part before "T", which parseDateToddMMyyyy expects in yyyy-MM-dd
                    // form.
                    String Pickup_date = strDatePickup.split("T")[0];
                    String Dropoff_date = strDateDropoff.split("T")[0];

                    Hotel_Debug.out("Pickup_date :: "+parseDateToddMMyyyy(Pickup_date));
                    Hotel_Debug.out("Dropoff_date :: "+parseDateToddMMyyyy(Dropoff_date));

                    checkinLabel.setText(parseDateToddMMyyyy(Pickup_date));
                    checkoutLabel.setText(parseDateToddMMyyyy(Dropoff_date));

                    Button ButtonWait = (Button) child.findViewById(R.id.ButtonWait);
                    final Button ButtonCancel = (Button) child.findViewById(R.id.ButtonCancel);


                    // Both branches hide the cancel button and show the wait button; only "WAIT"
                    // changes its text to the pending string.
                    String status = bookingStatusCar.getBookingStatus();
                    Hotel_Debug.out("Carmodel :: "+bookingStatusCar.getBookingStatus());
                    if (status.equals("WAIT")) {
                        ButtonWait.setText(R.string.pending);
                        ButtonCancel.setVisibility(View.GONE);
                        ButtonWait.setVisibility(View.VISIBLE);
                    } else {
                        ButtonCancel.setVisibility(View.GONE);
                        ButtonWait.setVisibility(View.VISIBLE);

                    }
                    final int position = i;
                    LinearLayout linearLayoutContinue = (LinearLayout) child.findViewById(R.id.main_activity_app_layer);
                    linearLayoutContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            view.setSelected(true);
                            // The tapped row's index in CarListHistory is stored in
                            // Flights_FileConfix.car_history_data_index before the detail screen
                            // opens. Status entries come first, then account history.
                            Flights_FileConfix.car_history_data_index = position;
                            Intent intent = new Intent(getActivity(), Car_DetailsBookingNumberHistoryNew.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads a yyyy-MM-dd date and writes it as weekday, day, short month and year. It uses the
     * Thai locale when Lang is "th" and the US locale otherwise, and returns null if the text does
     * not parse.
     */
    public String parseDateToddMMyyyy(String time) {
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_lang :: "+lang);
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "EE dd MMM yyyy";

        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;
        if (lang.equals("th")) {
            inputFormat = new SimpleDateFormat(inputPattern, new Locale("th","TH"));
            outputFormat = new SimpleDateFormat(outputPattern, new Locale("th","TH"));
        } else {
            inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
            outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        }

        String str = null;

        try {
            str = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, only by its single button.
     */
    public void popup(String title, String Message, int controlcode, String Ok) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(Message);
        alertDialog.setPositiveButton(Ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }


    /**
     * Shows a progress HUD with this fragment as its cancel listener; onCancel does nothing.
     */
    public void hudLoad() {
        loadFirst = true;
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the rows built for this fragment's layout.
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

    private class ToResultViewShow extends AsyncTask<Void, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(getActivity(), Cars_Detail_Booking.class);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The cancellation check stops the status requests early once onDestroyView cancels
            // the task.
            for (int i = 0; i < ListPrefLength && !isCancelled(); i++) {
                Hotel_Debug.out("testList :: " + i);

                try {
                    // Each stored entry is turned into text and used as the booking number in the
                    // status request.
                    bookNumber = savedBookingNumbers.get(i).toString();
                    Hotel_Debug.out("testUrl :: " + bookNumber);
                    runbookingStatus(Flights_FileConfix.getTokenAuthorization, bookNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out("jjjj :: " + i);
                Hotel_Debug.out("jjjj2 :: " + (ListPrefLength - 1));
                if (i == ListPrefLength - 1 && !isCancelled()) {
                    Hotel_Debug.out("HEREE :: " + ListPrefLength);
                    // ToResultViewDetail runs on the worker thread after the last number is
                    // checked, unless the view was destroyed meanwhile. It never touches views
                    // directly; every view change goes through zzir.runOnUiThread. With an empty
                    // saved list the loop body never runs, so this call is not reached.
                    ToResultViewDetail();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                    }
                }
            }).start();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }


}
