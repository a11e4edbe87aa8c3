/*
 * Holds app-wide state as static fields with no instances: a fixed developer-mode flag,
 * intent-extra key names, check-in and check-out dates, contact lists, and reservation and payment
 * strings that any class can read or overwrite directly.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public final class Insuran_FileConfix { 
	

	public static class Config {		
		public static final boolean DEVELOPER_MODE = false;
		
	}
	
	public static GregorianCalendar DateCheckOut ;
	public static GregorianCalendar DateCheckin  ;
	
	public static class Extra {
		public static final String IMAGE_POSITION = "IMAGE_POSITION";
		    public static final String IMAGES = "IMAGES";
		}
	/**
	 * Null until some caller assigns it; the string fields below start empty and postion_payment
	 * starts at 0.
	 */
	public static  List<GetPaymentChannels.OutputBean> getOutput_data_List_Payment;
	
	public static ArrayList<Object> ListDataAllContact = new ArrayList<Object>();
	public static ArrayList<Object> ListDataAllContactData = new ArrayList<Object>();
	public static String airlineOptional  = "";

	public static  String databaseGetpayment  = "";
	public static  String mainIdRSVN  = "";
	public static  String rsvnId  = "";

	public static  String title_payment  = "";
	public static  int postion_payment  = 0;
	public static  String paymentRequest  = "";

		public static  String pMethod  = "";
		public static  String cardNo  = "";
		public static  String cardHolder  = "";
		public static  String epMonth  = "";
		public static  String epYear  = "";
		public static  String securityCode  = "";
}
