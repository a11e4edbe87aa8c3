import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in (see Server): the payment channels allowed for a booking and the
 * gateways' pages. Data: payments.json (the channels, the card gateways' and installment banks' form
 * templates, the agents of each bank channel, the counter service's limit). A template's values may
 * name the booking: {amount} (1250.00), {amount12} (12 digits in hundredths), {ref} (its
 * reservation id), {currency} (THB), {currencyNum} (764), {name}, {email}, {return} (the URL the
 * gateway comes back to for this booking) and {returnBase} (that URL without its query).
 *
 * The gateways are not rebuilt: /payment/gateway/NAME answers a plain page that goes back to
 * the return URL that its form names (else /payment/return?ref=...); that page's checkPayment_android() alerts "true" when the booking is
 * paid and "false" otherwise, and nothing here pays a booking (see HotelBook's test path).
 */
final class Payments implements Server.Area {

    @Override
    public void routes(Server s) {
        s.on("/v2/Payment/GetPaymentChannelsAllowed", this::channels);
        s.on("/v2/Payment/Get123XmlEncrypt", this::encrypt123);
        s.on("/payment/gateway/*", this::gateway);
        s.on("/payment/return", this::back);
    }

    /**
     * request[RsvnId] of a booking; request[IsCoupon] 1 with request[CouponCreditCardType] naming a
     * card gateway of the data picks that gateway for CREDITCARD. The counter channel (PAYATALL)
     * gets its form values when the booking's price is below the counter's limit, else an empty
     * hiddenParam list. Unknown booking: the /v2 error.
     */
    private Reply channels(Request r) throws Exception {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> b = HotelBook.find(HotelBook.str(r.field("request", "RsvnId")));
        if (b == null) return Reply.v2Error("RSVN_NOT_FOUND", "Reservation not found");
        Map<String, Object> data = Request.cast(Server.data("payments.json"));
        Map<String, Object> gateways = Request.cast(data.get("creditCard"));
        String gateway = (String) data.get("creditCardGateway");
        String coupon = HotelBook.str(r.field("request", "CouponCreditCardType"));
        if ("1".equals(HotelBook.str(r.field("request", "IsCoupon"))) && gateways.containsKey(coupon)) gateway = coupon;

        Map<String, Object> config = new LinkedHashMap<>();
        Map<String, Object> card = Request.cast(fill(gateways.get(gateway), b, data));
        card.put("paymentType", gateway);
        config.put("CREDITCARD", card);
        Map<String, Object> counter = Request.cast(fill(data.get("counter"), b, data));
        if (number(b.get("price")) >= number(counter.remove("limit"))) counter.put("hiddenParam", List.of());
        config.put("PAYATALL", counter);
        config.putAll(Request.cast(data.get("agents")));
        config.put("INSTALLMENT", fill(data.get("installment"), b, data));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("channelsAllowed", codes(data));
        out.put("channelsAllowedDetail", data.get("channels"));
        out.put("channelsAllowedAgentsConfig", config);
        return Reply.json(Map.of("output", out));
    }

    /**
     * request[RsvnId], request[Channel] (IBANKING, ATM, OVERTHECOUNTER, WEBPAY) and request[Agent], one
     * of that channel's agents -> {"output":{"paymentRequest": base64 of the payment XML,
     * "actionUrl","appResponseUrl","xml"}}. Unknown booking, channel or agent: the /v2 error.
     */
    private Reply encrypt123(Request r) throws Exception {
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Map<String, Object> b = HotelBook.find(HotelBook.str(r.field("request", "RsvnId")));
        if (b == null) return Reply.v2Error("RSVN_NOT_FOUND", "Reservation not found");
        Map<String, Object> data = Request.cast(Server.data("payments.json"));
        String channel = HotelBook.str(r.field("request", "Channel"));
        String agent = HotelBook.str(r.field("request", "Agent"));
        Object agents = Request.cast(data.get("agents")).get(channel);
        boolean known = false;
        if (agents instanceof List) {
            for (Object a : Request.list(agents)) known |= agent.equals(Request.cast(a).get("code"));
        }
        if (!known) return Reply.v2Error("AGENT_NOT_ALLOWED", "No agent " + agent + " for channel " + channel);
        String xml = fill("<PaymentRequest><version>9.9</version><invoiceNo>{ref}</invoiceNo><amount>{amount12}</amount>"
                + "<currencyCode>{currencyNum}</currencyCode><channelCode>" + channel + "</channelCode><agentCode>" + agent
                + "</agentCode><cardholderName>{name}</cardholderName><cardholderEmail>{email}</cardholderEmail></PaymentRequest>", b, data).toString();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("paymentRequest", Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
        out.put("actionUrl", data.get("gateway123"));
        out.put("appResponseUrl", data.get("returnUrl"));
        out.put("xml", xml);
        return Reply.json(Map.of("output", out));
    }

    private static final Pattern INVOICE = Pattern.compile("<invoiceNo>([^<]*)</invoiceNo>");

    /**
     * A gateway's page: it names the booking by the form's reference field (orderRef, order_id,
     * INVMERCHANT, inv, or the invoice of a base64 paymentRequest) and goes back to the return URL
     * that the form names (successUrl, result_url_1, URL2, resp_url_confirm), else to the app's
     * return page; an unknown reference gets a 404 page.
     */
    private Reply gateway(Request r) throws Exception {
        String ref = null;
        for (String k : new String[] {"orderRef", "order_id", "INVMERCHANT", "inv", "ref"}) {
            if (r.param(k) != null && !r.param(k).isEmpty()) ref = r.param(k);
        }
        if (ref == null && r.param("paymentRequest") != null) {
            try {
                Matcher m = INVOICE.matcher(new String(Base64.getMimeDecoder().decode(r.param("paymentRequest")), StandardCharsets.UTF_8));
                if (m.find()) ref = m.group(1);
            } catch (IllegalArgumentException e) {
                ref = null;
            }
        }
        Map<String, Object> b = HotelBook.find(ref);
        if (b == null) return html(404, "<html><body><h1>Payment page</h1><p>Unknown order</p></body></html>");
        String back = Request.cast(Server.data("payments.json")).get("returnUrl") + "?ref=" + b.get("hotelReservationId");
        for (String k : new String[] {"resp_url_confirm", "URL2", "result_url_1", "successUrl"}) {
            if (r.param(k) != null && !r.param(k).isEmpty()) back = r.param(k);
        }
        return html(200, "<html><body><h1>Payment page (stand-in)</h1><p>Order " + b.get("hotelReservationId") + ": "
                + b.get("currency") + " " + amount(b) + "</p><form id=\"back\" method=\"post\" action=\"" + back
                + "\"><input type=\"submit\" value=\"Back to the shop\"></form>"
                + "<script>document.getElementById('back').submit();</script></body></html>");
    }

    /** The return page: checkPayment_android() alerts "true" when the booking is paid, else "false". */
    private Reply back(Request r) {
        Map<String, Object> b = HotelBook.find(r.param("ref"));
        boolean paid = b != null && "Paid".equals(b.get("paymentStatus"));
        return html(200, "<html><head><script>function checkPayment_android(m){alert('" + paid + "');}</script></head>"
                + "<body><p>" + (paid ? "Paid" : "Not paid") + "</p></body></html>");
    }

    private static Reply html(int status, String page) {
        Reply ok = Reply.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        return status == 200 ? ok : Reply.apiError(status, page);
    }

    private static List<Object> codes(Map<String, Object> data) {
        List<Object> out = new ArrayList<>();
        for (Object c : Request.list(data.get("channels"))) out.add(Request.cast(c).get("code"));
        return out;
    }

    /** A copy of a template with the booking's values put in its strings. */
    private static Object fill(Object template, Map<String, Object> b, Map<String, Object> data) {
        if (template instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : Request.cast(template).entrySet()) m.put(e.getKey(), fill(e.getValue(), b, data));
            return m;
        }
        if (template instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : Request.list(template)) l.add(fill(o, b, data));
            return l;
        }
        if (!(template instanceof String)) return template;
        Map<String, Object> contact = Request.cast(b.get("contact"));
        String currency = HotelBook.str(b.get("currency"));
        return ((String) template)
                .replace("{amount12}", String.format(Locale.ROOT, "%012d", Math.round(number(b.get("price")) * 100)))
                .replace("{amount}", amount(b))
                .replace("{ref}", HotelBook.str(b.get("hotelReservationId")))
                .replace("{currencyNum}", HotelBook.str(Request.cast(data.get("currencyNumbers")).get(currency)))
                .replace("{currency}", currency)
                .replace("{name}", (HotelBook.str(contact.get("firstname")) + " " + HotelBook.str(contact.get("lastname"))).trim())
                .replace("{email}", HotelBook.str(contact.get("email")))
                .replace("{returnBase}", HotelBook.str(data.get("returnUrl")))
                .replace("{return}", data.get("returnUrl") + "?ref=" + b.get("hotelReservationId"));
    }

    private static String amount(Map<String, Object> b) {
        return String.format(Locale.ROOT, "%.2f", number(b.get("price")));
    }

    private static double number(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(HotelBook.str(o));
    }
}
