/*
 * Lets the user pick an over-the-counter agent for the chosen payment channel and then starts the
 * payment. The channel list comes from a JSON string held in a static field of
 * Hotel_FileConfix_GetHotelsAvailable and is indexed by postion_payment. The chosen agent row is
 * tracked in postion_num. The book button opens a progress dialog and posts an authenticated
 * request to the encrypt endpoint. A success reply is saved to SharedPreferences, read back by
 * Load_webview_payment and posted to its actionUrl. That reply goes into a static field, and
 * ToNextView opens Filght_PaymentView_Get123_WEBPAY and closes the dialog.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Filght_ListPayMent_123_OVERTHECOUNTER  extends Activity{

    /**
     * Null until onCreate fetches the inflater service; Add_View_FromPayment uses it to inflate
     * one row per agent.
     */
    private LayoutInflater factory;
    LinearLayout add_view_play_ment_playpay;
    Filght_GetPaymentChannels data_GetPaymentChannels;
    /**
     * Created by Loading on each book tap, then dismissed by the error handlers or by
     * ToNextView.onPostExecute.
     */
    ProgressDialog dialog;
    /**
     * Index into the OVERTHECOUNTER agent list. It starts at 0, so the first agent is preselected,
     * and it drives both the checked radio and the agent code that is sent.
     */
    int postion_num = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        factory = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_1);
        // Every lookup below indexes the parsed channel list with postion_payment, so that index
        // must be valid for this JSON or get throws.
        data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Filght_GetPaymentChannels.class);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);

        // A transparent drawable replaces the action bar icon so only the title shows.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // The title is the selected channel's name, wrapped in a font tag so it renders white.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName()+" </font>"));


        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        factory = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        add_view_play_ment_playpay = (LinearLayout)findViewById(R.id.add_view_play_ment_playpay);

        TextView text_subtitle = (TextView)findViewById(R.id.text_subtitle);
        TextView subtitle_detail = (TextView)findViewById(R.id.subtitle_detail);

        int sutitle_num = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
        int description_num    = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();

        // Each subtitle entry becomes its own line, with a trailing newline.
        for( int i = 0 ; i < sutitle_num ;i++){
            subtitle_detail.append( data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(i) +"\n");
        }

        // Descriptions are numbered from 1, so entries "A" and "B" append "\n1.  A\n2.  B".
        for( int i = 0 ; i < description_num ;i++){
            text_subtitle.append( "\n"+ (i+1)+".  "+  data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i));
        }
        // Must run after factory and the container are assigned, because it inflates rows into
        // that container.
        Add_View_FromPayment();

        ((Button)findViewById(R.id.booknowBtn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Loading();
                // The agent code is read at tap time, so it reflects the latest radio choice.
                String agent = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(postion_num).getCode();
                Get123XmlEncrypt(agent);
            }
        });
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView() );
    }
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Resolves the framework's action bar container id at runtime, since it is not exposed as
        // a public constant.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private void Loading(){
        dialog = ProgressDialog.show(Filght_ListPayMent_123_OVERTHECOUNTER.this, "",
                getString(R.string.Please_Wait), true);
    }

    private void Add_View_FromPayment() {
        // The whole list is rebuilt on every selection. Each radio sits in its own inflated row
        // rather than a shared group, so redrawing is what leaves only one checked.
        add_view_play_ment_playpay.removeAllViews();

        for( int i= 0 ; i < data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().size() ; i++) {

            View v        = factory.inflate(R.layout.hotel_payment_list_playment, null);
            RadioButton bank_kusri       = (RadioButton)v.findViewById(R.id.bank_kusri);

            if(postion_num == i){
                bank_kusri.setChecked(true);
            }else{
                bank_kusri.setChecked(false);
            }

            // The view id is set to the row index so the click handler can recover it. For
            // example, tapping the third row sets postion_num to 2 and redraws.
            bank_kusri.setId(i);

            bank_kusri.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    postion_num = bank_kusri.getId();
                    Add_View_FromPayment();
                }
            });

            ImageView image_back = (ImageView)v.findViewById(R.id.image_back);
            TextView text_back = (TextView)v.findViewById(R.id.text_back);

            // The logo loads asynchronously, showing the launcher icon until the image arrives.
            Glide.with(getApplicationContext()).load(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(i).getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(image_back);

            text_back.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(i).getName());

            add_view_play_ment_playpay.addView(v);

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen the same way the back key does.
        if (id == android.R.id.home) {
            finish();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void Get123XmlEncrypt(String $Channel) {

        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        String SaltCode ="YOUR_SALT_CODE";

        // The hash chain is Hash = md5(username + md5(password) + SaltCode), and it is sent
        // alongside the plain username and password.
        String hashed = md5(password);

        String preHash = username+hashed+SaltCode;

        String hashResult = md5(preHash);

        HashMap<String, Object> HashMap_authen = new HashMap<String, Object>();
        HashMap_authen.put("Username", username);
        HashMap_authen.put("Password", password);
        HashMap_authen.put("Hash", hashResult);

        // The top-level request pairs the Authentication map with the reservation id from the
        // shared flight allocation, plus fixed product and mobile flags.
        HashMap<String, Object> HashMap = new HashMap<String, Object>();
        HashMap.put("Authentication",HashMap_authen);
        HashMap.put("RsvnId", Flights_FileConfix.allocate_forData.getRsvnId());
        HashMap.put("ProductName", "Flight");
        HashMap.put("IsMobile", 1);
        HashMap.put("CouponCreditCardType", "");
        HashMap.put("RequestType", "RT");
        // The channel title comes from shared static state, and the agent is the code picked on
        // this screen.
        HashMap.put("Channel", Hotel_FileConfix_GetHotelsAvailable.title_payment);
        HashMap.put("Agent", $Channel);

        final RequestParams params = new RequestParams();
        // The whole nested map goes under the single form key "request".
        params.put("request", HashMap);
        // Certificate checking is not relaxed, HTTP uses port 80 and HTTPS port 443, and the
        // request times out after 12 seconds.
        final AsyncHttpClient httpclient = new AsyncHttpClient(false, 80, 443);
        httpclient.setTimeout(12000);
        httpclient.post(getApplicationContext(), "https://affiliate-api.booking.example/v2/Payment/Get123XmlEncrypt" , params , new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                String response = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out(response);
                Gson gson = new Gson();
                try {
                    // A reply without an "output" object throws JSONException and ends in the
                    // generic failure popup.
                    JSONObject obj = new JSONObject(response);
                    JSONObject objOut = obj.getJSONObject("output");
                    JSONObject errorObject = objOut.optJSONObject("error");
                    if (errorObject == null) {
                        // No error object in the response: store it as the payment request and continue
                        SharedPreferences sharedPref = getSharedPreferences("Get123XmlEncrypt",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // commit writes synchronously, so the read in Load_webview_payment right
                        // after sees this response.
                        editor.putString("databaseGet123XmlEncrypt", response);
                        editor.commit();
                        Load_webview_payment();
                        return;
                    }
                    // When the server reports an error, its message is shown as a toast and the
                    // user stays on this screen to retry.
                    String message = errorObject.getString("message");
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), ""+ message,Toast. LENGTH_LONG).show();

                } catch (JSONException e) {
                    // A reply that is not valid JSON lands here.
                    e.printStackTrace();
                    Hotel_Debug.out("JSONException");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    popup(null, "onFailure", 1, getString(R.string.Done) );
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // This runs on transport errors and non-2xx statuses and shows the same popup as a
                // parse failure.
                if (dialog != null) {
                    dialog.dismiss();
                }
                popup(null, "onFailure", 1, getString(R.string.Done) );
            }
        });

    }
    public void popup(String tile , String body , int icon , String btn)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so only the button closes it.
        builder.setCancelable(false);
        builder.setTitle(tile);
        builder.setMessage(body);

        builder.setPositiveButton(btn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog alert11 = builder.show();
    }
    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes, two digits per byte, or
     * "" if the MD5 digest cannot be obtained.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" and not
                // "ffffffff". Byte 0x0A gives "a", which the loop pads to "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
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

    private void  Load_webview_payment(){

        SharedPreferences sharedPref = getSharedPreferences("Get123XmlEncrypt",Context.MODE_PRIVATE);
        // Reads back the encrypt response saved just before this call.
        String json = sharedPref.getString("databaseGet123XmlEncrypt", "");
        PayMent_Get123XmlEncrypt data_Get123XmlEncrypt = new Gson().fromJson(json,PayMent_Get123XmlEncrypt.class);

        // The server's reply supplies both the opaque payment request and the URL it must be
        // posted to.
        String paymentRequest = data_Get123XmlEncrypt.getOutput().getPaymentRequest();
        String actionUrl = data_Get123XmlEncrypt.getOutput().getActionUrl();

        // The payment request is sent as a single form field named paymentRequest.
        RequestParams params = new RequestParams("paymentRequest", paymentRequest);

        final AsyncHttpClient httpclient = new AsyncHttpClient(false, 80, 443);
        httpclient.setTimeout(12000);
        httpclient.post(getApplicationContext(), actionUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                String response = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out(response);
                // The raw reply is kept in a static field for the next screen to read.
                Hotel_FileConfix_GetHotelsAvailable.paymentRequest = response;

                // The progress dialog stays up until ToNextView finishes.
                new ToNextView().execute();

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                popup(null, "onFailure", 1, getString(R.string.Done) );
            }
        });
    }

    /**
     * The intent is built on the main thread in onPreExecute and started in doInBackground. The
     * dialog opened by Loading is closed in onPostExecute.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
        Intent i;

        @Override
        protected void onPreExecute() {
            i = new Intent(Filght_ListPayMent_123_OVERTHECOUNTER.this, Filght_PaymentView_Get123_WEBPAY.class);

        }
        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
        }
        @Override
        protected Void doInBackground(JSONObject... params) {
            startActivity(i);
            return null;
        }
    }
}
