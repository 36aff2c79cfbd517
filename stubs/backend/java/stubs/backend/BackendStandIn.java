/*
 * Stand-in: the app's backend, the REST server behind ApiHosts (it can't be had). A small HTTP
 * server on this machine that serves, from a JSON data file it is given, only the endpoints that
 * the app's jobs call, in the BaseRsp envelope {"code": 1, "message": ..., "data": ...}:
 *
 *   POST /android/user/login      form phone, password: the user, and the session cookie "sid";
 *                                 a wrong phone or password answers code 1001
 *   GET  /android/user/info       the user of the session cookie; no session: HTTP 401
 *   GET  /android/tourist/token   ?token=old: a new tourist token for each request
 *   GET  /app/android/popup       ?requestType=x: the data's first popup of that requestType
 *   GET  /android/upgrade/check   ?productId=p&version=name: the newest version of the product
 *                                 whose versionId is above that of the named version, or none
 *   GET  /android/course/list     ?prefix=p&type=t: the data's courses of that type, as the plain
 *                                 list without the envelope (the app reads the list itself)
 *
 * The comment endpoints (comment/*, explore/like|unlike, picture/*, notification/bake/list):
 * CommentEndpoints, from the data's comments, notifications and users.
 *
 * Sessions and what the comment requests write are kept in memory; the data file is only read.
 * Start: java stubs.backend.BackendStandIn [data.json [port]] (or -Dbackend.data, -Dbackend.port).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStandIn {
    public static final int CODE_OK = 1;
    public static final int CODE_BAD_SIGN_IN = 1001;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject data;
    private final HttpServer server;
    /** Session id (the "sid" cookie) to the signed-in user's phone. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final CommentEndpoints comments;

    private BackendStandIn(JsonObject data, int port) throws IOException {
        this.data = data;
        comments = new CommentEndpoints(this, data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the data file on the loopback address; port 0 takes a free port. */
    public static BackendStandIn start(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new BackendStandIn(JsonParser.parseReader(reader).getAsJsonObject(), port);
        }
    }

    /** The base URL that the app's backend setting takes, e.g. http://127.0.0.1:8080. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : System.getProperty("backend.data", "stubs/backend/data.json");
        int port = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("backend.port", "8080"));
        BackendStandIn backend = start(Paths.get(file), port);
        System.out.println("Backend stand-in serving " + file + " at " + backend.getUrl()
                + " (run the app with -Dchushi.backend=" + backend.getUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            if (comments.handle(exchange, route, query)) {
                return;
            }
            switch (route) {
                case "POST /android/user/login":
                    signIn(exchange, parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    break;
                case "GET /android/user/info":
                    userInfo(exchange);
                    break;
                case "GET /android/tourist/token":
                    touristToken(exchange);
                    break;
                case "GET /app/android/popup":
                    popup(exchange, query.get("requestType"));
                    break;
                case "GET /android/upgrade/check":
                    upgradeCheck(exchange, query.get("productId"), query.get("version"));
                    break;
                case "GET /android/course/list":
                    courses(exchange, query.get("type"));
                    break;
                default:
                    send(exchange, 404, envelope(404, "no such endpoint: " + route, null));
            }
        } finally {
            exchange.close();
        }
    }

    private void signIn(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject user = findBy("users", "phone", form.get("phone"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            send(exchange, 200, envelope(CODE_BAD_SIGN_IN, "手机号或密码错误", null));
            return;
        }
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, user.get("phone").getAsString());
        exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/; HttpOnly");
        send(exchange, 200, envelope(CODE_OK, "ok", withoutPassword(user)));
    }

    private void userInfo(HttpExchange exchange) throws IOException {
        String sid = cookie(exchange, "sid");
        String phone = sid == null ? null : sessions.get(sid);
        if (phone == null) {
            send(exchange, 401, envelope(401, "not signed in", null));
            return;
        }
        send(exchange, 200, envelope(CODE_OK, "ok", withoutPassword(findBy("users", "phone", phone))));
    }

    private void touristToken(HttpExchange exchange) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("touristToken", "tourist-" + UUID.randomUUID());
        send(exchange, 200, envelope(CODE_OK, "ok", info));
    }

    private void popup(HttpExchange exchange, String requestType) throws IOException {
        send(exchange, 200, envelope(CODE_OK, "ok", findBy("popups", "requestType", requestType)));
    }

    private void upgradeCheck(HttpExchange exchange, String productId, String versionName) throws IOException {
        long current = 0;
        JsonObject newest = null;
        for (JsonElement e : list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("productId").getAsString().equals(productId)) {
                continue;
            }
            if (v.get("versionName").getAsString().equals(versionName)) {
                current = v.get("versionId").getAsLong();
            }
            if (newest == null || v.get("versionId").getAsLong() > newest.get("versionId").getAsLong()) {
                newest = v;
            }
        }
        boolean newer = newest != null && newest.get("versionId").getAsLong() > current;
        send(exchange, 200, envelope(CODE_OK, "ok", newer ? newest : null));
    }

    private void courses(HttpExchange exchange, String type) throws IOException {
        JsonArray courses = new JsonArray();
        for (JsonElement e : list("courses")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                courses.add(e);
            }
        }
        send(exchange, 200, courses);
    }

    /** The user of the request's session cookie, or null. */
    JsonObject sessionUser(HttpExchange exchange) {
        String sid = cookie(exchange, "sid");
        String phone = sid == null ? null : sessions.get(sid);
        return phone == null ? null : findBy("users", "phone", phone);
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject findBy(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    static JsonObject envelope(int code, String message, JsonElement body) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", code);
        rsp.addProperty("message", message);
        rsp.add("data", body);
        return rsp;
    }

    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
