/*
 * Supplies a two-page pager, with the ticket search tab at index 0 and the hot events tab at index
 * 1. It logs which one is built.
 */
package com.cyvezo.SyveLor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter_Ticket extends FragmentStatePagerAdapter {


    public TabPagerAdapter_Ticket(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        switch (index) {
            case 0:

                Hotel_Debug.out("TABTICKET");

                return new Ticket_TabSearch();
            case 1:

                Hotel_Debug.out("TABEVENT");

                return new HotEvents_Tab();
        }

        // Any other index gives null, which getCount returning 2 keeps a pager from asking for.
        return null;
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 2;
    }

}
