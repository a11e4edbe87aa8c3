/*
 * Holds flight search results as a tree of plain mutable objects. The root holds one results
 * record. That record holds a discount record and a list of fares. Each fare holds lists of
 * packages and segments, and each package holds a refund record and a list of baggage fees. Every
 * type only stores values through getter/setter pairs, with no computing, validation or
 * conversion, so callers parse the text fields and check fields against each other. No call order
 * is required: any field never set reads as null, 0 or 0.0 by Java's defaults, and setters keep
 * the exact object or list passed in.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Root wrapper around a single ResultsBean with no data of its own, so code walking the tree
 * starts with getResults() and has to handle a null result before going deeper.
 */
public class Flights_Results_Data {

    private ResultsBean results;

    /**
     * Hands back the stored reference itself, so changes made through the returned object land
     * directly in this tree.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Accepts null, which leaves the root empty again; no check is made on the argument.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Top-level result record: passenger strings, a discount, search key data and the fare list.
     * Being a static nested class, it can be created as new Flights_Results_Data.ResultsBean()
     * without any root instance and linked in later with setResults.
     */
    public static class ResultsBean {

        /**
         * Kept apart from the Fares list and never derived from it, so nothing keeps the two in
         * step; a count of 3 stored next to a list of 2 fares is kept exactly as given.
         */
        private int NumberOfFares;
        /**
         * Adult, Child and Infant are held as text rather than numbers; any arithmetic on them
         * needs parsing by the caller, and an unset one reads as null.
         */
        private String Adult;
        private String Child;
        private String Infant;
        /**
         * Null until setDiscount is called, so readers of getDiscount() check for null before
         * reading any discount values.
         */
        private DiscountBean Discount;
        private String keySearch;
        /**
         * A Java int, so it holds only values from -2147483648 to 2147483647 and reads 0 when
         * never set.
         */
        private int keySearchDatetime;
        private String botURL;
        /**
         * The list given to setFares is kept by reference; it may be null or empty, and the setter
         * never looks at its contents.
         */
        private List<FaresBean> Fares;

        public int getNumberOfFares() {
            return NumberOfFares;
        }

