/*
 * Builds a fixed confirmation screen: it styles the action bar with a transparent icon, a white
 * title from a string resource and a solid background colour, then wires the Done button. Finally
 * it applies the app's typeface to the action bar views, which it finds in the window's decor
 * view. Every exit goes through closetohome, so this screen is never a step that the user can go
 * back to.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Opened by the counter payment screens (Flight_PaymentView_PayatAll,
 * Insurance_PaymentView_PayatAll) when the counter service's page reports the payment as pending:
 * the slip is issued and the booking waits for its payment at the counter. Done, Up and Back all
 * lead to the home screen, since the payment page behind it has been closed.
 */
public class pending_seven extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_seven);

        // Up is enabled on the home button, and the icon becomes a transparent drawable, so only
        // the arrow and the title remain visible.
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is wrapped in HTML so the string resource is drawn in white, and Html.fromHtml
        // turns it into the styled text that setTitle accepts.
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.pending_seven_title) + " </font>"));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        Button done = (Button) findViewById(R.id.pending_seven_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closetohome();
            }
        });

        // This runs after setContentView and the bar setup, because getActionBarView searches the
        // decor view, which exists only once the content and bar are in place.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The container id is looked up by name in the "android" package at run time, since it is
        // not a constant the app can reference directly.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    public void closetohome() {
        Intent intent = new Intent(this, MainActivityManuHome.class);
        // CLEAR_TOP closes any activities stacked above an existing home instance, so the payment
        // screens under this one go too, and finish() removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        closetohome();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closetohome();
            return true;
        }
        // Menu items other than Up keep the framework's default handling.
        return super.onOptionsItemSelected(item);
    }
}
