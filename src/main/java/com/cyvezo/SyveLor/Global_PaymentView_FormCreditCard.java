/*
 * Shows a credit card form for the payment channel chosen earlier. Its title, subtitle and
 * numbered instructions are filled from a payment JSON string held in a static field of
 * Hotel_FileConfix_GetHotelsAvailable, and a spinner sets the card type. Pressing the book button
 * checks that each field is filled in order and asks the EditCard widget to validate the number.
 * It then writes the values into static fields of Hotel_FileConfix_GetHotelsAvailable and starts
 * Global_PaymentView_BBLDirectPayment through a small AsyncTask. An MD5 hex helper and a
 * one-button dialog are also provided.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import morxander.editcard.EditCard;

import org.json.JSONObject;

public class Global_PaymentView_FormCreditCard extends Activity {
    private Spinner spinner;
    private EditCard number_but;
    private EditText name_number, mm_text, yy_text, cvv2_text;
    /**
     * Card type code passed on to the next screen. It stays empty until the spinner listener maps
     * a label to "VISA", "Master" or "CUP".
     */
    private String mselection = "";
    /**
     * Parsed once in onCreate. Every label on the screen reads the channel entry at index
     * postion_payment.
     */
    BBLDirectPayment data_GetPaymentChannels;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper with "en" before any resources are read, so
        // the activity's context comes from that helper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_3);
        Gson gson = new Gson();
        // The JSON must be parsed before any view is filled, since every lookup below goes through
        // data_GetPaymentChannels. postion_payment must be a valid index into
        // getChannelsAllowedDetail().
        data_GetPaymentChannels=gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,BBLDirectPayment.class);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon( new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The channel name is wrapped in a font tag so it renders white on the blue bar set two
        // lines below.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get( Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName()+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        TextView settitel_id = (TextView) findViewById(R.id.settitel_id);
        settitel_id.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get( Hotel_FileConfix_GetHotelsAvailable.postion_payment).getTitle());
        TextView title_id = (TextView) findViewById(R.id.title_detail_app);
        TextView subtitle_id = (TextView) findViewById(R.id.subtitle_detail_app);
        // These counts drive the two loops below. A count of zero leaves that view with its layout
        // text.
        int count_1=data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
        int count_2=data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();
        String str="";
        // Each subtitle line is appended with a trailing newline, so the text ends with a line
        // break.
        for(int i=0;i<count_1;i++){
            subtitle_id.append(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(i)+"\n");
        }
        // Numbered list of description lines
        for(int i=0;i<count_2;i++){
            int j=i+1;
            str=str+j+".  "+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i)+"\n";
            // Called on every pass with the growing string, so only the last call matters. For
            // example, description lines "A" and "B" end as "1.  A\n2.  B\n".
            title_id.setText(str);
        }
        spinner = (Spinner) findViewById(R.id.spinnerType);
        number_but =(EditCard)findViewById(R.id.cardNo);
        name_number=(EditText)findViewById(R.id.cardHolder);
        mm_text=(EditText) findViewById(R.id.epMonth);
        yy_text=(EditText) findViewById(R.id.epYear);
        cvv2_text=(EditText) findViewById(R.id.securityCode);
        number_but.setMaxWidth(16);
        // The listener below maps these labels to codes by exact string match. A renamed label
        // needs the matching change there.
        List<String> list = new ArrayList<String>();
        list.add("VISA");
        list.add("Master Card");
        list.add("China Union Pay");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String data = spinner.getSelectedItem().toString();
                // Label text is compared in turn. A label that matches none leaves mselection
                // unchanged.
                if (spinner.getSelectedItem().toString().equals("VISA")) {
                    mselection="VISA";
                    return;
                }
                if (spinner.getSelectedItem().toString().equals("Master Card")) {
                    mselection="Master";
                    return;
                }
                if (spinner.getSelectedItem().toString().equals("China Union Pay")) {
                    mselection="CUP";
                    return;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        Button booknowbtn = findViewById(R.id.booknowBtn);
        // The button text comes from the CREDITCARD agent config of the same parsed response.
        booknowbtn.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getFormButtonLabel());
        booknowbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean boo_card=false;
                // Checks run from card number down to CVV. Only the first empty field gets an
                // error, and boo_card becomes true only when all five are non-empty.
                if(!number_but.getText().toString().equals("")&&number_but.getText().toString()!=null){
                    if(!name_number.getText().toString().equals("")&&name_number.getText().toString()!=null){
                        if(!mm_text.getText().toString().equals("")&&mm_text.getText().toString()!=null){
                            if(!yy_text.getText().toString().equals("")&&yy_text.getText().toString()!=null){
                                if(!cvv2_text.getText().toString().equals("")&&cvv2_text.getText().toString()!=null){
                                    boo_card=true;
                                }
                                else { cvv2_text.setError("CVV");}
                            }
                            else { yy_text.setError("YY");}
                        }
                        else { mm_text.setError("MM");}
                    }
                    else { name_number.setError("Name");}
                }
                else { number_but.setError("Number cas");}


                if(boo_card==true){
                    // The EditCard widget validates the number. On failure a toast is shown and
                    // nothing is stored or opened.
                    if(number_but.isValid()){
                        Load_webview_payment(mselection,number_but.getText().toString(),name_number.getText().toString(),mm_text.getText().toString(),yy_text.getText().toString(),cvv2_text.getText().toString());
                    }else{
                        Toast.makeText(Global_PaymentView_FormCreditCard.this, "Valid Flase Numberv", Toast.LENGTH_LONG).show();
                    }


                }

            }
        });
        // Applies the app font to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Resolves the framework's action bar container id by name at runtime rather than through
        // a compile-time constant.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button closes the screen the same way as the back key.
                finish();
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Digests the string's bytes in the platform default charset. Each byte is masked with 0xFF so
     * it prints as 0 to 255 rather than a negative value, then left-padded to two hex digits. For
     * example, byte 0x0A becomes "0a", so the result is 32 characters. Returns an empty string if
     * MD5 is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String s = Integer.toHexString(bytes[i] & 0xFF);

                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        return "";
    }
    // Stores the card details for the next payment screen, then opens it
    private void Load_webview_payment(String pMethod,String cardNo ,String  cardHolder, String epMonth , String epYear , String securityCode){
        // These static fields are how the next screen receives the card details, so they must be
        // set before the activity starts.
        Hotel_FileConfix_GetHotelsAvailable.pMethod =pMethod;
        Hotel_FileConfix_GetHotelsAvailable.cardNo =cardNo;
        Hotel_FileConfix_GetHotelsAvailable.cardHolder =cardHolder;
        Hotel_FileConfix_GetHotelsAvailable.epMonth =epMonth;
        // Assumes a two-digit year: "27" becomes "2027", while a four-digit entry such as "2027"
        // would become "202027".
        Hotel_FileConfix_GetHotelsAvailable.epYear ="20"+epYear;
        Hotel_FileConfix_GetHotelsAvailable.securityCode=securityCode;
        new ToNextView().execute();
    }
    /**
     * Builds the Intent in onPreExecute on the UI thread and starts the next activity from
     * doInBackground. It is run with execute() and no arguments.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
        Intent intent;
        @Override
        protected void onPreExecute() {
            intent = new Intent(Global_PaymentView_FormCreditCard.this,  Global_PaymentView_BBLDirectPayment.class);
        }
        @Override
        protected Void doInBackground(JSONObject... params) {
            startActivity(intent);
            return null;
        }
        @Override
        protected void onPostExecute(final Void unused) {
        }
    }
    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap. Its single button,
     * labelled with close, dismisses it.
     */
    public void popup(String head, String text,int state,String close){
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(false);
        b.setTitle(head);
        b.setMessage(text);
        b.setPositiveButton(close, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog d = b.create();
        d.show();
    }

}
