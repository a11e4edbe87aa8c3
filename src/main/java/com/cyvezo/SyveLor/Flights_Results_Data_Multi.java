/*
 * Holds a multi-leg flight search result as a tree of plain mutable beans: the outer object wraps
 * one ResultsBean, which carries passenger values, an optional discount and a list of fares. Each
 * fare holds a list of packages and a list of segment lists, and each package nests a refund
 * policy and baggage fees. No method computes anything: every getter returns the field as stored
 * and every setter overwrites it, keeping the caller's reference for lists and nested beans
 * instead of copying them. Nothing is validated, so unset object fields read as null and unset
 * numeric fields read as 0.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Root holder whose only content is the results field, which stays null until setResults is
 * called, so readers must check it before walking the tree.
 */
public class Flights_Results_Data_Multi {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    /**
     * Stores the given bean by reference, so later changes made through that bean show up here;
     * passing null empties the whole result.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Top-level result block. NumberOfFares is an independent int that is neither derived from nor
     * checked against the size of the Fares list, so the two can disagree, and code that iterates
     * fares should rely on the list itself.
     */
    public static class ResultsBean {

        private int NumberOfFares;
        private String TypeOfFares;
        /**
         * Adult, Child and Infant are kept as strings, not numbers, so any arithmetic on them
         * needs a parse by the caller, and that parse fails on null or non-numeric text.
         */
        private String Adult;
        private String Child;
        private String Infant;
        /**
         * Null when no discount has been set; there is no default DiscountBean.
         */
        private DiscountBean Discount;
        private String keySearch;
        /**
         * Stored as an int, so it can hold at most 2147483647, and a larger value must be narrowed
         * by the caller before setKeySearchDatetime is called.
         */
        private int keySearchDatetime;
        /**
         * Null until setFares runs, and null and an empty list are two distinct states here.
         */
        private List<FaresBean> Fares;

        /**
         * Returns 0 both when no count was ever set and when a count of zero was stored.
         */
        public int getNumberOfFares() {
            return NumberOfFares;
        }

        public void setNumberOfFares(int NumberOfFares) {
            this.NumberOfFares = NumberOfFares;
        }

        public String getTypeOfFares() {
            return TypeOfFares;
        }

        public void setTypeOfFares(String TypeOfFares) {
            this.TypeOfFares = TypeOfFares;
        }

        public String getAdult() {
            return Adult;
        }

        public void setAdult(String Adult) {
            this.Adult = Adult;
        }

        public String getChild() {
            return Child;
        }

        public void setChild(String Child) {
            this.Child = Child;
        }

        public String getInfant() {
            return Infant;
        }

        public void setInfant(String Infant) {
            this.Infant = Infant;
        }

        public DiscountBean getDiscount() {
            return Discount;
        }

        public void setDiscount(DiscountBean Discount) {
            this.Discount = Discount;
        }

        public String getKeySearch() {
            return keySearch;
        }

        public void setKeySearch(String keySearch) {
            this.keySearch = keySearch;
        }

        public int getKeySearchDatetime() {
            return keySearchDatetime;
        }

        public void setKeySearchDatetime(int keySearchDatetime) {
            this.keySearchDatetime = keySearchDatetime;
        }

        /**
         * Returns the stored list itself, not a copy, or null if it was never set.
         */
        public List<FaresBean> getFares() {
            return Fares;
        }

        /**
         * Keeps the caller's list object, so adding or removing entries through that list later
         * changes what getFares returns.
         */
        public void setFares(List<FaresBean> Fares) {
            this.Fares = Fares;
        }

        /**
         * Discount block. Amount and maximum are whole ints, so fractional values cannot be
         * stored, and the currency string is not tied to any fare's Currency field.
         */
        public static class DiscountBean {

            private String DiscountType;
            private String DiscountCurrency;
            /**
             * DiscountAmount and DiscountMaximum default to 0 when unset, which reads the same as
             * an explicit zero.
             */
            private int DiscountAmount;
            private int DiscountMaximum;

