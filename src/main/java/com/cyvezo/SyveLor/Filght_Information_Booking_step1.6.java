package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * This activity builds the contact and passenger input rows for a flight booking. Each row writes
 * its value through updateData, keyed by field name and row index.
 */
@SuppressLint({ "InflateParams", "ResourceAsColor" }) public class Filght_Information_Booking_step1 extends FragmentActivity implements  DialogInterface.OnCancelListener{
	
	private TextView[][] titleLabel;
	private int year_yy1 = 0;
	private int year_yy2 =0;
	private LayoutInflater factory;
	private TextView txtinput;
	private TextView[] inputTextBirthDate;
	private TextView[] inputTextNationality;
	private Calendar calendar;
	private int year;
	private int month;
	private int day;
	private int Select_flights_Class = 0;
	public GregorianCalendar dateCheckDialog;
	private LinearLayout detailscontact;
	private LinearLayout detailsPassenger;
	
	// This is the row index that last opened the country picker. All pickers share request code
	// 90, so onActivityResult relies on this to know which row to update.
	private int tagSelect = 0;
	private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();
	private String TAG_COT = "Country_of_passport";
	
	private int BaggageFeesListTag;
	private int BaggageFeesListTagReturn;
	private int getId;
	
	private ArrayList<Object> BaggageFeesList = new ArrayList<Object>();
	private ArrayList<Object> BaggageFeesListPrice = new ArrayList<Object>();
	private ArrayList<Object> BaggageFeesListKey = new ArrayList<Object>();
		
	private ArrayList<Object> BaggageFeesListR = new ArrayList<Object>();
	private ArrayList<Object> BaggageFeesListPriceR = new ArrayList<Object>();
	private ArrayList<Object> BaggageFeesListKeyR = new ArrayList<Object>();
		
	// This is passed as the initial selection to both baggage dialogs.
	private int postion_s = 0 ;
	
	private Object getdataContact(String name,int position) {
		// Each entry must be a map that has a "guest" map inside it. Otherwise the casts throw
		// ClassCastException.
		HashMap<String, Object> map =(HashMap<String, Object>)ListDataAllContact.get(position);
		HashMap<String, Object> map1 =(HashMap<String, Object>)map.get("guest");
		Object titlename =  map1.get(name);
		return titlename;
	}
	private Hotel_Global globalvariableHotel;
	
	
	private void createCotView(String groupTitle, final Object node,
			final String title, final int tagIdinput) {
		View view;
		String iso_code_3a="";
		int icoImage = R.drawable.passport_icon_hd ;
		String nameCountry="";
		String countryPass=(String) node;
		if(!countryPass.equals("")){
			HashMap<String, Object> CountofPassport = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList, countryPass);
			if(CountofPassport!=null){
				nameCountry=(String)CountofPassport.get("name");
				iso_code_3a = (String) CountofPassport.get("iso_code_3a");
				// The drawable name is the lowercased three-letter code plus "_hd". An empty or
				// unknown code keeps the default passport icon.
				iso_code_3a = iso_code_3a.toLowerCase()+"_hd";
				icoImage = Hotel_Util.getDrawableImage(this, iso_code_3a);
			}
		}

		view = createInputContryOfPassport(groupTitle,nameCountry,groupTitle,icoImage, countryPass,title, tagIdinput);
		Hotel_Debug.out("tAG_COT2:"+title);
		
