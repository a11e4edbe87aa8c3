/*
 * Answers the sign-in, exchange-rate, country, deal, promotion and image paths that routes
 * registers on the Server, each handler reading its data from JSON files through Server.data. The
 * /api paths need a bearer token that token has put into the shared TOKENS set, so token must be
 * called first; the /v2 paths only check that request[Authentication] holds a Username, a Password
 * and a 32-digit hex Hash, without comparing them with anything. The deal lists, and
 * promotionLists, page their results with positive, so limit=2&page=3 shows the fifth and sixth
 * entries, and a page past the end gives an empty list with the full total. Mix deals gather only
 * entries flagged "mix", in KINDS order, and tour deals are built from tours.json, priced by the
 * lowest period price that tourStartPrice finds. Every /images path gives the same 64 by 40
 * one-colour PNG, its hue taken from the path's hash code. A bad limit, page or id throws
 * IllegalArgumentException rather than returning a reply.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see Server): the paths that the start and the home screen call.
 * Sign-in to the API (/api/auth/token) and the exchange rates, passport countries, deals, promotions
 * and the caller's address; and /images/..., a plain picture for any image URL that the data names.
 * Data: currencies.json, countries.json, deals.json (hotel, flight, car and ticket deals),
 * tours.json (tours; those marked "deal" are the tour deals), promotions.json.
 */
final class Common implements Server.Area {

    /** Tokens that /api/auth/token gave out; the /api/... paths want one of them. */
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    /** The deal lists in the order that mixDeals shows them. */
    private static final String[] KINDS = {"flight", "hotel", "car", "tour", "ticket"};

    @Override
    public void routes(Server s) {
        s.on("/api/auth/token", this::token);
        s.on("/api/utilities/ip4", this::ip4);
        s.on("/v2/Currency/GetCurrencyList", this::currencies);
        s.on("/v2/Country/GetCountryOfPassportList", this::countries);
        for (String kind : KINDS) s.on("/api/deals/" + kind + "Deals", r -> deals(r, kind));
        s.on("/api/deals/mixDeals", r -> deals(r, "mix"));
        s.on("/api/deals/carDealsInfo", this::carDealInfo);
        s.on("/api/deals/tourDealsInfo", this::tourDealInfo);
        s.on("/api/promotion/promotionLists", this::promotionLists);
        s.on("/v2/Promotion/GetPromotionList", this::promotionList);
        s.on("/images/*", this::image);
    }

    /** Null when the request carries a token that /api/auth/token gave out, else the 401 answer. */
    static Reply needToken(Request r) {
        if (TOKENS.contains(r.bearer())) return null;
        return Reply.apiError(401, "Unauthorized: get a token from /api/auth/token first");
    }

    /**
     * Null when request[Authentication] holds Username, Password and a 32-hex-digit Hash (the app's
     * md5), else the /v2 error answer.
     */
    static Reply needAuthentication(Request r) {
        Object auth = r.field("request", "Authentication");
        if (!(auth instanceof Map)) return Reply.v2Error("AUTH_MISSING", "request[Authentication] is missing");
        Map<String, Object> a = Request.cast(auth);
        for (String k : new String[] {"Username", "Password", "Hash"}) {
            if (!(a.get(k) instanceof String) || ((String) a.get(k)).isBlank()) {
                return Reply.v2Error("AUTH_FAILED", "Authentication." + k + " is missing");
            }
        }
        if (!((String) a.get("Hash")).matches("[0-9a-fA-F]{32}")) {
            return Reply.v2Error("AUTH_FAILED", "Authentication.Hash is not an md5 hash");
        }
        return null;
    }

