package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONException;

@SuppressLint({"InflateParams", "ResourceAsColor"})
public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener {
	private LayoutInflater factory;
	private Flights_Global globalvariable;
	public GregorianCalendar dateCheckDialog;
	private Calendar calendar;
	private int year;
	private int month;
	private int day;

	private int year_yy1 = 0;
	private int year_yy2 = 0;

	// One entry per passenger, indexed by the same tagID the boxes use. Each entry is a HashMap
	// whose "guest" key holds another HashMap keyed by the TAG_ constants.
	private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();

	private TextView total_flight,insurancePrice;
	private double prie_total_;
	
	private String TAG_NAME = "Name";
	private String TAG_LASTNAME = "LastName";
	private String TAG_CARDTYPE = "CardType";
	private String TAG_CARDNO = "CardNo";
	private String TAG_STATUS_INSURANCE = "StatusInsurance";

	private String TAG_CARD_EXPIRED = "CardExpired";

	private String TAG_STATUS_CARD_EXPIRE = "StatusCardExpire";

	// Insurance price per passenger, indexed by tagID. It must have a slot for every tagID before
	// any box is built.
	private Double costFalconPerPerson[];

	private TextView txtinput;

	private String toAirportCountry = "";

	private double sumBaggageFeesPrices = 0;

	// Sum of the prices of passengers whose StatusInsurance is true. A box subtracts its own price
	// only when that status goes from true to false.
	private Double insuranceCostTotal=0.0;

	/**
	 * Builds the insurance box for one passenger, fills it from the insurance data
	 * and wires its listeners.
	 */
	@SuppressLint("InflateParams")
	private View createInsuranceBox(final String tagname,final int tagID) {
		// Requires factory to be set and tagID to be a valid index into both ListDataAllContact
		// and costFalconPerPerson. tagname is the key the typed card number is stored under.
		View rowView;
		rowView = factory.inflate(R.layout.flight_row_checkbox_insurance,
				null);
		
		String headerTitle = getResources().getString(R.string.flight_insurance);

		CheckBox chkbox = (CheckBox) rowView.findViewById(R.id.ckbox);
		final CheckBox textCheckBox = (CheckBox) rowView.findViewById(R.id.textCheckBox);
		TextView detailInsurance = (TextView) rowView.findViewById(R.id.detailInsurance);
		detailInsurance.setPaintFlags(detailInsurance.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		LinearLayout viewSegmentContainer = (LinearLayout) rowView.findViewById(R.id.viewSegmentContainer);
		final LinearLayout listContainer = (LinearLayout) rowView.findViewById(R.id.listContainer);
		final LinearLayout listContainer2 = (LinearLayout) rowView.findViewById(R.id.listContainer2);
		final TextView titleTxtHit = (TextView) rowView.findViewById(R.id.titleTxtHit);
		final FormEditText txtinput = (FormEditText) rowView.findViewById(R.id.txtinput);
		RadioGroup myRadioGroup = (RadioGroup)rowView.findViewById(R.id.myRadioGroup1);
		final TextView submitInsurance = (TextView) rowView.findViewById(R.id.submitInsurance);
		TextView secondInformation = (TextView) rowView.findViewById(R.id.secondInformation);
		TextView  firstInformation = (TextView) rowView.findViewById(R.id.firstInformation);
		TextView benefitCurrency = (TextView) rowView.findViewById(R.id.benefitCurrency);
		TextView submitInform = (TextView) rowView.findViewById(R.id.submitInform);

		TextView falconCost = (TextView) rowView.findViewById(R.id.falconCost);

		TextView falconCurrency = (TextView) rowView.findViewById(R.id.falconCurrency);
		final ImageView loading =(ImageView) rowView.findViewById(R.id.loading);
		final TextView firstText =(TextView) rowView.findViewById(R.id.firstText);
		final TextView lastText =(TextView) rowView.findViewById(R.id.lastText);
		final ImageView imageResponse =(ImageView) rowView.findViewById(R.id.imageResponse);
		final TextView dataResponseText =(TextView) rowView.findViewById(R.id.dataResponseText);
		final TextView resolveText = (TextView) rowView.findViewById(R.id.resolveText);
		final LinearLayout summarizeLayout =(LinearLayout) rowView.findViewById(R.id.summarizeLayout);
		final LinearLayout buttonConfirmLayout =(LinearLayout) rowView.findViewById(R.id.buttonConfirmLayout);
		final LinearLayout birthPs = (LinearLayout) rowView.findViewById(R.id.birthPsLayout);
		final TextView passportExpire = (TextView) rowView.findViewById(R.id.passportExpire);
		final LinearLayout expirelayout = (LinearLayout) rowView.findViewById(R.id.expirelayout);
		final ImageView alertFalseCard = (ImageView) rowView.findViewById(R.id.alertFalseCard);
		final ImageView alertFalsePassport = (ImageView) rowView.findViewById(R.id.alertFalsePassport);
		final TextView textExpireNotCorrect = (TextView) rowView.findViewById(R.id.textExpireNotCorrect);
		//NoteLayout
		final LinearLayout noteLayout = (LinearLayout) rowView.findViewById(R.id.noteLayout);
		

		final String countryNameCheckOut = toAirportCountry;

		// One-element arrays let the anonymous listeners below change these values, because
		// captured locals must be final.
		final Boolean[] statusToggle = {false};

		// Reset before reading, so a missing or unreadable price leaves this passenger at 0.
		// Subtracting it later then changes no total.
		costFalconPerPerson[tagID] = 0.;
		final String[] cardType = {"I"};
		final String[] alertWarning = {getResources().getString(R.string.id_card_nation)};
		String insuranceSummary = "";
		String insuranceSecondInformation = "       "+getResources().getString(R.string.second_infor_insurance);

		int lengthBenefit;
		try {
			insuranceSummary = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results").getString("summary");
			lengthBenefit = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
					.getJSONArray("benefit")
					.length();
			try {
				costFalconPerPerson[tagID] =Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results").getDouble("price");
			} catch (Exception e) {
				// the price stays 0 when it is missing
			}
		} catch (Exception e) {
			// Any failure reading the insurance data shows no benefit rows. The summary and price
			// keep whatever was read before the failure.
			lengthBenefit = 0;
		}

		final String finalCountryNameCheckOut1 = countryNameCheckOut;
		falconCost.setText(getPriceCeil(RateCurency(costFalconPerPerson[tagID]).toString()));
		falconCurrency.setText(UnitCurrency());
		secondInformation.setText(insuranceSecondInformation);
		firstInformation.setText(insuranceSummary);

		Glide.with(getApplicationContext()).
				load(R.raw.loading_insurance).
				asGif().
				diskCacheStrategy(
						DiskCacheStrategy.SOURCE).
				crossFade().
				into(loading);
		detailInsurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!statusToggle[0]){
					listContainer.setVisibility(View.VISIBLE);
					statusToggle[0] = true;
				}else {
					listContainer.setVisibility(View.GONE);
					statusToggle[0] = false;
				}
			}
		});

		submitInform.setText(headerTitle);

		Hotel_Debug.out("tagID :: "+tagID);

		chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
			if(isChecked){
				listContainer2.setVisibility(View.VISIBLE);
				buttonConfirmLayout.setVisibility(View.VISIBLE);
			}else{
				// The stored status decides whether the price is subtracted. A box whose insurance
				// was never confirmed therefore leaves the totals untouched when it is unticked.
				Object objStateIns = ((HashMap<String, Object>) ((HashMap<String, Object>) ListDataAllContact.get(tagID))
						.get("guest")).get(TAG_STATUS_INSURANCE);

				Boolean statusInsurance;
				try {
					statusInsurance = (Boolean) objStateIns;
				} catch (Exception e) {
					statusInsurance = false;
				}

				summarizeLayout.setVisibility(View.GONE);
				txtinput.getText().clear();
				updateData(TAG_CARDNO, tagID, "");
				updateData(TAG_STATUS_INSURANCE, tagID, false);
				listContainer2.setVisibility(View.GONE);
				if (statusInsurance) {
					insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];
					insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));
					Hotel_Debug.out("chkboxFalconCost :: " + RateCurency(costFalconPerPerson[tagID]));
					// Grand total is flight price plus baggage fees plus insurance, each converted
					// with RateCurency before adding. It is converted once more for display.
					Double result = RateCurency(prie_total_) + RateCurency(sumBaggageFeesPrices) + RateCurency(insuranceCostTotal);
					numWhoBuyInsurance();
					total_flight.setText(formatterbuble(RateCurency(result)));
				}
			}
		}});


		for (int i = 0; i < lengthBenefit; i++) {
			View benefitRow = factory.inflate(R.layout.flight_listdetail_insurance, null);
			LinearLayout listSegment = (LinearLayout) benefitRow
					.findViewById(R.id.listSegment);
			LinearLayout secondListSegment = (LinearLayout) benefitRow
					.findViewById(R.id.secondListSegment);

			TextView listText = (TextView) benefitRow.findViewById(R.id.listText);
			TextView listCost = (TextView) benefitRow.findViewById(R.id.listCost);
			TextView secondListText = (TextView) benefitRow.findViewById(R.id.secondListText);
			TextView secondListCost = (TextView) benefitRow.findViewById(R.id.secondListCost);

			String detailText = "";
			String detailAmount = "";
			String maximum = "";
			try {
				detailText = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("benefit")
						.getJSONObject(i).getString("detail");
				detailAmount = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("benefit")
						.getJSONObject(i).getString("amount");
				maximum = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("benefit")
						.getJSONObject(i).getString("maximum");
			} catch (Exception e) {
				// missing values stay empty
			}

			// Even-indexed rows are white and odd-indexed rows grey, giving a striped list.
			if(i % 2 == 0){
				listSegment.setBackgroundColor(Color.parseColor("#ffffffff"));
				secondListSegment.setBackgroundColor(Color.parseColor("#ffffffff"));
			}else{
				listSegment.setBackgroundColor(Color.parseColor("#eeeeee"));
				secondListSegment.setBackgroundColor(Color.parseColor("#eeeeee"));

			}
			listText.setText(detailText); 
			listCost.setText(detailAmount); 

			// The second line of a benefit row appears only when the benefit carries a non-empty
			// maximum.
			if(!maximum.equals("")){
				secondListSegment.setVisibility(View.VISIBLE);
				secondListText.setText(getResources().getString(R.string.maximum_payable));
				secondListCost.setText(maximum);
			}
			
			
			viewSegmentContainer.addView(benefitRow);
		}
		myRadioGroup.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.male_radio_btn1) {
					// Switching card type clears the number and expiry, because characters
					// accepted for one type may be invalid for the other. The filter checks
					// cardType[0], so it must be set before the next keystroke.
					updateData(TAG_STATUS_CARD_EXPIRE,tagID, false);
					updateData(TAG_CARD_EXPIRED, tagID, "");
					passportExpire.setText(getResources().getString(R.string.passport_expired));
					passportExpire.setTextColor(Color.parseColor("#969696"));
					alertFalsePassport.setVisibility(View.GONE);
					textExpireNotCorrect.setVisibility(View.GONE);
					alertFalseCard.setVisibility(View.GONE);
					expirelayout.setVisibility(View.GONE);
					cardType[0] = "I";
					txtinput.getText().clear();
					updateData(TAG_CARDNO, tagID, "");
					updateData(TAG_CARDTYPE, tagID, "I");
					alertWarning[0] = getResources().getString(R.string.id_card_nation);
					txtinput.setHint(alertWarning[0]);
					if (txtinput.getText().length() > 0) {
						titleTxtHit.setText(alertWarning[0]);

					} else if (txtinput.getText().length() == 0) {
						titleTxtHit.setText("");

					}
				} else {
					alertFalseCard.setVisibility(View.GONE);
					// Passports for a Thailand destination need no expiry date. The submit check
					// skips the expiry test for the same country.
					if(countryNameCheckOut.equals("Thailand")){
						expirelayout.setVisibility(View.GONE);
					}else{
						expirelayout.setVisibility(View.VISIBLE);
					}

					cardType[0]="P";
					txtinput.getText().clear();
					updateData(TAG_CARDNO, tagID, "");
					updateData(TAG_CARDTYPE, tagID, "P");
					alertWarning[0] = getResources().getString(R.string.passport_num);
					txtinput.setHint(alertWarning[0]);
					if (txtinput.getText().length() > 0) {
						titleTxtHit.setText(alertWarning[0]);

					} else if (txtinput.getText().length() == 0) {
						titleTxtHit.setText("");

					}
				}
			}
		});

		titleTxtHit.setText("");
		txtinput.setHint(alertWarning[0]);
		txtinput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.toString().length() > 0) {
					titleTxtHit.setText(alertWarning[0]);
					Hotel_Debug.out("tagname :: "+tagname+"  tagID :: "+tagID);
					Hotel_Debug.out("onTextChangedFlight :: "+s.toString());
					// Every change is written through under tagname, including clearing to empty,
					// so the stored number always matches the field.
					updateData(tagname, tagID, s.toString());

				} else if (s.toString().length() == 0) {
					titleTxtHit.setText("");
					updateData(tagname, tagID, s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// ID card numbers take digits only, passport numbers letters and digits
		txtinput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13)
		{
			 @Override
			 public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				 Hotel_Debug.out("CardType :: "+cardType[0]);
				 if(cardType[0].equals("I")) {
					 Hotel_Debug.out("dstartdstartA :: " + dstart);
					 if (dstart < 13) {
						 if (source.toString().matches("[0-9]+")) {
							 return source;
						 } else {
							 // Deletions arrive with an empty source. Returning "" keeps the
							 // deletion, and the length check keeps it from raising a toast.
							 if(source.length()!=0) {
								 String Error2 = "";
								 Error2 = getResources().getString(R.string.alert_putInt);
								 Toast.makeText(Filght_Information_Booking_step1.this, Error2, Toast.LENGTH_SHORT).show();
							 }
							 return "";
						 }
					 } else {
						 return "";
					 }
				 }else{
					 Hotel_Debug.out("dstartdstartB :: " + dstart);
					 if (dstart < 30) {
						 if (source.toString().matches("[A-Za-z0-9]+")) {
							 return source;
						 } else {
							 if(source.length()!=0) {
								 Toast.makeText(Filght_Information_Booking_step1.this, "กรุณากรอกภาษาอังกฤษหรือตัวเลข", Toast.LENGTH_SHORT).show();
							 }
							 return "";
						 }
					 } else {
						 return "";

					 }
				 }
			 }
		}});
		txtinput.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Hotel_Debug.out("hasFocus :: "+hasFocus);


			}
		});
		// Reopens the form after a confirmed result. It withdraws the insurance and the expiry,
		// unticks the terms box, and subtracts this passenger's price only if it had been counted.
		final View.OnClickListener callConfix =new View.OnClickListener() {
			public void onClick(View v) {
				Object objStateIns = ((HashMap<String, Object>) ((HashMap<String, Object>) ListDataAllContact.get(tagID))
						.get("guest")).get(TAG_STATUS_INSURANCE);
				Boolean statusInsurance;
				try {
					statusInsurance = (Boolean) objStateIns;
				} catch (Exception e) {
					statusInsurance = false;
				}
				listContainer2.setVisibility(View.VISIBLE);
				summarizeLayout.setVisibility(View.GONE);
				buttonConfirmLayout.setVisibility(View.VISIBLE);
				textCheckBox.setChecked(false);
				updateData(TAG_CARD_EXPIRED, tagID, "");
				updateData(TAG_STATUS_INSURANCE, tagID, false);
				if (statusInsurance) {
					insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];
					insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));
					Double result = RateCurency(prie_total_) + RateCurency(sumBaggageFeesPrices) + RateCurency(insuranceCostTotal);
					numWhoBuyInsurance();
					total_flight.setText(formatterbuble(RateCurency(result)));
				}
			}
		};
		resolveText.setOnClickListener(callConfix);
		textCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					submitInsurance.setClickable(true);
					submitInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_style));
					submitInsurance.setTextColor(Color.parseColor("#ffffff"));

					// The submit listener is attached only while the terms box is ticked.
					// Unticking makes the button unclickable and greys it.
					submitInsurance.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("LongLogTag")
						@Override
						public void onClick(View v) {
							Hotel_Debug.out("txtinputGetText :: "+ txtinput.getText());
							submitInsurance.setBackgroundColor(Color.parseColor("#eeeeee"));
							submitInsurance.setTextColor(Color.parseColor("#92E2F0"));
							loading.setVisibility(View.VISIBLE);
							Boolean statusInsurance = true;

							for(int i=1;i<=ListDataAllContact.size();i++) {
								HashMap<String, Object> userData = ((HashMap<String, Object>) ListDataAllContact.get(tagID));
								HashMap<String, Object> guestId = (HashMap<String, Object>)userData.get("guest");
								if (guestId.get(TAG_NAME).toString() == "" || guestId.get(TAG_NAME).equals(null) || guestId.get(TAG_NAME).toString().length() <= 1) {
									statusInsurance = false;
									Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_SHORT).show();
									break;
								} else if (guestId.get(TAG_LASTNAME) == "" || guestId.get(TAG_LASTNAME).toString().length() <= 1) {
									statusInsurance = false;
									Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_SHORT).show();
									break;
								} else {

									// An ID card needs at least 13 stored characters. A passport
									// must pass checkPassportNo and, for non-Thailand
									// destinations, carry a StatusCardExpire of true, which only
									// the date picker sets.
									if(((String) guestId.get(TAG_CARDTYPE)).equals("I")){
										if (guestId.get(TAG_CARDNO) == "" || guestId.get(TAG_CARDNO).toString().length() < 13) {
											alertFalseCard.setVisibility(View.VISIBLE);
											statusInsurance = false;
											Toast.makeText(getApplicationContext(),
													getResources().getString(R.string.please_check_insurance_number),
													Toast.LENGTH_SHORT).show();
											break;
										} else {
											alertFalseCard.setVisibility(View.GONE);
										}

									}else{

										String passportNum = (String) guestId.get(TAG_CARDNO);
										Boolean numbCard = checkPassportNo(passportNum);
										if(!numbCard) {
											alertFalseCard.setVisibility(View.VISIBLE);
											statusInsurance = false;
											Toast.makeText(getApplicationContext(),
													getResources().getString(R.string.please_check_insurance_number),
													Toast.LENGTH_SHORT).show();
											break;
										}else{
											alertFalseCard.setVisibility(View.GONE);
											if(!finalCountryNameCheckOut1.equals("Thailand")){
												Object objExpired = guestId.get(TAG_STATUS_CARD_EXPIRE);
												Boolean StatusCardExpire;
												try {
													StatusCardExpire = (Boolean) objExpired;
												} catch (Exception e) {
													StatusCardExpire = false;
												}
												if(!StatusCardExpire){
													statusInsurance = false;
													alertFalsePassport.setVisibility(View.VISIBLE);
													break;
												}else{
													alertFalsePassport.setVisibility(View.GONE);
												}
											}
										}
									}
								}
							}
							// Only a fully valid passenger reaches FlightPriceInsurance. Otherwise
							// the spinner is hidden and the button restored so the user can retry.
							if(statusInsurance){
								FlightPriceInsurance(tagID,
										listContainer2,
										loading,
										submitInsurance,
										summarizeLayout,
										buttonConfirmLayout,
										firstText,
										lastText,
										imageResponse,
										dataResponseText,
										resolveText);
							}else{
								loading.setVisibility(View.GONE);
								submitInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_style));
								submitInsurance.setTextColor(Color.parseColor("#ffffff"));

							}
						}
					});
				}else{
					submitInsurance.setClickable(false);
					submitInsurance.setBackgroundColor(Color.parseColor("#eeeeee"));
					submitInsurance.setTextColor(Color.parseColor("#92E2F0"));
				}
			}
		});

		birthPs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar birthDate = Calendar.getInstance();
				int yy = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("yyyy", dateCheckDialog));
				int mm = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("MM", dateCheckDialog)) - 1;
				int dd = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("dd", dateCheckDialog));


				int yyyy = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("dd", dateCheckDialog));

				Calendar c = Calendar.getInstance();
				int oldYear = c.get(Calendar.YEAR);

				SimpleDateFormat df = new SimpleDateFormat("MM");
				Date dMonth = new Date();
				Log.d("Month", df.format(dMonth)); //output for November: 11
				int monthNow = Integer.parseInt(df.format(dMonth));


				int date1 = c.get(Calendar.DATE);

				DatePickerDialog spinnerDatePickerDialog = new DatePickerDialog(
						Filght_Information_Booking_step1.this,
						DatePickerDialog.THEME_HOLO_LIGHT,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int month, int day) {

								String timeCheckin = "";

								// Check-in as zero-padded yyyy-MM-dd. A check-in on 5 March gives
								// a month of "03" and a day of "05". The +1 turns Calendar's
								// zero-based month into a calendar month.
								String basebaseMonth = String.valueOf(globalvariable.DateCheckin.get(Calendar.MONTH) + 1);
								String basebaseYear =  String.valueOf(globalvariable.DateCheckin.get(Calendar.YEAR));
								String basebaseDate = String.valueOf(globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH));

								if (Integer.parseInt(basebaseMonth) < 10) {
									basebaseMonth = "0" + basebaseMonth;
								}
								if (Integer.parseInt(basebaseDate) < 10) {
									basebaseDate = "0" + basebaseDate;
								}
								timeCheckin = basebaseYear + "-" + basebaseMonth + "-" + basebaseDate;
								Hotel_Debug.out("timeCheckin" + timeCheckin);
								Hotel_Debug.out("basebaseYear :: " + basebaseYear);
								Hotel_Debug.out("basebaseMonth :: " + basebaseMonth);
								Hotel_Debug.out("basebaseDate :: " + basebaseDate);

								Filght_Information_Booking_step1.this.year = year;
								Filght_Information_Booking_step1.this.month = month;
								Filght_Information_Booking_step1.this.day = day;

								// The picker's month is zero-based, the same as
								// GregorianCalendar's, so it is passed unchanged.
								Calendar myCalendar = new GregorianCalendar(year, month, day);
								DateFormat.getDateInstance(DateFormat.MEDIUM);
								String todayAsString = "";
								String todayAsStringS = "";

								try {
									SimpleDateFormat sdf1 = new SimpleDateFormat("EE dd MMM yyyy", Locale.US);
									todayAsString = sdf1.format(myCalendar.getTime());

									SimpleDateFormat todayAsStringSDF2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
									todayAsStringS = todayAsStringSDF2.format(myCalendar.getTime());

									Hotel_Debug.out("getTry :: " + myCalendar.getTime());


									String timeChoose = "";
									String chooseMonth = String.valueOf(myCalendar.get(Calendar.MONTH) + 1);
									String chooseYear = String.valueOf(myCalendar.get(Calendar.YEAR));
									String chooseDate = String.valueOf(myCalendar.get(Calendar.DAY_OF_MONTH));

									if (Integer.parseInt(chooseMonth) < 10) {
										chooseMonth = "0" + chooseMonth;
									}
									if (Integer.parseInt(chooseDate) < 10) {
										chooseDate = "0" + chooseDate;
									}
									timeChoose = chooseYear + "-" + chooseMonth + "-" + chooseDate;
									Hotel_Debug.out("timeChoose :: " + timeChoose);
									Hotel_Debug.out("calcalYear :: " + chooseYear);
									Hotel_Debug.out("calcalMonth :: " + chooseMonth);
									Hotel_Debug.out("calcalDate :: " + chooseDate);


									// The +1 here and the missing +1 when the month is read back
									// cancel out. For a check-in on 15 March (MONTH 2), the
									// calendar starts at April (3), becomes October (9) after
									// adding six, and prints as "09", giving 15 September.
									GregorianCalendar calNextSixMonth = new GregorianCalendar(
											globalvariable.DateCheckin.get(Calendar.YEAR),
											globalvariable.DateCheckin.get(Calendar.MONTH) + 1,
											globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH)
									);

									calNextSixMonth.add(Calendar.MONTH, + 6);

									String timeSixtMonth = "";
									String calNextSixMonthMonth = String.valueOf(calNextSixMonth.get(Calendar.MONTH));
									String calNextSixMonthYear = String.valueOf(calNextSixMonth.get(Calendar.YEAR));
									String calNextSixMonthDate = String.valueOf(calNextSixMonth.get(Calendar.DAY_OF_MONTH));

									if (Integer.parseInt(calNextSixMonthMonth) < 10) {
										calNextSixMonthMonth = "0" + calNextSixMonthMonth;
									}
									if (Integer.parseInt(calNextSixMonthDate) < 10) {
										calNextSixMonthDate = "0" + calNextSixMonthDate;
									}
									timeSixtMonth = calNextSixMonthYear + "-" + calNextSixMonthMonth + "-" + calNextSixMonthDate;
									Hotel_Debug.out("timeSixtMonth :: " + timeSixtMonth);
									Hotel_Debug.out("calNextSixMonthYear :: " + calNextSixMonthYear);
									Hotel_Debug.out("calNextSixMonthMonth :: " + calNextSixMonthMonth);
									Hotel_Debug.out("calNextSixMonthDate :: " + calNextSixMonthDate);

									Hotel_Debug.out("getTimeInMillisOld :: " + myCalendar.getTimeInMillis());
									Hotel_Debug.out("getTimeInMillisNew :: " + calNextSixMonth.getTimeInMillis());
									Hotel_Debug.out("getTimeInMillisBase :: " + globalvariable.DateCheckin.getTimeInMillis());

									Hotel_Debug.out("geoChoose :: " + myCalendar);
									Hotel_Debug.out("geoChooseNew :: " + calNextSixMonth);
									Hotel_Debug.out("geoChooseBase :: " + globalvariable.DateCheckin);


									long countDay = (calNextSixMonth.getTimeInMillis() -
											globalvariable.DateCheckin.getTimeInMillis());

									long calculateOld = ((myCalendar.getTimeInMillis() -
											globalvariable.DateCheckin.getTimeInMillis()));

									long calculateNew = (myCalendar.getTimeInMillis() -
											globalvariable.DateCheckin.getTimeInMillis());

									Hotel_Debug.out("calculateSixandBase :: " + countDay);
									Hotel_Debug.out("calculateChooseandBase :: " + calculateOld);


									int month1 = Hotel_DateUtilities.DiffDateDay(timeCheckin, timeSixtMonth);
									int month2 = Hotel_DateUtilities.DiffDateDay(timeCheckin, timeChoose);

									Hotel_Debug.out("sixMinusBase :: " + month1);
									Hotel_Debug.out("chooseMinusBase :: " + month2);

									// the passport has to stay valid for more than six months after check-in
									if (month2 <= month1) {
										Hotel_Debug.out("THISCASE1");
										alertFalsePassport.setVisibility(View.VISIBLE);
										textExpireNotCorrect.setVisibility(View.VISIBLE);

										updateData(TAG_STATUS_CARD_EXPIRE, tagID, false);
									} else {
										Hotel_Debug.out("THISCASE2");
										alertFalsePassport.setVisibility(View.GONE);
										textExpireNotCorrect.setVisibility(View.GONE);

										updateData(TAG_STATUS_CARD_EXPIRE, tagID, true);
									}
									// The chosen date is stored even when rejected, so the field
									// shows it alongside the warning.
									updateData(TAG_CARD_EXPIRED, tagID, todayAsStringS);

								}catch (Exception e){
									e.printStackTrace();
								}
								Hotel_Debug.out("todayAsStringS :: "+todayAsStringS);
								passportExpire.setText(todayAsString);
								passportExpire.setTextColor(Color.parseColor("#222222"));
							}
						}, year, month, day);
				int yearMin = 0;
				Hotel_Debug.out("Minyear:"+(yy-year_yy1));
				// This minimum is replaced below by the dateCheckDialog date. The maximum is the
				// same day and month ten years after that date.
				spinnerDatePickerDialog.getDatePicker().setMinDate( new Date().getTime() - 10000 );

				yearMin = mm;
				birthDate.set(Calendar.MONTH, yearMin);
				birthDate.set(Calendar.DATE, dd);
				birthDate.set(Calendar.YEAR, yy);
				spinnerDatePickerDialog.getDatePicker().setMinDate(birthDate.getTimeInMillis());
				spinnerDatePickerDialog.show();
				Hotel_Debug.out("Maxyear:"+(yy-year_yy2));
				Calendar thirty = Calendar.getInstance();
				yearMin = mm;
				thirty.set(Calendar.MONTH, yearMin);
				thirty.set(Calendar.DATE, dd);
				thirty.set(Calendar.YEAR, yy+10);
				spinnerDatePickerDialog.getDatePicker().setMaxDate(thirty.getTimeInMillis());
				spinnerDatePickerDialog.show();

			}
		});

		// A missing note array leaves noteLength at 0, so no note rows are added.
		int noteLength = 0;
		try {
			noteLength = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
					.getJSONArray("note")
					.length();

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		for (int i = 0; i < noteLength; i++) {
			View noteRow = factory.inflate(R.layout.showlistdata, null);
			String listdataphone ="";
			try {
				listdataphone = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("note")
						.getString(i);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			TextView noteShowText = (TextView) noteRow.findViewById(R.id.noteShowText);

			noteShowText.setText(listdataphone);
			noteLayout.addView(noteRow);
		}


		return rowView;

	}
}
