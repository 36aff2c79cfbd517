/*
 * Stand-in: the video feed of the app's backend, served by BackendStandIn, from the data's
 * videoFeeds (each {quizId, feedId, type, payload}; type 1 carries an episode as its payload).
 *
 *   GET /android/{prefix}/video_feed/list ?quizId&targetFeedId&prevFeedId&len: the quiz's feeds in
 *                                    data order, len of them, from the feed targetFeedId when it
 *                                    is given and present, else from the one after prevFeedId
 *                                    (0: from the first)
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoFeedEndpoints {
    private final JsonArray feeds;

    VideoFeedEndpoints(JsonObject data) {
        feeds = data.has("videoFeeds") ? data.getAsJsonArray("videoFeeds") : new JsonArray();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (!route.startsWith("GET /android/") || !route.endsWith("/video_feed/list")) {
            return false;
        }
        int quizId = Integer.parseInt(query.getOrDefault("quizId", "0"));
        long target = Long.parseLong(query.getOrDefault("targetFeedId", "0"));
        long prev = Long.parseLong(query.getOrDefault("prevFeedId", "0"));
        int len = Integer.parseInt(query.getOrDefault("len", "20"));
        List<JsonObject> quizFeeds = new ArrayList<>();
        for (JsonElement e : feeds) {
            if (e.getAsJsonObject().get("quizId").getAsInt() == quizId) {
                quizFeeds.add(e.getAsJsonObject());
            }
        }
        int from = 0;
        for (int i = 0; i < quizFeeds.size(); i++) {
            long feedId = quizFeeds.get(i).get("feedId").getAsLong();
            if (target != 0 && feedId == target) {
                from = i;
                break;
            }
            if (prev != 0 && feedId == prev) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject feed : quizFeeds.subList(from, Math.min(from + len, quizFeeds.size()))) {
            page.add(feed);
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", page));
        return true;
    }
}
