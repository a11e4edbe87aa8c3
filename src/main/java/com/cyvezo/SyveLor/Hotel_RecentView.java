/*
 * Shows the hotels stored under the RECENT_VIEWEDHOTEL preference key as a list, or an empty-state
 * message when that load returns null. Tapping a row puts its JSON object into the shared
 * Hotel_Global.SelectedHotel and then opens the detail screen. A long press offers delete,
 * clear-all or cancel. Each edit writes the array back to preferences and then sends a ReplaceView
 * broadcast, so the host rebuilds this view from the saved data.
 */
package com.cyvezo.SyveLor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Hotel_RecentView extends Fragment {
	private JSONArray listRecent = new JSONArray();
	private ListView listview;
	private Hotel_Preference prefs;
	private Hotel_Global globalvariable;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceStat) {
		
		prefs =new Hotel_Preference();
		globalvariable=Hotel_Global.getInstance();
		
		listRecent = prefs.loadDataJSONArrayList(getActivity(),
				"RECENT_VIEWEDHOTEL");
		
		if (listRecent == null) {
			View view = inflater.inflate(R.layout.emptyview, container, false);
		    TextView text = (TextView) view.findViewById(R.id.emptyText);
		    text.setText(R.string.No_recently_viewed);
			return view;
			
		}else{
			View view = inflater.inflate(R.layout.hotel_recent_view, container, false);
			listview = (ListView) view.findViewById(R.id.listViewDisplay);
			// Needed so that a long press on a row calls onCreateContextMenu and gives
			// onContextItemSelected an AdapterContextMenuInfo for that row.
			this.registerForContextMenu(listview);
			
		
		Hotel_Item_ListHotel_no_price hotellisting = new Hotel_Item_ListHotel_no_price(
				getActivity(), listRecent, globalvariable);
		listview.setAdapter(hotellisting);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				arg1.setSelected(true);
				try {
					// The row position indexes listRecent directly, which holds because the
					// adapter was built from this same array.
					globalvariable.SelectedHotel = listRecent
							.getJSONObject(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent i = new Intent(getActivity(),
						Hotel_DetailDescription.class);

				startActivity(i);
			}
		});
		return view;
		}	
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

/**
 * Item ids match the ones added in onCreateContextMenu: 0 deletes one row, 1 clears the list, and
 * 2 only logs.
 */
@Override
public boolean onContextItemSelected(MenuItem item) {
	 if (item.getItemId() == 0)
	 {
		 //remove the selected entry
		  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		  int positon=info.position;
	 
		  	// Entries are copied into an ArrayList so one can be removed by index and a new
		  	// JSONArray built from the rest; for example, removing position 1 of [A, B, C] saves
		  	// [A, C].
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
			// With an int argument this is the index overload of remove, not removal of an equal
			// object.
			arrlist.remove(positon);
	
			listRecent=new JSONArray(arrlist);
			prefs.saveDataJSONArrayList(getActivity(), listRecent,
					"RECENT_VIEWEDHOTEL");	
			refreshfragment();
	 
	    return true;
	 }else if (item.getItemId() == 1){
		 //clear all recent viewed
		 listRecent=null;
		 prefs.saveDataJSONArrayList(getActivity(), listRecent,
					"RECENT_VIEWEDHOTEL");
		 refreshfragment();
		 return true;
	 }
	 else if(item.getItemId() == 2)
	 {
		 Hotel_Debug.out("Cancel");
		 return true;
	 }
	 return false;
}

/**
 * Asks the host, through a local broadcast, to replace the shown view; the value 5 is passed under
 * the extra key postion as it stands.
 */
private void refreshfragment() {
	Intent intent = new Intent("ReplaceView");
	intent.putExtra("postion", 5);
	LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
}
}
