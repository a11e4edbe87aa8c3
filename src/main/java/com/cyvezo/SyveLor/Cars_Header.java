/*
 * Renders a section title row in lists that mix headers with item rows: it reports the header view
 * type, reuses a recycled row when one is given, and carries no data object.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

@SuppressLint("InflateParams")
public class Cars_Header implements Hotel_Item, Ticket_Item {

    private final String name;

    public Cars_Header(String name) {
        this.name = name;
    }

    @Override
    public int getViewType() {
        // Returns the ordinal of HEADER_ITEM so an adapter can keep header rows apart from other
        // row types when recycling.
        return Hotel_RowListSearchLocation.RowType.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        View view;
        if (convertView == null) {
            // Inflating with a null parent is the case the InflateParams lint suppression above
            // covers.
            view = inflater.inflate(R.layout.cars_rowsection, null);

        } else {
            view = convertView;
        }

        TextView text = (TextView) view.findViewById(R.id.sectionText);
        text.setText(name);

        return view;
    }

    @Override
    public Object getObject() {
        // Returns null, so callers must not treat a header as a data entry.
        return null;
    }

}
