/*
 * Builds a day-by-day tour schedule screen: it inflates a container layout and appends one row per
 * program entry, read from static data on Hotel_FileConfix_GetHotelsAvailable. The data comes from
 * the single deals tour when searchFormTourDeals is true, otherwise from the tour at index TourID
 * in toursAvailable. Each row shows a 1-based day number, the subject, the hotel (hidden when
 * absent), breakfast/lunch/dinner marks and an HTML description in a WebView that a tap on the
 * row's dropdown shows or hides. The static flag and tour data must be filled in before the view
 * is created, and the flag is re-read on each access. The dialog-cancel and scroll callbacks have
 * empty bodies.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public  class ProgramsTour_Tab extends Fragment implements
		DialogInterface.OnCancelListener, AbsListView.OnScrollListener {
    DatabaseSetLanguageCurrencyHelper myDb;
	private View rootView;
	
	private String Textname;
	private String TextNote;
	private int ProgramSize;
	private LayoutInflater inflaterView;
	/**
	 * Shared row view fields are reassigned on every loop pass, so after onCreateView they point
	 * at the last row's views.
	 */
	private TextView name;
	private TextView day;

	private TextView hotel;
	private LinearLayout item;
	private View myContentView;
	private String date;
    private ActionBar actionBar;

    public String LangID;
    public String LangName;
    public String LangKey;
    public String CurrencyID;
    public String CurrencyName;
    public String CurrencySign;
    public String Currency;
    public String language;
    public String message;

    /**
     * Reassigned per row like the fields above, and they end up holding the last row's meal
     * images.
     */
    private ImageView correct_break,close_break,correct_lunch,close_lunch,correct_dinner,close_dinner;
    private Button submit;
    private LinearLayout webshow;
    private WebView webview;
    private LinearLayout dropdown;
    private Boolean show = false;
    Calendar calendar;
    @Override
    public View onCreateView(LayoutInflater inflaterView, ViewGroup container,
                             Bundle savedInstanceState) {
        actionBar = getActivity().getActionBar();
        // The title string is wrapped in a font tag so Html.fromHtml renders it with the inline
        // color.
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Schedule) + " </font>"));
        this.inflaterView = inflaterView;
        // Inflated with a null parent, so the layout params on the XML root are not applied.
        rootView = this.inflaterView
                .inflate(R.layout.tour_description_detail, null);
        item = (LinearLayout) rootView.findViewById(R.id.item);
        // Picks the program count from the same source the rows read below, so index i stays
        // within that list.
        if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true){
            ProgramSize = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                    .getPrograms().size();

        }
        else{
            ProgramSize = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                    .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                    .size();
        }

        // One row per program entry, and zero programs leaves the container empty.
        for(int i = 0; i < ProgramSize; i++){
            // Rows are appended in index order, so the on-screen order matches the program list.
            View view = getActivity().getLayoutInflater().inflate(R.layout.program_tour_item, null);
            item.addView(view);
            day = (TextView) view.findViewById(R.id.day);
            // The day label is 1-based: i = 0 shows "1" and i = 2 shows "3".
            day.setText(String.valueOf(i+1));

            name = (TextView) view.findViewById(R.id.name);
            if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true){
                name.setText(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                        .getPrograms().get(i).getSubject());
            }
            else{
                name.setText(Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                        .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                        .get(i).getSubject());
            }


            correct_break = (ImageView) view.findViewById(R.id.correct_break);
            close_break = (ImageView) view.findViewById(R.id.close_break);

            correct_lunch = (ImageView) view.findViewById(R.id.correct_lunch);
            close_lunch = (ImageView) view.findViewById(R.id.close_lunch);


            correct_dinner = (ImageView) view.findViewById(R.id.correct_dinner);
            close_dinner = (ImageView) view.findViewById(R.id.close_dinner);


            // Default 0 means "not included" and is overwritten by whichever branch runs below.
            int break_ = 0;
            int lunch = 0;
            int dinner = 0;
            hotel = (TextView) view.findViewById(R.id.hotel);

            if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true){

                // The hotel shows only when it is non-null and non-empty, and the null test runs
                // first so equals is never called on null.
                if(!(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                        .getPrograms().get(i).getHotel() == null ||
                        Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                                .getPrograms().get(i).getHotel().equals(""))){
                    hotel.setText(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                            .getPrograms().get(i).getHotel());
                }
                else{
                    hotel.setVisibility(View.GONE);
                }

                break_   = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                        .getPrograms().get(i).getBreakfast();
                lunch   = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                        .getPrograms().get(i).getLunch();
                dinner   = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                        .getPrograms().get(i).getDinner();

                // TextNote holds only the current row's description and is consumed right after
                // the branch.
                TextNote = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable
                        .getPrograms().get(i).getDescription();
            }

            else{

                if(!(Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                        .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                        .get(i).getHotel() == null ||
                        Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                                .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                                .get(i).getHotel().equals(""))){
                    hotel.setText(Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                            .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                            .get(i).getHotel());
                }
                else{
                    hotel.setVisibility(View.GONE);
                }

                break_   = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                        .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                        .get(i).getBreakfast();
                lunch  = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                        .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                        .get(i).getLunch();
                dinner  = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                        .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                        .get(i).getDinner();

                TextNote = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
                        .get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPrograms()
                        .get(i).getDescription();
            }


            // A zero meal value swaps the check image for the cross, and a nonzero value keeps the
            // layout's defaults. For example, breakfast 1 with lunch 0 shows a check for breakfast
            // and a cross for lunch.
            if(break_ == 0){
                correct_break.setVisibility(View.GONE);
                close_break.setVisibility(View.VISIBLE);
            }
            if(lunch == 0){
                correct_lunch.setVisibility(View.GONE);
                close_lunch.setVisibility(View.VISIBLE);
            }
            if(dinner == 0){
                correct_dinner.setVisibility(View.GONE);
                close_dinner.setVisibility(View.VISIBLE);
            }

            // Declared final so the click listener below can capture this row's own panel.
            final LinearLayout webshow = (LinearLayout) view.findViewById(R.id.webshow);
            WebView webview = (WebView) view.findViewById(R.id.webview);
            LinearLayout dropdown = (LinearLayout) view.findViewById(R.id.dropdown);
            // The description is concatenated raw into the HTML, so a null description renders as
            // the text "null".
            String note = "<font style='background-color: #ffd7d9db;' size='1px' >" + TextNote + " </font>";
            Hotel_Debug.out("note:note:"+note );
            // A null base URL with an explicit utf-8 encoding loads the string itself as page
            // content.
            webview.loadDataWithBaseURL(null, note, "text/html", "utf-8", null);

            // Both views of row i get id i, so the third row's panel and dropdown each get id 2.
            webshow.setId(i);
            dropdown.setId(i);
            // Toggles this day's description panel
            dropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any state other than VISIBLE counts as hidden, so the first tap on a
                    // collapsed panel opens it.
                    if(webshow.getVisibility() != View.VISIBLE){
                        webshow.setVisibility(View.VISIBLE);
                    }
                    else{
                        webshow.setVisibility(View.GONE);
                    }
                }
            });
        }

		// Returns the container with every program row already attached.
		return rootView;
	}

	/**
	 * Only delegates to Fragment, with no extra cleanup.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Cancelling a dialog has no effect here.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}


	/**
	 * Scroll events are ignored, and nothing in this class registers the fragment as a scroll
	 * listener.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
