import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's booking backend: every API host that the code names (hotels, flights,
 * cars, insurance, tickets, tours, accounts, payments, promotions). JDK only, run in its own JVM:
 * HTTPS and HTTP on 127.0.0.1 (443 and 80 by default), answering by path whatever the host.
 *
 * Each area of the backend is one class that implements Area and registers its paths; the server
 * finds it by its class file beside this one. Answers are computed from the request and the data files in the data folder (JSON; a
 * string "today+N" in them reads as the date N days from today, yyyy-MM-dd). State lives in memory.
 *
 * java -cp CLASSES Server --data DIR --keystore FILE --password PW [--bind 127.0.0.1]
 *      [--https 443] [--http 80] [--watch-stdin]
 * --watch-stdin: exit when standard input closes (the JVM that started this one has gone).
 */
public final class Server {

    /** One area of the backend; each product adds its own. */
    interface Area {
        void routes(Server server);
    }

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** The areas answered: every class beside this one that implements Area, by name. */
    static List<Area> areas() throws Exception {
        Path dir = Path.of(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Area> found = new ArrayList<>();
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6));
                if (Area.class.isAssignableFrom(type) && !type.isInterface()) {
                    found.add((Area) type.getDeclaredConstructor().newInstance());
                }
            }
        }
        return found;
    }

    private static Path dataDir = Path.of("data");
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    /**
     * Answers a path, any method, any case; a path ending in "*" answers everything below it. When
     * two areas answer the same path (each from its own bookings), the later one is asked first and
     * the earlier one gets the request when the later one does not know it (404, or the /v2 error).
     */
    void on(String path, Handler handler) {
        String p = path.toLowerCase(Locale.ROOT);
        Map<String, Handler> map = p.endsWith("*") ? prefixes : exact;
        String key = p.endsWith("*") ? p.substring(0, p.length() - 1) : p;
        Handler before = map.get(key);
        map.put(key, before == null ? handler : r -> {
            Reply reply = handler.handle(r);
            return reply.status == 404 || new String(reply.body, StandardCharsets.UTF_8).startsWith("{\"output\":{\"error\"")
                    ? before.handle(r) : reply;
        });
    }

    Handler find(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (exact.containsKey(p)) return exact.get(p);
        String best = null;
        for (String prefix : prefixes.keySet()) {
            if (p.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best == null ? null : prefixes.get(best);
    }

    /** Reads data/NAME as JSON, fresh each call (handlers may change what they get). */
    static Object data(String name) throws IOException {
        return dates(Json.parse(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8)));
    }

    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?");

    private static Object dates(Object v) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : Request.cast(v).entrySet()) e.setValue(dates(e.getValue()));
        } else if (v instanceof List) {
            List<Object> l = Request.list(v);
            for (int i = 0; i < l.size(); i++) l.set(i, dates(l.get(i)));
        } else if (v instanceof String) {
            Matcher m = TODAY.matcher((String) v);
            if (m.matches()) {
                return LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString();
            }
        }
        return v;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI();
        try {
            Request request = new Request(exchange);
            Handler h = find(request.path);
            reply = h == null ? Reply.apiError(404, "No such path: " + request.path) : h.handle(request);
        } catch (IllegalArgumentException e) {
            reply = Reply.apiError(400, "Bad request: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.apiError(500, "Stand-in failed: " + e);
        }
        System.out.println(line + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new LinkedHashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--watch-stdin")) opt.put("watch-stdin", "yes");
            else opt.put(args[i].replaceFirst("^--", ""), args[++i]);
        }
        dataDir = Path.of(opt.getOrDefault("data", "data"));
        String bind = opt.getOrDefault("bind", "127.0.0.1");
        char[] password = opt.getOrDefault("password", "").toCharArray();

        Server server = new Server();
        List<String> areas = new ArrayList<>();
        for (Area area : areas()) {
            area.routes(server);
            areas.add(area.getClass().getSimpleName());
        }
        server.on("/__backend", r -> Reply.json(Map.of("server", "SyveLor backend stand-in", "areas", areas)));

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(opt.get("keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, Integer.parseInt(opt.getOrDefault("https", "443"))), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress(bind, Integer.parseInt(opt.getOrDefault("http", "80"))), 50);
        for (HttpServer s : new HttpServer[] {https, http}) {
            s.createContext("/", server::serve);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("backend stand-in on " + bind + " https " + https.getAddress().getPort()
                + ", http " + http.getAddress().getPort() + "; areas " + areas + "; data " + dataDir);

        if (opt.containsKey("watch-stdin")) {
            while (System.in.read() != -1) {
                // nothing: only the end of input matters
            }
            System.exit(0);
        }
    }
}
