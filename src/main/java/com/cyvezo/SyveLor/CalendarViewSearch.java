/*
 * Date picker screen that offers a range of days from today through one year ahead, with a styled
 * action bar and a back arrow. The picked dates are only logged; onBackPressed and the home button
 * both finish the activity. The locale for this screen is fixed to English through LocaleHelper
 * when the base context is attached.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarViewSearch extends Activity {
    private CalendarView2 calendarView;
    private Date datefrom;

    private SimpleDateFormat formatterOut;
    /**
     * Wraps the given date in a new GregorianCalendar in the default time zone and locale.
     */
    public static GregorianCalendar DateToGregorianCalendar(Date dt) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(dt);
        return (GregorianCalendar)cal;
    }
    private Toolbar toolbar;
    private CalendarPickerView calendar;
    private Button detail;
    private SimpleDateFormat format;
    private String dateSet;
    public GregorianCalendar Checkin;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes "en" regardless of the app's saved language, so this screen's resources load in
        // English.
        super.attachBaseContext( LocaleHelper.onAttach(newBase, "en"));

    }
    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendarview);
        //  Set the bar color.
        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title text is wrapped in an HTML font tag so it shows in white on the blue bar set
        // next.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.select_date)+"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The private setSupportActionBar below has an empty body, so this call leaves the toolbar
        // as found in the layout.
        setSupportActionBar(toolbar);

        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch::"+Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch);
        // format and formatterOut are prepared for day-level and display strings but are not read
        // elsewhere in this class.
        format = new SimpleDateFormat("yyyy-MM-dd");
        formatterOut = new SimpleDateFormat("EE dd MMM yyyy");
        detail = (Button) findViewById(R.id.detail);

        //  To initialize the calendar.
        Calendar myCalendar = Calendar.getInstance();
        // Shifting a copy of now by one year gives the last selectable date.
        myCalendar.add(Calendar.YEAR, 1);

        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        Date today = new Date();
        //  Initialize the calendar list and select the date.
        calendar.init(today, myCalendar.getTime())
                .withSelectedDate(today);
        //  Select a date range.
        calendar.init(today, myCalendar.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        // Selections are logged with their date; unselecting does nothing.
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Hotel_Debug.out("Date_Selected:"+date.toString());
               Log.d("Date Selected", date.toString());
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        //  To set the font from android.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Looks up the platform's "action_bar_container" view by name in the window's decor, so the
     * font override in onCreate can reach the action bar's text.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private void setSupportActionBar(Toolbar toolbar) {
    }

    public interface OnDateSelectedListener {
        void onDateSelected(@NonNull CalendarView2 widget, @NonNull CalendarDay date, boolean selected);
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
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()) {
            // The home arrow closes the screen like the back button and reports the item as
            // handled by returning true.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);


        }
        return true;
    }
}
