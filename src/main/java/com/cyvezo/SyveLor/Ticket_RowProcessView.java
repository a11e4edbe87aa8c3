/*
 * Shows one progress row per string in the array: every position inflates the same
 * hotel_rowprocress layout, and the strings themselves never appear in the row.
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
public class Ticket_RowProcessView extends ArrayAdapter<String> {
    private final Context context;
    ProgressBar loading;

    public Ticket_RowProcessView(Context context,String[] agendasList) {
        super(context, R.layout.hotel_rowprocress, agendasList);

        this.context = context;

    }

    /**
     * A new row is inflated on every call and convertView is ignored, which the ViewHolder lint
     * suppression on the class permits. loading keeps only the ProgressBar of the row built most
     * recently.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(com.cyvezo.SyveLor.R.layout.hotel_rowprocress, parent, false);
        loading = (ProgressBar)rowView.findViewById(com.cyvezo.SyveLor.R.id.loadingProcess);

        return rowView;
    }
}