            public int getDiscountAmount() {
                return DiscountAmount;
            }

            public void setDiscountAmount(int DiscountAmount) {
                this.DiscountAmount = DiscountAmount;
            }

            public int getDiscountMaximum() {
                return DiscountMaximum;
            }

            public void setDiscountMaximum(int DiscountMaximum) {
                this.DiscountMaximum = DiscountMaximum;
            }

            public String getDiscountType() {
                return DiscountType;
            }

            public void setDiscountType(String DiscountType) {
                this.DiscountType = DiscountType;
            }

            public String getDiscountCurrency() {
                return DiscountCurrency;
            }

            public void setDiscountCurrency(String DiscountCurrency) {
                this.DiscountCurrency = DiscountCurrency;
            }
        }

        /**
         * One fare entry. Segments is a list of lists: each inner list is a separate group of
         * SegmentsBean objects, so the first segment of the first group is
         * getSegments().get(0).get(0), and either level may be null or empty.
         */
        public static class FaresBean {

            private String Leg;
            private String Currency;
            /**
             * These fare-level Departure and Arrival strings are separate from the per-segment
             * Departure and Arrival in SegmentsBean, and nothing keeps them in step.
             */
            private String Departure;
            private String Arrival;
            private String FlightCode;
            private List<PackagesBean> Packages;
            private List<List<SegmentsBean>> Segments;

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

            public String getFlightCode() {
                return FlightCode;
            }

            public void setFlightCode(String FlightCode) {
                this.FlightCode = FlightCode;
            }

            /**
             * Returns the live list, so edits to it change this fare's packages directly.
             */
            public List<PackagesBean> getPackages() {
                return Packages;
            }

            public void setPackages(List<PackagesBean> Packages) {
                this.Packages = Packages;
            }

            /**
             * Returns the live outer list; modifying it or any inner list changes this fare.
             */
            public List<List<SegmentsBean>> getSegments() {
                return Segments;
            }

            /**
             * Replaces the whole nested structure by reference, so both the outer and the inner
             * lists stay shared with the caller.
             */
            public void setSegments(List<List<SegmentsBean>> Segments) {
                this.Segments = Segments;
            }

            /**
             * One package of a fare, carrying price figures for each passenger type. Prices are
             * doubles, so sums such as AdultFare plus AdultTax can carry binary rounding error, as
             * 0.1 plus 0.2 gives 0.30000000000000004, and display code should round. The class
             * does not check that a price equals its fare plus tax, nor relate an original price
             * to a price.
             */
            public static class PackagesBean {

                private String Key;
                private String Name;
                private String FareBase;
                /**
                 * NumberOfStops is text, so comparing or sorting by stops needs a parse, because
                 * lexical order puts "10" before "2".
                 */
                private String NumberOfStops;
                private String SeatAvailable;
                /**
                 * These flags are strings, not booleans, so callers must compare their text, and a
                 * null means the field was never set.
                 */
                private String FreeMeal;
                private String FreeMealDesc;
                private String SeatSelection;
                private String DeviceStreaming;
                private String Wifi;
                private String PowerOrUSBOutlets;
                /**
                 * The field is named iGoPack but its accessors are getIGoPack and setIGoPack, so a
                 * property name derived from the accessors differs in case from the field name.
                 */
                private String iGoPack;
                private String RecordSet;
                private String LowCostAirline;
                /**
                 * Each Adult, Child and Infant price defaults to 0.0 when unset, so a stored 0.0
                 * cannot be told apart from a missing value.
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
                private String BookingClass;
                private String EquivalentBookingClass;
                /**
                 * Null unless set, so callers must check it before reading getRefundable or
                 * getRefundDesc.
                 */
                private RefundPolicyBean RefundPolicy;
                private List<BaggageFeesBean> BaggageFees;
                /**
                 * Declared with an unknown element type, so callers can read elements only as
                 * Object and cannot add anything but null without a cast.
                 */
                private List<?> iGoPackKeys;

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

                /**
                 * Returns the stored double unchanged; any rounding for display is left to the
                 * caller.
                 */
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

