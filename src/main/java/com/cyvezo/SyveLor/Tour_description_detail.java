/*
 * Shows one tour's detail screen as three swipeable pages tied to three action-bar tabs. onCreate
 * builds the action bar title and subtitle from the destination name and departure date held in
 * static search fields. It then links the ViewPager and the tabs both ways: a swipe selects the
 * matching tab, and a tab selection moves the pager. The up button, back key and back press all
 * close the activity through back.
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

public class Tour_description_detail extends FragmentActivity {
	   
	private TabPagerAdapter_TourDetail TabPagerAdapter_TourDetail;
	private ViewPager Tab;
	private ActionBar actionBar;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void attachBaseContext(Context newBase) {
		// Runs before onCreate, so the strings and resources loaded there come from the context
		// that LocaleHelper returns for "en".
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
		
		setContentView(R.layout.swipetabandroid);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// Title and subtitle are built as HTML so the font tag renders them in white around the
		// resource text and the static tour values.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Tours)+Hotel_FileConfix_GetHotelsAvailable.TourDestiantionName+" </font>"));
		getActionBar().setSubtitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getResources().getString(R.string.Departure_date) + " " + Hotel_FileConfix_GetHotelsAvailable.TourDateSearch + "</font>"));		     
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		
		//assign pager to the activity
		TabPagerAdapter_TourDetail = new TabPagerAdapter_TourDetail(getSupportFragmentManager());
		Tab = (ViewPager) findViewById(R.id.pager);
		// Swiping reports a page position that is used directly as the tab index.
		Tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			     @Override
			     public void onPageSelected(int position) {
			      // on changing the page
			      // make respected tab selected
			      actionBar = getActionBar();
			      actionBar.setSelectedNavigationItem(position);
			     }
			    });
		Tab.setAdapter(TabPagerAdapter_TourDetail);
		//insert all tabs
		actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			
			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
				
			}
			
			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				// The tab position is used as the page index, so the order in which tabs are added
				// below must match the adapter's page order.
				Tab.setCurrentItem(tab.getPosition());
			}
			
			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
				
			}
		};
		// Itinerary, details and terms are added in that order, matching pages 0, 1 and 2.
		actionBar.addTab(actionBar.newTab().setText(getString(R.string.Tour_Itinerary)).setTabListener(tabListener));
		 actionBar.addTab(actionBar.newTab().setText(getString(R.string.Details)).setTabListener(tabListener));
		 actionBar.addTab(actionBar.newTab().setText(getString(R.string.Terms_and_Conditions)).setTabListener(tabListener));
		 
		 Tab.setCurrentItem(0);
		 
		 // Fonts are applied to the action bar after it is fully configured, so the title,
		 // subtitle and tab views already exist.
		 TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());	
	}
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// Looks up the platform's action bar container by resource name; getIdentifier returns 0
		// when no such id exists.
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
        case android.R.id.home:
        	 //up button
        	 back();
        	 this.finish();
        	 return true;
    	}
	     return super.onOptionsItemSelected(menuItem);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	 back();
	            finish();
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);    
	    
	}

	/**
	 * Shared close path used by the up button, the back key and onBackPressed.
	 */
	private void back() {
		this.finish();
	}
@Override
public void onBackPressed() {
	back();
    this.finish();
}
}
