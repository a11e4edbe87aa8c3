/*
 * Lets the user pick travel dates on a CalendarPickerView and hands the choice back through the
 * shared Flights_Global singleton. onCreate styles the action bar, calls initViews, then fills the
 * two date labels from any stored check-in and check-out. initViews chooses one of three set-ups
 * from static flags: a single date for a multi-city slot when getKeyreturn is "M", a tap-driven
 * range when neither FlightcheckOut nor calendarSelectOne is set, and a single date otherwise. The
 * date listeners only record state (datea, dateb, click and the swap flags). The detail button's
 * handler reads that state, writes the globals, clears FlightcheckOut and finishes.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarViewSearchFlight  extends Activity{

    private CalendarPickerView calendar;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd" );
    private SimpleDateFormat format;
    /**
     * First date of the current pick. The detail handler converts it on every click, so a listener
     * must set it before that button is shown.
     */
    private Date datea;
    /**
     * Second tapped date in range mode. While the click state is 3 it holds the earlier day, which
     * now acts as the start.
     */
    private Date dateb;
    private TextView textdate;
    private Button detail;
    private String dtaeText;
    private LinearLayout showtextSelect;
    private TextView textdatelast;
    private SimpleDateFormat formatterOut;
    private Flights_Global globalvariable;
    private Date datefrom;
    private String date2;
    private int valueCalendar;
    private int sum = 0;
    private int last;
    private Toolbar toolbar;
    // Range selection state: 0 = waiting for a first date, 1 = waiting for a second date,
    // 3 = the second date was earlier, so it became the new first date
    private int click = 0;
    /**
     * Flips on each state-0 tap that lands on dateb. When it is true at confirm time, the result
     * is check-in only.
     */
    private boolean equal = false;
    /**
     * True when the later day ended up in datea, so the detail handler stores dateb as check-in
     * and datea as check-out.
     */
    private boolean swap = false;
    /**
     * Set when a second tap was earlier than the first. The detail handler then keeps only dateb,
     * as check-in.
     */
    private boolean swapB = false;
    /**
     * Tells the detail handler to store datea as check-in and clear check-out.
     */
    private boolean onlyStartDate = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes the base context through LocaleHelper with "en" before any resource lookup, so
        // layouts and strings loaded later come from the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_new);
        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#ffffff")));
        getActionBar().setStackedBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is HTML so that the font tag can colour it white against the blue background
        // set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+ getString(R.string.select_date)+ "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        globalvariable = Flights_Global.getInstance();
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch::"+ Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch);
        format = new SimpleDateFormat("yyyy-MM-dd");
        formatterOut = new SimpleDateFormat("EE dd MMM yyyy");

        textdate = (TextView) findViewById(R.id.textdate);
        textdatelast = (TextView) findViewById(R.id.textdatelast);
        detail = (Button) findViewById(R.id.detail);
        showtextSelect = (LinearLayout) findViewById(R.id.showtextSelect);

        // A provisional label of tomorrow. The check-in block below replaces it in both of its
        // branches.
        Calendar dateDefault = Calendar.getInstance();
        dateDefault.add(Calendar.DATE, 1);
        textdate.setText(formatterOut.format(dateDefault.getTime()));
        initViews();


        Calendar cal = Calendar.getInstance();
        Hotel_Debug.out("KeyreturnCalendar :: " + Flights_FileConfix.getKeyreturn);
        Hotel_Debug.out("listCalendarrr :: " + globalvariable.listCalendar);


        // Runs after initViews, so a stored check-in, or today when there is none, overrides
        // whatever start label initViews set.
        if(globalvariable.DateCheckin != null){
            Date DateCheckinToDate1 = globalvariable.DateCheckin.getTime();
            textdate.setText(formatterOut.format(DateCheckinToDate1));
        }else{
            textdate.setText(formatterOut.format(cal.getTime()));
        }

        // Without a stored check-out, the end label keeps what initViews put there, such as
        // tomorrow in check-out mode.
        if(globalvariable.DateCheckOut != null){
            Date DateCheckinToDate1 = globalvariable.DateCheckOut.getTime();
            textdatelast.setText(formatterOut.format(DateCheckinToDate1));
        }




        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotel_Debug.out("dateaa::" + String.valueOf(datea));
                Hotel_Debug.out("datebb::" + String.valueOf(dateb));
                GregorianCalendar dateaTocal = new GregorianCalendar();
                // datea is non-null here because every mode leaves the button GONE until a date
                // listener has set datea.
                dateaTocal.setTime(datea);
                // Multi-city: replaces the entry at chooseCalendarSlot instead of adding one, so
                // that slot index must already exist in listCalendar.
                if (Flights_FileConfix.getKeyreturn.equals("M")) {
                    Hotel_Debug.out("Dateaaaaa :: " + String.valueOf(datea));
                    Hotel_Debug.out("chooseSlotCalendar :: "+ globalvariable.chooseCalendarSlot);
                    GregorianCalendar dateaShow = new GregorianCalendar();
                    dateaShow.setTime(datea);
                    globalvariable.listCalendar.set(globalvariable.chooseCalendarSlot,dateaShow);
                    Hotel_Debug.out("listCalendar2 :: " + globalvariable.listCalendar);
                    finish();
                } else if (Hotel_FileConfix_GetHotelsAvailable.FlightcheckOut == true) {
                    date2 = formatterOut.format(datea);
                    textdatelast.setText(date2);
                    GregorianCalendar DateCheckin = new GregorianCalendar();
                    DateCheckin.setTime(datea);
                    if(DateCheckin == globalvariable.DateCheckin){
                        finish();
                    }else{
                        globalvariable.DateCheckOut = DateCheckin;
                        finish();
                    }
                } else {
                    if(dateb != null){
                        Hotel_Debug.out("HEREEE 1");
                        // onlyStartDate is true while only a start date is chosen, for example after a
                        // second tap that was earlier than the first.
                        if(onlyStartDate){

                            globalvariable.DateCheckin = dateaTocal;

                            globalvariable.DateCheckOut = null;
                            finish();
                        }else{
                            GregorianCalendar dateb1 = new GregorianCalendar();
                        dateb1.setTime(dateb);
                        // swap means the later day is in datea. Tapping the 10th, then the 5th,
                        // then the 8th leaves dateb on the 5th and datea on the 8th, which gives
                        // check-in the 5th and check-out the 8th.
                        if(swap) {
                            globalvariable.DateCheckin = dateb1;
                            globalvariable.DateCheckOut = dateaTocal;
                            finish();
                        }else {
                            globalvariable.DateCheckin = dateaTocal;
                            globalvariable.DateCheckOut = dateb1;
                            finish();
                        }
                            // finish() does not return, so this check still runs. When swapB is
                            // set, it overwrites the pair just stored with dateb alone as
                            // check-in.
                            if (swapB){
                                globalvariable.DateCheckin = dateb1;
                                globalvariable.DateCheckOut = null;
                                finish();
                            }

                        }

                    }else{
                        globalvariable.DateCheckin = dateaTocal;
                        globalvariable.DateCheckOut = null;
                        finish();
                    }
                    // Checked after every range branch, so equal replaces any stored pair with a
                    // check-in-only result.
                    if(equal){
                        globalvariable.DateCheckin = dateaTocal;
                        globalvariable.DateCheckOut = null;
                        finish();
                    }

                }//end else
                // Reached on every path because finish() only schedules closing. Clearing the flag
                // means the next opening is not in check-out mode unless the flag is set again.
                Hotel_FileConfix_GetHotelsAvailable.FlightcheckOut = false;
            }
        });
        // Passes the system action bar container, found by the method below, to the font override.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }


    /**
     * Finds the framework's own action bar container by its resource name in the android package,
     * because it has no R.id in this app.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private void initViews() {
        // Upper bound for every mode: one year and one day from now.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.DATE, 1);
        nextYear.add(Calendar.YEAR, 1);
        Hotel_Debug.out("nextYearHere :: " + nextYear);

        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        Date today = new Date();

        // Check-out mode pre-fills both labels, using stored values when present and otherwise
        // today and tomorrow.
        if (Hotel_FileConfix_GetHotelsAvailable.FlightcheckOut == true) {
            if(globalvariable.DateCheckin != null){
                Date DateCheckinToDate1 = globalvariable.DateCheckin.getTime();
                textdate.setText(formatterOut.format(DateCheckinToDate1));
            }else{
                textdate.setText(formatterOut.format(today));
            }
            if (globalvariable.DateCheckOut != null) {
                Date DateCheckinToDate = globalvariable.DateCheckOut.getTime();
                textdatelast.setText(formatterOut.format(DateCheckinToDate));
            } else {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, 1);
                textdatelast.setText(formatterOut.format(cal.getTime()));
            }
        }


        // Multi-city slot: both labels are hidden and exactly one date is picked.
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
            detail.setVisibility(View.GONE);
            showtextSelect.setVisibility(View.GONE);

            // Start from the previous slot's date when there is one
            Date starterCal = today;
            // For slot 2, for example, the calendar starts at listCalendar entry 1, so a leg
            // cannot be placed before the previous one. Slot 0 or an empty list starts today.
            if(globalvariable.listCalendar.size() != 0){
                if(globalvariable.chooseCalendarSlot != 0){
                    Date dateStarterCal = globalvariable.listCalendar.get(globalvariable.chooseCalendarSlot-1).getTime();
                    starterCal = dateStarterCal;
                }
            }

            Hotel_Debug.out("CalendarNextYearGetTime :: " + nextYear);
            calendar.init(starterCal, nextYear.getTime())
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);

            calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {

                    datea = date;

                    detail.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDateUnselected(Date date) {

                }
            });
        }else if ((!Hotel_FileConfix_GetHotelsAvailable.FlightcheckOut) && (!Hotel_FileConfix_GetHotelsAvailable.calendarSelectOne)) {

            // The picker runs in RANGE mode, but which day is start and which is end comes from
            // the click state machine in the listener below.
            Hotel_Debug.out("fightcheckin:: ");
            showtextSelect.setVisibility(View.VISIBLE);
            detail.setVisibility(View.GONE);
            calendar.init(today, nextYear.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE);

            calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    Hotel_Debug.out("Date_Selected:" + String.valueOf(date.toString()));
                    Hotel_Debug.out("Click click:" + click);
                    // State 0 starts a new pick with this day as datea and waits for a second tap.
                    if (click == 0) {

                        detail.setVisibility(View.VISIBLE);
                        click = 1;
                        Hotel_Debug.out("click == 0");

                        datea = (date);


                        swap = false;
                        swapB = false;
                        // A previous pick left dateb set. Tapping that same day again alternates
                        // equal and onlyStartDate, while any other day restarts with a start date
                        // only.
                        if(dateb != null) {
                            if (dateb == datea) {
                                if (equal) {
                                    dtaeText = formatterOut.format(datea);
                                    textdatelast.setText(dtaeText);
                                    onlyStartDate = false;
                                    equal = false;
                                } else {
                                    textdatelast.setText("");
                                    click = 0;
                                    onlyStartDate = true;
                                    equal = true;
                                }
                                dateb = (date);
                            } else {
                                dtaeText = formatterOut.format(datea);
                                textdate.setText(dtaeText);
                                onlyStartDate = true;
                                equal = false;
                                textdatelast.setText("");
                            }
                        }else{
                            dtaeText = formatterOut.format(datea);
                            textdate.setText(dtaeText);
                            onlyStartDate = true;
                            textdatelast.setText("");
                        }

                    } else if (click == 3) {
                        // State 3: dateb holds the current start. A later tap completes the range
                        // with swap set, and an earlier tap moves the start again and stays in
                        // state 3.
                        detail.setVisibility(View.VISIBLE);
                        datea = date;

                        swapB = false;
                        // compareTo > 0 means datea is after dateb, so datea becomes the end shown
                        // in the last label.
                        if ((datea).compareTo(dateb) > 0) {
                            Hotel_Debug.out("datea.compareTo(dateb) > 0");
                            dtaeText = formatterOut.format(datea);
                            textdatelast.setText(dtaeText);
                            swap = true;
                            onlyStartDate = false;
                            click = 0;

                        } else {
                            dateb = datea;
                            dtaeText = formatterOut.format(datea);
                            textdate.setText(dtaeText);
                            textdatelast.setText("");
                            onlyStartDate = true;
                            click = 3;
                        }
                    } else {
                        // State 1 handles the second tap: dateb takes the new day, and it is
                        // ranked against datea.
                        detail.setVisibility(View.VISIBLE);
                        swap = false;
                        dateb = date;
                        swapB = false;
                        // The same day twice gives a one-day range, with both labels equal and the
                        // state back at 0.
                        if (dateb == datea) {
                            Hotel_Debug.out("datea:" + String.valueOf(datea) + ":dateb:" + String.valueOf(dateb));

                            dtaeText = formatterOut.format(datea);
                            textdate.setText(dtaeText);
                            textdatelast.setText(dtaeText);
                            onlyStartDate = false;
                            click = 0;
                        } else if ((datea).compareTo(dateb) < 0) {
                            // datea is earlier, so this is a normal range in order, and the state
                            // returns to 0.
                            dtaeText = formatterOut.format(datea);
                            textdate.setText(dtaeText);

                            dtaeText = formatterOut.format(dateb);
                            textdatelast.setText(dtaeText);
                            click = 0;
                            onlyStartDate = false;

                        } else {
                            // The second tap is earlier than the first. It becomes the only start,
                            // the first tap is dropped, and state 3 waits for the end.
                            datea = (dateb);
                            dtaeText = formatterOut.format(dateb);
                            textdate.setText(dtaeText);
                            textdatelast.setText("");

                            onlyStartDate = true;
                            swapB = true;
                            click = 3;
                        }
                    }
                }

                @Override
                public void onDateUnselected(Date date) {

                }
            });
        } else {
            // Single-date mode for check-out or a one-date pick. calendarSelectOne also hides the
            // two-label summary.
            Hotel_Debug.out("Clickkkkkkkkkkk");
            detail.setVisibility(View.GONE);
            if (Hotel_FileConfix_GetHotelsAvailable.calendarSelectOne) {
                showtextSelect.setVisibility(View.GONE);
            } else {
                showtextSelect.setVisibility(View.VISIBLE);
            }

            // In check-out mode the earliest selectable day is the check-in day.
            Date minSelectable = today;
            if (Hotel_FileConfix_GetHotelsAvailable.FlightcheckOut && globalvariable.DateCheckin != null
                    && globalvariable.DateCheckin.getTime().after(today)) {
                minSelectable = globalvariable.DateCheckin.getTime();
            }
            // A check-in on or before today is ignored, so the first selectable day is never
            // earlier than today.
            calendar.init(minSelectable, nextYear.getTime())
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
            calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    // Only records the day and shows it in the end label. The detail handler
                    // decides where it is stored.
                    datea = date;
                    String date2ToString = formatterOut.format(date);

                    textdatelast.setText(date2ToString);

                    GregorianCalendar dateaShow = new GregorianCalendar();
                    dateaShow.setTime(date);

                    detail.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDateUnselected(Date date) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {


        // Closes without touching Flights_Global, so any earlier selection and the FlightcheckOut
        // flag stay as they were.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The up arrow enabled in onCreate leaves the same way as back and stores nothing.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
