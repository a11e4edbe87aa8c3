/*
 * Shows a payment page in a WebView and then confirms the insurance booking with a status request.
 * onCreate restores a saved PayMent_Get123XmlEncrypt from shared preferences, and requestPayment
 * renders the payment HTML while watching for that object's response URL. When that URL finishes
 * loading, the page's checkPayment_android script runs, and the page answers through a JavaScript
 * alert of "true" or "false". "true" starts a 45-second timer and posts a booking-status request,
 * whose reply leads to a success or failure dialog. The timer, the timeout flag and mProgressHUD
 * are shared across these steps, and every back or up action goes through a leave-page
 * confirmation.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Insuran_PaymentView_Get123 extends Activity implements DialogInterface.OnCancelListener{
    private CountDownTimer timeMain, timeRefresh;
    /**
     * Tag that alertExit passes to popupTwoButton; with this tag, the OK button opens
     * Insurance_CateriaView.
     */
    private int  TAGEXIT = 0;
    private ProgressBar progress;
    private WebView webviewpayment;
    private PayMent_Get123XmlEncrypt get123XmlEncrypt;
    private ProgressHUD mProgressHUD;
    /**
     * Response URL taken from the saved output in requestPayment before the page loads;
     * onPageFinished compares each loaded address with it.
     */
    private String URL2_final ="";
    /**
     * Set to true only when the 45-second timer finishes; request skips the status call while it
     * is true.
     */
    private Boolean timeout = false;

    /**
     * Expects the "Get123XmlEncrypt" preferences to hold a Gson-serialized
     * PayMent_Get123XmlEncrypt, because requestPayment reads its output straight away.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_paymentview);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // The chrome client drives the progress bar and receives the page's JavaScript alerts,
        // which carry the payment result.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);

        String title = getResources().getString(R.string.Payment);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml( "<font style='normal' color='#ffffff'>"+title+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        SharedPreferences prefs = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
        String json = prefs.getString("databaseGet123XmlEncrypt", "");
        get123XmlEncrypt = new Gson().fromJson( json,PayMent_Get123XmlEncrypt.class);
        requestPayment(Insuran_FileConfix.paymentRequest);

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }
    /**
     * Finds the platform's action bar container by resource name so its fonts can be overridden;
     * getIdentifier returns 0 when no such id exists.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private class MyWebViewClient extends WebChromeClient  {

        /**
         * The bar stays visible while loading and is hidden at 100, so a value of 40 shows it and
         * a value of 100 hides it.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            if(newProgress>=100)
                progress.setVisibility( View.GONE );
            else
                progress.setVisibility( View.VISIBLE );
            super.onProgressChanged(view, newProgress);
        }

        /**
         * result.confirm() closes the JavaScript alert, and returning true stops the WebView from
         * showing its own dialog. Only the exact texts "true" and "false" trigger an action; any
         * other message is logged and ignored.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            result.confirm();
            if(message.equals("true")) {
                checkPaymentBackground();
            }
            else if(message.equals("false"))
                failedPayment();
            return true;
        }
    }
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }
    /**
     * Only appResponseUrl from the saved output is used here; the HTML that is shown comes from
     * the getPayment argument.
     */
    private void requestPayment(String getPayment){
        String paymentRequest = get123XmlEncrypt.getOutput().getPaymentRequest();
        String actionUrl = get123XmlEncrypt.getOutput().getActionUrl();
        String appResponseUrl = get123XmlEncrypt.getOutput().getAppResponseUrl();
        URL2_final = appResponseUrl;

        webviewpayment.setWebViewClient(new WebViewClient() {
            // Either button cancels the handler, so a page with a certificate error is never
            // loaded; the dialog only informs the user.
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError  error)
            {
                final String message = getString( R.string.notification_error_ssl_cert_invalid );
                AlertDialog.Builder builder = new AlertDialog.Builder(Insuran_PaymentView_Get123.this);
                builder.setMessage( message );
                builder.setPositiveButton( "continue", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which )
                    {
                        handler.cancel();
                    }
                } );
                builder.setNegativeButton( "cancel", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which )
                    {
                        handler.cancel();
                    }
                } );
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Compare the URL without its query string against the response URL
                String[] step2= url.replaceAll("[?]", ";").split(";");
                String step3 = step2[0];
                if (step3.equals(URL2_final)) {
                    // The loaded page is expected to define checkPayment_android, which reports
                    // back through the alert handled in onJsAlert.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");

                }
                super.onPageFinished(view, url);
            }


        });

        // A null base URL loads the HTML with no origin of its own, so it should not rely on
        // relative links.
        webviewpayment.loadDataWithBaseURL(null, getPayment, "text/html", "utf-8", null);

    }

    public void failedPayment() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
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

    /**
     * The 45-second timer starts before the request, so if no reply has arrived when it finishes,
     * stopTimeAndReset leaves the page. Both onSuccess and onFailure cancel it through reset.
     */
    public void checkPaymentBackground() {
        hudLoad();
        timeMain = new CountDownTimer (45 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks run every second and keep the flag false until onFinish sets it.
                timeout = false;
            }
            public void onFinish() {
                stopTimeAndReset();
            }
        };
        timeMain.start();
        request();
    }

    /**
     * Called by the timer's onFinish and by the cancel button of the tag-900 dialog. It blocks
     * further requests, cancels the timer and returns to the category screen.
     */
    private void stopTimeAndReset() {
        timeout = true;
        reset();
        showWarning();
    }

    private void reset() {
        timeMain.cancel();
    }

    private void showWarning() {
        Hotel_Debug.out("WARNING");
        Intent ho = new Intent(Insuran_PaymentView_Get123.this,
                Insurance_CateriaView.class);
        // CLEAR_TOP with NEW_TASK clears the activities above the category screen if it is already
        // in the stack.
        ho.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(ho);

    }

    private void request() {
        Hotel_Debug.out("REQUEST");
        if(!timeout) {
            GetStatusPaymeny(getApplicationContext());
        }
    }

    public void closetohome() {
        Intent toHome = new Intent(Insuran_PaymentView_Get123.this,MainActivityManuHome.class);
        toHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(toHome);
        finish();

    }
    /**
     * Tag 10 also dismisses the progress HUD, ignoring any exception if the HUD was never shown;
     * tag 100 only goes home. Other tags only close the dialog.
     */
    public void popup(final String title, final String msg, final int tag,final String button) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Insuran_PaymentView_Get123.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (tag == 10) {
                    try {
                        mProgressHUD.dismiss();
                    } catch (Exception e) {
                    }
                    closetohome();
                } else if (tag == 100) {
                    closetohome();
                }
            }});
        alertDialogBuilder.show();
    }

    /**
     * Tag TAGEXIT (0) opens the category screen on OK. Tag 900 retries the status request on OK,
     * which request skips after a timeout, and gives up through stopTimeAndReset on cancel.
     */
    private void popupTwoButton(final int tags,final String head ,final String msg,final String cancel,final String ok) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Insuran_PaymentView_Get123.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(head);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setNegativeButton(cancel,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                if(tags==900){

                    stopTimeAndReset();
                }
            }});

        alertDialogBuilder.setPositiveButton(ok,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                if(tags==TAGEXIT){
                    Intent ho = new Intent(Insuran_PaymentView_Get123.this,Insurance_CateriaView.class);
                    ho.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(ho);
                } else  if(tags == 900){
                    hudLoad();
                    request();
                }
            }
        });

        alertDialogBuilder.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            alertExit();
            return true;
        } return super.onOptionsItemSelected(item);
    }

    /**
     * Consuming the back key here means leaving always goes through the confirmation dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            alertExit();
            return true;
        } return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        alertExit();
    }

    private void alertExit() {
        int tag = TAGEXIT;
        popupTwoButton(tag,null,
                getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel),getString(R.string.OK));
    }


    /**
     * The HUD is not cancelable, and it uses this activity as its cancel listener; onCancel does
     * nothing.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show( this, getString( R.string.Please_Wait ), true, false, this );
    }
    public void onCancel(DialogInterface dialog) {

    }
    public void GetStatusPaymeny(Context context) {
        // Hash = md5(username + md5(password) + app id)
        String pwd = md5("YOUR_PASSWORD");
        String hash = md5("YOUR_USERNAME"+pwd+"YOUR_APP_ID");


        // Sent as a nested map under "request", together with the reservation id from
        // Insuran_FileConfix and a fixed product name.
        Map<String, String> authentication = new HashMap<String, String>();
        authentication.put("Username",  "YOUR_USERNAME");
        authentication.put("Password",  "YOUR_PASSWORD");
        authentication.put("Hash",hash);

        Map<String, Object> map = new HashMap<>();
        map.put("Authentication", authentication);
        map.put("RsvnId", Insuran_FileConfix.mainIdRSVN);
        map.put("ProductName", "Insurance");

        RequestParams params = new RequestParams();
        params.put("request",map);

        // The 60-second socket timeout is longer than the 45-second timer, so the timer can finish
        // and navigate away before this call fails.
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        client.setTimeout(60000);
        client.post(context,"https://affiliate-api.example/v2/Account/GetBookingStatus",params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String strResponse = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out(strResponse);
                // The timer is cancelled before the reply is checked, so a late onFinish cannot
                // navigate away while the result dialog is showing.
                reset();
                Chekc_statusBooking(strResponse);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                reset();
                mProgressHUD.dismiss();
                // Network failure and an unpaid status both end with the same fixed-text dialog
                // under tag 100, which returns to the home screen.
                popup(null,"สถานะการจ่ายเงินไม่สำเร็จ" , 100,getString( R.string.Done ));
            }

        });

    }

    /**
     * InsuranGetBookingStatus.isPaid decides the result from the raw response text; either way the
     * HUD is dismissed before a dialog appears.
     */
    private void Chekc_statusBooking(String strResponse) {
        if(InsuranGetBookingStatus.isPaid(strResponse)){
            mProgressHUD.dismiss();
            bookingCompleate();
        }else {
            mProgressHUD.dismiss();
            popup(null,"สถานะการจ่ายเงินไม่สำเร็จ" , 100,getString( R.string.Done ));

        }

    }

    /**
     * Each digest byte is masked to 0 to 255 and padded to two hex digits, so byte 0x0A gives "0a"
     * and byte -1 gives "ff", for 32 lowercase characters. getBytes uses the platform's default
     * charset, and an empty string is returned if MD5 is unavailable.
     */
    public static final String md5(final String text) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Confirming opens the category screen over a cleared stack and finishes this page, so back
     * cannot return to the payment page.
     */
    private  void  bookingCompleate(){
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        pDialog.setConfirmText(getString(R.string.Done));
        pDialog.show();

        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Intent ho = new Intent(Insuran_PaymentView_Get123.this,Insurance_CateriaView.class);
                ho.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ho);
                finish();
            }
        });


    }
}
