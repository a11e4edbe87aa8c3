/*
 * Activity form of the recent-hotels list: it styles the action bar, then shows the hotels stored
 * under RECENT_VIEWEDHOTEL, or an empty-state message when that load returns null. Each edit from
 * the long-press menu writes the array to preferences and calls refresh. Refresh reloads the array
 * from there and replaces the whole content view, so the list, the adapter and the field are
 * rebuilt together. Tapping a row stores its JSON object in Hotel_Global.SelectedHotel and opens
 * Hotel_DetailDescription2, and the home button closes the screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class Hotel_RecentViewActivity extends Activity {
	JSONArray listRecent = new JSONArray();
	ListView listview;
	Hotel_Preference prefs;
	Hotel_Global globalvariable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs =new Hotel_Preference();
		globalvariable=Hotel_Global.getInstance();	
		listRecent = prefs.loadDataJSONArrayList(this,
				"RECENT_VIEWEDHOTEL");
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		// A transparent drawable takes the place of the icon while the up arrow and the title stay
		// shown.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		
		getActionBar().setTitle(
				Html.fromHtml("<font " + "  style='normal' color='#ffffff'>" +
						 getResources().getString(R.string.Recently_viewed)+ " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		
		refresh();
		// Applies the app font to the action bar container that getActionBarView finds.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	
	public View getActionBarView() {
	    Window window = getWindow();
	    View v = window.getDecorView();
	    // The container id belongs to the android package, so it is looked up by name at run time
	    // instead of through R.
	    int resId = getResources().getIdentifier("action_bar_container", "id", "android");
	    return v.findViewById(resId);
	}

	/**
	 * Builds the context menu shown for an item of the recent list.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(getString(R.string.Please_select));
		menu.add(0, 0, 0, getString(R.string.Delete));
		menu.add(0, 1, 0, getString(R.string.Clear_Recently));
		menu.add(0, 2, 0, getString(R.string.Cancel));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		 // Ids follow onCreateContextMenu: 0 deletes the long-pressed row, 1 clears all, and 2
		 // only logs the cancel.
		 if (item.getItemId() == 0)
		 {
			 //remove the selected entry
			  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			  int positon=info.position;
		 
			  	// Copies the entries into an ArrayList, removes the row with the int (index)
			  	// overload of remove, and wraps the rest in a new JSONArray; removing position 0
			  	// of [A, B] saves [B].
			  	ArrayList<Object> arrlist = new ArrayList<Object>();
				int nlength = listRecent.length();
				if (listRecent != null) {
					for (int i = 0; i < nlength; i++) {
						try {
						arrlist.add(listRecent.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					}
				}
				arrlist.remove(positon);
		
				listRecent=new JSONArray(arrlist);
				prefs.saveDataJSONArrayList(this, listRecent,
						"RECENT_VIEWEDHOTEL");	
				refresh();
		 
		    return true;
		 }else if (item.getItemId() == 1){
			 //clear all recent viewed
			 listRecent=null;
			 // Saves null under the key; refresh then shows whatever the preference store returns
			 // for it.
			 prefs.saveDataJSONArrayList(this, listRecent,
						"RECENT_VIEWEDHOTEL");
			 refresh();
			 return true;
		 }
		 else if(item.getItemId() == 2)
		 {
			 Hotel_Debug.out("Cancel");
			 return true;
		 }
		 return false;
	}

	private void refresh() {
		
		// Rereads from preferences, so the screen shows what was saved rather than only the
		// in-memory field.
		listRecent = prefs.loadDataJSONArrayList(this,
				"RECENT_VIEWEDHOTEL");
		
		if (listRecent == null) {
			setContentView(R.layout.emptyview);
		    TextView text = (TextView) findViewById(R.id.emptyText);
		    text.setText(R.string.No_recently_viewed);
		}else{
		setContentView(R.layout.hotel_recent_view);
		listview = (ListView) findViewById(R.id.listViewDisplay);
		// Registered again on each rebuild because setContentView creates a new ListView.
		this.registerForContextMenu(listview);
			
		
		Hotel_Item_ListHotel_no_price hotellisting = new Hotel_Item_ListHotel_no_price(
				this, listRecent, globalvariable);
		listview.setAdapter(hotellisting);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				arg1.setSelected(true);
				try {
					// Position indexes listRecent, which is the same array handed to the adapter
					// just above.
					globalvariable.SelectedHotel = listRecent
							.getJSONObject(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent i = new Intent(Hotel_RecentViewActivity.this,
						Hotel_DetailDescription2.class);

				startActivity(i);
			}
		});
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	       // app icon in action bar clicked; close this screen
	       case android.R.id.home:
	           finish();
	           return true;
	       default:
	           return super.onOptionsItemSelected(item);
	    }
	}

}
