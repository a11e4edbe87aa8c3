/*
 * Serves travel-insurance lookups and bookings on a Server, and each handler first passes a token
 * or authentication check from Common. A plan search parses dates, guest count and type into a
 * Trip and takes its coverage region from the destinations in insurance.json. It then prices each
 * matching plan per person, as the daily price times the days or as the annual price, and writes
 * the search into a colon-separated planKey. Allocation needs that planKey from a prior search: it
 * re-runs the search from it, checks the contacts and the receipt address against the province,
 * amphur and district tree, then keeps an unpaid booking in the shared BOOKINGS map, numbered from
 * an atomic counter, and passes it to Bookings.allocated. The address handlers return one level of
 * that tree without its children, and the payment-channel handler returns a fixed list for any
 * reservation that is not a flight.
 */
import java.io.IOException;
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
 * Part of the backend stand-in (see Server): travel insurance. Destinations by name, the plans
 * for a trip (priced per person and day, or per year for the annual type), the insurers' Thai
 * address lists, and the allocation of a policy, kept (unpaid) in BOOKINGS and answered by
 * /api/insurance/bookingStatus (other numbers go on to the Bookings area). Payment channels for any
 * booking of this or another area but a flight: /v2/Payment/GetPaymentChannelsAllowed (an area
 * registered after this one may answer it instead).
 * Data: insurance.json (destinations with their region, plans with the regions they cover,
 * provinces with their amphurs and districts).
 */
final class Insurance implements Server.Area {

    /** The policies allocated, by bookingInternalNo. */
    static final Map<String, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    /** toursAvailable-style countryId of the annual search: 3 is Asia, 181 the whole world. */
    private static final String ASIA = "3";

    @Override
    public void routes(Server s) {
        s.on("/api/insurance/destinations/getByDestinationName", this::destinations);
        s.on("/api/insurance/plans", this::plans);
        s.on("/v2/Insurance/GetInsurancePlan", this::plansV2);
        s.on("/api/insurance/getThailandProvince", r -> address(r, "province", null));
        s.on("/api/insurance/getThailandAmphur", r -> address(r, "amphur", r.param("provinceId")));
        s.on("/api/insurance/getThailandDistrict", r -> address(r, "district", r.param("amphurId")));
        s.on("/api/insurance/getThailandZipcode", r -> address(r, "zipcode", r.param("districtId")));
        s.on("/v2/ThailandLocation/GetProvince", r -> addressV2(r, "province", null));
        s.on("/v2/ThailandLocation/GetAmphur", r -> addressV2(r, "amphur", r.field("request", "ProvinceId")));
        s.on("/v2/ThailandLocation/GetDistrict", r -> addressV2(r, "district", r.field("request", "AmphurId")));
        s.on("/v2/ThailandLocation/GetZipcode", r -> addressV2(r, "zipcode", r.field("request", "DistrictId")));
        s.on("/api/insurance/allocate", this::allocate);
        s.on("/v2/Insurance/AllocateInsurance", this::allocateV2);
        s.on("/api/insurance/bookingStatus", this::bookingStatus);
        s.on("/v2/Payment/GetPaymentChannelsAllowed", Insurance::paymentChannels);
    }

    private static Map<String, Object> data() throws IOException {
        return Request.cast(Server.data("insurance.json"));
    }

