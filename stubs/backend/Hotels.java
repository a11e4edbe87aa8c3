import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend stand-in (see Server): hotels. The destination search, hotel availability,
 * details, rooms and their cancellation policy, the allocation of a booking, paying at the hotel
 * and the coupons of a hotel reservation.
 * Data: hotels.json (destinations, hotels with their rooms at a US dollar rate per room and night,
 * coupons); rooms are priced in the asked currency with the rates of currencies.json.
 * A room offer's id (and key) holds what was asked: hotel, room, dates, rooms, adults, children
 * and currency, so that the policy and the allocation are computed from it alone.
 */
final class Hotels implements Server.Area {

    /** Bookings made by /api/hotel/allocate, by bookingInternalNo (also read by other areas). */
    static final Map<String, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(70001);

    @Override
    public void routes(Server s) {
        s.on("/v2/Hotel/GetHotelDestinations", this::destinations);
        s.on("/api/hotel/hotelsAvailable", this::hotelsAvailable);
        s.on("/api/hotel/detail", this::detail);
        s.on("/api/hotel/roomsAvailable", this::roomsAvailable);
        s.on("/api/hotel/roomsAvailable/cancellationPolicy", this::cancellationPolicy);
        s.on("/api/hotel/allocate", this::allocate);
        s.on("/api/hotel/bookingPayAtHotel", this::payAtHotel);
        s.on("/v2/Hotel/RedeemCoupon", this::redeemCoupon);
        s.on("/v2/Hotel/HotelRemoveCoupon", this::removeCoupon);
        s.on("/v2/Payment/GetPaymentChannelsAllowed", this::channels);
    }

    private static Map<String, Object> data() throws java.io.IOException {
        return Request.cast(Server.data("hotels.json"));
    }

    private static List<Object> list(String key) throws java.io.IOException {
        return Request.list(data().get(key));
    }

