/*
 * Answers the car rental routes from the JSON data files and keeps bookings and contacts only in
 * memory. A car search turns the places, the date-times and the currency into a rental, charges
 * every started 24 hours as a day at the daily rate times the exchange rate, and gives each priced
 * car a base64 token of that rental. Booking decodes the token and prices the car again from the
 * data, so a token carries no price of its own. SetContact must come before MakeBooking, because a
 * booking needs the contactId it returns. Contact ids and booking numbers both come from the one
 * counter, SEQ. Cancel only changes the stored status, which the status that Bookings reads then
 * shows.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend stand-in (see Server): cars and transfers. Places (by name and by position),
 * the cars free at a pick-up place for the dates asked, their extras, rental terms and card types,
 * and the bookings: allocate (pay later through the payment screens), bookingRentalCars (the
 * supplier's own booking with the driver's card), the older SetContact/MakeBooking pair, and
 * cancel. Prices are the car's daily rate in US dollars (data) times the rental days, in the
 * currency asked (currencies.json rates). Data: cars.json.
 * Bookings are kept in BOOKINGS (booking number to booking) for this JVM; a booking stays unpaid.
 * Each is handed to Bookings in the shape of the car bookings in bookings.json: its status,
 * history, cancel fee, cancel and find by pin code answer it.
 */
final class Cars implements Server.Area {

    /** Car bookings by bookingInternalNo: the booking status and history answers read them. */
    static final Map<String, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> CONTACTS = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    @Override
    public void routes(Server s) {
        s.on("/v2/Car/GetCarDestinations", this::destinations);
        s.on("/api/car/locations/getByLocationName", this::locationsByName);
        s.on("/api/car/carsAvailable", this::carsAvailable);
        s.on("/Car/v2/GetCarResult", this::carResult);
        s.on("/api/car/extraList", this::extraList);
        s.on("/Car/v2/GetExtrasList", this::extrasListV2);
        s.on("/api/car/rentalTerms", this::rentalTerms);
        s.on("/Car/v2/GetRentalTerm", this::rentalTermV2);
        s.on("/api/car/paymentMethodList", this::paymentMethods);
        s.on("/api/car/allocate", r -> book(r, false));
        s.on("/api/car/bookingRentalCars", r -> book(r, true));
        s.on("/Car/v2/SetContact", this::setContact);
        s.on("/Car/v2/MakeBooking", this::makeBooking);
        s.on("/Car/v2/CancelBooking", this::cancel);
    }

    // ---------------------------------------------------------------- places

    private static Map<String, Object> data() throws IOException {
        return Request.cast(Server.data("cars.json"));
    }

