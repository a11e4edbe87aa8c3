import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend stand-in (see Server): tours. Destinations by name (countries, cities and
 * tours), the tours of a destination that still travel on or after a date, a period's package
 * price keys, and the allocation of a booking, kept (unpaid) in BOOKINGS and answered by
 * /api/tour/BookingStatus (other numbers go on to the Bookings area). Data: tours.json (each tour with its
 * countryId, cityId, periods and their prices).
 */
final class Tours implements Server.Area {

    /** The bookings made, by bookingInternalNo. */
    static final Map<String, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private static final String[] PRICES = {"adult", "child", "childExtra", "single", "twin", "triple"};

    @Override
    public void routes(Server s) {
        s.on("/api/tour/destinations", this::destinations);
        s.on("/api/tour/toursAvailable", this::toursAvailable);
        s.on("/api/tour/searchPackagePrice", this::packagePrice);
        s.on("/api/tour/allocate", this::allocate);
        s.on("/api/tour/BookingStatus", this::bookingStatus);
    }

    private static List<Object> tours() throws IOException {
        return Request.list(Server.data("tours.json"));
    }

    private static long num(Object o) {
        return ((Number) o).longValue();
    }

    /** GET ?keyword=: {"results":[{"id","table_slug":"country"|"city"|"tour","display_name"}]}, countries first. */
    private Reply destinations(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String k = r.param("keyword");
        if (k == null || k.isBlank()) return Reply.apiError(400, "keyword is missing");
        String q = k.trim().toLowerCase(Locale.ROOT);
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        for (String slug : new String[] {"country", "city", "tour"}) {
            for (Object o : tours()) {
                Map<String, Object> t = Request.cast(o);
                String name = (String) t.get(slug.equals("tour") ? "name" : slug);
                long id = num(t.get(slug.equals("tour") ? "id" : slug + "Id"));
                if (name.toLowerCase(Locale.ROOT).contains(q)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("table_slug", slug);
                    m.put("display_name", slug.equals("city") ? name + ", " + t.get("country") : name);
                    found.putIfAbsent(slug + id, m);
                }
            }
        }
        return Reply.json(Map.of("results", new ArrayList<>(found.values())));
    }

    /**
     * GET ?destinationId=&destinationType=country|city|tour&date=yyyy-MM-dd&limit=&page=:
     * {"tours":[...]}, each tour with only the periods that end on or after the date; none: an
     * empty list. Bad input: 400 {"status":false,"message"}.
     */
    private Reply toursAvailable(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String type = r.param("destinationType");
        if (type == null || !List.of("country", "city", "tour").contains(type)) {
            return Reply.apiError(400, "destinationType must be country, city or tour");
        }
        long id;
        LocalDate date;
        try {
            id = Long.parseLong(r.param("destinationId"));
            date = LocalDate.parse(r.param("date"));
        } catch (RuntimeException e) {
            return Reply.apiError(400, "destinationId and date (yyyy-MM-dd) are needed");
        }
        int limit = r.param("limit") == null ? 50 : Integer.parseInt(r.param("limit"));
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        List<Object> out = new ArrayList<>();
        for (Object o : tours()) {
            Map<String, Object> t = Request.cast(o);
            if (num(t.get(type.equals("tour") ? "id" : type + "Id")) != id) continue;
            List<Object> periods = new ArrayList<>();
            for (Object p : Request.list(t.get("period"))) {
                if (!LocalDate.parse((String) Request.cast(p).get("travelToDate")).isBefore(date)) periods.add(p);
            }
            if (periods.isEmpty()) continue;
            t.put("period", periods);
            for (String k : new String[] {"deal", "mix", "countryId", "cityId", "image"}) t.remove(k);
            out.add(t);
        }
        int from = Math.min(out.size(), Math.max(0, (page - 1) * limit));
        return Reply.json(Map.of("tours", out.subList(from, Math.min(out.size(), from + limit))));
    }

    /** The tour and period of a period key, or null. */
    private static Map<String, Object>[] period(String key) throws IOException {
        for (Object o : tours()) {
            for (Object p : Request.list(Request.cast(o).get("period"))) {
                if (Request.cast(p).get("key").equals(key)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object>[] both = new Map[] {Request.cast(o), Request.cast(p)};
                    return both;
                }
            }
        }
        return null;
    }

    /** Whether DATE lies in the period's {KIND}FromDate..{KIND}ToDate. */
    private static boolean within(LocalDate date, Map<String, Object> period, String kind) {
        return !date.isBefore(LocalDate.parse((String) period.get(kind + "FromDate")))
                && !date.isAfter(LocalDate.parse((String) period.get(kind + "ToDate")));
    }

