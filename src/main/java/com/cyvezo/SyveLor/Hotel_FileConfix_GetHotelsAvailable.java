/*
 * Holds process-wide mutable state as public static fields that the screens read and write
 * directly. It covers hotel search paging and dates, language and currency choices, room and
 * traveller counts with their prices, booking and payment details, ticket, tour and event
 * selections, and the deal lists shown for each product kind. The class has no methods, so nothing
 * checks or coordinates the values: any reader sees whatever the last writer stored, for as long
 * as the class stays loaded. Fields without an initializer start at Java defaults, meaning null
 * for objects and arrays, 0 or 0.0 for numbers and false for boolean.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Hotel_FileConfix_GetHotelsAvailable {

    /**
     * Plain boolean flags like this one start false. The boxed Boolean flags further down are all
     * given an explicit initial value so that unboxing them in a condition does not throw.
     */
    public static boolean News_Inbox = false;

    /**
     * Unlike most String fields here, which start as "", this one starts null, so callers must
     * check for null before calling methods on it.
     */
    public static String NotificationId = null;
    public static String GetHotelsAvailableDATA ="";
    /**
     * Paging values are kept as strings, "1" and "20", so callers have to parse them before doing
     * arithmetic or pass them on as text.
     */
    public static String CurrentPage ="1";
    public static String LimitPerPage ="20";
    public static String Start ="";
    /**
     * Both calendars stay null until assigned. Because GregorianCalendar is mutable and only the
     * reference is shared, changing one in place (for example with add) changes it for every
     * reader.
     */
    public static GregorianCalendar DateCheckin;
    public static GregorianCalendar DateCheckOut;
    public static String DetailAllOperting ;
    public static String DetailAllDescription;
    public static String Country;
    public static String CountryName ;
    /**
     * Currency starts as "USD", while SelectedCurrency and SelectedLocale start as "".
     */
    public static String Currency = "USD";
    public static String SelectedCurrency ="";
    public static String Languages;
    public static String SelectedLocale ="";
    /**
     * The map starts null and must be assigned before any get or put.
     */
    public static Map<String, Object> LanguagesPosition;
    public static JSONObject PaymentParameter;
    public static String Lang;
    public static String Statuslang = "";
    public static String IDlang = "";

    public static int StepperAdultFull ;
    public static int StepperChildFull;
    public static int StepperChild;
    public static double SumTourPrice;
    public static int SumTourTraveller;
    public static int StepperChildExtra;
    public static double SinglePrice;
    public static double TwinPrice;
    public static double TriplePrice;
    public static double StepperAdultFullPrice;
    public static double StepperChildFullPrice;
    public static double ChildPrice;
    public static double ChildExtraPrice;
    public static int check_data;
    public static int StepperSingle;
    public static int StepperTwin;
    public static int StepperTriple;
    /**
     * PriceTotal is an int while the other price fields are double, so storing a double sum here
     * needs a cast that drops the fraction, for example (int) 1234.75 gives 1234.
     */
    public static int PriceTotal;
    public static boolean checkLoading = false;
    public static boolean check_pang;
    public static boolean checkstatusfight;
    public static String tokenid = "";
    public static String HotelReservationId = "";
    public static String HotelReservationId_cancel = "";
    public static double Amount_cancel;
    public static String Currency_cancel ="";
    public static int check_IsCoupon;
    public static boolean checkintent_Hotel_DetailsBookingHistory = true;
    public static JSONObject dataresultResultHistoryBookingDetails;
    public static String cardNo = "";
    public static String cardHolder ="";
    public static String securityCode ="";
    public static String epMonth = "";
    public static String epYear = "";
    public static String pMethod = "";
    public static String paymentRequest = "";
    public static boolean BookingByPincodeStatus;
    public static int KTCPayment;
    public static int potision;
    public static int setIntant;
    public static JSONArray jsonarray;
    public static JSONArray jsonarraySearch;
    public static JSONArray jsonarrayV2;
    public static boolean chatbot;
    /**
     * DEVELOPER_MODE is a static final boolean set from a literal, so it is a compile-time
     * constant. Its value is inlined into the code that reads it, and changing it takes effect
     * only once those readers are recompiled.
     */
    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * Constant keys whose values are identical to their names.
     */
    public static class Extra {
        public static final String IMAGES = "IMAGES";
        public static final String IMAGE_POSITION = "IMAGE_POSITION";
    }

    public static boolean checkAnimation = true;

    /**
     * All seven JSON arrays and the four dataSort arrays below start null and have to be assigned
     * before they are read or indexed.
     */
    public static JSONArray price_todayASC;
    public static JSONArray price_todayDESC;
    public static JSONArray sortNameASC;
    public static JSONArray sortNameDESC;
    public static JSONArray star_ratingASC;
    public static JSONArray star_ratingDESC;
    public static JSONArray sortDistination;
    public static double[] dataSort_Lat_Lng;
    public static String[] dataSort_price_Today;
    public static String[] dataSort_star_Rating;
    public static String[] dataSortLang;
    //Please Select Button
    public static boolean Button_Star1 = true;
    public static boolean Button_Star2 = true;
    public static boolean Button_Star3 = true;
    public static boolean Button_Star4 = true;
    public static boolean Button_Star5 = true;
    public static boolean Button_Delete = false;
    public static boolean Button_Edit = false;

    //KTC
    public static String databaseGetpayment = "";
    public static String databaseGetpaymentTicket="";
    public static String title_Installment ="";
    public static String title_payment ="";
    public static int check_date;
    public static int postion_payment;
    public static String Type_of_contact;
    public static String TicketCurrencyName;
    public static String FootballCountry;
    //CHECK READIMG
    public static int checkOnclick_Button_select_ =2;
    public static int checkOnclick_Button_select =2;
    /**
     * These per-ticket arrays are allocated with 100 slots when the class initializes, so valid
     * indices run from 0 to 99 and index 100 throws ArrayIndexOutOfBoundsException.
     */
    public static double[] TicketStepper = new double[100];
    public static int[] TicketSumAdult = new int[100];
    public static int[] TicketSumChild = new int[100];
    public static int[] TicketSumSenior = new int[100];
    public static int[] TicketSumkey = new int[100];
    /**
     * TicketKey has only 10 slots, unlike the 100 of its neighbours, so an index that is valid for
     * TicketSumkey, such as 10, throws here.
     */
    public static String[] TicketKey = new String[10];
    public static double[] TicketSumPriceAdult = new double[100];
    public static double[] TicketSumPriceChild = new double[100];
    public static double[] TicketSumPriceSenior = new double[100];
    public static double TicketTotalPrice;
    public static double TicketTotalPriceAdult;
    public static double TicketTotalPriceChild;
    public static double TicketTotalPriceSenior;
    public static int TicketTotalAdult;
    public static int TicketTotalchild;
    public static int TicketTotalSenior;
    public static int ticketEventsSubCategoryTotal;
    public static String TicketdatabaseGetpayment = "";
    public static String TicketDestiantionName;
    public static String TicketDestiantionDate;
    public static String TicketDestiantionDateForApi;
    public static int TicketDestiantionID;
    public static int TicketAvailiableID;
    public static int TicketPaymentIndex;
    public static double TicketSeekbarPriceMax;
    public static double TicketSeekbarPriceMin;
    /**
     * Like the other detail and list holders in this class, this stays null until a screen stores
     * a result here.
     */
    public static TicketdetailAvailable TicketdatabaseGetDetail;
    public static String TicketdetailCountry;
    public static String TicketdetailDescription;
    public static String TicketdetailID;
    public static String TicketgetTokenAuthorization;
    public static String TicketAuthorization;
    public static int TicketresID;
    public static int TickettermID;
    /**
     * TicketOnBack starts as Boolean false rather than null, so it can be unboxed in a condition
     * before anything sets it.
     */
    public static Boolean TicketOnBack = false;

    public static int ticketEventsSubCategorySeatID;
    public static int seatsID;
    //current
    public static List<GetPaymentChannels.OutputBean> getOutput_data_List_Payment;
    public static List<TicketAvailable.TicketsBean> getOutput_data_Ticket;
    public static boolean calendarSelectOne =false;
    public static String TicketDescriptionPayment ="";
    public static double TicketPriceMax;
    public static Boolean TicketDesc = false;
    public static Boolean TicketFilter = false;
    public static Boolean checkAsc = false;
    public static Boolean checkDesc = false;
    //TOUR CHECK
    public static String TourDateSearch;
    public static Boolean TourcheckDesc = false;
    public static Boolean TicketSeekbar = false;
    public static Boolean Tourcheckfilter = false;
    public static Boolean fromTourdetail = false;
    //EVENTS
    public static ticketEventsAvailable ticketEventsAvailable;
    public static int ticketEventsSubCategorySubID;
    public static ticketEventsSubCategory ticketEventsSubCategory;
    public static ticketEventsCategoryLists ticketEventsCategoryLists;
    public static String TicketRSVN ="";
    public static String TicketBookingNo ="";
    public static String TicketProduct ="";
    public static String TicketProductName ="";
    public static String TicketCurrency ="";
    public static String TicketPaymentType ="";
    public static String Title ="";
    public static String Name ="";
    public static String LastName ="";
    public static String Email ="";
    public static String ConfirmMail ="";
    public static String phone ="";
    public static String FootballTitle ="";
    public static String FootballName ="";
    public static String FootballLastName ="";
    public static String FootballEmail ="";
    public static String FootballConfirmMail ="";
    public static String Footballphone ="";
    public static String FootballCountryName="";
    public static String FootballCountryflagname="";
    public static String FootballCity="";
    public static String FootballAddress="";
    public static String FootballPostcode="";
    public static Boolean CheckAddress =true;
    public static String TicketDateSearch = "";
    public static String TicketDateSearchApi;
    public static String TicketTypeSearchApi;
    public static Boolean CheckSearchFromcalendar = true;
    public static String CheckTypeProductcalendar ="";
    public static double TicketPriceMaximum;

    /**
     * Unlike the boolean checkAnimation flag, this is an int counter that starts at 0.
     */
    public static int checkAnimation_check_view = 0;
    //TOUR
    public static int TourID;
    public static int TourDealsID;
    public static String TourDealsName;
    public static int TourPeriodID;
    public static double TourSeekbarPriceMax;
    /**
     * The explicit 0.0 is the same as the default, so both seekbar bounds start at zero until a
     * caller sets them.
     */
    public static double TourSeekbarPriceMin = 0.0;
    public static double TourPriceMax;
    public static int TourDestiantionID;
    public static String TourDate;
    public static String TourDateSearchApi;
    public static String TourTypeSearchApi;
    public static String TourKey;
    public static String TourDestiantionName;
    public static String TourAuthorization;
    public static int sizeTourAdult;
    public static int sizeTourChild;
    /**
     * In declarations, toursAvailable.ToursBean is still read as the nested type, even though a
     * field with the same simple name exists. In an expression, toursAvailable means this list.
     */
    public static List<toursAvailable.ToursBean> toursAvailable;
    public static List<toursAvailable.ToursBean> toursAvailableData;
    public static List<toursAvailable.ToursBean> toursAvailableFilter;
    public static boolean buttonfilterLeft = false;
    public static boolean buttonfilterRight = false;
    /**
     * Both arrays start null, unlike the two scalar filter flags above, so they must be allocated
     * with the needed length before indexing.
     */
    public static boolean[] buttonfilterL = null;
    public static boolean[] buttonfilterR = null;
    public static Boolean HotelcheckOut=false;
    public static Boolean FlightcheckOut=false;
    public static Boolean CarcheckOut=false;
    public static String TourCurrencyName;
    public static Boolean InsurancecheckOut=false;
    public static Boolean InsurancetypeTravel=false;
    public static int InboxID;
    public static String InboxIDString;
    public static String HotEventDate;
    public static String HotEventName;
    public static int HotEventID;
    public static int HotEventIndex;
    public static int HotEventType;
    public static Map<String, String> map;
    public static int sumarray;
    public static String TourContactCountry;
    public static String TourContactCountryName;
    //CAR
    public static int carDealsID;
    public static int flightDealsID;
    public static int hotelDealsID;
    public static String hotelDealsName;
    //News and Promotion

    public static boolean News_Promotion = false;
    //web view
    public static String chatbotUrl = "https://www.travel-portal.example/chatbot";

    public static String TicketDealsUrl;
    public static String TicketDealsName;
    public static int TicketDealsID;
    public static String TicketDealscountryName;
    public static String ProductName = "";

    // Capacity of the traveller and deal arrays below; declared before them so it is already set when they are created
    public static int size = 100;
    /**
     * These three lists are created eagerly, so they are never null unless reassigned. They hold
     * Object, so readers must cast each element.
     */
    public static ArrayList<Object> TourListData = new ArrayList<>();
    public static ArrayList<Object> TourfilterListData = new ArrayList<>();
    public static ArrayList<Object> TourListTypeID = new ArrayList<>();
    /**
     * Every array below is allocated once, using the value size holds at that moment (100), so
     * indices run from 0 to 99. Assigning a new value to size later does not resize arrays that
     * were already created.
     */
    public static int[] AdultTitlePosition = new int[size];
    public static String[] AdultTourName = new String[size];
    public static String[] AdultTourLastName = new String[size];
    public static String[] AdultTourCot = new String[size];
    public static String[] AdultTourCotName = new String[size];
    public static String[] AdultTourTitle = new String[size];
    public static String[] AdultTourKey = new String[size];
    public static int[] ChildTitlePosition = new int[size];
    public static String[] ChildTourName = new String[size];
    public static String[] ChildTourLastName = new String[size];
    public static String[] ChildTourCot = new String[size];
    public static String[] ChildTourCotName = new String[size];
    public static String[] ChildTourTitle = new String[size];
    public static String[] ChildTourAge = new String[size];
    public static String[] ChildTourKey = new String[size];
    public static int TourContactTitleposition = 0;
    public static String TourContactTitle = "";
    public static String TourContactName = "";
    public static String TourContactLastName = "";
    public static String TourContactEmail = "";
    public static String TourContactConfirmMail = "";
    public static String TourContactphone = "";
    public static String TourspecialRequests = "";
    public static boolean TourContactYousalf = false;
    /**
     * Each deal kind has a nullable holder object, a Nodata flag that starts false, and arrays of
     * length size: five for each kind, and six for the mixed kind, which adds MixDealsType.
     */
    public static TicketDealsAvialable TicketDealsAvialable = null;
    public static boolean TicketDealsAvialableNodata = false;
    public static boolean MixDealsAvialableNodata = false;
    public static boolean TourDealsAvialableNodata = false;
    public static boolean CarDealsAvialableNodata = false;
    public static boolean FlightDealsAvialableNodata = false;
    public static boolean HotelDealsAvialableNodata = false;
    public static String[] ticketDealsUrl = new String[size];
    public static String[] ticketDealsName = new String[size];
    public static double[] ticketDealsPrice = new double[size];
    public static int[] ticketDealsId = new int[size];
    public static String[] ticketDealsCurrency = new String[size];
    public static TourDealsAvialable TourDealsAvialable = null;
    public static String[] tourDealsUrl = new String[size];
    public static String[] tourDealsName = new String[size];
    public static double[] tourDealsPrice = new double[size];
    public static int[] tourDealsId = new int[size];
    public static String[] tourDealsCurrency = new String[size];
    public static HotelDealsAvailable HotelDealsAvailable = null;
    public static String[] HotelDealsUrl = new String[size];
    public static String[] HotelDealsName = new String[size];
    public static double[] HotelDealsPrice = new double[size];
    public static int[] HotelDealsId = new int[size];
    public static String[] HotelDealsCurrency = new String[size];
    public static FlightDealsAvailable FlightDealsAvailable = null;
    public static String[] FlightDealsUrl = new String[size];
    public static String[] FlightDealsName = new String[size];
    public static double[] FlightDealsPrice = new double[size];
    public static int[] FlightDealsId = new int[size];
    public static String[] FlightDealsCurrency = new String[size];
    public static CarDealsAvailable CarDealsAvailable = null;
    public static String[] CarDealsUrl = new String[size];
    public static String[] CarDealsName = new String[size];
    public static double[] CarDealsPrice = new double[size];
    public static int[] CarDealsId = new int[size];
    public static String[] CarDealsCurrency = new String[size];
    public static MixDealsavailable MixDealsAvailable = null;
    public static String[] MixDealsUrl = new String[size];
    public static String[] MixDealsName = new String[size];
    public static double[] MixDealsPrice = new double[size];
    public static int[] MixDealsId = new int[size];
    public static String[] MixDealsType = new String[size];
    public static String[] MixDealsCurrency = new String[size];
    /**
     * The six searchForm flags, and the boolean inbox, payment and checkInternetStatus flags after
     * them, start false until a screen sets them.
     */
    public static boolean searchFormTourDeals = false;
    public static boolean searchFormTicketDeals = false;
    public static boolean searchFormFlightDeals = false;
    public static boolean searchFormCarDeals = false;
    public static boolean searchFormHotelDeals = false;
    public static boolean searchFormTransferDeals = false;
    public static toursDealsAvailable toursDealsAvailable = null;
    public static boolean inbox = false;
    public static boolean payment = false;
    /**
     * Boxed flags are initialized to false so they can be unboxed safely in conditions until
     * someone assigns null.
     */
    public static Boolean searchFormTicketNodata = false;
    public static Boolean tourFromItemOne = false;
    public static boolean checkInternetStatus = false;
    public static Boolean switchToListBoking = false;
    public static Boolean switchToProfile = false;
    public static Boolean FromChangeDay = false;
}
