/*
 * Wraps one search result as a selectable row for the location list. It reports the list-item row
 * type and fills a reused or newly inflated row with a location icon and the object's display_name
 * text.
 */
package com.cyvezo.SyveLor.Transfer;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvezo.SyveLor.Hotel_Item;
import com.cyvezo.SyveLor.Hotel_RowListSearchLocation;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.Ticket_Item;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class Transfer_ListItem implements Hotel_Item, Ticket_Item {
	 private final Object obj;

	 public Transfer_ListItem(Object obj) {
	   this.obj = obj;
	 }
	 
	 @Override
	 public Object getObject() {
	   return obj;
	 }

	 @Override
	 public int getViewType() {
	   // The click handler in Transfer_LocationSearch acts only on rows whose type is 0, so this
	   // ordinal decides whether the row can be picked.
	   return Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal();
	 }

	 @Override
	 public View getView(LayoutInflater inflater, View convertView) {
	   View view;
	   // Reuses the row the list passes back, so scrolling does not inflate a new view for every
	   // position.
	   if (convertView == null) {
	     view = inflater.inflate(R.layout.hotel_rowlistsearch, null);
	   } else {
	     view = convertView;
	   }

	   // The cast has no check, so obj must be a JSONObject.
	   JSONObject object = (JSONObject) obj;
	   String name = null;
	   ImageView im1;
	   TextView im2;

	   im1 = (ImageView) view.findViewById(R.id.imageicon);
	   try {
		   object.getString("table_slug");
	   } catch (JSONException e) {
		   e.printStackTrace();
	   }


	   im1.setImageResource(R.mipmap.ic_launcher_location);


	   // If display_name is missing, the exception is only logged and name stays null when it is
	   // passed to setText.
	   try {
		   name = object.getString("display_name");
	   } catch (JSONException e) {
		   e.printStackTrace();
	   }
	   im2 = (TextView) view.findViewById(R.id.textLocation);
	   im2.setText(name);


	   return view;

	 }

	}
