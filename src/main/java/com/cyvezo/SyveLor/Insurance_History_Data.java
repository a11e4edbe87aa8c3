/*
 * Holds one parsed history answer: a count plus a list of bookings. Each booking carries its pin
 * code, booking date, payment status and one nested insurance record. The getters and setters only
 * read and write the fields; nothing is checked or defaulted, so every object-typed value is null
 * when the answer leaves out its key.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of an insurance booking history answer.
 * Shape: {"total": 2, "results": [{"pinCode", "bookingDate", "paymentStatus", "insurance":
 * {"startDate", "endDate", "coverageType", "wholesalerName"}}, ...]}.
 * Gson fills fields by reflection, so a renamed field silently comes out null.
 */
public class Insurance_History_Data {

    /**
     * Insurance_ListBookings draws getTotal() rows, so results must hold at least that many
     * entries. 0 when the key is absent.
     */
    private int total;
    /**
     * This is null when the answer has no results key; nothing here compares its size with total.
     */
    private List<ResultsBean> results;

    public int getTotal() {
        return total;
    }

    /**
     * The setters let a model be built or changed by hand as well as filled by Gson.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One insurance booking. The nested classes are static so Gson can create them without an
     * enclosing instance.
     */
    public static class ResultsBean {

        /**
         * Kept as the answer's text, unchanged.
         */
        private String pinCode;
        /**
         * Kept as the answer's text; this class does no date parsing.
         */
        private String bookingDate;
        /**
         * Compared with "PAID"; a null value throws in the list screen.
         */
        private String paymentStatus;
        /**
         * This is null when a booking comes without an insurance object, so code that reads
         * getInsurance() has to check it before reading its fields.
         */
        private InsuranceBean insurance;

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

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public void setInsurance(InsuranceBean insurance) {
            this.insurance = insurance;
        }

        /**
         * The cover of one booking; every field is plain text taken from the answer.
         */
        public static class InsuranceBean {

            /**
             * Dates as yyyy-MM-dd text.
             */
            private String startDate;
            /**
             * Same yyyy-MM-dd text as startDate; nothing here checks that it falls after
             * startDate.
             */
            private String endDate;
            /**
             * "return" (single trip) or "yearly" (annual); other values show as unknown.
             */
            private String coverageType;
            /**
             * Shown as given, and null when the key is absent.
             */
            private String wholesalerName;

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getCoverageType() {
                return coverageType;
            }

            public void setCoverageType(String coverageType) {
                this.coverageType = coverageType;
            }

            public String getWholesalerName() {
                return wholesalerName;
            }

            public void setWholesalerName(String wholesalerName) {
                this.wholesalerName = wholesalerName;
            }
        }
    }
}
