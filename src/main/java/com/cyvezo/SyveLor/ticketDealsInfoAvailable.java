/*
 * Carries the country and currency that the detail screen shows alongside separately loaded
 * tickets. Gson leaves any of the three fields null when the answer omits it.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of one ticket deal (deals/ticketDealsInfo?id=...), which TicketDetail loads when it
 * is opened from a deal: {"countryName","countryCode","currency"}. The deal's tickets themselves
 * come from ticket/attraction with the deal's id as ticketId.
 */
public class ticketDealsInfoAvailable {

    private String countryName;
    /** Also the name of the flag drawable. */
    private String countryCode;
    private String currency;

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }
}
