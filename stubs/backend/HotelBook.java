import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see Server): the hotel bookings that the payment screens pay for and
 * end on, as the hotels area's allocation stores them here (store()): the booking's status by
 * booking number (/api/hotel/bookingStatus), by reservation id (/v2/Hotel/GetHotelBookingStatus) and
 * by booking number and pin code (/v2/Account/GetDetailBookingByPincode), and its cancellation
 * (/Hotel/HotelCancelBooking). A booking stays unpaid: the gateways are not rebuilt, and only a
 * test's own call (/__test/hotel/pay) pays it.
 */
final class HotelBook implements Server.Area {

    /** Bookings by every id the app names them by: booking number, rsvnId, hotelReservationId. */
    private static final Map<String, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();

    @Override
    public void routes(Server s) {
        s.on("/api/hotel/bookingStatus", this::bookingStatus);
        s.on("/v2/Hotel/GetHotelBookingStatus", this::statusById);
        s.on("/v2/Account/GetDetailBookingByPincode", this::detailByPincode);
        s.on("/Hotel/HotelCancelBooking", this::cancel);
        s.on("/__test/hotel/pay", this::pay);
    }

    /** The booking with any of its ids, or null. */
    static Map<String, Object> find(String id) {
        return id == null ? null : BOOKINGS.get(id);
    }

    /** Keeps a booking under its booking number, rsvnId and hotelReservationId. */
    static void store(Map<String, Object> booking) {
        for (String k : new String[] {"bookingInternalNo", "rsvnId", "hotelReservationId"}) {
            BOOKINGS.put(String.valueOf(booking.get(k)), booking);
        }
        booking.putIfAbsent("bookingDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        Bookings.allocated("hotel", () -> {
            // The history reads bookingStatus OK (paid), WAIT (unpaid), anything else as cancelled.
            Map<String, Object> m = status(booking);
            if (!"Cancelled".equals(booking.get("bookingStatus"))) m.put("bookingStatus", "Paid".equals(booking.get("paymentStatus")) ? "OK" : "WAIT");
            return m;
        });
    }

    /** The BookingStatusHotel shape; an unknown number gets {"status":false,"message"} with 404. */
    private Reply bookingStatus(Request r) {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> b = find(r.param("bookingInternalNo"));
        if (b == null) return Reply.apiError(404, "Booking not found");
        return Reply.json(status(b));
    }

    /** The booking in the BookingStatusHotel shape (with its number and date, as the history lists it). */
    private static Map<String, Object> status(Map<String, Object> b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookingInternalNo", b.get("bookingInternalNo"));
        m.put("bookingDate", b.get("bookingDate"));
        m.put("hotelName", b.get("hotelName"));
        m.put("pinCode", b.get("pinCode"));
        m.put("bookingStatus", b.get("bookingStatus"));
        m.put("paymentStatus", b.get("paymentStatus"));
        m.put("bookingCharge", b.get("price"));
        m.put("currency", b.get("currency"));
        m.put("checkIn", b.get("checkIn"));
        m.put("checkOut", b.get("checkOut"));
        m.put("roomName", b.get("roomName"));
        m.put("rooms", b.get("rooms"));
        m.put("adults", b.get("adults"));
        m.put("children", b.get("children"));
        m.put("cancellation", b.get("cancellation"));
        m.put("contact", b.get("contact"));
        return m;
    }

    /** request[HotelReservationId] -> {"output":{"HotelReservationStatusNo":"1" when paid else "0","BookingNo","PinCode"}}. */
    private Reply statusById(Request r) {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> b = find(str(r.field("request", "HotelReservationId")));
        if (b == null) return Reply.v2Error("RSVN_NOT_FOUND", "Reservation not found");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("HotelReservationStatusNo", "Paid".equals(b.get("paymentStatus")) ? "1" : "0");
        out.put("BookingNo", b.get("bookingInternalNo"));
        out.put("PinCode", b.get("pinCode"));
        return Reply.json(Map.of("output", out));
    }

    /**
     * request[BookingId] and request[Pincode] -> {"output":{"productcode":"Hotel","booking_detail":[
     * {contact..., "HotelRsvns":[...]}]}}, the shape Hotel_ModelBookingHistory reads; a wrong pair
     * gets output.error.
     */
    private Reply detailByPincode(Request r) {
        Map<String, Object> b = find(str(r.field("request", "BookingId")));
        if (b == null || !b.get("pinCode").equals(str(r.field("request", "Pincode")))) {
            return Reply.v2Error("BOOKING_NOT_FOUND", "Booking number or pin code is wrong");
        }
        Map<String, Object> contact = Request.cast(b.get("contact"));
        Map<String, Object> rsvn = new LinkedHashMap<>();
        rsvn.put("hotel_rsvn_id", b.get("hotelReservationId"));
        rsvn.put("booking_no", b.get("bookingInternalNo"));
        rsvn.put("pin_code", b.get("pinCode"));
        rsvn.put("booking_status", b.get("bookingStatus"));
        rsvn.put("price", b.get("price"));
        rsvn.put("total_price", String.valueOf(b.get("price")));
        rsvn.put("price_currency", b.get("currency"));
        rsvn.put("cancalation_policy", b.get("cancellation"));
        rsvn.put("Hotel", Map.of("name", b.get("hotelName"), "address_full", b.get("address"), "star_rating", b.get("stars"),
                "HotelPhotos", List.of()));
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put("checkin", b.get("checkIn"));
        criteria.put("checkout", b.get("checkOut"));
        criteria.put("rooms", List.of(Map.of("Adult", b.get("adults"), "Child", b.get("children"))));
        rsvn.put("HotelAvailableRoom", Map.of("room_name", b.get("roomName"), "room_criteria", criteria));
        List<Object> guests = new ArrayList<>();
        for (Object g : Request.list(b.get("guests"))) {
            Map<String, Object> guest = Request.cast(g);
            guests.add(Map.of("titlename", str(guest.get("title")), "firstname", str(guest.get("firstname")),
                    "lastname", str(guest.get("lastname"))));
        }
        rsvn.put("HotelRsvnGuestRecords", guests);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("titlename", contact.get("title"));
        detail.put("firstname", contact.get("firstname"));
        detail.put("lastname", contact.get("lastname"));
        detail.put("HotelRsvns", List.of(rsvn));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("productcode", "Hotel");
        out.put("booking_detail", List.of(detail));
        return Reply.json(Map.of("output", out));
    }

    /**
     * request[HotelReservationId], request[Currency] -> {"output":{"CancelStatus":true,...}} and the
     * booking is cancelled; one already cancelled gets CancelStatus false; an unknown id an empty
     * output (the app's "no results").
     */
    private Reply cancel(Request r) {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> b = find(str(r.field("request", "HotelReservationId")));
        if (b == null) return Reply.json(Map.of("output", Map.of()));
        boolean done = !"Cancelled".equals(b.get("bookingStatus"));
        b.put("bookingStatus", "Cancelled");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("CancelStatus", done);
        out.put("HotelReservationId", b.get("hotelReservationId"));
        return Reply.json(Map.of("output", out));
    }

    /** Tests only: ?id= any of the booking's ids; marks it paid, as a gateway would. */
    private Reply pay(Request r) {
        Map<String, Object> b = find(r.param("id"));
        if (b == null) return Reply.apiError(404, "Booking not found");
        b.put("paymentStatus", "Paid");
        return Reply.json(Map.of("status", true));
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
