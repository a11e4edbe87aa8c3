/*
 * Shows a warning text under a Payment title and sends the user back to the home screen. The Done
 * button, the action bar home item, the back key and onBackPressed all call closetohome. Every way
 * out of this screen therefore lands on MainActivityManuHome and finishes this one.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Hotel_Infomationalert extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_infomationalert);
        String title = getResources().getString(R.string.Payment);
        //get action bar
        ActionBar actionBar = getActionBar();
        // enabling action bar app icon and behaving it as toggle button
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        // A transparent drawable is set as the icon, so only the up arrow and the title show.
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + title + " </font>"));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        TextView txtDesc = (TextView)findViewById(R.id.descText);
        txtDesc.setText(R.string.infowarnning);
        Button txtSubmit = (Button)findViewById(R.id.submitbtn);
        txtSubmit.setText(R.string.Done);
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closetohome();
            }
        });
    }

    public void closetohome() {
        Intent intent = new Intent(this, MainActivityManuHome.class);
        // CLEAR_TOP removes any activities above an existing MainActivityManuHome in the task, and
        // finish below removes this one too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item is handled here; every other item goes to the default handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        closetohome();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true; onBackPressed also calls closetohome,
        // so back goes home whichever hook receives it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closetohome();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        closetohome();
    }

}