		// Index 0 is the contact section, and every other index is a passenger section.
		if(tagIdinput==0){
			detailscontact.addView(view);
		}else{
			detailsPassenger.addView(view);
		}

	}
	
	private View createInputContryOfPassport(String Title, String cotName, String defaultText, int IDdrawable,
			final String CountryCode, final String tagName, final int tagIdinput) {
		View view = factory.inflate(R.layout.fligth_row_selectcot, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		titleTextView.setText(Title);
		Hotel_Debug.out(
				"txtInputtxtInput :: " + cotName);
		inputTextNationality[tagIdinput] = (TextView) view
				.findViewById(R.id.cotname);
		inputTextNationality[tagIdinput].setText(cotName);
		
		
		// Names of one character or less fall back to defaultText.
		if(cotName.length()>1){
			inputTextNationality[tagIdinput].setText(cotName);
			
		}else{
			inputTextNationality[tagIdinput].setText(defaultText);
		}

		LinearLayout onclickCountry = (LinearLayout) view
				.findViewById(R.id.seecectcot);
		onclickCountry.setTag(tagIdinput);
		onclickCountry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tagSelect = tagIdinput;
				Intent newActivity = new Intent(Filght_Information_Booking_step1.this, Hotel_ListViewCountryPaasport.class);
				newActivity.putExtra("CodeCountry", CountryCode);
				startActivityForResult(newActivity, 90);
			}
		});
		
		
		inputTextNationality[tagIdinput].setTag(tagIdinput);
		inputTextNationality[tagIdinput]
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tagSelect = tagIdinput;
						Intent newActivity = new Intent(Filght_Information_Booking_step1.this, Hotel_ListViewCountryPaasport.class);
						newActivity.putExtra("CodeCountry", CountryCode);
						startActivityForResult(newActivity, 90);
					}
				});

		titleTextView.setTag(tagIdinput);
		titleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tagSelect = tagIdinput;
				Intent newActivity = new Intent(Filght_Information_Booking_step1.this, Hotel_ListViewCountryPaasport.class);
				newActivity.putExtra("CodeCountry", CountryCode);
				startActivityForResult(newActivity, 90);
			}
		});


		return view;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Hotel_Debug.out(
				"ChildCount :: " + detailscontact.getChildAt(6));
			// data is only read when the result is OK and the request is the country picker. Both
			// extra names are handled the same way.
			if (resultCode == RESULT_OK && requestCode == 90) {
				if (data.hasExtra("updatecountry")) {
					String valueResult = data.getExtras().getString(
							"updatecountry");
					if ((valueResult != null) && (valueResult.length() > 0)) {
						Hotel_Debug.out("TAG ="+ tagSelect + "  CODE COUNTRY " + valueResult);
						updateData(TAG_COT, tagSelect, valueResult);
						Hotel_Debug.out("tagIdTest :: " + tagSelect);
						// The same row index selects both the stored value and the TextView, so
						// inputTextNationality must hold an entry at tagSelect.
						inputTextNationality[tagSelect].setText(convertPassportIdtoStr(valueResult));
						
					}
				}
				
				else if (data.hasExtra("updatecountry_re")) {
					String valueResult = data.getExtras().getString("updatecountry_re");
					if ((valueResult != null) && (valueResult.length() > 0)) {
						updateData(TAG_COT, tagSelect, valueResult);
						Hotel_Debug.out("tagIdTest :: " + tagSelect);
						inputTextNationality[tagSelect].setText(convertPassportIdtoStr(valueResult));
						
						
					}
				}
			}
			
	}
	private View createBaggageFeesList(String keydeparture, int iDtxt) {
		View view;
		view = factory.inflate(R.layout.flight_row_birthdate, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		txtinput = (TextView) view.findViewById(R.id.txtinput);
		String getkey;
		titleTextView.setText(getString(R.string.flight_BaggageFeesDeparture));
		for(int Ikey = 0 ; Ikey <=  Flights_FileConfix.BaggageFeesKeydeparture.length-1 ; Ikey++){
			getkey=Flights_FileConfix.BaggageFeesKeydeparture[Ikey];
			getkey.equals("");
		}
		txtinput.setText(getString(R.string.baggage));
		
		BaggageFeesList = getBaggageFeesList(keydeparture);
		Hotel_Debug.out("BaggageFeesList :: " + BaggageFeesList);

		Hotel_Debug.out("BaggageFeesList :: " + BaggageFeesList);
		BaggageFeesListPrice = getBaggageFeesListPrice(keydeparture);
		BaggageFeesListKey = getBaggageFeesListkey(keydeparture);
		BaggageFeesListTag = iDtxt;
		// The view id is set to iDtxt so the click handler can find this TextView again through
		// findViewById on the activity. The id must therefore be unique among attached views.
		txtinput.setId(iDtxt);
		txtinput.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
					txtinput = (TextView) findViewById(v.getId());
					getId = v.getId();
					dialogShow(BaggageFeesList,getString(R.string.flight_BaggageFeesDeparture),postion_s,txtinput,v.getId(),BaggageFeesListPrice,v.getId() , BaggageFeesListKey,"departure");
			}
		});
		return view;
	}
	
	private View createBaggageFeesListReturn(String keyreturn, int iDtxtReturn) {
		View view;
		view = factory.inflate(R.layout.flight_row_birthdate, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		txtinput = (TextView) view.findViewById(R.id.txtinput);
		titleTextView.setText(getString(R.string.flight_BaggageFeesReturn));
		txtinput.setText(getString(R.string.baggage));
		
		BaggageFeesListR = getBaggageFeesListReturn(keyreturn);
		BaggageFeesListPriceR = getBaggageFeesListPriceReturn(keyreturn);
		BaggageFeesListKeyR = getBaggageFeesListkeyReturn(keyreturn);
		BaggageFeesListTagReturn= iDtxtReturn;
		txtinput.setId(iDtxtReturn);
		txtinput.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
					txtinput = (TextView) findViewById(v.getId());
					dialogShowReturn(BaggageFeesListR,getString(R.string.flight_BaggageFeesReturn),postion_s,txtinput,v.getId(),BaggageFeesListPriceR,v.getId() , BaggageFeesListKeyR,"return");
			}
		});
		return view;
	}
	private View createbirthdate(String labelBD,String birthdate,
			final String tagName, final int tagIdinput,final String FeesLabel) {
		View view;
		view = factory.inflate(R.layout.flight_row_birthdate, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		inputTextBirthDate[tagIdinput] = (TextView) view
				.findViewById(R.id.txtinput);
		// An empty birthdate shows the label in both the title and the input field.
		if(birthdate.equals("")){
			titleTextView.setText(labelBD);
			inputTextBirthDate[tagIdinput].setText(labelBD);
		}else{
			titleTextView.setText(birthdate);
			inputTextBirthDate[tagIdinput].setText(birthdate);
		}
		
		LinearLayout onclickbirthdate = (LinearLayout) view
				.findViewById(R.id.onclick_birthdate);
		onclickbirthdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Calendar c2 = Calendar.getInstance();
				int yearc = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("yyyy", dateCheckDialog));
				int monthc = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("MM", dateCheckDialog));
				int dayc = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("dd", dateCheckDialog));
				
				int dayc1 = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("dd", dateCheckDialog));
					
					// Allowed age range in years: adults 12-100, children 2-12, infants 0-2
					if(FeesLabel.equals("Adult")){
						year_yy1 = 100;
						year_yy2 = 12;
					}else if(FeesLabel.equals("Child")){
						year_yy1 = 12;
						year_yy2 = 2;
					}else{
						year_yy1 = 2;
						year_yy2 = 0;
						dayc = c2.get(Calendar.DAY_OF_MONTH);
					}

					// The picker opens on the last picked year, month and day held in fields.
					// These fields are 0 until a date has been picked.
					DatePickerDialog pickerInfant = new DatePickerDialog(
							Filght_Information_Booking_step1.this,
							AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view, int years,
										int monthOfYear, int dayOfMonth) {
									year = years;
									month = monthOfYear;
									day = dayOfMonth;
									// monthOfYear is zero-based, which matches the
									// GregorianCalendar constructor, so it is passed through
									// unchanged.
									GregorianCalendar ca = new GregorianCalendar(
											years, monthOfYear, dayOfMonth);
									DateFormat.getDateInstance(2);
									String currentDateStr = "";
									String currentDateStrServer = "";
									try {
										// Locale.US keeps day and month names and digits
										// independent of the device locale. The display form and
										// the "yyyy-MM-dd" form sent to updateData come from the
										// same date.
										currentDateStr = new SimpleDateFormat(
												"EE dd MMM yyyy",
												Locale.US).format(ca
												.getTime());
										currentDateStrServer = new SimpleDateFormat(
												"yyyy-MM-dd",
												Locale.US).format(ca
												.getTime());
										Hotel_Debug.out("getTry");
									} catch (Exception localException) {
										localException.printStackTrace();
									}
									Hotel_Debug.out(currentDateStrServer);
									inputTextBirthDate[tagIdinput].setText(currentDateStr);
									updateData(tagName, tagIdinput,
											currentDateStrServer);
								}
								
							}, year, month, day);
					Hotel_Debug.out("Minyear:" + (yearc - year_yy1));
					
					final Calendar c = Calendar.getInstance();
                    pickerInfant.getDatePicker().setMinDate(new Date().getTime() - 10000);
					// Calendar.MONTH counts from 0 while the "MM" format counts from 1, so month 3
					// from the check date is set as 2.
					c.set(Calendar.MONTH, monthc-1);	
					// The earliest allowed birth date is one day after the check date, year_yy1
					// years earlier. For an adult with a check date of day 15, month 3, year Y,
					// that is day 16, month 3, year Y-100. A lenient Calendar rolls day 32 into
					// day 1 of the next month.
					c.set(Calendar.DAY_OF_MONTH, dayc1+1);
					c.set(Calendar.YEAR, yearc - year_yy1);		
					// This bound replaces the one set just above it.
					pickerInfant.getDatePicker().setMinDate(c.getTimeInMillis());
					pickerInfant.show();
					Hotel_Debug.out("Maxyear:" + (yearc - year_yy2));
					Calendar sixcalendar = Calendar.getInstance();
					sixcalendar.set(Calendar.MONTH, monthc-1);		
					// For adults and children, dayc is the check date's day. For infants it was
					// replaced by today's day of the month, so the latest date mixes today's day
					// with the check date's month and year.
					sixcalendar.set(Calendar.DAY_OF_MONTH, dayc);
					// The latest allowed birth date is year_yy2 years before the check date. An
					// adult checking in at year Y must be born by year Y-12. An infant may be born
					// up to year Y itself.
					sixcalendar.set(Calendar.YEAR, yearc - year_yy2);
					pickerInfant.getDatePicker().setMaxDate(sixcalendar.getTimeInMillis());
					pickerInfant.show();
			}
		});

		return view;
	}
	
	private View createBaggageFees(String labelbaggagefees,String keyLabell,final String name,final int iDTextView,
			final String keyname ,final String keyReturn ,final String getStringPolicy,final String[] getBaggageName ,final String[] getBaggageKey ) {
		
		View view;
		view = factory.inflate(R.layout.fligth_row_selectcot_brag, null);
		final TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		final TextView inputTextView = (TextView) view
				.findViewById(R.id.titleLabelright);
		titleTextView.setText(labelbaggagefees);
		inputTextView.setText(keyLabell);
		// Select_flights_Class is one field shared by every baggage row. It is reset here and
		// preselects the dialog's choice.
		Select_flights_Class=0;
		LinearLayout left_linearlayout = (LinearLayout) view
				.findViewById(R.id.onclick_birthdate);
		left_linearlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
				builder.setTitle(getString(R.string.flight_Passengers));
				builder.setSingleChoiceItems(getBaggageName, Select_flights_Class,
						new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog,int item) {
									Select_flights_Class = item;
							}
						});

				builder.setPositiveButton(getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int item) {
								// The name and key arrays are read at the same index, so they must
								// be parallel and of equal length.
								titleTextView.setText(getBaggageName[Select_flights_Class]);
								updateData(name, iDTextView, getBaggageName[Select_flights_Class]);
								updateData(keyReturn, iDTextView, getBaggageKey[Select_flights_Class]);
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}	
		});
		return view;
	}
	
	private View createBaggageFeesReturn(String labelbaggagefees,String keyLabell,final String name,final int iDTextView,
			final String keyname ,final String keyReturn ,final String getStringPolicy,final String[] getBaggageNameReturn ,final String[] getBaggageKeyReturn ) {
		View view;
		view = factory.inflate(R.layout.fligth_row_selectcot_brag, null);
		final TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		final TextView inputTextView = (TextView) view
				.findViewById(R.id.titleLabelright);
		titleTextView.setText(labelbaggagefees);
		inputTextView.setText(keyLabell);
		Select_flights_Class=0;
		
		LinearLayout left_linearlayout = (LinearLayout) view.findViewById(R.id.onclick_birthdate);
		left_linearlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
				builder.setTitle(getString(R.string.flight_Passengers));


				builder.setSingleChoiceItems(getBaggageNameReturn, 0,
						new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog,int item) {
								Select_flights_Class = item;
							}
						});

				builder.setPositiveButton(getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int item) {
								titleTextView.setText(getBaggageNameReturn[Select_flights_Class]);
								updateData(name, iDTextView, getBaggageNameReturn[Select_flights_Class]);
								updateData(keyReturn, iDTextView, getBaggageKeyReturn[Select_flights_Class]);
							}
						});
				builder.create().show();

			}
		});
		return view;
	}
	
	private View createTitleView(String labelTitle, String title,
			final String keyTitle, final int tagIdinput, final String typen) {
		View view;

		view = factory.inflate(R.layout.flight_row_titlename, null);

		TextView textView = (TextView) view.findViewById(R.id.titleLabel);
		textView.setText(labelTitle);

		SegmentedButton segmentedtitlename = (SegmentedButton) view
				.findViewById(R.id.segmentedtitlename);

		segmentedtitlename.addButtons(getString(R.string.Mr),
				getString(R.string.Ms));
		// Index 0 is pushed by default, and the matching title is stored right away. A passenger
		// who never taps still gets a title.
		segmentedtitlename.setPushedButtonIndex(0);

		String mainidTitleName = "";
		
		// Only "Adult", "Child" and "Infant" map to a title. Any other type stores an empty
		// string.
		if(typen.equals("Adult")){
			mainidTitleName = "MR";
		}else if(typen.equals("Child")){
			mainidTitleName = "MSTR";
		}else if(typen.equals("Infant")){
			mainidTitleName = "MSTR";
		}
		updateData(keyTitle, tagIdinput, mainidTitleName);

		segmentedtitlename
				.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
					String mainidTitleName = "";
					public void onClick(int selectedPosition) {
						// Position 0 is the male title and position 1 the female one. Adults use
						// MR and MS, while children and infants use MSTR and MISS.
						if(typen.equals("Adult")){
							if(selectedPosition == 0){
								mainidTitleName = "MR" ;
							}else if(selectedPosition == 1){
								mainidTitleName = "MS" ;
							}
						}else if(typen.equals("Child")){
							if(selectedPosition ==0){
								mainidTitleName = "MSTR";
							}else if(selectedPosition ==1){
								mainidTitleName = "MISS";
							}
						}else if(typen.equals("Infant")){
							if(selectedPosition==0){
								mainidTitleName = "MSTR";
							}else if(selectedPosition==1){
								mainidTitleName = "MISS";
							}
						}
						updateData(keyTitle, tagIdinput, mainidTitleName);
					}
				});
		return view;
	}

}
