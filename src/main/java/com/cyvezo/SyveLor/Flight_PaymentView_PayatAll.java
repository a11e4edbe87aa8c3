/*
 * Loads the PAYATALL settings from a stored JSON string and posts them as a form to the configured
 * action URL inside a WebView. It then waits for the outcome by three routes: alerts raised by the
 * page, the URL of each page that finishes loading, and booking-status calls over HTTP. Alerts of
 * "true" or "pending" open a 45 s window; within it, the status call is repeated every 5 s while
 * the payment status is neither PAID nor UNPAID. The timeout flag, the single progress HUD and the
 * static Flights_FileConfix data link the timer, the HTTP callback on its worker thread and the
 * navigation to the next screen.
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
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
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
 * Shows the PAYATALL payment form in a WebView. It then follows the result through page alerts,
 * the URL of each loaded page, and booking-status calls, repeated while the status is pending, that
 * are limited to 45 seconds.
 */
public class Flight_PaymentView_PayatAll extends Activity implements DialogInterface.OnCancelListener {

    /**
     * Tag 0, passed by alertExit to popupTwoButton; with this tag the OK button opens the flight
     * search screen.
     */
    private int TAGEXIT = 0;
    private ProgressBar progress;
    private WebView webviewpayment;
    /**
     * Holds the one HUD on screen at a time. hudLoad dismisses the old one before showing a new
     * one, and the status callback dismisses it once an answer arrives.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Holds the newest 45 s window started by checkPaymentBackground.
     */
    private CountDownTimer timeMain;
    private Hotel_Global globalvariable;
    private CountDownTimer timeRefresh;
    /**
     * The app response URL from the config, set in requestPayment before any page loads.
     * onPageFinished compares each page's URL against it after cutting the URL at the first "?" or
     * ";".
     */
    private String URL2_final = "";
    private RelativeLayout submitViewSearch;
    private int TAG_FEILD = 50;
    /**
     * Filled in onCreate; requestPayment reads every form value from its PAYATALL section.
     */
    Get_PayatAllPayment data_GetPaymentChannels;
    private GoogleCloudMessaging gcm;
    private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
    /**
     * Set to true by stopTimeAndReset when the window ends. request() sends nothing while it is
     * true, and the status callback reads it on a worker thread to decide whether to ask again.
     */
    private Boolean timeout = false;

    private String tokenid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalvariable = Hotel_Global.getInstance();
        Gson gson = new Gson();

