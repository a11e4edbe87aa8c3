/*
 * Holds a nested search result as plain mutable objects with no logic of their own: the outer
 * object holds one ResultsBean, which holds a list of FaresBean, and each fare holds lists of
 * PackagesBean and SegmentsBean, with packages further holding a RefundPolicyBean and a list of
 * BaggageFeesBean. Data goes in only through setters and comes out only through getters, and each
 * setter just overwrites its field. Every class has only the implicit no-argument constructor, so
 * every reference starts null, every int starts 0 and every double starts 0.0 until set. Nothing
 * validates, copies, synchronizes or cross-checks values between levels.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Root of the tree; reading anything deeper means walking getResults(), then getFares(), then
 * getPackages() or getSegments(), and each step can yield null if it was never set.
 */
public class Flights_Packages_Data_2 {


    /**
     * Single child object; null on a fresh instance, so callers must check it before descending.
     */
    private ResultsBean results;

    /**
     * Returns the stored reference itself, so changes made through the returned ResultsBean are
     * visible to every other holder of this object.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Stores the reference as given, including null; a later call replaces it completely instead
     * of merging fields.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Static nested class, so it can be created on its own as new
     * Flights_Packages_Data_2.ResultsBean() without an outer instance; the same holds for every
     * nested class below.
     */
    public static class ResultsBean {
        /**
         * Field names keep their capitalized spelling while accessors expose a lowercased
         * property, so a field-based mapper sees "NumberOfFares" and a JavaBeans-based one sees
         * "numberOfFares".
         */
        private int NumberOfFares;
        private String Adult;

        /**
         * Returned exactly as stored; nothing compares it with the size of getFares(), so a count
         * of 3 can sit beside a list of 2 or a null list, and an unset count reads as 0.
         */
        public int getNumberOfFares() {
            return NumberOfFares;
        }

        public void setNumberOfFares(int numberOfFares) {
            NumberOfFares = numberOfFares;
        }

        /**
         * The passenger counts for adult, child and infant are held as strings, so any arithmetic
         * needs parsing by the caller, which fails on null or non-numeric text.
         */
        public String getAdult() {
            return Adult;
        }

        public void setAdult(String adult) {
            Adult = adult;
        }

        public String getChild() {
            return Child;
        }

        public void setChild(String child) {
            Child = child;
        }

        public String getInfant() {
            return Infant;
        }

        public void setInfant(String infant) {
            Infant = infant;
        }

        public String getKeySearch() {
            return keySearch;
        }

        public void setKeySearch(String keySearch) {
            this.keySearch = keySearch;
        }

        /**
         * An int, unlike the date-time strings in SegmentsBean; no conversion between the two
         * forms happens here, and an unset value reads as 0.
         */
        public int getKeySearchDatetime() {
            return keySearchDatetime;
        }

