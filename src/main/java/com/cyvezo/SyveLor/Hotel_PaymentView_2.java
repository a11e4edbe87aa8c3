/*
 * Shows the details of one payment channel, with the action bar title and title text taken from
 * the ChannelsAllowedDetail entry at postion_payment. The subtitle and numbered description lines
 * are filled from that entry's lists. The channel data is parsed from the same static JSON string
 * used by the web-payment screen. Add_View_FromPayment lists the over-the-counter agents as radio
 * rows and keeps the checked index in postion_num.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class Hotel_PaymentView_2 extends Activity {

    private LinearLayout add_view_play_ment_playpay;
    private LayoutInflater factory = null;

    /**
     * Parsed payment channels; every lookup indexes ChannelsAllowedDetail with postion_payment, so
     * that index must be in range.
     */
    private GetPaymentChannels data_GetPaymentChannels;

    /**
     * Index of the checked over-the-counter agent row, 0 at start, so the first row is
     * preselected.
     */
    int postion_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_2);

        data_GetPaymentChannels = (new Gson()).fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        TextView text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getTitle());

        add_view_play_ment_playpay = (LinearLayout) findViewById(R.id.add_view_play_ment_playpay);

        TextView text_detail = (TextView) findViewById(R.id.text_detail);
        TextView text_subtitle = (TextView) findViewById(R.id.text_subtitle);
        String text_detail1 = "";

        int defailPayment = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
        int detailText = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();

        // Each pass overwrites the text, so only the last subtitle followed by a newline remains;
        // with "A" and "B" the view shows "B".
        for (int i = 0; i < defailPayment; i++) {

            text_subtitle.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(i) + "\n");
        }
        // Accumulates numbered lines, giving "1.  X\n2.  Y\n" for two descriptions; an empty list
        // leaves the view untouched.
        for (int i = 0; i < detailText; i++) {

            text_detail1 = text_detail1 + (i + 1) + ".  " + data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i) + "\n";
            text_detail.setText(text_detail1);
        }

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * Finds the platform action bar container by its resource name so the font helper can restyle
     * it.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Clears and rebuilds every row so exactly one radio button matches postion_num; a tap stores
     * that row's index, read back from the view ID, and redraws the list.
     */
    private void Add_View_FromPayment() {
        add_view_play_ment_playpay.removeAllViews();

        for (int j = 0; j < data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().size(); j++) {
            final View view_add_view = factory.inflate(R.layout.hotel_payment_list_playment, null);
            final RadioButton bank_kusri = (RadioButton) view_add_view.findViewById(R.id.bank_kusri);

            if (postion_num == j) {
                bank_kusri.setChecked(true);
            } else {
                bank_kusri.setChecked(false);
            }
            bank_kusri.setId(j);
            bank_kusri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postion_num = bank_kusri.getId();
                    Add_View_FromPayment();
                }
            });

            ImageView image_back = (ImageView) view_add_view.findViewById(R.id.image_back);
            TextView text_back = (TextView) view_add_view.findViewById(R.id.text_back);

            // Loads each agent's logo asynchronously, with the launcher icon as placeholder until
            // it arrives.
            Glide.with(getApplicationContext())
                    .load(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(j).getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(image_back);

            text_back.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(j).getName());

            add_view_play_ment_playpay.addView(view_add_view);

        }

    }

    @Override
    public void onBackPressed() {//go to previous activity
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes the screen the same way as the back key.
            case android.R.id.home:
                finish();
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