        // Must be parsed before requestPayment runs, because requestPayment walks this object for
        // the action URL, the response URL and all the hidden form fields.
        data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Get_PayatAllPayment.class);

        setContentView(R.layout.hotel_paymentview);
        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // Although named as a web view client, this is a WebChromeClient, set so that page alerts
        // reach onJsAlert. The page-load WebViewClient is installed separately in requestPayment.
        webviewpayment.setWebChromeClient(new MyWebViewClient());

        webviewpayment.getSettings().setJavaScriptEnabled(true);

        submitViewSearch = (RelativeLayout) findViewById(R.id.submitViewSearch);

        // The exact, case-sensitive "Flight" product name is the only case that shows the button;
        // any other product hides it.
        if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {
            submitViewSearch.setVisibility(View.VISIBLE);
        } else {
            submitViewSearch.setVisibility(View.GONE);
        }

        String text = getResources().getString(R.string.Payment);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // A transparent drawable hides the icon while the home-up arrow stays enabled.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Html.fromHtml lets the font tag draw the localized title in white.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + text + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Flight bookings go to the booking history. comeFromPayment is set before startActivity
        // so that the next screen can read it. Any other product goes to the home screen. Both
        // routes clear the task stack above the target and finish this screen.
        submitViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {
                    Intent aIntent = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
                    aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(aIntent);
                    finish();
                } else {
                    Intent aIntent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
                    aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(aIntent);
                    finish();
                    hudLoad();
                    Hotel_Debug.out("LANDING PAGE");
                }
            }
        });

        Hotel_Debug.out("Flight_PaymentView_PayatAllLFlight_PaymentView_PayatAll");
        // Installs the page-load client and posts the form. It runs after the WebView is found and
        // JavaScript is enabled, so the first page already gets both clients.
        requestPayment();

        // Fonts are applied to the action bar container after the title has been set, so the title
        // text is included.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }


    /**
     * Looks up the framework's "action_bar_container" id by name at runtime, because android.R
     * does not expose it publicly, and then searches the window's decor view for it.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Hotel_Debug.out(":onProgressChanged:");
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView v, String url, String message, JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            result.confirm();

            if (message.equals("true")) {
                checkPaymentBackground();
            } else if (message.equals("pending")) {
                checkPaymentBackground();
            } else if (message.equals("false")) {
                failedPayment();
            }

            return true;
        }
    }


    private void requestPayment() {

        String mid = "";
        String serviceId = "";
        String channel = "";
        String inv = "";
        String desp = "";
        String messageSlip1 = "";
        String messageSlip2 = "";
        String expiredDate = "";
        String checkdata = "";
        String customerName = "";
        String customerEmail = "";
        String customerPhone = "";
        String amt = "";
        String currType = "";
        String respUrlBack = "";
        String respUrlCancel = "";
        String respUrlConfirm = "";
        String language = "";

        // The action URL and the response URL are read outside the try, so a missing link in the
        // config chain throws from here instead of leaving an empty value.
        String actionUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl();
        Hotel_Debug.out("BaseURL:" + actionUrl);
        URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getAppResponseUrl();

        // For example, if getDesp() throws, mid, serviceId and inv keep their values, while desp
        // and every value read after it are posted empty.
        try {
            mid = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMid();

            serviceId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getServiceid();
            inv = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getInv();
            desp = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getDesp();
            customerName = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_name();
            customerEmail = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_email();
            customerPhone = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_phone();
            amt = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getAmt();
            currType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCurr_type();
            respUrlBack = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_back();
            respUrlCancel = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_cancel();
            respUrlConfirm = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_confirm();
            language = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getLanguage();
            messageSlip1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip1();
            messageSlip2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip2();
            expiredDate = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getExpired_date();

            channel = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getChannel();
            checkdata = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCheckdata();

        } catch (Exception e) {
            // values not read yet stay empty
        }

        // JavaScript is needed for the page's alerts and for the injected checkPayment_android
        // call. A wide viewport with overview mode fits the gateway page to the screen width, and
        // a text zoom of 100 keeps text size fixed whatever the system font scale.
        webviewpayment.getSettings().setJavaScriptEnabled(true);
        webviewpayment.getSettings().setSupportZoom(true);
        webviewpayment.getSettings().setAllowFileAccess(true);
        webviewpayment.getSettings().setUseWideViewPort(true);
        webviewpayment.getSettings().setLoadWithOverviewMode(true);
        webviewpayment.getSettings().setLoadsImagesAutomatically(true);
        webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webviewpayment.getSettings();
        settings.setTextZoom(100);
        settings.setDefaultFontSize(29);
        settings.setBuiltInZoomControls(true);
        settings.setSaveFormData(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webviewpayment.setWebViewClient(new WebViewClient() {

            // The super call applies WebViewClient's default handling, which cancels the load. The
            // dialog only informs the user, and its single button just logs.
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                String message = Flight_PaymentView_PayatAll.this.getString(R.string.notification_error_ssl_cert_invalid);

                AlertDialog.Builder builder = new AlertDialog.Builder(Flight_PaymentView_PayatAll.this);

                builder.setMessage(message);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Hotel_Debug.out("onReceivedSslError:Onclick2");

                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView wv, String url) {
                Hotel_Debug.out("URL >>>>>>    " + url);
                String url2 = url.replaceAll("[?]", ";");
                String tokens[] = url2.split(";");

                Hotel_Debug.out("url:url:" + url);
                Hotel_Debug.out("isPending(url):" + isPending(url));

                // An exact string match, so a trailing slash or a different scheme or host case on
                // either side means no match.
                if (tokens[0].equals(URL2_final)) {
                    Hotel_Debug.out("URL >>>>>> true   " + tokens[0]);
                    // Runs checkPayment_android('mobiles') inside the loaded page. Any alert the
                    // page raises in reply comes back through onJsAlert.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }
                // Checked apart from the match above and against the whole URL, query included. A
                // URL can therefore trigger both the script call and the hand-off to the pending
                // screen.
                if (isPending(url)) {
                    try {
                        timeRefresh.cancel();
                        finish();
                        Intent aIntent = new Intent(Flight_PaymentView_PayatAll.this, pending_seven.class);
                        startActivity(aIntent);
                    } catch (Exception e) {
                        // The catch repeats the finish and start, so the pending screen opens
                        // whether or not the cancel succeeds.
                        finish();
                        Intent aIntent = new Intent(Flight_PaymentView_PayatAll.this, pending_seven.class);
                        startActivity(aIntent);
                    }
                }
                super.onPageFinished(wv, url);
            }
        });

        // The body is a form-encoded string built by hand. checkdata goes through Uri.encode and
        // every other value through formValue.
        String returnUrl = "mid=" + formValue(mid) + "&serviceid=" + formValue(serviceId) + "&inv=" + formValue(inv) + "&desp="
                + formValue(desp) + "&customer_name=" + formValue(customerName) + "&customer_email=" + formValue(customerEmail) + "&customer_phone=" + formValue(customerPhone)
                + "&amt=" + formValue(amt) + "&curr_type=" + formValue(currType) + "&resp_url_back=" + formValue(respUrlBack) + "&resp_url_cancel=" + formValue(respUrlCancel)
                + "&resp_url_confirm=" + formValue(respUrlConfirm) + "&language=" + formValue(language) + "&message_slip1=" + formValue(messageSlip1)
                + "&message_slip2=" + formValue(messageSlip2) + "&expired_date=" + formValue(expiredDate)
                + "&channel=" + formValue(channel) + "&checkdata=" + Uri.encode(checkdata);

        Log.d("Check_body", returnUrl);

        // Turns the form string into bytes. postUrl sends them as the POST body to actionUrl, and
        // the WebView shows the page returned.
        byte[] post = EncodingUtils.getBytes(returnUrl, "BASE64");

        webviewpayment.postUrl(actionUrl, post);

    }

    public boolean isPending(String txt) {
        Hotel_Debug.out("txt:txt:txt:" + txt);
        return (txt.indexOf("pending") != -1);
    }

    public void failedPayment() {
        // Not cancellable, so Done, which goes to the home screen, is the only way out of this
        // dialog.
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

    public void checkPaymentBackground() {
        // The HUD stays up across the status calls until a response callback dismisses it.
        hudLoad();
        // Runs 45 ticks of 1 s each. request() below is called here once, not on every tick. After 45
        // s, onFinish sets timeout and finishes the activity, whatever the status call has
        // returned by then.
        timeMain = new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Sets timeout back to false on each tick, so the flag stays false while the
                // window is open.
                timeout = false;
            }

            public void onFinish() {
                // Sets timeout and finishes the screen, so any 5 s re-ask still queued sends
                // nothing.
                stopTimeAndReset();
            }

        }.start();

        // The first status call goes out at once, alongside the timer. Later calls come from the
        // callback's 5 s re-post, not from the ticks.
        request();
    }

    /**
     * Finishes the screen in both paths, whether or not the cancel succeeds.
     */
    private void reset() {
        try {
            timeRefresh.cancel();
            finish();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The only gate on sending: once stopTimeAndReset has set timeout, a re-post scheduled earlier
     * ends here without a network call.
     */
    private void request() {
        Hotel_Debug.out("REQUEST apicheckstatus");
        if (!timeout) {
            bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);
        }
    }

    /**
     * runbookingStatus only enqueues the call, so results and network errors arrive in its
     * callback, not in this catch.
     */
    public void bookingStatusSeachFlight(String token) {

        hudLoad();
        try {
            runbookingStatus(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Toasts must be shown on the UI thread; the HTTP callback runs on a worker thread.
    private void showLongToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the URL from the booking's internal number and a new client on every call. Connect
     * and write time out after 10 s and reads after 60 s, so a single slow read can outlast the 45
     * s window.
     */
    void runbookingStatus(String token) throws IOException {

        String complete_URL = "https://api.flight-service.example/api/flight/bookingStatus?bookingInternalNo="
                + Flights_FileConfix.allocate_forData.getBookingInternalNo();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The bearer token comes from the argument; responses are asked for in Thai and without
        // caching.
        Request request = new Request.Builder()
                .url(complete_URL)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("" + request);

        // enqueue returns at once. OkHttp runs both callbacks on a worker thread, which is why
        // toasts go through showLongToast.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Something went wrong
                Hotel_Debug.out(e.getMessage());
                // Only the HUD is closed. Nothing re-posts request() from here, so a network
                // failure ends the polling until another alert starts a new check.
                mProgressHUD.dismiss();
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so the string is kept for the Gson fallback
                // below.
                String responseStr = response.body().string();
                Hotel_Debug.out(responseStr);
                Gson gson = new Gson();
                JSONObject json = null;
                try {
                    json = new JSONObject(responseStr);

                    // A body that is not JSON, or that lacks "status", throws JSONException and
                    // moves to the payment-status path below. A missing "message" on the next line
                    // does the same.
                    Boolean statusRespone = (Boolean) json.get("status");

                    Hotel_Debug.out("allocate 2 " + json.getString("message"));

                    mProgressHUD.dismiss();
                    // Both outcomes show the server's message and nothing more: no navigation and
                    // no re-ask, so polling stops here. True returns early; false falls out of the
                    // try after the same toast.
                    if (statusRespone) {
                        showLongToast("" + json.getString("message"));
                        return;
                    }

                    showLongToast("" + json.getString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Hotel_Debug.out("JSONException");
                    // The body string is reused here because response.body().string() can be read
                    // only once. A body that Gson cannot read, or one without a payment status,
                    // counts as a failed payment, not as a pending one.
                    try {
                        Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(responseStr, FilghtListPaymentDetailStatusData.class);
                    } catch (JsonParseException ex) {
                        Flights_FileConfix.filghtReturnDataDetail = null;
                    }
                    // A status still pending (neither PAID nor UNPAID) is asked again 5 s later while
                    // the 45 s window is open. PAID, UNPAID and any other answer all end on
                    // Flights_CateriaView_Search. Only a status other than those two adds the
                    // "payment failed" toast. reset() finishes this activity before the new screen
                    // starts.
                    if (Flights_FileConfix.filghtReturnDataDetail != null && "PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
                        // Finishes this screen before the search screen starts. The finish after
                        // startActivity repeats it.
                        reset();
                        Hotel_Debug.out("Flight_rsvn_status_id");
                        mProgressHUD.dismiss();
                        Intent aIntent = new Intent(Flight_PaymentView_PayatAll.this, Flights_CateriaView_Search.class);
                        aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(aIntent);
                        finish();
                    } else if (Flights_FileConfix.filghtReturnDataDetail != null && Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus() != null
                            && !"UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus()) && !timeout) {
                        // Posted to the main thread. It goes through request(), which sends nothing
                        // once the window is over, because the window's end finishes this screen.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // For example, a non-final status answered at 12 s is asked again
                                // at about 17 s, then 22 s, and so on until it changes or the 45 s
                                // window closes.
                                request();
                            }
                        }, 5000);
                    } else {
                        // Reached for UNPAID, for a null body or status, and for a non-final
                        // status once timeout is set. For example, a non-final status arriving
                        // after the 45 s window shows the failure toast and opens the search
                        // screen.
                        mProgressHUD.dismiss();
                        Hotel_Debug.out("else");
                        if (Flights_FileConfix.filghtReturnDataDetail != null && "UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
                            Intent aIntent = new Intent(Flight_PaymentView_PayatAll.this, Flights_CateriaView_Search.class);
                            aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(aIntent);
                            finish();

                        } else {
                            showLongToast("" + (getString(R.string.Payment_failed)));
                            Intent aIntent = new Intent(Flight_PaymentView_PayatAll.this, Flights_CateriaView_Search.class);
                            aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(aIntent);
                            finish();
                        }
                    }
                }


            }
        });


    }

    public void closetohome() {

        // Clearing the task stack above the home screen and finishing means back does not return
        // to the payment page.
        Intent aIntent = new Intent(this, MainActivityManuHome.class);
        aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(aIntent);
        finish();
    }

    /**
     * A non-cancellable single-button dialog. Tag 10 dismisses the HUD inside a try, since
     * mProgressHUD is null if no HUD was ever shown, and then goes home. Tag 100 goes home, and
     * any other tag just closes the dialog.
     */
    public void popup(String title, String message, final int tag, String buttonText) {

        final AlertDialog.Builder ER_message = new AlertDialog.Builder(this);

        ER_message.setCancelable(false);

        ER_message.setTitle(title);

        ER_message.setMessage(message);

        ER_message.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (tag == 10) {
                    try {
                        mProgressHUD.dismiss();
                    } catch (Exception e) {

                    }
                    closetohome();
                } else if (tag == 100) {
                    closetohome();
                }
            }
        });
        ER_message.show();
    }

    /**
     * A non-cancellable two-button dialog. The negative button acts only for tag 900, stopping the
     * window and finishing; for any other tag, including TAGEXIT, it only closes the dialog.
     */
    private void popupTwoButton(final int tags, String title, String message, String zero, String one) {

        final AlertDialog.Builder popupTwo = new AlertDialog.Builder(this);

        popupTwo.setCancelable(false);

        popupTwo.setTitle(title);

        popupTwo.setMessage(message);

        popupTwo.setNegativeButton(zero, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (tags == 900) {
                    stopTimeAndReset();
                    finish();
                }
            }
        });

        popupTwo.setPositiveButton(one, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs first for every tag, so the positive button always closes this screen; the
                // tag then decides what follows it.
                finish();
                if (tags == TAGEXIT) {
                    Intent aIntent = new Intent(Flight_PaymentView_PayatAll.this, Flights_CateriaView_Search.class);
                    aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(aIntent);
                    finish();
                } else if (tags == 900) {
                    hudLoad();
                    stopTimeAndReset();
                }
            }
        });
        popupTwo.show();
    }

    /**
     * The order matters: timeout is set before the screen finishes, so a re-ask posted later stops
     * in request().
     */
    private void stopTimeAndReset() {
        timeout = true;
        reset();
    }

    @Override
    public void onCancel(DialogInterface arg0) {
    }

    private void showWarning() {
        // Only writes a log line.
        Hotel_Debug.out("WARNING");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's home-up arrow asks before leaving, the same as the back key.
                alertExit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // The back key is consumed here and only shows the exit prompt; the screen stays until the
        // user answers.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            alertExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Unlike the key path, this finishes the screen right after the prompt is requested,
        // without waiting for an answer.
        alertExit();
        finish();
    }

    private void alertExit() {
        // With TAGEXIT, Cancel only closes the prompt, and OK finishes this screen and opens the
        // flight search screen.
        popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
    }

    public void hudLoad() {
        // Dismissing first keeps just one HUD on screen. This activity is passed as its cancel
        // listener.
        if (mProgressHUD != null) mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

}
