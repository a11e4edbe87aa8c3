/*
 * Holds one attraction-ticket booking as Gson builds it from JSON, with the contact and the ticket
 * lines nested as static classes. Screens read it through the getters, and the setters let code
 * build or adjust an instance by hand. Nothing here checks values. Every String and list may be
 * null, and every number 0, when its key is missing. Callers must test message before treating the
 * rest as a booking.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of one attraction-ticket booking, as answered by
 * /api/ticket/bookingStatusAttractionTicket and as each entry of the ticket history "results".
 * Shape: {"ticketName", "image", "pinCode", "bookingDate", "paymentStatus", "bookingCharge": 1500.0,
 * "currency", "contact": {...}, "tickets": [{"name", "ticketType", "redeemStart", "redeemEnd",
 * "quantity": 2}]}. An error answer carries "message" instead; the detail screen treats any
 * non-null message as a failure. Gson fills fields by reflection, so a renamed field silently
 * comes out null.
 */
public class BookingStatusAttractionTicketAvailable {

    /**
     * The error answer and the success answer are both parsed into this one class, so this is the
     * field to test before any other.
     */
    private String message;
    private String ticketName;
    private String image;
    /**
     * Kept as text, so a code with leading zeros keeps them when it arrives as a JSON string.
     */
    private String pinCode;
    /**
     * Text such as "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-ddTHH:mm:ss"; callers keep the date part.
     */
    private String bookingDate;
    /**
     * Compared with "PAID"; a null value throws in the list screens.
     */
    private String paymentStatus;
    /**
     * 0 when the key is absent. Gson also accepts a numeric string here.
     */
    private double bookingCharge;
    /**
     * Currency code shown beside bookingCharge; the two are separate fields, so display code joins
     * them.
     */
    private String currency;
    /**
     * Null when the answer has no contact object, so readers must test it before reading a name.
     */
    private ContactBean contact;
    /**
     * Ticket lines in answer order. Each line carries its own quantity, so the number of tickets
     * is the sum of the quantities, not the list size: lines with quantity 2 and 1 make 3 tickets.
     */
    private List<TicketsBean> tickets;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public double getBookingCharge() {
        return bookingCharge;
    }

    /**
     * Takes the amount as a plain double and does no rounding; any two-decimal formatting happens
     * where it is displayed.
     */
    public void setBookingCharge(double bookingCharge) {
        this.bookingCharge = bookingCharge;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    /**
     * Null when the key is absent, not an empty list.
     */
    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketsBean> tickets) {
        this.tickets = tickets;
    }

    /**
     * The booking contact. The nested classes are static so Gson can create them without an
     * enclosing instance.
     */
    public static class ContactBean {

        private String title;
        private String firstname;
        private String lastname;
        private String phone;
        private String email;
        /**
         * Of the shown contact models, only this one and no other also carries phone and
         * countryOfPassport beside the name and email.
         */
        private String countryOfPassport;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCountryOfPassport() {
            return countryOfPassport;
        }

        public void setCountryOfPassport(String countryOfPassport) {
            this.countryOfPassport = countryOfPassport;
        }
    }

    /**
     * One ticket line of the booking.
     */
    public static class TicketsBean {

        private String name;
        private String ticketType;
        /**
         * Redemption window as "yyyy-MM-dd" text, optionally followed by a space and a time.
         */
        private String redeemStart;
        /**
         * Same text format as redeemStart; the two bound the days on which the ticket can be used.
         */
        private String redeemEnd;
        /**
         * Number of tickets on this line; 0 when the key is absent.
         */
        private int quantity;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public String getRedeemStart() {
            return redeemStart;
        }

        public void setRedeemStart(String redeemStart) {
            this.redeemStart = redeemStart;
        }

        public String getRedeemEnd() {
            return redeemEnd;
        }

        public void setRedeemEnd(String redeemEnd) {
            this.redeemEnd = redeemEnd;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
