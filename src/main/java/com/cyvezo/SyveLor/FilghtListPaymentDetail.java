/*
 * Screen that, when its payment button is pressed, asks a remote booking-status endpoint about the
 * current booking and reports the reply in a toast. onCreate styles the action bar and wires the
 * button to SeachFlight, which shows a progress dialog and hands the bearer token to run. run
 * builds a GET request from the booking number held in the static
 * Flights_FileConfix.allocate_forData and enqueues it on OkHttp, so the reply arrives on a worker
 * thread. The callback dismisses the dialog, stores a successful reply's mapped data in the shared
 * static Flights_FileConfix.filghtReturnDataDetail, and shows the reply's message field on the
 * main thread.
 */
package com.cyvezo.SyveLor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the progress dialog's cancel listener, but onCancel is empty, so cancelling the dialog
 * leaves the enqueued request running.
 */
public class FilghtListPaymentDetail  extends FragmentActivity  implements DialogInterface.OnCancelListener {
    private Flights_Global globalvariable;
    /**
     * Replaced with a new dialog on each button press; the onFailure and onResponse callbacks
     * dismiss it.
     */
    private ProgressHUD mProgressHUD;


    /**
     * Puts the R.string.Flights title in white through an HTML font tag, hides the icon behind a
     * transparent drawable, fills the bar with a fixed color, then applies TypefaceUtil to the
     * bar's container view.
     */
    private void actionbarInit() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.Flights)+" </font>"));
        Drawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        getActionBar().setIcon(colorDrawable);

       getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * The framework id name action_bar_container is resolved at run time because it is not public
     * in android.R, so the view found depends on the platform's decor layout.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filghtdetail);

        // Runs after setContentView, which installs the window decor that getActionBarView
        // searches.
        actionbarInit();

        // Must be set before any click, because hudLoad reads CHNAGE_SEARCH from it.
        globalvariable = Flights_Global.getInstance();

        Button paymentbot = (Button) findViewById(R.id.paymenyprocess);
        paymentbot.setText(R.string.Payment);

        paymentbot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The token is read from the static field at click time, not when the screen was
               // created.
               SeachFlight(Flights_FileConfix.getTokenAuthorization);
            }
        });




    }


    @Override
    protected void onStart() {
        super.onStart();

    }



    /**
     * Shows the dialog first so it is visible while the request is pending.
     */
    public void SeachFlight(String accesstokensend ) {

        hudLoad();
        String accesstoken=accesstokensend;
        try {
            run(accesstoken);

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    public  void hudLoad(){

        // The dialog text follows CHNAGE_SEARCH, and this activity is passed as its cancel
        // listener.
        mProgressHUD = ProgressHUD.show(this,
                globalvariable.CHNAGE_SEARCH ? getString(R.string.Loading_new_hotels) : getString(R.string.Please_Wait)  , true, false, this);
    }

    @Override

    public   void onCancel(DialogInterface arg0) {

    }





    void run(String accesstokensend) throws IOException {
        // Both branches of the getKeyreturn test build the same URL, so only the booking number
        // from allocate_forData changes the request.
        String surl=Flights_FileConfix.getKeyreturn.equals("G")?"https://api.flightdesk.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo():"https://api.flightdesk.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo()   ;
        // Connect and write time out after 10 seconds and reads after 60; a timeout arrives in
        // onFailure as an IOException.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(surl)
                .get()
                .addHeader("Authorization", "Bearer  "+accesstokensend   )
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

            Hotel_Debug.out(""+request);
        // Returns at once; both callbacks run on an OkHttp worker thread, not the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback()  {


            @Override public  void onFailure(Call call, IOException e) {

                Hotel_Debug.out( e.getMessage());
                // On network failure the dialog is dismissed and the error logged, but the user
                // sees no message.
                mProgressHUD.dismiss();
                call.cancel();

            }

            @Override public  void onResponse(Call call, Response response) throws IOException {



                   // A response body can be read only once, so it is kept as a string and reused
                   // for both the Gson and the JSONObject parse.
                   String getResponseString=response.body().string();

                Hotel_Debug.out( getResponseString);
                 mProgressHUD.dismiss();

                Gson gson = new Gson();

                // Overwrites a shared static on every successful response. A reply with an error
                // status is not mapped, so a body that is not JSON cannot throw here; a JSON
                // message in it is still shown below.
                if (response.isSuccessful()) {
                    Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(getResponseString, FilghtListPaymentDetailStatusData.class);
                }


                try {


                    // A body that is not a JSON object throws JSONException here and no toast
                    // appears.
                    JSONObject jsonobject = new JSONObject(getResponseString);

                    // A missing status or message key also throws JSONException, which the catch
                    // below handles.
                    Boolean status= (Boolean) (jsonobject.get("status"));


                    Hotel_Debug.out("allocate 2 " + jsonobject.getString("message"));

                    // This callback runs on OkHttp's worker thread; toasts must be shown on the main thread.
                    final String message = jsonobject.getString("message");

                        // Both branches show the same toast, so status changes nothing the user
                        // sees.
                        if (status) {
                            // 1 is the value of Toast.LENGTH_LONG.
                            final int Toast_LENGTH_LONG = 1;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "" + message, Toast_LENGTH_LONG).show();
                                }
                            });




                        } else {
                            final int Toast_LENGTH_LONG = 1;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "" + message, Toast_LENGTH_LONG).show();
                                }
                            });

                        }



                } catch (JSONException e) {
                    e.printStackTrace();

                    Hotel_Debug.out("JSONException");
                }


            }
        });

    }
}
