/*
 * Renders a list of multi-city flight packages, one row per entry in potition_arr, reading each
 * package from the static list Flights_FileConfix.getOutput_data_Packages_Multi. For a row,
 * getView converts and formats the original and discounted totals through RateCurency and
 * formatterbuble. It then inflates one piece view per segment group and fills it with times,
 * airports, booking class, date and a travel time built from leg durations plus layovers. The two
 * click handlers write the chosen package index into static Flights_FileConfix fields before
 * starting Filght_Toal_Detail or Flight_Detail_Multi.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Flights_ItemListBaseAdapter_List_Prie_Multi extends BaseAdapter {
    private LayoutInflater l_Inflater;
    /**
     * Row count reported by getCount, taken from mylistSize; getView indexes potition_arr by row
     * position, so this must not exceed potition_arr's size.
     */
    int hotel_long_dataS = 0;
    private Context context;
    private int selectedItem;
    /**
     * These three fields are shared across every leg and group of a getView pass: the layover step
     * writes them and the last-leg step drains diffDays.
     */
    private long diffMinutes;
    private long diffHours;
    private long diffDays;
    private int[] Image_DetailAll1;
    List<Integer> potition_arr;
    private Date d1;
    private Date d2;
    /**
     * Class labels in the order Economy, Premium Economy, First, Business; getView picks them by
     * index for the codes Y, W, F and J, so the order must match.
     */
    String[] items ;
    private Hotel_Global globalvariablehotel;


    /**
     * potition_arr maps a row position to an index in
     * Flights_FileConfix.getOutput_data_Packages_Multi; globalvariablehotel supplies the currency
     * map used by UnitCurrency and the rate lookups.
     */
    public Flights_ItemListBaseAdapter_List_Prie_Multi(Context context, int mylistSize, List<Integer> potition_arr, Hotel_Global globalvariablehotel) {

        items = new String[]{context.getString(R.string.flight_Class_Economy),context.getString(R.string.flight_Class_Premium_Economy),
                context.getString(R.string.flight_Class_First), context.getString(R.string.flight_Class_Business)};
        Hotel_Debug.out("myList :: " + mylistSize );
        l_Inflater = LayoutInflater.from(context);
        hotel_long_dataS = mylistSize;
        this.context = context;
        this.potition_arr = potition_arr;
        this.globalvariablehotel = globalvariablehotel;
        Hotel_Debug.out("Flights_FileConfix.getOutput_data_Packages:Size:" + Flights_FileConfix.getOutput_data_Packages);

    }

    public int getCount() {
        Hotel_Debug.out("getCount :: " + hotel_long_dataS);
        return hotel_long_dataS;
    }

    public Object getItem(int position) {
        Hotel_Debug.out("getItemgetItem :: " + position);
        return hotel_long_dataS;
    }

    public long getItemId(int position) {
        Hotel_Debug.out("positionposition :: " + position);
        return position;
    }

    /**
     * Reuses convertView through the ViewHolderPrie stored as its tag, but rebuilds every segment
     * view on each call.
     */
    public View getView(final int potition_, View convertView, ViewGroup parent) {
        ViewHolderPrie holder;
        Hotel_Debug.out("getViewposition :: " + potition_ );

        Image_DetailAll1 = new int[]{R.mipmap.ic_launcher_bag_5, R.mipmap.ic_launcher_bag_10, R.mipmap.ic_launcher_bag_15,
                R.mipmap.ic_launcher_bag_20, R.mipmap.ic_launcher_bag_23, R.mipmap.ic_launcher_bag_25,
                R.mipmap.ic_launcher_bag_30, R.mipmap.ic_launcher_bag_35, R.mipmap.ic_launcher_bag_40,
                R.mipmap.ic_launcher_bag_45, R.mipmap.ic_launcher_bag_50};


            if (convertView == null) {

                Hotel_Debug.out("convertViewconvertView::" );

                convertView = LayoutInflater.from(context).inflate(R.layout.flight_row_detail_list_multi, null);

                holder = new ViewHolderPrie();

                holder.layoutAirline = (LinearLayout) convertView.findViewById(R.id.layoutAirline);
                holder.AdultPrice_dis = (TextView) convertView.findViewById(R.id.AdultPrice_dis);
                holder.AdultPrice = (TextView) convertView.findViewById(R.id.AdultPrice);
                holder.detail_flight = (LinearLayout) convertView.findViewById(R.id.detail_flight);
                holder.booknowBtn = (Button) convertView.findViewById(R.id.booknowBtn);
                holder.Currency = (TextView) convertView.findViewById(R.id.Currency);

                Hotel_Debug.out("Package Multi :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getPrieTotalDiscount());
                // Cleared here and on reuse so that a recycled row does not keep segment views
                // from an earlier package before new ones are appended below.
                holder.layoutAirline.removeAllViews();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderPrie) convertView.getTag();
                holder.layoutAirline.removeAllViews();
            }

            // The original-price label is hidden only when it is lower than the discounted total;
            // for example, original 90 and discount total 100 hides it, while equal or higher
            // values show it.
            if ( Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getTotalOriginalPrice() < Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getPrieTotalDiscount() ){
                holder.AdultPrice_dis.setVisibility(View.GONE);
            }else{
                holder.AdultPrice_dis.setVisibility(View.VISIBLE);
            }
            // If the conversion or formatting throws, the original-price label is hidden instead
            // of showing partial text.
            try {
                holder.AdultPrice_dis.setText(UnitCurrency() + " " +  formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getTotalOriginalPrice()))));
            }catch (Exception e){
                holder.AdultPrice_dis.setVisibility(View.GONE);
            }
            holder.Currency.setText(UnitCurrency());
            // The currency unit goes in its own view, so this text holds only the converted,
            // formatted number.
            holder.AdultPrice.setText(formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getPrieTotalDiscount()))));

            ViewHolderPrieSegment holderSegment;
            // Each group i gets one piece view; the inner loop over legs j writes into that same
            // view's widgets, so values set on later passes replace earlier ones.
            for (int i = 0; i < Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().size(); i++) {

                final View Segmentlayout = LayoutInflater.from(context).inflate(R.layout.flight_row_detail_list_multi_piece, null);
                // Reset for each group and accumulated across its legs, including layovers, to
                // build the group's total travel time.
                long sumH = 0;
                long sumM = 0;
                for (int j = 0; j < Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size(); j++) {
                    holderSegment = new ViewHolderPrieSegment();
                    holderSegment.thumphotel = (ImageView) Segmentlayout.findViewById(R.id.thumphotel);
                    holderSegment.FlightNumber = (TextView) Segmentlayout.findViewById(R.id.FlightNumber);
                    holderSegment.BookingClass = (TextView) Segmentlayout.findViewById(R.id.BookingClass);
                    holderSegment.timeStart = (TextView) Segmentlayout.findViewById(R.id.timeStart);
                    holderSegment.AirportStart = (TextView) Segmentlayout.findViewById(R.id.AirportStart);
                    holderSegment.timeEnd = (TextView) Segmentlayout.findViewById(R.id.timeEnd);
                    holderSegment.AirportEnd = (TextView) Segmentlayout.findViewById(R.id.AirportEnd);
                    holderSegment.TravelTime = (TextView) Segmentlayout.findViewById(R.id.TravelTime);
                    holderSegment.dateFlight = (TextView) Segmentlayout.findViewById(R.id.dateFlight);

                    Hotel_Debug.out("thumphotel thumphotel :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(j).getThumbnail());

                    // Combines the carrier of leg j with the flight number of leg 0; after the
                    // loop, the carrier shown is that of the group's last leg.
                    holderSegment.FlightNumber.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(j).getCarrierName() + "  "
                            + Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(0).getFlightNumber());

                    // The class code is read at package level, so every leg shows the same label;
                    // an unrecognised code hides the view.
                    if (Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("Y")) {
                        holderSegment.BookingClass.setText(items[0]);
                    } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("W")) {
                        holderSegment.BookingClass.setText(items[1]);
                    } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("F")) {
                        holderSegment.BookingClass.setText(items[2]);
                    } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getEquivalentBookingClass().equals("J")) {
                        holderSegment.BookingClass.setText(items[3]);
                    } else {
                        holderSegment.BookingClass.setVisibility(View.GONE);
                    }

                    // Each later load into the same ImageView replaces the earlier request, so the
                    // last leg's thumbnail is the one that remains.
                    Glide.with(context)
                            .load(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(j).getThumbnail())
                            .placeholder(R.mipmap.ic_launcher)
                            .into(holderSegment.thumphotel);


                    String departureDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(0).getDepartureDateTime();
                    // Takes the five characters after 'T', for example "...T08:45:00" gives
                    // "08:45"; departure always comes from the group's first leg.
                    String stimeStart = departureDateTime.substring(departureDateTime.indexOf('T') + 1, departureDateTime.indexOf('T') + 6);
                    holderSegment.timeStart.setText(stimeStart);

                    String departure = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(0).getDeparture();
                    holderSegment.AirportStart.setText(departure);

                    Hotel_Debug.out("SIZEEEiiii  :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().size());
                    Hotel_Debug.out("SIZEEE  :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size());
                    // Arrival time and airport come from the group's last leg, so the row spans
                    // the whole group.
                    String arrivalDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size() - 1).getArrivalDateTime();
                    String etimeEnd = arrivalDateTime.substring(arrivalDateTime.indexOf('T') + 1, arrivalDateTime.indexOf('T') + 6);
                    Hotel_Debug.out("ARRIVAl ::: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size() - 1).getArrivalDateTime());
                    holderSegment.timeEnd.setText(etimeEnd);

                    String arrival = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size() - 1).getArrival();
                    holderSegment.AirportEnd.setText(arrival);

                    // Groups with more than one leg total leg durations and layovers; a single leg
                    // uses its travel time through Checktime_data.
                    if (Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size() > 1) {
                        SimpleDateFormat formatterlast = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                        String durationFlight = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(j).getDuration();
                        // Duration is expected as hours, 'H', minutes, 'M'; for example, "2H30M"
                        // adds 2 to sumH and 30 to sumM, and other formats throw
                        // NumberFormatException.
                        int sH = Integer.valueOf(durationFlight.substring(0, durationFlight.indexOf('H')));
                        sumH += (long) sH;
                        int sM = Integer.valueOf(durationFlight.substring(durationFlight.indexOf('H') + 1, durationFlight.indexOf('M')));
                        sumM += (long) sM;
                        Hotel_Debug.out("sumHFlightsumH :: " + " i = " + i + " j = " + j+ " " + sumH + "  sumM :: " + sumM);
                        String DurationFlight = sumH + " : " + sumM;


                        String ArrivalDateTimeOfFlight = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(j).getArrivalDateTime();

                        // For every leg but the last, the wait until the next leg departs is added
                        // to the running total.
                        if(j != Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size() - 1) {
                            String departureDateTimeStart = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(j + 1).getDepartureDateTime();
                            Hotel_Debug.out("departureDateTime :: " + departureDateTimeStart);

                            try {
                                // Layover between this leg's arrival and the next leg's departure
                                Date d1 = formatterlast.parse(ArrivalDateTimeOfFlight);
                                Date d2 = formatterlast.parse(departureDateTimeStart);
                                Hotel_Debug.out("ArrivalDateTimed1 :: " + d1);
                                Hotel_Debug.out("ArrivalDateTimed2 :: " + d2);

                                long diff = d2.getTime() - d1.getTime();
                                Hotel_Debug.out("diffdiff :: " + diff);

                                // The millisecond gap is split into minutes within the hour, hours
                                // within the day and whole days; for example, 95 minutes gives 0
                                // days, 1 hour and 35 minutes.
                                diffMinutes = diff / (60 * 1000) % 60;
                                diffHours = diff / (60 * 60 * 1000) % 24;
                                diffDays = diff / (24 * 60 * 60 * 1000);
                                Hotel_Debug.out("diffHoursdiffDays:" + diffDays + "  diffHours :: " + diffHours + " diffDays :: " + diffMinutes);
                                Hotel_Debug.out("diffHoursdiffMinu:" + diffMinutes);
                                // Added only when both times parse; on ParseException the layover
                                // is skipped, but the day carry below still runs on the old
                                // diffDays.
                                sumH += diffHours;
                                sumM += diffMinutes;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Carry whole days and minutes over into hours
                            while (diffDays >= 1) {
                                sumH = sumH + 24;
                                diffDays--;
                            }

                            while (sumM >= 60) {
                                sumH++;
                                sumM -= 60;
                            }

                            Hotel_Debug.out("sumH2" + sumH);
                            Hotel_Debug.out("sumM2" + sumM);
                            String stime = sumH + context.getString(R.string.flight_H) + " " + sumM + context.getString(R.string.flight_M);
                            // Stores the running total in a static field that the next non-last
                            // leg overwrites; this is not the text shown in the row.
                            Flights_FileConfix.DurationFlight =  stime;
                            Hotel_Debug.out("stime :: " + stime);

                        }else{
                            // Last leg: totals are normalised and shown. For example, legs 2H30M
                            // and 1H45M with a 50-minute layover give 2h30m, then 2h80m, which
                            // becomes 3h20m, then 4h65m, which becomes 5h5m.
                            Hotel_Debug.out("Thiscaseeee :: ");
                            while (diffDays >= 1) {
                                sumH = sumH + 24;
                                diffDays--;
                            }

                            while (sumM >= 60) {
                                sumH++;
                                sumM -= 60;
                            }
                            String stimeStop = "";
                            // Within this branch the group always has more than one leg, so the
                            // label is always flight_Stop.
                            if(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).size() > 1){
                                stimeStop = context.getString(R.string.flight_Stop);
                            }else{
                                stimeStop = context.getString(R.string.flight_Non_Stop);
                            }
                            String stimeB = sumH + context.getString(R.string.flight_H) + " " + sumM + context.getString(R.string.flight_M) + " " + stimeStop;
                            holderSegment.TravelTime.setText(stimeB);
                            Hotel_Debug.out("stimeB :: " + stimeB);
                        }
                    } else {
                        // A single-leg group shows its own travel time, labelled as non-stop.
                        String stimeB = Checktime_data(Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(0).getTravelTime()) + " " + context.getString(R.string.flight_Non_Stop);
                        holderSegment.TravelTime.setText(stimeB);
                    }

                    String departureDateTime_Date = Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().get(i).get(0).getDepartureDateTime();
                    // Keeps only the date part before 'T' of the first leg's departure.
                    String DepartureDateTimeStart = departureDateTime_Date.substring(0, departureDateTime_Date.indexOf('T'));

                    SimpleDateFormat front = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date d = front.parse(DepartureDateTimeStart);
                        // Reformats the date as day, short month name and year in the default
                        // locale; if parsing fails, the raw yyyy-MM-dd text stays.
                        SimpleDateFormat dateFormatonly = new SimpleDateFormat("dd MMM yyyy");
                        String dateStrFlight = dateFormatonly.format(d.getTime());
                        DepartureDateTimeStart = dateStrFlight;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Hotel_Debug.out("DepartureDateTimeStart :: " + DepartureDateTimeStart);
                    holderSegment.dateFlight.setText(DepartureDateTimeStart);
                }
                Hotel_Debug.out("position :::: " +Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getSegments().size());
                holder.layoutAirline.addView(Segmentlayout);
            }



            // The listener is set again on every bind, so a recycled row always acts on its
            // current position through the captured potition_.
            holder.booknowBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {

                    // Stores both the package index and that package's key in static fields before
                    // the next screen is started.
                    Flights_FileConfix.postion_data_select = potition_arr.get(potition_);
                    Flights_FileConfix.getKey =Flights_FileConfix.getOutput_data_Packages_Multi.get(potition_arr.get(potition_)).getKey();


                    final Intent mainIntent = new Intent(context, Filght_Toal_Detail.class);
                    context.startActivity(mainIntent);
                }
            });

            holder.detail_flight.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {

                    // The detail view needs only the package index, unlike book now, which also
                    // stores the key.
                    Flights_FileConfix.postion_data_select = potition_arr.get(potition_);
                    Hotel_Debug.out("CLickkk");

                    final Intent mainIntent = new Intent(context, Flight_Detail_Multi.class);
                    context.startActivity(mainIntent);
                }
            });

        return convertView;
    }

    /**
     * Holds the row widgets found once when the row is inflated and kept as the view's tag.
     */
    static class ViewHolderPrie {
        ImageView thumImage;
        TextView BookingClass;
        TextView FlightNumber;
        TextView TravelTime;
        TextView AdultPrice_dis;
        TextView AdultPrice;
        TextView Currency;
        LinearLayout detail_flight;
        TextView SeatAvailable;
        Button booknowBtn;
        LinearLayout layoutAirline;
        TextView iGoPack;
    }


    /**
     * Holds the widgets of one piece view; a new one is built for every leg, and it is never
     * stored as a tag.
     */
    static class ViewHolderPrieSegment {
        ImageView thumphotel;
        TextView FlightNumber;
        TextView BookingClass;
        TextView timeStart;
        TextView AirportStart;
        TextView timeEnd;
        TextView AirportEnd;
        TextView TravelTime;
        TextView dateFlight;
    }


    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }


    /**
     * Rounds half-up to two decimals; because BigDecimal takes the double's exact binary value,
     * 2.675 rounds to 2.67, while 3.14159 gives 3.14.
     */
    public Double getDecimalFormat(Double num2){
        BigDecimal bg = new BigDecimal(num2);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private String UnitCurrency(){
        // Reads the display unit from the map entry "Currency".
        return (String) globalvariablehotel.myCurrency.get("Currency");
    }

    private Double showPricegetRateCurency(){
        // The "ID" entry must be a numeric string, or parseInt throws NumberFormatException.
        int  theIDsystem = Integer.parseInt((String) globalvariablehotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(context, globalvariablehotel, theIDsystem);
    }

    private Double RateCurency(Double price){

        // Scales the price by the selected rate divided by the rate for ID 136; for example, a
        // selected rate of 4, a base rate of 2 and a price of 50 give 100.
        Double TraketRate = Hotel_UtiltiesCurrency.getRateCurency(context, globalvariablehotel, 136);
        Double Rate1 = showPricegetRateCurency();
        Rate1 = Rate1 / TraketRate;
        price = price * Rate1;
        return price;

    }

    public String Checktime_data(String travel_time){

        // Turns a duration such as "2H30M" into display text
        int H = Integer.valueOf(travel_time.substring(0, travel_time.indexOf('H')));
        // Values are shown as parsed, with no carry or padding, so "1H75M" stays 1 hour 75 minutes
        // and "02H05M" shows 2 and 5.
        int M = Integer.valueOf(travel_time.substring(travel_time.indexOf('H') + 1, travel_time.indexOf('M')));
        travel_time = H + context.getString(R.string.flight_H) + " " + M + context.getString(R.string.flight_M);

        return travel_time;
    }

    public String formatterbuble(double q){

        // Locale.US fixes the grouping comma and decimal point whatever the device locale; for
        // example, 1234567.891 gives "1,234,567.89".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String fString2 = formatter.format(q);

        Hotel_Debug.out("fString2:" + fString2);

        return  fString2;
    }
    //Between Two Time Difference
    public String getHourBetweenDate(String departureDateTime_Start, String departureDateTime_Date){

        // Returns the hours and minutes from the first time to the second; whole days are dropped,
        // so a gap of 26h10m shows as 2 hours 10 minutes, and the result is "" if either string
        // fails to parse.
        SimpleDateFormat formatterlast = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        long diffHours = 0;
        long diffMinutes = 0;
        long diffDays = 0;
        try {
            Date d1 = formatterlast.parse(departureDateTime_Start);
            Date d2 = formatterlast.parse(departureDateTime_Date);

            long diff = d2.getTime() - d1.getTime();
            Hotel_Debug.out(" d2.getTime()" + d2.getTime());
            Hotel_Debug.out(" d1.getTime()" + d1.getTime());
            diffMinutes = diff / (60 * 1000) % 60;
            diffHours = diff / (60 * 60 * 1000) % 24;
            diffDays = diff / (24 * 60 * 60 * 1000);

            return diffHours + context.getString(R.string.flight_H) + " " + diffMinutes + context.getString(R.string.flight_M);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}
