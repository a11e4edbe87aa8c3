/*
 * Lets the user pick one ticket date, from three days ahead up to a year ahead. On confirm, the
 * date is written as display and API strings into static fields of
 * Hotel_FileConfix_GetHotelsAvailable and into Ticket_Global. The "TypeName" intent extra decides
 * whether confirming just closes (for "Ticket_TabSearch") or opens TicketDetail. Back and up also
 * open TicketDetail when searchFormTicketDeals is set.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarViewSearchTicket extends  Activity {
	/**
	 * This "yyyy-MM-dd" form is the one stored for the API.
	 */
	private DateFormat dateFormat             = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * onCreate replaces this with a pattern that adds the day name, before initViews registers any
	 * listener.
	 */
	private SimpleDateFormat formatterOut     = new SimpleDateFormat("dd MMM yyyy");
	private CalendarPickerView calendarView;
	private Toolbar toolbar;
	private LinearLayout showtextSelect;
	private Date datea;
	private Date datefrom;
	private Button detail;
	private Calendar calender;
	private int last;
	private Ticket_Global global_Ticket;
	private long p;
	private   String data;
	@Override protected void attachBaseContext(Context newBase) {
		Context context = LocaleHelper.onAttach(newBase, "en");
		super.attachBaseContext(context);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_new);
    getActionBar();
	getActionBar().setDisplayHomeAsUpEnabled(true);
	getActionBar().setHomeButtonEnabled(true);
	getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
	getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
	getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	getActionBar().setTitle(Html.fromHtml(
                    "<font style='normal' color='#ffffff'>" + CalendarViewSearchTicket.this.getString(R.string.select_date) + "</font>"));
	getActionBar().setBackgroundDrawable (new ColorDrawable(Color.parseColor("#00BAE2")));
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

	    // A "TypeName" string extra is expected, since the button handler calls equals on data.
	    Bundle b = getIntent().getExtras();
		data = b.getString("TypeName");
		Hotel_Debug.out("data:data:" + data);

		global_Ticket = Ticket_Global.getInstance();

		// Set before initViews, so every stored display string uses this pattern.
		formatterOut = new SimpleDateFormat("EE dd MMM yyyy");

		initViews();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

		}
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	private void initViews() {
		showtextSelect = (LinearLayout) findViewById(R.id.showtextSelect);
		showtextSelect.setVisibility(View.GONE);
        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);

		Calendar calender = Calendar.getInstance();
		calender.add(Calendar.YEAR, 1);

		Date nextYear= calender.getTime();  // +1 year
		Hotel_Debug.out("yearPlus1 :: " + nextYear);


		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 3);
		// The earliest date offered is three days from now. No date is preselected, so datea stays
		// null until a tap.
		Date nextDay= c.getTime();  // +3 days

		calendarView.init(nextDay, nextYear).inMode(CalendarPickerView.SelectionMode.SINGLE);

		calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			@Override
			public void onDateSelected(Date date) {
            datea = date;
			}
			@Override
			public void onDateUnselected(Date date) {
			}
		});

		Button detail = (Button) findViewById(R.id.detail);
		detail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// With no tap, nothing is stored, but the routing below still runs.
				if(datea != null){
					Hotel_Debug.out("(datea != null");

					// The same date is stored twice: once in the display pattern and once in the
					// API's year-month-day form.
					Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch = formatterOut.format(datea);
					Hotel_FileConfix_GetHotelsAvailable.TicketDateSearchApi= dateFormat.format(datea);
					// The attraction detail is asked for this date too (Search_Ticket_detail,
					// TicketDetail).
					Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi = Hotel_FileConfix_GetHotelsAvailable.TicketDateSearchApi;
					global_Ticket.date = formatterOut.format(datea);
					// Marks the search date as chosen from this calendar.
					Hotel_FileConfix_GetHotelsAvailable.CheckSearchFromcalendar = true;
				}
				// Opened from the ticket search tab, the screen just closes; from anywhere else it
				// goes on to TicketDetail.
				if(data.equals("Ticket_TabSearch")) {

			finish();

				}else
			{
					Hotel_Debug.out("searchFormTicketDeals");
					Intent intent = new Intent(CMApplication.getContext(), TicketDetail.class);
					startActivity(intent);
					finish();
				}

			}
		});
    }

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void onStop() {
		super.onStop();
	}

	@Override protected void onPause() {
		super.onPause();
	}

	@Override public void onBackPressed() {
		// When searchFormTicketDeals is set, back clears searchFormTicketNodata and returns to
		// TicketDetail instead of simply closing.
		if (Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals){
			Hotel_FileConfix_GetHotelsAvailable.searchFormTicketNodata = false;

			Intent hotelIntent = new Intent(CMApplication.getContext(), TicketDetail.class);
			startActivity(hotelIntent);
			finish();
		}else{
			finish();
		}

	}

	/**
	 * Up behaves like back, but it also clears CheckSearchFromcalendar first.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				Hotel_FileConfix_GetHotelsAvailable.CheckSearchFromcalendar = false;
				if (Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals){
					Hotel_FileConfix_GetHotelsAvailable.searchFormTicketNodata = false;

					Intent hotelIntent = new Intent(CMApplication.getContext(), TicketDetail.class);
					startActivity(hotelIntent);
					return true;
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);

		}
	}

	/**
	 * Declared here with an empty body, so the call in onCreate does nothing with the toolbar.
	 */
	private void setSupportActionBar(Toolbar toolbar) {
	}
}
