/*
 * Runs a car-rental search form: the user picks a pick-up location, an optional separate drop-off
 * location, and pick-up and drop-off dates and times, then starts an availability search. Nearly
 * all form state lives in the shared Cars_Global singleton (dates, times, selected locations, day
 * count, flags), which other screens also change. This screen learns of those changes through four
 * local broadcasts registered in onCreate and unregistered in onDestroy, and redraws its labels
 * from the singleton. Submitting computes the rental day count, checks that locations are chosen,
 * shows a progress HUD and calls Cars_APISearchAvalible. The result returns through the delegate
 * callbacks into showCars, which opens the result screen or shows a popup. When opened from a car
 * deal, carDealsInfo fetches the deal's location and fills in both locations.
 */
package com.cyvezo.SyveLor;

import VelveLia.Cars_APISearchAvalible;
import VelveLia.Cars_DelegateSearchCarsAvalible;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Cars;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the search delegate so it can receive results through showCars. The activity also
 * passes itself to ProgressHUD.show as its last argument, which its OnCancelListener
 * implementation allows.
 */
public class Cars_CateriaView extends FragmentActivity implements
		Cars_DelegateSearchCarsAvalible, DialogInterface.OnCancelListener {
    private Cars_Global globalvariable;
    private Hotel_Global globalvariableHotel;
    /**
     * Chooses between the main search mode (Search button, submitSearch) and the change-conditions
     * mode (Done button, reSearchForChangeCondtion, date snapshot restored on back). It starts
     * true, and nothing in this class assigns it.
     */
    private Boolean FormMain = true;
    private ScrollView scrollView1;
    private Bundle state;
    /**
     * LoadLocation compares this id against the location_id of each returned destination. It must
     * be non-null when a response arrives, because equals is called on it.
     */
    private String locationId;
    /**
     * Read from the launching Intent. When true, onCreate submits the search at once without
     * waiting for a button tap.
     */
    private Boolean REFRESHCHANGE;
    /**
     * Created by hudLoad. It is dismissed by showCars when a search returns nothing, and by
     * onStart or onResume when the screen comes back into view.
     */
    private ProgressHUD mProgressHUD;


    private String city;

    private TextView checkinTV;
    private TextView checkoutTV1;
    private TextView locationDPPick_Up;
    private TextView locationDPDrop;
    private TextView locationTVPick_Up;
    private TextView locationTVDrop;
    private Button submitSearchBtn;
    private RelativeLayout searchlayoutDestinationDrop;
    private LinearLayout dealCateriaViewLayout;

    /**
     * Turns the separate drop-off row on and off. submitSearch reads the widget itself, not only
     * the global flag.
     */
    private Switch simpleSwitch;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming base context with LocaleHelper.onAttach using "en" before the
        // framework attaches it, so resources load through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
    /**
     * The HUD text depends on CHNAGE_SEARCH. reSearchForChangeCondtion sets it and showCars clears
     * it, so only a search started after a condition change shows the "loading new" message.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(Cars_CateriaView.this, globalvariable.CHNAGE_SEARCH ? getString(R.string.Loading_new_hotels) : getString(R.string.Please_Wait),
				true, false, Cars_CateriaView.this);
    }

    /**
     * Created in onCreate and replaced each time calendarView runs. updateValueCheckin redraws
     * only when this field is non-null.
     */
    @SuppressWarnings("unused")
    private CaldroidFragment dialogCaldroidFragment_checkin;
    private CaldroidFragment dialogCaldroidFragment_checkout;
    private TextView checkinDPTime;
    private TextView checkinDP1Time;
    private TextView checkinDPValue;
    private TextView checkoutDPValue1;
    /**
     * Snapshot of the global dates, taken in onCreate only in change-conditions mode. back()
     * writes it back so that leaving discards date edits.
     */
    private GregorianCalendar TmpDateCheckin;
    private GregorianCalendar TmpDateCheckOut;


    /**
     * Both calendar fragments write under the same key. When both exist, the check-out fragment
     * writes second, so its state is the one left under that key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (dialogCaldroidFragment_checkin != null)
            dialogCaldroidFragment_checkin.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
        if (dialogCaldroidFragment_checkout != null)
            dialogCaldroidFragment_checkout.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.car_cateriaview);

        // Defaults to false when the extra is missing, so a normal launch does not auto-submit.
        REFRESHCHANGE = getIntent().getBooleanExtra("REFRESHCHANGE", false);

        // Action strings are matched exactly. "UpdateCateria" redraws dates, "SUBMITSERCH" runs a
        // search, "Stepper" redraws on a NIGHT tag, and "UpdateSearch" redraws the location
        // titles.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("UpdateCateria"));

        LocalBroadcastManager.getInstance(this).registerReceiver(submitReceiver,
                new IntentFilter("SUBMITSERCH"));

        LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver,
                new IntentFilter("Stepper"));

        LocalBroadcastManager.getInstance(this).registerReceiver(updateTitleSearch,
                new IntentFilter("UpdateSearch"));

        // Inflater kept for addPromotions, which inflates one row per deal with it.
        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        globalvariableHotel = Hotel_Global.getInstance();
        dialogCaldroidFragment_checkin = new CaldroidFragment();
        dialogCaldroidFragment_checkout = new CaldroidFragment();

        globalvariable = Cars_Global.getInstance();
        
        
        // Resets times, day count and dates on every creation, before any label is drawn. Values
        // another screen left in the singleton are therefore overwritten here.
        Setdata_Cars();

        // The two location labels must be found before the displayTitleSearch_* calls below,
        // because those methods write into them.
        locationDPPick_Up = (TextView) findViewById(R.id.locationDP);
        locationDPDrop = (TextView) findViewById(R.id.locationDPDrop);
        actionbarInit();

        // A deal launch fetches the deal's location asynchronously and fills the titles later. Any
        // other launch clears the pick-up so the form starts empty.
        if(Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals){
            Hotel_Debug.out("SearchFromCarDeal");
            carDealsInfo();

        }else {
            globalvariable.SelectedLocation_In = null;
        }

        // Any latitude other than 0 switches both title displays into search-by-location mode.
        if (API_Location_Center_data.latitude != 0) {
            Hotel_Debug.out("API_Location_Center_data.latitude:" + API_Location_Center_data.latitude);
            globalvariable.SearchByLocation_Out = true;
            globalvariable.SearchByLocation_In = true;
            displayTitleSearch_In();
            displayTitleSearch_Out();
        }
        else{
            globalvariable.SearchByLocation_In = false;
            globalvariable.SearchByLocation_Out = false;
            displayTitleSearch_In();
            displayTitleSearch_Out();


        }
        // These views must be found before updateValueCheckin and updateValueCheckOut run just
        // below, because both write into them.
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        submitSearchBtn = (Button) findViewById(R.id.submitSearch);
        checkinTV = (TextView) findViewById(R.id.checkinTV);
        checkoutTV1 = (TextView) findViewById(R.id.checkinTV1);
        checkinDPTime = (TextView) findViewById(R.id.checkinDPTime);
        checkinDP1Time = (TextView) findViewById(R.id.checkinDP1Time);
        checkinDPValue = (TextView) findViewById(R.id.checkinDP);
        checkoutDPValue1 = (TextView) findViewById(R.id.checkinDP1);

        // updateValueCheckin already ends by calling updateValueCheckOut, so the drop-off labels
        // are drawn twice here.
        updateValueCheckin();
        updateValueCheckOut();
        initDisplay();


        // Only change-conditions mode keeps a snapshot. These fields hold references to the same
        // calendar objects, not copies.
        if (!FormMain) {
            TmpDateCheckin = globalvariable.DateCheckin;
            TmpDateCheckOut = globalvariable.DateCheckOut;
        }


        simpleSwitch = (Switch) findViewById(R.id.simpleSwitch);
        searchlayoutDestinationDrop = (RelativeLayout) findViewById(R.id.searchlayoutDestinationDrop);
        searchlayoutDestinationDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The drop-off row's starting visibility and switch position follow the flag the singleton
        // already holds, so the choice carries over between visits.
        if(globalvariable.SelectedLocation_Out_Check){
            searchlayoutDestinationDrop.setVisibility(View.VISIBLE);
            simpleSwitch.setChecked(true);
        }
        else{
            searchlayoutDestinationDrop.setVisibility(View.GONE);
            simpleSwitch.setChecked(false);
        }
        // A click listener, not a checked-change listener, so only user taps push the state into
        // the global flag. The setChecked calls above and in back() do not trigger it.
        simpleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(simpleSwitch.isChecked()){

                    globalvariable.SelectedLocation_Out_Check = true;
                    searchlayoutDestinationDrop.setVisibility(View.VISIBLE);
                }
                else
                {
                    globalvariable.SelectedLocation_Out_Check = false;
                    searchlayoutDestinationDrop.setVisibility(View.GONE);
                }
            }
        });


        state = savedInstanceState;


        ((android.widget.RelativeLayout) findViewById(R.id.slotcalendar))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                         // Both date slots open the same CalendarViewSearchCar screen. The only
                         // difference between the two handlers is this static flag: false for
                         // pick-up, true for drop-off.
                         Hotel_FileConfix_GetHotelsAvailable.CarcheckOut = false;
                        Intent i = new Intent(Cars_CateriaView.this, CalendarViewSearchCar.class);
                        startActivity(i);
                    }
                });

        ((RelativeLayout) findViewById(R.id.slotcalendar1))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Hotel_FileConfix_GetHotelsAvailable.CarcheckOut = true;
                        Intent i = new Intent(Cars_CateriaView.this, CalendarViewSearchCar.class);
                        startActivity(i);
                    }
                });

        ((RelativeLayout) findViewById(R.id.slotcalendarTime))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TimePickerDialog mTimePickerDialog;

                        // Opens at the stored pick-up time in 24-hour mode. The timein listener
                        // writes the choice back to the singleton and redraws.
                        mTimePickerDialog = new TimePickerDialog(Cars_CateriaView.this,timein,globalvariable.Time_HOUR_OF_DAY_In ,
                                globalvariable.Time_MINUTE_In ,true);
                        mTimePickerDialog.show();
                    }
                });

        ((RelativeLayout) findViewById(R.id.slotcalendar1Time))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TimePickerDialog mTimePickerDialog1;

                        // Same as the pick-up picker, but it starts from and writes to the
                        // drop-off hour and minute through the timeout listener.
                        mTimePickerDialog1 = new TimePickerDialog(Cars_CateriaView.this,timeout,globalvariable.Time_HOUR_OF_DAY_Out ,
                                globalvariable.Time_MINUTE_Out ,true);
                        mTimePickerDialog1.show();
                    }
                });



        findViewById(R.id.searchlayoutselect)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected_Check tells the shared location search which end is being
                        // chosen: false for pick-up, true for drop-off.
                        globalvariable.Selected_Check = false;
                        searchlocationView();
                    }
                });

        ((RelativeLayout) findViewById(R.id.searchlayoutselectDrop))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        globalvariable.Selected_Check = true;
                        searchlocationView();
                    }
                });


        // Runs before the button listener is attached. That is fine because submitSearch only
        // needs the views and simpleSwitch, which are already found above.
        if (REFRESHCHANGE) {
            submitSearch();
        }

        submitSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // In main mode the button searches; in change-conditions mode it broadcasts the
                // change and closes.
                if (FormMain) {
                    submitSearch();
                } else {
                    reSearchForChangeCondtion();
                }
            }
        });

        // The destination row appears only in main mode, and the button label switches between
        // Search and Done to match.
        RelativeLayout searchlayoutDestination = (RelativeLayout) findViewById(R.id.searchlayoutDestination);
        if (FormMain) {
            searchlayoutDestination.setVisibility(View.VISIBLE);
            submitSearchBtn.setText(getResources().getString(R.string.Search));

        } else {
            searchlayoutDestination.setVisibility(View.GONE);
            submitSearchBtn.setText(getResources().getString(R.string.Done));
        }
    }

    /**
     * Sets both times to 08:00 and AmountDate to 0. Pick-up is then derived from DateToDay() with
     * offset 6. Drop-off is derived with offset 7 and then passed through DateCalculate again with
     * the just-reset AmountDate of 0.
     */
    private void Setdata_Cars(){
        Calendar c2 = Calendar.getInstance();

        globalvariable.Time_HOUR_OF_DAY_In = 8;
        globalvariable.Time_MINUTE_In = 0;

        globalvariable.Time_HOUR_OF_DAY_Out = 8;
        globalvariable.Time_MINUTE_Out = 0;
        globalvariable.AmountDate = 0;
        GregorianCalendar todayDateDateOneMonth = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay() , 6);
        GregorianCalendar selectOutDate = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(),7), globalvariable.AmountDate);


        globalvariable.DateCheckin      = todayDateDateOneMonth;
        globalvariable.DateCheckOut     = selectOutDate;
    }

    /**
     * Sets CHNAGE_SEARCH before broadcasting so the screen that repeats the search shows the
     * "loading new" HUD text. The activity then closes itself.
     */
    private void reSearchForChangeCondtion() {
        globalvariable.CHNAGE_SEARCH = true;

        Intent localIntent = new Intent("UPDATECATERIA");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                localIntent);

        this.finish();
        Cars_Debug.out( "CHANGE SEARCH");
    }


    /**
     * Computes the rental length, checks that both locations are present, and only then shows the
     * HUD and calls the API. A missing location produces a popup instead of a request.
     */
    @SuppressLint("SimpleDateFormat")
    private void submitSearch() {

        Calendar cal = Calendar.getInstance();
        cal.getTime();

        Calendar date = Calendar.getInstance();
        date.getTime();


        String dateNow;
        String dateAf;
        // Formatting to "M/dd/yyyy" and parsing back drops the time of day, so the difference
        // below is between two local midnights.
        dateNow  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckin.getTime());
        dateAf  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckOut.getTime());
        try {

            SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
            Date dateRes1 = format.parse(dateNow);
            Date dateRes2 = format.parse(dateAf);


            // Whole days between pick-up and drop-off
            long miliSeconds = Math.abs(dateRes1.getTime() - dateRes2.getTime());
            // Divides by the milliseconds in a day as a double and rounds, so a span that loses an
            // hour to a clock change still counts fully. For example, 7 days minus 1 hour is 167
            // hours, which is 6.958 days and rounds to 7. Math.abs makes the order of the dates
            // irrelevant.
            long JS_DateSlashDate = Math.round(miliSeconds / (60*60*1000*24.0));
            // A count too large for int makes safeLongToInt throw. The catch below then logs it
            // and leaves AmountDate unchanged.
            globalvariable.AmountDate = safeLongToInt(JS_DateSlashDate);
        } catch (Exception e) {
            System.out.println("exception " + e);
        }

            // Receives this activity, which implements the delegate interface whose callbacks lead
            // to showCars.
            Cars_APISearchAvalible apiSearchCarsAvelable = new Cars_APISearchAvalible(this);
            // With the separate drop-off turned off, the drop-off mirrors the pick-up. It can
            // therefore be null at this point.
            if(!globalvariable.SelectedLocation_Out_Check)
            {
                globalvariable.SelectedLocation_Out = globalvariable.SelectedLocation_In;
            }

        // A missing pick-up shows a popup with tag 10, which scrolls the form to the bottom after
        // the user taps the button.
        if(globalvariable.SelectedLocation_In == null)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popup(null,getString(R.string.please_choose_pickup),10,getString(R.string.Done));
                }
            });
        }
        else {
            // The flag is set to true just before it is tested, so this path always takes the
            // inner branch, which needs a non-null drop-off. The flag also stays true in the
            // singleton for later visits.
            globalvariable.SelectedLocation_Out_Check = true;
            if(globalvariable.SelectedLocation_Out_Check) {
                if (globalvariable.SelectedLocation_Out != null) {

                    // Reads the switch widget, not the global flag overwritten above, to decide
                    // whether the drop-off copies the pick-up.
                    if(!simpleSwitch.isChecked()) {
                        globalvariable.SelectedLocation_Out = globalvariable.SelectedLocation_In;
                    }
                    // The HUD is shown before the request so that showCars, onStart or onResume
                    // can dismiss it once the search ends.
                    hudLoad();
                    apiSearchCarsAvelable.SeachCarsAvalibleGoApi(getApplicationContext(),globalvariable.SelectedLocation_In,globalvariable.SelectedLocation_Out);

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            popup(null,getString(R.string.please_choose_dropoff),10,getString(R.string.Done));
                        }
                    });

                }
            }
            else{
                hudLoad();
                apiSearchCarsAvelable.SeachCarsAvalibleGoApi(getApplicationContext(),globalvariable.SelectedLocation_In,globalvariable.SelectedLocation_Out);
            }
        }


    }

    /**
     * Builds a dialog that cannot be cancelled. The only way out is its single button. Tag 10 then
     * scrolls scrollView1 to the bottom; any other tag just closes the dialog.
     */
    public void popup(String title, String message, final int tag,String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setTitle(title);

        builder.setMessage(message);

        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (tag == 10) {

                    // Posting defers the scroll until the view has processed pending layout, so
                    // fullScroll runs against current sizes.
                    scrollView1.post(new Runnable() {

                        @Override
                        public void run() {

                            scrollView1.fullScroll(ScrollView.FOCUS_DOWN);

                        }
                    });
                } else {

                }
            }
        });

        builder.show();

    }




    /**
     * Another screen sends "UpdateSearch" after changing a selected location, so both titles are
     * redrawn from the singleton.
     */
    private BroadcastReceiver updateTitleSearch = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            displayTitleSearch_In();
            displayTitleSearch_Out();
        }
    };

    /**
     * Picks the pick-up label text. With no location it shows the placeholder built from two
     * strings. In location mode it reads the "city" key for a deal launch and "location"
     * otherwise. A missing key logs a JSONException; a non-string value throws ClassCastException
     * from the cast.
     */
    private void displayTitleSearch_In() {

        Hotel_Debug.out("Inhereee :: " + globalvariable.SelectedLocation_In);


        if (!globalvariable.SearchByLocation_In) {
            if (globalvariable.SelectedLocation_In == null) {
                locationDPPick_Up.setText(getString(R.string.Car_Search_Destinations_Pick_Up)
                        + "  "
                        + getResources().getString(R.string.Search_Cars));
            } else {

                // Stays null if the "location" lookup throws, so the label is then given null
                // text.
                String pickup = null;
                try {
                    pickup = (String) globalvariable.SelectedLocation_In.get("location");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                locationDPPick_Up.setText(pickup);
            }
        } else {
            Hotel_Debug.out("globalvariable.SelectedLocation_In" + globalvariable.SelectedLocation_In);
            if (globalvariable.SelectedLocation_In != null) {

                if (Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals) {
                    try {
                        Hotel_Debug.out("InThisCaseeee :: " + globalvariable.SelectedLocation_In.get("city"));
                        locationDPPick_Up.setText((String) globalvariable.SelectedLocation_In.get("city"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        locationDPPick_Up.setText((String) globalvariable.SelectedLocation_In.get("location"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
            Hotel_Debug.out("else:globalvariable.SearchByLocation_In:" + globalvariable.SearchByLocation_In);
                // Both branches set the same placeholder text, so the value of SearchByLocation_In
                // has no effect here.
                if (globalvariable.SearchByLocation_In) {
                    locationDPPick_Up.setText(getString(R.string.Car_Search_Destinations_Pick_Up)
                            + "  "
                            + getResources().getString(R.string.Search_Cars));
                } else {
                    locationDPPick_Up.setText(getString(R.string.Car_Search_Destinations_Pick_Up)
                            + "  "
                            + getResources().getString(R.string.Search_Cars));
                }
            }
        }
    }

    /**
     * Mirrors displayTitleSearch_In for the drop-off label, but always reads the "location" key,
     * even for a deal launch.
     */
    private void displayTitleSearch_Out() {
        if (!globalvariable.SearchByLocation_Out) {
            if (globalvariable.SelectedLocation_Out == null) {
                locationDPDrop.setText(getString(R.string.Car_Search_Destinations_Drop_Off)
                        + "  "
                        + getResources().getString(R.string.Search_Cars));
            } else {

                String pickup = null;
                try {
                    pickup = (String) globalvariable.SelectedLocation_Out.get("location");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                locationDPDrop.setText(pickup);
            }
        } else {
            if (globalvariable.SelectedLocation_Out != null) {
                    try {
                        locationDPDrop.setText((String) globalvariable.SelectedLocation_Out.get("location"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            } else {
                if (globalvariable.SearchByLocation_Out) {
                    locationDPDrop.setText(getString(R.string.Car_Search_Destinations_Drop_Off)
                            + "  "
                            + getResources().getString(R.string.Search_Cars));
                } else {
                    locationDPDrop.setText(getString(R.string.Car_Search_Destinations_Drop_Off)
                            + "  "
                            + getResources().getString(R.string.Search_Cars));
                }
            }
        }
    }


    @Override
    protected void onDestroy() {

        // Unregisters exactly the four receivers registered in onCreate, so none of them runs
        // against a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(submitReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateTitleSearch);
        super.onDestroy();
    }

    /**
     * Receives "UpdateCateria", sent when another screen such as the calendar changes the dates.
     * It redraws both date and time labels.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateValueCheckin();
            updateValueCheckOut();
        }
    };

    /**
     * Lets another screen start the search as if the Search button had been pressed.
     */
    private BroadcastReceiver submitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            submitSearch();

        }
    };

    /**
     * Stores the chosen pick-up hour and minute in the singleton, then redraws. The dates are not
     * touched.
     */
    TimePickerDialog.OnTimeSetListener timein = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            globalvariable.Time_HOUR_OF_DAY_In = hourOfDay;
            globalvariable.Time_MINUTE_In = minute;
            updateValueCheckin();
            updateValueCheckOut();
        }

    };
    TimePickerDialog.OnTimeSetListener timeout = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            globalvariable.Time_HOUR_OF_DAY_Out = hourOfDay;
            globalvariable.Time_MINUTE_Out = minute;
            updateValueCheckin();
            updateValueCheckOut();
        }

    };



    /**
     * Only the tag "NIGHT" leads to a redraw. The "tag" extra must be present because equals is
     * called on it; the "value" extra defaults to 0.
     */
    private BroadcastReceiver stepperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String tagName = intent.getStringExtra("tag");
            int messageValue = intent.getIntExtra("value", 0);

            if (tagName.equals("NIGHT")) {

                    GregorianCalendar myDateCheckIn = new GregorianCalendar();
                    myDateCheckIn.setTime(Hotel_DateUtilities.GregorianToDate(globalvariable.DateCheckin));

                updateValueCheckin();
                updateValueCheckOut();

            }

        }
    };

    /**
     * Shows the pick-up date as weekday, two-digit day, short month and year, and the time as
     * zero-padded hours and minutes. For example, 8 and 5 become "08:05". It ends by redrawing the
     * drop-off too.
     */
    private void updateValueCheckin()
    {
        if (dialogCaldroidFragment_checkin != null) {
            SimpleDateFormat s = new SimpleDateFormat("EE dd MMM yyyy");
            String format = s.format(globalvariable.DateCheckin.getTime());
            Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy",
                    globalvariable.DateCheckin);
            checkinDPValue.setText(format);
            String hour_In = padding_str(globalvariable.Time_HOUR_OF_DAY_In);
            String minute_In = padding_str(globalvariable.Time_MINUTE_In);
            checkinDPTime.setText(hour_In + ":" + minute_In);

            updateValueCheckOut();
        }
    }
    /**
     * Pads values 0 to 9 with a leading zero; larger values are returned as they are. The stored
     * hours and minutes come from TimePickerDialog, so they stay within 0 to 23 and 0 to 59.
     */
    private static String padding_str(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Unlike updateValueCheckin, this has no guard. It needs checkoutDPValue1 and checkinDP1Time
     * to be found already, and DateCheckOut to be non-null.
     */
    private void updateValueCheckOut(){
        Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy",
                globalvariable.DateCheckOut);
        SimpleDateFormat s1 = new SimpleDateFormat("EE dd MMM yyyy");
        String format1 = s1.format(globalvariable.DateCheckOut.getTime());
        checkoutDPValue1.setText(format1);
        String hour_Out = padding_str(globalvariable.Time_HOUR_OF_DAY_Out);
        String minute_Out = padding_str(globalvariable.Time_MINUTE_Out);
        checkinDP1Time.setText(hour_Out + ":" + minute_Out);
    }

    /**
     * Sets the static Button_Location_CheckTrue flag before starting Cars_LocationSearch. The
     * caller has already set Selected_Check to say which end is being chosen.
     */
    private void searchlocationView() {

        Cars_FileConfix_GetCarsAvailable.Button_Location_CheckTrue = true;
        Intent i = new Intent(Cars_CateriaView.this, Cars_LocationSearch.class);
        startActivity(i);

    }

    private LayoutInflater factory = null;

    /**
     * Thin wrapper that opens the drop-off calendar dialog.
     */
    private void calendarView_checkout() {
        calendarViewcheckout();
    }

    private void initDisplay() {
        checkinTV.setText(getString(R.string.Cars_Pick_Up));
        checkoutTV1.setText(getString(R.string.Cars_Drop_Off_Date));
    }


    /**
     * Styles the platform action bar with an up arrow, a white HTML title, a transparent icon and
     * a solid background colour. It then applies TypefaceUtil to the bar's container view.
     */
    private void actionbarInit() {

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar()
                .setTitle(
                        Html.fromHtml("<font style='normal'  color='#ffffff'>"
                                + getResources().getString(R.string.Cars)
                                + " "
                                + "</font>"));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * Looks up the platform's "action_bar_container" id by name at runtime, then finds that view
     * under the window's decor view.
     */
    public View getActionBarView() {
        Window window = Cars_CateriaView.this.getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id",
                "android");
        return v.findViewById(resId);
    }

    /**
     * The home/up item runs the same cleanup as the back key before closing. back() itself already
     * calls finish, so finish runs twice.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                back();
                Cars_CateriaView.this.finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Handles the back key here and returns true, so the key is consumed and the superclass's back
     * handling does not run for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back();

            this.finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        back();
        this.finish();

    }

    /**
     * In change-conditions mode it restores the date snapshot and clears the drop-off flag. In
     * both modes it then clears both selected locations and Selected_Check, unchecks the switch
     * and closes the screen.
     */
    private void back() {
        if (!FormMain) {

            globalvariable.SelectedLocation_In = null;
            globalvariable.SelectedLocation_Out = null;
            globalvariable.SelectedLocation_Out_Check = false;
            globalvariable.Selected_Check = false;
           globalvariable.DateCheckin   = TmpDateCheckin;
            globalvariable.DateCheckOut = TmpDateCheckOut;

        }
        globalvariable.SelectedLocation_In = null;
        globalvariable.SelectedLocation_Out = null;
        globalvariable.Selected_Check = false;
        simpleSwitch.setChecked(false);
        finish();

    }

    /**
     * The results are read from the static Cars_Setting_Filter.datajsonFilter_sort_true, not from
     * the response map. The map only supplies "status", which must be a Boolean because unboxing
     * null throws.
     */
    public void showCars(HashMap<String, Object> response) {

        globalvariable.CHNAGE_SEARCH = false;

        if ((Boolean) response.get("status") == true) {

            globalvariable.ListCarsAvaleble = Cars_Setting_Filter.datajsonFilter_sort_true;

            // With results, the result screen opens and the HUD is left showing. onStart or
            // onResume dismisses it when this screen is visible again.
            if (Cars_Setting_Filter.datajsonFilter_sort_true.length() > 0) {

                    ToResultView t = new ToResultView();
                    t.execute();


            }
            else
            {
                final String msg = getResources().getString(R.string.No_results_from_your_search_Please_try_again);
                runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popup(null,msg,0,getString(R.string.Done));
            }
            });
                try {
                    // mProgressHUD can already be null after onStart or onResume, so any failure
                    // while dismissing it is caught and ignored.
                    mProgressHUD.dismiss();
                }catch (Exception e1)
                {

                }
            }

        } else {
Hotel_Debug.out("INthisssssscase");
            final String msg = getResources().getString(R.string.No_results_from_your_search_Please_try_again);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            popup(null,msg,10,getString(R.string.Done));
                        }
                    });

            try {
                mProgressHUD.dismiss();
            }catch (Exception e1)
            {

            }

        }


    }

    /**
     * Builds and shows the drop-off calendar. It highlights the range from check-in to check-out,
     * colours the current drop-off day, and limits choices to today through one month after
     * pick-up.
     */
    private void calendarViewcheckout() {
        // Setup dialogCaldroidFragment
            dialogCaldroidFragment_checkout = new CaldroidFragment();
            dialogCaldroidFragment_checkout.setCaldroidListener(listenerout);

            // Setup arguments
            Bundle bundle = new Bundle();
            // c keeps today's year and only takes month and day from the stored dates, so the
            // highlighted range is always placed in the current year.
            GregorianCalendar c = new GregorianCalendar();
            c.set(GregorianCalendar.MONTH, globalvariable.DateCheckin.getTime()
                    .getMonth());
            c.set(GregorianCalendar.DAY_OF_MONTH,
                    globalvariable.DateCheckin.getTime().getDate());
            Date datecheckin = c.getTime();

            c.set(GregorianCalendar.MONTH, globalvariable.DateCheckOut
                    .getTime().getMonth());
            c.set(GregorianCalendar.DAY_OF_MONTH,
                    globalvariable.DateCheckOut.getTime().getDate());
            Date datecheckout = c.getTime();
            dialogCaldroidFragment_checkout.setSelectedDates(datecheckin,
                    datecheckout);
            Date dropOffDay = globalvariable.DateCheckOut.getTime();

            ColorDrawable blueCalendar = new ColorDrawable(getResources().getColor(
                    R.color.blue_calendar));
            dialogCaldroidFragment_checkout.setBackgroundDrawableForDate(blueCalendar, dropOffDay);


            // Customize the calendar
            bundle.putString(CaldroidFragment.DIALOG_TITLE, getString(R.string.Cars_Drop_Off_Date));

            GregorianCalendar calendar = new GregorianCalendar();
            Date startDate = calendar.getTime();

            // Latest selectable drop-off: one month after pick-up
            Date startDate1 = globalvariable.DateCheckin.getTime();
            startDate1.setMonth(globalvariable.DateCheckin.getTime().getMonth()
                    + 1);
            Calendar temp = globalvariable.DateCheckOut;
            int month = temp.get(Calendar.MONTH);
            int monthDiff = 1;
            // Calendar.MONTH starts with 0 for JANUARY, so we'll have to add one
            int years = temp.get(Calendar.YEAR);
            // Caldroid's MONTH argument is 1-based, so the 0-based Calendar month plus 1 opens the
            // dialog on the drop-off's own month.
            bundle.putInt(CaldroidFragment.MONTH, month + monthDiff);
            bundle.putInt(CaldroidFragment.YEAR, years);
            // Set minDate and maxDate to only show dates in range
            dialogCaldroidFragment_checkout.setMinDate(startDate);
            dialogCaldroidFragment_checkout.setMaxDate(startDate1);
            dialogCaldroidFragment_checkout.setArguments(bundle);

        // Show DialogFragment
        dialogCaldroidFragment_checkout.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");

    }



    /**
     * Builds and shows the pick-up calendar. Choices run from today to one year ahead, the current
     * pick-up day is coloured, and the dialog opens on the pick-up's month.
     */
    private void calendarView() {

        // Setup dialogCaldroidFragment
            dialogCaldroidFragment_checkin = new CaldroidFragment();
            dialogCaldroidFragment_checkin.setCaldroidListener(listener);

            // Setup arguments
            Bundle bundle = new Bundle();

            GregorianCalendar calendar = new GregorianCalendar();
            Date startDate = calendar.getTime();
            startDate.setDate(calendar.getTime().getDate() + 0);

            // For 1 year after now

            Calendar ave = Calendar.getInstance();
            ave.add(Calendar.YEAR, 1);
            Date endDate = ave.getTime();

            // Customize the calendar
            bundle.putString(CaldroidFragment.DIALOG_TITLE, getString(R.string.Cars_Pick_Up));

            // Set minDate and maxDate if you want to disable dates
            // outside the range
            dialogCaldroidFragment_checkin.setMinDate(startDate);
            dialogCaldroidFragment_checkin.setMaxDate(endDate);

        Date dateCheck = Hotel_DateUtilities.GregorianToDate(globalvariable.DateCheckin);
        ColorDrawable blueCalendar = new ColorDrawable(getResources().getColor(
                R.color.blue_calendar));
        dialogCaldroidFragment_checkin.setBackgroundDrawableForDate(blueCalendar,
                dateCheck);

        Calendar temp = globalvariable.DateCheckin;
        int month = temp.get(Calendar.MONTH);
        // Calendar.MONTH starts with 0 for JANUARY, so we'll have to add one
        int years = temp.get(Calendar.YEAR);
        // Adds 1 because Caldroid's month argument is 1-based, unlike Calendar.MONTH.
        bundle.putInt(CaldroidFragment.MONTH, month + 1);
        bundle.putInt(CaldroidFragment.YEAR, years);

        dialogCaldroidFragment_checkin.setArguments(bundle);
        dialogCaldroidFragment_checkin.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
    }

    /**
     * Rejects values that change when narrowed to int. For example, 3,000,000,000 casts to a
     * negative int, so it throws IllegalArgumentException instead of returning a wrong count.
     */
    public int safeLongToInt(long l) {
        int i = (int) l;
        if (i != l) {
            throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
        }
        return i;
    }

    /**
     * Handles a pick-up choice. It measures how many whole days from today lie before the pick-up
     * (d1) and before the drop-off (d2). A drop-off still later than the new pick-up keeps its
     * date; otherwise the drop-off is rebuilt one step from the pick-up.
     */
    @SuppressLint("SimpleDateFormat")
    final CaldroidListener listener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {

            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            globalvariable.DateCheckin = (GregorianCalendar) calendar;
            // A second calendar with the same date is made so that the drop-off derived below
            // comes from a separate object rather than from DateCheckin itself.
            calendar = new GregorianCalendar();
            calendar.setTime(date);

            String dateNow;
            String dateAf;
            dateNow  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckin.getTime());
            dateAf  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckOut.getTime());

            Calendar cal = Calendar.getInstance();
            cal.getTime();

            String dateCompare;
            dateCompare  = new SimpleDateFormat("M/dd/yyyy").format(cal.getTime());


            // Days from today to pick-up
            int d1 = 0;
            try {


                SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
                Date dateRes1a = format.parse(dateCompare);
                Date dateRes2a = format.parse(dateNow);


                long miliSeconds = Math.abs(dateRes1a.getTime() - dateRes2a.getTime());
                // Integer division truncates, unlike the rounding in submitSearch, so a span of
                // 6.958 days counts as 6 here.
                long JS_DateSlashDate = miliSeconds / (60*60*1000*24);
                d1 = safeLongToInt(JS_DateSlashDate);
            } catch (Exception e) {
                System.out.println("exception " + e);
            }

            // Days from today to drop-off
            int d2 = 0;
            try {

                SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
                Date dateRes1a = format.parse(dateCompare);
                Date dateRes2a = format.parse(dateAf);
                long miliSeconds = Math.abs(dateRes1a.getTime() - dateRes2a.getTime());
                long JS_DateSlashDate = miliSeconds / (60 * 60 * 1000 * 24);
                d2 = safeLongToInt(JS_DateSlashDate);

            } catch (Exception e) {
                System.out.println("exception " + e);
            }

            // For example, with d1 = 5 and d2 = 3 the drop-off would fall before the pick-up, so
            // the last branch rebuilds it from the pick-up with AmountDate 1. With d1 = 2 and d2 =
            // 6, AmountDate becomes the 4-day span.
            if(d1 < d2)
            {
                try {

                    SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
                    Date pickUpDate = format.parse(dateNow);
                    Date dropOffDate =  format.parse(dateAf);


                    long miliSeconds = Math.abs(pickUpDate.getTime() - dropOffDate.getTime());
                    long JS_DateSlashDate = miliSeconds / (60*60*1000*24);



                    globalvariable.AmountDate =  safeLongToInt(JS_DateSlashDate);
                } catch (Exception e) {
                    System.out.println("exception " + e);
                }
            }
            else if(d1 == d2)
            {
                // This assignment is replaced on the next line; only the DateCalculate result from
                // the separate calendar ends up in DateCheckOut.
                globalvariable.DateCheckOut     = globalvariable.DateCheckin;
                globalvariable.AmountDate       = 1;
                globalvariable.DateCheckOut 	= Hotel_DateUtilities.DateCalculate((GregorianCalendar) calendar, globalvariable.AmountDate );
            }
            else if(d1 > d2){
                globalvariable.DateCheckOut     = globalvariable.DateCheckin;
                globalvariable.AmountDate       = 1;
                globalvariable.DateCheckOut 	= Hotel_DateUtilities.DateCalculate((GregorianCalendar) calendar, globalvariable.AmountDate );
            }


            updateValueCheckin();
            updateValueCheckOut();

            // The dialog is dismissed only after both labels are redrawn. The field must still
            // refer to the shown dialog, which calendarView guarantees by assigning it before
            // show.
            dialogCaldroidFragment_checkin.dismiss();
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

        @Override
        public void onCaldroidViewCreated() {
        }

    };

    /**
     * Handles a drop-off choice with the same day measurements as the pick-up listener. If the
     * chosen drop-off falls before the pick-up, the pick-up is moved to it instead of the drop-off
     * being rejected.
     */
    final CaldroidListener listenerout = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {

            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            globalvariable.DateCheckOut = (GregorianCalendar) calendar;

            String dateNow;
            String dateAf;
            dateNow  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckin.getTime());
            dateAf  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckOut.getTime());

            Calendar cal = Calendar.getInstance();
            cal.getTime();

            String dateCompare;
            dateCompare  = new SimpleDateFormat("M/dd/yyyy").format(cal.getTime());



            // Days from today to pick-up
            int d1 = 0;
            try {


                SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
                Date dateRes1a = format.parse(dateCompare);
                Date dateRes2a = format.parse(dateNow);


                long miliSeconds = Math.abs(dateRes1a.getTime() - dateRes2a.getTime());
                long JS_DateSlashDate = miliSeconds / (60*60*1000*24);
                d1 = safeLongToInt(JS_DateSlashDate);
            } catch (Exception e) {

            }

            // Days from today to drop-off
            int d2 = 0;
            try {

                SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
                Date dateRes1a = format.parse(dateCompare);
                Date dateRes2a = format.parse(dateAf);
                long miliSeconds = Math.abs(dateRes1a.getTime() - dateRes2a.getTime());
                long JS_DateSlashDate = miliSeconds / (60*60*1000*24);
                d2 = safeLongToInt(JS_DateSlashDate);

            } catch (Exception e) {
                System.out.println("exception " + e);
            }

            if(d1 < d2)
            {
                try {

                    SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
                    Date pickUpDate = format.parse(dateNow);
                    Date dropOffDate =  format.parse(dateAf);


                    long miliSeconds = Math.abs(pickUpDate.getTime() - dropOffDate.getTime());
                    long JS_DateSlashDate = miliSeconds / (60*60*1000*24);



                    globalvariable.AmountDate =  safeLongToInt(JS_DateSlashDate);
                } catch (Exception e) {
                    System.out.println("exception " + e);
                }
            }
            else if(d1 == d2)
            {
                // Equal distances from today leave both dates as they are and set the count to 1.
                globalvariable.AmountDate       = 1;

            }
            else if(d1 > d2){
                // After this, both fields refer to the same calendar object. If onResume later
                // runs, its equality check moves the drop-off one day later.
                globalvariable.DateCheckin = globalvariable.DateCheckOut;
                globalvariable.AmountDate       = 1;

            }

            updateValueCheckin();
            updateValueCheckOut();

            dialogCaldroidFragment_checkout.dismiss();
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

        @Override
        public void onCaldroidViewCreated() {
        }

    };

    /**
     * Cancelling the dialog this listener is attached to has no effect here.
     */
    @Override
    public void onCancel(DialogInterface arg0) {

    }

    /**
     * Both search variants, by text location and by coordinates, end in the same showCars
     * handling.
     */
    @Override
    public void dataSearchCarsAvalibleFinish(HashMap<String, Object> response) {
        showCars(response);

    }

    @Override
    public void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> response) {
        showCars(response);
    }


    /**
     * Opens the result screen. The Intent is built in onPreExecute on the main thread, and
     * startActivity is issued from doInBackground on the task's worker thread.
     */
    private class ToResultView extends AsyncTask<Void, Void, Void> {

        Intent i ;
        @Override
        protected void onPreExecute() {
            i = new Intent(Cars_CateriaView.this, Slidingmenu_Filter_Cars.class);
        }

        @Override
        protected Void doInBackground(Void... params) {

            startActivity(i);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }
    /**
     * Coming back to this screen, for example from the result screen, dismisses any HUD left from
     * the search and drops the reference.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = null;
    }

    private AsyncHttpClient client;
    /**
     * Posts a keyword search for car destinations, asking for page 1 with at most 5 results. The
     * JSON body goes in the form field "request", and the call waits up to 120 seconds.
     */
    private void LoadLocation(String key_type_Load) {


        // The Hash value is the MD5 of the username, the password's MD5 and the client key, joined
        // in that order.
        String passwordTokent = "API_USERNAME".toString()+
                md5("API_PASSWORD").toString()+
                "API_CLIENT_KEY".toString();


        String Hash = md5(passwordTokent.toString());

        Map<String, String> authentication = new HashMap<String, String>();
        authentication.put("Username", "API_USERNAME");
        authentication.put("Password", "API_PASSWORD");
        authentication.put("Hash", Hash);

        JSONObject Authentication = new JSONObject(authentication);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Authentication", Authentication);
        params.put("Language", "en");
        params.put("LimitPerPage", "5");
        params.put("KeyType","keyword");
        params.put("Keyword", key_type_Load);
        params.put("CurrentPage", "1");


        JSONObject parameter = new JSONObject(params);

        RequestParams requestParams = new RequestParams();
        requestParams.put("request", parameter);


        client = new AsyncHttpClient(80, 443);
        client.setTimeout(120 * 1000);

        String url_str = "https://cars-api.example/v2/Car/GetCarDestinations";
        client.post(Cars_CateriaView.this, url_str, requestParams,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // called before request is started
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] binaryData) {



                        String all = new String(binaryData,
                                StandardCharsets.UTF_8);

                        Hotel_Debug.out("GetInsuranceDestinations5 " + all);


                        JSONObject respond = null;
                        try {
                            respond = new JSONObject(all);


                            // Pick the destination whose id matches the requested location
                            for(int i = 0; i < respond.getJSONArray("output").length();i++)
                            {
                                if(locationId.equals(respond.getJSONArray("output").getJSONObject(i).getString("location_id")))
                                {
                                    Hotel_Debug.out("respond.getJSONArray(output):" + respond.getJSONArray("output").getJSONObject(i).getString("location_id"));
                                    globalvariable.SelectedLocation_In = respond.getJSONArray("output").getJSONObject(i);
                                    displayTitleSearch_In();
                                }
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }

                    // A failed request is ignored, leaving the current selection and labels as
                    // they are.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] binaryData, Throwable error) {

                    }


                });
    }

    /**
     * Returns lowercase hex with two characters per digest byte, 32 characters in all. For
     * example, byte 0x0A gives "a", which is padded to "0a". The input is encoded with the
     * platform default charset, and "" is returned if MD5 is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String s = Integer.toHexString(b & 0xFF);
                while (s.length() < 2) s = "0" + s;
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
    /**
     * Fetches the selected deal by its id with a bearer token. The whole JSON response becomes
     * both the pick-up and the drop-off location, but only the pick-up title is redrawn.
     */
    void carDealsInfo(){

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();


        Request request = new Request.Builder()
                .url("https://deals-api.example/api/deals/carDealsInfo?id="+Hotel_FileConfix_GetHotelsAvailable.carDealsID)
                .get()
                .addHeader("Authorization", "Bearer  "+ Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "POSTMAN_TOKEN")
                .build();
        Hotel_Debug.out("carDealsInfo::"+request);
        // enqueue runs the callback on a background thread, so the singleton and label updates are
        // posted to the UI thread. The log line after the post may still show the old value.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();

                Hotel_Debug.out("flightDealsInfo:"+myResponse);

                Gson json = new Gson();


                try {
                    JSONObject respond = null;
                    respond = new JSONObject(myResponse);
                    final JSONObject dealLocation = respond;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            globalvariable.SelectedLocation_In = dealLocation;
                            globalvariable.SelectedLocation_Out = dealLocation;

                            displayTitleSearch_In();
                        }
                    });

                    Hotel_Debug.out("SelectedLocation_In :: " + globalvariable.SelectedLocation_In);


                } catch (JSONException r) {
                }
            }
        });

    }

    /**
     * Runs each time the screen returns, for example after the location search or calendar screens
     * have changed the singleton. It dismisses a leftover HUD, redraws the titles and makes sure
     * the dates span at least one day.
     */
    @Override
    protected void onResume()
    {
        if(mProgressHUD!=null && mProgressHUD.isShowing()){
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
        displayTitleSearch_In();
        displayTitleSearch_Out();


        // Drop-off must be at least one day after pick-up
        if(globalvariable.DateCheckin.equals(globalvariable.DateCheckOut)) {
            Date dateCheck = globalvariable.DateCheckin.getTime();
            GregorianCalendar cnowPlusFive = new GregorianCalendar();
            cnowPlusFive.setTime(dateCheck);
            cnowPlusFive.add(Calendar.DAY_OF_MONTH, 1);
            globalvariable.DateCheckOut = cnowPlusFive;
        }

        try {
            String dateNow;
            String dateAf;
            dateNow  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckin.getTime());
            dateAf  = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckOut.getTime());

            SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
            Date pickUpDate = format.parse(dateNow);
            Date dropOffDate =  format.parse(dateAf);


            long miliSeconds = Math.abs(pickUpDate.getTime() - dropOffDate.getTime());
            // Counts whole days by integer division. For example, a pick-up and drop-off three
            // days apart give an AmountDate of 3.
            long JS_DateSlashDate = miliSeconds / (60*60*1000*24);



            globalvariable.AmountDate =  safeLongToInt(JS_DateSlashDate);
            Hotel_Debug.out("globalvariable.AmountDate::"+globalvariable.AmountDate);
        } catch (Exception e) {
            System.out.println("exception " + e);
        }


        updateValueCheckin();
        if(globalvariable.DateCheckOut != null) {
            updateValueCheckOut();
        }
        // The superclass onResume is called only after all the state and labels above are
        // refreshed.
        super.onResume();
    }

    /**
     * Adds one row per available car deal to dealCateriaViewLayout. factory must already be set,
     * which onCreate does.
     */
    private void addPromotions() {
        dealCateriaViewLayout = (LinearLayout) findViewById(R.id.dealCateriaViewLayout);
        Hotel_Debug.out("CarDealsAvailable :: "
                + Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().size());

        for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().size(); i++) {
            CarDealsAvailable.CarDealsBean deal = Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable
                    .getCarDeals().get(i);

            LinearLayout promotionRow = (LinearLayout) factory.inflate(R.layout.listpromotion_hotel, null);
            ImageView backgroundHotel = (ImageView) promotionRow.findViewById(R.id.backgroundHotel);
            TextView tvTitle = (TextView) promotionRow.findViewById(R.id.tvTitle);
            TextView tvPrice = (TextView) promotionRow.findViewById(R.id.tvPrice);
            TextView tvcurrency = (TextView) promotionRow.findViewById(R.id.tvcurrency);

            backgroundHotel.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the deal image with full disk caching and shows the small launcher icon
            // if loading fails.
            Glide.with(CMApplication.getContext())
                    .load(deal.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_launcher_small)
                    .into(backgroundHotel);

            tvTitle.setText(deal.getName());

            // A start price of exactly 0.0 shows the "check price" text and leaves the currency
            // label untouched. Any other price is converted by RateCurency.change and paired with
            // the currency from the hotel singleton.
            if (deal.getStartPrice() != 0.0) {
                String showPrice = RateCurency.change(deal.getStartPrice(), deal.getCurrency());
                Hotel_Debug.out("showPrice :: " + showPrice);
                String unitCurrency = (String) globalvariableHotel.myCurrency.get("Currency");
                Hotel_Debug.out("UnitCurrency :: " + unitCurrency);
                tvPrice.setText(showPrice);
                tvcurrency.setText(unitCurrency);
            } else {
                tvPrice.setText(getResources().getString(R.string.Check_Price));
            }

            // Copied into a final local so the click handler can look up its own deal by index
            // when tapped.
            final int position = i;
            backgroundHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarDealsAvailable.CarDealsBean selectedDeal = Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable
                            .getCarDeals().get(position);
                    Hotel_Debug.out("hotelDealsID :: " + selectedDeal.getId());
                    String.valueOf(selectedDeal.getId());

                    // A tap searches with the locations already in the singleton, not the tapped
                    // deal's location. No HUD is shown for this search.
                    Cars_APISearchAvalible apiSearchCarsAvelable = new Cars_APISearchAvalible(Cars_CateriaView.this);
                    apiSearchCarsAvelable.SeachCarsAvalibleGoApi(getApplicationContext(),
                            globalvariable.SelectedLocation_In, globalvariable.SelectedLocation_Out);
                }
            });

            dealCateriaViewLayout.addView(promotionRow);
        }
    }

}
