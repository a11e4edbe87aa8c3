/*
 * Read-only model of an insurance booking, filled by Gson and read only through getters. The trip
 * sits in the nested insurance object, and the travellers hang below it as a list. A reader
 * therefore walks getInsurance().getInsuranceRiskItems() and must allow for null at each step.
 * Each traveller entry carries only a title and a name, not a contact email.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of one insurance booking, as answered by /api/insurance/bookingStatus and as
 * each entry of the /api/insurance/history "results" (Insurance_ListBookings parses
 * Global_HistoryConfix.InsuranceListHistory into it).
 * Shape: {"message", "pinCode", "bookingDate", "paymentStatus", "bookingCharge": 1500.0,
 * "currency", "contact": {"title", "firstname", "lastname", "email"}, "insurance": {"startDate",
 * "endDate", "coverageType", "wholesalerName", "countryName", "insuranceRiskItems": [{"title",
 * "firstname", "lastname"}]}}. An error answer carries "message"; the detail screen treats any
 * non-null message as a failure. Gson fills fields by reflection, so a renamed field silently
 * comes out null.
 */
public class BookingStatusInsurance {

    /**
     * Null on success; the same class parses the error answer, so test it first.
     */
    private String message;
    private String pinCode;
    /**
     * "yyyy-MM-dd HH:mm:ss"; the detail keeps the part before the space.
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
     * Null when the answer has no insurance object; the trip dates, cover and travellers are
     * reachable only through it.
     */
    private InsuranceBean insurance;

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

    public InsuranceBean getInsurance() {
        return insurance;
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
     * The insured trip.
     */
    public static class InsuranceBean {

        /**
         * "yyyy-MM-dd", optionally followed by a space and a time.
         */
        private String startDate;
        /**
         * Same form as startDate, so the same date-part split applies to it.
         */
        private String endDate;
        /**
         * "return" (single trip) or "yearly" (annual).
         */
        private String coverageType;
        /**
         * Wholesaler name as sent in the answer.
         */
        private String wholesalerName;
        /**
         * The destination shown on the detail.
         */
        private String countryName;
        /**
         * One entry per insured traveller; the detail counts them and lists their names.
         */
        private List<InsuranceRiskItemBean> insuranceRiskItems;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getCoverageType() {
            return coverageType;
        }

        public String getWholesalerName() {
            return wholesalerName;
        }

        public String getCountryName() {
            return countryName;
        }

        /**
         * Returns null, not an empty list, when the key is absent, so calling size() needs that
         * check first. Two entries mean two insured travellers.
         */
        public List<InsuranceRiskItemBean> getInsuranceRiskItems() {
            return insuranceRiskItems;
        }
    }

    /**
     * One insured traveller.
     */
    public static class InsuranceRiskItemBean {

        private String title;
        private String firstname;
        private String lastname;

        public String getTitle() {
            return title;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }
    }
}
