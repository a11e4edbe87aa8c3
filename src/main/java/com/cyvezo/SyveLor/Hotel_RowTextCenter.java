/*
 * Shows one string per row, set into the layout's text view. Every call inflates a new row and
 * does not reuse convertView.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Hotel_RowTextCenter extends ArrayAdapter<String> {
	
	private final Context context;
    private final String[] values;

	public Hotel_RowTextCenter(Context context,final String[] values) {
		super(context, R.layout.hotel_rowtextcenter, values);
	    this.context = context;
	    this.values = values;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Passing parent with attachToRoot false applies the layout's own params while leaving
	    // ListView to attach the row.
	    View rowView = inflater.inflate(R.layout.hotel_rowtextcenter, parent, false);
	    TextView textView = (TextView) rowView.findViewById(R.id.textDesc);
	    textView.setText(values[position]);
	    return rowView;
	}

}
