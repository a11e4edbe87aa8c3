/*
 * Shows the details of one payment channel and then opens a payment screen. onCreate parses the
 * JSON string in Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment into GetPaymentChannels
 * and picks the channel at index postion_payment. That channel's name becomes the action bar
 * title, its subtitles are listed one per line, and its description lines are numbered from 1. The
 * payment button opens the BBL screen or the KBANK screen, depending on the credit card payment
 * type. Both static fields must be set before this activity starts.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

public class Global_PaymentView_Show_Detail extends Activity {

    /**
     * Parsed once in onCreate and read again by the button listener, so a click sees the same data
     * that filled the screen.
     */
    private GetPaymentChannels data_GetPaymentChannels;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context goes through LocaleHelper.onAttach with "en" before the activity
        // attaches to it, so the resources loaded in onCreate are looked up through the context
        // that comes back.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hotel_payment_kbankpayment);

        Gson gsonGetPayment = new Gson();
        // A null JSON string leaves this field null, and the title line below then throws.
        data_GetPaymentChannels = gsonGetPayment.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        getActionBar().setNavigationMode(
                ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // A transparent drawable hides the icon while the home-as-up arrow stays enabled.
        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));

        // The channel name is wrapped in a white font tag and turned into styled text by
        // Html.fromHtml, so the title shows in white on the colour set just below.
        getActionBar().setTitle(
                Html.fromHtml("<font style='normal' color='#ffffff'>" + data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " </font>"));
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00BAE2")));


        TextView settitel_id = (TextView) findViewById(R.id.settitel_id);
        TextView title_detail_app1 = (TextView) findViewById(R.id.title_detail_app1);
        TextView title_detail_app2 = (TextView) findViewById(R.id.title_detail_app2);

        String title_detail_app22 = "";

        // Both counts come from the same selected channel, so the two loops below walk its
        // subtitle and description lists; an empty list skips its loop.
        int sizesubtitle = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
        int sizedescription = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();

        for (int j = 0; j < sizesubtitle; j++) {
            // Each subtitle is appended with its own newline, so subtitles ["A","B"] show as two
            // lines, "A" and "B".
            title_detail_app1.append(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(j) + "\n");
        }

        // Numbered list of the channel's description lines
        for (int i = 0; i < sizedescription; i++) {
            // For descriptions ["X","Y"] this builds "1.  X\n2.  Y\n"; numbering starts at i + 1,
            // so the first line is 1.
            title_detail_app22 += "" + (i + 1) + ".  " + data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i) + "\n";

            // Each pass replaces the whole text with the string so far, so the final pass shows
            // the full list; with no descriptions the view keeps its layout text.
            title_detail_app2.setText(title_detail_app22);

        }


        Button ktd_btn_payment = (Button) findViewById(R.id.ktc_Forever);
        ktd_btn_payment.setText(getResources().getString(R.string.Payment));

        ktd_btn_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_Debug.out("getPaymentType :: " + data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType());

                // The matches are exact and case-sensitive; any other value, including an unknown
                // one, goes to the KBANK screen.
                if (data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLPayment") || data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLDirectPayment")) {
                    Intent intent = new Intent(Global_PaymentView_Show_Detail.this, Global_PaymentView_BBLPayment.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Global_PaymentView_Show_Detail.this, Global_PaymentView_KBANKPayment.class);
                    startActivity(intent);
                }
            }
        });


        // Applies the app font to the action bar container found by getActionBarView, so the title
        // set above picks it up.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The container id belongs to the android package and is looked up by name at run time,
        // because it is not exposed as a public constant.
        int resId = getResources().getIdentifier("action_bar_container", "id",
                "android");
        return v.findViewById(resId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen and returns to the activity that started it.
            case android.R.id.home:

                finish();
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
