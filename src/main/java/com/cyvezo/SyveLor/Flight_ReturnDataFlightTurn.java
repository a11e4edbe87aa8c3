/*
 * Holds one flight search response as a tree of plain mutable beans. The outer object wraps a
 * single ResultsBean, which carries traveller counts, one discount object, a search key pair and a
 * list of fares. Each fare holds a list of packages and a list of segments, and each package holds
 * a list of baggage fee entries and one refund policy. No class here declares a constructor or any
 * logic, so every object starts with 0 in its ints and null in its references, and it changes only
 * through its setters. Every nested class is public and static, so any level can be created on its
 * own, e.g. new Flight_ReturnDataFlightTurn.ResultsBean.FaresBean(), without an enclosing
 * instance.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Top of the tree. Its only state is the results reference, so code walking down to fares or
 * segments has to handle a null getResults() before going further.
 */
public class Flight_ReturnDataFlightTurn {
    private ResultsBean results;

    /**
     * Returns the stored ResultsBean itself, not a copy, so changes made through it show up in
     * this object.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Stores the given reference as is; passing null puts the object back in its initial empty
     * state.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Single result block of a search. Its fields begin with capital letters while its accessors
     * follow JavaBeans naming, so bean introspection reports properties such as numberOfFares
     * (decapitalized from getNumberOfFares) rather than the field spelling NumberOfFares.
     */
    public static class ResultsBean {
        /**
         * Stored separately from the Fares list and never compared with it here, so a count of 3
         * can sit beside a null or empty list.
         */
        private int NumberOfFares;
        /**
         * Adult, Child and Infant are independent int counts that default to 0. The per-type
         * prices in PackagesBean are strings, and nothing in this class multiplies or combines
         * them with these counts.
         */
        private int Adult;
        private int Child;
        private int Infant;
        /**
         * A single object rather than a list, and null unless setDiscount has been called.
         */
        private DiscountBean Discount;
        private String keySearch;
        /**
         * Kept as an int, so it cannot hold a value above 2147483647. It is set separately from
         * keySearch, and neither is checked against the other.
         */
        private int keySearchDatetime;
        /**
         * Null by default, which is distinct from an empty list; code iterating it needs a null
         * check first.
         */
        private List<FaresBean> Fares;

        /**
         * The getter name gives the introspected property name: getNumberOfFares yields
         * numberOfFares, so tools binding through accessors and tools binding through fields see
         * different spellings.
         */
        public int getNumberOfFares() {
            return NumberOfFares;
        }

        public void setNumberOfFares(int NumberOfFares) {
            this.NumberOfFares = NumberOfFares;
        }

        public int getAdult() {
            return Adult;
        }

        public void setAdult(int Adult) {
            this.Adult = Adult;
        }

        public int getChild() {
            return Child;
        }

        public void setChild(int Child) {
            this.Child = Child;
        }

        public int getInfant() {
            return Infant;
        }

