/*
 * Holds a list of flight options and, for each option, its fares, amenities, refund terms, baggage
 * fees and flight segments, all as plain mutable objects with only getters and setters. The outer
 * class keeps one list of OutputBean entries. Each entry nests one RefundPolicyBean, a list of
 * BaggageFeesBean and a list of SegmentsBean, so a reader walks from the outer list down to
 * segment level through the getters. No method computes, validates or copies anything: each setter
 * stores the given value or list reference and each getter returns it, so calls may come in any
 * order. Fields that were never set stay null for objects and 0.0 for doubles.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Top-level wrapper whose only state is the output list. It declares no constructor, so Java
 * supplies a no-argument one, and output starts out null.
 */
public class Flights_Packages_Data {

    /**
     * Null until setOutput is called. A null list and an empty list are different states here, and
     * iterating getOutput() on a fresh object throws a NullPointerException.
     */
    private List<OutputBean> output;

    /**
     * Returns the stored list itself, so anything a reader adds or removes changes this object's
     * contents too.
     */
    public List<OutputBean> getOutput() {
        return output;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getOutput().
     */
    public void setOutput(List<OutputBean> output) {
        this.output = output;
    }

    /**
     * One flight option with its prices and extras. Being a static nested class, it can be created
     * without any Flights_Packages_Data instance.
     */
    public static class OutputBean {

        /**
         * NumberOfStops, SeatAvailable and the amenity fields are Strings, so this class accepts
         * any text for them, including null or non-numeric values. Any numeric comparison has to
         * parse them outside this class.
         */
        private String FareBase;
        private String Name;
        private String NumberOfStops;
        private String SeatAvailable;
        private String SeatSelection;
        private String FreeMeal;
        private String FreeMealDesc;
        private String DeviceStreaming;
        private String PowerOrUSBOutlets;
        private String Wifi;
        private String iGoPack;
        /**
         * Null until setRefundPolicy is called, so getRefundPolicy().getRefundable() on an unset
         * option throws a NullPointerException.
         */
        private RefundPolicyBean RefundPolicy;
        private String RecordSet;
        private String Leg;
        private String Currency;
        private String Departure;
        private String Arrival;
        /**
         * Date-times are kept as raw text with no parsing, format check or time-zone handling.
         * TravelTime and TravelTimeS are two separate strings, and neither is derived from the
         * other or from these date-times.
         */
        private String DepartureDateTime;
        private String ArrivalDateTime;
        private String TravelTime;
        private String TravelTimeS;
        private String EquivalentBookingClass;
        /**
         * Nothing checks that Key is unique across the entries of the output list; duplicates are
         * stored exactly as given.
         */
        private String Key;
        private String BookingClass;
        /**
         * Prices are doubles that default to 0.0, so an option whose price was never set cannot be
         * told apart from one whose price is a real zero.
         */
        private double AdultOriginalPrice;
        private double AdultPrice;
        private double AdultFare;
        private double AdultTax;
        private double ChildOriginalPrice;
        private double ChildPrice;
        private double ChildFare;
        private double ChildTax;
        private double InfantOriginalPrice;
        private double InfantPrice;
        private double InfantFare;
        private double InfantTax;
        /**
         * TotalOriginalPrice, PrieTotal, DiscountTotal and PrieTotalDiscount are each stored on
         * their own and never derived from the per-passenger fields. For example, setting
         * AdultPrice to 120.0 and ChildPrice to 80.0 leaves PrieTotal at 0.0 until setPrieTotal is
         * called.
         */
        private double TotalOriginalPrice;
        private double DiscountAPi;
        private double PrieTotal;
        private String LowCostAirline;

        public double getDiscountAPi() {
            return DiscountAPi;
        }

        public void setDiscountAPi(double discountAPi) {
            DiscountAPi = discountAPi;
        }

        /**
         * Reads a field that is declared further down. Java lets methods refer to fields declared
         * later in the class, so the order of these declarations has no effect.
         */
        public double getPrieTotalDiscount() {
            return PrieTotalDiscount;
        }

        public void setPrieTotalDiscount(double prieTotalDiscount) {
            PrieTotalDiscount = prieTotalDiscount;
        }

        /**
         * Separate from DiscountTotal: neither setter touches the other field, so keeping the two
         * consistent is up to whatever fills this object.
         */
        private double PrieTotalDiscount;
        private double DiscountTotal;

        public String getName() {
            return Name;
        }

        /**
         * The parameter has exactly the field's name and hides it, so this. is needed here.
         * Without it, the assignment would set the parameter to itself and leave the field null.
         */
        public void setName(String Name) {
            this.Name = Name;
        }

        public String getFareBase() {
            return FareBase;
        }

        public void setFareBase(String FareBase) {
            this.FareBase = FareBase;
        }

        public String getNumberOfStops() {
            return NumberOfStops;
        }

        public void setNumberOfStops(String NumberOfStops) {
            this.NumberOfStops = NumberOfStops;
        }

        public String getSeatAvailable() {
            return SeatAvailable;
        }

        public void setSeatAvailable(String SeatAvailable) {
            this.SeatAvailable = SeatAvailable;
        }

        public String getFreeMeal() {
            return FreeMeal;
        }

        public void setFreeMeal(String freeMeal) {
            // The parameter differs from the field only in the case of its first letter. Java
            // names are case-sensitive, so the bare name on the left resolves to the field.
            FreeMeal = freeMeal;
        }

        public String getFreeMealDesc() {
            return FreeMealDesc;
        }

        public void setFreeMealDesc(String freeMealDesc) {
            FreeMealDesc = freeMealDesc;
        }

        public String getSeatSelection() {
            return SeatSelection;
        }

        public void setSeatSelection(String seatSelection) {
            SeatSelection = seatSelection;
        }

        public String getDeviceStreaming() {
            return DeviceStreaming;
        }

        public void setDeviceStreaming(String deviceStreaming) {
            DeviceStreaming = deviceStreaming;
        }

        public String getWifi() {
            return Wifi;
        }

        public void setWifi(String wifi) {
            Wifi = wifi;
        }

        public String getPowerOrUSBOutlets() {
            return PowerOrUSBOutlets;
        }

        public void setPowerOrUSBOutlets(String powerOrUSBOutlets) {
            PowerOrUSBOutlets = powerOrUSBOutlets;
        }

        public RefundPolicyBean getRefundPolicy() {
            return RefundPolicy;
        }

        public void setRefundPolicy(RefundPolicyBean refundPolicy) {
            RefundPolicy = refundPolicy;
        }

        /**
         * Under the JavaBeans naming rule, getIGoPack and setIGoPack describe a property named
         * IGoPack, because a name whose first two letters are capitals is not lower-cased. That
         * property name differs from the field name iGoPack.
         */
        public String getIGoPack() {
            return iGoPack;
        }

        /**
         * The parameter shadows the field of the same name, so this. is what makes the value reach
         * the field.
         */
        public void setIGoPack(String iGoPack) {
            this.iGoPack = iGoPack;
        }

        public String getRecordSet() {
            return RecordSet;
        }

        public void setRecordSet(String recordSet) {
            RecordSet = recordSet;
        }

        public String getLowCostAirline() {
            return LowCostAirline;
        }

        public void setLowCostAirline(String lowCostAirline) {
            LowCostAirline = lowCostAirline;
        }

        /**
         * Each getter returns the stored number unchanged. There is no rounding, currency
         * conversion or check for negative values anywhere in this class.
         */
        public double getAdultOriginalPrice() {
            return AdultOriginalPrice;
        }

        public void setAdultOriginalPrice(double adultOriginalPrice) {
            AdultOriginalPrice = adultOriginalPrice;
        }

        public double getAdultPrice() {
            return AdultPrice;
        }

        public void setAdultPrice(double adultPrice) {
            AdultPrice = adultPrice;
        }

        public double getAdultFare() {
            return AdultFare;
        }

        public void setAdultFare(double adultFare) {
            AdultFare = adultFare;
        }

        public double getAdultTax() {
            return AdultTax;
        }

        public void setAdultTax(double adultTax) {
            AdultTax = adultTax;
        }

        public double getChildOriginalPrice() {
            return ChildOriginalPrice;
        }

        public void setChildOriginalPrice(double childOriginalPrice) {
            ChildOriginalPrice = childOriginalPrice;
        }

        public double getChildPrice() {
            return ChildPrice;
        }

        public void setChildPrice(double childPrice) {
            ChildPrice = childPrice;
        }

        public double getChildFare() {
            return ChildFare;
        }

        public void setChildFare(double childFare) {
            ChildFare = childFare;
        }

        public double getChildTax() {
            return ChildTax;
        }

        public void setChildTax(double childTax) {
            ChildTax = childTax;
        }

        public double getInfantOriginalPrice() {
            return InfantOriginalPrice;
        }

        public void setInfantOriginalPrice(double infantOriginalPrice) {
            InfantOriginalPrice = infantOriginalPrice;
        }

        public double getInfantPrice() {
            return InfantPrice;
        }

        public void setInfantPrice(double infantPrice) {
            InfantPrice = infantPrice;
        }

        public double getInfantFare() {
            return InfantFare;
        }

        public void setInfantFare(double infantFare) {
            InfantFare = infantFare;
        }

        public double getInfantTax() {
            return InfantTax;
        }

        public void setInfantTax(double infantTax) {
            InfantTax = infantTax;
        }

        public String getBookingClass() {
            return BookingClass;
        }

        public void setBookingClass(String bookingClass) {
            BookingClass = bookingClass;
        }

        public String getEquivalentBookingClass() {
            return EquivalentBookingClass;
        }

        public void setEquivalentBookingClass(String equivalentBookingClass) {
            EquivalentBookingClass = equivalentBookingClass;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public double getTotalOriginalPrice() {
            return TotalOriginalPrice;
        }

        public void setTotalOriginalPrice(double totalOriginalPrice) {
            TotalOriginalPrice = totalOriginalPrice;
        }

        public double getDiscountTotal() {
            return DiscountTotal;
        }

        public void setDiscountTotal(double discountTotal) {
            DiscountTotal = discountTotal;
        }

        public double getPrieTotal() {
            return PrieTotal;
        }

        public void setPrieTotal(double prieTotal) {
            PrieTotal = prieTotal;
        }

        public String getLeg() {
            return Leg;
        }

        public void setLeg(String leg) {
            Leg = leg;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public String getDeparture() {
            return Departure;
        }

        public void setDeparture(String departure) {
            Departure = departure;
        }

        public String getArrival() {
            return Arrival;
        }

        public void setArrival(String arrival) {
            Arrival = arrival;
        }

        public String getDepartureDateTime() {
            return DepartureDateTime;
        }

        public void setDepartureDateTime(String departureDateTime) {
            DepartureDateTime = departureDateTime;
        }

        public String getArrivalDateTime() {
            return ArrivalDateTime;
        }

        public void setArrivalDateTime(String arrivalDateTime) {
            ArrivalDateTime = arrivalDateTime;
        }

        public String getTravelTime() {
            return TravelTime;
        }

        public void setTravelTime(String travelTime) {
            TravelTime = travelTime;
        }

        public String getTravelTimeS() {
            return TravelTimeS;
        }

        public void setTravelTimeS(String travelTimeS) {
            TravelTimeS = travelTimeS;
        }

        /**
         * BaggageFees, iGoPackKeys and Segments are declared between the methods, but they belong
         * to OutputBean like the fields above. All three start out null.
         */
        private List<BaggageFeesBean> BaggageFees;
        /**
         * Wildcard element type: callers of getIGoPackKeys can read the elements only as Object,
         * and without a cast they can add nothing to the list except null.
         */
        private List<?> iGoPackKeys;

        /**
         * Returns the live list, not a copy, so edits made through it change this option's baggage
         * fees.
         */
        public List<BaggageFeesBean> getBaggageFees() {
            return BaggageFees;
        }

        /**
         * Stores the caller's list reference, so the caller and this object share the same list
         * afterwards.
         */
        public void setBaggageFees(List<BaggageFeesBean> BaggageFees) {
            this.BaggageFees = BaggageFees;
        }

        public List<?> getIGoPackKeys() {
            return iGoPackKeys;
        }

        public void setIGoPackKeys(List<?> iGoPackKeys) {
            this.iGoPackKeys = iGoPackKeys;
        }

        /**
         * Segments keep the order of the list the caller supplies. Nothing here sorts them or
         * checks that one segment's Arrival matches the next segment's Departure.
         */
        private List<SegmentsBean> Segments;

        public List<SegmentsBean> getSegments() {
            return Segments;
        }

        public void setSegments(List<SegmentsBean> Segments) {
            this.Segments = Segments;
        }

        /**
         * Refundable is kept as text rather than a boolean, so any value, including null, passes
         * through unchanged, and callers decide how to read it.
         */
        public static class RefundPolicyBean {

            private String Refundable;
            private String RefundDesc;

            public String getRefundable() {
                return Refundable;
            }

            public void setRefundable(String refundable) {
                Refundable = refundable;
            }

            public String getRefundDesc() {
                return RefundDesc;
            }

            public void setRefundDesc(String refundDesc) {
                RefundDesc = refundDesc;
            }
        }

        /**
         * One flight segment of an option. Its Departure, Arrival, DepartureDateTime,
         * ArrivalDateTime and TravelTime fields share names with OutputBean's but are separate
         * storage, so setting one on a segment never changes the option's value, and the reverse
         * holds as well.
         */
        public static class SegmentsBean {

            private String Departure;
            private String DepartureDateTime;
            private String Arrival;
            private String ArrivalDateTime;
            private String Duration;
            private String Operator;
            private String MajorCarrierCode;
            /**
             * MajorCarrierCode, CarrierCode and CodeShare are independent strings, and no setter
             * cross-checks them or fills one from another.
             */
            private String CarrierCode;
            private String CodeShare;
            private String EquipmentCode;
            private String EquipmentName;
            private String CabinClass;
            private String CabinClassName;
            private String FlightNumber;
            private String TravelTime;
            /**
             * Mileage is the only number in a segment. It defaults to 0.0 when unset, and Duration
             * and TravelTime stay text beside it.
             */
            private double Mileage;
            private String Thumbnail;
            private String DepartureAirportName;
            private String DepartureAirportCityName;
            private String ArrivalAirportName;
            private String ArrivalAirportCityName;
            private String CarrierName;
            /**
             * The six tech-stop fields are independent. Setting TechStop does not require or clear
             * the location, time or airport fields, so they can disagree with it.
             */
            private String TechStop;
            private String TechStopLocation;
            private String TechStopArrivalDateTime;
            private String TechStopDepartureDateTime;
            private String TechStopAirportName;
            private String TechStopAirportCityName;

            public String getTechStop() {
                return TechStop;
            }

            public void setTechStop(String techStop) {
                this.TechStop = techStop;
            }

            public String getTechStopLocation() {
                return TechStopLocation;
            }

            public void setTechStopLocation(String techStopLocation) {
                this.TechStopLocation = techStopLocation;
            }

            public String getTechStopArrivalDateTime() {
                return TechStopArrivalDateTime;
            }

            public void setTechStopArrivalDateTime(String techStopArrivalDateTime) {
                this.TechStopArrivalDateTime = techStopArrivalDateTime;
            }

            public String getTechStopDepartureDateTime() {
                return TechStopDepartureDateTime;
            }

            public void setTechStopDepartureDateTime(String techStopDepartureDateTime) {
                this.TechStopDepartureDateTime = techStopDepartureDateTime;
            }

            public String getTechStopAirportName() {
                return TechStopAirportName;
            }

            public void setTechStopAirportName(String techStopAirportName) {
                this.TechStopAirportName = techStopAirportName;
            }

            public String getTechStopAirportCityName() {
                return TechStopAirportCityName;
            }

            public void setTechStopAirportCityName(String techStopAirportCityName) {
                this.TechStopAirportCityName = techStopAirportCityName;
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

            public String getOperator() {
                return Operator;
            }

            public void setOperator(String Operator) {
                this.Operator = Operator;
            }

            public String getMajorCarrierCode() {
                return MajorCarrierCode;
            }

            public void setMajorCarrierCode(String majorCarrierCode) {
                MajorCarrierCode = majorCarrierCode;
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

            public double getMileage() {
                return Mileage;
            }

            public void setMileage(double Mileage) {
                this.Mileage = Mileage;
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

            public String getCarrierName() {
                return CarrierName;
            }

            public void setCarrierName(String CarrierName) {
                this.CarrierName = CarrierName;
            }
        }

        /**
         * One baggage fee entry. BaggagePrice comes with its own BaggageCurrency, which is stored
         * separately from OutputBean's Currency, and nothing checks that the two match.
         */
        public static class BaggageFeesBean {
            private String BaggageKey;
            private String BaggageType;
            private String BaggageName;
            private double BaggagePrice;
            /**
             * Held as a double, so a piece count of 2 reads back as 2.0 and needs a cast or
             * rounding wherever an integer is wanted.
             */
            private double BaggagePiece;
            private String BaggageUnit;
            /**
             * The total weight is text while BaggageUnit is stored apart from it, so arithmetic on
             * weight needs parsing outside this class, and the unit is not attached to the number
             * here.
             */
            private String BaggageTotalWeight;
            private String BaggageCurrency;

            public String getBaggageKey() {
                return BaggageKey;
            }

            public void setBaggageKey(String BaggageKey) {
                this.BaggageKey = BaggageKey;
            }

            public String getBaggageType() {
                return BaggageType;
            }

            public void setBaggageType(String BaggageType) {
                this.BaggageType = BaggageType;
            }

            public String getBaggageName() {
                return BaggageName;
            }

            public void setBaggageName(String BaggageName) {
                this.BaggageName = BaggageName;
            }

            public double getBaggagePrice() {
                return BaggagePrice;
            }

            public void setBaggagePrice(double BaggagePrice) {
                this.BaggagePrice = BaggagePrice;
            }

            public double getBaggagePiece() {
                return BaggagePiece;
            }

            public void setBaggagePiece(double BaggagePiece) {
                this.BaggagePiece = BaggagePiece;
            }

            public String getBaggageUnit() {
                return BaggageUnit;
            }

            public void setBaggageUnit(String BaggageUnit) {
                this.BaggageUnit = BaggageUnit;
            }

            public String getBaggageTotalWeight() {
                return BaggageTotalWeight;
            }

            public void setBaggageTotalWeight(String BaggageTotalWeight) {
                this.BaggageTotalWeight = BaggageTotalWeight;
            }

            public String getBaggageCurrency() {
                return BaggageCurrency;
            }

            public void setBaggageCurrency(String BaggageCurrency) {
                this.BaggageCurrency = BaggageCurrency;
            }
        }
    }
}
