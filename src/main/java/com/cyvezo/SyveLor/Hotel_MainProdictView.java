/*
 * Home menu that resets the shared search defaults and lists the product sections, with each row
 * opening its search screen. Hotel defaults are reset only while
 * Hotel_FileConfix_GetHotelsAvailable.check_date is 0, but car and flight defaults are reset every
 * time the screen is created. The menu shows Hotels, Flights and Cars, plus an Insurance row only
 * when Lang is "th". Each screen is launched with a "FormMain" extra set to true.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Hotel_MainProdictView extends Activity {
	private ListView listView;
	private Hotel_Global globalvariable_Hotel;
	private Cars_Global globalvariable_Cars;
	private Flights_Global globalvariable_Flights;
	/**
	 * Parallel arrays: index i of iconMenu, listTitle and descText describe the same row, and the
	 * row count comes from iconMenu alone, so all three must stay the same length.
	 */
	private int[] iconMenu;
	private String[] listTitle;
	private String[] descText;
	private String myLnag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_cat);
		// Clears the shared setIntant flag each time this screen is created.
		Hotel_FileConfix_GetHotelsAvailable.setIntant = 0;
		globalvariable_Hotel = Hotel_Global.getInstance();
		globalvariable_Cars = Cars_Global.getInstance();
		globalvariable_Flights = Flights_Global.getInstance();
		if (Hotel_FileConfix_GetHotelsAvailable.check_date == 0) {
			Setdata_Hotel();
		}
		myLnag = (String) globalvariable_Hotel.myLnag.get("Name");

		if (Hotel_FileConfix_GetHotelsAvailable.Lang.equals("th")) {
			iconMenu = new int[] { R.mipmap.ic_launcher_hotels_vertion1,
					R.mipmap.ic_launcher_airport, R.mipmap.ic_launcher_cars_vertion1,R.mipmap.insurance_vertion1 };
			listTitle = new String[] { getString(R.string.Hotels),
					getString(R.string.Flights), getString(R.string.Cars),getString(R.string.insurance) };
			descText = new String[] { getString(R.string.DescHotels),
					getString(R.string.DescFlights), getString(R.string.DescCars),getString(R.string.insurance_detail) };
		} else {
			iconMenu = new int[] { R.mipmap.ic_launcher_hotels_vertion1,
					R.mipmap.ic_launcher_airport, R.mipmap.ic_launcher_cars_vertion1 };
			listTitle = new String[] { getString(R.string.Hotels),
					getString(R.string.Flights), getString(R.string.Cars) };
			descText = new String[] { getString(R.string.DescHotels),
					getString(R.string.DescFlights), getString(R.string.DescCars) };
		}

		Setdata_Cars();
		Setdata_Flight();

		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new CustomListViewAdapter());

	}
	
	private void Setdata_Cars() {
		Calendar cal = null;
		cal = Calendar.getInstance();
		// Pick-up and drop-off times both default to 08:00.
		globalvariable_Cars.Time_HOUR_OF_DAY_In = 8;
		globalvariable_Cars.Time_MINUTE_In = 00;
		globalvariable_Cars.Time_HOUR_OF_DAY_Out = 8;
		globalvariable_Cars.Time_MINUTE_Out = 00;
		// AmountDate is zeroed before it is used as the second offset for the drop-off date, so no
		// offset carries over from an earlier search.
		globalvariable_Cars.AmountDate = 0;

		// Pick-up uses offset 3 from today; drop-off uses offset 4, which AmountDate then adjusts.
		GregorianCalendar DateCheckin = Hotel_DateUtilities.DateCalculate(
				Hotel_DateUtilities.DateToDay(), 3);
		GregorianCalendar DateCheckOut = Hotel_DateUtilities.DateCalculate(
				Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(),
						4), globalvariable_Cars.AmountDate);
		globalvariable_Cars.DateCheckin = DateCheckin;
		globalvariable_Cars.DateCheckOut = DateCheckOut;
	}
	
	private void Setdata_Flight() {
		Calendar cal = null;
		cal = Calendar.getInstance();
		globalvariable_Flights.Time_HOUR_OF_DAY_In = 8;
		globalvariable_Flights.Time_MINUTE_In = 00;
		globalvariable_Flights.Time_HOUR_OF_DAY_Out = 8;
		globalvariable_Flights.Time_MINUTE_Out = 00;
		globalvariable_Flights.AmountDate = 0;
		// Defaults are one adult, no children or infants, and class index 0.
		globalvariable_Flights.adult = 1;
		globalvariable_Flights.child = 0;
		globalvariable_Flights.infance = 0;
		globalvariable_Flights.classflight = 0;

		// Same pattern as cars, with offsets 1 and 2.
		GregorianCalendar DateCheckin = Hotel_DateUtilities.DateCalculate(
				Hotel_DateUtilities.DateToDay(), 1);
		GregorianCalendar DateCheckOut = Hotel_DateUtilities.DateCalculate(
				Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(),
						2), globalvariable_Flights.AmountDate);
		globalvariable_Flights.DateCheckin = DateCheckin;
		globalvariable_Flights.DateCheckOut = DateCheckOut;
	}

	private void Setdata_Hotel() {
		// AmountRooms
		int roomdefult = Integer.parseInt("1");

		// AmountChild
		int childdefult = Integer.parseInt("0");

		// AmountAdults
		int adudefult = Integer.parseInt("1");
		
		// AmountNight is set first because it feeds the check-out calculation below.
		globalvariable_Hotel.AmountNight = 1;
		// The default of 1 is doubled, giving 2 adults.
		globalvariable_Hotel.AmountAdults = adudefult * 2;
		globalvariable_Hotel.AmountChild = childdefult;
		globalvariable_Hotel.AmountRooms = roomdefult;
		
		// Check-in uses offset 0 from today, and check-out applies AmountNight (1) to that same
		// date.
		GregorianCalendar DateCheckin = Hotel_DateUtilities.DateCalculate(
				Hotel_DateUtilities.DateToDay(), 0);
		GregorianCalendar DateCheckOut = Hotel_DateUtilities.DateCalculate(
				Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(),
						0), globalvariable_Hotel.AmountNight);
		Hotel_Debug.out(DateCheckOut);
		// The hotel config and the insurance config receive the same two calendar objects, so
		// changing one in place changes both.
		Hotel_FileConfix_GetHotelsAvailable.DateCheckin = DateCheckin;
		Hotel_FileConfix_GetHotelsAvailable.DateCheckOut = DateCheckOut;
		
		
		Insuran_FileConfix.DateCheckin = DateCheckin;
		Insuran_FileConfix.DateCheckOut = DateCheckOut;
	}

	public class CustomListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count follows iconMenu: 4 when Lang is "th", 3 otherwise.
			return iconMenu.length;
		}

		@Override
		public Object getItem(int position) {
			// Both item and id are just the position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// This will help us 'cache' the rowView for smoother app
			ViewHolder holder;
			// A null convertView means a new row: inflate it, cache its views in a ViewHolder on
			// the tag, and attach the click listener once.
			if (convertView == null) {

				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.hotel_main_list_row_home_view, null);

				holder = new ViewHolder();

				holder.titleTextView = (TextView) convertView.findViewById(R.id.texttitle);
				holder.descTextView = (TextView) convertView.findViewById(R.id.textdesc);
				holder.section_icon = (ImageView) convertView.findViewById(R.id.section_icon);
				holder.thumbnailRelativeLayout = (RelativeLayout) convertView
						.findViewById(R.id.RelativeLayoutthumbnail);

				holder.thumbnail = (LinearLayout) convertView.findViewById(R.id.thumbnail);
				holder.thumbnailRelativeLayout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Position comes from the tag, not from a captured value, because
								// a recycled row shows different positions over time and the tag
								// is refreshed on every bind.
								int position = (Integer) v.getTag(R.id.RelativeLayoutthumbnail);
								Intent intent = null;
								if (position == 0) {
									// The hotel search first copies the static default dates into
									// the hotel singleton.
									globalvariable_Hotel.DateCheckin = Hotel_FileConfix_GetHotelsAvailable.DateCheckin;
									globalvariable_Hotel.DateCheckOut = Hotel_FileConfix_GetHotelsAvailable.DateCheckOut;
									
									intent = new Intent(getApplicationContext(),
											Hotel_CateriaView.class);
									// Create a bundle object
									Bundle b = new Bundle();
									// Insert a Boolean value into the map
									b.putBoolean("FormMain", true);
									// Add the bundle to the intent.
									intent.putExtras(b);
									startActivity(intent);
								} else if(position == 1) {
									intent = new Intent(getApplicationContext(),
											Flights_CateriaView_Search.class);
									// Create a bundle object
									Bundle b = new Bundle();
									// Insert a Boolean value into the map
									b.putBoolean("FormMain", true);
									// Add the bundle to the intent.
									intent.putExtras(b);
									startActivity(intent);
								} else if(position == 2) {
									intent = new Intent(getApplicationContext(),
											Cars_CateriaView.class);
									// Create a bundle object
									Bundle b = new Bundle();
									// Insert a Boolean value into the map
									b.putBoolean("FormMain", true);
									// Add the bundle to the intent.
									intent.putExtras(b);
									startActivity(intent);
								}else if(position == 3) {
									intent = new Intent(getApplicationContext(),
											Insurance_CateriaView.class);
									// Create a bundle object
									Bundle b = new Bundle();
									// Insert a Boolean value into the map
									b.putBoolean("FormMain", true);
									// Add the bundle to the intent.
									intent.putExtras(b);
									startActivity(intent);
								} 
							}
						});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleTextView.setText(listTitle[position]);
			holder.descTextView.setText(descText[position]);
			holder.section_icon.setImageResource(iconMenu[position]);
			// Refreshes the position the click listener reads; without it, a reused row would open
			// the screen of the row it last showed.
			holder.thumbnailRelativeLayout.setTag(R.id.RelativeLayoutthumbnail, position);

			return convertView;
		}

		public class ViewHolder {
			ImageView section_icon;
			TextView titleTextView;
			TextView descTextView;
			RelativeLayout thumbnailRelativeLayout;
			LinearLayout thumbnail;
		}
	}
}
