/*
 * Hosts a swipeable pager of fragments from TabPagerAdapter_Ticket under two action bar tabs,
 * Tickets and Hot Events, and keeps the pager and the tabs in step in both directions. Choosing a
 * tab moves the pager and records "Ticket" or "Event" in
 * Hotel_FileConfix_GetHotelsAvailable.ProductName. Swiping a page selects the matching tab, which
 * runs the same listener. The back button, the back key and the home button all finish the
 * activity.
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

public class Ticket_tap extends FragmentActivity {
	private ViewPager Tab;
	private TabPagerAdapter_Ticket TabAdapter;
	private ActionBar actionBar;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swipetabandroid);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Tickets)+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
	    getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		TabAdapter = new TabPagerAdapter_Ticket(getSupportFragmentManager());
		Tab = (ViewPager)findViewById(R.id.pager);
		Tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position) {

			actionBar = getActionBar();
			// Selecting the tab triggers the tab listener below, so swiping also updates
			// ProductName.
			actionBar.setSelectedNavigationItem(position);
			}
			});
		// The adapter is attached before any tab exists, because adding the first tab selects it
		// and its listener calls setCurrentItem on the pager.
		Tab.setAdapter(TabAdapter);

		actionBar = getActionBar();
		//Enable Tabs on Action Bar
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		ActionBar.TabListener tabListener = new ActionBar.TabListener(){

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

			}

			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				Tab.setCurrentItem(tab.getPosition());
				// Any position other than 0 or 1 leaves ProductName unchanged.
				if(tab.getPosition()==0){
					Hotel_FileConfix_GetHotelsAvailable.ProductName = "Ticket";
				}else if(tab.getPosition()==1){
					Hotel_FileConfix_GetHotelsAvailable.ProductName = "Event";
				}
				Hotel_Debug.out("ProductNameTicketEvent :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

			}

		};
		//set Tabs inside Action Bar
		actionBar.addTab(actionBar.newTab()
				.setText(Html.fromHtml(" <font font-size= '25px' style='large' color='#464646'>"+getResources().getString(R.string.Tickets)+" </font>"))
				.setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab()
				.setText(getResources().getString(R.string.Hot_Events))
				.setTabListener(tabListener));
		// Shows the first page; the first addTab has already selected the Tickets tab and set
		// ProductName to "Ticket".
		Tab.setCurrentItem(0);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
			if (id == android.R.id.home) {
			back();
			finish();
			return true;
			}
		return super.onOptionsItemSelected(item);

		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, and the activity finishes on key down.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			back();
		finish();
		return true;
		}
	return super.onKeyDown(keyCode, event);
	}

	private void back(){
		Ticket_tap.this.finish();
	}
	@Override
	public void onBackPressed() {

		back();
		finish();
	}
}
