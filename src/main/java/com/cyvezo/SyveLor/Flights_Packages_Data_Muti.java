/*
 * Holds a list of flight package offers as plain mutable objects with no logic of their own. The
 * outer class wraps a list of OutputBean. Each OutputBean carries per-adult, per-child and
 * per-infant amounts, totals and discounts, route and times, and nested RefundPolicyBean,
 * BaggageFeesBean and SegmentsBean objects. Every setter stores the value or reference it is
 * given, and every getter returns the stored field, so a list changed by a caller after setOutput
 * or setSegments changes what this object returns. Nothing is computed or checked between fields,
 * so totals agree with per-passenger prices only if whoever fills the object makes them agree.
 */
package com.cyvezo.SyveLor;

import java.util.List;

public class Flights_Packages_Data_Muti {

    /**
     * Null until setOutput is called, so getOutput can return null and callers must check before
     * iterating.
     */
    private List<OutputBean> output;

    public List<OutputBean> getOutput() {
        return output;
    }

    /**
     * Stores the caller's list without copying it, and passing null clears the field, since
     * nothing here checks for null.
     */
    public void setOutput(List<OutputBean> output) {
        this.output = output;
    }

    /**
     * Static, so an offer can be created without an outer Flights_Packages_Data_Muti instance and
     * then added to any output list.
     */
    public static class OutputBean {

        /**
         * The field keeps its lower-case name, while its accessors are getIGoPack and setIGoPack.
         */
        private String iGoPack;
        /**
         * Like every double field here, this reads 0.0 until set, so an unset discount cannot be
         * told apart from a real zero.
         */
        private double DiscountAPi;
        private double PrieTotalDiscount;
        private String Name;
        private String FareBase;
        /**
         * Held as text, as is SeatAvailable, so a caller comparing counts must parse the value and
         * handle null or non-numeric text itself.
         */
        private String NumberOfStops;
        private String SeatAvailable;
        /**
         * The amenity fields from FreeMeal to PowerOrUSBOutlets are Strings, not booleans; a null
         * means the value was never set, and any other value is whatever text the filler stored.
         */
        private String FreeMeal;
        private String FreeMealDesc;
        private String SeatSelection;
        private String DeviceStreaming;
        private String Wifi;
        private String PowerOrUSBOutlets;
        /**
         * Null unless set, so a call such as getRefundPolicy().getRefundable() needs a null check
         * first.
         */
        private RefundPolicyBean RefundPolicy;
        private String RecordSet;
        private String LowCostAirline;
        /**
         * The four adult amounts are independent fields; for example, setting AdultFare to 100 and
         * AdultTax to 20 leaves AdultPrice at 0.0 until it is set on its own.
         */
        private double AdultOriginalPrice;
        private double AdultPrice;
        private double AdultFare;
        private double AdultTax;
        /**
         * The child amounts mirror the adult group, and 0.0 is also what a reader sees when no
         * child amount was supplied.
         */
        private double ChildOriginalPrice;
        private double ChildPrice;
        private double ChildFare;
        private double ChildTax;
        /**
         * The infant amounts mirror the adult group, except that the InfantFare setter below
         * accepts an int.
         */
        private double InfantOriginalPrice;
        private double InfantPrice;
        private double InfantFare;
        private double InfantTax;
        private String BookingClass;
        private String EquivalentBookingClass;
        /**
         * Free text with no uniqueness check here, so two offers in the same output list can carry
         * the same Key.
         */
        private String Key;
        /**
         * These are stored totals, not sums of the per-passenger fields; one adult at 120.0 and
         * one child at 90.0 leaves PrieTotal at 0.0 unless 210.0 is set explicitly.
         */
        private double TotalOriginalPrice;
        private double DiscountTotal;
        private double PrieTotal;
        private String Leg;
        private String Currency;
        /**
         * Places and times are kept as Strings, so sorting by time or doing duration arithmetic
         * requires the caller to parse them; TravelTime and TravelTimeS are two unrelated text
         * fields.
         */
        private String Departure;
        private String Arrival;
        private String DepartureDateTime;
        private String ArrivalDateTime;
        private String TravelTime;
        private String TravelTimeS;
        /**
         * May be null or empty, and the list reference is shared with whoever set it.
         */
        private List<BaggageFeesBean> BaggageFees;
        /**
         * Its element type is unknown, so reading an entry needs a cast, and Java allows only null
         * to be added through a List<?> reference.
         */
        private List<?> iGoPackKeys;
        /**
         * This field has two levels: each element of the outer list is itself a list of
         * SegmentsBean, so visiting every segment takes a nested loop, and either level may be
         * null or empty.
         */
        private List<List<SegmentsBean>> Segments;

