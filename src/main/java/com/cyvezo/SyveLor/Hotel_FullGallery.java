/*
 * Shows a grid of image URLs passed in the intent extra "galllery", under an action bar with a
 * back arrow. Tapping a cell opens Hotel_FullScreenViewActivity at that cell's index. onCreate
 * reads the list and hands it to the inner adapter. It then applies fonts to the action bar
 * container, which it looks up by id. The adapter binds each cell with Glide from its own copy of
 * the list, but the click handler forwards the activity's imageUrls, so positions line up only
 * while the two lists hold the same order.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Hotel_FullGallery extends Activity {
	ArrayList<String> imageUrls;

	@Override
	protected void attachBaseContext(Context newBase) {
		// The language code is always "en" here, so every launch of this screen passes the same
		// value to LocaleHelper.onAttach before the base context is attached.
		String lang = "en";
		super.attachBaseContext(LocaleHelper.onAttach(newBase, lang));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_fullgalery);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// The title string is wrapped in a font tag so it renders white, and a trailing space is
		// appended after the Gallery resource text.
		getActionBar().setTitle(Html.fromHtml("<font   style='" + "normal" + "'" + " color='" + "#ffffff" + "'>" + getResources().getString(R.string.Gallery) + " " + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		// The key is spelled "galllery" with three l's, and senders and
		// Hotel_FullScreenViewActivity must use the same spelling; if the extra is absent this is
		// null and the adapter's addAll throws NullPointerException.
		imageUrls = getIntent().getStringArrayListExtra("galllery");
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new MyAdapter(this, imageUrls));

		// Runs after setContentView so the decor view and the action bar container already exist
		// when getActionBarView searches for them.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	/**
	 * Resolves the platform's "action_bar_container" id in the "android" package at runtime,
	 * because the id is not exposed as a public constant, then searches the window's decor view
	 * for it.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home arrow enabled in onCreate simply finishes this activity, returning to whatever
		// screen started it.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> items = new ArrayList<String>();

		/**
		 * Copies the URLs into items, so later changes to the caller's list do not change what the
		 * grid shows.
		 */
		public MyAdapter(Context context, ArrayList<String> url) {
			inflater = LayoutInflater.from(context);
			items.addAll(url);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		public String getUrl(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the item id, so ids are not stable if the list order
			// changes.
			return i;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			View v = view;
			ImageView picture;

			// Only a newly inflated cell gets the ImageView stored as a tag; recycled cells
			// already carry it under R.id.picture, which avoids another findViewById.
			if (v == null) {
				v = inflater.inflate(R.layout.hotel_gridview_item, viewGroup, false);
				v.setTag(R.id.picture, v.findViewById(R.id.picture));
			}

			picture = (ImageView) v.getTag(R.id.picture);

			// The launcher icon shows until the image loads, and centerCrop fills the cell without
			// distortion.
			Glide.with(getApplicationContext()).load(getUrl(position)).centerCrop().placeholder(R.mipmap.ic_launcher).into(picture);

			// A fresh listener is set on every bind, so a recycled cell always opens the position
			// it currently shows rather than its old one.
			picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Hotel_FullGallery.this, Hotel_FullScreenViewActivity.class);
					intent.putStringArrayListExtra("galllery", imageUrls);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			});
			return v;
		}

		private class Item {
			final String drawableId;

			Item(String url) {
				this.drawableId = url;
			}
		}
	}
}
