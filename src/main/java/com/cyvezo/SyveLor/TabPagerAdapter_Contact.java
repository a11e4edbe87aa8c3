/*
 * Supplies the two pages of a contact pager: customer service at index 0 and partnership at index
 * 1. Building a page also writes the static Hotel_FileConfix_GetHotelsAvailable.Type_of_contact,
 * so that value shows the page built most recently.
 */
package com.cyvezo.SyveLor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter_Contact extends FragmentStatePagerAdapter {

    public TabPagerAdapter_Contact(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        switch (index) {
            case 0:

                Hotel_FileConfix_GetHotelsAvailable.Type_of_contact="Customer_service";
                return new Contact_TabCustomer();
            case 1:

                Hotel_FileConfix_GetHotelsAvailable.Type_of_contact="Partnership";
                return new Contact_TabPartner();

        }

        // An index outside 0 and 1 returns null; getCount of 2 keeps a pager within range.
        return null;
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 2;
    }

}