    /** GET ?key=PERIOD: {"packagePrice":{"adult":{"key"},...}}, the kinds that the period sells (price above 0); unknown: 404. */
    private Reply packagePrice(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object>[] found = period(r.param("key"));
        if (found == null) return Reply.apiError(404, "No tour period " + r.param("key"));
        Map<String, Object> prices = Request.cast(found[1].get("prices"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String kind : PRICES) {
            Object price = prices.get(kind);
            if (price instanceof Number && ((Number) price).doubleValue() > 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("key", found[1].get("key") + "|" + kind);
                m.put("price", price);
                out.put(kind, m);
            }
        }
        return Reply.json(Map.of("packagePrice", out));
    }

    /**
     * POST form contact*, travelDate, guest[i][title|firstname|lastname|countryOfPassport|key]
     * (children add age), preferredCurrency: {"status":true,"rsvnId","bookingInternalNo",
     * "totalPrice","currency"}. The keys must be of one period whose travel or available dates hold
     * travelDate;
     * anything wrong: 400 with the message.
     */
    private Reply allocate(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        for (String k : new String[] {"contactTitle", "contactFirstname", "contactLastname", "contactEmail", "contactPhone", "travelDate"}) {
            if (r.param(k) == null || r.param(k).isBlank() || r.param(k).equals("null")) return Reply.apiError(400, k + " is missing");
        }
        if (!r.param("contactEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.apiError(400, "contactEmail is not an email");
        LocalDate travel;
        try {
            travel = LocalDate.parse(r.param("travelDate"));
        } catch (RuntimeException e) {
            return Reply.apiError(400, "travelDate must be yyyy-MM-dd");
        }
        Object given = r.body.get("guest");
        List<Object> guests = new ArrayList<>();
        if (given instanceof Map) {
            for (int i = 0; Request.cast(given).containsKey(String.valueOf(i)); i++) guests.add(Request.cast(given).get(String.valueOf(i)));
        }
        if (guests.isEmpty()) return Reply.apiError(400, "no guest given");
        Map<String, Object> tour = null;
        String periodKey = null;
        double total = 0;
        for (int i = 0; i < guests.size(); i++) {
            Map<String, Object> g = Request.cast(guests.get(i));
            for (String k : new String[] {"firstname", "lastname", "key"}) {
                Object v = g.get(k);
                if (v == null || String.valueOf(v).isBlank() || String.valueOf(v).equals("null")) return Reply.apiError(400, "guest[" + i + "][" + k + "] is missing");
            }
            String[] key = String.valueOf(g.get("key")).split("\\|");
            Map<String, Object>[] found = key.length == 2 ? period(key[0]) : null;
            Object price = found == null ? null : Request.cast(found[1].get("prices")).get(key[1]);
            if (!(price instanceof Number) || ((Number) price).doubleValue() <= 0) return Reply.apiError(400, "guest[" + i + "][key] is not a price key");
            if (periodKey != null && !periodKey.equals(key[0])) return Reply.apiError(400, "the guests' keys are of different periods");
            periodKey = key[0];
            tour = found[0];
            if (!within(travel, found[1], "travel") && !within(travel, found[1], "available")) {
                return Reply.apiError(400, "the period does not travel on " + travel);
            }
            total += ((Number) price).doubleValue();
        }
        int n = NEXT.getAndIncrement();
        List<Object> adults = new ArrayList<>();
        List<Object> children = new ArrayList<>();
        for (Object o : guests) {
            Map<String, Object> g = Request.cast(o);
            Map<String, Object> p = Insurance.person(g.get("title"), g.get("firstname"), g.get("lastname"), null);
            p.put("countryOfPassportId", g.get("countryOfPassport") == null ? "" : g.get("countryOfPassport"));
            (g.containsKey("age") ? children : adults).add(p);
        }
        Map<String, Object> period = period(periodKey)[1];
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("travelDate", travel.toString());
        detail.put("travelFromDate", period.get("travelFromDate"));
        detail.put("travelToDate", period.get("travelToDate"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("rsvnId", String.valueOf(800000 + n));
        b.put("bookingInternalNo", String.format(Locale.ROOT, "TOR%06d", n));
        b.put("pinCode", String.format(Locale.ROOT, "%04d", 2000 + n));
        b.put("tourName", tour.get("name"));
        b.put("tourType", tour.get("tourType"));
        b.put("paymentStatus", "UNPAID");
        b.put("bookingCharge", total);
        b.put("currency", tour.get("currency"));
        b.put("cancellation", "");
        b.put("contact", Insurance.person(r.param("contactTitle"), r.param("contactFirstname"), r.param("contactLastname"), r.param("contactEmail")));
        b.put("detail", detail);
        b.put("guests", Map.of("adults", adults, "childWithBed", children, "childWithoutBed", List.of()));
        BOOKINGS.put((String) b.get("bookingInternalNo"), b);
        Bookings.allocated("tour", b);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("rsvnId", b.get("rsvnId"));
        m.put("bookingInternalNo", b.get("bookingInternalNo"));
        m.put("totalPrice", total);
        m.put("currency", tour.get("currency"));
        return Reply.json(m);
    }

    /** GET ?bookingInternalNo=: a booking made here, as Bookings answers its own; else 404 (Bookings is asked next). */
    private Reply bookingStatus(Request r) {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> b = BOOKINGS.get(String.valueOf(r.param("bookingInternalNo")));
        if (b == null) return Reply.apiError(404, "No tour booking " + r.param("bookingInternalNo"));
        Map<String, Object> m = new LinkedHashMap<>(b);
        m.remove("rsvnId");
        return Reply.json(m);
    }
}
