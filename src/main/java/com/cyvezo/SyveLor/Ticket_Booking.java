/*
 * Holds the parsed reply of a ticket allocation: Gson fills the three private fields by
 * reflection, and the class only offers getters, so nothing here can change them.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of the answer to a ticket booking (ticket/allocateAttractionTicket and
 * ticket/allocateTicketEvents): {"bookingInternalNo","rsvnId","currency"}. bookingInternalNo is
 * what the booking status and history ask for; rsvnId goes to the payment channels.
 */
public class Ticket_Booking {

    private String bookingInternalNo;
    private int rsvnId;
    private String currency;

    public String getBookingInternalNo() {
        return bookingInternalNo;
    }

    public int getRsvnId() {
        return rsvnId;
    }

    public String getCurrency() {
        return currency;
    }
}
