/*
 * Lets the user pick dates on a calendar and writes them into the shared Cars_Global instance as
 * GregorianCalendar values before closing. onCreate reads
 * Hotel_FileConfix_GetHotelsAvailable.CarcheckOut to choose a mode. When it is true, the user
 * picks a single date starting the day after the stored check-in, and only DateCheckOut is
 * written. Otherwise a range listener tracks start and end picks through datea, dateb, click and
 * swap. Two labels echo the current choice, and the detail button turns that state into calendars;
 * back and Up close without writing anything.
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
import android.widget.TextView;

import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarViewSearchCar extends  Activity {
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat format,formatterOut;
    private Calendar calendar;
    private Toolbar toolbar;
    private TextView date_start,date_end;
    private Cars_Global globalvariableh;
    private Button detail;
    private int last;
    private String date2,dateText;
    // Range selection state: 0 = next pick starts a range, 1 = next pick ends it, 3 = end picked before start
    private int click=0;
    /**
     * select turns true on any pick. swap is set only when a range is completed from click state
     * 3, meaning dateb holds the start and datea the end. equal toggles when a pick repeats the
     * stored end object.
     */
    private boolean equal=false,swap=false,select=false;
    private TextView textdate,textdatelast;
    private CalendarPickerView calendarView;
    /**
     * In single mode only datea is used. In range mode datea is the start and dateb the end,
     * unless swap reverses them.
     */
    private Date datea,dateb,datefrom;
    /**
     * Holds the last date tapped in range mode; the detail button falls back to it when datea is
     * null.
     */
    private Date dateGlobal;

    @Override
    protected void attachBaseContext(Context context) {
        // Attaches the context returned by LocaleHelper.onAttach for "en" instead of the one
        // passed in.
        Context newIndoAreContext = LocaleHelper.onAttach(context, "en");
        super.attachBaseContext(newIndoAreContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_new);
        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title goes through Html.fromHtml so the font tag can colour it white against the
        // blue bar set on the next statement.
        getActionBar().setTitle(
                Html.fromHtml("<font style='normal' color='#ffffff'>"
                        + getString(R.string.select_date) + "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Produces an abbreviated weekday, a two-digit day, an abbreviated month and a four-digit
        // year for both labels.
        formatterOut = new SimpleDateFormat("EE dd MMM yyyy");

        globalvariableh = Cars_Global.getInstance();

        detail = (Button) findViewById(R.id.detail);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void 	onClick(View v) {

                // If nothing was tapped, the stored check-in and check-out stay as they were.
                if(!select) {
                    Hotel_Debug.out("select==false");
                    finish();
                } else {
                    GregorianCalendar gca = new GregorianCalendar();
                    GregorianCalendar gca1 = new GregorianCalendar();
                    Hotel_Debug.out("dateGlobal::"+dateGlobal);
                    // With swap, dateb is the earlier date, so it becomes gca (start) and datea
                    // becomes gca1 (end). Either side missing is replaced by the other date plus
                    // one day.
                    if(swap){
                        if(dateb!=null){
                            gca.setTime(dateb);
                        } else {
                            gca.setTime(datea);
                            gca.add(Calendar.DATE, +1);
                        }
                        if(datea!=null){
                            gca1.setTime(datea);
                        } else {
                            gca1.setTime(dateb);
                            gca1.add(Calendar.DATE, +1);
                        }
                    } else if(datea!=null) {
                        gca.setTime(datea);
                        if(dateb!=null) {
                            gca1.setTime(dateb);
                        } else {
                            gca1.setTime(datea);
                            gca1.add(Calendar.DATE, +1);
                        }
                    } else {
                        // Reached only when select is true but datea is null; uses the last tapped
                        // date and the day after it.
                        gca.setTime(dateGlobal);
                        gca1.setTime(dateGlobal);
                        gca1.add(Calendar.DATE, +1);
                    }
                    // In check-out mode only gca is stored, and it comes from the single pick in
                    // datea; the range mode stores both calendars.
                    if (Hotel_FileConfix_GetHotelsAvailable.CarcheckOut == false) {
                        globalvariableh.DateCheckin = gca;
                        globalvariableh.DateCheckOut = gca1;
                        finish();
                    } else if (Hotel_FileConfix_GetHotelsAvailable.CarcheckOut == true) {
                        globalvariableh.DateCheckOut = gca;
                        finish();
                    }
                }
            }
        });

        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
        // The selectable window runs from today to the same day one year ahead.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        Date today = new Date();
        calendarView.init(today, nextYear.getTime()).withSelectedDate(today);
        calendarView.init(today, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);

        textdate = (TextView) findViewById(R.id.textdate);
        textdate.setText(formatterOut.format(today));
        textdatelast = (TextView) findViewById(R.id.textdatelast);
        // The labels show the stored check-in and check-out if present, otherwise today and
        // tomorrow.
        if(globalvariableh.DateCheckin!=null){
            Date setdatecheckin = globalvariableh.DateCheckin.getTime();
            textdate.setText(formatterOut.format(setdatecheckin));
        } else {
            textdate.setText(formatterOut.format(today));
        }
        if(globalvariableh.DateCheckOut!=null){
            Date setdatecheckOut = globalvariableh.DateCheckOut.getTime();
            textdatelast.setText(formatterOut.format(setdatecheckOut));
        } else {
            Calendar today_textdatelast= Calendar.getInstance();
            today_textdatelast.add(Calendar.DATE, 1);
            textdatelast.setText(formatterOut.format(today_textdatelast.getTime()));
        }
        // Check-out mode: the first selectable day is the day after the stored check-in, so the
        // new check-out cannot fall on or before it.
        if (Hotel_FileConfix_GetHotelsAvailable.CarcheckOut == true) {

            if(globalvariableh.DateCheckin!=null){
                Date setdate = globalvariableh.DateCheckin.getTime();
                Calendar today_textdate = Calendar.getInstance();
                today_textdate.setTime(setdate);
                today_textdate.add(Calendar.DATE, 1);
                Date tomarow = today_textdate.getTime();
                calendarView.init(tomarow, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);

            } else {
                calendarView.init(today, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);

            }
            calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {

                    // A single pick both marks a selection and replaces the check-out label; the
                    // check-in label keeps its stored value.
                    select=true;
                    datea=date;
                    dateText = formatterOut.format(datea);
                    textdatelast.setText(dateText);
                }
                @Override
                public void onDateUnselected(Date date) {
                }
            });


        } else {
            calendarView.init(today, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);

            calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    Hotel_Debug.out("Date_Selected:"+String.valueOf(date.toString()));
                    Hotel_Debug.out("Click click:"+click);
                    dateGlobal = date;
                    select=true;
                    // First pick of a range: it becomes the start and, unless it repeats the old
                    // end, the end and its label are cleared.
                    if (click == 0) {
                        click=1;
                        Hotel_Debug.out("click == 0");
                        datea=date;
                        swap=false;
                        if(dateb!=null) {
                            // Compares object identity, not calendar day. On a repeat of the same
                            // object, equal flips, and the first repeat puts click back to 0 so
                            // the next pick starts over.
                            if(dateb==datea) {
                                if(equal) {
                                    equal=false;
                                } else {
                                    click=0;
                                    equal=true;
                                }

                                dateb=date;
                            } else {
                                dateText = formatterOut.format(datea);
                                textdate.setText(dateText);
                                dateb = null;
                                textdatelast.setText("");
                            }
                        } else {
                            dateText = formatterOut.format(datea);
                            textdate.setText(dateText);
                            textdatelast.setText("");
                        }
                    } else if (click == 3) {
                        Hotel_Debug.out("click == 3");
                        datea = date;
                        if(datea.compareTo(dateb) > 0) {
                            dateText = formatterOut.format(datea);
                            textdatelast.setText(dateText);
                            swap=true;
                            click = 0;
                        } else {
                            Hotel_Debug.out("click < 0");
                            dateb = datea;
                            dateText = formatterOut.format(dateb);
                            textdate.setText(dateText);
                            textdatelast.setText("");
                            click = 3;
                        }
                    } else {
                        // Second pick of a range. A later date completes it and resets click to 0.
                        // An earlier date becomes the new start in both fields, clears the end
                        // label and moves to state 3.
                        swap=false;
                        dateb=date;
                        // The same Date object as the start means the same tap repeated; the range
                        // collapses to that start and selection restarts.
                        if(dateb==datea) {
                            Hotel_Debug.out("datea:"+String.valueOf(datea)+":dateb:"+String.valueOf(dateb));
                            dateText = formatterOut.format(datea);
                            textdate.setText(dateText);
                            textdatelast.setText("");
                            click = 0;
                        } else {
                            if(datea.compareTo(dateb) < 0) {
                                dateText = formatterOut.format(datea);
                                textdate.setText(dateText);
                                dateText = formatterOut.format(dateb);
                                textdatelast.setText(dateText);
                                click = 0;
                            } else {
                                dateText = formatterOut.format(dateb);
                                textdate.setText(dateText);
                                textdatelast.setText("");
                                datea = dateb;
                                click = 3;
                            }
                        }
                    }
                }
                @Override
                public void onDateUnselected(Date date) {

                }
            });

        }
        // Applies the font override to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks up the platform's action_bar_container id by name at run time through
        // getIdentifier, then searches the window's decor view for it.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    public void onBackPressed() {
        // Back closes without touching the stored dates, even after a pick.
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The Up arrow behaves like back and consumes the event; other items go to the
            // platform handler.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    // The platform Activity has no support action bar; the toolbar is left unused.
    private void setSupportActionBar(Toolbar toolbar) {
    }
}