        public void setInfant(int Infant) {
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
         * Returns the stored list itself, so adding to or clearing the result changes this bean's
         * fares.
         */
        public List<FaresBean> getFares() {
            return Fares;
        }

        /**
         * Keeps the caller's list object without copying it, so later changes the caller makes to
         * that list also appear here.
         */
        public void setFares(List<FaresBean> Fares) {
            this.Fares = Fares;
        }

        /**
         * All four discount values are strings. Any arithmetic on the amount or the maximum needs
         * parsing first, e.g. Double.parseDouble, which throws on null and on text that is not a
         * number.
         */
        public static class DiscountBean {
            private String DiscountAmount;
            private String DiscountCurrency;
            private String DiscountMaximum;
            private String DiscountType;

            public String getDiscountAmount() {
                return DiscountAmount;
            }

            public void setDiscountAmount(String DiscountAmount) {
                this.DiscountAmount = DiscountAmount;
            }

            public String getDiscountMaximum() {
                return DiscountMaximum;
            }

            public void setDiscountMaximum(String DiscountMaximum) {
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
         * One fare with a leg, a currency, endpoint strings and two separate lists, Packages and
         * Segments. Nothing links a package to a particular segment, and the sizes of the two
         * lists are not tied to each other.
         */
        public static class FaresBean {
            private String Leg;
            private String Currency;
            /**
             * Departure and Arrival here belong to the fare as a whole. SegmentsBean has its own
             * fields with the same names, and neither value is derived from the other in this
             * code.
             */
            private String Departure;
            private String Arrival;
            /**
             * Null until setPackages is called; the same holds for Segments below.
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
             * One package within a fare, mixing value types. SeatAvailable is an int defaulting to
             * 0, so a missing seat count reads the same as a real zero. NumberOfStops, FreeMeal,
             * Wifi and the other flags are strings and stay null when absent. RefundPolicy is a
             * nested object and BaggageFees a list.
             */
            public static class PackagesBean {
                private String Name;
                private String FareBase;
                /**
                 * Held as a string, so comparing stop counts needs parsing: sorted as text, "10"
                 * comes before "2".
                 */
                private String NumberOfStops;
                private int SeatAvailable;
                private String FreeMeal;
                private String FreeMealDesc;
                private String SeatSelection;
                private String DeviceStreaming;
                private String Wifi;
                private String PowerOrUSBOutlets;
                /**
                 * Null until set, so a chain like getRefundPolicy().getRefundable() throws
                 * NullPointerException on a package without a policy.
                 */
                private RefundPolicyBean RefundPolicy;
                /**
                 * The field starts with a lower-case i but its accessors are getIGoPack and
                 * setIGoPack. Introspection keeps a name unchanged when its first two letters are
                 * both upper case, so the property is reported as IGoPack, not iGoPack.
                 * iGoPackKeys behaves the same way.
                 */
                private String iGoPack;
                private String RecordSet;
                private String LowCostAirline;
                /**
                 * Price, fare and tax for each of the three traveller types are nine separate
                 * strings. The class neither computes nor checks any sum among them.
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
                private String BookingClass;
                private String EquivalentBookingClass;
                private String Key;
                /**
                 * Per-package baggage options. Each entry's price is an int, while the package
                 * prices above are strings, so combining them needs a conversion.
                 */
                private List<BaggageFeesBean> BaggageFees;
                /**
                 * Its element type is a wildcard, so setIGoPackKeys accepts any kind of list and
                 * elements read back come out as Object.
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

                public int getSeatAvailable() {
                    return SeatAvailable;
                }

                public void setSeatAvailable(int SeatAvailable) {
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

                public String getAdultPrice() {
                    return AdultPrice;
                }

                public void setAdultPrice(String AdultPrice) {
                    this.AdultPrice = AdultPrice;
                }

                public String getAdultFare() {
                    return AdultFare;
                }

                public void setAdultFare(String AdultFare) {
                    this.AdultFare = AdultFare;
                }

                public String getAdultTax() {
                    return AdultTax;
                }

                public void setAdultTax(String AdultTax) {
                    this.AdultTax = AdultTax;
                }

                public String getChildPrice() {
                    return ChildPrice;
                }

                public void setChildPrice(String ChildPrice) {
                    this.ChildPrice = ChildPrice;
                }

                public String getChildFare() {
                    return ChildFare;
                }

                public void setChildFare(String ChildFare) {
                    this.ChildFare = ChildFare;
                }

                public String getChildTax() {
                    return ChildTax;
                }

                public void setChildTax(String ChildTax) {
                    this.ChildTax = ChildTax;
                }

                public String getInfantPrice() {
                    return InfantPrice;
                }

                public void setInfantPrice(String InfantPrice) {
                    this.InfantPrice = InfantPrice;
                }

                public String getInfantFare() {
                    return InfantFare;
                }

                public void setInfantFare(String InfantFare) {
                    this.InfantFare = InfantFare;
                }

                public String getInfantTax() {
                    return InfantTax;
                }

                public void setInfantTax(String InfantTax) {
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

                public List<BaggageFeesBean> getBaggageFees() {
                    return BaggageFees;
                }

                public void setBaggageFees(List<BaggageFeesBean> BaggageFees) {
                    this.BaggageFees = BaggageFees;
                }

                /**
                 * Through a List<?> reference, elements can only be read as Object, and nothing
                 * except null can be added, so a caller that needs to add must hold the list under
                 * its concrete type.
                 */
                public List<?> getIGoPackKeys() {
                    return iGoPackKeys;
                }

                public void setIGoPackKeys(List<?> iGoPackKeys) {
                    this.iGoPackKeys = iGoPackKeys;
                }

                /**
                 * One baggage option. Price, piece count and total weight are ints defaulting to
                 * 0, so an absent value reads as 0. The currency is typed Object, so its runtime
                 * type is whatever was passed to setBaggageCurrency.
                 */
                public static class BaggageFeesBean {
                    private String BaggageKey;
                    private String BaggageType;
                    private String BaggageName;
                    private int BaggagePrice;
                    private int BaggagePiece;
                    private String BaggageUnit;
                    private int BaggageTotalWeight;
                    private Object BaggageCurrency;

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

                    /**
                     * Returns a plain Object, so callers that need text must check or convert it;
                     * String.valueOf turns a null reference into the four-letter text "null"
                     * rather than throwing.
                     */
                    public Object getBaggageCurrency() {
                        return BaggageCurrency;
                    }

                    public void setBaggageCurrency(Object BaggageCurrency) {
                        this.BaggageCurrency = BaggageCurrency;
                    }
                }

                /**
                 * Refund status and description, both strings set independently; nothing here
                 * keeps the description consistent with the status.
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

            /**
             * One flown segment with its own endpoints, times, carrier and aircraft fields.
             * Date-times, duration, travel time and mileage are all strings, so any time or
             * distance arithmetic requires parsing in a format this class does not define.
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
                /**
                 * Typed Object, while CabinClassName next to it is a String. The two are set
                 * separately and are not kept consistent with each other here.
                 */
                private Object CabinClass;
                private String CabinClassName;
                private String FlightNumber;
                private String TravelTime;
                private String Mileage;
                private String Thumbnail;
                private String CarrierName;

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

                /**
                 * Callers get back an Object and must test its type before casting, since any
                 * value can be stored through setCabinClass.
                 */
                public Object getCabinClass() {
                    return CabinClass;
                }

                public void setCabinClass(Object CabinClass) {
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

                public String getThumbnail() {
                    return Thumbnail;
                }

                public void setThumbnail(String Thumbnail) {
                    this.Thumbnail = Thumbnail;
                }

                /**
                 * CarrierName, CarrierCode, MajorCarrierCode and Operator are four independent
                 * strings with no link enforced among them.
                 */
                public String getCarrierName() {
                    return CarrierName;
                }

                public void setCarrierName(String CarrierName) {
                    this.CarrierName = CarrierName;
                }
            }
        }
    }
}
