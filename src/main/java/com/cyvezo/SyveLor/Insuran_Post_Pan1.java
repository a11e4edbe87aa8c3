/*
 * Holds one insurance plan's display data as strings, such as company, plan identity, price with
 * its currency ISO code, coverage texts and extra plan values. They are set by one twelve-argument
 * constructor and read or changed through getters and setters.
 */
package com.cyvezo.SyveLor;

public class Insuran_Post_Pan1 {
	/**
	 * Not set by the constructor, so it stays null until setPlanCode is called.
	 */
	private String planCode;
	public String getPlanCode() {
		return planCode;
	}
	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}
	private String companyName;
	private String companyLogo;
	private String SumDeath;
	private String MedicalEN;

	private String BagDelay;

	private String planId;
	
	private String planName;
	
	/**
	 * Kept as a string, so no number format is enforced here; currencyISO names its currency.
	 */
	private String price;
	private String currencyISO;
	private String MedicalTH;
	private String planCodeAnnual;
	private String schengen;

	public String getBagDelay() {
		return BagDelay;
	}

	public void setBagDelay(String bagDelay) {
		BagDelay = bagDelay;
	}

	public String getSchengen() {
		return schengen;
	}

	public void setSchengen(String schengen) {
		this.schengen = schengen;
	}

	public String getPlanCodeAnnual() {
		return planCodeAnnual;
	}

	public void setPlanCodeAnnual(String planCodeAnnual) {
		this.planCodeAnnual = planCodeAnnual;
	}
	

	public String getMedicalTH() {
		return MedicalTH;
	}

	public void setMedicalTH(String medicalTH) {
		MedicalTH = medicalTH;
	}

	public String getCurrencyISO() {
		return currencyISO;
	}

	public void setCurrencyISO(String currencyISO) {
		this.currencyISO = currencyISO;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public String getSumDeath() {
		return SumDeath;
	}

	public void setSumDeath(String sumDeath) {
		SumDeath = sumDeath;
	}

	public String getMedicalEN() {
		return MedicalEN;
	}

	public void setMedicalEN(String medicalEN) {
		MedicalEN = medicalEN;
	}

	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}


	/**
	 * The argument order differs from the field order: companyName, planName, planId, companyLogo,
	 * sumDeath, medicalEN, price, currencyISO, medicalTH, planCodeAnnual, schengen, BagDelay.
	 * Since all twelve are strings, swapped arguments still compile, so callers must follow this
	 * order exactly.
	 */
	public Insuran_Post_Pan1(String companyName, String planName,String planId, String companyLogo, String sumDeath, 
			String medicalEN,String price,String currencyISO,String medicalTH,String planCodeAnnual,String schengen,String BagDelay) {
		this.companyName = companyName;
		this.companyLogo = companyLogo;
		this.SumDeath = sumDeath;
		this.MedicalEN = medicalEN;

		this.planId = planId;
		this.planName = planName;
		
		this.price = price;
		this.currencyISO = currencyISO;
		
		this.MedicalTH = medicalTH;
		this.planCodeAnnual = planCodeAnnual;
		this.schengen=schengen;
		this.BagDelay=BagDelay;
	}

}
