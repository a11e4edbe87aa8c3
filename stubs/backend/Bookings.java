import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in (see Server): the booking history and booking status of every
 * product, find a booking by number and pin code, and a car booking's cancel fee and cancel.
 * Data: bookings.json, the bookings that exist on the server: each has "product" (hotel, flight,
 * car, tour, ticket, event, insurance), "accountId" ("" for a guest's booking) and
 * "bookingInternalNo", and the fields of that product's status answer. A date text may start with
 * "today+N" and go on with a time ("today+3T10:00:00", "today+3 10:00:00").
 * Cancelling changes the booking in memory only (CANCELLED, no longer free to cancel).
 * Beside the data, the bookings that the areas allocate in this JVM (allocated()), as their status
 * answers them.
 */
final class Bookings implements Server.Area {

    /** Booking number -> the fields a cancel changed. */
    private static final Map<String, Map<String, Object>> CHANGED = new ConcurrentHashMap<>();

    /** The bookings that the areas allocated, in the order made: product, booking as its status answers it. */
    private static final List<Object[]> ALLOCATED = new CopyOnWriteArrayList<>();

    /**
     * Called by an area's allocation with the product (as in bookings.json) and the booking it
     * stores, in the shape its status answers (changes it makes later show too).
     */
    static void allocated(String product, Map<String, Object> booking) {
        allocated(product, () -> booking);
    }

    /** The same for an area whose status answer is made from the booking it stores. */
    static void allocated(String product, Supplier<Map<String, Object>> status) {
        ALLOCATED.add(new Object[] {product, status});
    }

    /**
     * No allocation request carries an account id: a booking is the member's whose e-mail
     * (accounts.json) is the booking's contact e-mail, else a guest's ("", found by number and pin
     * code only).
     */
    private static String accountOf(Map<String, Object> booking) throws IOException {
        Object email = booking.get("contact") instanceof Map ? Request.cast(booking.get("contact")).get("email") : null;
        for (Object o : Request.list(Server.data("accounts.json"))) {
            Map<String, Object> a = Request.cast(o);
            if (email != null && String.valueOf(email).equalsIgnoreCase(String.valueOf(a.get("email")))) return String.valueOf(a.get("id"));
        }
        return "";
    }

    @Override
    public void routes(Server s) {
        s.on("/api/hotel/history", r -> history(r, "hotel"));
        s.on("/api/flight/history", r -> history(r, "flight"));
        s.on("/api/car/history", r -> history(r, "car"));
        s.on("/api/tour/history", r -> history(r, "tour"));
        s.on("/api/insurance/history", r -> history(r, "insurance"));
        s.on("/api/ticket/historyAttractionTicket", r -> history(r, "ticket"));
        s.on("/api/ticket/historyTicketEvents", r -> history(r, "event"));
        s.on("/api/hotel/bookingStatus", r -> status(r, "hotel"));
        s.on("/api/flight/bookingStatus", r -> status(r, "flight"));
        s.on("/api/car/BookingStatus", r -> status(r, "car"));
        s.on("/api/tour/BookingStatus", r -> status(r, "tour"));
        s.on("/api/insurance/bookingStatus", r -> status(r, "insurance"));
        s.on("/api/ticket/bookingStatusAttractionTicket", r -> status(r, "ticket"));
        s.on("/api/ticket/bookingStatusTicketEvents", r -> status(r, "event"));
        s.on("/api/car/cancelFee", this::cancelFee);
        s.on("/api/car/cancel", this::cancel);
        s.on("/v2/Account/GetBookingByAccountId", this::byAccount);
        s.on("/v2/Account/GetDetailBookingByPincode", this::byPincode);
        s.on("/Account/GetDetailBookingByPincode", this::byPincode);
    }

    /**
     * GET ?accountId=: {"results":[each booking of that product and account, as its status
     * answer with bookingInternalNo]}, in the order of the data. No accountId: 400.
     */
    private Reply history(Request r, String product) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String account = r.param("accountId");
        if (account == null || account.isBlank()) return Reply.apiError(400, "accountId is missing");
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> b : all()) {
            if (product.equals(b.get("product")) && account.equals(b.get("accountId"))) results.add(answer(b));
        }
        return Reply.json(Map.of("results", results));
    }

    /** GET ?bookingInternalNo=: the booking's status answer; an unknown number: 404. */
    private Reply status(Request r, String product) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> b = find(r.param("bookingInternalNo"), product);
        if (b == null) return Reply.apiError(404, "No " + product + " booking " + r.param("bookingInternalNo"));
        return Reply.json(answer(b));
    }

    /**
     * GET ?bookingInternalNo=: {"status":true,"cancelFee","currency"} for a car booking that may
     * still be cancelled free (carDetail.freeCancellation 1, not yet cancelled), else 400.
     */
    private Reply cancelFee(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> b = find(r.param("bookingInternalNo"), "car");
        if (b == null) return Reply.apiError(404, "No car booking " + r.param("bookingInternalNo"));
        Reply refused = cancellable(b);
        if (refused != null) return refused;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("cancelFee", b.get("cancelFee"));
        m.put("currency", b.get("currency"));
        return Reply.json(m);
    }

    /** POST bookingInternalNo: cancels a car booking (as cancelFee allows it): {"status":true,"message"}. */
    private Reply cancel(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String no = r.param("bookingInternalNo");
        Map<String, Object> b = find(no, "car");
        if (b == null) return Reply.apiError(404, "No car booking " + no);
        Reply refused = cancellable(b);
        if (refused != null) return refused;
        Map<String, Object> car = new LinkedHashMap<>(Request.cast(b.get("carDetail")));
        car.put("freeCancellation", 0);
        CHANGED.put(no, Map.of("bookingStatus", "CANCELLED", "carDetail", car));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("message", "Booking " + no + " cancelled");
        return Reply.json(m);
    }

    private static Reply cancellable(Map<String, Object> car) {
        if ("CANCELLED".equals(car.get("bookingStatus"))) return Reply.apiError(400, "The booking is already cancelled");
        Object free = Request.cast(car.get("carDetail")).get("freeCancellation");
        if (!(free instanceof Number) || ((Number) free).intValue() != 1) {
            return Reply.apiError(400, "The booking cannot be cancelled");
        }
        return null;
    }

    /**
     * POST request={Authentication, AccountId, Productname}: {"output":{"hotel":[...],"car":[...]}},
     * the account's hotel bookings in the reservation shape and its car bookings as list rows.
     */
    private Reply byAccount(Request r) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object account = r.field("request", "AccountId");
        if (account == null || account.toString().isBlank()) return Reply.v2Error("ACCOUNT_MISSING", "AccountId is missing");
        List<Object> hotels = new ArrayList<>();
        List<Object> cars = new ArrayList<>();
        for (Map<String, Object> b : all()) {
            if (!account.toString().equals(b.get("accountId"))) continue;
            if ("hotel".equals(b.get("product"))) hotels.add(reservation(b));
            if ("car".equals(b.get("product"))) cars.add(carRow(b));
        }
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("hotel", hotels);
        output.put("car", cars);
        return Reply.json(Map.of("output", output));
    }

    /**
     * POST request={Authentication, BookingId, Pincode}: a hotel booking {"output":{"productcode":
     * "Hotel","booking_detail":[reservation]}}, a car booking {"output":{"productcode":"Car",
     * "booking_detail":{"results":{...}}}}; no booking with that number and pin code: the /v2 error.
     */
    private Reply byPincode(Request r) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object id = r.field("request", "BookingId");
        Object pin = r.field("request", "Pincode");
        Map<String, Object> b = find(id == null ? null : id.toString(), null);
        if (b == null || pin == null || !pin.toString().equals(pinOf(b))
                || !("hotel".equals(b.get("product")) || "car".equals(b.get("product")))) {
            return Reply.v2Error("BOOKING_NOT_FOUND", "No booking " + id + " with that pin code");
        }
        Map<String, Object> output = new LinkedHashMap<>();
        if ("hotel".equals(b.get("product"))) {
            output.put("productcode", "Hotel");
            output.put("booking_detail", List.of(reservation(b)));
        } else {
            output.put("productcode", "Car");
            output.put("booking_detail", Map.of("results", carDetail(b)));
        }
        return Reply.json(Map.of("output", output));
    }

    /** A hotel booking in the reservation shape of the /v2 account services. */
    private static Map<String, Object> reservation(Map<String, Object> b) {
        Map<String, Object> contact = Request.cast(b.get("contact"));
        Map<String, Object> rooms = new LinkedHashMap<>();
        rooms.put("Adult", b.get("adults"));
        rooms.put("Child", b.get("children"));
        List<Object> roomList = new ArrayList<>();
        for (int i = 0; i < ((Number) b.get("rooms")).intValue(); i++) roomList.add(rooms);
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put("checkin", b.get("checkIn"));
        criteria.put("checkout", b.get("checkOut"));
        criteria.put("rooms", roomList);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_name", b.get("roomName"));
        room.put("room_criteria", criteria);
        Map<String, Object> hotel = new LinkedHashMap<>();
        hotel.put("name", b.get("hotelName"));
        Map<String, Object> rsvn = new LinkedHashMap<>();
        rsvn.put("hotel_rsvn_id", b.get("bookingInternalNo"));
        rsvn.put("booking_no", b.get("bookingInternalNo"));
        rsvn.put("pin_code", b.get("pinCode"));
        rsvn.put("booking_status", "CANCELLED".equals(b.get("bookingStatus")) ? "Cancelled" : "Confirmed");
        rsvn.put("price", b.get("bookingCharge"));
        rsvn.put("total_price", b.get("bookingCharge"));
        rsvn.put("price_currency", b.get("currency"));
        rsvn.put("cancalation_policy", b.get("cancellation"));
        rsvn.put("Hotel", hotel);
        rsvn.put("HotelAvailableRoom", room);
        List<Object> guests = new ArrayList<>();
        guests.add(Map.of("titlename", contact.get("title"), "firstname", contact.get("firstname"), "lastname", contact.get("lastname")));
        rsvn.put("HotelRsvnGuestRecords", guests);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("titlename", contact.get("title"));
        m.put("firstname", contact.get("firstname"));
        m.put("lastname", contact.get("lastname"));
        m.put("HotelRsvns", List.of(rsvn));
        return m;
    }

    /** A car booking as the /v2 account list row. */
    private static Map<String, Object> carRow(Map<String, Object> b) {
        Map<String, Object> car = Request.cast(b.get("carDetail"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.get("bookingInternalNo"));
        m.put("booking_no", b.get("bookingInternalNo"));
        m.put("pin_code", b.get("pinCode"));
        m.put("name", car.get("name"));
        m.put("status_booking", b.get("bookingStatus"));
        m.put("booking_date", b.get("bookingDate"));
        m.put("pickup_location", car.get("pickupLocationName"));
        m.put("dropoff_location", car.get("dropoffLocationName"));
        m.put("pickup_date", car.get("pickupDatetime"));
        m.put("dropoff_date", car.get("dropoffDatetime"));
        m.put("currency", b.get("currency"));
        return m;
    }

    /** A car booking as the detail found by pin code: bookingStatus and bookingInfo, with its car's group and fuel policy (cars.json). */
    private static Map<String, Object> carDetail(Map<String, Object> b) throws IOException {
        Map<String, Object> car = Request.cast(b.get("carDetail"));
        Map<String, Object> contact = Request.cast(b.get("contact"));
        Map<String, Object> attribute = new LinkedHashMap<>();
        for (String k : new String[] {"doors", "seats", "aircon", "automatic"}) attribute.put(k, "");
        for (Object o : Request.list(Request.cast(Server.data("cars.json")).get("cars"))) {
            if (Request.cast(o).get("id").equals(car.get("vehicleId"))) {
                attribute.put("group", Request.cast(o).get("group"));
                attribute.put("fuelPolicy", Request.cast(o).get("fuelPolicy"));
            }
        }
        attribute.put("freeCancellation", car.get("freeCancellation"));
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("name", car.get("name"));
        vehicle.put("imageURL", "https://cdn.booking-portal.example/images/cars/" + b.get("bookingInternalNo") + ".png");
        vehicle.put("attribute", attribute);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("vehicle", vehicle);
        info.put("pickUp", place(car.get("pickupLocationName"), car.get("pickupDatetime")));
        info.put("dropOff", place(car.get("dropoffLocationName"), car.get("dropoffDatetime")));
        info.put("priceInfo", Map.of("currency", b.get("currency"), "price", b.get("bookingCharge")));
        info.put("extraList", List.of());
        info.put("driverInfo", Map.of("email", contact.get("email"), "telephone", "",
                "driverName", Map.of("title", contact.get("title"), "firstname", contact.get("firstname"), "lastname", contact.get("lastname"))));
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", "CANCELLED".equals(b.get("bookingStatus")) ? "cancelled" : "confirmed");
        status.put("bookingId", b.get("bookingInternalNo"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookingStatus", status);
        m.put("bookingInfo", info);
        return m;
    }

    private static Map<String, Object> place(Object name, Object datetime) {
        LocalDate day = LocalDate.parse(datetime.toString().substring(0, 10));
        String time = datetime.toString().length() >= 16 ? datetime.toString().substring(11, 16) : "00:00";
        Map<String, Object> date = new LinkedHashMap<>();
        date.put("day", day.getDayOfMonth());
        date.put("month", day.getMonthValue());
        date.put("year", day.getYear());
        date.put("hour", time.substring(0, 2));
        date.put("minute", time.substring(3, 5));
        return Map.of("locationName", name, "date", date);
    }

    /** The booking with that number (of that product, when one is given), or null. */
    private static Map<String, Object> find(String no, String product) throws IOException {
        if (no == null || no.isBlank()) return null;
        for (Map<String, Object> b : all()) {
            if (no.equals(b.get("bookingInternalNo")) && (product == null || product.equals(b.get("product")))) return b;
        }
        return null;
    }

    private static String pinOf(Map<String, Object> b) {
        Object pin = b.containsKey("pinCode") ? b.get("pinCode") : b.get("pin_code");
        return pin == null ? null : pin.toString();
    }

    /** A booking as the app reads it: its fields without product and accountId. */
    private static Map<String, Object> answer(Map<String, Object> b) {
        Map<String, Object> m = new LinkedHashMap<>(b);
        m.remove("product");
        m.remove("accountId");
        m.remove("cancelFee");
        m.remove("kind");
        return m;
    }

    /** Every booking of the data with "today+N..." dates read, then the allocated ones, with the changes cancels made. */
    private static List<Map<String, Object>> all() throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Request.list(Server.data("bookings.json"))) {
            out.add(Request.cast(dates(o)));
        }
        for (Object[] a : ALLOCATED) {
            @SuppressWarnings("unchecked")
            Map<String, Object> b = new LinkedHashMap<>(((Supplier<Map<String, Object>>) a[1]).get());
            b.put("product", a[0]);
            b.put("accountId", accountOf(b));
            out.add(b);
        }
        for (Map<String, Object> b : out) {
            Map<String, Object> changed = CHANGED.get(String.valueOf(b.get("bookingInternalNo")));
            if (changed != null) b.putAll(changed);
        }
        return out;
    }

    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)([T ].*)");

    /** "today+N" followed by a time, which Server's dates leave as they are. */
    private static Object dates(Object v) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : Request.cast(v).entrySet()) e.setValue(dates(e.getValue()));
        } else if (v instanceof List) {
            List<Object> l = Request.list(v);
            for (int i = 0; i < l.size(); i++) l.set(i, dates(l.get(i)));
        } else if (v instanceof String) {
            Matcher m = TODAY.matcher((String) v);
            if (m.matches()) return LocalDate.now().plusDays(Long.parseLong(m.group(1))) + m.group(2);
        }
        return v;
    }
}
