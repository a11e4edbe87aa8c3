/*
 * Builds a scrollable list of hot-event entries and, when one is tapped, fetches the next level of
 * ticket data and opens the matching screen. onCreate reads a category name and a row count from
 * static holder classes, then setList inflates one row per entry, loads each image with Glide and
 * stores the row index as the image's view id. The data source depends on HotEventType: 17 reads
 * the football league JSON array, and any other value reads the loaded subcategory list. A tap
 * shows the progress HUD through hudLoad, writes the choice into the static holders and enqueues
 * an OkHttp request. The request's callback parses the reply into those holders, dismisses the HUD
 * and starts the next activity.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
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
 * Implements OnCancelListener so hudLoad can pass this activity to ProgressHUD.show; the tab
 * callbacks below have empty bodies.
 */
public class footballLeague extends Activity implements DialogInterface.OnCancelListener,ActionBar.TabListener{


    private ProductListAdapter adapter;


    private Context mContext;
    public TextView settext;
    public ImageView img;
    private String url;
    /**
     * Number of rows setList builds, taken from whichever source HotEventType selects; for
     * example, a subcategory total of 4 gives rows 0 to 3.
     */
    private int total;
    private ListView lvProduct;
    private List<Product2> mProductList;
    private Hotel_Global globalvariableHotel;
    private Ticket_Global globalvariableTicket;
    private TicketAvailable Detail;
    private Button filter;
    public TextView detailResutText;
    public Handler mHandler;
    public TextView title;
    public int start  = 5;
    private FrameLayout view;
    /**
     * Index of the tapped row, read back from the image view id that setList assigned.
     */
    private int tagID;
    private int tagSelect  = 0;
    /**
     * League id parsed from the tapped entry's "id". runTeam and runMatch put it into their
     * request URL, so it must be set before getLeagueId runs.
     */
    private int leagueId;
    /**
     * The tapped entry's "is_league" string. getLeagueId acts only on "1" and "0" and ignores
     * anything else, including null.
     */
    private String is_league = "";

