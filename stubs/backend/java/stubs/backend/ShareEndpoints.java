/*
 * Stand-in: the share info of the app's backend, served by BackendStandIn, from the data's
 * shareInfos (each {type, id, title, description, jumpUrl, thumbUrl}; type 0 the app's general
 * share, 1 the user report, 2 a paper report, 3 a quick report, 5 a rank report).
 *
 *   GET /android/share/info ?type&id: the entry of that type (none: 0) and id (none: 0); an entry
 *                                    without id serves every id of its type; none: code 1009
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class ShareEndpoints {
    static final int CODE_NO_SHARE_INFO = 1009;

    private final JsonArray infos;

    ShareEndpoints(JsonObject data) {
        infos = data.has("shareInfos") ? data.getAsJsonArray("shareInfos") : new JsonArray();
    }

    /** Answers the request if it is this endpoint; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (!route.equals("GET /android/share/info")) {
            return false;
        }
        int type = Integer.parseInt(query.getOrDefault("type", "0"));
        long id = Long.parseLong(query.getOrDefault("id", "0"));
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            boolean sameId = !info.has("id") || info.get("id").getAsLong() == id;
            if (info.get("type").getAsInt() == type && sameId) {
                JsonObject answer = info.deepCopy();
                answer.remove("type");
                answer.remove("id");
                BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", answer));
                return true;
            }
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(CODE_NO_SHARE_INFO, "no share info", null));
        return true;
    }
}