    /** GET ?name=: the destinations whose name starts a word with it, as a plain array. */
    private Reply destinations(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        String name = r.param("name");
        if (name == null || name.trim().length() < 1) return Reply.apiError(400, "name is missing");
        String q = name.trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Object o : Request.list(data().get("destinations"))) {
            Map<String, Object> d = Request.cast(o);
            String n = ((String) d.get("countryName")).toLowerCase(Locale.ROOT);
            if (n.startsWith(q) || n.contains(" " + q)) {
                d.remove("region");
                found.add(d);
            }
        }
        return Reply.json(found);
    }

    /** A search: dates, guests and the plans' region; the error message when it cannot run. */
    private static final class Trip {
        LocalDate departure;
        LocalDate back;
        int guests;
        String type;
        String region;
        String destination = "";
        String countryName = "Worldwide";
        String error;

        long days() {
            return "O".equals(type) ? ChronoUnit.DAYS.between(departure, departure.plusYears(1))
                    : ChronoUnit.DAYS.between(departure, back) + 1;
        }
    }

    private static Trip trip(String departure, String back, String type, String guests, String destination,
                             String countryId) throws IOException {
        Trip t = new Trip();
        try {
            t.departure = LocalDate.parse(departure);
            t.back = LocalDate.parse(back);
        } catch (RuntimeException e) {
            t.error = "departure and return must be dates (yyyy-MM-dd)";
            return t;
        }
        if (t.departure.isBefore(LocalDate.now())) t.error = "departure is in the past";
        else if (t.back.isBefore(t.departure)) t.error = "return is before departure";
        else if (ChronoUnit.DAYS.between(t.departure, t.back) > 180) t.error = "a single trip is at most 180 days";
        try {
            t.guests = Integer.parseInt(guests);
        } catch (RuntimeException e) {
            t.guests = 0;
        }
        if (t.error == null && (t.guests < 1 || t.guests > 8)) t.error = "numberOfGuest must be 1 to 8";
        t.type = type;
        if ("O".equals(type)) {
            t.region = ASIA.equals(countryId) ? "asia-only" : "world";
        } else if ("R".equals(type)) {
            for (Object o : Request.list(data().get("destinations"))) {
                Map<String, Object> d = Request.cast(o);
                if (d.get("iso3a").equals(destination) || d.get("id").equals(destination)) {
                    t.region = (String) d.get("region");
                    t.destination = (String) d.get("iso3a");
                    t.countryName = (String) d.get("countryName");
                }
            }
            if (t.error == null && t.region == null) t.error = "unknown destination " + destination;
        } else if (t.error == null) {
            t.error = "type must be R or O";
        }
        return t;
    }

    /** The plans that cover the trip, each priced per person for its days, with a planKey to book it. */
    private static List<Object> plansFor(Trip t) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Object o : Request.list(data().get("plans"))) {
            Map<String, Object> p = Request.cast(o);
            List<Object> regions = Request.list(p.remove("regions"));
            boolean covers = t.region.equals("asia-only") ? regions.size() == 1 && regions.contains("asia")
                    : t.region.equals("world") && "O".equals(t.type) ? regions.contains("world")
                    : regions.contains(t.region);
            if (!covers) continue;
            double perPerson = "O".equals(t.type) ? ((Number) p.get("annualPrice")).doubleValue()
                    : ((Number) p.get("pricePerDay")).doubleValue() * t.days();
            p.remove("pricePerDay");
            p.remove("annualPrice");
            p.put("price", String.format(Locale.ROOT, "%.2f", perPerson));
            p.put("planKey", String.join(":", (String) p.get("planId"), t.type, t.departure.toString(),
                    t.back.toString(), String.valueOf(t.guests), t.destination));
            out.add(p);
        }
        return out;
    }

    /**
     * GET ?departure=&return=&type=R&destination=ISO3&numberOfGuest=, or type=O with countryId (3
     * Asia, else worldwide): {"status":true,"results":{"insurancePlan":[...]}}; bad input 400.
     */
    private Reply plans(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Trip t = trip(r.param("departure"), r.param("return"), r.param("type"), r.param("numberOfGuest"),
                r.param("destination"), r.param("countryId"));
        if (t.error != null) return Reply.apiError(400, t.error);
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("insurancePlan", plansFor(t));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("results", results);
        return Reply.json(m);
    }

    /** request[Destination][CountryId|CityId|AreaId], DepartDate, ReturnDate, TypeTravel, NumberOfGuest: {"output":{"insurancePlan":[...]}}. */
    private Reply plansV2(Request r) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object dest = r.field("request", "Destination");
        String id = "";
        if (dest instanceof Map) {
            for (Object v : Request.cast(dest).values()) id = String.valueOf(v);
        }
        String type = String.valueOf(r.field("request", "TypeTravel"));
        Trip t = trip(String.valueOf(r.field("request", "DepartDate")), String.valueOf(r.field("request", "ReturnDate")),
                type, String.valueOf(r.field("request", "NumberOfGuest")), id, "");
        if (t.error != null) return Reply.v2Error("BAD_REQUEST", t.error);
        return Reply.json(Map.of("output", Map.of("insurancePlan", plansFor(t))));
    }

    /** The entries of one address level below parentId (provinces: all), without their children; null for an unknown parent. */
    private static List<Object> level(String kind, String parentId) throws IOException {
        List<Object> provinces = Request.list(data().get("provinces"));
        List<Object> list = null;
        if (kind.equals("province")) list = provinces;
        for (Object p : provinces) {
            Map<String, Object> province = Request.cast(p);
            if (kind.equals("amphur") && province.get("id").equals(parentId)) list = Request.list(province.get("amphurs"));
            for (Object a : Request.list(province.get("amphurs"))) {
                Map<String, Object> amphur = Request.cast(a);
                if (kind.equals("district") && amphur.get("id").equals(parentId)) list = Request.list(amphur.get("districts"));
                for (Object d : Request.list(amphur.get("districts"))) {
                    Map<String, Object> district = Request.cast(d);
                    if (kind.equals("zipcode") && district.get("id").equals(parentId)) {
                        list = new ArrayList<>();
                        if (!((String) district.get("zipcode")).isEmpty()) list.add(Map.of("zipcode", district.get("zipcode")));
                    }
                }
            }
        }
        if (list == null) return null;
        List<Object> out = new ArrayList<>();
        for (Object o : list) {
            Map<String, Object> m = new LinkedHashMap<>(Request.cast(o));
            m.remove("amphurs");
            m.remove("districts");
            if (!kind.equals("district")) m.remove("zipcode");
            if (kind.equals("zipcode")) m.put("zipcode", Request.cast(o).get("zipcode"));
            out.add(m);
        }
        return out;
    }

    /** GET ?companyName=[&provinceId|amphurId|districtId=]: {KIND:[{"id","key","name"}]}; zipcode: [{"zipcode"}]. */
    private Reply address(Request r, String kind, String parentId) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        if (r.param("companyName") == null || r.param("companyName").isBlank()) return Reply.apiError(400, "companyName is missing");
        List<Object> list = level(kind, parentId);
        if (list == null) return Reply.apiError(404, "No " + kind + " under " + parentId);
        return Reply.json(Map.of(kind, list));
    }

    /** request[ProvinceId|AmphurId|DistrictId]: {"output":[{"id","key","name"}]}; zipcode {"output":{"zipcode"}}. */
    private Reply addressV2(Request r, String kind, Object parentId) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        List<Object> list = level(kind, parentId == null ? null : String.valueOf(parentId));
        if (list == null || (kind.equals("zipcode") && list.isEmpty())) return Reply.v2Error("NOT_FOUND", "Not found " + kind);
        if (kind.equals("zipcode")) return Reply.json(Map.of("output", list.get(0)));
        return Reply.json(Map.of("output", list));
    }

    /** The plan and trip of a planKey, or null. */
    private static Map<String, Object> plan(String planKey) throws IOException {
        if (planKey == null) return null;
        String[] k = planKey.split(":", -1);
        if (k.length != 6) return null;
        Trip t = trip(k[2], k[3], k[1], k[4], k[5], "");
        if (t.error != null && !k[1].equals("O")) return null;
        if (k[1].equals("O")) t.region = "world";
        for (Object o : plansFor(t)) {
            Map<String, Object> p = Request.cast(o);
            if (p.get("planId").equals(k[0])) {
                p.put("guests", t.guests);
                p.put("countryName", t.countryName);
                p.put("departure", k[2]);
                p.put("return", k[3]);
                return p;
            }
        }
        return null;
    }

    private static boolean blank(Object v) {
        return v == null || String.valueOf(v).isBlank();
    }

    /** The first thing wrong with one insured person, or null. */
    private static String contactError(Map<String, Object> c, int i) {
        for (String k : new String[] {"title", "firstname", "lastname", "cardType", "cardNo", "birthday", "email", "telephone"}) {
            if (blank(c.get(k))) return "contacts[" + i + "][" + k + "] is missing";
        }
        if ("I".equals(c.get("cardType")) && !String.valueOf(c.get("cardNo")).matches("\\d{13}")) {
            return "contacts[" + i + "][cardNo] must be 13 digits";
        }
        if (!String.valueOf(c.get("email")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "contacts[" + i + "][email] is not an email";
        try {
            if (!LocalDate.parse(String.valueOf(c.get("birthday"))).isBefore(LocalDate.now())) return "contacts[" + i + "][birthday] is not past";
        } catch (DateTimeParseException e) {
            return "contacts[" + i + "][birthday] must be yyyy-MM-dd";
        }
        return null;
    }

    /** The first thing wrong with the receipt address, or null; the district must lie in the amphur and the amphur in the province. */
    private static String receiptError(Map<String, Object> a) throws IOException {
        if (a == null) return "recieptAddress is missing";
        if ("P".equals(a.get("type"))) {
            for (String k : new String[] {"firstname", "lastname", "cardNo"}) if (blank(a.get(k))) return "recieptAddress[" + k + "] is missing";
        } else if ("C".equals(a.get("type"))) {
            for (String k : new String[] {"companyName", "taxId"}) if (blank(a.get(k))) return "recieptAddress[" + k + "] is missing";
        } else {
            return "recieptAddress[type] must be P or C";
        }
        for (String k : new String[] {"email", "telephone", "address", "provinceId", "amphurId", "districtId"}) {
            if (blank(a.get(k))) return "recieptAddress[" + k + "] is missing";
        }
        if (!contains(level("amphur", (String) a.get("provinceId")), a.get("amphurId"))
                || !contains(level("district", (String) a.get("amphurId")), a.get("districtId"))) {
            return "recieptAddress: the district is not in that amphur and province";
        }
        return null;
    }

    private static boolean contains(List<Object> list, Object id) {
        if (list == null) return false;
        for (Object o : list) if (Request.cast(o).get("id").equals(id)) return true;
        return false;
    }

    /** Stores a policy, unpaid, as /api/insurance/bookingStatus answers it (with its rsvnId). */
    private static Map<String, Object> store(Map<String, Object> plan, List<Object> contacts, Object receipt) {
        int n = NEXT.getAndIncrement();
        String bookingNo = String.format(Locale.ROOT, "INS%06d", n);
        Map<String, Object> r = receipt instanceof Map ? Request.cast(receipt) : Map.of();
        List<Object> insured = new ArrayList<>();
        for (Object c : contacts) {
            Map<String, Object> m = Request.cast(c);
            insured.add(person(m.get("title"), m.get("firstname"), m.get("lastname"), null));
        }
        Map<String, Object> insurance = new LinkedHashMap<>();
        insurance.put("startDate", plan.get("departure"));
        insurance.put("endDate", plan.get("return"));
        insurance.put("coverageType", String.valueOf(plan.get("planKey")).split(":")[1].equals("O") ? "yearly" : "return");
        insurance.put("wholesalerName", plan.get("companyName"));
        insurance.put("countryName", plan.get("countryName"));
        insurance.put("insuranceRiskItems", insured);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("rsvnId", String.valueOf(700000 + n));
        b.put("bookingInternalNo", bookingNo);
        b.put("pinCode", String.format(Locale.ROOT, "%04d", 1000 + n));
        b.put("bookingDate", LocalDate.now() + " 00:00:00");
        b.put("paymentStatus", "UNPAID");
        b.put("bookingCharge", Double.parseDouble((String) plan.get("price")) * contacts.size());
        b.put("currency", plan.get("currencyISO"));
        b.put("contact", person(r.get("title"), r.containsKey("companyName") ? r.get("companyName") : r.get("firstname"), r.get("lastname"), r.get("email")));
        b.put("insurance", insurance);
        BOOKINGS.put(bookingNo, b);
        Bookings.allocated("insurance", b);
        return b;
    }

    static Map<String, Object> person(Object title, Object first, Object last, Object email) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title == null ? "" : title);
        m.put("firstname", first == null ? "" : first);
        m.put("lastname", last == null ? "" : last);
        if (email != null) m.put("email", email);
        return m;
    }

    /** GET ?bookingInternalNo=: a policy booked here, as Bookings answers its own; else 404 (Bookings is asked next). */
    private Reply bookingStatus(Request r) {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> b = BOOKINGS.get(String.valueOf(r.param("bookingInternalNo")));
        if (b == null) return Reply.apiError(404, "No insurance booking " + r.param("bookingInternalNo"));
        Map<String, Object> m = new LinkedHashMap<>(b);
        m.remove("rsvnId");
        return Reply.json(m);
    }

    /**
     * POST form planKey, contacts[i][...] (one per guest of the plan), recieptAddress[...]:
     * {"status":true,"results":{"rsvnId","bookingInternalNo"}}; anything wrong: 400 with the message.
     */
    private Reply allocate(Request r) throws IOException {
        Reply denied = Common.needToken(r);
        if (denied != null) return denied;
        Map<String, Object> plan = plan(r.param("planKey"));
        if (plan == null) return Reply.apiError(400, "unknown or expired planKey");
        List<Object> contacts = new ArrayList<>();
        Object given = r.body.get("contacts");
        if (given instanceof Map) {
            for (int i = 0; Request.cast(given).containsKey(String.valueOf(i)); i++) contacts.add(Request.cast(given).get(String.valueOf(i)));
        }
        if (contacts.size() != ((Number) plan.get("guests")).intValue()) {
            return Reply.apiError(400, "the plan is for " + plan.get("guests") + " guests, " + contacts.size() + " given");
        }
        for (int i = 0; i < contacts.size(); i++) {
            String e = contactError(Request.cast(contacts.get(i)), i);
            if (e != null) return Reply.apiError(400, e);
        }
        Map<String, Object> receipt = r.body.get("recieptAddress") instanceof Map ? Request.cast(r.body.get("recieptAddress")) : null;
        String e = receiptError(receipt);
        if (e != null) return Reply.apiError(400, e);
        Map<String, Object> b = store(plan, contacts, receipt);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("results", Map.of("rsvnId", b.get("rsvnId"), "bookingInternalNo", b.get("bookingInternalNo")));
        return Reply.json(m);
    }

    /** request[PlanId], request[Contact][...]: {"output":{"insuranceRsvnId"}}; a plan key that is not known: the /v2 error. */
    private Reply allocateV2(Request r) throws IOException {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object planId = r.field("request", "PlanId");
        Map<String, Object> plan = plan(planId == null ? null : String.valueOf(planId));
        if (plan == null) return Reply.v2Error("PLAN_NOT_FOUND", "Plan not found");
        Object contact = r.field("request", "Contact");
        List<Object> contacts = new ArrayList<>();
        if (contact instanceof Map) contacts.addAll(Request.cast(contact).values());
        if (contacts.isEmpty()) return Reply.v2Error("CONTACT_MISSING", "request[Contact] is missing");
        Map<String, Object> b = store(plan, contacts, r.field("request", "RecieptAddress"));
        return Reply.json(Map.of("output", Map.of("insuranceRsvnId", b.get("rsvnId"))));
    }


    /**
     * request[RsvnId], request[ProductName]: the channels allowed for a booking, the shape of the
     * app's GetPaymentChannels: {"output":{"channelsAllowedDetail":[...],"channelsAllowedAgentsConfig":{...}}}.
     * An empty RsvnId: the /v2 error.
     */
    static Reply paymentChannels(Request r) {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object rsvn = r.field("request", "RsvnId");
        if (blank(rsvn)) return Reply.v2Error("RSVN_MISSING", "request[RsvnId] is missing");
        // The flights area answers its own bookings' channels.
        if ("Flight".equals(r.field("request", "ProductName"))) return Reply.v2Error("RSVN_NOT_FOUND", "Not an insurance reservation");
        List<Object> detail = new ArrayList<>();
        detail.add(channel("CREDITCARD", "Credit card", "Visa, MasterCard, JCB"));
        detail.add(channel("IBANKING", "Internet banking", "Pay from your bank's web site"));
        detail.add(channel("OVERTHECOUNTER", "Counter service", "Pay at a convenience store"));
        Map<String, Object> hidden = new LinkedHashMap<>();
        hidden.put("INVMERCHANT", String.valueOf(rsvn));
        hidden.put("RESPURL", "https://payments.example/payment/return");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("actionUrl", "https://payments.example/payment/card");
        card.put("paymentType", "KBANKPayment");
        card.put("hiddenParam", hidden);
        List<Object> banks = List.of(Map.of("code", "BBL", "name", "Bangkok Bank", "imageUrl", "https://cdn.booking-portal.example/images/banks/bbl.png"),
                Map.of("code", "KBANK", "name", "Kasikorn Bank", "imageUrl", "https://cdn.booking-portal.example/images/banks/kbank.png"));
        Map<String, Object> agents = new LinkedHashMap<>();
        agents.put("CREDITCARD", card);
        agents.put("PAYATALL", Map.of("actionUrl", ""));
        agents.put("WEBPAY", List.of());
        agents.put("IBANKING", banks);
        agents.put("ATM", banks);
        agents.put("OVERTHECOUNTER", List.of(Map.of("code", "7ELEVEN", "name", "7-Eleven", "imageUrl", "https://cdn.booking-portal.example/images/banks/7eleven.png")));
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("channelsAllowedDetail", detail);
        output.put("channelsAllowedAgentsConfig", agents);
        return Reply.json(Map.of("output", output));
    }

    private static Map<String, Object> channel(String code, String name, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("title", title);
        m.put("remark", "");
        m.put("subtitle", List.of(title));
        m.put("description", List.of("Pay " + name.toLowerCase(Locale.ROOT) + " before the booking expires."));
        return m;
    }
}
