/*
 * Stand-in: the member (vip) part of the app's backend, served by BackendStandIn, from the data's
 * memberEpisodes (each {lectureId, labels, title, validMemberTypes, episodeDetail}) and
 * memberStates (each {userId, memberType, isMember, hasBeenMember, expireTime}).
 *
 *   GET /android/vip/lecture/{lectureId}/episodes ?keyword&start&len: the lecture's episodes in
 *                                    data order, those with the label keyword when one is given,
 *                                    len of them from offset start; total counts all that match
 *   GET /android/vip/lecture/{lectureId}/labels: the labels of the lecture's episodes, each once,
 *                                    in data order (the filter's choices); none: an empty list
 *   GET /android/vip/member/state ?memberType: the session user's state for that member type
 *                                    (no entry, or signed out: not a member)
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
    private static final String LECTURE = "GET /android/vip/lecture/";
    private static final String STATE = "GET /android/vip/member/state";

    private final BackendStandIn backend;
    private final JsonArray episodes;
    private final JsonArray states;

    MemberLiveEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        episodes = data.has("memberEpisodes") ? data.getAsJsonArray("memberEpisodes") : new JsonArray();
        states = data.has("memberStates") ? data.getAsJsonArray("memberStates") : new JsonArray();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (route.equals(STATE)) {
            memberState(exchange, Integer.parseInt(query.getOrDefault("memberType", "0")));
            return true;
        }
        if (!route.startsWith(LECTURE)) {
            return false;
        }
        if (route.endsWith("/episodes")) {
            episodes(exchange, lectureId(route, "/episodes"), query);
            return true;
        }
        if (route.endsWith("/labels")) {
            labels(exchange, lectureId(route, "/labels"));
            return true;
        }
        return false;
    }

    private static long lectureId(String route, String tail) {
        return Long.parseLong(route.substring(LECTURE.length(), route.length() - tail.length()));
    }

    private void episodes(HttpExchange exchange, long lectureId, Map<String, String> query) throws IOException {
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
    }

    private void labels(HttpExchange exchange, long lectureId) throws IOException {
        JsonArray labels = new JsonArray();
        for (JsonElement e : episodes) {
            JsonObject episode = e.getAsJsonObject();
            if (episode.get("lectureId").getAsLong() != lectureId || !episode.has("labels")) {
                continue;
            }
            for (JsonElement label : episode.getAsJsonArray("labels")) {
                if (!labels.contains(label)) {
                    labels.add(label);
                }
            }
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", labels));
    }

    private void memberState(HttpExchange exchange, int memberType) throws IOException {
        JsonObject user = backend.sessionUser(exchange);
        JsonObject state = null;
        for (JsonElement e : states) {
            JsonObject entry = e.getAsJsonObject();
            if (user != null && entry.get("userId").getAsLong() == user.get("id").getAsLong()
                    && entry.get("memberType").getAsInt() == memberType) {
                state = entry.deepCopy();
                state.remove("userId");
            }
        }
        if (state == null) {
            state = new JsonObject();
            state.addProperty("memberType", memberType);
            state.addProperty("isMember", false);
            state.addProperty("hasBeenMember", false);
            state.addProperty("expireTime", 0);
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", state));
    }
}
