/*
 * Shows the general information page for the hotel held in Hotel_Global.SelectedHotel:
 * onCreateView inflates the page, wraps that JSON object in a Hotel_ModelHotel, and builds a
 * description row and a photo gallery area. The gallery area is driven by StatusGallery, a string
 * state that SetGetHotelGallery sets from the hotel's "photoGallery" array before calling
 * LayoutGallery to redraw it. ini must run before updateDescription, because ini creates
 * rowDescription, which updateDescription then fills.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class Hotel_Detail_Hotelhotel extends Fragment implements DialogInterface.OnCancelListener,
		AbsListView.OnScrollListener, GoogleMap.OnInfoWindowClickListener {


    /**
     *  Set a hotel like a global variable.
     */
    private JSONObject currentHotel;
    private Hotel_Global globalvariable;
    /**
     * Wrapper over currentHotel that supplies the description text shown by updateDescription.
     */
    private Hotel_ModelHotel modelHotel;
    private LayoutInflater inflaterView;


    /**
     *  Layout xml.
     */
	private View rootView;
	/**
	 * Description section row, inflated in ini and filled by updateDescription; it stays null
	 * until onCreateView has run ini, so updateDescription must not be called before then.
	 */
	private View rowDescription = null;
	private LinearLayout layout_galleryView;
    private LinearLayout layout_roomamenities;
    private LinearLayout layout_descriptionView;


    /**
     *  Set a Status of Image Hotel.
     */
	private String StatusLoading = "StatusLoading";
	private String StatusComplete = "StatusComplete";
	private String StatusNoData = "StatusNoData";
	private String StatusFailForRefresh = "StatusFailForRefresh";
	/**
	 * Starts as StatusLoading so the first LayoutGallery call, made from ini, draws the progress
	 * row; LayoutGallery matches it against the four status strings with equals, and any other
	 * value draws nothing.
	 */
	private String StatusGallery = StatusLoading;

    /**
     *  Set a List of Image Hotel Gallery.
     */
    private List<String> galleryList;

    private LayoutInflater factory = null;

    private int count_lang=0;



	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflaterView=inflater;
		globalvariable = Hotel_Global.getInstance();
		// Inflated with no parent; the fragment framework attaches the view returned from
		// onCreateView.
		rootView = inflater.inflate( R.layout.hotel_detaildescription_information, null);
        factory = (LayoutInflater)  getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		galleryList = new ArrayList<String>();
        globalvariable = Hotel_Global.getInstance();
        factory = (LayoutInflater)  getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        layout_galleryView  = (LinearLayout) rootView.findViewById(R.id.layout_gallery);
        layout_descriptionView = (LinearLayout) rootView.findViewById(R.id.layout_description);

        // The selection is read once, at view creation, so a later change to
        // Hotel_Global.SelectedHotel only shows after the view is created again.
        currentHotel = globalvariable.SelectedHotel;
        modelHotel = new Hotel_ModelHotel(currentHotel);

        // Order matters: ini creates rowDescription and shows the loading row, updateDescription
        // then fills that row, and SetGetHotelGallery replaces the loading row with the final
        // gallery state.
        ini();

        updateDescription();
        SetGetHotelGallery();
        Setdata_view();


		return rootView;
	}

    private void ini() {

        rowDescription = factory.inflate(R.layout.hotel_row_hotel_details_information, null);

        /* Initial Gallery.  */
        LayoutGallery();

        layout_descriptionView.addView(rowDescription);


    }


    /**
     * Show a Process of Gallery Image before  finish.
     */

    private void LayoutGallery() {
        View view;

        try {
            // Clears the container first so only one state view is shown at a time; any exception
            // here is ignored and drawing continues.
            if (layout_galleryView.getChildCount() >0)
                layout_galleryView.removeAllViews();
        }catch (Exception e){}

        if (StatusGallery.equals(StatusLoading))
        {
            view =  factory.inflate(R.layout.hotel_row_process , null);
            layout_galleryView.addView(view);
        }
        else if (StatusGallery.equals(StatusFailForRefresh))
        {
            view = factory.inflate(R.layout.hotel_row_show_error , null);
            layout_galleryView.addView(view);
            TextView errorLabel = (TextView)view.findViewById(R.id.errordisplay);
            errorLabel.setText(R.string.Connection_Error);
            TextView tabrefreshLabel = (TextView)view.findViewById(R.id.tabrefreshLabel);
            tabrefreshLabel.setText(R.string.Touch_to_refresh);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        else if (StatusGallery.equals(StatusComplete))
        {

            view =  factory.inflate(R.layout.hotel_row_hotel_imageshow , null);
            layout_galleryView.addView(view);
            // show data gallery
            SliderLayout mDemoSlider = (SliderLayout)layout_galleryView.findViewById(R.id.slider);

            // One slide per gallery entry, each slide's bundle carrying its index under "extra";
            // an empty list yields a slider with no slides, because SetGetHotelGallery still sets
            // StatusComplete for an empty array.
            for(int i=0;i<galleryList.size();i++){
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .image(galleryList.get(i))
                        .setScaleType(BaseSliderView.ScaleType.Fit);
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putInt("extra", i);
                mDemoSlider.addSlider(textSliderView);
            }

            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            mDemoSlider.setDuration(4000);



        }
        else if (StatusGallery.equals(StatusNoData))
        {
            view = factory.inflate(R.layout.hotel_row_show_error , null);
            layout_galleryView.addView(view);
            TextView errorLabel = (TextView)view.findViewById(R.id.errordisplay);
            // Literal text, unlike the other labels in this method, which come from string
            // resources.
            errorLabel.setText("No Image");
        }
    }

    // Update Data Property
    public void updateDescription() {

        TextView descriptionTitle = (TextView)rowDescription.findViewById(R.id.descriptionTitle);
        TextView detailLabel = (TextView)rowDescription.findViewById(R.id.detailLabel);

        descriptionTitle.setText(R.string.Hotel_Information);

        String description = modelHotel.getDescriptionHotel();
        // A null or single-space description leaves the label with its layout text; anything else
        // is parsed as HTML so markup in the hotel data renders as formatting, e.g. "<b>Pool</b>"
        // shows a bold "Pool".
        if (description != null && !description.equals(" ") )
            detailLabel.setText(Html.fromHtml(description));

    }

    /**
     * Set Data and display - getGallery
     *
     */

    private void SetGetHotelGallery() {

        JSONArray jsonArrey = null;
        try {

            // A missing or non-array "photoGallery" throws here, leaving jsonArrey null, which
            // leads to the no-data state below.
            jsonArrey=currentHotel.getJSONArray("photoGallery");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Rebuilt on each call so that repeated calls do not append duplicate entries.
        galleryList = new ArrayList<String>();
        if (jsonArrey == null) {
            StatusGallery = StatusNoData;
            LayoutGallery();
            return;
        }
        for (int i = 0; i < jsonArrey.length(); i++)
        {


                String Gallerys = null;

                try {
                    // If an entry can't be read, the exception is printed and null is still added,
                    // so the list keeps the same length and indices as the JSON array, e.g. 3
                    // entries give 3 list items.
                    Gallerys = jsonArrey.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                galleryList.add(Gallerys);

        }


            // Reached for any array, even an empty one, so StatusNoData is shown only when the key
            // is missing or not an array.
            StatusGallery = StatusComplete;
            LayoutGallery();


    }


    private void Setdata_view() {

    }

	@Override
	public void onInfoWindowClick(Marker marker) {

	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int t) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
