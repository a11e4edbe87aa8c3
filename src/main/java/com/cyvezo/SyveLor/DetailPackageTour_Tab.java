/*
 * Shows a tour package's included and excluded items as HTML inside a web view. While building its
 * view, the fragment reads the package text from static state in
 * Hotel_FileConfix_GetHotelsAvailable. The searchFormTourDeals flag decides whether that text
 * comes from the single deals entry or from the toursAvailable entry at TourID. Both parts are
 * placed under localized headings and loaded into the page. The cancel and scroll callbacks have
 * empty bodies.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Map;

public class DetailPackageTour_Tab extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {
	private Map<String, Object> lang;
	private Map<String, Object> cur;

	private String date;

	private int Year;
	private int Month;
	private int Day;

	private RelativeLayout searchlayoutDestination;

	private View rootView;
	private TextView datedestination;
	private TextView destination;
	private Toolbar toolbar;
	public String LangKey;
	public String LangID;
	public String CurrencyID;
	public String Currency;
	public String CurrencySign;
	public String CurrencyName;
	public String LangName;
	public String language;
	public String message;
	public String name;

	Calendar calendar;
	DatePickerDialog datePickerDialog;
	DatabaseSetLanguageCurrencyHelper myDb;

	private Ticket_Global globalvariable;
	private ImageView image;
	private ProgressHUD mProgressHUD;
	private Button submit;
	private TextView text;
	private TextView text1;

	private LayoutInflater inflaterView;

	private LayoutInflater factory = null;

	private WebView webview;


	private ActionBar actionBar;
	private Context mContext;
	private WebView webview2;
	private String base64_OK = "";

	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup parent,
							 Bundle savedInstanceState) {
		actionBar = getActivity().getActionBar();
		inflaterView = mInflater;
		// The layout is inflated with a null parent, so no layout params come from the container.
		// The fragment manager attaches the returned view later.
		rootView = inflaterView
				.inflate(R.layout.termandcondition, null);

		webview = (WebView) rootView.findViewById(R.id.webview);

		String PackageInclude = "";
		String PackageExclude = "";

		// These static fields must already be filled before the fragment opens. In the else
		// branch, TourID must point at an existing entry of toursAvailable, or the lookup fails.
		if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals) {
			PackageInclude = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPackageInclude();
			PackageExclude = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPackageExclude();

		} else {
			PackageInclude = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPackageInclude();
			PackageExclude = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPackageExclude();

		}
		// Only the include text gets its own font wrapper; the exclude text inherits the style
		// from the outer font tag. For include "A" and exclude "B", the result is outer font,
		// include heading, inner font with A, exclude heading, then B.
		String INCLUDE = "<font style='normal' size='2px' color='#464646'>" + PackageInclude + "</font>";
		String includeHeader ="<h4>" + getString(R.string.Package_Include) + "</h4>";
		String excludeHeader ="<h4>" + getString(R.string.Package_Exclude) + "</h4>";
		String packageHtml = "<font style='normal' size='2px' color='#464646'>" +includeHeader+ INCLUDE+excludeHeader+PackageExclude + "</font>";
		// The package text is inserted as raw HTML. With a null base URL, any relative links in it
		// have nothing to resolve against.
		webview.loadDataWithBaseURL(null, packageHtml, "text/html", "utf-8", null);


		return rootView;
	}


	@Override
	public void onDestroy() {

		super.onDestroy();

	}


	@Override
	public void onCancel(DialogInterface dialogInterface) {

	 
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {

	}

	

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

	}
}
