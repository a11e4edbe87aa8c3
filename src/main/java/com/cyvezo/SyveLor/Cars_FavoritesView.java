/*
 * Lists the favourite hotels saved in Hotel_Preference under "RECENT_FAVROITESHOTELS", or an
 * empty-state view when there are none. Tapping a row stores that hotel in the shared
 * Hotel_Global.SelectedHotel and opens Hotel_DetailDescription for a result. A context menu
 * deletes one entry or clears them all. After a change, or an OK result from the detail screen, it
 * broadcasts a local "ReplaceView" intent instead of updating the adapter in place.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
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

public class Cars_FavoritesView extends Fragment {
	private Hotel_Global globalvariable;
	private ListView listview;
	private ActionBar actionBar;
	private  JSONArray listFav = new JSONArray();
	private Hotel_Preference prefs;
	/**
	 * onActivityResult matches this code to recognise the reply from the detail screen it opened.
	 */
	private int MYACTIVITY_REQUEST_CODE = 101;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		
		actionBar = getActivity().getActionBar();
		actionBar.setTitle(Html.fromHtml("<font "+"style='"+ "bold" + "' color='#666666'>" + getResources().getString(R.string.Favorites)  + " " + "</font>"));
		
		prefs = new Hotel_Preference();
		globalvariable  = Hotel_Global.getInstance();
		
		
		listFav = prefs.loadDataJSONArrayList(getActivity(), "RECENT_FAVROITESHOTELS");
		
		// A null or empty list shows the empty layout. No ListView exists then, so no context menu
		// is registered.
		if (listFav==null || listFav.length()==0){
			rootView = inflater.inflate(R.layout.emptyview, container, false);
			((TextView)rootView.findViewById(R.id.emptyText)).setText(R.string.Empty_Bookmark);
		
		}else{
		
		rootView = inflater.inflate(R.layout.hotel_favorites_view, container, false);
		listview = (ListView)  rootView.findViewById(R.id.listview);
		
		
		registerForContextMenu(listview);
		
		
		Hotel_Item_ListHotel_no_price adapter = new Hotel_Item_ListHotel_no_price(getActivity(), listFav, globalvariable );
		listview.setAdapter(adapter);
		
		//LISTENER
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView<?> parent, View view,
		            int position, long id) {
		    	view.setSelected(true);
		    	try {
				// position indexes listFav directly, because the adapter is built from the same
				// array.
				globalvariable.SelectedHotel= listFav.getJSONObject(position);
		    	 } catch (JSONException e) {
		 			e.printStackTrace();
		 		}
		    	
		    	Intent intent = new Intent(getActivity(),  Hotel_DetailDescription.class);
	        	intent.putExtra("FROMFAV", true);
	        	intent.putExtra("typeView", "FRAGMENT");
	        	startActivityForResult(intent,MYACTIVITY_REQUEST_CODE);
	        
		    }
		});
	
		}
		
		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == MYACTIVITY_REQUEST_CODE){
			if(resultCode == Activity.RESULT_OK){
				Hotel_Debug.out("REGTESH VIEW>>>>>>>>>>>>>> ");
				// Reloads from preferences before the refresh, since the detail screen may have
				// changed the saved list.
				listFav = prefs.loadDataJSONArrayList(getActivity(), "RECENT_FAVROITESHOTELS");
				refreshfragment();
				
				
			}
		}
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(getString(R.string.Please_select));
		
		// onContextItemSelected branches on the item ids 0, 1 and 2 set here.
		menu.add(0, 0, 0, getString(R.string.Delete));
		menu.add(0, 1, 0, getString(R.string.Clear_Recently));
		menu.add(0, 2, 0, getString(R.string.Cancel));
		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId()==0){
			
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    	int postion = info.position;
	    	
	    	// The entries are copied into an ArrayList, the pressed position is removed and the
	    	// rest become a new JSONArray: with 3 entries and position 1, entries 0 and 2 remain.
	    	ArrayList<Object> listFavRemove	= new ArrayList<Object>();
	    	
			final int length = listFav.length();
			
			if (listFav!=null){
				for(int k=0;k<length;k++){
					try {
						listFavRemove.add( listFav.get(k));
						
					} catch (JSONException e) {
					
						e.printStackTrace();
					}
			 	}
			}
	    	listFavRemove.remove(postion);  // remove element at specific index
	    	
	    	listFav = new JSONArray(listFavRemove);
	    	
	    	prefs.saveDataJSONArrayList(getActivity(), listFav, "RECENT_FAVROITESHOTELS");
	    	
	    	refreshfragment();
		
			return true;
		}else if (item.getItemId()==1){
				// Clearing saves null; onCreateView treats a null or empty loaded list the same
				// way.
				listFav=null;
				prefs.saveDataJSONArrayList(getActivity(), listFav, "RECENT_FAVROITESHOTELS");
				refreshfragment();
				return true;	
				
		}else if (item.getItemId()==2){
			return true;
		}
		
		
		return false;
	}
	
	private void refreshfragment(){
		
		
		// Position 3 travels under the key "postion", spelled exactly so; a receiver has to read
		// that same key.
		int postion = 3;
	   		
		Intent intent = new Intent("ReplaceView");
		intent.putExtra("postion", postion);
		LocalBroadcastManager.getInstance(getActivity())
		.sendBroadcast(intent);
		
		
	}
}
