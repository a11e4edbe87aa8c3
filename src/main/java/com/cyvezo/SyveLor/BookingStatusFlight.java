/*
 * Holds a flight booking status record as a tree of plain mutable beans. The top-level object
 * keeps the booking, payment, coupon and refund values as strings, and links to a contact, an
 * outbound leg, a return leg, an insurance plan and a list of passengers with their extra baggage.
 * Values arrive either through the setters or through Gson, which binds fields by name; the
 * SerializedName annotations map the JSON key return, a reserved word in Java, onto fields called
 * returnX. Every method is a plain getter or setter with no computation, validation or defaulting,
 * so callers own all parsing and null checks.
 */
package com.cyvezo.SyveLor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a fresh instance starts with every object
 * field null until a setter or deserialization fills it.
 */
public class BookingStatusFlight {

    /**
     * The amounts in this block (convenienceFee, discount, coupon_amount, real_price,
     * payment_charge_rate, refund_amount, bookingCharge) are all stored as String. No numeric
     * format, scale or rounding is enforced here, so code that totals them must parse each value
     * and handle null or non-numeric text itself.
     */
    private String convenienceFee;
    private String message;
    /**
     * Booking-level currency text. Nothing ties it to the separate currency fields on
     * InsuranceBean or on the baggage beans, so amounts from different beans may be in different
     * currencies.
     */
    private String currency;
    /**
     * Snake_case names such as pin_code and coupon_item_id are kept exactly as written. Under
     * Gson's default field naming the JSON keys must match the field names, so renaming one of
     * these fields without adding a SerializedName leaves it null after parsing, because Gson
     * ignores keys it cannot match.
     */
    private String pin_code;
    private String discount;
    private String coupon_item_id;
    private String coupon_amount;
    /**
     * Stored as text rather than a boolean, so whatever flag value the source sends is kept
     * verbatim and must be compared as a string by callers.
     */
    private String coupon_apply;
    private String real_price;
    private String payment_charge_rate;
    private String refund_amount;
    /**
     * refund_date and bookingDate are plain strings with no parsing, so their format is whatever
     * the source supplies, and sorting them as text is not date ordering in general.
     */
    private String refund_date;
    private String paymentStatus;
    /**
     * A single contact for the whole booking. It is null when never set or when the parsed input
     * had no contact key.
     */
    private ContactBean contact;
    private String bookingInternalNo;
    private String bookingStatus;
    private String bookingCharge;

    /**
     * Reads typeOfTrip, which is declared further down the class. In Java, a field's position in
     * the class body does not limit which methods can use it.
     */
    public String getTypeOfTrip() {
        return typeOfTrip;
    }

    public void setTypeOfTrip(String typeOfTrip) {
        this.typeOfTrip = typeOfTrip;
    }

    /**
     * The outbound leg. Its segment and package lists use the nested DepartureBean types, which
     * cannot be swapped with the return leg's X-suffixed types even though most of their fields
     * match.
     */
    private DepartureBean departure;
    /**
     * return is a Java keyword and cannot name a field, so this annotation binds the JSON key
     * return to returnX. Without it, Gson would look for a key literally named returnX and leave
     * the return leg null.
     */
    @SerializedName("return")
    private ReturnBean returnX;
    /**
     * The field name itself is the JSON key under default naming, so renaming it alone would stop
     * the value from being read.
     */
    private String transectionNo;
    /**
     * Null unless the booking data carried an insurance object.
     */
    private InsuranceBean insurance;
    private String bookingDate;

    public String getConvenienceFee() {
        return convenienceFee;
    }

    /**
     * Stores the given text unchanged, null included. No setter in this class validates or copies
     * its argument.
     */
    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Trip type as free text. Nothing here links it to whether returnX is populated, so a
     * mismatched pair, such as a one-way value with a return leg present, is stored without
     * complaint.
     */
    private String typeOfTrip;


    /**
     * Passenger list held by reference. It is null, not empty, when never set, so loops over it
     * need a null check first.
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

    public String getCoupon_item_id() {
        return coupon_item_id;
    }

    public void setCoupon_item_id(String coupon_item_id) {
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

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getPayment_charge_rate() {
        return payment_charge_rate;
    }

    public void setPayment_charge_rate(String payment_charge_rate) {
        this.payment_charge_rate = payment_charge_rate;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_date() {
        return refund_date;
    }

    public void setRefund_date(String refund_date) {
        this.refund_date = refund_date;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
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
     * Null unless set, for example when the parsed input had no return key. Code that renders a
     * return leg must check for null before reaching into segments or packages.
     */
    public ReturnBean getReturnX() {
        return returnX;
    }

