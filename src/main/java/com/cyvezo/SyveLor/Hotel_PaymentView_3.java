/*
 * Card payment form for a hotel booking. On creation it parses a JSON string held in a static
 * field of Hotel_FileConfix_GetHotelsAvailable into a BBLDirectPayment object. It fills the action
 * bar title, heading, subtitles and numbered description lines from the channel at index
 * postion_payment. The user picks a card brand in a spinner and types card number, holder, expiry
 * month and year and security code. The book button checks the fields in order, asks the card
 * widget whether the number is valid, copies the values into static fields of the same shared
 * class, and opens Hotel_PaymentView_BBLDirectPayment, which gets no Intent extras.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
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

public class Hotel_PaymentView_3 extends Activity {
    private EditText mm_text;
    private EditText yy_text;
    private Spinner spinner;
    private EditText name_number;
    private EditCard number_but;
    private EditText cvv2_text;
    /**
     * Payment method code handed to the next screen; it stays empty until the spinner listener has
     * run at least once.
     */
    private String mselection="";
    BBLDirectPayment data_GetPaymentChannels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_3);
        Gson gson = new Gson();
        // databaseGetpayment must already hold the payment-channel JSON when this activity starts.
        // Every lookup below indexes ChannelsAllowedDetail with postion_payment, so that index
        // must be within the list's size.
        data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, BBLDirectPayment.class);



        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The name is wrapped in a font tag so Html.fromHtml renders it in white on the coloured
        // bar.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName()+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));



        ((TextView) findViewById(R.id.settitel_id)).setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getTitle());
        TextView detail_app_sub=(TextView)findViewById(R.id.title_detail_app);
        TextView detail_app_subt=(TextView)findViewById(R.id.subtitle_detail_app);

        String numberedDescriptions="";
        String subtitles="";

        int subtitleCount=data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
        int descriptionCount=data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();
        // Each subtitle gets its own line, and the view is refreshed with the accumulated text on
        // every pass. For subtitles "A" and "B" the final text is "A\nB\n". With an empty list the
        // view keeps whatever text the layout gave it.
        for (int ab=0;ab<subtitleCount;ab++){
            subtitles=subtitles+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(ab)+"\n";
            detail_app_subt.setText(subtitles);
        }

        // Descriptions are numbered from 1, so "X" and "Y" become "1.  X\n2.  Y\n".
        for (int i=0;i<descriptionCount;i++){
            numberedDescriptions=numberedDescriptions+(i+1)+".  "+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i)+"\n";
            detail_app_sub.setText(numberedDescriptions);
        }




        spinner = (Spinner) findViewById(R.id.spinnerType);
        number_but = (EditCard) findViewById(R.id.cardNo);
        name_number=(EditText)findViewById(R.id.cardHolder);
        mm_text=(EditText)findViewById(R.id.epMonth);
        yy_text=(EditText)findViewById(R.id.epYear);
        cvv2_text=(EditText)findViewById(R.id.securityCode);
        number_but.setMaxWidth(16);
        List<String> categories = new ArrayList<String>();
        categories.add("VISA");
        categories.add("Master Card");
        categories.add("China Union Pay");

        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adp1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                @SuppressWarnings("unused")
                String message = spinner.getSelectedItem().toString();
                // Map the spinner label to the payment method code
                if(spinner.getSelectedItem().toString().equals("VISA")){
                    mselection="VISA";
                }else if(spinner.getSelectedItem().toString().equals("Master Card")){
                    mselection="Master";
                }else if(spinner.getSelectedItem().toString().equals("China Union Pay")){
                    mselection="CUP";
                }



            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        Button booknowBtn = (Button) findViewById(R.id.booknowBtn);
        // The button text comes from the CREDITCARD agent config in the same parsed response.
        booknowBtn.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getFormButtonLabel());
        booknowBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Fields are checked in order: number, holder, month, year, then security code.
                // Only the first empty one gets an error marker. pass_value becomes true only when
                // all five are non-empty, and nothing checks their content here, such as a month
                // range.
                boolean pass_value=false;
                String cardNo=number_but.getText().toString();
                if (!cardNo.equals("") && number_but.getText().toString()!=null)
                {
                    String cardHolder=name_number.getText().toString();
                    if (!cardHolder.equals("") && name_number.getText().toString()!=null)
                    {
                        String epMonth=mm_text.getText().toString();
                        if (!epMonth.equals("") && mm_text.getText().toString()!=null)
                        {
                            String epYear=yy_text.getText().toString();
                            if (!epYear.equals("") && yy_text.getText().toString()!=null)
                            {
                                String securityCode=cvv2_text.getText().toString();
                                if (!securityCode.equals("") && cvv2_text.getText().toString()!=null)
                                {
                                    pass_value=true;
                                }else{
                                    cvv2_text.setError("CVV");
                                }
                            }else{
                                yy_text.setError("YY");
                            }
                        }else {
                            mm_text.setError("MM");
                        }
                    }else{
                        name_number.setError("Name");
                    }
                }else{
                    number_but.setError("Number cas");
                }

                if (pass_value){
                    // Beyond being non-empty, the card number must pass EditCard.isValid. If it
                    // fails, a toast is shown and no value is stored or sent on.
                    if (number_but.isValid()==true) {
                        Load_webview_payment(mselection, number_but.getText().toString(), name_number.getText().toString(), mm_text.getText().toString(), yy_text.getText().toString(), cvv2_text.getText().toString());
                    } else {
                        Toast.makeText(Hotel_PaymentView_3.this, "Valid Flase Numberv", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        // Applies the app's typeface to the action bar's views, found through getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * The platform's action bar container id is not in the public R class, so it is resolved by
     * name at runtime from the "android" package.
     */
    public View getActionBarView() {
        return getWindow().getDecorView().findViewById(
                getResources().getIdentifier("action_bar_container", "id", "android"));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The home arrow closes this screen the same way the back button does.
            case android.R.id.home:
                finish();
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as lowercase hex, two digits
     * per byte, so always 32 characters. Returns an empty string if the MD5 algorithm is
     * unavailable.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single-digit bytes with a leading zero: byte 0x0A gives "a", which becomes
                // "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Card data reaches the next screen only through these static fields, so they are all assigned
     * before the task starts that screen.
     */
    private void Load_webview_payment(String pMethod, String cardNo, String cardHolder, String epMonth, String epYear,  String securityCode){

        Hotel_FileConfix_GetHotelsAvailable.pMethod=pMethod;
        Hotel_FileConfix_GetHotelsAvailable.cardNo=cardNo;
        Hotel_FileConfix_GetHotelsAvailable.cardHolder=cardHolder;
        Hotel_FileConfix_GetHotelsAvailable.epMonth=epMonth;
        // "20" is prepended to the typed year, so this assumes the user entered two digits.
        Hotel_FileConfix_GetHotelsAvailable.epYear="20"+epYear;
        Hotel_FileConfix_GetHotelsAvailable.securityCode=securityCode;

        new Hotel_PaymentView_3.ToNextView().execute();

    }



    /**
     * Shows a dialog with a title, a message and one button that only dismisses it.
     * setCancelable(false) means back or an outside tap cannot close it.
     */
    public void popup(String title, String date, int opacity, String  button){
        AlertDialog.Builder dialog=new AlertDialog.Builder(Hotel_PaymentView_3.this);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setMessage(date);
        dialog.setPositiveButton(button, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }
        );
        dialog.show();
    }




    /**
     * Opens the next payment screen. The Intent is built in onPreExecute, which runs on the UI
     * thread, then passed to startActivity in doInBackground. execute() is called with no
     * arguments, so params is empty and there is no result to handle.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
        Intent intent;
        @Override
        protected void onPreExecute() {
            intent = new Intent(Hotel_PaymentView_3.this,Hotel_PaymentView_BBLDirectPayment.class);
        }
        @Override
        protected Void doInBackground(JSONObject... params) {
            startActivity(intent);

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

        }

    }



}
