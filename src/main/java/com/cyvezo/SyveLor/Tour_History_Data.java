/*
 * Maps the tour booking history answer onto nested plain objects: a list of bookings, each with
 * text fields, one contact and one guests group holding three traveler lists. Every leaf field is
 * text, so decoding parses no numbers or dates; callers convert bookingCharge themselves. Getters
 * and setters pass values through unchecked, so any value, null included, can be stored.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the booking history answer of /api/tour/history.
 * Shape: {"results": [{"bookingInternalNo", "pinCode", "tourName", "image", "bookingDate",
 * "bookingStatus", "bookingCharge", "currency", "cancellation", "contact": {...},
 * "guests": {"adults": [...], "childWithBed": [...], "childWithoutBed": [...]}}, ...]}.
 * Gson fills fields by reflection, so a renamed field silently comes out null.
 */
public class Tour_History_Data {

    /**
     * Null when the answer has no "results" key, which callers must tell apart from an empty list.
     */
    private List<ResultsBean> results;

    /**
     * Returns the held list itself, not a copy, so a caller's changes are seen by every other
     * holder of this object.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One tour booking. The nested classes are static so Gson can create them without an
     * enclosing instance.
     */
    public static class ResultsBean {

        /**
         * A String, so a JSON number here is kept as its literal text.
         */
        private String bookingInternalNo;
        /**
         * Kept as text, so leading zeros sent in a JSON string are not lost.
         */
        private String pinCode;
        private String tourName;
        private String image;
        /**
         * Booking date exactly as the server sends it; nothing here parses it.
         */
        private String bookingDate;
        /**
         * Tours_DetailsBookingHistory compares this with "PAID".
         */
        private String bookingStatus;
        /**
         * Kept as text, as Gson stores a JSON number's literal text here. Callers parse it with
         * Double.valueOf, which throws on null or non-numeric text.
         */
        private String bookingCharge;
        /**
         * Currency of bookingCharge.
         */
        private String currency;
        /**
         * Cancellation policy text, shown as HTML.
         */
        private String cancellation;
        /**
         * Null when the booking has no contact object.
         */
        private ContactBean contact;
        /**
         * Null when the "guests" key is missing, which is separate from each of its three lists
         * being null.
         */
        private GuestsBean guests;

        public String getBookingInternalNo() {
            return bookingInternalNo;
        }

        public void setBookingInternalNo(String bookingInternalNo) {
            this.bookingInternalNo = bookingInternalNo;
        }

        public String getPinCode() {
            return pinCode;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public String getTourName() {
            return tourName;
        }

        public void setTourName(String tourName) {
            this.tourName = tourName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public String getBookingCharge() {
            return bookingCharge;
        }

        /**
         * No check that the text is numeric; a bad value fails only later, when a caller parses
         * it.
         */
        public void setBookingCharge(String bookingCharge) {
            this.bookingCharge = bookingCharge;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCancellation() {
            return cancellation;
        }

        public void setCancellation(String cancellation) {
            this.cancellation = cancellation;
        }

        public ContactBean getContact() {
            return contact;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public GuestsBean getGuests() {
            return guests;
        }

        public void setGuests(GuestsBean guests) {
            this.guests = guests;
        }

        /**
         * Contact person of the booking: name parts, phone, email and passport country, all as
         * text with no format checks.
         */
        public static class ContactBean {

            private String title;
            /**
             * The lowercase firstname and lastname match the JSON keys; camel-case names would
             * decode as null.
             */
            private String firstname;
            private String lastname;
            private String phone;
            private String email;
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
         * Travelers by kind. A list whose key is absent stays null, and the detail screen skips
         * it.
         */
        public static class GuestsBean {

            /**
             * Each list keeps the travelers in the server's order.
             */
            private List<GuestBean> adults;
            private List<GuestBean> childWithBed;
            private List<GuestBean> childWithoutBed;

            public List<GuestBean> getAdults() {
                return adults;
            }

            public void setAdults(List<GuestBean> adults) {
                this.adults = adults;
            }

            public List<GuestBean> getChildWithBed() {
                return childWithBed;
            }

            public void setChildWithBed(List<GuestBean> childWithBed) {
                this.childWithBed = childWithBed;
            }

            public List<GuestBean> getChildWithoutBed() {
                return childWithoutBed;
            }

            public void setChildWithoutBed(List<GuestBean> childWithoutBed) {
                this.childWithoutBed = childWithoutBed;
            }
        }

        /**
         * One traveler, the same shape in all three lists.
         */
        public static class GuestBean {

            /**
             * The same key names as ContactBean's, less phone and email, so one JSON traveler
             * shape fills both.
             */
            private String title;
            private String firstname;
            private String lastname;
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

            public String getCountryOfPassport() {
                return countryOfPassport;
            }

            public void setCountryOfPassport(String countryOfPassport) {
                this.countryOfPassport = countryOfPassport;
            }
        }
    }
}
