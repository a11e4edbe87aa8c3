/*
 * Shows a single-row list and, when the row is tapped, opens a chooser for an email with a preset
 * recipient, subject and body. The rows are built from the parallel arrays titleMenu, descMenu and
 * iconMenu, which SimpleAdapter maps by key onto view ids. TimeConsumingTask shows a ProgressHUD,
 * updates its message through three progress steps separated by 2 s and 5 s sleeps, and dismisses
 * it when it finishes or is cancelled.
 */
package com.cyvezo.SyveLor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Hotel_ContactUsView extends ListFragment {
    private ListView listview;
    /**
     * Parallel to titleMenu and descMenu, and read with the same index, so it needs at least as
     * many entries as titleMenu.
     */
    private int iconMenu[] = {R.mipmap.ic_launcher_message};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] titleMenu = {getString(R.string.Sendemail)};


        String[] descMenu = {getString(R.string.Addrequestordetails)};

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < titleMenu.length; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("title", titleMenu[i]);
            hm.put("desc", descMenu[i]);
            // The icon's resource id is stored as a string; SimpleAdapter turns a numeric string
            // bound to an ImageView back into a resource id.
            hm.put("icon", Integer.toString(iconMenu[i]));
            aList.add(hm);
        }


        // from and to are paired by position, so "icon" fills section_icon, "title" fills
        // texttitle and "desc" fills textdesc.
        String[] from = {"icon", "title", "desc"};
        int[] to = {R.id.section_icon, R.id.texttitle, R.id.textdesc};

        SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.hotel_row_main_menu_product, from, to);
        setListAdapter(adapter);
        // Returns ListFragment's default list view, which displays the adapter that was just set.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        String title = getString(R.string.Subjec_contact);
        String message = getString(R.string.Content_contact);

        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle that type; the click
        // position is ignored because there is only one row.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"booking@company.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, title);
        email.putExtra(Intent.EXTRA_TEXT, message);

        try {
            // the user can choose the email client
            startActivity(Intent.createChooser(email, "Select"));

        } catch (ActivityNotFoundException ex) {
            // Reached when no installed app accepts the intent.
            Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }

    public class TimeConsumingTask extends AsyncTask<Void, String, Void> implements DialogInterface.OnCancelListener {
        ProgressHUD mProgressHUD;

        @Override
        protected void onPreExecute() {
            // No cancel listener is passed here, so this task's own onCancel is not attached
            // through this call.
            mProgressHUD = ProgressHUD.show(getActivity(), "Test", true, false, null);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                publishProgress("Connecting");
                // The sleeps total about 7 s; each publishProgress is delivered to
                // onProgressUpdate on the UI thread.
                Thread.sleep(2000);
                publishProgress("Downloading");
                Thread.sleep(5000);
                publishProgress("Done");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Only the first published value is shown as the HUD message.
            mProgressHUD.setMessage(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressHUD.dismiss();
            super.onPostExecute(result);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // cancel(true) interrupts the background thread, so a pending sleep throws
            // InterruptedException, which doInBackground catches before returning.
            cancel(true);
            mProgressHUD.dismiss();
        }
    }
}
