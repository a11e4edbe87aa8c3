/*
 * Answers the flight requests from the timetable in flights.json, and the fares search is the step
 * the later calls depend on. fares builds each fare and its single package, then keeps them in
 * SEARCHES under a fresh random keySearch. faresDetail, insurance and allocate find a fare only by
 * that keySearch plus a fare key the search returned. allocate prices each passenger by kind from
 * the kept package, using both legs on a return, and adds insurance and baggage. It stores the
 * booking in BOOKINGS under a number built from today's date and a shared counter, and
 * bookingStatus reads it back.
 */
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend stand-in (see Server): flights. The airport suggestions, the fares of a
 * one-way, return or multi-city search (from the timetable in flights.json, priced by cabin class
 * and passengers), a fare's details, the insurance offer, the blacklist check, the allocation that
 * stores a booking, and its status (unpaid until a test pays it). The flight payment channels and
 * the 123 request are answered here only when no other area answers them.
 * Data: flights.json (airports, carriers, flights, cabins, shares, discount, baggage fees,
 * insurance, blacklist, convenience fee).
 */
final class Flights implements Server.Area {

    /** The fares of each search by keySearch: fare key to fare (package fields plus its leg's). */
    private static final Map<String, Map<String, Map<String, Object>>> SEARCHES = new ConcurrentHashMap<>();
    /** Bookings by bookingInternalNo. */
    static final Map<String, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    @Override
    public void routes(Server s) {
        s.on("/v2/Flight/GetFlightDestinations", this::destinations);
        s.on("/api/flight/fares", r -> fares(r, false));
        s.on("/api/flight/faresMultiDestination", r -> fares(r, true));
        s.on("/api/flight/faresDetail", this::faresDetail);
        s.on("/api/flight/getFlightPriceInsurance", this::insurance);
        s.on("/api/flight/checkBacklistStatus", this::blacklist);
        s.on("/api/flight/allocate", this::allocate);
        s.on("/api/flight/bookingStatus", this::bookingStatus);
        s.on("/v2/Flights/GetFlightsInfo", r -> Reply.v2Error("NOT_FOUND", "No flight info " + r.field("request", "Destination", "FlightsId")));
        // The payments area answers these for every product; the flight screens only need them to exist.
        if (s.find("/v2/Payment/GetPaymentChannelsAllowed") == null) s.on("/v2/Payment/GetPaymentChannelsAllowed", this::channels);
        if (s.find("/v2/Payment/Get123XmlEncrypt") == null) s.on("/v2/Payment/Get123XmlEncrypt", this::xml123);
    }

    private static Map<String, Object> data() throws IOException {
        return Request.cast(Server.data("flights.json"));
    }

