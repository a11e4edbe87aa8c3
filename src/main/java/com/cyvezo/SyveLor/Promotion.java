/*
 * Shows a list of promotions fetched from a remote API and cached as raw JSON in
 * SharedPreferences. onCreate configures the action bar and calls setupWidgets, which attaches
 * CustomListViewAdapter. When online, setupWidgets starts a request and shows any cached copy at
 * once; offline, it shows only the cache. Load_Promotion posts an authenticated request, and a
 * non-empty "output" array overwrites the cache and calls Check_Promotion. Check_Promotion parses
 * the cache with Gson into Global_Notification.listview_Promotion and sets count, the row count
 * the adapter reports; empty or unparsable results swap in a single no-results row.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.paginate.Paginate;
import com.paginate.abslistview.LoadingListItemCreator;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast") 
public class Promotion extends Activity implements DialogInterface.OnCancelListener{

	/**
	 * Replaced by every Load_Promotion call; feedData in onCreate assigns it before onStop can
	 * run, and onStop cancels only through the instance held here.
	 */
	AsyncHttpClient client;
	private CustomListViewAdapter mAdapter;
	private View rootView;
	private Hotel_Global globalvariable;
	private ListView mListView;
	private SwipeRefreshLayout mRefreshView;
	private ProgressBar spinner;
	/**
	 * Delay in milliseconds before onLoadMore refetches.
	 */
	final int delay = 1000;
	private boolean mIsLoading = true;
	private boolean isLoadedAll = false;
	/**
	 * Row count reported by the adapter; it must not exceed the size of
	 * Global_Notification.listview_Promotion, because getView indexes that list.
	 */
	private int count = 0;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.inbox);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Promotion) + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		// Must be set before setupWidgets, since the request it starts reads the language from
		// this singleton.
		globalvariable = Hotel_Global.getInstance();
		setupWidgets();

		feedData();
		TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
	}

	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	private void setupWidgets() {
		// Setup ListView
		mListView = (ListView) findViewById(R.id.listview);
		// Progress
		spinner = (ProgressBar) findViewById(R.id.loadingProcess);
		this.registerForContextMenu(mListView);
		// Pull to refresh
		mRefreshView = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
		mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				// Pull-to-refresh resets the paging flags and refetches. The refresh indicator is
				// cleared by a cache load in Check_Promotion or by a failed request.
				isLoadedAll = false;
				mIsLoading = true;
				feedData();

			}
		});

		// Online, a request starts and the cached list, if any, is shown right away; the
		// asynchronous response later refreshes it through Check_Promotion.
		if (isOnline()) {
			count = 0;
			mAdapter = new CustomListViewAdapter();
			mListView.setAdapter(mAdapter);
			feedData();

			Gson gson = new Gson();
			SharedPreferences myPrefspromotion = getSharedPreferences("DATABASELISTPROMOTIONDATA", MODE_PRIVATE);

			String promotion_DATA = myPrefspromotion.getString("listpromotion", "");
			if (promotion_DATA != "") {

				// Same parsing as Check_Promotion: the cached body is mapped to
				// Getdata_listview_Promotion and its output list becomes the shared data source
				// for the adapter.
				Getdata_listview_Promotion LVdataAdapterTotal = gson.fromJson(promotion_DATA, Getdata_listview_Promotion.class);
				Global_Notification.listview_Promotion = LVdataAdapterTotal.getOutput();
				count = Global_Notification.listview_Promotion.size();

				mIsLoading = false;
				mIsLoading = false;
				registerForContextMenu(mListView);
				mRefreshView.setRefreshing(false);
				isLoadedAll = false;
				mListView.refreshDrawableState();
				mListView.invalidateViews();
				mAdapter.notifyDataSetChanged();
				spinner.setVisibility(View.GONE);

			}

		} else {
			// Check_Promotion falls back to the no-results row when nothing is cached; the toast
			// and the cleared refresh indicator follow either way.
			count = 0;
			// Cached promotions are shown through this adapter while offline
			mAdapter = new CustomListViewAdapter();
			mListView.setAdapter(mAdapter);
			Check_Promotion();
			Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
			mRefreshView.setRefreshing(false);
		}

	}

	/**
	 * Single entry point for fetching, used by onCreate, setupWidgets, pull-to-refresh and the
	 * Paginate load-more callback.
	 */
	private void feedData() {
		Load_Promotion();

	}

	@Override
	public void onStart() {

		super.onStart();
		// Each start while online issues another request, so a first launch online sends three:
		// from setupWidgets, from onCreate and from here.
		if (isOnline()) {
			Load_Promotion();
		}

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	/**
	 * Returns the lowercase hex MD5 of the string's default-charset bytes, 32 characters since MD5
	 * yields 16 bytes; if the MD5 algorithm is unavailable it prints the stack trace and returns
	 * an empty string.
	 */
	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF turns signed bytes into 0 to 255, so byte -1 becomes "ff"; the
				// loop below pads single digits, so 10 becomes "0a".
				String s = Integer.toHexString(bytes[i] & 0xFF);
				while (s.length() < 2) {
					s = "0" + s;
				}
				sb.append(s);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
		}
		return "";
	}

	/**
	 * Data
	 */
	private void Load_Promotion() {

		/**
		 * hashmake
		 */

		String User = "YOUR_USERNAME";
		String PassNotencrypted = "YOUR_PASSWORD";

		String UseSource = "TA_ANDROID";
		// The password is hashed first, then Hashmake is the MD5 of username, that hex digest and
		// UseSource concatenated in this order; changing the order or any value changes the hash
		// sent.
		String Pass = md5(PassNotencrypted);
		String Hashmake = md5(User + Pass + UseSource);
		
		JSONObject auth = new JSONObject();
		try {
			auth.put("Username", User);
			// The auth object carries the username, the unhashed password and the combined hash.
			auth.put("Password", PassNotencrypted);
			auth.put("Hash", Hashmake);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Language is the "ID" entry of the global language map; the cast throws
		// ClassCastException if that entry is not a String.
		String Language = (String) globalvariable.myLnag.get("ID");
		JSONObject authrequest = new JSONObject();
		try {
			authrequest.put("Authentication", auth);
			authrequest.put("Language", Language);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		RequestParams params = new RequestParams();
		params.put("request", authrequest);

		// Arguments: no workaround for NoHttpResponseException, HTTP port 80, HTTPS port 443; the
		// timeout below is 120000 ms, two minutes.
		client = new AsyncHttpClient(false,80,443);
		client.setTimeout(120 * 1000);
		client.post(getApplicationContext(), "https://affiliate-api.travel.example/v2/Promotion/GetPromotionList", params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {

				String successResponse = new String(response, StandardCharsets.UTF_8);
				
				Hotel_Debug.out("Promtion " + successResponse);
				Hotel_Debug.out(successResponse);

				try {
					JSONObject Hotel_jsonObject = new JSONObject(successResponse);
					// A missing or non-array "output" throws JSONException and lands in the catch
					// below, which shows the no-results row.
					JSONArray Hotel_JSON_BookingList = Hotel_jsonObject.getJSONArray("output");

					if (Hotel_JSON_BookingList.length() > 0) {

						try {

							SharedPreferences myPrefspromotion = getSharedPreferences("DATABASELISTPROMOTIONDATA", MODE_PRIVATE);
							SharedPreferences.Editor prefsPrivateEditor = myPrefspromotion.edit();
							// The whole response body is cached, not just the array, because
							// Check_Promotion parses it as Getdata_listview_Promotion; commit
							// writes synchronously, so the read right after sees the new value.
							prefsPrivateEditor.putString("listpromotion", successResponse);
							prefsPrivateEditor.commit();

						} catch (Exception e) {
						}

						Check_Promotion();

					} else {

						// An empty array leaves the cache as it was and replaces the list with the
						// no-results row.
						noresults(getString(R.string.No_results_from_your_search_Please_try_again));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					noresults(getString(R.string.No_results_from_your_search_Please_try_again));
					noresults(getString(R.string.No_results_from_your_search_Please_try_again));
				}

			}

			// A failed request clears the spinner and refresh state and shows a short message.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// called when response HTTP status is "4XX" (eg. 401, 403, 404)

				String errorresponse = e.getMessage();
				mIsLoading = false;
				mRefreshView.setRefreshing(false);
				spinner.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onStart() {
			}
		});

	}

	/**
	 * Replaces the list's adapter with one centred text row. Check_Promotion reattaches mAdapter
	 * when it loads the cache.
	 */
	private void noresults(String AAAA) {

		mListView.setAdapter(null);
		String[] robot0 = { AAAA };

		Hotel_RowTextCenter adapter0 = new Hotel_RowTextCenter(getApplicationContext(), robot0);
		mListView.setAdapter(adapter0);

	}

	/**
	 * Reloads the list from the cached response: the Gson result's output list becomes
	 * Global_Notification.listview_Promotion, count follows its size, and mAdapter is reattached
	 * in case noresults swapped it out. Any exception, such as from malformed cached JSON, is
	 * caught and ignored.
	 */
	private void Check_Promotion() {
		try {

			Gson gson = new Gson();
			SharedPreferences myPrefspromotion = getSharedPreferences("DATABASELISTPROMOTIONDATA", MODE_PRIVATE);

			String promotion_DATA = myPrefspromotion.getString("listpromotion", "");

			if (promotion_DATA == "") {
			
				
				// With nothing cached the list shows only the no-results row and the loading flags
				// are reset.
				noresults(getString(R.string.No_results_from_your_search_Please_try_again));

				mIsLoading = false;
				isLoadedAll = false;
				spinner.setVisibility(View.GONE);

				
				
			} else {

				Getdata_listview_Promotion LVdataAdapterTotal = gson.fromJson(promotion_DATA, Getdata_listview_Promotion.class);
				Global_Notification.listview_Promotion = LVdataAdapterTotal.getOutput();
				count = Global_Notification.listview_Promotion.size();
				// Reattaching is needed because noresults may have replaced mAdapter with a
				// single-row adapter.
				mListView.setAdapter(mAdapter);

				mIsLoading = false;
				mIsLoading = false;
				registerForContextMenu(mListView);
				mRefreshView.setRefreshing(false);
				isLoadedAll = false;
				mListView.refreshDrawableState();
				mListView.invalidateViews();
				mAdapter.notifyDataSetChanged();
				spinner.setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Rows come from Global_Notification.listview_Promotion while the count comes from the
	 * activity's count field, so both must be updated together, as Check_Promotion does.
	 */
	public class CustomListViewAdapter extends BaseAdapter {

		public CustomListViewAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// create a row with the promotion title and image
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
			if (convertView == null) {

				// Inflated without a parent; a holder caches the three child views in the row's
				// tag for reuse.
				convertView = mInflater.inflate(R.layout.listview_promotion, null);

				holder = new ViewHolder();
				holder.thumImage = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.text1 = (TextView) convertView.findViewById(R.id.textView1);
				holder.relativeLayout = (LinearLayout) convertView.findViewById(R.id.relativeLayoutthumbnail);

				// Attached once per inflated row; the promotion id is read from the tag at click
				// time, so a recycled row opens the promotion it currently shows.
				holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Global_Notification.viewPromotionId = v.getTag(R.id.relativeLayoutthumbnail).toString();

						if (isOnline()) {

							Global_Notification.CheckloadInformation_android = true;
							Global_Notification.comeFromMainActivity = true;
							Intent intent = new Intent(Promotion.this, News_Promotion.class);
							startActivity(intent);

						} else {
							Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
						}

					}

				});

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text1.setText(Global_Notification.listview_Promotion.get(position).getTitle());

			Glide.with(Promotion.this).load(Global_Notification.listview_Promotion.get(position).getFull_image()).placeholder(R.mipmap.ic_launcher).into(holder.thumImage);
			// Stores the bound promotion's id under the thumbnail id key, which the click listener
			// reads back.
			holder.relativeLayout.setTag(R.id.relativeLayoutthumbnail, Global_Notification.listview_Promotion.get(position).getId());

			return convertView;
		}

		public class ViewHolder {
			LinearLayout relativeLayout;
			ImageView thumImage;
			TextView text1;

		}
	}

	/**
	 * Supplies the loading row for Paginate by inflating custom_loading_list_item against the
	 * parent without attaching it, as the list attaches rows itself.
	 */
	private class CustomLoadingListItemCreator implements LoadingListItemCreator {
		@Override
		public View newView(int position, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			return inflater.inflate(R.layout.custom_loading_list_item, parent, false);
		}

		@Override
		public void bindView(int position, View view) {

		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Passing true lets running requests be interrupted, not only pending ones.
		client.cancelAllRequests(true);
	}

	
	@Override
	public void onCancel(DialogInterface arg0) {
	}
	@Override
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

	/**
	 * onLoadMore marks loading and refetches the whole list after delay ms; isLoading and
	 * hasLoadedAllItems report the two flags, which pull-to-refresh and Check_Promotion reset.
	 */
	Paginate.Callbacks callbacks = new Paginate.Callbacks() {
		@Override
		public void onLoadMore() {
			// Reload the data after a short delay

			mIsLoading = true;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					feedData();
				}
			}, delay);

		}

		@Override
		public boolean isLoading() {
			// Indicate whether new page loading is in progress or not

			return mIsLoading;
		}

		@Override
		public boolean hasLoadedAllItems() {
			// Indicate whether all data (pages) are loaded or not
			return isLoadedAll;

		}

	};

	

}
