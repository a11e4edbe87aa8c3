/*
 * Runs the PAYATALL payment page inside a WebView and, once the page reports a result, sends the
 * user to a booking-history screen or back home. onCreate parses the stored payment-channel JSON
 * into data_GetPaymentChannels, styles the action bar and calls requestPayment, which POSTs the
 * configured form fields to the channel's action URL. When a finished page's URL, minus its query
 * string, equals the configured response URL, the WebViewClient calls a page script whose answer
 * arrives as a JavaScript alert caught by MyWebViewClient. "true" or "pending" start
 * checkPaymentBackground, which shows a progress HUD, starts a 45-second timer and calls request
 * to pick the next screen; "false" shows a failure dialog. The back key and the home arrow go
 * through alertExit's confirm dialog.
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
import android.net.Uri;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;


/**
 * Implements OnCancelListener so it can pass itself to ProgressHUD.show in hudLoad; the listener's
 * onCancel does nothing.
 */
public class Hotel_PaymentView_PayatAll extends Activity implements DialogInterface.OnCancelListener {
    private WebView webviewpayment;
    private CountDownTimer timeRefresh;
    /**
     * Passed as the tags argument by alertExit; popupTwoButton's negative button acts only for
     * 900, so with this value Cancel just closes the dialog.
     */
    private int TAGEXIT = 0;
    /**
     * Filled by requestPayment from the config's app response URL and compared in onPageFinished
     * against each loaded URL with its query string removed.
     */
    private String URL2_final = "";
    private int TAG_FEILD = 50;
    /**
     * Set back to false on every tick of timeMain and set to true by stopTimeAndReset.
     */
    private Boolean timeout = false;
    private ProgressHUD mProgressHUD;
    private ProgressBar progress;
    /**
     * The 45-second countdown created by checkPaymentBackground.
     */
    private CountDownTimer timeMain;
    private Hotel_Global globalvariable;
    private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
    private String tokenid = "";
    private GoogleCloudMessaging gcm;
    /**
     * Stays empty until onJsAlert gets "true"; request opens a booking-history screen only when it
     * equals "true", so a "pending" alert alone leads to the home screen.
     */
    private String StatusPayment = "";
    /**
     * Parsed in onCreate and read by requestPayment, so it must be set before requestPayment runs.
     */
    Get_PayatAllPayment data_GetPaymentChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalvariable = Hotel_Global.getInstance();

