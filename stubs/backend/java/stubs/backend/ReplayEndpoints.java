/*
 * Stand-in: the lecture replays of the app's backend, served by BackendStandIn, from the data's
 * episodeReplays (each {episodeId, mediaUrl, questions [{questionId, time, content, options,
 * answer}], redPackets [{redPacketId, time, title, desc}]}, times in ms of the media).
 *
 *   GET /{prefix}/android/episodes/{id}/replay ?biz_id: the episode's replay without its id; an
 *                                    episode without one: code 1303
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ReplayEndpoints {
    private static final Pattern REPLAY = Pattern.compile("GET /[a-z]+/android/episodes/(\\d+)/replay");

    private final JsonArray replays;

    ReplayEndpoints(JsonObject data) {
        replays = data.has("episodeReplays") ? data.getAsJsonArray("episodeReplays") : new JsonArray();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route) throws IOException {
        Matcher m = REPLAY.matcher(route);
        if (!m.matches()) {
            return false;
        }
        long id = Long.parseLong(m.group(1));
        for (JsonElement e : replays) {
            if (e.getAsJsonObject().get("episodeId").getAsLong() == id) {
                JsonObject replay = e.getAsJsonObject().deepCopy();
                replay.remove("episodeId");
                BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", replay));
                return true;
            }
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(1303, "没有回放", null));
        return true;
    }
}
