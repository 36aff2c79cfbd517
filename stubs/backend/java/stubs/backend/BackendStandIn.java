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
 * The home tabs' endpoints (their sections of the data file: recipes, themes, collects, purchases,
 * goods, lectures, userLectures, lectureSets; "the user" is the one of the session cookie):
 *
 *   GET    /kitchen/android/bake/theme/list   ?mode=&currentPage=&pageSize=: that page (from 0) of
 *                                 themes, {list, pageInfo}; a theme's recipeIds/recipeId become its
 *                                 recipes/recipe; prePublish themes only with mode=pre
 *   GET    /kitchen/android/bake/collect/isCollect   ?collectType=&itemId=: whether the user
 *                                 collected it (signed out: false)
 *   POST   /kitchen/android/bake/collect/add   ?collectType=&itemIds=..: collects them (newest
 *                                 first), true; DELETE .../collect/del the same: drops them, true;
 *                                 signed out: HTTP 401
 *   GET    /kitchen/android/bake/collect/query   ?collectType=&lastId=&limit=: {total, list} of the
 *                                 user's collected themes (0) or recipes (1) after lastId (0: from
 *                                 the newest) (signed out: none)
 *   GET    /lifeskill/android/user_bake_lecture   ?start=&len=: the user's lectures
 *                                 {userLectureId, lecture} (signed out: those of userId 0, a tourist)
 *   GET    /lifeskill/android/{prefix}_goods   ?start=&len=: that part of goods
 *   GET    /lifeskill/android/{prefix}_lecture   ?start=&len=: that part of lectures (on offer)
 *   GET    /lifeskill/android/{prefix}_lecture_set/{setId}/goods   ?start=&len=: that part of the
 *                                 goods of the lecture set
 *
 * Collects added or dropped are kept in memory (the data file is not written).
 *
 *
 * The comment endpoints (comment/*, explore/like|unlike, picture/*, notification/bake/list):
 * CommentEndpoints, from the data's comments, notifications and users.
 *
 * The recipe categories and shopping lists (recipe/getCategory, recipe/getSubCategoryRecipe,
 * recipe/get, recipe/purchase/*): KitchenListEndpoints, from the data's recipeCategories, recipes,
 * purchaseMaterials and purchases.
 *
 * The moment parts (zhaokao/*, column/*, explore/like|unlike of articles): MomentEndpoints, from the
 * data's articleTags, notifySettings, examNotifyArticles and columnFollows.
 * The systematic courses (the lifeskill paths of LectureApi and AssistantApis): LectureEndpoints.
 * The chat of the other version (the IM paths of ImApi): ImEndpoints; its group notices and @-me messages: ImNoticeEndpoints, from the data's imGroupNotices.
 * The sale centre and the orders (bake_sale/*, bake_orders*, detail_by_content, the fission
 * activity, the profile check): PayEndpoints.
 * The live lessons' preparation (exercise/*, user_step, weight/*, recipe/preview, the practices'
 * lesson home): LessonEndpoints.
 * Customer service (kefu/version, kefu/udesk/config): KefuEndpoints, from the data's kefu.
 * The member live list (vip/lecture/{id}/episodes and /labels, vip/member/state): MemberLiveEndpoints, from the data's memberEpisodes and memberStates.
 * The video feed ({prefix}/video_feed/list): VideoFeedEndpoints, from the data's videoFeeds.
 * The share info (share/info): ShareEndpoints, from the data's shareInfos.
 * The lecture replays ({prefix}/android/episodes/{id}/replay): ReplayEndpoints, from the data's episodeReplays.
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
    private final KitchenListEndpoints kitchenLists;
    private final MomentEndpoints moments;
    private final LectureEndpoints lectures;
    private final PayEndpoints pay;
    private final SpeechEndpoints speech;
    private final KeEndpoints ke;
    private final LessonEndpoints lessons;
    private final ImEndpoints im;
    private final ImNoticeEndpoints imNotices;
    private final KefuEndpoints kefu;
    private final LiveClassEndpoints liveClass;
    private final MemberLiveEndpoints memberLive;
    private final VideoFeedEndpoints videoFeeds;
    private final ShareEndpoints shares;
    private final ReplayEndpoints replays;

    private BackendStandIn(JsonObject data, int port) throws IOException {
        this.data = data;
        comments = new CommentEndpoints(this, data);
        kitchenLists = new KitchenListEndpoints(this, data);
        moments = new MomentEndpoints(this, data);
        lectures = new LectureEndpoints(this, data);
        pay = new PayEndpoints(this, data);
        speech = new SpeechEndpoints(data);
        ke = new KeEndpoints(this, data);
        lessons = new LessonEndpoints(data);
        im = new ImEndpoints(this, data);
        imNotices = new ImNoticeEndpoints(this, data);
        kefu = new KefuEndpoints(data);
        liveClass = new LiveClassEndpoints(this, data);
        memberLive = new MemberLiveEndpoints(this, data);
        videoFeeds = new VideoFeedEndpoints(data);
        shares = new ShareEndpoints(data);
        replays = new ReplayEndpoints(data);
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

    /** The live class's endpoints, which keep the snapshots that lessons saved. */
    public LiveClassEndpoints liveClass() {
        return liveClass;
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
            if (kitchenLists.handle(exchange, route, query)) {
                return;
            }
            if (lessons.handle(exchange, route, query)) {
                return;
            }
            if (lectures.handle(exchange, route, query)) {
                return;
            }
            if (pay.handle(exchange, route, query)) {
                return;
            }
            if (speech.handle(exchange, route, query)) {
                return;
            }
            if (ke.handle(exchange, route, query)) {
                return;
            }
            if (im.handle(exchange, route, query)) {
                return;
            }
            if (imNotices.handle(exchange, route, query)) {
                return;
            }
            if (kefu.handle(exchange, route, query)) {
                return;
            }
            if (liveClass.handle(exchange, route, query)) {
                return;
            }
            if (memberLive.handle(exchange, route, query)) {
                return;
            }
            if (videoFeeds.handle(exchange, route, query)) {
                return;
            }
            if (shares.handle(exchange, route, query)) {
                return;
            }
            if (replays.handle(exchange, route)) {
                return;
            }
            if (homeTabs(exchange, route, query)) {
                return;
            }
            if (moments.handle(exchange, route, query)) {
                return;
            }
            if (comments.handle(exchange, route, query)) {
                return;
            }
            if (themeScreens(exchange, route, query)) {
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

    // ---- The home tabs: themes, collects, shopping lists, goods and lectures ----

    private static final java.util.regex.Pattern PREFIXED = java.util.regex.Pattern.compile(
            "GET /lifeskill/android/(\\w+?)_(goods|lecture|lecture_set/(\\d+)/goods)");

    /** The collects of each user id as {collectType, itemId}, newest first; read from the data once. */
    private Map<Long, List<long[]>> collects;

    /** Serves the route if it is one of the home tabs'; false if not. */
    private boolean homeTabs(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        Long user = sessionUserId(exchange);
        switch (route) {
            case "GET /kitchen/android/bake/theme/list":
                themeList(exchange, query);
                return true;
            case "GET /kitchen/android/bake/collect/isCollect":
                send(exchange, 200, envelope(CODE_OK, "ok", new com.google.gson.JsonPrimitive(user != null
                        && indexOfCollect(user, intOf(query, "collectType"), longOf(query, "itemId")) >= 0)));
                return true;
            case "POST /kitchen/android/bake/collect/add":
            case "DELETE /kitchen/android/bake/collect/del":
                if (user == null) {
                    send(exchange, 401, envelope(401, "not signed in", null));
                    return true;
                }
                int type = intOf(query, "collectType");
                for (String id : queryValues(exchange, "itemIds")) {
                    int at = indexOfCollect(user, type, Long.parseLong(id));
                    if (at >= 0) {
                        collectsOf(user).remove(at);
                    }
                    if (route.startsWith("POST")) {
                        collectsOf(user).add(0, new long[]{type, Long.parseLong(id)});
                    }
                }
                send(exchange, 200, envelope(CODE_OK, "ok", new com.google.gson.JsonPrimitive(true)));
                return true;
            case "GET /kitchen/android/bake/collect/query": {
                JsonArray items = new JsonArray();
                if (user != null) {
                    int collectType = intOf(query, "collectType");
                    for (long[] c : collectsOf(user)) {
                        if (c[0] == collectType) {
                            items.add(collectItem(collectType, c[1]));
                        }
                    }
                }
                send(exchange, 200, envelope(CODE_OK, "ok", listData(items, "itemId", query)));
                return true;
            }
            case "GET /lifeskill/android/user_bake_lecture": {
                JsonArray lectures = new JsonArray();
                for (JsonElement e : list("userLectures")) {
                    if (e.getAsJsonObject().get("userId").getAsLong() == (user == null ? 0 : user)) {
                        JsonObject copy = e.getAsJsonObject().deepCopy();
                        copy.remove("userId");
                        lectures.add(copy);
                    }
                }
                send(exchange, 200, envelope(CODE_OK, "ok", part(lectures, query)));
                return true;
            }
            default:
        }
        java.util.regex.Matcher m = PREFIXED.matcher(route);
        if (!m.matches()) {
            return false;
        }
        JsonArray all = list(m.group(2).equals("lecture") ? "lectures" : "goods");
        if (m.group(3) != null) {
            JsonObject set = findBy("lectureSets", "id", m.group(3));
            all = set == null ? new JsonArray() : set.getAsJsonArray("goods");
        }
        send(exchange, 200, envelope(CODE_OK, "ok", part(all, query)));
        return true;
    }

    // ---- The theme screens: one theme with its description, and the collect count and state ----

    /** theme/getSingle of a theme that the data does not have. */
    public static final int CODE_NO_THEME = 1004;

    /** Serves the route if it is one of the theme screens'; false if not. */
    private boolean themeScreens(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        switch (route) {
            case "GET /kitchen/android/bake/theme/getSingle": {
                JsonObject theme = findTheme(longOf(query, "themeId"));
                if (theme == null) {
                    send(exchange, 200, envelope(CODE_NO_THEME, "主题不存在", null));
                    return true;
                }
                JsonObject single = withRecipes(theme);
                single.remove("themeSingleList");
                JsonArray descList = new JsonArray();
                for (JsonElement e : list("themeDescs")) {
                    if (e.getAsJsonObject().get("themeId").getAsLong() == theme.get("themeId").getAsLong()) {
                        for (JsonElement item : e.getAsJsonObject().getAsJsonArray("themeDescList")) {
                            descList.add(withRecipes(item.getAsJsonObject()));
                        }
                    }
                }
                single.add("themeDescList", descList);
                send(exchange, 200, envelope(CODE_OK, "ok", single));
                return true;
            }
            case "GET /kitchen/android/bake/collect/collectMeta": {
                int collectType = intOf(query, "collectType");
                long itemId = longOf(query, "itemId");
                Long user = sessionUserId(exchange);
                collectsOf(0);
                int count = 0;
                for (Long userId : collects.keySet()) {
                    count += indexOfCollect(userId, collectType, itemId) >= 0 ? 1 : 0;
                }
                JsonObject meta = new JsonObject();
                meta.addProperty("collectCount", count);
                meta.addProperty("collectTag", user != null && indexOfCollect(user, collectType, itemId) >= 0);
                send(exchange, 200, envelope(CODE_OK, "ok", meta));
                return true;
            }
            default:
                return false;
        }
    }

    private void themeList(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean pre = "pre".equals(query.get("mode"));
        JsonArray themes = new JsonArray();
        for (JsonElement e : list("themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (pre || !theme.has("prePublish") || !theme.get("prePublish").getAsBoolean()) {
                themes.add(withRecipes(theme));
            }
        }
        int page = intOf(query, "currentPage");
        int size = intOf(query, "pageSize");
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(themes.size(), page * size + size); i++) {
            list.add(themes.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalItem", themes.size());
        pageInfo.addProperty("totalPage", size == 0 ? 0 : (themes.size() + size - 1) / size);
        pageInfo.addProperty("pageSize", size);
        pageInfo.addProperty("currentPage", page);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("pageInfo", pageInfo);
        send(exchange, 200, envelope(CODE_OK, "ok", data));
    }

    /** The theme with its recipeIds and recipeId replaced by the recipes of the data. */
    private JsonObject withRecipes(JsonObject theme) {
        JsonObject copy = theme.deepCopy();
        if (copy.has("recipeIds")) {
            JsonArray recipes = new JsonArray();
            for (JsonElement id : copy.remove("recipeIds").getAsJsonArray()) {
                recipes.add(findBy("recipes", "recipeId", id.getAsString()));
            }
            copy.add("recipes", recipes);
        }
        if (copy.has("recipeId")) {
            copy.add("recipe", findBy("recipes", "recipeId", copy.remove("recipeId").getAsString()));
        }
        return copy;
    }

    /** A collected theme (collectType 0, also a sub-theme of a theme set) or recipe (1) as a list entry. */
    private JsonObject collectItem(int collectType, long itemId) {
        JsonObject item = new JsonObject();
        item.addProperty("itemId", itemId);
        item.addProperty("collectType", collectType);
        JsonObject source = collectType == 1 ? findBy("recipes", "recipeId", String.valueOf(itemId)) : findTheme(itemId);
        if (source != null && collectType == 1) {
            item.add("title", source.get("recipeName"));
            item.add("desc", source.get("recipeDesc"));
            item.addProperty("itemStatus", source.has("recipeStatus") ? source.get("recipeStatus").getAsInt() : 1);
        } else if (source != null) {
            item.add("title", source.get("singleTitle"));
            item.add("desc", source.get("singleSubTitle"));
            item.addProperty("itemStatus", 1);
            item.add("videoUrl", source.get("video"));
        }
        if (source != null) {
            item.add("acrossPicture", source.get("acrossPicture"));
            item.add("verticalPicture", source.get("verticalPicture"));
        }
        return item;
    }

    private JsonObject findTheme(long themeId) {
        for (JsonElement e : list("themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (theme.get("themeId").getAsLong() == themeId) {
                return theme;
            }
            for (JsonElement sub : theme.has("themeSingleList") ? theme.getAsJsonArray("themeSingleList") : new JsonArray()) {
                if (sub.getAsJsonObject().get("themeId").getAsLong() == themeId) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private synchronized List<long[]> collectsOf(long userId) {
        if (collects == null) {
            collects = new ConcurrentHashMap<>();
            for (JsonElement e : list("collects")) {
                JsonObject c = e.getAsJsonObject();
                collectsOf(c.get("userId").getAsLong()).add(
                        new long[]{c.get("collectType").getAsLong(), c.get("itemId").getAsLong()});
            }
        }
        return collects.computeIfAbsent(userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private int indexOfCollect(long userId, int collectType, long itemId) {
        List<long[]> list = collectsOf(userId);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[0] == collectType && list.get(i)[1] == itemId) {
                return i;
            }
        }
        return -1;
    }

    /** {total, list}: the entries after the one whose idKey is lastId (0: from the first), limit of them. */
    private static JsonObject listData(JsonArray items, String idKey, Map<String, String> query) {
        long lastId = longOf(query, "lastId");
        int from = 0;
        for (int i = 0; lastId != 0 && i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get(idKey).getAsLong() == lastId) {
                from = i + 1;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + intOf(query, "limit")); i++) {
            list.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.add("list", list);
        return data;
    }

    /** The entries from start, len of them. */
    static JsonArray part(JsonArray all, Map<String, String> query) {
        int start = intOf(query, "start");
        long end = Math.min(all.size(), (long) start + longOf(query, "len"));
        JsonArray part = new JsonArray();
        for (int i = start; i < end; i++) {
            part.add(all.get(i));
        }
        return part;
    }

    private Long sessionUserId(HttpExchange exchange) {
        String sid = cookie(exchange, "sid");
        String phone = sid == null ? null : sessions.get(sid);
        return phone == null ? null : findBy("users", "phone", phone).get("id").getAsLong();
    }

    /** Every value of a query key that repeats (itemIds=1&itemIds=2). */
    static List<String> queryValues(HttpExchange exchange, String key) {
        List<String> values = new java.util.ArrayList<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(key)) {
                values.add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static int intOf(Map<String, String> query, String key) {
        return (int) Math.min(Integer.MAX_VALUE, longOf(query, key));
    }

    static long longOf(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
