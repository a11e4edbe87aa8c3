package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * When haveData is false, shows one "No Booking History" row instead of the array.
 */
public class Hotel_Item_ListHotel_list_booking extends BaseAdapter  implements ListAdapter {
    private Activity context;
    private JSONArray dataS;
    private Boolean haveData;
    public Hotel_Item_ListHotel_list_booking (Activity context, JSONArray data, Boolean haveData) {
        super();
        this.context = context;
        this.dataS = data;
        this.haveData = haveData;
    }

    public int getCount() {

        int count ;
        // haveData is unboxed here, so a null Boolean throws NullPointerException. When it is
        // true, dataS must be non-null.
        if (haveData) {
            count = dataS.length();
        }else{
            count = 1;
        }
        return count;
    }


    public Object getItem(int pos) {
        return null;
    }

    public long getItemId(int pos) {
        Log.d("count",""+pos);
        return pos;
    }



    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // Rows are built only on first creation. A recycled view is returned as it is.
        if (vi == null)  {

            if (haveData) {
                vi = context.getLayoutInflater().inflate(R.layout.hotel_list_item, null);



                JSONObject customer = null;
                try {
                    // If the lookup fails, customer stays null, and that null is still passed to
                    // Hotel_ModelBookingHistory.
                    customer  = dataS.getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(""+position,"wARAWAT");
                Hotel_ModelBookingHistory bh = new Hotel_ModelBookingHistory(customer);

            }else{

                if (vi == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    vi = inflater.inflate(R.layout.hotel_rowtextcenter, null);
                }

                TextView textDesc = (TextView)vi.findViewById(R.id.textDesc);
                textDesc.setText("No Booking History");
            }

        }

        return vi;
    }

}
