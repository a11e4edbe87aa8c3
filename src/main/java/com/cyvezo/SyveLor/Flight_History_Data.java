/*
 * Holds the parsed form of a flight booking history response: a list of bookings, each with a
 * departure leg, a return leg, passengers and a set of price, coupon and status fields. The
 * classes carry no logic; every method only reads or replaces one field, so all behaviour comes
 * from how Gson maps JSON keys onto fields. Gson matches fields by name, except the two fields
 * named returnX, which @SerializedName binds to the JSON key "return". The departure and return
 * legs, and the two baggage entries per passenger, use separate classes with identical fields, so
 * code that walks both legs must handle each type on its own. Missing keys leave object fields
 * null and primitive fields at their zero defaults.
 */
package com.cyvezo.SyveLor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree that Gson builds for this type; results is filled from the top-level JSON key
 * "results".
 */
public class Flight_History_Data {

    /**
     * Stays null, not empty, when the response has no "results" key, so a loop over getResults
     * needs a null check first; a JSON [] gives an empty list instead.
     */
    private List<ResultsBean> results;

    /**
     * Returns the same list object Gson created, not a copy, so adding or removing through it
     * changes this instance.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Keeps the caller's list reference as it is; later changes to that list show through
     * getResults.
     */
    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One booking record. Being static, it can be created and filled on its own, with no enclosing
     * Flight_History_Data instance.
     */
    public static class ResultsBean {

        /**
         * Departure leg; null when the booking JSON has no "departure" object or sends it as null.
         */
        private DepartureBean departure;
        /**
         * This and the next two fields are declared as Object, so Gson keeps whatever JSON type
         * arrives: a number becomes a Double (12 reads as 12.0), text a String, an object a map,
         * and null stays null. Callers must test the runtime type before casting.
         */
        private Object coupon_item_id;
        private Object real_price;
        private Object report_note;
        /**
         * The String fields from here on keep values exactly as text. Any amount among them, such
         * as discount or coupon_amount, must be parsed by the caller; a JSON number sent for one
         * is stored as its literal text, so 5 becomes "5".
         */
        private String bookingInternalNo;
        private String coupon_apply;
        private String currency;
        private String special_request;
        private String pin_code;
        private String coupon_amount;
        private String paymentStauts;
        /**
         * "return" is a Java keyword and can't name a field, so the field is returnX and the
         * annotation binds the JSON key "return" to it. Renaming the field is harmless, but
         * removing the annotation would leave it null, because Gson would then look for a key
         * derived from the field name.
         */
        @SerializedName("return")
        private ReturnBean returnX;
        private String agent_note;
        private String bookingCharge;
        private String bookingStatus;
        private String typeOfTrip;
        private String discount;
        /**
         * One entry per passenger, in JSON order; each carries its own baggage for both legs, held
         * apart from the booking-level legs.
         */
        private List<PassengersBean> passengers;

        public String getTypeOfTrip() {
            return typeOfTrip;
        }

