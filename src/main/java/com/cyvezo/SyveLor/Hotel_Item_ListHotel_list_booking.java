/*
 * Lists a user's booking history from a JSON array, or a single "No Booking History" row when the
 * adapter is told there is no data. Each booking row wraps the JSON object at its position in
 * Hotel_ModelBookingHistory and copies that object's fields, along with localized labels, into the
 * row's text views; the thumbnail is loaded with Glide. The haveData flag is fixed at construction
 * and picks both the row count and the layout.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_Item_ListHotel_list_booking extends BaseAdapter  implements ListAdapter {
    private Activity context;
    private JSONArray dataS;
    /**
     * Set once in the constructor. Since the adapter has a single view type, any recycled view
     * comes from the same layout that this flag selects.
     */
    private Boolean haveData;
    public Hotel_Item_ListHotel_list_booking (Activity context, JSONArray data, Boolean haveData) {
        super();
        this.context = context;
        this.dataS = data;
        this.haveData = haveData;
    }

    public int getCount() {

        int count ;
        // With data, the count is the array length, which may be 0; without data, there is one
        // placeholder row.
        if (haveData) {
            count = dataS.length();
        }else{
            count = 1;
        }
        return count;
    }


    public Object getItem(int pos) {
        // Returns null for every position.
        return null;
    }

    public long getItemId(int pos) {
        // Logs each requested position, which is also used as the id.
        Log.d("count",""+pos);
        return pos;
    }



    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // A booking row is filled on every call, so a recycled one shows its own booking. The
        // "No Booking History" row is built only on first creation, and a recycled one is returned
        // as it is.
        if (vi == null || haveData)  {

            if (haveData) {
                if (vi == null) {
                    vi = context.getLayoutInflater().inflate(R.layout.hotel_list_item, null);
                }



                // No holder is used, so each view below is found with findViewById on every bind.
                JSONObject customer = null;
                try {
                    // If the element is missing or is not an object, the exception is logged and
                    // customer stays null when it is passed on.
                    customer  = dataS.getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(""+position,"wARAWAT");
                Hotel_ModelBookingHistory bh = new Hotel_ModelBookingHistory(customer);
                ((TextView) vi.findViewById(R.id.bookingnumbertxt)).setText(context.getString(R.string.Booking_ID) + " : ");
                ((TextView) vi.findViewById(R.id.bookingidLabel)).setText(bh.getBookingID());
                // The launcher icon shows as a placeholder until the booking thumbnail has loaded.
                Glide.with(context).load(bh.getPathThumpImage()).centerCrop()
                        .placeholder(R.mipmap.ic_launcher).into((ImageView) vi.findViewById(R.id.thumpImage));
                ((TextView) vi.findViewById(R.id.nameHotelLabel)).setText(bh.getNameHotel());
                ((TextView) vi.findViewById(R.id.roomtypeLabel)).setText(bh.getFullRoomnameAndAmount());
                ((TextView) vi.findViewById(R.id.pricetxt)).setText(R.string.Price);
                ((TextView) vi.findViewById(R.id.priceLabel)).setText(bh.getTotalPriceFormat());
                ((TextView) vi.findViewById(R.id.checkintxt)).setText(R.string.Check_in);
                ((TextView) vi.findViewById(R.id.checkinLabel)).setText(bh.getDateCheckinDisplay());
                ((TextView) vi.findViewById(R.id.amountroomtxt)).setText(R.string.Night);
                ((TextView) vi.findViewById(R.id.amountroomLabel)).setText(Integer.toString(bh.getDiffday()));
                ((TextView) vi.findViewById(R.id.checkouttxt)).setText(R.string.Check_out);
                ((TextView) vi.findViewById(R.id.checkoutLabel)).setText(bh.getDateCheckoutDisplay());
                ((TextView) vi.findViewById(R.id.statustxt)).setText(R.string.Status);
                ((TextView) vi.findViewById(R.id.statusLabel)).setText(bh.getStatusBooking());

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
