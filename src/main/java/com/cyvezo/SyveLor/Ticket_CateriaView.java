/*
 * Shows the hotel_cateriaview layout under a context wrapped by LocaleHelper with "en". Back and
 * the home button both close it.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.roomorama.caldroid.CaldroidFragment;

public class Ticket_CateriaView extends FragmentActivity implements DialogInterface.OnCancelListener {

    private ProgressHUD	mProgressHUD;
    private CaldroidFragment dialogCaldroidFragment_checkin;
    private CaldroidFragment dialogCaldroidFragment_checkout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_cateriaview);
    }

    /**
     * Hides the progress HUD if one is still showing when the activity becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Background task that calls startActivity with whatever Intent its intent field holds, while
     * its pre and post hooks do nothing.
     */
    private class ToResultView extends AsyncTask<Void, Void, Void>{
        Intent intent;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
        }
    }
}
