/*
 * Runs a credit-card payment inside a WebView, then polls the booking service until the
 * reservation is confirmed or a 45 second limit runs out. onCreate parses the stored
 * payment-channel JSON. requestPayment then posts a card form to the channel's action URL; the
 * form is built from that JSON plus card fields held in static members of
 * Hotel_FileConfix_GetHotelsAvailable. When the page at that URL finishes loading, a JavaScript
 * call asks it to report back, and the page answers through alert(): "false" shows a failure
 * dialog, and "true" starts checkPaymentBackground. That method starts the main timer and the
 * first status request. CheckStatusPaymentFinish then shows a success dialog, schedules another
 * request after 5 seconds, or shows an error dialog. The timeout flag and both timers are shared
 * by these paths, and reset cancels the pending request and timers once a result or the timeout
 * arrives.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APICheckStatusPayment_Hotel;
import EldaVel.DelegateCheckStatusPayment_Hotel;
import EldaVel.DelegateHistoryBooking_Hotel;

import QualeRex.Notification_DelegateAvalible;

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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_PaymentView_BBLDirectPayment_CREDITCARD extends Activity implements
        DialogInterface.OnCancelListener,
        DelegateCheckStatusPayment_Hotel,
        DelegateHistoryBooking_Hotel,
        Notification_DelegateAvalible{

    /***************API***************/
    private APICheckStatusPayment_Hotel apicheckstatus;
    /***************API***************/

    /***************HUD***************/
    private ProgressHUD mProgressHUD;
    /***************HUD***************/

    private ProgressBar progress;
    private WebView webviewpayment;
    /**
     * Tag passed to popupTwoButton for the leave-page confirmation; a positive click with this tag
     * goes back to the home screen.
     */
    private int TAGEXIT = 0;
    /**
     * The action URL with no query; onPageFinished compares each loaded page's base URL against
     * it.
     */
    private String URL2_final = "";
    private int TAG_FEILD = 50;
    /***************Time***************/
    private Boolean timeout = false;
    /**
     * Limits the whole status-polling phase to 45 seconds. It is created only in
     * checkPaymentBackground.
     */
    private CountDownTimer timeMain;
    /**
     * One-shot 5 second delay between status polls. It stays null until the first non-final status
     * reply, which is why reset cancels it inside a try block.
     */
    private CountDownTimer timeRefresh;
    /***************Time***************/

    /******************CONTENT*********************/
    Get_2C2PPayment data_GetPaymentChannels;
    /******************CONTENT*********************/

