/*
 * Holds the booking-status reply that FilghtListPaymentDetail maps with Gson and stores in
 * Flights_FileConfix.filghtReturnDataDetail. Gson fills the private fields directly, matching each
 * JSON key to a field name exactly, so the mix of camelCase, snake_case and capitalized names must
 * equal the reply's keys, case included; the setters play no part in parsing. The top level
 * carries booking and payment fields, one DepartureBean and one ReturnBean leg, each with segment
 * and package lists, and a passenger list whose entries hold one baggage choice per leg. The two
 * legs and the two baggage choices repeat the same field sets as separate types. Keys absent from
 * the reply leave reference fields null and primitive fields at 0 or false, and keys with no
 * matching field are skipped.
 */
package com.cyvezo.SyveLor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds it through the implicit no-argument constructor; an empty body or a JSON null yields
 * a null result instead of an instance.
 */
public class FilghtListPaymentDetailStatusData {

    /**
     * Filled from the reply only; the request URL in FilghtListPaymentDetail takes its booking
     * number from allocate_forData, not from this field.
     */
    private String bookingInternalNo;
    /**
     * Kept as text: Gson turns a JSON number or boolean in a String field into its literal, so
     * "paymentStatus": 1 reads back as "1".
     */
    private String bookingStatus;
    private String paymentStatus;
    private String currency;
    /**
     * Matched to the key pin_code verbatim; a reply that spelled it pinCode would leave this null.
     */
    private String pin_code;
    /**
     * Numeric amounts arrive as their literal text, so 12.50 in the reply reads back as "12.50"
     * with no rounding or parsing.
     */
    private String discount;
    /**
     * Declared Object, so Gson chooses the type at parse time: text becomes String, a number
     * Double, an object a map, an array a list, null stays null; 7 reads as 7.0.
     */
    private Object coupon_item_id;
    private String coupon_amount;
    private String coupon_apply;
    /**
     * Also Object, so callers must test its runtime type before using it as a number or text.
     */
    private Object real_price;
    private Object report_note;
    private String bookingCharge;
    private DepartureBean departure;
    /**
     * return is a Java keyword, so the field is named returnX and the annotation binds it to the
     * JSON key return; it is null when the reply has no such key.
     */
    @SerializedName("return")
    private ReturnBean returnX;
    /**
     * Gson reads the element type from the declared generic and builds an ArrayList; an empty
     * array gives an empty list, a missing key gives null.
     */
    private List<PassengersBean> passengers;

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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns the type Gson picked, so a numeric id comes back as a Double rather than an int or
     * String.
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
     * Callers see whatever type the reply carried here, as with coupon_item_id.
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

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getBookingInternalNo() {
        return bookingInternalNo;
    }

    public void setBookingInternalNo(String bookingInternalNo) {
        this.bookingInternalNo = bookingInternalNo;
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

    public void setBookingCharge(String bookingCharge) {
        this.bookingCharge = bookingCharge;
    }

    public DepartureBean getDeparture() {
        return departure;
    }

    public void setDeparture(DepartureBean departure) {
        this.departure = departure;
    }

    /**
     * The accessor follows the field name returnX, not the JSON key return.
     */
    public ReturnBean getReturnX() {
        return returnX;
    }

    public void setReturnX(ReturnBean returnX) {
        this.returnX = returnX;
    }

    /**
     * Returns the stored list itself, so changing it changes this object's passengers.
     */
    public List<PassengersBean> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PassengersBean> passengers) {
        this.passengers = passengers;
    }

    /**
     * One booking leg, read from the departure key: its reference, ticket value, flight segments
     * and packages.
     */
    public static class DepartureBean {

        private String bookingRef;
        /**
         * Object-typed like the coupon fields; the JSON key must be eTicket exactly.
         */
        private Object eTicket;
        /**
         * The key must be Segments with a capital S, since the plain Gson used here maps names
         * unchanged; a lowercase segments key would leave this null.
         */
        private List<SegmentsBean> Segments;
        private List<PackagesBean> Packages;

        public String getBookingRef() {
            return bookingRef;
        }

        public void setBookingRef(String bookingRef) {
            this.bookingRef = bookingRef;
        }

        /**
         * Gson ignores accessors, so renaming this getter does not affect parsing, while renaming
         * the field would.
         */
        public Object getETicket() {
            return eTicket;
        }