        public double getDiscountAPi() {
            return DiscountAPi;
        }

        public void setDiscountAPi(double discountAPi) {
            DiscountAPi = discountAPi;
        }

        public double getPrieTotalDiscount() {
            return PrieTotalDiscount;
        }

        public void setPrieTotalDiscount(double prieTotalDiscount) {
            PrieTotalDiscount = prieTotalDiscount;
        }

        public String getName() {
            return Name;
        }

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

        public void setFreeMeal(String FreeMeal) {
            this.FreeMeal = FreeMeal;
        }

        public String getFreeMealDesc() {
            return FreeMealDesc;
        }

        public void setFreeMealDesc(String FreeMealDesc) {
            this.FreeMealDesc = FreeMealDesc;
        }

        public String getSeatSelection() {
            return SeatSelection;
        }

        public void setSeatSelection(String SeatSelection) {
            this.SeatSelection = SeatSelection;
        }

        public String getDeviceStreaming() {
            return DeviceStreaming;
        }

        public void setDeviceStreaming(String DeviceStreaming) {
            this.DeviceStreaming = DeviceStreaming;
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

        public RefundPolicyBean getRefundPolicy() {
            return RefundPolicy;
        }

        /**
         * The bean is stored by reference, so changes made later through the caller's
         * RefundPolicyBean show up here too.
         */
        public void setRefundPolicy(RefundPolicyBean RefundPolicy) {
            this.RefundPolicy = RefundPolicy;
        }

        public String getIGoPack() {
            return iGoPack;
        }

        public void setIGoPack(String iGoPack) {
            this.iGoPack = iGoPack;
        }

        public String getRecordSet() {
            return RecordSet;
        }

        public void setRecordSet(String RecordSet) {
            this.RecordSet = RecordSet;
        }

        public String getLowCostAirline() {
            return LowCostAirline;
        }

        public void setLowCostAirline(String LowCostAirline) {
            this.LowCostAirline = LowCostAirline;
        }

        public double getAdultOriginalPrice() {
            return AdultOriginalPrice;
        }

        public void setAdultOriginalPrice(double AdultOriginalPrice) {
            this.AdultOriginalPrice = AdultOriginalPrice;
        }

        public double getAdultPrice() {
            return AdultPrice;
        }

        public void setAdultPrice(double AdultPrice) {
            this.AdultPrice = AdultPrice;
        }

        public double getAdultFare() {
            return AdultFare;
        }

        public void setAdultFare(double AdultFare) {
            this.AdultFare = AdultFare;
        }

        public double getAdultTax() {
            return AdultTax;
        }

        public void setAdultTax(double AdultTax) {
            this.AdultTax = AdultTax;
        }

        public double getChildOriginalPrice() {
            return ChildOriginalPrice;
        }

        public void setChildOriginalPrice(double ChildOriginalPrice) {
            this.ChildOriginalPrice = ChildOriginalPrice;
        }

        public double getChildPrice() {
            return ChildPrice;
        }

        public void setChildPrice(double ChildPrice) {
            this.ChildPrice = ChildPrice;
        }

        public double getChildFare() {
            return ChildFare;
        }

        public void setChildFare(double ChildFare) {
            this.ChildFare = ChildFare;
        }

        public double getChildTax() {
            return ChildTax;
        }

        public void setChildTax(double ChildTax) {
            this.ChildTax = ChildTax;
        }

        public double getInfantOriginalPrice() {
            return InfantOriginalPrice;
        }

        public void setInfantOriginalPrice(double InfantOriginalPrice) {
            this.InfantOriginalPrice = InfantOriginalPrice;
        }

        public double getInfantPrice() {
            return InfantPrice;
        }

        public void setInfantPrice(double InfantPrice) {
            this.InfantPrice = InfantPrice;
        }

        public double getInfantFare() {
            return InfantFare;
        }

        /**
         * Takes an int, which Java widens into the double field, so through this setter InfantFare
         * holds only whole numbers; a value of 12.5 would first have to be cast to 12.
         */
        public void setInfantFare(int InfantFare) {
            this.InfantFare = InfantFare;
        }

        public double getInfantTax() {
            return InfantTax;
        }

        public void setInfantTax(double InfantTax) {
            this.InfantTax = InfantTax;
        }

        public String getBookingClass() {
            return BookingClass;
        }

        public void setBookingClass(String BookingClass) {
            this.BookingClass = BookingClass;
        }

        public String getEquivalentBookingClass() {
            return EquivalentBookingClass;
        }

        public void setEquivalentBookingClass(String EquivalentBookingClass) {
            this.EquivalentBookingClass = EquivalentBookingClass;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public double getTotalOriginalPrice() {
            return TotalOriginalPrice;
        }

        public void setTotalOriginalPrice(double TotalOriginalPrice) {
            this.TotalOriginalPrice = TotalOriginalPrice;
        }

        /**
         * DiscountTotal is stored separately from TotalOriginalPrice and PrieTotal, and nothing
         * here checks that the three agree.
         */
        public double getDiscountTotal() {
            return DiscountTotal;
        }

        public void setDiscountTotal(double DiscountTotal) {
            this.DiscountTotal = DiscountTotal;
        }

        public double getPrieTotal() {
            return PrieTotal;
        }

        public void setPrieTotal(double PrieTotal) {
            this.PrieTotal = PrieTotal;
        }

        public String getLeg() {
            return Leg;
        }

        public void setLeg(String Leg) {
            this.Leg = Leg;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public String getDeparture() {
            return Departure;
        }

        public void setDeparture(String Departure) {
            this.Departure = Departure;
        }

        public String getArrival() {
            return Arrival;
        }

        public void setArrival(String Arrival) {
            this.Arrival = Arrival;
        }

        public String getDepartureDateTime() {
            return DepartureDateTime;
        }

        public void setDepartureDateTime(String DepartureDateTime) {
            this.DepartureDateTime = DepartureDateTime;
        }

        public String getArrivalDateTime() {
            return ArrivalDateTime;
        }

        public void setArrivalDateTime(String ArrivalDateTime) {
            this.ArrivalDateTime = ArrivalDateTime;
        }

        public String getTravelTime() {
            return TravelTime;
        }

        public void setTravelTime(String TravelTime) {
            this.TravelTime = TravelTime;
        }

        public String getTravelTimeS() {
            return TravelTimeS;
        }

        public void setTravelTimeS(String TravelTimeS) {
            this.TravelTimeS = TravelTimeS;
        }

        public List<BaggageFeesBean> getBaggageFees() {
            return BaggageFees;
        }

        public void setBaggageFees(List<BaggageFeesBean> BaggageFees) {
            this.BaggageFees = BaggageFees;
        }

        /**
         * Returns the same unparameterised list, so callers get no element type back and must cast
         * each entry.
         */
        public List<?> getIGoPackKeys() {
            return iGoPackKeys;
        }

        public void setIGoPackKeys(List<?> iGoPackKeys) {
            this.iGoPackKeys = iGoPackKeys;
        }

        public List<List<SegmentsBean>> getSegments() {
            return Segments;
        }

        /**
         * Both the outer list and every inner list are shared with the caller, not copied.
         */
        public void setSegments(List<List<SegmentsBean>> Segments) {
            this.Segments = Segments;
        }
        
        /**
         * Holds two text fields that both stay null until set; Refundable is a String, not a
         * boolean.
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

        /**
         * One baggage option; price and piece count are doubles, while the weight and unit are
         * text, so weight arithmetic needs parsing.
         */
        public static class BaggageFeesBean {

            private String BaggageKey;
            private String BaggageType;
            private String BaggageName;
            /**
             * Its currency sits in BaggageCurrency, which nothing ties to the offer's Currency
             * field.
             */
            private double BaggagePrice;
            private double BaggagePiece;
            private String BaggageUnit;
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

            /**
             * The int parameter is widened to double, so a price such as 7.5 can only be stored
             * here after being cast to 7.
             */
            public void setBaggagePrice(int BaggagePrice) {
                this.BaggagePrice = BaggagePrice;
            }

            public double getBaggagePiece() {
                return BaggagePiece;
            }

            /**
             * Like the price setter, this takes an int, so the stored piece count is always a
             * whole number when set through here.
             */
            public void setBaggagePiece(int BaggagePiece) {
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

        /**
         * One flight segment; airport, city and carrier names are stored beside the codes as
         * separate fields rather than looked up from them.
         */
        public static class SegmentsBean {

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
            /**
             * An int that reads 0 until set, so an unknown mileage looks the same as a zero
             * mileage.
             */
            private int Mileage;
            /**
             * The four TechStop text fields are independent; a segment with no stop can leave them
             * null, and nothing links TechStopLocation to TechStop.
             */
            private String TechStop;
            private String TechStopLocation;
            private String TechStopArrivalDateTime;
            private String TechStopDepartureDateTime;
            /**
             * An int that defaults to 0 when it is never set.
             */
            private int Journey;
            private String Thumbnail;
            private String DepartureAirportName;
            private String DepartureAirportCityName;
            private String ArrivalAirportName;
            private String ArrivalAirportCityName;
            private String CarrierName;
            private String TechStopAirportName;
            private String TechStopAirportCityName;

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

            public int getMileage() {
                return Mileage;
            }

            /**
             * Stores the value as given, with no range check, so negative mileage is accepted.
             */
            public void setMileage(int Mileage) {
                this.Mileage = Mileage;
            }

            public String getTechStop() {
                return TechStop;
            }

            public void setTechStop(String TechStop) {
                this.TechStop = TechStop;
            }

            public String getTechStopLocation() {
                return TechStopLocation;
            }

            public void setTechStopLocation(String TechStopLocation) {
                this.TechStopLocation = TechStopLocation;
            }

            public String getTechStopArrivalDateTime() {
                return TechStopArrivalDateTime;
            }

            public void setTechStopArrivalDateTime(String TechStopArrivalDateTime) {
                this.TechStopArrivalDateTime = TechStopArrivalDateTime;
            }

            public String getTechStopDepartureDateTime() {
                return TechStopDepartureDateTime;
            }

            public void setTechStopDepartureDateTime(String TechStopDepartureDateTime) {
                this.TechStopDepartureDateTime = TechStopDepartureDateTime;
            }

            public int getJourney() {
                return Journey;
            }

            /**
             * Stores the value as given; nothing here checks it against the segment's position in
             * the Segments list.
             */
            public void setJourney(int Journey) {
                this.Journey = Journey;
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

            public String getTechStopAirportName() {
                return TechStopAirportName;
            }

            public void setTechStopAirportName(String TechStopAirportName) {
                this.TechStopAirportName = TechStopAirportName;
            }

            public String getTechStopAirportCityName() {
                return TechStopAirportCityName;
            }

            public void setTechStopAirportCityName(String TechStopAirportCityName) {
                this.TechStopAirportCityName = TechStopAirportCityName;
            }
        }
    }
}
