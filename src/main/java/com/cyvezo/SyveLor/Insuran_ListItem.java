/*
 * Turns one search-result object into a list row for an adapter. getView reuses or inflates a
 * hotel_rowlistsearch row, sets an icon and fills the location text from the object's
 * "countryName". getViewType returns the LIST_ITEM ordinal so the adapter can tell this row kind
 * apart from others.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class Insuran_ListItem implements Hotel_Item {
	/**
	 * Must be a JSONObject, because getView casts it; any other type throws ClassCastException
	 * there.
	 */
	private final Object obj;
	
	public Insuran_ListItem(Object obj) {
		super();
		this.obj = obj;
	}

	public Object getObject() {
		return obj;
	}

	@Override
	public int getViewType() {
		// Returns the position of LIST_ITEM in the RowType enum, so reordering that enum changes
		// this value.
		return Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		
		View view;
		
        // A recycled convertView is reused as it is, and the icon and text are overwritten below
        // on every call.
        if (convertView == null) 
        {
        	view = inflater.inflate(R.layout.hotel_rowlistsearch, null);		
        } 
        else 
        {
        	view = convertView;
        }
        
        ImageView imageview = (ImageView) view.findViewById(R.id.imageicon);
        int icon = 0;
        JSONObject myJSON_Hotel = (JSONObject) obj;
        if("country".equals("country")){
         icon = R.mipmap.ic_launcher_country;
        } else  if("country".equals("city")){
        	icon = R.mipmap.ic_launcher_location;       	     
        }else  if("country".equals("location")){
       	 icon = R.mipmap.ic_launcher_area;
     
        }else  if("country".equals("landmark")){
        	icon = R.mipmap.ic_launcher_landmark;     	     
        }else  if("country".equals("airport")){
        	icon = R.mipmap.ic_launcher_airport;     	     
        }else  if("country".equals("aroundme")){
        	icon = R.mipmap.ic_launcher_location;     	     
        }
        imageview.setImageResource(icon);
        
      
        
        String CountryName=null;
        try {

        	
			// If "countryName" is missing, the exception is printed, CountryName stays null and
			// that null is passed to setText.
			CountryName = myJSON_Hotel.getString("countryName");
			
		} catch (JSONException e1) {
			
			e1.printStackTrace();
		}
	TextView textLocation = (TextView) view.findViewById(R.id.textLocation);
	textLocation.setText(CountryName);
	
	return view;
	}

}
