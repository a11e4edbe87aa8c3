/*
 * Lists flight packages as rows and opens the next booking or detail screen when a row is tapped.
 * The caller passes a row count and a list that maps each row position to an index into the shared
 * static list Flights_FileConfix.getOutput_data_Packages, and getView reads every field through
 * that mapping. getView fills a reused row with price, class, seat, baggage, duration and time
 * data, then attaches two click listeners. Each listener recomputes the total duration, writes the
 * chosen key, index and duration into static Flights_FileConfix fields, and may rebuild the
 * return-flight index list before starting an activity. The helper methods at the end convert and
 * format prices and durations for getView.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for a list whose rows are not the package list itself but a filtered view of it,
 * selected through potition_arr.
 */
public class Flights_ItemListBaseAdapter_List_Prie extends BaseAdapter {
    private LayoutInflater l_Inflater;
    /**
     * Row count reported by getCount; it must not exceed the size of potition_arr, or getView's
     * potition_arr.get(potition_) throws IndexOutOfBoundsException for the last rows.
     */
    int hotel_long_dataS=0;
    String[] items;
    private int[] Image_DetailAll1;
    /**
     * Maps a row position to an index in Flights_FileConfix.getOutput_data_Packages, so row 0 may
     * show package 7 if p is [7, ...].
     */
    List<Integer> potition_arr;
    private Context context;
    /**
     * Holds the currency map read by UnitCurrency and showPricegetRateCurency.
     */
    private Hotel_Global globalvariablehotel;
    /**
     * Keeps the inflater, context, row count, index mapping and global object for later getView
     * calls; it reads no package data except for the debug log.
     */
    public Flights_ItemListBaseAdapter_List_Prie(Context context,int hotel_long_data,  List<Integer> p, Hotel_Global gl) {
        // The order of these four labels is fixed by the class-code branches in getView: index 0
        // for "Y", 1 for "W", 2 for "F", 3 for "J".
        items = new String[]{context.getString(R.string.flight_Class_Economy), context.getString(R.string.flight_Class_Premium_Economy), context.getString(R.string.flight_Class_First), context.getString(R.string.flight_Class_Business)};
        l_Inflater = LayoutInflater.from(context);
        this.hotel_long_dataS = hotel_long_data;
        this.context = context;
        this.potition_arr=p;
        globalvariablehotel=gl;
        Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages:Size:"+Flights_FileConfix.getOutput_data_Packages);
    }

    public int getCount() {
        return hotel_long_dataS;
    }

