/*
 * Collects the search criteria for travel insurance and then requests matching plans. There are
 * two modes. Mode "R" takes a destination, a departure date and a return date. Mode "O" takes a
 * region from a drop-down and hides the return date. Dates, the day count, the traveller count,
 * the selected location and the fetched plans live in the Insuran_Global singleton. Static flags
 * on Hotel_FileConfix_GetHotelsAvailable carry the current mode and the date slot being edited,
 * and the date and day-count labels read these flags. Submit sends the request through
 * APIBooking_Insurance. Results return through insuraceGetPlanDelegate, which stores them and
 * opens the plan list screen.
 */
package com.cyvezo.SyveLor;

import PrineVik.APIBooking_Insurance;
import PrineVik.DelegateBooking_Insurance;

import android.app.ActionBar;
import android.app.AlertDialog;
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so hudLoad can pass this activity as the progress dialog's cancel
 * listener. Implements DelegateBooking_Insurance so APIBooking_Insurance can hand its results back
 * here.
 */
public class Insurance_CateriaView extends FragmentActivity implements DialogInterface.OnCancelListener, DelegateBooking_Insurance {
    private Button submit;
    private Insuran_Global globalvariable;
    private TextView locationDP,checkinDP1,checkinTV1,checkinDPValue,checkoutDPValue1,tab_next_settext,tab_next_settext_back,flights_Class_text;
    private LinearLayout tab_next,tab_next_back;
    private LinearLayout dropDown;
    private Spinner chooseprefix;
    private View line_s;
    /**
     * Position of the last spinner choice, used to read the region name out of listTravel.
     */
    private int numCopy;
    private int[] Passengers_Cunt_Total = {30};
    /**
     * Both are created in onCreate, so they are non-null from then on. updateValueCheckin only
     * formats the check-in label while the check-in fragment is non-null.
     */
    private CaldroidFragment dialogCaldroidFragment_checkin,dialogCaldroidFragment_checkout;
    private RelativeLayout searchlayoutselect,slotcalendar_out,slotcalendar_in;
    private int year;
    /**
     * Whole days from the check-in date to the same date one year later, set in
     * updateValueCheckin. It is 365, or 366 when the year contains a leap day. It serves as the
     * day count in mode "O".
     */
    private long time;
    private int count_1 = 1;
    private ProgressHUD mProgressHUD;
    /**
     * Selected mode: "R" shows the destination and return date, "O" shows the region drop-down.
     * This value is sent to the API as the travel type and picks the submit branch.
     */
    private String typeTravel = "R";
    private Hotel_Global globalvariableHotel;
    private List<String> listTravel = new ArrayList<>();
    /**
     * Region name picked in the spinner. It stays empty until the spinner reports a selection, and
     * it is sent as the last argument of the plan request.
     */
    private String typeTravelAnnual = "";
    /**
     * Created with this activity as its delegate. Each submit replaces it with a fresh instance
     * before the request is sent.
     */
    APIBooking_Insurance apiInsuranceGOApi = new APIBooking_Insurance(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in an English locale before any resources are loaded, so strings
        // resolved by this activity use that locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insuran_cateriaview);

        // Registered here and unregistered in onDestroy. The adult stepper's changes arrive on the
        // "Stepper" action while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver, new IntentFilter("Stepper"));
        globalvariable = Insuran_Global.getInstance();
        globalvariableHotel = Hotel_Global.getInstance();

        if(dialogCaldroidFragment_checkin != null){
            dialogCaldroidFragment_checkin.saveStatesToKey(savedInstanceState,
                    "DIALOG_CALDROID_SAVED_STATE");
        }
        if(dialogCaldroidFragment_checkout != null){
            dialogCaldroidFragment_checkout.saveStatesToKey(savedInstanceState,
                    "DIALOG_CALDROID_SAVED_STATE");
        }
        // Creating the fragments here makes the non-null check in updateValueCheckin pass.
        // calendarView and calendarViewcheckout replace them with new instances when a picker is
        // shown.
        dialogCaldroidFragment_checkin = new CaldroidFragment();
        dialogCaldroidFragment_checkout= new CaldroidFragment();
        actionbarInit();
        // Binds every view field. It must run before any listener or label code below touches
        // those fields.
        Set_id();
        // These two strings back the spinner adapter, so position 0 is the worldwide choice and
        // position 1 the other region.
        listTravel.add("Worldwide");
        listTravel.add("Asia");
        flights_Class_text = (TextView) findViewById(R.id.eventName);
        flights_Class_text.setText("1");
        Hotel_Debug.out("globalvariableHotel.myLnag::"+globalvariableHotel.myLnag);
        // Copies the saved dates from Insuran_FileConfix into the global state and fills both date
        // labels. The placeholder "1" set just above is overwritten here.
        Setdata_HotelS();
        // Styles the mode "R" tab as selected at start, matching the default value of typeTravel.
        tab_next.setBackgroundResource(R.drawable.border_roundssss);
        tab_next_settext.setTextColor(Color.parseColor("#FFFFFF"));
        // Switches to mode "R". When both dates exist, the return date is reset to the check-in
        // date and AmountDate to 0, so the day label shows 1. For example, a 5-night range
        // collapses to a single day.
        tab_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeTravel = "R";
                locationDP.setVisibility(View.VISIBLE);
                dropDown.setVisibility(View.GONE);
                // The label code reads this static flag: false shows AmountDate + 1, true shows
                // the yearly count in time.
                Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel = false;
                checkinTV1.setVisibility(View.VISIBLE);
                checkinDP1.setVisibility(View.VISIBLE);
                locationDP.setText(getResources().getString(R.string.enter_the_destination));
                line_s.setVisibility(View.VISIBLE);
                flights_Class_text.setText(""+(globalvariable.AmountDate+1));
                tab_next_back.setBackgroundResource(R.drawable.border_roundsss);
                tab_next_settext_back.setTextColor(Color.parseColor("#00BAE2"));
                tab_next.setBackgroundResource(R.drawable.border_roundssss);
                tab_next_settext.setTextColor(Color.parseColor("#FFFFFF"));
                if(globalvariable.DateCheckOut != null && globalvariable.DateCheckin != null){
                    Date dd = globalvariable.DateCheckin.getTime();
                    GregorianCalendar dateCheckout = new GregorianCalendar();
                    dateCheckout.setTime(dd);
                    // Adding zero days keeps the same date. Because a new calendar is built from a
                    // fresh Date, DateCheckOut ends up as a separate object from DateCheckin.
                    dateCheckout.add(Calendar.DATE, 0);
                    globalvariable.DateCheckOut = dateCheckout;
                    globalvariable.AmountDate = 0;
                    updateValueCheckin();
                    updateValueCheckOut();
                }
            }
        });
        tab_next_back.setBackgroundResource(R.drawable.border_roundsss);
        tab_next_settext_back.setTextColor(Color.parseColor("#00BAE2"));
        // Switches to mode "O". It hides the destination and return-date rows, shows the region
        // spinner, and sets the flag so the day label shows time. locationDP gets a region name
        // while it is hidden.
        tab_next_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDP.setVisibility(View.GONE);
                dropDown.setVisibility(View.VISIBLE);
                Hotel_Debug.out("Annuallll");
                checkinTV1.setVisibility(View.GONE);
                checkinDP1.setVisibility(View.GONE);
                typeTravel = "O";
                Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel = true;
                flights_Class_text.setText(String.valueOf(time));
                locationDP.setText("Worldwide");
                tab_next_settext_back.setTextColor(Color.parseColor("#FFFFFF"));
                tab_next_back.setBackgroundResource(R.drawable.border_roundssss);
                tab_next_settext.setTextColor(Color.parseColor("#00BAE2"));
                tab_next.setBackgroundResource(R.drawable.border_roundsss);
                line_s.setVisibility(View.GONE);
            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listTravel);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chooseprefix.setAdapter(dataAdapter);
        // Records the region by position. Position 0 gives "Worldwide", which the plan filtering
        // in SeachInsuranAvalibleByLatLng compares against.
        chooseprefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Hotel_Debug.out("positionname::");
                numCopy  = position ;
                typeTravelAnnual = listTravel.get(numCopy);
                Hotel_Debug.out("DropDown::"+listTravel.get(numCopy));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both date slots open the same calendar screen. The static InsurancecheckOut flag, set
        // first, tells that screen which date is being edited.
        slotcalendar_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.InsurancecheckOut = false;
                Intent page = new Intent(CMApplication.getContext(), CalendarViewSearchInsurance.class);
                startActivity(page);
            }
        });
        slotcalendar_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.InsurancecheckOut = true;
                Intent page = new Intent(CMApplication.getContext(), CalendarViewSearchInsurance.class);
                startActivity(page);
            }
        });
        if(dialogCaldroidFragment_checkin!=null)
        {
            updateValueCheckin();
        }
        // Sends the search. Mode "O" sends the region with an empty destination code. Mode "R"
        // needs a selected destination and sends its ISO code. In both modes the day count is
        // stored in AmountDateAll first.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Insurance";
                if (typeTravel.equals("O")) {
                    Hotel_Debug.out("CLickHereeeeeWorldWide");
                    Hotel_Debug.out("Wordldwideee:departure :" + Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckin));
                    Hotel_Debug.out("Wordldwideeereturn :" + Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckOut));
                    Hotel_Debug.out("Wordldwideee:destination :" + globalvariable.SelectedLocation_In);
                    Hotel_Debug.out("Wordldwideee:type :" + typeTravel);
                    Hotel_Debug.out("Wordldwideee:numberOfGuest :" + globalvariable.AmountActorAll);
                    Hotel_Debug.out("Wordldwideee:typeTravelAnnual :" + typeTravelAnnual);
                    Hotel_Debug.out("timetimetimetime ::" + time);
                    if (typeTravel.equals("R")) {
                        globalvariable.AmountDateAll = globalvariable.AmountDate + 1;

                    } else {
                        // In mode "O" the stored day count is the yearly span, for example 365 for
                        // a year without a leap day.
                        globalvariable.AmountDateAll = (int) (time);
                    }
                    // The progress dialog is shown before the request. insuraceGetPlanDelegate or
                    // ToResultView dismisses it.
                    hudLoad();
                    apiInsuranceGOApi = new APIBooking_Insurance(Insurance_CateriaView.this);
                    // Dates are sent as yyyy-MM-dd, and the traveller count is sent as a string.
                    apiInsuranceGOApi.getInsurancePlanGOAPI(Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckin), Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckOut), "", typeTravel, String.valueOf(globalvariable.AmountActorAll), typeTravelAnnual);
                } else {
                    if (typeTravel.equals("R")) {
                        globalvariable.AmountDateAll = globalvariable.AmountDate + 1;

                    } else {
                        globalvariable.AmountDateAll = (int) (time);
                    }
                    Hotel_Debug.out("RounfTrinp:departure :" + Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckin));
                    Hotel_Debug.out("RounfTrinp:return :" + Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckOut));
                    Hotel_Debug.out("RounfTrinp:type :" + typeTravel);
                    Hotel_Debug.out("RounfTrinp:numberOfGuest :" + globalvariable.AmountActorAll);
                    Hotel_Debug.out("RounfTrinp:typeTravelAnnual :" + typeTravelAnnual);
                    // Runs only when the search is not location-based. When SearchByLocation_In is
                    // true, this branch sends nothing and shows no dialog.
                    if (!globalvariable.SearchByLocation_In) {
                        if (globalvariable.SelectedLocation_In == null) {
                            Toast.makeText(Insurance_CateriaView.this, getResources().getString(R.string.please_select_des), Toast.LENGTH_SHORT).show();
                        } else {
                            Hotel_Debug.out("CLickHereeeee");
                            hudLoad();
                            // If the selected location lacks "iso3a", the JSONException is caught
                            // and the request still goes out with an empty code.
                            String iso = "";
                            try {
                                iso = globalvariable.SelectedLocation_In.getString("iso3a");
                                Hotel_Debug.out("RounfTrinp:destination :" + globalvariable.SelectedLocation_In.getString("countryName"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            apiInsuranceGOApi = new APIBooking_Insurance(Insurance_CateriaView.this);
                            apiInsuranceGOApi.getInsurancePlanGOAPI(Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckin), Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckOut), iso, typeTravel, String.valueOf(globalvariable.AmountActorAll), typeTravelAnnual);
                        }
                    }
                }
            }
        });
        // Opens the destination search only in mode "R". In mode "O" a tap on this row does
        // nothing.
        searchlayoutselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(typeTravel.equals("R")) {
                    Intent intent = new Intent(Insurance_CateriaView.this, Insurance_LocationSearch.class);
                    startActivity(intent);
                }
            }
        });
        // Bounds the traveller count to 1 through 8 and starts at the stored count. Changes come
        // back through the "Stepper" broadcast handled by stepperReceiver.
        Hotel_Stepper adultStepper = (Hotel_Stepper) this.findViewById(R.id.adultStepper);

        adultStepper.setMinimum(Integer.parseInt("1"));
        adultStepper.setMaximum(Integer.parseInt("8"));

        adultStepper.setValue(globalvariable.AmountActorAll);
        adultStepper.disableMinOrMaxValue();

        adultStepper.setTagString("ADULTS");

        // Shows the stored destination name, or the prompt when none is set.
        displayTitleSearch_In();
        // Applies the app font to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts (CMApplication.getContext(), getActionBarView());
    }

    @Override
    public void insuraceGetByDestinationName(HashMap<String,Object> result){

    }

    /**
     * The action bar container id is not in the public R class. It is looked up by name in the
     * "android" package at run time, then found in the window's decor view.
     */
    public View getActionBarView() {
        Window window = Insurance_CateriaView.this.getWindow();
        View v = window.getDecorView();
        int resId = Insurance_CateriaView.this.getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private Date yesterday(Date dateCheckin)

    {
        final Calendar cal = Calendar.getInstance();
        Calendar tmpCal = dateToCalendar(dateCheckin);
        tmpCal.add(Calendar.DATE, -1);
        Hotel_Debug.out("cccc:"+tmpCal.getTime());
        return cal.getTime();

    }
    /**
     * Returns a new Calendar in the default time zone set to the given instant, so callers can add
     * fields without changing the source Date.
     */
    private Calendar dateToCalendar(Date dateCheckin)
    {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(dateCheckin);
        return cal;
    }

    /**
     * Subtracts the two instants and converts the milliseconds to days with TimeUnit, which
     * truncates toward zero. A span one hour short of 365 days gives 364, and the result is
     * negative when cc is before checkin.
     */
    private long Betweenday(Date checkin,Date cc)
    {
        long diff =  cc.getTime() -  checkin.getTime();

        Hotel_Debug.out("d2.getTime():" +cc);
        Hotel_Debug.out("d1.getTime():"+checkin);
        Hotel_Debug.out("Days:Days:Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both branches show the "countryName" of the selected location when one exists, otherwise the
     * destination prompt. If the key is missing, the JSONException is caught and setText receives
     * null.
     */
    private void displayTitleSearch_In() {
        Hotel_Debug.out("SelectttttIn :: "+globalvariable.SelectedLocation_In);
        if (!globalvariable.SearchByLocation_In) {
            if (globalvariable.SelectedLocation_In == null) {
                locationDP.setText(getResources().getString(R.string.enter_the_destination));
            } else {
                String distination = null;
                Hotel_Debug.out("globalvariableLocationIn :: "+globalvariable.SelectedLocation_In);
                try {
                    distination = (String) globalvariable.SelectedLocation_In.get("countryName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                locationDP.setText(distination);
            }
        } else {
            if (globalvariable.SelectedLocation_In != null ) {
                String nearMe =null ;
                try {
                    nearMe = (String) globalvariable.SelectedLocation_In.get("countryName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                locationDP.setText(nearMe);
            } else if (globalvariable.SearchByLocation_In) {
                locationDP.setText(getResources().getString(R.string.enter_the_destination));
            } else {
                locationDP.setText(getResources().getString(R.string.enter_the_destination));
            }
        }
    }

    /**
     * Binds the view fields. checkoutDPValue1 and checkinDP1 are both bound to R.id.checkinDP1, so
     * they refer to the same TextView.
     */
    private void Set_id()

    {
        searchlayoutselect =  (RelativeLayout) findViewById(R.id.searchlayoutselect);
        submit = (Button) findViewById(R.id.submit);
        line_s = findViewById(R.id.line_s);
        locationDP = (TextView) findViewById(R.id.locationDP);
        dropDown = (LinearLayout) findViewById(R.id.dropDown);
        chooseprefix = (Spinner) findViewById(R.id.chooseprefix);
        tab_next_settext = (TextView) findViewById(R.id.tab_next_settext);
        tab_next_settext_back = (TextView) findViewById(R.id.tab_next_settext_back);
        tab_next = (LinearLayout) findViewById(R.id.tab_next);
        tab_next_back = (LinearLayout) findViewById(R.id.tab_next_back);
        checkinDPValue = (TextView) findViewById(R.id.checkinDP);
        checkoutDPValue1 = (TextView) findViewById(R.id.checkinDP1);
        checkinTV1 = (TextView) findViewById(R.id.checkinTV1);
        checkinDP1 = (TextView) findViewById(R.id.checkinDP1);

        slotcalendar_in = (RelativeLayout)findViewById(R.id.slotcalendar);
        slotcalendar_out= (RelativeLayout)findViewById(R.id.slotcalendar1);
    }
    /**
     * Builds the check-in picker. The range runs from now to one year ahead, and the current
     * check-in date is highlighted. The picker opens on that date's month, with 1 added because
     * Caldroid expects months from 1 while Calendar.MONTH starts at 0.
     */
    private void calendarView() {

        dialogCaldroidFragment_checkin = new CaldroidFragment();
        Bundle args = new Bundle();
        Date m = new Date();
        Calendar calMont = Calendar.getInstance();
        calMont.add(Calendar.YEAR,+1);
        // Dialog title passed to Caldroid through the "dialogTitle" argument.
        String title = "วันที่ออกเดินทาง";
        args.putString("dialogTitle", title);
        dialogCaldroidFragment_checkin.setMinDate(m);
        dialogCaldroidFragment_checkin.setMaxDate(calMont.getTime());
        Date dd = Hotel_DateUtilities.GregorianToDate(globalvariable.DateCheckin);
        ColorDrawable colorDrawable = new ColorDrawable( getResources().getColor(R.color.blue_calendar) );
        dialogCaldroidFragment_checkin.setBackgroundDrawableForDate(colorDrawable, dd);

        calMont = Calendar.getInstance();
        GregorianCalendar calCin = globalvariable.DateCheckin;
        args.putInt("month", calCin.get(Calendar.MONTH) + 1);
        args.putInt("year", calCin.get(Calendar.YEAR));
        dialogCaldroidFragment_checkin.setArguments(args);
        dialogCaldroidFragment_checkin.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
        // Date taps from this dialog go to listener, which writes the check-in date and the moved
        // return date.
        dialogCaldroidFragment_checkin.setCaldroidListener(listener);
    }
    /**
     * Casts to int and checks the value by widening it back. Any long outside the int range, for
     * example 3000000000, throws IllegalArgumentException instead of wrapping.
     */
    public int safeLongToInt(long l) {
        int i = (int)l;
        if ((long)i != l) {
            throw new IllegalArgumentException (l + " cannot be cast to int without changing its value.");
        }
        return i;
    }
    /**
     * Handles a return-date pick. It stores the date and recomputes AmountDate as whole days
     * between the two dates. The labels are refreshed, then the picker is closed.
     */
    final CaldroidListener listenerout = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            Calendar calBefore = new GregorianCalendar();
            calBefore.setTime(date);
            globalvariable.DateCheckOut = (GregorianCalendar) calBefore;
            Calendar cal = Calendar.getInstance();
            final Date  cc  =globalvariable.DateCheckOut.getTime();
            final Calendar cal1 = Calendar.getInstance();
            final Date sw  =globalvariable.DateCheckin.getTime();
            // Formatting both dates to M/dd/yyyy and parsing them back drops the time of day, so
            // each becomes midnight of its day. Check-in at 15:00 on day 1 and return on day 4
            // give a 3-day gap, and the label shows 4.
            DateFormat sdf = new SimpleDateFormat("M/dd/yyyy");
            String convertedCheckin  =sdf.format(globalvariable.DateCheckin.getTime());
            String convertedCheckout =sdf.format(globalvariable.DateCheckOut.getTime());
            try {
                SimpleDateFormat dat = new SimpleDateFormat("M/dd/yyyy");
                Date CheckinNew  = dat.parse(convertedCheckin);
                Date CheckoutNew =dat.parse(convertedCheckout);
                // Math.abs makes the order of the dates irrelevant. Dividing by 86,400,000 ms
                // turns the gap into whole days.
                long difference = Math.abs(CheckinNew.getTime() - CheckoutNew.getTime());
                long differenceDates = difference  / (24 * 60 * 60 * 1000);
                globalvariable.AmountDate = safeLongToInt(differenceDates);
            } catch (Exception exception) {
                System.out.println("exception " + exception);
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
     * Builds the return-date picker. The current check-in and return dates are preselected and
     * highlighted. Selectable dates run from check-in to check-in plus 179 days, and the picker
     * opens on the return date's month.
     */
    private void calendarViewcheckout() {
        dialogCaldroidFragment_checkout = new CaldroidFragment();
        Bundle args = new Bundle();
        GregorianCalendar gcFrom = new GregorianCalendar();
        // Date.getMonth is 0-based like Calendar.MONTH, so it can be set directly. gcFrom keeps
        // the current year and time of day, and only the month and day are copied.
        gcFrom.set(Calendar.MONTH, globalvariable.DateCheckin.getTime().getMonth());
        gcFrom.set(Calendar.DAY_OF_MONTH, globalvariable.DateCheckin.getTime().getDate());
        Date checkinDate = gcFrom.getTime();
        gcFrom.set(Calendar.MONTH, globalvariable.DateCheckOut.getTime().getMonth());
        gcFrom.set(Calendar.DAY_OF_MONTH, globalvariable.DateCheckOut.getTime().getDate());
        Date checkoutDate = gcFrom.getTime();
        dialogCaldroidFragment_checkout.setSelectedDates(checkinDate, checkoutDate);
        GregorianCalendar Check_in = new GregorianCalendar();
        Date dt =globalvariable.DateCheckin.getTime();
        GregorianCalendar Check_out = new GregorianCalendar();
        Date dt1 =globalvariable.DateCheckOut.getTime();
        ColorDrawable colorDrawable = new ColorDrawable( getResources().getColor(R.color.blue_calendar) );
        dialogCaldroidFragment_checkout.setBackgroundDrawableForDate(colorDrawable, dt);
        dialogCaldroidFragment_checkout.setBackgroundDrawableForDate(colorDrawable, dt1);
        // Dialog title passed to Caldroid through the "dialogTitle" argument.
        String title = "วันเดินทางกลับ";
        args.putString("dialogTitle", title); // setting a title for the dialog
        GregorianCalendar gcin = new GregorianCalendar();
        GregorianCalendar calCin = globalvariable.DateCheckin;
        Date earliestReturnDate = calCin.getTime();
        // Setting the day to its own value leaves the copy unchanged, so the earliest selectable
        // return date equals the check-in date.
        earliestReturnDate.setDate(calCin.getTime().getDate());
        GregorianCalendar gcout = new GregorianCalendar();
        GregorianCalendar calCout = globalvariable.DateCheckin;
        Date latestReturnDate = calCout.getTime();
        // Calendar.getTime returns a new Date, so moving latestReturnDate forward never changes DateCheckin, and
        // Date.setDate rolls any overflow into later months. The latest return date is check-in
        // plus 179 days. For example, 10 Jan in a non-leap year allows a return up to 8 Jul.
        latestReturnDate.setDate(calCout.getTime().getDate()+179);
        // assign freshly created dates to caldroid

        Calendar calNow = Calendar.getInstance();
        // The picker opens on the month of the current return date rather than the check-in month.
        GregorianCalendar calCout1 = globalvariable.DateCheckOut;
        args.putInt("month", calCout1.get(Calendar.MONTH) + 1);
        args.putInt("year", calCout1.get(Calendar.YEAR));
        dialogCaldroidFragment_checkout.setMinDate(earliestReturnDate);
        dialogCaldroidFragment_checkout.setMaxDate(latestReturnDate);
        dialogCaldroidFragment_checkout.setArguments(args);

        dialogCaldroidFragment_checkout.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
        // Date taps from this dialog go to listenerout, which stores the return date and
        // recomputes the day count.
        dialogCaldroidFragment_checkout.setCaldroidListener(listenerout);
    }
    /**
     * Handles a check-in pick. It stores the date and derives a new return date from it and the
     * current AmountDate through Hotel_DateUtilities.DateCalculate. The labels are then refreshed.
     */
    final CaldroidListener listener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {

            Calendar calBefore = new GregorianCalendar();
            calBefore.setTime(date);
            globalvariable.DateCheckin = (GregorianCalendar) calBefore;
            Calendar calAfter = new GregorianCalendar();
            calAfter.setTime(date);
            globalvariable.DateCheckOut = Hotel_DateUtilities.DateCalculate((GregorianCalendar) calAfter, globalvariable.AmountDate);


            updateValueCheckin();
            updateValueCheckOut();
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
     * Fills the check-in label as "EE dd MMM yyyy" and stores the year. It recomputes time as the
     * days to the same date next year. The day label then shows time in mode "O" or AmountDate + 1
     * in mode "R".
     */
    private void updateValueCheckin()
    {
        if (dialogCaldroidFragment_checkin != null){
            String date = "";
            try{
                date = new SimpleDateFormat("EE").format(globalvariable.DateCheckin.getTime());
                date = new SimpleDateFormat("EE dd MMM yyyy").format(globalvariable.DateCheckin.getTime());
                year = Integer.valueOf(new SimpleDateFormat("yyyy").format(globalvariable.DateCheckin.getTime()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Setdata_HotelS();
            }
            checkinDPValue.setText(date);
            Hotel_Debug.out("checkinDPValue :: " +date);
            Calendar cal = dateToCalendar(globalvariable.DateCheckin.getTime());
            // Adding one calendar year keeps the day of month, so the span is 365 days, or 366
            // when it crosses a leap day.
            cal.add(Calendar.YEAR,+1);
            Hotel_Debug.out("cc::"+cal.getTime());
            time = Betweenday(globalvariable.DateCheckin.getTime(),cal.getTime());
            // For example, in mode "R" with AmountDate 0 the label shows "1": the count includes
            // both end days.
            if (Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel) {
                flights_Class_text.setText(String.valueOf(time));
            } else {
                flights_Class_text.setText("" + (globalvariable.AmountDate + 1));
            }

        }
        else
        {
            Setdata_HotelS();
        }
    }
    /**
     * Assigns the saved calendar references to the global state, without copying them, then
     * refreshes both labels.
     */
    private void Setdata_HotelS()
    {
        globalvariable.DateCheckin = Insuran_FileConfix.DateCheckin;
        globalvariable.DateCheckOut = Insuran_FileConfix.DateCheckOut;
        updateValueCheckin();
        updateValueCheckOut();
    }
    /**
     * Fills the return-date label, then sets the day label with the same rule as
     * updateValueCheckin, so whichever runs last decides the text.
     */
    private void updateValueCheckOut()
    {
        String checkoutDP = Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", globalvariable.DateCheckOut);
        String date = new SimpleDateFormat("EE dd MMM yyyy").format(globalvariable.DateCheckOut.getTime());
        checkoutDPValue1.setText(date);
        Hotel_Debug.out("checkoutDPValue1 :: " +date);
        if (Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel) {
            flights_Class_text.setText(String.valueOf(time));
        } else {
            flights_Class_text.setText("" + (globalvariable.AmountDate + 1));
        }
    }
    /**
     * Stores the stepper value as the traveller count. A broadcast without a "value" extra sets
     * the count to 0.
     */
    private  BroadcastReceiver stepperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            intent.getStringExtra("tag");
            int value = intent.getIntExtra("value", 0);
            globalvariable.AmountActorAll = value;

        }
    };
    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12". Any value below 10 gets a leading zero,
     * so -3 gives "0-3".
     */
    private static String padding_str(int c)
    {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Shows the up arrow, a white title rendered from HTML, a transparent icon and a solid
     * background colour.
     */
    private void actionbarInit() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.insurance) + " </font>"));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back button: dates are saved, then the activity
            // closes.
            case android.R.id.home:
                back();
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        back();
        finish();
    }


    /**
     * Writes the current dates to Insuran_FileConfix so that Setdata_HotelS restores them the next
     * time this screen is created.
     */
    private void back() {
        Insuran_FileConfix.DateCheckin = globalvariable.DateCheckin;
        Insuran_FileConfix.DateCheckOut = globalvariable.DateCheckOut;
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        displayTitleSearch_In();
        View view  = this.getCurrentFocus();
        if(view !=null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Builds the plan request JSON itself and posts it with AsyncHttpClient. It parses the
     * response, filters it in mode "O", sorts by price and opens the results. In mode "R",
     * SelectedLocation_In must be non-null and carry "table_slug" and "id".
     */
    public void SeachInsuranAvalibleByLatLng(final Context context) {
        globalvariable.typeTravel = typeTravel;
        if (typeTravel.equals("R")) {
            globalvariable.AmountDateAll = globalvariable.AmountDate + 1;

        } else {
            globalvariable.AmountDateAll = (int) (time);
        }
        String country_slug = null;
        String location_Type_id = null;
        if (typeTravel.equals("R")) {
            try {
                country_slug = (String) globalvariable.SelectedLocation_In.get("table_slug");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                location_Type_id = (String) globalvariable.SelectedLocation_In.get("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // The hash is the lowercase hex MD5 of the username, the hex MD5 of the password and the
        // client id, joined in that order.
        String Hash = md5("YOUR_USERNAME" + md5("YOUR_PASSWORD") + "YOUR_CLIENT_ID");
        HashMap<String, String> authenInsuranceplan = new HashMap<>();
        authenInsuranceplan.put("Username", "YOUR_USERNAME");
        authenInsuranceplan.put("Password", "YOUR_PASSWORD");
        authenInsuranceplan.put("Hash", Hash);
        Hotel_Debug.out("authenInsuranceplan :: " + authenInsuranceplan.get("Username"));
        JSONObject authenticationopenCa = new JSONObject(authenInsuranceplan);
        HashMap<String, Object> arrRequestGetInsurancePlan = new HashMap<>();
        arrRequestGetInsurancePlan.put("Authentication", authenticationopenCa);
        HashMap<String, String> Destination = new HashMap<>();
        // Mode "O" always sends a fixed CountryId. Mode "R" picks the key from the location's
        // slug.
        if (typeTravel.equals("O")) {
            if ("country".equals("country")) {
                Destination.put("CountryId", "181");
            }
        } else {
            // "country" sends CountryId and "city" sends CityId. "area" and any other slug send
            // AreaId. A missing slug leaves country_slug null, and this call then throws
            // NullPointerException.
            if (country_slug.equals("country")) {
                Destination.put("CountryId", location_Type_id);
            } else if (country_slug.equals("city")) {
                Destination.put("CityId", location_Type_id);
            } else if (country_slug.equals("area")) {
                Destination.put("AreaId", location_Type_id);
            } else {
                Destination.put("AreaId", location_Type_id);
            }
        }
        Hotel_Debug.out("location_Type_id :: " + location_Type_id);
        String returnDate = Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckOut);
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // A missing, empty or single-space language falls back to "en".
        if (lang == null || lang.equals("") || lang.equals(" ")) {
            lang = "en";
        }
        Hotel_Debug.out(Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckin));
        Hotel_Debug.out(returnDate);
        arrRequestGetInsurancePlan.put("lang_tran", lang);
        arrRequestGetInsurancePlan.put("Destination", Destination);
        arrRequestGetInsurancePlan.put("Language", "TH");
        arrRequestGetInsurancePlan.put("TypeTravel", typeTravel);
        arrRequestGetInsurancePlan.put("DepartDate", Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckin));
        arrRequestGetInsurancePlan.put("ReturnDate", returnDate);
        arrRequestGetInsurancePlan.put("Currency", "THB");
        arrRequestGetInsurancePlan.put("NumberOfGuest", globalvariable.AmountActorAll);
        Hotel_Debug.out("TypeTravel1:: " + typeTravel);
        Hotel_Debug.out("DepartDate:: " + Hotel_DateUtilities.formatDateDisplay("yyyy-MM-dd", globalvariable.DateCheckin));
        Hotel_Debug.out("ReturnDate:: " + returnDate);
        JSONObject insuranceplan = new JSONObject(arrRequestGetInsurancePlan);
        RequestParams params = new RequestParams();
        // The whole request goes as one form field named "request" holding the JSON text.
        params.put("request", insuranceplan);
        AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
        // Allows up to 120000 ms, that is two minutes, before the request fails.
        client1.setTimeout(120000);
        client1.post(context, "https://affiliate-api.travel.example/v2/Insurance/GetInsurancePlan", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Clears the stored plans first, so a response that fails to parse leaves an empty
                // list rather than old results.
                JSONArray listDataResponse = new JSONArray();
                globalvariable.getInsurancePlan = listDataResponse;
                String str = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetInsurancePlan::" + str);
                Log.d("GetInsurancePlan :::: ", "onSuccess: " + str);
                JSONObject insurancePlan = null;

                try {
                    insurancePlan = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                    }
                    return;
                }
                // Mode "R" takes output.insurancePlan as returned, sorts it by price ascending,
                // and opens the results only when at least one plan exists.
                if (typeTravel.equals("R")) {
                    try {
                        JSONArray output = insurancePlan.getJSONObject("output").getJSONArray("insurancePlan");
                        List<JSONObject> jsonValues = JSONArrayToList(output);
                        JSONArray jsonArray_getInsurancePlan;
                        jsonArray_getInsurancePlan = sortTypeDouble(jsonValues, "price", "ASC");
                        globalvariable.getInsurancePlan = jsonArray_getInsurancePlan;
                        Hotel_Debug.out("globalvariable.getInsurancePlan  : " + globalvariable.getInsurancePlan);
                        if (globalvariable.getInsurancePlan.length() > 0) {
                            ToResultView call = new ToResultView();
                            call.execute();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    JSONArray getInsurancePlan = new JSONArray();
                    JSONArray output = null;
                    String planAnnual = "";
                    try {
                        // Re-parsing from text makes output a separate array from the parsed
                        // response.
                        output = new JSONArray(insurancePlan.getJSONObject("output").getJSONArray("insurancePlan").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mProgressHUD != null) {
                            mProgressHUD.dismiss();
                        }
                        return;
                    }
                    // Each plan's key is its companyName followed by the first two characters of
                    // its planCode. "Worldwide" keeps every plan except one fixed key, and any
                    // other region keeps only that key. After a JSON error, planAnnual keeps the
                    // previous plan's key, or "" on the first plan.
                    for (int i = 0; i < output.length(); i++) {
                        try {
                            String pln = output.getJSONObject(i).getString("planCode");
                            pln = pln.substring(0, 2);
                            planAnnual = output.getJSONObject(i).getString("companyName") + pln;
                            Hotel_Debug.out("planAnnual :: " + planAnnual);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (typeTravelAnnual.equals("Worldwide")) {
                            if (!planAnnual.equals("MUANGTHAIAS")) {
                                try {
                                    getInsurancePlan.put(output.getJSONObject(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (planAnnual.equals("MUANGTHAIAS")) {
                                try {
                                    getInsurancePlan.put(output.getJSONObject(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Sorting and opening the results happen once, on the last iteration. An
                        // empty output never enters the loop, so nothing is opened.
                        if (i == (output.length() - 1)) {
                            List<JSONObject> jsonValues = JSONArrayToList(getInsurancePlan);
                            JSONArray jsonArray_getInsurancePlan;
                            jsonArray_getInsurancePlan = sortTypeDouble(jsonValues, "price", "ASC");
                            globalvariable.getInsurancePlan = jsonArray_getInsurancePlan;
                            if (globalvariable.getInsurancePlan.length() > 0) {
                                ToResultView call = new ToResultView();
                                call.execute();
                            }
                        }
                    }
                    Hotel_Debug.out("worldWidePlan :: " + getInsurancePlan.length());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                popup(null, "Error", 0, getString(R.string.Done));

                mProgressHUD.dismiss();
            }
        });
    }
        /**
         * Sorts the caller's list in place by the numeric KEY_NAME field and then copies it into a
         * new JSONArray. "ASC" gives ascending order and "DESC" descending. Any other value
         * compares all items equal, and since Collections.sort is stable the input order is kept.
         * For example, prices 1200, 850 and 990 sort ascending to 850, 990, 1200.
         */
        public static JSONArray sortTypeDouble(List<JSONObject> jsonValues, final String KEY_NAME, final String ASC_DESC) {
            JSONArray sortedJsonArray = new JSONArray();

            Collections.sort(jsonValues, new Comparator<JSONObject>() {

                @Override
                public int compare(JSONObject a, JSONObject b) {

                    Double valA = 0.0;
                    Double valB = 0.0;

                    // If either item lacks a numeric value, the exception is swallowed. The
                    // missing side then compares as 0.0, and valB also stays 0.0 when valA itself
                    // fails.
                    try {
                        valA = (Double) a.getDouble(KEY_NAME);
                        valB = (Double) b.getDouble(KEY_NAME);
                    } catch (JSONException e) {
                    }

                    if (ASC_DESC.equals("ASC")) {
                        Hotel_Debug.out("HotelvalAcompareTo : "+valA.compareTo(valB));
                        // Negating twice gives back compareTo, so "ASC" returns the plain
                        // ascending comparison.
                        return -valA.compareTo(valB) * -1;
                    } else if (ASC_DESC.equals("DESC")) {
                        return -valA.compareTo(valB);
                    }
                    return 0;

                }
            });

            for (int i = 0; i < jsonValues.size(); i++) {
                sortedJsonArray.put(jsonValues.get(i));
            }

            return sortedJsonArray;
        }
        /**
         * Copies each element into a list. Elements that are not JSON objects are skipped after
         * printing the error, so the list can be shorter than the array.
         */
        public static List<JSONObject> JSONArrayToList(JSONArray jsonArr) {

            List<JSONObject> jsonValues = new ArrayList<JSONObject>();

            for (int i = 0; i < jsonArr.length(); i++) {
                try {
                    jsonValues.add(jsonArr.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Hotel_Debug.out("jsonValues :: "+jsonValues);
            return jsonValues;
        }
    /**
     * Shows a dialog that cannot be closed with the back button. The button has an empty handler
     * and relies on AlertDialog closing itself on a button press.
     */
    public void popup(String topic, String body, int step, String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);//on back pressed will not work
        builder.setMessage(body);
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
    /**
     * Returns the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
     * characters. Masking with 0xFF turns negative bytes into 0 to 255, and one-digit results get
     * a leading zero. It returns "" if MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte tmpByte : messageDigest) {
                String h = Integer.toHexString(0xFF & tmpByte);
                while (h.length() < 2)
                    h = "0" + h;
                sb.append(h);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Opens the plan list screen. The intent is built in onPreExecute on the main thread.
     * startActivity runs in doInBackground, and onPostExecute dismisses the progress dialog if it
     * is still showing.
     */
    private class ToResultView extends AsyncTask<Void, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Insurance_CateriaView.this, Insuran_ListSearchActivity.class);
        }

        @Override
        protected Void doInBackground(Void... params) {
            Insurance_CateriaView.this.startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            new Thread(new Runnable() {
                public void run() {
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                }
            }).start();
        }
    }
    public void hudLoad() {
        // The message depends on CHNAGE_SEARCH, and this activity is passed as the cancel
        // listener.
        mProgressHUD = ProgressHUD.show(Insurance_CateriaView.this, globalvariable.CHNAGE_SEARCH.booleanValue() ? getString(R.string.Loading_new_hotels) : getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
    /**
     * Receives the API result map, which must hold a Boolean under "status" and a JSONArray under
     * "Data". A non-empty list is stored and the results screen opened. An empty list or a false
     * status dismisses the progress dialog and shows a no-results dialog.
     */
    @Override
    public void insuraceGetPlanDelegate(HashMap<String,Object> result){
        Hotel_Debug.out("resultDataresultData:: "+result);
        Boolean status = (Boolean) result.get("status");
        JSONArray getInsurancePlan =(JSONArray) result.get("Data");
        Hotel_Debug.out("statusstatus :: "+getInsurancePlan);
        if (status) {
            globalvariable.getInsurancePlan = getInsurancePlan;
            if (globalvariable.getInsurancePlan.length() > 0) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }
                ToResultView call = new ToResultView();
                call.execute();
            } else {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }
                // runOnUiThread builds the dialog on the main thread, whichever thread delivers
                // this callback.
                runOnUiThread(new Runnable() {
                    public void run() {
                        popup(null, getResources().getString(R.string.No_results_from_your_search_Please_try_again), 0, getString(R.string.Done));
                    }
                });
            }
        } else {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
                mProgressHUD = null;
            }
            runOnUiThread(new Runnable() {
                public void run() {
                    popup(null, getResources().getString(R.string.No_results_from_your_search_Please_try_again), 0, getString(R.string.Done));
                }
            });
        }
    }

    @Override protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
        super.onDestroy();
    }

    /**
     * The dates may have changed while another screen was in front. The return date defaults to
     * the check-in object when missing, AmountDate is recomputed as whole days, and both labels
     * are refreshed.
     */
    @Override
    protected void onResume()
    {
        Hotel_Debug.out("globalvariable.DateCheckin::"+globalvariable.DateCheckin);
        Hotel_Debug.out("globalvariable.DateCheckOut::"+globalvariable.DateCheckOut);
        if(globalvariable.DateCheckOut==null)
        {
            globalvariable.DateCheckOut = globalvariable.DateCheckin;
        }

        // Uses the same midnight rounding as listenerout: a return on the same day as check-in
        // gives AmountDate 0, and the label shows 1.
        DateFormat sdf = new SimpleDateFormat("M/dd/yyyy");
        String convertedCheckin  =sdf.format(globalvariable.DateCheckin.getTime());
        String convertedCheckout =sdf.format(globalvariable.DateCheckOut.getTime());
        try {
            SimpleDateFormat dat = new SimpleDateFormat("M/dd/yyyy");
            Date CheckinNew  = dat.parse(convertedCheckin);
            Date CheckoutNew =dat.parse(convertedCheckout);
            long difference = Math.abs(CheckinNew.getTime() - CheckoutNew.getTime());
            long differenceDates = difference  / (24 * 60 * 60 * 1000);
            globalvariable.AmountDate = safeLongToInt(differenceDates);
        } catch (Exception exception) {
            System.out.println("exception " + exception);
        }
        updateValueCheckin();
        updateValueCheckOut();
        super.onResume();
    }
}
