/*
 * Runs a hotel card payment inside a WebView and then confirms the booking with the server.
 * onCreate parses the stored payment config into data_GetPaymentChannels, starts token
 * registration and WebView setup, and requestPayment posts the card form to the config's action
 * URL. When a loaded page matches the app response URL, the activity calls the page's
 * checkPayment_android script, and the page answers through a JavaScript alert. A "true" answer
 * starts checkPaymentBackground, which polls the payment status every 5 seconds inside a 45-second
 * window that the shared timeout flag guards. A completed status leads to token registration, a
 * booking import, and the booking details screen.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APIBookingHistory_Hotel;
import EldaVel.APICheckStatusPayment_Hotel;
import EldaVel.DelegateCheckStatusPayment_Hotel;
import EldaVel.DelegateHistoryBooking_Hotel;

import QualeRex.Notification_APIAvalible_AddToken;
import QualeRex.Notification_DelegateAvalible;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_PaymentView_BBLPayment extends Activity implements DialogInterface.OnCancelListener, DelegateCheckStatusPayment_Hotel, DelegateHistoryBooking_Hotel, Notification_DelegateAvalible {
    /**
     * Created in onCreate with this activity as delegate, so every status reply arrives in
     * CheckStatusPaymentFinish; reset cancels its pending request.
     */
    private APICheckStatusPayment_Hotel apicheckstatus;
    /**
     * Filled on a background thread by getRegId, so it stays empty until registration returns;
     * bookingCompleate sends whatever it holds when the user confirms.
     */
    private String tokenid = "";
    private GoogleCloudMessaging gcm;
    /**
     * Sender id passed to gcm.register in getRegId.
     */
    private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
    GetBBLPayment data_GetPaymentChannels;
    /**
     * Tag that alertExit passes to popupTwoButton; its positive button finishes the activity.
     */
    private int TAGEXIT = 0;
    private int TAG_FEILD = 50;
    private ProgressBar progress;
    private ProgressHUD mProgressHUD;
    /**
     * timeMain bounds the whole polling window; timeRefresh spaces single polls and stays null
     * until the first non-final status arrives.
     */
    private CountDownTimer timeMain, timeRefresh;
    /**
     * Turns true only when timeMain finishes; request and the retry paths check it so no new poll
     * starts after the window closes.
     */
    private Boolean timeout = false;
    private Hotel_Global globalvariable;
    private WebView webviewpayment;
    /**
     * App response URL set in requestPayment; onPageFinished compares each loaded page against it.
     */
    private String URL2_final = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach with "en" before the activity uses
        // any resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        globalvariable = Hotel_Global.getInstance();

        // Registration runs asynchronously, so tokenid may still be empty when the payment
        // completes.
        getRegId();

        // Must run before requestPayment, which reads every URL and form field from this parsed
        // object.
        data_GetPaymentChannels = new Gson().fromJson(
                Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,
                GetBBLPayment.class);

        setContentView(R.layout.hotel_paymentview);


        apicheckstatus = new APICheckStatusPayment_Hotel(this);


        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        // Stays hidden until MyWebViewClient reports progress below 100.
        progress.setVisibility(ProgressBar.GONE);

        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // MyWebViewClient extends WebChromeClient, so it gets progress and alert callbacks;
        // page-load and SSL callbacks come from the WebViewClient set in requestPayment.
        // JavaScript must be on for the javascript: call and the result alert.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);

        String navigation = getResources().getString(R.string.Payment);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        // The title text is wrapped in an HTML font tag so that it shows in white.
        getActionBar().setTitle(
                Html.fromHtml("<font style='normal' color='#ffffff'>" + navigation
                        + " </font>"));
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00BAE2")));


        // Runs after the WebView and both clients exist, because it installs the WebViewClient and
        // starts the POST.
        requestPayment();

        // getActionBarView finds the framework's action_bar_container by its resource name at
        // runtime.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    public View getActionBarView() {

        int actionBarViewId = this.getResources().getIdentifier(
                "action_bar_container", "id", "android");

        return this.getWindow().getDecorView()
                .findViewById(actionBarViewId);
    }

    /**
     * Receives the 0 to 100 values from onProgressChanged.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress);

    }

    private void requestPayment() {

        // Read outside the try below, so unlike the hidden fields this value gets no empty
        // fallback.
        String URL1_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();

        Hotel_Debug.out(URL1_final);

        String MerchantId = "", amount = "", orderRef = "", currCode = "",
                successUrl = "", failUrl = "", cancelUrl = "",
                payType = "", lang = "", remark = "", redirect = "";

        // Values read before a failure are kept; the rest stay empty.
        try {
            MerchantId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId();
            amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount();
            orderRef = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef();
            currCode = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode();
            // If an earlier getter throws, URL2_final keeps its empty value, and no loaded page
            // will then match it in onPageFinished.
            URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
            successUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl();
            failUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl();
            cancelUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCancelUrl();
            payType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType();
            lang = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang();
            remark = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark();
            redirect = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect();

        } catch (Exception e) {
        }


        webviewpayment.setWebViewClient(new WebViewClient() {
            // Stops loading on an invalid certificate and tells the user
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {

                // Cancelling stops the load, so the dialog below only tells the user; its button
                // only closes it.
                handler.cancel();

                String message = Hotel_PaymentView_BBLPayment.this
                        .getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        Hotel_PaymentView_BBLPayment.this);

                builder.setMessage(message);

                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                final AlertDialog dialog = builder.create();
                dialog.show();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Hotel_Debug.out("URL >>>>>>    " + url);

                // Once the app response page is reached, ask it to report the payment result
                String resultArray = url.replaceAll("[?]", ";");
                String[] separated = resultArray.split(";");
                if (separated[0].equals(URL2_final)) {
                    Hotel_Debug.out("URL >>>>>> true   " + separated[0]);
                    // The page runs checkPayment_android and replies through alert(), which
                    // onJsAlert handles.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }

                super.onPageFinished(view, url);
            }
        });

        // parse arguments to the post request
        String postdata = "merchantId=";
        // Each value passes through formValue and is appended as key=value, joined by "&" in a
        // fixed field order.
        postdata += formValue(MerchantId);

        postdata += "&amount=" + formValue(amount);

        postdata += "&orderRef=" + formValue(orderRef);

        postdata += "&currCode=" + formValue(currCode);

        postdata += "&successUrl=" + formValue(successUrl);

        postdata += "&failUrl=" + formValue(failUrl);

        postdata += "&cancelUrl=" + formValue(cancelUrl);
        postdata += "&payType=" + formValue(payType);

        postdata += "&lang=" + formValue(lang);

        postdata += "&remark=" + formValue(remark);
        postdata += "&redirect=" + formValue(redirect);

        Log.d("Check_body", postdata);


        byte[] postData = EncodingUtils.getBytes(postdata, "BASE64");

        // The posted form body loads URL1_final in the WebView, so the payment page appears there.
        webviewpayment.postUrl(URL1_final, postData);

    }


    /**
     * A dialog that cannot be cancelled; only its confirm button leaves, and it goes to the home
     * screen.
     */
    public void failedPayment() {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this,
                SweetAlertDialog.WARNING_TYPE);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setTitleText(Hotel_PaymentView_BBLPayment.this
                .getString(R.string.Payment_failed));
        mSweetAlertDialog.setConfirmText(Hotel_PaymentView_BBLPayment.this
                .getString(R.string.Done));
        mSweetAlertDialog.show();
        mSweetAlertDialog
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        closetohome();

                    }
                });
    }

    /**
     * Shows the HUD, starts the 45-second window, and sends the first status request at once;
     * later polls come from CheckStatusPaymentFinish.
     */
    public void checkPaymentBackground() {

        hudLoad();

        // Gives up polling the payment status after 45 seconds
        timeMain = new CountDownTimer(45 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Each one-second tick keeps the flag false while the window is open.
                timeout = false;
            }

            public void onFinish() {

                stopTimeAndReset();

            }
        }.start();

        request();

    }

    /**
     * Ends polling for good: timeout is set first, so any reply still in flight will not schedule
     * another poll. Exceptions from dismissing the HUD are swallowed, and the warning screen
     * opens.
     */
    private void stopTimeAndReset() {
        timeout = true;
        reset();
        try {
            mProgressHUD.dismiss();
        } catch (Exception e) {
        }

        showWarning();
    }

    private void reset() {

        try {
            // If cancelRequestCheck throws, timeRefresh.cancel is skipped. The try also covers
            // timeRefresh being null when no retry has been scheduled yet.
            apicheckstatus.cancelRequestCheck(this);
            timeRefresh.cancel();
        } catch (Exception e) {

        }
        timeMain.cancel();

    }

    private void showWarning() {

        Hotel_Debug.out("WARNING");

        Intent inten = new Intent(this, Hotel_Infomationalert.class);
        startActivity(inten);

    }

    /**
     * On confirm, registers the notification token for this reservation and then imports the
     * booking; the import result arrives in ResultHistoryBookingDetails, which dismisses the HUD
     * shown here.
     */
    private void bookingCompleate(String BookingNo, String pinID) {

        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this,
                SweetAlertDialog.SUCCESS_TYPE);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog
                .setTitleText(getString(R.string.Your_payment_is_completed));
        mSweetAlertDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        mSweetAlertDialog.setConfirmText(getString(R.string.Done));

        mSweetAlertDialog.show();
        mSweetAlertDialog
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {


                        new Notification_APIAvalible_AddToken(Hotel_PaymentView_BBLPayment.this).Notificatio_Avalible_Add_Token_Auto(Hotel_PaymentView_BBLPayment.this, tokenid, "Hotel", Hotel_FileConfix_GetHotelsAvailable.HotelReservationId);

                        hudLoad();

                        new APIBookingHistory_Hotel(Hotel_PaymentView_BBLPayment.this)
                                .ImportBookingWithPinID(Hotel_PaymentView_BBLPayment.this,
                                        globalvariable,
                                        Hotel_FileConfix_GetHotelsAvailable.HotelReservationId, BookingNo, pinID);

                        Hotel_Debug.out("LANDING PAGE");
                    }
                });
    }

    /**
     * Sends one status request for the stored reservation id unless the window has closed; the
     * reply comes back through CheckStatusPaymentFinish.
     */
    private void request() {

        Hotel_Debug.out("REQUEST");

        if (!timeout) {
            apicheckstatus.GetStatusPaymeny(this, Hotel_FileConfix_GetHotelsAvailable.HotelReservationId);
        }

    }

    public void closetohome() {
        Intent inten = new Intent(this, MainActivityManuHome.class);
        // CLEAR_TOP removes the activities above an existing home activity in the task, this one
        // included.
        inten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(inten);
    }

    /**
     * Tag 10 dismisses the HUD and goes home, tag 100 only goes home, and any other tag just
     * closes the dialog. CheckStatusPaymentFinish passes 10 and ResultHistoryBookingDetails passes
     * 100.
     */
    public void popup(String title, String message, final int tag, String buttontext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttontext,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {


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

        builder.show();
    }

    /**
     * For TAGEXIT, the negative button only closes the dialog and the positive button finishes the
     * activity. For 900, the negative button ends polling the way a timeout does, and the positive
     * button retries one request while the window is open. A retry does not restart timeMain, so
     * the 45 seconds keep counting.
     */
    private void popupTwoButton(final int tags, String title, String message, String negativeText, String positiveText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (tags == 900) {
                    stopTimeAndReset();
                }

            }
        });
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // TAGEXIT is 0, so it cannot clash with the server code 900 that shares this
                // parameter.
                if (tags == TAGEXIT) {
                    finish();
                } else if (tags == 900 && !timeout) {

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
        // Back is consumed here with true, and onBackPressed is also overridden, so both routes
        // reach the exit prompt.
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


    private void alertExit() {
        popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
    }

    public void hudLoad() {
        // Each call replaces mProgressHUD, so later dismiss calls reach only the newest HUD. The
        // activity is its cancel listener, and onCancel does nothing.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void CheckStatusPaymentFinish(HashMap<String, Object> data) {
        Hotel_Debug.out(data.get("Data"));
        if ((Boolean) data.get("Status")) {

            JSONObject json = (JSONObject) data.get("Data");
            String HotelReservationStatusNo = "";
            String BookingNo = "";
            String PinCode = "";
            try {

                // If a key is missing, the fields read before it keep their values and the rest
                // stay empty. A missing status leaves "", which is not "1", so the reply counts as
                // pending and another poll is scheduled.
                HotelReservationStatusNo = json.getString("HotelReservationStatusNo");
                BookingNo = json.getString("BookingNo");
                PinCode = json.getString("PinCode");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "1" is the only completed status. reset runs before the dialog so that no timer or
            // request fires afterwards.
            if (HotelReservationStatusNo.equals("1")) {

                reset();
                bookingCompleate(BookingNo, PinCode);
                mProgressHUD.dismiss();
            } else if (!timeout) {
                // Poll the payment status again in 5 seconds
                timeRefresh = new CountDownTimer(5 * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        request();
                    }
                }.start();
            }
        } else {

            // Code 900 offers a retry, code 10 ends at the home screen, and any other code takes
            // neither branch.
            int code = (Integer) data.get("Code");
            String error = (String) data.get("Error");

            if (code == 900) {
                try {
                    mProgressHUD.dismiss();
                } catch (Exception e) {
                }

                popupTwoButton(code, null, error, getString(R.string.Cancel), getString(R.string.Try_again));
            } else if (code == 10) {
                popup(null, error, code, getString(R.string.Done));
                mProgressHUD.dismiss();
            }
        }

    }

    @Override
    public void ResultHistoryBookingDetails(HashMap<String, Object> data) {
        // The first element of the Data array goes into a static field that
        // Hotel_DetailsBookingHistory reads. If that element cannot be read, null is stored
        // instead. The screen opens with Payment set to true.
        if ((Boolean) data.get("Status")) {

            JSONObject json;
            JSONArray cObj = (JSONArray) data.get("Data");
            try {
                json = cObj.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

            Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = json;

            Intent inten = new Intent(this, Hotel_DetailsBookingHistory.class);
            inten.putExtra("Payment", true);
            startActivity(inten);

            mProgressHUD.dismiss();
        } else {
            mProgressHUD.dismiss();
            popup(null, (String) data.get("Error"), 100, getString(R.string.Done));
        }

    }

    /**
     * Required by the delegate interface; this screen never requests a booking list.
     */
    @Override
    public void ResultListHistoryBooking(HashMap<String, Object> data) {

    }

    /**
     * Required by Notification_DelegateAvalible; nothing to handle here.
     */
    @Override
    public void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> data) {

    }


    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            setValue(newProgress);
            // 100 means the page is loaded, so the bar hides; any lower value shows it.
            if (newProgress >= 100) {
                progress.setVisibility(ProgressBar.GONE);
            } else {
                progress.setVisibility(ProgressBar.VISIBLE);
            }

            super.onProgressChanged(view, newProgress);
        }

        // The payment page reports its result as "true" or "false" through an alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            // Confirming releases the page's alert, and returning true keeps the WebView from
            // showing its own dialog. A message other than "true" or "false" is ignored.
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
     * Required by Notification_DelegateAvalible; nothing to handle here.
     */
    @Override
    public void dataSearchCarsAvalibleFinish(HashMap<String, Object> data) {

    }

    /**
     * Registered as the HUD's cancel listener; cancelling the HUD triggers no action.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    public void getRegId() {
        // Registers with GCM and keeps the token for booking notifications

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // The GoogleCloudMessaging instance is created on first use and then reused.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging
                                .getInstance(getApplicationContext());
                    }

                    // register blocks, which is why it runs in doInBackground.
                    tokenid = gcm.register(PROJECT_NUMBER);
                    msg = tokenid;

                    Log
                            .i("GCM",
                                    msg);

                } catch (IOException ex) {
                    // On failure, tokenid keeps its earlier value and only the message reports the
                    // error.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {

                Log.d("token", msg);

                // A toast appears only when the message is empty.
                if (msg.equals("")) {

                    Toast.makeText(getApplicationContext(),
                            " " + msg, Toast.LENGTH_LONG)
                            .show();

                }

            }
        }.execute(null, null, null);

    }


}
