/*
 * Builds each tab's fragment on demand from its position, a fresh instance on every call.
 * FragmentStatePagerAdapter may drop pages that are out of view and calls getItem again when they
 * return, so no fragment is kept here.
 */
package com.cyvezo.SyveLor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Hotel information pager with four tabs, in the order Hotel_List_Detail_hotelFacilities adds
 * them: details at 0, useful information at 1, hotel facilities at 2, room amenities at 3.
 */
public class TabPagerAdapter_HotelFacilities extends FragmentStatePagerAdapter {

    /**
     * The manager is the one the pager adds its pages into, so it must belong to the screen that
     * hosts the pager.
     */
    public TabPagerAdapter_HotelFacilities(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        switch (index) {
            case 0:
                return new Hotel_Detail_Hotelhotel();
            case 1:
                return new Hotel_DetailHotelhotelUseful();
            case 2:
                return new Hotel_DetailHotelFacilities();
            case 3:
                return new Hotel_Detail_Room_HotelFacilities();
        }

        // getCount keeps the pager inside 0 to 3
        return null;
    }

    @Override
    public int getCount() {
        // equal to the number of tabs
        return 4;
    }

}
