/*
 * Stand-in: the exam-notice part of the moment backend (the hera host's /android/ API that
 * unnamed.ZhaokaoApi and unnamed.MomentApi call), served by BackendStandIn. Article tags, the users'
 * notice settings, the reminders' articles, the exam feed and the columns each user follows come
 * from the data file (articleTags, notifySettings, examNotifyArticles, zhaokaoFeed, columnFollows);
 * settings saved and
 * columns followed and articles liked by requests are kept in memory.
 *
 *   GET  /android/zhaokao/examNotify/setting  the signed-in user's setting {personalRemind,
 *                                    examTypeIds, pushTimeId, onlyMajorMatch, favoritesRemind}
 *                                    (none saved: no data)
 *   POST /android/zhaokao/examNotify/setting  JSON setting: saves it as the signed-in user's, true
 *   GET  /android/zhaokao/article/tags ?parentId&type: the tags {id, name} with that parent and type
 *   GET  /android/zhaokao/examNotify/detailList ?remindType&remindId&offset&num: that part of the
 *                                    reminder's articles, each column's isInterest (the session's
 *                                    user follows it) and interestNum (its followers)
 *   POST /android/zhaokao/filter     ?pageId, JSON {num, offset, tags: [{type, ids}]}: {hotList,
 *                                    refreshInfo}: num items of zhaokaoFeed from offset that have,
 *                                    for each tag group, a tag of its type and ids; refreshInfo
 *                                    counts them all
 *   POST /android/column/follow      ?sourceId: the signed-in user follows the column; true when
 *   POST /android/column/unfollow    that changed it
 *   POST /android/user/block         ?userId: the signed-in user blocks that user; true when that
 *                                    changed it
 *   POST /android/explore/like       ?targetId&targetType=1: the signed-in user likes the article
 *   POST /android/explore/unlike     (its likeNum counts it); true when that changed it (other
 *                                    target types: CommentEndpoints)
 *
 * The calls that need the signed-in user answer HTTP 401 without a session.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class MomentEndpoints {
    private static final int ARTICLE = 1;
    private final BackendStandIn backend;
    private final JsonObject data;
    /** The notice setting of each user (by id), from the data file and as saved since. */
    private final Map<Long, JsonObject> settings = new HashMap<>();
    /** The columns (by source id) that each user (by id) follows. */
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    /** The users (by id) that each user (by id) blocks. */
    private final Map<Long, Set<Long>> blocks = new HashMap<>();
    /** The articles (by id) that each user (by id) likes. */
    private final Map<Long, Set<Long>> likes = new HashMap<>();

    MomentEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
        for (JsonElement e : list("notifySettings")) {
            JsonObject setting = e.getAsJsonObject().deepCopy();
            settings.put(setting.remove("userId").getAsLong(), setting);
        }
        for (JsonElement e : list("columnFollows")) {
            Set<Long> sources = follows.computeIfAbsent(e.getAsJsonObject().get("userId").getAsLong(), k -> new HashSet<>());
            e.getAsJsonObject().getAsJsonArray("sourceIds").forEach(id -> sources.add(id.getAsLong()));
        }
    }

    /** Answers the request if it is one of the moment endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (route.startsWith("POST /android/explore/") && BackendStandIn.longOf(query, "targetType") == ARTICLE) {
            Long userId = user(exchange);
            if (userId == null) {
                notSignedIn(exchange);
            } else {
                Set<Long> liked = likes.computeIfAbsent(userId, k -> new HashSet<>());
                long articleId = BackendStandIn.longOf(query, "targetId");
                ok(exchange, new JsonPrimitive(route.endsWith("/like") ? liked.add(articleId) : liked.remove(articleId)));
            }
            return true;
        }
        switch (route) {
            case "GET /android/zhaokao/examNotify/setting": {
                Long userId = user(exchange);
                if (userId == null) {
                    notSignedIn(exchange);
                } else {
                    ok(exchange, settings.get(userId));
                }
                return true;
            }
            case "POST /android/zhaokao/examNotify/setting": {
                Long userId = user(exchange);
                if (userId == null) {
                    notSignedIn(exchange);
                } else {
                    settings.put(userId, JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                            StandardCharsets.UTF_8)).getAsJsonObject());
                    ok(exchange, new JsonPrimitive(true));
                }
                return true;
            }
            case "GET /android/zhaokao/article/tags":
                ok(exchange, tags(BackendStandIn.longOf(query, "parentId"), BackendStandIn.longOf(query, "type")));
                return true;
            case "POST /android/zhaokao/filter":
                ok(exchange, feed(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject()));
                return true;
            case "GET /android/zhaokao/examNotify/detailList":
                ok(exchange, articles(query, user(exchange)));
                return true;
            case "POST /android/user/block": {
                Long userId = user(exchange);
                if (userId == null) {
                    notSignedIn(exchange);
                } else {
                    ok(exchange, new JsonPrimitive(blocks.computeIfAbsent(userId, k -> new HashSet<>())
                            .add(BackendStandIn.longOf(query, "userId"))));
                }
                return true;
            }
            case "POST /android/column/follow":
            case "POST /android/column/unfollow": {
                Long userId = user(exchange);
                if (userId == null) {
                    notSignedIn(exchange);
                } else {
                    Set<Long> sources = follows.computeIfAbsent(userId, k -> new HashSet<>());
                    long sourceId = BackendStandIn.longOf(query, "sourceId");
                    ok(exchange, new JsonPrimitive(route.endsWith("/follow") ? sources.add(sourceId) : sources.remove(sourceId)));
                }
                return true;
            }
            default:
                return false;
        }
    }

    private JsonArray tags(long parentId, long type) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : list("articleTags")) {
            JsonObject tag = e.getAsJsonObject();
            if (tag.get("parentId").getAsLong() == parentId && tag.get("type").getAsLong() == type) {
                tags.add(tag);
            }
        }
        return tags;
    }

    private JsonObject feed(JsonObject request) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : list("zhaokaoFeed")) {
            if (hasTags(e.getAsJsonObject(), request.has("tags") ? request.getAsJsonArray("tags") : new JsonArray())) {
                matching.add(e);
            }
        }
        int offset = request.get("offset").getAsInt();
        JsonArray page = new JsonArray();
        for (int i = offset; i < matching.size() && i < offset + request.get("num").getAsInt(); i++) {
            page.add(matching.get(i));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("hotList", page);
        wrapper.addProperty("refreshInfo", "为你找到" + matching.size() + "条考试资讯");
        return wrapper;
    }

    /** Whether the item has, for each group, a tag of the group's type among its ids. */
    private static boolean hasTags(JsonObject item, JsonArray groups) {
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            boolean found = false;
            for (JsonElement t : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                JsonObject tag = t.getAsJsonObject();
                found |= tag.get("type").getAsInt() == group.get("type").getAsInt() && group.getAsJsonArray("ids").contains(tag.get("id"));
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private JsonArray articles(Map<String, String> query, Long userId) {
        long remindType = BackendStandIn.longOf(query, "remindType");
        long remindId = BackendStandIn.longOf(query, "remindId");
        long offset = BackendStandIn.longOf(query, "offset");
        long num = BackendStandIn.longOf(query, "num");
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement e : list("examNotifyArticles")) {
            JsonObject article = e.getAsJsonObject();
            if (article.get("remindType").getAsLong() != remindType || article.get("remindId").getAsLong() != remindId
                    || index++ < offset || page.size() >= num) {
                continue;
            }
            JsonObject copy = article.deepCopy();
            long articleId = copy.get("id").getAsLong();
            long likers = likes.values().stream().filter(s -> s.contains(articleId)).count();
            copy.addProperty("isLike", userId != null && likes.getOrDefault(userId, Set.of()).contains(articleId));
            copy.addProperty("likeNum", copy.get("likeNum").getAsLong() + likers);
            JsonObject source = copy.getAsJsonObject("sourceInfo");
            long sourceId = source.get("id").getAsLong();
            source.addProperty("isInterest", userId != null && follows.getOrDefault(userId, Set.of()).contains(sourceId));
            source.addProperty("interestNum", follows.values().stream().filter(s -> s.contains(sourceId)).count());
            page.add(copy);
        }
        return page;
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private Long user(HttpExchange exchange) {
        JsonObject user = backend.sessionUser(exchange);
        return user == null ? null : user.get("id").getAsLong();
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }

    private static void notSignedIn(HttpExchange exchange) throws IOException {
        BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
    }
}
