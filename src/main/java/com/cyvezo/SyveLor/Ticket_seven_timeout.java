/*
 * Shows an empty notice screen under an action bar titled with the payment channel chosen on the
 * previous list. The channel is read back from shared static state: onCreate decodes the stored
 * channel JSON with Gson and takes the entry at the stored index. getActionBarView finds the
 * platform's action bar container and hands it to TypefaceUtil, and the home button just closes
 * the screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;

/**
 * Opened by the payment lists for the counter channel (PAYATALL) when it cannot be used for the
 * booking: the config gives it no action URL, the price reaches the counter's limit, or the
 * counter is hidden. It says so under the channel's name; going back returns to the list to
 * choose another channel.
 */
public class Ticket_seven_timeout extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_seven_timeout);

        // Default title, kept when the decode or lookup below throws.
        String title = getString(R.string.Payment);
        // The lists store the tapped channel's index before opening this screen.
        try {
            GetPaymentChannels channels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);
            // A null stored text, a missing output or detail list, or an index out of range all
            // throw here and are caught below, leaving the default title.
            title = channels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName();
        } catch (Exception e) {
            Hotel_Debug.out("Ticket_seven_timeout: no channel name " + e);
        }

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Html.fromHtml turns the font tag into white text; the trailing space becomes part of the
        // shown title.
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + title + " </font>"));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Runs after setTitle, so the title text is already in the bar when the font is applied.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The framework's action_bar_container id has no public constant, so it is looked up by
        // name; when no view is found, overrideFonts gets null and does nothing.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes this screen, so the activity beneath it shows again.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
