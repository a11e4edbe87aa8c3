/*
 * Shows the instructions for one payment channel. The channel list is parsed with Gson from the
 * JSON text in Insuran_FileConfix.databaseGetpayment, and the channel at
 * Insuran_FileConfix.postion_payment is picked, so both values must be set before this activity
 * starts. The channel name becomes the action bar title, its title goes into the header, and its
 * description lines become a numbered list. Add_View_FromPayment builds a single-choice list of
 * over-the-counter agents, tracking the chosen index in postion_num.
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

public class Insuran_PaymentView_2 extends Activity {

    private LinearLayout add_view_play_ment_playpay;
    private LayoutInflater factory = null;
    private GetPaymentChannels data_GetPaymentChannels;
    int postion_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_2);

        // Parsed once per creation, and every later lookup reads from this object.
        data_GetPaymentChannels = new Gson().fromJson(Insuran_FileConfix.databaseGetpayment, GetPaymentChannels.class);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getName()+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        TextView text_title = (TextView)findViewById(R.id.text_title);
        text_title.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getTitle());
        add_view_play_ment_playpay =(LinearLayout)findViewById(R.id.add_view_play_ment_playpay);


        TextView text_subtitle = (TextView)findViewById(R.id.text_subtitle);

        String text_gb ="";
        // Numbers the description lines from 1, each on its own line: ["A","B"] gives "\n1.  A\n2.
        // B", with a leading newline before the first item.
        for (int i = 0; i <data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getDescription().size() ; i++) {

            text_gb = text_gb+"\n"+(i+1)+".  "+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getDescription().get(i);

        }
        text_subtitle.setText(text_gb);


        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }


    /**
     * Rebuilds every agent row from scratch. The row whose index equals postion_num is checked and
     * all others are unchecked, so at most one radio button appears selected.
     */
    private void Add_View_FromPayment(){
        add_view_play_ment_playpay.removeAllViews();
        for (int i = 0; i <data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().size() ; i++) {
            View view = factory.inflate(R.layout.hotel_payment_list_playment, null);
            final RadioButton bank_kusri = (RadioButton)view.findViewById(R.id.bank_kusri);

            if(postion_num == i){
                bank_kusri.setChecked(true);
            }else{
                bank_kusri.setChecked(false);
            }

            // The radio button's id is set to its row index, so the click handler can read the
            // index back from the view.
            bank_kusri.setId(i);
            bank_kusri.setOnClickListener( new View.OnClickListener(){
                public void onClick(View v) {
                    postion_num = bank_kusri.getId();
                    // Storing the clicked index and redrawing the whole list is what clears the
                    // previously checked row.
                    Add_View_FromPayment();
                }
            });
            ImageView image_back =(ImageView)view.findViewById(R.id.image_back);
            TextView text_back =(TextView)view.findViewById(R.id.text_back);
            Glide.with(getApplicationContext())
                    .load(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(i).getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(image_back);

            text_back.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(i).getName());
            add_view_play_ment_playpay.addView(view);
        }

    }

    /**
     * Runs the default back handling and then also calls finish.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow calls finish and then the default back handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
