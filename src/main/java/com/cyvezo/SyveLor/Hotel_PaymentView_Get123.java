/*
 * Shows a payment page in a WebView and reacts to its outcome. onCreate reads a JSON-encoded
 * PayMent_Get123XmlEncrypt from SharedPreferences and loads the static payment request HTML. When
 * a finished page's address matches the stored response URL, a JavaScript function is called, and
 * the page answers through alert(): "true" starts checkPaymentBackground and "false" shows a
 * failure dialog. The status callback either completes the booking or schedules another pass
 * through request(), which opens a history screen chosen by the static ProductName. Timers, the
 * progress HUD and the timeout flag are shared fields that reset() and the dialogs coordinate, and
 * back or home navigation always asks for confirmation first.
 */
package com.cyvezo.SyveLor;

import EldaVel.APICheckStatusPayment_Hotel;
import EldaVel.DelegateCheckStatusPayment_Hotel;
import EldaVel.DelegateHistoryBooking_Hotel;

import QualeRex.Notification_APIAvalible_AddToken;
import QualeRex.Notification_DelegateAvalible;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_PaymentView_Get123 extends Activity implements DialogInterface.OnCancelListener, DelegateCheckStatusPayment_Hotel, DelegateHistoryBooking_Hotel, Notification_DelegateAvalible {

    private WebView webviewpayment;
    private Hotel_Global globalvariable;
    private ProgressHUD mProgressHUD;
    /**
     * Tag for the leave-page dialog; popupTwoButton compares its tags against it, so it must stay
     * different from 900, the retry tag.
     */
    private int TAGEXIT = 0;
    private APICheckStatusPayment_Hotel apicheckstatus;
    /**
     * Response URL taken from the stored payment output; onPageFinished compares each loaded
     * address, without its query, against it.
     */
    private String URL2_final = "";
    /**
     * Once true, CheckStatusPaymentFinish stops scheduling refresh timers; stopTimeAndReset sets
     * it, and timeMain's ticks set it back to false while that timer runs.
     */
    private Boolean timeout = false;
    /**
     * timeMain is the 45-second window started by checkPaymentBackground; timeRefresh is the
     * 5-second delay before a repeated request. timeRefresh stays null until a retry has been
     * scheduled.
     */
    private CountDownTimer timeMain, timeRefresh;
    private PayMent_Get123XmlEncrypt get123XmlEncrypt;
    private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
    private GoogleCloudMessaging gcm;
    private String tokenid = "";
    private ProgressBar progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        globalvariable = Hotel_Global.getInstance();
        // Starts push registration on a background thread before the layout is set, so tokenid may
        // still be empty until that task finishes; bookingCompleate reads it later.
        getRegId();
        setContentView(R.layout.hotel_paymentview);

        // Created before the page loads, because reset() cancels requests through it.
        apicheckstatus = new APICheckStatusPayment_Hotel(this);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);

        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // The progress bar is looked up first because this client's progress callback writes to it
        // as soon as loading begins.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        WebSettings webSettings = webviewpayment.getSettings();
        webSettings.setJavaScriptEnabled(true);

        String MENU_TITLE = getResources().getString(R.string.Payment);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + MENU_TITLE + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        SharedPreferences preferences = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
        String databaseGet123XmlEncrypt = preferences.getString("databaseGet123XmlEncrypt", "");
        Log.d("databaseGet123", "" + databaseGet123XmlEncrypt);

        Gson gson = new Gson();
        // requestPayment below calls getOutput() on this object, so the stored JSON must parse
        // into a non-null value before that call.
        get123XmlEncrypt = gson.fromJson(databaseGet123XmlEncrypt, PayMent_Get123XmlEncrypt.class);
        requestPayment(Hotel_FileConfix_GetHotelsAvailable.paymentRequest);

        Hotel_Debug.out("paymentRequest123: " + Hotel_FileConfix_GetHotelsAvailable.paymentRequest);

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView()); // set global FONT


    }

    /**
     * Finds the framework's action bar container by resource name so fonts can be applied to it;
     * getIdentifier returns 0 when no such id exists.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progres) {
            // Progress values below 100 keep the bar visible; 100 hides it.
            setValue(progres);
            if (progres >= 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, progres);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");

            // Confirming at once closes the page's alert without showing a dialog, and returning
            // true tells the WebView the alert was handled here.
            result.confirm();

            // The page reports its result as the alert text. Only the exact strings "true" and
            // "false" act; any other message is ignored.
            if (message.equals("true")) {
                checkPaymentBackground();

            } else if (message.equals("false")) {
                failedPayment();
            }


            return true;
        }
    }

    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }


    private void requestPayment(String details) {
        String BODY = get123XmlEncrypt.getOutput().getPaymentRequest();
        String URL = get123XmlEncrypt.getOutput().getActionUrl();
        // Stored before the WebViewClient is installed, because onPageFinished reads it for every
        // page that loads afterwards.
        URL2_final = get123XmlEncrypt.getOutput().getAppResponseUrl();
        webviewpayment.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message = Hotel_PaymentView_Get123.this.getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_PaymentView_Get123.this);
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
                // Every '?' becomes ';' before splitting, so piece 0 is the address without its
                // query. For example, "P?x=1" becomes "P;x=1", giving "P" and "x=1", and only "P"
                // is compared. A ';' already in the address also splits it.
                String[] urlx = url.replaceAll("[?]", ";").split(";");

                if (urlx[0].equals(URL2_final)) {
                    // Asks the response page to run its checkPayment_android function, which is
                    // expected to answer through the onJsAlert handler above.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }

                super.onPageFinished(view, url);
            }
        });
        Hotel_Debug.out("BODYY::" + details);
        // The request HTML is loaded as a string with no base URL, so it must carry everything it
        // needs to submit itself.
        webviewpayment.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
    }

    public void failedPayment() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        // Not cancelable, so the only way out is the confirm button, which goes to the home
        // screen.
        pDialog.setCancelable(false);
        pDialog.setTitleText(getString(R.string.Payment_failed));
        pDialog.setConfirmText(getString(R.string.Done));
        pDialog.show();
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {

                closetohome();

            }
        });
    }

    public void checkPaymentBackground() {
        hudLoad();


        // Ticks every second for 45 seconds; each tick keeps timeout false, and the finish step
        // only logs.
        timeMain = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {

                timeout = false;


            }

            public void onFinish() {
                Hotel_Debug.out("ProductNameAfter  :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);

            }
        }.start();


        // Runs right after the HUD is shown and the timer is started, so the HUD stays up until a
        // later dismiss.
        request();
    }

    private void stopTimeAndReset(){

        // Set before reset() cancels timeMain, so no later tick can switch it back to false.
        timeout = true;
        reset();
    }

    private void reset(){

        // When no refresh has been scheduled, timeRefresh is null and cancel() throws; the empty
        // catch lets timeMain still be cancelled below.
        try{
            apicheckstatus.cancelRequestCheck(Hotel_PaymentView_Get123.this);
            timeRefresh.cancel();
        }catch (Exception e){

        }

        timeMain.cancel();

    }


    private void showWarning(){
        Hotel_Debug.out("WARNING");

        Intent myIntent = new Intent(this, Hotel_Infomationalert.class);
        startActivity(myIntent);

    }


    private void bookingCompleate(String BookingNo, String PINCODE) {


        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        pDialog.setConfirmText(getString(R.string.Done));
        pDialog.show();


        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {


                // Registers tokenid for the hotel reservation and then shows a HUD. If GCM
                // registration failed or has not finished, tokenid is still the empty string it
                // started with.
                new Notification_APIAvalible_AddToken(Hotel_PaymentView_Get123.this).Notificatio_Avalible_Add_Token_Auto(Hotel_PaymentView_Get123.this, tokenid, "Hotel", Hotel_FileConfix_GetHotelsAvailable.HotelReservationId);


                hudLoad();
                Hotel_Debug.out("LANDING PAGE");

            }
        });


    }


    @Override
    public void CheckStatusPaymentFinish(HashMap<String, Object> result) {
        Hotel_Debug.out(result.get("Data"));
        // Unboxing the status; the callback map must contain a Boolean under "Status".
        Boolean status = (Boolean) result.get("Status");

        if (status) {

            JSONObject jo = (JSONObject) result.get("Data");

            // These start empty, so if any JSON key is missing the status check fails and the code
            // falls through to the retry branch.
            String HotelReservationStatusNo = "", BookingNo = "";
            String PinCode = "";

            try {
                HotelReservationStatusNo = jo.getString("HotelReservationStatusNo");
                BookingNo = jo.getString("BookingNo");
                PinCode = jo.getString("PinCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Status "1" means the reservation is done: timers and pending checks are stopped
            // before the success dialog is shown.
            if (HotelReservationStatusNo.equals("1")) {
                reset();
                bookingCompleate(BookingNo,PinCode);
                mProgressHUD.dismiss();

            }else{

                // While timeout is false, a pass through request() runs after 5 seconds. After
                // stopTimeAndReset, no further retry is scheduled.
                if (timeout == false)
                    timeRefresh = new CountDownTimer(5000, 1000) {
                        public void onTick(long millisUntilFinished) {


                        }

                        public void onFinish() {
                            // start over
                            request();
                        }
                    }.start();

            }

        } else {
            // Casting to int unboxes the value, so "Code" must hold an Integer whenever the status
            // is false. Codes other than 900 and 10 leave the HUD showing and show nothing.
            int code = (int) result.get("Code");
            String Error = (String) result.get("Error");

            if (code == 900) {
                try {
                    mProgressHUD.dismiss();
                } catch (Exception e) {

                }

                // Code 900 offers a choice: Cancel stops the timers, Try again shows the HUD and
                // runs request() again.
                popupTwoButton(code, null, Error, getString(R.string.Cancel), getString(R.string.Try_again));


            } else if (code == 10) {
                popup(null, Error, code, getString(R.string.Done));

                mProgressHUD.dismiss();
            }

        }

    }

    private void request() {
        Hotel_Debug.out("REQUESTProduct :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
        // The screen is chosen by the static ProductName. Every named product sets comeFromPayment
        // and replaces this activity with its history screen; any other value goes home without
        // setting it.
        if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Tour")) {

            Intent go_Intent = new Intent(Hotel_PaymentView_Get123.this, Tours_DetailsBookingHistoryNew.class);
            Flights_FileConfix.comeFromPayment = true;
            // NEW_TASK with CLEAR_TOP brings an existing instance of the target to the front and
            // removes the activities above it, so the payment screen is not left on the back
            // stack.
            go_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(go_Intent);
            finish();


        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")) {


            Intent intenttm = new Intent(CMApplication.getContext(), Hotel_DetailsBookingHistory.class);
            intenttm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intenttm);
            finish();


        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {


            Intent intent = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(intent);
            finish();


        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {

            Intent go_Intent = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
            go_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(go_Intent);
            finish();

        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {

            Intent go_Intent = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
            go_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(go_Intent);
            finish();


        } else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Car")) {

            Intent go_Intent = new Intent(CMApplication.getContext(), Car_DetailsBookingNumberHistoryNew.class);
            go_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Flights_FileConfix.comeFromPayment = true;
            startActivity(go_Intent);
            finish();

        } else {


            Intent go_Intent = new Intent(Hotel_PaymentView_Get123.this, MainActivityManuHome.class);
            go_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(go_Intent);
            finish();

        }
    }

    public void closetohome() {
        Intent mainIntent = new Intent(Hotel_PaymentView_Get123.this, MainActivityManuHome.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }


    /**
     * TAGZ picks the action for the single button: 10 dismisses the HUD and goes home, 100 goes
     * home, and any other tag only closes the dialog.
     */
    public void popup(String _TITLE, String _MESSAGE, final int TAGZ, String _okbecky) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(_TITLE);
        builder.setMessage(_MESSAGE);
        builder.setPositiveButton(_okbecky, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TAGZ == 10) {
                    try {
                        mProgressHUD.dismiss();
                    } catch (Exception e) {

                    }

                    closetohome();
                } else if (TAGZ == 100) {

                    closetohome();

                }
            }
        });

        builder.show();

    }

    /**
     * Both buttons are keyed on tags. TAGEXIT (0) makes confirm leave for home, and 900 makes
     * cancel stop the timers and confirm retry the request; for TAGEXIT, cancel only closes the
     * dialog.
     */
    private void popupTwoButton(final int tags, String Title, String message, String cancel, String confirm) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setTitle(Title);
        builder.setMessage(message);
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (tags == 900) {
                    stopTimeAndReset();
                }

            }
        });
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                if (tags == TAGEXIT) {

                    Intent go_Intent = new Intent(Hotel_PaymentView_Get123.this, MainActivityManuHome.class);
                    go_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(go_Intent);
                    finish();

                } else if (tags == 900) {

                    hudLoad();


                    request();
                }

            }
        });

        builder.show();

    }

    @Override
    public void ResultHistoryBookingDetails(HashMap<String, Object> results) {


        Boolean status = (Boolean) results.get("Status");

        if (status) {
            JSONArray jArray = (JSONArray) results.get("Data");
            JSONObject jo = null;
            try {
                // Only the first booking in "Data" is used; if it cannot be read, jo stays null
                // and null is stored in the static field.
                jo = jArray.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = jo;

            Hotel_Debug.out(Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails);

            // Opens home with the "Payment" extra and, unlike the other exits, does not finish
            // this activity.
            Intent intent = new Intent(Hotel_PaymentView_Get123.this, MainActivityManuHome.class);
            intent.putExtra("Payment", true);
            startActivity(intent);

            mProgressHUD.dismiss();
        } else {
            mProgressHUD.dismiss();
            String Error = (String) results.get("Error");

            // Tag 100 makes the Done button return to the home screen.
            popup(null, Error, 100, getString(R.string.Done));

        }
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

        // The back key is consumed here, and onBackPressed also calls alertExit, so every way back
        // asks for confirmation first.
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


    @Override
    public void onCancel(DialogInterface dialog) {

    }


    public void hudLoad() {
        // Each call shows a new HUD and overwrites the field, so later dismiss() calls reach only
        // the most recently shown one.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);

    }

    /**
     * Required by the implemented delegate interfaces; this screen ignores these results.
     */
    @Override
    public void ResultListHistoryBooking(HashMap<String, Object> result) {

    }

    @Override
    public void dataSearchCarsAvalibleFinish(HashMap<String, Object> result) {

    }

    @Override
    public void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> result) {

    }

    public void getRegId() {
        // The blocking gcm.register call runs off the UI thread. On IOException, tokenid keeps its
        // previous value and the error text becomes the task result.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    tokenid = gcm.register(PROJECT_NUMBER);
                    msg = tokenid;
                    Log.i("GCM", msg);

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                if (msg.equals("")) {
                    Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_LONG).show();
                }
            }
        }.execute(null, null, null);
    }
    
}
