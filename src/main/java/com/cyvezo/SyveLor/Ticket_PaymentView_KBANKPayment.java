/*
 * Shows a card payment page in a WebView and turns the page's answer into a success or failure
 * dialog. onCreate parses the stored payment-channel JSON and calls requestPayment, which reads
 * the credit-card hidden parameters, installs a WebViewClient and posts them as a form to the
 * channel's action URL. When the return page (URL2) finishes loading, a JavaScript call is
 * injected into it, and MyWebViewClient.onJsAlert reads the alert text "true" or "false" from that
 * same page. "true" stores StatusPayment and starts checkPaymentBackground, whose 45-second timer
 * and request() lead to the completion dialog; "false" shows the failure dialog. The back key,
 * back press and home button all go through alertExit's confirm dialog.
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
 * Implements OnCancelListener so the activity can be passed to ProgressHUD.show in hudLoad; its
 * onCancel does nothing.
 */
public class Ticket_PaymentView_KBANKPayment extends Activity implements DialogInterface.OnCancelListener{

    private WebView webviewpayment ;
    private ProgressBar progress ;
    private ProgressHUD mProgressHUD;
    private CountDownTimer timeRefresh, timeMain;
    private Hotel_Global globalvariable;
    private APICheckStatusPayment_Hotel apicheckstatus;
    /**
     * Tag that alertExit passes to popupTwoButton; with this tag, that dialog's positive button
     * finishes the activity.
     */
    private int TAGEXIT = 0;
    /**
     * Return-page URL copied from the hidden parameters; onPageFinished and onJsAlert compare page
     * URLs against it with equals, so it stays "" if reading URL2 failed.
     */
    private String URL2_final ="";
    private int TAG_FEILD = 50;
    /**
     * Set to "true" only by onJsAlert; request() treats any other value, including this initial
     * empty string, as not paid and returns to the home screen.
     */
    private String StatusPayment="";
    /**
     * Becomes true when timeMain finishes or when the tag-900 cancel button is pressed; while it
     * is true, request() does nothing.
     */
    private Boolean timeout=false;

    private GoogleCloudMessaging gcm;   // google REG
    private String PROJECT_NUMBER = "YOUR_PROJECT_NUMBER";

