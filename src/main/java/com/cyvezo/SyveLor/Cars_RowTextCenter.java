/*
 * Array adapter that puts each string of values into the textDesc view of a hotel_rowtextcenter
 * row.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Cars_RowTextCenter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;

	public Cars_RowTextCenter(Context context, String[] values) {
		super(context, R.layout.hotel_rowtextcenter, values);
		this.context = context;
		this.values = values;
	}

	/**
	 * Inflates a fresh row on every call and ignores convertView, so no row view is reused while
	 * the list scrolls.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.hotel_rowtextcenter, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.textDesc);
		textView.setText(values[position]);


		return rowView;
	}
}
