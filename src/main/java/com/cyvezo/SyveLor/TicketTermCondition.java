/*
 * Shows the terms, validity window and opening days of one ticket of an attraction, together with
 * its title, country name and flag. onCreate reads a Gson-serialized TicketdetailAvailable from
 * private SharedPreferences and picks the ticket by the static index
 * Hotel_FileConfix_GetHotelsAvailable.TickettermID. It takes the country name from the
 * Ticket_Global singleton, and the static flag searchFormTicketDeals decides which of its fields
 * is used. Back and the home button both finish the activity, and the tab callbacks do nothing.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

public class TicketTermCondition extends Activity implements ActionBar.TabListener{
    Toolbar toolbar;

    private ImageView flag;
    private ImageView img;
    private TextView name;
    private TextView country;
    private TextView term;
    private TextView termtitle;
    private TextView Validity;
    private TextView seriesOpenday;
    private Ticket_Global global_Ticket;
    TicketdetailAvailable Detail;

    /**
     * Hands super a context that has passed through LocaleHelper.onAttach with "en", so resources
     * are resolved through that wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_term_condition);
        global_Ticket = Ticket_Global.getInstance();
        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        // The action bar is styled entirely in code: a white split bar, a transparent icon, a
        // white HTML-coloured title and a #00BAE2 background.
        getActionBar().setSplitBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Ticket_Deals)+"</font>"));

        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00BAE2")));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears a static flag that is shared with Hotel_FileConfix_GetHotelsAvailable while this
        // screen is open.
        Hotel_FileConfix_GetHotelsAvailable.CheckSearchFromcalendar = false;
        name = (TextView)findViewById(R.id.name);
        flag = (ImageView)findViewById(R.id.flag);
        country = (TextView)findViewById(R.id.country);
        term = (TextView)findViewById(R.id.term);
        termtitle = (TextView)findViewById(R.id.termtitle);
        Validity = (TextView)findViewById(R.id.Validity);
        seriesOpenday = (TextView)findViewById(R.id.seriesOpenday);

        // The JSON must already have been saved under this preferences name and key before the
        // activity starts, because every view below reads from the Detail object built here.
        SharedPreferences preferences = this.getSharedPreferences("TicketdetailAvailable", Context.MODE_PRIVATE);
        String json = preferences.getString("databaseTicketdetailAvailable", "");
        Gson gson = new Gson();
        Detail = gson.fromJson(json, TicketdetailAvailable.class);

        name.setText(Detail.getAttraction().getTitle());

        // When true, the country name comes from the ticket deals info object; otherwise it comes
        // from the plain CountryName field of the same singleton.
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals){
            country.setText(global_Ticket.ticketDealsInfoAvailable.getCountryName());
        }else{
            country.setText(global_Ticket.CountryName);
        }

        flag.setImageResource(global_Ticket.CodeCountry);
        // Index into Detail.getTickets(), so it must fall inside that list.
        int TickettermID = Hotel_FileConfix_GetHotelsAvailable.TickettermID;
        term.setText(Detail.getTickets().get(TickettermID).getTermsAndConditions());
        Validity.setText(getResources().getString(R.string.valid_from)+" "+Detail.getTickets().get(TickettermID).getRedeemStart()+ " "+getResources().getString(R.string.to)+" " +Detail.getTickets().get(TickettermID).getRedeemEnd());
        // Each series starts its own segment with the Operating_Hours label, and its later days
        // are joined with ", ". Series are appended with no separator, so series [Mon, Tue] and
        // [Sat] give "<label> : Mon, Tue<label> : Sat".
        String SeriesOpenday = "";
        for(int i=0; i<Detail.getTickets().get(TickettermID).getSeries().size(); i++){

            for(int j=0; j<Detail.getTickets().get(TickettermID).getSeries().get(i).getOpenDays().size(); j++){
                if (j == 0){
                    SeriesOpenday += getString(R.string.Operating_Hours)+" : "+Detail.getTickets().get(TickettermID).getSeries().get(i).getOpenDays().get(j);
                }else{
                    SeriesOpenday += ", "+Detail.getTickets().get(TickettermID).getSeries().get(i).getOpenDays().get(j);
                }

            }
        }

        seriesOpenday.setText(SeriesOpenday);

        // Applies the app's font override to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * Looks up the platform id "action_bar_container" by name at run time and returns the matching
     * view from the window's decor view.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // The platform Activity has no support action bar; the toolbar is not attached.
    private void setSupportActionBar(Toolbar toolbar) {
    }

    /**
     * Required by ActionBar.TabListener, and this activity adds no behaviour to tab events.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
