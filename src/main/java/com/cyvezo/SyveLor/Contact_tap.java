/*
 * Hosts the two contact tabs with a ViewPager filled by TabPagerAdapter_Contact and framework
 * action-bar tabs for customer service and partnership. The two stay in step in both directions: a
 * swipe selects the tab at the page position, and a tab click moves the pager to the tab position.
 * For that to work, the order in which tabs are added must match the adapter's page order. The
 * back key, onBackPressed and the home arrow all just finish the activity.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

public class Contact_tap extends FragmentActivity {

    private ViewPager Tab;
    private TabPagerAdapter_Contact TabAdapter;
    private ActionBar actionBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources come through the context that LocaleHelper.onAttach returns for "en".
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipetabandroid);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Standard mode is set for now; onCreate switches to tab mode further down.
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        Drawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        getActionBar().setIcon(colorDrawable);
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Tickets)+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        // The stacked background is the white strip behind the tabs when they sit below the main
        // bar.
        getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        TabAdapter = new TabPagerAdapter_Contact(getSupportFragmentManager());

        Tab = (ViewPager) findViewById(R.id.pager);
        // A swipe reports the new page index, and the tab with the same index is selected;
        // onTabSelected then asks the pager for the page it already shows.
        Tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                actionBar = getActionBar();
                actionBar.setSelectedNavigationItem(position);
            }
        });
        // getActionBarView may return null if the system container id cannot be found, and
        // TypefaceUtil receives whatever it returns.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
        TypefaceUtil.overrideFonts(CMApplication.getContext(), Tab);

        Tab.setAdapter(TabAdapter);
        actionBar = getActionBar();
        // Action-bar tabs only show in this mode, so it is switched on before they are added.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        ActionBar.TabListener tabListener = new ActionBar.TabListener() {

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

            }

            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                Tab.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

            }
        };

        getString(R.string.Details);
        getString(R.string.Useful);

            // Tab 0 is customer service and tab 1 is partnership, matching pages 0 and 1. The
            // first tab added becomes the selected one.
            actionBar.addTab(actionBar.newTab().setText(getString(R.string.Customer_service)).setTabListener(tabListener));
            actionBar.addTab(actionBar.newTab().setText(getString(R.string.Partnership)).setTabListener(tabListener));
        Tab.setCurrentItem(0);
    }


    /**
     * Finds the framework's action_bar_container by resource name in the android package;
     * getIdentifier returns 0 when that name does not exist.
     */
    public View getActionBarView() {
        Window window = this.getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow enabled in onCreate closes the screen instead of going to a parent.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Consumes the back key at key-down; back() and finish() both end the activity, and other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            back();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
    }
    @Override
    public void onBackPressed() {
        // Ends the activity without calling super, for back events that arrive through this path.
        finish();
    }
}