    /**
     * POST request={Authentication, Language, KeyType, Keyword | Latitude, Longitude, Distance}:
     * {"status":true,"output":[places]}: places whose name holds the keyword, or (geoPosition) those
     * within Distance km, nearest first. Nothing found: {"status":false,"output":[]}.
     */
    private Reply destinations(Request r) throws Exception {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        String type = String.valueOf(r.field("request", "KeyType"));
        List<Map<String, Object>> found = new ArrayList<>();
        if (type.equals("geoPosition")) {
            double lat = number(r.field("request", "Latitude"), "Latitude");
            double lng = number(r.field("request", "Longitude"), "Longitude");
            Object d = r.field("request", "Distance");
            double within = d == null ? 50 : number(d, "Distance");
            for (Object o : list("destinations")) {
                Map<String, Object> p = Request.cast(o);
                double km = km(lat, lng, ((Number) p.get("latitude")).doubleValue(), ((Number) p.get("longtitude")).doubleValue());
                if (km <= within) {
                    p.put("distance", Math.round(km * 100) / 100.0);
                    found.add(p);
                }
            }
            found.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        } else if (type.equals("keyword")) {
            Object k = r.field("request", "Keyword");
            String keyword = k == null ? "" : k.toString().trim().toLowerCase(Locale.ROOT);
            if (keyword.length() < 3) return Reply.v2Error("KEYWORD", "Keyword must have 3 letters or more");
            for (Object o : list("destinations")) {
                Map<String, Object> p = Request.cast(o);
                if (((String) p.get("display_name")).toLowerCase(Locale.ROOT).contains(keyword)) found.add(p);
            }
            for (Object o : list("hotels")) {
                Map<String, Object> h = Request.cast(o);
                if (!((String) h.get("name")).toLowerCase(Locale.ROOT).contains(keyword)) continue;
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", h.get("id"));
                p.put("table_slug", "hotel");
                p.put("display_name", h.get("name"));
                p.put("destination_id", h.get("destinationId"));
                p.put("latitude", h.get("latitude"));
                p.put("longtitude", h.get("longitude"));
                found.add(p);
            }
        } else {
            return Reply.v2Error("KEYTYPE", "KeyType must be keyword or geoPosition");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", !found.isEmpty());
        m.put("output", found);
        return Reply.json(m);
    }

    /**
     * GET ?destinationId=&checkin=&checkout=&totalRoom=&totalAdult=&totalChild=&countryOfPassport=:
     * {"total":n,"hotels":[{id,destinationId,name,starRating,areaName,address,latitude,longitude,
     * isPromotion,photoGallery,price}]}: the hotels of that place (a city holds its areas) that have
     * a room for the guests; price is the whole stay in US dollars at the cheapest such room.
     */
    private Reply hotelsAvailable(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Stay stay = Stay.of(r);
        String dest = required(r, "destinationId");
        Map<String, Object> place = place(dest);
        if (place == null) return Reply.apiError(404, "No destination " + dest);
        List<Object> out = new ArrayList<>();
        for (Object o : list("hotels")) {
            Map<String, Object> h = Request.cast(o);
            Map<String, Object> area = place((String) h.get("destinationId"));
            boolean in = dest.equals(h.get("destinationId")) || ("city".equals(place.get("table_slug")) && area != null && dest.equals(area.get("city_id")));
            if (!in) continue;
            double cheapest = 0;
            for (Object ro : Request.list(h.get("rooms"))) {
                Map<String, Object> room = Request.cast(ro);
                if (!stay.fits(room)) continue;
                double rate = ((Number) room.get("rate")).doubleValue();
                if (cheapest == 0 || rate < cheapest) cheapest = rate;
            }
            if (cheapest == 0) continue;
            Map<String, Object> m = summary(h);
            m.put("price", String.format(Locale.US, "%,.2f", cheapest * stay.nights * stay.rooms));
            out.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", out.size());
        m.put("hotels", out);
        return Reply.json(m);
    }

    /** GET ?hotelId=: the hotel: its list fields plus description, facilities, important_note. */
    private Reply detail(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String id = required(r, "hotelId");
        Map<String, Object> h = hotel(id);
        if (h == null) return Reply.apiError(404, "No hotel " + id);
        Map<String, Object> m = summary(h);
        m.put("description", h.get("description"));
        m.put("facilities", h.get("facilities"));
        m.put("important_note", h.get("important_note"));
        return Reply.json(m);
    }

    /**
     * GET ?hotelId=&checkin=&checkout=&totalRoom=&totalAdult=&totalChild=&countryOfPassport=
     * &preferredCurrency=: {"roomAvailables":[{roomId,roomKey,roomName,roomBoardName,maxAdult,
     * roomsLeft,payAtHotel,specialDeal,price,currency,cancellationPolicyDetail:[],remark}]}: the
     * rooms that hold the guests and of which enough are left; price is the whole stay in that
     * currency. The policy is left empty: the app asks cancellationPolicy for it.
     */
    private Reply roomsAvailable(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Stay stay = Stay.of(r);
        String id = required(r, "hotelId");
        Map<String, Object> h = hotel(id);
        if (h == null) return Reply.apiError(404, "No hotel " + id);
        double rate = rate(stay.currency);
        List<Object> out = new ArrayList<>();
        for (Object ro : Request.list(h.get("rooms"))) {
            Map<String, Object> room = Request.cast(ro);
            if (!stay.fits(room)) continue;
            String key = String.join("_", id, (String) room.get("code"), stay.checkin.toString(), stay.checkout.toString(),
                    "" + stay.rooms, "" + stay.adults, "" + stay.children, stay.currency);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomId", key);
            m.put("roomKey", key);
            m.put("roomName", room.get("roomName"));
            m.put("roomBoardName", room.get("roomBoardName"));
            m.put("maxAdult", String.valueOf(room.get("maxAdult")));
            m.put("roomsLeft", String.valueOf(room.get("roomsLeft")));
            m.put("payAtHotel", room.get("payAtHotel"));
            Object deal = room.get("specialDeal");
            m.put("specialDeal", deal == null ? Map.of("status", false, "detail", "") : deal);
            m.put("price", String.format(Locale.US, "%,.2f", ((Number) room.get("rate")).doubleValue() * rate * stay.nights * stay.rooms));
            m.put("currency", stay.currency);
            m.put("cancellationPolicyDetail", new ArrayList<>());
            m.put("remark", room.get("remark"));
            out.add(m);
        }
        return Reply.json(Map.of("roomAvailables", out));
    }

    /**
     * GET ?roomKey=&preferredCurrency=: {"cancellationPolicyDetail":[..],"remark":[..],"alert":[..]}:
     * free cancellation until the room's days before check-in, else the first night is charged.
     */
    private Reply cancellationPolicy(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Offer offer = Offer.of(required(r, "roomKey"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cancellationPolicyDetail", List.of(policy(offer)));
        m.put("remark", offer.room.get("remark"));
        m.put("alert", offer.checkin.isBefore(LocalDate.now().plusDays(3)) ? List.of("Check-in is within 3 days") : List.of());
        return Reply.json(m);
    }

    private static String policy(Offer offer) {
        int days = ((Number) offer.room.get("freeCancelDays")).intValue();
        if (days == 0) return "This room cannot be cancelled free of charge; the whole stay is charged.";
        return "Free cancellation until " + offer.checkin.minusDays(days) + "; after that the first night is charged.";
    }

    /**
     * POST form roomId, contactTitle/Firstname/Lastname/Email/Phone, guest[i][title|firstname|
     * lastname|smoking|countryOfPassport], specialRequest, preferredCurrency: stores the booking
     * (unpaid) and answers {"status":true,"bookingInternalNo","rsvnId","hotelReservationId",
     * "totalPrice","currency","payAtHotelPaymentDetails":[cards when the room is paid at the
     * hotel],"cancellationPolicyChanged":{"isChange":false}}. Missing or bad contact or guest
     * fields: {"status":false,"bookingInternalNo":"0","message":...}.
     */
    private Reply allocate(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Offer offer;
        try {
            offer = Offer.of(required(r, "roomId"));
        } catch (IllegalArgumentException e) {
            // Not a room of this area's search: the area before this one may know it.
            return Reply.apiError(404, e.getMessage());
        }
        String problem = null;
        for (String k : new String[] {"contactTitle", "contactFirstname", "contactLastname", "contactEmail", "contactPhone"}) {
            String v = r.param(k);
            if (v == null || v.isBlank()) problem = k + " is missing";
        }
        if (problem == null && !r.param("contactEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) problem = "contactEmail is not an email address";
        Object guests = r.body.get("guest");
        if (problem == null && (!(guests instanceof Map) || Request.cast(guests).isEmpty())) problem = "no guest";
        if (problem != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", false);
            m.put("bookingInternalNo", "0");
            m.put("message", "Booking refused: " + problem);
            return Reply.json(m);
        }
        String no = String.valueOf(NEXT.getAndIncrement());
        double total = ((Number) offer.room.get("rate")).doubleValue() * rate(offer.currency) * offer.nights() * offer.rooms;
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("status", true);
        booking.put("bookingInternalNo", no);
        booking.put("rsvnId", "RS" + no);
        booking.put("hotelReservationId", "HR" + no);
        booking.put("hotelId", offer.hotel.get("id"));
        booking.put("hotelName", offer.hotel.get("name"));
        booking.put("roomName", offer.room.get("roomName"));
        booking.put("checkin", offer.checkin.toString());
        booking.put("checkout", offer.checkout.toString());
        booking.put("totalRoom", offer.rooms);
        booking.put("totalPrice", String.format(Locale.US, "%.2f", total));
        booking.put("currency", offer.currency);
        booking.put("contact", Map.of("title", r.param("contactTitle"), "firstname", r.param("contactFirstname"),
                "lastname", r.param("contactLastname"), "email", r.param("contactEmail"), "phone", r.param("contactPhone")));
        booking.put("guest", guests);
        booking.put("specialRequest", r.param("specialRequest") == null ? "" : r.param("specialRequest"));
        booking.put("paymentStatus", "unpaid");
        booking.put("cancellationPolicy", policy(offer));
        BOOKINGS.put(no, booking);
        HotelBook.store(forPayments(booking, offer, total));
        Map<String, Object> m = new LinkedHashMap<>(booking);
        m.put("payAtHotelPaymentDetails", Boolean.TRUE.equals(offer.room.get("payAtHotel"))
                ? List.of(Map.of("name", "VISA"), Map.of("name", "MASTERCARD")) : List.of());
        m.put("cancellationPolicyChanged", Map.of("isChange", false));
        return Reply.json(m);
    }

    /**
     * POST form bookingInternalNo, cardType, cardExpiryDate (yyyy-MM-01), cardCardNumber,
     * cardHolderName, cardCVC: the card that guarantees a pay-at-hotel booking (also in HotelBook).
     * {"status":true,"message","bookingInternalNo"} or {"status":false,"message"}.
     */
    private Reply payAtHotel(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> booking = BOOKINGS.get(String.valueOf(r.param("bookingInternalNo")));
        // Not booked through this area's search: the area before this one may know it.
        if (booking == null) return Reply.apiError(404, "No booking " + r.param("bookingInternalNo"));
        String problem = null;
        if (String.valueOf(r.param("cardCardNumber")).replaceAll("\\s", "").matches("\\d{13,19}") == false) problem = "The card number is not valid";
        else if (!String.valueOf(r.param("cardCVC")).matches("\\d{3,4}")) problem = "The CVC is not valid";
        else {
            try {
                if (LocalDate.parse(r.param("cardExpiryDate")).plusMonths(1).isBefore(LocalDate.now())) problem = "The card has expired";
            } catch (DateTimeParseException e) {
                problem = "The expiry date is not valid";
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", problem == null);
        m.put("message", problem == null ? "Your booking is guaranteed; you pay at the hotel" : problem);
        if (problem == null) {
            booking.put("paymentStatus", "pay at hotel");
            HotelBook.find(String.valueOf(r.param("bookingInternalNo"))).put("paymentStatus", "Pay at hotel");
            m.put("bookingInternalNo", r.param("bookingInternalNo"));
        }
        return Reply.json(m);
    }

    /**
     * POST request={Authentication, HotelReservationId, CouponCode}: {"output":{payType, couponType,
     * couponCreditCardType, currency, subTotalAmount, redeemAmount, taxesAndFees,
     * priceNoTaxesAndFees, balance}}; unknown coupon or reservation: the /v2 error.
     */
    private Reply redeemCoupon(Request r) throws Exception {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> booking = byReservation(r.field("request", "HotelReservationId"));
        if (booking == null) return Reply.v2Error("RSVN_NOT_FOUND", "No reservation " + r.field("request", "HotelReservationId"));
        Object code = r.field("request", "CouponCode");
        Map<String, Object> coupon = null;
        for (Object o : list("coupons")) {
            if (String.valueOf(Request.cast(o).get("code")).equalsIgnoreCase(String.valueOf(code))) coupon = Request.cast(o);
        }
        if (coupon == null) return Reply.v2Error("COUPON_INVALID", "The coupon code " + code + " is not valid");
        double total = Double.parseDouble((String) booking.get("totalPrice"));
        double taxes = Math.round(total * 0.07 * 100) / 100.0;
        double redeem = Math.round(total * ((Number) coupon.get("percent")).doubleValue()) / 100.0;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("payType", coupon.get("payType"));
        out.put("couponType", coupon.get("couponType"));
        out.put("couponCreditCardType", coupon.get("couponCreditCardType"));
        out.put("currency", booking.get("currency"));
        out.put("subTotalAmount", money(total));
        out.put("redeemAmount", money(redeem));
        out.put("taxesAndFees", money(taxes));
        out.put("priceNoTaxesAndFees", money(total - taxes));
        out.put("balance", money(total - redeem));
        booking.put("coupon", coupon.get("code"));
        return Reply.json(Map.of("output", out));
    }

    /** POST request={Authentication, HotelReservationId}: {"output":{"status":true}}, else the /v2 error. */
    private Reply removeCoupon(Request r) throws Exception {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> booking = byReservation(r.field("request", "HotelReservationId"));
        if (booking == null) return Reply.v2Error("RSVN_NOT_FOUND", "No reservation " + r.field("request", "HotelReservationId"));
        booking.remove("coupon");
        return Reply.json(Map.of("output", Map.of("status", true)));
    }

    /**
     * POST request={Authentication, ProductName, RsvnId, ...}: a plain answer that lets the payment
     * list show: {"output":{"rsvnId","channelsAllowed":[..],"channelsAllowedAgentsConfig":{}}}.
     * (The payment area may answer this path in full; its answer then takes over.)
     */
    private Reply channels(Request r) throws Exception {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object rsvn = r.field("request", "RsvnId");
        if (byReservation(rsvn) == null) return Reply.v2Error("RSVN_NOT_FOUND", "No reservation " + rsvn);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rsvnId", rsvn);
        out.put("channelsAllowed", List.of("CREDITCARD"));
        out.put("channelsAllowedAgentsConfig", new LinkedHashMap<>());
        return Reply.json(Map.of("output", out));
    }

    /** The booking as HotelBook keeps it, so that the payment paths and its status find it. */
    private static Map<String, Object> forPayments(Map<String, Object> booking, Offer offer, double total) {
        Map<String, Object> b = new LinkedHashMap<>(booking);
        b.put("pinCode", String.valueOf(4000 + Integer.parseInt((String) booking.get("bookingInternalNo")) % 1000));
        b.put("price", total);
        b.put("checkIn", offer.checkin.toString());
        b.put("checkOut", offer.checkout.toString());
        b.put("rooms", offer.rooms);
        b.put("adults", offer.adults);
        b.put("children", offer.children);
        b.put("address", offer.hotel.get("address"));
        b.put("stars", offer.hotel.get("starRating"));
        b.put("cancellation", booking.get("cancellationPolicy"));
        b.put("guests", new ArrayList<>(Request.cast(booking.get("guest")).values()));
        b.put("bookingStatus", "Confirmed");
        b.put("paymentStatus", "Unpaid");
        return b;
    }

    private static Map<String, Object> byReservation(Object id) {
        for (Map<String, Object> b : BOOKINGS.values()) {
            if (String.valueOf(id).equals(b.get("rsvnId")) || String.valueOf(id).equals(b.get("hotelReservationId"))) return b;
        }
        return null;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    /** The fields that the result list shows of a hotel. */
    private static Map<String, Object> summary(Map<String, Object> h) throws java.io.IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "destinationId", "name", "starRating", "address", "latitude", "longitude"}) m.put(k, h.get(k));
        Map<String, Object> area = place((String) h.get("destinationId"));
        m.put("areaName", area == null ? "" : ((String) area.get("display_name")).split(",")[0]);
        boolean deal = false;
        for (Object ro : Request.list(h.get("rooms"))) deal |= Request.cast(ro).get("specialDeal") != null;
        m.put("isPromotion", deal);
        List<String> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) photos.add("https://cdn.booking-portal.example/images/hotels/" + h.get("id") + "-" + i + ".png");
        m.put("photoGallery", photos);
        return m;
    }

    private static Map<String, Object> place(String id) throws java.io.IOException {
        for (Object o : list("destinations")) {
            Map<String, Object> p = Request.cast(o);
            if (id.equals(p.get("destination_id")) && !"landmark".equals(p.get("table_slug"))) return p;
        }
        return null;
    }

    private static Map<String, Object> hotel(String id) throws java.io.IOException {
        for (Object o : list("hotels")) {
            if (id.equals(Request.cast(o).get("id"))) return Request.cast(o);
        }
        return null;
    }

    /** Units of CURRENCY to one US dollar (currencies.json; USD is 1). */
    private static double rate(String currency) throws java.io.IOException {
        if (currency.equals("USD")) return 1;
        for (Object o : Request.list(Server.data("currencies.json"))) {
            Map<String, Object> c = Request.cast(o);
            if (currency.equals(c.get("Currency"))) return Double.parseDouble((String) c.get("ExchangeRate"));
        }
        throw new IllegalArgumentException("unknown currency " + currency);
    }

    private static String required(Request r, String name) {
        String v = r.param(name);
        if (v == null || v.isBlank()) throw new IllegalArgumentException(name + " is missing");
        return v.trim();
    }

    private static double number(Object v, String name) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " must be a number, not " + v);
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The stay that a search asks for. */
    private static final class Stay {
        LocalDate checkin, checkout;
        int rooms, adults, children;
        long nights;
        String currency;

        static Stay of(Request r) {
            Stay s = new Stay();
            try {
                s.checkin = LocalDate.parse(required(r, "checkin"));
                s.checkout = LocalDate.parse(required(r, "checkout"));
            } catch (DateTimeParseException e) {
                throw new IllegalArgumentException("checkin and checkout must be yyyy-MM-dd");
            }
            s.nights = ChronoUnit.DAYS.between(s.checkin, s.checkout);
            if (s.nights < 1) throw new IllegalArgumentException("checkout must be after checkin");
            if (s.checkin.isBefore(LocalDate.now())) throw new IllegalArgumentException("checkin is in the past");
            s.rooms = Common.positive(r, "totalRoom", 1);
            s.adults = Common.positive(r, "totalAdult", 1);
            String c = r.param("totalChild");
            s.children = c == null || c.isBlank() ? 0 : Integer.parseInt(c.trim());
            if (s.adults < s.rooms) throw new IllegalArgumentException("each room needs an adult");
            String cur = r.param("preferredCurrency");
            s.currency = cur == null || cur.isBlank() ? "USD" : cur.trim().toUpperCase(Locale.ROOT);
            return s;
        }

        /** Enough of the room left, and the adults fit (children share the beds). */
        boolean fits(Map<String, Object> room) {
            return ((Number) room.get("roomsLeft")).intValue() >= rooms
                    && ((Number) room.get("maxAdult")).intValue() * rooms >= adults;
        }
    }

    /** A room offer read back from its id. */
    private static final class Offer {
        Map<String, Object> hotel, room;
        LocalDate checkin, checkout;
        int rooms, adults, children;
        String currency;

        long nights() {
            return ChronoUnit.DAYS.between(checkin, checkout);
        }

        static Offer of(String key) throws java.io.IOException {
            String[] p = key.split("_");
            if (p.length != 8) throw new IllegalArgumentException("not a room offer: " + key);
            Offer o = new Offer();
            o.hotel = hotel(p[0]);
            if (o.hotel == null) throw new IllegalArgumentException("not a room offer: " + key);
            for (Object ro : Request.list(o.hotel.get("rooms"))) {
                if (p[1].equals(Request.cast(ro).get("code"))) o.room = Request.cast(ro);
            }
            if (o.room == null) throw new IllegalArgumentException("not a room offer: " + key);
            try {
                o.checkin = LocalDate.parse(p[2]);
                o.checkout = LocalDate.parse(p[3]);
                o.rooms = Integer.parseInt(p[4]);
                o.adults = Integer.parseInt(p[5]);
                o.children = Integer.parseInt(p[6]);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("not a room offer: " + key);
            }
            o.currency = p[7];
            return o;
        }
    }
}