    /**
     * Returns the row count for every position rather than a package object.
     */
    public Object getItem(int position) {
        return hotel_long_dataS;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Scratch fields written by each duration loop in getView and in both click listeners; they
     * carry no value between calls that any of these methods reads back.
     */
    private long diffHours,  diffDays;
    private long diffMinutes;
    private Date d1;
    private Date d2;
    /**
     * Last duration text built by getView or a click handler; it is copied into
     * Flights_FileConfix.DurationFlight each time.
     */
    private String stime;

    /**
     * Binds one row; every value comes from the package at
     * getOutput_data_Packages.get(potition_arr.get(potition_)), looked up again at each use rather
     * than held in a local.
     */
    public View getView(int potition_, View convertView, ViewGroup parent) {

        final ViewHolderPrie holder;

        // Badge images ordered to match the weight ladder below: index 0 for 5, 1 for 10, up to 10
        // for 50.
        Image_DetailAll1 = new int[]{R.mipmap.ic_launcher_bag_5,R.mipmap.ic_launcher_bag_10,R.mipmap.ic_launcher_bag_15,R.mipmap.ic_launcher_bag_20,R.mipmap.ic_launcher_bag_23,R.mipmap.ic_launcher_bag_25,R.mipmap.ic_launcher_bag_30,R.mipmap.ic_launcher_bag_35,R.mipmap.ic_launcher_bag_40,R.mipmap.ic_launcher_bag_45,R.mipmap.ic_launcher_bag_50};
        // Inflates and caches child views only for a new row; a recycled row reuses its
        // ViewHolderPrie from the tag, so every branch below must set visibility both ways or the
        // old row's state shows through.
        if (convertView == null) {
            Hotel_Debug.out("convertViewconvertView::");
            convertView = LayoutInflater.from(context).inflate(R.layout.flight_row_detail_list, null);
            holder = new ViewHolderPrie();

            holder.btnTotalWeight = (ImageView) convertView.findViewById(R.id.btnTotalWeight);
            holder.thumImage = (ImageView) convertView.findViewById(R.id.thumphotel);
            holder.btnPriceSpecial_ = (ImageView) convertView.findViewById(R.id.btnPriceSpecial_);

            holder.AdultPrice_dis = (TextView) convertView.findViewById(R.id.AdultPrice_dis);
            holder.iGoPack = (TextView) convertView.findViewById(R.id.iGoPack);
            holder.BookingClass = (TextView) convertView.findViewById(R.id.BookingClass);
            holder.FlightNumber = (TextView) convertView.findViewById(R.id.FlightNumber);
            holder.Currency = (TextView) convertView.findViewById(R.id.Currency);
            holder.TravelTime = (TextView) convertView.findViewById(R.id.TravelTime);
            holder.SeatAvailable = (TextView) convertView.findViewById(R.id.SeatAvailable);
            holder.AdultPrice = (TextView) convertView.findViewById(R.id.AdultPrice);
            holder.timeStart = (TextView) convertView.findViewById(R.id.timeStart);
            holder.timeEnd = (TextView) convertView.findViewById(R.id.timeEnd);
            holder.AirportStart = (TextView) convertView.findViewById(R.id.AirportStart);
            holder.AirportEnd = (TextView) convertView.findViewById(R.id.AirportEnd);
            holder.booknowBtn = (Button) convertView.findViewById(R.id.booknowBtn);
            holder.detail_flight = (LinearLayout) convertView.findViewById(R.id.detail_flight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderPrie) convertView.getTag();
        }
        // The flag is a string and is compared exactly, so "true" or "TRUE" takes the hidden
        // branch.
        if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getIGoPack().equals("True")) {
            holder.iGoPack.setVisibility(View.VISIBLE);
            holder.btnPriceSpecial_.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.ic_launcher_igopak)
                    .into(holder.btnPriceSpecial_);

        } else {
            holder.iGoPack.setVisibility(View.GONE);
            holder.btnPriceSpecial_.setVisibility(View.GONE);
        }

