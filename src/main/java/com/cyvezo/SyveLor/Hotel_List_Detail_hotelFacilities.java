/*
 * Hosts a four-tab hotel information screen, pinned to English, where a ViewPager and the action
 * bar tabs drive each other. Swiping selects the tab at the same position, and tapping a tab moves
 * the pager to that page. The opening page comes from the static potision field on
 * Hotel_FileConfix_GetHotelsAvailable. Home, the back key and a back press each close the screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

public class Hotel_List_Detail_hotelFacilities extends FragmentActivity {
	private ActionBar actionBar;
	private ViewPager Tab;
	private TabPagerAdapter_HotelFacilities TabAdapter;
	
	@Override
	protected void attachBaseContext(Context base) {
		String newLang = "en";
		Context context = LocaleHelper.onAttach(base,newLang);

		super.attachBaseContext(context);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swipetabandroid);
		String Hotel_Information = getResources().getString(R.string.Hotel_Information);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + Hotel_Information + " </font>"));

		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		TabAdapter = new TabPagerAdapter_HotelFacilities(getSupportFragmentManager());
		Tab = (ViewPager) findViewById(R.id.pager);
		// Keeps the tab bar in step with swipes; it relies on tabs being added in the same order
		// as the pages.
		Tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// on changing the page
				// make respected tab selected
				actionBar = getActionBar();
				actionBar.setSelectedNavigationItem(position);
			}
		});

		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

		// The adapter must be set before any tab is added, because adding the first tab fires
		// onTabSelected, which calls setCurrentItem on this pager.
		Tab.setAdapter(TabAdapter);
		actionBar = getActionBar();
		// Tab mode is turned on only now; the title setup above ran in standard mode.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}

			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				Tab.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}
		};

		String Details = getString(R.string.Details);
		String Useful = getString(R.string.Useful);
		String Hotel_Facilities = getString(R.string.Hotel_Facilities);
		String Hotel_Amenities = getString(R.string.Hotel_Amenities);
		// Details, Useful, Facilities and Amenities are matched to pager pages purely by index.
		actionBar.addTab(actionBar.newTab().setText(Details).setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab().setText(Useful).setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab().setText(Hotel_Facilities).setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab().setText(Hotel_Amenities).setTabListener(tabListener));
		
		// Runs after the tabs exist, so an onPageSelected it triggers has a matching tab to
		// select.
		Tab.setCurrentItem(Hotel_FileConfix_GetHotelsAvailable.potision);
		TypefaceUtil.overrideFonts(CMApplication.getContext(), Tab);
	}

	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			back();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {

		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			back();
			finish();
			return true;
		}
		return super.onKeyDown(keycode, e);
	}

	// change to screen back
	private void back() {
		finish();
	}

	@Override
	public void onBackPressed() {
		back();
		finish();
	}
}
