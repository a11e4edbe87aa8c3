/*
 * Shows the hotels saved under the preference key "RECENT_FAVROITESHOTELS". A missing or empty
 * list shows an empty-state view; otherwise a list is shown. Tapping an entry puts that hotel in
 * Hotel_Global.SelectedHotel and opens the detail screen. A context menu deletes one entry or
 * clears all of them and saves the result. The fragment never rebuilds itself: after a change it
 * broadcasts "ReplaceView" so the host can replace it with a fresh instance that reloads the list.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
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

public class Hotel_FavoritesView extends Fragment {

	private Hotel_Preference prefs;
	private Hotel_Global globalvariable;
	private ListView listview;
	private JSONArray listFav = new JSONArray();
	/**
	 * Lets onActivityResult tell the detail screen's result apart from others.
	 */
	private int MYACTIVITY_REQUEST_CODE = 101;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();
		listFav = prefs.loadDataJSONArrayList(getActivity(),"RECENT_FAVROITESHOTELS");
		View rootView;
		// The ListView and its context menu exist only in the non-empty branch.
		if (listFav == null || listFav.length() == 0) {
			rootView = inflater.inflate(R.layout.emptyview, container, false);
			TextView emptyText = (TextView) rootView.findViewById(R.id.emptyText);
			emptyText.setText(R.string.Empty_Bookmark);
		} else {
			rootView = inflater.inflate(R.layout.hotel_favorites_view, container, false);

			listview = (ListView) rootView.findViewById(R.id.listview);
	        registerForContextMenu(listview);


			Hotel_Item_ListHotel_no_price adapter = new Hotel_Item_ListHotel_no_price(getActivity(), listFav, globalvariable);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					view.setSelected(true);

					try {
						// The adapter is built from the same listFav, so the tapped position
						// indexes the same hotel.
						globalvariable.SelectedHotel = listFav.getJSONObject(position);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent moveHotel = new Intent(getActivity(),Hotel_DetailDescription2.class);
					moveHotel.putExtra("FROMFAV", true);
					moveHotel.putExtra("typeView", "FRAGMENT");
					startActivityForResult(moveHotel,MYACTIVITY_REQUEST_CODE);

				}
			});

		}

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MYACTIVITY_REQUEST_CODE) {
			// Only a RESULT_OK from the detail screen triggers a reload and a refresh.
			if (resultCode == Activity.RESULT_OK) {
				Hotel_Debug.out("REGTESH VIEW>>>>>>>>>>>>>> ");
				listFav = prefs.loadDataJSONArrayList(getActivity(),"RECENT_FAVROITESHOTELS");
				refreshfragment();
			}
		}


	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(getString(R.string.Please_select));
		// Item ids 0, 1 and 2 are the ids that onContextItemSelected dispatches on.
		menu.add(0, 0, 0, getString(R.string.Delete));//groupId, itemId, order, title
		menu.add(0, 1, 0, getString(R.string.Clear_Recently));


		menu.add(0, 2, 0,  getString(R.string.Cancel));

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			int index = info.position;

			// The entries are copied into an ArrayList, one is removed by its position, and the
			// array is rebuilt. For example, three hotels with index 1 removed leave two to save.
			ArrayList<Object> list = new ArrayList<Object>();
			int l = listFav.length();
			if (listFav != null) {
				for (int i = 0; i < l; i++) {
				    try {
						list.add(listFav.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			list.remove(index);
			listFav = new JSONArray(list);
			prefs.saveDataJSONArrayList(getActivity(),listFav,"RECENT_FAVROITESHOTELS");
			refreshfragment();

		} else if (item.getItemId() == 1) {
			// Saving null clears the list; the rebuilt view then takes the same branch as for an
			// empty list.
			listFav =  null;
			prefs.saveDataJSONArrayList(getActivity(),listFav,"RECENT_FAVROITESHOTELS");
			refreshfragment();

		} else if (item.getItemId() == 2) {
			Hotel_Debug.out("Cancel");
		} else {
			// Unknown ids return false so that other handlers can process the item.
			return false;
		}
		return true;
	}

	private void refreshfragment(){
		// The extra key is spelled "postion" and carries 4 for the host's receiver.
		Intent localIntent = new Intent("ReplaceView");
		localIntent.putExtra("postion",4);
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);
	}

}
