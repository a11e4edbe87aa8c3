/*
 * Shows the favourites saved under the preference key RECENT_FAVROITESHOTELS and lets the user
 * open, delete or clear them. refresh() is the one path that reloads the array from preferences
 * and rebuilds the screen, choosing between an empty layout and a list; onCreate, the local
 * broadcast "REFRSHFAV" and each context-menu change all go through it. The listFav field is
 * shared by the adapter, the click listener and the delete code, and refresh() reassigns it on
 * every call. A tapped entry reaches the detail screen through globalvariable.SelectedHotel, while
 * the intent carries only two flags.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Cars_FavroitesActivity extends Activity {

    private Hotel_Preference prefs;
    /**
     * Holds the favourites loaded by the latest refresh(); a null value is what refresh() treats
     * as the empty state.
     */
    JSONArray listFav = new JSONArray();
    ListView listview;
    Hotel_Global globalvariable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();
        listFav = prefs.loadDataJSONArrayList(Cars_FavroitesActivity.this,
                "RECENT_FAVROITESHOTELS");

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(R.drawable.cars_icon_app_512);

        getActionBar().setTitle(
                Html.fromHtml("<font style='bold' color='#666666'>"
                        + getResources().getString(R.string.Favorites) + " </font>"));

        // Registered before the first refresh() so a "REFRSHFAV" broadcast from elsewhere rebuilds
        // this list; onDestroy must unregister this same receiver instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("REFRSHFAV"));
        refresh();

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks up the framework's action_bar_container id by name at run time; getIdentifier
        // returns 0 when no such id exists.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            refresh();

        }
    };

    @Override
    protected void onDestroy() {
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getString(R.string.Please_select));

        // Item ids 0, 1 and 2 are what onContextItemSelected switches on: delete one row, clear
        // all, cancel.
        menu.add(0, 0, 0, getString(R.string.Delete));
        menu.add(0, 1, 0, getString(R.string.Clear_Recently));
        menu.add(0, 2, 0, getString(R.string.Cancel));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getItemId() == 0) {

            // The menu info carries the long-pressed row, and its position is used directly as the
            // index into the stored array.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();

            int position = info.position;

            // Entries are copied into an ArrayList so one can be removed by index, then wrapped in
            // a new JSONArray; for example [A, B, C] with position 1 becomes [A, C] and is saved
            // under the same key.
            ArrayList<Object> listFavtmp = new ArrayList<Object>();
            if (listFav == null) {

            } else {
                int size = listFav.length();
                for (int i = 0; i < size; i++) {
                    try {
                        listFavtmp.add(listFav.get(i));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            //Xoas phan tu
            listFavtmp.remove(position);
            listFav = new JSONArray(listFavtmp);

            // Saving must come before refresh(), because refresh() reloads from preferences rather
            // than reading listFav.
            prefs.saveDataJSONArrayList(Cars_FavroitesActivity.this, listFav,
                    "RECENT_FAVROITESHOTELS");

            refresh();

        } else if (item.getItemId() == 1) {

            // Clearing saves null under the key; the following refresh() shows whatever the store
            // then returns, and the empty layout when that is null.
            listFav = null;
            prefs.saveDataJSONArrayList(Cars_FavroitesActivity.this, listFav,
                    "RECENT_FAVROITESHOTELS");
            refresh();

        } else if (item.getItemId() == 2) {
            // Cancel only logs; returning true below still marks the item as handled.
            Hotel_Debug.out("Cancel");
        } else {
            // Ids outside 0 to 2 are reported as unhandled so other handlers can take them.
            return false;
        }
        return true;
    }

    private void refresh() {

        listFav = prefs.loadDataJSONArrayList(Cars_FavroitesActivity.this,
                "RECENT_FAVROITESHOTELS");
        if (listFav == null) {

            // Each call replaces the whole content view, so the list view, its adapter and its
            // context-menu registration are recreated on every refresh.
            setContentView(R.layout.emptyview);

            TextView tv = (TextView) findViewById(R.id.emptyText);
            tv.setText(R.string.Empty_Bookmark);
        } else {

            setContentView(R.layout.hotel_favorites_view);
            listview = (ListView) findViewById(R.id.listview);
            registerForContextMenu(listview);

            // The adapter gets the same array that the click and delete handlers index by
            // position.
            Hotel_Item_ListHotel_no_price item_ListHotel_no_price = new Hotel_Item_ListHotel_no_price(
                    Cars_FavroitesActivity.this, listFav, globalvariable);
            listview.setAdapter(item_ListHotel_no_price);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {
                    view.setSelected(true);

                    try {
                        // The listener reads the field when tapped, so it sees the array from the
                        // latest refresh(); if the lookup throws, the trace is printed and the
                        // detail screen still opens with the previous SelectedHotel.
                        globalvariable.SelectedHotel = listFav
                                .getJSONObject(position);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    Intent intent = new Intent(Cars_FavroitesActivity.this,
                            Hotel_DetailDescription.class);
                    intent.putExtra("FROMFAV", true);
                    intent.putExtra("typeView", "ACTIVITY");
                    startActivity(intent);
                }

            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
