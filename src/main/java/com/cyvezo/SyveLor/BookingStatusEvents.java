/*
 * Read-only model of an event-ticket booking, filled by Gson and read only through getters. The
 * event sits two levels down, under ticket and then eventInfo. A reader therefore reaches its
 * title as getTicket().getEventInfo().getDisplay(), and any missing level on the way yields null
 * rather than an empty object.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of one event-ticket booking, as answered by /api/ticket/bookingStatusTicketEvents
 * and as each entry of the /api/ticket/historyTicketEvents "results" (HotEvent_ListBookings
 * parses Global_HistoryConfix.EventsListHistory into it).
 * Shape: {"message", "pinCode", "bookingDate", "paymentStatus", "bookingCharge": 1500.0,
 * "currency", "contact": {"title", "firstname", "lastname", "email"}, "ticket": {"eventInfo":
 * {"display", "location", "date"}}}. An error answer carries "message"; the detail screen treats
 * any non-null message as a failure. Gson fills fields by reflection, so a renamed field silently
 * comes out null.
 */
public class BookingStatusEvents {

    /**
     * Null on success; the same class parses the error answer, so test it first.
     */
    private String message;
    private String pinCode;
    /**
     * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-ddTHH:mm:ss"; callers keep the date part.
     */
    private String bookingDate;
    /**
     * Compared with "PAID"; a null value throws in the list.
     */
    private String paymentStatus;
    /**
     * Total charge as a double; 0.0 when the key is absent.
     */
    private double bookingCharge;
    private String currency;
    private ContactBean contact;
    /**
     * Null when the answer has no ticket object; the event's title, place and date are reachable
     * only through it.
     */
    private TicketBean ticket;

    public String getMessage() {
        return message;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public double getBookingCharge() {
        return bookingCharge;
    }

    public String getCurrency() {
        return currency;
    }

    public ContactBean getContact() {
        return contact;
    }

    public TicketBean getTicket() {
        return ticket;
    }

    /**
     * The booking contact. The nested classes are static so Gson can create them without an
     * enclosing instance.
     */
    public static class ContactBean {

        private String title;
        private String firstname;
        private String lastname;
        private String email;

        public String getTitle() {
            return title;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }
    }

    /**
     * The booked ticket; only its event is read.
     */
    public static class TicketBean {

        /**
         * Null when the ticket has no eventInfo key.
         */
        private EventInfoBean eventInfo;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }
    }

    /**
     * The event (a match or a show) the ticket is for.
     */
    public static class EventInfoBean {

        /**
         * The event's title, e.g. the two teams of a match.
         */
        private String display;
        /**
         * Venue text as sent; shown without change.
         */
        private String location;
        /**
         * "yyyy-MM-dd HH:mm:ss"; the detail keeps the part before the space.
         */
        private String date;

        public String getDisplay() {
            return display;
        }

        public String getLocation() {
            return location;
        }

        public String getDate() {
            return date;
        }
    }
}
