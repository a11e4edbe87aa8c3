/*
 * Fetches ticket event categories, shows each one as an image row, and sends a tapped category to
 * its next screen. onCreateView calls SeachEvent, which opens the progress HUD and fetches the
 * category list in the background. Gson parses the response into the static
 * Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists, and setList then builds one row
 * per category. A tap stores the chosen category in static fields; type 17 goes through run to
 * footballLeague, and other types go through ticketEventsSubCategory. From there, category id 20
 * continues to ticketEventsAvailable and Ticket_selectLeague. Later requests read the static
 * fields, so the click handler must set them before the requests are sent.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class HotEvents_Tab extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {
    private Context mContext;
    private View rootView;
    private LayoutInflater inflaterView;
    /**
     * Container that setList fills with one inflated row per category.
     */
    private LinearLayout listview_product, linear_listview1;
    public String url, name, message, CurrencyID, CurrencyName, CurrencySign, Currency, LangID, LangName, LangKey, language;
    private ImageView image;
    /**
     * Index of the last tapped row, recovered from the tapped image's view id.
     */
    private int tagID;
    private LayoutInflater factory = null;
    /**
     * Only written by Set_base64_encode.
     */
    private String base64_OK = "";
    /**
     * Shared HUD reference: hudLoad replaces it, and the response and failure handlers dismiss
     * whichever HUD it currently points to.
     */
    private ProgressHUD mProgressHUD;

    private ActionBar actionBar;
    private Toolbar toolbar;

    private TextView titleName;
    private RelativeLayout searchlayoutDestination;
    private Ticket_Global globalvariable;

    private Button submit;
    private TextView destination, datedestination;
    DatabaseSetLanguageCurrencyHelper myDb;

    boolean check_no_data = true;
    private int Day;
    private int Month;
    private int Year;
    Calendar calendar;
    DatePickerDialog datePickerDialog;

    private String date;

    private Map<String, Object> lang, cur;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        actionBar = getActivity().getActionBar();
        // Wrapping the title in a font tag lets Html.fromHtml render it in white on the action
        // bar.
        actionBar.setTitle(Html.fromHtml("<font " + "style='normal' " + "color='#ffffff'>" + getResources().getString(R.string.Tickets) + " " + "</font>"));

        inflaterView = inflater;
        rootView = inflaterView.inflate(R.layout.hot_event_view, null);
        globalvariable = Ticket_Global.getInstance();
        // Clears the static TicketFilter flag each time this view is created.
        Hotel_FileConfix_GetHotelsAvailable.TicketFilter = false;


        listview_product = (LinearLayout) rootView.findViewById(R.id.listview_product);
        // The returned view starts empty; rows are only added once the category response arrives
        // and setList runs.
        SeachEvent(Flights_FileConfix.getTokenAuthorization);


        return rootView;
    }


    public void setList() {

        // The row count comes from getTotal(), not from the size of getCategory(), so rows are
        // indexed 0 to total-1 into that list.
        for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getTotal(); i++) {
            final View ContentView = getLayoutInflater().inflate(
                    R.layout.list_hot_events, null);

            image = (ImageView) ContentView.findViewById(R.id.image);
            titleName = (TextView) ContentView.findViewById(R.id.titleName);

            titleName.setText(Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getCategory().get(i).getName());
            url = Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getCategory().get(i).getImage();
            Hotel_Debug.out("url::" + url);

            Bitmap bitmap = null;
            try {
                // The image is downloaded on the thread that called setList, which is the OkHttp
                // callback thread; if it fails, bitmap stays null and the row shows no image.
                InputStream in = new URL(url).openStream();
                bitmap = BitmapFactory.decodeStream(in);

            } catch (Exception e) {
                e.printStackTrace();
            }

            image.setImageBitmap(bitmap);
            // Adding the row is handed to zzir.runOnUiThread instead of being done inline on this
            // thread.
            zzir.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listview_product.addView(ContentView);
                }
            });
            // Each image's view id is its loop index, so the click handler can map back to the
            // category. For example, the third row gets id 2 and reads getCategory().get(2).
            image.setId(i);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagID = v.getId();
                    Hotel_FileConfix_GetHotelsAvailable.HotEventIndex = tagID;
                    Hotel_Debug.out("tagID:" + tagID);
                    Hotel_FileConfix_GetHotelsAvailable.HotEventID = Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getCategory().get(tagID).getCategoryId();
                    Hotel_FileConfix_GetHotelsAvailable.HotEventName = Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getCategory().get(tagID).getName();
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.HotEventID:" + Hotel_FileConfix_GetHotelsAvailable.HotEventID);
                    // HotEventType and HotEventID both take the category id, so the branch below
                    // effectively tests the category id.
                    Hotel_FileConfix_GetHotelsAvailable.HotEventType = Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getCategory().get(tagID).getCategoryId();
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.HotEventType:" + Hotel_FileConfix_GetHotelsAvailable.HotEventType);
                    //17 football

                    if (Hotel_FileConfix_GetHotelsAvailable.HotEventType == 17) {
                        // Only this branch opens a HUD; the subcategory branch runs without one.
                        hudLoad();
                        try {
                            //GetTicketFootballLeague
                            SeachFootball(Flights_FileConfix.getTokenAuthorization);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    } else {
                        try {

                            ticketEventsSubCategory();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                }
            });

        }
        // Closes the HUD opened by SeachEvent once every row has been built.
        mProgressHUD.dismiss();
    }


    /**
     * Wraps run and only logs an IOException thrown while building the call.
     */
    public void SeachFootball(String getTokenAuthorization) {
        try {

            run(getTokenAuthorization);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void SeachEvent(String token) {
        try {
            // The HUD is opened before the request so it stays visible until setList or onFailure
            // dismisses it.
            hudLoad();
            ticketEventsCategoryLists(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Base64-encodes three values separately, joins the encodings with commas, and encodes the
     * joined text again into base64_OK. Because Base64.DEFAULT ends each encoding with a newline,
     * the inner parts carry newlines into the outer encoding.
     */
    private void Set_base64_encode() {
        String base64_encode_username = Base64.encodeToString("YOUR_USERNAME".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String base64_encode_affiliate = Base64.encodeToString("YOUR_AFFILIATE_ID".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String base64_encode_password = Base64.encodeToString("YOUR_PASSWORD".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String base64_encode_base64 = base64_encode_username + "," + base64_encode_affiliate + "," + base64_encode_password;
        base64_OK = Base64.encodeToString(base64_encode_base64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }


    /**
     * Sends the football league request with a 10 s connect and write timeout and a 60 s read
     * timeout. Unlike the category request, Accept-Language is fixed to "en".
     */
    void run(String getTokenAuthorization) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("https://api.tickets.example/api/ticket/footballLeague")
                .get()
                .addHeader("Authorization", "Bearer  " + getTokenAuthorization)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("requestfootballLeague" + request);


        // enqueue returns at once; the callbacks run later on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure" + " " + e.getMessage());
                // On failure, the HUD is dismissed and its reference cleared, and the screen does
                // not change.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {

                String jsonStr = response.body().string();
                Hotel_Debug.out("onResponsefootballLeague:" + jsonStr);
                JSONArray results = null;
                try {

                    Gson gson = new Gson();
                    // The body must be a top-level JSON array. The array and its length are stored
                    // in Flights_FileConfix for readers outside this class.
                    results = new JSONArray(jsonStr);
                    // optJSONObject(2) returns null when the array has fewer than three elements,
                    // so this log line cannot throw.
                    Hotel_Debug.out("results:" + "footballLeague:" + results.optJSONObject(2));
                    Flights_FileConfix.FootballReturnResults=  results;
                    Flights_FileConfix.FootballReturnResultsTotal=results.length();

                    mProgressHUD.dismiss();
                    // footballLeague is opened only after the results are stored, so they are
                    // already in place when it starts.
                    Intent intent = new Intent(getContext(), footballLeague.class);
                    startActivity(intent);

                } catch (JSONException e) {
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Requests the first page of categories with limit=0, sending the app's current Lang as
     * Accept-Language.
     */
    void ticketEventsCategoryLists(String getTokenAuthorization) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("https://api.tickets.example/api/ticket/ticketEventsCategoryLists?limit=0&page=1")
                .get()

                .addHeader("Authorization", "Bearer  " + getTokenAuthorization)
                .addHeader("Accept-Language", Hotel_FileConfix_GetHotelsAvailable.Lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("ticketEventsCategoryLists:" + request);


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure" + " " + e.getMessage());
                // On failure, the HUD closes and no rows are ever added.
                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {

                String jsonStr = response.body().string();
                Hotel_Debug.out("ticketEventsCategoryLists::" + jsonStr);
                JSONArray results = null;
                try {

                    Gson gson = new Gson();
                    // The JSONArray parse only decides which branch runs. Both the try and the
                    // catch parse the same text with Gson and call setList, so a non-array body
                    // still reaches setList.
                    results = new JSONArray(jsonStr);
                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists = gson.fromJson(jsonStr, ticketEventsCategoryLists.class);
                    Hotel_Debug.out("HEREEEEEEEEE1");
                    setList();
                } catch (final JSONException e) {
                    Gson gson = new Gson();
                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists = gson.fromJson(jsonStr, ticketEventsCategoryLists.class);
                    setList();
                }
            }
        });
    }

    /**
     * Depends on HotEventID having been set by the row click handler; the id is concatenated
     * directly into the query string.
     */
    void ticketEventsSubCategory() throws IOException {
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.HotEventID:" + "Test:" + Hotel_FileConfix_GetHotelsAvailable.HotEventID);

         String ticketEventsSubCategoryUrl = "https://api.tickets.example/api/ticket/ticketEventsSubCategory?categoryId=" + Hotel_FileConfix_GetHotelsAvailable.HotEventID + "&limit=0&page=1";

        Hotel_Debug.out("ticketEventsSubCategoryUrl:" + ticketEventsSubCategoryUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(ticketEventsSubCategoryUrl)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        Hotel_Debug.out("ticketEventsSubCategory:" + request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is only logged; this path opened no HUD.
                Hotel_Debug.out("onFailure" + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                 String jsonStr = response.body().string();
                Hotel_Debug.out("ticketEventsSubCategory::" + jsonStr);
                JSONArray results;
                Intent intent;
                try {

                    Gson gson = new Gson();
                    results = new JSONArray(jsonStr);
                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory = gson.fromJson(jsonStr, ticketEventsSubCategory.class);
                    // Category id 20 chains into ticketEventsAvailable. Any other id opens
                    // footballLeague, but only while getContext() is non-null, which it is not
                    // once the fragment has been detached.
                    if (Hotel_FileConfix_GetHotelsAvailable.HotEventID == 20) {
                        Hotel_Debug.out("Eventtttt2");
                        ticketEventsAvailable("");

                    } else {
                        Context context = getContext();
                        if (context != null) {
                            intent = new Intent(context, footballLeague.class);
                            context.startActivity(intent);
                        }
                    }

                } catch (final JSONException e) {
                    Gson gson = new Gson();
                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory = gson.fromJson(jsonStr, ticketEventsSubCategory.class);
                    if (Hotel_FileConfix_GetHotelsAvailable.HotEventID == 20) {
                        Hotel_Debug.out("Eventtttt3");
                        ticketEventsAvailable("");

                    } else {
                        Context context = getContext();
                        if (context != null) {
                            intent = new Intent(context, footballLeague.class);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    public void ticketEventsAvailable(String m) throws IOException {

        // The query always uses the selected category, with the subcategory fixed to 9 and the
        // passport country fixed to TH.
        String GetTicketEventsAvailableUrl = "https://api.tickets.example/api/ticket/ticketEventsAvailable?categoryId=" + Hotel_FileConfix_GetHotelsAvailable.HotEventID + "&subCategoryId=9&countryOfPassport=TH";
        Hotel_Debug.out("GetTicketEventsAvailableUrl:" + GetTicketEventsAvailableUrl);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(GetTicketEventsAvailableUrl)
                .get()

                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Hotel_FileConfix_GetHotelsAvailable.Lang)
                .addHeader("Cache-Control", "no-cache")

                .build();

        Hotel_Debug.out("ticketEventsAvailable:" + request);


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure" + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {

                String jsonStr = response.body().string();

                Hotel_Debug.out("ticketEventsAvailable::" + jsonStr);


                try {

                    Gson gson = new Gson();
                    // The body must be a JSON object with a "total" field. If that field is
                    // missing, get throws JSONException and the catch branch runs, which leaves
                    // ticketEventsSubCategoryTotal unchanged.
                    JSONObject result = new JSONObject(jsonStr);
                    Hotel_Debug.out("results::" + result.get("total"));
                    Intent intent;


                    // The total is converted through its string form, for example 12 becomes "12"
                    // and then 12, so a numeric or quoted value both work.
                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategoryTotal = Integer.parseInt(result.get("total").toString());

                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable = gson.fromJson(jsonStr, ticketEventsAvailable.class);
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                    }
                    Context context = getContext();
                    if (context != null) {
                        // Ticket_selectLeague opens only after both static fields are written and
                        // the HUD has closed.
                        intent = new Intent(context, Ticket_selectLeague.class);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    // Still stores the Gson result and opens Ticket_selectLeague, so navigation
                    // does not depend on "total" being present.
                    Gson gson = new Gson();
                    Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable = gson.fromJson(jsonStr, ticketEventsAvailable.class);
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                    }
                    Intent intent;
                    Context context = getContext();
                    if (context != null) {
                        intent = new Intent(context, Ticket_selectLeague.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Shows a non-cancelable dialog whose single button only closes it; iconName is not applied.
     */
    public void popup(String title, String message, int iconName, String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    public void hudLoad() {
        // Each call opens a new HUD and overwrites mProgressHUD, passing this fragment, whose
        // onCancel does nothing.
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
