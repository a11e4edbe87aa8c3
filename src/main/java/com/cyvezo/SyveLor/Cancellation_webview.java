/*
 * Shows a fixed cancellation and refund policy in a WebView and lets the user cancel a hotel
 * reservation. The cancel button asks for confirmation, then GetHotelCancellationFee posts the
 * reservation id and currency with an MD5-based authentication hash and gathers the outcome in a
 * result map. LoadFinish turns that map into a success dialog showing the refund balance, or into
 * a failure message. After success, OK reloads the booking through GetBookingByAccountId, whose
 * callback GetDetailBookingByPincodeFinish opens the details screen. Data moves through static
 * fields of Hotel_FileConfix_GetHotelsAvailable and Cars_Setting_Filter, and hudLoad must run
 * before either finish method dismisses mProgressHUD.
 */
package com.cyvezo.SyveLor;

import APIConnect.DelegateGetBookingByAccountId;
import APIConnect.GetBookingByAccountId;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cancellation_webview extends FragmentActivity implements
        DialogInterface.OnCancelListener, DelegateGetBookingByAccountId {
    private WebView browser;
    /**
     * Set by hudLoad and dismissed by LoadFinish or GetDetailBookingByPincodeFinish, so hudLoad
     * has to have run before either of them.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Built once in onCreate from the static booking details, so it reflects the booking open when
     * the screen started; LoadFinish reads its price, currency, id and pin code.
     */
    private Hotel_ModelBookingHistory modelbooking;
    /**
     * Takes this activity as delegate, so its results arrive in GetDetailBookingByPincodeFinish or
     * GetBookingByAccountIdFinish.
     */
    private GetBookingByAccountId apibookHistory;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_faverlit);

        /* ----- Model SET ------ */
        modelbooking = new Hotel_ModelBookingHistory(Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails);
        apibookHistory = new GetBookingByAccountId(this);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(R.drawable.hotels_icon_app_512);
        getActionBar().setTitle(Html.fromHtml("<font   color='#666666'>Cancellation </font>"));

        browser = (WebView) findViewById(R.id.activity_main_webview);
        // The three policy sections are joined with "\n", which HTML treats as whitespace, so they
        // render as one continuous block of text.
        String html = "<html><body> ";
        String ctn_html = new StringBuilder()
                .append("Cancellation and Amendment Policy \n If the cancellation occurs after deadline specified in the confirmation e-mail customer received, customer may not receive any refund or must pay the fine " +
                        "for minimum 1 night unless notified otherwise in the confirmation e-mail. In case customer does not arrive at the hotel as plan, " +
                        "minimum 1 night will be deducted for the fine unless notified otherwise in the confirmation e-mail." +
                        "Please understand that amending or reducing your stay during the holiday/high season or cancel booking after deadline specified in the confirmation e-mail, " +
                        "customer will be asked to pay penalty charge/fine being imposed by the hotel. Generally, the cancellation deadline is 14" +
                        "days prior to check-in. The penalty charge/fine is usually minimum 1 night and will be deducted from the amount refunded (not include bank surcharges and transfer fee). However some hotel may not be asked for refund as promotion campaign which depends " +
                        "on each accommodation policy.")
                .append("\n")
                .append("Refund Policy \n Normally it will take 20 business days at minimum for refund process. However if you inform us after cancellation deadline, customer " +
                        "may not receive any refund due to due to accommodation policy or take longer time for refund process according to the cardholder's bank which SyveLor " +
                        "will notify customer upon receiving of your inquiry. Some bank may need up to 30 days or next transaction period. In case of cancellation or reduction of " +
                        "your stay, bank surcharges may be applied by your cardholder's bank. These charges refer to bank surcharges and transfer fee which will deduct from the full " +
                        "amount paid; by an intermediary bank or payee bank. ")
                .append("All conversion rates are subject to such exchange rate at such time as may be determined by the respective card association(s), namely Visa International Service Association and/or " +
                        "MasterCard International Incorporated and/or China Union Pay at its absolute discretion. SyveLor has no responsibility/right to intervene/determine " +
                        "aforementioned period and/or policy." )
                .toString();
        String end = "</body></html>";
        // An empty base URL is passed because the page is built entirely from the strings above.
        browser.loadDataWithBaseURL("",html+ctn_html+end, "text/html", "UTF-8", "");

        // Links clicked in the page open inside this same WebView through MyBrowser.
        browser.setWebViewClient(new MyBrowser());
        browser.getSettings().setLoadsImagesAutomatically(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        Button cancelbtn            = (Button) findViewById(R.id.cancelbtn);
        cancelbtn.setText(getResources().getString(R.string.Cancel) + " " + getResources().getString(R.string.Hotel));
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Cancellation_webview.this);
                builder.setMessage("Do you cancel hotel?")
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Reservation id and currency are read from static fields at the
                                // moment OK is pressed.
                                GetHotelCancellationFee(getApplicationContext(), Hotel_FileConfix_GetHotelsAvailable.HotelReservationId_cancel,
                                        Hotel_FileConfix_GetHotelsAvailable.Currency_cancel);
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.setTitle("Cancellation Hotel");
                alert.show();
            }
        });
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        return getWindow().getDecorView().findViewById(getResources().getIdentifier("action_bar_container", "id", "android"));
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected or connecting.
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCancel(DialogInterface arg0) {
    }

    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(Cancellation_webview.this, getString(R.string.Please_Wait), true, false, this);
    }

    /**
     * Shows the HUD, then posts asynchronously. The response handler fills the shared result map
     * and ends in LoadFinish on both success and failure, so the HUD is always dismissed there.
     */
    public void GetHotelCancellationFee(Context con, String HotelReservationId, String Currency){
        hudLoad();
        String user = "YOUR_USERNAME";
        String pwd = "YOUR_PASSWORD";

        // Hash = md5(user + md5(password) + client id)
        String passwd = pwd;
        passwd = md5(passwd);
        String t = user + passwd + "YOUR_APP_ID";
        t = md5(t);

        // Username and Password travel as given, next to the derived Hash, inside the
        // Authentication object.
        HashMap<String, String> Authentication = new HashMap<String, String>();
        Authentication.put("Username", user);
        Authentication.put("Password", pwd);
        Authentication.put("Hash", t);

        HashMap<String, Object> RequestMap = new HashMap<String, Object>();
        RequestMap.put("Authentication", Authentication);
        RequestMap.put("HotelReservationId", HotelReservationId);
        RequestMap.put("Currency",Currency);

        RequestParams requestParams = new RequestParams();
        // The nested maps are sent under the single "request" parameter.
        requestParams.put("request", RequestMap);

        final HashMap<String, Object> result = new HashMap<String, Object>();

        // Ports 80 and 443 are the HTTP and HTTPS ports; the request gives up after 120 * 1000 =
        // 120000 ms, two minutes.
        AsyncHttpClient client = new AsyncHttpClient(false,80,443);
        client.setTimeout(120 * 1000);
        client.post(con,"https://affiliate-api.partner.example/Hotel/HotelCancelBooking", requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded as UTF-8. A body that is not JSON, or one with no "output"
                // object, leaves output null and is reported with the No_results message, as is an
                // empty output object.
                String s = new String(responseBody, StandardCharsets.UTF_8);
                Log.d("Load data  ", s);
                JSONObject response = null;
                try {
                    response = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject output = null;
                try {
                    if (response != null) output = response.getJSONObject("output");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (output != null && output.length() > 0) {
                    // Status is true only when output has at least one key; LoadFinish then reads
                    // CancelStatus from it.
                    result.put("status", true);
                    result.put("Data", output);
                    result.put("Error", "");
                    result.put("Type","location");
                } else {
                    result.put("status", false);
                    result.put("Data", null);
                    result.put("Error", con.getString(R.string.No_results_from_your_search_Please_try_again));
                }
                LoadFinish(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Uses the throwable's message, falling back to toString when the message is null,
                // so Error is never null on this path.
                String message = error.getMessage() != null ? error.getMessage() : error.toString();
                result.put("status", false);
                result.put("Data", null);
                result.put("Error", message);
                LoadFinish(result);
            }
        });
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or an empty string if MD5 is unavailable.
     */
    public final static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns signed bytes into 0 to 255, and the loop pads to two
                // digits: byte -1 becomes "ff", and byte 10 becomes "a", then "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returning true after loadUrl keeps navigation inside this WebView instead of handing the URL
     * to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Dismisses the HUD first, then branches. Status true with a Data whose CancelStatus is true
     * leads to the refund dialog. Any other Data, including one missing the key, leads to the
     * failure dialog, and status false goes to popup with the Error text.
     */
    private void LoadFinish(HashMap<String, Object> result) {
        mProgressHUD.dismiss();
        if ((Boolean) result.get("status")) {
            Boolean CancelStatus = false;
            JSONObject CancelData = (JSONObject) result.get("Data");
            try {
                CancelStatus = CancelData.getBoolean("CancelStatus");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(CancelStatus == true){
                // Refund is the booking price minus Amount_cancel, and the branches below floor it
                // at 0. Price 100 with amount 30 shows 70; with amount 120 it gives -20 and shows
                // 0.
                double Balance = modelbooking.getPrice()- Hotel_FileConfix_GetHotelsAvailable.Amount_cancel;
                if(Balance>0) {
                    Balance = Balance;
                }else if(Balance== 0){
                    Balance = 0;
                }else{
                    Balance = 0;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(Cancellation_webview.this);
                builder.setMessage("Cancellation for booking number "+modelbooking.getBookingID()+
                        "is completed. Your amount refund is "+modelbooking.getPricecurrency()+" "+
                        Balance+"* Now you can select new alternative travel date from Hotel Search box. ")

                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                String bookingid = modelbooking.getBookingID();
                                String pic_code = modelbooking.getpin_codeID();
                                // Reloads the booking by id and pin code; the result comes back in
                                // GetDetailBookingByPincodeFinish.
                                loadDetailsBooking(bookingid, pic_code);
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.setTitle("The cancellation Success");
                alert.show();

            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(Cancellation_webview.this);
                builder.setMessage("The cancellation Status Failure")
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.setTitle("The cancellation");
                alert.show();

            }

        } else {
            // Error holds either the no-results string or the HTTP failure message.
            popup(null, result.get("Error").toString(), 0, getString(R.string.Done));
        }
    }
    /**
     * Shows a non-cancelable dialog with msg and one button labelled okbtn; pressing it only
     * closes the dialog.
     */
    public void popup(String error, String msg, int status, String okbtn) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Cancellation_webview.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(msg);

        alertDialogBuilder.setPositiveButton(okbtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void GetDetailBookingByPincodeFinish(HashMap<String, Object> result) {
        if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Error")) {
            mProgressHUD.dismiss();
            popup(null, (String) result.get("Error"), 0, getString(R.string.Done));
        } else if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Hotel")) {
            JSONArray hotel_history = Cars_Setting_Filter.GetDetailBookingByPincodeHOTEL;
            try {
                // Overwriting this static means a later Cancellation_webview builds its model from
                // the refreshed booking.
                Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = hotel_history.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_FileConfix_GetHotelsAvailable.checkintent_Hotel_DetailsBookingHistory = false;
            Intent detailsHotelbooking = new Intent(this, Hotel_DetailsBookingHistory.class);
            // The details screen receives Payment as false, and
            // checkintent_Hotel_DetailsBookingHistory is cleared just before it starts.
            detailsHotelbooking.putExtra("Payment", false);
            detailsHotelbooking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(detailsHotelbooking);
            mProgressHUD.dismiss();
        } else if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Cars")) {
        }
    }

    @Override
    public void GetBookingByAccountIdFinish(HashMap<String, Object> result) {
    }
    private void loadDetailsBooking(String book,String pin_id){
        // Shows the HUD before starting the import, so GetDetailBookingByPincodeFinish has one to
        // dismiss.
        hudLoad();
        apibookHistory.ImportBookingWithPinID(this, book, pin_id);
    }

}