    /**
     * POST requestKey = base64 of three comma-joined base64 parts (app id, client, pass key). The
     * answer: {"token":..., "tokenType":"Bearer", "expiresIn":86400}.
     */
    private Reply token(Request r) {
        String key = r.param("requestKey");
        if (key == null || key.isBlank()) return Reply.apiError(401, "requestKey is missing");
        try {
            String[] parts = new String(Base64.getMimeDecoder().decode(key), StandardCharsets.UTF_8).split(",");
            if (parts.length != 3) return Reply.apiError(401, "requestKey must hold three parts");
            for (String part : parts) {
                if (Base64.getMimeDecoder().decode(part.trim()).length == 0) {
                    return Reply.apiError(401, "requestKey has an empty part");
                }
            }
        } catch (IllegalArgumentException e) {
            return Reply.apiError(401, "requestKey is not base64");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("tokenType", "Bearer");
        m.put("expiresIn", 86400);
        return Reply.json(m);
    }

    /** {"ip": the caller's address}. */
    private Reply ip4(Request r) {
        Reply denied = needToken(r);
        return denied != null ? denied : Reply.json(Map.of("ip", r.remote));
    }

    /** {"output":[{"Id":"136","Currency":"THB","Name":"Thai Baht","ExchangeRate":"35.8"},...]}: units per US dollar. */
    private Reply currencies(Request r) throws IOException {
        Reply denied = needAuthentication(r);
        return denied != null ? denied : Reply.json(Map.of("output", Server.data("currencies.json")));
    }

    /**
     * {"output":[{"Id":"1","Name":...,"Code2A":"AF","Code3A":"AFG"},...]}, names in request[Language]
     * (EN, TH, JA, RU or CN; EN otherwise).
     */
    private Reply countries(Request r) throws IOException {
        Reply denied = needAuthentication(r);
        if (denied != null) return denied;
        Object lang = r.field("request", "Language");
        Locale in = language(lang == null ? "EN" : lang.toString());
        List<Object> countries = Request.list(Server.data("countries.json"));
        if (in != Locale.ENGLISH) {
            for (Object c : countries) {
                Map<String, Object> m = Request.cast(c);
                String name = new Locale("", (String) m.get("Code2A")).getDisplayCountry(in);
                if (!name.isEmpty() && !name.equals(m.get("Code2A"))) m.put("Name", name);
            }
        }
        return Reply.json(Map.of("output", countries));
    }

    private static Locale language(String code) {
        switch (code.toUpperCase(Locale.ROOT)) {
            case "TH": return new Locale("th");
            case "JA": return Locale.JAPANESE;
            case "RU": return new Locale("ru");
            case "CN": case "ZH": return Locale.SIMPLIFIED_CHINESE;
            default: return Locale.ENGLISH;
        }
    }

    /**
     * GET /api/deals/{kind}Deals?limit=&page=: {"total": all the deals of that kind, "{kind}Deals":
     * [the page asked for]}. Each deal: id, name, image, startPrice, currency; flight deals add
     * flightType, the airports and travel dates; mix deals (no paging asked) add productType.
     */
    private Reply deals(Request r, String kind) throws IOException {
        Reply denied = needToken(r);
        if (denied != null) return denied;
        List<Object> all = kind.equals("mix") ? mixDeals() : dealList(kind);
        int limit = positive(r, "limit", all.size());
        int page = positive(r, "page", 1);
        int from = (int) Math.min((long) (page - 1) * limit, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put(kind + "Deals", new ArrayList<>(all.subList(from, Math.min(from + limit, all.size()))));
        return Reply.json(m);
    }

    /** The deals of one kind as the lists show them (no internal fields). */
    private static List<Object> dealList(String kind) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Object o : source(kind)) {
            Map<String, Object> d = new LinkedHashMap<>(Request.cast(o));
            d.remove("mix");
            d.remove("pickup");
            out.add(d);
        }
        return out;
    }