    /** POST request={Authentication, Keyword, LimitPerPage}: {"output":[airports whose code, name, city or country hold the keyword]}. */
    private Reply destinations(Request r) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object keyword = r.field("request", "Keyword");
        String key = keyword == null ? "" : keyword.toString().trim().toLowerCase(Locale.ROOT);
        Object limitValue = r.field("request", "LimitPerPage");
        int limit = limitValue == null ? 10 : Integer.parseInt(limitValue.toString());
        List<Object> out = new ArrayList<>();
        for (Object o : Request.list(data().get("airports"))) {
            Map<String, Object> a = Request.cast(o);
            String text = (a.get("code") + " " + a.get("name") + " " + a.get("city") + " " + a.get("country")).toLowerCase(Locale.ROOT);
            if (key.isEmpty() || !text.contains(key) || out.size() >= limit) continue;
            out.add(location(a));
        }
        return Reply.json(Map.of("output", out));
    }

    /** An airport as the search lists it and the form keeps it. */
    private static Map<String, Object> location(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("table_slug", "airport code");
        m.put("display_name", a.get("city") + " - " + a.get("name") + " (" + a.get("code") + ")");
        m.put("airport_name", a.get("name"));
        m.put("city_name", a.get("city"));
        m.put("country_name", a.get("country"));
        m.put("airport", Map.of("descriptor", a.get("code")));
        return m;
    }

    /**
     * GET from, to, departureDate (comma-separated, one a leg, for multi-city), returnDate with
     * flightType R, adult, child, infant, cabinClass Y/W/J/F: {"results":{"keySearch",
     * "keySearchDatetime","Adult","Child","Infant","Discount","NumberOfFares","Fares":[...]}}.
     */
    private Reply fares(Request r, boolean multi) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> d = data();
        String[] from = required(r, "from").split(",");
        String[] to = required(r, "to").split(",");
        String[] dates = required(r, "departureDate").split(",");
        if (from.length != to.length || from.length != dates.length || (multi ? from.length < 2 : from.length != 1)) {
            return Reply.apiError(400, "from, to and departureDate need one entry a leg");
        }
        int adult = count(r, "adult", 1), child = count(r, "child", 0), infant = count(r, "infant", 0);
        if (adult < 1) return Reply.apiError(400, "At least one adult travels");
        if (adult + child > 9) return Reply.apiError(400, "At most 9 seats a booking");
        if (infant > adult) return Reply.apiError(400, "Each infant needs an adult");
        String cabin = r.param("cabinClass") == null ? "Y" : r.param("cabinClass");
        if (!Request.cast(d.get("cabins")).containsKey(cabin)) return Reply.apiError(400, "Unknown cabinClass " + cabin);
        LocalDate[] days = new LocalDate[dates.length];
        for (int i = 0; i < dates.length; i++) {
            days[i] = date(dates[i]);
            if (days[i].isBefore(LocalDate.now())) return Reply.apiError(400, "departureDate " + dates[i] + " has passed");
            if (i > 0 && days[i].isBefore(days[i - 1])) return Reply.apiError(400, "The legs' dates are out of order");
            if (!airport(d, from[i]) || !airport(d, to[i])) return Reply.apiError(404, "Unknown airport in " + from[i] + "-" + to[i]);
            if (from[i].equals(to[i])) return Reply.apiError(400, "A leg leaves from and goes to " + from[i]);
        }
        String keySearch = UUID.randomUUID().toString().replace("-", "");
        Map<String, Map<String, Object>> kept = new LinkedHashMap<>();
        List<Object> fares = new ArrayList<>();
        if (multi) {
            List<List<Map<String, Object>>> legs = new ArrayList<>();
            for (int i = 0; i < from.length; i++) legs.add(flights(d, from[i], to[i]));
            int options = 0;
            for (List<Map<String, Object>> leg : legs) {
                if (leg.isEmpty()) return noFares();
                options = Math.max(options, leg.size());
            }
            for (int o = 0; o < options; o++) {
                List<Object> segments = new ArrayList<>();
                double[] price = new double[2];
                int seats = 99;
                int stops = 0;
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < legs.size(); i++) {
                    Map<String, Object> f = legs.get(i).get(o % legs.get(i).size());
                    segments.add(segments(d, f, days[i], cabin, String.valueOf(i + 1)));
                    stops += Request.list(segments.get(i)).size() - 1;
                    price[0] += num(f, "adult");
                    price[1] += num(f, "original");
                    seats = Math.min(seats, (int) num(f, "seats"));
                    code.append(i == 0 ? "" : "/").append(f.get("carrier")).append(f.get("number"));
                }
                String key = "M" + o + "-" + keySearch.substring(0, 8);
                Map<String, Object> pack = pack(d, key, cabin, price[0], price[1], seats, 0);
                pack.put("NumberOfStops", String.valueOf(stops));
                Map<String, Object> fare = fare("Departure", from[0], to[to.length - 1], code.toString(), pack, segments);
                fares.add(fare);
                kept.put(key, keep(fare, pack));
            }
        } else {
            addLeg(d, fares, kept, "Departure", from[0], to[0], days[0], cabin, keySearch);
            if ("R".equals(r.param("flightType"))) {
                LocalDate back = date(required(r, "returnDate"));
                if (back.isBefore(days[0])) return Reply.apiError(400, "returnDate is before departureDate");
                addLeg(d, fares, kept, "Return", to[0], from[0], back, cabin, keySearch);
            }
            if (fares.isEmpty()) return noFares();
        }
        SEARCHES.put(keySearch, kept);
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("NumberOfFares", fares.size());
        results.put("TypeOfFares", multi ? "M" : r.param("flightType"));
        results.put("Adult", String.valueOf(adult));
        results.put("Child", String.valueOf(child));
        results.put("Infant", String.valueOf(infant));
        results.put("Discount", d.get("discount"));
        results.put("keySearch", keySearch);
        results.put("keySearchDatetime", System.currentTimeMillis() / 1000);
        results.put("Fares", fares);
        return Reply.json(Map.of("results", results));
    }

    private static Reply noFares() {
        return Reply.apiError(404, "No flights found for this search");
    }

    /** One fare a flight of the route on that day, its only package keyed by leg, flight and date. */
    private static void addLeg(Map<String, Object> d, List<Object> fares, Map<String, Map<String, Object>> kept,
                               String leg, String from, String to, LocalDate day, String cabin, String keySearch) {
        for (Map<String, Object> f : flights(d, from, to)) {
            String key = leg.charAt(0) + "-" + f.get("carrier") + f.get("number") + "-" + day + "-" + cabin + "-" + keySearch.substring(0, 8);
            Map<String, Object> pack = pack(d, key, cabin, num(f, "adult"), num(f, "original"), (int) num(f, "seats"), (int) num(f, "baggage"));
            List<Object> segments = segments(d, f, day, cabin, "1");
            pack.put("NumberOfStops", String.valueOf(segments.size() - 1));
            Map<String, Object> fare = fare(leg, from, to, "" + f.get("carrier") + f.get("number"), pack, segments);
            fares.add(fare);
            kept.put(key, keep(fare, pack));
        }
    }

    private static Map<String, Object> keep(Map<String, Object> fare, Map<String, Object> pack) {
        Map<String, Object> k = new LinkedHashMap<>(pack);
        k.put("Leg", fare.get("Leg"));
        k.put("Segments", fare.get("Segments"));
        return k;
    }

    private static Map<String, Object> fare(String leg, String from, String to, String code, Map<String, Object> pack, List<Object> segments) {
        Map<String, Object> fare = new LinkedHashMap<>();
        fare.put("Leg", leg);
        fare.put("Currency", "THB");
        fare.put("Departure", from);
        fare.put("Arrival", to);
        fare.put("FlightCode", code);
        fare.put("Packages", List.of(pack));
        fare.put("Segments", segments);
        return fare;
    }

    /** The prices of one passenger of each kind in the cabin: adult price times the cabin's factor. */
    private static Map<String, Object> pack(Map<String, Object> d, String key, String cabin, double adult, double original, int seats, int baggage) {
        double factor = num(Request.cast(Request.cast(d.get("cabins")).get(cabin)), "factor");
        double tax = num(d, "taxShare");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("Key", key);
        p.put("Name", Request.cast(Request.cast(d.get("cabins")).get(cabin)).get("name"));
        p.put("FareBase", cabin + "OW");
        p.put("SeatAvailable", String.valueOf(seats));
        p.put("FreeMeal", "False");
        p.put("FreeMealDesc", "");
        p.put("SeatSelection", "False");
        p.put("DeviceStreaming", "False");
        p.put("Wifi", "False");
        p.put("PowerOrUSBOutlets", "False");
        p.put("RefundPolicy", Map.of("Refundable", "False", "RefundDesc", "Non-refundable"));
        p.put("iGoPack", "False");
        p.put("iGoPackKeys", List.of());
        p.put("RecordSet", "1");
        p.put("LowCostAirline", "False");
        String[] kinds = {"Adult", "Child", "Infant"};
        double[] shares = {1, num(d, "childShare"), num(d, "infantShare")};
        for (int i = 0; i < 3; i++) {
            double price = round(adult * factor * shares[i]);
            p.put(kinds[i] + "OriginalPrice", round(original * factor * shares[i]));
            p.put(kinds[i] + "Price", price);
            p.put(kinds[i] + "Fare", round(price * (1 - tax)));
            p.put(kinds[i] + "Tax", round(price * tax));
        }
        p.put("BookingClass", cabin);
        p.put("EquivalentBookingClass", cabin);
        List<Object> bag = new ArrayList<>();
        bag.add(Map.of("BaggageKey", "", "BaggageType", "included", "BaggageName", baggage + " kg", "BaggagePrice", 0,
                "BaggagePiece", baggage == 0 ? 0 : 1, "BaggageUnit", "KG", "BaggageTotalWeight", baggage, "BaggageCurrency", "THB"));
        p.put("BaggageFees", bag);
        return p;
    }

    /** The flight's segments on that day: one, or two through its "via" airport. */
    private static List<Object> segments(Map<String, Object> d, Map<String, Object> f, LocalDate day, String cabin, String journey) {
        String[] hm = f.get("departs").toString().split(":");
        LocalDateTime leave = day.atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        List<Object> out = new ArrayList<>();
        String via = (String) f.get("via");
        int minutes = (int) num(f, "minutes");
        if (via == null) {
            out.add(segment(d, f, f.get("from").toString(), f.get("to").toString(), leave, minutes, cabin, journey, ""));
        } else {
            out.add(segment(d, f, f.get("from").toString(), via, leave, minutes, cabin, journey, ""));
            LocalDateTime next = leave.plusMinutes(minutes + (long) num(f, "layover"));
            out.add(segment(d, f, via, f.get("to").toString(), next, (int) num(f, "second"), cabin, journey, "1"));
        }
        return out;
    }

    private static Map<String, Object> segment(Map<String, Object> d, Map<String, Object> f, String from, String to,
                                               LocalDateTime leave, int minutes, String cabin, String journey, String suffix) {
        Map<String, Object> from_ = airportData(d, from), to_ = airportData(d, to);
        String carrier = f.get("carrier").toString();
        Map<String, Object> c = Request.cast(Request.cast(d.get("carriers")).get(carrier));
        String duration = (minutes / 60) + "H" + (minutes % 60) + "M";
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("Journey", journey);
        s.put("Departure", from);
        s.put("DepartureDateTime", leave.format(TIME));
        s.put("Arrival", to);
        s.put("ArrivalDateTime", leave.plusMinutes(minutes).format(TIME));
        s.put("Duration", duration);
        s.put("TravelTime", duration);
        s.put("Operator", carrier);
        s.put("MajorCarrierCode", carrier);
        s.put("CarrierCode", carrier);
        s.put("CodeShare", "");
        s.put("EquipmentCode", "320");
        s.put("EquipmentName", "Airbus A320");
        s.put("CabinClass", cabin);
        s.put("CabinClassName", Request.cast(Request.cast(d.get("cabins")).get(cabin)).get("name"));
        s.put("FlightNumber", carrier + f.get("number") + suffix);
        s.put("Mileage", minutes * 8);
        s.put("TechStop", "");
        s.put("Thumbnail", "https://cdn.booking-portal.example/images/airlines/" + carrier + ".png");
        s.put("DepartureAirportName", from_.get("name"));
        s.put("DepartureAirportCityName", from_.get("city"));
        s.put("ArrivalAirportName", to_.get("name"));
        s.put("ArrivalAirportCityName", to_.get("city"));
        s.put("CarrierName", c.get("name"));
        return s;
    }

    private static List<Map<String, Object>> flights(Map<String, Object> d, String from, String to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Request.list(d.get("flights"))) {
            Map<String, Object> f = Request.cast(o);
            if (f.get("from").equals(from) && f.get("to").equals(to)) out.add(f);
        }
        return out;
    }

    private static boolean airport(Map<String, Object> d, String code) {
        return airportData(d, code) != null;
    }

    private static Map<String, Object> airportData(Map<String, Object> d, String code) {
        for (Object o : Request.list(d.get("airports"))) {
            if (Request.cast(o).get("code").equals(code)) return Request.cast(o);
        }
        return null;
    }

    /**
     * POST key, keySearch, keySearchDate[, keyReturn]: {"departure":{"supplierName","searchPriceId",
     * "BaggageFeesList"}[, "return":{...}]}. An unknown search or key: {"status":false,"message"}.
     */
    private Reply faresDetail(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Map<String, Object>> search = SEARCHES.get(String.valueOf(r.param("keySearch")));
        if (search == null) return Reply.json(Map.of("status", false, "message", "The search has expired; search again"));
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> d = data();
        for (String[] leg : new String[][] {{"departure", "key"}, {"return", "keyReturn"}}) {
            String key = r.param(leg[1]);
            if (key == null && leg[0].equals("return")) continue;
            Map<String, Object> fare = search.get(key);
            if (fare == null) return Reply.json(Map.of("status", false, "message", "No fare " + key + " in this search"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("supplierName", "standin");
            m.put("searchPriceId", "SP-" + key);
            m.put("BaggageFeesList", fare.get("Leg").equals("Departure") && key.startsWith("M") ? List.of() : d.get("baggageFees"));
            out.put(leg[0], m);
        }
        return Reply.json(out);
    }

    /** GET departureKey[, returnKey], keySearch: {"results":{"summary","benefit","note","price"}}; an unknown search {"status":false}. */
    private Reply insurance(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Map<String, Object>> search = SEARCHES.get(String.valueOf(r.param("keySearch")));
        if (search == null || !search.containsKey(r.param("departureKey"))) {
            return Reply.json(Map.of("status", false, "message", "No insurance for this fare"));
        }
        return Reply.json(Map.of("results", data().get("insurance")));
    }

    /**
     * GET departureAirport, arrivalAirport, cardType, cardNo, firstname, lastname: a name on the
     * blacklist answers {"status":"blacklisted","message"}; others {"results":{"allowed":true}}.
     */
    private Reply blacklist(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String first = String.valueOf(r.param("firstname")).trim(), last = String.valueOf(r.param("lastname")).trim();
        for (Object o : Request.list(data().get("blacklist"))) {
            Map<String, Object> b = Request.cast(o);
            if (first.equalsIgnoreCase((String) b.get("firstname")) && last.equalsIgnoreCase((String) b.get("lastname"))) {
                return Reply.json(Map.of("status", "blacklisted", "message", "This passenger cannot buy the insurance"));
            }
        }
        return Reply.json(Map.of("results", Map.of("allowed", true)));
    }

    /**
     * POST form departureKey[, returnKey], keySearch, contact[...], passengers[i][...], legs[...]:
     * stores an unpaid booking and answers {"bookingInternalNo","rsvnId","baggagePrice",
     * "insurancePrice","passengerInfo"}; a missing field or unknown fare {"status":false,"message"}.
     */
    private Reply allocate(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Map<String, Object>> search = SEARCHES.get(String.valueOf(r.param("keySearch")));
        if (search == null) return Reply.json(Map.of("status", false, "message", "The search has expired; search again"));
        Map<String, Object> departure = search.get(r.param("departureKey"));
        if (departure == null) return Reply.json(Map.of("status", false, "message", "No fare " + r.param("departureKey")));
        Map<String, Object> back = r.param("returnKey") == null || r.param("returnKey").isEmpty() ? null : search.get(r.param("returnKey"));
        Object contactValue = r.body.get("contact");
        Map<String, Object> contact = contactValue instanceof Map ? Request.cast(contactValue) : Map.of();
        for (String k : new String[] {"firstName", "lastName", "email", "mobilePhone"}) {
            if (!(contact.get(k) instanceof String) || ((String) contact.get(k)).isBlank()) {
                return Reply.json(Map.of("status", false, "message", "contact[" + k + "] is missing"));
            }
        }
        Object passengersValue = r.body.get("passengers");
        if (!(passengersValue instanceof Map) || Request.cast(passengersValue).isEmpty()) {
            return Reply.json(Map.of("status", false, "message", "No passengers"));
        }
        Map<String, Object> d = data();
        double insurance = num(Request.cast(d.get("insurance")), "price");
        double charge = 0, insured = 0, bags = 0;
        List<Object> passengers = new ArrayList<>(), info = new ArrayList<>();
        for (Object o : Request.cast(passengersValue).values()) {
            Map<String, Object> p = Request.cast(o);
            String type = String.valueOf(p.get("passengerType"));
            String kind = type.equalsIgnoreCase("Child") || type.equalsIgnoreCase("CHD") ? "Child"
                    : type.equalsIgnoreCase("Infant") || type.equalsIgnoreCase("INF") ? "Infant" : "Adult";
            charge += num(departure, kind + "Price") + (back == null ? 0 : num(back, kind + "Price"));
            boolean covered = p.get("insurance") instanceof Map && Request.cast(p.get("insurance")).get("cardNo") != null
                    && !Request.cast(p.get("insurance")).get("cardNo").toString().isBlank();
            if (covered) insured += insurance;
            double bag = bagPrice(d, p);
            bags += bag;
            Map<String, Object> passenger = new LinkedHashMap<>();
            passenger.put("title", p.get("title"));
            passenger.put("firstname", p.get("firstName"));
            passenger.put("lastname", p.get("lastName"));
            passenger.put("passengerType", kind);
            passenger.put("dob", p.get("dob"));
            passenger.put("nationality", p.get("nationality"));
            passengers.add(passenger);
            Map<String, Object> pi = new LinkedHashMap<>();
            pi.put("flightInsurance", Map.of("isSelected", covered, "status", covered, "wholesaleName", covered ? "Travel accident cover" : ""));
            pi.put("baggage", Map.of("isSelected", bag > 0, "baggageList", List.of()));
            info.add(pi);
        }
        String no = "FL" + LocalDate.now().toString().replace("-", "") + String.format("%04d", NEXT.getAndIncrement());
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bookingInternalNo", no);
        b.put("pin_code", no.substring(no.length() - 6));
        b.put("bookingStatus", "CONFIRMED");
        b.put("paymentStatus", "UNPAID");
        b.put("bookingDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        b.put("typeOfTrip", departure.get("Key").toString().startsWith("M") ? "M" : back == null ? "O" : "R");
        b.put("currency", "THB");
        b.put("bookingCharge", String.valueOf(round(charge + insured + bags)));
        b.put("discount", "0");
        b.put("convenienceFee", String.valueOf(num(d, "convenienceFee")));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("title", contact.get("title"));
        c.put("firstname", contact.get("firstName"));
        c.put("lastname", contact.get("lastName"));
        c.put("email", contact.get("email"));
        c.put("phone", contact.get("callingCodes") + " " + contact.get("mobilePhone"));
        b.put("contact", c);
        b.put("departure", legOf(departure));
        if (back != null) b.put("return", legOf(back));
        b.put("passengers", passengers);
        BOOKINGS.put(no, b);
        Bookings.allocated("flight", b);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bookingInternalNo", no);
        out.put("rsvnId", String.valueOf(700000 + NEXT.get()));
        out.put("baggagePrice", bags);
        out.put("insurancePrice", insured);
        out.put("passengerInfo", info);
        return Reply.json(out);
    }

    private static double bagPrice(Map<String, Object> d, Map<String, Object> p) {
        double sum = 0;
        Object bags = p.get("baggages");
        if (!(bags instanceof Map)) return 0;
        for (Object leg : Request.cast(bags).values()) {
            Object key = leg instanceof Map ? Request.cast(leg).get("baggageKey") : null;
            for (Object o : Request.list(d.get("baggageFees"))) {
                if (Request.cast(o).get("BaggageKey").equals(key)) sum += num(Request.cast(o), "BaggagePrice");
            }
        }
        return sum;
    }

    /** A booked leg: its segments (multi-city legs flattened, each marked by its Journey). */
    private static Map<String, Object> legOf(Map<String, Object> fare) {
        List<Object> segments = new ArrayList<>();
        for (Object s : Request.list(fare.get("Segments"))) {
            if (s instanceof List) segments.addAll(Request.list(s));
            else segments.add(s);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("eTicket", "");
        m.put("bookingRef", "");
        m.put("Segments", segments);
        m.put("Packages", List.of(Map.of("EquivalentBookingClass", fare.get("EquivalentBookingClass"), "FreeMeal", false,
                "Wifi", "False", "DeviceStreaming", "False", "PowerOrUSBOutlets", "False",
                "RefundPolicy", fare.get("RefundPolicy"))));
        return m;
    }

    /** GET bookingInternalNo: the booking as stored; an unknown number 404 {"status":false,"message"}. */
    private Reply bookingStatus(Request r) {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> b = BOOKINGS.get(String.valueOf(r.param("bookingInternalNo")));
        return b == null ? Reply.apiError(404, "No booking " + r.param("bookingInternalNo")) : Reply.json(b);
    }

    /** POST request={Authentication, ProductName, RsvnId, Currency}: the channels a flight booking may pay with. */
    private Reply channels(Request r) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object rsvn = r.field("request", "RsvnId");
        if (rsvn == null || rsvn.toString().isBlank()) return Reply.v2Error("RSVN_MISSING", "request[RsvnId] is missing");
        return Reply.json(Map.of("output", data().get("paymentChannels")));
    }

    /** POST request={Authentication, RsvnId, Agent}: {"output":{"paymentRequest","actionUrl"}} for the 123 page. */
    private Reply xml123(Request r) {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("paymentRequest", java.util.Base64.getEncoder().encodeToString(("<PaymentRequest/>").getBytes()));
        out.put("actionUrl", "https://payment-gateway.example/payment/123");
        return Reply.json(Map.of("output", out));
    }

    private static String required(Request r, String name) {
        String v = r.param(name);
        if (v == null || v.isBlank()) throw new IllegalArgumentException(name + " is missing");
        return v.trim();
    }

    private static int count(Request r, String name, int otherwise) {
        String v = r.param(name);
        try {
            return v == null || v.isBlank() ? otherwise : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " must be a whole number, not " + v);
        }
    }

    private static LocalDate date(String v) {
        try {
            return LocalDate.parse(v.trim());
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + v);
        }
    }

    private static double num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(v.toString());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