        Gson gson = new Gson();
        // Builds the channel config from the JSON string held in
        // Hotel_FileConfix_GetHotelsAvailable; every URL and form value below comes from this
        // object.
        data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Get_PayatAllPayment.class);

        setContentView(R.layout.hotel_paymentview);
        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // Despite its name, MyWebViewClient is a WebChromeClient; it is registered so onJsAlert
        // sees the page's alert() calls, which carry the payment status.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);


        String SearchEngine = getResources().getString(R.string.Payment);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // A transparent drawable as the icon hides the app icon while the home-as-up arrow stays
        // visible.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title goes through Html.fromHtml so the font tag can color it white.
        getActionBar().setTitle(
                Html.fromHtml("<font style='normal' color='#ffffff'>" + SearchEngine + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        // Runs after the WebView and its Chrome client are set up, so alerts from the first loaded
        // page are already intercepted.
        requestPayment();

        // Applies the app's font to the action bar container found by getActionBarView, after the
        // title has been set.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Resolves the platform's "action_bar_container" id by name at runtime, then searches the
        // window's decor view for it.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private void requestPayment() {
        // The form is posted to this action URL; the response URL read next marks the page where
        // the app asks for the payment result.
        String BaseURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl();
        Hotel_Debug.out("BaseURL:" + BaseURL);
        URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getAppResponseUrl();

        // Every field starts as "" so that, if reading the config stops early, the form still gets
        // empty values rather than null.
        String mid = "", serviceid = "", inv = "", desp = "", customer_name = "", customer_email = "", customer_phone = "", amt = "", curr_type = "", resp_url_back = "", resp_url_cancel = "", resp_url_confirm = "", language = "", message_slip1 = "", message_slip2 = "", expired_date = "", channel = "", checkdata = "";

        // Parameters after the first one that fails to read stay empty
        try {
            mid = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMid();
            serviceid = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getServiceid();
            inv = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getInv();
            desp = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getDesp();
            customer_name = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_name();
            customer_email = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_email();
            customer_phone = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_phone();
            amt = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getAmt();
            curr_type = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCurr_type();
            resp_url_back = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_back();
            resp_url_cancel = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_cancel();
            resp_url_confirm = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_confirm();
            language = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getLanguage();
            message_slip1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip1();
            message_slip2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip2();
            expired_date = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getExpired_date();
            channel = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getChannel();
            checkdata = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCheckdata();
        } catch (Exception Ex) {
        }

        webviewpayment.getSettings().setJavaScriptEnabled(true);
        webviewpayment.getSettings().setSupportZoom(true);
        webviewpayment.getSettings().setAllowFileAccess(true);
        webviewpayment.getSettings().setUseWideViewPort(true);
        webviewpayment.getSettings().setLoadWithOverviewMode(true);
        webviewpayment.getSettings().setLoadsImagesAutomatically(true);
        webviewpayment.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = webviewpayment.getSettings();
        // A fixed text zoom of 100 keeps the system font-size setting from rescaling the payment
        // page; 29 is the size used where the page sets none.
        webSettings.setTextZoom(100);
        webSettings.setDefaultFontSize(29);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Installed before postUrl so the first page load and every redirect after it pass through
        // onPageFinished.
        webviewpayment.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message = getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_PaymentView_PayatAll.this);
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

            @Override
            public void onPageFinished(WebView view, String url) {

                Hotel_Debug.out("URL >>>>>>    " + url);

                // Compare the URL without its query string
                String[] urls = url.replaceAll("[?]", ";").split(";");

                // For example, a URL of the form path?ref=1 leaves urls[0] as path, which must
                // match URL2_final exactly; a ';' in the URL also ends urls[0].
                if (urls[0].equals(URL2_final)) {

                    Hotel_Debug.out("URL >>>>>> " + "true   " + urls[0]);
                    // Calls the page's checkPayment_android function with 'mobiles'; onJsAlert
                    // handles the alert strings "true", "pending" and "false" that the page
                    // reports.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");

                }

                super.onPageFinished(view, url);
            }


        });

        // Builds an application/x-www-form-urlencoded body; every value goes through formValue
        // except checkdata, which Uri.encode percent-encodes (letters, digits and _-!.~'()* stay
        // as they are).
        String postData = "mid=" + formValue(mid) + "&serviceid=" + formValue(serviceid) + "&inv=" + formValue(inv) + "&desp=" + formValue(desp) + "&customer_name=" + formValue(customer_name) + "&customer_email=" + formValue(customer_email) + "&customer_phone=" + formValue(customer_phone) + "&amt=" + formValue(amt) + "&curr_type=" + formValue(curr_type) + "&resp_url_back=" + formValue(resp_url_back) + "&resp_url_cancel=" + formValue(resp_url_cancel) + "&resp_url_confirm=" + formValue(resp_url_confirm) + "&language=" + formValue(language) + "&message_slip1=" + formValue(message_slip1) + "&message_slip2=" + formValue(message_slip2) + "&expired_date=" + formValue(expired_date) + "&channel=" + formValue(channel) + "&checkdata=" + Uri.encode(checkdata);

        byte[] postDatabytearray = EncodingUtils.getBytes(postData, "BASE64");

        // postUrl sends the byte array as the body of a POST to BaseURL and loads the response in
        // the WebView.
        webviewpayment.postUrl(BaseURL, postDatabytearray);

    }

    /**
     * The dialog cannot be cancelled, so Done, which calls closetohome, is the only way out; the
     * listener is set after show but still runs on the later click.
     */
    public void failedPayment() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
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
     * Shows the HUD, starts a timer that ticks every 1000 ms for 45000 ms, then calls request at
     * once; every branch of request finishes the activity, and if the timer still reaches its end,
     * onFinish calls stopTimeAndReset.
     */
    public void checkPaymentBackground() {

        hudLoad();

        timeMain = new CountDownTimer(45000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeout = false;

            }

            @Override
            public void onFinish() {
                stopTimeAndReset();
            }
        }.start();

        request();

    }

    private class MyWebViewClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            result.confirm();

            if (message.equals("true")) {
                // Only "true" is stored; "pending" calls the same check with StatusPayment
                // unchanged, so request routes to the home screen unless an earlier alert already
                // stored "true".
                StatusPayment = message;
                checkPaymentBackground();
            } else if (message.equals("pending")) {
                checkPaymentBackground();
            } else if (message.equals("false")) {
                failedPayment();
            }
            return true;
        }
    }

    private void request() {
        Hotel_Debug.out("REQUEST");

        // ProductName chooses which booking-history screen opens; each product branch sets
        // Flights_FileConfix.comeFromPayment to true before starting it, and CLEAR_TOP removes
        // activities above the target if it is already in the stack.
        if (StatusPayment.equals("true")) {

            if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")) {

                Intent iActMain_Hotels = new Intent(CMApplication.getContext(), Hotel_DetailsBookingHistory.class);
                iActMain_Hotels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Flights_FileConfix.comeFromPayment = true;
                startActivity(iActMain_Hotels);
                finish();

            } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {

                Intent iActMain_Hotels = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
                iActMain_Hotels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Flights_FileConfix.comeFromPayment = true;
                startActivity(iActMain_Hotels);
                finish();

            } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {

                Intent iActMain_Hotels = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
                iActMain_Hotels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Flights_FileConfix.comeFromPayment = true;
                startActivity(iActMain_Hotels);
                finish();

            } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {

                Intent iActMain_Hotels = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
                iActMain_Hotels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Flights_FileConfix.comeFromPayment = true;
                startActivity(iActMain_Hotels);
                finish();

            } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Insurance")) {

                Intent iActMain_Hotels = new Intent(CMApplication.getContext(), Insurance_DetailsBookingHistory.class);
                iActMain_Hotels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Flights_FileConfix.comeFromPayment = true;
                startActivity(iActMain_Hotels);
                finish();

            } else {

                // A ProductName matching none of the five products opens the home screen without
                // setting comeFromPayment.
                Intent iNotify = new Intent(this, MainActivityManuHome.class);
                iNotify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(iNotify);
                finish();
                hudLoad();
                Hotel_Debug.out("LANDING PAGE");
            }


        } else {
            // Any status other than "true" goes straight to the home screen.
            Intent iNotify = new Intent(this, MainActivityManuHome.class);
            iNotify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(iNotify);
            finish();
        }

    }

    private void reset() {

        // finish() runs on both paths, so if cancelling timeRefresh throws, for example when it is
        // null, the activity still closes.
        try {
            timeRefresh.cancel();
            finish();
        } catch (Exception ex) {
            finish();
        }
    }

    /**
     * CLEAR_TOP returns to an existing home activity, closing the screens above it, and this
     * activity finishes.
     */
    public void closetohome() {

        Intent iActMain_Hotels = new Intent(this, MainActivityManuHome.class);
        iActMain_Hotels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(iActMain_Hotels);
        finish();
    }

    /**
     * Only TAG 10 and 100 act: 10 also dismisses the progress HUD, ignoring a failure if
     * mProgressHUD is null, and both then go home; any other tag just closes the dialog.
     */
    public void popup(String title, String textPopup, final int TAG, String ButtonName) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(textPopup)
                .setPositiveButton(ButtonName, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        if (TAG == 10) {

                            try {
                                mProgressHUD.dismiss();
                            } catch (Exception e) {
                            }
                            closetohome();

                        } else if (TAG == 100) {
                            closetohome();
                        }

                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * The negative button acts only when tags is 900, stopping the timer flow and finishing; the
     * positive button always returns to the home screen. A null title shows no title.
     */
    private void popupTwoButton(final int tags, String title, String textPopup, String button1, String button2) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(textPopup)
                .setNegativeButton(button1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (tags == 900) {
                            stopTimeAndReset();
                            finish();
                        }

                    }
                });

        alertDialogBuilder.setPositiveButton(button2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent iActMain_Hotels = new Intent(Hotel_PaymentView_PayatAll.this, MainActivityManuHome.class);
                iActMain_Hotels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(iActMain_Hotels);
                finish();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    private void stopTimeAndReset() {
        // Marks the timeout, closes the activity through reset, then logs the warning; reset's
        // catch ensures the activity finishes even if cancelling the timer fails.
        timeout = true;
        reset();
        showWarning();
    }

    private void showWarning() {
        Hotel_Debug.out("WARNING");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home arrow asks for confirmation through alertExit instead of the default up
        // navigation.
        if (id == android.R.id.home) {
            alertExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true without calling super keeps the back key from reaching the default
        // Activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Unlike onKeyDown, this path calls finish right after requesting the confirm dialog.
        alertExit();
        finish();
    }

    private void alertExit() {

        Hotel_Debug.out("ThisAlertExit");

        // runOnUiThread runs the block at once when called on the UI thread and otherwise posts it
        // there, so the dialog is always built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
            }
        });
    }

    public void hudLoad() {
        // Passes this activity as the HUD's cancel listener, and keeps the HUD in mProgressHUD so
        // popup can dismiss it.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
