/*
 * Shows the user's bookings as seven swipeable lists (hotels, flights, cars, tours, tickets, hot
 * events, insurance), one fragment per page. The action-bar tabs and the ViewPager are kept in
 * step in both directions: a swipe selects the matching tab, and a tapped tab moves the pager.
 * SectionsPagerAdapter decides both the fragment and the tab title for each position. Back and Up
 * both start MainActivityManuHome and then finish this screen. The activity's base context is
 * passed through LocaleHelper with "en" before anything else runs.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

public class List_Booking extends FragmentActivity implements ActionBar.TabListener {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    private TextView settext;
    private Hotel_Global globalvariable;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout and every getString below are resolved against the
        // context LocaleHelper returns for "en".
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__booking);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        settext = (TextView) findViewById(R.id.settext);

        // The adapter is set before any tabs are added, so selecting a tab can already move the
        // pager.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        final ActionBar actionBar = getActionBar();
        globalvariable = Hotel_Global.getInstance();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        actionBar.setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(R.drawable.hotels_icon_app_512);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        mViewPager
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        actionBar.setSelectedNavigationItem(position);
                    }
                });
        // Tabs are added in adapter order, so tab i always maps to page i; getCount and
        // getPageTitle must cover the same positions as getItem.
        for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab()
                    .setText(mSectionsPagerAdapter.getPageTitle(i))
                    .setTabListener(this));
            ActionBar ab = getActionBar();
            ab.setStackedBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Tab position is used directly as the page index, which relies on the index mapping set
        // up in onCreate.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts the home screen, then finishes this activity so it is not left underneath.
        if (item.getItemId() == android.R.id.home) {
            back();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for a fragment only the first time a position is shown and
         * reuses it afterwards; positions outside 0 to 6 return null.
         */
        @Override
        public Fragment getItem(int position) {
            Hotel_Debug.out("StatuesLogInnnnnnnB "+globalvariable.StatusLogin);
            switch (position) {
                case 0: return new Hotel_ListBookings();
                case 1: return new Flights_ListBookings();
                case 2: return new Cars_ListBookingsNew();
                case 3: return new Tours_ListBookings();
                case 4: return new Ticket_ListBookings();
                case 5: return new HotEvent_ListBookings();
                case 6: return new Insurance_ListBookings();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and getPageTitle, because positions from 0
            // to this count minus one are requested.
            return 7;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // All seven titles are loaded on every call, though only the one for the requested
            // position is returned; positions outside 0 to 6 return null.
            String hotel = getResources().getString(R.string.Hotel);
            String flights = getResources().getString(R.string.Flights);
            String cars = getResources().getString(R.string.Cars);
            String tours = getResources().getString(R.string.Tours);
            String tickets = getResources().getString(R.string.Tickets);
            String hotEvents = getResources().getString(R.string.Hot_Events);
            String insrance = getResources().getString(R.string.insurance);
            switch (position) {
                case 0:
                    return hotel;
                case 1:
                    return flights;
                case 2:
                    return cars;
                case 3:
                    return tours;
                case 4:
                    return tickets;
                case 5:
                    return hotEvents;
                case 6:
                    return insrance;
            }
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled like the Up arrow: home opens, then this activity finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses only FLAG_ACTIVITY_NEW_TASK without CLEAR_TOP, so an existing home activity may receive
     * a new instance; both callers finish this activity right after.
     */
    private void back() {
        Intent i = new Intent(this, MainActivityManuHome.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
