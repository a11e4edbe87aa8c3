/*
 * Lets the user look up an existing booking by booking number and PIN, then opens the matching
 * details screen. The import button checks both fields, shows the progress HUD and keeps the typed
 * values in idBooking and pinID. It then starts a lookup through
 * Cars_APIGetDetailBookingByPincode, with this fragment as its delegate. The answer arrives in
 * GetDetailBookingByPincodeFinish, which branches on the static
 * Cars_Setting_Filter.checkHotel_or_Cars: Hotel opens the hotel details, Cars opens the car
 * details through ToResultViewDetail, and Error falls back to a flight bookingStatus request over
 * OkHttp. Every one of these paths dismisses mProgressHUD, so hudLoad must have run before the
 * lookup starts.
 */
package com.cyvezo.SyveLor;

import VelveLia.Cars_APIGetDetailBookingByPincode;
import VelveLia.DelegateCars_GetDetailBookingByPincode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the cancel listener so hudLoad can pass this fragment to ProgressHUD.show. It also
 * implements the lookup delegate, so the pincode request reports back through
 * GetDetailBookingByPincodeFinish.
 */
public class Hotel_ImportBooking extends Fragment implements
        DialogInterface.OnCancelListener,
        DelegateCars_GetDetailBookingByPincode {

    private Hotel_Global globalvariable;

    /**
     * Created by hudLoad and dismissed at the end of every result path; it stays null until the
     * first import, so no result may arrive before hudLoad has run.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Shows the wait indicator with this fragment as its cancel listener; onCancel is empty, so a
     * cancel does not stop the pending lookup.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);
    }

    public static Hotel_ImportBooking newInstance() {
        return new Hotel_ImportBooking();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.hotel_importbookingview, container, false);
        TypefaceUtil.overrideFonts(getContext(), rootView);
        globalvariable = Hotel_Global.getInstance();

        TextView textViewTitle = (TextView) rootView.findViewById(R.id.txtLabel);
        textViewTitle.setText(R.string.detailimport);
        TextView bookinglable = (TextView)rootView.findViewById(R.id.bookinglabel);
        bookinglable.setText(getResources().getString(R.string.Booking_Number));
        TextView pinlable = (TextView)rootView.findViewById(R.id.pinlabel);
        pinlable.setText(getResources().getString(R.string.Pin_Number));
        final EditText bookingedttext = (EditText)rootView.findViewById(R.id.bookingeditext);
        bookingedttext.setHint(getResources().getString(R.string.Booking_Number));
        final EditText pinedttext = (EditText)rootView.findViewById(R.id.pinedttext);
        pinedttext.setHint(getResources().getString(R.string.Pin_Number));
        Button importbtn = (Button)rootView.findViewById(R.id.importbtn);
        importbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Booking number is checked before PIN, so with both fields empty only the booking
                // message appears; length counts characters, so spaces alone pass.
                if(bookingedttext.length()==0) {
                    popup(0, null, "Please enter Booking number", getString(R.string.Done));
                }else {
                    if(pinedttext.length()==0){
                        popup(0, null, "Please enter Pin code", getString(R.string.Done));
                    }else {
                        //go to Detail Result Booking
                        hideKeyboard();
                        // The HUD must exist before the request starts, since each result path
                        // dismisses it.
                        hudLoad();
                        Cars_APIGetDetailBookingByPincode gDetailpin = new Cars_APIGetDetailBookingByPincode(Hotel_ImportBooking.this);
                        // Kept in fields rather than locals because runbookingStatus puts
                        // idBooking into its URL, and the flight fallback compares both values
                        // with the parsed record.
                        idBooking = bookingedttext.getText().toString();
                        pinID = pinedttext.getText().toString();
                        pinID.substring(0,1);
                        // Returns at once; the result comes back later through
                        // GetDetailBookingByPincodeFinish.
                        gDetailpin.GetDetailBookingByPincode(getActivity(), idBooking, pinID);
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * check is not read, and a null headerText leaves the dialog without a title. The dialog is
     * not cancelable, so only its one button, whose handler is empty, closes it.
     */
    private void popup(final int check, String headerText, String bodyText, String buttonText) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(headerText);
        alert.setMessage(bodyText);
        alert.setNegativeButton(buttonText,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

            }
        });
        alert.show();
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with no focused view the
     * method does nothing.
     */
    private void  hideKeyboard()  {
        // Check if no view has focus
        View currentFocusedView = getActivity().getCurrentFocus();
        if (currentFocusedView  != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Starts the car details screen: the Intent is built in onPreExecute, startActivity is called
     * from doInBackground, and the HUD is dismissed in onPostExecute once that returns.
     */
    private class ToResultViewDetail extends AsyncTask<Void, Void, Void> {
        Intent intent;
        @Override
        protected void onPreExecute() {
            intent = new Intent(getActivity(), Cars_Detail_Booking.class);
        }
        @Override
        protected Void doInBackground(Void... params) {

            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressHUD.dismiss();
        }
    }
    private int runnumber = 0;
    /**
     * Typed booking number, replaced on each import and read by the bookingStatus URL and the
     * flight record match.
     */
    String idBooking = "";
    /**
     * Typed PIN, compared with the parsed flight record's pin code.
     */
    String pinID = "";
    /**
     * Branches on the static checkHotel_or_Cars, which must be non-null here; a value other than
     * Error, error, Hotel or Cars does nothing and leaves the HUD showing.
     */
    @Override
    public void GetDetailBookingByPincodeFinish(HashMap<String, Object> output) {
        if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Error")||Cars_Setting_Filter.checkHotel_or_Cars.equals("error")) {
            // The lookup's error text becomes the message of every dialog the flight fallback may
            // show.
            String txtError = (String) output.get("Error");
            bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization, txtError);

        }else {
            if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Hotel")) {
                JSONArray GetDetailBookingByPincodeData = Cars_Setting_Filter.GetDetailBookingByPincodeHOTEL;
                String dataresultResultHistoryBookingDetails = "";
                // Each pass overwrites both the string and the static, so only the last object
                // survives; with three objects, index 2 is passed on. An empty array sends an
                // empty Data extra and leaves the static unchanged.
                for (int n = 0; n < GetDetailBookingByPincodeData.length(); n++) {
                    try {
                        Log.d(n + "", GetDetailBookingByPincodeData.getJSONObject(n).toString());
                        dataresultResultHistoryBookingDetails = GetDetailBookingByPincodeData.getJSONObject(n).toString();
                        Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = GetDetailBookingByPincodeData.getJSONObject(n);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(getActivity(), Hotel_DetailsBookingHistory.class);
                intent.putExtra("Data", dataresultResultHistoryBookingDetails);

                intent.putExtra("Payment", false);
                startActivity(intent);
                mProgressHUD.dismiss();
            } else if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Cars")) {
                ToResultViewDetail openView =  new ToResultViewDetail();
                openView.execute();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    /**
     * Wraps runbookingStatus so callers need not handle IOException; network failures after
     * enqueue reach onFailure rather than this catch.
     */
    public void bookingStatusSeachFlight(String token, String txtError){
        try {
            runbookingStatus(token, txtError);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void runbookingStatus(String token, final String txtError) throws IOException {
        // The query carries the booking number as typed, plus thumbnail=1.
        String url = "https://api.booking-service.example/api/flight/bookingStatus?bookingInternalNo="+idBooking+"&thumbnail=1";
        // A new client is built per call, with 10 s connect and write timeouts and a 60 s read
        // timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "POSTMAN_TOKEN_PLACEHOLDER")
                .build();
        Hotel_Debug.out("" + request);
        // enqueue returns at once and OkHttp runs the callbacks off the main thread, which is why
        // each dialog is handed to zzir.runOnUiThread instead of being shown directly.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out(e.getMessage());
                mProgressHUD.dismiss();
                zzir.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popup(0, null, txtError, getString(R.string.Done));
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // The body can be read as a string only once, so it is kept in myResponse for both
                // the JSON attempt and the Gson attempt.
                final String myResponse = response.body().string();
                Hotel_Debug.out(myResponse);
                Gson gson = new Gson();
                Boolean status = false;
                try {
                    // Take JSONObject and use pull data methods like JSONObject.get("something")
                    JSONObject jsonObj = new JSONObject(myResponse);
                    // A missing status key throws JSONException and sends control to the flight
                    // parse below.
                    status = (Boolean) jsonObj.get("status");
                    Hotel_Debug.out("allocate 2 " + jsonObj.getString("message"));
                    Hotel_Debug.out("statusstatus:" + jsonObj);
                    // Both branches show the same txtError dialog, so any reply that parses as a
                    // JSON object with a status ends in the error message.
                    if (status) {
                        mProgressHUD.dismiss();
                        Hotel_Debug.out("txtError   " + txtError);
                        zzir.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                popup(0, null, txtError, getString(R.string.Done));
                            }
                        });
                    } else {
                            Hotel_Debug.out("txtError   " + txtError);
                            mProgressHUD.dismiss();
                            zzir.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    popup(0, null, txtError, getString(R.string.Done));
                                }
                            });
                    }

                } catch (final JSONException e) {
                    // A reply that is not a JSON object with status, such as an array, is tried as
                    // a single Filght_History_Data record instead.
                    e.printStackTrace();
                    Hotel_Debug.out("JSONException");
                    //Handle exception here
                    Hotel_Debug.out("bookingInternalNo:myResponse:myResponse:" + myResponse);

                    try {
                        // A Gson parse failure stores null, which the check below treats as no
                        // match.
                        Flights_FileConfix.Filght_History_Data = gson.fromJson(myResponse, Filght_History_Data.class);
                    } catch (JsonParseException ex) {
                        Flights_FileConfix.Filght_History_Data = null;
                    }
                    Hotel_Debug.out("Flights_FileConfix.flight_history_data:" +Flights_FileConfix.Filght_History_Data);
                    // Opens the flight details only when both typed values equal the record
                    // exactly. For example, booking AB12 with PIN 1234 needs bookingInternalNo
                    // AB12 and pin code 1234; any other result shows the error dialog.
                    if (Flights_FileConfix.Filght_History_Data != null && idBooking.equals(Flights_FileConfix.Filght_History_Data.getBookingInternalNo())&&pinID.equals(Flights_FileConfix.Filght_History_Data.getPin_code())) {
                        // The Intent carries no extras; the parsed record stays in
                        // Flights_FileConfix.Filght_History_Data.
                        Intent intent = new Intent(getActivity(), Flight_DetailsBookingHistory.class);
                        Hotel_Debug.out(idBooking+" idBooking "+pinID+"  pinID");
                        startActivity(intent);
                        mProgressHUD.dismiss();
                    }else {
                        mProgressHUD.dismiss();
                        zzir.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                popup(0, null, txtError, getString(R.string.Done));
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * Shows title as the body of a plain dialog with the Done button.
     */
    private void popdddd(String title) {
        popup(0, null, title, getString(R.string.Done));
    }

}
