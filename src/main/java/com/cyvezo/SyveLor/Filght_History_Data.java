/*
 * Models one flight booking history record shaped for Gson JSON mapping. At the top level it holds
 * price, coupon, insurance and booking fields, a departure leg, a return leg and a passenger list.
 * Each leg carries a booking reference, an e-ticket value and lists of flight segments and fare
 * packages. Each passenger carries a free-baggage allowance split into departure and return parts.
 * The two legs and the two baggage parts have matching fields but separate nested types, so code
 * written for one cannot be handed the other. All members are plain fields with getters and
 * setters, and the getters return the stored references, lists included.
 */
package com.cyvezo.SyveLor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Under Gson's default naming each field name is the JSON key it reads, so names such as pin_code,
 * coupon_amount and paymentStauts must stay exactly as written. Renaming one leaves it null after
 * parsing and raises no error.
 */
public class Filght_History_Data {

    private String currency;
    private String pin_code;
    /**
     * discount, coupon_amount, insurance_price and bookingCharge are Strings. Any arithmetic must
     * parse them first, and parsing a null or non-numeric value throws.
     */
    private String discount;
    private String paymentStauts;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * any number, a map for an object, a list for an array, or null. Callers must check the
     * runtime type before casting.
     */
    private Object coupon_item_id;
    private String coupon_amount;
    private String coupon_apply;
    /**
     * Untyped like coupon_item_id, so a numeric price such as 1200 arrives as the Double 1200.0.
     * Casting it to Integer throws ClassCastException.
     */
    private Object real_price;
    private Object report_note;
    /**
     * insurance_plan is an untyped Object, but insurance_price is a String, so code that reads
     * both gets two different kinds of value.
     */
    private Object insurance_plan;
    private String insurance_price;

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
     * Returns the raw Object exactly as Gson built it. No conversion happens here, so the type
     * checks described at the field fall to the caller.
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

    public Object getInsurance_plan() {
        return insurance_plan;
    }

    public void setInsurance_plan(Object insurance_plan) {
        this.insurance_plan = insurance_plan;
    }

    public String getInsurance_price() {
        return insurance_price;
    }

    public void setInsurance_price(String insurance_price) {
        this.insurance_price = insurance_price;
    }

    /**
     * Gson reads the field and not this method, so the JSON key is paymentStauts whatever the
     * accessors are called. Renaming only the methods changes nothing in parsing.
     */
    public String getPaymentStauts() {
        return paymentStauts;
    }

    public void setPaymentStauts(String paymentStauts) {
        this.paymentStauts = paymentStauts;
    }

    /**
     * Declared after the accessors above. Java allows fields anywhere in the class body, and Gson
     * binds them like the fields at the top.
     */
    private String bookingInternalNo;
    private String bookingStatus;
    private String bookingCharge;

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

    /**
     * Returns the stored leg, which is null when the JSON had no departure key.
     */
    public DepartureBean getDeparture() {
        return departure;
    }

    public void setDeparture(DepartureBean departure) {
        this.departure = departure;
    }

    /**
     * Named returnX because return is a reserved word in Java. The JSON key is still return,
     * through the annotation on the field.
     */
    public ReturnBean getReturnX() {
        return returnX;
    }

    public void setReturnX(ReturnBean returnX) {
        this.returnX = returnX;
    }

