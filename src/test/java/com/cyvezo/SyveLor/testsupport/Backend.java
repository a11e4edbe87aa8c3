/*
 * Points this JVM at a local backend server for the tests. start() reads the host names from
 * hosts.txt and swaps InetAddress's internal name service for a proxy that answers those names
 * with the configured loopback address. It then either finds a server already answering there, or
 * launches one as a child JVM and waits for it. A system property marks the work as done, so it
 * runs once per JVM even though Robolectric loads this class again in each sandbox. answers() is
 * the readiness probe that both paths share.
 */
package com.cyvezo.SyveLor.testsupport;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Joins this JVM to the backend stand-in (stubs/backend), for the tests and the start command.
 * start(), once per JVM and before the app's first request: every host that the app's code names
 * (target/backend/hosts.txt, made by stubs/backend/build.sh) resolves to backend.ip, and unless a
 * stand-in already answers there, one is started as a child JVM that ends with this one.
 *
 * Needs in this JVM's command line (pom.xml's surefire argLine): --add-opens java.base/java.net=ALL-UNNAMED
 * and the stand-in's truststore as javax.net.ssl.trustStore / trustStorePassword. Properties:
 * backend.dir (default target/backend) and backend.data (default stubs/backend/data).
 */
public final class Backend {

    /**
     * Set only after a successful start. It is a system property rather than a static field
     * because each sandbox's copy of this class has its own statics.
     */
    private static final String STARTED = "backend.started";
    /** The loopback address the stand-in listens on (backend.ip; several can run side by side). */
    private static final String IP = System.getProperty("backend.ip", "127.0.0.1");
    /**
     * The child process if this JVM launched one; it stays null when a server was already
     * answering.
     */
    private static Process server;

    private Backend() {
    }

    public static void start() {
        // Robolectric loads this class once per sandbox; the JVM-wide state is InetAddress's and a
        // system property.
        synchronized (InetAddress.class) {
            if (System.getProperty(STARTED) != null) return;
            try {
                Path dir = Path.of(System.getProperty("backend.dir", "target/backend"));
                // Lines are compared verbatim against lower-cased host names, so hosts.txt entries
                // must be lower-case with no surrounding spaces; a duplicate line is harmless in
                // the set.
                Set<String> hosts = new HashSet<>(Files.readAllLines(dir.resolve("hosts.txt")));
                resolveToThisMachine(hosts);
                if (!answers()) launch(dir);
            } catch (IOException | ReflectiveOperationException e) {
                // Failing here leaves STARTED unset, so the next test's call repeats the whole
                // attempt.
                throw new IllegalStateException("backend stand-in: " + e, e);
            }
            System.setProperty(STARTED, "yes");
        }
    }

    /** Replaces InetAddress's name service with one that answers HOSTS with the stand-in's address. */
    private static void resolveToThisMachine(Set<String> hosts) throws ReflectiveOperationException {
        // nameService is a private static field of the JDK's InetAddress, reached only with the
        // java.net opens named above. Its type must be an interface for the proxy below to
        // implement it.
        Field field = InetAddress.class.getDeclaredField("nameService");
        field.setAccessible(true);
        Object system = field.get(null);
        InvocationHandler handler = (proxy, method, args) -> {
            // Only forward lookups of listed names are answered here. The result keeps the
            // requested name and takes IP's bytes, so by default a listed host resolves to
            // 127.0.0.1. Every other call, including reverse lookups and unlisted names, goes to
            // the saved original service.
            if (method.getName().equals("lookupAllHostAddr")
                    && hosts.contains(((String) args[0]).toLowerCase(Locale.ROOT))) {
                return new InetAddress[] {InetAddress.getByAddress((String) args[0], InetAddress.getByName(IP).getAddress())};
            }
            return passOn(system, method, args);
        };
        Class<?> type = field.getType();
        field.set(null, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static Object passOn(Object target, Method method, Object[] args) throws Throwable {
        // The JDK's implementing class is not public, hence setAccessible. Unwrapping
        // InvocationTargetException rethrows the original failure, such as UnknownHostException,
        // which callers of InetAddress expect.
        method.setAccessible(true);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static void launch(Path dir) throws IOException {
        // The child runs on this JVM's own Java installation, with the classes compiled into the
        // backend directory's classes folder.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Path log = dir.resolve("server.log");
        ProcessBuilder pb = new ProcessBuilder(java, "-Djava.awt.headless=true",
                "-cp", dir.resolve("classes").toString(), "Server",
                "--data", System.getProperty("backend.data", "stubs/backend/data"),
                "--keystore", dir.resolve("server.p12").toString(), "--password", "standin", "--bind", IP,
                "--watch-stdin");
        // Output and errors both go to server.log, which the startup failure message points to.
        pb.redirectErrorStream(true);
        pb.redirectOutput(ProcessBuilder.Redirect.to(log.toFile()));
        // Its standard input stays open while this JVM lives; --watch-stdin ends it when that closes.
        server = pb.start();
        Process started = server;
        // The hook ends the child when this JVM exits normally.
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        // Polls every 100 ms for up to 30 s. A child that dies early, or never answers, is
        // destroyed and reported rather than waited on forever.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!answers()) {
            if (!started.isAlive() || System.currentTimeMillis() > deadline) {
                started.destroy();
                throw new IllegalStateException("backend stand-in did not start; see " + log.toAbsolutePath());
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so callers further up can still see
                // it.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    /** True when a stand-in answers on its address, port 80. */
    private static boolean answers() {
        try {
            // Probes a fixed path on port 80 of IP directly, bypassing any proxy and the name
            // service. A connection only counts if the body names the server, so some other
            // program on that port reads as no server. Any I/O failure, including refusal or a
            // timeout, gives false.
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + IP + "/__backend")
                    .openConnection(java.net.Proxy.NO_PROXY);
            c.setConnectTimeout(500);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("backend stand-in");
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
