/*
 * Read-only model of a tour booking, filled by Gson and read only through getters. The dates sit
 * in a nested detail object and the travellers in a guests object holding three lists. Which date
 * fields to read depends on tourType. The traveller count is the sum of three list sizes, any of
 * which may be null.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of one tour booking, as answered by /api/tour/BookingStatus and as each entry of the
 * /api/tour/history "results" (Tours_ListBookings parses Global_HistoryConfix.TourListHistory into
 * it). Shape: {"message", "pinCode", "tourName", "tourType", "paymentStatus", "bookingCharge":
 * 1500.0, "currency", "cancellation", "contact": {"title", "firstname", "lastname", "email"},
 * "detail": {"travelDate", "travelFromDate", "travelToDate"}, "guests": {"adults": [...],
 * "childWithBed": [...], "childWithoutBed": [...]}}, each guest {"title", "firstname",
 * "lastname", "countryOfPassportId"}. An error answer carries "message"; the detail screen treats
 * any non-null message as a failure. Gson fills fields by reflection, so a renamed field silently
 * comes out null.
 */
public class BookingStatusTour {

    private String message;
    private String pinCode;
    private String tourName;
    /**
     * "package" (one travel date) or "full board" (a from/to range).
     */
    private String tourType;
    /**
     * Compared with "PAID"; a null value throws in the list.
     */
    private String paymentStatus;
    /**
     * A float here, where the other booking models use double; 0 when the key is absent.
     */
    private float bookingCharge;
    private String currency;
    /**
     * The cancellation policy as HTML; the detail strips the tags.
     */
    private String cancellation;
    private ContactBean contact;
    /**
     * Null when the answer has no detail object, so neither the single date nor the range can be
     * shown.
     */
    private DetailBean detail;
    /**
     * Null when the answer has no guests object; no travellers can be listed then.
     */
    private GuestsBean guests;

    public String getMessage() {
        return message;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTourType() {
        return tourType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public float getBookingCharge() {
        return bookingCharge;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCancellation() {
        return cancellation;
    }

    public ContactBean getContact() {
        return contact;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public GuestsBean getGuests() {
        return guests;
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
     * The travel dates, "yyyy-MM-dd" optionally followed by a space and a time: travelDate for a
     * package tour, travelFromDate and travelToDate for a full-board one.
     */
    public static class DetailBean {

        private String travelDate;
        private String travelFromDate;
        private String travelToDate;

        public String getTravelDate() {
            return travelDate;
        }

        public String getTravelFromDate() {
            return travelFromDate;
        }

        public String getTravelToDate() {
            return travelToDate;
        }
    }

    /**
     * The travellers by kind; an absent list counts as none.
     */
    public static class GuestsBean {

        /**
         * Each list is null when its key is absent. For example, 2 adults, 1 childWithBed and no
         * childWithoutBed key give 3 travellers once the null is counted as 0.
         */
        private List<GuestBean> adults;
        private List<GuestBean> childWithBed;
        private List<GuestBean> childWithoutBed;

        public List<GuestBean> getAdults() {
            return adults;
        }

        public List<GuestBean> getChildWithBed() {
            return childWithBed;
        }

        public List<GuestBean> getChildWithoutBed() {
            return childWithoutBed;
        }
    }

    /**
     * One traveller; countryOfPassportId is looked up in the country-of-passport list.
     */
    public static class GuestBean {

        private String title;
        private String firstname;
        private String lastname;
        /**
         * Held as text; the country name shown is not in the answer but comes from that list.
         */
        private String countryOfPassportId;

        public String getTitle() {
            return title;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getCountryOfPassportId() {
            return countryOfPassportId;
        }
    }
}
