// Stands in for the three servers the app talks to, on one port of 127.0.0.1:
//  - the white-label (licence) server, network/WLServerAPI.kt, under /wl/ (always refuses: canWork false, url = the taxi stand-in);
//  - the taxi service server, network/WebOrdersAPI.kt, under /taxi/ (see TaxiServer.java);
//  - the map route server, network/MapServiceAPI.kt, at /api/routes.
// Run alone: java -cp <classes>:gson-2.8.9.jar -Dstub.port=8089 stubs.server.StubServer
// In-process: StubServer s = StubServer.start(0); ... s.stop();
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final TaxiServer taxi;

    private StubServer(HttpServer http) {
        this.http = http;
        this.taxi = new TaxiServer(taxiUrl());
        http.createContext("/wl/", safe(this::wl));
        http.createContext("/taxi/", safe(taxi::handle));
        http.createContext("/api/routes", safe(this::routes));
        http.start();
    }

    /** Starts on the port of system property stub.port (0 = any free port, the default). */
    public static StubServer start() {
        return start(Integer.getInteger("stub.port", 0));
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { http.stop(0); }
    public int port() { return http.getAddress().getPort(); }
    /** Base URL for WLServerAPI (system property wl.server.url of the app). */
    public String wlUrl() { return "http://127.0.0.1:" + port() + "/wl/"; }
    /** Base URL for WebOrdersAPI; the WL stand-in hands it out as StartupInfo.url. */
    public String taxiUrl() { return "http://127.0.0.1:" + port() + "/taxi/"; }
    /** Base URL for MapServiceAPI (system property map.server.url of the app). */
    public String mapUrl() { return "http://127.0.0.1:" + port() + "/"; }

    // What a dispatch centre, its drivers, the SMS gateway and the Fondy callback would do; for tests and tries.
    /** Moves an order on: SearchesForCar, CarFound (assigns the nearest free driver), Running, Executed, Canceled. */
    public void advanceOrder(String orderUid, String executionStatus) { taxi.advanceOrder(orderUid, executionStatus); }
    /** The last SMS code sent to a phone (login or phone change), or null. */
    public String lastSmsCode(String phone) { return taxi.lastSmsCode(phone); }
    public void setBalance(String phone, double balance) { taxi.setBalance(phone, balance); }
    public void setBonuses(String phone, double bonuses) { taxi.setBonuses(phone, bonuses); }
    /** Binds a card to a client, as the Fondy server callback would; returns the card's guid. */
    public String addCard(String phone, String cardMask) { return taxi.addCard(phone, cardMask); }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", 8089));
        System.out.println("Stub servers on 127.0.0.1:" + s.port());
        System.out.println("  white-label: " + s.wlUrl() + "   (-Dwl.server.url=" + s.wlUrl() + ")");
        System.out.println("  taxi:        " + s.taxiUrl());
        System.out.println("  map:         " + s.mapUrl() + "   (-Dmap.server.url=" + s.mapUrl() + ")");
    }

    // WLServerAPI: GET api/account/login?DispatchingUid&WlVersion&OsName&OsVersion -> StartupInfo {url, canWork}
    private void wl(HttpExchange ex) throws IOException {
        Map<String, List<String>> q = query(ex);
        if (!ex.getRequestMethod().equals("GET") || !ex.getRequestURI().getPath().equals("/wl/api/account/login")) {
            send(ex, 404, error(-1, "no such endpoint"));
        } else if (first(q, "DispatchingUid") == null) {
            send(ex, 400, error(-1, "DispatchingUid is required"));
        } else {
            log("WL login DispatchingUid=%s WlVersion=%s OsName=%s OsVersion=%s -> canWork=false", first(q, "DispatchingUid"),
                    first(q, "WlVersion"), first(q, "OsName"), first(q, "OsVersion"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("url", taxiUrl());
            info.put("canWork", false);
            send(ex, 200, info);
        }
    }

    // MapServiceAPI: GET /api/routes?GetRoutePoints=true&Point=lat,lng&Point=... -> DirectionsResponse {points:[{lat,lng}]}
    private void routes(HttpExchange ex) throws IOException {
        Map<String, List<String>> q = query(ex);
        List<double[]> given = new ArrayList<>();
        for (String p : q.getOrDefault("Point", List.of())) {
            String[] ll = p.trim().split("\\s*[,; ]\\s*");
            if (ll.length != 2) { send(ex, 400, error(-1, "Point must be lat,lng: " + p)); return; }
            given.add(new double[] {Double.parseDouble(ll[0]), Double.parseDouble(ll[1])});
        }
        if (given.size() < 2) { send(ex, 400, error(-1, "at least two Point values are needed")); return; }
        List<Map<String, Double>> points = new ArrayList<>();
        for (int i = 0; i + 1 < given.size(); i++) {      // a point every ~100 m along each straight leg
            double[] a = given.get(i), b = given.get(i + 1);
            int steps = (int) Math.max(1, Math.min(50, distance(a[0], a[1], b[0], b[1]) / 100));
            for (int k = 0; k < steps; k++) points.add(latLng(a[0] + (b[0] - a[0]) * k / steps, a[1] + (b[1] - a[1]) * k / steps));
        }
        double[] last = given.get(given.size() - 1);
        points.add(latLng(last[0], last[1]));
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("true".equalsIgnoreCase(first(q, "GetRoutePoints"))) answer.put("points", points);
        send(ex, 200, answer);
    }

    // ---- helpers shared with TaxiServer ----

    interface Handler { void handle(HttpExchange ex) throws IOException; }

    private static HttpHandler safe(Handler h) {
        return ex -> {
            try {
                log("%s %s", ex.getRequestMethod(), ex.getRequestURI());
                h.handle(ex);
            } catch (RuntimeException e) {   // bad numbers, bad JSON: the request's fault
                log("  -> 400 %s", e);
                send(ex, 400, error(-1, String.valueOf(e.getMessage())));
            } finally {
                ex.close();
            }
        };
    }

    static void send(HttpExchange ex, int code, Object body) throws IOException {
        if (code >= 300) log("  -> %d %s", code, body == null ? "" : GSON.toJson(body));
        if (body == null) { ex.sendResponseHeaders(code, -1); return; }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** The error body the app's network/ErrorBody.kt reads ({"Id": ...}). */
    static Map<String, Object> error(int id, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("Message", message);
        return m;
    }

    static Map<String, List<String>> query(HttpExchange ex) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    static Map<String, Double> latLng(double lat, double lng) {
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("lat", lat);
        m.put("lng", lng);
        return m;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    static void log(String format, Object... args) {
        System.out.println("[stub] " + String.format(format, args));
    }
}
