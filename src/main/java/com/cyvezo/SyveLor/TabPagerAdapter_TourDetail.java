/*
 * Creates a fresh fragment for each requested position; FragmentStatePagerAdapter can drop pages
 * that are out of view and calls getItem again when they come back, so no fragment is kept here.
 */
package com.cyvezo.SyveLor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Tour detail pager (Tour_description_detail): the day-by-day programme at 0, the package's
 * inclusions and exclusions at 1.
 */
public class TabPagerAdapter_TourDetail extends FragmentStatePagerAdapter {

    /**
     * Takes the host's fragment manager, which the adapter adds the pages into.
     */
    public TabPagerAdapter_TourDetail(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        switch (index) {
            case 0:
                return new ProgramsTour_Tab();
            case 1:
                return new DetailPackageTour_Tab();
        }

        // Indexes outside 0 and 1 return null; getCount keeps the pager inside that range.
        return null;
    }

    @Override
    public int getCount() {
        // Two pages: the screen's third tab (terms) has no page of its own and stays on page 1.
        return 2;
    }

}
