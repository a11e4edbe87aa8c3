package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.andreabaccega.widget.FormEditText;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Flight booking screen for entering contact and passenger details. On startup it reads the
 * selected flight data, fills in the price and baggage labels, and builds the passenger and
 * contact lists.
 */
@SuppressLint({"InflateParams", "ResourceAsColor"})
public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener {

	// Four flight class labels, filled in onCreate in the order Economy, Premium Economy,
	// Business, First.
	private String[] items;

	private int day;			// calendar
	private int month;
	private int year;

	private TextView[] inputTextBirthDate;
	private TextView[] inputTextNationality;

	private FormEditText[][] inputTextEdit;
	private String[] Tagitems;
	private TextView[][] titleLabel;
	// The discounted total shown beside the currency unit.
	private double prie_total_ ;
	private TextView type_cerlency , total_flight;

	private View[] View_Date_of_BirthS;
	private View[] View_ViewBaggageFeesList;
	private View[] View_createBaggageFeesListReturn;

    private Double[] costFalconPerPerson ;


	private View[] View_insuranceBoxView;
	private View[] View_tickBOxView;

	private Flights_Global globalvariable;
	private Hotel_Global globalvariableHotel;
	private ArrayList<HashMap<String, Object>> packGuestContact;


	private HashMap<String, Object> contactData;

	private String dateCheckInFomat;
	private String dateChecoutFormat;

	// Holds the check-in date, or the check-out date for a "G" booking.
	public GregorianCalendar dateCheckDialog;

	private Hotel_Preference prefs;
	private JSONArray recentList;

	private Calendar calendar;
	private LayoutInflater factory;


	// Entry 0 is the booking contact; each entry maps "name", "type", passengerType and "guest"
	// (the field map).
	private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();

	private String TAGMR = "Male";
	private String TAGMRS = "Female";

	private String TAG_TITLE_NAME = "Title_Name";
	private String TAG_NAME = "Name";
	private String TAG_LASTNAME = "LastName";
	private String TAG_EMAIL = "Email";
	private String TAG_CONFRIMEMAIL = "Emailconfrim";
	private String TAG_PHONE = "Phone";
	private String TAG_COT = "Country_of_passport";
	private String TAG_BIRTH = "Dateforbirth";

	private String TAG_TICK = "Tick";

	private String TAG_CARDTYPE = "CardType";
	private String TAG_CARDNO = "CardNo";
	private String TAG_STATUS_INSURANCE = "StatusInsurance";
	private String TAG_CARD_EXPIRED = "CardExpired";
	private String TAG_PASSENGERTYPE = "passengerType";
	private String TAG_STATUS_CARD_EXPIRE = "StatusCardExpire";

	private String descriptor_in = "";
	private String descriptor_out = "";
	private String toAirportCountry = "";

	private double TotalPrice;
	private Double  insuranceCostTotal = 0.0;
	private TextView insuranceText, insurancePrice;

	private TextView Total_Price_f;

	private LinearLayout LayoutBaggage;
	private TextView Baggage_p ;
	private TextView Baggage_price ;

	private TextView flight_Select_Multi;
	private LinearLayout horizontalLinear;
	private LinearLayout horizontalLinearMulti;

	// These keys are stored as empty strings in the contact map when the screen is built.
	static String TAG_BAGGAGEKEYDEPARTURE = "baggageKeydeparture";
	static String TAG_BAGGAGEKEYDEPARTURERETURN = "baggageKeydeparturereturn";
	static String TAG_BAGGAGEKEYDEPARTURE1 = "baggageKeydeparture1";
	static String TAG_BAGGAGEKEYDEPARTURERETURN1 = "baggageKeydeparturereturn1";
	private LinearLayout layout_descriptionView_From, layout_descriptionView_To;

	private int count_totlo;

	private LinearLayout detailscontact;
	private LinearLayout detailsPassenger;


	FlightHistoryForm_Preference flightHistoryForm_preference;
    // Sets the length of every per-passenger array below, so contact plus passenger entries must
    // stay under 99; the two-dimensional arrays hold 99 x 99 slots.
    private int textViewCount = 99 ;

	@SuppressWarnings({"unused", "deprecation"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.filght_information_inputdata);
		Hotel_Debug.out("InsuranceDataInsuranceData :: " + Flights_FileConfix.FlightPriceInsuranceData);
		actionbarInit();

		globalvariable = Flights_Global.getInstance();
		globalvariableHotel = Hotel_Global.getInstance();
		// The current date is captured once, at creation.
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		// The "Male"/"Female" defaults hold only until here, where localized title strings replace
		// them.
		TAGMR = getString(R.string.Mr);
		TAGMRS = getString(R.string.Ms);

		// A static flag, set on each creation of this screen.
		Flights_FileConfix.BaggageFees = true;

		items = new String[]{getString(R.string.flight_Class_Economy),
				getString(R.string.flight_Class_Premium_Economy),
				getString(R.string.flight_Class_Business),
				getString(R.string.flight_Class_First)};

		prefs = new Hotel_Preference();
        inputTextNationality = new TextView[textViewCount];
        inputTextBirthDate = new TextView[textViewCount];
        titleLabel   = new TextView[textViewCount][textViewCount];
        inputTextEdit = new FormEditText[textViewCount][textViewCount];
        costFalconPerPerson  = new Double[textViewCount];


        View_Date_of_BirthS = new View[textViewCount];
        View_insuranceBoxView = new View[textViewCount];
        View_ViewBaggageFeesList = new View[textViewCount];
        View_createBaggageFeesListReturn = new View[textViewCount];
        View_tickBOxView = new View[textViewCount];


		factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		layout_descriptionView_From = (LinearLayout) findViewById(R.id.layout_description_from);
		layout_descriptionView_To = (LinearLayout) findViewById(R.id.layout_description_to);
		horizontalLinear = (LinearLayout) findViewById(R.id.horizontalLinear);
		horizontalLinearMulti = (LinearLayout) findViewById(R.id.horizontalLinearMulti);
		flight_Select_Multi = (TextView) findViewById(R.id.flight_Select_Multi);

		flightHistoryForm_preference = new FlightHistoryForm_Preference();
		recentList = flightHistoryForm_preference.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING_FLIGHTS");

		// Dates are shown as a two-digit day, an abbreviated month name and a four-digit year.
		dateCheckInFomat = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckin);
		dateChecoutFormat = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckOut);

		// Defaults to check-in; later code may replace it.
		dateCheckDialog = globalvariable.DateCheckin;


		// The promotion path leaves both header layouts at their layout defaults; only the other
		// paths switch them.
		if (globalvariable.chooseFromDealPromotion) {
			descriptor_in = globalvariable.departureAirport_Promotion;
			descriptor_out = globalvariable.arrivalAirportAirport_Promotion;
			toAirportCountry = globalvariable.toAirportCountry;
		} else {
			if (Flights_FileConfix.getKeyreturn.equals("M")) {
				horizontalLinearMulti.setVisibility(View.VISIBLE);
				horizontalLinear.setVisibility(View.GONE);

				// Each segment's title runs from its first leg's departure to its last leg's
				// arrival, so every segment needs at least one leg. With two segments the text
				// reads "1. X - Y 2. Z - W ".
				int size =  Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size();
				StringBuilder Title_Flight_Select_Multi = new StringBuilder();
				for (int i=0; size>i; i++){

					int size_sub = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
					Title_Flight_Select_Multi.append((i+1)+". "+ Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture() +" - "+  Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(size_sub-1).getArrival()+ " ");
					// Text is reset on every pass; only the value after the last segment remains.
					flight_Select_Multi.setText(Title_Flight_Select_Multi);
				}
			} else {
				horizontalLinearMulti.setVisibility(View.GONE);
				horizontalLinear.setVisibility(View.VISIBLE);

				// If a lookup throws, the fields not yet reached keep their earlier values, which
				// are empty strings on first creation.
				try {
					descriptor_in = globalvariable.SelectedLocation_In.getJSONObject("airport").getString("descriptor");
					descriptor_out = globalvariable.SelectedLocation_Out.getJSONObject("airport").getString("descriptor");
					toAirportCountry = globalvariable.SelectedLocation_Out.getString("country_name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		detailscontact = (LinearLayout) findViewById(R.id.detailscontact);
		detailsPassenger = (LinearLayout) findViewById(R.id.detailsPassenger);

		View line = (View) findViewById(R.id.line_);

		ImageView image_send_to = (ImageView) findViewById(R.id.image_send_to);
		TextView go_to = (TextView) findViewById(R.id.go_to);
		TextView go_black = (TextView) findViewById(R.id.go_black);

		go_to.setText(descriptor_in);
		go_black.setText(descriptor_out);

		TextView Adult_price = (TextView) findViewById(R.id.Adult_prie);
		TextView Adult_prie = (TextView) findViewById(R.id.Adultprie);
		TextView children_price = (TextView) findViewById(R.id.Child_prie);
		TextView children_pri = (TextView) findViewById(R.id.Child);
		TextView InfantOriginalPrice = (TextView) findViewById(R.id.InfantOriginalPrice);
		TextView Infant = (TextView) findViewById(R.id.InfantOriginalPrice);
		TextView DiscountPrice = (TextView) findViewById(R.id.Discount_Prie);
		TextView Discount = (TextView) findViewById(R.id.DiscountPrie);

		insuranceText = (TextView) findViewById(R.id.insurance_returntext);
		insurancePrice = (TextView) findViewById(R.id.insurance_returnprice);

		Total_Price_f = (TextView) findViewById(R.id.Total_Price_f);
		TextView Total_Price = (TextView) findViewById(R.id.Total_Pricef);

		type_cerlency = (TextView) findViewById(R.id.type_cerlency);
		total_flight = (TextView) findViewById(R.id.total_flight);

		// The key arrays are static and can keep values from an earlier screen, so they are
		// cleared here. The loop uses the departure array's length for both, so the return array
		// must be at least as long.
		for (int i=0; i<=Flights_FileConfix.BaggageFeesKeydeparture.length-1 ; i++){
			Flights_FileConfix.BaggageFeesKeydeparture[i] ="";
			Flights_FileConfix.BaggageFeesKeyreturn[i] ="";
		}

		LayoutBaggage  = (LinearLayout) findViewById(R.id.LayoutBaggage);
		Baggage_p = (TextView) findViewById(R.id.Baggage_price);
		Baggage_p.setText(getString(R.string.baggage));
		Baggage_price = (TextView) findViewById(R.id.Baggage_price_f);
		LayoutBaggage.setVisibility(View.GONE);

		// Baggage prices are static too and are zeroed before any fee is picked on this screen.
		for (int i=0; i<= Flights_FileConfix.BaggageFeesPrices.length-1; i++) {
			Flights_FileConfix.BaggageFeesPrices[i] = 0.0;
		}
		checkBetweenOneToSeventyFive();
		double BaggageFees_From = 0.0;
		double BaggageFees_To = 0.0;

		Adult_prie.setText(getString(R.string.flight_Adult_Price) + " (x" + globalvariable.adult + ")");
		children_pri.setText(getString(R.string.flight_Child_Price) + " (x" + globalvariable.child + ")");
		Infant.setText(getString(R.string.flight_Infant_Price) + " (x" + globalvariable.infance + ")");

		Discount.setText(getString(R.string.flight_Save_more));
		Total_Price.setText(getString(R.string.flight_Regular_Price));

		LinearLayout LinearLayoutChild = (LinearLayout) findViewById(R.id.LinearLayoutChild);
		LinearLayout LinearLayoutInfant = (LinearLayout) findViewById(R.id.LinearLayoutInfant);

		// Rows for passenger types with a zero count are hidden.
		if (globalvariable.child < 1) {
			LinearLayoutChild.setVisibility(View.GONE);
		}
		if (globalvariable.infance < 1) {
			LinearLayoutInfant.setVisibility(View.GONE);
		}

		insuranceText.setText(getResources().getString(R.string.insurance));
		// insuranceCostTotal is still 0.0 here, so the insurance line first shows zero.
		insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));


		HashMap<String, Object> PricePerAdule = new HashMap<String, Object>();
        HashMap<String, Object> PriceInPriceTotal = new HashMap<String, Object>();
		// Each branch below overwrites this value; 0 is kept only if no branch assigns it.
		prie_total_ = 0;
		// Three pricing paths: "M" reads the multi package list, "G" adds the outbound and return
		// packages, and anything else reads the outbound package alone.
		if (Flights_FileConfix.getKeyreturn.equals("M")) {
			prie_total_ = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();
			Adult_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult)));
			children_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child)));
			InfantOriginalPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance)));
			Total_Price_f.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
			DiscountPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountAPi())));
			line.setVisibility(View.GONE);
			View_Multi();
		} else {

			 // Every non-"M" key except "G" gets the send icon.
			 if (!Flights_FileConfix.getKeyreturn.equals("G")) {
				image_send_to.setImageResource(R.mipmap.ic_launcher_send);
			}

			if (Flights_FileConfix.getKeyreturn.equals("G")) {
				// A "G" booking uses the return date for the date dialog; every other case keeps
				// the check-in date.
				dateCheckDialog = globalvariable.DateCheckOut;
                // Per-type prices add both legs, each times its passenger count. For example,
                // adult prices of 1000 and 1200 with 2 adults give 4400.
                double adult_roud = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getAdultPrice() * globalvariable.adult ;
                double child_roud = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getChildPrice() * globalvariable.child ;
                double infant_roud = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getInfantPrice() * globalvariable.infance;

				// Sums getBaggagePiece over every fee entry of the chosen outbound package; an
				// empty list leaves 0.0.
				for (int i =0; Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size()>i; i++) {
					BaggageFees_From += Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(i).getBaggagePiece();
				}

				for (int i =0; Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size()>i; i++) {
					BaggageFees_To += Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(i).getBaggagePiece();
				}

                Adult_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(adult_roud)));
                children_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(child_roud)));
                InfantOriginalPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(infant_roud)));

                // The amount shown at the bottom is the sum of both legs' discounted totals.
                prie_total_ = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPrieTotalDiscount();

				View_From();
				View_To();

				double Discount_Ofe = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal();

				// The discount shown adds getDiscountTotal and getDiscountAPi for both legs.
				DiscountPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi() + (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountTotal() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountAPi()))));

                Total_Price_f.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice() + (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice()))));
				// TotalPrice is only assigned in this branch and the one-way branch; in the "M"
				// branch it keeps its default 0.0.
				TotalPrice = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice();

			} else {
				for (int i =0; Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size()>i; i++) {
					BaggageFees_From += Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(i).getBaggagePiece();
				}
                prie_total_ = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();
				Adult_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult)));
				children_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child)));
				InfantOriginalPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance)));
				line.setVisibility(View.GONE);
				View_From();

				DiscountPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi())));
				Hotel_Debug.out("TotalOriginalPriceeeee :: " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
				Hotel_Debug.out("PrieTotal :: " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount());
				Total_Price_f.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
				Hotel_Debug.out("TotalOriginalPrice :: " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
				TotalPrice = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice();

			}
		}

        TextView baggage_departuretext = (TextView) findViewById(R.id.baggage_departuretext);
        TextView baggage_departureprice = (TextView) findViewById(R.id.baggage_departureprice);
        // The departure baggage row is shown only when the summed fees exceed 100; a sum of
        // exactly 100 hides it.
        if (BaggageFees_From>100) {
            baggage_departuretext.setText(getString(R.string.DepartureFlight));
            baggage_departuretext.setVisibility(View.VISIBLE);
            baggage_departureprice.setVisibility(View.VISIBLE);
            baggage_departureprice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(BaggageFees_From)));
        } else {
            baggage_departuretext.setText(getString(R.string.DepartureFlight));
            baggage_departureprice.setVisibility(View.GONE);
            baggage_departuretext.setVisibility(View.GONE);
        }

        TextView baggage_returntext = (TextView) findViewById(R.id.baggage_returntext);
        TextView baggage_returnprice = (TextView) findViewById(R.id.baggage_returnprice);
        // BaggageFees_To is only summed in the "G" branch, so in every other case the return
        // baggage row stays hidden.
        if (BaggageFees_To>100) {
            baggage_returntext.setText(getString(R.string.ReturnFlight));
            baggage_returntext.setVisibility(View.VISIBLE);
            baggage_returnprice.setVisibility(View.VISIBLE);
            baggage_returnprice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(BaggageFees_To)));
        } else {
            baggage_returntext.setText(getString(R.string.ReturnFlight));
            baggage_returnprice.setVisibility(View.GONE);
            baggage_returntext.setVisibility(View.GONE);
        }

		// Shows the discounted total, with the currency unit in a separate label.
		total_flight.setText(formatterbuble(RateCurency(prie_total_)));
		type_cerlency.setText(UnitCurrency());


		Button view = (Button) findViewById(R.id.submit);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // Packing reads ListDataAllContact when the button is pressed, so edits made after
                // onCreate are included.
                packGuestContact = FlightContact_UtilPackingInformation.packBookingInformationForGuest(ListDataAllContact);
                contactData      = FlightContact_UtilPackingInformation.packBookingInformationForContact(ListDataAllContact);

                SeachFlight(Flights_FileConfix.getTokenAuthorization);

			}
		});


		// This local map shadows the contactData field; the field is only assigned on submit, from
		// ListDataAllContact.
		HashMap<String, Object> contactData = new HashMap<String, Object>();


		contactData.put(TAG_TITLE_NAME, getString(R.string.Mr));
		contactData.put(TAG_NAME, "");
		contactData.put(TAG_LASTNAME, "");
		contactData.put(TAG_EMAIL, "");
		contactData.put(TAG_CONFRIMEMAIL, "");
		contactData.put(TAG_PHONE, "");
		contactData.put(TAG_COT, "");
		contactData.put(TAG_BIRTH, "");
		contactData.put(TAG_TICK, false);
		contactData.put(TAG_CARDTYPE, "I");
		contactData.put(TAG_CARDNO, "");
		contactData.put(TAG_STATUS_INSURANCE, false);
		contactData.put(TAG_CARD_EXPIRED, "");
		contactData.put(TAG_STATUS_CARD_EXPIRE, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURE, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURERETURN, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURE1, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURERETURN1, "");
		ArrayList<HashMap<String, Object>> guestList = new ArrayList<HashMap<String, Object>>();


		count_totlo = globalvariable.adult + globalvariable.child + globalvariable.infance;

		int Adult_count = 0;
		int children_count = 0;
		int infants_count = 0;

		ArrayList<String> guestArray = new ArrayList<String>();
		// The order is all adults, then children, then infants; the passenger entries built below
		// follow this order.
		for (int adul = 0; adul < globalvariable.adult; adul++) {
			guestArray.add("Adult");
		}
		for (int cla = 0; cla < globalvariable.child; cla++) {
			guestArray.add("Child");
		}
		for (int infan = 0; infan < globalvariable.infance; infan++) {
			guestArray.add("Infant");
		}


		// Entry 0 is the booking contact; entries after it follow guestArray
		if (guestArray.size() > 1) {
			// Runs count_totlo + 1 times, so entry i (from 1) reads guestArray[i - 1]; guestArray
			// must keep exactly count_totlo items.
			for (int i = 0; i < count_totlo + 1; i++) {
				if (i == 0) {
					HashMap<String, Object> initialData = new HashMap<String, Object>();
					initialData.put("name", getString(R.string.Booking_Contact_Information));
					initialData.put("type", "");
					initialData.put(TAG_PASSENGERTYPE, "Adult");
					// The contact is always tagged as an adult, in both this map and its wrapper.
					contactData.put(TAG_PASSENGERTYPE, "Adult");
					initialData.put("guest", contactData);
					guestList.add(initialData);
				} else {
					Hotel_Debug.out("count_totlo:: " + count_totlo);
					if (guestArray.get(i - 1).equals("Adult")) {
						Adult_count++;
						// Each passenger gets its own map from createDataGuest.
						HashMap<String, Object> contactDatas = createDataGuest();

						HashMap<String, Object> initialData = new HashMap<String, Object>();
						String titleName = getString(R.string.flight_Guest_Information) + " ";
						// Numbering is per type and starts at 1, e.g. 2 adults and 1 child give
						// Adult 1, Adult 2, Child 1.
						String passengeName = getString(R.string.flight_Round_Adult) + " "
								+ Adult_count + " " + getString(R.string.flight_Guest_adultS);
						initialData.put("name", titleName);
						initialData.put("type", passengeName);
						initialData.put(TAG_PASSENGERTYPE, "Adult");
						contactDatas.put(TAG_PASSENGERTYPE, "Adult");
						initialData.put("guest", contactDatas);
						guestList.add(initialData);

					} else if (guestArray.get(i - 1).equals("Child")) {
						children_count++;
						HashMap<String, Object> contactDatas = createDataGuest();

						HashMap<String, Object> initialData = new HashMap<String, Object>();
						String titleName = getString(R.string.flight_Guest_Information) + " ";
						String passengeName = getString(R.string.flight_Children) + " "
								+ children_count + " " + getString(R.string.flight_Guest_Age);
						initialData.put("name", titleName);
						initialData.put("type", passengeName);
						contactDatas.put(TAG_PASSENGERTYPE, "Child");
						initialData.put(TAG_PASSENGERTYPE, "Child");
						initialData.put("guest", contactDatas);
						guestList.add(initialData);

					} else if (guestArray.get(i - 1).equals("Infant")) {
						infants_count++;
						HashMap<String, Object> contactDatas = createDataGuest();

						HashMap<String, Object> initialData = new HashMap<String, Object>();
						String titleName = "" + getString(R.string.flight_Guest_Information);
						String passengeName = getString(R.string.flight_Infant) + " "
								+ infants_count + " " + getString(R.string.flight_Guest_under);
						initialData.put("name", titleName);
						initialData.put("type", passengeName);
						contactDatas.put(TAG_PASSENGERTYPE, "Infant");
						initialData.put(TAG_PASSENGERTYPE, "Infant");
						initialData.put("guest", contactDatas);
						guestList.add(initialData);
					}

				}
			}
		} else {
			HashMap<String, Object> initialData = new HashMap<String, Object>();
			initialData.put("name", getString(R.string.Booking_Contact_Information));
			contactData.put(TAG_PASSENGERTYPE, "Adult");
			initialData.put("guest", contactData);
			initialData.put("type", "");
			initialData.put(TAG_PASSENGERTYPE, "Adult");
			guestList.add(initialData);
		}

		// Appends to a list that starts empty at field initialisation.
		ListDataAllContact.addAll(guestList);


		// Provides ten slots for each entry plus ten spare. For example, 3 entries give 40.
		Tagitems = new String[(ListDataAllContact.size() + 1) * 10];

		Hotel_Debug.out("STATUS::" + globalvariableHotel.StatusLogin);
		// Login state picks how the forms are filled next: CheckProfiles when logged in,
		// iniContactBook otherwise.
		if (globalvariableHotel.StatusLogin) {
			Hotel_Debug.out("STATUSSSLOGIN");
			CheckProfiles();
		} else {
			Hotel_Debug.out("STATUSSSNOTLOGIN");
			iniContactBook();
		}


		// Asks the framework to rebuild the options menu once setup is done.
		supportInvalidateOptionsMenu();
	}

}
