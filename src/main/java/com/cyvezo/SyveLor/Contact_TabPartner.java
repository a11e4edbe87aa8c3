/*
 * Builds the partnership tab from the same customer_service layout as the customer tab. It
 * relabels the form row for accommodation registration, shows the partner row and hides the
 * live-chat and policy rows. Web links open in a Custom Tab through OpenUrl, while the Line and
 * messenger rows use plain ACTION_VIEW intents. Unlike the customer tab, it never touches the
 * static chatbotUrl, and it also applies TypefaceUtil fonts to the layout's toolbar.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Contact_TabPartner extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {

    private LayoutInflater inflaterView;
    private View rootView;
    private Ticket_Global globalvariable;
    private String urlcondition;
    private ActionBar actionBar;
    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires an attached activity with a framework action bar; the title is the same
        // Contact_us string that the customer tab uses.
        actionBar =getActivity().getActionBar();
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"+getString(R.string.Contact_us)+" </font>"));

        inflaterView = inflater;
        // A null parent means the layout params of the inflated root are not resolved against the
        // container.
        rootView = inflaterView.inflate(R.layout.customer_service, null);
        globalvariable=Ticket_Global.getInstance();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        final LinearLayout layout_condition=(LinearLayout)rootView.findViewById(R.id.condition);
        final LinearLayout layout_messenger=(LinearLayout)rootView.findViewById(R.id.Messenger);
        final LinearLayout layout_Line=(LinearLayout)rootView.findViewById(R.id.Line);
        final LinearLayout layout_policy=(LinearLayout)rootView.findViewById(R.id.policy);
        final LinearLayout layout_LiveChat=(LinearLayout)rootView.findViewById(R.id.LiveChat);
        final LinearLayout layout_Partner=(LinearLayout)rootView.findViewById(R.id.Partner);
        final TextView form=(TextView)rootView.findViewById(R.id.form);
        final TextView email=(TextView)rootView.findViewById(R.id.email);
        SpannableString content = new SpannableString("partnership@hotelportal.example");
        // Underlines the address from index 0 to its full length so it reads as a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        email.setText(content);
        form.setText(getString(R.string.Accommodation_Registration));
        // The visibility is the reverse of the customer tab: partner shown, live chat and policy
        // hidden.
        layout_LiveChat.setVisibility(View.GONE);
        layout_Partner.setVisibility(View.VISIBLE);
        layout_policy.setVisibility(View.GONE);
        // The condition row reads this field at click time, so it decides which page that row
        // opens.
        urlcondition="https://www.hotelportal.example/hotel-register";
        layout_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUrl(urlcondition);
            }
        });

        // The policy row was hidden above, so this listener only runs if the row is made visible
        // again.
        layout_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUrl("https://www.hotelportal.example/contact-us");
            }
        });
        layout_Line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets any app that handles ACTION_VIEW for this link open it; startActivity
                // throws ActivityNotFoundException if none exists.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://line.me/R/ti/p/YOUR_LINE_ID"));
                startActivity(i);
            }
        });
        layout_messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The messenger link also goes straight to an external view intent here, not
                // through OpenUrl.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://l.facebook.com/l.php?u=http%3A%2F%2Fm.me%2FExamplePage&h=YOUR_LINK_HASH"));
                startActivity(i);
            }
        });

        // Applies TypefaceUtil's font override to the toolbar found in the inflated layout.
        TypefaceUtil.overrideFonts(getContext(),toolbar);
        return rootView;
    }

    /**
     * Opens url in a Custom Tab with the team_blue toolbar and the page title shown. The color set
     * before build() is the one the intent carries. getActivity() must be non-null for the
     * resource lookups.
     */
    public void OpenUrl(String url ) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getActivity().getResources().getColor(R.color.team_blue));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        builder.setToolbarColor(getActivity().getResources().getColor(R.color.team_blue));

        customTabsIntent.launchUrl(getContext(), Uri.parse(url));
        builder.setToolbarColor(getActivity().getResources().getColor(R.color.team_blue));
    }

    @Override
    public void onDestroy() {
        // Only defers to Fragment; no tab state is cleared.
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty implementations kept only to satisfy the listener interfaces this fragment declares.
     */
    @Override
    public void onCancel(DialogInterface arg0) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
