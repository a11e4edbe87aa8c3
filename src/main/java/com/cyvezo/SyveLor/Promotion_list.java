/*
 * Adapts a JSONArray of promotion objects to list rows built from listview_inbox: each row shows
 * the title, description and created_at strings and a circular thumbnail that Glide loads from
 * thumb_image.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promotion_list extends BaseAdapter implements ListAdapter{
    private final Activity context;
    private JSONArray data;
    int number= 0;

    public Promotion_list(Activity context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the JSONObject.
        return i;
    }
    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getCount(){
        // Row count tracks the array's current length on every call.
        return data.length();
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {



        // A recycled row keeps its views; only a null convertView is inflated, and without a
        // parent.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.listview_inbox, null);
        }



        //this code gets references to objects in the listview_inbox.xml file
        ImageView thumImage = (ImageView) convertView.findViewById(R.id.list_image);
        TextView titleTXT = (TextView) convertView.findViewById(R.id.title);
        TextView artistsss = (TextView) convertView.findViewById(R.id.artistsss);
        TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);

        //this code sets the values of the objects to values from the JSON data
            try {
                // All four strings are read before any view is set, so a missing key throws
                // JSONException before any text changes, and a recycled row keeps the previous
                // item's text and image.
                JSONObject jsonObject = data.getJSONObject(i);
                final String title = jsonObject.getString("title");
                String imageurl = jsonObject.getString("thumb_image");
                String description = jsonObject.getString("description");
                String created_at = jsonObject.getString("created_at");
                titleTXT.setText(title);
                artistsss.setText(description);
                textView1.setText(created_at);
    
                // The image is decoded as a bitmap, centre-cropped, and wrapped in a
                // RoundedBitmapDrawable set to circular before reaching the ImageView, which shows
                // it as a circle.
                Glide.with(context).load(imageurl)
                        .asBitmap()
                        .centerCrop()
                        .into(new BitmapImageViewTarget(thumImage) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                thumImage.setImageDrawable(circularBitmapDrawable);
                            }
                        });
    
    
    
            } catch (JSONException e) {
                e.printStackTrace();
            }




        return convertView;
    }
}
