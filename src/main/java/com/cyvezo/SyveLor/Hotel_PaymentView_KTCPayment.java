/*
 * Shows the terms for one credit-card channel and offers two ways to continue. onCreate parses the
 * shared payment JSON in Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment into KTCPayment.
 * From it, onCreate fills the action bar title, a heading, two description lines, a terms title
 * and a dashed list of term details. One button stores 0 and the other stores 1 in the static
 * Hotel_FileConfix_GetHotelsAvailable.KTCPayment before starting its own next activity, so that
 * flag carries the choice forward. The JSON must hold at least one channel with at least two
 * descriptions. A static md5 helper turns a string into a hex digest, and onStart clears any
 * progress dialog left showing.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import morxander.editcard.EditCard;

public class Hotel_PaymentView_KTCPayment extends Activity {

    /**
     * Parsed in onCreate and kept for the activity's life; this screen always reads channel index
     * 0 of it.
     */
    KTCPayment data_GetPaymentChannels;

    /**
     * Only ever dismissed and cleared in onStart.
     */
    private ProgressHUD mProgressHUD;

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext( LocaleHelper.onAttach(newBase, "en"));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_ktcpayment);

        Gson gson = new Gson();
        // Every step below dereferences this object, so parsing must come before any view setup.
        data_GetPaymentChannels =  gson.fromJson( Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, KTCPayment.class);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+ data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(0).getName() + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        TextView settitel = findViewById(R.id.settitel_id);
        TextView  tit_detail_app1 = findViewById(R.id.title_detail_app1);
        TextView  tit_detail_app2 = findViewById(R.id.title_detail_app2);

        TextView Term_and_Conditions = findViewById(R.id.Term_and_Conditions);
        TextView Term_and_Conditions_detail = findViewById(R.id.Term_and_Conditions_detail);

        settitel.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(0).getTitle());
        // Fixed indices 0 and 1 mean the channel's description list needs at least two entries, or
        // get throws IndexOutOfBoundsException.
        tit_detail_app1.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(0).getDescription().get(0));
        tit_detail_app2.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(0).getDescription().get(1));
        Term_and_Conditions.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getTermAndCondition().getTitle());


        String  des_tp = "";
        // Each detail is prefixed with a newline and a dash, so details [a, b] give "\n-  a\n-
        // b", which starts with a blank line. An empty list leaves the view empty.
        for(int s = 0; s < data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getTermAndCondition().getDetail().size();s++){
            des_tp = des_tp+"\n-  "+data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getTermAndCondition().getDetail().get(s);
        }
        Term_and_Conditions_detail.setText(des_tp);
        // Logs the label that the next lines put on the first button.
        Hotel_Debug.out(" ACQ >>> "+data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getFormButtonLabelACQ());
        Button but_Visa = findViewById(R.id.ktc_Credit_Card);
        but_Visa.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getFormButtonLabelACQ());


        but_Visa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 records this button's choice. It is written before startActivity, so the value
                // is already in place when the next activity is created.
                Hotel_FileConfix_GetHotelsAvailable.KTCPayment = 0;
                Intent intent = new Intent(Hotel_PaymentView_KTCPayment.this,Global_PaymentView_KTC.class);
                startActivity(intent);
            }
        });
        Button but_Payment = findViewById(R.id.ktc_Forever);
        but_Payment.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getFormButtonLabelForever());
        but_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 1 records this choice and overwrites whatever the other button stored earlier.
                Hotel_FileConfix_GetHotelsAvailable.KTCPayment = 1;
                Intent intent = new Intent(Hotel_PaymentView_KTCPayment.this,Hotel_PaymentView_KTCPayment_Pay.class);
                startActivity(intent);
            }
        });
        TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
    }

    /**
     * Looks up the framework's action bar container by resource name, because that id is not
     * exposed in android.R; getIdentifier returns 0 when the name does not exist.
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
                // Up closes the screen like Back does, and returning true marks the item as
                // handled.
                finish();
                super.onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters, two for each of the 16 digest bytes. It returns an empty string if MD5 is
     * unavailable.
     */
    public static final String  md5 (final  String s){
        final String MD5 = "MD5";
        try{
// 创建具有指定算法名称的信息摘要
            MessageDigest digest = MessageDigest.getInstance(MD5);
// 使用指定的字节数组对摘要进行最后更新， 然后完成摘要计算
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

// 创建Hex String
            StringBuilder hexString = new StringBuilder();
// 字节数组转换为 十六进制数
            for (byte aMessageDigest: messageDigest){
                // Masking with 0xFF reads the byte as unsigned: byte -1 becomes 255, giving "ff",
                // while byte 10 gives "a", which the loop pads to "0a" to keep two characters per
                // byte.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                {h = "0" + h;}
                hexString.append(h);}return hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {e.printStackTrace();
        }return "";
    }

    private Spinner spinner;
    private String mselection = "";

    private EditText cvv2_text,yy_text,mm_text,name_number;
    private EditCard number_but;


    /**
     * Each time the activity becomes visible again, a dialog still showing is dismissed and the
     * reference is dropped, so a later check finds null rather than a stale dialog.
     */
    protected void onStart() {
        super.onStart();
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = null;
    }
}