        public void setNumberOfFares(int NumberOfFares) {
            this.NumberOfFares = NumberOfFares;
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

        public String getBotURL() {
            return botURL;
        }

        public void setBotURL(String botURL) {
            this.botURL = botURL;
        }

        /**
         * Returns the live list, so adding or removing fares through it changes this record; a
         * null return means no list was ever set.
         */
        public List<FaresBean> getFares() {
            return Fares;
        }

        public void setFares(List<FaresBean> Fares) {
            this.Fares = Fares;
        }

        /**
         * Discount details as two ints and two strings. Nothing here compares DiscountAmount with
         * DiscountMaximum or relates either one to DiscountType.
         */
        public static class DiscountBean {

            /**
             * Whole numbers only: an int cannot hold a fractional amount, so a value such as 12.5
             * has to be rounded or cut to 12 or 13 before setDiscountAmount.
             */
            private int DiscountAmount;
            private int DiscountMaximum;
            /**
             * Type and currency are free text with no list of allowed values, so any string, empty
             * or null, is stored as is.
             */
            private String DiscountType;
            private String DiscountCurrency;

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
         * One fare entry: route text plus two child lists. This code does not tie any package to a
         * particular segment, so a link between entries of Packages and Segments is up to callers.
         */
        public static class FaresBean {

            private String Leg;
            /**
             * A separate field from DiscountCurrency and BaggageCurrency; nothing checks that
             * these currencies agree.
             */
            private String Currency;
            private String Departure;
            private String Arrival;
            private String FlightCode;
            /**
             * Both lists are stored by reference and stay null until set, so iteration over
             * getPackages() or getSegments() needs a null check first.
             */
            private List<PackagesBean> Packages;
            private List<SegmentsBean> Segments;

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

            public List<PackagesBean> getPackages() {
                return Packages;
            }

            public void setPackages(List<PackagesBean> Packages) {
                this.Packages = Packages;
            }

            public List<SegmentsBean> getSegments() {
                return Segments;
            }

            public void setSegments(List<SegmentsBean> Segments) {
                this.Segments = Segments;
            }

            /**
             * A priced option within a fare: feature flags held as strings, a refund record,
             * prices per passenger type as doubles, booking data and baggage fees.
             */
            public static class PackagesBean {

                private String Name;
                private String FareBase;
                /**
                 * Text, not an int, so ordering packages by stops needs parsing; as strings, "10"
                 * sorts before "9" because '1' is less than '9'.
                 */
                private String NumberOfStops;
                /**
                 * SeatAvailable through PowerOrUSBOutlets are all strings; no boolean conversion
                 * happens, so whatever text was set comes back unchanged.
                 */
                private String SeatAvailable;
                private String FreeMeal;
                private String FreeMealDesc;
                private String SeatSelection;
                private String DeviceStreaming;
                private String Wifi;
                private String PowerOrUSBOutlets;
                /**
                 * Null until setRefundPolicy is called.
                 */
                private RefundPolicyBean RefundPolicy;
                private String iGoPack;
                private String RecordSet;
                private String LowCostAirline;
                /**
                 * Twelve price doubles in three groups of four per passenger type (original price,
                 * price, fare, tax). None is derived from the others, so AdultPrice is not
                 * recomputed when AdultFare or AdultTax changes.
                 */
                private double AdultOriginalPrice;
                private double AdultPrice;
                /**
                 * Doubles are binary floating point, so a sum such as 0.1 + 0.2 gives
                 * 0.30000000000000004; totals built from these fields carry that rounding unless
                 * the caller rounds them.
                 */
                private double AdultFare;
                private double AdultTax;
                /**
                 * Child values read 0.0 until set, which cannot be told apart from a real zero
                 * price stored on purpose.
                 */
                private double ChildOriginalPrice;
                private double ChildPrice;
                private double ChildFare;
                private double ChildTax;
                /**
                 * Same four-part layout as the adult and child groups; none of the four is a total
                 * by construction, so a caller picks which one to show or sum.
                 */
                private double InfantOriginalPrice;
                private double InfantPrice;
                private double InfantFare;
                private double InfantTax;
                private String BookingClass;
                private String EquivalentBookingClass;
                /**
                 * Plain text with no uniqueness check, so two packages can hold the same key.
                 */
                private String Key;
                private List<BaggageFeesBean> BaggageFees;
                /**
                 * Declared with the wildcard List<?>, so the setter takes a list of any element
                 * type. Readers get only Object elements back, and nothing but null can be added
                 * through this type.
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

                /**
                 * Accessor names capitalise the field iGoPack as IGoPack, while the field itself
                 * keeps its lower-case i.
                 */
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
                 * Like the other list getters, returns the stored list itself, so edits through it
                 * change this package's baggage options.
                 */
                public List<BaggageFeesBean> getBaggageFees() {
                    return BaggageFees;
                }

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
                 * Refund details as two strings. Any check on Refundable is a string comparison,
                 * and calling equals on a Refundable that was never set throws
                 * NullPointerException.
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
                 * One baggage option. Price, piece count and total weight are ints, while unit and
                 * currency are separate strings that give those numbers their meaning; nothing
                 * here converts between units.
                 */
                public static class BaggageFeesBean {

                    private String BaggageKey;
                    private String BaggageType;
                    private String BaggageName;
                    /**
                     * An int price has no fractional part, unlike the double prices in
                     * PackagesBean; arithmetic mixing the two widens the int to double.
                     */
                    private int BaggagePrice;
                    private int BaggagePiece;
                    private String BaggageUnit;
                    /**
                     * Stored on its own, not computed from BaggagePiece; a record with 2 pieces
                     * and a total of 30 keeps both numbers exactly as set.
                     */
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
             * One flight leg inside a fare: departure and arrival points and times, carrier and
             * aircraft data, mileage and an optional technical stop, nearly all held as text.
             */
            public static class SegmentsBean {

                /**
                 * Declared apart from the other fields, with its accessors right after it; field
                 * order has no effect on behaviour.
                 */
                private String Departure;

                public String getDeparture() {
                    return Departure;
                }

                /**
                 * The parameter is lower-case departure while the field is Departure. Java names
                 * are case-sensitive, so the bare assignment below writes the field without
                 * needing this.
                 */
                public void setDeparture(String departure) {
                    Departure = departure;
                }

                /**
                 * Date-time fields are strings with no parsing or time-zone handling here, so
                 * ordering segments by time needs the caller to parse them first.
                 */
                private String DepartureDateTime;
                private String Arrival;
                private String ArrivalDateTime;
                /**
                 * Duration and TravelTime are two separate strings; neither is derived from the
                 * departure and arrival times.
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
                private String FlightNumber;
                private String TravelTime;
                /**
                 * The only numeric field in this class; reads 0 when never set.
                 */
                private int Mileage;
                /**
                 * The TechStop fields and the two TechStopAirport name fields are independent.
                 * Setting TechStop neither fills nor clears the others, so earlier values stay
                 * until each one is set again.
                 */
                private String TechStop;
                private String TechStopLocation;
                private String TechStopArrivalDateTime;
                private String TechStopDepartureDateTime;
                private String Thumbnail;
                private String DepartureAirportName;
                private String DepartureAirportCityName;
                private String ArrivalAirportName;
                private String ArrivalAirportCityName;
                /**
                 * Display names sit beside codes, such as CarrierName beside CarrierCode. Nothing
                 * here looks one up from the other, so they agree only if the caller sets both.
                 */
                private String CarrierName;
                private String TechStopAirportName;
                private String TechStopAirportCityName;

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

                /**
                 * Like every setter in this tree, overwrites without validation and returns void,
                 * so setter calls cannot be chained.
                 */
                public void setTechStopAirportCityName(String TechStopAirportCityName) {
                    this.TechStopAirportCityName = TechStopAirportCityName;
                }
            }
        }
    }
}