    /**
     * Created by hudLoad, and the request callbacks dismiss it, so hudLoad has to run before a
     * request is enqueued.
     */
    private ProgressHUD mProgressHUD;
        private Toolbar toolbar;
        private String titleText;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced with the one LocaleHelper.onAttach returns for "en" before
        // onCreate, so resource lookups in this activity go through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }


        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footballlist);


        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        // CREATE A NEW COLORDRAWABLE WITH THE DESIRED COLOR
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#ffffff"));
        // White background for the split action bar.
        getActionBar().setSplitBackgroundDrawable(cd);
        // A transparent drawable takes the place of the icon, so no launcher icon shows in the
        // bar.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is passed as HTML so the font tag can color it white against the bar
        // background set below.
        getActionBar().setTitle(Html.fromHtml("<font style=\'normal\' color=\'#ffffff\'>" + getResources().getString(R.string.Hot_Events) + "</font>"));

            // The category list must already be loaded, and HotEventIndex must be a valid index
            // into it, before this activity starts. The same name is used as the subtitle and in
            // the title TextView.
            titleText = Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getCategory().get(Hotel_FileConfix_GetHotelsAvailable.HotEventIndex).getName();
            getActionBar().setSubtitle(Html.fromHtml("<font style=\'normal\' color=\'#ffffff\'>" + titleText + "</font>"));



        getActionBar().setBackgroundDrawable( new ColorDrawable(Color.parseColor("#00BAE2")));

            toolbar = (Toolbar) findViewById(R.id.toolbar);

            title = (TextView)findViewById(R.id.title);
            title.setText(Hotel_FileConfix_GetHotelsAvailable.ticketEventsCategoryLists.getCategory().get(Hotel_FileConfix_GetHotelsAvailable.HotEventIndex).getName());

        // Type 17 is the football path and counts the entries in FootballReturnResults; other
        // types count the loaded subcategories. With zero entries, setList is skipped and the list
        // stays empty.
        if(Hotel_FileConfix_GetHotelsAvailable.HotEventType != 17) {
            if(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getTotal() >= 1){
                total = Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getTotal();
                setList();
            }
        }else{
            if(Flights_FileConfix.FootballReturnResults.length() >= 1){
                total = Flights_FileConfix.FootballReturnResults.length();
                setList();
            }
        }


    }
        /**
         * Starts the league list request; an IOException from run is only printed.
         */
        public void SeachFootball(String token){
            try {
                run(token);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Fetches the football league list; the request has no parameters beyond its headers.
         */
        void run(String token) throws IOException {




            // Waits at most 10 seconds to connect or send and 60 seconds for the reply. A new
            // client is built for each call, as in the other request methods.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.ticketservice.example/api/ticket/footballLeague")
                    .get()
                    .addHeader("Authorization", "Bearer  "+token)
                    .addHeader("Accept-Language", "en")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                    .build();
            Hotel_Debug.out("requestfootballLeague"+request);

            // enqueue returns at once and runs the callback on an OkHttp worker thread, so the
            // fields written there change after run has returned.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Hotel_Debug.out("onFailure "+e.getMessage());
                }

                @Override
                public void onResponse(Call call,Response response) throws IOException {
                    // The body can be read only once, so it is kept as a string for both logging
                    // and parsing.
                    final String myResponse = response.body().string();
                    Hotel_Debug.out("onResponsefootballLeague:"+myResponse);
                    try {
                        Gson gson = new Gson();
                            // The reply must be a JSON array; a parse error is swallowed and
                            // leaves the stored results and total unchanged.
                            JSONArray results = new JSONArray(myResponse);
                        Hotel_Debug.out("results:footballLeague:"+results.getJSONObject(2));
                        Flights_FileConfix.FootballReturnResults = results;
                        // Relies on hudLoad having created the HUD before this request.
                        mProgressHUD.dismiss();
                        // total now matches the new array length; no rows are added here.
                        total = Flights_FileConfix.FootballReturnResults.length();
                    } catch (JSONException e) {
                    }
                }
            });
        }
        public void hudLoad(){
            mProgressHUD = ProgressHUD.show(footballLeague.this, getString(R.string.Please_Wait),true,false, this);
        }

        /**
         * Each call appends rows to the listview_product layout, so calling it twice doubles the
         * list. Each pass inflates a row, fills its name and image from the selected source,
         * stores the index as the image id and attaches a click handler.
         */
        public void setList(){
            Hotel_Debug.out("setList:is:work");

            for (int i = 0; i < total; i++) {

                // Inflated without a parent; addView below attaches it to the list.
                View view = getLayoutInflater().inflate(R.layout.list_hot_events, null);
                img = (ImageView) view.findViewById(R.id.image);
                TextView name = (TextView) view.findViewById(R.id.titleName);



                // Looked up on every pass, but it is the same layout each time.
                LinearLayout  lvProduct = (LinearLayout) findViewById(R.id.listview_product);
                // Mirrors the branch in onCreate, choosing the name and image url for row i from
                // the source the event type selects.
                if(Hotel_FileConfix_GetHotelsAvailable.HotEventType!=17){
                    if(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getTotal() >= 1){
                        // Re-reads the same count onCreate used, so the loop bound does not change
                        // during the loop.
                        total = Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getTotal();
                        name.setText(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getSubCategory().get(i).getName());
                        // url is a field, so if neither branch sets it, this row reuses the
                        // previous row's image.
                        url = Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getSubCategory().get(i).getImage();


                    }
                }else{
                    if(Flights_FileConfix.FootballReturnResults.length() >= 1){
                        total = Flights_FileConfix.FootballReturnResults.length();
                        try {
                                // A missing "name" or "image" key, or an index past the array,
                                // throws JSONException, which is swallowed. The row is still added
                                // with whatever was set before the failure.
                                name.setText(Flights_FileConfix.FootballReturnResults.getJSONObject(i).getString("name"));
                                // Overwritten on every pass, so after the loop FootballTitle holds
                                // the last entry's name until a league is picked.
                                Flights_FileConfix.FootballTitle = Flights_FileConfix.FootballReturnResults.getJSONObject(i).getString("name");
                                url = Flights_FileConfix.FootballReturnResults.getJSONObject(i).getString("image");


                            Hotel_Debug.out(":url:"+url);
                        } catch (JSONException e) {
                             }

                        }
                    }



                // Loads the url asynchronously into this row's image and shows the launcher icon
                // until the image arrives.
                Glide.with(getApplicationContext())
                        .load(url)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(img);
                // Scales the image to fit inside the view, aligned to its end edge.
                img.setScaleType(ImageView.ScaleType.FIT_END);
                // the row index doubles as the view id so the click handler can find its entry
                img.setId(i);

                lvProduct.addView(view);

                // One listener per row. It reads the index from the clicked view's id, not from
                // the img field, which by then holds the last row's image.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tagID = v.getId();

                        Hotel_Debug.out("tagID:tagID:"+tagID);
                        Hotel_Debug.out("HotEventTypeDebug "+Hotel_FileConfix_GetHotelsAvailable.HotEventType);
                        // Non-football path: stores the tapped subcategory's id in the static
                        // holder, which ticketEventsSubCategory reads when it builds its URL.
                        if(Hotel_FileConfix_GetHotelsAvailable.HotEventType != 17) {
                            hudLoad();
                            Hotel_Debug.out("Get tag League:" + Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getSubCategory().get(tagID).getSubCategoryId());
                            Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySubID = Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getSubCategory().get(tagID).getSubCategoryId();
                            SeachSubCategory(Flights_FileConfix.getTokenAuthorization);
                        }else{

                            hudLoad();
                            // Order matters here. is_league and leagueId must be set before
                            // getLeagueId, which branches on is_league and sends requests that use
                            // leagueId.
                            is_league = is_league(tagID);
                            leagueId = leagueId(tagID);
                            // Written to the static holder so later screens can read the chosen
                            // league.
                            Flights_FileConfix.FootballLeaqueID = leagueId;
                            Hotel_Debug.out("Flights_FileConfix.FootballReturnResults::" + Flights_FileConfix.FootballReturnResults);
                            try {
                                // The chosen league's name, title and image go into the static
                                // holders, so FootballTitle now names this league instead of the
                                // last row that setList wrote.
                                Flights_FileConfix.FootballLeaqueName = Flights_FileConfix.FootballReturnResults.getJSONObject(tagID).getString("name");
                                Flights_FileConfix.FootballTitle = Flights_FileConfix.FootballLeaqueName;
                                Flights_FileConfix.FootballUrlImage = Flights_FileConfix.FootballReturnResults.getJSONObject(tagID).getString("image");
                            }catch (JSONException e) {
                            }
                            Hotel_Debug.out("is_league::" + is_league);
                            Hotel_Debug.out(" leagueId::" + leagueId);
                            getLeagueId();
                        }
                    }
                });

            }

        }


        /**
         * Starts the events request for the chosen subcategory; an IOException is only printed.
         */
        public void SeachSubCategory(String token){
            try {
                ticketEventsSubCategory(token);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Requests events for the category in HotEventID and the subcategory set by the click
         * handler. It passes TH as the passport country and takes Accept-Language from Lang.
         */
        public void ticketEventsSubCategory(String token) throws IOException {
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.HotEventID:Test:"+Hotel_FileConfix_GetHotelsAvailable.HotEventID);
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySubID:"+ Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySubID);
            String Url = "https://api.ticketservice.example/api/ticket/ticketEventsAvailable?categoryId="+Hotel_FileConfix_GetHotelsAvailable.HotEventID+"&subCategoryId="+Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySubID+"&countryOfPassport=TH";
            Hotel_Debug.out("Url" + Url);

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

            // The bearer token comes from Flights_FileConfix.getTokenAuthorization.
            Request request = new Request.Builder()
                    .url(Url)
                    .get()
                    .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                    .addHeader("Accept-Language", Hotel_FileConfix_GetHotelsAvailable.Lang)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                    .build();
            Hotel_Debug.out("ticketEventsAvailable:"+request);
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Hotel_Debug.out("onFailure " + e.getMessage());
                    // On network failure the HUD closes and the user stays on this screen.
                    mProgressHUD.dismiss();
                }

                @Override
                public void onResponse(Call call,Response response) throws IOException {
                    final String myResponse = response.body().string();
                    Hotel_Debug.out("ticketEventsAvailable::" + myResponse);
                    try {
                        Gson gson = new Gson();
                        JSONObject results = new JSONObject(myResponse);
                        Hotel_Debug.out("results::" + results.get("total"));
                        // "total" is read as text and then parsed, so both {"total": 3} and
                        // {"total": "3"} give 3.
                        Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategoryTotal  = Integer.parseInt(results.get("total").toString());
                        // Gson maps the whole body onto ticketEventsAvailable; the JSONObject
                        // above is used only for total.
                        Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable = gson.fromJson(myResponse, ticketEventsAvailable.class);

                        mProgressHUD.dismiss();
                        // Navigation happens only after both holders are filled, so
                        // Ticket_selectLeague can read them.
                        Intent intent = new Intent(footballLeague.this, Ticket_selectLeague.class);
                        startActivity(intent);

                    } catch (JSONException e) {
                        // For a reply that is not valid JSON, the HUD closes and no screen opens.
                        mProgressHUD.dismiss();
                    }

                }
            });
        }

        /**
         * Parses the entry's "id" string as an int and also stores it in the leagueId field; for
         * example, {"id":"12"} gives 12. On JSONException the previous leagueId is returned
         * unchanged.
         */
        public int leagueId(int id){
            try {
                leagueId = Integer.parseInt(Flights_FileConfix.FootballReturnResults.getJSONObject(id).getString("id"));
            }catch (JSONException e) {
                e.printStackTrace();
            }
            return leagueId;
        }

        /**
         * Returns the row's "is_league" string, or null when the row or the key is missing.
         */
        public String is_league(int id){
            Hotel_Debug.out("is_league:id:"+id);
            String is_league  = null;
            try {
                    Hotel_Debug.out("is_league:name:"+is_league);
                is_league = Flights_FileConfix.FootballReturnResults.getJSONObject(id).getString("is_league");
                Hotel_Debug.out("is_league:name:after:"+is_league);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            return is_league;
        }
        /**
         * Dispatches on is_league: "1" fetches the team list and "0" fetches matches. For null or
         * any other value, no request is sent.
         */
        public void getLeagueId(){
        Hotel_Debug.out("Welcome getLeagueId");
            if(is_league != null) {
                if (is_league.equals("1")) {
                    Hotel_Debug.out("return:1");
                    SeachTeam(Flights_FileConfix.getTokenAuthorization);
                } else if (is_league.equals("0")) {
                    Hotel_Debug.out("return:0");
                    SeachMatch(Flights_FileConfix.getTokenAuthorization);
                }
            }
        }

        /**
         * Starts the team request; an IOException is only printed.
         */
        public void SeachTeam(String token){
            try {
                runTeam(token);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts the match request; an IOException is only printed.
         */
        public void SeachMatch(String token){
            try {
                runMatch(token);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        /**
         * Fetches the team list for leagueId. A JSON array reply is stored in
         * FootballTeamReturnResults before Ticket_selectTeam starts.
         */
        void runTeam(String token) throws IOException {
            String UrlTeamLeague = "https://api.ticketservice.example/api/ticket/footballTeam?leagueId="+leagueId;

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(UrlTeamLeague)
                    .get()
                    .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                    .addHeader("Accept-Language", "en")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                    .build();
            Hotel_Debug.out("requestfootball"+request);

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Hotel_Debug.out("onFailure "+e.getMessage());
                    mProgressHUD.dismiss();
                }

                @Override
                public void onResponse(Call call,Response response) throws IOException {
                    final String myResponse = response.body().string();
                    Hotel_Debug.out(myResponse);
                    try {
                        Gson gson = new Gson();
                        JSONArray results = new JSONArray(myResponse);
                        Hotel_Debug.out("results:runTeam:"+results);
                        Flights_FileConfix.FootballTeamReturnResults = results;
                        Hotel_Debug.out("Flights_FileConfix.FootballReturnResults:"+Flights_FileConfix.FootballReturnResults.getJSONObject(0).get("id"));
                        mProgressHUD.dismiss();
                        Intent intent = new Intent(footballLeague.this, Ticket_selectTeam.class);
                        startActivity(intent);

                    } catch (JSONException e) {
                        mProgressHUD.dismiss();
                    }

                }
            });
        }

        /**
         * Fetches matches for leagueId. The reply must be a JSON object; it is parsed first only
         * to catch bad JSON, then Gson maps it onto footballMatchAvialable before
         * Ticket_selectLeague opens.
         */
        void runMatch(String token) throws IOException {
                String UrlMatchLeague = "https://api.ticketservice.example/api/ticket/footballMatch?leagueId="+leagueId;

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(UrlMatchLeague)
                    .get()
                    .addHeader("Authorization", "Bearer  "+ Flights_FileConfix.getTokenAuthorization)
                    .addHeader("Accept-Language", "en")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                    .build();
            Hotel_Debug.out("requestfootball"+request);

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Hotel_Debug.out("onFailure "+e.getMessage());
                    mProgressHUD.dismiss();
                }

                @Override
                public void onResponse(Call call,Response response) throws IOException {
                    final String myResponse = response.body().string();
                    Hotel_Debug.out("onResponseMatch:" + myResponse);
                    try {
                        Gson gson = new Gson();
                        JSONObject results = new JSONObject(myResponse);
                        Hotel_Debug.out("results:Match:"+results);
                        Flights_FileConfix.footballMatchAvialable = gson.fromJson(myResponse, footballMatchAvialable.class);
                        mProgressHUD.dismiss();
                        Intent intent = new Intent(footballLeague.this, Ticket_selectLeague.class);
                        startActivity(intent);

                    } catch (JSONException e) {
                        mProgressHUD.dismiss();
                    }

                }
            });
        }



        @Override
        public void onBackPressed() {

        // Back closes this activity without any other step.
        finish();
    }
            @Override
            public void onDestroy(){
        super.onDestroy();
            }


