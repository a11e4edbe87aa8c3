/*
 * Lets the user pick a check-in and check-out range on a range-mode calendar that runs from today
 * to twelve months ahead, and on the detail button stores the two dates as calendars in the shared
 * Hotel_Global instance before closing. onCreate wires the views and two listeners. The
 * date-selected listener keeps a small state machine in click, datea, dateb, swap and select. It
 * also rebuilds three day lists: from today through the check-in, the check-in plus the 30 days
 * after it, and the rest of the range. An EventDecorator colours cells from those lists, and a
 * selectable filter installed on each tap uses the same lists and click to decide which days can
 * be tapped next.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.savvi.rangedatepicker.CalendarCellDecorator;
import com.savvi.rangedatepicker.CalendarCellView;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * All selection state lives in fields of this activity, because the anonymous listeners in
 * onCreate read and write it across separate taps.
 */
public class CalendarViewSearchHotel extends Activity{

    private Hotel_Global globalvariableh;
    /**
     * datea is the first tapped day (check-in candidate) and dateb the second; dateb is cleared
     * whenever a new range starts, so the detail button can tell how far the user got.
     */
    private Date datea,dateb;
    private String dateText,date2;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * click is the tap phase: 0 means the next tap starts a new range, 1 means a check-in is
     * chosen and the next tap sets the check-out; the selectable filter treats only 0 and 1 as
     * open phases.
     */
    private int click = 0;
    private SimpleDateFormat format,formatterOut;
    /**
     * dateGlobal keeps the most recently tapped day, whichever phase it was tapped in.
     */
    private Date dateGlobal;
    private boolean equal = false;
    /**
     * swap is set only in the click == 3 branch, when the tap there is later than dateb, and the
     * detail button then stores dateb as check-in and datea as check-out.
     */
    private boolean swap = false;
    /**
     * select turns true on the first tap and is never reset here.
     */
    private boolean select = false;
    /**
     * Status is handed to each new EventDecorator; 1 makes the before and after days dark as well,
     * and it is set to 1 only while building the decorator for a finished range.
     */
    private int Status = 0;
    private Date LastDayAfterChoose;
    private Date fistDayAfterChoose;
    /**
     * The three lists are rebuilt on every phase-0 tap and shared by the decorators and the
     * selectable filter; Date.equals compares exact milliseconds, so a calendar day matches only
     * if its time of day is identical.
     */
    private List<Date> beforeChoose ;
    private List<Date> betweenChoose ;
    private List<Date> afterChoose ;
    private List<CalendarCellDecorator> decoratorList ;
    private TextView textdate,textdatelast,date_start,date_end;
    private Button detail;
    private Date datefrom;
    private CalendarPickerView calendarView;
    private Calendar calendar;
    private int last;
    private Toolbar toolbar;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach( newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_new);
        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        getActionBar().setSplitBackgroundDrawable(colorDrawable);
        getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is passed as HTML so the font tag can colour it white on the blue bar set just
        // below.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.select_date)+"</font>"));
        ColorDrawable colorDrawable_tab = new ColorDrawable(Color.parseColor("#00BAE2"));//top toolbar
        getActionBar().setBackgroundDrawable(colorDrawable_tab);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The shared Hotel_Global instance is both the source of the prefilled labels below and
        // the place the detail button writes the confirmed range.
        globalvariableh = Hotel_Global.getInstance();
        date_start = (TextView)findViewById(R.id.date_start);
        date_start.setText(getString(R.string.Check_in));
        date_end = (TextView)findViewById(R.id.date_end);
        date_end.setText(getString(R.string.Check_out));
        format = new SimpleDateFormat("yyyy-MM-dd");
        // formatterOut produces the label text: short weekday, two-digit day, short month name and
        // four-digit year.
        formatterOut = new SimpleDateFormat("EE dd MMM yyyy");

