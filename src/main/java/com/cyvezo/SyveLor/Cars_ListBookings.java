/*
 * Shows the signed-in user's car bookings as rows in a vertical layout, fetching them through
 * Cars_GetBookingByAccountId and keeping the returned JSON array in the shared Cars_Global
 * instance. onCreateView first draws three placeholder rows, then either draws from the cached
 * array or requests it for the account id found in stored profile data. The request's callback,
 * GetBookingByAccountIdFinish, stores the new array and calls refreshListView, which shows either
 * one row per booking or a single "no history" row with a rebook link. Tapping a booking row
 * imports that booking by its number and pin code, and GetDetailBookingByPincodeFinish then opens
 * the detail screen or shows an error dialog, depending on Cars_Setting_Filter.checkHotel_or_Cars.
 */
package com.cyvezo.SyveLor;

import APIConnect.Cars_DelegateGetBookingByAccountId;
import APIConnect.Cars_GetBookingByAccountId;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate for both booking API callbacks and as the cancel listener for the progress
 * HUD; the scroll listener methods are empty.
 */
public class Cars_ListBookings extends Fragment
        implements Cars_DelegateGetBookingByAccountId, DialogInterface.OnCancelListener,
        AbsListView.OnScrollListener {
    private ActionBar actionBar;
    private Hotel_Global globalvariableLogin;
    Cars_Global globalvariable;
    private ProgressHUD mProgressHUD;
    private LinearLayout linear_listview1;
    private Boolean loadFirst = false;
    private Boolean HaveData = false;
    private LayoutInflater inflaterSetdata = null;
    private LayoutInflater inflaterViewfalse = null;
    private LayoutInflater inflaterViewwait = null;
    private Cars_Item_ListHotel_list_booking adpt = null;
    /**
     * Gate for Setdata_view: refreshListView draws booking rows only while this is true and clears
     * it after drawing, so an unchanged result does not rebuild the rows.
     */
    private Boolean setviewdata = true;
    private Cars_GetBookingByAccountId apibookHistory;
    Hotel_Preference prefs;
    Hotel_ModelProfiles profilesModel;


    /**
     * Passed to ProgressHUD.show in hudLoad; cancelling the HUD triggers nothing further here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Hotel_Debug.out("onCreateViewCar");
        actionBar = getActivity().getActionBar();
        apibookHistory = new Cars_GetBookingByAccountId(this);
        prefs = new Hotel_Preference();
        globalvariable = Cars_Global.getInstance();
        globalvariableLogin = Hotel_Global.getInstance();
        // The stored profile JSON under "PROFILES_DATA" is the only source of the account id used
        // by loadDataListBooking.
        JSONObject obj = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
        profilesModel = new Hotel_ModelProfiles(obj);
        View v = inflater.inflate(R.layout.detail_manage_bookings_view, container, false);
        linear_listview1 = (LinearLayout) v.findViewById(R.id.linear_listview1);
        // All three inflater fields hold this same inflater, so each row builder can inflate
        // outside this method.
        this.inflaterSetdata = inflater;
        this.inflaterViewfalse = inflater;
        this.inflaterViewwait = inflater;
        // The placeholder rows stay until Setdata_view or Setdata_viewfalse removes all views from
        // the layout.
        Setdata_viewWait();
        // Load data cars.
        if (globalvariable.ListHistoryBooking_Cars == null) {
            // Nothing is cached yet, so rows come only from the request's callback; setviewdata
            // must be true for that callback to draw them.
            HaveData = false;
            setviewdata = true;
            loadFirst = true;
            loadDataListBooking();
        } else {
            // Cached bookings from an earlier visit are drawn at once and no new request is made
            // on this path.
            setviewdata = true;
            refreshListView();
        }
        v.findViewById(R.id.linear_listview1);
        ViewGroup group = (ViewGroup) v;
        return v;
    }

    /**
     * When signed in, asks for the account's car bookings with an empty third argument, and the
     * answer comes back through GetBookingByAccountIdFinish. When signed out, the placeholders are
     * replaced by the no-history row.
     */
    public void loadDataListBooking() {
        if (globalvariableLogin.StatusLogin) {
            if (globalvariable.ListHistoryBooking_Cars == null) {
                String AccountId = profilesModel.getIdAccount();
                apibookHistory.ListBookingHistory(getActivity(), AccountId, "");
            } else {
                String AccountId = profilesModel.getIdAccount();
                apibookHistory.ListBookingHistory(getActivity(), AccountId, "");
            }
        } else {
            Setdata_viewfalse();
            Hotel_Debug.out("THiSCASECAR");
        }
    }


    // Click on a booking box: import the booking by its number and pin code.
    private void loadDetailsBooking(String Detail1, String Detail2) {
        // Does nothing when the user is not signed in.
        if (globalvariableLogin.StatusLogin) {
            apibookHistory.ImportBookingWithPinID(getActivity(), Detail1, Detail2);
        }
    }


    /**
     * The branch is chosen from the static Cars_Setting_Filter.checkHotel_or_Cars, not from the
     * result. "Error" shows the result's "Error" text in an untitled dialog, and "Cars" opens
     * Cars_Detail_Booking. "Hotel" or any other value does nothing.
     */
    @Override
    public void GetDetailBookingByPincodeFinish(HashMap<String, Object> result) {
        if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Error")) {
            popup(null, (String) result.get("Error"), 0, getString(R.string.Done));
        } else {
            // Since the value must equal "Cars", the "Hotel" test adds no extra case.
            if (!Cars_Setting_Filter.checkHotel_or_Cars.equals("Hotel")
                    && Cars_Setting_Filter.checkHotel_or_Cars.equals("Cars")) {

                Cars_FileConfix_GetCarsAvailable.checkcars_intant = 1;
                startActivity(new Intent(getActivity(), Cars_Detail_Booking.class));
            }

        }
    }

    /**
     * Worked cases: a missing or false "Status" leaves jsonArray null, so the cache becomes null
     * and the no-history row appears. If the cache holds two bookings and the same two come back,
     * their text matches and nothing is redrawn.
     */
    @Override
    public void GetBookingByAccountIdFinish(HashMap<String, Object> result) {
        Hotel_Debug.out("CarFinish :: " + result);
        Boolean status = (Boolean) result.get("Status");
        if (status == null) {
            status = false;
        }
        JSONArray jsonArray = null;
        // have data.
        if (status) {
            // The "Datacar" value is cast directly, so a value of another type would throw
            // ClassCastException here.
            jsonArray = (JSONArray) result.get("Datacar");
        }
        // HAVE JSON ARRAY AND GLOBAL != NULL
        if (jsonArray != null && globalvariable.ListHistoryBooking_Cars != null) {

            // jsonarray != global
            if (!jsonArray.toString().equals(globalvariable.ListHistoryBooking_Cars.toString())) {

                // Without resetting the gate, refreshListView would skip Setdata_view and keep
                // showing the old rows.
                setviewdata = true;
                // change data.
                globalvariable.ListHistoryBooking_Cars = jsonArray;
                refreshListView();
            }
        } else {
            // Reached on a failed or empty answer, or when nothing was cached. For example, a
            // first load returning two bookings stores them and draws two rows, because
            // onCreateView left setviewdata true.
            globalvariable.ListHistoryBooking_Cars = jsonArray;
            refreshListView();
        }
    }

    // Placeholder rows shown while the bookings load.
    private void Setdata_viewWait() {
        Hotel_Debug.out(":Setdata_viewwait:");
        // The rows are added inside a Runnable handed to zzir.runOnUiThread rather than directly.
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < 3; i++) {
                    View v = inflaterViewwait.inflate(R.layout.blank_list_item_history, null);
                    linear_listview1.addView(v);
                }

            }
        });
    }

    // No data
    private void Setdata_viewfalse() {
        linear_listview1.removeAllViews();
        View v = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);
        TextView BookAgin = (TextView) v.findViewById(R.id.bookAgain);
        // Falls back to fixed English text if reading the resource throws, for example when the
        // fragment is no longer attached.
        try {
            BookAgin.setText(getResources().getString(R.string.book_again));
        } catch (Exception ignored) {
            BookAgin.setText("Rebook");
        }
        BookAgin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the shared ProductName before the car search screen opens.
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "";
                Hotel_Debug.out("ProductNameFlight :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
                Intent i = new Intent(getActivity(), Cars_CateriaView.class);
                startActivity(i);
            }
        });
        TextView textDesc = (TextView) v.findViewById(R.id.textDesc);
        try {
            textDesc.setText(getResources().getString(R.string.no_history));
        } catch (Exception ignored) {
            textDesc.setText("No booking history");
        }
        linear_listview1.addView(v);

    }

    // Have data
    private void Setdata_view() {

        // Old rows are removed only on the first pass, so an empty array would leave the current
        // views in place. refreshListView never calls this method with an empty array.
        for (int i = 0; i < globalvariable.ListHistoryBooking_Cars.length(); i++) {
            Hotel_Debug.out("ListHistoryBooking_Cars :: " + globalvariable.ListHistoryBooking_Cars);
            if (i == 0) {
                linear_listview1.removeAllViews();
            }
            View v = inflaterSetdata.inflate(R.layout.car_list_item_new, null);
            linear_listview1.addView(v);
            JSONObject json = null;
            // On JSONException, json stays null and the model below is built from null.
            try {
                json = globalvariable.ListHistoryBooking_Cars.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Cars_ModelBookingHistory BookingHistoryModel = new Cars_ModelBookingHistory(json);
            TextView BookingId = (TextView) v.findViewById(R.id.bookingidLabel);
            BookingId.setText(BookingHistoryModel.getBooking_no());
            ImageView thumpImage = (ImageView) v.findViewById(R.id.thumpImage);
            TextView nameHotel = (TextView) v.findViewById(R.id.nameHotelLabel);
            nameHotel.setText(BookingHistoryModel.getNameCars());
            nameHotel.setSingleLine();
            nameHotel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            nameHotel.setHorizontallyScrolling(true);
            nameHotel.setSelected(true);
            TextView roomtypeLabel = (TextView) v.findViewById(R.id.roomtypeLabel);
            roomtypeLabel.setText(BookingHistoryModel.getPickup_location());
            TextView checkinLabel = (TextView) v.findViewById(R.id.checkinLabel);
            TextView checkoutLabel = (TextView) v.findViewById(R.id.checkoutLabel);
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String Pickup_date = BookingHistoryModel.getPickup_date();
            String Dropoff_date = BookingHistoryModel.getDropoff_date();
            // Only the part before the first 'T' is kept. For example, a value shaped
            // yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd, the form parseDateToddMMyyyy expects. A
            // value without 'T' passes through whole.
            String[] DateTime1 = Pickup_date.split("T");
            String Pickup = DateTime1[0];
            String[] DateTime2 = Dropoff_date.split("T");
            String Dropoff = DateTime2[0];
            Hotel_Debug.out("Pickup_date :: " + parseDateToddMMyyyy(Pickup));
            Hotel_Debug.out("Dropoff_date :: " + parseDateToddMMyyyy(Dropoff));
            checkinLabel.setText(parseDateToddMMyyyy(Pickup));
            checkoutLabel.setText(parseDateToddMMyyyy(Dropoff));
            Button st = (Button) v.findViewById(R.id.Button_St);
            Button bt = (Button) v.findViewById(R.id.Button);

            Hotel_Debug.out("Carmodel :: " + BookingHistoryModel.getStatusBooking());
            if (BookingHistoryModel.getStatusBooking().equals("2")) {
                st.setVisibility(View.GONE);
                bt.setVisibility(View.VISIBLE);
            } else {
                st.setVisibility(View.GONE);
                bt.setVisibility(View.VISIBLE);
            }


            // Only the index is captured, so a tap reads whatever array the cache holds at that
            // moment.
            final int pot = i;
            View itemView = v.findViewById(R.id.main_activity_app_layer);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    v.setSelected(true);
                    try {
                        JSONObject json = globalvariable.ListHistoryBooking_Cars.getJSONObject(pot);
                        Cars_ModelBookingHistory BookingModel = new Cars_ModelBookingHistory(json);
                        String Booking = BookingModel.getBooking_no();
                        String pincode = BookingModel.getPin_code();
                        Hotel_Debug.out("booking_no    " + Booking + "  " + pincode);
                        loadDetailsBooking(Booking, pincode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            });

        }


    }


    /**
     * Parses a yyyy-MM-dd string and reformats it as short weekday, day, short month name and
     * year. It uses the Thai locale when the shared Lang is "th" and the US locale otherwise. It
     * returns null when the text does not parse, which leaves that label empty.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "EE dd MMM yyyy";
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;
        String str = null;
        String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_lang :: " + Key_lang);
        if (Key_lang.equals("th")) {
            inputFormat = new SimpleDateFormat(inputPattern, new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat(outputPattern, new Locale("th", "TH"));
        } else {
            inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
            outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        }

        Date date;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The dialog cannot be cancelled, so only its single button, labelled with status, closes it;
     * num is not read.
     */
    public void popup(String title, String msg, int num, String status) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        dlg.setCancelable(false);
        dlg.setTitle(title);
        dlg.setMessage(msg);
        dlg.setPositiveButton(status, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dlg.show();
    }

    /**
     * Shows a HUD that blocks the screen, with this fragment as its cancel listener;
     * ToResultViewDetail.onPostExecute dismisses it.
     */
    public void hudLoad() {
        loadFirst = true;
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * Only the views are cleared here; the bookings in Cars_Global survive, so the next
     * onCreateView redraws them without a request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        linear_listview1.removeAllViews();

    }

    /**
     * A non-empty cache draws booking rows, but only when setviewdata allows it. An empty or null
     * cache shows the no-history row; for example, an array with zero entries takes the else
     * branch.
     */
    private void refreshListView() {
        if (globalvariable.ListHistoryBooking_Cars != null) {
            if (globalvariable.ListHistoryBooking_Cars.length() > 0) {
                HaveData = true;
                if (setviewdata) {
                    setviewdata = false;
                    Setdata_view();
                }
            } else {
                Setdata_viewfalse();
                HaveData = false;
            }
            // null
        } else if (globalvariable.ListHistoryBooking_Cars == null) {
            Setdata_viewfalse();
            HaveData = false;
        } else {
            Setdata_viewfalse();
            HaveData = false;
        }
    }

    /**
     * onPreExecute builds the detail intent and doInBackground starts it. onPostExecute then
     * dismisses the HUD one second later from a new thread.
     */
    private class ToResultViewDetail extends AsyncTask<Void, Void, Void> {
        private Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(getActivity(), Cars_Detail_Booking.class);

        }

        @Override
        protected Void doInBackground(Void... params) {
            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                    // Expects hudLoad to have run first; otherwise mProgressHUD is null here.
                    mProgressHUD.dismiss();
                }
            }).start();
        }
    }

}
