/*
 * Answers the ticket, event and football paths of the backend from tickets.json and keeps bookings
 * only in an in-memory map that starts empty on each run. Bookings stay "UNPAID" because nothing
 * here marks them paid. The payment answers carry fixed channels, banks, merchant values and
 * action addresses instead of ones taken from a payment provider.
 */
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in (see Server): attraction tickets, events and football.
 * Destinations and the tickets available on a date, an attraction's tickets, the ticket deal's
 * country; event categories, sub-categories, events with their seats and descriptions; football
 * leagues, teams and matches; the two allocations, which store a booking (unpaid), and the two
 * booking statuses that read it back. Data: tickets.json (a ticket is open on the week days of its
 * series' openDays, "Mon".."Sun"). The /api paths want a token from /api/auth/token.
 *
 * /v2/Payment/GetPaymentChannelsAllowed and /v2/Payment/Get123XmlEncrypt are answered here for
 * ticket and event bookings (request[ProductName] "Ticket" or "Event"); other products are handed
 * on to the area that answered them before this one.
 */
final class Tickets implements Server.Area {

    /** The bookings made, by bookingInternalNo. */
    private static final Map<String, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(7001);

    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}$";

    @Override
    public void routes(Server s) {
        s.on("/api/ticket/destinations", this::destinations);
        s.on("/api/ticket/ticketsAvailable", this::ticketsAvailable);
        s.on("/api/ticket/attraction", this::attraction);
        s.on("/api/deals/ticketDealsInfo", this::dealInfo);
        s.on("/api/ticket/ticketEventsCategoryLists", this::categories);
        s.on("/api/ticket/ticketEventsSubCategory", this::subCategories);
        s.on("/api/ticket/ticketEventsAvailable", this::events);
        s.on("/api/ticket/ticketEventsDescriptions", this::descriptions);
        s.on("/api/ticket/footballLeague", this::leagues);
        s.on("/api/ticket/footballTeam", this::teams);
        s.on("/api/ticket/footballMatch", this::matches);
        s.on("/api/ticket/allocateAttractionTicket", this::allocateAttraction);
        s.on("/api/ticket/allocateTicketEvents", this::allocateEvent);
        s.on("/api/ticket/bookingStatusAttractionTicket", r -> status(r, "ticket"));
        s.on("/api/ticket/bookingStatusTicketEvents", r -> status(r, "event"));
        // Areas register in name order, so a payments area (before this one) may answer these
        // already: the ticket and event bookings (request[ProductName] "Ticket" or "Event") are
        // answered here and the others handed on to it.
        ownProducts(s, "/v2/Payment/GetPaymentChannelsAllowed", this::channels);
        ownProducts(s, "/v2/Payment/Get123XmlEncrypt", this::encrypt);
    }

    private static void ownProducts(Server s, String path, Server.Handler ours) {
        Server.Handler before = s.find(path);
        s.on(path, r -> {
            Object product = r.field("request", "ProductName");
            boolean mine = "Ticket".equals(product) || "Event".equals(product);
            return mine || before == null ? ours.handle(r) : before.handle(r);
        });
    }

    /** A ticket or event booking by its rsvnId, for other areas (payments, history); null if none. */
    static Map<String, Object> bookingByRsvn(String rsvnId) {
        for (Map<String, Object> b : BOOKINGS.values()) {
            if (String.valueOf(b.get("rsvnId")).equals(rsvnId)) return b;
        }
        return null;
    }

    private static Map<String, Object> data() throws java.io.IOException {
        return Request.cast(Server.data("tickets.json"));
    }

    private static List<Map<String, Object>> list(Map<String, Object> data, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Request.list(data.get(key))) out.add(Request.cast(o));
        return out;
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static double number(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    /** The date parameter (yyyy-MM-dd), 400 when missing or not a date. */
    private static LocalDate date(Request r) {
        String v = r.param("date");
        try {
            return LocalDate.parse(v == null ? "" : v.trim());
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("date must be yyyy-MM-dd, not " + v);
        }
    }

    /** GET ?keyword=: {"results":[{"id","table_slug","display_name"}]}, places then attractions whose name holds it. */
    private Reply destinations(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String keyword = text(r.param("keyword")).trim().toLowerCase(Locale.ROOT);
        Map<String, Object> data = data();
        List<Object> results = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (Map<String, Object> d : list(data, "destinations")) {
                if (text(d.get("display_name")).toLowerCase(Locale.ROOT).contains(keyword)) results.add(d);
            }
            for (Map<String, Object> a : list(data, "attractions")) {
                if (!text(a.get("name")).toLowerCase(Locale.ROOT).contains(keyword)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.get("ticketId"));
                m.put("table_slug", "ticket");
                m.put("display_name", a.get("name"));
                results.add(m);
            }
        }
        return Reply.json(Map.of("results", results));
    }

    /** The attraction's tickets open on DAY (its series' openDays hold the week day). */
    private static List<Map<String, Object>> openOn(Map<String, Object> attraction, LocalDate day) {
        String name = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : list(attraction, "tickets")) {
            for (Object series : Request.list(t.get("series"))) {
                if (Request.list(Request.cast(series).get("openDays")).contains(name)) {
                    out.add(t);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * GET ?destinationId=&date=&limit=&page=: {"total","tickets":[{"ticketId","name","startPrice",
     * "currency","cityName","countryCode","photos"}]}, the attractions of that place with a ticket
     * open on the date, cheapest first; startPrice is the lowest open ticket. An unknown place:
     * {"status":false,"message"}.
     */
    private Reply ticketsAvailable(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String id = text(r.param("destinationId")).trim();
        LocalDate day = date(r);
        Map<String, Object> data = data();
        boolean known = false;
        for (Map<String, Object> d : list(data, "destinations")) known |= text(d.get("id")).equals(id);
        if (!known) return Reply.apiError(404, "No destination " + id);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : list(data, "attractions")) {
            boolean here = false;
            for (Object d : Request.list(a.get("destinations"))) here |= text(d).equals(id);
            List<Map<String, Object>> open = openOn(a, day);
            if (!here || open.isEmpty()) continue;
            double min = Double.MAX_VALUE;
            for (Map<String, Object> t : open) min = Math.min(min, number(t.get("price")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ticketId", a.get("ticketId"));
            m.put("name", a.get("name"));
            m.put("startPrice", min);
            m.put("currency", a.get("currency"));
            m.put("cityName", a.get("cityName"));
            m.put("countryCode", a.get("countryCode"));
            m.put("photos", a.get("photos"));
            found.add(m);
        }
        found.sort(Comparator.comparingDouble(m -> number(m.get("startPrice"))));
        int limit = Common.positive(r, "limit", 50);
        int page = Common.positive(r, "page", 1);
        int from = (int) Math.min((long) (page - 1) * limit, found.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", found.size());
        m.put("tickets", new ArrayList<>(found.subList(from, Math.min(from + limit, found.size()))));
        return Reply.json(m);
    }

    private static Map<String, Object> attractionById(Map<String, Object> data, String id) {
        for (Map<String, Object> a : list(data, "attractions")) {
            if (text(a.get("ticketId")).equals(id.trim())) return a;
        }
        return null;
    }

    /**
     * GET ?ticketId=&date=: {"attraction":{"title","description","operatingHours","currency",
     * "cityName","countryCode","photos"},"tickets":[the tickets open on the date]}. 404 for an
     * unknown attraction.
     */
    private Reply attraction(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String id = text(r.param("ticketId"));
        LocalDate day = date(r);
        Map<String, Object> a = attractionById(data(), id);
        if (a == null) return Reply.apiError(404, "No attraction " + id);
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("title", a.get("name"));
        for (String k : new String[] {"description", "operatingHours", "currency", "cityName", "countryCode", "photos"}) {
            head.put(k, a.get(k));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("attraction", head);
        m.put("tickets", openOn(a, day));
        return Reply.json(m);
    }

    /** GET ?id=: the ticket deal's {"countryName","countryCode","currency"}; 404 for an unknown one. */
    private Reply dealInfo(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        long id = Common.id(r);
        Map<String, Object> a = attractionById(data(), String.valueOf(id));
        if (a == null) return Reply.apiError(404, "No ticket deal " + id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("countryName", a.get("countryName"));
        m.put("countryCode", a.get("countryCode"));
        m.put("currency", a.get("currency"));
        return Reply.json(m);
    }

    /** GET: {"total","category":[{"categoryId","name","image"}]}. */
    private Reply categories(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list(data(), "categories")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"categoryId", "name", "image"}) m.put(k, c.get(k));
            out.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", out.size());
        m.put("category", out);
        return Reply.json(m);
    }

    /** GET ?categoryId=: {"total","subCategory":[{"subCategoryId","name","image"}]} of that category. */
    private Reply subCategories(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String category = text(r.param("categoryId")).trim();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list(data(), "subCategories")) {
            if (!text(c.get("categoryId")).equals(category)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"subCategoryId", "name", "image"}) m.put(k, c.get(k));
            out.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", out.size());
        m.put("subCategory", out);
        return Reply.json(m);
    }

    /**
     * GET ?categoryId=&subCategoryId=&countryOfPassport=: {"total","events":[...]}, the events of
     * that sub-category from today on, soonest first, each with its seats.
     */
    private Reply events(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String category = text(r.param("categoryId")).trim();
        String sub = text(r.param("subCategoryId")).trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : list(data(), "events")) {
            if (!text(e.get("categoryId")).equals(category) || !text(e.get("subCategoryId")).equals(sub)) continue;
            if (LocalDate.parse(text(e.get("date"))).isBefore(LocalDate.now())) continue;
            out.add(e);
        }
        out.sort(Comparator.comparing(e -> text(e.get("date"))));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", out.size());
        m.put("events", out);
        return Reply.json(m);
    }

    /** GET ?categoryId=: {"seating":{"descriptions"},"delivery":{...},"ticketPolicy":{...}}; 404 if unknown. */
    private Reply descriptions(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String category = text(r.param("categoryId")).trim();
        for (Map<String, Object> c : list(data(), "categories")) {
            if (!text(c.get("categoryId")).equals(category)) continue;
            Map<String, Object> d = Request.cast(c.get("descriptions"));
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"seating", "delivery", "ticketPolicy"}) m.put(k, Map.of("descriptions", d.get(k)));
            return Reply.json(m);
        }
        return Reply.apiError(404, "No event category " + category);
    }

    /** GET: [{"id","name","image","is_league"}]: "1" is chosen by team, "0" lists its matches. */
    private Reply leagues(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        return denied != null ? denied : Reply.json(data().get("leagues"));
    }

    /** GET ?leagueId=: [{"id","name"}], the league's teams. */
    private Reply teams(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String league = text(r.param("leagueId")).trim();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : list(data(), "teams")) {
            if (text(t.get("leagueId")).equals(league)) out.add(Map.of("id", t.get("id"), "name", t.get("name")));
        }
        return Reply.json(out);
    }

    private static String teamName(Map<String, Object> data, Object id) {
        for (Map<String, Object> t : list(data, "teams")) {
            if (text(t.get("id")).equals(text(id))) return text(t.get("name"));
        }
        return text(id);
    }

    /**
     * GET ?leagueId=[&teamId=]: {"results":[[one row per seat block of a match]...]}, the league's
     * matches from today on (those of the team when given). Each row: eventName (home team),
     * eventGuest, date, time, location, city, country, image, seating, key, currency, price,
     * shippingCosts, stock, sku (the match's), name (the league's).
     */
    private Reply matches(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String league = text(r.param("leagueId")).trim();
        String team = text(r.param("teamId")).trim();
        Map<String, Object> data = data();
        String leagueName = "";
        for (Map<String, Object> l : list(data, "leagues")) {
            if (text(l.get("id")).equals(league)) leagueName = text(l.get("name"));
        }
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> match : list(data, "matches")) {
            if (!text(match.get("leagueId")).equals(league)) continue;
            if (!team.isEmpty() && !text(match.get("home")).equals(team) && !text(match.get("guest")).equals(team)) continue;
            if (LocalDate.parse(text(match.get("date"))).isBefore(LocalDate.now())) continue;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> seat : list(match, "seats")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("eventName", teamName(data, match.get("home")));
                row.put("eventGuest", teamName(data, match.get("guest")));
                for (String k : new String[] {"date", "time", "location", "city", "country", "image"}) row.put(k, match.get(k));
                row.putAll(seat);
                row.put("sku", match.get("sku"));
                row.put("name", leagueName);
                rows.add(row);
            }
            results.add(rows);
        }
        return Reply.json(Map.of("results", results));
    }

    /** The contact fields of an allocation; the first one missing or wrong, else null. */
    private static String contactError(Request r) {
        for (String k : new String[] {"contactTitle", "contactFirstname", "contactLastname", "countryOfPassport", "contactEmail", "contactPhone"}) {
            if (text(r.param(k)).isBlank()) return k + " is missing";
        }
        if (!text(r.param("contactEmail")).matches(EMAIL)) return "contactEmail is not an email address";
        if (!text(r.param("contactPhone")).matches("[0-9]{8,}")) return "contactPhone must be 8 digits or more";
        return null;
    }

    private static Map<String, Object> contact(Request r) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("title", r.param("contactTitle"));
        c.put("firstname", r.param("contactFirstname"));
        c.put("lastname", r.param("contactLastname"));
        c.put("phone", r.param("contactPhone"));
        c.put("email", r.param("contactEmail"));
        c.put("countryOfPassport", r.param("countryOfPassport"));
        return c;
    }

    private static Map<String, Object> newBooking(String prefix, Request r, String currency, double charge) {
        int n = NEXT.getAndIncrement();
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bookingInternalNo", prefix + n);
        b.put("rsvnId", n);
        b.put("currency", currency);
        b.put("bookingCharge", charge);
        b.put("bookingDate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        b.put("paymentStatus", "UNPAID");
        b.put("pinCode", String.format("%06d", (n * 7919) % 1000000));
        b.put("contact", contact(r));
        return b;
    }

    private static Map<String, Object> reply(Map<String, Object> b) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"bookingInternalNo", "rsvnId", "currency"}) m.put(k, b.get(k));
        return m;
    }

    /**
     * POST form: contact fields and ticket[i][quantity], ticket[i][key], ticket[i][answers][j]
     * (one answer per question of that ticket). Stores an unpaid booking: {"bookingInternalNo",
     * "rsvnId","currency"}. 400 for a wrong contact, no ticket, an unknown key or a missing answer.
     */
    private Reply allocateAttraction(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String wrong = contactError(r);
        if (wrong != null) return Reply.apiError(400, wrong);
        if (!(r.body.get("ticket") instanceof Map)) return Reply.apiError(400, "No ticket chosen");
        Map<String, Object> chosen = Request.cast(r.body.get("ticket"));
        List<Map<String, Object>> attractions = list(data(), "attractions");
        Map<String, Object> attraction = null;
        List<Object> lines = new ArrayList<>();
        double charge = 0;
        for (Object o : chosen.values()) {
            Map<String, Object> line = Request.cast(o);
            String key = text(line.get("key"));
            int quantity;
            try {
                quantity = Integer.parseInt(text(line.get("quantity")));
            } catch (NumberFormatException e) {
                return Reply.apiError(400, "quantity of " + key + " is not a number");
            }
            if (quantity < 1) return Reply.apiError(400, "quantity of " + key + " must be 1 or more");
            Map<String, Object> ticket = null;
            for (Map<String, Object> a : attractions) {
                for (Map<String, Object> t : list(a, "tickets")) {
                    if (text(t.get("key")).equals(key)) {
                        ticket = t;
                        if (attraction != null && attraction != a) return Reply.apiError(400, "tickets of two attractions");
                        attraction = a;
                    }
                }
            }
            if (ticket == null) return Reply.apiError(400, "No ticket " + key);
            int questions = Request.list(ticket.get("questions")).size();
            Map<String, Object> answers = line.get("answers") instanceof Map ? Request.cast(line.get("answers")) : Map.of();
            for (int j = 0; j < questions; j++) {
                if (text(answers.get(String.valueOf(j))).isBlank()) return Reply.apiError(400, "answer " + j + " of " + key + " is missing");
            }
            charge += quantity * number(ticket.get("price"));
            Map<String, Object> bought = new LinkedHashMap<>();
            for (String k : new String[] {"name", "ticketType", "redeemStart", "redeemEnd"}) bought.put(k, ticket.get(k));
            bought.put("quantity", quantity);
            lines.add(bought);
        }
        if (lines.isEmpty()) return Reply.apiError(400, "No ticket chosen");
        Map<String, Object> b = newBooking("TK", r, text(attraction.get("currency")), charge);
        b.put("ticketName", attraction.get("name"));
        b.put("image", Request.list(attraction.get("photos")).get(0));
        b.put("tickets", lines);
        b.put("kind", "ticket");
        BOOKINGS.put(text(b.get("bookingInternalNo")), b);
        Bookings.allocated(text(b.get("kind")), b);
        return Reply.json(reply(b));
    }

    /**
     * POST form: contact fields, amount, key (an event seat or a football seat block),
     * preferredCurrency, and for a delivery the contact address. Stores an unpaid booking: {
     * "bookingInternalNo","rsvnId","currency"}. 400 for a wrong contact, an unknown key or an
     * amount beyond the stock.
     */
    private Reply allocateEvent(Request r) throws Exception {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String wrong = contactError(r);
        if (wrong != null) return Reply.apiError(400, wrong);
        String key = text(r.param("key"));
        int amount;
        try {
            amount = Integer.parseInt(text(r.param("amount")).trim());
        } catch (NumberFormatException e) {
            return Reply.apiError(400, "amount is not a number");
        }
        Map<String, Object> data = data();
        Map<String, Object> seat = null;
        Map<String, Object> info = new LinkedHashMap<>();
        double shipping = 0;
        for (Map<String, Object> e : list(data, "events")) {
            for (Map<String, Object> s : list(e, "seats")) {
                if (!text(s.get("key")).equals(key)) continue;
                seat = s;
                shipping = number(e.get("shippingCosts"));
                info.put("display", e.get("eventName"));
                info.put("location", e.get("location") + ", " + e.get("city"));
                info.put("date", e.get("date") + " " + e.get("time") + ":00");
            }
        }
        for (Map<String, Object> match : list(data, "matches")) {
            for (Map<String, Object> s : list(match, "seats")) {
                if (!text(s.get("key")).equals(key)) continue;
                seat = s;
                shipping = number(s.get("shippingCosts"));
                info.put("display", teamName(data, match.get("home")) + " - " + teamName(data, match.get("guest")));
                info.put("location", match.get("location") + ", " + match.get("city"));
                info.put("date", match.get("date") + " " + match.get("time") + ":00");
            }
        }
        if (seat == null) return Reply.apiError(400, "No seats " + key);
        if (amount < 1 || amount > number(seat.get("stock"))) {
            return Reply.apiError(400, "amount must be 1 to " + seat.get("stock"));
        }
        Map<String, Object> b = newBooking("EV", r, text(seat.get("currency")), amount * number(seat.get("price")) + shipping);
        b.put("ticket", Map.of("eventInfo", info));
        b.put("kind", "event");
        BOOKINGS.put(text(b.get("bookingInternalNo")), b);
        Bookings.allocated(text(b.get("kind")), b);
        return Reply.json(reply(b));
    }

    /**
     * GET ?bookingInternalNo=: the booking as the status screens read it (ticketName, image,
     * tickets for an attraction; ticket.eventInfo for an event), paymentStatus "UNPAID" until
     * paid. 404 {"status":false,"message"} for an unknown number or one of the other kind.
     */
    private Reply status(Request r, String kind) {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String no = text(r.param("bookingInternalNo"));
        Map<String, Object> b = BOOKINGS.get(no);
        if (b == null || !kind.equals(b.get("kind"))) return Reply.apiError(404, "No booking " + no);
        Map<String, Object> m = new LinkedHashMap<>(b);
        m.remove("kind");
        return Reply.json(m);
    }

    /** The rsvnId of request[RsvnId]'s booking, or the /v2 error answer. */
    private static Object bookingOf(Request r) {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> b = bookingByRsvn(text(r.field("request", "RsvnId")));
        return b != null ? b : Reply.v2Error("RSVN_NOT_FOUND", "No booking " + r.field("request", "RsvnId"));
    }

    /**
     * POST request={Authentication, RsvnId, ProductName, ...}: {"output":{"request",
     * "channelsAllowed","channelsAllowedDetail","channelsAllowedAgentsConfig"}} for a ticket or
     * event booking: counter payment (PAYATALL, with the amount in hiddenParam), bank web payment
     * and card.
     */
    private Reply channels(Request r) {
        Object found = bookingOf(r);
        if (found instanceof Reply) return (Reply) found;
        Map<String, Object> b = Request.cast(found);
        String amount = String.format(Locale.ROOT, "%.2f", number(b.get("bookingCharge")));
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("RsvnId", b.get("rsvnId"));
        request.put("ProductName", r.field("request", "ProductName"));
        request.put("Currency", b.get("currency"));
        request.put("IsMobile", 1);
        request.put("RequestType", "RQ");
        List<Object> detail = new ArrayList<>();
        detail.add(channel("PAYATALL", "Counter service", "Pay at a counter", "Show the slip at any counter service shop.", "Pay within 24 hours."));
        detail.add(channel("WEBPAY", "Internet banking", "Pay with your bank", "Choose your bank and sign in to pay."));
        detail.add(channel("CREDITCARD", "Credit card", "Pay by card", "Visa, Master Card and China Union Pay."));
        Map<String, Object> hidden = new LinkedHashMap<>();
        hidden.put("mid", "STANDIN");
        hidden.put("serviceid", "TICKET");
        hidden.put("inv", b.get("bookingInternalNo"));
        hidden.put("desp", text(b.get("ticketName")).isEmpty() ? "Event tickets" : b.get("ticketName"));
        Map<String, Object> contact = Request.cast(b.get("contact"));
        hidden.put("customer_name", contact.get("firstname") + " " + contact.get("lastname"));
        hidden.put("customer_email", contact.get("email"));
        hidden.put("customer_phone", contact.get("phone"));
        hidden.put("amt", amount);
        hidden.put("curr_type", b.get("currency"));
        hidden.put("expired_date", LocalDate.now().plusDays(1).toString());
        hidden.put("channel", "PAYATALL");
        hidden.put("checkdata", Base64.getEncoder().encodeToString((b.get("bookingInternalNo") + "|" + amount).getBytes(StandardCharsets.UTF_8)));
        Map<String, Object> payatall = new LinkedHashMap<>();
        payatall.put("actionUrl", "https://affiliate-api.example/payment/payatall");
        payatall.put("hiddenParam", hidden);
        List<Object> banks = new ArrayList<>();
        banks.add(Map.of("code", "BBL", "name", "Bangkok Bank", "imageUrl", "https://cdn.booking-portal.example/images/banks/bbl.png"));
        banks.add(Map.of("code", "KBANK", "name", "Kasikorn Bank", "imageUrl", "https://cdn.booking-portal.example/images/banks/kbank.png"));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("actionUrl", "https://affiliate-api.example/payment/card");
        card.put("paymentType", "BBLPayment");
        card.put("hiddenParam", Map.of("AMOUNT2", amount, "DETAIL2", b.get("bookingInternalNo")));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("PAYATALL", payatall);
        config.put("WEBPAY", banks);
        config.put("CREDITCARD", card);
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("request", request);
        output.put("channelsAllowed", List.of("PAYATALL", "WEBPAY", "CREDITCARD"));
        output.put("channelsAllowedDetail", detail);
        output.put("channelsAllowedAgentsConfig", config);
        return Reply.json(Map.of("output", output));
    }

    private static Map<String, Object> channel(String code, String name, String title, String... description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("title", title);
        m.put("subtitle", List.of());
        m.put("description", List.of(description));
        return m;
    }

    /**
     * POST request={Authentication, RsvnId, Channel, Agent, ...}: {"output":{"paymentRequest",
     * "actionUrl","appResponseUrl"}}, the request that the bank's page is posted.
     */
    private Reply encrypt(Request r) {
        Object found = bookingOf(r);
        if (found instanceof Reply) return (Reply) found;
        Map<String, Object> b = Request.cast(found);
        String agent = text(r.field("request", "Agent"));
        if (agent.isBlank()) return Reply.v2Error("AGENT_MISSING", "request[Agent] is missing");
        String xml = "<PaymentRequest><Invoice>" + b.get("bookingInternalNo") + "</Invoice><Amount>"
                + String.format(Locale.ROOT, "%.2f", number(b.get("bookingCharge"))) + "</Amount><Currency>"
                + b.get("currency") + "</Currency><Agent>" + agent + "</Agent></PaymentRequest>";
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("paymentRequest", Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
        output.put("actionUrl", "https://affiliate-api.example/payment/123");
        output.put("appResponseUrl", "https://affiliate-api.example/payment/123/back");
        return Reply.json(Map.of("output", output));
    }
}