    private String tokenid="";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach with "en" before the activity
        // reads any resources from it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    /**
     * Holds the parsed payment channels; requestPayment reads the action URL and every form value
     * from it.
     */
    GetPaymentChannels data_GetPaymentChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalvariable = Hotel_Global.getInstance();
        // Parsed before requestPayment runs, since that method dereferences this object; the JSON
        // comes from a static string in Hotel_FileConfix_GetHotelsAvailable.
        data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment, GetPaymentChannels.class);
        setContentView(R.layout.hotel_paymentview);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // The chrome client is installed before requestPayment posts the form, so progress updates
        // and page alerts from the first load reach MyWebViewClient; JavaScript is enabled because
        // both the injected checkPayment_android call and the alert reply depend on it.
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
        requestPayment();
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }


    /**
     * Looks up the platform's action bar container by resource name through getIdentifier, so
     * onCreate can apply fonts to it with TypefaceUtil.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }


    /**
     * Called from MyWebViewClient.onProgressChanged with the load percentage, matching the bar
     * maximum of 100 set in onCreate.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }

    private void requestPayment() {



        // Read outside the try below, so an exception in this chain leaves requestPayment instead
        // of being absorbed.
        String ActionUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();
        Hotel_Debug.out(ActionUrl);


        String MERCHANT2 = "";
        String TERM2 = "";
        String AMOUNT2 = "";
        String URL2 = "";
        String RESPURL = "";
        String IPCUST2 = "";
        String DETAIL2 = "";
        String INVMERCHANT = "";
        String SHOPID = "";
        String CHECKSUM = "";

        // If any getter in a chain throws, for example when the hidden-parameter object is absent,
        // the catch keeps the values read so far and leaves the rest as empty strings; URL2_final
        // changes only after URL2 itself was read.
        try {
            MERCHANT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMERCHANT2();
            TERM2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getTERM2();
            AMOUNT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAMOUNT2();
            URL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getURL2();
            URL2_final=URL2;
            RESPURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRESPURL();
            IPCUST2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getIPCUST2();
            DETAIL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getDETAIL2();
            INVMERCHANT = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getINVMERCHANT();
            SHOPID = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSHOPID();
            CHECKSUM = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCHECKSUM();
        } catch (Exception e) {

        }


        // Set here rather than in onCreate, so it is in place before postUrl below starts the
        // first load.
        webviewpayment.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // the platform default cancels the load; tell the user about the certificate error
                super.onReceivedSslError(view, handler, error);
                // The cancel button only closes the dialog; nothing here calls handler.proceed.
                String message = getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(Ticket_PaymentView_KBANKPayment.this);
                builder.setMessage(message);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Hotel_Debug.out("URL >>>>>>    " + url);
                // Only the return page gets the injected call; its reply arrives as an alert,
                // which onJsAlert handles only when the alert's URL also equals URL2_final.
                if (url.equals(URL2_final)){
                    Ticket_PaymentView_KBANKPayment.this.webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");

                }
                super.onPageFinished(view, url);
            }
        });

        // The ten fields are joined in a fixed order as name=value pairs separated by '&', each
        // value first passed through formValue.
        String postData ="MERCHANT2="+formValue(MERCHANT2)+"&TERM2="+formValue(TERM2)+"&AMOUNT2="+formValue(AMOUNT2)+"&URL2="+formValue(URL2)+"&RESPURL="+formValue(RESPURL)+"&IPCUST2="+formValue(IPCUST2)+"&DETAIL2="+formValue(DETAIL2)+"&INVMERCHANT="+formValue(INVMERCHANT)+"&SHOPID="+formValue(SHOPID)+"&CHECKSUM="+formValue(CHECKSUM);
        Hotel_Debug.out("Check_body "+postData);
        // These bytes become the POST body that postUrl sends to ActionUrl.
        byte[] post = EncodingUtils.getBytes(postData, "BASE64");
        webviewpayment.postUrl(ActionUrl, post);

    }

    /**
     * Non-cancelable, so the confirm button is the only way out; it starts the home screen through
     * closetohome, which does not finish this activity.
     */
    public void failedPayment() {
        final SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sDialog.setCancelable(false);
        sDialog.setTitleText(getString(R.string.Payment_failed));
        sDialog.setConfirmText(getString(R.string.Done));
        sDialog.show();
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                closetohome();
            }
        });
    }


    public void checkPaymentBackground() {

        hudLoad();
        // A 45000 ms countdown ticking every 1000 ms: each tick keeps timeout false, and after 45
        // seconds onFinish sets it true and cancels pending work through reset(). request() runs
        // right after start(), while the countdown is still running.
        timeMain = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
                timeout=false;
            }

            public void onFinish() {
                stopTimeAndReset();
            }
        }.start();
        request();
    }

    private void stopTimeAndReset() {
        timeout=true;
        reset();
    }

    /**
     * The try covers the status request and the refresh timer, so an exception from either still
     * lets timeMain.cancel() run; that line relies on checkPaymentBackground having set timeMain
     * first.
     */
    private void reset() {
        try {
            apicheckstatus.cancelRequestCheck(this);
            timeRefresh.cancel();
        } catch (Exception e) {

        }

        timeMain.cancel();
    }
    private void showWarning() {
        Hotel_Debug.out("WARNING");
       // Opens Hotel_Infomationalert on top of this screen without finishing it.
       Intent info = new Intent(this, Hotel_Infomationalert.class);
       startActivity(info);
    }
    /**
     * The Done button picks the destination from ProductName: "Ticket" opens
     * Ticket_DetailsBookingHistory, "Event" opens HotEvents_DetailsBookingHistory, and any other
     * value returns to MainActivityManuHome; every branch finishes this activity.
     */
    private void bookingCompleate() {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sDialog.setCancelable(false);
        sDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        sDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        sDialog.setConfirmText(getString(R.string.Done));
        sDialog.show();
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")){
                                                    Intent ii = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
                                                    ii.addFlags(
                                                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    // Set before startActivity, so the flag is already
                                                    // true when the history screen starts.
                                                    Flights_FileConfix.comeFromPayment=true;
                                                    startActivity(ii);
                                                    finish();
                                                }else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")){
                                                    Intent ii = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
                                                    ii.addFlags(
                                                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    Flights_FileConfix.comeFromPayment=true;
                                                    startActivity(ii);
                                                    finish();
                                                }else {
                                                    Intent i = new Intent(Ticket_PaymentView_KBANKPayment.this, MainActivityManuHome.class);
                                                    i.addFlags(
                                                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(i);
                                                    finish();
                                                    hudLoad();
                                                    Hotel_Debug.out("LANDING PAGE");
                                                }

                                            }
                                        }
        );
    }

    /**
     * Acts only while timeout is false: a StatusPayment of "true" shows the completion dialog,
     * anything else clears back to the home screen and finishes. On the onJsAlert path
     * StatusPayment is set to "true" just before checkPaymentBackground calls this, so that path
     * reaches bookingCompleate.
     */
    private void request() {

        Hotel_Debug.out("REQUEST");
        if (!timeout) {
            if (StatusPayment.equals("true")) {
                bookingCompleate();
            } else {
                Intent hor = new Intent(this, MainActivityManuHome.class);
                hor.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(hor);
                finish();
            }

        }

    }

    public void closetohome(){
        // CLEAR_TOP removes activities above an existing MainActivityManuHome in the task; this
        // method itself does not call finish().
        Intent hor = new Intent(Ticket_PaymentView_KBANKPayment.this, MainActivityManuHome.class);
        hor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(hor);
    }


    /**
     * Tag 10 dismisses the progress HUD, ignoring any exception if none was shown, before going
     * home; tag 100 goes home directly; any other tag only closes the dialog.
     */
    public void popup(String title, String Message, final int tag, String Done) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(Message);
        builder.setPositiveButton(Done, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (tag==10){
                    try {
                        mProgressHUD.dismiss();
                    } catch (Exception e) {
                    }
                    closetohome();
                }else if (tag==100){
                    closetohome();
                }
            }
        });
        builder.show();
    }


    /**
     * With tag 900, Cancel stops the timers and Done shows the HUD and retries request(); with
     * TAGEXIT (0), Done calls finish() and Cancel only closes the dialog.
     */
    private void popupTwoButton(final int tags, String title, String msg, String cancel, String done) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (tags == 900) {
                    stopTimeAndReset();
                }
            }
        });

        builder.setPositiveButton(done, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (tags == TAGEXIT) {
                    finish();
                }else if (tags == 900) {
                    hudLoad();
                    request();
                }
            }
        });
        builder.show();
    }

        // back stack
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button opens the exit confirmation instead of navigating up.
            case android.R.id.home:
                alertExit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // back stack
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key keeps the activity open until the user confirms in
        // alertExit; other keys fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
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
        // A null title leaves the confirm dialog with only its message.
        String titleAlert = null;
        String msg = getString(R.string.You_d_like_to_leave_this_page);
        String failed = getString(R.string.Cancel);
        String donestr = getString(R.string.OK);
        int positionback = TAGEXIT;
        popupTwoButton(positionback,titleAlert , msg,failed ,donestr );
    }

    public void hudLoad(){
        // Passing this as the cancel listener sends a cancelled HUD to onCancel, which does
        // nothing, so cancelling it neither stops the timers nor leaves the page.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Installed as the WebView's chrome client in onCreate; it drives the progress bar and
     * receives the page's alert() calls.
     */
    private class MyWebViewClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int progress) {
            setValue(progress);
            // The bar shows while loading is below 100 and hides at 100; for example 35 shows it
            // and 100 hides it.
            if (progress >= 100) {
                Ticket_PaymentView_KBANKPayment.this.progress.setVisibility(View.GONE);
            } else {
                Ticket_PaymentView_KBANKPayment.this.progress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, progress);
        }

        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Hotel_Debug.out(message+"  >>>>>>>>> RETURN");

            // Confirming first completes the page's alert call, and returning true on every path
            // keeps the WebView from showing its own dialog.
            result.confirm();
            // Only the return page (URL2) reports the payment's result; an alert of any other page reports nothing
            if (!url.equals(URL2_final)) {
                return true;
            }
            // The match is exact and case-sensitive: "true" starts the background check, "false"
            // shows the failure dialog, and anything else, such as "True" or an empty message, is
            // ignored and leaves the user on the page.
            if (message.equals("true")){
                StatusPayment = message;
                checkPaymentBackground();
            }else if (message.equals("false")){
                failedPayment();
            }


            return true;
        }
    }
}
