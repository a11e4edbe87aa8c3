/*
 * Binds each car offer in a JSONArray to one list row. getView inflates a row or reuses one, reads
 * fields through the small getX helpers, and fills the images and texts. It also sets whether the
 * insurance, special offer and cancellation sections are shown. Each helper reads one key, some of
 * them nested such as price.basePrice or supplier.smallLogo. On a JSONException a helper prints
 * the stack trace and returns its starting value, which is null for most of them. Tapping a row's
 * button stores that offer in the shared Cars_Global and the static car index, then opens
 * Cars_DetailDescription.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cars_Item_ListCars_list extends BaseAdapter implements ListAdapter,
        DialogInterface.OnCancelListener {

    /**
     * The Activity is used to inflate rows, as the Glide request context, to look up string
     * resources and to start the detail screen.
     */
    private final Activity context;
    private JSONArray data;
    private Button bookeing, buttonPolicy, buttonTerms;
    /**
     * Shared object passed in by the caller; the click handler writes the chosen offer into its
     * SelectedCars field.
     */
    private final Cars_Global global;
    private Cars_Global globalvariable = Cars_Global.getInstance();
    private ProgressHUD mProgressHUD;
    /**
     * Reassigned on every getView call rather than built once in the constructor.
     */
    private DecimalFormat formatter;

    public Cars_Item_ListCars_list(Activity context, JSONArray data,
                                   Cars_Global g) {
        this.context = context;
        this.data = data;
        this.global = g;
    }

    /**
     * One row per offer, taken straight from the array length.
     */
    public int getCount() {
        return this.data.length();
    }

    /**
     * Always null, so an offer cannot be fetched through the adapter; the click handler captures
     * the row's JSONObject directly instead.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * The position doubles as the row id.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled row is reused as is, so every field below must be set again on each call, or
        // it will keep the values of the offer it showed before.
        if (convertView == null) {
            rowView = this.context.getLayoutInflater().inflate(
                    R.layout.cars_rowcarsllisttest, null);
        }
        // The US number format fixes the separators as comma and dot whatever the device locale
        // is; with this pattern 1234.5 prints as 1,234.50 and 0.5 as 0.50.
        formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        JSONObject objCars = null;
        try {
            // If this throws, objCars stays null and the image loads in this block are skipped.
            objCars = this.data.getJSONObject(position);
            Hotel_Debug.out("objobj :: " + objCars);
// To Show Car image
            ImageView imageView = (ImageView) rowView
                    .findViewById(R.id.list_image);
            ImageView imageView2 = (ImageView) rowView
                    .findViewById(R.id.list_imagesS);
            // A missing large_image_url jumps to the catch, so the supplier logo below is not
            // requested either.
            String urls = objCars.getString("large_image_url");
            Glide.with(context).load(urls).centerCrop()
                    .placeholder(R.mipmap.ic_launcher).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String supplierLogoUrl =objCars.getJSONObject("supplier").getString("smallLogo");
            Glide.with(context).load(supplierLogoUrl).centerCrop()
                    .placeholder(R.mipmap.ic_launcher).into(imageView2);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextView carsName = (TextView) rowView
                .findViewById(R.id.Carsname_title);
        carsName.setText(getNameCars(objCars));
        // Selecting the TextView is what lets a marquee-ellipsized title scroll.
        carsName.setSelected(true);

        TextView rating = (TextView) rowView.findViewById(R.id.rating);

        String ratingLabel = context.getString(R.string.Rating) + " : ";

        // Read here but only used later, in the insurance branch.
        String wholesaler = getWholesaler(objCars);
        String theRating = getStarRate(objCars);
        // getStarRate returns an empty string when ratings.average is missing, so the label reads
        // "…: /10"; with an average of "8.2" it reads "…: 8.2/10".
        rating.setText(ratingLabel + theRating + "/10");

        TextView maxpeople = (TextView) rowView.findViewById(R.id.class_cars);
        String strMaxPeople = getGroup(objCars);
        maxpeople.setText(strMaxPeople);


        TextView price = (TextView) rowView.findViewById(R.id.cars_prie);

        String curency = getCurrency(objCars);
        // Null when price or price.basePrice is missing, which makes the amount part of the label
        // empty.
        Double priceToday = getPriceToday(objCars);

        // The currency is drawn in dark grey and the amount in red; currency "EUR" with basePrice
        // 45 shows EUR then 45.00.
        price.setText(Html
                .fromHtml("<font style='normal'  color='#161616'>" + curency
                        + " </font> <font style='normal'  color='#bd2d08'>"
                        + (priceToday == null ? "" : formatter.format(priceToday)) + " </font>"));

        LinearLayout rentalInsuranceLayout = (LinearLayout) rowView
                .findViewById(R.id.rentalInsuranceLayout);
        LinearLayout insurancePkg = (LinearLayout) rowView
                .findViewById(R.id.insurancePkg);

        TextView location_nameroute_pickup = (TextView) rowView
                .findViewById(R.id.location_text);
        LinearLayout giftLayout = (LinearLayout) rowView
                .findViewById(R.id.giftLayout);
        LinearLayout cancelLayout = (LinearLayout) rowView
                .findViewById(R.id.cancelLayout);
        LinearLayout cancelLayout2 = (LinearLayout) rowView
                .findViewById(R.id.cancelLayout2);
        TextView specialOfferText, door, bigSuitcases, smallSuitcases, seats, aircon, fullPer;
        specialOfferText = (TextView) rowView.findViewById(R.id.gift);
        door = (TextView) rowView.findViewById(R.id.textdoor);
        bigSuitcases = (TextView) rowView.findViewById(R.id.bag2);
        smallSuitcases = (TextView) rowView.findViewById(R.id.bag);
        // Each value is the raw string from its key; a missing key gives null, which a TextView
        // shows as empty text.
        door.setText(getDoors(objCars));
        bigSuitcases.setText(getSmallSuitcase(objCars));
        smallSuitcases.setText(getBigSuitcase(objCars));
        seats = (TextView) rowView.findViewById(R.id.pre);
        seats.setText(getSeats(objCars));
        aircon = (TextView) rowView.findViewById(R.id.conditition);


        location_nameroute_pickup.setText(context.getString(R.string.Location) + ": " + getLocation_nameroute_pickup(objCars));
        // Only wholesaler id "1" looks at insurancePkg: "I" shows the package layout, "ZE" shows
        // the rental insurance layout, and any other value hides both. Every other id, null
        // included, shows the package layout. Putting the literal first keeps the null cases from
        // throwing.
        if ("1".equals(wholesaler)) {
            if ("I".equals(getInsurancePkg(objCars))) {
                insurancePkg.setVisibility(View.VISIBLE);
                rentalInsuranceLayout.setVisibility(View.GONE);

            } else if ("ZE".equals(getInsurancePkg(objCars))) {
                Hotel_Debug.out("Thiscaseeeee");
                rentalInsuranceLayout.setVisibility(View.VISIBLE);
                insurancePkg.setVisibility(View.GONE);
            } else {
                insurancePkg.setVisibility(View.GONE);
                rentalInsuranceLayout.setVisibility(View.GONE);
            }
        } else {
            insurancePkg.setVisibility(View.VISIBLE);
            rentalInsuranceLayout.setVisibility(View.GONE);
        }
        // Null or an empty string hides the gift section; any other text is shown in it.
        if (getSpecialOfferText(objCars) == null || getSpecialOfferText(objCars).equals("")) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            specialOfferText.setText(getSpecialOfferText(objCars));
        }

        // Only the exact text "Yes" counts; "yes", "true" or a missing key all leave the label
        // blank.
        if ("Yes".equals(getAircon(objCars))) {
            aircon.setText("Air conditioning");
        } else {
            aircon.setText("");
        }
        final TextView carstatus;
        carstatus = (TextView) rowView.findViewById(R.id.fuel);
        fullPer = (TextView) rowView.findViewById(R.id.full);
        final String automatic;
        automatic = getAutomaticper(objCars);
        fullPer.setText(automatic);

        TextView fuelPolicy = (TextView) rowView.findViewById(R.id.location_textS);
        String freeCancellation = getFreeCancellation(objCars);
        String fuelPolicyCars = getFuelPolicy(objCars);
        // Compared as text, so only a value that reads exactly "true" shows the free-cancellation
        // label and both cancel sections; anything else, null included, hides them.
        if ("true".equals(freeCancellation)) {

            String nonRefundable = context.getString(R.string.Free_cancellation);
            carstatus.setText(nonRefundable);
            cancelLayout2.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
        } else {
            String clicktoremove = context.getString(R.string.No_cancellation);
            carstatus.setText(clicktoremove);
            cancelLayout2.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);

        }
        // Codes 1 to 4 map to fixed texts; any other value, including null from a missing key,
        // shows "Undefined".
        if ("1".equals(fuelPolicyCars)) {
            fuelPolicy.setText(R.string.Full_to_Full);
        } else if ("2".equals(fuelPolicyCars)) {
            fuelPolicy.setText("Fuel Policy : Prepay, no refunds");
        } else if ("3".equals(fuelPolicyCars)) {
            fuelPolicy.setText("Fuel Policy : Prepay, w/ refunds");
        } else if ("4".equals(fuelPolicyCars)) {
            fuelPolicy.setText("Fuel Policy : Free Tank");
        } else {
            fuelPolicy.setText("Undefined");
        }

        final Button submitSearch = (Button) rowView.findViewById(R.id.submitSearch);
        final LinearLayout card = (LinearLayout) rowView.findViewById(R.id.card);

        // Loaded and started on every bind, so the button animates again each time its row is
        // drawn or recycled.
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.card_animation);
        submitSearch.startAnimation(animation);

        // Final copy so the click listener keeps this row's offer even after the view is recycled
        // for another position.
        final JSONObject dataCar = objCars;
        submitSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both shared values are set before startActivity, so they already hold this offer
                // when the new screen is launched.
                global.SelectedCars = dataCar;
                Hotel_Debug.out("dataCar::"+dataCar);
                Hotel_Debug.out("Step On Click Cars_Item_ListCars_list");
                Cars_FileConfix_GetCarsAvailable.car_index = position;
                Hotel_Debug.out("index:index:"+position);
                Intent callNewIntent = new Intent(Cars_Item_ListCars_list.this.context,
                        Cars_DetailDescription.class);

                Cars_Item_ListCars_list.this.context.startActivity(callNewIntent);
            }
        });
        return rowView;
    }

    /**
     * Passes this adapter as the DialogInterface.OnCancelListener, so cancelling the HUD reaches
     * onCancel below; the dialog is kept in mProgressHUD.
     */
    public void hudLoad() {

        mProgressHUD = ProgressHUD.show(context, "Please Wait", true, false,
                this);

    }

    /**
     * Reads the nested wholesaler.id; null when either level is missing.
     */
    public String getWholesaler(JSONObject objCar) {
        String wholesaler = null;
        try {
            wholesaler = objCar.getJSONObject("wholesaler").getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wholesaler;
    }

    public String getNameCars(JSONObject objCar) {
        String NameCars = null;
        try {
            NameCars = objCar.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NameCars;
    }

    public String getGroup(JSONObject objCar) {
        String Group = null;
        try {
            Group = objCar.getString("class");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Group;
    }

    public String getAutomaticper(JSONObject objCar) {
        String automatic = null;
        try {
            automatic = objCar.getString("automatic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return automatic;
    }

    public String getInsurancePkg(JSONObject objCar) {
        String insurancePkg = null;
        try {
            insurancePkg = objCar.getString("insurancePkg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return insurancePkg;
    }


    public String getSpecialOfferText(JSONObject objCar) {
        String special_offer_text = null;
        try {
            special_offer_text = objCar.getString("special_offer_text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return special_offer_text;
    }

    public String getCurrency(JSONObject objCar) {
        String currency = null;
        try {
            currency = objCar.getJSONObject("price").getString("currency");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return currency;
    }

    /**
     * Starts at false, so a missing or non-boolean hotel_is_promotion returns false rather than
     * null.
     */
    public Boolean getHotelIsPromotion(JSONObject objCar) {
        Boolean hotel_is_promotion = false;
        try {
            hotel_is_promotion = objCar.getBoolean("hotel_is_promotion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotel_is_promotion;
    }


    public String getLocation_nameroute_pickup(JSONObject objCar) {
        String location_name = null;
        try {
            location_name = objCar.getJSONObject("route_pickup").getString("location_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location_name;
    }

    /**
     * Reads the nested price.basePrice as a double; org.json also converts a numeric string such
     * as "45.5".
     */
    public Double getPriceToday(JSONObject objCar) {
        Double basePrice = null;
        try {
            JSONObject objj = objCar.getJSONObject("price");
            basePrice = objj.getDouble("basePrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return basePrice;
    }

    /**
     * Starts at an empty string rather than null, so the rating label never shows the word null.
     */
    public String getStarRate(JSONObject objCar) {
        String rating = "";
        try {
            rating = objCar.getJSONObject("ratings").getString("average");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rating;
    }

    public String getArea(JSONObject objCar) {
        String area_name = null;
        try {
            area_name = objCar.getString("area_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return area_name;
    }

    /**
     * Treats large_image_url as an array and returns the large_image_url field of its first
     * element.
     */
    public String getPhotoThump(JSONObject objCar) {
        JSONArray photoLists = null;
        try {
            photoLists = objCar.getJSONArray("large_image_url");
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
            result = obj.getString("large_image_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getDoors(JSONObject objCar) {
        String doors = null;
        try {
            doors = objCar.getString("doors");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return doors;
    }

    public String getSmallSuitcase(JSONObject objCar) {
        String smallSuitcase = null;
        try {
            smallSuitcase = objCar.getString("smallSuitcase");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return smallSuitcase;
    }

    public String getBigSuitcase(JSONObject objCar) {
        String bigSuitcase = null;
        try {
            bigSuitcase = objCar.getString("bigSuitcase");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bigSuitcase;
    }

    public String getFreeCancellation(JSONObject objCar) {
        String freeCancellation = null;
        try {
            freeCancellation = objCar.getString("freeCancellation");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return freeCancellation;
    }

    public String getAircon(JSONObject objCar) {
        String aircon = null;
        try {
            aircon = objCar.getString("aircon");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return aircon;
    }

    public String getFuelPolicy(JSONObject objCar) {
        String fuelPolicy = null;
        try {
            fuelPolicy = objCar.getString("fuelPolicy");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fuelPolicy;
    }

    public String getSeats(JSONObject objCar) {
        String seats = null;
        try {
            seats = objCar.getString("seats");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return seats;
    }

    /**
     * Cancelling the HUD dialog triggers no extra work in this adapter.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
