/*
 * Read-only model of a hotel booking, filled by Gson and read only through getters. Unlike the
 * other booking models, its stay details sit at the top level rather than in a nested object:
 * dates, room, guest counts and policy. Only the contact is nested. Any missing key leaves its
 * String null or its number 0.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of one hotel booking, as answered by /api/hotel/bookingStatus and as each entry of
 * the /api/hotel/history "results". Hotel_ListBookings parses every entry of
 * Global_HistoryConfix.HotelListHistory into it.
 * Shape: {"hotelName", "bookingDate", "pinCode", "bookingStatus", "message", "paymentStatus",
 * "bookingCharge", "currency", "checkIn", "checkOut", "roomName", "rooms", "adults", "children",
 * "cancellation", "contact": {"title", "firstname", "lastname", "email"}}; Hotel_DetailsBookingHistory
 * reads the fields after bookingStatus. Gson fills fields by reflection, so a renamed field
 * silently comes out null.
 */
public class BookingStatusHotel {

    private String hotelName;
    /**
     * "yyyy-MM-ddTHH:mm:ss" or "yyyy-MM-dd"; the list keeps the part before "T".
     */
    private String bookingDate;
    private String pinCode;
    /**
     * "OK", "WAIT" or anything else (shown as cancelled); a null value throws in the list.
     */
    private String bookingStatus;
    /**
     * Set only on a refusal (e.g. an unknown booking number); null on a booking.
     */
    private String message;
    /**
     * "PAID" or "UNPAID", as for the other products' bookings.
     */
    private String paymentStatus;
    /**
     * Total charge; 0.0 when absent, and joined with currency for display.
     */
    private double bookingCharge;
    private String currency;
    /**
     * "yyyy-MM-dd".
     */
    private String checkIn;
    /**
     * Same "yyyy-MM-dd" form as checkIn.
     */
    private String checkOut;
    private String roomName;
    /**
     * Room and guest counts. Each is 0 when its key is absent, so a 0 alone does not prove the
     * booking had none.
     */
    private int rooms;
    private int adults;
    private int children;
    /**
     * The hotel's cancellation policy as text.
     */
    private String cancellation;
    /**
     * Null when the answer has no contact object.
     */
    private ContactBean contact;

    public String getHotelName() {
        return hotelName;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getMessage() {
        return message;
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

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRooms() {
        return rooms;
    }

    public int getAdults() {
        return adults;
    }

    public int getChildren() {
        return children;
    }

    public String getCancellation() {
        return cancellation;
    }

    public ContactBean getContact() {
        return contact;
    }

    /**
     * The booking contact, as in the other products' bookingStatus answers.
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
}
