/*
 * Shows the recently viewed entries stored under RECENT_VIEWEDHOTEL. A long-press context menu
 * lets the user delete one entry or clear all of them, and a tap opens the detail screen for that
 * entry. refresh reloads the array from preferences and rebuilds the whole screen, so every change
 * is saved first and then redisplayed from storage.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Cars_RecentViewActivity extends Activity{
	
	Hotel_Preference prefs;
	JSONArray listRecent = new JSONArray();
	ListView listview;
	Hotel_Global globalvariable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();
		// This first load is replaced by the one in refresh. The key must match the one that
		// entries are saved under.
		listRecent = prefs.loadDataJSONArrayList(this,"RECENT_VIEWEDHOTEL");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(R.drawable.cars_icon_app_512);
		getActionBar().setTitle(Html.fromHtml("<font  style='bold' color='#666666'>"+getResources().getString(R.string.Recently_viewed)+" </font>"));
		
		refresh();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle(getString(R.string.Please_select));
		// Item ids 0, 1 and 2 select delete, clear and cancel in onContextItemSelected.
		menu.add(0, 0, 0, getString(R.string.Delete));
		menu.add(0, 1, 0, getString(R.string.Clear_Recently));
		menu.add(0, 2, 0, getString(R.string.Cancel));
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int pos = 0;
		if (item.getItemId() == 0) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
			pos = info.position;

			// The entries are copied into an ArrayList so that the one at the pressed position can
			// be removed. The rest are rebuilt into a new JSONArray in their old order.
			ArrayList<Object> temp = new ArrayList<Object>();
			int len = listRecent.length();
			if (listRecent != null) { 
				for (int i=0;i<len;i++){ 
					try {
						temp.add(listRecent.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} 
			//removing the data
			temp.remove(pos);

			listRecent = new JSONArray(temp); 
			prefs.saveDataJSONArrayList(this,listRecent,"RECENT_VIEWEDHOTEL");
			refresh();
		} else if (item.getItemId() == 1){
			// Saves a null list; refresh then shows the empty layout if the reload comes back
			// null.
			listRecent = null;
			prefs.saveDataJSONArrayList(this,listRecent,"RECENT_VIEWEDHOTEL");
			refresh();
		}
		else if (item.getItemId() == 2){ 
			return true;
		} else {
			return false;
		}
		return true;
	} 


	private void refresh(){

		listRecent = prefs.loadDataJSONArrayList(this,"RECENT_VIEWEDHOTEL");
		// A null list shows the empty layout. Otherwise the list layout is set again and the
		// context menu is registered on the new ListView.
		if (listRecent == null){
			setContentView(R.layout.emptyview);
			TextView emptyTextView = (TextView) findViewById(R.id.emptyText);
			emptyTextView.setText(R.string.No_recently_viewed);
		}else{
			setContentView(R.layout.hotel_recent_view);
			listview = (ListView) findViewById(R.id.listViewDisplay);
			registerForContextMenu(listview);
			Hotel_Item_ListHotel_no_price oAdapr = new Hotel_Item_ListHotel_no_price(Cars_RecentViewActivity.this, listRecent, globalvariable);

			listview.setAdapter(oAdapr);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent,
						View view, int position, long id) {
					view.setSelected(true);
					try {
						// The chosen entry is put in the shared globalvariable.SelectedHotel
						// before the detail activity starts, because the Intent carries no data.
						globalvariable.SelectedHotel = listRecent.getJSONObject(position);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent oIntent = new Intent(Cars_RecentViewActivity.this, Hotel_DetailDescription.class);
					startActivity(oIntent);
				}});
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) {
		// The up arrow in the action bar simply closes this screen.
		case android.R.id.home: 
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
