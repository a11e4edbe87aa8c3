/*
 * Loading screen that fetches one ticket attraction's details and then opens TicketDetail.
 * onCreate closes at once when the shared TicketOnBack flag is set. Otherwise it shows a progress
 * HUD and calls run. run takes the ticket id, token and language from static fields and sends an
 * asynchronous GET with OkHttp. A successful reply's raw body is saved in SharedPreferences
 * "TicketdetailAvailable" under "databaseTicketdetailAvailable" before TicketDetail starts;
 * network errors and non-success statuses go through failed.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Search_Ticket_detail extends Activity implements DialogInterface.OnCancelListener {
    private ProgressHUD mProgressHUD;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Hotel_FileConfix_GetHotelsAvailable.CheckSearchFromcalendar = false;

        // The flag is cleared before closing, so that a later launch loads normally.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketOnBack) {
            Hotel_FileConfix_GetHotelsAvailable.TicketOnBack = false;
            finish();

        } else {
            hudLoad();
            run();
        }


    }

    private void run() {

        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi:" + Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi);

        String Token = Hotel_FileConfix_GetHotelsAvailable.TicketAuthorization;


        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // Falls back to "en" when the language is null, empty or a single space; other blank
        // strings are sent as they are.
        if (Lang == null || Lang.equals("") || Lang.equals(" ")) {
            Lang = "en";
        }

        String URL = "";
        // For "ticket" searches the flight token and TicketDestiantionID are used. Otherwise
        // TicketdetailID is parsed to an int, which throws if it isn't numeric, and is copied into
        // TicketDestiantionID. The URL has the same form in both cases.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketTypeSearchApi.equals("ticket")) {
            Token = Flights_FileConfix.getTokenAuthorization;
            URL = "https://api.travel-app.example/api/ticket/attraction?ticketId=" + Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID + "&date=" + Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi;

        } else {

            Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID = Integer.parseInt(Hotel_FileConfix_GetHotelsAvailable.TicketdetailID);
            URL = "https://api.travel-app.example/api/ticket/attraction?ticketId=" + Hotel_FileConfix_GetHotelsAvailable.TicketdetailID + "&date=" + Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi;
        }


        // Connecting and writing may take 10 seconds each; reading the reply may take 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

        Request request = new Request.Builder().url(URL).get().addHeader("Authorization", "Bearer  " + Token).addHeader("Accept-Language", Lang).addHeader("Cache-Control", "no-cache").addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0").build();

        // Only whether the token is null is logged, never its value.
        Hotel_Debug.out("Bearer:" + "Bearer:" + (Token == null ? "null" : "***"));


        Hotel_Debug.out("request/ticket/attraction::" + request);
        // enqueue returns at once, and the callbacks run later on an OkHttp background thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                // Covers network errors and timeouts; failed moves its own work to the UI thread.
                Hotel_Debug.out("onFailure " + arg1.getMessage());
                failed();
            }

            @Override
            public void onResponse(Call arg0, Response arg1) throws IOException {
                // onResponse runs on an OkHttp worker thread and for any HTTP status; only a
                // successful reply is stored. string() consumes the body, so it can be read only
                // once.
                String responseData = arg1.body().string();

                Hotel_Debug.out("onResponseSearchTicket:::" + responseData);
                if (!arg1.isSuccessful()) {
                    failed();
                    return;
                }
                SharedPreferences settingsTicketdetailAvailable;
                SharedPreferences.Editor editorTicketdetailAvailable;
                settingsTicketdetailAvailable = getSharedPreferences("TicketdetailAvailable", MODE_PRIVATE);
                editorTicketdetailAvailable = settingsTicketdetailAvailable.edit();
                editorTicketdetailAvailable.putString("databaseTicketdetailAvailable", responseData);
                // commit writes synchronously, so the stored body is in place before TicketDetail
                // starts.
                editorTicketdetailAvailable.commit();


                Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals = false;
                Hotel_FileConfix_GetHotelsAvailable.searchFormTicketNodata = false;
                mProgressHUD.dismiss();

                // This activity stays on the back stack; onResume closes it later if TicketOnBack
                // has been set.
                Intent i = new Intent(Search_Ticket_detail.this, TicketDetail.class);
                startActivity(i);


            }
        });

    }

    /**
     * A failed request or an error reply, which is not stored: the user is told to try again and
     * goes back to the list.
     */
    private void failed() {
        // Posted to the UI thread because failed is called from OkHttp callbacks, where dialogs,
        // toasts and finish must not run directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressHUD.dismiss();
                Toast.makeText(Search_Ticket_detail.this, getString(R.string.Please_try_again), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    public void hudLoad() {
        // Must run before run(), because both outcomes of the request dismiss mProgressHUD.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onCancel(DialogInterface arg0) {

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        // When the user comes back here with TicketOnBack set, the flag is cleared and this screen
        // closes instead of showing the loader again.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketOnBack) {
            Hotel_FileConfix_GetHotelsAvailable.TicketOnBack = false;
            finish();

        }
        super.onResume();
    }
}
