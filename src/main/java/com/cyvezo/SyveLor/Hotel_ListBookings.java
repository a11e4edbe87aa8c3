/*
 * Shows a hotel booking history as rows inflated straight into one LinearLayout. onCreateView adds
 * placeholder rows and reads the saved booking numbers. If there are any, ToResultViewShow looks
 * each one up in turn through bookingStatusHotel; if not, ToResultViewDetail runs at once with
 * nothing found. ToResultViewDetail merges the accepted replies into
 * Global_HistoryConfix.HotelListHistory and rewrites the saved list, then either appends the
 * account history from runHistorySeachHotel (when logged in) or draws with SetdataNotLogIn_view. A
 * second path fills globalvariable.ListHistoryBooking through the GetBookingByAccountIdFinish
 * callback and draws it with Setdata_view via refreshListView. The booking-number arrays and
 * history lists are static fields of other classes, so their contents outlive this fragment.
 */
package com.cyvezo.SyveLor;

import APIConnect.DelegateGetBookingByAccountId;
import APIConnect.GetBookingByAccountId;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.io.IOException;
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
 * Implements the booking delegate so GetBookingByAccountId, built with this fragment in
 * onCreateView, can hand results back through GetBookingByAccountIdFinish and
 * GetDetailBookingByPincodeFinish; the scroll, cancel and info-window interfaces get empty bodies.
 */
