/*
 * Supplies ViewPager pages, one per image path, each inflated from a full-screen layout and loaded
 * by Glide into a Hotel_TouchImageView. The pager calls instantiateItem to add a page to the
 * container and destroyItem to remove it. The inflated root is both the page view and the key
 * object, which isViewFromObject checks by identity.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Hotel_FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<String> _imagePaths;
	private LayoutInflater inflater;

	/**
	 * Keeps a reference to the caller's list, so getCount and page contents follow whatever that
	 * list holds.
	 */
	public Hotel_FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Hotel_TouchImageView imgDisplay;

		inflater = (LayoutInflater) _activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.hotel_layout_fullscreen_image, container, false);

		imgDisplay = (Hotel_TouchImageView) viewLayout.findViewById(R.id.imgDisplay);

		String path = _imagePaths.get(position);

		Glide.with(_activity)
		.load(path).centerCrop()
		.placeholder(R.mipmap.ic_launcher)
		.into(imgDisplay);

		container.addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast assumes the page layout's root is a RelativeLayout; a different root type would
		// throw ClassCastException here.
		container.removeView((RelativeLayout) object);

	}

}
