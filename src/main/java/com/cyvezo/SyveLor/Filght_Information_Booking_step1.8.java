package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"InflateParams", "ResourceAsColor"})
public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener{
	 private LayoutInflater factory;
	 private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();

	 private String TAG_NAME = "Name";
	 private String TAG_LASTNAME = "LastName";
	 private String TAG_EMAIL = "Email";
	 private String TAG_CONFRIMEMAIL = "Emailconfrim";
	 private String TAG_PHONE = "Phone";
	 private String TAG_COT = "Country_of_passport";
	 private String TAG_BIRTH = "Dateforbirth";
	 private String[] items;
	 private Hotel_Global globalvariableHotel;
	 private Flights_Global globalvariable;
	 private String descriptor_in = "";
	 private String descriptor_out = "";
	 private LinearLayout layout_descriptionView_To;
	 private LinearLayout layout_descriptionView_From;
	 private ProgressHUD mProgressHUD;
	 private Boolean validate = true;
	 private String emailBooking = "";
	 private String emailProfile;
	 private Boolean equalEmail;
	 private String dtStartDepartureDateTimefrom;
	 private String dtStartArrivalDateTimefrom;
	 private static Pattern pattern;
	 private Matcher matcher;
	 private String dateChecoutFormat;
	 
	 private void View_To() {
		 LinearLayout customView = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);
		 
		 ImageView thumphotel = (ImageView) customView.findViewById(R.id.thumphotel);
		 
		  TextView to_1 = (TextView) customView.findViewById(R.id.to_1);
		  TextView to_2 = (TextView) customView.findViewById(R.id.to_2);
		  TextView to_3 = (TextView) customView.findViewById(R.id.to_3);
		  TextView to_4 = (TextView) customView.findViewById(R.id.to_4);
		  TextView to_5 = (TextView) customView.findViewById(R.id.to_5);
		  TextView to_6 = (TextView) customView.findViewById(R.id.to_6);
		  TextView to_7 = (TextView) customView.findViewById(R.id.to_7);
		  TextView to_8 = (TextView) customView.findViewById(R.id.to_8);
	    	
		    to_1.setText(getString(R.string.flight_Return)+" "+dateChecoutFormat); 
		    to_2.setText(descriptor_out);
		    to_3.setText(descriptor_in);
		    to_4.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getCarrierName()+"  "+Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getFlightNumber());
	    	
		    String departureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getDepartureDateTime() ; 
		    // Departure comes from the first segment and arrival from the last, so the row spans
		    // the whole return journey.
		    String ArrivalDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().size() - 1).getArrivalDateTime() ; 
		    
		    // The five characters after 'T' are HH:mm. For example "...T09:45:00" gives "09:45".
		    // With no 'T', indexOf is -1 and this takes the first five characters.
		    String  getDepartureDateTime  = departureDateTime.substring(departureDateTime.indexOf('T') + 1 ,departureDateTime.indexOf('T') + 6 );
		    String  getArrivalDateTime    = ArrivalDateTime.substring(ArrivalDateTime.indexOf('T') + 1 ,ArrivalDateTime.indexOf('T') + 6 );
		    
		    to_5.setText(getDepartureDateTime);
		    to_6.setText(getArrivalDateTime);
		    
		    	
		    String techStop = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTechStop();
		    // NumberOfStops must be a decimal integer or parseInt throws. A techStop of exactly
		    // "True" (case-sensitive) counts as one more stop.
		    int numberOfStops = Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getNumberOfStops());
		    
            if(techStop.equals("True")){
            	numberOfStops += 1;
            }
		    
		    
		    // Flights with stops reuse the duration string already stored in DurationFlightReturn.
		    // Nonstop flights format the first segment's travel time instead.
		    if(numberOfStops >= 1){
		    	   to_8.setText(Flights_FileConfix.DurationFlightReturn+getString(R.string.flight_Stop)+" "+numberOfStops+" "+getString(R.string.stop));
		    }else{
		    	String Duration = Checktime_data(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTravelTime()) +" " +getString(R.string.flight_Non_Stop);
		    	 to_8.setText(Duration);
		    }
            
            
            // Booking class codes Y, W, J and F map to items[0] through items[3], so items needs
            // at least four entries. Any other code hides the field.
            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("Y")) {
            	to_7.setText(items[0]);
            } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("W")) {
            	to_7.setText(items[1]);
            } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("J")) {
            	to_7.setText(items[2]);
            } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("F")) {
            	to_7.setText(items[3]);
            } else {
            	to_7.setVisibility(View.GONE);
            }
            
    		
    		Glide
	        .with(getApplicationContext())
	        .load(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getThumbnail())
	        .placeholder(R.mipmap.ic_launcher)
	        .into(thumphotel);
   	
   	    	layout_descriptionView_To.addView(customView);

	    }
	 
	 	private void View_Multi() {  
	        int roomzie = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size();
	        long diffDays     = 0 ;

	        for (int i = 0; i < roomzie; i++) {
	        	 LinearLayout customView = null;
	    	     long diffMinutes  = 0;
	    	     long sumM         = 0 ;
	    	     long sumH         = 0 ;
	             long diffHours    = 0 ;
	             
	    	    
                 int SumStop =  Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
	          // The inner loop walks the flights of leg i. Both sum variables are reset for each
	          // leg, so totals never mix between legs.
	          for (int sizeroom = 0; sizeroom < SumStop; sizeroom++) {
	        	       // each leg inflates its own row; only the last one is added below
	        	       customView = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);
	        	       View line   = customView.findViewById(R.id.line_);
	        	  	   ImageView thumphotel = (ImageView) customView.findViewById(R.id.thumphotel);
	        	       TextView to_1 = (TextView) customView.findViewById(R.id.to_1);
	        		   TextView to_2 = (TextView) customView.findViewById(R.id.to_2);
	        		   TextView to_3 = (TextView) customView.findViewById(R.id.to_3);
	        		   TextView to_4 = (TextView) customView.findViewById(R.id.to_4);
	        		   TextView to_5 = (TextView) customView.findViewById(R.id.to_5);
	        		   TextView to_6 = (TextView) customView.findViewById(R.id.to_6);
	        		   TextView to_7 = (TextView) customView.findViewById(R.id.to_7);
	        		   TextView to_8 = (TextView) customView.findViewById(R.id.to_8);
	        		   
	        		 
	        		     
	        		     String departureDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDepartureDateTime() ;
	        		     
	        		     // Take the date part before 'T' and reformat it as "dd MMM yyyy". The
	        		     // month name follows the default locale. If parsing fails, the raw
	        		     // yyyy-MM-dd text is shown.
	        		     String Start_date = departureDateTime.substring(0 ,departureDateTime.indexOf('T') );
	        		     SimpleDateFormat formatStart = new SimpleDateFormat("yyyy-MM-dd");
	     					
						     Date dateStart = null;
						     try {
							
						    	 dateStart = formatStart.parse(Start_date);
						    	 
						    	 SimpleDateFormat dateFormatStart = new SimpleDateFormat("dd MMM yyyy");
						    	 final String Checkin_Start = dateFormatStart.format(dateStart.getTime());
						    	 Start_date = Checkin_Start;
						    		
							} catch (ParseException e) {
								e.printStackTrace();
							}
	        		      
	        		      to_1.setText(getString(R.string.flight_Depart)+" "+Start_date); 
	        		     	
	        	          // These are fields, not locals. After the loop they hold the first
	        	          // departure and last arrival of the last leg.
	        	          descriptor_in  = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture();
		    			  descriptor_out = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() -1 ).getArrival();
		    			  
	        		
		    				line.setVisibility(View.VISIBLE); 
		    	            
		    				to_2.setText(descriptor_in); 
		    				to_3.setText(descriptor_out);
	        		    		
	        		    		to_4.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getCarrierName()+"  "+Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getFlightNumber());
	        		    	
	        		    		 dtStartDepartureDateTimefrom = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDepartureDateTime() ; 
	        		    		 // Arrival comes from the leg's last flight (SumStop - 1), so the
	        		    		 // row shows when the whole leg ends, not when the first flight
	        		    		 // lands.
	        		    		 dtStartArrivalDateTimefrom   = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(SumStop-1).getArrivalDateTime() ; 
	        		    		String  getDepartureDateTime = dtStartDepartureDateTimefrom.substring(dtStartDepartureDateTimefrom.indexOf('T') + 1 ,dtStartDepartureDateTimefrom.indexOf('T') + 6 );
	        		    		String  getArrivalDateTime   = dtStartArrivalDateTimefrom.substring(dtStartArrivalDateTimefrom.indexOf('T') + 1 ,dtStartArrivalDateTimefrom.indexOf('T') + 6 );
	        		    	      to_5.setText(getDepartureDateTime);
	        		    		  to_6.setText(getArrivalDateTime);
	        		    		
	        		    	 	
	        		    	 if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() > 1){
	 	    		    	     
			        		    	SimpleDateFormat format   = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			        		        String getDuration 	= Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom).getDuration();
	 		     	    	  			    // Duration must read hours, 'H', minutes, 'M'. For
	 		     	    	  			    // example "2H35M" gives Hour 2 and Munite 35. Without
	 		     	    	  			    // an 'H', indexOf returns -1 and the substring call
	 		     	    	  			    // throws.
	 		     	    	  			    int Hour 			= Integer.valueOf(getDuration.substring( 0 , getDuration.indexOf('H') )).intValue();
	 		    		    		    	int Munite			= Integer.valueOf(getDuration.substring( getDuration.indexOf('H')+ 1  , getDuration.indexOf('M') )).intValue();
                                             
	 		    		    		     sumH += Hour;
	 		    		    		     sumM += Munite;
	        		    	    	     
	        		    		    		String stime ="";
	        		    		    		int lastindex = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() -1 ;
	        		    		    	   String ArrivalDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom).getArrivalDateTime();
	        		    		    	   // Every flight but the last adds its own duration plus
	        		    		    	   // the gap before the next flight. Only the last flight
	        		    		    	   // writes to_8, and its row is the one added to the
	        		    		    	   // layout, so the shown time covers the whole leg.
	        		    		    	   if(sizeroom != lastindex){
	        		    		    				
	        		    		    		   String departureDateTime1 = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom+ 1).getDepartureDateTime();
	        		    		    		   Hotel_Debug.out("departureDateTime :: "+departureDateTime1);
	        		    		    		   
	        		    		    		   try {
	        		    		    		    Date d2 = format.parse(ArrivalDateTime);
	        		    		    		    Date d1 = format.parse(departureDateTime1);

	        		    		    		    Hotel_Debug.out("ArrivalDateTimed1 :: "+d2);
	        		    		    		    Hotel_Debug.out("ArrivalDateTimed2 :: "+d1);
	        		    		    		    // layover between this leg's arrival and the next leg's departure
	        		    		                 long diff = d1.getTime() - d2.getTime();
	        		    		                 Hotel_Debug.out("diffdiff :: "+diff);

	        		    		    		     // Split the gap into whole units. For example diff
	        		    		    		     // 93,900,000 ms gives 1565 min % 60 = 5 minutes, 26
	        		    		    		     // h % 24 = 2 hours, and 1 day.
	        		    		    		     diffMinutes = diff / (60 * 1000) % 60;
	        		    		    		     diffHours = diff / (60 * 60 * 1000) % 24;
	        		    		    		     diffDays = diff / (24 * 60 * 60 * 1000);

	        		    		    		     Hotel_Debug.out("diffHoursdiffDays:"+diffDays+ "  diffHours :: "+diffHours+ " diffDays :: "+diffMinutes);
	        		    		    		   
	        		    		    		   Hotel_Debug.out("diffHoursdiffMinu:"+diffMinutes);

	        		    		    		     sumH += diffHours;
	        		    		    		     sumM += diffMinutes;
	        		    		   
	        		    		    	 } catch (ParseException e) {
	        		    		    		 e.printStackTrace();
	        		    		    	  }
	        		    		    	   
	        		    		    	   
	        		    		    	   // Hours were taken modulo 24, so whole days are added
	        		    		    	   // back here at 24 hours each. Otherwise a layover that
	        		    		    	   // crosses midnight would lose a day.
	        		    		    	   while(diffDays >= 1){
	        		    		    		   sumH+=24;
	        		    		    		    diffDays--; 
	        		    		    		    
	        		    		    	   }
	        		    		    	   
	        		    		    	   // Carry whole hours out of the minute total. For
	        		    		    	   // example 5 H 95 M becomes 6 H 35 M.
	        		    		    	   while(sumM >=60){
	        		    		    		    sumM=sumM-60; 
	        		    		    		    sumH++;  
	        		    		    	   }
	        		    		    	   
	        		    		    	   Hotel_Debug.out("sumH2"+sumH);
	        		    		    	   Hotel_Debug.out("sumM2"+sumM);
	        		    		    	   stime =  sumH+""+ getResources().getString(R.string.flight_H) +" "+sumM+""+ getResources().getString(R.string.flight_M) ;
	        		    		  	       Flights_FileConfix.DurationFlight = stime;
	        		    		  	       
	        		    		  	       Hotel_Debug.out("stime :: "+stime);
	        		    			}else{
	        		    				Hotel_Debug.out("Thiscaseeee :: ");
	        		    				 while(diffDays >= 1){
	        		    		    		 sumH+=24;
	        		    		    		 diffDays--; 
	        		    		    		    
	        		    		    	   }

	        		    		    	   while(sumM >=60){
	        		    		    		    sumM=sumM-60; 
	        		    		    		    sumH++;  
	        		    		    	   }
	        		    			  
	        		    			  
	        		    			  String text = "";
	        		    			  if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() > 1){
	     	        		    	    	text = getResources().getString(R.string.flight_Stop);
	     	        		    	    }else{
	     	        		    	    	text = getResources().getString(R.string.flight_Non_Stop);
	     	        		    	    }
	        		    			  
	                                     
	                                     stime =  sumH+""+ getResources().getString(R.string.flight_H) +" "+sumM+""+ getResources().getString(R.string.flight_M) +" "+ text;
	                                     
	                                     to_8.setText(stime);
	                                     Hotel_Debug.out("stimeB :: "+stime);
	        		    		
	        		    			}
	        		    		    	
	        		    		    	
	 		    		    		} else {
	 		    		    			
	 		     	    			  // A leg with a single flight has no layovers, so its time is
	 		     	    			  // just that flight's travel time.
	 		     	    			  String stime = Checktime_data(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getTravelTime()) +" "+ getResources().getString(R.string.flight_Non_Stop);
	 		     	    			  to_8.setText(stime);
	 		    		    		}
	        		    	 
	        		    		
	        		    		// The booking class belongs to the whole package, so every leg
	        		    		// shows the same label.
	        		    		if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")) {
	     	        				to_7.setText(items[0]);
	     	        			} else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")) {
	     	        				to_7.setText(items[1]);
	     	        			} else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")) {
	     	        				to_7.setText(items[2]);
	     	        			} else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")) {
	     	        				to_7.setText(items[3]);
	     	        			} else {
	     	        				to_7.setVisibility(View.GONE);
	     	        			}
	        		    		
	        		    		Glide
	        			        .with(getApplicationContext())
	        			        .load(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom).getThumbnail())
	        			        .placeholder(R.mipmap.ic_launcher)
	        			        .into(thumphotel);
	        		        
	        		    	
	          }
	     	 
	 	    // Only the view from the final inner pass is added. It holds the leg's endpoints and
	 	    // its summed time.
	 	    layout_descriptionView_From.addView(customView);
        } 

	 }
	 	
	 	@Override
		protected void onStart() {
			super.onStart();
		}


	  
	  // Checks each passenger in list order and stops at the first failure. On failure it
	  // dismisses the HUD, shows a toast and sets validate to false, and run is not called.
	  public void SeachFlight(final String urlget_hotel) {
		    // The HUD is shown before validation. Every failure path dismisses it before breaking,
		    // and on success it is still showing when run is called.
		    hudLoad();
            Hotel_Debug.out("ListDataAllContact::"+ListDataAllContact.size());
			try {
				
				validate = true;
				
				// The index is 1-based, so i == 1 always means the first passenger in the list.
				for (int i = 1; i <= ListDataAllContact.size(); i++) {
					
					// Each list entry is a map whose "guest" entry holds that passenger's fields
					// under the TAG_ keys.
					HashMap<?, ?> hotelsMap = (HashMap<?, ?>) ListDataAllContact.get(i-1);
					HashMap<?, ?> Hotel     = (HashMap<?, ?>) hotelsMap.get("guest");
					 
					if(Hotel.get(TAG_NAME).toString() != "" && !Hotel.get(TAG_NAME).equals(null) && Hotel.get(TAG_NAME).toString().length() > 1){
						
					}else{
						 mProgressHUD.dismiss();
						 Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
						 validate = false;
						 break;
					}
					
					if(Hotel.get(TAG_LASTNAME) != "" && Hotel.get(TAG_LASTNAME).toString().length() > 1){
						
					}else{
						 mProgressHUD.dismiss();
						 Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
						 validate = false;
						 break;
					}
					
					
					// Contact details (email, confirmation, phone) are required only from the sole
					// passenger or the first of several.
					if((ListDataAllContact.size() > 1 && i == 1)||ListDataAllContact.size() == 1){
						
						final String Phone 		  = (String) Hotel.get(TAG_PHONE);
						final String Email 		  = (String) Hotel.get(TAG_EMAIL);
						
						
			            // Local part: word characters, '-' or '+', then optional dot groups.
			            // Domain: word characters or '-' with optional dot groups, ending in a
			            // suffix of two or more letters. Matching is case-insensitive.
			            final String PATTERN_EMAIL = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

			            pattern = Pattern.compile(PATTERN_EMAIL,Pattern.CASE_INSENSITIVE);
			            matcher = pattern.matcher(Email);  
			            
			            
			            
							        if(Hotel.get(TAG_NAME) != "" && Hotel.get(TAG_NAME).toString().length() > 1){
										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
									
									if(Hotel.get(TAG_LASTNAME) != "" && Hotel.get(TAG_LASTNAME).toString().length() > 1){
										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
										
									if(Hotel.get(TAG_EMAIL) != "" && Hotel.get(TAG_EMAIL).toString().length() > 0){
									    			    																										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
									
									if(Hotel.get(TAG_CONFRIMEMAIL) != "" && Hotel.get(TAG_CONFRIMEMAIL).toString().length() > 0){
									    			    																										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Email_confirm_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
									
									if( !matcher.matches() ){
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
			            
			    						
			    					// The confirmation must equal the email exactly. Case
			    					// differences fail here even though the pattern ignores case.
			    					if(Hotel.get(TAG_CONFRIMEMAIL).equals(Hotel.get(TAG_EMAIL))){
			    							
			    					}else{
			    						mProgressHUD.dismiss();
			    						Toast.makeText(getApplicationContext(), getString(R.string.contain_a_valid_email_address), Toast.LENGTH_LONG).show();
			    						 validate = false;
			    						 break;
			    					}
			    					
					                
			    				      // A phone needs at least 8 characters, all ASCII digits.
			    				      // Spaces, '+' and '-' are rejected by the next check.
			    				      if(Phone.length() < 8){
						   					    	
							   			   mProgressHUD.dismiss();
							   			   Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
							   			   validate = false;
							   			   break;
							   			   
							   		   }
								       
				   					   if ( Phone.matches("[0-9]+") == false) { 
				   						   mProgressHUD.dismiss();
							   			   Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
							   			   validate = false;
							   			   break;
				   					   }
			    					
					}
					
					
					
					
					// Country of passport is required for every passenger.
					if(Hotel.get(TAG_COT) != "" && Hotel.get(TAG_COT).toString().length() > 0){
					    			    																										
					}else{
						 mProgressHUD.dismiss();
						 Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();
						 validate = false;
						 break;
					}
					
					
					
					
					// Birth date is required for every passenger except the first of several; a
					// sole passenger must give both.
					if((ListDataAllContact.size() > 1 && i != 1)||ListDataAllContact.size() == 1){
	      				if(Hotel.get(TAG_BIRTH) != "" && Hotel.get(TAG_BIRTH).toString().length() > 0){
						    			    																										
						}else{
							 mProgressHUD.dismiss();
							 Toast.makeText(getApplicationContext(), getString(R.string.Date_for_birth_is_invalid), Toast.LENGTH_LONG).show();
							 validate = false;
							 break;
						}	
				   }
					

					
			   
		   
			    // This is overwritten on each pass, so it ends with the email of the last
			    // passenger that has one.
			    if(Hotel.get(TAG_EMAIL) != null)
	             emailBooking = Hotel.get(TAG_EMAIL).toString();
			       
			}
				  	
				   
				   
			if(validate){
				   
				// equalEmail is set only when logged in; otherwise it keeps its earlier value,
				// which may be null.
				if(globalvariableHotel.StatusLogin){
					Hotel_Debug.out("emailEqual1 :: "+emailProfile);
					Hotel_Debug.out("emailEqual2 :: "+emailBooking);
					equalEmail = emailProfile.equals(emailBooking);
				}
				run(urlget_hotel);
			}
		
			} catch (IOException e2) {
			e2.printStackTrace();
			}
	 	
			
	 	}
	  
	  // The message depends on CHNAGE_SEARCH. This activity is passed as the cancel listener, so
	  // onCancel receives the HUD's cancel event.
	  public void hudLoad() {
	    	 
			String text = getString(R.string.Please_Wait);
			if (globalvariable.CHNAGE_SEARCH)
				text = getString(R.string.Loading_new_hotels);
			// show is a static
			// method.
			mProgressHUD = ProgressHUD.show(this, text, true, false,this);
		}
}
