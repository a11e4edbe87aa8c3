/*
 * Models a response of flight results as a tree of plain data holders. The top level keeps a list
 * of results, and each result carries passenger counts, a discount and a list of fares. Each fare
 * carries lists of packages and segments, and each package holds a refund policy and baggage fee
 * entries. Every class only stores and returns values through getters and setters; nothing
 * computes, checks or copies, so a list passed to a setter is the same list its getter later
 * returns. Fields start as null, or 0 for ints, until set, and each nested class is static, so it
 * can be created without an enclosing instance.
 */
package com.cyvezo.SyveLor;

import java.util.List;

public class Flights_myResponse {

    /**
     * Null until setResults is called, so callers must check for null before iterating.
     */
    private List<ResultsBean> results;

    /**
     * Returns the stored list itself, so changes made through it change this object's data.
     */
    public List<ResultsBean> getResults() {
            return results;
        }

    /**
     * Stores the reference without copying, so later changes to the passed list show through
     * getResults.
     */
    public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

    /**
     * One entry of results, with scalar details at the top and nested discount and fare data
     * below.
     */
    public static class ResultsBean {

        private String Airline;
        /**
         * Held separately from Fares; it is neither derived from nor checked against the size of
         * that list.
         */
        private int NumberOfFares;
        /**
         * Passenger counts are ints that default to 0 when never set.
         */
        private int Adult;
        private int Child;
        private int Infant;
        private String TermAndConditions;
        /**
         * A single nested object rather than a list, null until setDiscount is called.
         */
        private DiscountBean Discount;
        private String keySearch;
        /**
         * Held as an int, unlike the String date and time fields in SegmentsBean.
         */
        private int keySearchDatetime;
        /**
         * Fares for this result; each FaresBean holds its own packages and segments.
         */
        private List<FaresBean> Fares;

        public String getAirline() {
            return Airline;
        }

        public void setAirline(String airline) {
            Airline = airline;
        }

        public int getNumberOfFares() {
            return NumberOfFares;
        }

        public void setNumberOfFares(int numberOfFares) {
            NumberOfFares = numberOfFares;
        }

        public int getAdult() {
            return Adult;
        }

        public void setAdult(int adult) {
            Adult = adult;
        }

        public int getChild() {
            return Child;
        }

        public void setChild(int child) {
            Child = child;
        }

        public int getInfant() {
            return Infant;
        }

        public void setInfant(int infant) {
            Infant = infant;
        }

        public String getTermAndConditions() {
            return TermAndConditions;
        }

        public void setTermAndConditions(String termAndConditions) {
            TermAndConditions = termAndConditions;
        }

        public DiscountBean getDiscount() {
            return Discount;
        }

