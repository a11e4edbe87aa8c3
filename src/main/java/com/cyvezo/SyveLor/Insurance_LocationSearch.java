/*
 * Turns typed text into a list of destinations and one chosen destination. onCreate loads the
 * recents and draws them. The text watcher then either restarts a 500 ms timer that sends a name
 * search, or shows the recents again. The delegate callback moves the answer to the UI thread and
 * draws it only if the box still holds the text last searched. itemsData holds the rows last drawn
 * by showList and is cleared by noresults; the click handler reads it by position.
 */
package com.cyvezo.SyveLor;

import PrineVik.APIBooking_Insurance;
import PrineVik.DelegateBooking_Insurance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The destination search that Insurance_CateriaView opens for a single trip. Three or more typed
 * letters ask for the destinations by name (APIBooking_Insurance); with fewer, the recently chosen
 * ones are listed. A tapped destination becomes Insuran_Global.SelectedLocation_In, whose
 * countryName and iso3a the search form reads when it comes back, and joins the recents.
 */
public class Insurance_LocationSearch extends Activity implements DelegateBooking_Insurance {

    /**
     * The key under which Insuran_Preference keeps the recent destinations; loading, adding and
     * clearing all use this same key.
     */
    private static final String RECENT_KEY = "RECENT_DESTINATIONS_INSURANCE";

