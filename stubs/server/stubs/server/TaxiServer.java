// Stands in for the taxi service server: every endpoint of the app's network/WebOrdersAPI.kt (served by StubServer under /taxi/),
// answering from state kept in memory, with the JSON names of the app's model/ and network/ classes. SMS codes are only
// written to stdout; addresses, free drivers and settings come from geodata.json next to this file. No dispatch centre:
// an order leaves the search only when advanceOrder is called.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TaxiServer {
    // Tariff: the cost is computed from the route's length (straight legs between the points).
    private static final double BASE = 40, PER_KM = 9, PER_EXTRA = 10, WAGON = 15, MINIBUS = 30, PREMIUM_FACTOR = 1.5;
    private static final double RECOMMENDED_ADD_COST = 15, NO_CAR_NEAR_KM = 3;
    private static final int CODES_PER_10_MIN = 3, FIND_CAR_TIMEOUT = 600, PREORDER_SEARCH_SECONDS = 1800;
    private static final Set<String> SEARCHING = Set.of("WaitingCarSearch", "SearchesForCar");
    private static final Set<String> ACTIVE = Set.of("WaitingCarSearch", "SearchesForCar", "CarFound", "Running");
    private static final Pattern ADD_COST = Pattern.compile("api/weborders/([^/]+)/cost/additional");

    private static final class Client {
        String phone, firstName, middleName, lastName, firebaseToken;
        double balance, bonuses;
        final Map<String, String> cards = new LinkedHashMap<>();          // cardGuid -> cardMask
        final Map<String, JsonObject> favorites = new LinkedHashMap<>();  // favorite_address_uid -> AddressItem
        Client(String phone) { this.phone = phone; }
    }

    private static final class Driver {
        final JsonObject data;   // name, phone, car, types, rating, lat, lng (geodata.json)
        double lat, lng;
        float bearing;
        boolean busy;
        Driver(JsonObject d) { data = d; lat = d.get("lat").getAsDouble(); lng = d.get("lng").getAsDouble(); }
    }

    private static final class Order {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final String created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"));
        Client client;
        JsonObject request;       // model/order/OrderRequest as sent
        List<JsonObject> route;   // name, number, lat, lng
        String status;
        double cost, addCost;
        Driver driver;
        int closeReason = -1, rating;   // close_reason + 1 = ordinal of the app's Order.CancelReason
        String ratingComment;
        boolean hidden;
    }

    private final String baseUrl;
    private final JsonObject data;
    private final List<Driver> drivers = new ArrayList<>();
    private final Map<String, Client> clients = new HashMap<>();   // by phone digits
    private final Map<String, Client> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();     // "login:" / "phone:" + phone -> code
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, List<Long>> codeTimes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    TaxiServer(String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = loadData();
        for (JsonElement d : data.getAsJsonArray("drivers")) drivers.add(new Driver(d.getAsJsonObject()));
    }

    private static JsonObject loadData() {
        try (InputStream in = TaxiServer.class.getResourceAsStream("geodata.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Path file = Path.of(System.getProperty("stub.geodata", "stubs/server/stubs/server/geodata.json"));
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("geodata.json not found on the class path nor at -Dstub.geodata", e);
        }
    }

    private record Reply(int code, Object body) {}
    private static Reply ok(Object body) { return new Reply(200, body); }
    private static Reply fail(int code, int id, String message) { return new Reply(code, StubServer.error(id, message)); }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/taxi/".length());
        Map<String, List<String>> q = StubServer.query(ex);
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject body = null;
        if (raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) body = e.getAsJsonObject();
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Reply r;
        synchronized (this) {
            Client c = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
            r = route(ex.getRequestMethod() + " " + path, q, body, c);
        }
        StubServer.send(ex, r.code, r.body);
    }

    private Reply route(String call, Map<String, List<String>> q, JsonObject body, Client c) {
        switch (call) {   // without a token
            case "GET api/version": return ok(Map.of("version", "1.41.0"));
            case "POST api/v2.0/account/getSMSAuthCode": return sendCode("login", body);
            case "POST api/v2.0/account/authWithSMS": return login(body);
            default: break;
        }
        if (c == null) return new Reply(401, null);
        boolean needsBody = call.startsWith("POST") || (call.startsWith("PUT") && !call.startsWith("PUT api/weborders/hide/"));
        if (needsBody && body == null) return fail(400, -1, "a JSON object body is required");
        switch (call) {
            case "GET api/settings": return ok(Map.of("card_payment_permitted", data.get("card_payment_permitted"),
                    "extra_charge_codes", data.get("extra_charge_codes")));
            case "GET api/clients/profile": return ok(profile(c));
            case "PUT api/clients/profile": return updateProfile(c, body);
            case "PUT api/clients/credential": c.firebaseToken = str(body, "app_registration_token"); return ok(null);
            case "POST api/clients/changePhone/sendConfirmCode": return sendCode("phone", body);
            case "PUT api/v2.0/clients/changePhone": return changePhone(c, body);
            case "GET api/v2.0/weborders": return history(c, q);
            case "POST api/weborders/cost": {
                Map<String, Object> cost = estimate(c, body, route(body));
                return cost == null ? fail(400, -1, "cannot calculate the cost of this route") : ok(cost);
            }
            case "POST api/weborders": return makeOrder(c, body);
            case "GET api/client/addresses": return ok(new ArrayList<>(c.favorites.values()));
            case "POST api/client/addresses": return saveFavorite(c, body);
            case "PUT api/client/addresses": {
                String uid = str(body, "favorite_address_uid");
                if (uid == null || !c.favorites.containsKey(uid)) return fail(404, -1, "no such favourite address");
                c.favorites.put(uid, body);
                return ok(null);
            }
            case "GET api/clients/lastaddresses": return ok(recentAddresses(c));
            case "GET api/geodata/search": return ok(geodata(q));
            case "GET api/drivers/position": return ok(freeDrivers(q));
            case "GET api/clients/cards": {
                List<Map<String, String>> cards = new ArrayList<>();
                c.cards.forEach((guid, mask) -> cards.add(Map.of("cardGuid", guid, "cardMask", mask)));
                return ok(cards);
            }
            case "GET api/clients/cards/fondy/binddata": return ok(fondyBindData(c));
            case "GET api/clients/balance/repayment": return ok(Map.of("active_repayment", false));
            case "POST api/clients/balance/repayment": {   // RepaymentPostResponse: 2 = Success, 3 = Failed
                double amount = num(body, "amount");
                if (!c.cards.containsKey(str(body, "card_uid")) || amount <= 0) return ok(Map.of("repayment_status", 3));
                c.balance += amount;
                return ok(Map.of("repayment_status", 2));
            }
            default: break;
        }
        Matcher addCost = ADD_COST.matcher(call.substring(call.indexOf(' ') + 1));
        String id = addCost.matches() ? addCost.group(1) : call.substring(call.lastIndexOf('/') + 1);
        String key = addCost.matches() ? "PUT api/weborders/{}/cost/additional" : call.substring(0, call.lastIndexOf('/') + 1) + "{}";
        switch (key) {
            case "DELETE api/client/addresses/{}":
                return c.favorites.remove(id) == null ? fail(404, -1, "no such favourite address") : ok(null);
            case "DELETE api/clients/cards/{}":
                return c.cards.remove(id) == null ? fail(404, -1, "no such card") : ok(null);
            default: break;
        }
        Order o = orders.get(id);
        if (o == null || o.client != c) return fail(404, -1, "not found");
        switch (key) {
            case "GET api/v2.0/weborders/{}": return ok(info(o));
            case "DELETE api/v2.0/weborders/{}": return cancel(o);
            case "PUT api/weborders/hide/{}":
                if (ACTIVE.contains(o.status)) return fail(400, -1, "an active order cannot be hidden");
                o.hidden = true;
                return ok(null);
            case "POST api/weborders/rate/{}": {
                int rating = (int) num(body, "rating");
                if (!o.status.equals("Executed") || rating < 1 || rating > 5) return fail(400, -1, "only an executed order can be rated 1..5");
                o.rating = rating;
                o.ratingComment = str(body, "rating_comment");
                return ok(null);
            }
            case "PUT api/weborders/{}/cost/additional": {
                double amount = num(body, "amount");
                if (!SEARCHING.contains(o.status) || amount < 0) return fail(400, -1, "the add cost can change only while searching");
                o.cost += amount - o.addCost;
                o.addCost = amount;
                return ok(info(o));
            }
            case "GET api/weborders/drivercarposition/{}": {
                boolean onMap = o.driver != null && (o.status.equals("CarFound") || o.status.equals("Running"));
                Map<String, Object> p = new LinkedHashMap<>(onMap ? StubServer.latLng(o.driver.lat, o.driver.lng) : StubServer.latLng(0, 0));
                p.put("status", onMap ? "gpsOk" : "gpsUnavailable");
                p.put("bearing", onMap ? o.driver.bearing : 0);
                return ok(p);
            }
            default: return fail(404, -1, "no such endpoint");
        }
    }

    // ---- SMS, tokens, profile ----

    private Reply sendCode(String purpose, JsonObject body) {
        String phone = digits(str(body, "phone"));
        if (phone == null || phone.length() < 10 || phone.length() > 15) return fail(400, -1, "bad phone");
        long now = System.currentTimeMillis();
        List<Long> times = codeTimes.computeIfAbsent(phone, p -> new ArrayList<>());
        times.removeIf(t -> now - t > 600_000);
        if (times.size() >= CODES_PER_10_MIN) return fail(429, -1, "too many code requests, try again later");
        times.add(now);
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(purpose + ":" + phone, code);
        lastCodes.put(phone, code);
        StubServer.log("SMS to +%s: %s code %s", phone, purpose.equals("login") ? "login" : "phone change", code);
        return ok(null);
    }

    private boolean takeCode(String purpose, String phone, String code) {
        boolean right = code != null && code.equals(codes.get(purpose + ":" + phone));
        if (right) codes.remove(purpose + ":" + phone);
        return right;
    }

    private String newToken(Client c) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, c);
        return token;
    }

    private Reply login(JsonObject body) {
        String phone = digits(str(body, "phone"));
        if (phone == null || !takeCode("login", phone, str(body, "confirm_code"))) return fail(400, -1, "wrong code");
        Client c = client(phone);
        c.firebaseToken = str(body, "app_registration_token");
        return ok(Map.of("AccessToken", newToken(c)));
    }

    private Reply changePhone(Client c, JsonObject body) {
        String phone = digits(str(body, "phone"));
        if (phone == null || !takeCode("phone", phone, str(body, "confirm_code"))) return fail(400, -1, "wrong code");
        if (clients.containsKey(phone) && clients.get(phone) != c) return fail(409, -1, "the phone belongs to another client");
        clients.remove(c.phone);
        c.phone = phone;
        clients.put(phone, c);
        tokens.values().removeIf(x -> x == c);
        return ok(Map.of("AccessToken", newToken(c)));
    }

    private Client client(String phone) {
        return clients.computeIfAbsent(phone, Client::new);
    }

    private static Map<String, Object> profile(Client c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_first_name", c.firstName);
        m.put("user_middle_name", c.middleName);
        m.put("user_last_name", c.lastName);
        m.put("user_phone", c.phone);
        m.put("user_balance", c.balance);
        m.put("client_bonuses", c.bonuses);
        return m;
    }

    private static Reply updateProfile(Client c, JsonObject body) {   // model/user/UserProfileUpdate
        String patch = str(body, "patch");
        if ("NAME".equals(patch)) {
            c.firstName = str(body, "user_first_name");
            c.middleName = str(body, "user_middle_name");
            c.lastName = str(body, "user_last_name");
        } else if (!"ADDRESS".equals(patch)) {
            return fail(400, -1, "patch must be NAME or ADDRESS");
        }
        return ok(null);
    }

    // ---- orders ----

    /** The route of an OrderRequest, each point given coordinates from geodata.json when the app sent none. */
    private List<JsonObject> route(JsonObject request) {
        List<JsonObject> route = new ArrayList<>();
        JsonArray points = request.has("route") && request.get("route").isJsonArray() ? request.getAsJsonArray("route") : new JsonArray();
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (str(p, "lat") == null || str(p, "lng") == null) {
                JsonObject known = lookup(str(p, "name"), str(p, "number"));
                if (known != null) { p.add("lat", known.get("lat")); p.add("lng", known.get("lng")); }
            }
            route.add(p);
        }
        return route;
    }

    private JsonObject lookup(String name, String number) {
        for (JsonElement s : data.getAsJsonArray("streets")) {
            if (!s.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) continue;
            for (JsonElement h : s.getAsJsonObject().getAsJsonArray("houses"))
                if (h.getAsJsonObject().get("house").getAsString().equalsIgnoreCase(String.valueOf(number))) return h.getAsJsonObject();
        }
        for (JsonElement o : data.getAsJsonArray("objects"))
            if (o.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) return o.getAsJsonObject();
        return null;
    }

    /** RouteCost for an OrderRequest, or null when the route cannot be priced. */
    private Map<String, Object> estimate(Client c, JsonObject request, List<JsonObject> route) {
        boolean taximeter = bool(request, "route_undefined");
        if (route.isEmpty() || (!taximeter && route.size() < 2)) return null;
        double metres = 0;
        for (int i = 0; i < route.size(); i++) {
            if (str(route.get(i), "lat") == null || str(route.get(i), "lng") == null) return null;
            if (i > 0 && !taximeter) metres += distance(route.get(i - 1), route.get(i));
        }
        double cost = BASE + PER_KM * metres / 1000;   // a taximeter order is priced at the start fare
        if (bool(request, "premium")) cost *= PREMIUM_FACTOR;
        if (bool(request, "wagon")) cost += WAGON;
        if (bool(request, "minibus")) cost += MINIBUS;
        if (request.has("extra_charge_codes") && request.get("extra_charge_codes").isJsonArray())
            cost += PER_EXTRA * request.getAsJsonArray("extra_charge_codes").size();
        Driver near = nearestFreeDriver(route.get(0));
        boolean carNear = near != null && distance(route.get(0), near.lat, near.lng) <= NO_CAR_NEAR_KM * 1000;
        double recommended = carNear ? 0 : RECOMMENDED_ADD_COST;
        double add = num(request, "add_cost") + (bool(request, "calc_with_rec_add_cost") ? recommended : 0);
        cost = Math.round(cost);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dispatching_order_uid", "");
        m.put("order_cost", cost + add);
        m.put("currency", data.get("currency").getAsString());
        m.put("discount_trip", false);
        m.put("can_pay_bonuses", !taximeter && c.bonuses >= cost + add);
        m.put("add_cost", add);
        m.put("recommended_add_cost", recommended);
        return m;
    }

    /** POST api/weborders, with the error ids that the app's interactor/order/impl/WebOrderMaker.java maps. */
    private Reply makeOrder(Client c, JsonObject request) {
        List<JsonObject> route = route(request);
        double payBonuses = num(request, "pay_bonuses");
        if (c.balance < 0) return fail(403, -71, "the client has a debt of " + -c.balance);
        if (payBonuses > 0 && bool(request, "route_undefined")) return fail(403, -53, "bonuses cannot pay a taximeter order");
        if (payBonuses > c.bonuses) return fail(400, -52, "not enough bonuses");
        if (num(request, "payment_type") == 1 && !c.cards.containsKey(str(request, "card_uid"))) return fail(403, -1, "unknown card");
        LocalDateTime required = null;
        if (bool(request, "reservation")) {
            try {
                required = LocalDateTime.parse(str(request, "required_time"));
            } catch (RuntimeException e) {
                return fail(400, -1, "bad required_time");
            }
            if (required.isBefore(LocalDateTime.now())) return fail(400, -1, "required_time is in the past");
        }
        Map<String, Object> cost = estimate(c, request, route);
        if (cost == null) return fail(400, -1, "bad route");
        for (Order o : orders.values())
            if (o.client == c && ACTIVE.contains(o.status) && routeKey(o.route).equals(routeKey(route)))
                return fail(400, -21, "an active order with this route exists: " + o.uid);
        Order o = new Order();
        o.client = c;
        o.request = request;
        o.route = route;
        o.cost = (double) cost.get("order_cost");
        o.addCost = (double) cost.get("add_cost");
        o.status = required != null && required.isAfter(LocalDateTime.now().plusSeconds(PREORDER_SEARCH_SECONDS))
                ? "WaitingCarSearch" : "SearchesForCar";
        orders.put(o.uid, o);
        StubServer.log("order %s created for +%s: %s, cost %s", o.uid, c.phone, o.status, o.cost);
        Map<String, Object> answer = new LinkedHashMap<>();   // model/order/NewOrderAnswer
        answer.put("dispatching_order_uid", o.uid);
        answer.put("find_car_timeout", FIND_CAR_TIMEOUT);
        answer.put("find_car_delay", findCarDelay(o));
        return ok(answer);
    }

    /** network/responses/OrderInfoResponse: the request's own fields plus the server's. */
    private JsonObject info(Order o) {
        JsonObject m = o.request.deepCopy();
        JsonArray route = new JsonArray();
        o.route.forEach(route::add);
        m.add("route", route);
        m.addProperty("dispatching_order_uid", o.uid);
        m.addProperty("execution_status", o.status);
        m.addProperty("create_date_time", o.created);
        m.addProperty("order_cost", o.cost);
        m.addProperty("add_cost", o.addCost);
        m.addProperty("currency", data.get("currency").getAsString());
        m.addProperty("pay_bonuses", num(o.request, "pay_bonuses") > 0);
        if (str(m, "comment") == null) m.addProperty("comment", "");
        m.addProperty("find_car_delay", findCarDelay(o));
        m.addProperty("find_car_timeout", FIND_CAR_TIMEOUT);
        m.addProperty("driver_execution_status", 0);
        m.addProperty("close_reason", o.closeReason);
        m.addProperty("rating", o.rating);
        if (o.ratingComment != null) m.addProperty("rating_comment", o.ratingComment);
        if (o.driver != null) {
            m.addProperty("order_car_info", o.driver.data.get("car").getAsString());
            m.addProperty("driver_phone", o.driver.data.get("phone").getAsString());
            m.addProperty("crew_average_rating", o.driver.data.get("rating").getAsFloat());
        }
        return m;
    }

    private static int findCarDelay(Order o) {   // seconds until the search for a pre-order starts
        if (!o.status.equals("WaitingCarSearch")) return 0;
        LocalDateTime start = LocalDateTime.parse(str(o.request, "required_time")).minusSeconds(PREORDER_SEARCH_SECONDS);
        return (int) Math.max(0, java.time.Duration.between(LocalDateTime.now(), start).getSeconds());
    }

    private Reply cancel(Order o) {   // model/CancelOrderResponse: 1 = cancelled, 2 = not allowed, 0 = rejected
        int result;
        if (o.status.equals("Running")) {
            result = 2;
        } else if (ACTIVE.contains(o.status)) {
            finish(o, "Canceled", 1);   // CANCELLED_BY_CLIENT
            result = 1;
        } else {
            result = 0;
        }
        return ok(Map.of("dispatching_order_uid", o.uid, "order_client_cancel_result", result));
    }

    private void finish(Order o, String status, int closeReason) {
        o.status = status;
        o.closeReason = closeReason;
        if (o.driver != null) o.driver.busy = false;
    }

    private Reply history(Client c, Map<String, List<String>> q) {
        String filter = StubServer.first(q, "executionStatus");
        Set<String> statuses = filter == null || filter.isBlank() ? null : Set.of(filter.split("\\s*,\\s*"));
        int offset = Integer.parseInt(StubServer.first(q, "offset") == null ? "0" : StubServer.first(q, "offset"));
        int limit = Integer.parseInt(StubServer.first(q, "limit") == null ? "50" : StubServer.first(q, "limit"));
        List<JsonObject> list = new ArrayList<>();
        for (Order o : newestFirst(c))
            if (!o.hidden && (statuses == null || statuses.contains(o.status))) list.add(info(o));
        return ok(list.subList(Math.min(offset, list.size()), Math.min(offset + Math.max(limit, 0), list.size())));
    }

    private List<Order> newestFirst(Client c) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.client == c) list.add(0, o);
        return list;
    }

    private List<Map<String, Object>> recentAddresses(Client c) {   // RecentAddressesResponseItem, from past orders
        Map<String, Map<String, Object>> recent = new LinkedHashMap<>();
        for (Order o : newestFirst(c))
            for (JsonObject p : o.route) {
                if (str(p, "lat") == null || str(p, "lng") == null || recent.size() >= 10) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", str(p, "name"));
                item.put("number", str(p, "number"));
                item.put("lat", num(p, "lat"));
                item.put("lng", num(p, "lng"));
                recent.putIfAbsent(str(p, "name") + "|" + str(p, "number"), item);
            }
        return new ArrayList<>(recent.values());
    }

    private Reply saveFavorite(Client c, JsonObject item) {   // network/responses/AddressItem; answers its new guid
        String uid = UUID.randomUUID().toString();
        JsonElement type = item.get("type");
        if (type != null && !type.isJsonNull() && (type.getAsInt() == 1 || type.getAsInt() == 2))   // one HOME, one WORK
            c.favorites.values().removeIf(f -> f.has("type") && f.get("type").equals(type));
        item.addProperty("favorite_address_uid", uid);
        c.favorites.put(uid, item);
        return ok(uid);
    }

    // ---- geodata, drivers, Fondy ----

    /** model/GeoData: by q, the streets and objects whose names hold every word of q; by lat/lng, the nearest one. */
    private Map<String, Object> geodata(Map<String, List<String>> q) {
        List<JsonObject> streets = new ArrayList<>(), objects = new ArrayList<>();
        String text = StubServer.first(q, "q");
        if (text != null) {
            List<String> words = new ArrayList<>();
            for (String w : text.toLowerCase().split("[\\s,.]+")) if (w.matches(".*\\p{L}.*")) words.add(w);
            for (JsonElement s : data.getAsJsonArray("streets")) if (matches(s, words)) streets.add(s.getAsJsonObject());
            for (JsonElement o : data.getAsJsonArray("objects")) if (matches(o, words)) objects.add(o.getAsJsonObject());
            int offset = Integer.parseInt(StubServer.first(q, "offset") == null ? "0" : StubServer.first(q, "offset"));
            int limit = Integer.parseInt(StubServer.first(q, "limit") == null ? "300" : StubServer.first(q, "limit"));
            streets = streets.subList(Math.min(offset, streets.size()), Math.min(offset + limit, streets.size()));
            objects = objects.subList(Math.min(offset, objects.size()), Math.min(offset + limit, objects.size()));
        } else {
            double lat = Double.parseDouble(StubServer.first(q, "lat")), lng = Double.parseDouble(StubServer.first(q, "lng"));
            double best = Double.MAX_VALUE;
            for (JsonElement s : data.getAsJsonArray("streets"))
                for (JsonElement h : s.getAsJsonObject().getAsJsonArray("houses")) {
                    double d = distance(h.getAsJsonObject(), lat, lng);
                    if (d >= best) continue;
                    best = d;
                    JsonObject street = new JsonObject();
                    street.add("name", s.getAsJsonObject().get("name"));
                    JsonArray houses = new JsonArray();
                    houses.add(h);
                    street.add("houses", houses);
                    streets = List.of(street);
                }
            for (JsonElement o : data.getAsJsonArray("objects")) {
                double d = distance(o.getAsJsonObject(), lat, lng);
                if (d < best) { best = d; streets = List.of(); objects = List.of(o.getAsJsonObject()); }
            }
        }
        return Map.of("geo_streets", Map.of("geo_street", streets), "geo_objects", Map.of("geo_object", objects));
    }

    private static boolean matches(JsonElement named, List<String> words) {
        String name = named.getAsJsonObject().get("name").getAsString().toLowerCase();
        return !words.isEmpty() && words.stream().allMatch(name::contains);
    }

    /** model/order/Driver list: the free drivers within radius km of lat/lng, nearest first. */
    private List<Map<String, Object>> freeDrivers(Map<String, List<String>> q) {
        double lat = Double.parseDouble(StubServer.first(q, "lat")), lng = Double.parseDouble(StubServer.first(q, "lng"));
        double radius = Double.parseDouble(StubServer.first(q, "radius") == null ? "2" : StubServer.first(q, "radius")) * 1000;
        int limit = Integer.parseInt(StubServer.first(q, "limit") == null ? "5" : StubServer.first(q, "limit"));
        List<Map<String, Object>> list = new ArrayList<>();
        drivers.stream().filter(d -> !d.busy && StubServer.distance(lat, lng, d.lat, d.lng) <= radius)
                .sorted(Comparator.comparingDouble(d -> StubServer.distance(lat, lng, d.lat, d.lng))).limit(limit)
                .forEach(d -> {
                    Map<String, Object> position = new LinkedHashMap<>(StubServer.latLng(d.lat, d.lng));
                    position.put("time_positioned_utc", LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
                    position.put("altitude", 0);
                    position.put("accuracy", 10);
                    position.put("bearing", (int) d.bearing);
                    position.put("speed", 0);
                    position.put("status", "gpsOk");
                    list.add(Map.of("drivercar_position", position,
                            "car", Map.of("types", d.data.get("types"), "options", List.of()), "state", "free"));
                });
        return list;
    }

    private Driver nearestFreeDriver(JsonObject point) {
        return drivers.stream().filter(d -> !d.busy)
                .min(Comparator.comparingDouble(d -> distance(point, d.lat, d.lng))).orElse(null);
    }

    /** network/responses/FondyBindDataResponse, signed like Fondy: sha1 of the password and the sorted values, joined by |. */
    private Map<String, Object> fondyBindData(Client c) {
        Map<String, Object> m = new TreeMap<>();
        m.put("order_id", "bind_" + UUID.randomUUID().toString().replace("-", ""));
        m.put("merchant_id", 1396424);
        m.put("order_desc", "Card verification");
        m.put("amount", 100);
        m.put("currency", data.get("currency").getAsString());
        m.put("server_callback_url", baseUrl + "api/clients/cards/fondy/callback");
        m.put("version", "1.0.1");
        m.put("merchant_data", "{\"phone\":\"" + c.phone + "\"}");
        m.put("required_rectoken", "Y");
        m.put("verification", "Y");
        StringBuilder signed = new StringBuilder("test");
        m.values().forEach(v -> signed.append('|').append(v));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signed.toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            m.put("signature", hex.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    // ---- what the dispatch centre, drivers and gateways would do (called through StubServer) ----

    synchronized void advanceOrder(String uid, String status) {
        Order o = orders.get(uid);
        if (o == null) throw new IllegalArgumentException("no order " + uid);
        if (!ACTIVE.contains(o.status)) throw new IllegalStateException("order " + uid + " is already " + o.status);
        JsonObject pickup = o.route.get(0), last = o.route.get(o.route.size() - 1);
        switch (status) {
            case "SearchesForCar":
                if (!o.status.equals("WaitingCarSearch")) throw new IllegalStateException("order " + uid + " is " + o.status);
                break;
            case "CarFound":
                if (!SEARCHING.contains(o.status)) throw new IllegalStateException("order " + uid + " is " + o.status);
                o.driver = nearestFreeDriver(pickup);
                if (o.driver == null) throw new IllegalStateException("no free driver");
                o.driver.busy = true;
                o.driver.bearing = bearing(o.driver.lat, o.driver.lng, num(pickup, "lat"), num(pickup, "lng"));
                break;
            case "Running":
            case "Executed":
                if (o.driver == null) throw new IllegalStateException("order " + uid + " has no car yet");
                JsonObject at = status.equals("Running") ? pickup : last;
                o.driver.bearing = bearing(o.driver.lat, o.driver.lng, num(at, "lat"), num(at, "lng"));
                o.driver.lat = num(at, "lat");
                o.driver.lng = num(at, "lng");
                if (status.equals("Executed")) {
                    finish(o, status, 0);   // DONE
                    o.client.bonuses -= Math.min(o.client.bonuses, num(o.request, "pay_bonuses"));
                }
                break;
            case "Canceled":
                finish(o, status, o.driver == null ? 4 : 3);   // NO_CAR, or CANCELLED_BECAUSE_OF_DISPATCHER
                break;
            default:
                throw new IllegalArgumentException("unknown execution status " + status);
        }
        o.status = status;
        StubServer.log("order %s is now %s%s", uid, status, o.driver == null ? "" : " (car " + o.driver.data.get("car").getAsString() + ")");
    }

    synchronized String lastSmsCode(String phone) { return lastCodes.get(digits(phone)); }
    synchronized void setBalance(String phone, double balance) { client(digits(phone)).balance = balance; }
    synchronized void setBonuses(String phone, double bonuses) { client(digits(phone)).bonuses = bonuses; }

    synchronized String addCard(String phone, String cardMask) {
        String guid = UUID.randomUUID().toString();
        client(digits(phone)).cards.put(guid, cardMask);
        return guid;
    }

    // ---- small helpers ----

    private static String routeKey(List<JsonObject> route) {
        StringBuilder key = new StringBuilder();
        route.forEach(p -> key.append(str(p, "name")).append(' ').append(str(p, "number")).append(';'));
        return key.toString();
    }

    private static double distance(JsonObject a, JsonObject b) { return distance(a, num(b, "lat"), num(b, "lng")); }
    private static double distance(JsonObject a, double lat, double lng) { return StubServer.distance(num(a, "lat"), num(a, "lng"), lat, lng); }

    private static float bearing(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    private static String digits(String phone) { return phone == null ? null : phone.replaceAll("\\D", ""); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) { return str(o, key) == null ? 0 : o.get(key).getAsDouble(); }
    private static boolean bool(JsonObject o, String key) { return str(o, key) != null && o.get(key).getAsBoolean(); }
}
