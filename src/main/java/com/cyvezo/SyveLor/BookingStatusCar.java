/*
 * Read-only model of a car booking. Gson fills the private fields and the class exposes only
 * getters, so no code here changes a parsed booking. The booking splits into a contact for the
 * driver and a car detail for the vehicle and route. Either may be null when its key is missing,
 * so chained getters need a check at each level.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of one car booking, as answered by /api/car/BookingStatus and as each entry of the
 * /api/car/history "results" (Cars_ListBookingsNew parses Global_HistoryConfix.CarListHistory
 * into it). Shape: {"message", "pinCode", "bookingDate", "bookingStatus", "bookingCharge": 1500.0,
 * "currency", "contact": {"title", "firstname", "lastname", "email"}, "carDetail": {"name",
 * "pickupLocationName", "dropoffLocationName", "pickupDatetime", "dropoffDatetime",
 * "freeCancellation": 1}}. An error answer carries "message"; the detail screen treats any
 * non-null message as a failure. Gson fills fields by reflection, so a renamed field silently
 * comes out null.
 */
public class BookingStatusCar {

    /**
     * Null on success. The same class parses the error answer, so this is the field to test before
     * reading the rest.
     */
    private String message;
    private String pinCode;
    /**
     * "yyyy-MM-dd HH:mm:ss"; the detail keeps the part before the space.
     */
    private String bookingDate;
    /**
     * "WAIT" while the supplier has not confirmed.
     */
    private String bookingStatus;
    /**
     * Total charge; 0.0 when the key is absent, which reads the same as a zero amount.
     */
    private double bookingCharge;
    private String currency;
    /**
     * Null when the answer has no contact object.
     */
    private ContactBean contact;
    /**
     * Holds the route, the dates and the free-cancellation flag; null when the key is missing.
     */
    private CarDetailBean carDetail;

    public String getMessage() {
        return message;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingStatus() {
        return bookingStatus;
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

    public CarDetailBean getCarDetail() {
        return carDetail;
    }

    /**
     * The driver who booked. Static, so Gson can create it without an enclosing instance.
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
     * The rented car and its route.
     */
    public static class CarDetailBean {

        private String name;
        private String pickupLocationName;
        private String dropoffLocationName;
        /**
         * "yyyy-MM-dd HH:mm:ss": the detail needs the space before the time. The list splits on
         * "T", which leaves this form whole, and its date parser reads only the leading date.
         */
        private String pickupDatetime;
        /**
         * Same format as pickupDatetime, so the same date-part split applies to it.
         */
        private String dropoffDatetime;
        /**
         * 1 when the booking can be cancelled free of charge, 0 otherwise; 0 hides the cancel
         * button.
         */
        private int freeCancellation;

        public String getName() {
            return name;
        }

        public String getPickupLocationName() {
            return pickupLocationName;
        }

        public String getDropoffLocationName() {
            return dropoffLocationName;
        }

        public String getPickupDatetime() {
            return pickupDatetime;
        }

        public String getDropoffDatetime() {
            return dropoffDatetime;
        }

        public int getFreeCancellation() {
            return freeCancellation;
        }
    }
}