    private ListView listview;
    private EditText inputSearch;
    private TextView textRecent;
    private CountDownTimer waitTimer;
    /**
     * True while the progress row is shown, so a run of keystrokes puts it up only once. It is
     * cleared when an answer for the current text arrives or when the text gets short.
     */
    private Boolean loading = false;
    /**
     * Header at index 0, then the destinations. It is null after noresults, which is why
     * onDestinationClick checks it first.
     */
    private List<Hotel_Item> itemsData;
    private Insuran_Preference prefs;
    /**
     * The recents as loaded in onCreate; null stands for none, and showRecents then shows the
     * empty text.
     */
    private JSONArray recentList;
    private Insuran_Global globalvariable;
    /** The text of the last search sent, so that a late answer to an older one is dropped. */
    private String lastKeyword = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the stored language, or English if none has been chosen,
        // before any resource is read.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_listdata_search_test);
        globalvariable = Insuran_Global.getInstance();
        prefs = new Insuran_Preference();
        // Read only here; clearing through the context menu updates this field directly instead of
        // reloading.
        recentList = prefs.loadDataJSONArrayList(getApplicationContext(), RECENT_KEY);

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
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDestinationClick(position);
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hidekeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Runs before inputSearch is set up, so the screen opens on the recents or on the
        // empty-state text.
        showRecents();

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
                textRecent.setVisibility(View.GONE);
                // Stops any search still waiting from an earlier keystroke, so only the latest
                // text can be sent.
                cancelTimer();
                // More than two characters starts a search: "Par" (3) searches, while "Pa" (2)
                // shows the recents.
                if (text.length() > 2) {
                    if (!loading) {
                        loading = true;
                        // A one-row progress adapter stands in until the answer comes. itemsData
                        // still holds the earlier rows, but its row 0 is a header, so a tap on the
                        // progress row is ignored.
                        listview.setAdapter(new Hotel_RowProcessView(Insurance_LocationSearch.this, new String[]{""}));
                    }
                    // Waits 500 ms after the last key, so a burst of typing sends one request.
                    waitTimer = new CountDownTimer(500, 300) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // Set just before sending, so the callback can tell which text this
                            // answer belongs to.
                            lastKeyword = text.toString();
                            // The keyword is URI-encoded, e.g. a space becomes %20, so it can go
                            // into the request URL.
                            new APIBooking_Insurance(Insurance_LocationSearch.this)
                                    .getInsuranceByDestinationName(android.net.Uri.encode(lastKeyword));
                        }
                    }.start();
                } else {
                    // Reset together with loading, so the next search puts the progress row up
                    // again.
                    lastKeyword = "";
                    loading = false;
                    showRecents();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TypefaceUtil.overrideFonts(this, findViewById(android.R.id.content));
    }

    @Override
    public void insuraceGetByDestinationName(final HashMap<String, Object> result) {
        // Called on OkHttp's worker thread.
        final String keyword = lastKeyword;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops an answer that no longer matches the box. For example, an answer arrives
                // while the text is "Pari" but lastKeyword is still "Par" because the new timer
                // has not fired yet; that answer is not drawn.
                if (!keyword.equals(inputSearch.getText().toString())) {
                    return;
                }
                loading = false;
                // status is cast straight to Boolean. When it is true, Data must be a JSONArray,
                // or the cast throws.
                if ((Boolean) result.get("status")) {
                    // Search results get no context menu, so a long press there cannot clear the
                    // recents.
                    unregisterForContextMenu(listview);
                    showList(getString(R.string.Search_Destinations), (JSONArray) result.get("Data"));
                } else {
                    noresults(getString(R.string.No_results_from_your_search_Please_try_again));
                }
            }
        });
    }

    @Override
    public void insuraceGetPlanDelegate(HashMap<String, Object> result) {
    }

    /**
     * With no recents stored, the text view takes the place of the list.
     */
    private void showRecents() {
        if (recentList == null) {
            unregisterForContextMenu(listview);
            noresults(getString(R.string.No_recently_viewed));
        } else {
            showList(getString(R.string.Recents), recentList);
            // A long press on a recent offers to clear them.
            registerForContextMenu(listview);
        }
    }

    /** A header row, then one Insuran_ListItem for each destination. */
    private void showList(String title, JSONArray destinations) {
        textRecent.setVisibility(View.GONE);
        itemsData = new ArrayList<Hotel_Item>();
        // The header takes position 0, so tapped positions index itemsData directly and
        // destinations start at 1.
        itemsData.add(new Cars_Header(title));
        for (int i = 0; i < destinations.length(); i++) {
            JSONObject destination = destinations.optJSONObject(i);
            // optJSONObject gives null for an entry that is not an object; such entries are
            // skipped rather than drawn.
            if (destination != null) {
                itemsData.add(new Insuran_ListItem(destination));
            }
        }
        listview.setAdapter(new Hotel_RowListSearchLocation(Insurance_LocationSearch.this, itemsData));
    }

    private void onDestinationClick(int position) {
        hidekeyboard();
        // Ignores the tap when no rows are drawn, when the position is past the end, or when the
        // row is the header, whose view type is not LIST_ITEM.
        if (itemsData == null || position >= itemsData.size()
                || itemsData.get(position).getViewType() != Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal()) {
            return;
        }
        JSONObject destination = (JSONObject) ((Insuran_ListItem) itemsData.get(position)).getObject();
        Hotel_Debug.out("insuranceDestination :: " + destination);
        globalvariable.SearchByLocation_In = false;
        globalvariable.SelectedLocation_In = destination;
        // Passes recentList, as loaded in onCreate, together with the picked destination, before
        // finish returns to the form.
        prefs.saveRecentData(getApplicationContext(), recentList, destination, RECENT_KEY);
        finish();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getString(R.string.Please_select));
        // Item id 0 clears the recents and id 1 only closes the menu; onContextItemSelected relies
        // on these ids.
        menu.add(0, 0, 0, getString(R.string.Clear_Recently));
        menu.add(0, 1, 0, getString(R.string.Cancel));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Writing null and setting recentList to null make showRecents show the empty text and
            // unregister the context menu.
            prefs.saveDataJSONArrayList(getApplicationContext(), null, RECENT_KEY);
            recentList = null;
            showRecents();
            return true;
        }
        // Cancel is handled by returning true; any other id goes to the default handling.
        return item.getItemId() == 1 || super.onContextItemSelected(item);
    }

    private void noresults(String text) {
        // itemsData is cleared along with the adapter, so a later tap finds no row to act on.
        itemsData = null;
        listview.setAdapter(null);
        textRecent.setVisibility(View.VISIBLE);
        textRecent.setText(text);
    }

    private void cancelTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
        }
    }

    private void hidekeyboard() {
        // getCurrentFocus may be null when no view has focus, and then nothing is done.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timer so it cannot send a search after the screen is gone.
        cancelTimer();
        super.onDestroy();
    }
}
