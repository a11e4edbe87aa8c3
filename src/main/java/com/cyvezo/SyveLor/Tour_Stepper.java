/*
 * Implements a plus/minus counter view for tour room and traveller categories, where each click
 * changes both its own shown value and shared totals in the Tours_Global singleton. Each button
 * calls increment or decrement and then broadcasts a local "Stepper" intent carrying the tag
 * string and the new value. The step size depends on the tag string: twin moves by two, triple by
 * three, the other known tags by one, and a twin on a one-day tour by one. After each change the
 * shared totalMax is recomputed as the sum of all per-category fields, and increment checks that
 * sum against MAXIMUM, so several steppers share one cap.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Tour_Stepper extends RelativeLayout {
	
/**
 * Category key matched against fixed names in increment and decrement and returned by getTag;
 * equals is called on it there, so it must be set through setTagString before either button is
 * clicked.
 */
String tagString;
	

	/**
	 * Lower bound for this stepper's own value, used by decrement and disableMinOrMaxValue;
	 * changeable through setMinimum.
	 */
	public Integer MINIMUM = 0;
	/**
	 * Cap compared in increment against the shared total of all categories, not against this
	 * stepper's value alone; e.g. with other steppers totalling 4 and 5 and MAXIMUM 9, a further
	 * plus anywhere is refused because 9 < 9 is false.
	 */
	public Integer MAXIMUM = 10;

	
	private View inflatedView;
	private LinearLayout linearLayoutNumberContainer;
	
	/**
	 * Current count shown in tv; constructView starts it at 1, not at MINIMUM.
	 */
	public Integer value;

	Button decressbtn,incressbtn;
	TextView tv;
	
		/**
		 * Shared singleton holding each category's count and their sum totalMax, which every
		 * stepper reads and writes.
		 */
		Tours_Global globalvariableTours;
	
	LayoutInflater layoutInflater;
	  Context context;
	AttributeSet attributeSet;
	  
	/**
	 * Every constructor stores the context and the inflater before calling constructView, because
	 * constructView inflates with that inflater.
	 */
	public Tour_Stepper(Context context) {
		super(context);
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		constructView();
	}
	
	public Tour_Stepper(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.attributeSet=attrs;
		constructView();
	}
	
	public Tour_Stepper(Context context, AttributeSet attrs, int defStyle){

        super(context, attrs, defStyle);
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.attributeSet=attrs;
        constructView();
       }


	
	@SuppressLint("UseValueOf") public void constructView(){
		globalvariableTours = Tours_Global.getInstance();
		
		// Inflates the layout into this view itself, so the ids looked up below resolve to this
		// stepper's own children.
		inflatedView = layoutInflater.inflate(R.layout.tour_stepper, this, true);
		
	
		
		
		  tv = (TextView)inflatedView.findViewById(R.id.displaynumber);
		
		 value = new Integer(1);
	
		  tv.setText(value.toString());
		
		decressbtn = (Button)inflatedView.findViewById(R.id.decredbtn);
		incressbtn = (Button)inflatedView.findViewById(R.id.incressbtn);
		
		// Each click first updates value and the shared totals, then broadcasts, so receivers get
		// the updated value.
		decressbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view){
				decrement();
				notifyAlert();
			}
		});
		
		incressbtn.setOnClickListener(new OnClickListener(){
			  @Override
			  public void onClick(View view){
				
				  increment();
				  notifyAlert();
			  }
			  });
		
	
		// Sets the starting button states from value against the bounds; with the defaults 0 and
		// 10 and value 1, both buttons end up enabled.
		disableMinOrMaxValue();
		
	}

	/**
	 * The tag extra comes from the overridden getTag, i.e. tagString, so receivers can tell which
	 * category changed.
	 */
	private void notifyAlert()
	 {
	  Intent intent = new Intent("Stepper");
	  
	  intent.putExtra("tag", this.getTag());
	  intent.putExtra("value", this.getValue());
	  LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
	 }
	/**
	 * The second check runs after the first, and its else branch enables both buttons, which
	 * overrides a decrease button disabled by the first check whenever value is not MAXIMUM.
	 */
	public void disableMinOrMaxValue()
	{
	 if(value==MINIMUM) {
	 
		 decressbtn.setEnabled(false);
	  
	 } else {
	 
		 incressbtn.setEnabled(true);
		 decressbtn.setEnabled(true);
	  

	 }

	 if(value==MAXIMUM)
	 {
	
	      
		 incressbtn.setEnabled(false);
	  
	 } else {
		
		 decressbtn.setEnabled(true);
		 incressbtn.setEnabled(true); 

	 }
	}
		 
	/**
	 * Adds this category's step while the shared total is below MAXIMUM; otherwise it shows a
	 * dialog asking the user to contact staff.
	 */
	public void increment(){

			Hotel_Debug.out("tagString::  "+ tagString);
			Hotel_Debug.out( "incrementvalue" + value );
			Hotel_Debug.out( "incrementMINIMUM" + MINIMUM );
			Hotel_Debug.out( "incrementMAXIMUM" + MAXIMUM );
			
			int totalrooms=2;
			
			// The guard uses the shared totalMax, so once the sum of all categories reaches the
			// cap, plus is refused on every stepper.
			if (globalvariableTours.totalMax < MAXIMUM) {
				
				// twin rooms add two travellers, triple rooms three, the rest one
				if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true){
					
					// A twin step that would pass the cap falls through: with MAXIMUM 10 and
					// totalMax 9, 9 + 2 = 11 fails, and the later twin branch only acts on one-day
					// tours, so nothing changes.
					if (tagString.equals("StepperTwin") && globalvariableTours.totalMax + 2 <= MAXIMUM && Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getIsTourOneDayTrip() == 0) {
							value =value+2;
							globalvariableTours.StepperTwinPlus = value;
					}
					  else if (tagString.equals("StepperTriple")  && globalvariableTours.totalMax + 3 <= MAXIMUM) {
						value = value +3;
						globalvariableTours.StepperTriplePlus=value;
						
					}
					  else if (tagString.equals("StepperChild")) {
						// Single-unit categories have no step check of their own, but the outer
						// guard keeps totalMax below MAXIMUM, so the total can reach it exactly;
						// e.g. 9 becomes 10 with MAXIMUM 10.
						value = value +1;
						globalvariableTours.StepperChildPlus=value;
						
					}
					  else if (tagString.equals("StepperSingle")) {
						value = value +1;
						globalvariableTours.StepperSinglePlus=value;
						
					} else if (tagString.equals("StepperChildExtra")) {
						value = value +1;
						globalvariableTours.StepperChildExtraPlus=value;
						
					}
					else if (tagString.equals("StepperAdultFull")) {
						value = value +1;
						globalvariableTours.StepperAdultFullPlus=value;
						
					}
					else if (tagString.equals("StepperChildFull")) {
						value = value +1;
						globalvariableTours.StepperChildFullPlus=value;
						
					} 
					else if (tagString.equals("StepperTwin")) { 
						// On a one-day tour a twin stepper counts one person at a time and stores
						// into StepperOneDayTrip instead of StepperTwinPlus.
						if ( Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getIsTourOneDayTrip() == 1 ) {
							value = value + 1;
							globalvariableTours.StepperOneDayTrip=value;
						}
						}
				}else{
					
					Hotel_Debug.out("VALUEEEE :: " +globalvariableTours.totalMax+" MAXIMUM :: "+MAXIMUM);
					if (tagString.equals("StepperTwin") && globalvariableTours.totalMax + 2 <= MAXIMUM && Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getIsTourOneDayTrip() == 0) {
							value =value+2;
							globalvariableTours.StepperTwinPlus = value;
					}
					else if (tagString.equals("StepperTriple")&& globalvariableTours.totalMax + 3 <= MAXIMUM ) {
						value = value +3;
						globalvariableTours.StepperTriplePlus=value;
						
					}
					else if (tagString.equals("StepperChild")) {
						value = value +1;
						globalvariableTours.StepperChildPlus=value;
						
					}
					else if (tagString.equals("StepperSingle")) {
						value = value +1;
						globalvariableTours.StepperSinglePlus=value;
						
					} else if (tagString.equals("StepperChildExtra")) {
						value = value +1;
						globalvariableTours.StepperChildExtraPlus=value;
						
					} 
					else if (tagString.equals("StepperAdultFull")) {
						value = value +1;
						globalvariableTours.StepperAdultFullPlus=value;
						
					}
					else if (tagString.equals("StepperChildFull")) {
						value = value +1;
						globalvariableTours.StepperChildFullPlus=value;
						
					}
					else if (tagString.equals("StepperTwin")) {
						if ( Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getIsTourOneDayTrip() == 1 ) {
							value = value + 1;
							globalvariableTours.StepperOneDayTrip=value;
						}
					}
					
					
				}
				
				// Rebuilds the total from all eight category fields rather than adding the step,
				// so it always matches what each stepper last stored; e.g. twin 2 and triple 3
				// with the rest 0 give 5.
				globalvariableTours.totalMax = globalvariableTours.StepperTwinPlus + globalvariableTours.StepperTriplePlus + globalvariableTours.StepperChildPlus + globalvariableTours.StepperSinglePlus +globalvariableTours.StepperChildExtraPlus +globalvariableTours.StepperAdultFullPlus +globalvariableTours.StepperChildFullPlus +globalvariableTours.StepperOneDayTrip;
				
				Hotel_Debug.out("totalMax:: " + globalvariableTours.totalMax);
				
				tv.setText(value.toString());
				
				if (value==MAXIMUM) {
		             
					decressbtn.setEnabled(true);
					
				}
				else {
					decressbtn.setEnabled(true);
					incressbtn.setEnabled(true);
					
				}
				
				totalrooms = globalvariableTours.totalMax;
				
			if (totalrooms == MAXIMUM) {
				

			}
			
			}
			else{
				Hotel_Debug.out( "PLEASE CONTACT OUR AGENTS" );
				
				// Reached when the total already equals or exceeds MAXIMUM; the dialog's button
				// only dismisses it, and decrease is enabled so the user can lower counts.
				new AlertDialog.Builder(context)
				.setMessage(getResources().getString(R.string.contact_staff))
			    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			          @Override
			          public void onClick(DialogInterface dialog, int which) {
			            // do nothing
			          }
			        }).show();
				
				decressbtn.setEnabled(true);
			}	
			
			}
	
	
	/**
	 * Mirrors increment's tag rules and data sources in reverse; when value is already at or below
	 * MINIMUM it only adjusts the buttons.
	 */
	public void decrement(){
	
		Hotel_Debug.out( "decrementvalue" + value);
		Hotel_Debug.out( "decrementMINIMUM" + MINIMUM );
		Hotel_Debug.out( "decrementMAXIMUM" + MAXIMUM );
	
	if (value>MINIMUM) {
		
		if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true){
			
			// The twin step of two is skipped when it would go below MINIMUM; e.g. value 1 with
			// MINIMUM 0 gives -1, and the later twin branch acts only on one-day tours, so the
			// value stays 1.
			if (tagString.equals("StepperTwin") && value - 2 >= MINIMUM && Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getIsTourOneDayTrip() == 0) { 
					value = value - 2;
					globalvariableTours.StepperTwinPlus=value;
				}
			  else if(tagString.equals("StepperTriple") && value - 3 >= MINIMUM) {
				value = value -3;
				globalvariableTours.StepperTriplePlus=value;
				
			}
			  else if (tagString.equals("StepperChild")) {
				value = value -1;
				globalvariableTours.StepperChildPlus=value;
			}
			  else if (tagString.equals("StepperSingle")) {
				value = value -1;
				globalvariableTours.StepperSinglePlus=value;
			} else if (tagString.equals("StepperChildExtra")) {
				value = value -1;
				globalvariableTours.StepperChildExtraPlus=value;
			}
			else if (tagString.equals("StepperAdultFull")) {
				value = value -1;
				globalvariableTours.StepperAdultFullPlus=value;
			}
			else if (tagString.equals("StepperChildFull")) {
				value = value -1;
				globalvariableTours.StepperChildFullPlus=value;
			}
			else if (tagString.equals("StepperTwin")) {
				if ( Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getIsTourOneDayTrip() == 1 ) {
				value = value - 1;
				globalvariableTours.StepperOneDayTrip=value;
				}
				
			}
			
			
		}else{
			
			if (tagString.equals("StepperTwin") && value - 2 >= MINIMUM && Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getIsTourOneDayTrip() == 0) {
					value = value -2;
					globalvariableTours.StepperTwinPlus=value;
			}
			
			  else if(tagString.equals("StepperTriple") && value - 3 >= MINIMUM) {
				value = value -3;
				globalvariableTours.StepperTriplePlus=value;
				
			}
			  else if (tagString.equals("StepperChild")) {
				value = value -1;
				globalvariableTours.StepperChildPlus=value;
			}
			  else if (tagString.equals("StepperSingle")) {
				value = value -1;
				globalvariableTours.StepperSinglePlus=value;
			} else if (tagString.equals("StepperChildExtra")) {
				value = value -1;
				globalvariableTours.StepperChildExtraPlus=value;
			}
			else if (tagString.equals("StepperAdultFull")) {
				value = value -1;
				globalvariableTours.StepperAdultFullPlus=value;
			}
			else if (tagString.equals("StepperChildFull")) {
				value = value -1;
				globalvariableTours.StepperChildFullPlus=value;
			}
			else if (tagString.equals("StepperTwin")) {
				if ( Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getIsTourOneDayTrip() == 1 ) {
					value = value - 1;
					globalvariableTours.StepperOneDayTrip=value;
				}
			}
			
			
		}
		
		// Prints the total from before this decrement; the recomputation follows.
		Hotel_Debug.out( "totalMax:: " + globalvariableTours.totalMax);
		
		globalvariableTours.totalMax = globalvariableTours.StepperTwinPlus + globalvariableTours.StepperTriplePlus + globalvariableTours.StepperChildPlus + globalvariableTours.StepperSinglePlus+ globalvariableTours.StepperChildExtraPlus  + globalvariableTours.StepperAdultFullPlus  +globalvariableTours.StepperChildFullPlus   +globalvariableTours.StepperOneDayTrip  ;
		
		tv.setText(value.toString());
		
		// At the lower bound, only increase stays usable.
		if (value==MINIMUM) {
			decressbtn.setEnabled(false);
			incressbtn.setEnabled(true);
			
		}
		else {
			
			incressbtn.setEnabled(true);
			decressbtn.setEnabled(true);
			
		}
		
	}else{
		decressbtn.setEnabled(false);
		incressbtn.setEnabled(true);
		

	}
		
	}
	
	/**
	 * Overrides View.getTag to return the string set through setTagString instead of the view's
	 * object tag; notifyAlert relies on this.
	 */
	@Override  
	public String getTag(){
		return tagString;
	}
	
	public void setTagString(String tagName) {
	    this.tagString = tagName;
	}
	
	public int getMinimum(){
		
		return MINIMUM;
	}
	public void setMinimum(int minVal){
		this.MINIMUM =  minVal;
		
	}
	public int getMaximum(){
		return MAXIMUM;
	}
	
	public void setMaximum(int maxVal){
		this.MAXIMUM = maxVal;
		
	}
	
	public int getValue(){
		return value;
	}
	
	/**
	 * Clamps to MAXIMUM and ignores negative input, updating only the text; e.g. with MAXIMUM 10,
	 * 12 becomes 10 and -1 leaves value unchanged. Shared totals and button states are not
	 * touched, and nothing is broadcast.
	 */
	public void setValue(int mValue){
		if(mValue > MAXIMUM){
            mValue = MAXIMUM;
        }
        if(mValue >= 0){
            value = mValue;
            tv.setText(value.toString());
        }
	}
	

}