@SuppressLint("ValidFragment")
public class Hotel_ListBookings extends Fragment implements DelegateGetBookingByAccountId,DialogInterface.OnCancelListener,
        AbsListView.OnScrollListener, GoogleMap.OnInfoWindowClickListener {

    private ActionBar actionBar;
    private GetBookingByAccountId apibookHistory;
    private Hotel_ModelProfiles profilesModel;
    private Hotel_Preference prefs;
    private ProgressHUD mProgressHUD;
    private Hotel_Global globalvariable;
    private Hotel_Item_ListHotel_list_booking  adpt = null;
    /**
     * Set to true by hudLoad when the progress HUD is first shown.
     */
    private Boolean loadFirst = false;
    /**
     * True after refreshListView saw a non-empty account booking list, false after it fell back to
     * the no-history row.
     */
    private Boolean HaveData = false;
    /**
     * Starts true so the first non-empty account list that reaches refreshListView is drawn.
     */
    private Boolean setviewdata = true;
    private View rootView;
    private LinearLayout linear_listview1;
    /**
     * All four inflater fields, and inflaterView, hold the same LayoutInflater passed to
     * onCreateView; each drawing method reads its own field.
     */
    private LayoutInflater inflaterSetdata = null;
    private LayoutInflater inflaterViewfalse = null;
    private LayoutInflater mInflater;
    private LayoutInflater inflaterViewwait = null;
    private LayoutInflater inflaterView;
    /**
     * Both formatters are created again for each row in Setdata_view.
     */
    SimpleDateFormat format;
    SimpleDateFormat formatterOut;
    /**
     * Overwritten row by row in Setdata_view with the parsed check-in and check-out dates; a row
     * that fails to parse keeps the previous row's values.
     */
    Date datefrom, dateto;
    /**
     * Booking numbers stored under "RECENT_BOOKING_HOTEL"; null when nothing is stored, and
     * reloaded after ToResultViewDetail rewrites the store.
     */
    private JSONArray savedBookingNumbers;
    private HotelBooknum_Preference prefsBooknum;
    private Hotel_History_data hotel_history_data;
    /**
     * Count of savedBookingNumbers, 0 when it is null; bounds the lookup loop in ToResultViewShow.
     */
    private int ListPrefLength = 0;
    /**
     * Sum of the account history result count and the found saved bookings, compared in
     * runHistorySeachHotel against the shared booking-number array.
     */
    private int lenghtData = 0;
    /**
     * Booking numbers whose status lookup was accepted, in lookup order; ToResultViewDetail saves
     * this as the new stored list.
     */
    private JSONArray bookingStatusList;
    /**
     * The "results" array of the last account history reply.
     */
    private JSONArray resultsHistory;
    /**
     * The saved booking number being looked up in the current pass of doInBackground.
     */
    private String bookNumber;
    /**
     * Raw reply bodies of accepted status lookups; entry i belongs to the booking number at entry
     * i of bookingStatusList.
     */
    JSONArray bookingStatusGroup;
    /**
     * A field rather than a local, so the logging inside each posted Runnable reads its value when
     * the Runnable runs; k holds the index each row really uses.
     */
    private int position;

    /**
     * Replaced inside each row Runnable of SetdataNotLogIn_view just before that row's fields are
     * read from it.
     */
    private BookingStatusHotel bookingStatusHotel;

    /**
     * The running ToResultViewShow task, kept so onDestroyView can cancel it.
     */
    AsyncTask<Void, Void, Void> mytask;

    /**
     * Builds the view and picks the load. Placeholders go in first so the list is not empty while
     * lookups run. With saved numbers, their statuses are fetched in the background. With none,
     * ToResultViewDetail runs here with an empty group: a logged-in user gets the account history
     * fetch, anyone else gets the no-history row, since HotelListHistory was just emptied.
     */
    @Override
    public View onCreateView(LayoutInflater inflaterSetdata, ViewGroup container, Bundle savedInstanceState) {

        this.inflaterSetdata = inflaterSetdata;
        this.inflaterViewfalse = inflaterSetdata;
        inflaterViewwait = inflaterSetdata;
        actionBar = getActivity().getActionBar();

        // Passing this fragment as the delegate routes the API callbacks back to the Finish
        // methods below.
        apibookHistory = new GetBookingByAccountId((DelegateGetBookingByAccountId) this);

        inflaterView = inflaterSetdata;
        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();
        // The stored profile supplies the account id used in the history request and in
        // loadDataListBooking.
        JSONObject ObProfile = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
        profilesModel = new Hotel_ModelProfiles(ObProfile);
        // Inflated without a parent; this view is what onCreateView returns, and every row is
        // later added to linear_listview1 inside it.
        rootView = inflaterView.inflate(R.layout.detail_manage_bookings_view, null);
        bookingStatusGroup = new JSONArray();
        bookingStatusList = new JSONArray();

        // Starts the shared history list empty, so entries from an earlier visit are not drawn
        // again; ToResultViewDetail and runHistorySeachHotel then fill it by index.
        Global_HistoryConfix.HotelListHistory = new JSONArray();
        linear_listview1 = (LinearLayout) rootView.findViewById(R.id.linear_listview1);

        prefsBooknum = new HotelBooknum_Preference();

        // Must run before any drawing method, since each of them removes all children before
        // adding its own rows.
        Setdata_viewWait();
        savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_HOTEL");
        Hotel_Debug.out("testListJS :: " + savedBookingNumbers);

        if (savedBookingNumbers == null) {
            ListPrefLength = 0;
        } else {
            ListPrefLength = savedBookingNumbers.length();
        }

        if (savedBookingNumbers != null) {
            if ((ListPrefLength != 0)) {
                // put(i, ...) overwrites positions 0 to n-1 in both shared arrays. Entries past n
                // left by an earlier, longer list stay in place.
                for (int i = 0; i < ListPrefLength; i++) {

                    try {
                        Flights_FileConfix.bookingNumHistoryListHotels.put(i, savedBookingNumbers.get(i));
                        Flights_FileConfix.bookingNumNotLoginHistoryListHotels.put(i, savedBookingNumbers.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Hotel_Debug.out("bookingNumHistoryListHotels" + " :: " + Flights_FileConfix.bookingNumHistoryListHotels);
        Hotel_Debug.out("bookingNumNotLoginHistoryListHotels" + " :: " + Flights_FileConfix.bookingNumNotLoginHistoryListHotels);
        Hotel_Debug.out("StatusLoginStatusLogin" + " :: " + globalvariable.StatusLogin);

        // Any saved number starts the background lookups; otherwise the result view is prepared at
        // once.
        if (savedBookingNumbers != null && ListPrefLength != 0) {
            HistorySeachHotelNotLogIn();
        } else {
            ToResultViewDetail();
        }


        View sc = rootView.findViewById(R.id.scrollView1);

        ViewGroup rl = (ViewGroup) rootView;

        return rootView;

    }

    /**
     * Both branches make the same request for the account's bookings with an empty last argument;
     * the outcome reaches GetBookingByAccountIdFinish.
     */
    public void loadDataListBooking(){

        if(globalvariable.ListHistoryBooking==null){
            String id = profilesModel.getIdAccount();
            apibookHistory.ListBookingHistory(getActivity(),id,"");
        }else{

            String id = profilesModel.getIdAccount();
            apibookHistory.ListBookingHistory(getActivity(),id,"");
        }

    }

    /**
     * mProgressHUD is set only here, with this fragment as its cancel listener.
     * GetDetailBookingByPincodeFinish dismisses it, so this has to run before that callback.
     */
    public void hudLoad(){

        loadFirst = true;
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onResume(){
        super.onResume();

        Hotel_Debug.out("Resumeeeeeee");
    }

    @Override
    public void onDestroy(){

        Hotel_Debug.out("DestroyyyHotel");

        super.onDestroy();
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
     * Draws from globalvariable.ListHistoryBooking. A non-empty list is drawn only while
     * setviewdata allows it; an empty or null list always replaces the rows with the no-history
     * row and clears HaveData.
     */
    private void refreshListView(){

        Hotel_Debug.out("REFRESSS VIEW");
        if(globalvariable.ListHistoryBooking!=null) {

            if(globalvariable.ListHistoryBooking.length()>0){
                HaveData = true;
                // setviewdata lets Setdata_view run once per change. GetBookingByAccountIdFinish
                // sets it back to true only when the list changes.
                if(setviewdata)
                {

                    setviewdata = false;

                    Setdata_view();
                    Hotel_Debug.out("linear_listview1 2 :: " + linear_listview1.getChildCount());

                }


            }else{
                Hotel_Debug.out("REFRESSS VIEW HERE 3");
                Setdata_viewfalse();
                HaveData = false;
            }



        }else if(globalvariable.ListHistoryBooking==null){
            Hotel_Debug.out("REFRESSS VIEW HERE");
            Setdata_viewfalse();
            HaveData = false;
        }else{
            Hotel_Debug.out("REFRESSS VIEW HERE 2");
            Setdata_viewfalse();
            HaveData = false;
        }



    }


    // Shows placeholder rows while the booking history loads
    private void Setdata_viewWait() {

        Hotel_Debug.out(":Setdata_viewwait:");
        zzir.runOnUiThread(new Runnable() {
            public void run() {

        // Four blank rows; Setdata_view, Setdata_viewfalse and SetdataNotLogIn_view each clear
        // them before adding real rows.
        for (int i = 0; i < 4; i++){
            View view = inflaterViewwait.inflate(R.layout.blank_list_item_history, null);
            linear_listview1.addView(view);

        }

            }
        });

    }

    /**
     * Replaces every row with a single rebook row. Its button sets the shared product name to
     * "Hotel" and opens Hotel_CateriaViewV2. If getString throws, the label falls back to the
     * literal text.
     */
    private void Setdata_viewfalse() {

        linear_listview1.removeAllViews();
        View view = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);
        TextView book = (TextView) view.findViewById(R.id.bookAgain);
        try {
            book.setText(getString(R.string.book_again));
        } catch (Exception e) {
            book.setText("Rebook");
            e.printStackTrace();
        }
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
                Hotel_Debug.out("ProductNameHotel :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
                Intent intent = new Intent(getActivity(), Hotel_CateriaViewV2.class);
                startActivity(intent);
            }
        });
        ((TextView) view.findViewById(R.id.textDesc)).setText(getString(R.string.no_history));
        linear_listview1.addView(view);


    }

    /**
     * Draws one row per entry of Global_HistoryConfix.HotelListHistory. It is called from the
     * background task, from ToResultViewDetail and from the OkHttp callbacks, and builds every row
     * inside a Runnable handed to zzir.runOnUiThread. With no entries it shows the rebook row
     * instead.
     */
    private void SetdataNotLogIn_view() {

        Hotel_Debug.out("globalvariableTicket.ticketListHistory123:: " + Global_HistoryConfix.HotelListHistory.length());


        if (Global_HistoryConfix.HotelListHistory.length() != 0 && Global_HistoryConfix.HotelListHistory != null) {

            Hotel_Debug.out("globalvariableTicket.ticketListHistory.length:: " + Global_HistoryConfix.HotelListHistory.length());
            Hotel_Debug.out("globalvariableTicket.ticketListHistory:: " + Global_HistoryConfix.HotelListHistory);

            for (position = 0; position < Global_HistoryConfix.HotelListHistory.length(); position++) {

                // Each Runnable keeps its own copy of the index, because the loop moves on before
                // the Runnables run.
                final int k = position;
                Hotel_Debug.out("ListLooop :: " + Global_HistoryConfix.HotelListHistory);
                Hotel_Debug.out("positionnnn2:: " + position);
                Hotel_Debug.out("KKKKKKK : " + k);

                zzir.runOnUiThread(new Runnable() {
                    public void run() {
                        Hotel_Debug.out("positionnnn:: " + position);
                // The Runnable for entry 0 clears the container, removing placeholders or rows
                // from an earlier call before the rest are appended.
                if (k == 0) {
                    linear_listview1.removeAllViews();
                }

                View view = inflaterSetdata.inflate(R.layout.ticket_list_item_history_new, null);
                TextView name = (TextView) view.findViewById(R.id.Name);
                TextView bookingNum = (TextView) view.findViewById(R.id.booking_no);
                Hotel_Debug.out("Ticket_History_Data :: " + hotel_history_data);

                            try {

                                // Entries are either raw status reply strings from
                                // bookingStatusGroup or JSON objects from the history results;
                                // toString gives JSON text in both cases, which Gson maps to
                                // BookingStatusHotel.
                                String bookingStatusGroupListString = Global_HistoryConfix.HotelListHistory.get(k).toString();
                                Gson gson4 = new Gson();
                                bookingStatusHotel = gson4.fromJson(bookingStatusGroupListString, BookingStatusHotel.class);
                                Hotel_Debug.out(":Ticket_History_Data:::" + bookingStatusHotel);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                // The row is attached before its texts are set; a failure below leaves a
                // half-filled row in the list.
                linear_listview1.addView(view);
                name.setText(bookingStatusHotel.getHotelName());
                TextView description = (TextView) view.findViewById(R.id.bookingDate);
                        String iso = bookingStatusHotel.getBookingDate();
                // Keeps the part before 'T', which parseDateToddMMyyyy expects in yyyy-MM-dd form.
                String[] isoDate = iso.split("T");
                bookingNum.setText(bookingStatusHotel.getPinCode());

                description.setText(parseDateToddMMyyyy(isoDate[0]));
                ImageView thumpImage = (ImageView) view.findViewById(R.id.thumpImage);
                Button layButton_St = (Button) view.findViewById(R.id.Button_St);
                final Button layButton = (Button) view.findViewById(R.id.Button);
                Button layButtonCancel = (Button) view.findViewById(R.id.ButtonCancel);
                String statusTicket = bookingStatusHotel.getBookingStatus();
                // "OK" shows Button_St, "WAIT" shows Button, and any other status, including other
                // letter case, shows ButtonCancel.
                if (statusTicket.equals("OK")) {
                    layButton_St.setVisibility(View.VISIBLE);
                    layButton.setVisibility(View.GONE);
                    layButtonCancel.setVisibility(View.GONE);
                } else if (statusTicket.equals("WAIT")) {
                    layButton_St.setVisibility(View.GONE);
                    layButton.setVisibility(View.VISIBLE);
                    layButtonCancel.setVisibility(View.GONE);
                } else {
                    layButton_St.setVisibility(View.GONE);
                    layButton.setVisibility(View.GONE);
                    layButtonCancel.setVisibility(View.VISIBLE);
                }

                Hotel_Debug.out("indexticket :: " + k);
                LinearLayout moreDetail = (LinearLayout) view.findViewById(R.id.moredetail);
                // A click stores this row's index k in the shared ticket_history_data_index before
                // opening Hotel_DetailsBookingHistory.
                moreDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        v.setSelected(true);
                        Flights_FileConfix.ticket_history_data_index = k;
                        Intent intent = new Intent(getActivity(), Hotel_DetailsBookingHistory.class);
                        startActivity(intent);

                    }
                });



                            }
                        });
            }

        }
        // Checked after the loop rather than as an else. With no entries, a single Runnable swaps
        // every row for the rebook row, as Setdata_viewfalse does.
        if(Global_HistoryConfix.HotelListHistory.length()==0){

            zzir.runOnUiThread(new Runnable() {
                public void run() {

            linear_listview1.removeAllViews();
            View view = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);
            TextView book = (TextView) view.findViewById(R.id.bookAgain);
            try {
                book.setText(getResources().getString(R.string.book_again));
            } catch (Exception e) {
                book.setText("Rebook");
            }
            book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
                    Hotel_Debug.out("ProductNameTicket :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
                    Intent intent = new Intent(getActivity(), Hotel_CateriaViewV2.class);
                    startActivity(intent);
                }
            });
            ((TextView) view.findViewById(R.id.textDesc)).setText(getResources().getString(R.string.no_history));
            linear_listview1.addView(view);

                }
            });

        }

    }

    /**
     * Draws one row per entry of globalvariable.ListHistoryBooking, reading each through
     * Hotel_ModelBookingHistory. Entry 0 clears the container first. A status of exactly
     * "Cancelled" shows Button; any other shows Button_St.
     */
    private void Setdata_view() {

        for (int i = 0; i < globalvariable.ListHistoryBooking.length(); i++) {
            Hotel_Debug.out("length :: " + globalvariable.ListHistoryBooking.length());
            if(i==0){
                linear_listview1.removeAllViews();
            }
            View view = inflaterSetdata.inflate(R.layout.hotel_list_item_history_new, null);

            linear_listview1.addView(view);
            TextView name = (TextView) view.findViewById(R.id.Name);
            TextView CheckOut = (TextView) view.findViewById(R.id.CheckOut);
            TextView CheckIn = (TextView) view.findViewById(R.id.CheckIn);
            TextView BookingID = (TextView) view.findViewById(R.id.booking_no);
            Button layButton_St = (Button) view.findViewById(R.id.Button_St);
            Button layButton = (Button) view.findViewById(R.id.Button);
            LinearLayout moreDetail = (LinearLayout) view.findViewById(R.id.moredetail);

            JSONObject obj = null;
            try {
                // obj stays null when entry i is not a JSON object, and that null goes to the
                // model.
                obj = globalvariable.ListHistoryBooking.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_ModelBookingHistory data = new Hotel_ModelBookingHistory(obj);

            if (data.getStatusBooking().equals("Cancelled")) {
                layButton_St.setVisibility(View.GONE);
                layButton.setVisibility(View.VISIBLE);

            } else {

                layButton.setVisibility(View.GONE);
                layButton_St.setVisibility(View.VISIBLE);

            }

            // A date string not in yyyy-MM-dd form throws ParseException, which is logged. The row
            // still shows the check-in and check-out strings exactly as received.
            format = new SimpleDateFormat("yyyy-MM-dd");
            formatterOut = new SimpleDateFormat("EE dd MMM yyyy");

            try {
                datefrom = format.parse(data.getDateCheckinDisplay());
                dateto = format.parse(data.getDateCheckoutDisplay());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            CheckOut.setText(data.getDateCheckoutDisplay());
            CheckIn.setText(data.getDateCheckinDisplay());
            BookingID.setText(data.getBookingID());
            name.setText(data.getNameHotel());

            // pot fixes this row's index for its click listener, which writes it to the shared
            // ticket_history_data_index.
            final int pot = i;
            moreDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    v.setSelected(true);
                    Flights_FileConfix.ticket_history_data_index = pot;
                    Intent intent = new Intent(getActivity(), Hotel_DetailsBookingHistory.class);
                    startActivity(intent);


                }
            });

        }



    }


    private void loadDetailsBooking(final String idBooking,String id){
        apibookHistory.ImportBookingWithPinID(getActivity(),idBooking,id);
    }

    /**
     * Shows a non-cancelable alert whose single button only closes it.
     */
    public void popup(String title, String message, int type,String butOk){

        AlertDialog.Builder alertDialog =  new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(butOk,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Branches on the shared Cars_Setting_Filter.checkHotel_or_Cars flag, not on resultData.
     * "Error" shows resultData's "Error" text in a popup. "Hotel" takes the first object of
     * GetDetailBookingByPincodeHOTEL as the booking detail, sets the intent flag and opens
     * Hotel_DetailsBookingHistory with Payment false. "Cars" does nothing. The first two dismiss
     * mProgressHUD.
     */
    @Override
    public void GetDetailBookingByPincodeFinish(HashMap<String, Object> resultData) {
        Hotel_Debug.out("PincodeFinish :: " + resultData);
        JSONArray jsonArrayResultData;
        if(Cars_Setting_Filter.checkHotel_or_Cars.equals("Error")){
            mProgressHUD.dismiss();
            String msg = (String) resultData.get("Error");
            popup(null, msg, 0, getString(R.string.Done));
        }

        else if(Cars_Setting_Filter.checkHotel_or_Cars.equals("Hotel")){
            jsonArrayResultData = Cars_Setting_Filter.GetDetailBookingByPincodeHOTEL;

            try {
                Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = jsonArrayResultData.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_FileConfix_GetHotelsAvailable.checkintent_Hotel_DetailsBookingHistory = true;
            Intent intent = new Intent(getActivity(),Hotel_DetailsBookingHistory.class);
            intent.putExtra("Payment",false);
            startActivity(intent);
            mProgressHUD.dismiss();
        }
        else if(Cars_Setting_Filter.checkHotel_or_Cars.equals("Cars")){
        }


    }

    @Override
    public void GetBookingByAccountIdFinish(HashMap<String, Object> resultData) {

        Hotel_Debug.out("resultData ::: " + resultData);
        Hotel_Debug.out("resultDataStatus ::: " + resultData.get("Status"));

        Boolean resultDataStatus = false;
        resultDataStatus = (Boolean) resultData.get("Status");
        JSONArray jsonArrayResultData;

        // A missing or false "Status" counts as no data: ListHistoryBooking becomes null and
        // refreshListView shows the no-history row.
        if(resultDataStatus==null) resultDataStatus = false;
        if(resultDataStatus) jsonArrayResultData = (JSONArray) resultData.get("Datahotel");
        else jsonArrayResultData = null;


        // The list is replaced when either side is null, or when the new list differs from it. The
        // same list again keeps the rows already drawn.
        if(jsonArrayResultData==null||globalvariable.ListHistoryBooking==null){

            // First arrival example: ListHistoryBooking is null and 3 bookings come in, so they
            // are stored and drawn. An identical later reply matches by toString, and neither
            // branch runs.
            globalvariable.ListHistoryBooking = jsonArrayResultData;
            refreshListView();
        }else if(!jsonArrayResultData.toString().equals(globalvariable.ListHistoryBooking.toString())){

            setviewdata = true;
            globalvariable.ListHistoryBooking = jsonArrayResultData;
            refreshListView();
        }
    }


    /**
     * Scroll, cancel and info-window callbacks required by the implemented interfaces; these
     * bodies do nothing.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {


    }


    /**
     * Called from doInBackground after the last lookup, or from onCreateView when nothing is
     * saved. Copies the accepted replies into the shared list at positions 0 to n-1, narrows the
     * stored numbers to those accepted, then either fetches the account history, which lands after
     * them, or draws the rows now.
     */
    public void ToResultViewDetail(){


        Hotel_Debug.out("bookingStatusGroupForm :: " + bookingStatusGroup);

        for (int i = 0; i < bookingStatusGroup.length(); i++) {
            try {
                // Writes by index, so the found saved bookings always sit at the front of the
                // shared list.
                Global_HistoryConfix.HotelListHistory.put(i, bookingStatusGroup.get(i));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        Hotel_Debug.out("prefsBooknumHotel :: " + prefsBooknum);

        // Keep only the booking numbers whose status lookup succeeded
        if(bookingStatusList.length()>0){
            // Runs only when at least one lookup was accepted; when every lookup fails, the stored
            // list is left untouched. Example: with 3 saved numbers and 1 failing lookup, the
            // store is rewritten with the 2 accepted numbers and ListPrefLength becomes 2.
            prefsBooknum.deleteDataJSONArrayList(getActivity(), "RECENT_BOOKING_HOTEL");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_HOTEL");
            Hotel_Debug.out("testListHotelStep1 :: " + savedBookingNumbers);
            prefsBooknum.saveDataJSONArrayList(getActivity(), bookingStatusList, "RECENT_BOOKING_HOTEL");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_HOTEL");
            Hotel_Debug.out("testListHotelStep2Hotel :: " + savedBookingNumbers);

            if (savedBookingNumbers == null) {
                ListPrefLength = 0;
            } else {
                ListPrefLength = savedBookingNumbers.length();
            }

            if (savedBookingNumbers != null) {
                if ((ListPrefLength != 0)) {
                    // Puts the narrowed numbers back at the front of both shared arrays; entries
                    // past the new count remain from the earlier copy.
                    for (int i = 0; i < ListPrefLength; i++) {

                        try {
                            Flights_FileConfix.bookingNumHistoryListHotels.put(i, savedBookingNumbers.get(i));
                            Flights_FileConfix.bookingNumNotLoginHistoryListHotels.put(i, savedBookingNumbers.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }




        Hotel_Debug.out("globalvariableTicket.ticketListHistory0Hotel :: " + Global_HistoryConfix.HotelListHistory);

        // A logged-in user gets the account history appended before drawing; otherwise only the
        // found saved bookings are drawn.
        if (globalvariable.StatusLogin) {

            Hotel_Debug.out("SetdataSetdata1");

            HistorySeachHotel();
        } else {

            Hotel_Debug.out("SetdataSetdata2");

            SetdataNotLogIn_view();


        }


        Hotel_Debug.out("finish :: " );
    }

    /**
     * Uses the shared token in Flights_FileConfix.getTokenAuthorization; an IOException is only
     * logged, and nothing is drawn.
     */
    public void HistorySeachHotel() {

        try {
            runHistorySeachHotel(Flights_FileConfix.getTokenAuthorization);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the account's booking history with OkHttp's enqueue, so this returns at once and
     * the reply is handled on an OkHttp callback thread. Results are appended to the shared arrays
     * after the found saved bookings.
     */
    void runHistorySeachHotel(final String token) throws IOException {

        String url = "https://api.hotel-service.example/api/hotel/history?accountId=" + profilesModel.getIdAccount() + "&page=1&limit=0";

        Hotel_Debug.out("UrlUrl :: " + url);


        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The token goes in as a Bearer value, and the reply language is requested as TH.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("runHistorySeachTicket::" + request);
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out(e.getMessage());
                SetdataNotLogIn_view();
                call.cancel();

            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body can be read only once, so it is kept as a string and parsed twice
                // below.
                String responseTicket = response.body().string();
                Hotel_Debug.out("runHistorySeachHotel:: " + responseTicket);

                final Gson gson2 = new Gson();
                JSONObject jsResponseError = null;
                // An error reply carries "status"; a history reply fails here and is parsed in the catch
                try {
                    jsResponseError = new JSONObject(responseTicket);
                    Boolean status = (Boolean) jsResponseError.get("status");
                    String message = jsResponseError.getString("message");

                    Hotel_Debug.out("allocate 2 runHistorySeachTicket: " + message);


                    // A reply that parses with a "status" field leaves the list as it is, whether
                    // status is true or false. The rows already in the list are still drawn.
                    SetdataNotLogIn_view();
                    if (status) {



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Gson maps the reply to Hotel_History_data, which is also kept in
                    // Flights_FileConfix.Hotel_History_Data; a JSONObject parse of the same text
                    // supplies the raw results.
                    Hotel_History_data HotelHistory = null;
                    try {

                        HotelHistory = gson2.fromJson(responseTicket, Hotel_History_data.class);
                        Flights_FileConfix.Hotel_History_Data = HotelHistory;
                        try {
                            JSONObject jsonObject = new JSONObject(responseTicket);
                            Hotel_Debug.out("globalvariableHotel.HotelHistory:results:" + jsonObject);
                            resultsHistory = jsonObject.getJSONArray("results");

                            for (int i = 0; i < resultsHistory.length(); i++) {
                                Hotel_Debug.out("his::" + resultsHistory.length());
                                Hotel_Debug.out("bookingInternalNum :: " + HotelHistory.getResults().get(i).getBookingInternalNo());
                                // Result i goes to position bookingStatusGroup.length() + i in
                                // both shared arrays. With 2 found saved bookings and 3 results,
                                // the results land at 2, 3 and 4, after the saved ones at 0 and 1.
                                Flights_FileConfix.bookingNumHistoryListHotels.put(bookingStatusGroup.length() + i, HotelHistory.getResults().get(i).getBookingInternalNo());
                                Global_HistoryConfix.HotelListHistory.put(bookingStatusGroup.length() + i, resultsHistory.get(i));
                            }

                            Hotel_Debug.out("ticketListHistory :: " + Flights_FileConfix.bookingNumHistoryListHotels);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // Takes the saved-list branch when a stored list exists, even an empty
                        // one; that case counts only the results, since bookingStatusGroup is then
                        // empty.
                        if (savedBookingNumbers != null) {
                            lenghtData = resultsHistory.length() + bookingStatusGroup.length();
                            Hotel_Debug.out("lenghtData" + " :: " + lenghtData);

                            // Rows are drawn when the booking-number array has at least the found
                            // saved count plus result count entries. With 2 found and 3 results,
                            // that is 5. Older entries past that do not block drawing.
                            if (lenghtData <= Flights_FileConfix.bookingNumHistoryListHotels.length()) {
                                SetdataNotLogIn_view();
                            }
                        } else {


                            // With no saved list, the array must hold at least the server results
                            // before rows are drawn.
                            if (resultsHistory.length() <= Flights_FileConfix.bookingNumHistoryListHotels.length()) {
                                SetdataNotLogIn_view();
                            }
                        }



                    } catch (Exception e2) {


                    }
                }
            }
        });
    }


    /**
     * Keeps the task so onDestroyView can cancel it.
     */
    public void HistorySeachHotelNotLogIn() {

        mytask = new ToResultViewShow().execute();
    }

    /**
     * Makes one blocking status request on the calling thread, which is the doInBackground thread
     * of ToResultViewShow. An accepted reply is appended to both status arrays; IOException goes
     * back to the caller, which logs it and moves to the next number.
     */
    public void bookingStatusHotel(final String token,final String BookingNum) throws IOException {

        Hotel_Debug.out("BokingNumHotel : " + BookingNum);

        String url = "https://api.hotel-service.example/api/hotel/bookingStatus?bookingInternalNo=" + BookingNum + "&page=1&limit=0";


        final OkHttpClient client = new OkHttpClient.Builder()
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
        Hotel_Debug.out("bookingStatusAttractionTicket::" + request);
        // permitAll lifts StrictMode checks on the current thread before the synchronous execute
        // below.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // execute blocks until the reply arrives or a timeout of the client ends it.
        Response response = client.newCall(request).execute();

        String responseAsyn = response.body().string();
        Hotel_Debug.out("responseAsynCode :: " + response.isSuccessful());
        Hotel_Debug.out("responseAsyn :: " + responseAsyn);
        // A non-2xx reply, or one that is not JSON, adds nothing, so that booking number is dropped
        // when the saved list is rewritten.
        if (response.isSuccessful()) {

            JSONObject jsResponseError = null;
            Boolean statusHotel = true;
            try {
                jsResponseError = new JSONObject(responseAsyn);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Hotel_Debug.out("jsResponseError :: " + jsResponseError);

            try {
                statusHotel = jsResponseError != null && jsResponseError.getBoolean("status");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Hotel_Debug.out("statusHotel : " + statusHotel);



            // statusHotel starts true, so a successful JSON reply without a readable boolean
            // "status" still counts as found. bookingStatusList and bookingStatusGroup grow
            // together, so index i in one matches index i in the other.
            if(statusHotel){

                bookingStatusList.put(BookingNum);
                bookingStatusGroup.put(responseAsyn);
            }




        }

    }



    /**
     * Runs the saved-number lookups off the caller's thread; all results go through the shared
     * fields of the enclosing fragment, not through the task's own result.
     */
    public class ToResultViewShow extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {

            Hotel_Debug.out("ListPrefLengthHotel" + " :: " + ListPrefLength);


            // Saved booking numbers are looked up one at a time, in stored order. Only the last
            // pass calls ToResultViewDetail, after every lookup has filled bookingStatusGroup,
            // unless the view was destroyed meanwhile. An empty saved list never runs the body, so
            // ToResultViewDetail is not reached from here.
            for (int i = 0; i < ListPrefLength && !isCancelled(); i++) {
                Hotel_Debug.out("testList :: " + i);

                try {
                    // A JSONException here skips this number, but the last-pass check below still
                    // runs.
                    bookNumber = savedBookingNumbers.get(i).toString();
                    Hotel_Debug.out("testUrl :: " + bookNumber);

                    bookingStatusHotel(Flights_FileConfix.getTokenAuthorization,bookNumber);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out("jjjj :: " + i);

                Hotel_Debug.out("jjjj2 :: " + (ListPrefLength - 1));


                // Example: with 3 saved numbers, ToResultViewDetail runs after the lookup at i =
                // 2, even when some lookups threw.
                if (i == (ListPrefLength - 1) && !isCancelled()) {

                    Hotel_Debug.out("HEREE");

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
                        Thread.sleep(100000);
                        Hotel_Debug.out("onPostExecute ::: " );
                    } catch (InterruptedException e) {
                    }
                }
            }).start();


        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();


        }


    }

    /**
     * Turns a yyyy-MM-dd date into weekday, day, short month name and year. Both formats use the
     * Thai locale when the shared Lang is "th", and US otherwise. Returns null when parsing fails.
     */
    public String parseDateToddMMyyyy(String time) {
        SimpleDateFormat inputFormat;
        String regexDatetime;
        SimpleDateFormat outputFormat;

        String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        Hotel_Debug.out("Key_lang :: " + Key_lang);

        if(Key_lang.equals("th")){
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", new Locale("th", "TH"));
        }else{
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.US);
        }


        String outputText = null;
        try {
            regexDatetime = time;

            Date date = inputFormat.parse(regexDatetime);
            outputText = outputFormat.format(date);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputText;
    }

    /**
     * Only logs. The getView check keeps linear_listview1 from being read before onCreateView has
     * set it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getView() != null && isVisibleToUser) {

            Hotel_Debug.out("Hinttt");

            Hotel_Debug.out("LoadAPI :: " + linear_listview1.getChildCount());

        }
        else {
            Hotel_Debug.out("NoooHinttt");
        }
    }
}
