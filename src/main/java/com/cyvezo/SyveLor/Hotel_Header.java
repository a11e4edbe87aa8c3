/*
 * Section-header row for the location search list: it reports the HEADER_ITEM view type and shows
 * its name in a section layout.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

@SuppressLint("InflateParams")
public class Hotel_Header implements Hotel_Item {
	private final String name;

	public Hotel_Header(String name) {
		this.name = name;
	}

	@Override
	public int getViewType() {
		// The enum ordinal is the view type, so reordering Hotel_RowListSearchLocation.RowType
		// changes this value.
		return Hotel_RowListSearchLocation.RowType.HEADER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if (convertView == null) {
			// Inflated with a null parent, hence the lint suppression, so the root's layout params
			// are not resolved against a parent.
			view = inflater.inflate(R.layout.hotel_rowsection, null);
		} else {
			view = convertView;
		}
		 
		TextView text = (TextView) view.findViewById(R.id.sectionText);
		text.setText(name);

		return view;
	}

	@Override
	public Object getObject() {
		// A header carries no data object, so callers get null here.
		return null;
	}
}
