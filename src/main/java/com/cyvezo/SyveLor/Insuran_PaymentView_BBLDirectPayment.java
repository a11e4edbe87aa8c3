/*
 * Runs the card payment step for an insurance booking inside a WebView, then confirms the result
 * with a booking-status request. onCreate parses the stored payment configuration, and
 * requestPayment posts the gateway's hidden fields plus the card details to its action URL. When a
 * finished page matches the configured response URL, a page JavaScript function is called, and its
 * alert text is caught by the chrome client. "true" starts a 45-second timer and a status request,
 * and "false" shows the failure dialog. Every way out ends on Insurance_CateriaView after a
 * dialog.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.EncodingUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Insuran_PaymentView_BBLDirectPayment extends Activity implements DialogInterface.OnCancelListener{
    private WebView webviewpayment;
    private ProgressBar progress;
    private BBLDirectPayment data_GetPaymentChannels;
    /**
     * Response URL from the credit-card config, stored by requestPayment before the page loads so
     * onPageFinished can compare query-stripped URLs against it.
     */
    private String URL2_final = "";
    /**
     * Created by hudLoad and dismissed by the status callbacks, so a status check must be preceded
     * by hudLoad.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Tag for the leave-page dialog; popupTwoButton compares its tag with this value (0) and with
     * 900, which marks the retry dialog.
     */
    private int TAGEXIT = 0;
    /**
     * Set by checkPaymentBackground, and cancelled by reset when it runs out or when tag 900 is
     * declined.
     */
    private CountDownTimer timeMain;
    /**
     * Gate read by request: onTick sets it to false each second and onFinish sets it to true after
     * 45 seconds.
     */
    private Boolean timeout = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress bar's range is set to 100 to match the 0–100 values WebChromeClient
        // reports, and it starts hidden until a load begins.
        setContentView(R.layout.hotel_paymentview);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);

        webviewpayment =  (WebView) findViewById(R.id.webviewpayment);
        // The chrome client must be attached before requestPayment starts loading, so progress and
        // the JavaScript alert result are seen from the first page.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);

        String Payment = getResources().getString(R.string.Payment);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + Payment + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // The configuration must be parsed before requestPayment, which reads every URL and form
        // field from this object.
        data_GetPaymentChannels = new Gson().fromJson(Insuran_FileConfix.databaseGetpayment, BBLDirectPayment.class);
        requestPayment();

        TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
    }

    public View getActionBarView() {
        // Looks up the framework's action bar container by resource name, so the font override in
        // onCreate can reach the title view.
        return getWindow().getDecorView().findViewById(getResources().getIdentifier("action_bar_container", "id", "android"));
    }

    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }

    private void requestPayment(){
        // Kept in a field because the WebViewClient callback below reads it on every finished
        // page.
        URL2_final = data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getAppResponseUrl();


        webviewpayment.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // The dialog only reports the certificate problem; each button calls
                // handler.cancel(), so the load is stopped whichever is pressed.
                final String message = getString(R.string.notification_error_ssl_cert_invalid);

                final AlertDialog.Builder builder = new AlertDialog.Builder(Insuran_PaymentView_BBLDirectPayment.this);
                builder.setMessage(message);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            public void onPageFinished(WebView view, String url) {

                String forcheck = url.replaceAll("[?]", ";");
                String[] forcheckout = forcheck.split(";");

                Hotel_Debug.out("URL >>>>>>    "+url);

                if (forcheckout[0].equals(URL2_final)){
                    Hotel_Debug.out("URL >>>>>> true    "+URL2_final);
                    // Runs a function defined by the response page; it answers through a
                    // JavaScript alert, which onJsAlert turns into a status check or a failure
                    // dialog.
                    String call= "javascript:checkPayment_android('mobiles')";
                    webviewpayment.loadUrl(call);
                }

                super.onPageFinished(view, url);

            }

        });

        // Form body in key=value pairs joined by '&', each value passed through formValue; the
        // gateway's hidden parameters come first and the card fields held in Insuran_FileConfix
        // come last.
        String postData = "merchantId=" + formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getMerchantId())+
                "&amount=" +
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getAmount())+
                "&orderRef="+
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getOrderRef())+
                "&currCode=" +
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getCurrCode())+
                "&successUrl="+
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getSuccessUrl())+
                "&failUrl="+
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getFailUrl())+
                "&errorUrl="+
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getErrorUrl())+
                "&payType=" +
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getPayType())+
                "&lang=" +
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getLang())+
                "&remark=" +
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getRemark())+
                "&redirect=" +
                formValue(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getHiddenParam().
                getRedirect())+
                "&pMethod="+ formValue(Insuran_FileConfix.pMethod)+
                "&cardNo="+ formValue(Insuran_FileConfix.cardNo)+
                "&cardHolder="+ formValue(Insuran_FileConfix.cardHolder)+
                "&epMonth="+ formValue(Insuran_FileConfix.epMonth)+
                "&epYear="+ formValue(Insuran_FileConfix.epYear)+
                "&securityCode="+ formValue(Insuran_FileConfix.securityCode);


        byte[] post = EncodingUtils.getBytes(postData, "BASE64");

        // Sends the body as a POST to the gateway's action URL, and the pages loaded after it go
        // through the WebViewClient set above.
        webviewpayment.postUrl(data_GetPaymentChannels.
                getOutput().
                getChannelsAllowedAgentsConfig().
                getCREDITCARD().
                getActionUrl(), post);

    }

    public void failedPayment(){
        // Not cancelable, so the only way on is the confirm button, which returns to the category
        // screen.
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setCancelable(false);
        sDialog.setTitleText(getString(R.string.Payment_failed));
        sDialog.setConfirmText(getString(R.string.Done));
        sDialog.show();
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                closetohome();
            }
        });

    }


    private class MyWebViewClient extends WebChromeClient {
        /**
         * Progress is shown while below 100 and hidden once it reaches 100, so the bar disappears
         * after each page finishes.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            if (newProgress >= 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            Hotel_Debug.out(message+"  >>>>>>>>> RETURN");

            // Confirming the result closes the JavaScript alert without any native dialog, and
            // returning true tells the WebView the alert was handled.
            result.confirm();
            // Only the exact strings "true" and "false" lead anywhere; any other alert text is
            // confirmed and ignored.
            if (message.equals("true")){
                checkPaymentBackground();
            }
            else if(message.equals("false")){
                failedPayment();
            }
            return true;
        }

    }
    public void checkPaymentBackground() {

        hudLoad();

        // Runs for 45 seconds with a tick each second; each tick sets timeout to false and the
        // finish sets it to true, cancels the timer and logs a warning.
        timeMain = new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {

                timeout = false;
            }

            public void onFinish() {

                stopTimeAndReset();
            }

        };
        timeMain.start();

        // Called right after start, so the request is sent only while timeout is still false.
        request();
    }
    private void stopTimeAndReset(){
        timeout = true;
        reset();
        showWarning();
    }
    private void reset(){
        // Requires that checkPaymentBackground has created timeMain beforehand.
        timeMain.cancel();
    }
    private void showWarning(){
        Hotel_Debug.out("WARNING");
    }
    private void request(){
        Hotel_Debug.out("REQUEST");
        if (!timeout){
            GetStatusPaymeny(getApplicationContext());
        }
    }


    public void closetohome(){
        Intent intent = new Intent(Insuran_PaymentView_BBLDirectPayment.this, Insurance_CateriaView.class);
        // CLEAR_TOP removes any activities above an existing Insurance_CateriaView, and finish()
        // takes this screen off the stack as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void GetStatusPaymeny(Context context) {


        String MD5pass = md5("PASSWORD_PLACEHOLDER");
        // Hash is md5 of username + md5(password) + app id, each a lowercase hex string, and it is
        // sent with the raw credentials.
        String FinalHash = md5("USERNAME_PLACEHOLDER"+MD5pass+"APP_ID_PLACEHOLDER");

        Map<String, String> credentials = new HashMap<String, String>();
        credentials.put("Username", "USERNAME_PLACEHOLDER");
        credentials.put("Password", "PASSWORD_PLACEHOLDER");
        credentials.put("Hash", FinalHash);

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", credentials);
        // The reservation id stored in Insuran_FileConfix picks which booking's status is
        // returned.
        request.put("RsvnId", Insuran_FileConfix.mainIdRSVN);
        request.put("ProductName", "Insurance");


        RequestParams params = new RequestParams();
        params.put("request", request);


        // Client built with port 80 for HTTP and 443 for HTTPS, and a 60-second timeout set on the
        // next line.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(60 * 1000);
        client.post(context, "https://affiliate-api.example/v2/Account/GetBookingStatus", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // The body is decoded as UTF-8 and passed to Chekc_statusBooking, which dismisses
                // the progress dialog and shows the outcome.
                String res = new String(response, StandardCharsets.UTF_8);

                Hotel_Debug.out(res);

                Chekc_statusBooking(res);



            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A network or HTTP failure gives the same non-cancelable failure message as an
                // unpaid status, with a button that returns to the category screen.
                mProgressHUD.dismiss();
                popup(null, "สถานะการจ่ายเงินไม่สำเร็จ", 100, getString(R.string.Done));
            }

        });
    }

    /**
     * The status argument is not read; the single button always calls closetohome.
     */
    public void popup(String title_download, String massage,int status,String textNotification){

        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setCancelable(false);
        build.setTitle(title_download);
        build.setMessage(massage);
        build.setPositiveButton(textNotification, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closetohome();
            }
        });
        build.show();
    }

    private void popupTwoButton(final int tag,String header , String text,String leftButtonTitle,String rightButtonTitle) {

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setCancelable(false);
        alt_bld.setTitle(header);
        alt_bld.setMessage(text);

        // Left button: for tag 900 it stops the timer and sets timeout, and for the exit tag it
        // only closes the dialog.
        alt_bld.setNegativeButton(leftButtonTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (tag == 900){
                    stopTimeAndReset();
                }
            }
        });
        alt_bld.setPositiveButton(rightButtonTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Right button: for the exit tag it leaves for the category screen, and for tag
                // 900 it shows the progress dialog again and retries the status request, which is
                // sent only while timeout is false.
                if (tag == TAGEXIT){

                    Intent intent = new Intent(Insuran_PaymentView_BBLDirectPayment.this, Insurance_CateriaView.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }
                else if (tag == 900){

                    hudLoad();
                    request();
                }
            }
        });

        alt_bld.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up button, the back key and onBackPressed all go to alertExit, so
        // leaving always needs a confirmation.
        switch (item.getItemId()) {
            case android.R.id.home:
                alertExit();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                alertExit();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        alertExit();
    }

    private void alertExit(){
        popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel),getString(R.string.OK));
    }
    public void hudLoad(){
        // Passes this activity as the cancel listener; onCancel is empty, so cancelling the
        // progress dialog does nothing further.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    // Manage MD5

    public static final String md5(final String toEncrypt) {
        try {
            // The text is hashed with getBytes() in the platform default charset, so non-ASCII
            // input depends on that setting.
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF drops the sign, e.g. byte -1 becomes "ff" and not "ffffffff",
                // and the loop pads single digits, e.g. 10 gives "a" and then "0a", so the result
                // is always two hex characters per byte.
                String s = Integer.toHexString(aByte & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ignored) {

            ignored.printStackTrace();
        }

        // Reached only when no MD5 provider exists; the stack trace is printed and an empty string
        // is returned.
        return "";
    }

    private void Chekc_statusBooking(String res){

        // Both branches dismiss the progress dialog first; a paid status shows the success dialog,
        // and anything else shows the same failure popup used for network errors.
        if (InsuranGetBookingStatus.isPaid(res)){

            mProgressHUD.dismiss();
            bookingCompleate();

        }else{

            mProgressHUD.dismiss();
            popup(null, "สถานะการจ่ายเงินไม่สำเร็จ", 100, getString(R.string.Done));

        }

    }
    private void bookingCompleate(){

        // Not cancelable; its confirm button clears back to Insurance_CateriaView and finishes
        // this screen, like closetohome.
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sDialog.setCancelable(false);
        sDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        sDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        sDialog.setConfirmText(getString(R.string.Done));
        sDialog.show();
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                Intent intent = new Intent(Insuran_PaymentView_BBLDirectPayment.this, Insurance_CateriaView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

    }



}