/************GCM************/


    private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";

    private String tokenid = "";
    private GoogleCloudMessaging gcm;




    /************GCM************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_paymentview);
        // Created before requestPayment, so the status API is ready when the page reports success.
        apicheckstatus = new APICheckStatusPayment_Hotel(this);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);

        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // The chrome client drives the progress bar and receives the page's alert() calls, which
        // carry the payment result.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        // Needed both for the javascript: call made in onPageFinished and for the page's alert()
        // replies.
        webviewpayment.getSettings().setJavaScriptEnabled(true);



        String title = this.getResources().getString(R.string.Payment);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        // Html.fromHtml turns the font tag into styled text, so the title shows in white.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + title + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Reads JSON that another screen stored in a static field; it is parsed once here and used
        // by requestPayment.
        String Getpaymentjson= Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment;
        data_GetPaymentChannels = new Gson().fromJson(Getpaymentjson, Get_2C2PPayment.class);

        // Runs last in the setup, because it needs the parsed channel data and the WebView that
        // were just configured.
        requestPayment();

/*---------------------------------------------------------------------------------------------*/
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    } // onCreate

    /**
     * Finds the framework action bar container by resource name so its fonts can be overridden. If
     * the platform has no such id, getIdentifier returns 0 and the lookup finds no view.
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

            // newProgress runs from 0 to 100, which matches the bar's max, so it is used as is.
            // The bar hides once loading reaches 100.
            setValue(newProgress);
            if (newProgress >= 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            // Confirming releases the page's blocked alert() call. Returning true below stops the
            // WebView from showing its own dialog. Messages other than "true" or "false" are only
            // confirmed and then ignored.
            result.confirm();

            if (message.equals("true")) {

                checkPaymentBackground();

            } else if (message.equals("false")) {

                failedPayment();

            }
            return true;
        }
    }

    /*----------------LOADING------------------*/
    public void setValue(int value) {
        progress.setProgress(value);
    }

    /*----------------LOADING------------------*/
    /*---------------------checkPayment_android-----------------------*/
    private void requestPayment() {

        String ActionUrlCREDITCARD = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();
        URL2_final = ActionUrlCREDITCARD;

        webviewpayment.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page with a certificate error; the dialog only
                // informs the user and offers no way to proceed.
                handler.cancel();
                final String message = getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_PaymentView_BBLDirectPayment_CREDITCARD.this);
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
                // Swapping '?' for ';' lets one split drop the query string. For a loaded URL of
                // the form A?x=1, chap[0] is A, and it matches URL2_final when A is the action
                // URL. A ';' already in the URL also cuts it at that point.
                String theBookie = url.replaceAll("[?]", ";");
                String chap[] = theBookie.split(";");

                Hotel_Debug.out("URL >>>>>> 0    " + chap[0]);
                // Once the payment page itself has loaded, ask it to report the result
                if (chap[0].equals(URL2_final)) {
                    Hotel_Debug.out("URL >>>>>> 1    " + URL2_final);
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");

                }
                super.onPageFinished(view, url);
            }

        });

        String version = "";
        String merchant_id = "";
        String amount = "";
        int currency = 0;
        String result_url_1 = "";
        String enable_store_card = "";
        String request_3ds = "";
        String payment_option = "";
        String hash_value = "";
        String payment_description = "";
        String order_id = "";

        // Every value is read through the same CREDITCARD channel path; getHiddenParam supplies
        // the hidden form fields.
        Hotel_Debug.out(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl());

        // If any getter throws, the fields read before the failure keep their values, and the rest
        // stay at the empty-string or 0 defaults declared above.
        try {
            version = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getVersion();
            merchant_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchant_id();
            amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount();
            currency = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrency();
            result_url_1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getResult_url_1();
            enable_store_card = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getEnable_store_card();
            request_3ds = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRequest_3ds();
            payment_option = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayment_option();
            hash_value = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getHash_value();
            payment_description = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayment_description();
            order_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrder_id();
        } catch (Exception e) {

        }

        // Values are joined as name=value pairs with '&', each value URL-encoded.
        String params = "version=" + formValue(version)
                + "&merchant_id=" + formValue(merchant_id)
                + "&currency=" + formValue(currency)
                + "&result_url_1=" + formValue(result_url_1)
                + "&enable_store_card=" + formValue(enable_store_card)
                + "&request_3ds=" + formValue(request_3ds)
                + "&payment_option=" + formValue(payment_option)
                + "&hash_value=" + formValue(hash_value)
                + "&payment_description=" + formValue(payment_description)
                + "&order_id=" + formValue(order_id)
                + "&amount=" + formValue(amount)
                + "&pMethod=" + formValue(Hotel_FileConfix_GetHotelsAvailable.pMethod)
                + "&cardNo=" + formValue(Hotel_FileConfix_GetHotelsAvailable.cardNo)
                + "&cardHolder=" + formValue(Hotel_FileConfix_GetHotelsAvailable.cardHolder)
                + "&epMonth=" + formValue(Hotel_FileConfix_GetHotelsAvailable.epMonth)
                + "&epYear=" + formValue(Hotel_FileConfix_GetHotelsAvailable.epYear)
                + "&securityCode=" + formValue(Hotel_FileConfix_GetHotelsAvailable.securityCode);

        // The form string is turned into bytes because postUrl needs a byte array body. The page
        // receives it as a POST to the same action URL that URL2_final holds.
        byte[] data = EncodingUtils.getBytes(params, "BASE64");
        webviewpayment.postUrl(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl(), data);

    }

    /*---------------------checkPayment_android-----------------------*/
    public void failedPayment() {
        // Not cancellable, so the only way out is the confirm button, which clears back to the
        // home screen.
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
    /*---------------------checkPaymentBackground-----------------------*/
    public void checkPaymentBackground() {

        // The HUD is shown before the timer starts, so stopTimeAndReset or a result callback
        // always has one to dismiss.
        hudLoad();
        // 45 s total with 1 s ticks. Each tick sets timeout back to false, and onFinish is the
        // only place it becomes true.
        timeMain = new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
                timeout = false;
            }

            public void onFinish() {
                stopTimeAndReset();
            }

        }.start();

        // The first status request is sent right away; later ones come from timeRefresh or the Try
        // again button.
        request();

    } // checkPaymentBackground

    /**************Time**************/

    private void stopTimeAndReset() {
        // The flag is set first so that a refresh or retry firing after this point sends no
        // request.
        timeout = true;
        // Cancels the pending status request and both timers before the warning screen opens.
        reset();
        try {
            mProgressHUD.dismiss();
        } catch (Exception e) {
        }
        showWarning();
    }

    /**
     * Shared cleanup for the success path and the timeout path. The try covers timeRefresh, which
     * is still null if no non-final reply has arrived. timeMain is assigned in
     * checkPaymentBackground before the first request, so these paths find it set.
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
        // Opens a separate activity for the timeout case. This screen stays underneath it.
        startActivity(new Intent(this, Hotel_Infomationalert.class));

    }

    /***************checkPayment_android***************/

    private void bookingCompleate(String ResvId, String pinCode) {

        // Shown once the reservation status is 1; it cannot be cancelled by touching outside.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        pDialog.setConfirmText(getString(R.string.Done));

        pDialog.show();
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
            }

        });

    }

    private void request() {
        Hotel_Debug.out("REQUEST");
        // Every poll goes through this guard, including the delayed ones from timeRefresh, so
        // nothing is sent once the main timer has ended.
        if (timeout == false) {
            // Uses the reservation id kept in the shared static holder; the reply comes back in
            // CheckStatusPaymentFinish.
            apicheckstatus.GetStatusPaymeny(this, Hotel_FileConfix_GetHotelsAvailable.HotelReservationId);

        }
    }

    public void closetohome() {
        Intent i = new Intent(Hotel_PaymentView_BBLDirectPayment_CREDITCARD.this, MainActivityManuHome.class);
        // CLEAR_TOP together with NEW_TASK brings the home activity forward and clears screens
        // above it. finish then removes this one too.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
    /***************checkPayment_android***************/

    /*-----------------------------Comman---------------------------*/

    /***************ALERT***************/
    public void popup(String Title, String Detail, int TAG_FEILD, String name) {
        // The parameter hides the field of the same name. Only tags 10 and 100 act: 10 dismisses
        // the HUD and then goes home, 100 goes home, and any other tag just closes the dialog.
        final int TAG = TAG_FEILD;

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(Title);
        alertDialog.setMessage(Detail);

        alertDialog.setPositiveButton(name, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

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

        alertDialog.show();

    }

    /**
     * The negative button acts only for tag 900, where it ends polling at once through
     * stopTimeAndReset. The positive button either leaves the page (TAGEXIT) or retries a 900
     * error.
     */
    private void popupTwoButton(final int TAG, String Title, String Detail, String Name1, String Name2) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setCancelable(false);
        alertDialog.setTitle(Title);
        alertDialog.setMessage(Detail);

        alertDialog.setNegativeButton(Name1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (TAG == 900) {

                    stopTimeAndReset();
                }
            }
        });


        alertDialog.setPositiveButton(Name2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (TAG == TAGEXIT) {

                    Intent i = new Intent(Hotel_PaymentView_BBLDirectPayment_CREDITCARD.this, MainActivityManuHome.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    finish();

                } else if (TAG == 900 && !timeout) {
                    hudLoad();
                    request();
                }

            }
        });
        alertDialog.show();

    }
    /***************ALERT***************/

    /***************EXIT***************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button asks for the same leave-page confirmation as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                alertExit();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent to the confirmation, so the key alone never closes the
        // payment page.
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
        popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));

    }
    /***************EXIT***************/


    /***************HUD***************/
    public void hudLoad() {
        // The last argument registers this activity as the cancel listener; onCancel below does
        // nothing.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
    /***************HUD***************/


    /***************Delegate***************/

    @Override
    public void CheckStatusPaymentFinish(HashMap<String, Object> data) {
        Hotel_Debug.out("CheckStatusPaymentFinish::");
        Hotel_Debug.out(data.get("Data"));
        // Status true means the call succeeded and Data is a JSONObject; otherwise Code and Error
        // describe the failure.
        if ((Boolean) data.get("Status")) {
            JSONObject dataobj = (JSONObject) data.get("Data");
            String HotelReservationStatusNo = "";
            String BookingNo = "";
            String PinCode = "";
            // If a key is missing, the fields read after it stay empty, and an empty status is
            // treated as not finished.
            try {
                HotelReservationStatusNo = dataobj.getString("HotelReservationStatusNo");
                BookingNo = dataobj.getString("BookingNo");
                PinCode = dataobj.getString("PinCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Status 1 is the only one treated as complete. Any other value keeps polling while
            // time remains.
            if (HotelReservationStatusNo.equals("1")) {
                reset();

                bookingCompleate(BookingNo, PinCode);
                mProgressHUD.dismiss();

            } else {

                if (timeout == false) {
                    // A new 5 s delay is made for each non-final reply, so polls go out one at a
                    // time. If every reply were instant, about nine requests would go out before
                    // the 45 s limit.
                    timeRefresh = new CountDownTimer(5000, 1000) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            request();
                        }

                    }.start();
                }

            }

        } else {
            // Codes other than 900 and 10 show nothing and leave the HUD up until the main timer
            // ends.
            int Code = (Integer) data.get("Code");
            String Error = (String) data.get("Error");

            if (Code == 900) {
                try {
                    mProgressHUD.dismiss();
                } catch (Exception e) {

                }

                // Polling pauses while this dialog is open, but the 45 s timer keeps running. If
                // it ends first, Try again sends nothing.
                popupTwoButton(Code, null, Error, getString(R.string.Cancel), getString(R.string.Try_again));

            } else if (Code == 10) {

                popup(null, Error, Code, getString(R.string.Done));
                mProgressHUD.dismiss();
            }
        }

    }

    @Override
    public void ResultHistoryBookingDetails(HashMap<String, Object> data) {
        if ((Boolean) data.get("Status")) {

            // Only the first booking in the Data array is used. If the array is empty,
            // getJSONObject throws and the stored detail is null.
            JSONArray dataobj = (JSONArray) data.get("Data");
            JSONObject resultResultHistoryBookingDetails = null;
            try {
                resultResultHistoryBookingDetails = dataobj.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = resultResultHistoryBookingDetails;

            Intent i = new Intent(Hotel_PaymentView_BBLDirectPayment_CREDITCARD.this, Hotel_DetailsBookingHistory.class);
            // The Payment extra tells the details screen it was opened after a payment.
            i.putExtra("Payment", true);
            startActivity(i);

            mProgressHUD.dismiss();

        } else {

            mProgressHUD.dismiss();
            // Tag 100 makes the Done button return to the home screen.
            popup(null, (String) data.get("Error"), 100, getString(R.string.Done));
        }
    }

    @Override
    public void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> data) {

    }

    @Override
    public void ResultListHistoryBooking(HashMap<String, Object> data) {

    }

    @Override
    public void dataSearchCarsAvalibleFinish(HashMap<String, Object> data) {

    }
/***************Delegate***************/


}
