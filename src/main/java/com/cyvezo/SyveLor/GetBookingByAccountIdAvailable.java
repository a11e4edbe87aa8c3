package com.cyvezo.SyveLor;

/**
 * Holder type of Flights_FileConfix.GetBookingByAccountIdAvailable. No code fills or reads that
 * field: the GetBookingByAccountId answers are handed on as maps by APIConnect.GetBookingByAccountId
 * and APIConnect.Cars_GetBookingByAccountId, so this class has no members.
 */
public class GetBookingByAccountIdAvailable {

}
