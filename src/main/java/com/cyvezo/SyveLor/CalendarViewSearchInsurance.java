/*
 * Lets the user pick insurance dates and writes them into the shared Insuran_Global singleton
 * (DateCheckin, DateCheckOut) before closing. The static flag InsurancetypeTravel selects the
 * mode. When it is true, a plain single-date picker's choice becomes DateCheckin. When it is
 * false, the start/end labels are shown and initViews builds one of two pickers. It builds a
 * single-date picker for the end date when InsurancecheckOut is set, and otherwise a range picker
 * driven by a tap state machine. The date listener fills datea, dateb and the flags click, swap,
 * swapB, onlyStartDate and equal; the detail button's handler then reads them to decide what to
 * store.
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

public class CalendarViewSearchInsurance extends  Activity {

	private Toolbar toolbar;

	private CalendarPickerView calendar;

	private  int sum = 0;
	/**
	 * Range-tap state. 0 means the next tap starts a new range. 1 means a start is held in datea
	 * and the next tap is the end. 3 means a tap landed on or before the start and became the new
	 * start, held in dateb.
	 */
	private   int click = 0  ;
	private  boolean equal = false;
	/**
	 * True when dateb holds the start and datea the end, so the button stores them in reverse
	 * order.
	 */
	private  boolean swap = false;
	/**
	 * Set when the second tap was not later than the first; the button then stores dateb alone as
	 * check-in.
	 */
	private  boolean swapB = false;
	/**
	 * True while only a start date is chosen; the button then clears any check-out.
	 */
	private  boolean onlyStartDate = false;
	private Date datea;
	private Date dateb;
	private Button detail ;
	private String dtaeText;
	private TextView textdate;
	private TextView textdatelast;
	private String date2;
	private Date datefrom;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private int last;
	private Insuran_Global globalvariable;
	private SimpleDateFormat format, formatterOut;
	/**
	 * The base context is passed through LocaleHelper with the "en" tag before it is attached.
	 */
	protected void attachBaseContext(Context newBase) {
		Context context = LocaleHelper.onAttach(newBase, "en");
		super.attachBaseContext(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_new);
    getActionBar();
	getActionBar().setDisplayHomeAsUpEnabled(true);
	getActionBar().setHomeButtonEnabled(true);
	// Styles the action bar: white split and stacked backgrounds, a transparent icon, a white HTML
	// title and a cyan bar.
	getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
	getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
	getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	getActionBar().setTitle(Html.fromHtml(
                    "<font style='normal' color='#ffffff'>" + CalendarViewSearchInsurance.this.getString(R.string.select_date) + "</font>"));
	getActionBar().setBackgroundDrawable (new ColorDrawable(Color.parseColor("#00BAE2")));
		toolbar = (Toolbar) findViewById(R.id.toolbar);

		 globalvariable = Insuran_Global.getInstance();

      format = new SimpleDateFormat("yyyy-MM-dd");
		// formatterOut renders day name, day, short month and year for the labels; format keeps
		// the numeric year-month-day form.
		formatterOut = new SimpleDateFormat("EE dd MMM yyyy");

	 LinearLayout showtextSelect = (LinearLayout) findViewById(R.id.showtextSelect);
		// Non-travel insurance shows both date labels and uses the calendar set up in initViews.
		if(!Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel) {
			showtextSelect.setVisibility(View.VISIBLE);


			textdate = (TextView) findViewById(R.id.textdate);
			textdatelast = (TextView) findViewById(R.id.textdatelast);
			//next date
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, 1);
			textdate.setText(formatterOut.format(c.getTime()));
			Hotel_Debug.out("nextday:: " + formatterOut.format(c.getTime()));

			// This must run after textdate, textdatelast and formatterOut are set, because
			// initViews writes to both labels.
			initViews();
			Calendar calendera = Calendar.getInstance();

			// The labels are filled from the stored dates, with the check-in label falling back to
			// now.
			if (globalvariable.DateCheckin != null) {
				Date datecheckin = globalvariable.DateCheckin.getTime();
				textdate.setText(formatterOut.format(datecheckin));
			} else {
				textdate.setText(formatterOut.format(calendera.getTime()));
			}

			if (globalvariable.DateCheckOut != null) {
				Date datecheckout = globalvariable.DateCheckOut.getTime();
				textdatelast.setText(formatterOut.format(datecheckout));
			}

			// Seeds the selection state from the stored dates. With no taps, the button stores
			// datea (now, or the previous check-in) and whatever dateb holds.
			datea = globalvariable.DateCheckin != null ? globalvariable.DateCheckin.getTime() : calendera.getTime();
			dateb = globalvariable.DateCheckOut != null ? globalvariable.DateCheckOut.getTime() : null;

			Calendar cTime = Calendar.getInstance();
			if (dateb != null) {
				cTime.setTime(dateb);
			}
			cTime.add(Calendar.DATE, 3);
			Hotel_Debug.out("cTime::" + cTime.getTime());

			Hotel_Debug.out("Calendera :: " + datea);
			Hotel_Debug.out("Calenderb :: " + dateb);
			Hotel_Debug.out("Calenderamoutdate :: " + globalvariable.AmountDate);

			detail = (Button) findViewById(R.id.detail);
            // Commits the selection to the globals and closes. In check-out mode only datea, the
            // picked end, is used. In range mode the flags choose which dates become check-in and
            // check-out.
            detail.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Hotel_Debug.out("dateaa::" + String.valueOf(datea));
					Hotel_Debug.out("datebb::" + String.valueOf(dateb));

					final GregorianCalendar datea1 = new GregorianCalendar();
					datea1.setTime(datea);
					// Check-out mode: datea holds the date picked in the single-selection calendar
					// from initViews.
					if (Hotel_FileConfix_GetHotelsAvailable.InsurancecheckOut) {
						date2 = formatterOut.format(datea);
						textdatelast.setText(date2);
						GregorianCalendar calendar = new GregorianCalendar();
						calendar.setTime(datea);

						// A picked time equal to the stored check-in in milliseconds leaves
						// DateCheckOut unchanged.
						if (globalvariable.DateCheckin != null && calendar.getTimeInMillis() == globalvariable.DateCheckin.getTimeInMillis()) {

							finish();
						} else {
							globalvariable.DateCheckOut = calendar;

							finish();
						}
					} else {
						// A null dateb means no end date was ever picked, so only the start is
						// stored.
						if (dateb != null) {
							// onlyStartDate means only a start date is chosen, so check-out is cleared.
							if(onlyStartDate) {
								globalvariable.DateCheckin = datea1;
								globalvariable.DateCheckOut = null;
								finish();
							}else{
								GregorianCalendar calendarB = new GregorianCalendar();
								calendarB.setTime(dateb);

								// swap is set on the click-3 path, where dateb is the start and
								// the later tap in datea is the end.
								if (swap) {
									globalvariable.DateCheckin = calendarB;
									globalvariable.DateCheckOut = datea1;
									finish();

								} else {
								globalvariable.DateCheckin = datea1;
								globalvariable.DateCheckOut = calendarB;
								finish();
								}
								// This check runs after the if/else above, so when swapB is set it
								// overwrites that pair with dateb as check-in and no check-out.
								if (swapB) {
									globalvariable.DateCheckin = calendarB;
									globalvariable.DateCheckOut = null;
									finish();
								}
							}

						} else {
							globalvariable.DateCheckin = datea1;
							globalvariable.DateCheckOut = null;
							finish();
						}
						// Checked last, so equal overrides everything above with datea as a lone
						// check-in.
						if(equal){
							globalvariable.DateCheckin = datea1;
							globalvariable.DateCheckOut = null;
							finish();

						}
					}
					// Cleared after every press, so the next opening builds the range calendar
					// unless the flag is set again.
					Hotel_FileConfix_GetHotelsAvailable.InsurancecheckOut = false;


				}
			});
		 }else{
               // Travel mode: one date from today to a year ahead, today preselected. datea starts
               // at today, so pressing the button without tapping stores today.
               showtextSelect.setVisibility(View.GONE);
              Calendar calender =  Calendar.getInstance();
	          calender.add(Calendar.YEAR,1);
			 calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
	          Date today = new Date();
	          calendar.init(today, calender.getTime())
	                             .withSelectedDate(today)
	                             .inMode(CalendarPickerView.SelectionMode.SINGLE);
			 datea = today;
			 calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
				 @Override public void onDateSelected(Date date) {
                     datea = date;
				 }

				 @Override public void onDateUnselected(Date date) {
				 }
			 });

			  Button detail = (Button) findViewById(R.id.detail);
			 detail.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							GregorianCalendar datea1 = new GregorianCalendar();
							datea1.setTime(datea);
							globalvariable.DateCheckin = datea1;
							finish();
						}
					});
              }
		// Applies the app's fonts to the action bar container found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());


		}
	/**
	 * The framework's action bar container id is looked up by name at run time. getIdentifier
	 * returns 0 when no such id exists.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}
	/**
	 * Sets up the calendar with a one-year span from today. It is re-initialised below in single
	 * mode (check-out) or range mode.
	 */
	private void initViews() {

		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);

		calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
    	Date today = new Date();
		calendar.init(today, nextYear.getTime())
				.withSelectedDate(today);

		// Check-out mode fills both labels from the stored dates. The end label defaults to
		// tomorrow when no check-out is stored.
		if(  Hotel_FileConfix_GetHotelsAvailable.InsurancecheckOut) {

			if (globalvariable.DateCheckin != null) {
				Date datecheckin = globalvariable.DateCheckin.getTime();
				textdate.setText(formatterOut.format(datecheckin));
			} else {
				textdate.setText(formatterOut.format(today));
			}

			if (globalvariable.DateCheckOut != null) {
				Date datecheckout = globalvariable.DateCheckOut.getTime();
				textdatelast.setText(formatterOut.format(datecheckout));

			} else {
				//next date
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DATE, 1);
				textdatelast.setText(formatterOut.format(c.getTime()));

			}
		}

		// The check-out calendar starts the day after the stored check-in. Example: with check-in
		// on day N, the earliest date offered is N+1.
		if(  Hotel_FileConfix_GetHotelsAvailable.InsurancecheckOut) {
			if (globalvariable.DateCheckin != null) {

			   Date datecheckin = globalvariable.DateCheckin.getTime();
				//next date
				Calendar c = Calendar.getInstance();
				c.setTime(datecheckin);
				c.add(Calendar.DATE, 1);
				 datecheckin =  c.getTime();
				calendar.init(datecheckin, nextYear.getTime())
						.inMode(CalendarPickerView.SelectionMode.SINGLE);

			} else {

					calendar.init(today, nextYear.getTime())
							.inMode(CalendarPickerView.SelectionMode.SINGLE);
			}
            calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {

                    // The tapped end date goes into datea and shows in the end label. The button
                    // later stores it as DateCheckOut.
                    datea = date;
						String dateselect =	formatterOut.format(date);
						textdatelast.setText(dateselect);
					GregorianCalendar calendar = new GregorianCalendar();
					calendar.setTime(date);
                }

                @Override
                public void onDateUnselected(Date date) {
                }
            });

		}else {
			// Range mode: each tap advances the click state machine below.
			calendar.init(today, nextYear.getTime())
					.inMode(CalendarPickerView.SelectionMode.RANGE);

			calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
				@Override
                public void onDateSelected(Date date) {

                    Hotel_Debug.out("Date_Selected:" + date.toString());
                    Hotel_Debug.out("Click click:" + click);

                    // First tap of a range: it becomes the start, the end label is cleared, and
                    // click moves to 1.
                    if (click == 0) {

                        click = 1;
                        Hotel_Debug.out("click == 0");

                        datea = date;
                        swap = false;
                        swapB = false;

                        if (dateb != null) {

                            // When dateb and datea are the same Date, equal toggles. When it
                            // becomes true, the end label is cleared and click returns to 0, so
                            // the next tap starts over.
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
                                dateb = date;
                            } else {
                                dtaeText = formatterOut.format(datea);
                                textdate.setText(dtaeText);
                                onlyStartDate = true;
                                textdatelast.setText("");
                            }
                        } else {

                            dtaeText = formatterOut.format(datea);
                            textdate.setText(dtaeText);
                            onlyStartDate = true;
                            textdatelast.setText("");
                        }
                    } else if (click == 3) {

                        detail.setVisibility(View.VISIBLE);

                        datea = date;
                        swapB = false;

                        // A tap strictly after the held start becomes the end and is shown as
                        // such. swap tells the button to store dateb first.
                        if (datea.compareTo(dateb) > 0) {

                            Hotel_Debug.out("datea.compareTo(dateb) > 0");
                            dtaeText = formatterOut.format(datea);
                            textdatelast.setText(dtaeText);

                            swap = true;
                            onlyStartDate = false;
                            click = 0;
                        } else {
                            // A tap on or before the held start replaces it. click stays 3, so the
                            // next tap is tested again.
                            dateb = datea;
                            dtaeText = formatterOut.format(datea);
                            textdate.setText(dtaeText);
                            textdatelast.setText("");

                            onlyStartDate = true;

                            click = 3;
                        }

                    } else {

                        detail.setVisibility(View.VISIBLE);
                        swap = false;
                        dateb = date;

                        swapB = false;

                        // When both refer to the same Date, the range is one day and both labels
                        // show it.
                        if (dateb == datea) {

                            Hotel_Debug.out("datea:" + String.valueOf(datea) + ":dateb:" + String.valueOf(dateb));
                            dtaeText = formatterOut.format(datea);
                            textdate.setText(dtaeText);
                            textdatelast.setText(dtaeText);
                            onlyStartDate = false;
                            click = 0;

                        } else {
                            // Normal order: start before end. Both labels are filled and the next
                            // tap starts a new range.
                            if (datea.compareTo(dateb) < 0) {

                                dtaeText = formatterOut.format(datea);
                                textdate.setText(dtaeText);

                                dtaeText = formatterOut.format(dateb);
                                textdatelast.setText(dtaeText);

                                click = 0;
                                onlyStartDate = false;
                            } else {
                                // A second tap not later than the start becomes the new start.
                                // swapB is set and click moves to 3, so the following tap is
                                // treated as the end.
                                datea = dateb;
                                dtaeText = formatterOut.format(dateb);
                                textdate.setText(dtaeText);
                                textdatelast.setText("");
                                onlyStartDate = true;
                                swapB = true;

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
	 * Back closes without writing any dates to the globals.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The home/up arrow also closes without storing; other items go to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);

		}
	}



}
