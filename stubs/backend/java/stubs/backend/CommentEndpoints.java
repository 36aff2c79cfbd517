/*
 * Stand-in: the comment part of the app's backend (the hera host's /android/ API that CommentApi
 * calls), served by BackendStandIn. Comments (each of a target: targetType 19 recipe, 18 theme,
 * 2 a reply to the comment targetId), notifications and users come from the data file; what the
 * requests write (comments added and removed, likes, uploaded pictures) is kept in memory.
 *
 *   GET  /android/comment/list       ?targetId&targetType&score&commentNum: the comments of the
 *                                    target, the commentNum with the highest score below score
 *                                    (score -1: from the top), in rising order (the app turns the
 *                                    page round and takes the last score as the next cursor); a
 *                                    top comment carries its reply count and its top reply
 *   GET  /android/comment/notification/list ?subjectId&subjectType&commentId&score&commentNum:
 *                                    the same list, whose first page starts with the top comment
 *                                    of comment commentId (with that reply as its first reply)
 *   GET  /android/comment/num        ?targetId&targetType: the number of its comments and replies
 *   POST /android/comment/add        JSON {targetId, targetType, referCommentId, contentFrags,
 *                                    picIds}: the new comment, sent by the signed-in user
 *   POST /android/comment/remove     ?commentId: removes the signed-in user's own comment (and its
 *                                    replies); someone else's: code 1003
 *   POST /android/explore/like       ?targetId&targetType&pageId: the signed-in user likes the
 *   POST /android/explore/unlike     comment (its likeNum counts it); true when that changed it
 *   POST /android/picture/upload     multipart, part imageFile: the new picture's id
 *   GET  /android/picture/{id}       the uploaded picture (the urls of a comment's pics)
 *   GET  /android/notification/bake/list ?unread&msgType=[1,2]&score&num: the signed-in user's
 *                                    notifications of those types, the num with the highest score
 *                                    below score (-1: from the top), highest first
 *
 * The calls that need the signed-in user answer HTTP 401 without a session.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class CommentEndpoints {
    static final int CODE_NOT_OWN_COMMENT = 1003;
    private static final int REPLY = 2;

    private final BackendStandIn backend;
    private final JsonObject data;
    /** The comments, copied from the data file, with what requests added and without what they removed. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** The ids of the comments that each user (by id) likes. */
    private final Map<Long, Set<Long>> likes = new HashMap<>();
    private final Map<Long, byte[]> pictures = new HashMap<>();
    private final Map<Long, String> pictureTypes = new HashMap<>();

    CommentEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
        if (data.has("comments")) {
            for (JsonElement e : data.getAsJsonArray("comments")) {
                comments.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    /** Answers the request if it is one of the comment endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (route.startsWith("GET /android/picture/")) {
            picture(exchange, route.substring("GET /android/picture/".length()));
            return true;
        }
        switch (route) {
            case "GET /android/comment/list":
                ok(exchange, list(num(query, "targetId"), (int) num(query, "targetType"), num(query, "score"),
                        (int) num(query, "commentNum"), user(exchange)));
                return true;
            case "GET /android/comment/notification/list":
                ok(exchange, notifyList(query, user(exchange)));
                return true;
            case "GET /android/comment/num":
                ok(exchange, BackendStandIn.GSON.toJsonTree(count(num(query, "targetId"), (int) num(query, "targetType"))));
                return true;
            case "POST /android/comment/add":
                add(exchange);
                return true;
            case "POST /android/comment/remove":
                remove(exchange, num(query, "commentId"));
                return true;
            case "POST /android/explore/like":
                like(exchange, num(query, "targetId"), true);
                return true;
            case "POST /android/explore/unlike":
                like(exchange, num(query, "targetId"), false);
                return true;
            case "POST /android/picture/upload":
                upload(exchange);
                return true;
            case "GET /android/notification/bake/list":
                notifications(exchange, query);
                return true;
            default:
                return false;
        }
    }

    private JsonArray list(long targetId, int targetType, long cursor, int num, Long userId) {
        JsonArray page = new JsonArray();
        for (JsonObject c : page(of(targetId, targetType), cursor, num)) {
            page.add(toJson(c, userId));
        }
        return page;
    }

    private JsonArray notifyList(Map<String, String> query, Long userId) {
        long subjectId = num(query, "subjectId");
        int subjectType = (int) num(query, "subjectType");
        long cursor = num(query, "score");
        JsonObject notified = find(num(query, "commentId"));
        JsonObject primary = notified != null && notified.get("targetType").getAsInt() == REPLY
                ? find(notified.get("targetId").getAsLong()) : notified;
        List<JsonObject> others = of(subjectId, subjectType);
        others.remove(primary);
        JsonArray page = new JsonArray();
        for (JsonObject c : page(others, cursor, (int) num(query, "commentNum"))) {
            page.add(toJson(c, userId));
        }
        if (cursor < 0 && primary != null && primary.get("targetId").getAsLong() == subjectId) {
            JsonObject first = toJson(primary, userId);
            if (notified != primary) {
                JsonArray children = new JsonArray();
                children.add(toJson(notified, userId));
                first.add("childComments", children);
            }
            // Last in rising order: first once the app turns the page round.
            page.add(first);
        }
        return page;
    }

    private int count(long targetId, int targetType) {
        int count = 0;
        for (JsonObject c : of(targetId, targetType)) {
            count += 1 + of(c.get("id").getAsLong(), REPLY).size();
        }
        return count;
    }

    private void add(HttpExchange exchange) throws IOException {
        Long userId = user(exchange);
        if (userId == null) {
            notSignedIn(exchange);
            return;
        }
        JsonObject request = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        StringBuilder text = new StringBuilder();
        if (request.has("contentFrags") && request.get("contentFrags").isJsonArray()) {
            for (JsonElement frag : request.getAsJsonArray("contentFrags")) {
                JsonObject f = frag.getAsJsonObject();
                if (f.get("type").getAsInt() == 1 && f.has("display") && !f.get("display").isJsonNull()) {
                    text.append(f.get("display").getAsString());
                }
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", comments.stream().mapToLong(o -> o.get("id").getAsLong()).max().orElse(0) + 1);
        c.addProperty("targetId", request.get("targetId").getAsLong());
        c.addProperty("targetType", request.get("targetType").getAsInt());
        c.addProperty("userId", userId);
        c.addProperty("comment", text.toString());
        c.addProperty("score", comments.stream().mapToLong(o -> o.get("score").getAsLong()).max().orElse(0) + 1);
        c.addProperty("createTime", System.currentTimeMillis());
        JsonObject refer = request.has("referCommentId") ? find(request.get("referCommentId").getAsLong()) : null;
        if (refer != null) {
            c.addProperty("referUserId", refer.get("userId").getAsLong());
        }
        if (request.has("picIds") && request.get("picIds").isJsonArray()) {
            JsonArray pics = new JsonArray();
            for (JsonElement id : request.getAsJsonArray("picIds")) {
                String url = backend.getUrl() + "/android/picture/" + id.getAsLong();
                JsonObject pic = new JsonObject();
                pic.addProperty("picId", id.getAsLong());
                pic.addProperty("picUrl", url);
                pic.addProperty("largeUrl", url);
                pic.addProperty("thumbUrl", url);
                pics.add(pic);
            }
            c.add("pics", pics);
        }
        comments.add(c);
        ok(exchange, toJson(c, userId));
    }

    private void remove(HttpExchange exchange, long commentId) throws IOException {
        Long userId = user(exchange);
        if (userId == null) {
            notSignedIn(exchange);
            return;
        }
        JsonObject c = find(commentId);
        if (c != null && c.get("userId").getAsLong() != userId) {
            send(exchange, BackendStandIn.envelope(CODE_NOT_OWN_COMMENT, "只能删除自己的评论", null));
            return;
        }
        if (c != null) {
            comments.remove(c);
            comments.removeAll(of(commentId, REPLY));
        }
        ok(exchange, BackendStandIn.GSON.toJsonTree(c != null));
    }

    private void like(HttpExchange exchange, long commentId, boolean like) throws IOException {
        Long userId = user(exchange);
        if (userId == null) {
            notSignedIn(exchange);
            return;
        }
        Set<Long> liked = likes.computeIfAbsent(userId, k -> new HashSet<>());
        JsonObject c = find(commentId);
        boolean changed = c != null && (like ? liked.add(commentId) : liked.remove(commentId));
        if (changed) {
            int likeNum = c.has("likeNum") ? c.get("likeNum").getAsInt() : 0;
            c.addProperty("likeNum", likeNum + (like ? 1 : -1));
        }
        ok(exchange, BackendStandIn.GSON.toJsonTree(changed));
    }

    private void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        byte[][] part = b < 0 ? null : part(body, contentType.substring(b + "boundary=".length()), "imageFile");
        if (part == null) {
            send(exchange, BackendStandIn.envelope(400, "no imageFile part", null));
            return;
        }
        long id = pictures.size() + 1;
        pictures.put(id, part[1]);
        pictureTypes.put(id, new String(part[0], StandardCharsets.UTF_8));
        ok(exchange, BackendStandIn.GSON.toJsonTree(id));
    }

    private void picture(HttpExchange exchange, String id) throws IOException {
        byte[] bytes = id.matches("\\d+") ? pictures.get(Long.parseLong(id)) : null;
        if (bytes == null) {
            send(exchange, BackendStandIn.envelope(404, "no such picture", null));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", pictureTypes.get(Long.parseLong(id)));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void notifications(HttpExchange exchange, Map<String, String> query) throws IOException {
        Long userId = user(exchange);
        if (userId == null) {
            notSignedIn(exchange);
            return;
        }
        String types = query.getOrDefault("msgType", "").replaceAll("[\\[\\] ]", "");
        List<String> wanted = Arrays.asList(types.split(","));
        long cursor = num(query, "score");
        List<JsonObject> mine = new ArrayList<>();
        if (data.has("notifications")) {
            for (JsonElement e : data.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("userId").getAsLong() == userId && wanted.contains(n.get("type").getAsString())
                        && (cursor < 0 || n.get("score").getAsLong() < cursor)) {
                    mine.add(n);
                }
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject n) -> n.get("score").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject n : mine.subList(0, Math.min(mine.size(), (int) num(query, "num")))) {
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"id", "type", "issueTime", "subjectType", "subjectId", "score"}) {
                answer.add(key, n.get(key));
            }
            answer.add("msgSender", userInfo(n.get("senderId").getAsLong()));
            answer.add("comment", commentOrNull(n, "commentId", userId));
            answer.add("referComment", commentOrNull(n, "referCommentId", userId));
            page.add(answer);
        }
        ok(exchange, page);
    }

    private JsonElement commentOrNull(JsonObject notification, String key, Long userId) {
        JsonObject c = notification.has(key) ? find(notification.get(key).getAsLong()) : null;
        return c == null ? JsonNull.INSTANCE : toJson(c, userId);
    }

    /** The comment as the app reads it (Comment): no null for a number or a flag. */
    private JsonObject toJson(JsonObject c, Long userId) {
        long id = c.get("id").getAsLong();
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "targetId", "targetType", "score", "createTime", "comment", "pics"}) {
            if (c.has(key)) {
                json.add(key, c.get(key));
            }
        }
        JsonArray frags = new JsonArray();
        JsonObject frag = new JsonObject();
        frag.addProperty("type", 1);
        frag.add("display", c.get("comment"));
        frags.add(frag);
        json.add("contentFrags", frags);
        json.addProperty("likeNum", c.has("likeNum") ? c.get("likeNum").getAsInt() : 0);
        json.addProperty("isLike", userId != null && likes.getOrDefault(userId, Set.of()).contains(id) ? 1 : 0);
        json.add("senderUser", userInfo(c.get("userId").getAsLong()));
        if (c.has("referUserId")) {
            json.add("referUser", userInfo(c.get("referUserId").getAsLong()));
        }
        List<JsonObject> replies = page(of(id, REPLY), -1, 1);
        json.addProperty("childCommentNum", c.get("targetType").getAsInt() == REPLY ? 0 : of(id, REPLY).size());
        if (c.get("targetType").getAsInt() != REPLY && !replies.isEmpty()) {
            JsonArray children = new JsonArray();
            children.add(toJson(replies.get(0), userId));
            json.add("childComments", children);
        }
        return json;
    }

    private JsonElement userInfo(long userId) {
        for (JsonElement e : data.has("users") ? data.getAsJsonArray("users") : new JsonArray()) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("id").getAsLong() == userId) {
                JsonObject info = new JsonObject();
                info.add("displayName", u.get("nickname"));
                info.add("portraitUrl", u.get("avatarUrl"));
                info.addProperty("userId", userId);
                info.addProperty("userRole", 0);
                info.addProperty("teacherId", 0);
                info.addProperty("score", 0);
                return info;
            }
        }
        return JsonNull.INSTANCE;
    }

    private List<JsonObject> of(long targetId, int targetType) {
        return comments.stream()
                .filter(c -> c.get("targetId").getAsLong() == targetId && c.get("targetType").getAsInt() == targetType)
                .collect(Collectors.toList());
    }

    /** The num items with the highest score below cursor (cursor below 0: from the top), in rising order. */
    private static List<JsonObject> page(List<JsonObject> items, long cursor, int num) {
        List<JsonObject> page = items.stream()
                .filter(c -> cursor < 0 || c.get("score").getAsLong() < cursor)
                .sorted(Comparator.comparingLong((JsonObject c) -> c.get("score").getAsLong()).reversed())
                .limit(Math.max(num, 0))
                .collect(Collectors.toList());
        java.util.Collections.reverse(page);
        return page;
    }

    private JsonObject find(long id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsLong() == id) {
                return c;
            }
        }
        return null;
    }

    private Long user(HttpExchange exchange) {
        JsonObject user = backend.sessionUser(exchange);
        return user == null ? null : user.get("id").getAsLong();
    }

    /** The part of a multipart body with that name: its content type and its bytes. */
    private static byte[][] part(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                // The part's bytes end before the CRLF that precedes the next delimiter.
                return new byte[][]{type.getBytes(StandardCharsets.UTF_8),
                        Arrays.copyOfRange(body, headersEnd + 4, next - 2)};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static long num(Map<String, String> query, String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }

    private static void notSignedIn(HttpExchange exchange) throws IOException {
        BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
    }

    private static void send(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, body);
    }
}
