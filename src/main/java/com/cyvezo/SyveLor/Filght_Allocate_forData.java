/*
 * Carries the two booking identifiers out of the allocate answer; Gson writes the fields directly,
 * and the getter and setter pairs only serve the screens.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of the booking part of a successful answer of /api/flight/allocate (the request itself
 * is a multipart form built in Filght_Information_Booking_step1). The same answer is also mapped
 * into Filght_Allocate_forDataAddon for its add-on part.
 * Shape: {"bookingInternalNo": "...", "rsvnId": "...", ...}. A failed allocation answers
 * {"status": false, "message": "..."} instead and never reaches this class.
 * Gson fills fields by reflection, so a renamed field silently comes out null.
 */
public class Filght_Allocate_forData {

    /**
     * Booking number used by every later bookingStatus lookup and saved to the recent bookings.
     * A missing value is stored as "" in Global_HistoryConfix.BookingNum.
     */
    private String bookingInternalNo;
    /**
     * Reservation id sent as "RsvnId" to the payment channel requests. Gson also stores a JSON
     * number here as its literal text.
     */
    private String rsvnId;

    /**
     * Null when the key is absent from the answer, since Gson leaves unmatched fields untouched.
     */
    public String getBookingInternalNo() {
        return bookingInternalNo;
    }

    public void setBookingInternalNo(String bookingInternalNo) {
        this.bookingInternalNo = bookingInternalNo;
    }

    /**
     * Null when the key is absent; callers pass it on unchanged as text.
     */
    public String getRsvnId() {
        return rsvnId;
    }

    public void setRsvnId(String rsvnId) {
        this.rsvnId = rsvnId;
    }
}
