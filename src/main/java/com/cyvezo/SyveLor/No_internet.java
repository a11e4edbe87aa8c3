/*
 * Lets the user retry after the connection is lost. Tapping refresh checks the active network.
 * When online, it sets Hotel_FileConfix_GetHotelsAvailable.checkInternetStatus to true and
 * finishes. Otherwise it sets the flag to false, hides the button and lets Initialize check once
 * more a second later. Back and home both just finish.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

public class No_internet extends Activity implements DialogInterface.OnCancelListener {
	private ProgressBar progress;
	private Button refresh;
	private ProgressHUD mProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme_NoActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_internet);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progress.setVisibility(View.VISIBLE);

				if(isOnline()) {
					Hotel_Debug.out("HaveINTERNET");

					Hotel_FileConfix_GetHotelsAvailable.checkInternetStatus=true;
					
					refresh.setVisibility(View.GONE);
					No_internet.this.finish();
				}else{
					Hotel_Debug.out("NoINTERNET");
					Hotel_FileConfix_GetHotelsAvailable.checkInternetStatus=false;
					refresh.setVisibility(View.GONE);
					Initialize();
				}
			}
		});
	}
	/**
	 * A network that is still connecting counts as online. No active network gives null, which
	 * returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	public void hudLoad(){
		// Shows a ProgressHUD with this activity as its cancel listener, whose onCancel does
		// nothing.
		mProgressHUD = ProgressHUD.show(this,getApplicationContext().getString(R.string.Please_Wait), true, false,this);
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	/**
	 * The Handler is created on the UI thread, so the check runs there 1000 ms later. If still
	 * offline it shows refresh again and hides the progress bar, leaving checkInternetStatus
	 * false.
	 */
	private void Initialize() {
		progress.setVisibility(View.VISIBLE);
		try {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					if (isOnline()) {
						finish();
					} else {
						refresh.setVisibility(View.VISIBLE);
						progress.setVisibility(View.GONE);
					}
				}
			}, 1000);
		} catch (Exception e) {

		}
	}
	public void onBackPressed() {
		finish();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setSupportActionBar(Toolbar toolbar) {

	}

}
