/*
 * Holds program-wide mutable state as public static fields and has no methods. The fields cover
 * search keys, selected list positions, payment and card inputs, fetched result objects, baggage
 * and insurance totals, football ticket selections, booking history arrays and flags for returning
 * from screens. Any code can read or overwrite any field at any time, values last as long as the
 * class stays loaded, and nothing here synchronizes access across threads. Fields without an
 * initializer start as null, 0, 0.0 or false according to their type. Fields with an initializer
 * start as an empty string, an empty list or an empty JSONArray.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Marked final so it cannot be subclassed, but with no declared constructor it still gets a public
 * no-argument one, so instances can be created even though every member is static.
 */
public final class Flights_FileConfix {

    public static class Config {
        /**
         * A compile-time constant, so javac copies its value into each class that reads it; a
         * change here takes effect there only after those classes are recompiled.
         */
        public static final boolean DEVELOPER_MODE = false;
    }
    /**
     * Element type is Object, so anything can be added and readers must cast each element back to
     * its real type.
     */
    public static ArrayList<Object> ListDataAllContact = new ArrayList<Object>();
    public static ArrayList<Object> ListDataAllContactData = new ArrayList<Object>();
    public static String databaseGetpayment = "";
    public static String mainIdRSVN = "";
    public static String title_payment = "";
    public static String code_county = "";
    public static String code_county_tel = "";
    /**
     * These positions start at 0, which is also a valid first index, so the default cannot be told
     * apart from a real choice of the first item.
     */
    public static int postion_payment =0;
    public static int postion_data_select =0;
    public static int postion_data_select_return =0;
    public static String paymentRequest ="";
    public static String DurationFlight;
    public static String DurationFlightReturn;
    /**
     * Both calendars are null until assigned. GregorianCalendar is mutable, so code that changes a
     * calendar read from here changes it for every other reader of this field.
     */
    public static GregorianCalendar DateCheckOut;
    public static GregorianCalendar DateCheckin;
    public static String getKeySearchDatetime ="";
    public static String getKeySearch = "";
    public static int prieMaxValueData = 0;
    public static int prieMinValueData = 0;
    public static int Select_flights_Class = 0;
    public static String getKey ="";
    public static String getKeyreturnsearch ="";
    public static String getKeyreturn = "";
    /**
     * These result lists and objects stay null until some caller assigns them, so readers need a
     * null check before iterating.
     */
    public static List<Flights_Packages_Data.OutputBean> getOutput_data_PackagesReturn;
    public static Flights_Results_Data getOutput_data_PackagesReturn_2;
    public static String getTokenAuthorization="";
    public static JSONObject getOutput_data_Packages_4;
    public static List<Flights_Packages_Data.OutputBean> getOutput_data_Packages;
    public static Flights_Results_Data getOutput_data_Packages_2;
    public static List<Flights_Packages_Data.OutputBean> getOutput_data_Packages_5;
    public static String getOutput_data_Packages_3;
    public static List<Flights_Packages_Data_Muti.OutputBean> getOutput_data_Packages_Multi;
    public static List<Flights_Packages_Data_Muti.OutputBean> getOutput_data_Packages_5_Multi;
    public static Flights_Results_Data_Multi getOutput_data_Packages_Muti;
    public static String pMethod ="";
    public static String cardNo ="";
    public static String cardHolder ="";
    public static String epMonth ="";
    public static String epYear ="";
    public static String securityCode="";
    public static String getDeparturegetSupplierName ="";
    public static String getDeparturegetgetSearchPriceId ="";
    public static boolean BaggageFees = false;
    public static double sumBaggageFeesPrices;
    public static double sumInsurancePrices;
    /**
     * Each of these five arrays has exactly 100 slots: indexes 0 to 99 are valid and index 100
     * throws ArrayIndexOutOfBoundsException. The price array starts as 0.0 in every slot and the
     * string arrays as null. sumBaggageFeesPrices is a separate field and is not recomputed from
     * this array.
     */
    public static double[] BaggageFeesPrices = new double[100];
    public static String[] BaggageFeesKeydeparture = new String[100];
    public static String[] BaggageFeesKeyreturn = new String[100];
    public static String[] BaggageDepartureName = new String[100];
    public static String[] BaggageReturnName = new String[100];
    /**
     * Two fields declared together, both null until assigned.
     */
    public static JSONArray getDepartureBaggageFeesList,getReturnBaggageFeesList;
    public static boolean backFromStep2 = false;
    public static String getReturnXSupplierName ="";
    public static String getReturnXSearchPriceId ="";

    public static JSONArray Ticketprice_todayASC = null;
    public static JSONArray Ticketprice_todayDESC = null;
    public static JSONArray Tourprice_todayDESC = null;
    public static JSONObject TicketReturnResults = null;
    public static JSONObject TourReturnResults = null;
    public static List<TicketAvailable.TicketsBean> data_Ticket_filter;
    public static List<Integer> myListReturn;
    public static JSONArray FootballReturnResults = null;
    public static JSONArray FootballTeamReturnResults = null;

