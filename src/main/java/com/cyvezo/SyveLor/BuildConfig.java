package com.cyvezo.SyveLor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyvezo.SyveLor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 283;
  public static final String VERSION_NAME = "4.0.52";
  public static final String KCURRENCY = "Currency";
  public static final String KCOUNTRY = "Country";
  public static final String USERNAMEMAIN = "API_USERNAME_PLACEHOLDER";
  public static final String PASSWORDMAIN = "API_PASSWORD_PLACEHOLDER";
  public static final String USERNAME_CREATEPROFILE = "CREATEPROFILE_USERNAME_PLACEHOLDER";
  public static final String PASSWORD_CREATEPROFILE = "CREATEPROFILE_PASSWORD_PLACEHOLDER";
  public static final String URLPAYMENT = "https://rt05.kasikornbank.com/mobilepay/payment.aspx";
  public static final String URLPAYMENT_CONFIRM = "https://www.app-backend.example/payment/linepay/mobile-confirm";
  public static final String URLPAYMENT_COUPON = "https://www.app-backend.example/payment/couponpay/confirm";
  public static final String versionnameapp = "Version 4.0.52";
  public static final String versioncode = "283";
  public static final String versionname = "4.0.52";
  public static final String kURL = "http://www.booking-portal.example";
  public static final String kDistance = "Distance";
  public static final String kLoginStatus = "StatusLogin";
  public static final String kLang = "Languge";
  public static final String onesignal_google_project_number = "ONESIGNAL_PROJECT_NUMBER_PLACEHOLDER";
  public static final String onesignal_app_id = "ONESIGNAL_APP_ID_PLACEHOLDER";
  public static final String app_id = "FACEBOOK_APP_ID_PLACEHOLDER";
  public static final String MIN_ROOMS = "1";
  public static final String MAX_ROOMS = "9";
  public static final String MAX_ADULTS_PER_ROOM = "4";
  public static final String MIN_CHILDS_PER_ROOM = "0";
  public static final String MAX_CHILDS_PER_ROOM = "2";
  public static final String MIN_NIGHTS = "1";

  public static final String MIN_INSURANCE="1";
  public static final String MAX_INSURANCE="8";

  public static final String BASEURL = "https://www.booking-portal.example";
  public static final String SECUR_BASEURL = "https://www.booking-portal.example";
  public static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";
  public static final String SECRET_KEY_REQURT = "SECRET_KEY_REQUEST_PLACEHOLDER";
  public static final String USERNAME2 ="username";
  public static final String PASSWORD ="password";

  public static final String BASEURL_API="https://affiliate-api.booking-portal.example/";
  public static final String BASEURL_API_V2="https://affiliate-api.booking-portal.example/v2/";
  public static final String BASEURL_API_V2_SEARCH="https://search.app-backend.example/v2/";

  public static final String CARS_BASEURL_API="https://affiliate-api.booking-portal.example/";
  public static final String CARS_BASEURL_API_V2="http://search.app-backend.example/";
  public static final String CARS_BASEURL_API_V2_V="https://affiliate-api.booking-portal.example/v2/";
  public static final String flights_url = "https://goapi.app-backend.example";

  //HOTELS API
  public static final String API_GET_HOTEL_INFO = "Hotel/GetHotelInfo";
  public static final String API_LOGIN_PROFILE="accountModule/GetProfile";
  public static final String API_FORGOTPASSWORD="accountModule/ForgotPassword";
  public static final String API_CREATEPROFILE="accountModule/CreateProfile";
  public static final String API_FACEBOOK_CHECKER_ACCOUNT="accountModule/AccountFacebookChecker";
  public static final String API_SYNC_FACEBOOK="accountModule/AccountSyncFacebookProfile";
  public static final String API_CREATEPROFILE_WITH_FACEBOOK="accountModule/CreateFacebookProfile";
  public static final String API_UPDATE_PROFILE="accountModule/UpdateProfile";
  public static final String API_AUTOCOMPLATE_SEARCH_V2 ="Hotel/GetHotelDestinations" ;

  //PROMOTION_API
  public static final String PROMOTION_GET_LIST_DATA="Promotion/GetPromotionList";

  //INSURANCE_API
  public static final String GetInsuranceDestinations ="Insurance/GetInsuranceDestinations" ;

  public static final String InsuranceAllocate ="/api/insurance/allocate";
  public static final String InsuranceBookingStatus ="/api/insurance/bookingStatus?";
  public static final String InsuranceGetByDestinationName ="/api/insurance/destinations/getByDestinationName?";
  public static final String InsuranceGetPlan ="/api/insurance/plans?";
  public static final String InsuranceGetThailandAmphur ="/api/insurance/getThailandAmphur?";
  public static final String InsuranceGetThailandDistrict ="/api/insurance/getThailandDistrict?";
  public static final String InsuranceGetThailandLocation ="/api/insurance/thailandLocation?";
  public static final String InsuranceGetThailandProvince ="/api/insurance/getThailandProvince?";
  public static final String InsuranceGetThailandZipcode ="/api/insurance/getThailandZipcode?";
  public static final String InsuranceIssue ="/insurance/issueInsurance";
  public static final String InsuranceHistory ="/api/insurance/history?";


  //HOTELS API
  public static final String GetHotelInfo = "GetHotelInfo";
  public static final String AccountFacebookChecker = "AccountFacebookChecker";
  public static final String AccountSyncFacebookProfile = "AccountSyncFacebookProfile";
  public static final String GetProfile = "GetProfile";
  public static final String ForgotPassword = "ForgotPassword";
  public static final String CreateProfile = "CreateProfile";
  public static final String CreateFacebookProfile = "CreateFacebookProfile";
  public static final String UpdateProfile = "UpdateProfile";

  public static final String HotelAvailable = "/api/hotel/hotelsAvailable?";
  public static final String HotelRoomAvailable = "/api/hotel/roomsAvailable?";
  public static final String HotelDetail = "/api/hotel/detail?";
  public static final String HotelAllocate = "/api/hotel/allocate";
  public static final String HotelBookingStatus = "/api/hotel/bookingStatus?";
  public static final String HotelHistory = "/api/hotel/history?";
  public static final String HotelPayAtHotel = "/api/hotel/bookingPayAtHotel";

  public static final String HotelCancelPolicy = "/api/hotel/roomsAvailable/cancellationPolicy?";

  //Tour
  public static final String TourAvailable = "/api/tour/toursAvailable?";
  public static final String TourSearchPackagePrice = "/api/tour/searchPackagePrice?";
  public static final String TourAllocate = "/api/tour/allocate";
  public static final String TourBookingStatus = "/api/tour/BookingStatus?";
  public static final String TourHistory = "/api/tour/history?";

  //FL:Flights
  public static final String FlightFares = "/api/flight/fares?";
  public static final String FlightFareMulti = "/api/flight/faresMultiDestination?";
  public static final String FareDetail = "/api/flight/faresDetail";
  public static final String FlightAllocate = "/api/flight/allocate";
  public static final String FlightBookingStatus = "/api/flight/bookingStatus?";
  public static final String FlightHistory = "/api/flight/history?";
  public static final String FlightPriceInsurance = "/api/flight/getFlightPriceInsurance?";
  public static final String GetFlightDestinations = "Flight/GetFlightDestinations";
  public static final String FLightCheckBlacklist = "/api/flight/checkBacklistStatus?";

  public static final String TicketEventAvailable = "/api/ticket/ticketEventsAvailable?";
  public static final String TicketEventsCategoryList = "/api/ticket/ticketEventsCategoryLists?";
  public static final String TicketEventDescription = "/api/ticket/ticketEventsDescriptions?";
  public static final String TicketEventsSubCategory = "/api/ticket/ticketEventsSubCategory?";
  public static final String TicketEventsDescription = "/api/ticket/ticketEventsDescriptions?";
  public static final String TicketAvailable = "/api/ticket/ticketsAvailable?";
  public static final String TicketAttraction = "/api/ticket/attraction?";
  public static final String TicketAllocate = "/api/ticket/allocateAttractionTicket";
  public static final String TicketAllocateEvent = "/api/ticket/allocateTicketEvents";
  public static final String TicketBookingStatusEvent = "/api/ticket/bookingStatusTicketEvents?";
  public static final String TicketBookingStatusAttraction = "/api/ticket/bookingStatusAttractionTicket?";
  public static final String TicketHistoryEvents = "/api/ticket/historyTicketEvents?";
  public static final String TicketHistoryAttraction = "/api/ticket/historyAttractionTicket?";
  public static final String TicketFootballLeadge = "/api/ticket/footballLeague";
  public static final String TicketFootballMatch = "/api/ticket/footballMatch?";
  public static final String TicketFootballTeam = "/api/ticket/footballTeam?";

  //Car
  public static final String CarAvailablr = "/api/car/carsAvailable?";
  public static final String CarPaymentMethodList = "/api/car/paymentMethodList?";
  public static final String CarExtraList = "/api/car/extraList?";

  public static final String CarRentalTerms = "/api/car/rentalTerms?";
  public static final String CarAllocate = "/api/car/allocate";
  public static final String CarCancelFee = "/api/car/cancelFee?";
  public static final String Carcancel = "/api/car/cancel";
  public static final String CarBookingStatus = "/api/car/BookingStatus?";
  public static final String CarHistory = "/api/car/history?";
  public static final String CarLocationName = "/api/car/locations/getByLocationName?";
  public static final String CarBookingRental = "/api/car/bookingRentalCars";

  public static final String CARS_API_AUTOCOMPLATE_SEARCHS ="Car/GetCarDestinations" ;
  public static final String CARS_API_GETCARRESULT ="Car/v2/GetCarResult" ;
  public static final String CARS_API_GetExtrasList ="Car/v2/GetExtrasList" ;
  public static final String CARS_API_GetRentalTerm ="Car/v2/GetRentalTerm" ;
  public static final String CARS_API_SetContact ="Car/v2/SetContact" ;
  public static final String CARS_API_MakeBooking ="Car/v2/MakeBooking" ;
  public static final String CARS_API_GetBookingByAccountId ="Account/GetBookingByAccountId" ;
  public static final String CARS_API_CancelBooking ="Car/v2/CancelBooking" ;
  public static final String CARS_API_GetDetailBookingByPincode ="Account/GetDetailBookingByPincode" ;


  public static final String RECENT_DESTINATIONS="RECENT_DESTINATIONS";
  public static final String RECENT_VIEWEDHOTEL="RECENT_VIEWEDHOTEL";
  public static final String RECENT_FAVROITESHOTELS="RECENT_FAVROITESHOTELS";
  public static final String PROFILES_DATA="PROFILES_DATA";

}