        detail = (Button)findViewById(R.id.detail);
        // The checks run in a fixed order: a missing check-in shows one alert, a missing check-out
        // shows another, and only when both are present are the globals written.
        detail.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Hotel_Debug.out("DATEEEEEEa :: " + datea);
                        Hotel_Debug.out("DATEEEEEEb :: " + dateb);
                        if (datea == null){
                            AlertDialog.Builder builder_a    = new AlertDialog.Builder(CalendarViewSearchHotel.this);
                            builder_a.setMessage(getResources().getString(R.string.check_check_in));
                            builder_a.setNegativeButton("Done", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {}
                            });
                            AlertDialog alert11 = builder_a.create();
                            alert11.show();
                        } else if(dateb == null){
                            AlertDialog.Builder builderb = new AlertDialog.Builder(CalendarViewSearchHotel.this);
                            builderb.setMessage(getResources().getString(R.string.check_check_out));
                            builderb.setNegativeButton("Done", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                            AlertDialog alert111 = builderb.create();
                            alert111.show();
                        } else if (select == false){
                            Hotel_Debug.out("select==false");
                            finish();
                        } else {
                            GregorianCalendar cal1 = new GregorianCalendar();
                            GregorianCalendar cal2 = new GregorianCalendar();
                            Hotel_Debug.out("dateGlobal::"+dateGlobal);
                            // When swap is set, the later tap sits in datea, so the earlier dateb
                            // becomes check-in and datea check-out; otherwise datea is check-in
                            // and dateb check-out.
                            if (swap) {
                                if (dateb != null) {
                                    cal1.setTime(dateb);
                                }
                                else {
                                    cal1.setTime(datea);
                                    cal1.add(Calendar.DATE, 1);
                                }
                                if (datea != null) {
                                    cal2.setTime(datea);
                                }
                                else {
                                    cal2.setTime(dateb);
                                    cal2.add(Calendar.DATE, 1);
                                }
                            } else if (datea != null){
                                cal1.setTime(datea);
                                if (dateb != null){
                                    cal2.setTime(dateb);
                                } else {
                                    cal2.setTime(datea);
                                    cal2.add(Calendar.DATE, 1);
                                }
                            } else {
                                cal1.setTime(dateGlobal);
                                cal2.setTime(dateGlobal);
                                cal2.add(Calendar.DATE, 1);
                            }
                            // Both fields are overwritten together with fresh GregorianCalendar
                            // objects, then the activity closes and hands control back to the
                            // screen that opened it.
                            globalvariableh.DateCheckin = cal1;
                            globalvariableh.DateCheckOut = cal2;
                            finish();
                        }
                    }
                });
        calendarView = (CalendarPickerView)findViewById(R.id.calendar_view);
        // The range end is today plus 12 months; the same nextYear value later bounds afterChoose.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.MONTH, 12);
        Hotel_Debug.out("nextYear :: "+nextYear);
        Date today = new Date();
        calendarView.init(today, nextYear.getTime()).withSelectedDate(today);
        calendarView.init(today, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        textdate = (TextView)findViewById(R.id.textdate);
        textdate.setText(formatterOut.format(today));
        textdatelast = (TextView)findViewById(R.id.textdatelast);
        // textdate first shows today and is then replaced by a stored check-in if Hotel_Global has
        // one; textdatelast stays empty unless a check-out is stored.
        if (globalvariableh.DateCheckin != null ){
            Date checkin = globalvariableh.DateCheckin.getTime();
            textdate.setText(formatterOut.format(checkin));
        } else {
            textdate.setText(formatterOut.format(today));
        }
        if (globalvariableh.DateCheckOut != null){
            Date checkout = globalvariableh.DateCheckOut.getTime();
            textdatelast.setText(formatterOut.format(checkout));
        }
        // This init, made after the two above, sets the range, a locale built from the device
        // language and the US country, and range selection mode.
        calendarView.init(today,nextYear.getTime(),new Locale(Locale.getDefault().getLanguage(), Locale.US.getCountry()))
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date date) {
                Hotel_Debug.out("Date_Selected:"+date.toString());
                Hotel_Debug.out("Click click:"+ click);
                dateGlobal = date;
                select = true;
                Hotel_Debug.out("DATEEEEEAAA :: " + datea);
                Hotel_Debug.out("DATEEEEEBBB :: " + dateb);
                // Phase 0: the tapped day becomes the new check-in, any old check-out is cleared,
                // and the phase moves to 1.
                if (click == 0){
                    click = 1;
                    Hotel_Debug.out("click == 0");
                    dateb = null;
                    datea = date;
                    swap = false;
                    java.util.Calendar cal = Calendar.getInstance();
                    cal.setTime(datea);
                    cal.add(Calendar.DATE, 30);
                    parseDateSetZeroTime(today);
                    // getDates includes both ends, so a check-in of the 5th with today the 1st
                    // gives five entries, and the check-in day itself is in both beforeChoose and
                    // betweenChoose.
                    beforeChoose = getDates(parseDateSetZeroTime(today), datea);
                    // the 30 days from the chosen check-in are the selectable range
                    betweenChoose = getDates(datea, cal.getTime());

                    fistDayAfterChoose = new Date();
                    Calendar calendarFistDateAfterChoose =  Calendar.getInstance();
                    // betweenChoose always has at least its first day, because datea is never
                    // after datea plus 30 days, so reading its last element is safe; adding one
                    // day gives check-in plus 31 days.
                    calendarFistDateAfterChoose.setTime(betweenChoose.get(betweenChoose.size()-1));
                    calendarFistDateAfterChoose.add(Calendar.DATE, 1);
                    fistDayAfterChoose = calendarFistDateAfterChoose.getTime();
                    LastDayAfterChoose = new Date();
                    Calendar calendarLastDateAfterChoose =  Calendar.getInstance();
                    // The after list ends one day before the midnight of the range end; if the
                    // check-in falls in the last 31 days of the range, its first day is past its
                    // last, so getDates returns an empty list.
                    Date dateAfterParse =  parseDateSetZeroTime(nextYear.getTime());
                    calendarLastDateAfterChoose.setTime(dateAfterParse);
                    calendarLastDateAfterChoose.add(Calendar.DATE, -1);
                    LastDayAfterChoose = calendarLastDateAfterChoose.getTime();
                    afterChoose = getDates(fistDayAfterChoose,LastDayAfterChoose);

                    // A fresh list replaces earlier decorators, so old ranges stop colouring
                    // cells; with Status 0 only the check-in window is drawn dark.
                    decoratorList = new ArrayList<CalendarCellDecorator>();
                    try {
                        decoratorList.add(new EventDecorator(beforeChoose,betweenChoose,afterChoose,Status));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calendarView.setDecorators( decoratorList );
                    if (dateb != null){
                        if (dateb == datea){
                            if (equal == true){
                                Hotel_Debug.out("CASEEEEE1");
                                equal = false;
                            } else {
                                Hotel_Debug.out("CASEEEEE2");
                                click = 0;
                                equal = true;
                            }
                            dateb = date;
                        } else {
                            dateText = formatterOut.format(datea);
                            textdate.setText(dateText);
                            textdatelast.setText("");
                        }
                    } else {
                        // dateb was cleared just above, so the labels show the new check-in alone
                        // and the check-out label is emptied.
                        Hotel_Debug.out("PRESS1");
                        dateText = formatterOut.format(datea);
                        textdate.setText(dateText);
                        textdatelast.setText("");
                    }
                } else if (click == 3){
                    Hotel_Debug.out("click == 3");
                    datea = date;
                    Hotel_Debug.out("inThisCASE");
                    if (datea.compareTo(dateb) > 0){
                        dateText =formatterOut.format(datea);
                        textdatelast.setText(dateText);
                        swap = true;
                        click = 0;
                        // Set the swap status = true
                    } else {
                        Hotel_Debug.out("click < 0");
                        dateb = datea;
                        dateText =formatterOut.format(dateb);
                        textdate.setText(dateText);
                        textdatelast.setText("");
                        click = 3;
                    }
                }
                else
                {
                    // Phase 1: the tapped day becomes the check-out and swap is cleared, since
                    // this tap came after the check-in.
                    swap = false;
                    dateb = date;
                    if (dateb == datea){
                        Hotel_Debug.out("CASEEEEE3");
                        Hotel_Debug.out("datea:"+datea+":dateb:"+dateb);
                        dateText =formatterOut.format(datea);
                        textdate.setText(dateText);
                        textdatelast.setText("");
                        if (click == 0){
                            click = 1;
                        }  else if (click == 1){
                            click = 0;

                        } else {
                            click = 0;
                        }
                    } else {
                        Hotel_Debug.out("datea2:"+datea+":dateb:"+dateb);
                        Hotel_Debug.out("compareTo :: "+datea.compareTo(dateb));
                        Hotel_Debug.out("inthisCASEEEE1");
                        // A second decorator with Status 1 is appended so the days before and
                        // after the window turn dark again once the range is complete; Status is
                        // put back to 0 so the next phase-0 rebuild starts plain.
                        Status = 1;
                        try {
                            decoratorList.add(new EventDecorator(beforeChoose,betweenChoose,afterChoose,Status));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Status = 0;
                        calendarView.setDecorators( decoratorList );
                        SimpleDateFormat parserSDF=new SimpleDateFormat("EE MMM dd HH:mm:ss 'GMT' yyyy", Locale.ENGLISH);
                        Hotel_Debug.out("parserSDF :: "+parserSDF);

                        // After the first tap the filter allows only betweenChoose days, so dateb
                        // falls between the check-in day and 30 days after it, and the labels can
                        // be filled in tap order.
                        dateText =formatterOut.format(datea);
                        textdate.setText(dateText);
                        dateText =formatterOut.format(dateb);
                        textdatelast.setText(dateText);
                        // Returning to phase 0 means the next tap starts a new range instead of
                        // moving the check-out.
                        click = 0;
                        Hotel_Debug.out("FinalClickkkkk");
                    }
                }
                // The filter is replaced on every tap and reads click and the list fields each
                // time it is asked, so it follows the current phase rather than the phase at
                // install time.
                calendarView.setDateSelectableFilter(new CalendarPickerView.DateSelectableFilter() {
                    @Override
                    public boolean isDateSelectable(Date date) {
                        boolean isBefore = beforeChoose.contains(date);     // before the chosen check-in
                        boolean highlight = betweenChoose.contains(date);   // within the selectable range
                        boolean isAfter  = afterChoose.contains(date);      // beyond the selectable range
                        if (click == 0) {
                            return true;
                        } else if (click == 1) {
                            // isAfter is tested before highlight and highlight before isBefore;
                            // the check-in day sits in both beforeChoose and betweenChoose, so it
                            // stays tappable in phase 1.
                            if (isAfter) {
                                return false;
                            } else if (highlight) {
                                return true;
                            } else if (isBefore) {
                                return false;
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onDateUnselected(Date date) {
                Hotel_Debug.out("DateUnselected :: "+date);
            }
        });
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    /**
     * Looks up the platform id named action_bar_container by name at run time (getIdentifier
     * returns 0 when no such id exists) and searches the window's decor view for it, so the font
     * override can reach the action bar.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    /**
     * One decorator instance colours the whole grid from the three lists it was built with; it
     * holds no other state, so a new range needs a new instance.
     */
    public class EventDecorator implements CalendarCellDecorator {
        List<Date> dayBetween;
        List<Date> dayBefore;
        List<Date> dayAfter;
        private int Status;
        public EventDecorator(List<Date> before, List<Date> days, List<Date> after,int newStatus) {
            Hotel_Debug.out("dayBeforedayBefore :: "+before);
            Hotel_Debug.out("daysdays :: "+days);
            this.dayBefore = before;
            this.dayBetween = days;
            this.dayAfter = after;
            this.Status = newStatus;
        }

        @Override
        public void decorate(CalendarCellView cellView, Date date) {
            // The date's toString text is converted to yyyy-MM-dd only for this log line.
            Hotel_Debug.out("aaaaa :: "+parseDateToddMMyyyy(date.toString()));
            Hotel_Debug.out("DateshowAll :: "+date);
            Hotel_Debug.out("CalendarCellView :: "+cellView);
            boolean highlight = dayBetween.contains(date);
            boolean beforebefore = dayBefore.contains(date);
            boolean afterafter = dayAfter.contains(date);
            Hotel_Debug.out("highlight:: " + highlight);
            Hotel_Debug.out("beforebefore:: " + beforebefore);
            if (highlight && cellView.isCurrentMonth()) {
                cellView.getDayOfMonthTextView().setTextColor(Color.parseColor("#000000"));
            }
            else if (beforebefore && Status == 1 && cellView.isCurrentMonth()) {
                cellView.getDayOfMonthTextView().setTextColor(Color.parseColor("#000000"));
            }
            else if (afterafter && Status == 1 && cellView.isCurrentMonth()) {
                cellView.getDayOfMonthTextView().setTextColor(Color.parseColor("#000000"));
            }
            else {
                cellView.getDayOfMonthTextView().setTextColor(Color.LTGRAY);
            }
        }
    }
    /**
     * Steps one calendar day at a time from dateFrom and adds each day until it passes dateTo, so
     * both ends are included, each entry keeps dateFrom's time of day, and from the 3rd to the 5th
     * gives three entries.
     */
    private static List<Date> getDates(Date dateFrom, Date dateTo)
    {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFrom);
        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTime(dateTo);
        // If dateFrom is already after dateTo the loop body never runs and the list comes back
        // empty.
        while (!calendar.after(calendarTo))
        {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }



    /**
     * Parses text in the Date.toString form with US names and returns it as yyyy-MM-dd; on a parse
     * failure the stack trace is printed and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "EEE MMM dd HH:mm:ss zzz yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern,Locale.US);
        String str = null;

        try {
            str = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  str;
    }
    /**
     * Drops the time of day by printing the date as yyyy-MM-dd and parsing that back, which gives
     * midnight in the default time zone. Returns null when parsing the yyyy-MM-dd text fails.
     */
    public Date parseDateSetZeroTime(Date date) {
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern,Locale.US);
        Date datea  = null;
        try {
            String date_a = outputFormat.format(date);
            datea = outputFormat.parse(date_a);
            Hotel_Debug.out("beforeDate1234:: " + datea);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datea;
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

    /**
     * Back closes the screen without touching Hotel_Global, so a range picked but not confirmed
     * with the detail button is dropped.
     */
    @Override
    public void onBackPressed() {
        // ปุ่ม back
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen the same way as back, leaving the
            // stored dates as they were.
            case android.R.id.home:
                // ส่งคำสั่ง "Finish" ให้ Activity ปิดตัวเอง
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setSupportActionBar(Toolbar toolbar) {}

}
