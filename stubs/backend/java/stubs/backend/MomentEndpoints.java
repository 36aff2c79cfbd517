/*
 * Stand-in: the exam-notice part of the moment backend (the hera host's /android/ API that
 * unnamed.ZhaokaoApi calls), served by BackendStandIn. Article tags and the users' notice settings
 * come from the data file (articleTags, notifySettings); settings saved by requests are kept in
 * memory.
 *
 *   GET  /android/zhaokao/examNotify/setting  the signed-in user's setting {personalRemind,
 *                                    examTypeIds, pushTimeId, onlyMajorMatch, favoritesRemind}
 *                                    (none saved: no data)
 *   POST /android/zhaokao/examNotify/setting  JSON setting: saves it as the signed-in user's, true
 *   GET  /android/zhaokao/article/tags ?parentId&type: the tags {id, name} with that parent and type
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
import java.util.Map;

final class MomentEndpoints {
    private final BackendStandIn backend;
    private final JsonObject data;
    /** The notice setting of each user (by id), from the data file and as saved since. */
    private final Map<Long, JsonObject> settings = new HashMap<>();

    MomentEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
        for (JsonElement e : list("notifySettings")) {
            JsonObject setting = e.getAsJsonObject().deepCopy();
            settings.put(setting.remove("userId").getAsLong(), setting);
        }
    }

    /** Answers the request if it is one of the moment endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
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
