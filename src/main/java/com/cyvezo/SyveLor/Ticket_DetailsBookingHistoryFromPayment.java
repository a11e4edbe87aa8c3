/*
 * Shows a ticket screen reached after payment: onCreate styles the action bar, finds the detail
 * views and loads the image URL held in Flights_FileConfix.BookingStatusAttractionTicket into
 * thumpImage with Glide. Private helpers read the currency map in Hotel_Global and rates from
 * Hotel_UtiltiesCurrency to convert a cost, and formatterbuble formats amounts. Back and Up both
 * just finish the activity.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Ticket_DetailsBookingHistoryFromPayment extends Activity {

    /**
     * Set in onCreate; the currency helpers read its myCurrency map, so they depend on onCreate
     * having run.
     */
    private Hotel_Global globalvariableHotel;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper.onAttach with "en".
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ticket_detailsbookinghistory);
        this.getActionBar().setHomeButtonEnabled(true);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setNavigationMode(
                ActionBar.NAVIGATION_MODE_STANDARD);
        this.getActionBar().setDisplayShowTitleEnabled(true);
        this.getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        this.getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Tickets) + " </font>"));
        this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        globalvariableHotel = Hotel_Global.getInstance();
        TextView Booking_no = (TextView)findViewById(R.id.Booking_no);
        TextView bookingDate = (TextView)findViewById(R.id.bookingDate);
        TextView Price = (TextView)findViewById(R.id.Price);
        TextView Currency = (TextView)findViewById(R.id.Currency);
        TextView contactTitle = (TextView)findViewById(R.id.contactTitle);
        TextView contactName = (TextView)findViewById(R.id.contactName);
        TextView contactLastName = (TextView)findViewById(R.id.contactLastName);
        TextView contactphone = (TextView)findViewById(R.id.contactphone);
        TextView contactemail = (TextView)findViewById(R.id.contactemail);
        TextView contactCOT = (TextView)findViewById(R.id.contactCOT);
        TextView Tourname = (TextView)findViewById(R.id.Tourname);
        ImageView thumpImage = (ImageView)findViewById(R.id.thumpImage);
        // Flights_FileConfix.BookingStatusAttractionTicket has to be set before this screen
        // starts, or getImage throws NullPointerException.
        String url = Flights_FileConfix.BookingStatusAttractionTicket.getImage();
        // Shows the launcher icon while the image loads and center-crops the result to fill the
        // view.
        Glide
                .with(this)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(thumpImage);
    }


    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id",
                "android");
        return v.findViewById(resId);
    }


    /**
     * US grouping with two decimals, e.g. 2500 becomes 2,500.00.
     */
    public String formatterbuble(double price){

        String fString = "";
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String Rprice = formatter.format(price);
        fString = Rprice;
        Hotel_Debug.out("fString2:"+fString);
        return fString;
    }

    private String UnitCurrency() {
        // The cast throws ClassCastException if the "Currency" entry is not a String.
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    /**
     * Multiplies cost by the rate of the currency in myCurrency divided by the rate for ID 136.
     * Example: a myCurrency rate of 35, an ID-136 rate of 1 and a cost of 10 give 350. A zero
     * ID-136 rate yields Infinity or NaN rather than an exception, and a null rate throws on
     * unboxing.
     */
    private Double RateCurency(Double cost) {
        int USDCurrencyID = 136;
        Double USD=0.00;
        USD = Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, USDCurrencyID);
        Double RateID = showPricegetRateCurency();
        Double Rate = (RateID/USD);
        return cost * Rate;
    }

    private Double showPricegetRateCurency() {
        // The "ID" entry is stored as a String and parsed here; a non-numeric value throws
        // NumberFormatException.
        int useID = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, useID);
    }

    public void onBackPressed() {

        // Finishes without calling super, so only this activity closes.
        finish();
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // Up closes the screen the same way as back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
