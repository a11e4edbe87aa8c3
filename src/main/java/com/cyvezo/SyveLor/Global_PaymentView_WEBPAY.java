/*
 * Runs a web payment in a WebView and sends the user on according to the result the page reports.
 * onCreate reads the JSON stored under "Get123XmlEncrypt" into PayMent_Get123XmlEncrypt, then
 * requestPayment takes the app response URL from it, installs a WebViewClient and loads
 * Hotel_FileConfix_GetHotelsAvailable.paymentRequest as HTML. When a finished page's URL, without
 * its query, equals that response URL, the page's checkPayment_android function is called. Its
 * answer comes back as a JavaScript alert in MyWebViewClient.onJsAlert: "true" or "pending" opens
 * the booking history for the current product, and "false" shows a failure dialog that leads home.
 * Back and up always return to the home screen.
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
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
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

public class Global_PaymentView_WEBPAY extends Activity implements DialogInterface.OnCancelListener {

    /**
     * Mirrors the WebView load progress; it is shown only while a page is below 100 percent.
     */
    private ProgressBar progress;
    /**
     * Assigned only by hudLoad.
     */
    private ProgressHUD mProgressHUD;

    private WebView webviewpayment;

    /**
     * Built in onCreate from shared preferences; requestPayment reads the response URL from it, so
     * it must be set first.
     */
    private PayMent_Get123XmlEncrypt get123XmlEncrypt;


    /**
     * The app response URL without a query; onPageFinished compares each finished page against it,
     * and an empty value matches nothing that has a path.
     */
    private String URL2_final = "";

    /**
     * The 45 second timer started in checkPaymentBackground; its ticks keep timeout false and its
     * finish sets it to true.
     */
    private CountDownTimer timeMain;
    private Boolean timeout = false;

    /**
     * Cancelled in reset; the catch there covers the case where it was never created.
     */
    private CountDownTimer timeRefresh;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hotel_paymentview);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        // WebChromeClient reports progress from 0 to 100, so a max of 100 lets the value pass
        // straight through setValue.
        progress.setMax(100);
        progress.setVisibility(View.GONE);

        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // Only the chrome client is set here; the WebViewClient that watches for page URLs is
        // added later in requestPayment.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        // JavaScript must be on for the payment page itself, for the javascript: call in
        // onPageFinished and for the alerts that onJsAlert receives.
        webviewpayment.getSettings().setJavaScriptEnabled(true);

        String status = getResources().getString(R.string.Payment);


        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + status + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));



        SharedPreferences editor_HotelGet = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
        // A missing key falls back to an empty string, which Gson parses to null, and
        // requestPayment then throws on get123XmlEncrypt.
        String databaseGet123 = editor_HotelGet.getString("databaseGet123XmlEncrypt", "");
        Log.d("databaseGet123", "" + databaseGet123);

        Gson gsonGet123 = new Gson();
        get123XmlEncrypt = gsonGet123.fromJson(databaseGet123, PayMent_Get123XmlEncrypt.class);

        Hotel_Debug.out("get123XmlEncrypt:: " + get123XmlEncrypt);


        Hotel_Debug.out("PAYMENTREQUEST:: " + Hotel_FileConfix_GetHotelsAvailable.paymentRequest);
        // This must come after get123XmlEncrypt is parsed, because requestPayment reads the
        // response URL from it.
        requestPayment(Hotel_FileConfix_GetHotelsAvailable.paymentRequest);

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }


    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }

    public void checkPaymentBackground() {
        // With 45000 ms and a 1000 ms interval, onTick runs about once a second and onFinish runs
        // after 45 seconds.
        timeMain = new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
                timeout = false;
            }

            public void onFinish() {
                stopTimeAndReset();
            }
        }.start();

        // This runs right after the timer starts, not when it ends, and request finishes the
        // activity.
        request();
    }

    private void stopTimeAndReset() {
        // The flag is set before reset, so timeout is already true when timeRefresh is cancelled.
        timeout = true;
        reset();
    }

    private void reset() {
        try {
            timeRefresh.cancel();
        } catch (Exception e) {
        }
    }

    // Opens the booking history screen that matches the product just paid for
    private void request() {

        // ProductName is matched exactly and case-sensitively against six names; any other value
        // falls through to the home screen. Every matched branch sets
        // Flights_FileConfix.comeFromPayment before starting its history screen, and CLEAR_TOP
        // removes any activities above that screen if it is already in the task.
        if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")) {
            Intent intent = new Intent(CMApplication.getContext(), Hotel_DetailsBookingHistory.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intent);
            finish();

        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {
            Intent intent = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intent);
            finish();
        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {
            Intent intent = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intent);
            finish();
        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {
            Intent intent = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intent);
            finish();
        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Tour")) {
            Intent intent = new Intent(CMApplication.getContext(), Tours_DetailsBookingHistoryNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intent);
            finish();
        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Car")) {
            Intent intent = new Intent(CMApplication.getContext(), Car_DetailsBookingNumberHistoryNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intent);
            finish();

        } else {
            // This fallback does not set comeFromPayment, unlike the product branches.
            Intent intent = new Intent(this, MainActivityManuHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    public void failedPayment() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        // The dialog cannot be cancelled, so its confirm button is the only way out, and that
        // leads home.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(getString(R.string.Payment_failed));
        sweetAlertDialog.setConfirmText(getString(R.string.Done));
        sweetAlertDialog.show();
        // The listener is attached after show, which still takes effect because it is only needed
        // once the user taps the button.
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                closetohome();
            }
        });
    }

    public void closetohome() {
        // CLEAR_TOP with NEW_TASK brings the home screen forward and drops the activities above
        // it; finish also closes this screen.
        Intent intent = new Intent(this, MainActivityManuHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    private void requestPayment(String paymentRequest) {


        get123XmlEncrypt.getOutput().getPaymentRequest();
        get123XmlEncrypt.getOutput().getActionUrl();
        // Only the response URL is kept; onPageFinished compares finished pages against it.
        URL2_final = get123XmlEncrypt.getOutput().getAppResponseUrl();


        webviewpayment.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // The base WebViewClient cancels the load on an SSL error, so the dialog only
                // informs the user, and its single button just dismisses it.
                super.onReceivedSslError(view, handler, error);

                String message = getString(R.string.notification_error_ssl_cert_invalid);

                AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_WEBPAY.this);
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

                // Turning "?" into ";" and splitting keeps only the part before the query, so
                // "A/return?id=5" yields "A/return"; a ";" already in the URL would also split it.
                String formattedURL = url.replaceAll("[?]", ";");
                String[] splitedArray = formattedURL.split(";");

                Hotel_Debug.out("WEBPAY URL:: " + url);


                // Once the app response page is reached, ask the page for the payment result
                if (splitedArray[0].equals(URL2_final)) {
                    // The page's answer does not come back here; it arrives as an alert in
                    // onJsAlert.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");

                }

                super.onPageFinished(view, url);
            }


        });

        // The request is HTML text, not a URL, so it is loaded as data with no base URL.
        webviewpayment.loadDataWithBaseURL(null, paymentRequest, "text/html", "utf-8", null);
    }


    /**
     * Handles the two chrome callbacks this activity needs: load progress and the JavaScript
     * alerts that carry the payment result.
     */
    private class MyWebViewClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            // The bar is visible for any value below 100 and hidden once loading reaches 100.
            if (newProgress >= 100)
                progress.setVisibility(View.GONE);
            else
                progress.setVisibility(View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }


        // The payment page reports its result through a JavaScript alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            // Confirming releases the page's blocked alert call, and returning true stops WebView
            // from showing its own dialog; any message other than the three below is confirmed and
            // ignored.
            result.confirm();

            if (message.equals("true")) {

                checkPaymentBackground();

            } else if (message.equals("pending")) {

                // "pending" is handled exactly like "true": both open the booking history.
                checkPaymentBackground();

            } else if (message.equals("false")) {

                failedPayment();
            }
            return true;
        }
    }


    public void hudLoad() {

        // This activity is passed as the cancel listener, and its onCancel does nothing.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);

    }


    @Override
    public void onCancel(DialogInterface arg0) {

    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id",
                "android");
        return v.findViewById(resId);
    }

    @Override
    public void onBackPressed() {

        // Back always goes to the home screen with the activities above it cleared, whatever
        // screen came before.
        Intent intent = new Intent(this, MainActivityManuHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // The up arrow does the same as back: home with the stack above it cleared.
                Intent intent = new Intent(this, MainActivityManuHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
