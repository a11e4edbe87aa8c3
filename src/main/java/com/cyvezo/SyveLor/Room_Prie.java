/*
 * List adapter over a JSONArray of rooms whose row count is fixed at construction from the array's
 * length; rows are inflated from hotel_row_hotel_roombooktype_new and reused through a holder kept
 * in the view's tag.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;

public class Room_Prie extends BaseAdapter {
    private LayoutInflater l_Inflater;
    private Context context;
    /**
     * Static, so every Room_Prie instance shares the array passed to the most recent constructor.
     */
    private static JSONArray dataRoomAvlalible;
    private int hotel_long_dataS = 0;

    public Room_Prie(Context context,JSONArray dataRoomAvlalibles) {
        l_Inflater = LayoutInflater.from(context);
        this.context =context;
        dataRoomAvlalible =dataRoomAvlalibles;
        
        // The length is read once, so later changes to the array do not change getCount, and a
        // null array throws NullPointerException here.
        hotel_long_dataS = dataRoomAvlalible.length();
    
    }

    public int getCount() {
        return hotel_long_dataS;
    }

    public Object getItem(int position) {
        // Returns the row count rather than an item.
        return hotel_long_dataS;
    }
    
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderPrie holder;
        
    if(convertView == null) {
        convertView =LayoutInflater.from(context).inflate(R.layout.hotel_row_hotel_roombooktype_new, null);
        holder =new ViewHolderPrie();
        convertView.setTag(holder);
        
    } else {
        holder = (ViewHolderPrie)convertView.getTag();
        

    }

    return convertView;
    
    }

           static class  ViewHolderPrie {

        }

}
