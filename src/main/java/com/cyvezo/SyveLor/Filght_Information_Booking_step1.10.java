package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Filght_Information_Booking_step1 extends FragmentActivity implements
		DialogInterface.OnCancelListener {
	private Hotel_Global globalvariableHotel;

	private int postion_s = 0;

	private String selectitem;
	private String price = "0.00";
	private static Pattern pattern;
	private Matcher matcher;

	public static ArrayList<Object> listname = new ArrayList<Object>();
	public static ArrayList<Object> listPrice = new ArrayList<Object>();
	public static ArrayList<Object> listKey = new ArrayList<Object>();

	private double TotalPrice;
	private double prie_total_;
	private TextView total_flight, Baggage_price, type_cerlency, txtinput;
	private double sumBaggageFeesPrices = 0.000;
	private Double insuranceCostTotal = 0.000;
	private Double TotalPriceBaggage = 0.000;
	private LinearLayout LayoutBaggage;
	private String[] Tagitems;
	private int BaggageFeesListTag, BaggageFeesListTagReturn;
	private Boolean backActivity = false;

	// Returns the MD5 digest as 32 lowercase hex digits, or "" if MD5 is unavailable. Input bytes
	// use the platform default charset.
	public static final String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// The mask turns the signed byte into 0-255, so -1 gives "ff" rather than a
				// sign-extended value.
				String h = Integer.toHexString(0xFF & aMessageDigest);

				// Pads so every byte takes two characters, e.g. 0x0a gives "0a".
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}



	@Override
	public void onBackPressed() {
		// Both back and Up set backActivity before finishing.
		backActivity = true;
		finish();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			backActivity = true;
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void popup(String title, String msg, int push, String ok) {
		// Builder class for creating alert dialog...
		AlertDialog.Builder db = new AlertDialog.Builder(
				Filght_Information_Booking_step1.this);
		// The dialog cannot be dismissed without pressing OK, which sets checkstatusfight and
		// closes this screen.
		db.setCancelable(false);
		db.setTitle(title);
		db.setMessage(msg);
		db.setPositiveButton(ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Hotel_FileConfix_GetHotelsAvailable.checkstatusfight = true;
				backActivity = true;
				finish();
			}
		});

		db.show();
		return;
	}

	public void validatePopup() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				Filght_Information_Booking_step1.this);
		// Cannot be cancelled. Done only closes the dialog.
		builder.setCancelable(false);

		final TextView message = new TextView(Filght_Information_Booking_step1.this);
		message.setText(Html
				.fromHtml("<font color='#000000'>Please check valid information</font>"));
		message.setGravity(Gravity.CENTER_HORIZONTAL);
		message.setTextSize(15);
		message.setPadding(25, 30, 25, 35);
		builder.setView(message);

		builder.setPositiveButton(Html
				.fromHtml("<font color='#00BAE2'><big>Done</big></font>"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		builder.show();

	}

	// Scales an amount by the chosen currency's rate divided by the rate for id 136. With a chosen
	// rate of 2.0 and an id-136 rate of 4.0 the factor is 0.5, so 100 becomes 50 before
	// getDecimalFormat rounds it.
	private Double RateCurency(Double resultPrice) {
		
		Double PriceOverRate = Hotel_UtiltiesCurrency.getRateCurency(
				Filght_Information_Booking_step1.this, globalvariableHotel, 136);
		Hotel_Debug.out("PricegetRateCurency :: " + PriceOverRate);
		Double rate = showPricegetRateCurency() / PriceOverRate;

		Double price3Decimal = getDecimalFormat(resultPrice * rate);

		return price3Decimal;
	}

	private Double showPricegetRateCurency() {
		Double rate;
		// The "ID" entry is held as a String and must parse as an int, or NumberFormatException is
		// thrown.
		int idChoose = Integer.parseInt((String) globalvariableHotel.myCurrency
				.get("ID"));
		rate = Hotel_UtiltiesCurrency.getRateCurency(
				Filght_Information_Booking_step1.this, globalvariableHotel,
				idChoose);
		Hotel_Debug.out("rateChoose :: " + rate);

		return rate;
	}

	private String UnitCurrency() {

		return (String) globalvariableHotel.myCurrency.get("Currency");

	}

	// Parses a US-formatted amount, rounds it up to a whole number and gives two decimals, e.g.
	// "99.10" gives "100.00". If parsing fails the value stays 0 and the result is "0.00".
	public String getPriceCeil(String ceil) {
		String myFormatted = "";
		Hotel_Debug.out("getPriceCeilRussia :: " + ceil);
		Double resultPriceCeil = 0.00;
		// Create an instance of DecimalFormat
		DecimalFormat df = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		df.applyPattern("###,###,##0.00");
		try {
			Number numCeil = df.parse(ceil);
			// Print value of num
			Hotel_Debug.out("numCeil::" + numCeil);
			// Print double value of num
			resultPriceCeil = numCeil.doubleValue();
			Hotel_Debug.out("resultPriceCeil::" + resultPriceCeil);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			String b = "" + (int) Math.ceil(resultPriceCeil);
			int myNum = Integer.parseInt(b);

			String mypattern = "#,###";

			DecimalFormat myFormat = (DecimalFormat) NumberFormat
					.getNumberInstance(Locale.US);
			df.applyPattern(mypattern);

			myFormatted = myFormat.format(myNum);

			Double fDOuble = Double.valueOf(myFormatted);
			myFormatted = String.format(Locale.US, "%.02f", fDOuble);

			Hotel_Debug.out("showPriceshowPrice:: b:" + b);
			Hotel_Debug.out("showPricemyNum::" + myNum);
			Hotel_Debug.out("formattedNumber::" + myFormatted);

		} catch (NumberFormatException e) {
			Hotel_Debug.out("showPriceshowPrice:: catch");
			// This is not a number, so either show the problem or ignore it.
		}
		return myFormatted;
	}

	// Expects hours before 'H' and minutes between 'H' and 'M', e.g. "02H05M" gives 2 and 5 with
	// the flight_H and flight_M labels. A missing 'H' or 'M' makes substring throw
	// StringIndexOutOfBoundsException.
	public String Checktime_data(String timeefilght) {
		String hour = "0", min = "0";

		int postionh = timeefilght.indexOf('H');
		int postionm = timeefilght.indexOf('M');
		hour = timeefilght.substring(0, postionh);
		min = timeefilght.substring(postionh + 1, postionm);
		return Integer.valueOf(hour) + getString(R.string.flight_H) + " "
				+ Integer.valueOf(min) + getString(R.string.flight_M);
	}

	public boolean validateEmail(final String hex) {

		// The static pattern must be assigned before this call, or this throws
		// NullPointerException.
		matcher = pattern.matcher(hex);
		return matcher.matches();

	}

	// Locale.US fixes the separators to comma and dot whatever the device locale, e.g. 1234.5
	// gives "1,234.50".
	public String formatterbuble(double n) {
		// Create an instance of DecimalFormat
		DecimalFormat df = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		String mypattern = "###,###,##0.00";
		df.applyPattern(mypattern);
		String fString = df.format(n);
		Hotel_Debug.out("fString2:" + fString);
		return fString;
	}

	// Builds departure labels for entries whose BaggageType equals listPickup. The "0 pc(s),0 KG"
	// entry goes in while reading the first element, so an empty fee array or disabled BaggageFees
	// yields an empty list with no placeholder.
	private ArrayList<Object> getBaggageFeesList(String listPickup) {
		ArrayList<Object> listname = new ArrayList<Object>();
		if (Flights_FileConfix.BaggageFees) {
			Hotel_Debug.out("FeesList :: "
					+ Flights_FileConfix.getDepartureBaggageFeesList);
			for (int i = 0; i < Flights_FileConfix.getDepartureBaggageFeesList
					.length(); i++) {
				try {
					if (i == 0) {
						listname.add("0 pc(s),0 KG");
					}

					if (Flights_FileConfix.getDepartureBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						// A label holds pieces, weight, unit, the currency unit and the converted
						// price, e.g. "1 pc(s),20 KG - " followed by currency and amount.
						listname.add(Flights_FileConfix.getDepartureBaggageFeesList
								.getJSONObject(i).get("BaggagePiece").toString()
								+ " pc(s),"
								+ Flights_FileConfix.getDepartureBaggageFeesList
										.getJSONObject(i)
										.get("BaggageTotalWeight").toString()
								+ " "
								+ Flights_FileConfix.getDepartureBaggageFeesList
										.getJSONObject(i).get("BaggageUnit")
										.toString()
								+ " - "
								+ UnitCurrency()
								+ " "
								+ RateCurency(Double
										.valueOf(Double
												.parseDouble(Flights_FileConfix.getDepartureBaggageFeesList
														.getJSONObject(i)
														.get("BaggagePrice")
														.toString()))));

					}

				} catch (Exception e) {
					// A bad entry is logged and skipped. The placeholder still goes in because it
					// is added before any lookup.
					e.printStackTrace();
				}
			}
			Hotel_Debug
					.out("Flights_FileConfix.getDepartureBaggageFeesList :: "
							+ listname);
		}
		return listname;
	}

	private ArrayList<Object> getBaggageFeesListReturn(String listPickup) {
		ArrayList<Object> listname = new ArrayList<Object>();
		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getReturnBaggageFeesList
					.length(); i++) {
				try {
					if (i == 0) {
						listname.add("0 pc(s),0 KG");
					}

					if (Flights_FileConfix.getReturnBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listname.add(Flights_FileConfix.getReturnBaggageFeesList
								.getJSONObject(i).get("BaggagePiece").toString()
								+ " pc(s),"
								+ Flights_FileConfix.getReturnBaggageFeesList
										.getJSONObject(i)
										.get("BaggageTotalWeight").toString()
								+ " "
								+ Flights_FileConfix.getReturnBaggageFeesList
										.getJSONObject(i).get("BaggageUnit")
										.toString()
								+ " - "
								+ UnitCurrency()
								+ " "
								+ RateCurency(Double
										.valueOf(Double
												.parseDouble(Flights_FileConfix.getReturnBaggageFeesList
														.getJSONObject(i)
														.get("BaggagePrice")
														.toString()))));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return listname;
	}

	// Prices follow the same order as getBaggageFeesList, with "0" at index 0, so a dialog index
	// picks the matching price. These are raw BaggagePrice values, not converted.
	public static ArrayList<Object> getBaggageFeesListPrice(String listPickup) {
		ArrayList<Object> listPrice = new ArrayList<Object>();
		ArrayList<Object> listKey = new ArrayList<Object>();

		if (Flights_FileConfix.BaggageFees) {

			for (int i = 0; i < Flights_FileConfix.getDepartureBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listPrice.add("0");
				}
				try {

					if (Flights_FileConfix.getDepartureBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listPrice.add(Flights_FileConfix
								.getDepartureBaggageFeesList.getJSONObject(i)
								.get("BaggagePrice"));

						listKey.add(Flights_FileConfix
								.getDepartureBaggageFeesList.getJSONObject(i)
								.get("BaggageKey"));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		Hotel_Debug.out("listPrice :: " + listPrice);
		return listPrice;
	}

	public static ArrayList<Object> getBaggageFeesListPriceReturn(
			String listPickup) {
		ArrayList<Object> listPrice = new ArrayList<Object>();
		ArrayList<Object> listKey = new ArrayList<Object>();
		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getReturnBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listPrice.add("0");
				}
				try {

					if (Flights_FileConfix.getReturnBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listPrice.add(Flights_FileConfix
								.getReturnBaggageFeesList.getJSONObject(i).get(
										"BaggagePrice"));
						listKey.add(Flights_FileConfix
								.getReturnBaggageFeesList.getJSONObject(i).get(
										"BaggageKey"));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return listPrice;
	}

	// Keys are aligned the same way, with "" at index 0 meaning no baggage.
	public static ArrayList<Object> getBaggageFeesListkey(String listPickup) {

		ArrayList<Object> listKey = new ArrayList<Object>();
		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getDepartureBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listKey.add("");
				}
				try {

					if (Flights_FileConfix.getDepartureBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {

						listKey.add(Flights_FileConfix
								.getDepartureBaggageFeesList.getJSONObject(i)
								.get("BaggageKey"));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Hotel_Debug.out("BaggageListKey :: " + listKey);
		return listKey;
	}

	public static ArrayList<Object> getBaggageFeesListkeyReturn(String listPickup) {

		ArrayList<Object> listKey = new ArrayList<Object>();

		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getReturnBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listKey.add("");
				}
				try {

					if (Flights_FileConfix.getReturnBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listKey.add(Flights_FileConfix
								.getReturnBaggageFeesList.getJSONObject(i).get(
										"BaggageKey"));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		
		return listKey;
	}

	// Converts the raw price, stores it in this slot and re-sums every slot. Choosing again for
	// the same slot replaces its charge instead of adding to it.
	private void setBaggagePrice(String item, int tagSelect) {
		double valueAt = Double.parseDouble(item);
		TotalPriceBaggage += RateCurency(valueAt);
		Flights_FileConfix.BaggageFeesPrices[tagSelect] = RateCurency(valueAt);
		Hotel_Debug.out("tag :: " + tagSelect);
		Hotel_Debug.out("FeesPrices :: "
				+ Flights_FileConfix.BaggageFeesPrices[tagSelect]);
		// The sum restarts from zero on each call. BaggageFeesPrices entries are already
		// converted, so they are not converted again.
		sumBaggageFeesPrices = 0.000;
		Hotel_Debug.out("lengthData :: "
				+ Flights_FileConfix.BaggageFeesPrices.length);

		for (int i = 0; i < Flights_FileConfix.BaggageFeesPrices.length; i++) {

			sumBaggageFeesPrices += Flights_FileConfix.BaggageFeesPrices[i];
			Hotel_Debug.out("sumBaggageFeesPricesData :: "
					+ sumBaggageFeesPrices);
		}

		// The baggage row is shown only when some slot has a positive charge. Otherwise the shared
		// sum is cleared to 0.
		if (sumBaggageFeesPrices > 0.000) {
			LayoutBaggage.setVisibility(View.VISIBLE);
			Baggage_price.setText(UnitCurrency() + " "
					+ formatterbuble(sumBaggageFeesPrices));

			Double resultTotal = RateCurency(TotalPrice)
					+ sumBaggageFeesPrices;

			resultTotal = RateCurency(prie_total_);

			// Shown total is converted prie_total_ plus the baggage sum plus converted insurance,
			// e.g. 100.00 + 15.00 + 5.00 gives "120.00".
			total_flight.setText(formatterbuble((resultTotal + sumBaggageFeesPrices)
					+ RateCurency(insuranceCostTotal)));
            // total amount
			type_cerlency.setText(UnitCurrency());
			Flights_FileConfix.sumBaggageFeesPrices = sumBaggageFeesPrices;
		} else {

			Double resultTotal = RateCurency(TotalPrice);

			resultTotal = RateCurency(prie_total_);

			total_flight.setText(formatterbuble((resultTotal + sumBaggageFeesPrices)
					+ RateCurency(insuranceCostTotal)));
			type_cerlency.setText(UnitCurrency());
			LayoutBaggage.setVisibility(View.GONE);
			Flights_FileConfix.sumBaggageFeesPrices = 0.00;
		}

	}

	// Copies saved baggage labels back into views whose ids are index + 1. Null labels and missing
	// views are skipped.
	private void test() {
		for (int i = 0; i < Tagitems.length; i++) {
			if ((Tagitems[i] != null) && (Tagitems[i] != "")) {
				txtinput = (TextView) findViewById(i + 1);
				if (txtinput != null) { 
					txtinput.setText(Tagitems[i]);
				}
			}
		}
	}

	/*-- Dialog list --*/
	private void dialogShow(ArrayList<Object> listname, String message,
			int item_s, TextView v, Object object, ArrayList<Object> listPrice,
			int BaggageFeesListTag, ArrayList<Object> listKey, String typeDepart) {

		int tagSelectDeparture = 0;
		// A one-element array lets the anonymous listeners update the chosen index.
		final int[] tagSelect = { tagSelectDeparture };

		// The static lists are replaced on every open so the item listener reads this dialog's
		// lists. All three must stay index-aligned, with index 0 being the no-baggage entry.
		Filght_Information_Booking_step1.listname = listname;
		Filght_Information_Booking_step1.listPrice = listPrice;
		Filght_Information_Booking_step1.listKey = listKey;
		selectitem = getString(R.string.baggage);
		this.BaggageFeesListTag = BaggageFeesListTag;
		// Reset so that pressing OK without choosing anything charges 0 and shows the default
		// baggage label.
		price = "0.00";
		CharSequence charArray[] = listname.toArray(new CharSequence[listname
				.size()]);
		final AlertDialog.Builder reasons_dialog = new AlertDialog.Builder(
				Filght_Information_Booking_step1.this);
		reasons_dialog.setTitle(message);
		reasons_dialog.setSingleChoiceItems(charArray, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						Hotel_Debug.out("item:item:" + item);
						tagSelect[0] = item;
						postion_s = item;
						selectitem = Filght_Information_Booking_step1.listname.get(item).toString();
						// Item 0 is the "0 pc(s),0 KG" placeholder, so the default baggage label
						// is shown instead.
						if (item == 0) {
							selectitem = getString(R.string.baggage);
						}
						price = Filght_Information_Booking_step1.listPrice.get(item).toString();
						Hotel_Debug.out("item:item:" + item);
						Hotel_Debug.out("listKey.get(item).toString():"
								+ Filght_Information_Booking_step1.listKey.get(item).toString());
						Hotel_Debug
								.out("BaggageFeesListTag:"
										+ Filght_Information_Booking_step1.this.BaggageFeesListTag);

						if (typeDepart.equals("departure")) {
							// Departure slots are indexed by the tag itself, while Tagitems and
							// BaggageFeesPrices use tag - 1.
							Flights_FileConfix.BaggageFeesKeydeparture[Filght_Information_Booking_step1.this.BaggageFeesListTag] = Filght_Information_Booking_step1.listKey
									.get(item).toString();
							Hotel_Debug.out("BaggageFeesKeydepartureee :: "
									+ Flights_FileConfix.BaggageFeesKeydeparture.length);

							if (item != 0) {
								Flights_FileConfix.BaggageDepartureName[Filght_Information_Booking_step1.this.BaggageFeesListTag] = Filght_Information_Booking_step1.listname.get(item).toString();
								Hotel_Debug.out("BaggageFeesListTaggg : " + Flights_FileConfix.BaggageDepartureName[Filght_Information_Booking_step1.this.BaggageFeesListTag]);
							}

						} else {
							// Return slots are indexed by BaggageFeesListTagReturn / 10 with
							// integer division, so 25 gives slot 2.
							Flights_FileConfix.BaggageFeesKeyreturn[Filght_Information_Booking_step1.this.BaggageFeesListTagReturn / 10] = Filght_Information_Booking_step1.listKey
									.get(item).toString();
							Hotel_Debug.out("BaggageFeesListTag/10:"
									+ Filght_Information_Booking_step1.this.BaggageFeesListTagReturn / 10);

							if (item != 0) {
								Flights_FileConfix.BaggageReturnName[Filght_Information_Booking_step1.this.BaggageFeesListTagReturn / 10] = Filght_Information_Booking_step1.listname.get(item).toString();
							}

						}

					}
				});
		reasons_dialog.setPositiveButton(
				getString(R.string.OK),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Hotel_Debug.out("typeDepart :: " + typeDepart);
						Hotel_Debug.out("tagSelect::: " + tagSelect[0]);
						// With no item picked, the departure key for this slot becomes the
						// placeholder key at index 0.
						if ((tagSelect[0] == 0)
								&& typeDepart.equals("departure")) {
							Flights_FileConfix.BaggageFeesKeydeparture[Filght_Information_Booking_step1.this.BaggageFeesListTag] = Filght_Information_Booking_step1.listKey
									.get(0).toString();

							Hotel_Debug.out("tagKeyy :: "
									+ Filght_Information_Booking_step1.listKey.get(0).toString());
						}

						Hotel_Debug.out("price::" + price);
						Hotel_Debug.out("selectitem::" + selectitem);
						Hotel_Debug
								.out("BaggageFeesListTag:"
										+ Filght_Information_Booking_step1.this.BaggageFeesListTag);
						// Tags are 1-based. Tag 1 writes Tagitems[0] and BaggageFeesPrices[0], and
						// test() looks up view id 1.
						Tagitems[Filght_Information_Booking_step1.this.BaggageFeesListTag - 1] = selectitem;
						Hotel_Debug.out("Tagitems :: "
								+ (Filght_Information_Booking_step1.this.BaggageFeesListTag - 1));
						setBaggagePrice(price,
								Filght_Information_Booking_step1.this.BaggageFeesListTag - 1);
						// This writes to whichever view txtinput currently references.
						txtinput.setText(selectitem);
					}
				});
		reasons_dialog.setNegativeButton(getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		reasons_dialog.show();
	}
}
