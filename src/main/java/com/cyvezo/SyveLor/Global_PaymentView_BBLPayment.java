/*
 * Runs a card payment in a WebView and turns the page's reported result into the app's next
 * screen. On create it parses the stored payment-channel JSON, reads the credit-card action URL
 * and hidden form fields, and posts them as a form to that URL. When a page whose URL, cut at the
 * first '?' or ';', equals the app response URL finishes loading, the page's checkPayment_android
 * script is called, and the page's alert text "true" or "false" then decides the outcome. "true"
 * starts a 45-second timer and shows a success dialog whose button opens a booking-history screen
 * chosen by product name. "false" shows a failure dialog, and back or up asks before leaving.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APICheckStatusPayment_Hotel;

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
import android.util.Log;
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

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;

/**
 * Implements OnCancelListener so hudLoad can pass this Activity to ProgressHUD.show as the cancel
 * listener.
 */
public class Global_PaymentView_BBLPayment extends Activity implements DialogInterface.OnCancelListener{
    private Hotel_Global globalvariable;
    private WebView webviewpayment;
    private ProgressHUD mProgressHUD;
    private GoogleCloudMessaging gcm;
    private int TAGEXIT = 0;
    /**
     * App response URL that both the page-finished hook and the alert handler compare against the
     * current URL cut at its first '?' or ';'.
     */
    private String URL2_final ="";
    private int TAG_FEILD = 50;
    /**
     * Set to true when timeMain finishes or stopTimeAndReset runs, and while it is true request()
     * does nothing; each tick of timeMain sets it back to false.
     */
    private Boolean timeout = false;
    private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
    private String tokenid = "";
    /**
     * Holds "true" once the response page reports success; request() reads it to choose between
     * the success dialog and the home screen.
     */
    private String StatusPayment = "";
    /**
     * timeMain is the 45-second timer started by checkPaymentBackground and cancelled in reset().
     */
    private CountDownTimer timeMain;
    private CountDownTimer timeRefresh;
    private ProgressBar progress;
    private APICheckStatusPayment_Hotel apicheckstatus;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper with "en" before the Activity is built, so
        // resources read later, such as the strings in onCreate, come from that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        globalvariable = Hotel_Global.getInstance();
        // The JSON comes from a static field filled elsewhere, so that field must be set before
        // this Activity starts, or requestPayment fails when it reads actionUrl from the parsed
        // object.
        String bbl = Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment;
        data_GetPaymentChannels = new Gson().fromJson(bbl, GetBBLPayment.class);
        setContentView(R.layout.hotel_paymentview);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);

        webviewpayment = (WebView)findViewById(R.id.webviewpayment);
        // The WebChromeClient drives the progress bar and receives the page's alert() calls, which
        // carry the payment result.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);

        String title = this.getResources().getString(R.string.Payment);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + title + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // requestPayment needs the WebView, its JavaScript setting and data_GetPaymentChannels
        // prepared above, so it runs after them.
        requestPayment();
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The container id belongs to the framework and not to the app's R class, so it is looked
        // up by name at runtime.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }
    private void requestPayment() {
        // actionUrl is read outside the try below, so a missing credit-card config throws here and
        // the exception propagates out of onCreate instead of an empty form being posted.
        String actionUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();
        Hotel_Debug.out(actionUrl);
        String merchantId = "";
        String amount = "";
        String orderRef = "";
        String currCode = "";
        String successUrl = "";
        String failUrl = "";
        String cancelUrl = "";
        String payType = "";
        String lang = "";
        String remark = "";
        String redirect = "";

        try{
            merchantId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId();
            amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount();
            orderRef = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef();
            currCode = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode();

            // URL2_final is read after the first four fields, so an exception while reading any of
            // them also leaves it as an empty string.
            URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();

            successUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl();
            failUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl();
            cancelUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCancelUrl();
            payType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType();
            lang = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang();
            remark = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark();
            redirect = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect();
        } catch (Exception e){
            // parameters not read yet are sent empty
        }

        webviewpayment.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // The dialog's only button calls handler.cancel(), and no path here calls
                // handler.proceed(), so a page with a certificate error is not loaded.
                final String message = getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_BBLPayment.this);
                builder.setMessage(message);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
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
                Hotel_Debug.out("URL >>>>>>    " + url);
                // Cuts the query off before comparing. Example: "a/resp?id=9" becomes
                // "a/resp;id=9" and q1[0] is "a/resp". A ';' already in the URL also splits it, so
                // the compared part ends at the first '?' or ';'.
                String q = url.replaceAll("[?]", ";");
                String[] q1 = q.split(";");
                if (q1[0].equals(URL2_final)) {
                    Hotel_Debug.out("URL >>>>>> true   " + q1[0]);
                    // The page's answer comes back through onJsAlert, which acts only on alerts
                    // from this same response URL.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }
                super.onPageFinished(view, url);
            }
        });

        // Each value goes through formValue before the pairs are joined with '&'. These keys, in
        // this order, are the form fields the action URL receives.
        String postinfo = "merchantId="+formValue(merchantId)+"&"+
                "amount="+formValue(amount)+"&"+
                "orderRef="+formValue(orderRef)+"&"+
                "currCode="+formValue(currCode)+"&"+
                "successUrl="+formValue(successUrl)+"&"+
                "failUrl="+formValue(failUrl)+"&"+
                "cancelUrl="+formValue(cancelUrl)+"&"+
                "payType="+formValue(payType)+"&"+
                "lang="+formValue(lang)+"&"+
                "remark="+formValue(remark)+"&"+
                "redirect="+formValue(redirect);
        Log.d("Check_body", postinfo);
        byte[] data = EncodingUtils.getBytes(postinfo, "BASE64");
        // postUrl loads actionUrl with a POST whose body is this form, so the first page shown is
        // the gateway's response to that post.
        webviewpayment.postUrl(actionUrl, data);
    }
    public void failedPayment() {
        // The dialog can't be dismissed without its button. That button opens the home screen
        // through closetohome, which does not finish this Activity.
        SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alert.setCancelable(false);
        alert.setTitleText(getString(R.string.Payment_failed));
        alert.setConfirmText(getString(R.string.Done));
        alert.show();
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                closetohome();
            }
        });
    }
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            // Hides the bar once loading reaches 100 and shows it for any lower value, so each new
            // page load makes it reappear.
            if (newProgress >= 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
        // Only the app response page reports the payment's result; an alert of any other page reports nothing
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            // The JsResult is confirmed before any check so the page's alert() returns at once.
            // Returning true keeps the WebView from showing its own dialog.
            result.confirm();
            if (!url.replaceAll("[?]", ";").split(";")[0].equals(URL2_final)) {
                return true;
            }
            // Only the exact texts "true" and "false" lead to an action; any other message is
            // confirmed and ignored.
            if (message.equals("true")) {
                StatusPayment = message;
                checkPaymentBackground();
            }
            else if (message.equals("false")) {
                failedPayment();
            }
            return true;
        }
    }
    /**
     * Parsed once in onCreate and read by requestPayment.
     */
    GetBBLPayment data_GetPaymentChannels;
    public void checkPaymentBackground() {
        hudLoad();
        // Ticks every second for 45 seconds. Each tick keeps timeout false, and onFinish marks the
        // wait as timed out and cancels the work through reset().
        timeMain = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
                timeout = false;
            }

            public void onFinish() {
                stopTimeAndReset();
            }
        };
        timeMain.start();
        // request() runs right after the timer starts, so when StatusPayment is "true" the success
        // dialog appears without waiting for any tick.
        request();
    }
    private void stopTimeAndReset() {
        timeout = true;
        reset();
    }
    private void reset() {
        // Cancelling the status request and timeRefresh is wrapped so that an exception there
        // still lets timeMain be cancelled below.
        try {
            apicheckstatus.cancelRequestCheck(this);
            timeRefresh.cancel();
        } catch (Exception r) {
        }
        timeMain.cancel();
    }
    private void bookingCompleate() {
        SweetAlertDialog alert = new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE);
        alert.setCancelable(false);
        alert.setTitleText(getString(R.string.Your_payment_is_completed));
        alert.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        alert.setConfirmText(getString(R.string.Done));
        alert.show();
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // ProductName picks the booking-history screen. Each known product sets
                // Flights_FileConfix.comeFromPayment before starting its screen, and any other
                // value returns to the home screen instead.
                if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")) {
                    // The Intent is built from the application context, and starting an Activity
                    // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    Intent i = new Intent(CMApplication.getContext(), Hotel_DetailsBookingHistory.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(i);
                    finish();
                } else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {
                    Intent i = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(i);
                    finish();
                } else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {
                    Intent i = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(i);
                    finish();
                } else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {
                    Intent i = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(i);
                    finish();
                } else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Car")) {
                    Intent i = new Intent(CMApplication.getContext(), Car_DetailsBookingNumberHistoryNew.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(i);
                    finish();
                } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Insurance")) {
                    Intent i = new Intent(CMApplication.getContext(), Insurance_DetailsBookingHistory.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(i);
                    finish();
                } else {
                    Intent ij = new Intent(Global_PaymentView_BBLPayment.this, MainActivityManuHome.class);
                    ij.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(ij);
                    finish();
                    hudLoad();
                    Hotel_Debug.out("LANDING PAGE");
                }
            }
        });
    }

    private void request() {
        Hotel_Debug.out("REQUEST");
        Hotel_Debug.out("BOOKCOMplease000::" + StatusPayment);
        // Nothing happens once timeout is true. Otherwise "true" leads to the success dialog, and
        // any other status sends the user home and closes this page.
        if (timeout == false) {
            if (StatusPayment.equals("true")) {
                Hotel_Debug.out("BOOKCOMplease::" + StatusPayment);
                bookingCompleate();
            } else {
                Intent ij = new Intent(Global_PaymentView_BBLPayment.this,MainActivityManuHome.class);
                ij.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ij);
                finish();
            }
        }
    }
    public void closetohome() {
        // Unlike request() and the success path, this starts the home screen without finishing
        // this Activity. CLEAR_TOP removes this Activity only when the home screen is already
        // below it in the task.
        Intent ij = new Intent(Global_PaymentView_BBLPayment.this,MainActivityManuHome.class);
        ij.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(ij);
    }
    public void popup(String title, String message, int tag, String button) {
        // Tag 10 first dismisses the HUD, ignoring the exception when none was stored, then goes
        // home. Tag 100 goes home, and any other tag only closes the dialog.
        final int tags = tag;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(button,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (tags == 10) {
                            try {
                                mProgressHUD.dismiss();
                            } catch (Exception p) {
                            }
                            closetohome();
                        } else if (tags == 100) {
                            closetohome();
                        }
                    }
                });
        builder.show();
    }
    private void popupTwoButton(final int tags, String title,
                                String msg, String yes, String no) {
        // The negative button shows the yes text and the positive button shows the no text.
        // alertExit passes Cancel as yes and OK as no, so OK is the button that finishes the page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For tag 900 the negative button stops the wait, while the positive one below
                // shows the HUD and runs request() again.
                if (tags == 900){
                    stopTimeAndReset();
                }
            }
        });
        builder.setPositiveButton(no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (tags == TAGEXIT) {
                            finish();
                        } else if (tags == 900){
                            hudLoad();
                            request();
                        }
                    }
                });
        builder.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Back is consumed here and routed to the confirmation dialog instead of closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        alertExit();
    }
    private void alertExit() {
        // TAGEXIT is 0, and the null title leaves the dialog showing only its message.
        popupTwoButton(TAGEXIT, null,
                getString(R.string.You_d_like_to_leave_this_page),
                getString(R.string.Cancel), getString(R.string.OK));
    }

    public void hudLoad() {
        // Each call stores a new HUD in mProgressHUD, so popup with tag 10 dismisses only the one
        // stored last.
        mProgressHUD = ProgressHUD.show(this,
                getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