    /** Deals marked "mix" of every kind, flights first, each with its productType. */
    private static List<Object> mixDeals() throws IOException {
        List<Object> out = new ArrayList<>();
        for (String kind : KINDS) {
            for (Object o : source(kind)) {
                Map<String, Object> d = Request.cast(o);
                if (!Boolean.TRUE.equals(d.get("mix"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[] {"id", "name", "image", "startPrice", "currency"}) m.put(k, d.get(k));
                m.put("productType", kind);
                out.add(m);
            }
        }
        return out;
    }

    /** The raw deals of one kind: deals.json, or for tours the tours marked "deal" as list entries. */
    private static List<Object> source(String kind) throws IOException {
        if (!kind.equals("tour")) {
            return Request.list(Request.cast(Server.data("deals.json")).get(kind + "Deals"));
        }
        List<Object> out = new ArrayList<>();
        for (Object o : Request.list(Server.data("tours.json"))) {
            Map<String, Object> t = Request.cast(o);
            if (!Boolean.TRUE.equals(t.get("deal"))) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[] {"id", "name", "image"}) d.put(k, t.get(k));
            d.put("startPrice", tourStartPrice(t));
            d.put("currency", t.get("currency"));
            d.put("mix", t.get("mix"));
            out.add(d);
        }
        return out;
    }

    /** The lowest price of a tour's periods: adult for a package, else the lowest twin above 0. */
    static double tourStartPrice(Map<String, Object> tour) {
        String key = "package".equals(tour.get("tourType")) ? "adult" : "twin";
        double min = 0;
        for (Object p : Request.list(tour.get("period"))) {
            Object v = Request.cast(Request.cast(p).get("prices")).get(key);
            double price = v instanceof Number ? ((Number) v).doubleValue() : 0;
            if (price > 0 && (min == 0 || price < min)) min = price;
        }
        return min;
    }

    /** GET ?id=: the car deal's pick-up place {"id","name","locationId","location","city","country"}. */
    private Reply carDealInfo(Request r) throws IOException {
        Reply denied = needToken(r);
        if (denied != null) return denied;
        long id = id(r);
        for (Object o : source("car")) {
            Map<String, Object> d = Request.cast(o);
            if (((Number) d.get("id")).longValue() != id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d.get("id"));
            m.put("name", d.get("name"));
            m.putAll(Request.cast(d.get("pickup")));
            return Reply.json(m);
        }
        return Reply.apiError(404, "No car deal " + id);
    }

    /**
     * GET ?id=: the whole tour of a tour deal: tourType, isTourOneDayTrip, country, countryCode,
     * airline, description, note, package in/excludes, currency, photos, period (key, startDay,
     * available and travel dates, prices) and programs.
     */
    private Reply tourDealInfo(Request r) throws IOException {
        Reply denied = needToken(r);
        if (denied != null) return denied;
        long id = id(r);
        for (Object o : Request.list(Server.data("tours.json"))) {
            Map<String, Object> t = Request.cast(o);
            if (Boolean.TRUE.equals(t.get("deal")) && ((Number) t.get("id")).longValue() == id) {
                t.remove("deal");
                t.remove("mix");
                return Reply.json(t);
            }
        }
        return Reply.apiError(404, "No tour deal " + id);
    }

    /**
     * GET ?limit=&page=[&id=]: {"total":n,"promotions":[{"id","title","description","fullImage",
     * "mobileImage","url","status":true},...]}. An unknown id answers 404 with total 0 and one entry
     * {"id","status":false,"message"}: the detail screen reads "status" false as "no results".
     */
    private Reply promotionLists(Request r) throws IOException {
        Reply denied = needToken(r);
        if (denied != null) return denied;
        String id = r.param("id");
        List<Object> found = new ArrayList<>();
        for (Object o : Request.list(Server.data("promotions.json"))) {
            Map<String, Object> p = Request.cast(o);
            if (id != null && !id.isEmpty() && !String.valueOf(p.get("id")).equals(id)) continue;
            p.put("status", true);
            found.add(p);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (found.isEmpty() && id != null && !id.isEmpty()) {
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("id", id);
            none.put("status", false);
            none.put("message", "No promotion " + id);
            m.put("total", 0);
            m.put("promotions", List.of(none));
            return Reply.json(404, m);
        }
        int limit = positive(r, "limit", 50);
        int page = positive(r, "page", 1);
        int from = (int) Math.min((long) (page - 1) * limit, found.size());
        m.put("total", found.size());
        m.put("promotions", new ArrayList<>(found.subList(from, Math.min(from + limit, found.size()))));
        return Reply.json(m);
    }

    /** POST request={Authentication, Language}: {"output":[{"id":"1","title":...,"full_image":...},...]}. */
    private Reply promotionList(Request r) throws IOException {
        Reply denied = needAuthentication(r);
        if (denied != null) return denied;
        List<Object> out = new ArrayList<>();
        for (Object o : Request.list(Server.data("promotions.json"))) {
            Map<String, Object> p = Request.cast(o);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(p.get("id")));
            m.put("title", p.get("title"));
            m.put("full_image", p.get("fullImage"));
            out.add(m);
        }
        return Reply.json(Map.of("output", out));
    }

    /** A plain PNG for any /images/... URL, its colour taken from the path. */
    private Reply image(Request r) throws IOException {
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((r.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }

    /** The whole-number parameter NAME, at least 1; the default when it is missing. */
    static int positive(Request r, String name, int otherwise) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) return Math.max(otherwise, 1);
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= 1) return n;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new IllegalArgumentException(name + " must be a whole number of 1 or more, not " + v);
    }

    /** The id parameter as a number (400 when missing or not a number). */
    static long id(Request r) {
        String v = r.param("id");
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("id must be a number, not " + v);
        }
    }
}
