/*
 * Stand-in: the systematic-course part of the app's backend (the lifeskill API,
 * /lifeskill/android/, that LectureApi and AssistantApis call), served by BackendStandIn. The data
 * file gives the assistant teachers' links (assistantLinks, per courseId).
 *
 *   GET assistant/link   ?scene&course_id&content_type&content_id: {show, link} of the course's
 *                        entry of assistantLinks; none: not shown
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

import static stubs.backend.BackendStandIn.longOf;

final class LectureEndpoints {
    private static final String BASE = "/lifeskill/android/";

    private final JsonObject data;

    LectureEndpoints(JsonObject data) {
        this.data = data;
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        int at = route.indexOf(' ');
        if (!route.startsWith(BASE, at + 1)) {
            return false;
        }
        switch (route.substring(0, at) + " " + route.substring(at + 1 + BASE.length())) {
            case "GET assistant/link":
                ok(exchange, assistantLink(longOf(query, "course_id")));
                return true;
            default:
                return false;
        }
    }

    private JsonObject assistantLink(long courseId) {
        for (JsonElement e : list("assistantLinks")) {
            if (e.getAsJsonObject().get("courseId").getAsLong() == courseId) {
                JsonObject link = e.getAsJsonObject().deepCopy();
                link.remove("courseId");
                return link;
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("show", false);
        return none;
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }
}