    private static List<Map<String, Object>> locations() throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Request.list(data().get("locations"))) out.add(Request.cast(o));
        return out;
    }

    private static Map<String, Object> location(String id) throws IOException {
        for (Map<String, Object> l : locations()) if (l.get("id").equals(id)) return l;
        return null;
    }

    /** A place as the place searches list it: id, location (display_name), city, country, table_slug. */
    private static Map<String, Object> place(Map<String, Object> l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.get("id"));
        m.put("locationId", l.get("id"));
        m.put("location", l.get("location"));
        m.put("display_name", l.get("location"));
        m.put("city", l.get("city"));
        m.put("country", l.get("country"));
        m.put("table_slug", l.get("type"));
        return m;
    }

    /**
     * GET ?name=: the places whose name or city holds the text, as a JSON array; at the older goapi
     * host (the transfer search's) as {"results":[...]}. Fewer than 3 letters is a 400.
     */
    private Reply locationsByName(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String name = r.param("name");
        if (name == null || name.trim().length() < 3) {
            return Reply.apiError(400, "name must hold at least 3 letters");
        }
        String q = name.trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> l : locations()) {
            String text = (l.get("location") + " " + l.get("city")).toLowerCase(Locale.ROOT);
            if (text.contains(q)) found.add(place(l));
        }
        if (r.host.startsWith("goapi.")) return Reply.json(Map.of("results", found));
        return Reply.json(found);
    }

    /**
     * POST request={Authentication, KeyType: keyword (Keyword) or geoPosition (Latitude, Longitude,
     * Distance km), LimitPerPage}: {"status":true,"output":[{location_id, display_name, location,
     * city_name, country_name, table_slug, latitude, longitude}]}, nearest first by position.
     */
    private Reply destinations(Request r) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object type = r.field("request", "KeyType");
        int limit = number(r.field("request", "LimitPerPage"), 5).intValue();
        List<Map<String, Object>> found = new ArrayList<>();
        if ("geoPosition".equals(type)) {
            double lat = number(r.field("request", "Latitude"), Double.NaN).doubleValue();
            double lng = number(r.field("request", "Longitude"), Double.NaN).doubleValue();
            double within = number(r.field("request", "Distance"), 50).doubleValue();
            if (Double.isNaN(lat) || Double.isNaN(lng)) return Reply.v2Error("BAD_POSITION", "Latitude and Longitude are needed");
            for (Map<String, Object> l : locations()) {
                double d = km(lat, lng, ((Number) l.get("lat")).doubleValue(), ((Number) l.get("lng")).doubleValue());
                if (d <= within) {
                    l.put("distance", d);
                    found.add(l);
                }
            }
            found.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        } else {
            Object keyword = r.field("request", "Keyword");
            String q = keyword == null ? "" : keyword.toString().trim().toLowerCase(Locale.ROOT);
            if (q.isEmpty()) return Reply.v2Error("NO_KEYWORD", "Keyword is missing");
            for (Map<String, Object> l : locations()) {
                if ((l.get("location") + " " + l.get("city")).toLowerCase(Locale.ROOT).contains(q)) found.add(l);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : found.subList(0, Math.min(limit, found.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("location_id", l.get("id"));
            m.put("display_name", l.get("location"));
            m.put("location", l.get("location"));
            m.put("city_name", l.get("city"));
            m.put("country_name", l.get("country"));
            m.put("table_slug", l.get("type"));
            m.put("latitude", l.get("lat"));
            m.put("longitude", l.get("lng"));
            out.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", !out.isEmpty());
        m.put("output", out);
        return Reply.json(m);
    }

    // ---------------------------------------------------------------- cars

    /** Units of CURRENCY per US dollar (400 for a currency that currencies.json lacks). */
    static double rate(String currency) throws IOException {
        if (currency == null || currency.isEmpty() || currency.equals("USD")) return 1;
        for (Object o : Request.list(Server.data("currencies.json"))) {
            Map<String, Object> c = Request.cast(o);
            if (currency.equals(c.get("Currency"))) return Double.parseDouble(c.get("ExchangeRate").toString());
        }
        throw new IllegalArgumentException("unknown currency " + currency);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A rental: the places, the date-times and the days charged (started 24 hours, at least 1). */
    private static final class Rental {
        Map<String, Object> pickup;
        Map<String, Object> dropoff;
        LocalDateTime from;
        LocalDateTime to;
        long days;
        String currency;
    }

    private static Rental rental(String pickupId, String dropoffId, LocalDateTime from, LocalDateTime to, String currency)
            throws IOException {
        Rental t = new Rental();
        t.pickup = location(pickupId);
        if (t.pickup == null) throw new NotFound("No car pick-up place " + pickupId);
        t.dropoff = dropoffId == null || dropoffId.isEmpty() ? t.pickup : location(dropoffId);
        if (t.dropoff == null) throw new NotFound("No car drop-off place " + dropoffId);
        if (from.toLocalDate().isBefore(LocalDate.now())) throw new IllegalArgumentException("the pick-up date has passed");
        if (!to.isAfter(from)) throw new IllegalArgumentException("the drop-off must come after the pick-up");
        t.from = from;
        t.to = to;
        long hours = ChronoUnit.MINUTES.between(from, to);
        t.days = Math.max(1, (hours + 24 * 60 - 1) / (24 * 60));
        t.currency = currency == null || currency.isEmpty() ? "USD" : currency;
        rate(t.currency);
        return t;
    }

    private static LocalDateTime when(Request r, String side) {
        try {
            return LocalDateTime.of(Integer.parseInt(r.param(side + "DateYear")), Integer.parseInt(r.param(side + "DateMonth")),
                    Integer.parseInt(r.param(side + "DateDay")), Integer.parseInt(r.param(side + "DateHour")),
                    Integer.parseInt(r.param(side + "DateMinute")));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(side + " date and time are missing or wrong");
        }
    }

    private static LocalDateTime when(Object date) {
        try {
            Map<String, Object> d = Request.cast(date);
            return LocalDateTime.of(Integer.parseInt(d.get("year").toString()), Integer.parseInt(d.get("month").toString()),
                    Integer.parseInt(d.get("day").toString()), Integer.parseInt(d.get("hour").toString()),
                    Integer.parseInt(d.get("minute").toString()));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("date is missing or wrong");
        }
    }

    /** The cars free at the rental's pick-up place, priced for it, cheapest first. */
    private static List<Object> cars(Rental t) throws IOException {
        Map<String, Object> data = data();
        double rate = rate(t.currency);
        List<Object> out = new ArrayList<>();
        for (Object o : Request.list(data.get("cars"))) {
            Map<String, Object> c = Request.cast(o);
            if (!Request.list(c.get("pickup")).contains(t.pickup.get("id"))) continue;
            out.add(car(c, t, rate, Request.cast(Request.cast(data.get("suppliers")).get(c.get("supplier")))));
        }
        out.sort((a, b) -> Double.compare((Double) Request.cast(a).get("price_today"), (Double) Request.cast(b).get("price_today")));
        return out;
    }

    private static Map<String, Object> car(Map<String, Object> c, Rental t, double rate, Map<String, Object> supplier) {
        double price = money(((Number) c.get("dailyRate")).doubleValue() * t.days * rate);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "name", "group", "class", "seats", "doors", "automatic", "aircon", "airbag",
                "petrol", "fuelPolicy", "freeCancellation", "special_offer_text", "insurancePkg", "bigSuitcase", "smallSuitcase"}) {
            m.put(k, c.get(k));
        }
        m.put("image_url", "https://cdn.booking-portal.example/images/cars/" + c.get("id") + "-small.png");
        m.put("large_image_url", "https://cdn.booking-portal.example/images/cars/" + c.get("id") + ".png");
        m.put("ratings", Map.of("average", c.get("rating")));
        m.put("star_rating", c.get("rating"));
        m.put("wholesaler", Map.of("id", c.get("wholesaler")));
        m.put("route_pickup", route(t.pickup));
        m.put("route_dropoff", route(t.dropoff));
        Map<String, Object> sup = new LinkedHashMap<>(supplier);
        sup.put("lat", String.valueOf(t.pickup.get("lat")));
        sup.put("long", String.valueOf(t.pickup.get("lng")));
        m.put("supplier", sup);
        m.put("name_supplier", supplier.get("name"));
        m.put("image_smallLogo", supplier.get("smallLogo"));
        m.put("location_nameroute_pickup", t.pickup.get("location"));
        m.put("lat", t.pickup.get("lat"));
        m.put("lon", t.pickup.get("lng"));
        m.put("days", t.days);
        m.put("currency", t.currency);
        m.put("price_today", price);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("currency", t.currency);
        p.put("basePrice", price);
        p.put("priceConverted", price);
        m.put("price", p);
        m.put("token", token(c.get("id"), t));
        return m;
    }

    private static Map<String, Object> route(Map<String, Object> l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("location_id", l.get("id"));
        m.put("location_name", l.get("location"));
        m.put("onAirport", l.get("onAirport"));
        return m;
    }

    /** The rental a booking token stands for: car|pickup|dropoff|from|to|currency, base64. */
    private static String token(Object carId, Rental t) {
        String plain = carId + "|" + t.pickup.get("id") + "|" + t.dropoff.get("id") + "|" + t.from + "|" + t.to + "|" + t.currency;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** The priced car that a token names, or a NotFound. */
    private static Map<String, Object> fromToken(String token) throws IOException {
        String[] p;
        try {
            p = new String(Base64.getUrlDecoder().decode(token == null ? "" : token), StandardCharsets.UTF_8).split("\\|");
        } catch (IllegalArgumentException e) {
            p = new String[0];
        }
        if (p.length != 6) throw new NotFound("The car offer is not known or has expired");
        Rental t = rental(p[1], p[2], LocalDateTime.parse(p[3]), LocalDateTime.parse(p[4]), p[5]);
        return car(p[0], t);
    }

    private static Map<String, Object> car(String id, Rental t) throws IOException {
        for (Object o : cars(t)) {
            if (Request.cast(o).get("id").equals(id)) return Request.cast(o);
        }
        throw new NotFound("No car " + id + " at " + t.pickup.get("id"));
    }

    /**
     * GET ?pickupLocationId, pickupDate{Year,Month,Day,Hour,Minute}, dropoff..., driverAge,
     * preferredCurrency: {"status":true,"total":n,"cars":[...]} with every key that the list,
     * filters, details and booking read.
     */
    private Reply carsAvailable(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        try {
            age(r.param("driverAge"));
            Rental t = rental(r.param("pickupLocationId"), r.param("dropoffLocationId"), when(r, "pickup"), when(r, "dropoff"),
                    r.param("preferredCurrency"));
            List<Object> found = cars(t);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", true);
            m.put("total", found.size());
            m.put("cars", found);
            return Reply.json(m);
        } catch (NotFound e) {
            return Reply.apiError(404, e.getMessage());
        }
    }

    private static void age(String driverAge) {
        int age;
        try {
            age = Integer.parseInt(driverAge.trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("driverAge is missing");
        }
        if (age < 21 || age > 75) throw new IllegalArgumentException("drivers are 21 to 75 years old");
    }

    /**
     * POST request={Authentication, pickUp{location{id},date}, dropOff{...}, language{prefcurr},
     * driverAge}: {"status":true,"output":{"total":"n","results":[cars]}}; none: status false.
     */
    private Reply carResult(Request r) throws IOException {
        Reply denied = needAuth(r);
        if (denied != null) return denied;
        try {
            age(String.valueOf(r.field("request", "driverAge")));
            Object currency = r.field("request", "language", "prefcurr");
            Rental t = rental(String.valueOf(r.field("request", "pickUp", "location", "id")),
                    String.valueOf(r.field("request", "dropOff", "location", "id")), when(r.field("request", "pickUp", "date")),
                    when(r.field("request", "dropOff", "date")), currency == null ? null : currency.toString());
            List<Object> found = cars(t);
            Map<String, Object> output = new LinkedHashMap<>();
            output.put("total", String.valueOf(found.size()));
            output.put("results", found);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", !found.isEmpty());
            m.put("output", output);
            return Reply.json(m);
        } catch (NotFound | IllegalArgumentException e) {
            return Reply.json(Map.of("status", false, "output", Map.of("total", "0", "message", e.getMessage())));
        }
    }

    /** Request[Authentication] with UserName/PassWord (or Username/Password) and an md5 Hash. */
    private static Reply needAuth(Request r) {
        Object auth = r.field("request", "Authentication");
        if (!(auth instanceof Map)) return Reply.v2Error("AUTH_MISSING", "request[Authentication] is missing");
        Map<String, Object> a = Request.cast(auth);
        Object user = a.containsKey("UserName") ? a.get("UserName") : a.get("Username");
        Object pass = a.containsKey("PassWord") ? a.get("PassWord") : a.get("Password");
        Object hash = a.get("Hash");
        if (user == null || pass == null || hash == null || user.toString().isBlank() || pass.toString().isBlank()
                || !hash.toString().matches("[0-9a-fA-F]{32}")) {
            return Reply.v2Error("AUTH_FAILED", "Authentication is not complete");
        }
        return null;
    }

    // ---------------------------------------------------------------- extras, terms, cards

    /** The extras of a wholesaler, priced per day in the currency asked. */
    private static List<Object> extras(String wholesaler, String currency) throws IOException {
        Object list = Request.cast(data().get("extras")).get(wholesaler);
        if (list == null) throw new NotFound("No extras for wholesaler " + wholesaler);
        double rate = rate(currency);
        List<Object> out = new ArrayList<>();
        for (Object o : Request.list(list)) {
            Map<String, Object> e = Request.cast(o);
            Map<String, Object> extra = new LinkedHashMap<>();
            for (String k : new String[] {"id", "name", "comments", "available"}) extra.put(k, e.get(k));
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("currency", currency);
            price.put("priceConverted", String.valueOf(money(((Number) e.get("daily")).doubleValue() * rate)));
            price.put("pricePerWhat", "per day");
            price.put("prePayable", e.get("prePayable"));
            price.put("minPrice", String.valueOf(money(number(e.get("min"), 0).doubleValue() * rate)));
            price.put("maxPrice", String.valueOf(money(number(e.get("max"), 0).doubleValue() * rate)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("extra", extra);
            m.put("price", price);
            out.add(m);
        }
        return out;
    }

    /**
     * GET ?pickup/dropoff dates, price, wholesalerId, vehicleId, preferredCurrency: {"total":n,
     * "extraList":[{"extra":{id,name,comments,available},"price":{currency,priceConverted,
     * pricePerWhat,prePayable,minPrice,maxPrice}}]}. A car the wholesaler lacks: 404.
     */
    private Reply extraList(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        try {
            String wholesaler = r.param("wholesalerId");
            vehicleOf(wholesaler, r.param("vehicleId"));
            String currency = r.param("preferredCurrency");
            List<Object> found = extras(wholesaler, currency == null || currency.isEmpty() ? "USD" : currency);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", found.size());
            m.put("extraList", found);
            return Reply.json(m);
        } catch (NotFound e) {
            return Reply.apiError(404, e.getMessage());
        }
    }

    private static void vehicleOf(String wholesaler, String vehicleId) throws IOException {
        for (Object o : Request.list(data().get("cars"))) {
            Map<String, Object> c = Request.cast(o);
            if (c.get("id").equals(vehicleId) && c.get("wholesaler").equals(wholesaler)) return;
        }
        throw new NotFound("No car " + vehicleId + " of wholesaler " + wholesaler);
    }

    /** POST request={wholesaler{id}, vehicleId, language{prefcurr}}: {"output":{"total","results"}}. */
    private Reply extrasListV2(Request r) throws IOException {
        Reply denied = needAuth(r);
        if (denied != null) return denied;
        try {
            String wholesaler = String.valueOf(r.field("request", "wholesaler", "id"));
            vehicleOf(wholesaler, String.valueOf(r.field("request", "vehicleId")));
            Object currency = r.field("request", "language", "prefcurr");
            List<Object> found = extras(wholesaler, currency == null ? "USD" : currency.toString());
            for (Object o : found) Request.cast(o).put("wholesaler", Map.of("id", wholesaler));
            return Reply.json(Map.of("output", Map.of("total", String.valueOf(found.size()), "results", found)));
        } catch (NotFound e) {
            return Reply.json(Map.of("output", Map.of("total", "0", "message", e.getMessage())));
        }
    }

    /** The wholesaler's terms at a place, the deposit in the currency asked. */
    private static List<Object> terms(String wholesaler, String locationId, String currency) throws IOException {
        if (location(locationId) == null) throw new NotFound("No car pick-up place " + locationId);
        Map<String, Object> data = data();
        Object list = Request.cast(data.get("terms")).get(wholesaler);
        if (list == null) throw new NotFound("No rental terms for wholesaler " + wholesaler);
        String deposit = currency + " " + String.format(Locale.ROOT, "%.2f",
                money(((Number) data.get("deposit")).doubleValue() * rate(currency)));
        List<Object> out = new ArrayList<>();
        for (Object o : Request.list(list)) {
            Map<String, Object> t = Request.cast(o);
            t.put("body", t.get("body").toString().replace("{deposit}", deposit));
            out.add(t);
        }
        return out;
    }

    /**
     * GET ?wholesalerId, pickupLocationId, preferredCurrency: {"status":true,"message":"",
     * "total":n,"rentalTerms":{"type":"rental","term":[{caption, body}]}}; unknown: 404 status false.
     */
    private Reply rentalTerms(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        try {
            String currency = r.param("preferredCurrency");
            List<Object> found = terms(r.param("wholesalerId"), r.param("pickupLocationId"),
                    currency == null || currency.isEmpty() ? "USD" : currency);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", true);
            m.put("message", "");
            m.put("total", found.size());
            m.put("rentalTerms", Map.of("type", "rental", "term", found));
            return Reply.json(m);
        } catch (NotFound e) {
            return Reply.apiError(404, e.getMessage());
        }
    }

    /** POST request={wholesaler{id}, locationId, language}: {"output":{"total","results":{"type","term"}}}. */
    private Reply rentalTermV2(Request r) throws IOException {
        Reply denied = needAuth(r);
        if (denied != null) return denied;
        try {
            Object currency = r.field("request", "language", "prefcurr");
            List<Object> found = terms(String.valueOf(r.field("request", "wholesaler", "id")),
                    String.valueOf(r.field("request", "locationId")), currency == null ? "USD" : currency.toString());
            return Reply.json(Map.of("output", Map.of("total", String.valueOf(found.size()),
                    "results", Map.of("type", "rental", "term", found))));
        } catch (NotFound e) {
            return Reply.json(Map.of("output", Map.of("total", "0", "message", e.getMessage())));
        }
    }

    /** GET ?wholesalerId&pickupLocationId: {"status":true,"message":"","paymentMethodLists":[{id,name}]}. */
    private Reply paymentMethods(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        if (!"1".equals(r.param("wholesalerId"))) return Reply.apiError(404, "Wholesaler " + r.param("wholesalerId") + " takes no card");
        if (location(r.param("pickupLocationId")) == null) return Reply.apiError(404, "No car pick-up place " + r.param("pickupLocationId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("message", "");
        m.put("paymentMethodLists", data().get("paymentMethods"));
        return Reply.json(m);
    }

    // ---------------------------------------------------------------- bookings

    /**
     * POST form contactTitle, contactFirstname, contactLastname, contactEmail, contactPhone,
     * contactAge, token, airlineFlightNo; with card (bookingRentalCars) also cardHolder, cardNumber,
     * expiryMonth, expiryYear, ccv, paymentMethodId, extraList[i][id|amount]. Answer {"status":true,
     * "message","bookingInternalNo","rsvnId","totalPrice","currency"}; a wrong field: 400 status false.
     */
    private Reply book(Request r, boolean withCard) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        for (String k : new String[] {"contactTitle", "contactFirstname", "contactLastname", "contactEmail", "contactPhone"}) {
            String v = r.param(k);
            if (v == null || v.isBlank() || v.equals("null")) return Reply.apiError(400, k + " is required");
        }
        if (!r.param("contactEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.apiError(400, "contactEmail is not an email address");
        Map<String, Object> car;
        try {
            car = fromToken(r.param("token"));
        } catch (NotFound e) {
            return Reply.apiError(404, e.getMessage());
        }
        String wholesaler = Request.cast(car.get("wholesaler")).get("id").toString();
        if (withCard != wholesaler.equals("1")) {
            return Reply.apiError(400, withCard ? "This car is booked through allocate and paid online" : "This car is booked with the driver's card");
        }
        double total = (Double) car.get("price_today");
        List<Object> chosen = new ArrayList<>();
        if (withCard) {
            String problem = card(r);
            if (problem != null) return Reply.apiError(400, problem);
            Object list = r.body.get("extraList");
            if (list instanceof Map) {
                List<Object> offered = extras(wholesaler, car.get("currency").toString());
                for (Object o : Request.cast(list).values()) {
                    Map<String, Object> e = Request.cast(o);
                    Map<String, Object> extra = null;
                    for (Object x : offered) {
                        if (Request.cast(Request.cast(x).get("extra")).get("id").equals(e.get("id"))) extra = Request.cast(x);
                    }
                    if (extra == null) return Reply.apiError(400, "No extra " + e.get("id"));
                    int amount = number(e.get("amount"), 0).intValue();
                    int available = Integer.parseInt(Request.cast(extra.get("extra")).get("available").toString());
                    if (amount < 1 || amount > available) return Reply.apiError(400, "extra " + e.get("id") + " amount must be 1 to " + available);
                    double each = Double.parseDouble(Request.cast(extra.get("price")).get("priceConverted").toString());
                    total += each * amount * ((Number) car.get("days")).longValue();
                    chosen.add(Map.of("id", e.get("id"), "amount", amount));
                }
            }
        }
        String number = "CAR" + SEQ.incrementAndGet();
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bookingInternalNo", number);
        b.put("rsvnId", "R" + number);
        b.put("pinCode", String.valueOf(1000 + Math.abs(number.hashCode()) % 9000));
        b.put("productcode", "Car");
        b.put("status", withCard ? "Confirmed" : "Allocated");
        b.put("paymentStatus", "unpaid");
        b.put("contactTitle", r.param("contactTitle"));
        b.put("contactFirstname", r.param("contactFirstname"));
        b.put("contactLastname", r.param("contactLastname"));
        b.put("contactEmail", r.param("contactEmail"));
        b.put("contactPhone", r.param("contactPhone"));
        b.put("airlineFlightNo", r.param("airlineFlightNo"));
        b.put("car", car);
        b.put("extraList", chosen);
        b.put("totalPrice", money(total));
        b.put("currency", car.get("currency"));
        BOOKINGS.put(number, b);
        hand(b);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("message", withCard ? "Booking confirmed" : "Car allocated");
        m.put("bookingInternalNo", number);
        m.put("rsvnId", b.get("rsvnId"));
        m.put("totalPrice", b.get("totalPrice"));
        m.put("currency", b.get("currency"));
        return Reply.json(m);
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Hands booking B to Bookings as a car booking of bookings.json, its status read from B when asked. */
    private static void hand(Map<String, Object> b) {
        Map<String, Object> car = Request.cast(b.get("car"));
        String[] rental = new String(Base64.getUrlDecoder().decode(car.get("token").toString()), StandardCharsets.UTF_8).split("\\|");
        boolean free = "true".equals(car.get("freeCancellation"));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("vehicleId", car.get("id"));
        detail.put("name", car.get("name"));
        detail.put("pickupLocationName", Request.cast(car.get("route_pickup")).get("location_name"));
        detail.put("dropoffLocationName", Request.cast(car.get("route_dropoff")).get("location_name"));
        detail.put("pickupDatetime", LocalDateTime.parse(rental[3]).format(TIME));
        detail.put("dropoffDatetime", LocalDateTime.parse(rental[4]).format(TIME));
        detail.put("freeCancellation", free ? 1 : 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookingInternalNo", b.get("bookingInternalNo"));
        m.put("pinCode", b.get("pinCode"));
        m.put("bookingDate", LocalDateTime.now().format(TIME));
        m.put("bookingCharge", b.get("totalPrice"));
        m.put("currency", b.get("currency"));
        m.put("cancelFee", free ? 0.0 : b.get("totalPrice"));
        m.put("contact", Insurance.person(b.get("contactTitle"), b.get("contactFirstname"), b.get("contactLastname"), b.get("contactEmail")));
        m.put("carDetail", detail);
        Bookings.allocated("car", () -> {
            // bookingStatus as the history reads it: OK (booked with the card), WAIT (allocated, unpaid), CANCELLED.
            Map<String, Object> s = new LinkedHashMap<>(m);
            s.put("bookingStatus", "Cancelled".equals(b.get("status")) ? "CANCELLED" : "Confirmed".equals(b.get("status")) ? "OK" : "WAIT");
            return s;
        });
    }

    /** Null when the card fields look right (digits, a month, a year not past), else what is wrong. */
    private static String card(Request r) {
        String number = r.param("cardNumber") == null ? "" : r.param("cardNumber").replace(" ", "");
        if (!number.matches("\\d{12,19}")) return "cardNumber must hold 12 to 19 digits";
        if (r.param("cardHolder") == null || r.param("cardHolder").isBlank()) return "cardHolder is required";
        if (r.param("ccv") == null || !r.param("ccv").matches("\\d{3,4}")) return "ccv must hold 3 or 4 digits";
        try {
            int month = Integer.parseInt(r.param("expiryMonth"));
            int year = Integer.parseInt(r.param("expiryYear"));
            if (month < 1 || month > 12) return "expiryMonth must be 1 to 12";
            LocalDate now = LocalDate.now();
            if (year < now.getYear() || (year == now.getYear() && month < now.getMonthValue())) return "the card has expired";
        } catch (RuntimeException e) {
            return "expiryMonth and expiryYear are required";
        }
        return null;
    }

    /**
     * POST request={Authentication, title_name, firstname, lastname, email, mobile_number}:
     * {"output":{"message","contactId"}}; a missing or wrong field: {"output":{"error":...}}.
     */
    private Reply setContact(Request r) {
        Reply denied = needAuth(r);
        if (denied != null) return denied;
        Map<String, Object> c = new LinkedHashMap<>();
        for (String k : new String[] {"title_name", "firstname", "lastname", "email", "mobile_number"}) {
            Object v = r.field("request", k);
            if (v == null || v.toString().isBlank()) return Reply.v2Error("CONTACT_FIELD", k + " is required");
            c.put(k, v.toString());
        }
        if (!c.get("email").toString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.v2Error("CONTACT_FIELD", "email is not an email address");
        String id = "C" + SEQ.incrementAndGet();
        CONTACTS.put(id, c);
        return Reply.json(Map.of("output", Map.of("message", "Contact saved", "contactId", id)));
    }

    /**
     * POST request={Authentication, contactId, carDetail{vehicleId, wholesaler{id}}, pickUp{locationId,
     * date}, dropOff{...}, language{prefcurr}, carDataFormStep1{paymentInfo{creditCard}}}:
     * {"output":{"BookingId","message","pinCode","bookingInternalNo"}}; else {"output":{"error_message"}}.
     */
    private Reply makeBooking(Request r) throws IOException {
        Reply denied = needAuth(r);
        if (denied != null) return denied;
        Map<String, Object> contact = CONTACTS.get(String.valueOf(r.field("request", "contactId")));
        if (contact == null) return Reply.json(Map.of("output", Map.of("error_message", "Unknown contactId")));
        Map<String, Object> car;
        try {
            Object currency = r.field("request", "language", "prefcurr");
            Rental t = rental(String.valueOf(r.field("request", "pickUp", "locationId")),
                    String.valueOf(r.field("request", "dropOff", "locationId")), when(r.field("request", "pickUp", "date")),
                    when(r.field("request", "dropOff", "date")), currency == null ? null : currency.toString());
            car = car(String.valueOf(r.field("request", "carDetail", "vehicleId")), t);
        } catch (NotFound | IllegalArgumentException e) {
            return Reply.json(Map.of("output", Map.of("error_message", e.getMessage())));
        }
        Object cardNumber = r.field("request", "carDataFormStep1", "paymentInfo", "creditCard", "cardNumber");
        if (cardNumber == null || !cardNumber.toString().replace(" ", "").matches("\\d{12,19}")) {
            return Reply.json(Map.of("output", Map.of("error_message", "cardNumber must hold 12 to 19 digits")));
        }
        String number = "CAR" + SEQ.incrementAndGet();
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bookingInternalNo", number);
        b.put("BookingId", number);
        b.put("pinCode", String.valueOf(1000 + Math.abs(number.hashCode()) % 9000));
        b.put("productcode", "Car");
        b.put("status", "Confirmed");
        b.put("paymentStatus", "unpaid");
        b.put("contactTitle", contact.get("title_name"));
        b.put("contactFirstname", contact.get("firstname"));
        b.put("contactLastname", contact.get("lastname"));
        b.put("contactEmail", contact.get("email"));
        b.put("contactPhone", contact.get("mobile_number"));
        b.put("car", car);
        b.put("totalPrice", car.get("price_today"));
        b.put("currency", car.get("currency"));
        BOOKINGS.put(number, b);
        hand(b);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("BookingId", number);
        out.put("message", "Booking confirmed");
        out.put("pinCode", b.get("pinCode"));
        out.put("bookingInternalNo", number);
        return Reply.json(Map.of("output", out));
    }

    /** POST request={Authentication, bookingId, reason}: {"status":true,"message"}; unknown: status false. */
    private Reply cancel(Request r) {
        Reply denied = needAuth(r);
        if (denied != null) return denied;
        Map<String, Object> b = BOOKINGS.get(String.valueOf(r.field("request", "bookingId")));
        if (b == null) return Reply.json(Map.of("status", false, "message", "No booking " + r.field("request", "bookingId")));
        if ("Cancelled".equals(b.get("status"))) return Reply.json(Map.of("status", false, "message", "Already cancelled"));
        b.put("status", "Cancelled");
        return Reply.json(Map.of("status", true, "message", "Booking cancelled"));
    }

    // ---------------------------------------------------------------- helpers

    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    private static Number number(Object v, double otherwise) {
        if (v instanceof Number) return (Number) v;
        try {
            return Double.parseDouble(v.toString().trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.sin(Math.toRadians(lat2 - lat1) / 2), b = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = a * a + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * b * b;
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
