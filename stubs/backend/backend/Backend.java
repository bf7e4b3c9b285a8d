/*
 * Stand-in for the app's backend REST API (the server behind FCARestApi), which can't be had here.
 * A small working replacement on this machine: every route that the app calls, at FCARestApi's
 * paths, over an in-memory store seeded from stubs/backend/data.json; /social/{provider} stands in for the social
 * providers' sign-in pages; /manuals/{model} serves the model's manual as the chat downloads it; /survey/{model} the
 * chat's survey page.
 * Start: java -cp <test class path> backend.Backend [port] (or -Dbackend.port=N); -Dbackend.data=FILE.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Backend {

    /** An answer with a result code outside 200-299: the app turns it into ApiErrorException. */
    static class Fail extends RuntimeException {
        final int code;
        final String internal;

        Fail(int code, String internal, String message) {
            super(message);
            this.code = code;
            this.internal = internal;
        }
    }

    interface Handler {
        Object on(Req r) throws Exception;
    }

    /** One request: path values, query, JSON body and the session behind the {token} segment. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> q = new HashMap<>();
        JsonNode b;
        String host;

        String s(String field) {
            return b == null ? null : b.path(field).asText(null);
        }

        /** The signed-in user, or 401 when the token is missing, unknown or ended. */
        ObjectNode user() {
            ObjectNode u = sessions.get(p.get("token"));
            if (u == null) {
                throw new Fail(401, "401", "Invalid or expired token");
            }
            return u;
        }

        /** The signed-in user, or the guest state kept under the token that was sent. */
        ObjectNode me() {
            ObjectNode u = sessions.get(p.get("token"));
            return u != null ? u : guests.computeIfAbsent(p.get("token"), k -> (ObjectNode) db.get("newUser").deepCopy());
        }

        ArrayNode my(String list) {
            return user().withArray(list);
        }
    }

    static final ObjectMapper M = new ObjectMapper();
    /** The form in which the app parses the agenda's and the call centre's days. */
    static final DateTimeFormatter APP_DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** The form in which the app sorts and shows the news' dates (DateUtils.slashDateFormat). */
    static final DateTimeFormatter NEWS_DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The form of the app's ISO instants (DateUtils.isoDateTimeMillisFormat). */
    static final DateTimeFormatter ISO_MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
    final ObjectNode db;
    final Map<String, ObjectNode> sessions = new HashMap<>();
    final Map<String, ObjectNode> guests = new HashMap<>();
    final Map<String, String> pending = new HashMap<>();
    /** Uploaded car photos by image id, served at image/getCarImage/{id}. */
    final Map<String, byte[]> images = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(100);
    final List<Object[]> routes = new ArrayList<>();
    HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        Backend backend = new Backend();
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.start(port) + "/");
    }

    /**
     * For tests and the start command: unless the app's backend.url setting names a server, one stand-in on a free
     * port of this machine, with backend.url pointed at it.
     */
    public static synchronized String startHere() {
        try {
            if (System.getProperty("backend.url") == null) {
                System.setProperty("backend.url", "http://127.0.0.1:" + (started = new Backend()).start(0) + "/");
            }
            return System.getProperty("backend.url");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Backend() throws IOException {
        db = (ObjectNode) M.readTree(new File(System.getProperty("backend.data", "stubs/backend/data.json")));
        // the finance offer that a configuration's cards show: the default plan at its price
        for (JsonNode c : seed("configurations")) {
            ObjectNode plan = calculate(c.path("data").path("value"));
            ((ObjectNode) c.path("data").path("value")).putObject("financial").put("disclaimer", plan.path("disclaimer").asText())
                    .set("mvsData", obj("rata", obj("description", "Monthly instalment", "value", plan.path("monthlyInstallment").path("rate").asText() + " EUR"),
                            "apr", obj("description", "APR", "value", plan.path("monthlyInstallment").path("apr").asText() + "%")));
        }
        routes();
    }

    /** The stand-in that startHere started in this process (tests read its store), or null. */
    public static Backend started;

    /** A copy of one entry of the store, as the stand-in holds it. */
    public synchronized JsonNode store(String name) {
        return db.path(name).deepCopy();
    }

    /** Serves on 127.0.0.1 at the given port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- routing

    /** "~" stands for api/REST/{version}/{market}/{language}/; {x} takes one path segment. */
    void on(String route, Handler h) {
        String[] mp = route.split(" ", 2);
        routes.add(new Object[]{mp[0], mp[1].replace("~", "api/REST/{version}/{market}/{language}/").split("/"), h});
    }

    void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            if (ex.getRequestURI().getPath().startsWith("/social/")) {
                social(ex);
                return;
            }
            if (ex.getRequestURI().getPath().startsWith("/manuals/")) {
                manual(ex);
                return;
            }
            if (ex.getRequestURI().getPath().startsWith("/survey/")) {
                survey(ex);
                return;
            }
            byte[] image = images.get(ex.getRequestURI().getPath().replaceAll(".*/image/getCarImage/", ""));
            if (image != null) {
                send(ex, "image/jpeg", image);
                return;
            }
            out = dispatch(ex);
        } catch (Fail f) {
            out = result(f.code, f.internal, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = result(500, "500", String.valueOf(e));
        }
        send(ex, "application/json; charset=utf-8", M.writeValueAsBytes(strip(M.valueToTree(out))));
    }

    /** Answers 200 with the bytes, of the content type. */
    static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Stands in for a social provider's sign-in page (not rebuilt): signs in as the provider's seeded account and
     * redirects with the AuthResult, RelayState and SAMLRequest that the app's web view reads.
     */
    synchronized void social(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        int status = 200;
        if (seg.length == 3) {
            JsonNode account = find(seed("socialAccounts"), "provider", seg[2], "Social account");
            String saml = UUID.randomUUID().toString();
            pending.put(saml, "social:" + account.get("id").asText());
            ex.getResponseHeaders().set("Location", "/social/" + seg[2] + "/done?AuthResult=success&RelayState=" + seg[2] + "&SAMLRequest=" + saml);
            status = 302;
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /**
     * The model's owner manual as the chat downloads it: a zip of the XML map of its warning lights
     * ({genericCode}_map.xml), a page for each light and one plain icon each, a solid circle of a colour of its own.
     */
    synchronized void manual(HttpExchange ex) throws IOException {
        JsonNode manual = find(seed("manuals"), "modelCode", ex.getRequestURI().getPath().substring("/manuals/".length()), "Manual");
        StringBuilder map = new StringBuilder("<bookmap><chapter navtitle=\"Warning lights\"><topichead type=\"warning\" navtitle=\"Warning lights\">");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonNode lights = manual.path("indicatorLights");
            for (int i = 0; i < lights.size(); i++) {
                JsonNode light = lights.get(i);
                String page = light.path("fileName").asText(), icon = page.replaceAll("\\.html$", ".png"), title = light.path("title").asText();
                map.append("<topicref href=\"").append(page).append("\"><navtitle>").append(title).append("</navtitle></topicref>");
                zip.putNextEntry(new ZipEntry(page));
                zip.write(("<topic><title><image href=\"" + icon + "\"/>" + title + "</title><body><p>" + light.path("text").asText() + "</p></body></topic>")
                        .getBytes(StandardCharsets.UTF_8));
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.getHSBColor(i / (float) lights.size(), 0.9f, 0.9f));
                g.fillOval(0, 0, 48, 48);
                zip.putNextEntry(new ZipEntry(icon));
                ImageIO.write(image, "png", zip);
            }
            zip.putNextEntry(new ZipEntry(manual.path("genericCode").asText() + "_map.xml"));
            zip.write(map.append("</topichead></chapter></bookmap>").toString().getBytes(StandardCharsets.UTF_8));
        }
        send(ex, "application/zip", bytes.toByteArray());
    }

    /**
     * The chat's survey page (openSurvey) for a car: the seed's questions, each answered yes or no; a sent form is
     * stored with its car and thanked for.
     */
    synchronized void survey(HttpExchange ex) throws IOException {
        JsonNode survey = db.path("survey");
        StringBuilder page = new StringBuilder("<html><body><h1>" + survey.path("title").asText() + "</h1><form method=\"get\">");
        for (int i = 0; i < survey.path("questions").size(); i++) {
            page.append("<p>").append(survey.path("questions").get(i).asText()).append("</p>");
            for (String a : new String[]{"yes", "no"}) {
                page.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(a).append("\">").append(a).append("</label> ");
            }
        }
        if (ex.getRequestURI().getQuery() != null) {
            db.withArray("_surveys").add(obj("car", ex.getRequestURI().getPath().substring("/survey/".length()), "answers", ex.getRequestURI().getQuery(), "date", now()));
            page = new StringBuilder("<html><body><h1>" + survey.path("thanks").asText() + "</h1>");
        }
        send(ex, "text/html; charset=utf-8", page.append(page.indexOf("<form") > 0 ? "<button>Send</button></form>" : "").append("</body></html>").toString()
                .getBytes(StandardCharsets.UTF_8));
    }

    Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String[] seg = path.split("/");
        for (Object[] route : routes) {
            String[] pat = (String[]) route[1];
            if (!route[0].equals(ex.getRequestMethod()) || pat.length != seg.length) {
                continue;
            }
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            boolean match = true;
            for (int i = 0; i < pat.length && match; i++) {
                String v = URLDecoder.decode(seg[i], "UTF-8");
                if (pat[i].startsWith("{")) {
                    r.p.put(pat[i].substring(1, pat[i].length() - 1), v);
                } else {
                    match = pat[i].equals(v);
                }
            }
            if (!match) {
                continue;
            }
            String query = ex.getRequestURI().getRawQuery();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                String[] two = kv.split("=", 2);
                r.q.put(URLDecoder.decode(two[0], "UTF-8"), two.length > 1 ? URLDecoder.decode(two[1], "UTF-8") : "");
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            r.b = body.length == 0 ? null : M.readTree(body);
            synchronized (this) {
                Object data = ((Handler) route[2]).on(r);
                ObjectNode answer = result(200, null, "OK");
                if (data != null) {
                    answer.set("data", M.valueToTree(data));
                }
                return answer;
            }
        }
        throw new Fail(404, "404", "No route for " + ex.getRequestMethod() + " /" + path);
    }

    static ObjectNode result(int code, String internal, String message) {
        ObjectNode o = M.createObjectNode();
        ObjectNode r = o.putObject("result").put("code", code).put("message", message);
        if (internal != null) {
            r.put("internalCode", internal);
        }
        return o;
    }

    /** A copy without the stand-in's own fields (names starting with "_"). */
    static JsonNode strip(JsonNode n) {
        JsonNode c = n.deepCopy();
        stripInPlace(c);
        return c;
    }

    static void stripInPlace(JsonNode n) {
        if (n.isObject()) {
            for (Iterator<String> it = n.fieldNames(); it.hasNext(); ) {
                if (it.next().startsWith("_")) {
                    it.remove();
                }
            }
        }
        for (JsonNode x : n) {
            stripInPlace(x);
        }
    }

    // ---------------------------------------------------------------- helpers

    static ObjectNode obj(Object... kv) {
        ObjectNode o = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) {
            o.set((String) kv[i], M.valueToTree(kv[i + 1]));
        }
        return o;
    }

    ArrayNode seed(String name) {
        return (ArrayNode) db.get(name);
    }

    static ArrayNode filter(JsonNode list, Predicate<JsonNode> keep) {
        ArrayNode out = M.createArrayNode();
        for (JsonNode x : list) {
            if (keep.test(x)) {
                out.add(x);
            }
        }
        return out;
    }

    static ObjectNode find(JsonNode list, String field, String value, String what) {
        for (JsonNode x : list) {
            if (x.path(field).asText().equalsIgnoreCase(String.valueOf(value))) {
                return (ObjectNode) x;
            }
        }
        throw new Fail(404, "404", what + " not found: " + value);
    }

    static void remove(ArrayNode list, String field, String value, String what) {
        JsonNode x = find(list, field, value, what);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == x) {
                list.remove(i);
            }
        }
    }

    /** Copies the given fields that the body carries (non-null) onto the target. */
    static void merge(ObjectNode target, JsonNode body, String... fields) {
        for (String f : fields) {
            if (body.hasNonNull(f)) {
                target.set(f, body.get(f));
            }
        }
    }

    static void require(boolean ok, int code, String internal, String message) {
        if (!ok) {
            throw new Fail(code, internal, message);
        }
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    static String now() {
        return ISO_MILLIS.format(LocalDateTime.now(ZoneOffset.UTC));
    }

    ObjectNode userBy(String field, String value) {
        for (JsonNode u : seed("users")) {
            if (value != null && u.path(field).asText().equalsIgnoreCase(value)) {
                return (ObjectNode) u;
            }
        }
        return null;
    }

    /** The customer as the API shows it: the user with the counters the app reads. */
    ObjectNode customer(ObjectNode u) {
        ObjectNode c = u.deepCopy();
        c.put("hasActiveConfigurations", filter(u.withArray("_configs"), x -> x.path("active").asBoolean()).size() > 0);
        c.put("wishlistItems", u.withArray("_wishlist").size());
        c.put("isOwner", u.withArray("_vehicles").size() > 0);
        c.set("preferredDealer", u.withArray("preferredDealers").size() > 0 ? u.withArray("preferredDealers").get(0) : null);
        return c;
    }

    /** Dealers whose services match the request's filter maps (no flag set: every dealer). */
    ArrayNode dealers(JsonNode filters, Predicate<JsonNode> keep) {
        List<String> wanted = new ArrayList<>();
        for (JsonNode f : filters == null ? M.createArrayNode() : filters) {
            f.fields().forEachRemaining(e -> {
                if (e.getValue().asBoolean(false) && !e.getKey().equals("type")) {
                    wanted.add(e.getKey());
                }
            });
        }
        return filter(seed("dealers"), d -> keep.test(d) && (wanted.isEmpty()
                || wanted.stream().anyMatch(w -> d.path("_flags").toString().contains('"' + w + '"'))));
    }

    static double km(JsonNode dealer, double lat, double lng) {
        JsonNode c = dealer.path("info").path("companyCoords");
        double dLat = Math.toRadians(c.path("coordY").asDouble() - lat);
        double dLng = Math.toRadians(c.path("coordX").asDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(c.path("coordY").asDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    ObjectNode dealer(String sincom, String site) {
        return (ObjectNode) filter(seed("dealers"), d -> d.path("info").path("sincomCode").asText().equals(sincom)
                && (site == null || d.path("info").path("siteCode").asText().equals(site))).path(0);
    }

    /** A preferred dealer entry (GetCustomerInfoPreferredDealerDto) from a request's dealer fields. */
    ObjectNode preferred(JsonNode b, Req r) {
        String sincom = b.path("sincom").asText(b.path("sincomCode").asText());
        String site = b.path("site").asText(b.path("siteCode").asText());
        JsonNode info = dealer(sincom, site).path("info");
        require(!info.isMissingNode(), 404, "404", "Dealer not found: " + sincom + "/" + site);
        return obj("sincom", sincom, "site", site, "mainSincom", b.path("mainSincom").asText(sincom), "service", b.path("service").asText(null),
                "type", b.path("type").asInt(), "dealerName", info.path("companyName").asText(),
                "address", info.path("companyAddress").path("adderss").asText() + ", " + info.path("companyAddress").path("town").asText(),
                "brand", r.p.get("brand"), "market", r.p.get("market"), "fcaId", info.path("companyId").asText());
    }

    /** Removes the preferred dealer that the request names (sincom/site or sincomCode/siteCode); false if none. */
    static boolean unprefer(ArrayNode list, JsonNode b) {
        String key = b.path("sincom").asText(b.path("sincomCode").asText()) + "/" + b.path("site").asText(b.path("siteCode").asText());
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i).path("sincom").asText() + "/" + list.get(i).path("site").asText())) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Stores a lead of any kind and answers with its id. */
    ObjectNode lead(String kind, Req r) {
        require(r.b != null && (r.b.hasNonNull("email") || r.b.hasNonNull("phone") || r.b.hasNonNull("phoneNumber")),
                400, "400", "An e-mail address or a phone number is needed");
        ObjectNode lead = r.b.deepCopy();
        lead.put("_kind", kind).put("_id", newId("L")).put("_date", now());
        db.withArray("_leads").add(lead);
        return lead;
    }

    ArrayNode messages(JsonNode source) {
        ArrayNode out = M.createArrayNode();
        for (JsonNode m : source) {
            out.add(((ObjectNode) m.deepCopy()).put("sender", "bot").put("date", now()));
        }
        return out;
    }

    static ObjectNode button(String label, String type, String value, Map<String, String> vars) {
        return obj("type", "button", "label", label, "client_response", obj("type", type, "value", value, "vars", vars == null ? Map.of() : vars));
    }

    /**
     * The bot's answer for an intent: its seed messages with the names filled in from the store, then what the
     * intent's step computes (the next step's buttons, a card, the manual's pages, a stored booking).
     */
    ArrayNode answer(JsonNode intent, String asked, ObjectNode me, String car, Map<String, String> vars, boolean manualDownloaded, JsonNode reply) {
        Map<String, String> names = new HashMap<>(vars);
        JsonNode model = filter(seed("models"), m -> m.path("cod").asText().equalsIgnoreCase(car)).path(0);
        JsonNode owned = filter(me.withArray("_vehicles"), v -> v.path("modelCode").asText().equalsIgnoreCase(car)).path(0);
        names.put("car", model.path("genericName").asText(car));
        names.put("firstName", me.path("firstName").asText(""));
        names.putIfAbsent("name", filter(seed("dealers"), d -> d.path("info").path("sincomCode").asText().equals(vars.get("sincomCode")))
                .path(0).path("info").path("companyName").asText(""));
        // the user's own data that the intents' texts and buttons name: preferred dealer, car, configuration, the car's offer
        JsonNode mine = me.withArray("preferredDealers").path(0);
        JsonNode info = filter(seed("dealers"), d -> d.path("info").path("sincomCode").asText().equals(mine.path("sincom").asText())
                && d.path("info").path("siteCode").asText().equals(mine.path("site").asText())).path(0).path("info");
        JsonNode config = filter(me.withArray("_configs"), x -> x.path("active").asBoolean() && x.path("modelCode").asText().equalsIgnoreCase(car)).path(0);
        ArrayNode offers = filter(seed("promos"), p -> p.path("Model").findValuesAsText("VehicleModelCode").contains(car));
        JsonNode offer = (offers.size() > 0 ? offers : seed("promos")).path(0), booking = last(me, "booking");
        names.put("dealer", names.get("name").isEmpty() ? info.path("companyName").asText() : names.get("name"));
        know(names, "phone", info.path("companyTelNumb"), "lat", info.path("companyCoords").path("coordY"), "lng", info.path("companyCoords").path("coordX"),
                "town", info.path("companyAddress").path("town"), "address", info.path("companyAddress").path("adderss"), "website", info.path("website"),
                "brand", mine.path("brand"), "sincom", mine.path("sincom"), "site", mine.path("site"), "service", mine.path("service"),
                "vin", owned.path("vin"), "plate", owned.path("plateNumber"), "km", owned.path("km"), "configurationID", config.path("configurationId"),
                "configuration", config.path("data").path("value").path("configurationName"), "offer", offer.path("DisplayTitle"), "promoName", offer.path("Name"),
                "promoCarCode", offers.size() > 0 ? car : offer.path("Model").path(0).path("VehicleModelCode"), "plan", db.path("mopar").path("we").path(0).path("title"),
                "planKey", db.path("mopar").path("we").path(0).path("type"),
                "survey", here() + "/survey/" + car, "guest", me.has("userId") ? "" : "guest",
                "userId", me.path("userId"), "value", reply.path("value"), "day", booking.path("day"), "time", booking.path("time"));
        if (!names.get("day").isEmpty()) { // the booking's hour, as the calendar command reads it
            LocalDateTime start = LocalDateTime.parse(names.get("day") + "T" + names.get("time"));
            names.put("start", start.format(ISO_MILLIS));
            names.put("end", start.plusHours(1).format(ISO_MILLIS));
        }
        for (JsonNode need : intent.path("needs")) { // a request that needs what the user lacks: the intent that says so
            if (names.get(need.asText()).isEmpty()) {
                return answer(find(seed("intents"), "name", "no_" + need.asText(), "Intent"), asked, me, car, vars, manualDownloaded, reply);
            }
        }
        String again = intent.path("example").asText(intent.path("keywords").path(0).asText());
        ArrayNode buttons = M.createArrayNode();
        ArrayNode out = M.createArrayNode();
        switch (intent.path("step").asText()) {
            case "suggestions":
                for (JsonNode i : seed("intents")) {
                    if (i.hasNonNull("label")) {
                        buttons.add(button(i.get("label").asText(), "botMessage", i.path("example").asText(), null));
                    }
                }
                break;
            case "dealers":
                for (JsonNode d : me.withArray("preferredDealers")) {
                    buttons.add(button(d.path("dealerName").asText(), "botMessage", again, Map.of("sincomCode", d.path("sincom").asText(),
                            "siteCode", d.path("site").asText(), "name", d.path("dealerName").asText())));
                }
                buttons.add(button(intent.path("dealerLabel").asText(), "findDealersOnMap", again, new HashMap<>()));
                break;
            case "slots":
                JsonNode a = db.get("agenda");
                for (LocalDate day = LocalDate.now().plusDays(1); buttons.size() < 3 && day.isBefore(LocalDate.now().plusDays(1 + a.path("days").asInt())); day = day.plusDays(1)) {
                    if (a.path("closedDays").toString().contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                        continue;
                    }
                    for (String part : new String[]{"morning", "afternoon"}) {
                        for (JsonNode t : a.path(part)) {
                            if (buttons.size() < 3 && !booked(vars.get("sincomCode"), day.toString(), t.asText())) {
                                Map<String, String> slot = new HashMap<>(vars);
                                slot.put("day", day.toString());
                                slot.put("time", t.asText());
                                buttons.add(button(day + " " + t.asText(), "botMessage", again, slot));
                            }
                        }
                    }
                }
                break;
            case "book":
                if (booked(vars.get("sincomCode"), vars.get("day"), vars.get("time"))) {
                    return answer(find(seed("intents"), "name", intent.path("taken").asText(), "Intent"), asked, me, car, vars, manualDownloaded, reply);
                }
                db.withArray("_leads").add(obj("_kind", "booking", "_id", newId("L"), "_date", now(), "dealersincom", vars.get("sincomCode"),
                        "day", vars.get("day"), "time", vars.get("time"), "email", me.get("email"), "name", me.get("firstName"),
                        "surname", me.get("lastName"), "vin", owned.get("vin"), "_chat", true));
                break;
            case "testDrive":
                db.withArray("_leads").add(obj("_kind", "testDrive", "_id", newId("L"), "_date", now(), "dealersincom", vars.get("sincomCode"),
                        "email", me.get("email"), "name", me.get("firstName"), "surname", me.get("lastName"), "model", car, "_chat", true));
                break;
            case "current": // the car's current configuration among the user's
                vars.put("configurationID", filter(me.withArray("_configs"), x -> x.path("active").asBoolean() && x.path("modelCode").asText().equalsIgnoreCase(car))
                        .path(0).path("configurationId").asText());
                // fall through
            case "configuration":
                ObjectNode shown = configuration(vars.get("configurationID"));
                if (me.hasNonNull("userId")) { // a logged-in user's chat: the server imports what the app only sends here
                    importConfiguration(me.withArray("_configs"), vars.get("configurationID"));
                    shown = find(me.withArray("_configs"), "configurationId", shown.get("configurationId").asText(), "Configuration"); // with what was added to it
                }
                JsonNode c = shown.path("data");
                names.put("configuration", c.path("value").path("configurationName").asText());
                out.add(obj("type", "card", "value", List.of(obj("type", "configuration", "value", c.get("value"), "media", c.get("media")))));
                break;
            case "manual":
                JsonNode manual = filter(seed("manuals"), m -> m.path("modelCode").asText().equalsIgnoreCase(car)).path(0);
                ArrayNode meant = filter(manual.path("indicatorLights"), l -> List.of(l.path("title").asText().toLowerCase(Locale.ROOT).split(" ")).stream()
                        .anyMatch(w -> w.length() > 3 && (" " + asked + " ").contains(" " + w + " ")));
                ArrayNode items = M.createArrayNode();
                for (JsonNode light : meant.size() > 0 ? meant : manual.path("indicatorLights")) {
                    items.add(button(light.path("title").asText(), "readDescription", light.path("title").asText(), Map.of("fileName", light.path("fileName").asText())));
                }
                out.add(obj("type", "elum", "value", obj("carCode", car, "carGenericCode", manual.get("genericCode"), "items", items)));
                if (meant.size() == 1) { // the light asked about, as a button too
                    buttons.add(items.get(0));
                }
                if (!manualDownloaded) {
                    buttons.add(button(intent.path("downloadLabel").asText(), "downloadElum", again, Map.of("manualUrl", here() + "/manuals/" + car)));
                }
                break;
            case "lookup": // a typed VIN or plate, checked as the VINs are
                try {
                    String typed = vars.get("vinOrPlate").trim();
                    JsonNode found = reply.path("type").asText().equals("vinNumber") ? vin(typed) : find(seed("vins"), "plate", typed, "Plate");
                    found.fields().forEachRemaining(e -> names.put(e.getKey(), e.getValue().asText()));
                } catch (Fail f) {
                    vars.put("reason", f.getMessage());
                    return answer(find(seed("intents"), "name", intent.path("refused").asText(), "Intent"), asked, me, car, vars, manualDownloaded, reply);
                }
                break;
            case "mileage": // the odometer's reading, stored as the car's own update stores it
                ((ObjectNode) owned).put("km", vars.get("km")).put("kmReadingDate", LocalDate.now().toString());
                break;
            case "nearest":
                double lat = Double.parseDouble(vars.get("lat")), lon = Double.parseDouble(vars.get("lon"));
                JsonNode near = seed("dealers").get(0);
                for (JsonNode d : seed("dealers")) {
                    near = km(d, lat, lon) < km(near, lat, lon) ? d : near;
                }
                names.put("nearest", near.path("info").path("companyName").asText());
                names.put("distance", String.format(Locale.ROOT, "%.1f", km(near, lat, lon)));
                break;
            case "tradeIn": // a quote with the trade-in, stored as the quote route stores one
                db.withArray("_leads").add(obj("_kind", "quote", "_id", newId("L"), "_date", now(), "dealersincom", names.get("sincom"), "email", me.get("email"),
                        "name", me.get("firstName"), "surname", me.get("lastName"), "model", car, "ownedcarbranddescription", vars.get("conveyMake"),
                        "ownedcarmodeldescription", vars.get("conveyModel"), "ownedcarregisterdate", vars.get("conveyYear"), "_chat", true));
                break;
            case "date": // the picked day (and time), sent as an ISO instant
                names.put("date", DateTimeFormatter.ofPattern(reply.path("type").asText().equals("date") ? "dd/MM/yyyy" : "dd/MM/yyyy HH:mm")
                        .withZone(ZoneId.systemDefault()).format(Instant.parse(reply.path("value").asText())));
                break;
            default:
                break;
        }
        for (JsonNode b : intent.path("buttons")) { // the commands that the intent offers, with the user's data
            Map<String, String> given = new HashMap<>();
            b.path("vars").fields().forEachRemaining(e -> given.put(e.getKey(), fill(e.getValue().asText(), names)));
            buttons.add(button(fill(b.path("label").asText(), names), b.path("type").asText(), fill(b.path("value").asText(), names), given));
        }
        ArrayNode said = messages(intent.path("messages"));
        for (JsonNode m : said) {
            ((ObjectNode) m).put("value", fill(m.path("value").asText(), names));
        }
        if (intent.hasNonNull("input")) {
            buttons.add(button(intent.get("input").asText(), "freeInput", "", null));
        }
        if (buttons.size() > 0) {
            out.add(obj("type", "action", "value", buttons));
        }
        said.addAll(messages(out));
        return said;
    }

    /** This server's own address, where the links to the pages that it serves itself point. */
    String here() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The text with each {name} replaced by its value. */
    static String fill(String text, Map<String, String> names) {
        for (Map.Entry<String, String> e : names.entrySet()) {
            text = text.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return text;
    }

    /** Adds the names that the map lacks, a node by its text. */
    static void know(Map<String, String> names, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            names.putIfAbsent((String) kv[i], kv[i + 1] instanceof JsonNode ? ((JsonNode) kv[i + 1]).asText() : String.valueOf(kv[i + 1]));
        }
    }

    /** The user's latest lead of the kind, or a missing node. */
    JsonNode last(ObjectNode me, String kind) {
        JsonNode found = MissingNode.getInstance();
        for (JsonNode l : db.withArray("_leads")) {
            found = kind.equals(l.path("_kind").asText()) && l.path("email").asText().equals(me.path("email").asText()) ? l : found;
        }
        return found;
    }

    boolean booked(String sincom, String day, String time) {
        for (JsonNode l : db.withArray("_leads")) {
            if ("booking".equals(l.path("_kind").asText()) && l.path("dealersincom").asText().equals(sincom)
                    && l.path("day").asText().equals(day) && l.path("time").asText().equals(time)) {
                return true;
            }
        }
        return false;
    }

    ObjectNode configuration(String id) {
        for (JsonNode c : seed("configurations")) {
            if (c.path("configurationId").asText().equalsIgnoreCase(id) || c.path("data").path("value").path("configurationIdAlias").asText().equalsIgnoreCase(id)) {
                return (ObjectNode) c;
            }
        }
        throw new Fail(404, "20501", "Configuration not found: " + id);
    }

    /** Adds the configuration to the user's configurations, once, and makes it its model's current one. */
    void importConfiguration(ArrayNode mine, String id) {
        ObjectNode c = configuration(id).deepCopy();
        if (filter(mine, x -> x.path("configurationId").asText().equals(c.get("configurationId").asText())).size() == 0) {
            c.put("importData", now()).put("carCode", c.path("modelCode").asText()).put("valid", true)
                    .put("configurationDescription", c.path("data").path("value").path("configurationDescription").asText())
                    .put("price", c.path("data").path("value").path("price").asText());
            mine.add(c);
        }
        // the imported configuration becomes its model's current one
        for (JsonNode x : mine) {
            if (x.path("modelCode").equals(c.path("modelCode"))) {
                ((ObjectNode) x).put("active", x.path("configurationId").equals(c.get("configurationId")));
            }
        }
    }

    /**
     * Loan figures for a price: French amortisation at the product's yearly rate; the mileage row only for leasing, which asks for it,
     * and whose residual value falls as the yearly mileage grows.
     */
    ObjectNode calculate(JsonNode b) {
        JsonNode fin = db.get("finance");
        String product = b.path("id").asText(fin.path("products").path(0).path("id").asText());
        double rate = fin.path("rates").path(product).asDouble(6.0);
        double price = b.path("price").asDouble(0);
        double down = b.path("downpayment").asDouble(price * 0.2);
        int months = b.path("duration").asInt(36);
        boolean lease = "LE".equals(b.path("type").asText());
        double balloon = "RS".equals(b.path("type").asText()) ? price * 0.3 : lease ? price * (0.5 - b.path("mileage").asDouble(15000) / 100000) : 0;
        require(price > 0 && down < price && months > 0, 400, "400", "Price, down payment or duration out of range");
        double financed = price - down, i = rate / 1200;
        double monthly = (financed - balloon / Math.pow(1 + i, months)) * i / (1 - Math.pow(1 + i, -months));
        String f2 = "%.2f";
        return obj("id", product, "status", "OK", "financingType", b.path("type").asText("LOAN"), "financingName", product,
                "price", String.format(Locale.ROOT, f2, price), "financedAmount", String.format(Locale.ROOT, f2, financed),
                "totalAmount", String.format(Locale.ROOT, f2, down + monthly * months + balloon),
                "monthlyInstallment", obj("rate", String.format(Locale.ROOT, f2, monthly), "interestRate", String.valueOf(rate),
                        "apr", String.valueOf(rate), "total", String.format(Locale.ROOT, f2, monthly), "leasingRate", lease ? String.valueOf(rate) : null,
                        "leasingAPR", lease ? String.valueOf(rate) : null, "vehicle", lease ? String.format(Locale.ROOT, f2, monthly) : null, "services", lease ? "0.00" : null),
                "totalRents", obj("value", String.valueOf(months), "displayedValue", String.valueOf(months), "step", fin.get("durations")),
                "downpayment", obj("value", String.format(Locale.ROOT, f2, down), "displayedValue", String.format(Locale.ROOT, f2, down),
                        "min", "0", "max", String.format(Locale.ROOT, f2, price * 0.8)),
                "baloonPayment", obj("value", String.format(Locale.ROOT, f2, balloon), "residualValue", String.format(Locale.ROOT, f2, balloon)),
                "mileage", lease ? obj("value", b.path("mileage").asText("15000"), "step", fin.get("mileages")) : null,
                "disclaimer", fin.path("disclaimer").asText(), "legals", new String[]{fin.path("disclaimer").asText()},
                "vehicle", obj("modelCode", b.path("versionCode").asText()));
    }

    // ---------------------------------------------------------------- the API

    void routes() {
        // settings and start-up
        on("GET api/REST/{version}/settings/listSettings/{brand}/{serviceVersion}", r -> obj("markets", seed("markets")));
        on("GET ~{token}/settings/roadsideassistance/{brand}", r -> {
            JsonNode m = find(seed("markets"), "marketId", r.p.get("market"), "Market");
            return obj("marketId", m.get("marketId"), "marketCode", m.get("marketCode"), "roadAssistance", m.get("roadAssistance"), "enabled", m.get("enabled"));
        });
        on("POST api/REST/{version}/{deviceId}/user/sendDeviceToken", r -> {
            db.with("_devices").set(r.p.get("deviceId"), r.b);
            return null;
        });
        on("POST ~{token}/{deviceId}/settings/createEventLog/{brand}/{typeEvent}", r -> {
            db.withArray("_eventLog").add(obj("device", r.p.get("deviceId"), "event", r.p.get("typeEvent"), "body", r.b, "date", now()));
            return null;
        });

        // authentication and account
        on("POST ~user/signup", r -> {
            String email = r.s("email"), password = r.s("password");
            require(email != null && email.contains("@") && password != null && password.length() >= 6, 402, "-5025", "E-mail and a password of 6 or more characters are required");
            require(userBy("email", email) == null && userBy("username", r.s("username")) == null, 402, "-5011", "This e-mail address is already registered");
            ObjectNode u = db.get("newUser").deepCopy();
            u.setAll((ObjectNode) r.b);
            u.remove("password");
            u.put("userId", newId("U")).put("_password", password).put("signupDate", now()).put("fcaId", "F-" + u.get("userId").asText());
            if (!u.hasNonNull("username")) {
                u.put("username", email);
            }
            seed("users").add(u);
            return obj("result", obj("command", "INSERT", "rowCount", 1, "oid", 0, "rows", List.of(obj("userId", u.get("userId"))), "fields", List.of()));
        });
        on("POST ~authentication/b2cHttpBasicAuthenticationRequest", r -> {
            ObjectNode u = userBy("username", r.s("username"));
            u = u != null ? u : userBy("email", r.s("username"));
            require(u != null && u.path("_password").asText().equals(r.s("password")), 401, "-1", "Wrong e-mail or password");
            String saml = UUID.randomUUID().toString();
            pending.put(saml, u.get("userId").asText());
            return obj("authenticationResult", "success", "relayState", newId("R"), "saml", saml);
        });
        on("GET ~authentication/authenticationRequest/{providerName}", r -> "http://" + r.host + "/social/" + r.p.get("providerName"));
        on("POST ~authentication/decodeSAML", r -> {
            String who = String.valueOf(pending.get(r.s("saml")));
            require(who.startsWith("social:"), 401, "-1", "Unknown SAML response");
            ObjectNode account = find(seed("socialAccounts"), "id", who.substring(7), "Social account").deepCopy();
            ObjectNode bound = userBy("socialId", who.substring(7));
            return obj("user", account.put("fcaId", bound == null ? null : bound.get("fcaId").asText()));
        });
        on("POST ~authentication/{brand}/requireToken", r -> {
            String who = String.valueOf(pending.remove(r.s("saml")));
            ObjectNode u = who.startsWith("social:") ? userBy("socialId", who.substring(7)) : userBy("userId", who);
            require(u != null, 401, "-1", "Unknown or used SAML response");
            String token = UUID.randomUUID().toString();
            sessions.put(token, u);
            u.put("userOnlineDate", now()).put("_device", r.s("deviceId"));
            if (!u.hasNonNull("firstLoginDate")) {
                u.put("firstLoginDate", now());
            }
            boolean complete = u.hasNonNull("firstName") && u.hasNonNull("lastName");
            return obj("token", token, "completeRequired", !complete, "user", customer(u).put("token", token));
        });
        on("GET ~{token}/authentication/logout", r -> {
            r.user();
            sessions.remove(r.p.get("token"));
            return null;
        });
        on("GET ~{token}/settings/getCustomerInfo/{brand}", r -> obj("user", customer(r.user())));
        on("GET ~{token}/user/getUser/{id}", r -> {
            require(r.user().get("userId").asText().equals(r.p.get("id")), 403, "403", "Not your user");
            return obj("user", customer(r.user()));
        });
        on("POST ~{token}/user/saveUser", r -> {
            ObjectNode u = r.user();
            for (Iterator<Map.Entry<String, JsonNode>> it = r.b.path("user").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (!e.getValue().isNull() && !List.of("userId", "password", "username", "token").contains(e.getKey()) && !e.getKey().startsWith("_")) {
                    u.set(e.getKey(), e.getValue());
                }
            }
            return null;
        });
        on("GET ~{token}/user/deleteuser", r -> {
            ObjectNode me = r.user();
            remove(seed("users"), "userId", me.get("userId").asText(), "User");
            sessions.values().removeIf(u -> u == me);
            return null;
        });
        on("POST ~{token}/user/changepassword", r -> {
            ObjectNode u = r.user();
            require(u.path("_password").asText().equals(r.s("oldPassword")), 400, "-5030", "The current password is wrong");
            require(r.s("newPassword") != null && r.s("newPassword").length() >= 6, 402, "-5025", "The new password needs 6 or more characters");
            u.put("_password", r.s("newPassword"));
            return null;
        });
        on("POST ~{token}/user/resetPassword/{brand}", r -> {
            ObjectNode u = userBy("username", r.s("username"));
            u = u != null ? u : userBy("email", r.s("username"));
            require(u != null, 404, "404", "No account for " + r.s("username"));
            u.put("_password", UUID.randomUUID().toString().substring(0, 10));
            System.out.println("Password reset mail to " + u.get("email").asText() + ": temporary password " + u.get("_password").asText());
            return null;
        });
        on("POST ~{token}/user/bindSocialProfile", r -> {
            merge(r.user(), r.b, "socialId", "socialProvider");
            return null;
        });

        // notifications and recalls
        on("GET ~{token}/notification/{brand}/getNotificationCounter", r ->
                obj("count", filter(r.my("_notifications"), n -> !n.hasNonNull("readDate")).size()));
        on("GET ~{token}/notification/{brand}/getNotification", r -> r.my("_notifications"));
        on("POST ~notification/readNotification/{notificationId}", r -> {
            boolean found = false;
            for (JsonNode u : seed("users")) {
                for (JsonNode n : u.withArray("_notifications")) {
                    if (n.path("notificationId").asText().equals(r.p.get("notificationId"))) {
                        ((ObjectNode) n).put("readDate", now());
                        found = true;
                    }
                }
            }
            require(found, 404, "404", "Notification not found");
            return null;
        });
        on("GET ~notification/{brand}/{month}/getMessageOfContactPlan/{notificationId}", r -> {
            JsonNode plan = db.path("contactPlans").path(r.p.get("notificationId"));
            require(!plan.isMissingNode(), 404, "404", "No contact plan for " + r.p.get("notificationId"));
            return plan;
        });
        on("GET ~{token}/campaign/getRecallCampaigns/{manufacturer}", r -> {
            List<String> vins = r.my("_vehicles").findValuesAsText("vin");
            return filter(seed("recalls"), x -> vins.contains(x.path("vin").asText()));
        });

        // models, garage and chat selection
        on("GET ~{token}/user/getOrderedGarage/{manufacturer}/{filterEnabled}", r -> {
            ObjectNode me = r.me();
            List<String> owned = me.withArray("_vehicles").findValuesAsText("modelCode");
            ArrayNode out = M.createArrayNode();
            List<String> codes = new ArrayList<>();
            for (JsonNode m : seed("models")) {
                codes.add(m.get("cod").asText());
            }
            if (r.q.get("modelCodes") != null) {
                codes = new ArrayList<>(List.of(r.q.get("modelCodes").split("\\|")));
                codes.retainAll(seed("models").findValuesAsText("cod"));
            }
            for (String code : codes) {
                ObjectNode m = find(seed("models"), "cod", code, "Model").deepCopy();
                out.add(m.put("owned", owned.contains(code)));
            }
            return out;
        });
        on("GET ~{token}/user/getActiveChat/{brand}", r -> activeChat(r.me(), null));
        on("GET ~{token}/user/getActiveChat/{brand}/true", r -> {
            Map<String, ArrayNode> groups = new LinkedHashMap<>();
            for (JsonNode m : seed("models")) {
                groups.putIfAbsent(m.path("_group").asText(), activeChat(r.me(), m.path("_group").asText()));
            }
            ArrayNode out = M.createArrayNode();
            groups.forEach((label, models) -> out.add(obj("label", label, "models", models)));
            return out;
        });
        on("POST ~{token}/user/setActiveChat/{brand}", r -> {
            for (JsonNode x : r.b) {
                find(seed("models"), "cod", x.path("modelCode").asText(), "Model");
                r.me().with("_activeChat").put(x.path("modelCode").asText(), x.path("active").asBoolean());
            }
            return null;
        });
        on("POST ~vehicles/setNotification", r -> {
            db.with("_carNotifications").set(r.s("model"), r.b.path("enabled"));
            return obj("model", r.s("model"), "enabled", r.b.path("enabled"));
        });

        // owned vehicles
        on("GET ~{token}/settings/getOwnedVehicles/{brand}", r -> obj("ownedVehicles",
                filter(r.my("_vehicles"), v -> "true".equals(r.q.get("alsoPartials")) || !v.path("isPartial").asBoolean())));
        on("GET ~{token}/vehicles/getVehicleDetails/{brand}/{vin}", r -> {
            r.user();
            // the add-car screen's plate (7 characters) comes in the VIN's place, and is refused as an unknown VIN is
            if (r.p.get("vin").length() == 7) {
                try {
                    return find(seed("vins"), "plate", r.p.get("vin"), "Plate");
                } catch (Fail unknown) {
                    throw new Fail(400, "105", unknown.getMessage());
                }
            }
            return vin(r.p.get("vin"));
        });
        on("POST ~{token}/vehicles/{brand}/createVehicle", r -> {
            ObjectNode d = vin(r.s("vin"));
            require(filter(r.my("_vehicles"), v -> v.path("vin").asText().equalsIgnoreCase(r.s("vin"))).size() == 0, 400, "106", "This car is already in your garage");
            ObjectNode v = obj("carId", newId("V"), "isActive", true, "isPartial", false, "kmReadingDate", LocalDate.now().toString());
            v.putArray("ccImage");
            merge(v, d, "vin", "model", "modelCode", "logisticCode", "version", "engine", "trasmission", "fuel", "color", "year", "description",
                    "plateNumber", "warranty", "contracts", "isDigitalCar", "mvs", "nextMaintenance");
            merge(v, r.b, "name", "km", "averageKmPerYear", "lastService", "typeOfUse", "purchaseOption", "status");
            if (r.b.hasNonNull("plate")) {
                v.set("plateNumber", r.b.get("plate"));
            }
            if (r.b.hasNonNull("vehicleReplacementFrequecy")) {
                v.set("vehicleReplacementFrequency", r.b.get("vehicleReplacementFrequecy"));
            }
            r.my("_vehicles").add(v);
            return null;
        });
        on("POST ~{token}/vehicle/updateVehicle", r -> {
            ObjectNode v = find(r.my("_vehicles"), "carId", r.s("carId"), "Vehicle");
            if (r.b.hasNonNull("km")) {
                require(r.b.get("km").asText().matches("\\d+"), 400, "400", "Mileage must be a whole number");
                v.put("kmReadingDate", LocalDate.now().toString());
            }
            merge(v, r.b, "name", "lastService", "km", "averageKmPerYear", "typeOfUse", "purchaseOption", "vehicleReplacementFrequency", "status");
            return null;
        });
        on("GET ~{token}/vehicles/deleteVehicle/{vin}", r -> {
            remove(r.my("_vehicles"), "vin", r.p.get("vin"), "Vehicle");
            return null;
        });
        on("GET ~vehicles/getTrims/{brand}/{carCode}", r -> filter(seed("trims"), t -> t.path("modelCode").asText().equalsIgnoreCase(r.p.get("carCode"))));
        on("GET ~{token}/bot/getChatMedia/{carCode}", r -> filter(r.my("_media"), m -> m.path("_car").asText().equals(r.p.get("carCode"))));
        on("POST ~{token}/image/uploadCarImage", r -> {
            require(r.s("image") != null && !r.s("image").isEmpty(), 400, "400", "No image");
            ObjectNode car = find(r.my("_vehicles"), "vin", r.s("id"), "Vehicle");
            String id = newId("IMG");
            images.put(id, Base64.getMimeDecoder().decode(r.s("image")));
            String url = "http://" + r.host + "/" + String.join("/", "api/REST", r.p.get("version"), r.p.get("market"), r.p.get("language"), r.p.get("token"), "image/getCarImage", id);
            car.withArray("ccImage").add(url);
            r.my("_media").add(obj("_car", car.path("logisticCode").asText(), "type", "image", "url", url, "coverUrl", url, "imageId", id));
            return null;
        });
        on("POST ~{token}/image/deleteCarImage", r -> {
            remove(r.my("_media"), "imageId", r.s("imageId"), "Image");
            for (JsonNode car : r.my("_vehicles")) {
                for (Iterator<JsonNode> it = car.withArray("ccImage").elements(); it.hasNext(); ) {
                    if (it.next().asText().endsWith("/getCarImage/" + r.s("imageId"))) {
                        it.remove();
                    }
                }
            }
            images.remove(r.s("imageId"));
            return null;
        });

        // configurations
        on("GET ~vehicles/getConfiguration/{brand}/{configurationId}", r -> configuration(r.p.get("configurationId")));
        on("GET ~{token}/vehicles/importConfiguration/{brand}/{configurationId}", r -> {
            importConfiguration(r.my("_configs"), r.p.get("configurationId"));
            return null;
        });
        // The configurations screen sends an empty car code: all of the user's configurations.
        on("GET ~{token}/vehicles/listOwnedConfigurations/{brand}", r -> r.my("_configs"));
        on("GET ~{token}/vehicles/listOwnedConfigurations/{brand}/{carCode}", r ->
                filter(r.my("_configs"), c -> c.path("modelCode").asText().equalsIgnoreCase(r.p.get("carCode"))));
        on("POST ~{token}/vehicles/setCurrentConfiguration/{manufacturer}/{configurationId}", r -> {
            ObjectNode c = find(r.my("_configs"), "configurationId", r.p.get("configurationId"), "Configuration");
            for (JsonNode x : r.my("_configs")) {
                if (x.path("modelCode").equals(c.path("modelCode"))) {
                    ((ObjectNode) x).put("active", x == c);
                }
            }
            return null;
        });
        on("POST ~{token}/vehicles/deleteConfiguration/{manufacturer}/{configurationId}", r -> {
            remove(r.my("_configs"), "configurationId", r.p.get("configurationId"), "Configuration");
            return null;
        });
        on("GET ~{token}/vehicles/getCurrentConfiguration/{modelCar}", r -> {
            ArrayNode active = filter(r.my("_configs"), c -> c.path("active").asBoolean() && c.path("modelCode").asText().equalsIgnoreCase(r.p.get("modelCar")));
            // None current: no data, which the app takes as "no configuration yet".
            return active.size() > 0 ? active.get(0) : null;
        });
        on("GET ~{token}/vehicles/getUrlToShare/{brand}/{configId}/{modelCode}", r -> obj("urlToShare",
                "https://www.acme.example/configurator?configurationID=" + configuration(r.p.get("configId")).get("configurationId").asText()));
        on("GET ~{token}/vehicles/getUrlToShare/{brand}/{modelCode}", r -> obj("urlToShare",
                "https://www.acme.example/configurator?model=" + find(seed("models"), "cod", r.p.get("modelCode"), "Model").get("cod").asText()));

        // wishlist
        on("GET ~{token}/wishlist/{brand}/getItems", r -> r.my("_wishlist"));
        // "Add to car": the item's accessory joins the optionals of the car's current configuration.
        on("POST ~{token}/wishlist/{brand}/insertItem", r -> {
            ObjectNode item = find(seed("accessories"), "itemCode", r.s("itemCode"), "Item");
            ArrayNode current = filter(r.my("_configs"), c -> c.path("active").asBoolean() && c.path("modelCode").asText().equalsIgnoreCase(r.s("carCode")));
            require(current.size() > 0, 404, "20501", "No current configuration for " + r.s("carCode"));
            ArrayNode categories = ((ObjectNode) current.get(0)).with("data").with("value").with("matchedData").with("optionals").withArray("categories");
            ArrayNode named = filter(categories, c -> c.path("cod").asText().equals(item.get("category").asText()));
            ObjectNode category = named.size() > 0 ? (ObjectNode) named.get(0) : categories.addObject().put("cod", item.get("category").asText())
                    .put("name", item.get("category").asText()).put("visible", true);
            category.withArray("optionalList").add(obj("code", item.get("itemCode"), "name", item.get("name"), "price", item.get("price"), "selected", true));
            return obj("userSay", "add " + item.get("name").asText() + " to my configuration", "modelCode", r.s("carCode"));
        });
        on("GET ~{token}/wishlist/{brand}/{itemId}/removeItem", r -> {
            remove(r.my("_wishlist"), "itemId", r.p.get("itemId"), "Item");
            return null;
        });

        // dealers
        on("GET ~dealers/getDealersServices/{brand}", r -> db.get("services"));
        on("POST ~dealers/getDealers/{brand}/coords/{rad}/{coordX}/{coordY}", r -> {
            double sent = Double.parseDouble(r.p.get("rad")), x = Double.parseDouble(r.p.get("coordX")), y = Double.parseDouble(r.p.get("coordY"));
            double rad = sent > 0 ? sent : 150; // the app always sends 0: the server's own search radius, in km
            List<JsonNode> near = new ArrayList<>();
            dealers(r.b, d -> km(d, y, x) <= rad).forEach(near::add);
            near.sort((a, b) -> Double.compare(km(a, y, x), km(b, y, x)));
            return near;
        });
        on("POST ~dealers/getDealers/{brand}/name/{name}", r -> dealers(r.b, d ->
                d.path("info").path("companyName").asText().toLowerCase(Locale.ROOT).contains(r.p.get("name").toLowerCase(Locale.ROOT))));
        on("GET ~dealers/getDealer/{brand}/{sincomCode}/{siteCode}/{service}", r -> {
            ObjectNode d = dealer(r.p.get("sincomCode"), r.p.get("siteCode"));
            require(!d.isMissingNode(), 404, "404", "Dealer not found");
            return d;
        });
        on("POST ~{token}/dealers/savePreferredDealer/{brand}", r -> {
            ObjectNode d = preferred(r.b, r);
            unprefer(r.my("preferredDealers"), d);
            r.my("preferredDealers").insert(0, d);
            return obj("dealerId", d.get("sincom").asText() + "/" + d.get("site").asText());
        });
        on("DELETE ~{token}/dealers/removePreferredDealer/{brand}", r -> {
            require(unprefer(r.my("preferredDealers"), r.b), 404, "404", "Not a preferred dealer");
            return null;
        });
        on("POST ~{token}/dealers/removeAndSavePreferredDealer/{brand}", r -> {
            ObjectNode d = preferred(r.b.path("newDealer"), r);
            require(unprefer(r.my("preferredDealers"), r.b.path("prevDealer")), 404, "404", "Not a preferred dealer");
            unprefer(r.my("preferredDealers"), d);
            r.my("preferredDealers").insert(0, d);
            return null;
        });
        on("GET ~dealers/getAgenda/{brand}/{mainSincome}/{sincomCode}/{siteCode}/{startDate}", r -> {
            ObjectNode d = dealer(r.p.get("sincomCode"), r.p.get("siteCode"));
            require(!d.isMissingNode(), 404, "404", "Dealer not found");
            String sincom = d.path("info").path("sincomCode").asText();
            JsonNode a = db.get("agenda");
            ArrayNode days = M.createArrayNode();
            LocalDate day = LocalDate.parse(r.p.get("startDate").substring(0, 10));
            for (int i = 0; i < a.path("days").asInt(); i++, day = day.plusDays(1)) {
                boolean open = !a.path("closedDays").toString().contains(String.valueOf(day.getDayOfWeek().getValue()));
                ObjectNode dd = obj("date", day.format(APP_DAY), "available", open, "dayOfWeek", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                for (String part : new String[]{"morning", "afternoon"}) {
                    ArrayNode slots = dd.putArray(part.equals("morning") ? "MorningSlots" : "AfternoonSlots");
                    for (JsonNode t : a.path(part)) {
                        slots.add(obj("time", t.asText(), "open", open, "available", open && !booked(sincom, day.toString(), t.asText())));
                    }
                }
                days.add(dd);
            }
            return obj("main", sincom, "sincom", sincom, "site", d.path("info").path("siteCode"), "marketCode", r.p.get("market"),
                    "brandCode", r.p.get("brand"), "Days", days);
        });
        on("GET ~whatIfEngine/getPeriodWorkingCalendarCC/{numOfDays}", r -> {
            JsonNode cc = db.get("callCenter");
            ArrayNode out = M.createArrayNode();
            for (LocalDate day = LocalDate.now(); out.size() < Math.min(Integer.parseInt(r.p.get("numOfDays")), 366); day = day.plusDays(1)) {
                if (!cc.path("closedDays").toString().contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                    out.add(obj("date", day.format(APP_DAY), "opening", cc.get("opening"), "closing", cc.get("closing")));
                }
            }
            return out;
        });

        // leads
        on("POST ~lead/getQuote/{brand}", r -> obj("DispatchEventForDefinitionByIdentifierResult", lead("quote", r).get("_id")));
        on("POST ~lead/getTestDrive/{brand}", r -> testDrive(lead("testDrive", r)));
        on("POST ~lead/getAskInfo/{brand}", r -> testDrive(lead("askInfo", r)));
        on("POST ~{token}/lead/getOnlineBooking/{brand}", r -> {
            r.user();
            require(r.s("day") != null && r.s("time") != null, 400, "400", "Day and time are needed");
            require(!booked(r.s("dealersincom"), r.s("day"), r.s("time")), 409, "409", "This time slot is already booked");
            lead("booking", r);
            return null;
        });
        on("POST ~webCallBack/createWebCallBack/{brand}", r -> {
            require(r.s("phoneNumber") != null, 400, "400", "A phone number is needed");
            return obj("id", lead("callMeBack", r).get("_id"));
        });
        on("POST ~{token}/fcaBank/{brand}/loadProductsForVersion", r -> db.path("finance").path("products"));
        on("POST ~{token}/fcaBank/{brand}/calculate", r -> calculate(r.b));
        on("POST ~{token}/fcaBank/{brand}/sendByEmail", r -> {
            require(r.s("email") != null && r.s("email").contains("@"), 400, "400", "A valid e-mail address is needed");
            ObjectNode plan = calculate(r.b);
            lead("financePlanMail", r).set("_plan", plan);
            System.out.println("Finance plan mail to " + r.s("email") + ": " + plan);
            return null;
        });

        // contents
        on("POST ~news/listNews/{brand}", r -> {
            List<JsonNode> news = new ArrayList<>();
            seed("news").forEach(news::add);
            news.sort((a, b) -> LocalDate.parse(b.path("date").asText(), NEWS_DAY).compareTo(LocalDate.parse(a.path("date").asText(), NEWS_DAY)));
            return news;
        });
        on("GET ~events/listEvents/{brand}", r -> filter(seed("events"), e -> e.path("dateEnd").asText().compareTo(now()) >= 0));
        on("GET ~promo/{brand}/getPromoPreSale", r -> seed("promos"));
        on("GET ~promo/{brand}/{promoName}/{carCode}/getPromoDetailPre", r -> {
            ObjectNode p = find(seed("promos"), "Name", r.p.get("promoName"), "Promo");
            ObjectNode model = find(p.get("Model"), "VehicleModelCode", r.p.get("carCode"), "Promo model");
            ObjectNode value = p.deepCopy().retain("offerId", "campaignId", "businessarea", "Name", "DisplayTitle", "Abstract", "Content", "LegalNotes");
            return obj("media", p.get("media"), "value", value, "actions", model.get("actions"));
        });
        on("GET ~{token}/promo/{brand}/getPromoAfterSale/{vin}", r -> {
            String model = find(r.my("_vehicles"), "vin", r.p.get("vin"), "Vehicle").path("modelCode").asText();
            ArrayNode offers = M.createArrayNode();
            for (JsonNode p : seed("afterSalePromos")) {
                ArrayNode models = filter(p.path("Model"), m -> m.path("VehicleModelCode").asText().equalsIgnoreCase(model));
                if (models.size() > 0) {
                    offers.add(((ObjectNode) p.deepCopy()).set("Model", models));
                }
            }
            return offers;
        });
        on("GET ~{token}/vehicleProtection/{brand}/getVehicleProtectionItems", r -> db.get("mopar"));
        on("GET ~{token}/vehicleProtection/{brand}/getVehicleProtectionDetails/{moparId}", r -> {
            for (JsonNode list : db.get("mopar")) {
                for (JsonNode item : list) {
                    if (List.of(item.path("type").asText(), item.path("title").asText(), item.path("description").asText()).contains(r.p.get("moparId"))) {
                        return obj("value", item, "actions", List.of(obj("type", "button", "label", item.path("typeName").asText(),
                                "client_response", obj("type", "text", "value", "ask info about " + item.path("title").asText()))));
                    }
                }
            }
            throw new Fail(404, "404", "Plan not found: " + r.p.get("moparId"));
        });
        on("GET ~vehicles/getManual/{brand}", r -> obj("manuals", seed("manuals")));
        on("GET ~vehicles/getElumManuals/{brand}", r -> obj("models", seed("elum")));

        // chat
        on("POST ~{token}/bot/onMessage", r -> {
            String text = "";
            List<String> types = new ArrayList<>();
            Map<String, String> vars = new HashMap<>();
            r.b.path("vars").fields().forEachRemaining(e -> vars.put(e.getKey(), e.getValue().asText()));
            for (JsonNode c : r.b.path("client_response")) {
                text += " " + c.path("value").asText();
                types.add(c.path("type").asText());
                c.path("vars").fields().forEachRemaining(e -> vars.put(e.getKey(), e.getValue().asText()));
            }
            String said = text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
            if (said.equals("quitconversation")) {
                return obj("messages", M.createArrayNode(), "needUpdateSuggestions", Boolean.parseBoolean(vars.get("needUpdateSuggestions")),
                        "needUpdateDealer", Boolean.parseBoolean(vars.get("needUpdateDealer")),
                        "needUpdateCustomerInfo", Boolean.parseBoolean(vars.get("needUpdateCustomerInfo")));
            }
            JsonNode intent = find(seed("intents"), "name", "fallback", "Intent");
            for (JsonNode i : seed("intents")) {
                boolean has = true;
                for (JsonNode v : i.path("vars")) {
                    has &= vars.get(v.asText()) != null && !vars.get(v.asText()).isEmpty();
                }
                boolean heard = i.path("keywords").size() == 0 && i.has("vars");
                for (JsonNode t : i.path("types")) { // a command's reply, by its type
                    heard |= types.contains(t.asText());
                }
                for (JsonNode k : i.path("keywords")) {
                    heard |= !said.isEmpty() && (" " + said + " ").contains(" " + k.asText() + " ");
                }
                if (has && heard && intent.path("name").asText().equals("fallback")) {
                    intent = i;
                }
            }
            ObjectNode me = r.me();
            String car = r.b.path("carCode").asText();
            ArrayNode answer = answer(intent, said, me, car, vars, r.b.path("elumDownloaded").asBoolean(), r.b.path("client_response").path(0));
            ObjectNode talk = null;
            for (JsonNode c : me.withArray("_conversations")) {
                talk = c.path("carCode").asText().equals(car) ? (ObjectNode) c : talk;
            }
            if (talk == null) {
                talk = obj("conversationId", newId("C"), "userId", me.path("userId").asText("guest"), "carCode", car, "date", now());
                me.withArray("_conversations").add(talk);
            }
            talk.withArray("_messages").add(obj("type", "text", "sender", "user", "date", now(), "value", text.trim()));
            talk.withArray("_messages").addAll(answer);
            return obj("messages", answer, "needUpdateDealer", intent.path("needUpdateDealer").asBoolean(),
                    "intentAnalytics", obj("name", intent.get("name"), "status", intent.path("name").asText().equals("fallback") ? "unmatched" : "matched"));
        });
        on("GET ~{token}/bot/listSuggestedIntentsTemp/{carCode}/temp", r -> {
            ArrayNode actions = M.createArrayNode();
            for (JsonNode i : seed("intents")) {
                if (i.hasNonNull("label")) {
                    actions.add(obj("type", "button", "label", i.get("label"), "group", i.get("group"), "example", i.get("example"),
                            "client_response", obj("type", "botMessage", "value", i.get("example"))));
                }
            }
            return obj("language", r.p.get("language"), "actions", actions);
        });
        on("GET ~{token}/bot/getConversations/{userId}/{carCode}", r ->
                obj("result", filter(r.me().withArray("_conversations"), c -> c.path("carCode").asText().equals(r.p.get("carCode")))));
        on("POST ~{token}/bot/getConversationMessages", r ->
                obj("messages", find(r.me().withArray("_conversations"), "conversationId", r.s("conversationId"), "Conversation").get("_messages")));
    }

    ObjectNode vin(String vin) {
        require(vin != null && vin.matches("[A-HJ-NPR-Z0-9]{17}"), 400, "105", "A VIN has 17 letters and digits");
        for (JsonNode v : seed("vins")) {
            if (v.path("vin").asText().equalsIgnoreCase(vin)) {
                return (ObjectNode) v;
            }
        }
        throw new Fail(400, "105", "Unknown VIN: " + vin);
    }

    ArrayNode activeChat(ObjectNode me, String group) {
        ArrayNode out = M.createArrayNode();
        for (JsonNode m : seed("models")) {
            if (group == null || group.equals(m.path("_group").asText())) {
                out.add(obj("modelCode", m.get("cod"), "name", m.get("genericName"), "avatarImage", m.get("avatarImage"), "digital", m.get("digital"),
                        "active", me.with("_activeChat").path(m.get("cod").asText()).asBoolean(m.path("_active").asBoolean())));
            }
        }
        return out;
    }

    static ObjectNode testDrive(ObjectNode lead) {
        return obj("firstName", lead.get("name"), "lastName", lead.get("surname"), "Email", lead.get("email"), "phoneNumber", lead.get("phone"),
                "dealerId", lead.get("dealersincom"), "vatNumber", lead.get("vatnumber"), "preferredDate", lead.get("requestdate"),
                "marketingAgree", lead.get("privacyprofilation"), "thirdPartyCommunicationAgree", lead.get("privacythirdparty"));
    }
}
