/*
 * Shows the prices of one selected tour and lets the user choose how many travelers of each kind
 * to book before moving on to the booking form. Nearly all state lives in static fields of
 * Hotel_FileConfix_GetHotelsAvailable: the chosen tour (the single toursDealsAvailable object when
 * searchFormTourDeals is set, otherwise toursAvailable at TourID), the period index, the TourKey,
 * the per-type counts and their price totals. onCreate picks a layout by tour type. A "package"
 * tour shows adult and child rows priced from period 0 plus a calendar link, while a "full board"
 * tour shows a spinner of periods and per-room rows set up by setViewFullBoard. Stepper changes
 * are expected as local "Stepper" broadcasts whose tag matches a string given to setTagString, and
 * stepperReceiver turns each one into a count, a line total and SumTourPrice. The Next button
 * resets the traveler and contact form fields, checks the counts and starts Tour_booking_step1.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class Tour_period extends Activity implements ActionBar.TabListener {
	
	public boolean isLoading = false;
	public int currentId = 11;
	public int sum = 5;
	public int start = 5;
	private String text = "";
	private ProductListAdapter adapter;
	public View ftView;
	private List<Product2> mProductList;
	public Handler mHandler;
	public TextView detailResutText;

	private ImageView image;
	public TextView titleName;
	public TextView country;
	public TextView notedetail;
	public TextView descriptions;
	public TextView subtitle;
	public TextView air;
	public TextView price;
	public TextView setdate;
	public TextView settext;
	private ImageView logoAir;
	private ImageView flag;
	private LinearLayout LayoutSingle;
	public TextView Single;
	public TextView Twin;
	public TextView Triple;
	public TextView Child;
	public TextView ChildExtra;
	public TextView priceSingle;
	public TextView priceTwin;
	public TextView priceTriple;
	public TextView priceChild;
	public TextView priceChildExtra;
	public TextView PackagepriceSingleA;
	public TextView PackagepriceChild1;
	private Tour_Stepper StepperSingle;
	private Tour_Stepper StepperTwin;
	private Tour_Stepper StepperTriple;
	private Tour_Stepper StepperChild;
	private Tour_Stepper StepperChildExtra;
	/**
	 * Unit prices per room type and child type for the period in use. setViewFullBoard fills them
	 * from TourPeriodID, and stepperReceiver refills them from selectedPeriod before computing
	 * each total.
	 */
	private double single;
	private double twin;
	private double triple;
	private double child;
	private double childExtra;
	private double min;
	private LinearLayout LayoutTwin;
	private LinearLayout LayoutTriple;
	private LinearLayout LayoutChild;
	private LinearLayout LayoutChildExtra;
	private LinearLayout dropdown;
	private Spinner spinner;
	/**
	 * Scratch fields for the spinner label loops. A failed parse leaves the value from the last
	 * successful parse in place.
	 */
	private Date datefrom;
	private Date dateto;
	/**
	 * Tour note as HTML text, wrapped in a font tag before it is loaded into the WebView.
	 */
	private String note;
	private LinearLayout LayoutCoverAdult;
	private LinearLayout LayoutCoverChild;
	private ProgressHUD mProgressHUD;
	private Button next;
	private Ticket_Global globalvariableTicket;
	private Tours_Global globalvariableTours;
	/**
	 * Package unit prices read from period 0 in the deals branch of onCreate, where they are only
	 * displayed. The receiver multiplies AdultFull and ChildFull instead.
	 */
	private double PriceAdult;
	private double PriceChild;
	private Button filter;
	private Toolbar toolbar;
	private TextView type;
	private TextView singleA;
	private TextView adult;
	/**
	 * Package unit prices from period 0, reloaded by stepperReceiver on each broadcast and
	 * multiplied by the adult and child counts.
	 */
	private double AdultFull;
	private double ChildFull;
	/**
	 * Number of periods in the chosen tour. It bounds the loops that build the spinner labels, so
	 * spinner position i is period i.
	 */
	private int PeriodSize;
	private TextView Child1;
	private Hotel_Global globalvariableHotel;
	private TextView titleFullbord;
	/**
	 * Tour type string of the chosen tour. onCreate, the Next button and stepperReceiver compare
	 * it with "package" to choose between per-person and per-room pricing.
	 */
	private String TextType;
	private TicketAvailable Detail;
	private WebView webview;
	/**
	 * Period whose prices stepperReceiver uses. It starts as TourPeriodID and follows the spinner
	 * afterwards.
	 */
	private int selectedPeriod;
    
	@Override
	protected void attachBaseContext(Context newBase) {
		// Replaces the base context with the one LocaleHelper.onAttach returns for "en", before
		// the activity resolves any resources through it.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_period);
		getActionBar();
		globalvariableTicket = Ticket_Global.getInstance();
		globalvariableTours = Tours_Global.getInstance();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setSplitBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ffffff")));
		// The next setTitle call replaces this title, so only the Tours string stays shown.
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>"
						+ getResources().getString(R.string.Tours)
						+ Hotel_FileConfix_GetHotelsAvailable.TourDestiantionName
						+ " </font>"));
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>"
						+ getResources().getString(R.string.Tours)
						
						+ "</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		globalvariableHotel = Hotel_Global.getInstance();

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		

		// Registered before any stepper can change, and onDestroy unregisters the same receiver
		// instance. Each intent must carry a "tag" string and may carry a "value" int, which
		// defaults to 0.
		LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver, new IntentFilter("Stepper"));
		
		// Clears counts left over from an earlier visit before any row is shown. clearValue then
		// zeroes the Tours_Global stepper counters.
		clearBookOldInformation();
		clearValue();
		selectedPeriod = Hotel_FileConfix_GetHotelsAvailable.TourPeriodID;
		LinearLayout PackageLayoutsingleA = (LinearLayout)this.findViewById(R.id.PackageLayoutsingleA);
		LinearLayout PackageLayoutChild1 = (LinearLayout)this.findViewById(R.id.PackageLayoutChild1);
		LayoutCoverAdult = (LinearLayout)this.findViewById(R.id.LayoutCoverAdult);
		LayoutCoverChild = (LinearLayout)this.findViewById(R.id.LayoutCoverChild);
		Child1 = (TextView)this.findViewById(R.id.child1);
		adult = (TextView)this.findViewById(R.id.adult);
		adult.setVisibility(View.VISIBLE);
		Child1.setVisibility(View.VISIBLE);
		
		// clearBookOldInformation leaves StepperChildFull alone, so this block zeroes all seven
		// counts again, including that one.
		Hotel_FileConfix_GetHotelsAvailable.StepperSingle = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTwin = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTriple = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChild = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChildFull = 0;
		singleA = ((TextView) this.findViewById(R.id.singleA));
		type = ((TextView) this.findViewById(R.id.type));

		priceChildExtra = ((TextView) this.findViewById(R.id.priceChildExtra));
		priceChild = ((TextView) this.findViewById(R.id.priceChild));
		priceSingle = ((TextView) this.findViewById(R.id.priceSingle));
		priceTwin = ((TextView) this.findViewById(R.id.priceTwin));
		priceTriple = ((TextView) this.findViewById(R.id.priceTriple));
		PackagepriceSingleA = ((TextView) this.findViewById(R.id.PackagepriceSingleA));
		PackagepriceChild1 = ((TextView) this.findViewById(R.id.PackagepriceChild1));

		titleFullbord = (TextView)this.findViewById(R.id.titleFullbord);
		// Shows the stored date text. For package tours, onResume refreshes it whenever the
		// activity comes back to the front.
		titleFullbord.setText(Hotel_FileConfix_GetHotelsAvailable.TourDate);

		// Deals searches hold one tour in toursDealsAvailable, and other searches pick the tour
		// from toursAvailable by TourID. Types other than "package" and "full board" match neither
		// inner branch, so no price rows or steppers are set up.
		if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
			note = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getNote();
			TextType = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getTourType();

			if (TextType.equals("package")) {
				// Package prices always come from period 0, whatever TourPeriodID is. The receiver
				// reads the same period, so the shown unit prices and the summed ones agree.
				PriceAdult = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(0).getPrices().getAdult();
				PriceChild = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(0).getPrices().getChild();
				PeriodSize = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().size() ;

				LayoutChildExtra = (LinearLayout) findViewById(R.id.LayoutChildExtra);
				LayoutChildExtra.setVisibility(View.GONE);
				
				// Package tours show the date panel and calendar link instead of the period
				// spinner.
				LinearLayout dataFullbord = (LinearLayout) findViewById(R.id.dataFullbord);
			    dataFullbord.setVisibility(View.VISIBLE);
				
			    dropdown = (LinearLayout)findViewById(R.id.dropdown);
				dropdown.setVisibility(View.GONE);
				
				LinearLayout calendar = (LinearLayout) findViewById(R.id.calendar);

				calendar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View m) {
						// Opens the calendar screen. When this activity returns, onResume re-reads
						// TourDate into the date panel.
						Intent intent = new Intent(Tour_period.this, CalendarViewSearchTour.class);
						startActivity(intent);
					}
				});
				
					PackageLayoutsingleA.setVisibility(View.VISIBLE);
					PackageLayoutChild1.setVisibility(View.VISIBLE);
					LayoutCoverAdult.setVisibility(View.GONE);
					LayoutCoverChild.setVisibility(View.GONE);
	

					// Shows the unit price converted by RateCurency and rounded to a whole number
					// with comma grouping, after the currency unit. For example, a converted
					// 1234567.6 shows as 1,234,568.
					PackagepriceSingleA.setText(RateCurency.UnitCurrency()
								+ " "
								+ formatterbuble(RateCurency(PriceAdult)));

					PackagepriceChild1.setText(RateCurency.UnitCurrency()
							+ " "
							+ formatterbuble(RateCurency(PriceChild)));

					// A child price of zero or less hides both the child row and its heading, so
					// no child count can be entered.
					if(PriceChild <= 0){
						PackageLayoutChild1.setVisibility(View.GONE);
						Child1.setVisibility(View.GONE);
					}else{
						PackageLayoutChild1.setVisibility(View.VISIBLE);
						Child1.setVisibility(View.VISIBLE);
					}
					
					if(PriceAdult <= 0){
						PackageLayoutsingleA.setVisibility(View.GONE);
						adult.setVisibility(View.GONE);
					}else{
						PackageLayoutsingleA.setVisibility(View.VISIBLE);
						adult.setVisibility(View.VISIBLE);
					}
					// TourKey comes from the period at TourPeriodID, even though the prices above
					// came from period 0.
					if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
						Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
				
					}
					else{
						Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
					.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
					}
					Hotel_Debug.out("");
					Tour_Stepper PackageStepperSingleA = (Tour_Stepper)findViewById(R.id.PackageStepperSingleA);
					Tour_Stepper PackageStepperChildExtra = (Tour_Stepper)findViewById(R.id.PackageStepperChildExtra);
				
					// Steppers start at 0 with a ceiling of 10. The tag string names the static
					// count that stepperReceiver updates, so it must match the receiver's
					// comparisons exactly.
					PackageStepperSingleA.setValue(0);
					PackageStepperChildExtra.setValue(0);
				
						PackageStepperSingleA.setMaximum(10);
						PackageStepperChildExtra.setMaximum(10);
					Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull = 0;
					Hotel_FileConfix_GetHotelsAvailable.StepperChildFull = 0;
					
					PackageStepperSingleA.setTagString("StepperAdultFull");
					PackageStepperChildExtra.setTagString("StepperChildFull");
					

			}else if (TextType.equals("full board")) {
				PackageLayoutsingleA.setVisibility(View.GONE);
				PackageLayoutChild1.setVisibility(View.GONE);
				LayoutCoverAdult.setVisibility(View.VISIBLE);
				LayoutCoverChild.setVisibility(View.VISIBLE);
				PeriodSize = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().size();

				// Must run before the spinner listener is attached. The listener calls
				// setviewPrice or setviewPriceDeals and resets StepperSingle and the other
				// steppers, and all of these need the views that setViewFullBoard looks up.
				setViewFullBoard();
				
				// fmt1 reads the stored yyyy-MM-dd dates, and fmt2 writes day, short month name
				// and year in the default locale, since no Locale is passed.
				SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat fmt2 = new SimpleDateFormat("dd MMM yyyy");

				dropdown = (LinearLayout)findViewById(R.id.dropdown);
				dropdown.setVisibility(View.VISIBLE);

				List<String> spinnerArray =  new ArrayList<String>();
	
				if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
					
					for (int i = 0; i < PeriodSize; i++) {
	
						String TravelFromDate = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getTravelFromDate();
						String TravelToDate = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getTravelToDate();
						
						// On a ParseException only the stack trace is printed. datefrom or dateto
						// then still holds the last parsed value, and that value goes into this
						// label.
						try {
							datefrom = fmt1.parse(TravelFromDate);
							dateto = fmt1.parse(TravelToDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}	
						// Labels are added in period order, so a spinner position equals the
						// period index used by the listener and by stepperReceiver.
						spinnerArray.add(fmt2.format(datefrom) + " " + getString(R.string.flight_To) + " " + fmt2.format(dateto));
	
					}
				}else{
					
					for (int i = 0; i < PeriodSize; i++) {
	
						String TravelFromDate = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
								.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i)
								.getTravelFromDate();
						String TravelToDate = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
								.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i)
								.getTravelToDate();
						try {
							datefrom = fmt1.parse(TravelFromDate);
							dateto = fmt1.parse(TravelToDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}	
						spinnerArray.add(fmt2.format(datefrom) + " " + getString(R.string.flight_To) + " " + fmt2.format(dateto));
	
					}
				}
				
				if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
					Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
				
				}
				else{
					Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
							.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
				}
				Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourKey::::"+Hotel_FileConfix_GetHotelsAvailable.TourKey);
				
				spinner = (Spinner) this.findViewById(R.id.spinnerDate);
				final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				        this, android.R.layout.simple_spinner_item, spinnerArray);
				spinnerArrayAdapter.setDropDownViewResource(R.layout.testspinner);
				spinner.setAdapter(spinnerArrayAdapter);
				// Opens the spinner on the period chosen before this screen, so the listener's
				// first call re-derives TourKey and the prices for that same period.
				spinner.setSelection(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID);
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
						// Order matters here. Counts and line totals are zeroed and selectedPeriod
						// is moved before the new unit prices are shown, so no total priced at the
						// old period survives the change.
						clearValue();
						selectedPeriod = position;
						clearStepperTotals();
						String TravelFromDateSearchApi = null;

						// TourDate becomes the visible label text, not the raw yyyy-MM-dd date.
						Hotel_FileConfix_GetHotelsAvailable.TourDate =  spinner.getSelectedItem().toString();
						if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
							Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(position).getKey();
							TravelFromDateSearchApi = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(position).getTravelFromDate();
							setviewPriceDeals(position);
						}else{
							TravelFromDateSearchApi = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
									.getPeriod().get(position).getTravelFromDate();
							Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
									.getPeriod().get(position).getKey();
							setviewPrice(position);
						}
						Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi::"+TravelFromDateSearchApi);
						// TourDateSearchApi keeps the raw from-date string of the selected period,
						// as stored in the tour data.
						Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi = TravelFromDateSearchApi ;
						// Steppers are set back to 0 last, after clearStepperTotals has already
						// cleared the static counts.
						StepperSingle.setValue(0);
						StepperTwin.setValue(0);
						StepperTriple.setValue(0);
						StepperChild.setValue(0);
						StepperChildExtra.setValue(0);
					
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
	
			}
		}else{
			// For a regular search, the note, type and period count all come from the tour at
			// TourID.
			note = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getNote();
			TextType = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getTourType();
			PeriodSize = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().size();

			Hotel_Debug.out("TextType:TextType:"+TextType);
			if (TextType.equals("package")) {
				AdultFull = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(0).getPrices().getAdult();
				ChildFull = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(0).getPrices().getChild();		
				
				// For regular package tours the adult heading is hidden and the first row is
				// relabeled as a traveler count.
				adult.setVisibility(View.GONE);
				type.setText(getResources().getString(R.string.num_traveler));
				singleA.setText(getResources().getString(R.string.traveler));
				LinearLayout layoutChildExtra = (LinearLayout) findViewById(R.id.LayoutChildExtra);
				
				LinearLayout dataFullbord = (LinearLayout) findViewById(R.id.dataFullbord);
			    dataFullbord.setVisibility(View.VISIBLE);
				
			    dropdown = (LinearLayout)findViewById(R.id.dropdown);
				dropdown.setVisibility(View.GONE);
				
				LinearLayout calendar = (LinearLayout) findViewById(R.id.calendar);
				
				calendar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View m) {
						Intent intent = new Intent(Tour_period.this, CalendarViewSearchTour.class);
						startActivity(intent);
					}
				});
			
				PackageLayoutsingleA.setVisibility(View.VISIBLE);
				PackageLayoutChild1.setVisibility(View.VISIBLE);
				LayoutCoverAdult.setVisibility(View.GONE);
				LayoutCoverChild.setVisibility(View.GONE);
				// The extra-child row has no package price, so it stays hidden.
				layoutChildExtra.setVisibility(View.GONE);

				PackagepriceSingleA.setText(RateCurency.UnitCurrency()
							+ " "
							+ formatterbuble(RateCurency(AdultFull)));

				PackagepriceChild1.setText(RateCurency.UnitCurrency()
						+ " "
						+ formatterbuble(RateCurency(ChildFull)));

				if(ChildFull <= 0){
					PackageLayoutChild1.setVisibility(View.GONE);
					Child1.setVisibility(View.GONE);
				}else{
					PackageLayoutChild1.setVisibility(View.VISIBLE);
					Child1.setVisibility(View.VISIBLE);
				}
				
				if(AdultFull <= 0){
					PackageLayoutsingleA.setVisibility(View.GONE);
					adult.setVisibility(View.GONE);
				}else{
					PackageLayoutsingleA.setVisibility(View.VISIBLE);
					adult.setVisibility(View.GONE);
				}
				
				if(childExtra <= 0){
					Hotel_Debug.out("childExtra :: " + childExtra);
					LayoutCoverChild.setVisibility(View.GONE);
				}else{
					LayoutCoverChild.setVisibility(View.VISIBLE);
				}
				
				if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
					Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
				}
				else{
					Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
					.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
				}
				Hotel_Debug.out(":Hotel_FileConfix_GetHotelsAvailable.TourKey::"+Hotel_FileConfix_GetHotelsAvailable.TourKey);
				// Same stepper setup as the deals package branch: value 0, ceiling 10, and tags
				// that match stepperReceiver.
				Tour_Stepper PackageStepperSingleA = (Tour_Stepper)findViewById(R.id.PackageStepperSingleA);
				Tour_Stepper PackageStepperChildExtra = (Tour_Stepper)findViewById(R.id.PackageStepperChildExtra);
				
				PackageStepperSingleA.setValue(0);
				PackageStepperChildExtra.setValue(0);
			
				PackageStepperSingleA.setMaximum(10);
				PackageStepperChildExtra.setMaximum(10);
				Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull = 0;
				Hotel_FileConfix_GetHotelsAvailable.StepperChildFull = 0;

				PackageStepperSingleA.setTagString("StepperAdultFull");
				PackageStepperChildExtra.setTagString("StepperChildFull");	
			
			}else if (TextType.equals("full board")) {
				PackageLayoutsingleA.setVisibility(View.GONE);
				PackageLayoutChild1.setVisibility(View.GONE);
				LayoutCoverAdult.setVisibility(View.VISIBLE);
				LayoutCoverChild.setVisibility(View.VISIBLE);
	        
				// Looks up the room rows and steppers and fills unit prices from TourPeriodID
				// before the spinner and its listener are built.
				setViewFullBoard();
				
				SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat fmt2 = new SimpleDateFormat("dd MMM yyyy");

				dropdown = (LinearLayout)findViewById(R.id.dropdown);
				dropdown.setVisibility(View.VISIBLE);

				List<String> spinnerArray =  new ArrayList<String>();
				
				if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
					
					for (int i = 0; i < PeriodSize; i++) {
		
						String TravelFromDate = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getTravelFromDate();
						String TravelToDate = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getTravelToDate();
						
						try {
							datefrom = fmt1.parse(TravelFromDate);
							dateto = fmt1.parse(TravelToDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}	
						spinnerArray.add(fmt2.format(datefrom) + " " + getString(R.string.flight_To) + " " + fmt2.format(dateto));
		
					}
				}else{
					
					for (int i = 0; i < PeriodSize; i++) {
	
						String TravelFromDate = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
								.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i)
								.getTravelFromDate();
						String TravelToDate = Hotel_FileConfix_GetHotelsAvailable.toursAvailable
								.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i)
								.getTravelToDate();
						try {
							datefrom = fmt1.parse(TravelFromDate);
							dateto = fmt1.parse(TravelToDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}	
						spinnerArray.add(fmt2.format(datefrom) + " " + getString(R.string.flight_To) + " " + fmt2.format(dateto));
	
					}
				}
				if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
					Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
				
				}
				else{
					Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
					.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getKey();
				}
				
				Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourKey:::"
						+ Hotel_FileConfix_GetHotelsAvailable.TourKey);
				// Same spinner wiring as the deals full-board branch, with periods read from the
				// tour at TourID.
				spinner = (Spinner) this.findViewById(R.id.spinnerDate);
				final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				        this, android.R.layout.simple_spinner_item, spinnerArray);
				spinnerArrayAdapter.setDropDownViewResource(R.layout.testspinner);
				spinner.setAdapter(spinnerArrayAdapter);
				// The spinner starts at period TourPeriodID, so its first onItemSelected keeps
				// that period's TourKey.
				spinner.setSelection(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID);
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
						// TourDate is taken from the spinner before the counters are cleared. The
						// clearing order after that matches the deals listener.
						Hotel_FileConfix_GetHotelsAvailable.TourDate =  spinner.getSelectedItem().toString();
						clearValue();
						selectedPeriod = position;
						clearStepperTotals();
						if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
							Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(position).getKey();
							setviewPriceDeals(position);
						}else{
							Hotel_FileConfix_GetHotelsAvailable.TourKey = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
									.getPeriod().get(position).getKey();
							setviewPrice(position);
						}
						StepperSingle.setValue(0);
						StepperTwin.setValue(0);
						StepperTriple.setValue(0);
						StepperChild.setValue(0);
						StepperChildExtra.setValue(0);
				
					
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
	
			}
		}
		// Loads the note as an HTML string with no base URL, encoded as utf-8.
		webview = (WebView) this.findViewById(R.id.webview);
		note = "<font style='normal' size='2px' color='#464646'>" + note
				+ "</font>";
		webview.loadDataWithBaseURL(null, note, "text/html", "utf-8", null);

		next = (Button) this.findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View m) {

				int i;
					// Resets traveler form entries 0 through sizeTourAdult + 1 inclusive, so with
					// sizeTourAdult 3, indexes 0 to 4 are cleared. sizeTourAdult is still the
					// value from before this click: either the total from an earlier click or 0
					// from onCreate. The arrays must hold at least two more entries than it.
					for (i=0;i<= Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult+ 1;i++) {
						Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i] = "";
						Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i] = "";
						Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i] = "th";
						Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i] = "Mr";
						Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[i] = "Thailand";
					}
	
					// Same reset for child entries, bounded by the previous sizeTourChild plus
					// one.
					for (i=0;i<=Hotel_FileConfix_GetHotelsAvailable.sizeTourChild + 1;i++) {
						
						Hotel_FileConfix_GetHotelsAvailable.ChildTourName[i] = "";
						Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[i]= "";
						Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i] = "th";
						Hotel_FileConfix_GetHotelsAvailable.ChildTourCotName[i] = "Thailand";
						Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i] = "Mr";
						Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[i] = "";
	
					}
	
					// Contact fields return to their defaults, so the booking form starts blank
					// apart from the preset title and country.
					Hotel_FileConfix_GetHotelsAvailable.TourContactTitle = "Mr";
					Hotel_FileConfix_GetHotelsAvailable.TourContactName = "";
					Hotel_FileConfix_GetHotelsAvailable.TourContactLastName = "";
					Hotel_FileConfix_GetHotelsAvailable.TourContactEmail = "";
					Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail = "";
					Hotel_FileConfix_GetHotelsAvailable.TourContactphone = "";
					Hotel_FileConfix_GetHotelsAvailable.TourContactCountry = "th";
					Hotel_FileConfix_GetHotelsAvailable.TourContactCountryName = "Thailand";
	
					// Package tours need at least one adult or child count. Those counts are
					// StepperAdultFull and StepperChildFull, which the receiver sets.
					if(TextType.equals("package")){
						if(Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull <= 0 && Hotel_FileConfix_GetHotelsAvailable.StepperChildFull <= 0){
							Hotel_Debug.out("StepperAdultFull :: " + Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull);
							Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult = Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull;
							Toast.makeText(Tour_period.this, getString(R.string.Please_select_package), Toast.LENGTH_SHORT).show();	
						}else{
							Hotel_Debug.out("StepperAdultFull :: " + Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull);
							Intent intent = new Intent(Tour_period.this,Tour_booking_step1.class);
							startActivity(intent);						
						}
					}else{
						// Room tours count travelers as the sum of the room-type stepper values.
						// For example, single 1, twin 2 and triple 0 give sizeTourAdult 3. The two
						// child rows add up the same way.
						Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult = Hotel_FileConfix_GetHotelsAvailable.StepperSingle
								+ Hotel_FileConfix_GetHotelsAvailable.StepperTwin
								+ Hotel_FileConfix_GetHotelsAvailable.StepperTriple;

						Hotel_FileConfix_GetHotelsAvailable.sizeTourChild = Hotel_FileConfix_GetHotelsAvailable.StepperChild	+ Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra;
						
						// With nothing chosen, the package prompt is shown. Children with no adult
						// get the select-adults prompt. The booking form opens only when at least
						// one adult count is set.
						if (Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult <= 0 && Hotel_FileConfix_GetHotelsAvailable.sizeTourChild <= 0){
							Toast.makeText(Tour_period.this, getString(R.string.Please_select_package), Toast.LENGTH_SHORT).show();	
						}else if(Hotel_FileConfix_GetHotelsAvailable.sizeTourChild > 0 && Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult <= 0){
							Toast.makeText(Tour_period.this, getResources().getString(R.string.select_adults), Toast.LENGTH_SHORT).show();									
						}else{
							Intent intent = new Intent(Tour_period.this,Tour_booking_step1.class);
							startActivity(intent);		
						}
				  }
			}
		});
		
		// Applies the app font to the action bar container that getActionBarView finds.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

	}
	/**
	 * Converts a price for display. It picks a currency id from globalvariableTours.currency, asks
	 * Hotel_UtiltiesCurrency for that id's rate, and multiplies price by
	 * RateCurency.showPricegetRateCurency() divided by that rate. With example values 1.0 and
	 * 35.0, a price of 3500 becomes 100. Because this is Double division, a zero rate gives
	 * Infinity or NaN rather than an exception. The method shares its name with the RateCurency
	 * class: RateCurency.UnitCurrency() resolves to the class, while a bare RateCurency(x) calls
	 * this method.
	 */
	private Double RateCurency(Double price) {
		// currency id: 147 for USD, 136 otherwise
		int int_currency2 = 136;
		if (globalvariableTours.currency.equals("USD")) {
			int_currency2 = 147;
		} else if (globalvariableTours.currency.equals("THB")) {
		    int_currency2 = 136;
		}

		Double exchangeRate2;

		exchangeRate2 = Hotel_UtiltiesCurrency.getRateCurency(
				CMApplication.getContext(), globalvariableHotel,
				int_currency2);

		Double rateValue = (RateCurency.showPricegetRateCurency() / exchangeRate2);
		return price * rateValue;
	}
	
	/**
	 * Formats with US symbols and the pattern ###,###,##0, giving comma grouping and no fraction
	 * digits. DecimalFormat rounds half-even, so 1234567.6 gives 1,234,568 and 2.5 gives 2.
	 */
	public String formatterbuble(double price){
		DecimalFormat myFormatter = (DecimalFormat)
		NumberFormat.getNumberInstance(Locale.US);
		myFormatter.applyPattern("###,###,##0");

		return myFormatter.format(price);
	}

	/**
	 * Finds the platform's action_bar_container view in the window decor by resource name.
	 * getIdentifier returns 0 when no such id exists, and the result can then be null.
	 */
	public View getActionBarView() {
		Window window = getWindow();
	    View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v. findViewById(resId);
	} 
	
	/**
	 * Wires the full-board rows. It looks up the five room and child steppers and rows, zeroes
	 * both the stepper displays and the static counts, and sets a ceiling of 10 and the tags. It
	 * then shows the unit prices of period TourPeriodID and hides rows with no price. It fills the
	 * single, twin, triple, child and childExtra fields and the row fields that setviewPrice,
	 * setviewPriceDeals and the spinner listeners use afterwards.
	 */
	public void setViewFullBoard(){
		Hotel_Debug.out("Fullboardddd");
		LayoutCoverAdult.setVisibility(View.VISIBLE);
		LayoutCoverChild.setVisibility(View.VISIBLE);
		StepperSingle = (Tour_Stepper) findViewById(R.id.StepperSingle);
		StepperTwin = (Tour_Stepper) findViewById(R.id.StepperTwin);
		StepperTriple = (Tour_Stepper) findViewById(R.id.StepperTriple);
		StepperTriple = (Tour_Stepper) findViewById(R.id.StepperTriple);
		StepperChild = (Tour_Stepper) findViewById(R.id.StepperChild);
		StepperChildExtra = (Tour_Stepper) findViewById(R.id.StepperChildExtra);

		StepperSingle.setValue(0);
		StepperTwin.setValue(0);
		StepperTriple.setValue(0);
		StepperChild.setValue(0);
		StepperChildExtra.setValue(0);
	
		Hotel_FileConfix_GetHotelsAvailable.StepperSingle = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTwin = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTriple = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChild = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChildFull = 0;

		StepperSingle.setMaximum(10);
		StepperTwin.setMaximum(10);
		StepperTriple.setMaximum(10);
		StepperChild.setMaximum(10);
		StepperChildExtra.setMaximum(10);
		
		// Tags must equal the strings that stepperReceiver compares, or a stepper's changes update
		// nothing.
		StepperSingle.setTagString("StepperSingle");
		StepperTwin.setTagString("StepperTwin");
		StepperTriple.setTagString("StepperTriple");
		StepperChild.setTagString("StepperChild");
		StepperChildExtra.setTagString("StepperChildExtra");

		LayoutChildExtra = (LinearLayout) findViewById(R.id.LayoutChildExtra);
		LayoutChild = (LinearLayout) findViewById(R.id.LayoutChild);
		LayoutTwin = (LinearLayout) findViewById(R.id.LayoutTwin);
		LayoutTriple = (LinearLayout) findViewById(R.id.LayoutTriple);
		LayoutSingle = (LinearLayout) findViewById(R.id.Layoutsingle);

		ChildExtra = (TextView) this.findViewById(R.id.childExtra);
		Child = (TextView) this.findViewById(R.id.child);
		Single = (TextView) this.findViewById(R.id.single);
		Twin = (TextView) this.findViewById(R.id.twin);
		Triple = (TextView) this.findViewById(R.id.triple);
		webview = (WebView) this.findViewById(R.id.webview);

		note = "<font style='normal' size='2px' color='#464646'>" + note + "</font>";
		webview.loadDataWithBaseURL(null, note, "text/html", "utf-8", null);
		if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
			triple = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getTriple();
			twin = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getTwin();
			single = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getSingle();
			child = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getChild();
			childExtra = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getChildExtra();
			// One-day trips relabel the twin row as a traveler count and hide the adult heading.
			if(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getIsTourOneDayTrip()==1){ //One Day Tours
				type.setText(getResources().getString(R.string.num_traveler));
				Twin.setText(getResources().getString(R.string.traveler));
				adult.setVisibility(View.GONE);
			}
		}else{
			triple = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getTriple();
			twin = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getTwin();
			single = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getSingle();
			child = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getChild();
			childExtra = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(Hotel_FileConfix_GetHotelsAvailable.TourPeriodID).getPrices().getChildExtra();
			if(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getIsTourOneDayTrip()==1){ //One Day Tours
				type.setText(getResources().getString(R.string.num_traveler));
				Twin.setText(getResources().getString(R.string.traveler));
				adult.setVisibility(View.GONE);
			}
		}

		Hotel_Debug.out("childExtra :: " + childExtra);
		priceChildExtra.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(childExtra)));
		priceChild.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(child)));
		priceSingle.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(single)));
		priceTwin.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(twin)));
		priceTriple.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(triple)));

		// Room rows are hidden only at exactly 0, while the child rows below are hidden at 0 or
		// less.
		if (triple == 0) {
			LayoutTriple.setVisibility(View.GONE);
		} else {
			LayoutTriple.setVisibility(View.VISIBLE);
		}

		if (twin == 0) {
			LayoutTwin.setVisibility(View.GONE);
		} else {
			LayoutTwin.setVisibility(View.VISIBLE);
		}
		
		if (single == 0) {
			LayoutSingle.setVisibility(View.GONE);
		} else {
			LayoutSingle.setVisibility(View.VISIBLE);
		}
	
		if (child <= 0) {
			LayoutChild.setVisibility(View.GONE);
		} else {
			LayoutChild.setVisibility(View.VISIBLE);
		}

		if (childExtra <= 0) {
			LayoutChildExtra.setVisibility(View.GONE);
			Hotel_Debug.out("Tourcase1");
		} else {
			LayoutChildExtra.setVisibility(View.VISIBLE);
		}

		// The child heading goes away only when both child rows are hidden.
		if(child <= 0 && childExtra <= 0){
			Child1.setVisibility(View.GONE);
			Hotel_Debug.out("Tourcase2");
		}else{
			Child1.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * This redraws per-unit prices for period p of the regular search result. It shows every row
	 * and then hides those without a price.
	 */
	public void setviewPrice(int p){
		// These locals shadow the unit-price fields, so only the display changes. stepperReceiver
		// reads its own prices from selectedPeriod.
		double triple = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getTriple();
		double twin = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getTwin();
		double single = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getSingle();
		double child = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getChild();
		double childExtra = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getChildExtra();
		LayoutTriple.setVisibility(View.VISIBLE);
		LayoutTwin.setVisibility(View.VISIBLE);
		LayoutSingle.setVisibility(View.VISIBLE);
		LayoutChild.setVisibility(View.VISIBLE);
		LayoutChildExtra.setVisibility(View.VISIBLE);
	
		// These are unit prices. Once a stepper moves, stepperReceiver replaces that row's text
		// with the count times the unit price.
		priceChildExtra.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(childExtra)));
		priceChild.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(child)));
		priceSingle.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(single)));
		priceTwin.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(twin)));
		priceTriple.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(triple)));

		if (triple == 0) {
			LayoutTriple.setVisibility(View.GONE);
		}			
		if (twin == 0) {
			LayoutTwin.setVisibility(View.GONE);
		}			
		if (single == 0) {
			LayoutSingle.setVisibility(View.GONE);
		}	
		if (child <= 0) {
			LayoutChild.setVisibility(View.GONE);
		}
		if (childExtra <= 0) {
			LayoutChildExtra.setVisibility(View.GONE);
		}
	}
	/**
	 * Deals counterpart of setviewPrice. It makes the same show-then-hide pass, with period p
	 * taken from the single toursDealsAvailable tour.
	 */
	public void setviewPriceDeals(int p){
		double triple = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getTriple();
		double twin = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getTwin();
		double single = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getSingle();
		double child = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getChild();
		double childExtra = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getChildExtra();
		LayoutTriple.setVisibility(View.VISIBLE);
		LayoutTwin.setVisibility(View.VISIBLE);
		LayoutSingle.setVisibility(View.VISIBLE);
		LayoutChild.setVisibility(View.VISIBLE);
		LayoutChildExtra.setVisibility(View.VISIBLE);
	
		priceChildExtra.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(childExtra)));
		priceChild.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(child)));
		priceSingle.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(single)));
		priceTwin.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(twin)));
		priceTriple.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(triple)));

		if (triple == 0) {
			LayoutTriple.setVisibility(View.GONE);
		}			
		if (twin == 0) {
			LayoutTwin.setVisibility(View.GONE);
		}			
		if (single == 0) {
			LayoutSingle.setVisibility(View.GONE);
		}	
		if (child <= 0) {
			LayoutChild.setVisibility(View.GONE);
		}
		if (childExtra <= 0) {
			LayoutChildExtra.setVisibility(View.GONE);
		}

	}

	/**
	 * Only the Tours_Global counters are reset here. The static counts in
	 * Hotel_FileConfix_GetHotelsAvailable are cleared when this screen is created again.
	 */
	public void onBackPressed() {
		clearValue();
		finish();
		return;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The action bar's home button behaves like back: the counters are reset, then the
		// activity finishes.
		switch (id) {
		case android.R.id.home:
			clearValue();
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * The TabListener callbacks are empty, and no tabs are added anywhere in this class.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	@Override
	protected void onResume() {
		// Updates the date panel only for package tours, and only when TourDate holds text.
		// Full-board tours show their date in the spinner instead.
		if(Hotel_FileConfix_GetHotelsAvailable.TourDate != null && Hotel_FileConfix_GetHotelsAvailable.TourDate != "" && !Hotel_FileConfix_GetHotelsAvailable.TourDate.equals("")){
			if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
				if(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getTourType().equals("package")){
					titleFullbord.setText(Hotel_FileConfix_GetHotelsAvailable.TourDate);
					Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourDate:::"+Hotel_FileConfix_GetHotelsAvailable.TourDate);
				}
			}
			else{
				if(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID)
						.getTourType().equals("package")){
						titleFullbord.setText(Hotel_FileConfix_GetHotelsAvailable.TourDate);
						Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourDate::::"+Hotel_FileConfix_GetHotelsAvailable.TourDate);
				}
			}
		}
		
		
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate. Without it, LocalBroadcastManager would keep a
		// reference to this finished activity's receiver.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
		super.onDestroy();
	}
	/**
	 * Zeroes the Tours_Global counters, including totalMax and the per-type plus counts. It is
	 * called on create, on every period change, and when leaving the screen.
	 */
	public void clearValue(){
	
		globalvariableTours.totalMax = 0;
		globalvariableTours.StepperTwinPlus = 0;
		globalvariableTours.StepperTriplePlus = 0;
		globalvariableTours.StepperChildPlus = 0;
		globalvariableTours.StepperSinglePlus = 0;
		globalvariableTours.StepperChildExtraPlus = 0;
		globalvariableTours.StepperAdultFullPlus = 0;
		globalvariableTours.StepperChildFullPlus = 0;
		globalvariableTours.StepperOneDayTrip = 0;
	}
	/**
	 * Resets the traveler totals and the counts that the Next button and receiver rely on, so a
	 * new visit starts from nothing.
	 */
	public void clearBookOldInformation() {

		Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperSingle = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTwin = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTriple = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChild = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra = 0;
		Hotel_FileConfix_GetHotelsAvailable.sizeTourChild = 0;
	}
	/**
	 * Called on a period change. Counts, per-type line totals and SumTourPrice all go to 0, so
	 * none priced at the previous period remain. Package totals are left as they are, since only
	 * full-board tours have a spinner.
	 */
	private void clearStepperTotals() {
		Hotel_FileConfix_GetHotelsAvailable.StepperSingle = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTwin = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperTriple = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChild = 0;
		Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra = 0;
		Hotel_FileConfix_GetHotelsAvailable.SinglePrice = 0;
		Hotel_FileConfix_GetHotelsAvailable.TwinPrice = 0;
		Hotel_FileConfix_GetHotelsAvailable.TriplePrice = 0;
		Hotel_FileConfix_GetHotelsAvailable.ChildPrice = 0;
		Hotel_FileConfix_GetHotelsAvailable.ChildExtraPrice = 0;
		Hotel_FileConfix_GetHotelsAvailable.SumTourPrice = 0;
	}
	/**
	 * Turns stepper broadcasts into counts and totals. LocalBroadcastManager delivers to
	 * registered receivers on the main thread, so this can set the price TextViews directly.
	 */
	private BroadcastReceiver stepperReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	int value;
	    	String tag = intent.getStringExtra("tag");
	        value = intent.getIntExtra("value", 0);
	        // Totals always use prices from the period selected in the spinner, or from period 0
	        // for package tours. They are read again on every broadcast, so the whole list must
	        // still be in place while the steppers are in use.
	        int p = selectedPeriod;
	        if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals){
	        	if(TextType.equals("package")){
			        AdultFull =  Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(0).getPrices().getAdult();
					ChildFull =  Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(0).getPrices().getChild();
				}else{
					triple = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getTriple();
					twin  =  Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getTwin();
					single =  Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getSingle();
					child =  Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getChild();
					childExtra =  Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(p).getPrices().getChildExtra();
				}
	        }else{
	        	if(TextType.equals("package")){
			        AdultFull =  Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(0).getPrices().getAdult();
					ChildFull =  Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(0).getPrices().getChild();
				}else{
					triple = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getTriple();
					twin  =  Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getTwin();
					single =  Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getSingle();
					child =  Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getChild();
					childExtra =  Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(p).getPrices().getChildExtra();
				}
	        }
	        
	    	// Each tag stores the new count and a line total of count times the unconverted unit
	    	// price, then shows the converted total in that row. For instance, value 2 with twin
	    	// 1500 stores TwinPrice 3000 and displays RateCurency(3000). An unknown tag changes no
	    	// count.
	    	if(tag.equals("StepperSingle")){
	    		Hotel_FileConfix_GetHotelsAvailable.StepperSingle = value;
	    		Hotel_FileConfix_GetHotelsAvailable.SinglePrice = (((double)value) * (single));
	    		priceSingle.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.SinglePrice)));
	        } else if(tag.equals("StepperTwin")){
	        	Hotel_FileConfix_GetHotelsAvailable.StepperTwin = value;
	        	Hotel_FileConfix_GetHotelsAvailable.TwinPrice = (((double)value) * (twin));
	        	priceTwin.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.TwinPrice)));
	        }else if(tag.equals("StepperTriple")){
	        	Hotel_FileConfix_GetHotelsAvailable.StepperTriple = value;
	        	Hotel_FileConfix_GetHotelsAvailable.TriplePrice = (((double)value) * (triple));
	        	priceTriple.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.TriplePrice)));
	        }else if(tag.equals("StepperChild")){
	        	Hotel_FileConfix_GetHotelsAvailable.StepperChild = value;
	        	Hotel_FileConfix_GetHotelsAvailable.ChildPrice = (((double)value) * (child));
	        	priceChild.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.ChildPrice)));
	        }else if(tag.equals("StepperChildExtra")){
	        	Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra = value;
	        	Hotel_FileConfix_GetHotelsAvailable.ChildExtraPrice = (((double)value) * (childExtra));
	        	priceChildExtra.setText(RateCurency.UnitCurrency() + " " + formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.ChildExtraPrice)));
	        }else if(tag.equals("StepperAdultFull")){
	        	// Package counts and totals use the period 0 prices loaded above.
	        	Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull = value;
	        	Hotel_FileConfix_GetHotelsAvailable.StepperAdultFullPrice = (((double)value) * (AdultFull));
	    
	        	PackagepriceSingleA.setText(RateCurency.UnitCurrency() + " "+ formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.StepperAdultFullPrice)));
	        }else if(tag.equals("StepperChildFull")){
	        	Hotel_FileConfix_GetHotelsAvailable.StepperChildFull = value;
	        	Hotel_FileConfix_GetHotelsAvailable.StepperChildFullPrice = (((double)value) * (ChildFull));
	   
	        	PackagepriceChild1.setText(RateCurency.UnitCurrency() + " "+ formatterbuble(RateCurency(Hotel_FileConfix_GetHotelsAvailable.StepperChildFullPrice)));
	        } 
	        // SumTourPrice is rebuilt from all stored line totals after each event, in unconverted
	        // prices. Rows not touched in this event still count with their earlier totals.
	        if(TextType.equals("package")) {
		    	Hotel_FileConfix_GetHotelsAvailable.SumTourPrice = Hotel_FileConfix_GetHotelsAvailable.StepperAdultFullPrice + Hotel_FileConfix_GetHotelsAvailable.StepperChildFullPrice;
		    }else{
				Hotel_FileConfix_GetHotelsAvailable.SumTourPrice = Hotel_FileConfix_GetHotelsAvailable.SinglePrice
						+ Hotel_FileConfix_GetHotelsAvailable.TwinPrice
						+ Hotel_FileConfix_GetHotelsAvailable.TriplePrice
						+ Hotel_FileConfix_GetHotelsAvailable.ChildPrice
						+ Hotel_FileConfix_GetHotelsAvailable.ChildExtraPrice;
		    }
	    }
	};
	
	private void setSupportActionBar(Toolbar toolbar2) {
	}
}
