/*
 * Fills a booking-history list. When haveData is true, each JSONArray entry becomes a row read
 * through Cars_ModelBookingHistory. Otherwise a single centred text row says there is no history.
 * haveData is set once in the constructor, so getView always inflates the same layout, and any
 * recycled view it is given comes from that layout. The helper methods after getView each read one
 * key, print the stack trace on a JSONException and return a fixed default.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

public class Cars_Item_ListHotel_list_booking extends BaseAdapter implements ListAdapter {

    private final Activity context;
    private JSONArray data;

    /**
     * Chooses between the real rows and the single placeholder row; getCount and getView both
     * depend on it.
     */
    private Boolean haveData;

    public Cars_Item_ListHotel_list_booking(Activity context, JSONArray data, Boolean haveData) {
        this.context = context;
        this.data = data;
        this.haveData = haveData;
    }

    public int getCount() {
        if(this.haveData) {
            return this.data.length();
        }
        // A single "no history" row is shown when there is no data
        return 1;
    }

    /**
     * Always null; rows are read from data by position inside getView.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        {
            if (this.haveData) {
                JSONObject objtemp = null;
                if (rowView == null) {
                    rowView = this.context.getLayoutInflater().inflate(R.layout.cars_list_item, null);
                }

                try {
                    // On failure objtemp stays null and is still handed to the booking model.
                    objtemp = this.data.getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Wraps this row's JSON so the fields below are read through the model's getters.
                Cars_ModelBookingHistory booked = new Cars_ModelBookingHistory(objtemp);

                TextView titleLabel = (TextView) rowView.findViewById(R.id.bookingnumbertxt);
                TextView titleLabelVal = (TextView) rowView.findViewById(R.id.bookingidLabel);

                titleLabel.setText(context.getString(R.string.Booking_ID) + " : ");
                titleLabelVal.setText(booked.getBooking_no());


                ImageView imageCar = (ImageView) rowView.findViewById(R.id.thumpImage);
                String urls = booked.getPhotocover();
                Glide.with(context)
                        .load(urls)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .into(imageCar);

                TextView nameCar = (TextView) rowView.findViewById(R.id.nameHotelLabel);
                nameCar.setText(booked.getNameCars());
                // Single line, marquee ellipsis, horizontal scrolling and selection together let a
                // long car name scroll instead of wrapping.
                nameCar.setSingleLine();
                nameCar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                nameCar.setHorizontallyScrolling(true);
                nameCar.setSelected(true);
                TextView pickupLocation = (TextView) rowView.findViewById(R.id.roomtypeLabel);
                pickupLocation.setText("Pickup location: " + booked.getPickup_location());

                TextView bookingDate = (TextView) rowView.findViewById(R.id.pricetxt);
                bookingDate.setText("Booking date");
                TextView bookingDate_val = (TextView) rowView.findViewById(R.id.priceLabel);
                bookingDate_val.setText(booked.getBooking_date());

                TextView checkin = (TextView) rowView.findViewById(R.id.checkintxt);
                checkin.setText("Pickup_date");
                TextView checkin_val = (TextView) rowView.findViewById(R.id.checkinLabel);
                checkin_val.setText(booked.getPickup_date());

                TextView checkout = (TextView) rowView.findViewById(R.id.checkouttxt);
                checkout.setText("Dropoff date");
                TextView checkout_val = (TextView) rowView.findViewById(R.id.checkoutLabel);
                checkout_val.setText(booked.getDropoff_date());
            } else {
                // Inflated only when no view is handed in; a recycled placeholder row just gets
                // its text set again.
                if (rowView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rowView = inflater.inflate(R.layout.hotel_rowtextcenter, null);
                }
                TextView tv = (TextView) rowView.findViewById(R.id.textDesc);
                tv.setText("No Booking History");
            }
        }
        return rowView;
    }


    public String getNameHotel(JSONObject objHotel) {
        String name = null;
        try {
            name = objHotel.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Returns false, not null, when hotel_is_promotion is missing or not a boolean.
     */
    public Boolean getHotelIsPromotion(JSONObject objHotel) {
        Boolean hotel_is_promotion = false;
        try {
            hotel_is_promotion = objHotel.getBoolean("hotel_is_promotion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotel_is_promotion;
    }

    /**
     * Reads the key spelled "Distination"; 0.0 when it is missing.
     */
    public Double getDistance(JSONObject objHotel) {
        Double Distination = 0.0;
        try {
            Distination = objHotel.getDouble("Distination");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Distination;
    }

    /**
     * Null, not zero, when price_today is missing.
     */
    public Double getPriceToday(JSONObject objHotel) {
        Double price_today = null;
        try {
            price_today = objHotel.getDouble("price_today");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return price_today;
    }

    /**
     * 0 when star_rating is missing or not an integer.
     */
    public int getStarRate(JSONObject objHotel) {
        int star_rating = 0;
        try {
            star_rating = objHotel.getInt("star_rating");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return star_rating;
    }

    public String getArea(JSONObject objHotel) {
        String area_name = null;
        try {
            area_name = objHotel.getString("area_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return area_name;
    }

    /**
     * Returns the photo_path of the first HotelPhotos entry.
     */
    public String getPhotoThump(JSONObject objHotel) {
        JSONArray photoLists = null;
        try {
            photoLists = objHotel.getJSONArray("HotelPhotos");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject obj = null;
        try {
            obj = photoLists.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = null;
        try {
            result = obj.getString("photo_path");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


}
