/*
 * Lets the user search transfer locations. On open it lists recently picked locations from
 * preferences. Typing three or more characters shows a progress row, waits 500 ms, queries a
 * location endpoint with OkHttp, and lists the results under one header. Shorter text cancels
 * pending work and goes back to the recent list. Picking a row stores its JSON object in the
 * shared Transfer_Global instance, records it as a recent pick, sends a local "UpdateSearch"
 * broadcast and closes the screen. Each keystroke cancels the timer and the running call, and the
 * response handler drops answers from cancelled calls, so only the latest keyword fills the list.
 */
package com.cyvezo.SyveLor.Transfer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cyvezo.SyveLor.API_Location_Center;
import com.cyvezo.SyveLor.Cars_Header;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Item;
import com.cyvezo.SyveLor.Hotel_RowListSearchLocation;
import com.cyvezo.SyveLor.Hotel_RowProcessView;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.loopj.android.http.AsyncHttpClient;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transfer_LocationSearch extends AppCompatActivity implements AbsListView.OnScrollListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    private SearchView mSearchView;
    private LinearLayout tabHeader;
    private String nameAddress = "";
    private ListView listview;
    private EditText inputSearch;
    private Transfer_Preference prefs;
    /**
     * Loaded once in onCreate and null when nothing is stored; saveRecentData appends picks to
     * this same array when it is not null.
     */
    private JSONArray recentList;
    /**
     * The debounce timer; each qualifying keystroke cancels the old one before creating a new one.
     */
    private CountDownTimer waitTimer;
    public static final String PREFS_NAME = "REF_TRANSFER";
    private List<Hotel_Item> itemsData;
    private Transfer_Global globalvariable;
    /**
     * allSection holds one map per non-empty section, with a title under "ID" and its entries
     * under "Data"; clearData empties these lists before each rebuild.
     */
    private List<Object> allSection, sectionCountry, sectionCity, sectionArea, sectionLandmark, sectionHotel, sectionAirport;
    private TextView textRecent;
    private int value;
    /**
     * True while the progress row is showing, so later keystrokes in the same burst leave it in
     * place; results, no-results and resets set it back to false.
     */
    private Boolean ShowTab, loading = false;
    private SweetAlertDialog pDialog;
    private AsyncHttpClient client;
    private API_Location_Center ker;
    /**
     * The latest OkHttp call, kept so that CancelLoad can cancel it.
     */
    private Call searchCall;

    @Override
    protected void attachBaseContext(Context newBase) {

        // The code "en" is passed to LocaleHelper.onAttach, and the context it returns is
        // attached.
        String languangeCode = "en";

        super.attachBaseContext(LocaleHelper.onAttach(newBase, languangeCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_listdata_search_test);
        prefs = new Transfer_Preference();
        globalvariable = Transfer_Global.getInstance();
        // Must be loaded before segmentUpdate, which uses it to choose between the recent list and
        // the empty message.
        recentList = prefs.loadDataJSONArrayList(getApplicationContext(), "RECENT_DESTINATIONS");
        ShowTab = true;
        // These lists must exist before segmentUpdate calls clearData on them.
        allSection = new ArrayList<>();
        sectionCountry = new ArrayList<>();
        sectionCity = new ArrayList<>();
        sectionArea = new ArrayList<>();
        sectionLandmark = new ArrayList<>();
        sectionHotel = new ArrayList<>();
        sectionAirport = new ArrayList<>();
        ImageView back = (ImageView) findViewById(R.id.bank_fin);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidekeyboard();
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listviewSearch);
        textRecent = (TextView) findViewById(R.id.textView5);
        textRecent.setVisibility(View.GONE);
        tabHeader = (LinearLayout) findViewById(R.id.header);
        // Shows the recent picks, or the no-recent message, before anything is typed.
        segmentUpdate();
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        // Any change in scroll state hides the keyboard, so dragging the list frees the screen.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hidekeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
                // Clearing on every change keeps entries from an earlier keyword out of the next
                // list.
                clearData();
                textRecent.setVisibility(View.GONE);

                // "ab" goes back to the recent list and "abc" starts a search.
                if (text.length() > 2) {
                    // Cancelling before starting a new timer restarts the 500 ms wait on every
                    // keystroke, so only the keyword left after a pause reaches the network.
                    CancelLoad();
                    Hotel_Debug.out(">>>>>>>>>>> LOAD SEARCH");

                    if (loading == false) {
                        loading = true;
                        String noresult[] = new String[]{""};
                        Hotel_RowProcessView procagency = new Hotel_RowProcessView(Transfer_LocationSearch.this, noresult);
                        listview.setAdapter(procagency);
                    }

                    // The timer runs 500 ms in total and ticks every 300 ms; onTick does nothing,
                    // so only onFinish matters.
                    waitTimer = new CountDownTimer(500, 300) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            LoadLocationGoApi(text.toString());
                        }
                    }.start();
                } else {
                    // Short text drops any pending search, empties the list and sets loading to
                    // false, so the next search shows the progress row again.
                    CancelLoad();
                    resetListView();
                    segmentUpdate();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Builds a GET request with the keyword URL-encoded and a language header, then enqueues it.
     * OkHttp runs the callback on a background thread, so list updates are posted to the UI
     * thread.
     */
    private void LoadLocationGoApi(final String keyword) {
        String baseUrl = "https://goapi.syvelor.com/api/car/locations/getByLocationName?name=" + Uri.encode(keyword);
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // A null, empty or single-space language falls back to "en".
        if (lang == null || lang.equals("") || lang.equals(" ")) {
            lang = "en";
        }

        // Known codes map to upper-case values, and "zh" or "ZH" becomes "CN". Any other code
        // passes through and is upper-cased below, so "fr" is sent as "FR".
        if (lang.equals("th") || lang.equals("TH")) {
            lang = "TH";
        } else if (lang.equals("en") || lang.equals("EN")) {
            lang = "EN";

        } else if (lang.equals("ja") || lang.equals("JA")) {
            lang = "JA";

        } else if (lang.equals("ru") || lang.equals("RU")) {
            lang = "RU";

        } else if (lang.equals("zh") || lang.equals("ZH")) {
            lang = "CN";

        }

        // A new client is built for each search, with 10 s connect and write timeouts and a 60 s
        // read timeout.
        OkHttpClient clientHttp = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(baseUrl)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lang.toUpperCase())
                .build(); // defaults to GET
        // Stored before enqueue so that a later CancelLoad can reach this call.
        searchCall = clientHttp.newCall(request);
        searchCall.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp also reports a cancelled call here. Either way the failure is only logged
                // and the list is left unchanged.
                Hotel_Debug.out("onFailure " + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read as a string whatever the HTTP status is.
                String result1 = response.body().string();

                JSONObject obj = null;

                // A body that is not JSON leaves obj null, and a missing "results" array leaves
                // results null. Both cases end in the no-results message.
                try {
                    obj = new JSONObject(result1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsonsLocation = null;
                try {
                    if (obj != null) jsonsLocation = obj.getJSONArray("results");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final JSONArray results = jsonsLocation;
                // Views may only be touched on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread because a newer keystroke may cancel this call
                        // after its response arrived; without this check an old search could
                        // overwrite the list.
                        if (call.isCanceled()) {
                            return;
                        }
                        // createData appends to the section lists, so they must start empty.
                        clearData();
                        if (results == null || results.length() == 0) {
                            loading = false;
                            noresults(getString(R.string.No_results_from_your_search_Please_try_again));
                            Hotel_Debug.out("NO result");
                        } else {
                            try {
                                // segmentUpdate registers the context menu only for recent items,
                                // so it is removed before search results are shown.
                                unregisterForContextMenu(listview);
                                createData(results);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Each cancel has its own try, so a field that is still null cannot stop the other cancels from
     * running. A cancelled search call's answer is ignored.
     */
    private void CancelLoad() {
        try {
            client.cancelRequests(Transfer_LocationSearch.this, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
        try {
            waitTimer.cancel();
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL Timer Error ");
        }
        try {
            searchCall.cancel();
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL CALL Error ");
        }
    }

    private void resetListView() {
        loading = false;
        listview.setAdapter(null);
    }

    private void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window
        // token from it.
        View viewSearch = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (viewSearch != null) {
            imm.hideSoftInputFromWindow(viewSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows recentList, or the no-recent message when it is null. The context menu is registered
     * only when recent items are listed.
     */
    private void segmentUpdate() {
        clearData();
        try {
            if (recentList == null) {
                unregisterForContextMenu(listview);
                noresults(getString(R.string.No_recently_viewed));
            } else {
                createData(recentList);
                registerForContextMenu(listview);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts every array element into the Area section, wraps it as an "ID"/"Data" map, then
     * flattens all sections into itemsData as a Cars_Header followed by one Transfer_ListItem per
     * entry. For example, three results give four rows: the header at position 0 and the items at
     * 1 to 3. If an element is not an object, getJSONObject throws and the build stops.
     */
    private void createData(JSONArray jsonsCarLocation) throws JSONException {
        for (int i = 0; i < jsonsCarLocation.length(); i++) {
            sectionArea.add(jsonsCarLocation.getJSONObject(i));
        }

        // An empty array adds no section, so the adapter gets an empty list rather than a header
        // with nothing under it.
        if (!sectionArea.isEmpty()) {
            String title = getString(R.string.Area);
            Map<String, Object> section = new HashMap<>();
            section.put("ID", title);
            section.put("Data", sectionArea);
            allSection.add(section);
        }
        loading = false;
        listview.setAdapter(null);
        Hotel_Debug.out(allSection.size() + "  SIZE ");
        int sectionsNumber = allSection.size();
        itemsData = new ArrayList<Hotel_Item>();
        for (int sectionNumber = 0; sectionNumber < sectionsNumber; sectionNumber++) {

            Map<String, Object> section = (Map<String, Object>) allSection.get(sectionNumber);
            String title = (String) section.get("ID");
            // Add the section header
            itemsData.add(new Cars_Header(title));

            // Add the items in this section
            List<?> items = (List<?>) section.get("Data");
            for (int itemNumber = 0, itemsCount = items.size(); itemNumber < itemsCount; itemNumber++) {
                itemsData.add(new Transfer_ListItem(items.get(itemNumber)));
            }
        }
        Hotel_RowListSearchLocation adapter = new Hotel_RowListSearchLocation(Transfer_LocationSearch.this, itemsData);
        listview.setAdapter(adapter);
        // Click positions index into itemsData, which must be the same list this adapter was built
        // from.
        listview.setOnItemClickListener(new OnItemClickListenerListViewItem());
    }

    public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hidekeyboard();

            // Header rows have a different view type and are ignored.
            if (itemsData.get(position).getViewType() == 0) {
                JSONObject jsonsCar = (JSONObject) itemsData.get(position).getObject();
                Hotel_Debug.out("jsonsCar :: " + jsonsCar);
                Hotel_Debug.out("Selected_Check :: " + globalvariable.Selected_Check);
                // When the flag is true the pick fills the out location. Otherwise it fills the in
                // location and sets searchFormCarDeals to false.
                if (globalvariable.Selected_Check) {
                    globalvariable.SearchByLocation_Out = false;
                    globalvariable.SelectedLocation_Out = jsonsCar;
                } else {
                    Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals = false;
                    globalvariable.SearchByLocation_In = false;
                    globalvariable.SelectedLocation_In = jsonsCar;
                    Hotel_Debug.out("jsonsSearch :: " + jsonsCar);
                }
                // Passes the in-memory recentList, so a new pick is appended to that array as well
                // as saved; a pick whose id is already listed is not added again.
                prefs.saveRecentData(getApplicationContext(), recentList, jsonsCar, "RECENT_DESTINATIONS");
                // Broadcast before finish so that a listening screen can read the new values from
                // Transfer_Global.
                updateSearch();
                finish();
            }
        }
    }

    private void updateSearch() {
        // Only receivers registered with LocalBroadcastManager in this process for the
        // "UpdateSearch" action receive it.
        Intent intent = new Intent("UpdateSearch");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Empties the list and shows the message in the same text view used for the recent heading.
     */
    private void noresults(String text) {
        listview.setAdapter(null);
        textRecent.setVisibility(View.VISIBLE);
        textRecent.setText(text);
    }

    /**
     * Empties each list in place rather than replacing it, so createData keeps adding into the
     * same field objects.
     */
    private void clearData() {
        // clear the data
        allSection.clear();
        sectionCountry.clear();
        sectionCity.clear();
        sectionArea.clear();
        sectionLandmark.clear();
        sectionHotel.clear();
        sectionAirport.clear();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button closes the screen the same way back does.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key closes the screen directly, and onBackPressed does the same.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns the lower-case hex MD5 of s's bytes in the platform default charset, or "" if MD5 is
     * unavailable; a null s throws.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff", not "ffffffff";
                // byte 0x0A is padded from "a" to "0a".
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

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onClick(View v) {

    }
}
