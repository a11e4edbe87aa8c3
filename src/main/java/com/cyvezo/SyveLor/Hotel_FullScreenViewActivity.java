/*
 * Full-screen pager opened from the gallery grid. It reads the URL list and a starting index from
 * the intent, feeds them to Hotel_FullScreenImageAdapter and jumps to that index. The close button
 * finishes the activity.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

public class Hotel_FullScreenViewActivity extends Activity {

	private Hotel_FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	ArrayList<String> imageUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_activity_fullscreen_view);

		viewPager = (ViewPager) findViewById(R.id.pager);
		Intent i = getIntent();
		// Defaults to 0 when no position was sent, so the first image is shown.
		int position = i.getIntExtra("position", 0);

		// Must use the same "galllery" key that Hotel_FullGallery puts on the intent, or the list
		// is null.
		imageUrls = i.getStringArrayListExtra("galllery");
		adapter = new Hotel_FullScreenImageAdapter(Hotel_FullScreenViewActivity.this, imageUrls);
		// setting adapter
		viewPager.setAdapter(adapter);
		// displaying selected image first
		viewPager.setCurrentItem(position);

		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