        public void setKeySearchDatetime(int keySearchDatetime) {
            this.keySearchDatetime = keySearchDatetime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing fares through it
         * changes this bean's contents.
         */
        public List<FaresBean> getFares() {
            return Fares;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list show
         * up here, and null is accepted.
         */
        public void setFares(List<FaresBean> fares) {
            Fares = fares;
        }

        /**
         * Declared after the accessors that use them; in Java field position in the class body has
         * no effect on those methods.
         */
        private String Child;
        private String Infant;
        private String keySearch;
        private int keySearchDatetime;

        private List<FaresBean> Fares;

        /**
         * One fare entry, grouping route strings with two independent lists; the packages and the
         * segments are not tied to each other by index or key in this code.
         */
        public static class FaresBean {
            private String Leg;

            public String getLeg() {
                return Leg;
            }

            public void setLeg(String leg) {
                Leg = leg;
            }

            /**
             * A plain string held beside the packages' numeric prices; nothing here applies it to
             * or checks it against those amounts.
             */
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

            public String getFlightCode() {
                return FlightCode;
            }

            public void setFlightCode(String flightCode) {
                FlightCode = flightCode;
            }

            /**
             * Returns the live list or null, so callers iterating it must guard against a fare
             * that never had packages set.
             */
            public List<PackagesBean> getPackages() {
                return Packages;
            }

            public void setPackages(List<PackagesBean> packages) {
                Packages = packages;
            }

            /**
             * Same reference semantics as getPackages(); segment order is whatever order the list
             * was built in, since nothing sorts it.
             */
            public List<SegmentsBean> getSegments() {
                return Segments;
            }

            public void setSegments(List<SegmentsBean> segments) {
                Segments = segments;
            }

            private String Currency;
            private String Departure;
            private String Arrival;
            private String FlightCode;
            private List<PackagesBean> Packages;
            private List<SegmentsBean> Segments;

            /**
             * One flight segment with only string and int fields; its own Departure and Arrival
             * are separate from the fare-level fields of the same names, and nothing keeps them
             * consistent.
             */
            public static class SegmentsBean {
                private String Departure;
                /**
                 * Date-times are stored as raw strings with no parsing or format check, so
                 * comparing two segments by time needs parsing done elsewhere.
                 */
                private String DepartureDateTime;
                private String Arrival;
                private String ArrivalDateTime;
                private String Duration;
                private String Operator;
                private String MajorCarrierCode;
                private String CarrierCode;
                private String CodeShare;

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

                /**
                 * Duration and TravelTime are separate strings; neither is derived from the
                 * departure and arrival times, so they can disagree.
                 */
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

                /**
                 * Int field, so a segment that never had it set reads 0, which cannot be told
                 * apart from an actual zero.
                 */
                public int getMileage() {
                    return Mileage;
                }

                public void setMileage(int mileage) {
                    Mileage = mileage;
                }

                /**
                 * The tech-stop fields are independent strings; setting a stop location does not
                 * require or fill in its times or airport names.
                 */
                public String getTechStop() {
                    return TechStop;
                }

                public void setTechStop(String techStop) {
                    TechStop = techStop;
                }

                public String getTechStopLocation() {
                    return TechStopLocation;
                }

                public void setTechStopLocation(String techStopLocation) {
                    TechStopLocation = techStopLocation;
                }

                public String getTechStopArrivalDateTime() {
                    return TechStopArrivalDateTime;
                }

                public void setTechStopArrivalDateTime(String techStopArrivalDateTime) {
                    TechStopArrivalDateTime = techStopArrivalDateTime;
                }

                public String getTechStopDepartureDateTime() {
                    return TechStopDepartureDateTime;
                }

                public void setTechStopDepartureDateTime(String techStopDepartureDateTime) {
                    TechStopDepartureDateTime = techStopDepartureDateTime;
                }

                public String getThumbnail() {
                    return Thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    Thumbnail = thumbnail;
                }

                public String getDepartureAirportName() {
                    return DepartureAirportName;
                }

                public void setDepartureAirportName(String departureAirportName) {
                    DepartureAirportName = departureAirportName;
                }

                public String getDepartureAirportCityName() {
                    return DepartureAirportCityName;
                }

                public void setDepartureAirportCityName(String departureAirportCityName) {
                    DepartureAirportCityName = departureAirportCityName;
                }

                public String getArrivalAirportName() {
                    return ArrivalAirportName;
                }

                public void setArrivalAirportName(String arrivalAirportName) {
                    ArrivalAirportName = arrivalAirportName;
                }

                public String getArrivalAirportCityName() {
                    return ArrivalAirportCityName;
                }

                public void setArrivalAirportCityName(String arrivalAirportCityName) {
                    ArrivalAirportCityName = arrivalAirportCityName;
                }

                public String getCarrierName() {
                    return CarrierName;
                }

                public void setCarrierName(String carrierName) {
                    CarrierName = carrierName;
                }

                public String getTechStopAirportName() {
                    return TechStopAirportName;
                }

                public void setTechStopAirportName(String techStopAirportName) {
                    TechStopAirportName = techStopAirportName;
                }

                public String getTechStopAirportCityName() {
                    return TechStopAirportCityName;
                }

                public void setTechStopAirportCityName(String techStopAirportCityName) {
                    TechStopAirportCityName = techStopAirportCityName;
                }

                /**
                 * These fields serve the accessors above; an unset one returns null from its
                 * getter.
                 */
                private String EquipmentCode;
                private String EquipmentName;
                private String CabinClass;
                private String CabinClassName;
                private String FlightNumber;
                private String TravelTime;
                private int Mileage;
                private String TechStop;
                private String TechStopLocation;
                private String TechStopArrivalDateTime;
                private String TechStopDepartureDateTime;
                private String Thumbnail;
                private String DepartureAirportName;
                private String DepartureAirportCityName;
                private String ArrivalAirportName;
                private String ArrivalAirportCityName;
                private String CarrierName;
                private String TechStopAirportName;
                private String TechStopAirportCityName;
            }

            /**
             * One priced package for a fare, mixing string flags, numeric prices per passenger
             * type, a nested refund policy and baggage options.
             */
            public static class PackagesBean {
                private String Name;
                private String FareBase;
                /**
                 * Held as a string even though it looks numeric, so sorting or filtering by stops
                 * needs conversion; "10" sorts before "2" as text.
                 */
                private String NumberOfStops;
                private String SeatAvailable;
                private String FreeMeal;
                private String FreeMealDesc;
                private String SeatSelection;
                private String DeviceStreaming;
                private String Wifi;
                private String PowerOrUSBOutlets;
                /**
                 * A single nested object rather than a list; null until set, so reading
                 * getRefundPolicy().getRefundable() without a check throws NullPointerException.
                 */
                private RefundPolicyBean RefundPolicy;
                private String iGoPack;
                private String RecordSet;
                private String LowCostAirline;
                /**
                 * Each passenger type has three doubles for price, fare and tax; no sum or
                 * relation among them is computed or enforced, so Price need not equal Fare plus
                 * Tax.
                 */
                private double AdultPrice;
                private double AdultFare;
                private double AdultTax;
                private double ChildPrice;
                private double ChildFare;
                private double ChildTax;
                private double InfantPrice;
                private double InfantFare;
                private double InfantTax;
                private String BookingClass;
                private String EquivalentBookingClass;
                private String Key;
                private List<BaggageFeesBean> BaggageFees;
                /**
                 * Wildcard list: elements come out typed as Object, and nothing except null can be
                 * added through this reference.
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

                /**
                 * With the JavaBeans naming rule the property derived from getIGoPack is
                 * "IGoPack", since the first two letters after "get" are both upper case, while
                 * the field is spelled "iGoPack"; tools mapping by property and by field see
                 * different names.
                 */
                public String getIGoPack() {
                    return iGoPack;
                }

                /**
                 * Uses this. because the parameter shares the field's exact name; without it the
                 * assignment would set the parameter to itself.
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
                 * Double arithmetic on these amounts carries binary rounding, so summing values
                 * such as 0.1 and 0.2 gives 0.30000000000000004 rather than exactly 0.3.
                 */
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

                /**
                 * Returns the stored list or null; each BaggageFeesBean in it is shared by
                 * reference with anyone else holding the list.
                 */
                public List<BaggageFeesBean> getBaggageFees() {
                    return BaggageFees;
                }

                public void setBaggageFees(List<BaggageFeesBean> baggageFees) {
                    BaggageFees = baggageFees;
                }

                /**
                 * Callers get the wildcard type back and must cast each element themselves; a
                 * wrong cast fails only at that point with ClassCastException.
                 */
                public List<?> getIGoPackKeys() {
                    return iGoPackKeys;
                }

                /**
                 * Accepts a list of any element type, so nothing here constrains what the elements
                 * are.
                 */
                public void setIGoPackKeys(List<?> iGoPackKeys) {
                    this.iGoPackKeys = iGoPackKeys;
                }

                /**
                 * Two strings only; Refundable is text rather than a boolean, so callers decide
                 * how to interpret it and must handle null.
                 */
                public static class RefundPolicyBean {
                    private String Refundable;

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

                    private String RefundDesc;
                }

                /**
                 * One baggage option; price, pieces and total weight are ints while unit and
                 * currency are strings, and none is validated.
                 */
                public static class BaggageFeesBean {
                    private String BaggageKey;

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

                    /**
                     * An int, unlike the double package prices, so fractional amounts cannot be
                     * stored here and mixing the two types needs care in callers.
                     */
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

                    /**
                     * Stored separately from BaggagePiece and BaggageUnit; it is not computed from
                     * them, so the three can disagree.
                     */
                    public int getBaggageTotalWeight() {
                        return BaggageTotalWeight;
                    }

                    public void setBaggageTotalWeight(int baggageTotalWeight) {
                        BaggageTotalWeight = baggageTotalWeight;
                    }

                    /**
                     * Independent of the fare-level Currency string; nothing checks that the two
                     * match.
                     */
                    public String getBaggageCurrency() {
                        return BaggageCurrency;
                    }

                    public void setBaggageCurrency(String baggageCurrency) {
                        BaggageCurrency = baggageCurrency;
                    }

                    private String BaggageType;
                    private String BaggageName;
                    private int BaggagePrice;
                    private int BaggagePiece;
                    private String BaggageUnit;
                    private int BaggageTotalWeight;
                    private String BaggageCurrency;
                }
            }
        }
    }
}
