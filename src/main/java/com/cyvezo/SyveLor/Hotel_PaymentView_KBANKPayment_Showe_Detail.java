/*
 * Shows the detail screen for the payment channel picked elsewhere: onCreate parses the shared
 * payment JSON in Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment into GetPaymentChannels
 * and reads the channel at index postion_payment. That channel's name becomes the action bar
 * title. Its subtitles are appended line by line to one TextView, and its descriptions are
 * numbered into another. The one payment button opens one of two payment activities, chosen by the
 * credit-card payment type in the same parsed data. Both static values must be set before this
 * activity is created, and postion_payment must be a valid index into the channel list.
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

public class Hotel_PaymentView_KBANKPayment_Showe_Detail extends Activity{



    /**
     * Parsed once in onCreate and read again by the button listener, so the click handler routes
     * on the same data that filled the screen.
     */
    private GetPaymentChannels data_GetPaymentChannels;

    /**
     * Runs before onCreate, so the resources this activity loads come through the context returned
     * by LocaleHelper.onAttach with "en".
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext( LocaleHelper.onAttach(newBase, "en"));
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_kbankpayment);
        Gson gson = new Gson();
        // Every action-bar and view step below dereferences this object, so parsing has to come
        // first.
        data_GetPaymentChannels =  gson.fromJson( Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The channel name is wrapped in a white font tag and rendered through Html.fromHtml, so
        // the title shows white on the blue bar set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+ data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        TextView settitel = (TextView) findViewById(R.id.settitel_id);
        TextView  tit_detail_app1 = (TextView) findViewById(R.id.title_detail_app1);
        TextView  tit_detail_app2 = (TextView) findViewById(R.id.title_detail_app2);

        String des_add = "";

        // Both sizes are read once up front; an empty list runs no loop pass and leaves the
        // matching TextView with its layout text.
        int subtitlesize = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
        int descsize = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();

        // append keeps any text the layout already holds, and each subtitle carries its own
        // newline, so subtitles [A, B] add "A\nB\n".
        for(int sub = 0; sub < subtitlesize;sub++){
            String txts = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(sub)+"\n";
            tit_detail_app1.append(txts);
        }

        // Builds a numbered list and resets the view's text on every pass, so descriptions [X, Y]
        // end as "1.  X\n2.  Y\n".
        for(int s = 0; s < descsize;s++){
                des_add = des_add+Integer.toString(s+1)+".  "+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(s)+"\n";
                tit_detail_app2.setText(des_add);

        }

        Button but_Visa = (Button) findViewById(R.id.ktc_Forever);
        but_Visa.setText(getResources().getString(R.string.Payment));


        but_Visa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payment type of "BBLPayment" or "BBLDirectPayment" goes to
                // Hotel_PaymentView_BBLPayment, and any other value goes to
                // Hotel_PaymentView_KBANKPayment. This activity is not finished, so Back returns
                // here.
                if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLPayment") || data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLDirectPayment")){
                    Intent intent = new Intent(Hotel_PaymentView_KBANKPayment_Showe_Detail.this,Hotel_PaymentView_BBLPayment.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(Hotel_PaymentView_KBANKPayment_Showe_Detail.this,Hotel_PaymentView_KBANKPayment.class);
                    startActivity(intent);
                }
            }
        });

        // Applied to the action bar container found by getActionBarView, after the title above has
        // been set.
        TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
    }
    /**
     * Finds the framework's action bar container by resource name, because that id is not exposed
     * in android.R; getIdentifier returns 0 when the name does not exist.
     */
    public View getActionBarView(){
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch (item.getItemId()){
            case android.R.id.home:
                // Up closes the screen the same way Back does, and returning true marks the item
                // as handled.
                finish();
                super.onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
