/*
 * Stand-in: the member (vip) part of the app's backend, served by BackendStandIn, from the data's
 * memberEpisodes (each {lectureId, labels, title, validMemberTypes, episodeDetail}).
 *
 *   GET /android/vip/lecture/{lectureId}/episodes ?keyword&start&len: the lecture's episodes in
 *                                    data order, those with the label keyword when one is given,
 *                                    len of them from offset start; total counts all that match
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MemberLiveEndpoints {
    private static final String EPISODES = "GET /android/vip/lecture/";

    private final JsonArray episodes;

    MemberLiveEndpoints(JsonObject data) {
        episodes = data.has("memberEpisodes") ? data.getAsJsonArray("memberEpisodes") : new JsonArray();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (!route.startsWith(EPISODES) || !route.endsWith("/episodes")) {
            return false;
        }
        long lectureId = Long.parseLong(route.substring(EPISODES.length(), route.length() - "/episodes".length()));
        String keyword = query.get("keyword");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : episodes) {
            JsonObject episode = e.getAsJsonObject();
            boolean labelled = keyword == null || keyword.isEmpty()
                    || (episode.has("labels") && episode.getAsJsonArray("labels").contains(new JsonPrimitive(keyword)));
            if (episode.get("lectureId").getAsLong() == lectureId && labelled) {
                matching.add(episode);
            }
        }
        int start = Integer.parseInt(query.getOrDefault("start", "0"));
        int len = Integer.parseInt(query.getOrDefault("len", "20"));
        JsonArray page = new JsonArray();
        for (JsonObject episode : matching.subList(Math.min(start, matching.size()), Math.min(start + len, matching.size()))) {
            page.add(episode);
        }
        JsonObject answer = BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", page);
        answer.addProperty("total", matching.size());
        BackendStandIn.send(exchange, 200, answer);
        return true;
    }
}