        public void setETicket(Object eTicket) {
            this.eTicket = eTicket;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<SegmentsBean> getSegments() {
            return Segments;
        }

        public void setSegments(List<SegmentsBean> Segments) {
            this.Segments = Segments;
        }

        public List<PackagesBean> getPackages() {
            return Packages;
        }

        public void setPackages(List<PackagesBean> Packages) {
            this.Packages = Packages;
        }

        /**
         * One flight segment; every field is a String, so date-times, durations and numbers stay
         * as the reply's text and are never parsed.
         */
        public static class SegmentsBean {

            /**
             * Bound to the capitalized key Departure, distinct from the lowercase departure key of
             * the enclosing reply.
             */
            private String Departure;
            private String DepartureDateTime;
            private String Arrival;
            private String ArrivalDateTime;
            /**
             * A numeric value such as 120 is kept as the text "120"; TravelTime and Mileage below
             * behave the same way.
             */
            private String Duration;
            private String Operator;
            private String MajorCarrierCode;
            private String CarrierCode;
            private String CodeShare;
            private String EquipmentCode;
            private String EquipmentName;
            private String CabinClass;
            private String CabinClassName;
            /**
             * Kept as text, so a number with leading zeros keeps them.
             */
            private String FlightNumber;
            private String TravelTime;
            private String Mileage;

            public String getDeparture() {
                return Departure;
            }

            public void setDeparture(String Departure) {
                this.Departure = Departure;
            }

            public String getDepartureDateTime() {
                return DepartureDateTime;
            }

            public void setDepartureDateTime(String DepartureDateTime) {
                this.DepartureDateTime = DepartureDateTime;
            }

            public String getArrival() {
                return Arrival;
            }

            public void setArrival(String Arrival) {
                this.Arrival = Arrival;
            }

            public String getArrivalDateTime() {
                return ArrivalDateTime;
            }

            public void setArrivalDateTime(String ArrivalDateTime) {
                this.ArrivalDateTime = ArrivalDateTime;
            }

            public String getDuration() {
                return Duration;
            }

            public void setDuration(String Duration) {
                this.Duration = Duration;
            }

            public String getOperator() {
                return Operator;
            }

            public void setOperator(String Operator) {
                this.Operator = Operator;
            }

            public String getMajorCarrierCode() {
                return MajorCarrierCode;
            }

            public void setMajorCarrierCode(String MajorCarrierCode) {
                this.MajorCarrierCode = MajorCarrierCode;
            }

            public String getCarrierCode() {
                return CarrierCode;
            }

            public void setCarrierCode(String CarrierCode) {
                this.CarrierCode = CarrierCode;
            }

            public String getCodeShare() {
                return CodeShare;
            }

            public void setCodeShare(String CodeShare) {
                this.CodeShare = CodeShare;
            }

            public String getEquipmentCode() {
                return EquipmentCode;
            }

            public void setEquipmentCode(String EquipmentCode) {
                this.EquipmentCode = EquipmentCode;
            }

            public String getEquipmentName() {
                return EquipmentName;
            }

            public void setEquipmentName(String EquipmentName) {
                this.EquipmentName = EquipmentName;
            }

            public String getCabinClass() {
                return CabinClass;
            }

            public void setCabinClass(String CabinClass) {
                this.CabinClass = CabinClass;
            }

            public String getCabinClassName() {
                return CabinClassName;
            }

            public void setCabinClassName(String CabinClassName) {
                this.CabinClassName = CabinClassName;
            }

            public String getFlightNumber() {
                return FlightNumber;
            }

            public void setFlightNumber(String FlightNumber) {
                this.FlightNumber = FlightNumber;
            }

            public String getTravelTime() {
                return TravelTime;
            }

            public void setTravelTime(String TravelTime) {
                this.TravelTime = TravelTime;
            }

            public String getMileage() {
                return Mileage;
            }

            public void setMileage(String Mileage) {
                this.Mileage = Mileage;
            }
        }

        /**
         * The package attached to a departure leg; its RefundPolicy is a nested object, not a flat
         * field.
         */
        public static class PackagesBean {

            private String Wifi;
            private String DeviceStreaming;
            private String PowerOrUSBOutlets;
            /**
             * Null when the reply omits RefundPolicy, so callers must check before reading refund
             * details.
             */
            private RefundPolicyBean RefundPolicy;
            private String EquivalentBookingClass;
            /**
             * Absent or null leaves false; Gson also accepts the text "true", while other text
             * such as "yes" gives false and a number such as 1 fails the whole parse.
             */
            private boolean FreeMeal;

            public String getWifi() {
                return Wifi;
            }

            public void setWifi(String Wifi) {
                this.Wifi = Wifi;
            }

            public String getDeviceStreaming() {
                return DeviceStreaming;
            }

            public void setDeviceStreaming(String DeviceStreaming) {
                this.DeviceStreaming = DeviceStreaming;
            }

            public String getPowerOrUSBOutlets() {
                return PowerOrUSBOutlets;
            }

            public void setPowerOrUSBOutlets(String PowerOrUSBOutlets) {
                this.PowerOrUSBOutlets = PowerOrUSBOutlets;
            }

            public RefundPolicyBean getRefundPolicy() {
                return RefundPolicy;
            }

            public void setRefundPolicy(RefundPolicyBean RefundPolicy) {
                this.RefundPolicy = RefundPolicy;
            }

            public String getEquivalentBookingClass() {
                return EquivalentBookingClass;
            }

            public void setEquivalentBookingClass(String EquivalentBookingClass) {
                this.EquivalentBookingClass = EquivalentBookingClass;
            }

            /**
             * Named isFreeMeal by the bean convention for boolean accessors.
             */
            public boolean isFreeMeal() {
                return FreeMeal;
            }

            public void setFreeMeal(boolean FreeMeal) {
                this.FreeMeal = FreeMeal;
            }

            /**
             * Refundable is a String, so a JSON true arrives as the text "true" and must be
             * compared as text.
             */
            public static class RefundPolicyBean {

                private String Refundable;
                private String RefundDesc;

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
    }

    /**
     * Has the same fields as DepartureBean but its own nested types, so code written for a
     * departure leg does not accept a return leg directly.
     */
    public static class ReturnBean {

        private String bookingRef;
        private Object eTicket;
        private List<SegmentsBeanX> Segments;
        private List<PackagesBeanX> Packages;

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
         * Repeats the field list of SegmentsBean; a key added to one must be added to the other to
         * be read on both legs.
         */
        public static class SegmentsBeanX {

            private String Departure;
            private String DepartureDateTime;
            private String Arrival;
            private String ArrivalDateTime;
            private String Duration;
            private String Operator;
            private String MajorCarrierCode;
            private String CarrierCode;
            private String CodeShare;
            private String EquipmentCode;
            private String EquipmentName;
            private String CabinClass;
            private String CabinClassName;
            private String FlightNumber;
            private String TravelTime;
            private String Mileage;

            public String getDeparture() {
                return Departure;
            }

            public void setDeparture(String Departure) {
                this.Departure = Departure;
            }

            public String getDepartureDateTime() {
                return DepartureDateTime;
            }

            public void setDepartureDateTime(String DepartureDateTime) {
                this.DepartureDateTime = DepartureDateTime;
            }

            public String getArrival() {
                return Arrival;
            }

            public void setArrival(String Arrival) {
                this.Arrival = Arrival;
            }

            public String getArrivalDateTime() {
                return ArrivalDateTime;
            }

            public void setArrivalDateTime(String ArrivalDateTime) {
                this.ArrivalDateTime = ArrivalDateTime;
            }

            public String getDuration() {
                return Duration;
            }

            public void setDuration(String Duration) {
                this.Duration = Duration;
            }

            public String getOperator() {
                return Operator;
            }

            public void setOperator(String Operator) {
                this.Operator = Operator;
            }

            public String getMajorCarrierCode() {
                return MajorCarrierCode;
            }

            public void setMajorCarrierCode(String MajorCarrierCode) {
                this.MajorCarrierCode = MajorCarrierCode;
            }

            public String getCarrierCode() {
                return CarrierCode;
            }

            public void setCarrierCode(String CarrierCode) {
                this.CarrierCode = CarrierCode;
            }

            public String getCodeShare() {
                return CodeShare;
            }

            public void setCodeShare(String CodeShare) {
                this.CodeShare = CodeShare;
            }

            public String getEquipmentCode() {
                return EquipmentCode;
            }

            public void setEquipmentCode(String EquipmentCode) {
                this.EquipmentCode = EquipmentCode;
            }

            public String getEquipmentName() {
                return EquipmentName;
            }

            public void setEquipmentName(String EquipmentName) {
                this.EquipmentName = EquipmentName;
            }

            public String getCabinClass() {
                return CabinClass;
            }

            public void setCabinClass(String CabinClass) {
                this.CabinClass = CabinClass;
            }

            public String getCabinClassName() {
                return CabinClassName;
            }

            public void setCabinClassName(String CabinClassName) {
                this.CabinClassName = CabinClassName;
            }

            public String getFlightNumber() {
                return FlightNumber;
            }

            public void setFlightNumber(String FlightNumber) {
                this.FlightNumber = FlightNumber;
            }

            public String getTravelTime() {
                return TravelTime;
            }

            public void setTravelTime(String TravelTime) {
                this.TravelTime = TravelTime;
            }

            public String getMileage() {
                return Mileage;
            }

            public void setMileage(String Mileage) {
                this.Mileage = Mileage;
            }
        }

        /**
         * Same fields as PackagesBean, with RefundPolicyBeanX in place of RefundPolicyBean.
         */
        public static class PackagesBeanX {

            private String Wifi;
            private String DeviceStreaming;
            private String PowerOrUSBOutlets;
            private RefundPolicyBeanX RefundPolicy;
            private String EquivalentBookingClass;
            /**
             * Follows the same rules as FreeMeal on the departure side: false when absent, a
             * number fails the parse.
             */
            private boolean FreeMeal;

            public String getWifi() {
                return Wifi;
            }

            public void setWifi(String Wifi) {
                this.Wifi = Wifi;
            }

            public String getDeviceStreaming() {
                return DeviceStreaming;
            }

            public void setDeviceStreaming(String DeviceStreaming) {
                this.DeviceStreaming = DeviceStreaming;
            }

            public String getPowerOrUSBOutlets() {
                return PowerOrUSBOutlets;
            }

            public void setPowerOrUSBOutlets(String PowerOrUSBOutlets) {
                this.PowerOrUSBOutlets = PowerOrUSBOutlets;
            }

            public RefundPolicyBeanX getRefundPolicy() {
                return RefundPolicy;
            }

            public void setRefundPolicy(RefundPolicyBeanX RefundPolicy) {
                this.RefundPolicy = RefundPolicy;
            }

            public String getEquivalentBookingClass() {
                return EquivalentBookingClass;
            }

            public void setEquivalentBookingClass(String EquivalentBookingClass) {
                this.EquivalentBookingClass = EquivalentBookingClass;
            }

            public boolean isFreeMeal() {
                return FreeMeal;
            }

            public void setFreeMeal(boolean FreeMeal) {
                this.FreeMeal = FreeMeal;
            }

            /**
             * Same two text fields as RefundPolicyBean.
             */
            public static class RefundPolicyBeanX {

                private String Refundable;
                private String RefundDesc;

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
    }

    /**
     * One passenger entry; names and type are kept as the reply sends them, with no validation.
     */
    public static class PassengersBean {

        private String titlename;
        private String firstname;
        private String middlename;
        private String lastname;
        private String passengerType;
        /**
         * Kept as text, so any date format in the reply passes through unchanged.
         */
        private String dob;
        /**
         * A single object holding one baggage choice per leg, not a list; null when the reply
         * omits baggages.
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
         * Like the top level, binds the JSON key return to returnX because return is a Java
         * keyword.
         */
        public static class BaggagesBean {

            private DepartureBeanX departure;
            @SerializedName("return")
            private ReturnBeanX returnX;

            public DepartureBeanX getDeparture() {
                return departure;
            }

            public void setDeparture(DepartureBeanX departure) {
                this.departure = departure;
            }

            public ReturnBeanX getReturnX() {
                return returnX;
            }

            public void setReturnX(ReturnBeanX returnX) {
                this.returnX = returnX;
            }

            /**
             * One baggage choice for the departure leg; the three int fields follow Gson's integer
             * rules.
             */
            public static class DepartureBeanX {

                private String baggageKey;
                private String baggageType;
                private String baggageName;
                /**
                 * 350 or "350" both read as 350, 350.5 or a value past the int range throws
                 * JsonSyntaxException, and null or absent leaves 0, which looks the same as a free
                 * option.
                 */
                private int baggagePrice;
                private int baggagePiece;
                private String baggageUnit;
                /**
                 * A plain number with no conversion; its unit is whatever text baggageUnit holds.
                 */
                private int baggageTotalWeight;
                /**
                 * Separate from the top-level currency, and nothing here compares the two.
                 */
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
                 * Returns 0 both when the price was zero and when it was missing from the reply.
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
             * Same fields and parsing rules as DepartureBeanX, for the return leg.
             */
            public static class ReturnBeanX {

                private String baggageKey;
                private String baggageType;
                private String baggageName;
                /**
                 * Must be a whole number within the int range, as with the departure price.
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
                 * Returns 0 when the reply gave no weight for this leg.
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

                public void setBaggageCurrency(String baggageCurrency) {
                    this.baggageCurrency = baggageCurrency;
                }
            }
        }
    }
}
