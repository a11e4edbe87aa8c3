/*
 * Shows one payment channel's instructions and its list of web-payment agents, then sends the
 * chosen agent to a payment service and opens the next payment screen. onCreate parses the channel
 * JSON held in Hotel_FileConfix_GetHotelsAvailable, fills the header texts, picks the reservation
 * ID for the current product and builds the agent list. Tapping the book button shows a progress
 * dialog and calls Get123XmlEncrypt. Its response is saved to SharedPreferences and read back by
 * Load_webview_payment, which posts the payload onward. That second response is kept in a static
 * field, and ToNextView starts Hotel_PaymentView_Get123 and closes the dialog. The field
 * postion_num is shared by the agent list and the book button, so the posted agent matches the
 * checked row.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import java.util.Map;

import org.json.JSONObject;

public class Hotel_PaymentView_1 extends Activity {

    /**
     * Container that Add_View_FromPayment clears and refills with one row per WEBPAY agent.
     */
    LinearLayout add_view_play_ment_playpay;
    private LayoutInflater factory = null;

    /**
     * Progress dialog created by Loading; it is dismissed by either request's failure handler or
     * by ToNextView once the next screen is started.
     */
    ProgressDialog dialog;
    /**
     * Index into the WEBPAY agent list of the checked row; it starts at 0, so the first agent is
     * preselected.
     */
    int postion_num = 0;
    private Cars_Global globalvariableCar;
    private Tours_Global globalvariableTours;
    GetPaymentChannels data_GetPaymentChannels;

    /**
     * Product type and reservation ID resolved in onCreate and sent with the encrypt request;
     * rsvnIDPayment stays null when the product name matches none of the four branches.
     */
    private String productNamePayment;
    private String rsvnIDPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_1);

        // Parses the payment-channel JSON kept in a static field; every later lookup indexes its
        // ChannelsAllowedDetail list with postion_payment, so that index must be in range.
        data_GetPaymentChannels = (new Gson()).fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);
        Hotel_Debug.out("WEBPAYYYY :: " + Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);

        globalvariableTours = Tours_Global.getInstance();
        globalvariableCar = Cars_Global.getInstance();

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        add_view_play_ment_playpay = (LinearLayout) findViewById(R.id.add_view_play_ment_playpay);
        TextView subtitle_detail = (TextView) findViewById(R.id.subtitle_detail);
        TextView text_subtitle = (TextView) findViewById(R.id.text_subtitle);
        String text_detail1 = "";

        int defailPayment = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
        int detailText = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();

        // Each pass replaces the text rather than appending, so with subtitles "A" and "B" the
        // view ends up showing only "B" followed by a newline.
        for (int i = 0; i < defailPayment; i++) {
            subtitle_detail.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(i) + "\n");
        }
        // Builds a numbered list, so descriptions "X" and "Y" give "1.  X\n2.  Y\n"; the view is
        // reset on each pass and ends with the full text, and it is left untouched when the list
        // is empty.
        for (int i = 0; i < detailText; i++) {
            text_detail1 = text_detail1 + (i + 1) + ".  " + data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i) + "\n";
            text_subtitle.setText(text_detail1);
        }

        productNamePayment = Hotel_FileConfix_GetHotelsAvailable.ProductName;
        Hotel_Debug.out("productNamePayment2:: " + productNamePayment);

        // ProductName must be non-null here because equals is called on it; the matched name
        // decides which holder supplies the reservation ID.
        if (productNamePayment.equals("Hotel")) {
            rsvnIDPayment = Hotel_FileConfix_GetHotelsAvailable.HotelReservationId;
        } else if (productNamePayment.equals("Tour")) {
            rsvnIDPayment = globalvariableTours.rsvnId;
        } else if (productNamePayment.equals("Car")) {
            rsvnIDPayment = globalvariableCar.rsvnId;
        } else if (productNamePayment.equals("Insurance")) {
            rsvnIDPayment = Insuran_FileConfix.mainIdRSVN;
        }

        // Builds the agent rows while postion_num is still 0.
        Add_View_FromPayment();

        Button booknowBtn = (Button) findViewById(R.id.booknowBtn);
        booknowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request so the failure handlers or ToNextView can
                // dismiss it.
                Loading();

                // Reads the agent code at postion_num from the same WEBPAY list that
                // Add_View_FromPayment rendered, so it belongs to the checked row.
                String Agent = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(postion_num).getCode();
                Get123XmlEncrypt(Agent);
            }
        });

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * Looks up the platform action bar container by its resource name so the font helper can
     * restyle the title.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private void Loading() {
        dialog = ProgressDialog.show(Hotel_PaymentView_1.this, "", getString(R.string.Please_Wait), true);
    }

    /**
     * Rebuilds every row on each call so exactly one radio button is checked; with three agents,
     * tapping the third row sets postion_num to 2 and redraws the list with only that row checked.
     */
    private void Add_View_FromPayment() {
        add_view_play_ment_playpay.removeAllViews();
        for (int j = 0; j < data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().size(); j++) {
            final View view_add_view = factory.inflate(R.layout.hotel_payment_list_playment, null);
            final RadioButton bank_kusri = (RadioButton) view_add_view.findViewById(R.id.bank_kusri);

            if (postion_num == j) {
                bank_kusri.setChecked(true);
            } else {
                bank_kusri.setChecked(false);
            }
            // The row index is stored as the view ID so the click handler can read it back; each
            // click re-enters this method.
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

            // Loads each agent's logo asynchronously, showing the launcher icon until the image
            // arrives.
            Glide.with(getApplicationContext())
                    .load(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(j).getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(image_back);

            text_back.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(j).getName());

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
            // The up arrow closes this screen the same way as the back key.
            case android.R.id.home:
                finish();
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Posts the reservation, product, coupon flag, channel and agent to the encrypt endpoint, then
     * hands a successful body to Load_webview_payment through SharedPreferences.
     */
    private void Get123XmlEncrypt(String Agent) {
        String Username = "YOUR_USERNAME";
        String Password = "YOUR_PASSWORD";
        String X_TAAgent = "TA_ANDROID";

        String Password_md5 = md5(Password);
        // The hash is md5(Username + md5(Password) + X_TAAgent), so the password is digested
        // before it is joined with the other two strings.
        String Hash = Username + Password_md5 + X_TAAgent;
        String Hash_md5 = md5(Hash);

        Map<String, Object> Authentication = new HashMap<>();
        Authentication.put("Username", Username);
        Authentication.put("Password", Password);
        Authentication.put("Hash", Hash_md5);

        Map<String, Object> request = new HashMap<>();
        request.put("Authentication", Authentication);
        request.put("RsvnId", rsvnIDPayment);
        request.put("ProductName", productNamePayment);
        request.put("IsMobile", 1);
        request.put("IsCoupon", Hotel_FileConfix_GetHotelsAvailable.check_IsCoupon);
        request.put("CouponType", "default");
        request.put("CouponCreditCardType", "");
        request.put("RequestType", "RT");
        request.put("Channel", Hotel_FileConfix_GetHotelsAvailable.title_payment);
        request.put("Agent", Agent);

        RequestParams params = new RequestParams();
        // The whole request map is sent under the single form key "request".
        params.put("request", request);

        // The constructor arguments turn off the NoHttpResponseException workaround and use port
        // 80 for HTTP and 443 for HTTPS; the timeout is 12 seconds.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(12 * 1000);
        client.post(getApplicationContext(), "https://api.travel.example/v2/Payment/Get123XmlEncrypt", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody, StandardCharsets.UTF_8);

                Hotel_Debug.out("rsvnIDPaymentDeal::" + rsvnIDPayment);
                Hotel_Debug.out("productNamePaymentDeal::" + productNamePayment);
                Hotel_Debug.out("beforEncry::" + response);

                // commit writes synchronously, so the read in Load_webview_payment right after
                // sees this response.
                SharedPreferences.Editor editor = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE).edit();
                editor.putString("databaseGet123XmlEncrypt", response);
                editor.commit();
                Load_webview_payment();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The dialog is dismissed before the alert is shown so the user can press the
                // alert's button.
                if (dialog != null) {
                    dialog.dismiss();
                }
                popup(null, "onFailure", 1, getString(R.string.Done));
            }

        });
    }

    /**
     * Shows a non-cancelable alert with one button that only closes it; a null title shows no
     * title.
     */
    public void popup(String title, String msg, int ques_num, String btnYes) {

        AlertDialog.Builder popup = new AlertDialog.Builder(Hotel_PaymentView_1.this);
        popup.setCancelable(false);
        popup.setTitle(title);
        popup.setMessage(msg);
        popup.setPositiveButton(btnYes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        popup.show();
    }


    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, which
     * is 32 characters long, or an empty string when MD5 is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {

            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF maps a negative byte into 0–255, so -1 becomes 255 and then
                // "ff".
                String s = Integer.toHexString(bytes[i] & 0xFF);
                // Pads single digits so every byte gives two characters, so 10 becomes "a" and
                // then "0a".
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException exc) {
            exc.printStackTrace();
        }
        return "";
    }

    private void Load_webview_payment() {

        // Read the stored encrypt response and post its payment request to the action URL
        SharedPreferences preferences = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);


        String database123XmlEncrypt = preferences.getString("databaseGet123XmlEncrypt", "");

        Hotel_Debug.out("database_list::" + database123XmlEncrypt);

        // Parses the stored encrypt response; its output supplies both the payload and the URL to
        // post it to.
        PayMent_Get123XmlEncrypt data_123XmlEncrypt = (new Gson()).fromJson(database123XmlEncrypt, PayMent_Get123XmlEncrypt.class);


        String paymentRequest = data_123XmlEncrypt.getOutput().getPaymentRequest();
        String Web123Url = data_123XmlEncrypt.getOutput().getActionUrl();


        // The encrypted payload is sent as the single form field "paymentRequest".
        RequestParams params4 = new RequestParams("paymentRequest", paymentRequest);
        AsyncHttpClient client4 = new AsyncHttpClient(false, 80, 443);
        client4.setTimeout(12 * 1000);
        client4.post(getApplicationContext(), Web123Url, params4, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String s = new String(responseBody, StandardCharsets.UTF_8);

                Hotel_Debug.out("paymentRequest:" + s);
                // Keeps the response body in a static field so the next screen can read it after
                // it starts.
                Hotel_FileConfix_GetHotelsAvailable.paymentRequest = s;

                new ToNextView().execute();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                popup(null, "onFailure", 1, getString(R.string.Done));
            }

        });


    }

    /**
     * Starts the next payment screen and then closes the progress dialog opened by Loading.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

        Intent i;

        @Override
        protected void onPreExecute() {
            // The intent is built on the main thread before doInBackground runs.
            i = new Intent(Hotel_PaymentView_1.this, Hotel_PaymentView_Get123.class);
        }

        @Override
        protected void onPostExecute(Void v) {
            // dialog is non-null here because Loading runs on the button click before any request
            // that can lead to this task.
            dialog.dismiss();

        }

        @Override
        protected Void doInBackground(JSONObject... params) {
            startActivity(i);
            return null;
        }
    }

}
