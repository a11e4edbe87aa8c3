/*
 * Builds a card-payment form POST from a JSON payment configuration held in a static field, loads
 * it into a WebView, and then acts on the gateway's result. onCreate parses the configuration and
 * sets the chrome client, then requestPayment reads the action URL, the return URL and the hidden
 * form fields and posts them. When a finished page's URL, without its query string, equals the
 * return URL, a page script is run; its alert text "true" or "false" is caught by the chrome
 * client and routed to checkPaymentBackground or failedPayment. The Back, Up, timeout and result
 * paths all end in finish() or in starting another screen with CLEAR_TOP.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.annotation.SuppressLint;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;


public class Ticket_PaymentView_2C2PPayment extends Activity implements DialogInterface.OnCancelListener {

    private Hotel_Global globalvariable;

    private WebView webviewpayment;
    /**
     * Parsed payment configuration, set once in onCreate and read by requestPayment for every URL
     * and form value, so parsing must come before requestPayment.
     */
    Get_2C2PPayment data_GetPaymentChannels;
    private ProgressBar progress;
    private RelativeLayout submitViewSearch;

    private GoogleCloudMessaging gcm;
    private CountDownTimer timeMain;//รับการเช็คจาก session time out
    private CountDownTimer timeRefresh; //รับการ Refresh token

    private ProgressHUD mProgressHUD;

    /**
     * Tag that alertExit passes to popupTwoButton, whose positive button then opens
     * Ticket_payment_method.
     */
    private int TAGEXIT = 0;

    /**
     * Return URL set by requestPayment before the POST, so it is in place when onPageFinished
     * first compares loaded URLs against it.
     */
    private String URL2_final = "";

    private int TAG_FEILD = 50;

    /**
     * Set to false on each tick of timeMain and to true by stopTimeAndReset.
     */
    private Boolean timeout = false; //TIME OUT

    private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";

    private String tokenid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalvariable = Hotel_Global.getInstance();

        Gson json_payment = new Gson();
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment:"
                + Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment);
        // requestPayment dereferences this result with no null check, so the static JSON string
        // must hold a valid payment configuration before this activity starts.
        data_GetPaymentChannels = json_payment.fromJson(Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment,Get_2C2PPayment.class);

        setContentView(R.layout.hotel_paymentview);
        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // This chrome client handles JavaScript alerts; the WebViewClient for SSL and
        // page-finished events is set later in requestPayment, before the POST goes out.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);
        submitViewSearch = (RelativeLayout) findViewById(R.id.submitViewSearch);
        // HEADER
        String title = getResources().getString(R.string.Payment);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + title + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Must follow setContentView and findViewById, because requestPayment configures and posts
        // into webviewpayment.
        requestPayment(); //send request

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks up the framework's action bar container id by name at runtime; if the name is not
        // found, getIdentifier returns 0.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void requestPayment() {

        // The action URL is the POST target; unlike the hidden fields this chain sits outside the
        // try, so a missing level throws out of onCreate.
        String URL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                        .getActionUrl();

        URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                .getAppResponseUrl();

        Hotel_Debug.out(URL);

        // Fields read before a failure keep their values; the rest stay at their defaults
        String version = "", merchant_id = "", amount = "" , order_id = "" , result_url_1 = "", enable_store_card = "",
                request_3ds = "", payment_option = "", hash_value = "", payment_description = "";
        int currency = 0;
        // Each field walks the whole chain again, in the order below; for example, if
        // getHiddenParam() returns null, the first read throws, every field keeps its default and
        // currency is posted as 0.
        try {
                version = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getVersion();
                merchant_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getMerchant_id();
                amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getAmount();
                currency = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getCurrency();
                result_url_1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getResult_url_1();
                enable_store_card = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getEnable_store_card();
                request_3ds = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getRequest_3ds();
                payment_option = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getPayment_option();
                hash_value    = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getHash_value();
                payment_description = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getPayment_description();
                order_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
                    .getHiddenParam().getOrder_id();
        }catch (Exception ignored){}

        webviewpayment.getSettings().setJavaScriptEnabled(true);  // enable java script
        webviewpayment.getSettings().setSupportZoom(true);
        webviewpayment.getSettings().setAllowFileAccess(true);
        webviewpayment.getSettings().setUseWideViewPort(true);
        webviewpayment.getSettings().setLoadWithOverviewMode(true);
        webviewpayment.getSettings().setLoadsImagesAutomatically(true);
        webviewpayment.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webviewpayment.getSettings();
        webSettings.setTextZoom(100);
        webSettings.setDefaultFontSize(29);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webviewpayment.setWebViewClient(new WebViewClient() {
            // Both dialog buttons call handler.cancel(), so the load that hit the certificate
            // error is stopped whichever button the user taps.
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String idOnclick = "onReceivedSslError:Onclick";
                String message = getString(R.string.notification_error_ssl_cert_invalid);
                AlertDialog.Builder builder = new AlertDialog.Builder(Ticket_PaymentView_2C2PPayment.this);
                builder.setMessage(message);

                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Hotel_Debug.out(idOnclick+"1");
                        handler.cancel();
                    }
                });

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Hotel_Debug.out(idOnclick+"2");
                        handler.cancel();
                    }
                });

                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            public void onPageFinished(WebView view, String url)
            {
                Hotel_Debug.out("URL >>>>>>    "+url);

                // Strips the query string by turning '?' into ';' and splitting: "page?x=1"
                // becomes "page;x=1", then ["page", "x=1"], so arrof[0] is "page"; a ';' already
                // in the URL also splits there.
                String[] arrof = url.replaceAll("[?]",";").split(";");

                if(arrof[0].equals(URL2_final))
                {
                    Hotel_Debug.out("URL >>>>>> true   "+arrof[0]);
                    // onJsAlert below acts only on the alert texts "true" and "false", which is
                    // how a result from this page script is picked up.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }

                super.onPageFinished(view, url);
            }
        });

        String body 	= "version="+formValue(version)+"&merchant_id="+formValue(merchant_id)+"&currency="+formValue(currency)+"&result_url_1="+formValue(result_url_1)+"&enable_store_card="+formValue(enable_store_card)
                +"&request_3ds="+formValue(request_3ds)+"&payment_option="+formValue(payment_option)+"&hash_value="+formValue(hash_value)+"&payment_description="+formValue(payment_description)+"&order_id="+formValue(order_id)+"&amount="+formValue(amount);
        Log.d("Check_body",body);
        Hotel_Debug.out(body);
        byte[] post = EncodingUtils.getBytes(body, "BASE64");
        webviewpayment.postUrl(URL, post);
    }

    /**
     * Chrome client that turns JavaScript alerts from the payment page into payment outcomes.
     */
    private class MyWebViewClient extends WebChromeClient{
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
            // confirm() closes the JS alert at once so no native alert appears, and returning true
            // tells the WebView it was handled; texts other than "true" or "false" are only
            // logged.
            result.confirm();

            if(message.equals("true")){
                checkPaymentBackground();
            }
            else if(message.equals("false")){
                failedPayment();
            }

            return true;
        }
    };

    public void failedPayment() {
        // Not cancelable, so the confirm button, which goes to the home screen, is the only way
        // out of this dialog.
        final SweetAlertDialog dialog = new SweetAlertDialog(Ticket_PaymentView_2C2PPayment.this,SweetAlertDialog.WARNING_TYPE);
        dialog.setCancelable(false);
        dialog.setTitleText(getString(R.string.Payment_failed));
        dialog.setConfirmText(getString(R.string.Done));
        dialog.show();
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog arg0) {
                closetohome();
            }
        });
    }

    /*TIME OUT*/

    public void checkPaymentBackground(){
        hudLoad();
        // 45-second timer ticking every second; if it runs out, stopTimeAndReset sets the timeout
        // flag and finishes the activity.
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

        // Runs right after the timer starts, without waiting for it.
        request();
    }

    private void reset() {
        // If cancel() throws, for instance when timeRefresh is null, the catch still calls
        // finish(), so the activity is finished either way.
        try {
            timeRefresh.cancel();
            finish();
        } catch (Exception e) {
            finish();
        }
    }

    public void closetohome() {
        Intent intent = new Intent(this,MainActivityManuHome.class);
        // CLEAR_TOP drops any activities above an existing MainActivityManuHome in the task, and
        // finish() removes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void request() {
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ProductNameNow :: "+Hotel_FileConfix_GetHotelsAvailable.ProductName);
        //CALL BACK
        if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {
            Intent intent = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Static flag shared with other screens; it is set in both product branches but not in
            // the home fallback.
            Flights_FileConfix.comeFromPayment = true;

            startActivity(intent);
            finish();
        }else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {
            Intent intent = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Flights_FileConfix.comeFromPayment = true;

            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, MainActivityManuHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            hudLoad();
            Hotel_Debug.out("LANDING PAGE");
        }
    }

    /**
     * Tag 10 dismisses the progress HUD, ignoring any failure such as when none was ever shown,
     * and then goes home; tag 100 goes home directly; any other tag only closes the dialog.
     */
    public void popup(String title, String message, final int tag, String ok) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(message);

        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (tag == 10) {
                    try{
                        mProgressHUD.dismiss();
                    }catch (Exception e){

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
     * Tag 900 ties both buttons to the timeout path; for TAGEXIT only the positive button acts,
     * and the negative one just closes the dialog.
     */
    private void popupTwoButton(final int tags, String title, final String message, String no, String yes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (tags == 900) {
                    stopTimeAndReset();
                    finish();
                }
            }
        });

        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // finish() only asks for the activity to end, so the code after it still runs and
                // the TAGEXIT branch still starts Ticket_payment_method.
                finish();
                if(tags == TAGEXIT){
                    Intent intent = new Intent(Ticket_PaymentView_2C2PPayment.this, Ticket_payment_method.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                else if (tags == 900) {
                    hudLoad();
                    stopTimeAndReset();
                }
            }
        });

        builder.show();
    }

    /**
     * Order: set the flag, finish through reset, then showWarning, which only writes a log line.
     */
    private void stopTimeAndReset() {
        timeout = true;
        reset();
        showWarning();
    }


    private void showWarning() {
        Hotel_Debug.out("WARNING");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // The Up button goes through the leave-page confirmation instead of navigating
            // straight away; returning true marks the item as handled.
            case android.R.id.home:
                alertExit();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the confirmation dialog is shown instead of the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // finish() runs right after the dialog is shown, without waiting for the user's choice.
        alertExit();
        finish();
    }

    private void alertExit(){
        popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel),
                getString(R.string.OK));
    }

    public void hudLoad(){
        // This activity is passed as the HUD's cancel listener, and onCancel below is empty, so
        // cancelling the HUD triggers nothing further.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait),true,false,this);
    }

    /**
     * Receives cancel events from the progress HUD created in hudLoad; it does nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