    /**
     * Returns the list itself rather than a copy. Changes a caller makes to it are seen by every
     * other holder of this object.
     */
    public List<PassengersBean> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PassengersBean> passengers) {
        this.passengers = passengers;
    }

    private DepartureBean departure;
    /**
     * Maps the JSON key return, which cannot be a Java identifier, onto returnX. Without the
     * annotation Gson would look for a key named returnX and leave the field null.
     */
    @SerializedName("return")
    private ReturnBean returnX;
    /**
     * Null when the JSON omits the key, and an empty list when the JSON holds an empty array.
     * Loops over it should handle both cases.
     */
    private List<PassengersBean> passengers;

    /**
     * One leg of the trip: a booking reference, an e-ticket value, and lists of segments and
     * packages. Its nested SegmentsBean, PackagesBean and RefundPolicyBean match ReturnBean's
     * SegmentsBeanX, PackagesBeanX and RefundPolicyBeanX field for field. A change to the JSON
     * shape of a leg therefore has to be made in both branches. This type is also unrelated to
     * FilghtReturnData.DepartureBean, despite the shared name.
     */
    public static class DepartureBean {

        private String bookingRef;
        /**
         * Untyped like the top-level Object fields. Gson reads it from the JSON key eTicket, while
         * the accessors are spelled getETicket and setETicket.
         */
        private Object eTicket;
        /**
         * Segments and Packages, and the fields of the nested types, start with a capital letter.
         * They only match capitalised JSON keys, so lowering the first letter would stop them
         * being filled.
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

        /**
         * Returns the stored list. A leg with no Segments key yields null rather than an empty
         * list.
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
         * One flight segment of the departure leg. Every field, including the date-times,
         * duration, mileage and flight number, is a String. Sorting by time, comparing dates or
         * adding durations needs parsing in a format this class does not fix.
         */
        public static class SegmentsBean {

            /**
             * Departure and Arrival here are plain Strings. They are unrelated to the
             * DepartureBean type, despite the shared word.
             */
            private String Departure;
            private String DepartureDateTime;
            private String Arrival;
            private String ArrivalDateTime;
            private String Duration;
            private String Mileage;
            private String Operator;
            private String MajorCarrierCode;
            private String CarrierCode;
            private String CodeShare;
            private String EquipmentCode;
            private String EquipmentName;
            private String CabinClass;
            private String CabinClassName;
            /**
             * FlightNumber is text, so values with letters or leading zeros survive parsing
             * unchanged.
             */
            private String FlightNumber;
            private String TravelTime;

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

            public String getMileage() {
                return Mileage;
            }

            public void setMileage(String Mileage) {
                this.Mileage = Mileage;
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
        }

        /**
         * A fare package on the departure leg. Amenities such as Wifi and DeviceStreaming are
         * Strings, and FreeMeal is a primitive boolean.
         */
        public static class PackagesBean {

            /**
             * Null when the package JSON has no RefundPolicy key. Reading
             * getRefundPolicy().getRefundable() needs a null check first.
             */
            private RefundPolicyBean RefundPolicy;
            private String DeviceStreaming;
            private String PowerOrUSBOutlets;
            private String Wifi;
            /**
             * Primitive boolean, so a missing FreeMeal key reads as false, the same as an explicit
             * false.
             */
            private boolean FreeMeal;
            private String EquivalentBookingClass;

            public RefundPolicyBean getRefundPolicy() {
                return RefundPolicy;
            }

            public void setRefundPolicy(RefundPolicyBean RefundPolicy) {
                this.RefundPolicy = RefundPolicy;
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

            public String getWifi() {
                return Wifi;
            }

            public void setWifi(String Wifi) {
                this.Wifi = Wifi;
            }

            /**
             * Uses the is prefix that the getter convention gives boolean properties. The JSON key
             * is still FreeMeal, taken from the field.
             */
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
             * Refundable is a String, not a boolean. Callers compare its text rather than testing
             * a flag, and a null means the key was absent.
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
     * The return leg, filled from the JSON key return through returnX. It stays null when the JSON
     * has no such key, so every use of getReturnX needs a null check.
     */
    public static class ReturnBean {

        private String bookingRef;
        private Object eTicket;
        /**
         * The element types are separate classes from DepartureBean's, though their fields match.
         * A List of SegmentsBean cannot be assigned here without converting each element.
         */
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
         * Has the same sixteen String fields as SegmentsBean. Code that formats segments for both
         * legs needs either two versions or a conversion between the types.
         */
        public static class SegmentsBeanX {

            private String Departure;
            private String DepartureDateTime;
            private String Arrival;
            private String ArrivalDateTime;
            private String Duration;
            private String Mileage;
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

            public String getMileage() {
                return Mileage;
            }

            public void setMileage(String Mileage) {
                this.Mileage = Mileage;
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
        }

        /**
         * Return-leg package with the same fields as PackagesBean. Its refund policy type is
         * RefundPolicyBeanX rather than RefundPolicyBean.
         */
        public static class PackagesBeanX {

            private RefundPolicyBeanX RefundPolicy;
            private String DeviceStreaming;
            private String PowerOrUSBOutlets;
            private String Wifi;
            /**
             * Primitive boolean, so an absent key reads as false here too.
             */
            private boolean FreeMeal;
            private String EquivalentBookingClass;

            public RefundPolicyBeanX getRefundPolicy() {
                return RefundPolicy;
            }

            public void setRefundPolicy(RefundPolicyBeanX RefundPolicy) {
                this.RefundPolicy = RefundPolicy;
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

            public String getWifi() {
                return Wifi;
            }

            public void setWifi(String Wifi) {
                this.Wifi = Wifi;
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
             * Same two String fields as RefundPolicyBean, kept as its own type for the return
             * branch.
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
     * One traveller in the booking: title and name parts, passenger type and date of birth, all as
     * Strings, plus a baggage wrapper.
     */
    public static class PassengersBean {

        private String titlename;
        private String firstname;
        /**
         * middlename is null when the key is absent. Code that joins name parts must skip it to
         * avoid the text null appearing in the result.
         */
        private String middlename;
        private String lastname;
        private String passengerType;
        /**
         * The date of birth is kept as text, so its format is whatever the JSON held. No date
         * check is made here.
         */
        private String dob;
        /**
         * The free allowance sits three levels down, at getBaggages().getBagFree().getDeparture().
         * Any of those levels can be null when its key is missing.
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
         * Wraps exactly one BagFreeBean, read from the capitalised JSON key BagFree.
         */
        public static class BaggagesBean {

            private BagFreeBean BagFree;

            public BagFreeBean getBagFree() {
                return BagFree;
            }

            public void setBagFree(BagFreeBean BagFree) {
                this.BagFree = BagFree;
            }

            public static class BagFreeBean {

                private DepartureBeanX departure;
                /**
                 * Same mapping as the top-level return leg. Removing it leaves returnX null for
                 * every passenger.
                 */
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
                 * Free baggage for the departure leg. It belongs to the baggage branch and shares
                 * no type with DepartureBean or FilghtReturnData.DepartureBean.
                 */
                public static class DepartureBeanX {

                    private String baggageKey;
                    private String baggageType;
                    private String baggageName;
                    /**
                     * baggagePrice, baggagePiece and baggageTotalWeight are primitive ints. An
                     * absent key reads as 0, and a JSON value with a fraction, such as 20.5, makes
                     * Gson's parsing fail.
                     */
                    private int baggagePrice;
                    private int baggagePiece;
                    private String baggageUnit;
                    private int baggageTotalWeight;
                    /**
                     * Kept per allowance, separate from the record-level currency field. This
                     * class makes no check that the two agree.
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
                     * Returns 0 both for a free item and for a missing key, so callers cannot tell
                     * the two apart from this value.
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
                 * Free baggage for the return leg, with the same eight fields as DepartureBeanX.
                 * Changes to one baggage shape have to be repeated in the other.
                 */
                public static class ReturnBeanX {

                    private String baggageKey;
                    private String baggageType;
                    private String baggageName;
                    /**
                     * Primitive ints like their departure counterparts: missing keys read as 0,
                     * and fractional JSON numbers fail to parse.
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
                     * Returns a bare number. Its unit is carried only as separate text in
                     * baggageUnit, and nothing here converts between units.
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
}
