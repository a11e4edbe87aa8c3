/*
 * Reads a cached payment-channel JSON into a model, builds an installment payment form from its
 * hidden parameters, and POSTs that form into a WebView so the bank page runs inside this
 * activity. When the page at the stored return URL finishes loading, the activity calls a
 * JavaScript function on the page. The page's alert reply, "true" or "false", is caught by the
 * chrome client and leads either to a timed redirect or to a failure dialog. A separate OkHttp
 * booking-status query maps the returned payment status to a toast or a return to the flight
 * search screen. The back key, the home button and system back all go through one exit dialog, and
 * a shared progress HUD is shown by hudLoad and dismissed by page progress, callbacks or dialogs.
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
 * Implements OnCancelListener only so the activity can pass itself to ProgressHUD.show; the
 * onCancel at the end does nothing.
 */
public class Filght_PaymentView_KBANKPayment_INSTALLMENT extends Activity implements DialogInterface.OnCancelListener {

    /**
     * Each hudLoad call replaces this reference, so every dismiss call reaches only the most
     * recently shown HUD.
     */
    private ProgressHUD mProgressHUD;
    /**
     * timeMain holds the 45-second window started by checkPaymentBackground; timeRefresh is only
     * touched by reset, which swallows the exception raised if it was never assigned.
     */
    private CountDownTimer timeRefresh, timeMain;
    private WebView webviewpayment;
    private ProgressBar progress;
    Filght_GetPaymentChannels data_GetPaymentChannels;
    /**
     * Passed as the tag of the exit dialog; popupTwoButton acts on tag 900 only, so this value
     * triggers nothing extra.
     */
    private int TAGEXIT = 0;
    private int TAG_FEILD = 50;
    /**
     * A boxed Boolean, so the constructor sets it to false; otherwise the comparison in request
     * would unbox null and throw.
     */
    private Boolean timeout;
    private GoogleCloudMessaging gcm;
    private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
    private String tokenid = "";
    /**
     * Copied out of requestPayment because the anonymous WebViewClient compares loaded URLs
     * against it long after the locals are gone; it stays "" if reading the parameters fails
     * first.
     */
    private String URL2_final = "";
    public Filght_PaymentView_KBANKPayment_INSTALLMENT() {
        this.timeout = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gson gson = new Gson();
       // The static JSON string must be filled before this activity starts; Gson returns null for
       // a null string, and requestPayment would then throw on its first getter chain.
       data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Filght_GetPaymentChannels.class);
        setContentView(R.layout.hotel_paymentview);
        //set value for progress
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // Despite its name, MyWebViewClient is a WebChromeClient, and it drives the progress bar
        // and the JavaScript alert handling.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        String renew = getResources().getString(R.string.Payment);
        webviewpayment.getSettings().setJavaScriptEnabled(true);
        // The HUD is shown before the POST starts and is dismissed by onProgressChanged once the
        // page reaches 100.
        hudLoad();

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml(
                "<font style='normal' color='#ffffff'>" + renew + " </font>"));
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00BAE2")));

        // Runs after the WebView is bound and its chrome client set, because the POST immediately
        // starts loading the page.
        requestPayment();
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }


    public View getActionBarView() {
        Window window = this.getWindow();
        View v = window.getDecorView();
        // The framework action bar container is looked up by name; getIdentifier returns 0 when no
        // such id exists.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);

    }

    /**
     * Receives WebView progress values from 0 to 100, matching the setMax(100) in onCreate.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }

    private void requestPayment() {

        // This chain sits outside the try below, so a null anywhere in it throws out of onCreate
        // instead of falling back to empty values.
        String ActionUrl =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getActionUrl();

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
        String PAYTERM2 = "";
        String CHECKSUM = "";


        // Fields are read in order, so an exception partway through keeps every earlier value and
        // leaves the later ones empty.
        try {
            MERCHANT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getMERCHANT2();
            TERM2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getTERM2();
            AMOUNT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getAMOUNT2();
            URL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getURL2();
            // Assigned right after URL2, so the return-URL check still works even if a later field
            // fails to read.
            URL2_final= URL2;
            RESPURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getRESPURL();
            IPCUST2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getIPCUST2();
            DETAIL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getDETAIL2();
            INVMERCHANT = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getINVMERCHANT();
            SHOPID = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getSHOPID();
            PAYTERM2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getPAYTERM2();
            CHECKSUM = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getCHECKSUM();

            Hotel_Debug.out("PAYTERM2:: "+PAYTERM2);
        } catch (Exception e) {
            // values not read yet stay empty
        }

        webviewpayment.getSettings().setJavaScriptEnabled(true); // enable javascript
        webviewpayment.getSettings().setSupportZoom(true);
        webviewpayment.getSettings().setAllowFileAccess(true);
        webviewpayment.getSettings().setUseWideViewPort(true);
        webviewpayment.getSettings().setLoadWithOverviewMode(true);
        webviewpayment.getSettings().setLoadsImagesAutomatically(true);
        webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = webviewpayment.getSettings();
        webSettings.setBuiltInZoomControls(true);

        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A separate WebViewClient handles SSL errors and page completion; the chrome client set
        // in onCreate handles progress and alerts.
        webviewpayment.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                String message = getString(R.string.notification_error_ssl_cert_invalid);

                AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_KBANKPayment_INSTALLMENT.this);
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
                // This is an exact string match: a return page loaded with an extra query, such as
                // URL2 plus "?x=1", does not trigger the script call.
                if (url.equals(URL2_final)) {
                    // Asks the page to report the payment result; the page answers through a
                    // JavaScript alert that onJsAlert reads.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }
                super.onPageFinished(view, url);
            }
        });



        String postData123 = "";
        // An empty PAYTERM2 leaves that field out entirely. For example, with "" the body ends
        // "&SHOPID=…&CHECKSUM=…", and with "3" it ends "&SHOPID=…&PAYTERM2=3&CHECKSUM=…".
        if(PAYTERM2.equals("")){
             postData123 = "MERCHANT2="+formValue(MERCHANT2) +"&TERM2="+formValue(TERM2)+"&AMOUNT2="+formValue(AMOUNT2)+
                    "&URL2="+formValue(URL2)+
                    "&RESPURL="+formValue(RESPURL)+
                    "&IPCUST2="+formValue(IPCUST2)+
                    "&DETAIL2="+formValue(DETAIL2)+
                    "&INVMERCHANT="+formValue(INVMERCHANT)+
                    "&SHOPID="+formValue(SHOPID)+
                    "&CHECKSUM="+formValue(CHECKSUM);
            Hotel_Debug.out("Check_body "+postData123);
        }else {
             postData123 = "MERCHANT2="+formValue(MERCHANT2) +"&TERM2="+formValue(TERM2)+"&AMOUNT2="+formValue(AMOUNT2)+
                    "&URL2="+formValue(URL2)+
                    "&RESPURL="+formValue(RESPURL)+
                    "&IPCUST2="+formValue(IPCUST2)+
                    "&DETAIL2="+formValue(DETAIL2)+
                    "&INVMERCHANT="+formValue(INVMERCHANT)+
                    "&SHOPID="+formValue(SHOPID)+
                    "&PAYTERM2="+formValue(PAYTERM2)+
                    "&CHECKSUM="+formValue(CHECKSUM);

        }

      // postUrl takes the form body as raw bytes and sends it as a form POST to the action URL.
      byte[] postData1 = EncodingUtils.getBytes(postData123, "BASE64");

        webviewpayment.postUrl(ActionUrl, postData1);


    }


    /**
     * Reached when the page alerts "false"; the non-cancelable dialog can only be left through its
     * confirm button, which returns to flight search.
     */
    public void failedPayment() {
        final SweetAlertDialog alertDialog = new SweetAlertDialog(Filght_PaymentView_KBANKPayment_INSTALLMENT.this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText(getString(R.string.Payment_failed));
        alertDialog.setConfirmText(getString(R.string.Done));

        // Setting the listener after show still takes effect, because the click can only happen
        // later.
        alertDialog.show();
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                closetohome();
            }
        });
    }

    /**
     * The timer ticks once a second for 45 seconds, with each tick keeping timeout false.
     * request() runs right after start while timeout is still false, so the redirect happens at
     * once rather than after the timer.
     */
    public void checkPaymentBackground() {
        hudLoad();
        timeMain = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
                timeout = false;
            }

            public void onFinish() {
                // Runs when the 45 seconds run out; it sets timeout so that any later request()
                // call does nothing.
                stopTimeAndReset();
            }
        }.start();
        request();
    }

    private void stopTimeAndReset() {
        timeout = true;
        reset();
    }

    private void reset() {
        try {
            timeRefresh.cancel();
        } catch (Exception e) {

        }
    }

    /**
     * The success dialog's confirm button only shows the HUD again and does not navigate anywhere.
     */
    private void bookingCompleate() {
        Hotel_Debug.out("bookingCompleate");
        final SweetAlertDialog alertDialog = new SweetAlertDialog(Filght_PaymentView_KBANKPayment_INSTALLMENT.this, SweetAlertDialog.SUCCESS_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        alertDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        alertDialog.setConfirmText(getString(R.string.Done));

        alertDialog.show();
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                hudLoad();
            }
        });

    }

    private void request() {
        Hotel_Debug.out("REQUEST apicheckstatus");
        // Redirects only while timeout is false; once the timer has finished, this method returns
        // without doing anything.
        if (timeout == false) {

            // An exact match on "Flight" sends the user to booking history; any other product,
            // including a different case, goes to the home menu.
            if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")){

                    Intent intent = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The static flag is set before the activity starts so the history screen can
                    // see that it was opened from a payment.
                    Flights_FileConfix.comeFromPayment=true;
                    startActivity(intent);
                    finish();

            }else {

                            Intent intent = new Intent(Filght_PaymentView_KBANKPayment_INSTALLMENT.this, MainActivityManuHome.class);
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                // This branch shows the HUD again after finish() has been called; the flight
                // branch does not.
                hudLoad();
                Hotel_Debug.out("LANDING PAGE");
            }
        }
    }

    /**
     * Shows the HUD and then starts the asynchronous status query; only an IOException thrown
     * while setting up the call is caught here.
     */
    public void bookingStatusSeachFlight(String Accesstoken) {
        hudLoad();
        try {
            runbookingStatus(Accesstoken);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void runbookingStatus(String Accesstoken) throws IOException {

        // The booking number is appended to the URL without encoding, and allocate_forData must be
        // non-null at this point.
        String url = "https://api.flightapp.example/api/flight/bookingStatus?bookingInternalNo=" + Flights_FileConfix.allocate_forData.getBookingInternalNo();
        // Connect and write time out after 10 seconds each, and read after 60 seconds, so the
        // status call can wait longer for a reply than for a connection.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + Accesstoken)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("" + request);
        // enqueue returns immediately, and both callbacks run on an OkHttp worker thread, which is
        // why the toasts below are posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                Hotel_Debug.out(e.getMessage());
                // The HUD is dismissed on network failure so the screen does not stay blocked.
                mProgressHUD.dismiss();
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // string() reads the whole body, and it can be read only once, so the text is kept
                // for both parsing attempts below.
                final String myResponse = response.body().string();
                Hotel_Debug.out(myResponse);

                Gson gson = new Gson();
                try {
                    // A body that is not an object, or that lacks the "status" or "message" key,
                    // throws JSONException and moves on to the payment-detail parse.
                    JSONObject jObject = new JSONObject(myResponse);
                    Boolean status = (Boolean) jObject.get("status");
                    final String msg = jObject.getString("message");
                    Hotel_Debug.out("allocate 2 " + msg);
                    mProgressHUD.dismiss();

                    // toasts need the main thread; this callback runs on a worker thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), ""+msg, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (JSONException e) {
                    // a body that is not a status message is read as payment details
                    e.printStackTrace();
                    Hotel_Debug.out("JSONException");
                    try {
                        // A body that Gson cannot map is stored as null, which sends the code to
                        // the failure toast further down.
                        Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(myResponse, FilghtListPaymentDetailStatusData.class);
                    } catch (JsonParseException ex) {
                        Flights_FileConfix.filghtReturnDataDetail = null;
                    }
                    // "PAID" cancels the refresh timer first. All three outcomes, PAID, UNPAID and
                    // anything else including null, end on the flight search screen, and only the
                    // last one also shows a toast.
                    if (Flights_FileConfix.filghtReturnDataDetail != null && "PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
                        reset();
                        mProgressHUD.dismiss();
                        Intent intent = new Intent(Filght_PaymentView_KBANKPayment_INSTALLMENT.this, Flights_CateriaView_Search.class);
                        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    } else {
                        mProgressHUD.dismiss();
                        if (Flights_FileConfix.filghtReturnDataDetail != null && "UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
                            Intent intent = new Intent(Filght_PaymentView_KBANKPayment_INSTALLMENT.this, Flights_CateriaView_Search.class);
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "" + getString(R.string.Payment_failed), Toast.LENGTH_LONG).show();
                                }
                            });
                            Intent intent = new Intent(Filght_PaymentView_KBANKPayment_INSTALLMENT.this, Flights_CateriaView_Search.class);
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();


                        }
                    }

                }


            }
        });
    }


    /**
     * CLEAR_TOP removes the activities above an existing flight search screen, so going back does
     * not return to this payment page.
     */
    public void closetohome() {
        Intent dt = new Intent(Filght_PaymentView_KBANKPayment_INSTALLMENT.this, Flights_CateriaView_Search.class);
        dt.addFlags(dt.FLAG_ACTIVITY_NEW_TASK | dt.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dt);
        finish();
    }

    /**
     * Tag 10 dismisses the HUD and goes home, and tag 100 goes home. The HUD dismiss is guarded
     * because it may never have been shown. Any other tag just closes the dialog.
     */
    public void popup(String popup_topic, String popup_description, final int tag,
                      String popup_Positive) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(
                Filght_PaymentView_KBANKPayment_INSTALLMENT.this);
        alert.setCancelable(false);
        alert.setTitle(popup_topic);
        alert.setMessage(popup_description);
        alert.setPositiveButton(popup_Positive,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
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
        alert.show();
    }

    /**
     * The positive button leaves the page; tag 900 would stop the timer through the first negative
     * listener.
     */
    private void popupTwoButton(final int tag, String popup_topic,
                                String popup_description, String n, String p) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(
                Filght_PaymentView_KBANKPayment_INSTALLMENT.this);
        alert.setCancelable(false);
        alert.setTitle(popup_topic);
        alert.setMessage(popup_description);
        alert.setNegativeButton(n, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                if (tag == 900) {
                    stopTimeAndReset();
                }
            }
        });

        alert.setPositiveButton(p, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });

        // The builder holds one listener per button, so this call replaces the earlier negative
        // listener and pressing that button just closes the dialog.
        alert.setNegativeButton(n, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow asks for confirmation instead of leaving directly.
            case android.R.id.home:
                alertExit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished until the exit
        // dialog's OK is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertExit();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Covers back navigation that does not arrive through onKeyDown, so every back path goes
        // through the same dialog.
        alertExit();
    }

    private void alertExit() {
        // The title is null, so only the message is shown; Cancel is the negative button and OK is
        // the positive one, which finishes the activity.
        popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));

    }

    /**
     * Each call shows a new HUD with this activity as its cancel listener and stores it, replacing
     * the previous reference.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true,
                false, this);

    }


    private class MyWebViewClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int progress) {
            Filght_PaymentView_KBANKPayment_INSTALLMENT.this.setValue(progress);

            // At 100 the bar is hidden and the HUD from onCreate is dismissed; lower values only
            // move the bar.
            if (progress >= 100) {
                Filght_PaymentView_KBANKPayment_INSTALLMENT.this.progress.setVisibility(View.GONE);
                mProgressHUD.dismiss();
            }
            super.onProgressChanged(view, progress);
        }

        /**
         * Confirming first lets the page's script continue, and returning true suppresses
         * WebView's own alert dialog. alert('true') starts the background check, alert('false')
         * shows the failure dialog, and any other message is only logged.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            result.confirm();
            if (message.equals("true")) {
                checkPaymentBackground();
            } else if (message.equals("false")) {
                failedPayment();
            }
            return true;
        }
    }


    /**
     * Left empty, so cancelling the HUD has no side effects on the timers or navigation.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
