/*
 * Full-screen detail view that shows a title, a description and opening hours, all taken from
 * static fields of Hotel_FileConfix_GetHotelsAvailable that must be filled before this activity
 * starts. The title comes from TicketDealsName when searchFormTicketDeals is true and from
 * TicketDestiantionName otherwise. Description and opening hours are each shown with their heading
 * only when the text is not null, not empty and not a single space; otherwise both the text and
 * its heading are hidden. The close icon finishes the activity.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TicketDetailAll extends AppCompatActivity {
    private TextView textDesscription, timedetail, title, detail, time;
    private ImageView close;
    private LinearLayout layoutDes, layoutTime;
    private MenuItem action_listdata;
    private Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper with "en" before any resources are
        // resolved.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_detail_all);
        textDesscription = findViewById(R.id.textDesscription);
        timedetail = findViewById(R.id.timedetail);
        layoutDes = findViewById(R.id.layoutDes);
        layoutTime = findViewById(R.id.layoutTime);
        detail = findViewById(R.id.detail);
        time = findViewById(R.id.time);
        // Heading labels come from string resources; they are hidden together with their text
        // below when the text is blank.
        detail.setText(getResources().getString(R.string.Details));
        time.setText(getResources().getString(R.string.open_hour));

        // image  close
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // status bar change color v.21+
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_b));
        }
        // The flag decides which screen's name is the title: the deals name or the destination
        // name.
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals) {
            title.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDealsName);
        } else {
            title.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionName);
        }
        // The text is rendered as HTML, then the plain text is trimmed to drop leading blank
        // lines. Since toString drops spans, setting the trimmed string discards any formatting
        // from the HTML, such as bold or links, and only plain text remains. A value of two spaces
        // passes the check and leaves an empty view.
        if (Hotel_FileConfix_GetHotelsAvailable.DetailAllDescription != null && !"".equals(Hotel_FileConfix_GetHotelsAvailable.DetailAllDescription) && !" ".equals(Hotel_FileConfix_GetHotelsAvailable.DetailAllDescription)) {
            textDesscription.setText(Html.fromHtml("<font style='normal'>" + Hotel_FileConfix_GetHotelsAvailable.DetailAllDescription + "</font>"));
            String TextRemovingFirstBlankLine = (textDesscription.getText().toString()).trim();
            textDesscription.setText(TextRemovingFirstBlankLine);
            textDesscription.setVisibility(View.VISIBLE);
            detail.setVisibility(View.VISIBLE);

        } else {
            textDesscription.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
        }
        // Same handling for the opening hours: render as HTML, trim to plain text, and show or
        // hide the text together with its heading.
        if (Hotel_FileConfix_GetHotelsAvailable.DetailAllOperting != null && !"".equals(Hotel_FileConfix_GetHotelsAvailable.DetailAllOperting) && !" ".equals(Hotel_FileConfix_GetHotelsAvailable.DetailAllOperting)) {
            timedetail.setText(Html.fromHtml("<font style='normal'>" + Hotel_FileConfix_GetHotelsAvailable.DetailAllOperting + "</font>"));
            String TextRemovingFirstBlankLine = (timedetail.getText().toString()).trim();
            timedetail.setText(TextRemovingFirstBlankLine);
            timedetail.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
        } else {
            timedetail.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
