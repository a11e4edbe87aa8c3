/*
 * Shows the favourite hotels saved in preferences under the key "RECENT_FAVROITESHOTELS" as a
 * list. A long-press on an entry can delete it or clear the whole list, and a tap opens the detail
 * screen. refresh() is the one routine that reloads the array from preferences and rebuilds the
 * layout. onCreate, both context-menu actions and any local broadcast with the action "REFRSHFAV"
 * all go through it. A tap stores the chosen JSON object in the shared Hotel_Global instance
 * before starting Hotel_DetailDescription2 with the FROMFAV extra set.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Hotel_FavroitesActivity extends Activity {

	Hotel_Global globalvariable;
	ListView listview;
	/**
	 * The empty array is replaced in onCreate and again on every refresh, and after a refresh it
	 * can be null, which is what selects the empty-view layout.
	 */
	JSONArray listFav = new JSONArray();
	Hotel_Preference prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();
		listFav = prefs.loadDataJSONArrayList(this,
				"RECENT_FAVROITESHOTELS");
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent))); 
		getActionBar().setTitle(Html.fromHtml("<font   style='normal' color='#ffffff'>"+getResources().getString(R.string.Favorites)+" </font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		// The receiver is registered before the first refresh and unregistered in onDestroy, so
		// any "REFRSHFAV" broadcast sent while this activity exists reloads the list.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
				new IntentFilter("REFRSHFAV"));
		refresh();

		TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());

	}

	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// The platform id is resolved by name at run time, so the returned view is whatever the
		// decor view holds under that id, possibly null.
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}


	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(getString(R.string.Please_select));
		// Item ids 0, 1 and 2 are the values onContextItemSelected branches on, so they must stay
		// in step with it.
		menu.add(0, 0, 0, getString(R.string.Delete));
		menu.add(0, 1, 0, getString(R.string.Clear_Recently));
		menu.add(0, 2, 0, getString(R.string.Cancel));

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
			int position = info.position;
			ArrayList<Object> list = new ArrayList<Object>();
			int len = listFav.length();
			if (listFav != null) {
				for (int i = 0; i < len; i++) {
					try {
						list.add(listFav.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// The adapter was built from this same listFav, so the menu position is also an index
			// into it. For example, with three favourites and a long-press on the second, position
			// is 1 and the saved array becomes [first, third].
			list.remove(position);

			listFav = new JSONArray(list);

			prefs.saveDataJSONArrayList(this,
					listFav, "RECENT_FAVROITESHOTELS");
			refresh();
		} else if (item.getItemId() == 1) {

			// Null is saved under the same key, and refresh then reloads from that key.
			listFav = null;
			prefs.saveDataJSONArrayList(this, listFav, "RECENT_FAVROITESHOTELS");
			refresh();
		} else if (item.getItemId() == 2) {
			Hotel_Debug.out("Cancel");
		} else {
			// Returning false for any other id lets other handlers process the item.
			return false;
		}
		return true;

	}

	/**
	 * This field is assigned when the activity object is constructed, so it already exists when
	 * onCreate registers it.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	private void refresh() {
		listFav = prefs.loadDataJSONArrayList(this,
				"RECENT_FAVROITESHOTELS");
		if (listFav == null) {
			// Each refresh replaces the whole content view, so the ListView, its adapter, its
			// context-menu registration and its click listener are all rebuilt against the freshly
			// loaded array.
			setContentView(R.layout.emptyview);
			((TextView) findViewById(R.id.emptyText)).setText(R.string.Empty_Bookmark);
		} else {
			setContentView(R.layout.hotel_favorites_view);
			listview = (ListView) findViewById(R.id.listview);
			registerForContextMenu(listview);
			Hotel_Item_ListHotel_no_price adapter = new Hotel_Item_ListHotel_no_price(Hotel_FavroitesActivity.this,
					listFav, globalvariable);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					view.setSelected(true);
					try {
						// The position indexes listFav directly because the adapter shows that
						// array in order.
						globalvariable.SelectedHotel = listFav.getJSONObject(position);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(Hotel_FavroitesActivity.this, Hotel_DetailDescription2.class);
					intent.putExtra("FROMFAV", true);
					intent.putExtra("typeView", "ACTIVITY");
					startActivity(intent);
				}
			});
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