        // The struck original price stays visible when it equals or exceeds the discounted price
        // and is hidden only when it is lower.
        if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getTotalOriginalPrice() < Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getPrieTotalDiscount()) {
            holder.AdultPrice_dis.setVisibility(View.GONE);
        } else {

            holder.AdultPrice_dis.setVisibility(View.VISIBLE);
        }
        // These log calls already parse the weight, so a non-numeric weight string throws
        // NumberFormatException here before the badge logic runs; the package must have at least
        // one baggage fee entry.
        Hotel_Debug.out("BaggageDeparture:: " + Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggagePiece());
        Hotel_Debug.out("BaggageDeparture2:: " + Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()));
        int PositionBuggage = 0;
        // The badge is shown only when both the piece count and the parsed weight are non-zero.
        if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggagePiece() != 0 && Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight()) != 0) {
            holder.btnTotalWeight.setVisibility(View.VISIBLE);
            PositionBuggage = 0;
            // Maps the weight to a badge index; for example a weight of 23 gives index 4. A weight
            // not in the ladder, such as 12, keeps index 0 and shows the 5 badge.
            if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==5) {
                PositionBuggage = 0;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==10) {
                PositionBuggage = 1;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==15) {
                PositionBuggage = 2;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==20) {
                PositionBuggage = 3;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==23) {
                PositionBuggage = 4;
            } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==25) {
                PositionBuggage = 5;
            }else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==30) {
                PositionBuggage = 6;
            }else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==35) {
                PositionBuggage = 7;
            }else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==40) {
                PositionBuggage = 8;
            }else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==45) {
                PositionBuggage = 9;
            }else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getBaggageFees().get(0).getBaggageTotalWeight())==50) {
                PositionBuggage = 10;
            }
            holder.btnTotalWeight.setImageResource(Image_DetailAll1[PositionBuggage]);
        } else {
            Hotel_Debug.out("Totol0");
            holder.btnTotalWeight.setVisibility(View.GONE);
        }
        // Both prices pass through RateCurency before formatting, so they appear in the selected
        // currency; only the original price carries the currency unit inline, the discounted one
        // relies on the separate Currency view.
        holder.AdultPrice_dis.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getTotalOriginalPrice())));
        holder.AdultPrice.setText(formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getPrieTotalDiscount())));
        holder.Currency.setText(UnitCurrency());
        // The seat warning appears only for counts of 4 or fewer; both branches below build the
        // same text.
        if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSeatAvailable()) <= 4) {
            holder.SeatAvailable.setVisibility(View.VISIBLE);
            int result = Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSeatAvailable());
            if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSeatAvailable()) > 1) {
                holder.SeatAvailable.setText(context.getString(R.string.Left) + " " + result + " " + context.getString(R.string.flight_blades));
            } else {
                holder.SeatAvailable.setText(context.getString(R.string.Left) + " " + result + " " + context.getString(R.string.flight_blades));
            }

        } else {
            holder.SeatAvailable.setVisibility(View.GONE);
        }
        // Maps the booking class code to a label from items; any other code hides the label.
        if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("Y")) {
            holder.BookingClass.setText(items[0]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("W")) {
            holder.BookingClass.setText(items[1]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("F")) {
            holder.BookingClass.setText(items[2]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("J")) {
            holder.BookingClass.setText(items[3]);
        } else {
            holder.BookingClass.setVisibility(View.GONE);
        }
        // The carrier and flight number come from the first segment only, so a multi-stop row
        // shows just the first leg's flight.
        holder.FlightNumber.setText(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(0).getCarrierName() + "  " + Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(0).getFlightNumber());


        // With more than one segment, the shown duration is the sum of every segment's own
        // duration plus each ground gap between segments.
        if (Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() > 1) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            long sumH = 0;
            long sumM = 0;
            // Each duration must look like "2H35M": hours before 'H', minutes between 'H' and 'M';
            // "2H35M" adds 2 to sumH and 35 to sumM. A value without both letters makes substring
            // throw.
            for (int i = 0; i <= Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 1; i++) {
                String timeAll = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getDuration();
                int diffH = Integer.valueOf(timeAll.substring(0, timeAll.indexOf('H')));
                int diffM = Integer.valueOf(timeAll.substring(timeAll.indexOf('H') + 1, timeAll.indexOf('M')));
                sumH = sumH + diffH;
                sumM = sumM + diffM;
                Hotel_Debug.out("sumHFlightsumH :: " + sumH + "  sumM :: " + sumM);
            }
            // add the layover between each segment's arrival and the next one's departure
            for (int i = 0; i <= Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 2; ) {
                // The index is advanced inside the body so arrival of segment i pairs with
                // departure of segment i+1; the loop stops once i reaches the last segment, giving
                // size-1 gaps.
                String ArrivalDateTime = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getArrivalDateTime();
                i = i + 1;
                String DeparturDateTime = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getDepartureDateTime();
                try {
                    // Both times are parsed with the default time zone, so the gap is a plain
                    // clock difference and each parse uses this call's own formatter.
                    Date d1 = simpleDateFormat1.parse(ArrivalDateTime);
                    Date d2 = simpleDateFormat1.parse(DeparturDateTime);
                    Hotel_Debug.out("ArrivalDateTimed1 :: " + d1);
                    Hotel_Debug.out("ArrivalDateTimed2 :: " + d2);
                    // Gap in milliseconds; negative if the next departure is earlier than the
                    // arrival, which then lowers the sums.
                    long diff = d2.getTime() - d1.getTime();
                    Hotel_Debug.out("diffdiff :: " + diff);

                    // The gap in milliseconds is split into parts. 27,000,000 ms gives minutes 30,
                    // hours 7, days 0. 93,600,000 ms (26 hours) gives minutes 0, hours 26, days 1.
                    // Hours are not wrapped at 24, so the sums count whole days as hours.
                    diffMinutes = diff / (60 * 1000) % 60;
                    diffHours = diff / (60 * 60 * 1000);
                    diffDays = diff / (24 * 60 * 60 * 1000);
                    Hotel_Debug.out("diffHoursdiffDays:" + diffDays + "  diffHours :: " + diffHours + " diffDays :: " + diffMinutes);
                    Hotel_Debug.out("diffHoursdiffMinu:" + diffMinutes);
                    sumH = sumH + diffHours;
                    sumM = sumM + diffMinutes;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Carries whole hours out of the minute total; sumH 5 and sumM 135 end as 7 and 15.
            while (sumM >= 60) {
                sumH = sumH + 1;
                sumM = sumM - 60;

            }
            Hotel_Debug.out("sumH2" + sumH);
            Hotel_Debug.out("sumM2" + sumM);
            stime = sumH + context.getString(R.string.flight_H) + " " + sumM + context.getString(R.string.flight_M);
            // Each bound row overwrites this shared field, so it holds the duration of whichever
            // row was bound last, not the row the user taps.
            Flights_FileConfix.DurationFlight = stime;
            holder.TravelTime.setText(stime + " " + context.getString(R.string.flight_Stop)+ " "+Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getNumberOfStops() + " " + context.getString(R.string.stop));

        } else {
            // A single-segment row uses that segment's travel time string directly, through
            // Checktime_data, with no gap math.
            holder.TravelTime.setText(Checktime_data(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(0).getTravelTime())+" "+context.getString(R.string.flight_Non_Stop));
        }

        // Start time comes from the first segment's departure and end time from the last segment's
        // arrival.
        String timestart = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(0).getDepartureDateTime();
        String timeEnd = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 1).getArrivalDateTime();
        // Takes the five characters after 'T', so "...T08:45:00" becomes "08:45"; the string must
        // hold at least five characters after the 'T'.
        String timeStarting = timestart.substring(timestart.indexOf('T') + 1, timestart.indexOf('T') + 6);
        String timeEndTime = timeEnd.substring(timeEnd.indexOf('T') + 1, timeEnd.indexOf('T') + 6);

        // Despite the local names, these are the departure and arrival values of the first and
        // last segments and go to the airport views.
        String timeStart = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(0).getDeparture();
        String timeEndAir = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 1).getArrival();
        holder.timeStart.setText(timeStarting);
        holder.timeEnd.setText(timeEndTime);
        holder.AirportEnd.setText(timeEndAir);
        holder.AirportStart.setText(timeStart);

        // Loads the first segment's thumbnail, showing the launcher icon until it arrives.
        Glide.with(context).load(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(0).getThumbnail()).placeholder(R.mipmap.ic_launcher).into(holder.thumImage);
        // The listener captures potition_, so it resolves the package of the row as bound now; a
        // recycled view gets a new listener on its next bind.
        holder.booknowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Publishes the chosen package key and its index in getOutput_data_Packages
                // through static fields before the next screen starts.
                Flights_FileConfix.getKey = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getKey();
                Hotel_Debug.out("Flights_FileConfix.getKey:"+Flights_FileConfix.getKey);
                Flights_FileConfix.postion_data_select = potition_arr.get(potition_);
                Hotel_Debug.out("Flights_FileConfix.postion_data_select:"+Flights_FileConfix.postion_data_select);
                Hotel_Debug.out("position:"+ potition_);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // Repeats the row's duration calculation for the tapped package so DurationFlight
                // matches this row rather than the last bound one.
                long sumH = 0;
                long sumM = 0;
                for (int i = 0; i <= Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 1; i++) {
                    String timeAll = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getDuration();
                    int diffH = Integer.valueOf(timeAll.substring(0, timeAll.indexOf('H')));
                    int diffM = Integer.valueOf(timeAll.substring(timeAll.indexOf('H') + 1, timeAll.indexOf('M')));
                    sumH = sumH + diffH;
                    sumM = sumM + diffM;
                }
                // Same layover pairing as the row text, with hours not wrapped at 24.
                for (int i = 0; i <= Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 2; ) {
                    String ArrivalDateTime = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getArrivalDateTime();
                    i = i + 1;
                    String DeparturDateTime = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getDepartureDateTime();
                    try {
                        Date d1 = simpleDateFormat1.parse(ArrivalDateTime);
                        Date d2 = simpleDateFormat1.parse(DeparturDateTime);
                        long diff = d2.getTime() - d1.getTime();
                        diffMinutes = diff / (60 * 1000) % 60;
                        diffHours = diff / (60 * 60 * 1000);
                        diffDays = diff / (24 * 60 * 60 * 1000);
                        sumH = sumH + diffHours;
                        sumM = sumM + diffMinutes;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                while (sumM >= 60) {
                    sumH = sumH + 1;
                    sumM = sumM - 60;
                }
                stime = sumH +context.getString(R.string.flight_H)  + " " + sumM + context.getString(R.string.flight_M);
                Flights_FileConfix.DurationFlight = stime;
                Hotel_Debug.out("Flights_FileConfix.getKeyreturnType:"+Flights_FileConfix.getKeyreturn);
                // When getKeyreturn is "G", a return list is built and the return-flight screen
                // opens; any other value goes straight to the total detail screen.
                if (Flights_FileConfix.getKeyreturn.equals("G")) {
                    Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getIGoPack():"+Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getIGoPack());
                    // For a non-pack outbound fare, every "Return" leg package whose own flag is
                    // "False" is offered, collected by its index in getOutput_data_PackagesReturn.
                    if(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getIGoPack().equals("False")) {
                        Flights_FileConfix.myListReturn = new ArrayList<Integer>();
                        for (int i = 0; i < Flights_FileConfix.getOutput_data_PackagesReturn.size(); i++) {
                            Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages.get(i).getLeg():"+Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getLeg());
                            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getLeg().equals("Return")) {
                                Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages.get(i).getIGoPack():"+Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPack());
                                if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPack().equals("False")) {
                                    Flights_FileConfix.myListReturn.add(i);
                                    Hotel_Debug.out("Flights_FileConfix.myListReturn:236:"+ Flights_FileConfix.myListReturn);
                                }
                            }
                        }
                    }else {
                        // For a pack fare, only "Return" legs whose first pack key equals the
                        // chosen outbound key are kept; legs with an empty key list are skipped by
                        // the size check before get(0).
                        Flights_FileConfix.myListReturn = new ArrayList<Integer>();
                        Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages.size():"+Flights_FileConfix.getOutput_data_PackagesReturn.size());
                        for (int i = 0; i < Flights_FileConfix.getOutput_data_PackagesReturn.size(); i++) {
                            Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages.get(i).getLeg():"+Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getLeg());
                            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getLeg().equals("Return")) {
                                Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages.get(i).getIGoPackKeys():"+Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPackKeys());
                                if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPackKeys().size() > 0 && Flights_FileConfix.getKey.equals(Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPackKeys().get(0))) {
                                    Flights_FileConfix.myListReturn.add(i);
                                }
                            }
                        }
                    }
                    // myListReturn is fully rebuilt before the activity starts, so entries from an
                    // earlier tap never remain.
                    intent = new Intent(context, Filght_ListReturn.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, Filght_Toal_Detail.class);
                    context.startActivity(intent);
                }
            }
        });
        // Same state updates as the book button, but it opens the detail screens instead: the
        // one-flight detail when getKeyreturn is "G", otherwise the general detail.
        holder.detail_flight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                Flights_FileConfix.getKey = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getKey();
                Flights_FileConfix.postion_data_select = potition_arr.get(potition_);
                Hotel_Debug.out("postion_data_select "+ Flights_FileConfix.postion_data_select);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                long sumH = 0;
                long sumM = 0;
                for (int i = 0; i <= Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 1; i++) {
                    String timeAll = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getDuration();
                    int diffH = Integer.valueOf(timeAll.substring(0, timeAll.indexOf('H')));
                    int diffM = Integer.valueOf(timeAll.substring(timeAll.indexOf('H') + 1, timeAll.indexOf('M')));
                    sumH = sumH + diffH;
                    sumM = sumM + diffM;
                }
                for (int i = 0; i <= Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().size() - 2; ) {
                    String ArrivalDateTime = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getArrivalDateTime();
                    i = i + 1;
                    String DeparturDateTime = Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getSegments().get(i).getDepartureDateTime();
                    try {
                        Date d1 = simpleDateFormat1.parse(ArrivalDateTime);
                        Date d2 = simpleDateFormat1.parse(DeparturDateTime);
                        long diff = d2.getTime() - d1.getTime();
                        diffMinutes = diff / (60 * 1000) % 60;
                        diffHours = diff / (60 * 60 * 1000);
                        diffDays = diff / (24 * 60 * 60 * 1000);
                        sumH = sumH + diffHours;
                        sumM = sumM + diffMinutes;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                while (sumM >= 60) {
                    sumH = sumH + 1;
                    sumM = sumM - 60;
                }
                stime =sumH + context.getString(R.string.flight_H) + " " + sumM + context.getString(R.string.flight_M);
                Flights_FileConfix.DurationFlight = stime;
                if (Flights_FileConfix.getKeyreturn.equals("G")) {
                    // The list is replaced here and again in the pack branch below, so both
                    // branches start empty.
                    Flights_FileConfix.myListReturn = new ArrayList<Integer>();
                    if(Flights_FileConfix.getOutput_data_Packages.get(potition_arr.get(potition_)).getIGoPack().equals("False")) {
                        for (int i = 0; i < Flights_FileConfix.getOutput_data_PackagesReturn.size(); i++) {
                            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getLeg().equals("Return")) {
                                if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPack().equals("False")) {
                                    Flights_FileConfix.myListReturn.add(i);
                                    Hotel_Debug.out("Flights_FileConfix.myListReturn:384:"+ Flights_FileConfix.myListReturn);
                                }
                            }
                        }
                    }else{
                        Flights_FileConfix.myListReturn = new ArrayList<Integer>();
                        for (int i = 0; i < Flights_FileConfix.getOutput_data_PackagesReturn.size(); i++) {
                            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getLeg().equals("Return")) {
                                if (Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPackKeys().size() > 0 && Flights_FileConfix.getKey.equals(Flights_FileConfix.getOutput_data_PackagesReturn.get(i).getIGoPackKeys().get(0))) {
                                    Flights_FileConfix.myListReturn.add(i);
                                }
                            }
                        }
                    }
                    intent = new Intent(context, Filght_Detail_One_Flight.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, Filght_Detail.class);
                    context.startActivity(intent);
                }
            }
        });


        return convertView;
    }

    /**
     * Rounds half-up to two places from the exact binary value of the double; 2.345 is stored just
     * below 2.345, so it returns 2.34. A null argument throws on unboxing.
     */
    public Double getDecimalFormat(Double price) {
        double res = 0;
        BigDecimal bd = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        res = bd.doubleValue();

        return res;
    }

    /**
     * Caches a row's child views in the row tag; getView fills the fields from thumImage through
     * detail_flight.
     */
    static class ViewHolderPrie {
        TextView name_1;
        ImageView specialdealiconImage;
        TextView departureDateTime;
        LinearLayout layout_distanceLinear;
        ImageView thumImage;
        ImageView btnPriceSpecial_;
        TextView AdultPrice_dis;
        TextView iGoPack;
        TextView BookingClass;
        TextView FlightNumber;
        TextView Currency;
        TextView TravelTime;
        TextView SeatAvailable;
        TextView AdultPrice;
        TextView timeStart;
        TextView timeEnd;
        TextView AirportStart;
        TextView AirportEnd;
        ImageView btnTotalWeight;
        Button booknowBtn;
        LinearLayout detail_flight;
    }

    /**
     * Reads the currency label from the global currency map; the cast throws if the stored value
     * is not a String.
     */
    private String UnitCurrency() {
        return (String) globalvariablehotel.myCurrency.get("Currency");
    }


    /**
     * Reads the selected currency's "ID" entry, parses it as an int and asks
     * Hotel_UtiltiesCurrency for that currency's rate.
     */
    private Double showPricegetRateCurency() {
        String ID = (String) globalvariablehotel.myCurrency.get("ID");
        int rate = Integer.parseInt(ID);
        return Hotel_UtiltiesCurrency.getRateCurency(context, globalvariablehotel, rate);
    }

    /**
     * Scales a price by the selected rate divided by the rate fetched with the fixed id 136. With
     * a selected rate of 4.0 and a fixed-id rate of 2.0, the factor is 2, so 100 becomes 200.
     */
    private Double RateCurency(Double price) {
        Double rateCurUSD = Hotel_UtiltiesCurrency.getRateCurency(context, globalvariablehotel, 136);
        Double totalPrice = showPricegetRateCurency() / rateCurUSD;
        price = price * totalPrice;
        return  price;
    }
    /**
     * Splits a string like "3H5M" into 3 and 5 and rebuilds it with the localized hour and minute
     * suffixes; without both 'H' and 'M', in that order, substring or valueOf throws.
     */
    public String Checktime_data(String s) {
        int h = Integer.valueOf(s.substring(0, s.indexOf('H')));
        int m = Integer.valueOf(s.substring(s.indexOf('H') + 1, s.indexOf('M')));
        return h + context.getString(R.string.flight_H)+ " " + m + context.getString(R.string.flight_M);
    }

    /**
     * Formats with US separators and always two decimals, so 1234567.5 gives "1,234,567.50" and
     * 0.456 gives "0.46".
     */
    public String formatterbuble(double totalPrice) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String fString = formatter.format(totalPrice);
        Hotel_Debug.out("fString2:"+fString);
        return fString;
    }

    /**
     * Returns the hour and minute gap between two times of the same pattern used in getView, but
     * wraps hours at 24; 26 hours 30 minutes gives 2 hours and 30 minutes. On a parse failure it
     * returns the empty starting text.
     */
    public String getHourBetweenDate(String startDate, String endDate) {
        String timeStr = "";
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = simpleDateFormat1.parse(startDate);
            date2 = simpleDateFormat1.parse(endDate);
            Hotel_Debug.out(" d2.getTime()" + date2.getTime());
            Hotel_Debug.out(" d1.getTime()" + date1.getTime());
            long difference = date2.getTime() - date1.getTime();
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000) % 24;
            long diffDays = difference / (24 * 60 * 60 * 1000);
            timeStr = diffHours + context.getString(R.string.flight_H) + " " + diffMinutes + context.getString(R.string.flight_M);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStr;
    }
}
