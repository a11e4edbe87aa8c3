/*
 * Formats and converts prices using exchange rates held in the Hotel_Global singleton. change maps
 * a source currency code to a rate-table id and divides the user's selected currency rate by that
 * source rate. It multiplies the price by the quotient, then formats with two decimals, or none
 * for JPY. getRateCurency looks up a rate by id in the ExchangeRate rows, and
 * showPricegetRateCurency does so for the selected currency's id.
 */
package com.cyvezo.SyveLor;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RateCurency {

	/**
	 * Formats with US separators and two decimals: 1234.5 becomes "1,234.50" and 0.5 becomes
	 * "0.50".
	 */
	public  String formatterbuble(double  PriceTotal) {
		
		String fString2="";
		
		// sample double
		double sampleD = PriceTotal;

		// first, create a formatter
		DecimalFormat myFormatter = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);

		// second, apply the pattern
		myFormatter.applyPattern("###,###,##0.00");

		// third, create a string from the formatter
		fString2 = myFormatter.format(sampleD);

		// fourth, print out the string to prove it worked
		Hotel_Debug.out("fString2:"+fString2); 
		
		return fString2;

	}
	
	
	public static String change(Double price,String Currency) {
		
		/**
		 * Currency ids:
		 * USD 147
		 * Baht THB 136
		 * EUR 45
		 */
		
		int currencyGet = 136;
		// Codes other than these three keep the starting id 136.
		if(Currency.equals("USD"))
		{
			currencyGet =147;
		}
		else if(Currency.equals("THB"))
		{
			currencyGet =136;
		}else if(Currency.equals("EUR"))
		{
			currencyGet =45;
		}

		Hotel_Global globalvariable =Hotel_Global.getInstance();

		Double RateCurency =getRateCurency(globalvariable,currencyGet);

		String  UnitCurrency = "";


		
		UnitCurrency = (String) globalvariable.myCurrency.get("Currency");
		

		double PriceTotal =0.00;
		
		double Price = price;  
		

		Double getRate=showPricegetRateCurency();
		// Example: a source rate of 2.0 and a selected rate of 30.0 give a factor of 15, so a
		// price of 100 becomes 1500.
		Double PriceFUnitCurrency =getRate/RateCurency;
		

		Hotel_Debug.out("PricegetRateCurency:: "+RateCurency);
		Hotel_Debug.out("UnitCurrency:: "+UnitCurrency);
		Hotel_Debug.out("PriceTotal:: "+PriceFUnitCurrency);
		
		
		PriceTotal =PriceFUnitCurrency*Price;
		
		
    	/**
    	 * Format Price
    	 */
	    
    	 DecimalFormat formatterPrice = (DecimalFormat)DecimalFormat.getNumberInstance(Locale.US);
    	
    	// For JPY the total is rounded half up by Math.round and shown without decimals, so 1234.6
    	// becomes "1,235"; other currencies keep two decimals, 1500 giving "1,500.00".
    	if(UnitCurrency.equals("JPY"))
    	{
    		Hotel_Debug.out("(PriceTotal):"+PriceTotal);
    		Hotel_Debug.out("Math.round(PriceTotal):"+Math.round(PriceTotal));
    		
    		double newPrice = Math.round(PriceTotal);
    		formatterPrice.applyPattern("###,###,##0");
        	String PriceTotal_Format=formatterPrice.format(newPrice);
        	
        	/**
    		 * mypack Hotel Page Price Total
    		 */
        	return PriceTotal_Format;
        	
    		
    	}
    	else
    	{
    		Hotel_Debug.out("PriceTotal:"+PriceTotal);

    		formatterPrice.applyPattern("###,###,##0.00");
            String PriceTotal_Format=formatterPrice.format(PriceTotal);
            
            
        	/**
    		 * mypack Hotel Page Price Total
    		 */
            return PriceTotal_Format;
            
            
    	}

	}
	public static Double getRateCurency(Hotel_Global globalvariable,int currency)
	{

		String AA = Integer.toString(currency);
		String BB = null;
		Double getRateCurency = 0.00;

		String ExchangeRate;
		ArrayList<HashMap<String, Object>> getExchangeRate = globalvariable.ExchangeRate;
		

		// Scans every row; when several match the id, the last one's rate wins.
		for(int i = 0; i < getExchangeRate.size(); i++){ 
			HashMap<String, Object> row = getExchangeRate.get(i);

			if(((String) row.get("Id")).equals(AA)){
				
				
				ExchangeRate = (String) row.get("ExchangeRate");
				BB = (String) row.get("ExchangeRate");
				Hotel_Debug.out("ExchangeRate::"+ExchangeRate);

			}
		}

		// With no matching row BB stays null and Double.parseDouble throws NullPointerException; a
		// non-numeric rate throws NumberFormatException.
		return Double.parseDouble(BB);


	}
	
	public static Double showPricegetRateCurency() {
		
		Double getRateCurencyFix = null;
		
		
		Hotel_Global globalvariable =Hotel_Global.getInstance();
		String ID_Currency =  (String) globalvariable.myCurrency.get("ID");
		// The selected currency's "ID" entry must be a numeric String, otherwise parseInt throws
		// NumberFormatException.
		int CurrencyFix = Integer.parseInt(ID_Currency);
		
		getRateCurencyFix = getRateCurency(globalvariable, CurrencyFix);
		
		return getRateCurencyFix;
		
		
        	
    }

	public static String UnitCurrency() {
		
		String UnitCurrencyResult ="";
		
		Hotel_Global globalvariable =Hotel_Global.getInstance();
		String UnitCurrency = (String) globalvariable.myCurrency.get("Currency");
		
		UnitCurrencyResult =UnitCurrency;
		
		return UnitCurrencyResult;
		
	}
}
