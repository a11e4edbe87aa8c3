/*
 * Hosts the app's five bottom tabs over one fragment container and picks the starting tab from
 * one-shot static flags in Hotel_FileConfix_GetHotelsAvailable. onCreate first wires each tab's
 * click to selectTab. It then checks switchToListBoking, inbox and switchToProfile in that order,
 * acting only on the first one set. The chatbot flag is read on its own and can open
 * WebviewActivity over whichever tab was chosen. selectTab either starts another activity or calls
 * showTab, which swaps the fragment and marks one tab view as selected. The login state in
 * Hotel_Global decides what the bookings and profile tabs show.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The home activity with the app's tabs: home (ItemOneFragment), bookings, inbox, profile
 * (ProfilesView, or LoginViewActivity for a guest) and settings (SettingView). Screens set a
 * static flag of Hotel_FileConfix_GetHotelsAvailable before they start it to pick the tab.
 */
public class MainActivityManuHome extends FragmentActivity {

    /**
     * Views in the order home, bookings, inbox, profile, settings; the array index is the tab
     * number that selectTab and showTab use.
     */
    private TextView[] tabs;
    private Hotel_Global globalvariable;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manu_home);
        globalvariable = Hotel_Global.getInstance();

        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_bookings),
                findViewById(R.id.tab_inbox), findViewById(R.id.tab_profile), findViewById(R.id.tab_settings)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local because the anonymous listener can only capture
            // effectively final values, and i changes on every pass.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }

        if (Hotel_FileConfix_GetHotelsAvailable.switchToListBoking) {
            // Each flag is cleared before it is acted on, so it picks the tab only once and a
            // later start falls back to the home tab.
            Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = false;
            // A guest's "Bookings made on this device" opens the booking lists too, over the guest
            // bookings tab; a member's lists open over the home.
            if (globalvariable.StatusLogin) {
                selectTab(0);
            } else {
                showTab(1, ticket_historyMain_fragment.newInstance());
            }
            // Started after the tab is set, so backing out of List_Booking lands on that tab.
            startActivity(new Intent(this, List_Booking.class));
        } else if (Hotel_FileConfix_GetHotelsAvailable.inbox) {
            Hotel_FileConfix_GetHotelsAvailable.inbox = false;
            selectTab(2);
        } else if (Hotel_FileConfix_GetHotelsAvailable.switchToProfile) {
            Hotel_FileConfix_GetHotelsAvailable.switchToProfile = false;
            selectTab(3);
        } else {
            selectTab(0);
        }
        // Kept outside the else-if chain, so a chatbot request opens over whichever tab the flags
        // above picked.
        if (Hotel_FileConfix_GetHotelsAvailable.chatbot) {
            Hotel_FileConfix_GetHotelsAvailable.chatbot = false;
            startActivity(new Intent(this, WebviewActivity.class)
                    .putExtra("KEY_URL", Hotel_FileConfix_GetHotelsAvailable.chatbotUrl));
        }
    }

    /**
     * Settings is a screen of its own; the other tabs replace the fragment in frame_layout.
     */
    private void selectTab(int tab) {
        // Numbers outside 0 to 4 match no case and do nothing.
        switch (tab) {
            case 0:
                showTab(0, ItemOneFragment.newInstance());
                break;
            case 1:
                // A member sees the booking lists; a guest gets register, log in and find a booking.
                if (globalvariable.StatusLogin) {
                    // showTab is not called here, so the fragment and the selected tab from before
                    // stay under List_Booking.
                    startActivity(new Intent(this, List_Booking.class));
                } else {
                    showTab(1, ticket_historyMain_fragment.newInstance());
                }
                break;
            case 2:
                showTab(2, Inbox.newInstance());
                break;
            case 3:
                showTab(3, globalvariable.StatusLogin ? ProfilesView.newInstance() : LoginViewActivity.newInstance());
                break;
            case 4:
                startActivity(new Intent(this, SettingView.class));
                break;
        }
    }

    private void showTab(int tab, Fragment fragment) {
        // replace drops the fragment that was in frame_layout; commit schedules the change rather
        // than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
        // Exactly one view ends up selected, e.g. showTab(2, ...) selects only the inbox tab.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
    }
}