        public void setTypeOfTrip(String typeOfTrip) {
            this.typeOfTrip = typeOfTrip;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getPin_code() {
            return pin_code;
        }

        public void setPin_code(String pin_code) {
            this.pin_code = pin_code;
        }

        public String getSpecial_request() {
            return special_request;
        }

        public void setSpecial_request(String special_request) {
            this.special_request = special_request;
        }

        public String getAgent_note() {
            return agent_note;
        }

        public void setAgent_note(String agent_note) {
            this.agent_note = agent_note;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns the raw Object Gson stored. Example: an id sent as 7 comes back as the Double
         * 7.0, so casting the result to Integer would throw ClassCastException.
         */
        public Object getCoupon_item_id() {
            return coupon_item_id;
        }

        public void setCoupon_item_id(Object coupon_item_id) {
            this.coupon_item_id = coupon_item_id;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getCoupon_apply() {
            return coupon_apply;
        }

        public void setCoupon_apply(String coupon_apply) {
            this.coupon_apply = coupon_apply;
        }

        /**
         * A price sent as 1500 comes back as the Double 1500.0, while one sent as "1500" comes
         * back as a String, so code reading it must handle both cases.
         */
        public Object getReal_price() {
            return real_price;
        }

        public void setReal_price(Object real_price) {
            this.real_price = real_price;
        }

        public Object getReport_note() {
            return report_note;
        }

        public void setReport_note(Object report_note) {
            this.report_note = report_note;
        }

        /**
         * The accessor names follow the field paymentStauts as it is spelled; Gson matches on the
         * field name, so the JSON key must read "paymentStauts" for a value to arrive.
         */
        public String getPaymentStauts() {
            return paymentStauts;
        }

        public void setPaymentStauts(String paymentStauts) {
            this.paymentStauts = paymentStauts;
        }

        public String getBookingInternalNo() {
            return bookingInternalNo;
        }

        public void setBookingInternalNo(String bookingInternalNo) {
            this.bookingInternalNo = bookingInternalNo;
        }

        /**
         * Plain text as sent; compare it with equals, not ==, since each parse creates new String
         * objects.
         */
        public String getBookingStatus() {
            return bookingStatus;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public String getBookingCharge() {
            return bookingCharge;
        }

        public void setBookingCharge(String bookingCharge) {
            this.bookingCharge = bookingCharge;
        }

        /**
         * Returns null when the booking had no "departure" object; check before reading segments
         * or packages.
         */
        public DepartureBean getDeparture() {
            return departure;
        }

        public void setDeparture(DepartureBean departure) {
            this.departure = departure;
        }

        /**
         * Returns null both when the JSON has no "return" key and when "return" is JSON null, so
         * check before reading segments.
         */
        public ReturnBean getReturnX() {
            return returnX;
        }

        public void setReturnX(ReturnBean returnX) {
            this.returnX = returnX;
        }

        /**
         * Same list reference Gson built; it is null, not empty, when the "passengers" key is
         * missing.
         */
        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<PassengersBean> passengers) {
            this.passengers = passengers;
        }

        /**
         * Departure leg: a booking reference, an e-ticket value of any JSON type, and lists of
         * flight segments and fare packages.
         */
        public static class DepartureBean {

            /**
             * Gson reads and writes this field directly, so the getETicket accessor name has no
             * effect on mapping; the value follows the same Object rules as the booking-level
             * Object fields.
             */
            private Object eTicket;
            private String bookingRef;
            /**
             * The capitalised names Segments and Packages are kept because Gson matches them to
             * the JSON keys "Segments" and "Packages" letter for letter; lowering them to segments
             * would leave both lists null.
             */
            private List<SegmentsBean> Segments;
            private List<PackagesBean> Packages;

            public String getBookingRef() {
                return bookingRef;
            }

            public void setBookingRef(String bookingRef) {
                this.bookingRef = bookingRef;
            }

            public Object getETicket() {
                return eTicket;
            }

            public void setETicket(Object eTicket) {
                this.eTicket = eTicket;
            }

            public List<SegmentsBean> getSegments() {
                return Segments;
            }

            /**
             * Assigns without this. because the parameter is spelled segments in lower case, so
             * the bare Segments already means the field; if the parameter were renamed to
             * Segments, this line would only assign the parameter to itself.
             */
            public void setSegments(List<SegmentsBean> segments) {
                Segments = segments;
            }

            public List<PackagesBean> getPackages() {
                return Packages;
            }

            /**
             * Same pattern as setSegments: the lower-case parameter keeps the bare field name
             * unambiguous.
             */
            public void setPackages(List<PackagesBean> packages) {
                Packages = packages;
            }

            /**
             * Fare package for the departure leg: service fields kept as text, a boolean meal flag
             * and a nested refund policy object.
             */
            public static class PackagesBean {

                /**
                 * Null when a package has no "RefundPolicy" object, so guard against null before
                 * calling getRefundable on it.
                 */
                private RefundPolicyBean RefundPolicy;
                private String Wifi;
                private String PowerOrUSBOutlets;
                private String DeviceStreaming;
                /**
                 * A primitive, so a missing or null "FreeMeal" key leaves it false; false
                 * therefore can't tell a package without a meal from one where the key was not
                 * sent. Gson also accepts the text "true" here.
                 */
                private boolean FreeMeal;
                private String EquivalentBookingClass;

                public RefundPolicyBean getRefundPolicy() {
                    return RefundPolicy;
                }

                public void setRefundPolicy(RefundPolicyBean RefundPolicy) {
                    this.RefundPolicy = RefundPolicy;
                }

                public String getWifi() {
                    return Wifi;
                }

                public void setWifi(String Wifi) {
                    this.Wifi = Wifi;
                }

                public String getPowerOrUSBOutlets() {
                    return PowerOrUSBOutlets;
                }

                public void setPowerOrUSBOutlets(String PowerOrUSBOutlets) {
                    this.PowerOrUSBOutlets = PowerOrUSBOutlets;
                }

                public String getDeviceStreaming() {
                    return DeviceStreaming;
                }

                public void setDeviceStreaming(String DeviceStreaming) {
                    this.DeviceStreaming = DeviceStreaming;
                }

                public boolean isFreeMeal() {
                    return FreeMeal;
                }

                public void setFreeMeal(boolean FreeMeal) {
                    this.FreeMeal = FreeMeal;
                }

                public String getEquivalentBookingClass() {
                    return EquivalentBookingClass;
                }

                public void setEquivalentBookingClass(String EquivalentBookingClass) {
                    this.EquivalentBookingClass = EquivalentBookingClass;
                }

                /**
                 * Refund terms of one package; both values stay strings, so a check on
                 * refundability depends on the exact text received, and a JSON true arrives as
                 * "true".
                 */
                public static class RefundPolicyBean {

                    private String RefundDesc;
                    private String Refundable;

                    public String getRefundable() {
                        return Refundable;
                    }

                    public void setRefundable(String Refundable) {
                        this.Refundable = Refundable;
                    }

                    public String getRefundDesc() {
                        return RefundDesc;
                    }

                    public void setRefundDesc(String RefundDesc) {
                        this.RefundDesc = RefundDesc;
                    }
                }
            }

            /**
             * One flight segment of the departure leg, in the order the JSON list gives. All
             * sixteen fields are strings, including the dates, times and durations, so sorting or
             * arithmetic needs parsing first; a Mileage sent as the number 350 is stored as "350".
             */
            public static class SegmentsBean {

                /**
                 * Names start with a capital to match the JSON keys exactly; Departure and Arrival
                 * here are plain strings, unlike the booking-level departure, which is a
                 * DepartureBean.
                 */
                private String CabinClass;
                private String TravelTime;
                private String MajorCarrierCode;
                private String Departure;
                private String FlightNumber;
                private String DepartureDateTime;
                private String CabinClassName;
                private String EquipmentCode;
                private String Arrival;
                private String CodeShare;
                private String Duration;
                private String EquipmentName;
                private String Operator;
                private String Mileage;
                private String ArrivalDateTime;
                private String CarrierCode;

                public String getCabinClass() {
                    return CabinClass;
                }

                public void setCabinClass(String CabinClass) {
                    this.CabinClass = CabinClass;
                }

                public String getTravelTime() {
                    return TravelTime;
                }

                public void setTravelTime(String TravelTime) {
                    this.TravelTime = TravelTime;
                }

                public String getMajorCarrierCode() {
                    return MajorCarrierCode;
                }

                public void setMajorCarrierCode(String MajorCarrierCode) {
                    this.MajorCarrierCode = MajorCarrierCode;
                }

                /**
                 * Same accessor name as ResultsBean.getDeparture, but this one returns the String
                 * held for this segment.
                 */
                public String getDeparture() {
                    return Departure;
                }

                public void setDeparture(String Departure) {
                    this.Departure = Departure;
                }

                public String getFlightNumber() {
                    return FlightNumber;
                }

                public void setFlightNumber(String FlightNumber) {
                    this.FlightNumber = FlightNumber;
                }

                /**
                 * Returned exactly as received; comparing two of these as strings gives time order
                 * only if their text format happens to sort that way, so parse before comparing.
                 */
                public String getDepartureDateTime() {
                    return DepartureDateTime;
                }

                public void setDepartureDateTime(String DepartureDateTime) {
                    this.DepartureDateTime = DepartureDateTime;
                }

                public String getCabinClassName() {
                    return CabinClassName;
                }

                public void setCabinClassName(String CabinClassName) {
                    this.CabinClassName = CabinClassName;
                }

                public String getEquipmentCode() {
                    return EquipmentCode;
                }

                public void setEquipmentCode(String EquipmentCode) {
                    this.EquipmentCode = EquipmentCode;
                }

                public String getArrival() {
                    return Arrival;
                }

                public void setArrival(String Arrival) {
                    this.Arrival = Arrival;
                }

                public String getCodeShare() {
                    return CodeShare;
                }

                public void setCodeShare(String CodeShare) {
                    this.CodeShare = CodeShare;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public String getEquipmentName() {
                    return EquipmentName;
                }

                public void setEquipmentName(String EquipmentName) {
                    this.EquipmentName = EquipmentName;
                }

                public String getOperator() {
                    return Operator;
                }

                public void setOperator(String Operator) {
                    this.Operator = Operator;
                }

                public String getMileage() {
                    return Mileage;
                }

                public void setMileage(String Mileage) {
                    this.Mileage = Mileage;
                }

                public String getArrivalDateTime() {
                    return ArrivalDateTime;
                }

                public void setArrivalDateTime(String ArrivalDateTime) {
                    this.ArrivalDateTime = ArrivalDateTime;
                }

                public String getCarrierCode() {
                    return CarrierCode;
                }

                public void setCarrierCode(String CarrierCode) {
                    this.CarrierCode = CarrierCode;
                }
            }
        }

        /**
         * Return leg, filled from the JSON "return" object. It has the same four fields as
         * DepartureBean, but its lists use PackagesBeanX and SegmentsBeanX, so a helper written
         * for List<SegmentsBean> can't take getSegments() from here.
         */
        public static class ReturnBean {

            private Object eTicket;
            private String bookingRef;
            /**
             * Packages is declared before Segments, the reverse of DepartureBean; the order has no
             * effect on parsing, which matches by key.
             */
            private List<PackagesBeanX> Packages;
            private List<SegmentsBeanX> Segments;

            public String getBookingRef() {
                return bookingRef;
            }

            public void setBookingRef(String bookingRef) {
                this.bookingRef = bookingRef;
            }

            public Object getETicket() {
                return eTicket;
            }

            public void setETicket(Object eTicket) {
                this.eTicket = eTicket;
            }

            public List<SegmentsBeanX> getSegments() {
                return Segments;
            }

            /**
             * Unlike DepartureBean.setSegments, the parameter shares the field's name, so this. is
             * what makes the assignment reach the field; dropping it would leave the field
             * unchanged.
             */
            public void setSegments(List<SegmentsBeanX> Segments) {
                this.Segments = Segments;
            }

            public List<PackagesBeanX> getPackages() {
                return Packages;
            }

            public void setPackages(List<PackagesBeanX> Packages) {
                this.Packages = Packages;
            }

            /**
             * Fare package for the return leg, field for field the same as PackagesBean; a change
             * to one class's fields needs the same change in the other to keep both legs parsing
             * alike.
             */
            public static class PackagesBeanX {

                private RefundPolicyBeanX RefundPolicy;
                private String Wifi;
                private String PowerOrUSBOutlets;
                private String DeviceStreaming;
                /**
                 * As in PackagesBean, an absent or null key leaves this false.
                 */
                private boolean FreeMeal;
                private String EquivalentBookingClass;

                public RefundPolicyBeanX getRefundPolicy() {
                    return RefundPolicy;
                }

                public void setRefundPolicy(RefundPolicyBeanX RefundPolicy) {
                    this.RefundPolicy = RefundPolicy;
                }

                public String getWifi() {
                    return Wifi;
                }

                public void setWifi(String Wifi) {
                    this.Wifi = Wifi;
                }

                public String getPowerOrUSBOutlets() {
                    return PowerOrUSBOutlets;
                }

                public void setPowerOrUSBOutlets(String PowerOrUSBOutlets) {
                    this.PowerOrUSBOutlets = PowerOrUSBOutlets;
                }

                public String getDeviceStreaming() {
                    return DeviceStreaming;
                }

                public void setDeviceStreaming(String DeviceStreaming) {
                    this.DeviceStreaming = DeviceStreaming;
                }

                public boolean isFreeMeal() {
                    return FreeMeal;
                }

                public void setFreeMeal(boolean FreeMeal) {
                    this.FreeMeal = FreeMeal;
                }

                public String getEquivalentBookingClass() {
                    return EquivalentBookingClass;
                }

                public void setEquivalentBookingClass(String EquivalentBookingClass) {
                    this.EquivalentBookingClass = EquivalentBookingClass;
                }

                /**
                 * Return-leg refund terms, matching RefundPolicyBean; both values stay text as
                 * received.
                 */
                public static class RefundPolicyBeanX {

                    private String RefundDesc;
                    private String Refundable;

                    public String getRefundable() {
                        return Refundable;
                    }

                    public void setRefundable(String Refundable) {
                        this.Refundable = Refundable;
                    }

                    public String getRefundDesc() {
                        return RefundDesc;
                    }

                    public void setRefundDesc(String RefundDesc) {
                        this.RefundDesc = RefundDesc;
                    }
                }
            }

            /**
             * One flight segment of the return leg, with the same sixteen string fields as
             * SegmentsBean and the same need to parse dates, times and numbers before using them.
             */
            public static class SegmentsBeanX {

                private String CabinClass;
                private String TravelTime;
                private String MajorCarrierCode;
                private String Departure;
                private String FlightNumber;
                private String DepartureDateTime;
                private String CabinClassName;
                private String EquipmentCode;
                private String Arrival;
                private String CodeShare;
                private String Duration;
                private String EquipmentName;
                private String Operator;
                private String Mileage;
                private String ArrivalDateTime;
                private String CarrierCode;

                public String getCabinClass() {
                    return CabinClass;
                }

                public void setCabinClass(String CabinClass) {
                    this.CabinClass = CabinClass;
                }

                public String getTravelTime() {
                    return TravelTime;
                }

                public void setTravelTime(String TravelTime) {
                    this.TravelTime = TravelTime;
                }

                public String getMajorCarrierCode() {
                    return MajorCarrierCode;
                }

                public void setMajorCarrierCode(String MajorCarrierCode) {
                    this.MajorCarrierCode = MajorCarrierCode;
                }

                public String getDeparture() {
                    return Departure;
                }

                public void setDeparture(String Departure) {
                    this.Departure = Departure;
                }

                public String getFlightNumber() {
                    return FlightNumber;
                }

                public void setFlightNumber(String FlightNumber) {
                    this.FlightNumber = FlightNumber;
                }

                public String getDepartureDateTime() {
                    return DepartureDateTime;
                }

                public void setDepartureDateTime(String DepartureDateTime) {
                    this.DepartureDateTime = DepartureDateTime;
                }

                public String getCabinClassName() {
                    return CabinClassName;
                }

                public void setCabinClassName(String CabinClassName) {
                    this.CabinClassName = CabinClassName;
                }

                public String getEquipmentCode() {
                    return EquipmentCode;
                }

                public void setEquipmentCode(String EquipmentCode) {
                    this.EquipmentCode = EquipmentCode;
                }

                public String getArrival() {
                    return Arrival;
                }

                public void setArrival(String Arrival) {
                    this.Arrival = Arrival;
                }

                public String getCodeShare() {
                    return CodeShare;
                }

                public void setCodeShare(String CodeShare) {
                    this.CodeShare = CodeShare;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public String getEquipmentName() {
                    return EquipmentName;
                }

                public void setEquipmentName(String EquipmentName) {
                    this.EquipmentName = EquipmentName;
                }

                public String getOperator() {
                    return Operator;
                }

                public void setOperator(String Operator) {
                    this.Operator = Operator;
                }

                public String getMileage() {
                    return Mileage;
                }

                public void setMileage(String Mileage) {
                    this.Mileage = Mileage;
                }

                public String getArrivalDateTime() {
                    return ArrivalDateTime;
                }

                public void setArrivalDateTime(String ArrivalDateTime) {
                    this.ArrivalDateTime = ArrivalDateTime;
                }

                public String getCarrierCode() {
                    return CarrierCode;
                }

                public void setCarrierCode(String CarrierCode) {
                    this.CarrierCode = CarrierCode;
                }
            }
        }

        /**
         * One traveller. Names, type and dob are all plain text as sent, so dob must be parsed
         * before any date arithmetic such as an age check.
         */
        public static class PassengersBean {

            private String firstname;
            private String middlename;
            private String lastname;
            private String titlename;
            private String passengerType;
            private String dob;
            /**
             * This passenger's baggage for each leg; null when the passenger JSON has no
             * "baggages" object.
             */
            private BaggagesBean baggages;

            public String getTitlename() {
                return titlename;
            }

            public void setTitlename(String titlename) {
                this.titlename = titlename;
            }

            public String getFirstname() {
                return firstname;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public String getMiddlename() {
                return middlename;
            }

            public void setMiddlename(String middlename) {
                this.middlename = middlename;
            }

            public String getLastname() {
                return lastname;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public String getPassengerType() {
                return passengerType;
            }

            public void setPassengerType(String passengerType) {
                this.passengerType = passengerType;
            }

            public String getDob() {
                return dob;
            }

            public void setDob(String dob) {
                this.dob = dob;
            }

            public BaggagesBean getBaggages() {
                return baggages;
            }

            public void setBaggages(BaggagesBean baggages) {
                this.baggages = baggages;
            }

            /**
             * Baggage choice of one passenger, split into a return entry and a departure entry.
             */
            public static class BaggagesBean {

                /**
                 * A second use of the "return" mapping: the field is returnX because return is
                 * reserved, and the annotation binds it to the JSON key "return".
                 */
                @SerializedName("return")
                private ReturnBeanX returnX;
                /**
                 * Typed DepartureBeanX, a baggage record, not the DepartureBean that holds flight
                 * segments.
                 */
                private DepartureBeanX departure;

                public ReturnBeanX getReturnX() {
                    return returnX;
                }

                public void setReturnX(ReturnBeanX returnX) {
                    this.returnX = returnX;
                }

                public DepartureBeanX getDeparture() {
                    return departure;
                }

                public void setDeparture(DepartureBeanX departure) {
                    this.departure = departure;
                }

                /**
                 * Baggage for the return leg. Apart from the similar name, it has no link to
                 * ReturnBean and holds baggage fields, not segments.
                 */
                public static class ReturnBeanX {

                    private String baggageKey;
                    private String baggageType;
                    private String baggageName;
                    /**
                     * This field, baggagePiece and baggageTotalWeight are ints: a missing key or
                     * JSON null leaves 0, a quoted whole number such as "20" is accepted, and a
                     * fraction such as 20.5 makes Gson fail the whole parse instead of rounding.
                     */
                    private int baggagePrice;
                    private int baggagePiece;
                    private String baggageUnit;
                    /**
                     * Stored apart from baggagePiece; nothing here derives one from the other, so
                     * a total of 40 with 2 pieces is kept exactly as given, without any check.
                     */
                    private int baggageTotalWeight;
                    private String baggageCurrency;

                    public String getBaggageKey() {
                        return baggageKey;
                    }

                    public void setBaggageKey(String baggageKey) {
                        this.baggageKey = baggageKey;
                    }

                    public String getBaggageType() {
                        return baggageType;
                    }

                    public void setBaggageType(String baggageType) {
                        this.baggageType = baggageType;
                    }

                    public String getBaggageName() {
                        return baggageName;
                    }

                    public void setBaggageName(String baggageName) {
                        this.baggageName = baggageName;
                    }

                    /**
                     * Returns 0 both when the price was sent as 0 and when it was not sent at all.
                     */
                    public int getBaggagePrice() {
                        return baggagePrice;
                    }

                    public void setBaggagePrice(int baggagePrice) {
                        this.baggagePrice = baggagePrice;
                    }

                    public int getBaggagePiece() {
                        return baggagePiece;
                    }

                    public void setBaggagePiece(int baggagePiece) {
                        this.baggagePiece = baggagePiece;
                    }

                    public String getBaggageUnit() {
                        return baggageUnit;
                    }

                    public void setBaggageUnit(String baggageUnit) {
                        this.baggageUnit = baggageUnit;
                    }

                    public int getBaggageTotalWeight() {
                        return baggageTotalWeight;
                    }

                    public void setBaggageTotalWeight(int baggageTotalWeight) {
                        this.baggageTotalWeight = baggageTotalWeight;
                    }

                    public String getBaggageCurrency() {
                        return baggageCurrency;
                    }

                    public void setBaggageCurrency(String baggageCurrency) {
                        this.baggageCurrency = baggageCurrency;
                    }
                }

                /**
                 * Baggage for the departure leg, with the same fields as ReturnBeanX; it is a
                 * different type from DepartureBean, which holds flight segments.
                 */
                public static class DepartureBeanX {

                    private String baggageKey;
                    private String baggageType;
                    private String baggageName;
                    /**
                     * Same int rules as in ReturnBeanX: absent or null gives 0, and a fractional
                     * JSON value fails the parse.
                     */
                    private int baggagePrice;
                    private int baggagePiece;
                    private String baggageUnit;
                    private int baggageTotalWeight;
                    private String baggageCurrency;

                    public String getBaggageKey() {
                        return baggageKey;
                    }

                    public void setBaggageKey(String baggageKey) {
                        this.baggageKey = baggageKey;
                    }

                    public String getBaggageType() {
                        return baggageType;
                    }

                    public void setBaggageType(String baggageType) {
                        this.baggageType = baggageType;
                    }

                    public String getBaggageName() {
                        return baggageName;
                    }

                    public void setBaggageName(String baggageName) {
                        this.baggageName = baggageName;
                    }

                    public int getBaggagePrice() {
                        return baggagePrice;
                    }

                    public void setBaggagePrice(int baggagePrice) {
                        this.baggagePrice = baggagePrice;
                    }

                    public int getBaggagePiece() {
                        return baggagePiece;
                    }

                    public void setBaggagePiece(int baggagePiece) {
                        this.baggagePiece = baggagePiece;
                    }

                    public String getBaggageUnit() {
                        return baggageUnit;
                    }

                    public void setBaggageUnit(String baggageUnit) {
                        this.baggageUnit = baggageUnit;
                    }

                    /**
                     * Returns 0 both for a weight sent as 0 and for one that was never sent.
                     */
                    public int getBaggageTotalWeight() {
                        return baggageTotalWeight;
                    }

                    public void setBaggageTotalWeight(int baggageTotalWeight) {
                        this.baggageTotalWeight = baggageTotalWeight;
                    }

                    public String getBaggageCurrency() {
                        return baggageCurrency;
                    }

                    /**
                     * The currency text is kept apart from the int price; nothing in this class
                     * combines the two.
                     */
                    public void setBaggageCurrency(String baggageCurrency) {
                        this.baggageCurrency = baggageCurrency;
                    }
                }
            }
        }
    }
}