        /**
         * Stores the reference as given; passing null leaves the result with no discount object.
         */
        public void setDiscount(DiscountBean discount) {
            Discount = discount;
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

        public List<FaresBean> getFares() {
            return Fares;
        }

        /**
         * Stores the list as given without copying it.
         */
        public void setFares(List<FaresBean> fares) {
            Fares = fares;
        }

        /**
         * Discount details for one result. All four values are Strings, so any numeric use of the
         * amount or maximum needs parsing by the caller.
         */
        public static class DiscountBean {

            /**
             * Kept as text. Comparing DiscountAmount with DiscountMaximum as Strings compares
             * characters, not numbers: for example, "9" sorts after "10".
             */
            private String DiscountAmount;
            private String DiscountMaximum;
            private String DiscountType;
            /**
             * Currency of the discount, kept apart from the Currency field in FaresBean.
             */
            private String DiscountCurrency;

            public String getDiscountAmount() {
                return DiscountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                DiscountAmount = discountAmount;
            }

            public String getDiscountMaximum() {
                return DiscountMaximum;
            }

            public void setDiscountMaximum(String discountMaximum) {
                DiscountMaximum = discountMaximum;
            }

            public String getDiscountType() {
                return DiscountType;
            }

            public void setDiscountType(String discountType) {
                DiscountType = discountType;
            }

            public String getDiscountCurrency() {
                return DiscountCurrency;
            }

            public void setDiscountCurrency(String discountCurrency) {
                DiscountCurrency = discountCurrency;
            }
        }

        /**
         * One fare of a result, grouping its purchasable packages and its flight segments.
         */
        public static class FaresBean {

            /**
             * Departure and Arrival here are fare-level Strings, distinct from the per-segment
             * fields of the same names in SegmentsBean.
             */
            private String Leg;
            /**
             * The fare-level currency. PackagesBean prices have no currency field of their own,
             * while BaggageFeesBean carries BaggageCurrency.
             */
            private String Currency;
            private String Departure;
            private String Arrival;
            /**
             * Packages and Segments are independent lists; nothing here links a package to
             * particular segments.
             */
            private List<PackagesBean> Packages;
            private List<SegmentsBean> Segments;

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

            public List<PackagesBean> getPackages() {
                return Packages;
            }

            public void setPackages(List<PackagesBean> packages) {
                Packages = packages;
            }

            public List<SegmentsBean> getSegments() {
                return Segments;
            }

            public void setSegments(List<SegmentsBean> segments) {
                Segments = segments;
            }

            /**
             * A fare package holding descriptive values, a refund policy, price breakdowns per
             * passenger type, booking class, a key and baggage fees.
             */
            public static class PackagesBean {

                private String Name;
                private String FareBase;
                /**
                 * Stored as a String rather than a number, so counting stops requires parsing.
                 */
                private String NumberOfStops;
                private String SeatAvailable;
                /**
                 * Amenity values from here through PowerOrUSBOutlets are Strings; no boolean
                 * conversion happens in this class.
                 */
                private String FreeMeal;
                private String FreeMealDesc;
                private String SeatSelection;
                private String DeviceStreaming;
                private String Wifi;
                private String PowerOrUSBOutlets;
                private RefundPolicyBean RefundPolicy;
                /**
                 * Apart from iGoPackKeys, the only lowercase-named field of this class; its
                 * accessors are getIGoPack and setIGoPack.
                 */
                private String iGoPack;
                private String RecordSet;
                /**
                 * Price, fare and tax for each passenger type are separate Strings. Nothing sums
                 * fare and tax or checks them against price, so a price of "120" with fare "100"
                 * and tax "20" agrees only if the incoming data made it so.
                 */
                private String AdultPrice;
                private String AdultFare;
                private String AdultTax;
                private String ChildPrice;
                private String ChildFare;
                private String ChildTax;
                private String InfantPrice;
                private String InfantFare;
                private String InfantTax;
                /**
                 * BookingClass and EquivalentBookingClass are two independent Strings; neither is
                 * derived from the other.
                 */
                private String BookingClass;
                private String EquivalentBookingClass;
                private String Key;
                /**
                 * Baggage options for this package, null if never set.
                 */
                private List<BaggageFeesBean> BaggageFees;
                /**
                 * A wildcard list: elements come back as Object, and the setter accepts a list of
                 * any element type.
                 */
                private List<?> iGoPackKeys;

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getFareBase() {
                    return FareBase;
                }

                public void setFareBase(String fareBase) {
                    FareBase = fareBase;
                }

                public String getNumberOfStops() {
                    return NumberOfStops;
                }

                public void setNumberOfStops(String numberOfStops) {
                    NumberOfStops = numberOfStops;
                }

                public String getSeatAvailable() {
                    return SeatAvailable;
                }

                public void setSeatAvailable(String seatAvailable) {
                    SeatAvailable = seatAvailable;
                }

                public String getFreeMeal() {
                    return FreeMeal;
                }

                public void setFreeMeal(String freeMeal) {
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

                public String getIGoPack() {
                    return iGoPack;
                }

                public void setIGoPack(String iGoPack) {
                    this.iGoPack = iGoPack;
                }

                public String getRecordSet() {
                    return RecordSet;
                }

                public void setRecordSet(String recordSet) {
                    RecordSet = recordSet;
                }

                public String getAdultPrice() {
                    return AdultPrice;
                }

                public void setAdultPrice(String adultPrice) {
                    AdultPrice = adultPrice;
                }

                public String getAdultFare() {
                    return AdultFare;
                }

                public void setAdultFare(String adultFare) {
                    AdultFare = adultFare;
                }

                public String getAdultTax() {
                    return AdultTax;
                }

                public void setAdultTax(String adultTax) {
                    AdultTax = adultTax;
                }

                public String getChildPrice() {
                    return ChildPrice;
                }

                public void setChildPrice(String childPrice) {
                    ChildPrice = childPrice;
                }

                public String getChildFare() {
                    return ChildFare;
                }

                public void setChildFare(String childFare) {
                    ChildFare = childFare;
                }

                public String getChildTax() {
                    return ChildTax;
                }

                public void setChildTax(String childTax) {
                    ChildTax = childTax;
                }

                public String getInfantPrice() {
                    return InfantPrice;
                }

                public void setInfantPrice(String infantPrice) {
                    InfantPrice = infantPrice;
                }

                public String getInfantFare() {
                    return InfantFare;
                }

                public void setInfantFare(String infantFare) {
                    InfantFare = infantFare;
                }

                public String getInfantTax() {
                    return InfantTax;
                }

                public void setInfantTax(String infantTax) {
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

                public List<BaggageFeesBean> getBaggageFees() {
                    return BaggageFees;
                }

                public void setBaggageFees(List<BaggageFeesBean> baggageFees) {
                    BaggageFees = baggageFees;
                }

                /**
                 * Callers must cast the elements they read from this list to use them.
                 */
                public List<?> getIGoPackKeys() {
                    return iGoPackKeys;
                }

                public void setIGoPackKeys(List<?> iGoPackKeys) {
                    this.iGoPackKeys = iGoPackKeys;
                }

                /**
                 * Refund terms as two Strings; Refundable is text, not a boolean.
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
                 * One baggage option. Price, piece count and total weight are ints, while key,
                 * type, name, unit and currency are Strings.
                 */
                public static class BaggageFeesBean {

                    private String BaggageKey;
                    private String BaggageType;
                    private String BaggageName;
                    /**
                     * An int, so unlike the String prices in PackagesBean it can be used in
                     * arithmetic directly; its currency is given by BaggageCurrency.
                     */
                    private int BaggagePrice;
                    private int BaggagePiece;
                    private String BaggageUnit;
                    /**
                     * A plain int; the unit it is measured in is held in BaggageUnit.
                     */
                    private int BaggageTotalWeight;
                    private String BaggageCurrency;

                    public String getBaggageKey() {
                        return BaggageKey;
                    }

                    public void setBaggageKey(String baggageKey) {
                        BaggageKey = baggageKey;
                    }

                    public String getBaggageType() {
                        return BaggageType;
                    }

                    public void setBaggageType(String baggageType) {
                        BaggageType = baggageType;
                    }

                    public String getBaggageName() {
                        return BaggageName;
                    }

                    public void setBaggageName(String baggageName) {
                        BaggageName = baggageName;
                    }

                    public int getBaggagePrice() {
                        return BaggagePrice;
                    }

                    public void setBaggagePrice(int baggagePrice) {
                        BaggagePrice = baggagePrice;
                    }

                    public int getBaggagePiece() {
                        return BaggagePiece;
                    }

                    public void setBaggagePiece(int baggagePiece) {
                        BaggagePiece = baggagePiece;
                    }

                    public String getBaggageUnit() {
                        return BaggageUnit;
                    }

                    public void setBaggageUnit(String baggageUnit) {
                        BaggageUnit = baggageUnit;
                    }

                    public int getBaggageTotalWeight() {
                        return BaggageTotalWeight;
                    }

                    public void setBaggageTotalWeight(int baggageTotalWeight) {
                        BaggageTotalWeight = baggageTotalWeight;
                    }

                    public String getBaggageCurrency() {
                        return BaggageCurrency;
                    }

                    public void setBaggageCurrency(String baggageCurrency) {
                        BaggageCurrency = baggageCurrency;
                    }
                }
            }

            /**
             * One flight segment with its endpoints, times, carrier, equipment and cabin details.
             */
            public static class SegmentsBean {

                private String Departure;
                /**
                 * Date and time values stay as Strings; nothing here parses them or handles time
                 * zones.
                 */
                private String DepartureDateTime;
                private String Arrival;
                private String ArrivalDateTime;
                /**
                 * Duration and TravelTime are separate Strings and are not computed from the
                 * departure and arrival times.
                 */
                private String Duration;
                private String Operator;
                /**
                 * MajorCarrierCode, CarrierCode, Operator and CodeShare are kept side by side;
                 * nothing here chooses between them.
                 */
                private String MajorCarrierCode;
                private String CarrierCode;
                private String CodeShare;
                private String EquipmentCode;
                private String EquipmentName;
                /**
                 * CabinClass and CabinClassName are two separate Strings, set independently.
                 */
                private String CabinClass;
                private String CabinClassName;
                private String FlightNumber;
                private String TravelTime;
                /**
                 * The only int field in this class, defaulting to 0 when never set.
                 */
                private int Mileage;
                /**
                 * Stored as a String; this class neither loads nor checks it.
                 */
                private String Thumbnail;
                private String CarrierName;

                public String getDeparture() {
                    return Departure;
                }

                public void setDeparture(String departure) {
                    Departure = departure;
                }

                public String getDepartureDateTime() {
                    return DepartureDateTime;
                }

                public void setDepartureDateTime(String departureDateTime) {
                    DepartureDateTime = departureDateTime;
                }

                public String getArrival() {
                    return Arrival;
                }

                public void setArrival(String arrival) {
                    Arrival = arrival;
                }

                public String getArrivalDateTime() {
                    return ArrivalDateTime;
                }

                public void setArrivalDateTime(String arrivalDateTime) {
                    ArrivalDateTime = arrivalDateTime;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String duration) {
                    Duration = duration;
                }

                public String getOperator() {
                    return Operator;
                }

                public void setOperator(String operator) {
                    Operator = operator;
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

                public void setCarrierCode(String carrierCode) {
                    CarrierCode = carrierCode;
                }

                public String getCodeShare() {
                    return CodeShare;
                }

                public void setCodeShare(String codeShare) {
                    CodeShare = codeShare;
                }

                public String getEquipmentCode() {
                    return EquipmentCode;
                }

                public void setEquipmentCode(String equipmentCode) {
                    EquipmentCode = equipmentCode;
                }

                public String getEquipmentName() {
                    return EquipmentName;
                }

                public void setEquipmentName(String equipmentName) {
                    EquipmentName = equipmentName;
                }

                public String getCabinClass() {
                    return CabinClass;
                }

                public void setCabinClass(String cabinClass) {
                    CabinClass = cabinClass;
                }

                public String getCabinClassName() {
                    return CabinClassName;
                }

                public void setCabinClassName(String cabinClassName) {
                    CabinClassName = cabinClassName;
                }

                public String getFlightNumber() {
                    return FlightNumber;
                }

                public void setFlightNumber(String flightNumber) {
                    FlightNumber = flightNumber;
                }

                public String getTravelTime() {
                    return TravelTime;
                }

                public void setTravelTime(String travelTime) {
                    TravelTime = travelTime;
                }

                public int getMileage() {
                    return Mileage;
                }

                public void setMileage(int mileage) {
                    Mileage = mileage;
                }

                public String getThumbnail() {
                    return Thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    Thumbnail = thumbnail;
                }

                /**
                 * Held apart from CarrierCode and Operator; nothing keeps these values consistent
                 * with each other.
                 */
                public String getCarrierName() {
                    return CarrierName;
                }

                public void setCarrierName(String carrierName) {
                    CarrierName = carrierName;
                }
            }
        }
    }
}
