/*
 * Runs a debounced destination search and turns its JSON reply into a sectioned list. Each
 * keystroke cancels the pending timer and network call. At three or more characters, a 500 ms
 * timer calls load, whose OkHttp callback parses "results" off the main thread and hands it back
 * through runOnUiThread to createData or noresults. createData, showRecent and noresults all
 * rebuild itemsData, the list the click handler indexes into, so rows and data stay aligned. A tap
 * copies the row into the static search fields, saves it to the recent list and finishes.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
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
 * Destination search of the ticket tab: a country or city (then the list of its tickets) or an
 * attraction by name (table_slug "ticket", then straight to its detail). Results come as
 * {"results":[{"id","table_slug","display_name"}]}; the choice is written into the static search
 * fields that Ticket_TabSearch reads in onResume. Recent choices are kept in Ticket_Preference.
 */
public class Ticket_listdata_search extends Activity {

    private ListView listview;
    private TextView textRecent;
    private EditText inputSearch;
    /**
     * The pending debounce timer, replaced on every qualifying keystroke and cancelled by
     * cancelLoad.
     */
    private CountDownTimer waitTimer;
    /**
     * Only the latest search request, so cancelLoad can stop it; each earlier call was cancelled
     * before this field was replaced.
     */
    private Call call;
    private Ticket_Preference prefs;
    private JSONArray recentList;
    /**
     * Row models behind the current adapter, headers included, so a list position indexes it
     * directly.
     */
    private List<Hotel_Item> itemsData = new ArrayList<Hotel_Item>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_listdata_search);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        prefs = new Ticket_Preference();
        // Loaded once on create; showRecent treats a null result as having no recent choices.
        recentList = prefs.loadDataJSONArrayList(getApplicationContext(), recentKey());

        ImageView back = (ImageView) findViewById(R.id.bank_fin);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listviewSearch);
        textRecent = (TextView) findViewById(R.id.textView5);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        inputSearch.setHint(getString(R.string.enter_the_destination));
        showRecent();

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
                // Cancelling first keeps at most one timer and one call alive, so typing "par"
                // then "pari" within half a second searches only "pari".
                cancelLoad();
                // A search starts at three characters, 500 ms after the last key.
                if (text.length() > 2) {
                    listview.setAdapter(new Ticket_RowProcessView(Ticket_listdata_search.this, new String[]{""}));
                    textRecent.setVisibility(View.GONE);
                    // Interval and length are both 500 ms, so onTick does no work and only
                    // onFinish matters.
                    waitTimer = new CountDownTimer(500, 500) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // text is the keyword captured at this keystroke, not read again from
                            // the field.
                            load(text.toString());
                        }
                    }.start();
                } else {
                    showRecent();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps past the end of itemsData, or on rows that carry no JSON object, do
                // nothing.
                if (position >= itemsData.size() || itemsData.get(position).getObject() == null) {
                    return;
                }
                JSONObject item = (JSONObject) itemsData.get(position).getObject();
                try {
                    // A row missing id, table_slug or display_name throws here, and the tap is
                    // dropped before anything is saved or the screen closes.
                    select(item.getInt("id"), item.getString("table_slug"), item.getString("display_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The static fields are set before finish, so Ticket_TabSearch sees them when it
                // resumes.
                prefs.saveRecentData(getApplicationContext(), recentList, item, recentKey());
                finish();
            }
        });
    }

    /** The preference key of this search's recent choices. */
    protected String recentKey() {
        // Protected like searchUrl and select, so a subclass can reuse the flow with its own key,
        // address or target fields.
        return "RECENT_DESTINATIONS_TICKET";
    }

    protected String searchUrl(String keyword) {
        // Uri.encode escapes spaces, ampersands and other reserved characters so the keyword stays
        // one query value.
        return "https://api.ticket-service.example/api/ticket/destinations?keyword=" + Uri.encode(keyword);
    }

    /**
     * TicketDestiantionID is the ticketsAvailable destinationId, or the attraction's ticketId
     * when the type is "ticket".
     */
    protected void select(int id, String type, String name) {
        // Static, so the values outlive this activity and can be read after it finishes.
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID = id;
        Hotel_FileConfix_GetHotelsAvailable.TicketTypeSearchApi = type;
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionName = name;
    }

    private void load(String keyword) {
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // A null, empty or single-space language falls back to "en" for the Accept-Language
        // header.
        if (lang == null || lang.equals("") || lang.equals(" ")) {
            lang = "en";
        }
        // A new client per search, with 10 s to connect or send and up to 60 s to wait for the
        // reply.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(searchUrl(keyword))
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lang)
                .build();
        Hotel_Debug.out("request:destinations:" + request);
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
                // OkHttp also reports a cancelled call through onFailure, so a replaced search
                // shows no error.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noresults(getString(R.string.Please_try_again));
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // Read on the OkHttp worker thread; only the finished array crosses to the main
                // thread.
                String body = response.body().string();
                Hotel_Debug.out("onResponse:destinations:" + body);
                JSONArray found;
                try {
                    found = new JSONObject(body).getJSONArray("results");
                } catch (JSONException e) {
                    // A body that is not JSON or has no "results" array counts as zero results and
                    // is shown as the no-results message.
                    found = new JSONArray();
                }
                final JSONArray results = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer keyword has replaced this request.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (results.length() == 0) {
                            noresults(getString(R.string.No_results_from_your_search_Please_try_again));
                        } else {
                            createData(results);
                        }
                    }
                });
            }
        });
    }

    private void cancelLoad() {
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (call != null) {
            call.cancel();
        }
    }

    private void showRecent() {
        // A null recent list shows the no-recent message instead of an empty list.
        if (recentList == null) {
            noresults(getString(R.string.No_recently_viewed));
        } else {
            createData(recentList);
        }
    }

    /**
     * One section per table_slug, in the order the slugs first appear, each under its header.
     */
    private void createData(JSONArray results) {
        // Worked example: items city A, country B, city C give slugs [city, country] and rows
        // Header City, A, C, Header Country, B, so taps at positions 0 and 3 land on headers.
        List<String> slugs = new ArrayList<String>();
        List<List<JSONObject>> sections = new ArrayList<List<JSONObject>>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject item = results.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // optString returns the same default for a missing slug, so all such items share one
            // section.
            String slug = item.optString("table_slug");
            int index = slugs.indexOf(slug);
            if (index < 0) {
                slugs.add(slug);
                sections.add(new ArrayList<JSONObject>());
                index = slugs.size() - 1;
            }
            sections.get(index).add(item);
        }
        // A fresh list, assigned before the adapter is set, so clicks index the new rows.
        itemsData = new ArrayList<Hotel_Item>();
        for (int s = 0; s < slugs.size(); s++) {
            itemsData.add(new Cars_Header(sectionTitle(slugs.get(s))));
            for (JSONObject item : sections.get(s)) {
                itemsData.add(new Tour_ListItem(item));
            }
        }
        textRecent.setVisibility(View.GONE);
        listview.setAdapter(new Ticket_RowListSearchLocation(this, itemsData));
    }

    private String sectionTitle(String slug) {
        if (slug.equals("country")) {
            return getString(R.string.Country);
        } else if (slug.equals("city")) {
            return getString(R.string.City);
        } else if (slug.equals("tour")) {
            return getString(R.string.Tours);
        } else if (slug.equals("ticket")) {
            return getString(R.string.Tickets);
        }
        return slug;
    }

    private void noresults(String text) {
        // Emptied so the size check in the click handler ignores taps on rows left from before.
        itemsData = new ArrayList<Hotel_Item>();
        listview.setAdapter(null);
        textRecent.setVisibility(View.VISIBLE);
        textRecent.setText(text);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timer from starting a search, and marks the call cancelled so its
        // callback skips UI work on this destroyed activity.
        cancelLoad();
        super.onDestroy();
    }
}
