/*
 * Wraps an account profile held as an org.json object and logs it through Hotel_Debug.out when
 * built. Most top-level getters pass their value through Hotel_Util.checkNull with "" as the
 * second argument. The mobile and phone getters go through getContactObj, which takes the first
 * entry of the "Contacts" array. Every getter re-reads the object, caches the value in a private
 * field and returns it, so a failed read prints the error and returns the previous value or the
 * default.
 */
package com.cyvezo.SyveLor;

import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_ModelProfiles
{
	public JSONObject obj;
	/**
	 * Defaults to "Mr", which getTitlename returns until a titlename key is read successfully.
	 */
	private String titlename		= "Mr";
	private String email 			= "";
	private String firstname 		= "";
	private String lastname 		= "";
	private String mobileNumber 	= "";
	private String birthday 		= "";
	private String countryId 		= "";
	private String idAccount 		= "";
	private String birthdayOriginal	= "";
	private String countryOfPassport = "";
	private JSONObject contactObj;
	private String phoneNumber = "";

	public Hotel_ModelProfiles(JSONObject obj){
		this.obj = obj;
		Hotel_Debug.out("Hotel_ModelProfilesOBJ :: "+obj);
	}

	public JSONObject getContactObj() {

		try
		{
			// Takes element 0 of Contacts and casts it. An empty or missing array throws
			// JSONException, leaving contactObj at its previous value, which is null on first use.
			contactObj = (JSONObject) obj.getJSONArray("Contacts").get(0);
			Hotel_Debug.out("contactObj :: "+contactObj);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return contactObj;
	}

	public String getIdAccount() {

		try
		{
			idAccount = obj.getString("id");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return idAccount;
	}

	public String getTitlename() {

		try
		{
			titlename = Hotel_Util.checkNull(obj.getString("titlename"), "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return titlename;
	}

	public String getFirstname() {

		try
		{
			firstname = Hotel_Util.checkNull(obj.getString("firstname"), "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return firstname;
	}


	public String getEmail() {

		try
		{
			email = Hotel_Util.checkNull(obj.getString("email"), "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return email;
	}

	public String getLastname() {

		try
		{
			lastname = Hotel_Util.checkNull(obj.getString("lastname"), "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return lastname;
	}

	public String getMobileNumber() {

		try
		{
			// Re-reads Contacts on every call; when no contact could be read, the lookup is
			// skipped and mobileNumber keeps its value, "" at first.
			JSONObject contact = getContactObj();
			if (contact != null) {
				mobileNumber = Hotel_Util.checkNull(contact.getString("mobile_number"), "");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return mobileNumber;
	}


	public String getBirthday() {

		String _birthday = "";
		try
		{
			_birthday = Hotel_Util.checkNull(obj.getString("birthday"), "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// An empty birthday skips Hotel_Util.ShowDateBirthday and returns "". Any other text is
		// passed to it, and its result is returned.
		if(_birthday.equals("")){
			birthday = "";
		}else{
			birthday = Hotel_Util.ShowDateBirthday(_birthday);
		}


		return birthday;
	}

	/**
	 * Returns the birthday text as stored, without the formatting that getBirthday applies.
	 */
	public String getBirthdayOriginal() {

		String bday = "";
		try
		{
			bday = Hotel_Util.checkNull(obj.getString("birthday"), "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		if(bday.equals("")){
			birthdayOriginal = "";
		}else{
			birthdayOriginal = bday;
		}
		return birthdayOriginal;
	}

	public String getCountryId() {

		try
		{
			countryId = Hotel_Util.checkNull(obj.getString("country_id"), "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return countryId;
	}

	public String getCountryOfPassport() {

		try
		{
			// Read without Hotel_Util.checkNull, unlike the other top-level values.
			countryOfPassport =obj.getString("country_of_passport");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return countryOfPassport;
	}

	public String getPhoneNumber() {

		try
		{
			JSONObject contact = getContactObj();
			if (contact != null) {
				// Also read without Hotel_Util.checkNull; the value stays "" while no contact
				// entry can be read.
				phoneNumber = contact.getString("phone_number");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return phoneNumber;
	}
}
