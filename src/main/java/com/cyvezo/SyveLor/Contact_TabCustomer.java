/*
 * Builds the customer-service tab of the contact screen from the shared customer_service layout.
 * It shows the live-chat and policy rows and hides the partner row. The condition, policy and
 * messenger rows each write their link into the static chatbotUrl field of
 * Hotel_FileConfix_GetHotelsAvailable and then pass it to OpenUrl, which shows it in a Custom Tab.
 * The Line row instead fires a plain ACTION_VIEW intent. The action-bar title is set each time the
 * view is created, and the partner tab sets the same title.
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

public class Contact_TabCustomer extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {

    private LayoutInflater inflaterView;
    private View rootView;
    private Ticket_Global globalvariable;
    private String urlcondition;
    private ActionBar actionBar;
    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needs the fragment attached to an activity whose theme provides a framework action bar;
        // otherwise setTitle is called on null.
        actionBar =getActivity().getActionBar();
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Contact_us)+" </font>"));

        inflaterView = inflater;
        // Inflating with a null parent means the layout params of the layout root are not resolved
        // against the container.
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
        // The underline span runs from index 0 to the full string length, so the whole address is
        // underlined like a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        email.setText(content);

        // Relies on a non-null container, because getId is called on it for the debug log.
        Hotel_Debug.out("container::"+container.getId());
            // This tab shows live chat and policy and hides the partner row; the partner tab does
            // the reverse with the same layout.
            layout_LiveChat.setVisibility(View.VISIBLE);
            layout_Partner.setVisibility(View.GONE);
            layout_policy.setVisibility(View.VISIBLE);
            // chatbotUrl is static, so this value stays visible to any other code that reads it
            // after this view is built.
            Hotel_FileConfix_GetHotelsAvailable.chatbotUrl="https://www.hotelportal.example/contact-us";

        layout_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click rewrites chatbotUrl before OpenUrl reads it, so a link left there by
                // the messenger row is replaced.
                Hotel_FileConfix_GetHotelsAvailable.chatbotUrl="https://www.hotelportal.example/contact-us";
                OpenUrl(Hotel_FileConfix_GetHotelsAvailable.chatbotUrl);
            }
        });

        layout_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy row opens the same contact page as the condition row.
                Hotel_FileConfix_GetHotelsAvailable.chatbotUrl="https://www.hotelportal.example/contact-us";
                OpenUrl(Hotel_FileConfix_GetHotelsAvailable.chatbotUrl);
            }
        });
        layout_Line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the link to whichever app handles ACTION_VIEW for it; startActivity throws
                // ActivityNotFoundException if no app can.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://line.me/R/ti/p/YOUR_LINE_ID"));
                startActivity(i);
            }
        });
        layout_messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the partner tab, which uses a plain view intent for this link, the
                // messenger row here goes through chatbotUrl and the Custom Tab path.
                Hotel_FileConfix_GetHotelsAvailable.chatbotUrl="https://l.facebook.com/l.php?u=http%3A%2F%2Fm.me%2FExamplePage&h=YOUR_LINK_HASH";
                OpenUrl(Hotel_FileConfix_GetHotelsAvailable.chatbotUrl);
            }
        });

        return rootView;
    }

    /**
     * Builds a Custom Tabs intent with the team_blue toolbar and the page title shown, then opens
     * url with it. The intent takes its settings when build() is called, so the color set before
     * build() is the one used. Needs an attached activity, since getActivity() supplies the
     * resources.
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
        // Only defers to Fragment; nothing held by this tab is released here.
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Empty handlers that exist only to satisfy OnCancelListener and OnScrollListener.
     */
    @Override
    public void onCancel(DialogInterface arg0) {

    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }
}
