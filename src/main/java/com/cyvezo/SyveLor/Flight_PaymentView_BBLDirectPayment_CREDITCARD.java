/*
 * Runs a credit-card payment inside a WebView and then works out the booking's payment state.
 * onCreate parses a stored payment-channel JSON, and requestPayment posts the merchant fields and
 * the card fields to the channel's action URL. When the page whose address matches the channel's
 * app response URL finishes loading, the app calls a page script. That script's JavaScript alert
 * carries "true", "pending" or "false", and the chrome client routes it to a history screen, a
 * timed status poll or a failure dialog. The poll shares the timeout flag and the 45-second timer
 * with the leave dialog, and most outcomes clear the task down to a target screen and finish this
 * activity.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the cancel listener for the progress HUD it shows, though onCancel does nothing.
 */
public class Flight_PaymentView_BBLDirectPayment_CREDITCARD extends Activity implements DialogInterface.OnCancelListener {
    private WebView webviewpayment;
    private ProgressBar progress;
    private int TAGEXIT = 0;
    private CountDownTimer timeRefresh, timeMain;
    /**
     * Response URL of the credit-card channel, set in requestPayment. A loaded URL counts as the
     * response page when its text before the first '?' or ';' equals this exactly.
     */
    private String URL2_final = "";
    private int TAG_FEILD = 50;
    /**
     * Stays false while the 45-second window runs and is set true by stopTimeAndReset. Both
     * request and the retry branch in the status callback check it.
     */
    private Boolean timeout = false;
    /**
     * Holds the last "true" or "pending" reported by the page, and request uses it to choose
     * between the history screen and a status poll.
     */
    private String StatusPayment = "";
    private ProgressHUD mProgressHUD;
    /**
     * Parsed in onCreate; requestPayment reads the CREDITCARD channel config from it.
     */
    BBLDirectPayment data_GetPaymentChannels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        Hotel_Debug.out("PAY THIS CASE");
        setContentView(R.layout.hotel_paymentview);
        progress = (ProgressBar)findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        webviewpayment = (WebView)findViewById(R.id.webviewpayment);
        // This chrome client handles progress and alerts, while page loads and SSL errors go to
        // the WebViewClient set in requestPayment.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);

