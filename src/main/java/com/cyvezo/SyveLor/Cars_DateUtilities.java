/*
 * Static date helpers that convert between Date, GregorianCalendar and formatted strings; the
 * class cannot be instantiated. Each method stands alone and none of them keeps any state. Some of
 * them switch a calendar to GMT, and the day count uses Joda-Time.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;

@SuppressLint("SimpleDateFormat")
public final class Cars_DateUtilities {

	private Cars_DateUtilities() {
	}
	
	public static Date today() {
		return new Date();
	}
	
	/**
	 * Takes the current instant in the default zone, logs it, then switches the zone to GMT. The
	 * instant stays the same, but the calendar's fields now read in GMT.
	 */
	public static GregorianCalendar DateToDay(){
		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar.getInstance();
		System.out.println(""+cal.getTime());
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		Log.i("MAIN",cal.toString());
		return cal;
	}
	
	/**
	 * Changes and returns the same calendar it was given. A negative PlusDate moves it back in
	 * time, and add carries over month and year boundaries.
	 */
	public static GregorianCalendar DateCalculate(GregorianCalendar  cal,int PlusDate){
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		cal.add(GregorianCalendar.DATE, PlusDate);
		return cal;
	}
	
	
	/**
	 * When parsing fails, it prints the stack trace and returns null, so callers must handle a
	 * null Date.
	 */
	public static Date stringToDate(String format,String date_time){
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date DateOut = null;
		try {
			DateOut = dateFormat.parse(date_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return DateOut;
	}
	
	public static String formatDateDisplay(String format,GregorianCalendar cal){
		SimpleDateFormat sdf= new SimpleDateFormat(format);
		return sdf.format(cal.getTime())	;
	}
	
	public static GregorianCalendar  DateToGregorianCalendar(Date date){
		GregorianCalendar  cal = new GregorianCalendar();
		cal.setTime(date);
		return cal;
	}
	
	/**
	 * Both strings are parsed as ISO date-time text by Joda's DateTime constructor. The result
	 * counts whole days and is negative when checkout comes before checkin.
	 */
	public static int DiffDateDay(String checkinDate,String checkoutDate){
		DateTime start = new DateTime(checkinDate);
		DateTime end = new DateTime(checkoutDate);
		return Days.daysBetween(start, end).getDays();
	}
	
	public static Date GregorianToDate(GregorianCalendar  date){
		return new Date(date.getTimeInMillis());
	}
	
	/**
	 * The input must be split by "/" into day, month and year, and it is rebuilt as "day MonthName
	 * year". Fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	public static String showFomatdateText(String date,Context context){
		String[] strdate = date.split("/");
		String dd = strdate[0];
		String mm = strdate[1];
		String yy = strdate[2];
	    String Month = compareMonth(mm,context);
		return dd+" "+Month+" "+yy;
		
	}
	
	/**
	 * Integer.parseInt accepts a leading zero, so "03" picks March. A number outside 1 to 12
	 * returns null, and text that is not a number throws NumberFormatException.
	 */
	public static String compareMonth(String mm,Context context){
		String selectmonth = null;
		switch (Integer.parseInt(mm)) {
		case 1:
			selectmonth = context.getString(R.string.Jan);
			break;
		case 2:
			selectmonth = context.getString(R.string.Feb);
			break;
		case 3:
			selectmonth = context.getString(R.string.Mar);
			break;
		case 4:
			selectmonth = context.getString(R.string.Apr);
			break;
		case 5:
			selectmonth = context.getString(R.string.May);
			break;
		case 6:
			selectmonth = context.getString(R.string.Jun);
			break;
		case 7:
			selectmonth = context.getString(R.string.Jul);
			break;
		case 8:
			selectmonth = context.getString(R.string.Aug);
			break;
		case 9:
			selectmonth = context.getString(R.string.Sep);
			break;
		case 10:
			selectmonth = context.getString(R.string.Oct);
			break;
		case 11:
			selectmonth = context.getString(R.string.Nov);
			break;
		case 12:
			selectmonth = context.getString(R.string.Dec);
			break;
		}
		return selectmonth;
	}
	

}
