/*
 * Supplies a list with exactly one row that shows a fixed message from string resources and an
 * empty refresh label, so a list can show a notice when there are no results. The row layout is
 * inflated once, and its two text views are cached in a holder stored as the view's tag.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class Hotel_ItemListBaseAdapter_List_NO_data extends BaseAdapter {
    
    private LayoutInflater l_Inflater;

    private Context context;


    public Hotel_ItemListBaseAdapter_List_NO_data(Context context) {
        l_Inflater = LayoutInflater.from(context);
        this.context=context;

    }

    @Override
    public int getCount() {
        // The count is fixed at one, so getView only ever receives position 0.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {


            convertView = l_Inflater.inflate(R.layout.hotel_row_show_error, null);
            holder = new ViewHolder();
            holder.errordisplay = (TextView) convertView.findViewById(R.id.errordisplay);
            holder.tabrefreshLabel = (TextView) convertView.findViewById(R.id.tabrefreshLabel);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both texts are set on every call, so a recycled row shows the same message as a new one.
        holder.errordisplay.setText(R.string.You_can_change_search);
        holder.tabrefreshLabel.setText("");

        return convertView;
    }

    static class ViewHolder {

        TextView errordisplay;
        TextView tabrefreshLabel;

    }

}