@Override
public void onStop(){
        super.onStop();
        }

@Override
protected void onStart()
        {
        super.onStart();
        }

@Override
protected void onResume()
        {
              // If the language chosen elsewhere differs from the one last applied, the new locale
              // is set and recorded, and the activity restarts with its own intent so the layout
              // reloads. Recording the locale first keeps the restarted instance from restarting
              // again.
              if(!Flights_Setting_Filter.ChangeLangOnfilterFlightMain.equals(Hotel_FileConfix_GetHotelsAvailable.SelectedLocale)){
              LocaleHelper.setLocale(getApplicationContext(), Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
              Flights_Setting_Filter.ChangeLangOnfilterFlightMain = Hotel_FileConfix_GetHotelsAvailable.SelectedLocale;
              finish();
              startActivity(getIntent());
        }
        super.onResume();
        }
@Override
public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action buttons
        switch(item.getItemId()) {
        // Up/Home also just finishes the activity.
        case android.R.id.home: // Respond to the action bar's Up/Home button
        finish();
        return true;

        }
        return super.onOptionsItemSelected(item);
        }
/**
 * Cancelling the HUD triggers nothing more; a pending request still completes and runs its
 * callback.
 */
@Override
public void onCancel(DialogInterface dialog) {

        }


    /**
     * Tab selection has no effect on this screen.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
    private AppBarLayout appbar;
        private Fragment fragment= null;

    private CollapsingToolbarLayout ctl;


    private Boolean Collap = false;

/**
 * Private and empty, so calling it does nothing.
 */
private void setSupportActionBar(Toolbar toolbar) {

        }

        }
