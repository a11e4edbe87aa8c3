/*
 * Posts hidden credit-card form fields, read from a stored payment-channel JSON config, to the
 * configured action URL inside a WebView, then waits for the page to report the result through a
 * JavaScript alert. When a loaded page's URL equals the configured URL2, the activity injects a
 * call to checkPayment_android. An alert of "true" starts a booking-status lookup, and "false"
 * shows a failure dialog. The lookup shows a progress HUD and runs alongside a 45-second
 * CountDownTimer that controls the shared timeout flag. InsuranGetBookingStatus.isPaid reads the
 * server reply to choose the success or failure dialog, and the back key, back press and home
 * arrow all lead to one leave-confirmation dialog.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.annotation.SuppressLint;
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
import android.view.Window;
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

public class Insuran_PaymentView_KBANKPayment extends Activity implements DialogInterface.OnCancelListener{
    private WebView webviewpayment;
    private Hotel_Global globalvariable;
    /**
     * data_GetPaymentChannels holds the parsed config that requestPayment reads every form field
     * from.
     */
    private ProgressBar progress;     GetPaymentChannels data_GetPaymentChannels;
    private CountDownTimer timeMain , timeRefresh;
    /**
     * TAGEXIT (0) marks the leave dialog, whose positive button finishes the activity;
     * popupTwoButton treats tag 900 as a retry dialog instead.
     */
    private  int TAGEXIT = 0 ;
    /**
     * Stays "" when the URL2 lookup throws; otherwise onPageFinished compares each loaded URL
     * against it.
     */
    private  String URL2_final = "";
    private  int TAG_FEILD = 50 ;
    /**
     * Set true only when timeMain finishes; request() sends nothing while it is true.
     */
    private  Boolean timeout = false ;
    private  String tokenid = "";
    /**
     * Created by hudLoad and dismissed by the status callbacks, so those callbacks depend on
     * hudLoad having run first.
     */
    private ProgressHUD mProgressHUD;



    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalvariable = Hotel_Global.getInstance();
        Gson gson = new Gson();
        // requestPayment reads the action URL without a guard, so this static string must parse
        // into a config whose output section reaches the credit-card entry.
        data_GetPaymentChannels = gson.fromJson(Insuran_FileConfix.databaseGetpayment,GetPaymentChannels.class);


        setContentView(R.layout.hotel_paymentview);

        progress  = (ProgressBar)findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        webviewpayment = (WebView)findViewById(R.id.webviewpayment);
        // MyWebViewClient is a WebChromeClient, so it receives load progress and JavaScript alerts
        // rather than page navigation events.
        webviewpayment.setWebChromeClient(new MyWebViewClient());

        // JavaScript must be on, both for the page's alert calls and for the javascript: URL
        // injected in onPageFinished.
        webviewpayment.getSettings().setJavaScriptEnabled(true);



        String Conning_Payment = getResources().getString(R.string.Payment);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is wrapped in a font tag and passed through Html.fromHtml so it shows as white
        // text on the blue bar set below.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + Conning_Payment + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Runs after the chrome client is attached, so progress and alerts from the first page
        // load are already captured.
        requestPayment();

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The framework action bar container is looked up by its resource name at runtime, since
        // no compile-time constant is used here.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private class MyWebViewClient extends WebChromeClient {




        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100: a value of 40 fills the bar to 40 of 100 and shows it,
            // and 100 hides it again.
            setValue(newProgress);
            if(newProgress >= 100){
                progress.setVisibility(View.GONE);
            }else {
                progress.setVisibility(View.VISIBLE);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            Hotel_Debug.out(message+"  >>>>>>>>> RETURN");



            // Confirming first lets the page's alert call return, and returning true tells the
            // WebView that no native alert dialog is needed.
            result.confirm();
            // Only the exact strings "true" and "false" trigger anything; any other message is
            // confirmed and then ignored.
            if (message.equals("true")) {

                checkPaymentBackground();

            } else if(message.equals("false")){
                failedPayment();



            }

            return true;


        }


    }
    @SuppressWarnings("deprecation")
    public void setValue(final int progress) {
        this.progress.setProgress(progress);
    }

    private void requestPayment(){

        // Unlike the hidden fields below, this lookup has no try block, so a missing credit-card
        // entry stops requestPayment here.
        String BaseURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();

        Hotel_Debug.out("BaseURL:"+BaseURL);



        /*####################### MERCHANT2 ################*/

        String MERCHANT2 = "";
        try{
            // Each hidden field is read in its own try block, so one missing value leaves only
            // that field as "" and the rest are still sent.
            MERCHANT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMERCHANT2();
        }catch (Exception e){}
        /*####################### TERM2 ################*/
        String TERM2 ="";
        try{
            TERM2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getTERM2();
        }catch (Exception e){}


        /*####################### AMOUNT2 ################*/
        String AMOUNT2 ="";
        try{
            AMOUNT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAMOUNT2();
        }catch (Exception e){}


        /*####################### URL2 ################*/

        String URL2 ="";
        try{
            URL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getURL2();
            // URL2_final is only assigned after getURL2 returns, so it keeps "" whenever the
            // lookup throws.
            URL2_final = URL2;
        }catch (Exception e){}


        /*####################### RESPURL ################*/

        String RESPURL ="";
        try{
            RESPURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRESPURL();
        }catch (Exception e){}


        /*####################### IPCUST2 ################*/
        String IPCUST2 ="";
        try{
            IPCUST2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getIPCUST2();
        }catch (Exception e){}

        /*####################### DETAIL2 ################*/

        String DETAIL2 ="";
        try{
            DETAIL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getDETAIL2();
        }catch (Exception e){}

        /*####################### INVMERCHANT ################*/
        String INVMERCHANT ="";
        try{
             INVMERCHANT = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getINVMERCHANT();
        }catch (Exception e){}


        /*####################### SHOPID ################*/
        String SHOPID ="";
        try{
             SHOPID = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSHOPID();
        }catch (Exception e){}

        /*####################### CHECKSUM ################*/

        String CHECKSUM ="";
        try{
            CHECKSUM = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCHECKSUM();
        }catch (Exception e){}


        // Resolved before the anonymous client is built because the callback captures it as an
        // effectively final local.
        String I_HAVE_CALL_SSL_ERROR_HANDLEall = getString(R.string.notification_error_ssl_cert_invalid);
        webviewpayment.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message = I_HAVE_CALL_SSL_ERROR_HANDLEall;
                AlertDialog.Builder builder = new AlertDialog.Builder(Insuran_PaymentView_KBANKPayment.this);
                builder.setMessage(message);
                builder.setPositiveButton("continue",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                final AlertDialog dialog = builder.create();
                dialog.show();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Hotel_Debug.out("URL >>>>>>    "+url);
                // Matching is exact string equality, so a URL2 that differs only in a trailing
                // slash or query string will not trigger the injected call.
                if(url.equals(URL2_final)){

                    // The injected script runs inside the returned page, and any "true" or "false"
                    // alert it produces comes back through onJsAlert.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");


                }



                super.onPageFinished(view, url);
            }
        });

        // Fields are joined in a fixed order, each value passed through formValue; a failed
        // MERCHANT2 lookup still sends the key, as "MERCHANT2=" followed by formValue("").
        String postData = "MERCHANT2="+formValue(MERCHANT2)+"&TERM2="+formValue(TERM2)+"&AMOUNT2="+formValue(AMOUNT2)+"&URL2="+formValue(URL2)+"&RESPURL="+formValue(RESPURL)+"&IPCUST2="+formValue(IPCUST2)+"&DETAIL2="+formValue(DETAIL2)+"&INVMERCHANT="+formValue(INVMERCHANT)+"&SHOPID="+formValue(SHOPID)+"&CHECKSUM="+formValue(CHECKSUM);

        Hotel_Debug.out("Check_body "+postData);

        byte[] post = EncodingUtils.getBytes(postData, "BASE64");
        // postUrl sends the bytes as the body of a POST to BaseURL and shows the response in this
        // WebView.
        webviewpayment.postUrl(BaseURL, post);


    }

    /*#################### PAYMENT NOT COMPLET #####################'*/

    public void failedPayment() {
        // The dialog cannot be cancelled, so Done is the only way out, and it opens the home
        // screen without calling finish on this activity.
        SweetAlertDialog pDialog2 = new SweetAlertDialog(Insuran_PaymentView_KBANKPayment.this, SweetAlertDialog.WARNING_TYPE);
        pDialog2.setCancelable(false);
        pDialog2.setTitleText(getString(R.string.Payment_failed));
        pDialog2.setConfirmText(getString(R.string.Done));
        pDialog2.show();

        pDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                closetohome();

            }
        });

    }

    /*###################### CHECK_STATUS_PAYMENT '######################'*/

    public void checkPaymentBackground(){

        // The HUD goes up before the first request so the user sees a wait state while
        // GetStatusPaymeny runs.
        hudLoad();
        // The timer runs 45000 ms, ticking every 1000 ms; each tick keeps timeout false, and
        // onFinish sets it true and cancels the timers.
        timeMain = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
                timeout = false ;
            }

            public void onFinish() {
                // stop checking once the time is up
                stopTimeAndReset();
            }
        }.start();

        // This first request is sent at once, so the timer only gates later request() calls such
        // as the tag-900 retry: a retry 50 seconds in finds timeout true and sends nothing.
        request();
    }

    private void stopTimeAndReset(){
        timeout = true;
        reset();
    }
    private void reset(){
        // timeRefresh.cancel() sits in its own try block so a null timer cannot keep reset from
        // cancelling timeMain.
        try {
            timeRefresh.cancel();
        }catch (Exception e){}
        timeMain.cancel();
    }
    private void showWarning(){
        // Only writes a debug line.
        Hotel_Debug.out("WARNING");

    }


    /*##################     Payment success       ################'*/
    private void bookingCompleate(){
        SweetAlertDialog pDialog2 = new SweetAlertDialog(Insuran_PaymentView_KBANKPayment.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog2.setCancelable(false);
        pDialog2.setTitleText(getString(R.string.Your_payment_is_completed));
        pDialog2.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        pDialog2.setConfirmText(getString(R.string.Done));
        pDialog2.show();

        pDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                // Insurance_CateriaView in the task, and finish() then removes this payment
                // screen.
                Intent a = new Intent(Insuran_PaymentView_KBANKPayment.this , Insurance_CateriaView.class);
                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(a);
                finish();

            }
        });

    }

    /*##################   Call Server   #####################'*/


    private void request(){
        Hotel_Debug.out("REQUEST");
        // The server call is skipped once the 45-second timer has finished, even though a HUD may
        // already be showing.
        if(!timeout){

            GetStatusPaymeny(getApplicationContext());


        }
    }


    public void closetohome(){
        // No finish() follows, so this activity is only removed if CLEAR_TOP finds
        // MainActivityManuHome beneath it in the task.
        Intent intent = new Intent(Insuran_PaymentView_KBANKPayment.this , MainActivityManuHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    public void popup(String title , String messge ,final int tag , String Button){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Insuran_PaymentView_KBANKPayment.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(messge);
        alertDialog.setPositiveButton(Button,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Tag 10 dismisses the HUD first, guarded because mProgressHUD may be null, then
                // goes home; tag 100 goes home directly, and any other tag just closes the dialog.
                if(tag == 10){
                    try{
                        mProgressHUD.dismiss();
                    }catch (Exception e){}

                    closetohome();
                }else if(tag == 100)closetohome();
            }
        });
        alertDialog.show();
    }
    /**
     * Tag TAGEXIT finishes the activity on the positive button; tag 900 retries on positive and
     * stops the timer on negative. A negative press with any other tag only closes the dialog.
     */
    private void popupTwoButton(final int tags , String title , String messge , String called_no , String called_yes){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Insuran_PaymentView_KBANKPayment.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(messge);
        alertDialog.setNegativeButton(called_no ,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if(tags == 900){
                    stopTimeAndReset();
                }
            }
        });
        alertDialog.setPositiveButton(called_yes ,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if(tags == TAGEXIT){
                    finish();
                }else if(tags == 900){
                    // A new HUD is shown before the retried request because the earlier one was
                    // dismissed by the previous callback.
                    hudLoad();
                    request();
                }
            }
        });
        alertDialog.show();
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The action-bar home arrow asks for confirmation rather than navigating up, and
            // returning true marks the item as handled.
            case android.R.id.home:
                alertExit();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the leave dialog appears instead of the default back
        // handling; onBackPressed covers other back paths.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            alertExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        alertExit();
    }
    private void alertExit(){
        // A null title gives the leave dialog a message only.
        String title = null;
        String messge = getString(R.string.You_d_like_to_leave_this_page);
        String call_yes = getString(R.string.OK);
        String call_no = getString(R.string.Cancel);
        popupTwoButton(TAGEXIT , title ,messge ,call_no ,call_yes );
    }

    public void hudLoad(){
        // The activity is passed as the cancel listener, but onCancel is empty; each call replaces
        // mProgressHUD without dismissing a previous HUD.
        mProgressHUD = ProgressHUD.show(Insuran_PaymentView_KBANKPayment.this, getString(R.string.Please_Wait), true,false, Insuran_PaymentView_KBANKPayment.this);
    }
    private void Chekc_statusBooking(String wherevalue){
        // The raw response text is handed to isPaid, and only a true result leads to the success
        // dialog.
        Boolean Status_book = InsuranGetBookingStatus.isPaid(wherevalue);

        if(Status_book == true){
            mProgressHUD.dismiss();

                /*successful*/
            bookingCompleate();


        }else{
            mProgressHUD.dismiss();
            // The same literal and tag 100 are used as in the network-failure path, so an unpaid
            // booking and a failed request look the same and both lead home.
            String Loading_change_successed = "สถานะการจ่ายเงินไม่สำเร็จ";
            popup(null , Loading_change_successed ,100 ,getString(R.string.Done) );
        }
    }
    @Override
    public void onCancel(DialogInterface dialog) {

    }



    @SuppressWarnings("deprecation")
    public void GetStatusPaymeny(final Context mContext){

        String name_user  = "YOUR_USERNAME";
        String pass_user  = "YOUR_PASSWORD";
        String version_android  = "TA_ANDROID";
        // Hash is md5(username + md5(password) + "TA_ANDROID"): the password is hashed first,
        // joined between the other two strings, and the result hashed again.
        String md5_pass =    md5(pass_user);
        String value = name_user+md5_pass+version_android;
        String hash_code =    md5(value);



        HashMap<String,Object> hashMapAuthentication = new HashMap<>();
        hashMapAuthentication.put("Username", name_user);
        hashMapAuthentication.put("Password", pass_user);
        hashMapAuthentication.put("Hash", hash_code);
        HashMap<String,Object> hashMapRequest = new HashMap<>();
        hashMapRequest.put("Authentication", hashMapAuthentication);
        // RsvnId is read from Insuran_FileConfix.mainIdRSVN at call time, so it must be set before
        // the status lookup starts.
        hashMapRequest.put("RsvnId", Insuran_FileConfix.mainIdRSVN);
        hashMapRequest.put("ProductName", "Insurance");

        RequestParams params = new RequestParams();
        // loopj flattens nested maps into bracketed keys, so the body carries entries such as
        // request[Authentication][Hash] and request[RsvnId].
        params.put("request", hashMapRequest);

        // The arguments leave loopj's no-response workaround off and use ports 80 and 443; the
        // 60-second timeout is longer than the 45-second check timer.
        AsyncHttpClient client = new AsyncHttpClient(false,80,443);
        client.setTimeout(60000);
        // The response handler is created on the main thread, so loopj delivers these callbacks
        // there, which lets them touch dialogs directly.
        client.post(mContext, "https://affiliate-api.booking-service.example/v2/Account/GetBookingStatus", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                String responseData = null;
                // The whole body is decoded as UTF-8 before isPaid parses it.
                responseData = new String(response, StandardCharsets.UTF_8);

                Hotel_Debug.out(responseData);

                Chekc_statusBooking(responseData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Any failure, including a timeout or non-2xx status, dismisses the HUD and goes
                // straight to the failure popup, with no retry.
                mProgressHUD.dismiss();
                String Loading_change_successed = "สถานะการจ่ายเงินไม่สำเร็จ";
                popup(null , Loading_change_successed ,100 ,getString(R.string.Done) );


            }
        });
    }
    /*########## FUNCTION CONVERT PASSWORD ########*/
    public static final String md5(final String pass) {
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            digest.update(pass.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops negative bytes from sign-extending: byte -1 becomes 255
                // and gives "ff", and byte 10 gives "a", which the loop pads to "0a", so the
                // result is always 32 hex digits.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, in which case callers receive an empty string.
        return "";
    }
}
