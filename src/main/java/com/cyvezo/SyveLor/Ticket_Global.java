/*
 * Keeps app-wide ticket booking state in one lazily created object reached through getInstance(),
 * plus fixed lookup lists of languages and currencies built when that object is made. Screens
 * share state by reading and writing the public fields directly. Nothing here resets them, so
 * values stay until overwritten.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Ticket_Global {

	/**
	 * Public, so it can be read directly, but it stays null until getInstance() first runs.
	 */
	public static Ticket_Global instance;

	// ----------- Global -------------
	public Boolean hideseven;

	public int ID;
	public String CountryName;
	public int CodeCountry;
	public String[][] test;
	public String[][] answer;

	private Hotel_Stepper Stepper;

	public String BookingNum = "";

	public String Currency;
	public Map<String, Object> myCurrency = new HashMap<String, Object>();

	public JSONArray ticketListHistory= new JSONArray();
	public String BookingNumEvent = "";

	public String image;

	public int Sum;
	public int SumStepper;

	/**
	 * Fixed at 100 zeroed slots. Index 100 or above throws ArrayIndexOutOfBoundsException.
	 */
	public int[] totalStepperArray = new int[100];
	public int totalStepper = 0;

	public String GetTicketID;
	public String date;

	// Ticket getOutput_data_Ticket
	public static List<com.cyvezo.SyveLor.TicketAvailable.TicketsBean> getOutput_data_Ticket;

	/**
	 * Ten slots, all null until set. Index 10 or above throws.
	 */
	public String[] TicketID = new String[10];

	public ticketDealsInfoAvailable ticketDealsInfoAvailable;

	public GregorianCalendar DateCheckin;

	// ----------- Global -------------

	public static synchronized Ticket_Global getInstance() {
		if (instance == null) {
			instance = new Ticket_Global();
		}
		return instance;
	}

	/**
	 * Package-private, so only code in this package can create further instances.
	 */
	Ticket_Global() {
	}

	/**
	 * Built as an anonymous ArrayList subclass. Its map fields are initialised first, then the
	 * trailing block adds them in the order en, ja, ru, th, zh. Java runs instance initialisers in
	 * source order, so moving the add block above the maps would add nulls.
	 */
	public ArrayList<HashMap<String, Object>> ListLanguages = new ArrayList<HashMap<String, Object>>() {

		// Needed because ArrayList is Serializable and this is a new subclass of it.
		private static final long serialVersionUID = 1L;

		// Language
		final Map<String, Object> eng = new HashMap<String, Object>() {
			{
				put("ID", "en");
				put("Locale", "en");
				put("Name", "English");
				put("Key", "EN");
			}
		};
		final Map<String, Object> ja = new HashMap<String, Object>() {
			{
				put("ID", "ja");
				put("Locale", "ja");
				put("Name", "日本語");
				put("Key", "JA");
			}
		};
		final Map<String, Object> ru = new HashMap<String, Object>() {
			{
				put("ID", "ru");
				put("Locale", "ru");
				put("Name", "Русский");
				put("Key", "RU");
			}
		};
		final Map<String, Object> th = new HashMap<String, Object>() {
			{
				put("ID", "th");
				put("Locale", "th");
				put("Name", "ภาษาไทย");
				put("Key", "TH");
			}
		};
		final Map<String, Object> cn = new HashMap<String, Object>() {
			{
				// ID and Locale are zh while Key is CN, so look-ups must use the right key for
				// this entry.
				put("ID", "zh");
				put("Locale", "zh");
				put("Name", "汉语");
				put("Key", "CN");
			}
		};
		{
			add((HashMap<String, Object>) eng);
			add((HashMap<String, Object>) ja);
			add((HashMap<String, Object>) ru);
			add((HashMap<String, Object>) th);
			add((HashMap<String, Object>) cn);
		}
	};

	// Currency
	public ArrayList<HashMap<String, Object>> ListCurreny = new ArrayList<HashMap<String, Object>>() {

		private static final long serialVersionUID = 1L;

		// Currency
		final Map<String, Object> aud = new HashMap<String, Object>() {
			{
				// IDs are Strings, not numbers, so compare them with equals on strings.
				put("ID", "8");
				put("Currency", "AUD");
				put("Name", "Australian dollar");
				put("Sign", "AU$");
			}
		};
		final Map<String, Object> eur = new HashMap<String, Object>() {
			{
				put("ID", "45");
				put("Currency", "EUR");
				put("Name", "European Euro");
				put("Sign", "€");
			}
		};
		final Map<String, Object> gbp = new HashMap<String, Object>() {
			{
				put("ID", "48");
				put("Currency", "GBP");
				put("Name", "British Pound");
				put("Sign", "£");
			}
		};
		final Map<String, Object> hkd = new HashMap<String, Object>() {
			{
				put("ID", "56");
				put("Currency", "HKD");
				put("Name", "Hong Kong Dollar");
				put("Sign", "HK$");
			}
		};
		final Map<String, Object> jpy = new HashMap<String, Object>() {
			{
				put("ID", "70");
				put("Currency", "JPY");
				put("Name", "Japanese Yen");
				put("Sign", "¥");
			}
		};
		final Map<String, Object> sgd = new HashMap<String, Object>() {
			{
				put("ID", "127");
				put("Currency", "SGD");
				put("Name", "Singapore Dollar");
				// Sign here is the same text as the currency code.
				put("Sign", "SGD");
			}
		};
		final Map<String, Object> thb = new HashMap<String, Object>() {
			{
				put("ID", "136");
				put("Currency", "THB");
				put("Name", "Thai Baht");
				put("Sign", "฿");
			}
		};
		final Map<String, Object> usd = new HashMap<String, Object>() {
			{
				put("ID", "147");
				put("Currency", "USD");
				put("Name", "US Dollar");
				put("Sign", "$");
			}
		};
		{
			add((HashMap<String, Object>) aud);
			add((HashMap<String, Object>) eur);
			add((HashMap<String, Object>) gbp);
			add((HashMap<String, Object>) hkd);
			add((HashMap<String, Object>) jpy);
			add((HashMap<String, Object>) sgd);
			add((HashMap<String, Object>) thb);
			add((HashMap<String, Object>) usd);
		}
	};

}