                public void setInfantFare(double InfantFare) {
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

                /**
                 * Returns the stored list reference or null; the getter creates no empty list.
                 */
                public List<BaggageFeesBean> getBaggageFees() {
                    return BaggageFees;
                }

                public void setBaggageFees(List<BaggageFeesBean> BaggageFees) {
                    this.BaggageFees = BaggageFees;
                }

                /**
                 * Returns the list with its wildcard type, so the caller has to cast elements to
                 * use them as anything but Object.
                 */
                public List<?> getIGoPackKeys() {
                    return iGoPackKeys;
                }

                public void setIGoPackKeys(List<?> iGoPackKeys) {
                    this.iGoPackKeys = iGoPackKeys;
                }

                /**
                 * Refund data held as two independent strings: Refundable is a text flag and
                 * RefundDesc is free text, and each can be set without the other.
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
                 * One baggage option. Price, piece count and total weight are ints, so a
                 * fractional price or weight cannot be stored. BaggageUnit and BaggageCurrency are
                 * separate strings and are not checked against those numbers.
                 */
                public static class BaggageFeesBean {

                    private String BaggageKey;
                    private String BaggageType;
                    private String BaggageName;
                    private int BaggagePrice;
                    private int BaggagePiece;
                    private String BaggageUnit;
                    private int BaggageTotalWeight;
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

                    /**
                     * Returns 0 both for an unset price and for a stored zero.
                     */
                    public int getBaggagePrice() {
                        return BaggagePrice;
                    }

                    public void setBaggagePrice(int BaggagePrice) {
                        this.BaggagePrice = BaggagePrice;
                    }

                    public int getBaggagePiece() {
                        return BaggagePiece;
                    }

                    public void setBaggagePiece(int BaggagePiece) {
                        this.BaggagePiece = BaggagePiece;
                    }

                    public String getBaggageUnit() {
                        return BaggageUnit;
                    }

                    public void setBaggageUnit(String BaggageUnit) {
                        this.BaggageUnit = BaggageUnit;
                    }

                    public int getBaggageTotalWeight() {
                        return BaggageTotalWeight;
                    }

                    public void setBaggageTotalWeight(int BaggageTotalWeight) {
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

            /**
             * One segment inside an inner list of FaresBean Segments. Nearly every value,
             * including the date-times and durations, is a string, so any time arithmetic needs
             * parsing by the caller; only Journey and Mileage are ints, and both default to 0 when
             * unset.
             */
            public static class SegmentsBean {

                private String Departure;
                private String DepartureDateTime;
                private String Arrival;
                private String ArrivalDateTime;
                /**
                 * Duration and TravelTime are two separate strings; nothing here derives one from
                 * the other or from the departure and arrival times.
                 */
                private String Duration;
                private String Operator;
                private String MajorCarrierCode;
                /**
                 * MajorCarrierCode, CarrierCode, Operator and CodeShare are stored independently,
                 * with no check that they agree.
                 */
                private String CarrierCode;
                private String CodeShare;
                private String EquipmentCode;
                private String EquipmentName;
                private String Thumbnail;
                private String DepartureAirportName;
                private String DepartureAirportCityName;
                private String ArrivalAirportName;
                private String ArrivalAirportCityName;
                private String CabinClass;
                private String CabinClassName;
                private String FlightNumber;
                private String TravelTime;
                /**
                 * Journey and Mileage default to 0, so an unset value reads as zero.
                 */
                private int Journey;
                private int Mileage;
                /**
                 * The TechStop fields are each set on their own, so a TechStop value may be
                 * present while its airport, location or times stay null.
                 */
                private String TechStop;
                private String CarrierName;
                private String TechStopAirportName;
                private String TechStopAirportCityName;
                private String TechStopLocation;
                private String TechStopArrivalDateTime;
                private String TechStopDepartureDateTime;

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

                /**
                 * Returns the stored int, 0 if setJourney was never called.
                 */
                public int getJourney() {
                    return Journey;
                }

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
}
