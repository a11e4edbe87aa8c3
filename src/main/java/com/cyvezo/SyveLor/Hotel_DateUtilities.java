/*
 * Static helpers for dates: getting the current time as a Date or as a GMT-zoned
 * GregorianCalendar, shifting a calendar by whole days, parsing and formatting with
 * SimpleDateFormat patterns, counting the days between two date strings through Joda-Time, and
 * turning a slash-separated day/month/year string into display text with a localized month name.
 * The calendar methods return the same calendar object they created or were given, so
 * DateCalculate changes its argument in place. showFomatdateText gets its month name from
 * compareMonth.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Functions in this class handling Date manipulations.
 */
@SuppressLint("SimpleDateFormat")
public final class Hotel_DateUtilities {

    /**
     * Private constructor to prevent instantiation.
     */
    private Hotel_DateUtilities() {

    }

    /**
     * Returns the Date object representing today's day.
     */
    public static Date today() {
        return new Date();
    }

    /**
     * Builds a calendar for now in the default zone, then switches its zone to GMT; the instant
     * stays the same and only the field values read from it change.
     */
    public static GregorianCalendar DateToDay() {
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        System.out.println("" + gc.getTime());
        gc.setTimeZone(TimeZone.getTimeZone("GMT"));
        Log.i("MAIN", gc.toString());
        return gc;
    }

    /**
     * Shifts and returns the same calendar that was passed in, so any caller holding gc sees the
     * change. add may be negative, and Calendar.add carries over month and year boundaries: for
     * example, 31 Jan plus 1 gives 1 Feb.
     */
    public static GregorianCalendar DateCalculate(GregorianCalendar gc, int add) {
        gc.setTimeZone(TimeZone.getTimeZone("GMT"));
        gc.add(Calendar.DATE, add);
        System.out.println("" + gc.getTime());
        return gc;
    }

    /**
     * Returns null when datestr does not match the pattern parFrom, because the ParseException is
     * only printed, so callers must check the result for null.
     */
    public static Date stringToDate(String parFrom, String datestr) {
        SimpleDateFormat parser = new SimpleDateFormat(parFrom);
        Date date = null;
        try {
            date = parser.parse(datestr);
            System.out.println(date);
            System.out.println(parser.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * When format or gc is null, no formatting happens and the fixed fallback date string is
     * returned.
     */
    public static String formatDateDisplay(String format, GregorianCalendar gc) {
        Log.d("calendar fomatDate", format + "");
        String strdate = "2017-06-05";

        if (format != null && !format.equals(null) && gc != null) {
            SimpleDateFormat DF = new SimpleDateFormat(format);
            strdate = DF.format(gc.getTime());

        }
        Log.d("calendar", strdate);
        return strdate;

    }

    public static GregorianCalendar DateToGregorianCalendar(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        return (GregorianCalendar) cal;
    }


    /**
     * Both strings go through Joda DateTime's ISO parser, so "2017-06-01" is accepted but
     * "01/06/2017" throws. The result counts whole days from date1 to date2 and is negative if
     * date2 is earlier; for example, 2017-06-01 to 2017-06-05 gives 4.
     */
    public static int DiffDateDay(String date1, String date2) {
        Hotel_Debug.out("startDiffDateDay :: " + date1);
        Hotel_Debug.out("endDiffDateDay :: " + date2);
        DateTime customDate1 = new DateTime(date1);
        DateTime customDate2 = new DateTime(date2);
        return Days.daysBetween(customDate1, customDate2).getDays();

    }

    public static Date GregorianToDate(GregorianCalendar gc) {
        return new Date(gc.getTimeInMillis());
    }

    /**
     * Expects "day/month/year" with a numeric month: "05/06/2017" becomes "05", the Jun resource
     * text and "2017", joined by spaces. Input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String showFomatdateText(String text, Context context) {
        String[] items = text.split("/");
        String day = items[0];
        String month_index = items[1];
        String year = items[2];

        String month = compareMonth(month_index, context);

        return day + " " + month + " " + year;

    }

    /**
     * Maps 1 to 12 onto the month string resources. Any other number leaves month null, and a
     * non-numeric string makes parseInt throw NumberFormatException.
     */
    public static String compareMonth(String month_index, Context context) {
        int index = Integer.parseInt(month_index);
        String month = null;
        switch (index) {
            case 1:
                month = context.getString(R.string.Jan);
                break;
            case 2:
                month = context.getString(R.string.Feb);
                break;
            case 3:
                month = context.getString(R.string.Mar);
                break;
            case 4:
                month = context.getString(R.string.Apr);
                break;
            case 5:
                month = context.getString(R.string.May);
                break;
            case 6:
                month = context.getString(R.string.Jun);
                break;
            case 7:
                month = context.getString(R.string.Jul);
                break;
            case 8:
                month = context.getString(R.string.Aug);
                break;
            case 9:
                month = context.getString(R.string.Sep);
                break;
            case 10:
                month = context.getString(R.string.Oct);
                break;
            case 11:
                month = context.getString(R.string.Nov);
                break;
            case 12:
                month = context.getString(R.string.Dec);
                break;

        }

        return month;

    }
}