        String Payment = getResources().getString(R.string.Payment);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+Payment+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        Gson gson = new Gson();
        // Reads a static JSON string shared with other screens, so it must be filled before this
        // activity starts. Gson returns null for a null string, and requestPayment would then fail
        // on getOutput.
        data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, BBLDirectPayment.class);
        Hotel_Debug.out("Database :: "+data_GetPaymentChannels);
        // Must run after the WebView and its chrome client are set up, because it loads the
        // payment page at once.
        requestPayment();

        TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
    }
    /**
     * Looks up the platform's action bar container by its id name so the font override can reach
     * the title.
     */
    public View getActionBarView() {
        Window window =   getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            setValue(newProgress);

            // The bar is shown while a page loads and hidden once progress reaches 100.
            if (newProgress >= 100) {
                progress.setVisibility(View.GONE);
            }else{
                progress.setVisibility(View.VISIBLE);

            }

            super.onProgressChanged(view, newProgress);
        }
        // The payment page reports its result through a JavaScript alert
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

            Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
            // Confirming right away closes the page's alert. Returning true tells WebView to show
            // no dialog of its own, and that holds for alerts from any page, including ignored
            // ones.
            result.confirm();
            if(!isAppResponsePage(url)){
                return true;
            }
            String s = message;
            // Both "true" and "pending" start the background check, and request later tells them
            // apart through StatusPayment. Any other text, apart from "false", does nothing.
            if(s.equals("true") || s.equals("pending")){
                StatusPayment = message;
                checkPaymentBackground();
            }else if(s.equals("false")){
                failedPayment();
            }
            return true;
        }

    }
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }
    /**
     * Example: if the url is the response URL followed by "?ref=9", replacing '?' with ';' and
     * splitting leaves the response URL as part 0, so this returns true. A null url never matches.
     */
    private boolean isAppResponsePage(String url){
        if(url == null){
            return false;
        }
        String[] parts = url.replaceAll("[?]",";").split(";");
        return parts.length > 0 && parts[0].equals(URL2_final);
    }
    private void requestPayment(){
        // Must be set before postUrl below, because both page callbacks compare loaded URLs
        // against it.
        URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
        webviewpayment.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                final String message = getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(Flight_PaymentView_BBLDirectPayment_CREDITCARD.this);
                builder.setMessage(message);
                builder.setPositiveButton("continue",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            // Once the app response page is reached, ask it for the payment result
            @Override
            public void onPageFinished(WebView view, String url) {
                Hotel_Debug.out("URL >>>>>> " +"   "+url);
                // Only a page whose address, up to the first '?' or ';', equals URL2_final
                // triggers the script call, and its answer comes back through onJsAlert.
                String Token = url.replaceAll("[?]",";");
                String[]SplitToken = Token.split(";");
                Hotel_Debug.out("URL >>>>>> "+ 0 +"   "+SplitToken[0]);
                if(SplitToken[0].equals(URL2_final)){
                    Hotel_Debug.out("URL >>>>>> "+ 1 +"   "+URL2_final);
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }
                super.onPageFinished(view, url);
            }

        });

        // Merchant fields come from the channel's hidden params, and card fields come from static
        // values filled by an earlier screen. Each value passes through formValue and is joined as
        // name=value pairs separated by '&'.
        String Check_body = "merchantId="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId())
                +"&amount="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount())
                +"&orderRef="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef())
                +"&currCode="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode())
                +"&successUrl="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl())
                +"&failUrl="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl())
                +"&errorUrl="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getErrorUrl())
                +"&payType="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType())
                +"&lang="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang())
                +"&remark="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark())
                +"&redirect="+formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect())
                +"&pMethod="+formValue(Hotel_FileConfix_GetHotelsAvailable.pMethod)
                +"&cardNo="+formValue(Hotel_FileConfix_GetHotelsAvailable.cardNo)
                +"&cardHolder="+formValue(Hotel_FileConfix_GetHotelsAvailable.cardHolder)
                +"&epMonth="+formValue(Hotel_FileConfix_GetHotelsAvailable.epMonth)
                +"&epYear="+formValue(Hotel_FileConfix_GetHotelsAvailable.epYear)
                +"&securityCode="+formValue(Hotel_FileConfix_GetHotelsAvailable.securityCode);


        byte[] postDataBytes = EncodingUtils.getBytes(Check_body, "BASE64");
        // Posts the body to the channel's action URL; the pages that follow are reported to
        // onPageFinished above.
        webviewpayment.postUrl(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl(), postDataBytes);

    }
    /**
     * Non-cancelable warning whose Done button is its only exit and leads to closetohome.
     */
    public void failedPayment(){
        SweetAlertDialog pDialog = new SweetAlertDialog(Flight_PaymentView_BBLDirectPayment_CREDITCARD.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(getString(R.string.Payment_failed));
        pDialog.setConfirmText(getString(R.string.Done));
        pDialog.show();
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                closetohome();
            }
        });
    }

    public void checkPaymentBackground(){

        // The HUD goes up before the timer starts, so the user waits through the whole check.
        hudLoad();

        // 45000 ms with 1000 ms ticks gives about 45 ticks. Each tick keeps timeout false, and
        // onFinish turns it true so further polls stop.
        timeMain = new CountDownTimer(45000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                timeout = false;

            }
            public void onFinish() {
                stopTimeAndReset();
            }
        }.start();

        // The first check runs right away; later ones come from the 5-second retry in the status
        // callback.
        request();

    }
    /**
     * Closes the window and cancels both timers. It runs when the 45 s run out and from the leave
     * dialog's tag-900 Cancel.
     */
    private void stopTimeAndReset(){
        timeout = true;
        reset();
    }
    private void reset(){
        // Any exception from cancelling timeRefresh, such as when it was never set, is ignored so
        // that timeMain is still cancelled.
        try{
            timeRefresh.cancel();
        }catch (Exception ex){}
        if (timeMain != null) timeMain.cancel();
    }
    /**
     * Opens the Hotel_Infomationalert screen on top of this one.
     */
    private void showWarning(){
        Hotel_Debug.out("WARNING");
        Intent I = new Intent(this, Hotel_Infomationalert.class);
        startActivity(I);
    }
    /**
     * Success dialog whose Done button clears the task to MainActivityManuHome and finishes this
     * activity.
     */
    private void bookingCompleate(){
        SweetAlertDialog pDialog = new SweetAlertDialog(Flight_PaymentView_BBLDirectPayment_CREDITCARD.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        pDialog.setConfirmText(getString(R.string.Done));
        pDialog.show();
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Intent I = new Intent(Flight_PaymentView_BBLDirectPayment_CREDITCARD.this,MainActivityManuHome.class);
                I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(I);
                finish();
                hudLoad();
                Hotel_Debug.out("LANDING PAGE");

            }
        });
    }

    private void request(){
        Hotel_Debug.out("REQUEST");
        // A call made after the window has closed does nothing.
        if(!timeout){
            // "true" skips the poll: the page already reported success, so the history screen
            // opens with comeFromPayment set.
            if(StatusPayment.equals("true")){
                Intent closeGoback = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
                closeGoback.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                Flights_FileConfix.comeFromPayment = true;
                startActivity(closeGoback);
                finish();
            }else {

                // "pending" goes to the server check using the shared auth token.
                bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);
            }
        }
    }


    /**
     * Shows the HUD, replacing any earlier one, then starts the async call. An IOException here is
     * only logged.
     */
    public void bookingStatusSeachFlight(String accessToken) {
        hudLoad();
        try {
            runbookingStatus(accessToken);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    void runbookingStatus(final String accessToken) throws IOException {
        // The booking number comes from the shared allocate data filled by an earlier screen.
        String url = "https://api.booking-service.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();

        // Connecting and writing may take up to 10 s each, and reading up to 60 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url).get()
                .addHeader("Authorization", "Bearer  " + accessToken)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("bookingInternalNo:" + request);

        // enqueue returns at once, and both callbacks run on an OkHttp worker thread rather than
        // the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Hotel_Debug.out(e.getMessage());
                // A network failure ends the check with the HUD dismissed, with no retry and no
                // change of screen.
                mProgressHUD.dismiss();
                call.cancel();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String myResponse = response.body().string();
                Hotel_Debug.out(myResponse);
                Gson gson = new Gson();
                try {
                    JSONObject jsonRootObject = new JSONObject((myResponse));
                    // A body with a "status" key is treated as a plain result: its message is
                    // shown as a toast and the user stays here. If get finds no "status" key, it
                    // throws JSONException and the code falls through to the detailed status
                    // parse. Example: {"status":false,"message":"m"} shows "m".
                    Boolean status = (Boolean) jsonRootObject.get("status");
                    Hotel_Debug.out("allocate 2 " + jsonRootObject.getString("message"));
                    mProgressHUD.dismiss();
                    final String message = jsonRootObject.getString("message");
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext() , ""+message ,Toast.LENGTH_LONG).show();
                        }
                    });



                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        // A body Gson can't read is stored as null, which the last branch below
                        // handles like an unpaid result.
                        Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(myResponse,FilghtListPaymentDetailStatusData.class);
                    } catch (JsonParseException ex) {
                        Flights_FileConfix.filghtReturnDataDetail = null;
                    }
                    // PAID cancels both timers before leaving for the search screen, so the end of
                    // the 45 s can't fire later.
                    if (Flights_FileConfix.filghtReturnDataDetail != null && "PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())){
                        reset();
                        mProgressHUD.dismiss();
                        Intent intent = new Intent(Flight_PaymentView_BBLDirectPayment_CREDITCARD.this, Flights_CateriaView_Search.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }else if (Flights_FileConfix.filghtReturnDataDetail != null && Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus() != null
                            && !"UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus()) && timeMain != null && !timeout) {
                        // A status still pending is asked again 5 s later while the 45 s window is open
                        // (timeMain is only set once it starts, so a check from the leave dialog before it
                        // still leaves). Posted to the main thread; bookingStatusSeachFlight is called
                        // directly, so the answer to a retry that falls after the window still ends the wait.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);
                            }
                        }, 5000);
                    }else {
                        mProgressHUD.dismiss();
                        Intent intent = new Intent(Flight_PaymentView_BBLDirectPayment_CREDITCARD.this, Flights_CateriaView_Search.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                }
            }


        });
    }
    /**
     * Clears back to the search screen and finishes, so the back key can't return to the payment
     * page.
     */
    public void closetohome(){
        Intent Pay = new Intent(this, Flights_CateriaView_Search.class);
        Pay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Pay);
        finish();
    }

    /**
     * Tag 10 dismisses the HUD, ignoring errors such as no HUD having been shown, and then leaves.
     * Tag 100 just leaves, and any other tag only closes the dialog.
     */
    public void popup(String Title,String Message,int tagpopup,String OK){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(Title);
        builder.setMessage(Message);
        builder.setPositiveButton(OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if(tagpopup==10){
                    try {
                        mProgressHUD.dismiss();
                    }catch (Exception ex){}
                    closetohome();
                }else if (tagpopup == 100){
                    closetohome();
                }

            }
        });

        builder.show();
    }
    /**
     * Cancel stops the timer only for tag 900. OK always runs a fresh status check, which may
     * leave this screen depending on the result.
     */
    private void popupTwoButton(final int Tag,String Title,String Message,String Nagative,String Positive){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(Title);
        builder.setMessage(Message);
        builder.setNegativeButton(Nagative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (Tag==900){
                    stopTimeAndReset();
                }
            }
        });
        builder.setPositiveButton(Positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);


            }

        });

        builder.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up button asks before leaving, the same as the back key.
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
        // The back key is consumed here and shows the leave dialog instead of finishing.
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
        // TAGEXIT is 0, so Cancel here only closes the dialog and the timer keeps running.
        popupTwoButton(TAGEXIT,null,getString(R.string.You_d_like_to_leave_this_page),getString(R.string.Cancel),getString(R.string.OK));
    }
    public void hudLoad(){
        // Dismisses any earlier HUD first so only one is shown and tracked. This activity is
        // passed in as its cancel listener.
        if (mProgressHUD != null) mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);

    }
    /**
     * Cancelling the HUD triggers nothing further.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }



}