    public void setReturnX(ReturnBean returnX) {
        this.returnX = returnX;
    }

    public String getTransectionNo() {
        return transectionNo;
    }

    public void setTransectionNo(String transectionNo) {
        this.transectionNo = transectionNo;
    }

    public InsuranceBean getInsurance() {
        return insurance;
    }

    public void setInsurance(InsuranceBean insurance) {
        this.insurance = insurance;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * Returns the stored list object itself, so adding or removing passengers through the result
     * changes this booking.
     */
    public List<PassengersBean> getPassengers() {
        return passengers;
    }

    /**
     * Keeps the caller's list rather than a copy. Later edits to that list show up here, and
     * passing null clears the passengers.
     */
    public void setPassengers(List<PassengersBean> passengers) {
        this.passengers = passengers;
    }

    /**
     * Booking contact details, all free text. countryOfPassport here is a String, while
     * PassengersBean stores countryOfPassportId as an int, so the two cannot be compared directly.
     */
    public static class ContactBean {

        private String title;
        private String firstname;
        private String lastname;
        private String countryOfPassport;
        private String email;
        private String phone;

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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Outbound leg: an e-ticket value, a booking reference, and lists of segments and packages.
     * Both lists are exposed by reference and may be null.
     */
    public static class DepartureBean {

        /**
         * Gson binds by field name, so the JSON key for this value is eTicket regardless of the
         * getETicket accessor name.
         */
        private String eTicket;
        private String bookingRef;
        /**
         * Capitalized names such as Segments and Packages are ordinary fields, not types. Under
         * default naming they expect keys with the same capital letters, so a lowercase segments
         * key in the input would not fill this list.
         */
        private List<SegmentsBean> Segments;
        private List<PackagesBean> Packages;

        public String getBookingRef() {
            return bookingRef;
        }

        public void setBookingRef(String bookingRef) {
            this.bookingRef = bookingRef;
        }

        public String getETicket() {
            return eTicket;
        }

        public void setETicket(String eTicket) {
            this.eTicket = eTicket;
        }

        /**
         * Returns the live list or null, with no empty-list default. Callers that index into it,
         * for example the first segment, must also handle an empty list.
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
         * One flight segment of the outbound leg. Every value, including the date-times, Duration
         * and Mileage, is a string. Sorting segments by time or adding up durations therefore
         * needs parsing by the caller, since nothing here interprets these values.
         */
        public static class SegmentsBean {

            /**
             * Exists only on outbound segments. SegmentsBeanX has no Journey field, so a Journey
             * value sent on a return segment is not kept when Gson maps the data.
             */
            private String Journey;
            private String Departure;
            /**
             * Date-time stored as text. No time zone or format is enforced, and it is not checked
             * against ArrivalDateTime.
             */
            private String DepartureDateTime;
            private String Arrival;
            private String ArrivalDateTime;
            /**
             * Duration and TravelTime are stored separately. Nothing here derives either one from
             * the other or from the two date-time strings.
             */
            private String Duration;
            private String TravelTime;
            private String Operator;
            /**
             * MajorCarrierCode, CarrierCode, Operator and CarrierName are independent strings, and
             * no consistency between them is checked.
             */
            private String MajorCarrierCode;
            private String CarrierCode;
            /**
             * Kept as text rather than a boolean, so a code-share indicator is compared as a
             * string.
             */
            private String CodeShare;
            private String EquipmentCode;
            private String EquipmentName;
            private String CabinClass;
            private String CabinClassName;
            private String FlightNumber;
            /**
             * Mileage is text, so summing it over segments requires parsing each value.
             */
            private String Mileage;
            private String CarrierName;
            /**
             * Stored as given; nothing here loads, resolves or validates it.
             */
            private String Thumbnail;
            private String DepartureAirportName;
            private String DepartureAirportCityName;
            private String ArrivalAirportName;
            private String ArrivalAirportCityName;

            public String getJourney() {
                return Journey;
            }

            public void setJourney(String Journey) {
                this.Journey = Journey;
            }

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

            public String getTravelTime() {
                return TravelTime;
            }

            public void setTravelTime(String TravelTime) {
                this.TravelTime = TravelTime;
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

            public String getMileage() {
                return Mileage;
            }

            public void setMileage(String Mileage) {
                this.Mileage = Mileage;
            }

            public String getCarrierName() {
                return CarrierName;
            }

            public void setCarrierName(String CarrierName) {
                this.CarrierName = CarrierName;
            }

            public String getThumbnail() {
                return Thumbnail;
            }

            public void setThumbnail(String Thumbnail) {
                this.Thumbnail = Thumbnail;
            }

            public String getDepartureAirportName() {
                return DepartureAirportName;
            }

            public void setDepartureAirportName(String DepartureAirportName) {
                this.DepartureAirportName = DepartureAirportName;
            }

            public String getDepartureAirportCityName() {
                return DepartureAirportCityName;
            }

            public void setDepartureAirportCityName(String DepartureAirportCityName) {
                this.DepartureAirportCityName = DepartureAirportCityName;
            }

            public String getArrivalAirportName() {
                return ArrivalAirportName;
            }

            public void setArrivalAirportName(String ArrivalAirportName) {
                this.ArrivalAirportName = ArrivalAirportName;
            }

            public String getArrivalAirportCityName() {
                return ArrivalAirportCityName;
            }

            public void setArrivalAirportCityName(String ArrivalAirportCityName) {
                this.ArrivalAirportCityName = ArrivalAirportCityName;
            }
        }

        /**
         * Amenities and fare conditions attached to the outbound leg, one entry per package in the
         * Packages list.
         */
        public static class PackagesBean {

            /**
             * Wifi, DeviceStreaming and PowerOrUSBOutlets are strings, while FreeMeal is a
             * primitive boolean. Only FreeMeal therefore has a fixed true/false form; the others
             * keep whatever text the source sent.
             */
            private String Wifi;
            private String DeviceStreaming;
            private String PowerOrUSBOutlets;
            /**
             * Null when the package carried no refund policy, so reading
             * getRefundPolicy().getRefundable() needs a null check at the first step.
             */
            private RefundPolicyBean RefundPolicy;
            private String EquivalentBookingClass;
            /**
             * A primitive boolean starts as false. A package whose input lacked FreeMeal is
             * therefore indistinguishable from one that explicitly said false.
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

            public boolean isFreeMeal() {
                return FreeMeal;
            }

            public void setFreeMeal(boolean FreeMeal) {
                this.FreeMeal = FreeMeal;
            }

            /**
             * Refund terms for one package. Refundable is text, not a boolean, so both it and
             * RefundDesc are shown or compared as strings.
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
     * Return leg, with the same shape as DepartureBean but its own nested types. A departure
     * segment object cannot be placed in this leg's list or the reverse, so code handling both
     * legs must treat each type separately or copy fields across.
     */
    public static class ReturnBean {

        /**
         * As on the outbound leg, Gson reads the key eTicket from this field name.
         */
        private String eTicket;
        private String bookingRef;
        /**
         * Null when the return leg carried no segments key. It may also be empty, so check both
         * before indexing.
         */
        private List<SegmentsBeanX> Segments;
        private List<PackagesBeanX> Packages;

        public String getBookingRef() {
            return bookingRef;
        }

        public void setBookingRef(String bookingRef) {
            this.bookingRef = bookingRef;
        }

        public String getETicket() {
            return eTicket;
        }

        public void setETicket(String eTicket) {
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
         * Return-leg segment. It has the same fields as SegmentsBean except Journey, and all
         * values are again plain strings with no derived or checked relationships.
         */
        public static class SegmentsBeanX {

            private String Departure;
            private String DepartureDateTime;
            private String Arrival;
            private String ArrivalDateTime;
            private String Duration;
            /**
             * Has the same meaning as on outbound segments and likewise is not computed from the
             * date-times.
             */
            private String TravelTime;
            private String Operator;
            private String MajorCarrierCode;
            private String CarrierCode;
            private String CodeShare;
            private String EquipmentCode;
            private String EquipmentName;
            private String CabinClass;
            private String CabinClassName;
            private String FlightNumber;
            private String Mileage;
            private String CarrierName;
            private String Thumbnail;
            private String DepartureAirportName;
            private String DepartureAirportCityName;
            private String ArrivalAirportName;
            private String ArrivalAirportCityName;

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

            /**
             * The parameter is named travelTime in lowercase, so it does not shadow the field and
             * the bare assignment updates TravelTime. If the parameter were renamed to TravelTime
             * without adding this., the line would assign the parameter to itself and leave the
             * field unchanged.
             */
            public void setTravelTime(String travelTime) {
                TravelTime = travelTime;
            }

            public String getMileage() {
                return Mileage;
            }

            public void setMileage(String Mileage) {
                this.Mileage = Mileage;
            }

            public String getCarrierName() {
                return CarrierName;
            }

            public void setCarrierName(String CarrierName) {
                this.CarrierName = CarrierName;
            }

            public String getThumbnail() {
                return Thumbnail;
            }

            public void setThumbnail(String Thumbnail) {
                this.Thumbnail = Thumbnail;
            }

            public String getDepartureAirportName() {
                return DepartureAirportName;
            }

            public void setDepartureAirportName(String DepartureAirportName) {
                this.DepartureAirportName = DepartureAirportName;
            }

            public String getDepartureAirportCityName() {
                return DepartureAirportCityName;
            }

            public void setDepartureAirportCityName(String DepartureAirportCityName) {
                this.DepartureAirportCityName = DepartureAirportCityName;
            }

            public String getArrivalAirportName() {
                return ArrivalAirportName;
            }

            public void setArrivalAirportName(String ArrivalAirportName) {
                this.ArrivalAirportName = ArrivalAirportName;
            }

            public String getArrivalAirportCityName() {
                return ArrivalAirportCityName;
            }

            public void setArrivalAirportCityName(String ArrivalAirportCityName) {
                this.ArrivalAirportCityName = ArrivalAirportCityName;
            }
        }

        /**
         * Return-leg packages, field for field like PackagesBean, but with a separate
         * RefundPolicyBeanX type.
         */
        public static class PackagesBeanX {

            private String Wifi;
            private String DeviceStreaming;
            private String PowerOrUSBOutlets;
            private RefundPolicyBeanX RefundPolicy;
            private String EquivalentBookingClass;
            /**
             * Same default as the outbound FreeMeal field: false when absent, with no way to tell
             * absent from false.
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
             * Refund terms for a return-leg package, stored as two strings exactly as on the
             * outbound side.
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
     * Insurance plan attached to the booking. price, days and personAmount are primitive ints,
     * unlike the string amounts on the top-level record, so a missing value reads as 0 and a price
     * cannot hold a fractional part.
     */
    public static class InsuranceBean {

        private String planName;
        /**
         * Plain int with no unit. Its currency is held in the next field, and no check links the
         * two or matches them to the booking currency.
         */
        private int price;
        private String currency;
        /**
         * Coverage length as an int. Nothing here derives it from segment date-times or checks it
         * against them.
         */
        private int days;
        private String wholesaleName;
        private String travelType;
        /**
         * Number of insured people as an int. Nothing compares it with the size of the passengers
         * list, so the two can disagree.
         */
        private int personAmount;

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getWholesaleName() {
            return wholesaleName;
        }

        public void setWholesaleName(String wholesaleName) {
            this.wholesaleName = wholesaleName;
        }

        public String getTravelType() {
            return travelType;
        }

        public void setTravelType(String travelType) {
            this.travelType = travelType;
        }

        public int getPersonAmount() {
            return personAmount;
        }

        public void setPersonAmount(int personAmount) {
            this.personAmount = personAmount;
        }
    }

    /**
     * One traveller: name parts, passenger type, date of birth, passport country id and any extra
     * baggage.
     */
    public static class PassengersBean {

        private String titlename;
        private String firstname;
        /**
         * Null when the traveller has no middle name or the key was absent, so string joining must
         * skip null.
         */
        private String middlename;
        private String lastname;
        private String passengerType;
        /**
         * Date of birth kept as text. Any age or passenger-type logic must parse it, since nothing
         * here relates dob to passengerType.
         */
        private String dob;
        /**
         * A primitive int defaults to 0, so a passenger whose input lacked this id reads the same
         * as one sent with 0.
         */
        private int countryOfPassportId;
        /**
         * Null when the passenger has no baggage data. Reaching a bag price takes
         * getBaggages().getBagExtra().getDeparture().getBaggagePrice(), and any step in that chain
         * can be null, so each level needs its own check.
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

        public int getCountryOfPassportId() {
            return countryOfPassportId;
        }

        public void setCountryOfPassportId(int countryOfPassportId) {
            this.countryOfPassportId = countryOfPassportId;
        }

        public BaggagesBean getBaggages() {
            return baggages;
        }

        public void setBaggages(BaggagesBean baggages) {
            this.baggages = baggages;
        }

        /**
         * Wrapper whose only content is BagExtra. It adds a nesting level that callers must pass
         * through.
         */
        public static class BaggagesBean {

            /**
             * The capitalized field name means the expected JSON key is BagExtra with a capital B
             * under default naming.
             */
            private BagExtraBean BagExtra;

            public BagExtraBean getBagExtra() {
                return BagExtra;
            }

            public void setBagExtra(BagExtraBean BagExtra) {
                this.BagExtra = BagExtra;
            }

            /**
             * Extra baggage for one passenger, split into an outbound choice and a return choice.
             * Either side may be null independently.
             */
            public static class BagExtraBean {

                private DepartureBeanX departure;
                /**
                 * Same keyword workaround as on the top-level record: the JSON key return fills
                 * returnX, and without the annotation this side would stay null.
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
                 * Extra baggage bought for the outbound leg. Price, piece count, unit and total
                 * weight are all strings. A total baggage fee across passengers therefore means
                 * parsing baggagePrice for each passenger and grouping by baggageCurrency, because
                 * nothing here converts or sums.
                 */
                public static class DepartureBeanX {

                    /**
                     * Stored as given; no uniqueness or lookup is enforced here.
                     */
                    private String baggageKey;
                    private String baggageType;
                    private String baggageName;
                    /**
                     * Text amount, paired with baggageCurrency at the end of this class. The two
                     * are not validated together.
                     */
                    private String baggagePrice;
                    private String baggagePiece;
                    private String baggageUnit;
                    /**
                     * Kept independently of baggagePiece and baggageUnit, with no check that the
                     * pieces and the total weight agree.
                     */
                    private String baggageTotalWeight;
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

                    public String getBaggagePrice() {
                        return baggagePrice;
                    }

                    public void setBaggagePrice(String baggagePrice) {
                        this.baggagePrice = baggagePrice;
                    }

                    public String getBaggagePiece() {
                        return baggagePiece;
                    }

                    public void setBaggagePiece(String baggagePiece) {
                        this.baggagePiece = baggagePiece;
                    }

                    public String getBaggageUnit() {
                        return baggageUnit;
                    }

                    public void setBaggageUnit(String baggageUnit) {
                        this.baggageUnit = baggageUnit;
                    }

                    public String getBaggageTotalWeight() {
                        return baggageTotalWeight;
                    }

                    public void setBaggageTotalWeight(String baggageTotalWeight) {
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
                 * Extra baggage for the return leg, with the same eight string fields as
                 * DepartureBeanX but a distinct type. Values cannot be passed between the two
                 * without copying field by field.
                 */
                public static class ReturnBeanX {

                    private String baggageKey;
                    private String baggageType;
                    private String baggageName;
                    /**
                     * Parsed as text like the outbound price; a blank or non-numeric value is
                     * stored without complaint.
                     */
                    private String baggagePrice;
                    private String baggagePiece;
                    private String baggageUnit;
                    private String baggageTotalWeight;
                    /**
                     * Return-side baggage currency. It may differ from the outbound side and from
                     * the booking currency, since nothing compares them.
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

                    public String getBaggagePrice() {
                        return baggagePrice;
                    }

                    public void setBaggagePrice(String baggagePrice) {
                        this.baggagePrice = baggagePrice;
                    }

                    public String getBaggagePiece() {
                        return baggagePiece;
                    }

                    public void setBaggagePiece(String baggagePiece) {
                        this.baggagePiece = baggagePiece;
                    }

                    public String getBaggageUnit() {
                        return baggageUnit;
                    }

                    public void setBaggageUnit(String baggageUnit) {
                        this.baggageUnit = baggageUnit;
                    }

                    public String getBaggageTotalWeight() {
                        return baggageTotalWeight;
                    }

                    public void setBaggageTotalWeight(String baggageTotalWeight) {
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
