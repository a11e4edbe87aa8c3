/*
 * Activity that shows the selected hotel's information: a description row and an image slider,
 * both read from the JSON in Hotel_Global.SelectedHotel. onCreate sets up the inflater and
 * containers before ini inflates the description row and draws the gallery in its loading state.
 * updateDescription then fills in the text, and SetGetHotelGallery collects the image paths, marks
 * the gallery complete and redraws it. StatusGallery decides what LayoutGallery draws, tapping a
 * slide opens Hotel_FullGallery with the full path list, and back and home both just finish.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_DetailDescription_Information extends FragmentActivity implements
		View.OnClickListener, Hotel_PopoverView.PopoverViewDelegate, BaseSliderView.OnSliderClickListener {
	private LinearLayout layout_descriptionView,layout_roomamenities;
	private LinearLayout layout_galleryView;
	private List<String> galleryList;
	private Hotel_Global globalvariable;
	private View rowDescription = null;
	private Hotel_ModelHotel modelHotel;
	private ProgressHUD mProgressHUD;
	private JSONObject currentHotel;
	/**
	 * String tags for the gallery state, compared with equals in LayoutGallery; StatusGallery
	 * starts out as StatusLoading.
	 */
	private String StatusLoading = "StatusLoading",
			StatusComplete = "StatusComplete", StatusNoData = "StatusNoData",
			StatusFailForRefresh = "StatusFailForRefresh",
			StatusGallery = StatusLoading;
	private LayoutInflater factory = null;
	private int count_lang = 0;
	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(LocaleHelper.onAttach(context, "en"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detaildescription_information);
		Hotel_Debug.out("a");
		galleryList = new ArrayList<String>();
		this.globalvariable = Hotel_Global.getInstance();
		factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		layout_galleryView = (LinearLayout) findViewById(R.id.layout_gallery);
		layout_descriptionView = (LinearLayout) findViewById(R.id.layout_description);
		// An earlier screen must have set SelectedHotel, since both the model and the gallery read
		// from it.
		currentHotel = globalvariable.SelectedHotel;
		modelHotel = new Hotel_ModelHotel(currentHotel);

		String title = getResources().getString(R.string.Hotel_Information);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font   style='normal' color='#ffffff'>" + title + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		ini();
		updateDescription();
		SetGetHotelGallery();

		supportInvalidateOptionsMenu();

		// Applies the app's font override to the action bar container that getActionBarView looks
		// up.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	/**
	 * Looks up the platform id "action_bar_container" by name. If no such id exists, getIdentifier
	 * returns 0 and findViewById gives null.
	 */
	public View getActionBarView() {

		Window window = getWindow();

		View v = window.getDecorView();

		int resId = getResources().getIdentifier("action_bar_container", "id",

				"android");

		return v.findViewById(resId);

	}
	/**
	 * rowDescription must exist before updateDescription runs, and the LayoutGallery call here
	 * shows the loading row until the gallery data has been read.
	 */
	private void ini() {
		rowDescription = factory.inflate(R.layout.hotel_row_hotel_details_information, null);
		LayoutGallery();
		layout_descriptionView.addView(rowDescription);

	}

	public void updateDescription() {
		TextView descriptionTitle = (TextView) rowDescription
				.findViewById(R.id.descriptionTitle);
		TextView descriptionLabel1 = (TextView) rowDescription
				.findViewById(R.id.detailLabel);
		descriptionTitle.setText(R.string.Hotel_Information);
			   String discrip=modelHotel.getDescriptionHotel();
			// A null description or a single space leaves the label as it was inflated; any other
			// text is rendered as HTML.
			if(discrip==null||discrip.equals(null)||discrip.equals(" ")){

			}else {
				descriptionLabel1.setText(Html.fromHtml(discrip));
			}

	}

	/**
	 * Empties the container, then inflates one view for the current StatusGallery, so a repeat
	 * call replaces the previous state's view instead of stacking a new one on it.
	 */
	private void LayoutGallery() {
		try {
			if (layout_galleryView.getChildCount() > 0)
				layout_galleryView.removeAllViews();
		} catch (Exception ex) {
		}

		if (StatusGallery.equals(StatusLoading)) {
			View view = factory.inflate(R.layout.hotel_row_process, null);
			layout_galleryView.addView(view);

		} else if (StatusGallery.equals(StatusFailForRefresh)) {

			View view = factory.inflate(R.layout.hotel_row_show_error, null);
			layout_galleryView.addView(view);
			TextView errordisplay = (TextView) view
					.findViewById(R.id.errordisplay);
			errordisplay.setText(R.string.Connection_Error);
			TextView tabrefreshLabel = (TextView) view
					.findViewById(R.id.tabrefreshLabel);
			tabrefreshLabel.setText(R.string.Touch_to_refresh);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} else if (StatusGallery.equals(StatusComplete)) {
			View view = factory.inflate(R.layout.hotel_row_hotel_imageshow,
					null);
			layout_galleryView.addView(view);
			// The slider is searched for in the gallery container, which by now holds only the
			// image view just inflated.
			SliderLayout sliderShow = (SliderLayout)layout_galleryView.findViewById(R.id.slider);
			for (int i = 0; i < galleryList.size(); i++) {
				TextSliderView textSliderView = new TextSliderView(this);
				textSliderView
						.image(galleryList.get(i))
						.setScaleType(BaseSliderView.ScaleType.Fit)
						.setOnSliderClickListener(this);
				textSliderView.bundle(new Bundle());
				// Each slide stores its position under "extra", but onSliderClick does not read
				// it.
				textSliderView.getBundle().putInt("extra", i);
				sliderShow.addSlider(textSliderView);

			}
			sliderShow.setPresetTransformer(SliderLayout.Transformer.Default);
			sliderShow.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
			// The slides advance every 4000 milliseconds.
			sliderShow.setDuration(4000);

		} else if (StatusGallery.equals(StatusNoData)) {

			View view = factory.inflate(R.layout.hotel_row_show_error, null);
			layout_galleryView.addView(view);
			TextView errordisplay = (TextView) view
					.findViewById(R.id.errordisplay);
			errordisplay.setText("No Image");

		}
	}

	/**
	 * Consumes the back key and sends it to backUpdate, so a back press arriving here never
	 * reaches onBackPressed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			backUpdate();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backUpdate() {
		finish();
	}

	public void onBackPressed() {
		backUpdate();
	}

	/**
	 * If there is no "gallery" key, the array stays null and the length lookup falls into the
	 * empty catch, giving zero images. The status is still set to complete, so an empty slider is
	 * drawn.
	 */
	private void SetGetHotelGallery() {

		JSONArray imgObjMainArray = null;
		try {
			imgObjMainArray = currentHotel.getJSONArray("gallery");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		galleryList = new ArrayList<String>();

		int IMG_NUMBER = 0;

		try {
			IMG_NUMBER = imgObjMainArray.length();
		} catch (Exception e) {

		}

		for (int i = 0; i < IMG_NUMBER; i++) {
			String ImagePath = null;

			try {
				ImagePath = imgObjMainArray.getJSONObject(i).getString(
						"photoPath");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A gallery entry with no "photoPath" adds null to the list.
			galleryList.add(ImagePath);

		}

		StatusGallery = StatusComplete;
		LayoutGallery();

	}



	@Override
	public void onClick(View v) {
		Hotel_Debug.out("CLICKED");
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		Intent fullimage = new Intent(Hotel_DetailDescription_Information.this,
				Hotel_FullGallery.class);
		// The paths travel under the key "galllery", and the receiving activity has to read that
		// exact key.
		fullimage.putStringArrayListExtra("galllery",
				(ArrayList<String>) galleryList);
		startActivity(fullimage);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			backUpdate();
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Whenever the activity becomes visible, this dismisses any progress HUD still on screen and
	 * drops the reference to it.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (mProgressHUD != null) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
		}
		mProgressHUD = null;
	}
	@Override
	public void popoverViewWillShow(Hotel_PopoverView view) {

	}

	@Override
	public void popoverViewDidShow(Hotel_PopoverView view) {

	}

	@Override
	public void popoverViewWillDismiss(Hotel_PopoverView view) {

	}

	@Override
	public void popoverViewDidDismiss(Hotel_PopoverView view) {

	}
}
