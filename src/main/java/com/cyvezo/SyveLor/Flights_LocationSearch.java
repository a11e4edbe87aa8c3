/*
 * Screen where the user searches for a flight destination by keyword and picks one from a
 * sectioned list. Before any search, and whenever the query is two characters or fewer, it shows
 * the recent destinations kept in preferences, and a long-press menu can clear them. Longer
 * queries are debounced by a 500 ms timer and then posted to a remote destination service. The
 * JSON results are grouped into titled sections (country, city, area, landmark, airport) and
 * shown. Tapping a result stores it in the shared Flights_Global object and in the recent list,
 * sends a local "UpdateSearch" broadcast and closes the screen.
 */
package com.cyvezo.SyveLor;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Flights_LocationSearch extends Activity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, AbsListView.OnScrollListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = A1_MainActivity_Maps.class.getSimpleName();
    private SearchView mSearchView;
    private ListView listview;
    /**
     * True while the single loading placeholder row is in the list, so repeated keystrokes do not
     * rebuild it; reset when results, a no-results message or a cleared list replace it.
     */
    private Boolean loading;
    /**
     * Per-type buckets filled by createData and emptied by clearData; allSection holds maps that
     * point at these same lists, so clearing a bucket also empties the section built from it.
     */
    private List<Object> sectionCountry, sectionCity, sectionArea, sectionLandmark, sectionHotel, sectionAirport;
    private List<Object> allSection;
    private List<Integer> section;
    private List<Hotel_Item> itemsData;
    private String nameAddress = "";
    private Location mLastLocation;
    private boolean checklocation = false;
    /**
     * Recent destinations read from preferences under "RECENT_DESTINATIONS"; null means there are
     * none to show, and segmentUpdate branches on that.
     */
    private JSONArray recentList;
    private SweetAlertDialog pDialog;
    private AsyncHttpClient client;
    /**
     * Hold the most recent request client and debounce timer so CancelLoad can stop them; both
     * stay null until the first search longer than two characters.
     */
    private CountDownTimer waitTimer;
    private Flights_Preference prefs;
    private Flights_Global globalvariable;

    private LinearLayout tabHeader;
    private TextView textRecent;

    /**
     * True while the header strip is in its normal place below the action bar; animateView flips
     * it so the slide runs only once per direction.
     */
    private Boolean ShowTab;
    private API_Location_Center ker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the screen uses English resources whatever the device locale
        // is.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = false;
        prefs = new Flights_Preference();
        globalvariable = Flights_Global.getInstance();
        recentList = prefs.loadDataJSONArrayList(getApplicationContext(), "RECENT_DESTINATIONS");
        ShowTab = true;
        allSection = new ArrayList<>();
        section = new ArrayList<>();
        sectionCountry = new ArrayList<>();
        sectionCity = new ArrayList<>();
        sectionArea = new ArrayList<>();
        sectionLandmark = new ArrayList<>();
        sectionHotel = new ArrayList<>();
        sectionAirport = new ArrayList<>();
        // The action bar feature must be requested before setContentView, otherwise the window
        // throws; actionbarInit below relies on getActionBar() being non-null.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.flights_searchview_actionbar);
        listview = (ListView) findViewById(R.id.listviewSearch);
        textRecent = (TextView) findViewById(R.id.textView5);
        textRecent.setVisibility(View.GONE);
        actionbarInit();
        //====> HEADER
        tabHeader = (LinearLayout) findViewById(R.id.header);
        String title = (recentList == null) ? getString(R.string.Recents) : getString(R.string.Recents) + " (" + recentList.length() + ")";
        // Fills the list with recent destinations (or a message) before the user types anything.
        segmentUpdate();

        // Any scroll of the result list hides the soft keyboard so more rows are visible.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hidekeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getString(R.string.Please_select));
        menu.add(0, 0, 0, getString(R.string.Clear_Recently));
        menu.add(0, 1, 0, getString(R.string.Cancel));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Ids match the two entries added in onCreateContextMenu: 0 clears recents, 1 only closes
        // the menu.
        int itemId = item.getItemId();
        if (itemId == 0) {
            // Saving null wipes the stored recents, and setting the field to null makes
            // segmentUpdate show the empty message and drop the context menu.
            prefs.saveDataJSONArrayList(getApplicationContext(), null, "RECENT_DESTINATIONS");
            recentList = null;
            segmentUpdate();
            return true;
        } else if (itemId == 1) {
            return true;
        }
        return false;
    }

    private void segmentUpdate() {
        clearData();
        try {//====> SEGMENT RECENT

            // With no recents there is nothing to clear, so the long-press menu is detached from
            // the list.
            if (recentList == null) {
                unregisterForContextMenu(listview);
                noresults(getString(R.string.No_recently_viewed));
            } else {
                //====> CREATE DATA RECENT
                createData(recentList);
                // The context menu is attached only while recents are shown, so long-pressing
                // search results never offers to clear history.
                registerForContextMenu(listview);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.searchview_in_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        // Opens the search field straight away instead of showing only the search icon.
        mSearchView.setIconified(false);
        setupSearchView();
        return true;
    }

    private void setupSearchView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Hotel_Debug.out("TEST SEARCH >>>>>>>>" + newText);
        clearData();
        // Queries of three or more characters trigger a search; for example "pa" restores the
        // recents view while "par" starts the timer.
        if (newText.length() > 2) {
            if (ShowTab) animateView(true);
            // Stops any request and timer still running for an earlier query, so only the latest
            // text reaches the server.
            CancelLoad();
            Hotel_Debug.out(">>>>>>>>>>> LOAD SEARCH");

            // The placeholder row is installed once per burst of typing; loading stays true until
            // a result or failure clears it.
            if (loading == false) {
                loading = true;
                String[] data = {""};
                Hotel_RowProcessView adapter = new Hotel_RowProcessView(this, data);
                listview.setAdapter(adapter);
            }
            // Debounce: LoadLocation runs only if no further change arrives within 500 ms. Typing
            // "par" then "pari" 200 ms later cancels the first timer, so only "pari" is requested.
            // The 300 ms tick interval is ignored.
            waitTimer = new CountDownTimer(500, 300) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    LoadLocation(newText);
                }
            };
            waitTimer.start();
        } else {
            CancelLoad();
            resetListView();
            // Brings the header back only if a previous search had hidden it.
            if (!ShowTab) animateView(false);
            segmentUpdate();
        }
        return false;
    }

    private  void animateView(Boolean show){
        // Slide distance is 50dp converted to pixels, for example 100 px on a density-2 screen.
        float y = Hotel_UtilitiesConvertUnit.convertDpToPixel(50,getApplicationContext());
        Point size = Hotel_UtilitiesConvertUnit.getScreenDisplay(getWindowManager());
        int actionBarHeight = getActionBar().getHeight();
        Rect rectangle= new Rect();
        int statusBarHeight= rectangle.top;

        if (show){
            // Showing results moves the header up out of view and the list to the top, then
            // enlarges the list to the screen height minus the action bar; the else branch
            // reverses this and takes the header height back off.
            tabHeader.animate().x(0).y(-y);
            listview.animate().x(0).y(0);
            listview.setLayoutParams(new LinearLayout.LayoutParams(size.x, size.y - actionBarHeight - statusBarHeight));
            ShowTab = false;
        } else {
            tabHeader.animate().x(0).y(0);
            listview.animate().x(0).y(y);
            listview.setLayoutParams(new LinearLayout.LayoutParams(size.x, (int) (size.y - actionBarHeight - y - statusBarHeight)));
            ShowTab = true;
        }

    }

    private void resetListView() {
        // Clears the flag as well as the adapter so the next search installs a fresh placeholder
        // row.
        loading = false;
        listview.setAdapter(null);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        Hotel_Debug.out("TEST query >>>>>>>>" + query);
        // Returning false leaves submit handling to the SearchView; results are driven only by
        // text changes.
        return false;
    }


    private void LoadLocation(String key) {
        String secterKey = "YOUR_API_PASSWORD";
        String username = "YOUR_API_USERNAME";
        // The request hash is the MD5 of the username followed by the MD5 of the secret key and
        // the app id, each as lowercase hex.
        String Hash = md5(username + md5(secterKey) + "YOUR_APP_ID");

        Map<String, Object> authenMap = new HashMap<String, Object>();
        authenMap.put("Username", username);
        authenMap.put("Password", secterKey);
        authenMap.put("Hash", Hash);

        JSONObject json_Authen = new JSONObject(authenMap);

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("Authentication", json_Authen);
        maps.put("Language", "en");
        // Asks for the first page with at most five matches per page, in English, matched on
        // keyword.
        maps.put("LimitPerPage", "5");
        maps.put("KeyType", "keyword");
        maps.put("Keyword", key);
        maps.put("CurrentPage", "1");

        JSONObject json = new JSONObject(maps);

        RequestParams params = new RequestParams();
        // The whole request object is sent as one form field named "request".
        params.put("request", json);

        // The flag turns off the library's no-response workaround; 80 and 443 are the HTTP and
        // HTTPS ports. The timeout is 120000 ms, i.e. two minutes.
        client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);

        // Passing this activity as the context tags the request so CancelLoad can cancel it by
        // context.
        client.post(this, "https://api.travel-service.example/v2/Flight/GetFlightDestinations", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String result = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetInsuranceDestinationsLoad :: "+result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jar = null;
                // A body that is not JSON or lacks an "output" array leaves jar null, which is
                // then treated as zero results.
                if (obj != null) {
                    try {
                        jar = obj.getJSONArray("output");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                clearData();
                // Zero results shows the retry message instead of an empty list and clears the
                // loading flag that createData would otherwise reset.
                int len = (jar == null) ? 0 : jar.length();
                if (len == 0) {
                    loading = false;
                    noresults(getString(R.string.No_results_from_your_search_Please_try_again));
                    Hotel_Debug.out("NO result");
                } else {
                    try {
                        // Search results must not offer the clear-recents menu that segmentUpdate
                        // may have attached.
                        unregisterForContextMenu(listview);
                        createData(jar);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Hotel_Debug.out("GetFlightDestinations failed :: " + statusCode);
                // Any HTTP error or network failure ends up in the same no-results message as an
                // empty answer.
                clearData();
                loading = false;
                noresults(getString(R.string.No_results_from_your_search_Please_try_again));
            }
        });
    }

    private void noresults(String message) {
        // Replaces whatever is showing, the placeholder row included, with a single centred text
        // row.
        listview.setAdapter(null);
        String[] name = {message};
        Cars_RowTextCenter messageAdapter = new Cars_RowTextCenter(this, name);
        listview.setAdapter(messageAdapter);
    }

    private  void clearData(){
        // Empties allSection and every bucket before a new list is built, so results from earlier
        // queries never mix in.
        allSection.clear(); sectionCountry.clear(); sectionCity.clear(); sectionArea.clear(); sectionLandmark.clear();
        sectionHotel.clear(); sectionAirport.clear();
    }

    //=============================================================
    //====> CREATE DATA SEGMENT
    private void createData(JSONArray jar) throws JSONException {

        // Sorts each entry by its "table_slug" into a bucket, then builds one titled section per
        // non-empty bucket in the fixed order country, city, area, landmark, airport. Entries with
        // other slugs, "aroundme" included, are dropped. An entry without "table_slug" throws
        // JSONException to the caller, which only prints it.
        int len = jar.length();

        for (int i = 0; i < len; i++) {
            JSONObject jobj = jar.getJSONObject(i);
            String typeL = jobj.getString("table_slug");
            if (typeL.equals("country")) {
                sectionCountry.add(jar.getJSONObject(i));
            } else if (typeL.equals("city")) {
                sectionCity.add(jar.getJSONObject(i));
            } else if (typeL.equals("location")) {
                sectionArea.add(jar.getJSONObject(i));
            } else if (typeL.equals("landmark")) {
                sectionLandmark.add(jar.getJSONObject(i));
            } else if (typeL.equals("airport code")) {
                sectionAirport.add(jar.getJSONObject(i));
            } else if (typeL.equals("aroundme")) {

            }
        }
        //========================>>COUNTRY<<
        if(sectionCountry.isEmpty()==false){
            String id = getString(R.string.Country);
            Map<String, Object> sectionData = new HashMap<String, Object>();
            sectionData.put("ID", id);
            sectionData.put("Data", sectionCountry);
            allSection.add(sectionData);
        }
        //========================>>CITY<<
        if(sectionCity.isEmpty()==false){
            String id = getString(R.string.City);
            Map<String, Object> sectionData = new HashMap<String, Object>();
            sectionData.put("ID", id);
            sectionData.put("Data", sectionCity);
            allSection.add(sectionData);
        }

        //========================>>AREA<<
        if(sectionArea.isEmpty()==false){
            String id = getString(R.string.Area);
            Map<String, Object> sectionData = new HashMap<String, Object>();
            sectionData.put("ID", id);
            sectionData.put("Data", sectionArea);
            allSection.add(sectionData);
        }

        //========================>>LANDMARK<<
        if(sectionLandmark.isEmpty()==false){
            String id = getString(R.string.Landmark);
            Map<String, Object> sectionData = new HashMap<String, Object>();
            sectionData.put("ID", id);
            sectionData.put("Data", sectionLandmark);
            allSection.add(sectionData);
        }

        //========================>>AIRPORT<<
        if(sectionAirport.isEmpty()==false){
            String id = getString(R.string.Airport);
            Map<String, Object> sectionData = new HashMap<String, Object>();
            sectionData.put("ID", id);
            sectionData.put("Data", sectionAirport);
            allSection.add(sectionData);
        }

        // Building is done, so the loading placeholder is removed before the real adapter is set.
        loading = false;
        listview.setAdapter(null);

        Hotel_Debug.out(allSection.size() + "  SIZE ");

        // Flattens the sections into one list of a header followed by its items. For example two
        // cities and one airport give [City header, city 1, city 2, Airport header, airport 1],
        // positions 0 to 4, which the click listener indexes directly.
        int lenAllsec = allSection.size();
        itemsData = new ArrayList<Hotel_Item>();

        for (int i = 0; i < lenAllsec; i++) {

            Map<String, Object> datanum = (Map<String, Object>) allSection.get(i);
            String Sectionid = (String) datanum.get("ID");

            // The header row carries the section title resolved from string resources.
            itemsData.add(new Cars_Header(Sectionid));

            List<Object> sectionItems = (List<Object>) datanum.get("Data");
            int lenCart = sectionItems.size();

            for (int c = 0; c < lenCart; c++) {
                itemsData.add(new Flights_ListItem(sectionItems.get(c)));
            }
        }

        //====> END CREATE SEGMENT

        Hotel_RowListSearchLocation adapter = new Hotel_RowListSearchLocation(this, itemsData);
        listview.setAdapter(adapter);

        // A new listener is set on every rebuild; it reads itemsData at click time, so it follows
        // the latest list.
        listview.setOnItemClickListener(new OnItemClickListenerListViewItem());
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Dialog cannot be dismissed by back or outside touch; its only button opens the system
        // location settings.
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Goto Settings Page To Enable GPS If Android KITKAT Settings LOCATION MODE",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        if (view != null) {
            // Needs a focused view for its window token; with nothing focused there is no keyboard
            // to hide and the call is skipped.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        hidekeyboard();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onClick(View v) {
    }

    private void CancelLoad() {

        try {
            // On the first search client is still null; the catch absorbs that, as well as any
            // cancel error, and only logs it.
            client.cancelRequests(this, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }

        try {
            // Same for the timer: null before the first search, so the exception is caught and
            // logged.
            waitTimer.cancel();
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL Timer Error ");
        }
    }

    private void updateSearch(){
        Intent intent = new Intent("UpdateSearch");
        // Listeners registered for "UpdateSearch" through LocalBroadcastManager are told a new
        // location was stored in Flights_Global.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void actionbarInit() {

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setTitle("");
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Transparent icon and fixed background colour; the title is blanked because the search
        // field fills the bar.
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply closes the screen without picking a location.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen directly rather than first collapsing the search view.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onClose() {
        // Clears the text without submitting; returning true overrides the default
        // clear-and-collapse, so the field stays open.
        mSearchView.setQuery("", false);
        return true;
    }

    /**
     * Handles taps on the flattened result or recents list; only rows whose view type is 0 are
     * acted on, others such as headers are ignored.
     */
    public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            hidekeyboard();

            // Position maps one-to-one onto itemsData because the adapter was built from that same
            // list.
            if (itemsData.get(position).getViewType() == 0) {

                //// Get JSONObj
                JSONObject job = (JSONObject) itemsData.get(position).getObject();
                Hotel_Debug.out(job);
                try {
                    job.getString("table_slug");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The shared flag decides whether the pick fills the inbound or the outbound
                // location slot.
                if (globalvariable.SearchByLocation_In) {
                    globalvariable.SelectedLocation_In = job;
                } else {
                    globalvariable.SelectedLocation_Out = job;
                }

                // Adds the picked JSON to the stored recents, based on the list loaded at start or
                // after clearing.
                prefs.saveRecentData(getApplicationContext(), recentList, job, "RECENT_DESTINATIONS");

                // The global slot and preferences are written first, so broadcast receivers read
                // the new selection; then the screen closes.
                updateSearch();
                finish();
            }
        }
    }

    //========================================================== Has Location
    //====> CHECK LOCATION ENABLE
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isGpsEnabled(Context context) {
        // From API 19 on, reads the system location mode and counts only sensors-only and
        // high-accuracy as GPS on. Older versions check whether the allowed-providers string names
        // the GPS provider.
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // A missing setting is treated as GPS off.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            // Battery-saving and off modes both return false here.
            return locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY || locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // An empty or null providers string returns false before contains is reached.
            return !TextUtils.isEmpty(locationProviders) && locationProviders.contains(LocationManager.GPS_PROVIDER);
        }
    }


    //========================================================== MD5
    public static final String md5(final String toEncrypt) {
        // Returns the MD5 digest as 32 lowercase hex characters, two per byte of the 16-byte hash.
        // The input is encoded with the platform default charset.
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF turns a negative byte into 0 to 255; for example byte -1 gives
                // "ff".
                String s = Integer.toHexString(aByte & 0xFF);
                // Pads single-digit values, so 0x0A becomes "0a" and every byte gives exactly two
                // characters.
                while (s.length() < 2)
                    s = "0" + s;
                sb.append(s);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    //====> GET STATUS
    private String typeSelected(int status) {

        // Status 0 maps to "LOCATION"; any other value, negative included, maps to "RECENT".
        if (status == 0) {
            return "LOCATION";
        } else {
            return "RECENT";
        }
    }

}
