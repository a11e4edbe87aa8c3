/*
 * Shows the same loading-spinner row at every position: the string values only set the row count.
 * Each call inflates a fresh row and never reuses convertView.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

@SuppressLint("ViewHolder")
public class Hotel_RowProcessView extends ArrayAdapter<String> {
	private final Context context;
    ProgressBar loading;
    
	public Hotel_RowProcessView(Context context,final String[] values) {
		super(context, R.layout.hotel_rowprocress, values);
	    this.context = context;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.hotel_rowprocress, parent, false);
	    // Holds only the spinner of the most recently built row.
	    loading = (ProgressBar) rowView.findViewById(R.id.loadingProcess);
	    return rowView;
	}

}
