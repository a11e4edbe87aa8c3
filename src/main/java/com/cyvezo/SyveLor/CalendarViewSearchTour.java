/*
 * Lets the user pick one tour date on a range calendar and hands it back through static fields of
 * Hotel_FileConfix_GetHotelsAvailable. onCreate styles the action bar and then calls initViews,
 * which chooses the calendar range from static flags. For a package tour, setCalendar limits the
 * range to one period's from and to dates and to its start weekday. Any other tour gets a window
 * from two weeks ahead to one year ahead. The selection listener keeps the picked date in
 * selectedDate, and the detail button formats it into the static date fields and finishes the
 * activity.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarViewSearchTour extends Activity {
	private CalendarPickerView calendarView;
	private Calendar calendar;
	/**
	 * Last date reported by the calendar listener; null until the user picks one, and read by the
	 * detail button.
	 */
	private Date selectedDate;
	private long period;
	private LinearLayout showtextSelect;
	private Toolbar toolbar;
	/**
	 * onCreate swaps in a pattern with the weekday abbreviation before any date is formatted.
	 */
	private SimpleDateFormat formatterOut = new SimpleDateFormat("dd MMM yyyy");
	/**
	 * yyyy-MM-dd form written to TourDateSearchApi, kept apart from the display text in TourDate.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void attachBaseContext(Context newBase) {
		// Passes the base context through LocaleHelper.onAttach with "en" before the activity
		// reads any resources.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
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
		// Title is the select_date string inside a white font tag, rendered through Html.fromHtml.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.select_date) + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		this.toolbar = ((Toolbar) findViewById(R.id.toolbar));
		// Display format becomes weekday, day, month abbreviation and year; it is used for
		// TourDate and TourDateSearch.
		this.formatterOut = new SimpleDateFormat("EE dd MMM yyyy");
		initViews();
		// Applies TypefaceUtil fonts to the action bar container found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	public View getActionBarView() {
		// Resolves the framework's action_bar_container id by name at runtime through
		// getIdentifier.
		return getWindow().getDecorView().findViewById(getResources().getIdentifier("action_bar_container", "id", "android"));
	}

	private void initViews() {
		showtextSelect = (LinearLayout) findViewById(R.id.showtextSelect);
		// The hint layout is hidden here and is not shown again by this class.
		showtextSelect.setVisibility(View.GONE);
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);

		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		Calendar Min_Calender         = Calendar.getInstance();
		// Adding two WEEK_OF_MONTH units moves the earliest selectable date two weeks past today;
		// the latest is one year ahead.
		Min_Calender.add(Calendar.WEEK_OF_MONTH, 2);
		Date firstDate = Min_Calender.getTime();


		// Package tours restrict picking to one period. When searchFormTourDeals is set, it comes
		// from the deals object; when fromTourdetail is set, it comes from toursAvailable at
		// TourID. Every other case uses the default two-weeks-to-one-year window.
		if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true) {
			if (Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getTourType().equals("package")) {
				String day = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getStartDay();
				String dateStart = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getAvailableFromDate();
				String dateEnd = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getAvailableToDate();
				Hotel_Debug.out("day :: " +day);
				Hotel_Debug.out("dateStart :: " +dateStart);
				Hotel_Debug.out("dateEnd :: " +dateEnd);
				setCalendar(day, dateStart, dateEnd);
			} else {
				calendarView.init(firstDate, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);
			}
		} else {
			if (Hotel_FileConfix_GetHotelsAvailable.fromTourdetail == true) {
				if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getTourType().equals("package")) {
					setCalendar(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getStartDay(), Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getAvailableFromDate(), Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getAvailableToDate());
				} else {
					calendarView.init(firstDate, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);
				}
			} else {
				calendarView.init(firstDate, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);
			}
		}

		// Only selection is tracked; unselecting a date leaves selectedDate at its last value.
		calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			@Override
			public void onDateSelected(Date date) {
				selectedDate = date;
			}

			@Override
			public void onDateUnselected(Date date) {
			}
		});

		Button detail = (Button) findViewById(R.id.detail);
		detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The deals flow sets only TourDate and TourDateSearchApi, and with no date picked
				// it leaves the activity open. The other flow also sets TourDateSearch, and any
				// exception there is swallowed, leaving the activity open.
				if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true) {
					if (selectedDate == null) {
						return;
					}
					Hotel_FileConfix_GetHotelsAvailable.TourDate = formatterOut.format(selectedDate);
					Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi = dateFormat.format(selectedDate);
					finish();
				} else {
					try {
						Hotel_FileConfix_GetHotelsAvailable.TourDate = formatterOut.format(selectedDate);
						Hotel_FileConfix_GetHotelsAvailable.TourDateSearch = formatterOut.format(selectedDate);
						Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi = dateFormat.format(selectedDate);
						finish();
					} catch (Exception e) {
					}
				}
			}
		});
	}

	/**
	 * Maps the lower-case weekday name to Calendar's numbering (SUNDAY 1 to SATURDAY 7) and parses
	 * both yyyy-MM-dd bounds before initialising the calendar. Example: "friday" gives 6, so
	 * weekdays 1, 2, 3, 4, 5 and 7 are deactivated and only Fridays can be picked.
	 */
	private void setCalendar(String day, String dateStart, String dateEnd) {
		int day_ = 0;
		switch (day) {
			case "monday":
				day_ = 2;
				break;
			case "tuesday":
				day_ = 3;
				break;
			case "wednesday":
				day_ = 4;
				break;
			case "thursday":
				day_ = 5;
				break;
			case "saturday":
				day_ = 7;
				break;
			case "sunday":
				day_ = 1;
				break;
			case "friday":
				day_ = 6;
				break;
			// An unmatched name leaves day_ at 0, which no loop value equals, so all seven
			// weekdays end up deactivated.
			default:
				break;
		}
		// Every weekday except the tour's start day is deactivated
		ArrayList<Integer> arl = new ArrayList<Integer>();
		for (int i = 1; i <= 7; i++) {
			if (i != day_) {
				Hotel_Debug.out("arl:" + i);
				arl.add(i);
			}
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// If either bound fails to parse, the stack trace is printed and init is skipped for this
		// calendar.
		try {
			Date firstDate = formatter.parse(dateStart);
			Date lastDate = formatter.parse(dateEnd);
			calendarView.init(firstDate, lastDate).withDeactivateDates(arl).inMode(CalendarPickerView.SelectionMode.SINGLE);
		} catch (ParseException e) {
			e.printStackTrace();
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

	/**
	 * Back closes the activity without writing any date fields.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		// The home arrow enabled in onCreate also just finishes, leaving the static date fields
		// unchanged.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}
}