    public static String FootballSeating = "";
    public static String Footballdelivery = "";
    public static String FootballticketPolicy = "";


    public static String FootballLeaqueName;
    public static int FootballLeaqueID = 0;
    public static int FootballTeamID = 0;

    public static String FootballTitle;
    public static double FootballPrice = 0;
    public static String FootballUrlImage;
    public static int FootballMatchID = 0,
            FootballPositionMatchID = 0,
            FootballPositionMatchSelectID=0;

    public static String FootballKey;
    public static int Footballquantity =0;
    public static String FootballCurrency;
    public static double FootballShippingCosts = 0;
    public static double FootballTotalPrice = 0;

    public static int FootballReturnResultsTotal =0;

    public static JSONArray skuArray;
    /**
     * Each booking category has two arrays, one with NotLogin in its name and one without, both
     * created empty when the class loads, so length() can be called on them without a null check.
     */
    public static JSONArray bookingNumHistoryList = new JSONArray();
    public static JSONArray bookingNumNotLoginHistoryList = new JSONArray();

    public static JSONArray bookingNumHistoryListEvents = new JSONArray();
    public static JSONArray bookingNumNotLoginHistoryListEvents = new JSONArray();

    public static JSONArray bookingNumHistoryListTours = new JSONArray();
    public static JSONArray bookingNumNotLoginHistoryListTours = new JSONArray();

    public static JSONArray bookingNumHistoryListHotels = new JSONArray();
    public static JSONArray bookingNumNotLoginHistoryListHotels = new JSONArray();

    public static JSONArray bookingNumHistoryListFlights = new JSONArray();
    public static JSONArray bookingNumNotLoginHistoryListFlights = new JSONArray();
    
    public static JSONArray bookingNumHistoryListCars = new JSONArray();
    public static JSONArray bookingNumNotLoginHistoryListCars = new JSONArray();

    public static JSONArray bookingNumHistoryListInsurance = new JSONArray();
    public static JSONArray bookingNumNotLoginHistoryListInsurance = new JSONArray();

    public static List<GetPaymentChannels.OutputBean> getOutput_data_List_Payment;
    public static List<TicketAvailable.TicketsBean> getOutput_data_Ticket;

    public static List<Flight_ReturnDataFlightTurn.ResultsBean> flight_getOutput_data_List_Go;
    public static List<Flight_ReturnDataFlightTurn.ResultsBean> flight_getOutput_data_List_Go_Re;

    /**
     * Each of these fields shares the simple name of its own type. Inside this class, Java
     * resolves that bare name in an expression to the field rather than to the type.
     */
    public static footballMatchAvialable footballMatchAvialable;
    public static footballTeamAvialable footballTeamAvialable;

    /**
     * These use boxed Boolean rather than boolean. They start as false, but if any is later set to
     * null, an if test on it throws NullPointerException when it is unboxed.
     */
    public static Boolean backFromTicket = false;
    public static Boolean backFromEvent = false;
    public static Boolean backFromTour = false;
    public static Boolean backFromFlight = false;
    public static Boolean backFromHotel = false;
    public static Boolean backFromCar = false;
    public static Boolean backFromInsurance = false;

    public static Boolean comeFromPayment = false;

    public static GetBookingByAccountIdAvailable GetBookingByAccountIdAvailable;
    public static BookingStatusAttractionTicketAvailable BookingStatusAttractionTicket;

    public static List<Flight_History_Data.ResultsBean> flight_history_data;
    /**
     * The history index fields all default to 0 and are stored apart from the data objects they
     * sit beside; nothing here checks an index against its data's size.
     */
    public static int flight_history_data_index;
    public static Flight_History_Data Flight_History_Data;
    public static int hotEvent_history_data_index;
    public static HotEvent_History_Data HotEvent_History_Data;
    public static int tours_history_data_index;
    public static Tour_History_Data Tour_History_Data;


    public static Filght_History_Data Filght_History_Data;

    public static int ticket_history_data_index;
    public static Ticket_History_Data Ticket_History_Data;
    public static int insurance_history_data_index;
    public static Insurance_History_Data Insurance_History_Data;

    public static int car_history_data_index;
    public static Car_History_Data Car_History_Data;

    public static FilghtReturnData filghtReturnData;
    public static FilghtListPaymentDetailStatusData filghtReturnDataDetail;
    public static Filght_Allocate_forData allocate_forData;
    public static Filght_Allocate_forDataAddon allocate_data_Addon;
    public static JSONObject FlightPriceInsuranceData = null;

    public static JSONArray detailSortEvent;


    public static int hotel_history_data_index;
    public static Hotel_History_data Hotel_History_Data;

    public static String getDiscountMaximum;

    public static boolean detailFromReturn = false;

    public static JSONArray footballMatchArray;

    public static String PublicIpAddress = "";


    /**
     * Same constant names and values as the Extra class in Flights_FileConfix_GetFlightsAvailable,
     * yet a distinct class. Being compile-time constants, they are copied into each class that
     * reads them.
     */
    public static class Extra {
        public static final String IMAGES = "IMAGES";
        public static final String IMAGE_POSITION = "IMAGE_POSITION";
    }

}
