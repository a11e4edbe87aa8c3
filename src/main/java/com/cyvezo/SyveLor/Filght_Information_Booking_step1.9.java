package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step one of flight booking. It sends the entered contact and passenger data to the allocate
 * endpoint and opens step two when the server accepts it.
 */
@SuppressLint({"InflateParams", "ResourceAsColor"}) public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener  {

	private Boolean validate=true;
	private Flights_Global globalvariable;
	private String showMessage;
	private Hotel_Global globalvariableHotel;
	// Each element is a HashMap whose "guest" key holds the per-person map read with the TAG_
	// keys. Element 0 always supplies the contact fields.
	private ArrayList<Object> ListDataAllContact =new ArrayList<Object>();
	private Boolean equalEmail;
	private Hotel_Preference prefs;
	FlightHistoryForm_Preference flightHistoryForm_preference;
	private JSONArray recentList;
	private String MiddleName="";
	private Boolean status;
	// Caps how many passengers are taken from entries 1..n when more than one entry exists. It
	// must not exceed ListDataAllContact.size() - 1, because entry po + 1 is read.
	private int count_totlo;
	private String TAG_TITLE_NAME="Title_Name";
	private String TAG_NAME="Name";
	private String TAG_LASTNAME="LastName";
	private String TAG_EMAIL="Email";
	private String TAG_PHONE="Phone";
	private String TAG_COT="Country_of_passport";
	private String TAG_BIRTH="Dateforbirth";
	private String TAG_CARDTYPE="CardType";
	private String TAG_CARDNO="CardNo";
	private String TAG_STATUS_INSURANCE = "StatusInsurance";
	private String TAG_CARD_EXPIRED="CardExpired";
	private String TAG_PASSENGERTYPE="passengerType";
	
	private String toAirportCountry="";
	
	private ProgressHUD mProgressHUD;
	
	// Opens step two and then clears the progress HUD. The Intent is built in onPreExecute, so it
	// exists before doInBackground uses it.
	private class ToNextView extends AsyncTask<JSONObject, Void, Void>{
		Intent intent;
		@Override
		protected void onPreExecute() {
			 intent = new Intent(Filght_Information_Booking_step1.this,Filght_Information_Booking_step2.class);
		}	
		@Override
		protected void onPostExecute(Void result) {
			// This runs only after startActivity has been called, so the HUD stays up until the
			// next screen has been requested.
			Filght_Information_Booking_step1.this.mProgressHUD.dismiss();
		}		
		
		@Override
		protected Void doInBackground(JSONObject... params) {

			startActivity(intent);
	      
			return null;
		}
	}

	// unitList is sent as the bearer token. The form is built from the static search state in
	// Flights_FileConfix, so that state must already hold the selected legs.
	void run(String unitList) throws IOException {
		
		Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.LangOnAllocate:"+ Hotel_FileConfix_GetHotelsAvailable.Lang);
		final FormBody.Builder formBuilder = new FormBody.Builder();
		
		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        
        WebView myWebView = new WebView(this);
        // The user agent comes from a WebView's settings so that endUserBrowserAgent carries the
        // device browser string.
        final String UserAgent = myWebView.getSettings().getUserAgentString();
        // The allocate call can be slow, so reads get 60 seconds while connect and write get 10.
        final OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build();
		
		// "G" selects the round-trip form, which adds return keys and return baggage. Any other
		// value sends the departure leg only.
		if(Flights_FileConfix.getKeyreturn.equals("G")){
		 	formBuilder.add("departureKey", Flights_FileConfix.getKey);  	
		 	formBuilder.add("keySearch", Flights_FileConfix.getKeySearch);
		 	
		 	formBuilder.add("returnKey", Flights_FileConfix.getKeyreturnsearch);
		 	formBuilder.add("keySearchDateTime", String.valueOf(Flights_FileConfix.getKeySearchDatetime));
		 	
		 	formBuilder.add("preferredCurrency", UnitCurrency());
		 	formBuilder.add("legs[departure][supplierName]", Flights_FileConfix.getDeparturegetSupplierName);
		 	
		 	formBuilder.add("legs[departure][searchPriceId]", Flights_FileConfix.getDeparturegetgetSearchPriceId);
		 	formBuilder.add("legs[return][searchPriceId]",  Flights_FileConfix.getReturnXSupplierName);
		 	
		 	formBuilder.add("legs[return][supplierName]",  Flights_FileConfix.getReturnXSearchPriceId);
		 	formBuilder.add("endUserIPAddress", Flights_FileConfix.PublicIpAddress);
		 	formBuilder.add("endUserBrowserAgent", UserAgent);

		 
	    // Index used in passengers[po] when entry 0 is contact-only and passengers start at entry
	    // 1.
	    int po=0;
	    
	    for(int x=0; x<ListDataAllContact.size(); x++){
	    		
	    		
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> myList= (HashMap<String,Object>) ListDataAllContact.get(x);
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> tmpContact= (HashMap<String,Object>) myList.get("guest");
	    		// fails early when the calling code is not numeric
	    		Integer.parseInt(Flights_FileConfix.code_county_tel);
	    		
	    		// The first entry always fills contact[...], even when it is also sent as a
	    		// passenger in the single-entry path below.
	    		if(x==0) {
	   	     	formBuilder.add("contact[title]", (String) tmpContact.get(TAG_TITLE_NAME)); 
	   	     	formBuilder.add("contact[firstName]", (String) tmpContact.get(TAG_NAME));
	   	     	formBuilder.add("contact[middleName]", MiddleName);
	   	     	formBuilder.add("contact[lastName]", (String) tmpContact.get(TAG_LASTNAME));
	   	     	formBuilder.add("contact[callingCodes]", Flights_FileConfix.code_county_tel);
	   	     	formBuilder.add("contact[mobilePhone]", (String) tmpContact.get(TAG_PHONE));
	   	     	formBuilder.add("contact[email]",  (String) tmpContact.get(TAG_EMAIL));
	    		}
	    		
	   	     	Hotel_Debug.out("ListDataAllContact.size():"+ListDataAllContact.size());
	   	     	// With several entries, entry x + 1 is sent as passenger po. Entry 0 is then never
	   	     	// a passenger.
	   	     	if(ListDataAllContact.size()>1){
	   	     		
	   	     		if (po < count_totlo){
	   	     			
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> myList2 = (HashMap<String, Object>) ListDataAllContact.get(x+1);
	   	     		
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> tmpContact2 = (HashMap<String, Object>) myList2.get("guest");
	   	     			// When the passport country is not found in CountryOfPassportList, a toast
	   	     			// is shown but the request still goes out with "TH".
	   	     			String Code2A="TH";
	   	     			HashMap<String, Object> getDataTemp = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact2.get(TAG_COT));
	   	     			if(getDataTemp==null){
	   	     				runOnUiThread(new Runnable() {
				                  public void run() {
				                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
				                  }
					       		});	
	   	     			}else{
	   	     				Code2A = (String) getDataTemp.get("Code2A");
	   	     			}	
	   	     			
	   	     		 	// A missing birth date only shows a toast. The passenger block below is
	   	     		 	// still added.
	   	     		 	if(tmpContact2.get(TAG_BIRTH)==null){
	   	     		 		runOnUiThread(new Runnable() {
			                  public void run() {
			                	  Toast.makeText(getApplicationContext(), getString(R.string.Date_for_birth_is_invalid), Toast.LENGTH_LONG).show();  
			                  }
				       		});
	   	     		 	}
	   	     		 	Hotel_Debug.out("nationality::1::"+Code2A);
	   	     		 	
		   	     		 formBuilder.add("passengers["+po+"][title]",(String) tmpContact2.get(TAG_TITLE_NAME));
		   	     		 formBuilder.add("passengers["+po+"][firstName]",(String) tmpContact2.get(TAG_NAME));
		   	     		 formBuilder.add("passengers["+po+"][middleName]",MiddleName);
		   	     		 formBuilder.add("passengers["+po+"][lastName]",(String) tmpContact2.get(TAG_LASTNAME));
		   	     		 formBuilder.add("passengers["+po+"][dob]",(String) tmpContact2.get(TAG_BIRTH));
		   	     		 formBuilder.add("passengers["+po+"][nationality]",Code2A);
		   	     		 formBuilder.add("passengers["+po+"][passengerType]", (String) tmpContact2.get(TAG_PASSENGERTYPE));
		   	     		 formBuilder.add("passengers["+po+"][checkInType]", "AirportCheckIn");
		   	     		
		   	     		 // Baggage key arrays are indexed by list position plus one. For example,
		   	     		 // po = 0 reads entry 1, so its key is [2].
		   	     		 formBuilder.add("passengers["+po+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[po+2]);
		   	     		 formBuilder.add("passengers["+po+"][baggages][return][baggageKey]", Flights_FileConfix.BaggageFeesKeyreturn[po+2]);
		   	     		 
		   	     		// The insurance flag is unboxed, so every guest map must hold a non-null
		   	     		// Boolean under StatusInsurance.
		   	     		if((Boolean) tmpContact2.get(TAG_STATUS_INSURANCE)) {
			     		 formBuilder.add("passengers["+po+"][insurance][cardType]", (String) tmpContact2.get(TAG_CARDTYPE));
			     		 formBuilder.add("passengers["+po+"][insurance][cardNo]", (String) tmpContact2.get(TAG_CARDNO));
		   	     		 // cardExpired is left out only when toAirportCountry is exactly
		   	     		 // "Thailand". For every other value it is sent.
		   	     		 if(toAirportCountry.equals("Thailand")){
		   	     		 }else{
		   	     			formBuilder.add("passengers["+po+"][insurance][cardExpired]",(String) tmpContact2.get(TAG_CARD_EXPIRED));
		   	     		 }
		   	     		}
		   	     		 
	   	     			Hotel_Debug.out("tmpContact.get(TAG_NAME):"+po+" :"+tmpContact.get(TAG_NAME));
	   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeydeparture[po]"+po+" :"+Flights_FileConfix.BaggageFeesKeydeparture[po+2]);
	   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeyreturn[po]"+po+" :"+Flights_FileConfix.BaggageFeesKeyreturn[po+2]);
		   	     		 
	   	     			po++;
	   	     			 
	   	     		}
	   	     	}else{
		   	     		// With a single entry, that one person is both the contact and
		   	     		// passengers[0].
		   	     		String Code2A="TH";

		   	     			@SuppressWarnings("unchecked")
							HashMap<String, Object> getDataTemp = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact.get(TAG_COT));
		   	     			if(getDataTemp==null){
			   	     				runOnUiThread(new Runnable() {
						                  public void run() {	
						                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
						                  }
							       		});
		   	     			}else{
		   	     				Code2A = (String) getDataTemp.get("Code2A");
		   	     			}
		   	     			
		   	     			
		   	     			
		   	     		 Hotel_Debug.out("nationality::2::"+Code2A);
			   	     		 formBuilder.add("passengers["+x+"][title]",(String) tmpContact.get(TAG_TITLE_NAME));
			   	     		 formBuilder.add("passengers["+x+"][firstName]",(String) tmpContact.get(TAG_NAME));
			   	     		 formBuilder.add("passengers["+x+"][middleName]",MiddleName);
			   	     		 formBuilder.add("passengers["+x+"][lastName]",(String) tmpContact.get(TAG_LASTNAME));
			   	     		 formBuilder.add("passengers["+x+"][dob]",(String) tmpContact.get(TAG_BIRTH));
			   	     		 formBuilder.add("passengers["+x+"][nationality]",Code2A);
			   	     		 formBuilder.add("passengers["+x+"][passengerType]", (String) tmpContact.get(TAG_PASSENGERTYPE));
			   	     		 formBuilder.add("passengers["+x+"][checkInType]", "AirportCheckIn");
			   	     		
			   	     		 // Here x is the list position, so x = 0 reads key [1]. This matches
			   	     		 // the offset used in the multi-entry path.
			   	     		 formBuilder.add("passengers["+x+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
			   	     		 formBuilder.add("passengers["+x+"][baggages][return][baggageKey]", Flights_FileConfix.BaggageFeesKeyreturn[x+1]);
			   	     		 
			   	     		if((Boolean) tmpContact.get(TAG_STATUS_INSURANCE)) {
				     		 formBuilder.add("passengers["+x+"][insurance][cardType]", (String) tmpContact.get(TAG_CARDTYPE));
				     		 formBuilder.add("passengers["+x+"][insurance][cardNo]", (String) tmpContact.get(TAG_CARDNO));
			   	     		if(toAirportCountry.equals("Thailand")){
			   	     		 }else{
			   	     			formBuilder.add("passengers["+x+"][insurance][cardExpired]", (String) tmpContact.get(TAG_CARD_EXPIRED));
			   	     		 }
			   	     		}
			   	     		 
			   	     		Hotel_Debug.out("tmpContact.get(TAG_NAME):"+x+" :"+tmpContact.get(TAG_NAME));
		   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeydeparture[x+1]"+x+" :"+Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
		   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeyreturn[x+1]"+x+" :"+Flights_FileConfix.BaggageFeesKeyreturn[x+1]);
		   	     		 
	   	     	}
	   	     }
	    
		}else{
			// Departure-only form: there are no return keys, and only departure baggage is sent
			// per passenger.
			formBuilder.add("departureKey", Flights_FileConfix.getKey);  	
			formBuilder.add("keySearch", Flights_FileConfix.getKeySearch);
			
			formBuilder.add("keySearchDateTime", String.valueOf(Flights_FileConfix.getKeySearchDatetime));
			formBuilder.add("legs[departure][supplierName]", Flights_FileConfix.getDeparturegetSupplierName);
			
			formBuilder.add("legs[departure][searchPriceId]", Flights_FileConfix.getDeparturegetgetSearchPriceId);
			formBuilder.add("preferredCurrency", UnitCurrency());
		 	formBuilder.add("endUserIPAddress", Flights_FileConfix.PublicIpAddress);
		 	formBuilder.add("endUserBrowserAgent", UserAgent);

		 
	    int po=0;
	    
	    for(int x=0; x<ListDataAllContact.size(); x++){
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> myList= (HashMap<String,Object>) ListDataAllContact.get(x);
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> tmpContact= (HashMap<String,Object>) myList.get("guest");
	    		
	    		if(x==0) {
	   	     	formBuilder.add("contact[title]", (String) tmpContact.get(TAG_TITLE_NAME)); 
	   	     	formBuilder.add("contact[firstName]", (String) tmpContact.get(TAG_NAME));
	   	     	formBuilder.add("contact[middleName]", MiddleName);
	   	     	formBuilder.add("contact[lastName]", (String) tmpContact.get(TAG_LASTNAME));
	   	     	formBuilder.add("contact[mobilePhone]", (String) tmpContact.get(TAG_PHONE));
	   	     	formBuilder.add("contact[callingCodes]", Flights_FileConfix.code_county_tel);
	   	     	formBuilder.add("contact[email]",  (String) tmpContact.get(TAG_EMAIL));
	    		}
	    		
	   	     	if(ListDataAllContact.size()>1){
	   	     		
	   	     		if (po < count_totlo){
	   	     			
          	     		 Hotel_Debug.out(" TAG_TICK ");
          	     		 
         	     		String Code2A="TH";
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> myList2 = (HashMap<String, Object>) ListDataAllContact.get(x+1);
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> tmpContact2 = (HashMap<String, Object>) myList2.get("guest");
	   	     		
	   	     			
	   	     			HashMap<String, Object> getDataTemp = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact2.get(TAG_COT));
	   	     			if(getDataTemp==null){
	   	     				runOnUiThread(new Runnable() {
				                  public void run() {
				                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
				                  }
					       		});
	   	     			}else{
	   	     				Code2A = (String) getDataTemp.get("Code2A");
	   	     			}
	   	     			
		   	     		 Hotel_Debug.out("nationality::3::"+Code2A);
		   	     		 
		   	     		 formBuilder.add("passengers["+po+"][title]",(String) tmpContact2.get(TAG_TITLE_NAME));
		   	     		 formBuilder.add("passengers["+po+"][firstName]",(String) tmpContact2.get(TAG_NAME));
		   	     		 formBuilder.add("passengers["+po+"][middleName]",MiddleName);
		   	     		 formBuilder.add("passengers["+po+"][lastName]",(String) tmpContact2.get(TAG_LASTNAME));
		   	     		 formBuilder.add("passengers["+po+"][dob]",(String) tmpContact2.get(TAG_BIRTH));
		   	     		 formBuilder.add("passengers["+po+"][nationality]",Code2A);
		   	     		 formBuilder.add("passengers["+po+"][passengerType]", (String) tmpContact2.get(TAG_PASSENGERTYPE));
		   	     		 formBuilder.add("passengers["+po+"][checkInType]", "AirportCheckIn");
		   	     		
		   	     		 // A one-way booking sends baggage for the departure leg only.
		   	     		 formBuilder.add("passengers["+po+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[po+2]);
		   	     		 
		   	     		if((Boolean) tmpContact2.get(TAG_STATUS_INSURANCE)) {
			     		 formBuilder.add("passengers["+po+"][insurance][cardType]", (String) tmpContact2.get(TAG_CARDTYPE));
			     		 formBuilder.add("passengers["+po+"][insurance][cardNo]", (String) tmpContact2.get(TAG_CARDNO));
			     		 if(toAirportCountry.equals("Thailand")){
		   	     		 }else{
		   	     			formBuilder.add("passengers["+po+"][insurance][cardExpired]",(String) tmpContact2.get(TAG_CARD_EXPIRED));
		   	     		 }
		   	     		}
			     		
		   	     		po++;
	   	     		}
	   	     		
	   	     	}else{
	   	     		Hotel_Debug.out("InThisCaseeeee");
	   	     		String Code2A="TH";
	   	     		HashMap<String, Object> getDataTemp = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact.get(TAG_COT));
	   	     		if(getDataTemp==null){
   	     				runOnUiThread(new Runnable() {
			                  public void run() {
			                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
			                  }
				       		});
   	     			}else{
   	     				Code2A = (String) getDataTemp.get("Code2A");
   	     			}
	   	     		
	   	     		 Hotel_Debug.out("nationality::4::"+Code2A);
	   	     		 
		   	     		 formBuilder.add("passengers["+x+"][title]",(String) tmpContact.get(TAG_TITLE_NAME));
		   	     		 formBuilder.add("passengers["+x+"][firstName]",(String) tmpContact.get(TAG_NAME));
		   	     		 formBuilder.add("passengers["+x+"][middleName]", MiddleName);
		   	     		 formBuilder.add("passengers["+x+"][lastName]",(String) tmpContact.get(TAG_LASTNAME));
		   	     		 formBuilder.add("passengers["+x+"][dob]",(String) tmpContact.get(TAG_BIRTH));
		   	     		 formBuilder.add("passengers["+x+"][nationality]",Code2A);
		   	     		 formBuilder.add("passengers["+x+"][passengerType]",(String) tmpContact.get(TAG_PASSENGERTYPE));
		   	     		 formBuilder.add("passengers["+x+"][checkInType]", "AirportCheckIn");
                         Hotel_Debug.out("BaggageKey: " + Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
		   	     		 formBuilder.add("passengers["+x+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
		   	     		 
		   	     		if((Boolean) tmpContact.get(TAG_STATUS_INSURANCE)) {
			     		 formBuilder.add("passengers["+x+"][insurance][cardType]", (String) tmpContact.get(TAG_CARDTYPE));
			     		 formBuilder.add("passengers["+x+"][insurance][cardNo]", (String)tmpContact.get(TAG_CARDNO));
			     		 if(toAirportCountry.equals("Thailand")){
		   	     		 }else{
		   	     			formBuilder.add("passengers["+x+"][insurance][cardExpired]",(String) tmpContact.get(TAG_CARD_EXPIRED));
		   	     		 }
		   	     		}
	   	     		 
	   	     	}
	   	     }
    
		}
	    
		
	    
		if(validate){
			 final FormBody formBody = formBuilder.build();
			 Hotel_Debug.out("formBuilder :: "+formBuilder);
			 // Logs every field name and value, including contact and card data.
			 for (int o = 0; o < formBody.size(); o++) {
	    			Hotel_Debug.out("formBody:formBody:"+formBody.name(o)+" : "+formBody.value(o));
			 	    
	    	} 
	    	final Request request = new Request.Builder()
	    			 .url("https://api.airbooking.example/api/flight/allocate")
	    			 .post(formBody)
	    			 .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
	    			 .addHeader("Authorization","Bearer  "+unitList)
	    			 .addHeader("Accept-Language", globalvariableHotel.myLnag.get("Key").toString())
	    			 .addHeader("Cache-Control", "no-cache")
	    			 .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
	    			 .build();
	    	
	    	Hotel_Debug.out("request::request:"+request);
	  	  
	    		 // The call is asynchronous. Both callbacks run off the UI thread, which is why
	    		 // every dialog and toast below goes through runOnUiThread.
	    		 client.newCall(request).enqueue(new okhttp3.Callback() {
				
	    		 @Override
	    		 public void onFailure(Call call, IOException e) {
	    			 // A failed call only clears the HUD and logs the error. The user gets no
	    			 // dialog.
	    			 Filght_Information_Booking_step1.this.mProgressHUD.dismiss();
	    			 call.cancel();
	    			 Hotel_Debug.out("msgError :: "+e.getMessage());
	    		 }

	    		 @Override
	    		 public void onResponse(Call call, Response response) throws IOException {
	    			 // The body can be read only once, so the same string feeds both the JSON
	    			 // check and the Gson parses.
	    			 String responseStr = response.body().string();  
	    			 Hotel_Debug.out("allocate22 :: "+responseStr);
	    			 
	    			 Boolean status1 = false;
					 String message = "";
					 // The HUD is cleared before parsing, so every response path leaves it
					 // dismissed.
					 Filght_Information_Booking_step1.this.mProgressHUD.dismiss();
					 
	    			JSONObject json = null;
					try {
						json = new JSONObject(responseStr);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					// If "status" or "message" is absent, status1 becomes true and the response is
					// handled as a success.
					try {
						status = (Boolean) json.get("status");
						status1 = (Boolean) json.get("status");
						message = json.getString("message");
					} catch (JSONException e) {
						status1 = true;
						e.printStackTrace();
					}
					
					Hotel_Debug.out("messagemessage:"+message);			
					if(status1==false){
						// This first dialog appears only when the message is the literal text
						// "false".
						if(message.equals("false")){
							runOnUiThread(new Runnable() {
							     public void run() {
							    	   	AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
							       	 	builder.setCancelable(false);
								    	 String mess = "<font color='#40778088'>"+"<h5>"+getString(R.string.could_not_be_processed)+"</h5>"+"</font>";
								    	 String ok = "<font color='#00BAE2'>"+"<big>"+getString(R.string.Back)+"</big>"+"</font>";
								    	  
								    	 TextView myMsg = new TextView(Filght_Information_Booking_step1.this);
								    	 myMsg.setText(Html.fromHtml(mess));
								    	 myMsg.setGravity(1);
								    	 myMsg.setTextSize(15);
								    	 myMsg.setPadding(25, 30, 25, 35);
								    	 builder.setView(myMsg);
								    	 
								    	 builder.setPositiveButton(Html.fromHtml(ok), new DialogInterface.OnClickListener() {
								           public void onClick(DialogInterface dialog, int id) {
								        	   finish();
							            	   Intent intent = new Intent(Filght_Information_Booking_step1.this,Flights_CateriaView_Search.class);
												startActivity(intent);
								           }
								       });
								      builder.show();   
							     }
						 });
						}
						
					HashMap<String,Object> myList= (HashMap<String,Object>) ListDataAllContact.get(0);
	    	     	
	    	     	HashMap<String,Object> tmpContact= (HashMap<String,Object>) myList.get("guest");
	    	     	Hotel_Debug.out("StatusCheck:"+String.valueOf(status));
			// Reads the field set from the same "status" value. On false, a dialog shows the
			// server's message and its Back button returns to search.
			if(status==false){
					try {
						showMessage = json.getString("message");
					} catch (JSONException e1) {
						showMessage = "";
						e1.printStackTrace();
					}
					
					runOnUiThread(new Runnable() {
					     public void run() {
						   	
					    	   	AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
					       	 	builder.setCancelable(false);
						    	 String text_message = "";
						    	 // JSON null comes back from getString as the text "null", so it
						    	 // is blanked the same way as a Java null.
						    	 if(showMessage==null){
						    		 showMessage="";
						    	 }else{
						    		 if(showMessage.equals("null")){
						    			 showMessage="";
						    		 }
						    	 }
						    	 String mess = "<font color='#40778088'>"+"<h5>"+getString(R.string.could_not_be_processed)+"\n</h5>"+text_message+showMessage+"</font>";
						    	 TextView myMsg = new TextView(Filght_Information_Booking_step1.this);
						    	 String ok = "<font color='#00BAE2'>"+"<big>"+getString(R.string.Back)+"</big>"+"</font>";
						    	
						    	 myMsg.setText(Html.fromHtml(mess));
						    	 myMsg.setGravity(1);
						    	 myMsg.setTextSize(15);
						    	 myMsg.setPadding(25, 30, 25, 35);
						    	 builder.setView(myMsg);
						    	 
						    	 builder.setPositiveButton(Html.fromHtml(ok), new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   finish();
					            	   Intent intent = new Intent(Filght_Information_Booking_step1.this,Flights_CateriaView_Search.class);
										startActivity(intent);
						           }
						       });
						      builder.show();   
					     }
				 });			
					}
				
			
			} else {
			
				// The same response is mapped twice, once for booking data and once for add-on
				// data. Both are kept for step two.
				Gson gson = new Gson();
	    		Filght_Allocate_forData resultResponse = gson.fromJson(responseStr, Filght_Allocate_forData.class);
	    		Filght_Allocate_forDataAddon resultResponseAddon = gson.fromJson(responseStr, Filght_Allocate_forDataAddon.class);
	    			 
	    			 // The booking number is saved to recent bookings when the user is not logged
	    			 // in, or when logged in with equalEmail false.
	    			 if(globalvariableHotel.StatusLogin==false){
		 	   			  flightHistoryForm_preference.saveRecentData(Filght_Information_Booking_step1.this.getApplicationContext(), recentList, resultResponse.getBookingInternalNo(),"RECENT_BOOKING_FLIGHTS");
		 	   			  Hotel_Debug.out("caseStatusLogin:"+String.valueOf(prefs));
	    			 }else{
	    			
	    				 if(!equalEmail){
	    					 
	    					     flightHistoryForm_preference.saveRecentData(Filght_Information_Booking_step1.this.getApplicationContext(), recentList, resultResponse.getBookingInternalNo(),"RECENT_BOOKING_FLIGHTS");
	    					     Hotel_Debug.out("caseMailnotEqual"+String.valueOf(prefs));
	    					 
	    				}
	    				 Hotel_Debug.out("caseNotSave"+String.valueOf(prefs));
	    			 }
	    			 
	    			 
	    				 // A missing booking number is stored as "" so later readers of BookingNum
	    				 // never see null.
	    				 if(resultResponse.getBookingInternalNo()==null){
	    			 		Global_HistoryConfix.BookingNum="";
	    				 }else{
	    					Global_HistoryConfix.BookingNum= resultResponse.getBookingInternalNo();
	    				}
    			 
	    			 Hotel_Debug.out("ProductNameAfterAllocate :: "+Hotel_FileConfix_GetHotelsAvailable.ProductName);
	    			 Hotel_Debug.out("BooknumAfterAllocate :: "+Global_HistoryConfix.BookingNum);
	    			 // Step two reads these statics, so they must be set before ToNextView starts
	    			 // it.
	    			 Flights_FileConfix.allocate_forData = resultResponse;
	    			 Flights_FileConfix.allocate_data_Addon = resultResponseAddon;
	    			 globalvariable.BookingPackContact = ListDataAllContact;
	    			 new ToNextView().execute(new JSONObject[0]);
			}
	    }
	});
   }	    	
	}
	
}
