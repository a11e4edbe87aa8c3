/*
 * Shows the teams of the chosen football league as a list and, when one is picked, fetches that
 * team's matches for the league. onCreate builds one row per entry of the shared
 * Flights_FileConfix.FootballTeamReturnResults array and stores each row's position in its button
 * id. A click copies the team's id and name into Flights_FileConfix, shows the progress HUD and
 * calls SeachTeam, which runs an asynchronous OkHttp request through runTeam. The response fills
 * the shared match, sku and date-sorted arrays, and the league screen opens once the body has been
 * mapped with Gson. The static helpers JSONArrayToList and sortTypeLong turn the match array into
 * a list and order it by date.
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
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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
 * The activity is its own tab listener and the cancel listener given to the progress HUD; each of
 * those callbacks here is empty.
 */
public class Ticket_selectTeam extends Activity implements ActionBar.TabListener, DialogInterface.OnCancelListener {

    private Toolbar toolbar;
    private TextView title, subtitle;
    private LinearLayout listviewSearch,No_Ticket;
    private ProgressHUD mProgressHUD;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with an English locale before any resources load, so the
        // getString calls below and in the rows return English text.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_select_team);

        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title and subtitle go through Html.fromHtml so the font tag colours them white; the
        // subtitle appends the league name held in Flights_FileConfix.FootballLeaqueName.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Hot_Events) + "</font>"));
        getActionBar().setSubtitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.footballticket)+" " +Flights_FileConfix.FootballLeaqueName+ "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listviewSearch = (LinearLayout)findViewById(R.id.listview_product);
        getLayoutInflater()
                .inflate(R.layout.footballlistteam,
                        null);
        No_Ticket = (LinearLayout) findViewById(R.id.No_Ticket);
        No_Ticket.setVisibility(View.GONE);
        // With an empty results array intenum is 0, the loop body never runs and the list stays
        // empty; index <= intenum - 1 is the same bound as index < intenum.
        int intenum = Flights_FileConfix.FootballTeamReturnResults.length();
        for (int index = 0; index <=  intenum - 1; index++) {
            listviewSearch = (LinearLayout)findViewById(R.id.listview_product);
            // Each row gets its own inflated view; because the parent is null, the row joins the
            // list only through the addView call below.
            final View convertView = getLayoutInflater()
                    .inflate(R.layout.footballlistteam,
                            null);

            TextView titleName = (TextView)convertView.findViewById(R.id.titleName);
            // If an entry has no "name", the exception is swallowed, the row keeps the layout's
            // default text and is still added.
            try {
                titleName.setText(Flights_FileConfix.FootballTeamReturnResults.getJSONObject(index).
                        get("name").toString());
                // Once the loop ends, this holds the name of the last team in the results, until
                // the user picks a team: the row's button then sets it to that team's name.
                Flights_FileConfix.FootballTitle  =  Flights_FileConfix.FootballTeamReturnResults.getJSONObject(index).
                        get("name").toString();
            } catch (JSONException e) {
            }
            listviewSearch.addView(convertView);
            Button buttonSelect = (Button)convertView.findViewById(R.id.actionclose);
            // the button id holds the team's position in the results
            buttonSelect.setId(index);
            buttonSelect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    arg0.getId();
                    // The progress HUD appears before the request starts. It is dismissed when the
                    // request fails and in the response branch that opens the league screen.
                    hudLoad();

                    Hotel_Debug.out("actionclose.getId():"+arg0.getId());
                    // The row position comes back from the button id: for example, the third row's
                    // button has id 2, so entry 2 of the results is read.
                    int index = arg0.getId();
                    try {
                        Hotel_Debug.out("Flights_FileConfix.FootballReturnResults:"+Flights_FileConfix.FootballTeamReturnResults.getJSONObject(index).
                                get("id"));
                        // The id is read as a JSON value, turned into its string form and then
                        // parsed, so a numeric id and a numeric-string id give the same int.
                        int number = Integer.valueOf(
                                Flights_FileConfix.FootballTeamReturnResults.getJSONObject(index).
                                get("id").toString());
                        Hotel_Debug.out("number:number:"+number);
                        Hotel_Debug.out("Flights_FileConfix.FootballTeamReturnResults.getJSONObject(index).get(id).toString():"+Flights_FileConfix.FootballTeamReturnResults.getJSONObject(index).
                                get("id").toString());
                        Flights_FileConfix.FootballTeamID =  number;
                        Flights_FileConfix.FootballTitle = Flights_FileConfix.FootballTeamReturnResults.getJSONObject(index).
                                get("name").toString();
                    } catch (JSONException e) {
                    }
                    // If an entry lookup above throws, FootballTeamID and FootballTitle keep their
                    // previous values and the search still runs with them.
                    SeachTeam(Hotel_FileConfix_GetHotelsAvailable.TicketAuthorization);

                }
            });

        }

        // Applies the app's font override to the action bar container that getActionBarView finds,
        // after the bar has been set up above.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The action bar container is a framework view, so its id is looked up by name in the
        // "android" package instead of through R.id.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    public void hudLoad(){
        mProgressHUD = ProgressHUD.show(Ticket_selectTeam.this, getString(R.string.Please_Wait), true, false, this);
    }

    /**
     * Wraps runTeam and prints any IOException instead of passing it on to the click listener.
     */
    public void SeachTeam(String Authorization) {
        // select team and search
        try {
            runTeam(Authorization);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void runTeam(String Authorization) throws IOException {
        // The league id and team id come from the shared Flights_FileConfix fields that the click
        // set, and prices are requested in THB.
        String url = "https://api.ticketing.example/api/ticket/footballMatch?leagueId="+Flights_FileConfix.FootballLeaqueID+"&teamId="+Flights_FileConfix.FootballTeamID+"&preferredCurrency=THB";
        // A new client is built for each call; connecting and sending may each take up to 10
        // seconds, and reading the response up to 60.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("request:footballMatch?leagueId::"+request);
        // enqueue returns at once, and OkHttp runs the callbacks on one of its own worker threads,
        // not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // A failure is logged and closes the progress HUD.
                Hotel_Debug.out("onFailure "+e.getMessage());
                mProgressHUD.dismiss();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A response body can be read only once, so it is kept as a string and both parses
                // below work on that copy.
                final String myResponse = response.body().string();
                Hotel_Debug.out("footballMatch:myResponse::"+myResponse);
                Hotel_Debug.out(myResponse);

                Gson gson = new Gson();
                try {
                    // The three shared arrays are replaced before parsing, so matches from an
                    // earlier team never mix with this response.
                    Flights_FileConfix.footballMatchArray = new JSONArray();
                    Flights_FileConfix.skuArray = new JSONArray();
                    Flights_FileConfix.detailSortEvent = new JSONArray();
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(myResponse);
                        // Expects "results" to be an array of arrays; only the first object of
                        // each inner array is kept as the match, and its "sku" string is stored at
                        // the same index.
                        for (int i = 0; i < obj.getJSONArray("results").length(); i++) {
                            Flights_FileConfix.footballMatchArray.put(i, obj.getJSONArray("results").getJSONArray(i).getJSONObject(0));
                            Flights_FileConfix.skuArray.put(i,obj.getJSONArray("results").getJSONArray(i).getJSONObject(0).getString("sku"));

                          // Sorting waits for the last iteration, so detailSortEvent is built once
                          // from the full match array; with an empty "results" it stays the empty
                          // array set above.
                          if (i == obj.getJSONArray("results").length() - 1) {
                              Flights_FileConfix.detailSortEvent =  sortTypeLong(JSONArrayToList(Flights_FileConfix.footballMatchArray), "dateNumber", "ASC");
                              Hotel_Debug.out("sku :: "+Flights_FileConfix.skuArray);
                              Hotel_Debug.out("detailSortEvent :: "+Flights_FileConfix.detailSortEvent);
                            }

                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // a response that is not a JSON array goes on to the match list
                    JSONArray results = new JSONArray(myResponse);
                    Hotel_Debug.out("results:Team:footballMatch"+results);

                } catch (JSONException err) {
                    // Reached when the body is not a JSON array, such as the object parsed above;
                    // the whole body is then also mapped with Gson into footballMatchAvialable
                    // before the HUD closes and Ticket_selectLeague starts.
                    Flights_FileConfix.footballMatchAvialable = gson.fromJson(myResponse, footballMatchAvialable.class);

                    mProgressHUD.dismiss();
                    Intent intent = new Intent(Ticket_selectTeam.this, Ticket_selectLeague.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sorts the given list in place by each object's "date" field and returns a new JSONArray in
     * that order. "ASC" puts the earliest date first and "DESC" the latest first; any other param
     * makes every comparison 0, so the input order stays.
     */
    public static JSONArray sortTypeLong(List<JSONObject> jsonValues,final String keyname, final String param) {
        Hotel_Debug.out("jsonValues::"+jsonValues);
        JSONArray sortedJsonArray = new JSONArray();
        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            private final String KEY_NAME = keyname;
            @Override
            public int compare(JSONObject a, JSONObject b) {
                Long valA = null;
                Long valB = null;
                Hotel_Debug.out("JSONObjecta :: "+a);
                Hotel_Debug.out("JSONObjectb :: "+b);
                Date matchDateNumberA = null;
                Date matchDateNumberB = null;
                String OldDate=null;


                // Dates are compared to the day only. Two matches on the same date compare equal
                // and keep their input order, because Collections.sort is stable. A date that is
                // missing or does not parse counts as the latest.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    OldDate = a.getString("date");
                    matchDateNumberA = (sdf.parse(OldDate));
                    Hotel_Debug.out("matchDateNumberA :: "+matchDateNumberA.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    OldDate = b.getString("date");
                    matchDateNumberB = (sdf.parse(OldDate));
                    Hotel_Debug.out("matchDateNumberB :: "+matchDateNumberB.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Example: an object with no "date" gets Long.MAX_VALUE, so under "ASC" it sorts
                // after every dated match and under "DESC" before them.
                valA = matchDateNumberA != null ? matchDateNumberA.getTime() : Long.MAX_VALUE;
                valB = matchDateNumberB != null ? matchDateNumberB.getTime() : Long.MAX_VALUE;

                Hotel_Debug.out("valA :: "+valA+"  valB :: "+valB);
                if(param.equals("ASC")) {
                    return valA.compareTo(valB);
                }else if(param.equals("DESC")) {
                    int returnDESC = -valA.compareTo(valB);
                    Hotel_Debug.out("returnDESC :: "+returnDESC);
                    return returnDESC;
                } else {
                    return 0;
                }
            }
        });

        for (int i = 0; i < jsonValues.size(); i++) {
            sortedJsonArray.put(jsonValues.get(i));
            try {
                Hotel_Debug.out("sortedJsonArray :: "+sortedJsonArray.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sortedJsonArray;
    }

    /**
     * Copies each element that is a JSON object into a new list; any other element is printed and
     * skipped, so the list can be shorter than the array.
     */
    public static List<JSONObject> JSONArrayToList(JSONArray jsonArray) {
        List<JSONObject> jsonValues = new ArrayList<JSONObject>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                jsonValues.add(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Hotel_Debug.out("jsonValues :: "+jsonValues);

        return jsonValues;
    }



    /**
     * Fetches the seating, delivery and ticket policy texts for the event category in
     * Hotel_FileConfix_GetHotelsAvailable.HotEventID and stores them in Flights_FileConfix. It
     * uses the same headers and timeouts as runTeam, and a failure is only logged.
     */
    void runDescription(String Authorization) throws IOException {
        String url = "https://api.ticketing.example/api/ticket/ticketEventsDescriptions?categoryId="+Hotel_FileConfix_GetHotelsAvailable.HotEventID;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("requestticketEventsDescriptions"+request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Hotel_Debug.out("onFailure "+e.getMessage());
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String myResponse = response.body().string();
                Hotel_Debug.out(myResponse);

                Gson gson = new Gson();
                try {
                    JSONObject result = new JSONObject(myResponse);
                    Hotel_Debug.out("result:ticketEventsDescriptions:"+result);
                    // The three fields are set in order, so if a later key is missing, the earlier
                    // fields already hold the new text and the rest keep their old values.
                    Flights_FileConfix.FootballSeating =  result.getJSONObject("seating").get("descriptions").toString();
                    Flights_FileConfix.Footballdelivery =  result.getJSONObject("delivery").get("descriptions").toString();
                    Flights_FileConfix.FootballticketPolicy =  result.getJSONObject("ticketPolicy").get("descriptions").toString();
                    Hotel_Debug.out("Flights_FileConfix.FootballDescription::"+result.getJSONObject("seating").get("descriptions"));


                } catch (JSONException err) {
                }
            }
        });
    }

    @Override
    public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }
    @Override
    public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onBackPressed() {

        Ticket_selectTeam.this.finish();
    }

    private void setSupportActionBar(Toolbar toolbar) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item id is android.R.id.home because onCreate enabled the up arrow; any other
        // item gets the default handling.
        if (itemId == android.R.id.home) {
            Ticket_selectTeam.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
