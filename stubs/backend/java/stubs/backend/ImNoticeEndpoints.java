/*
 * Stand-in: the group notices and @-me messages of the app's IM backend (the /im/android/ paths of
 * ImApi), served by BackendStandIn, from the data's imGroupNotices (per groupId its notices {id,
 * content, editor, updatedTime} and atMeMessages {userId, the user mentioned; id, sender
 * {identifier, nameCard}, content}). What each user has read is kept in memory; all starts unread.
 *
 *   GET  group/{groupId}/detail               (signed in): {unreadAtMeMessages}, the group's
 *                                             messages mentioning the user that they have not read
 *   GET  group/{groupId}/notices/unread_count (signed in): {unReadCount}, the notices not read
 *   GET  group/{groupId}/notices ?offset&limit: that page of the notices, newest first
 *   POST group/{groupId}/at_messages/{id}/read (signed in): marks that message read, true
 *   POST group/{groupId}/notices/{id}/read    (signed in): marks that notice read, true
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ImNoticeEndpoints {
    private static final String BASE = "/im/android/group/";

    private final BackendStandIn backend;
    private final JsonArray groups;
    /** What was read, as "user/group/notice/id" or "user/group/at/id". */
    private final Set<String> read = new HashSet<>();

    ImNoticeEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        groups = data.has("imGroupNotices") ? data.getAsJsonArray("imGroupNotices") : new JsonArray();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        String method = route.substring(0, route.indexOf(' '));
        String path = route.substring(route.indexOf(' ') + 1);
        if (!path.startsWith(BASE) || path.substring(BASE.length()).indexOf('/') < 0) {
            return false;
        }
        String groupId = path.substring(BASE.length(), path.indexOf('/', BASE.length()));
        String rest = method + " " + path.substring(BASE.length() + groupId.length());
        if (!rest.equals("GET /detail") && !rest.equals("GET /notices/unread_count") && !rest.equals("GET /notices")
                && !rest.matches("POST /(at_messages|notices)/\\d+/read")) {
            return false;
        }
        JsonObject user = backend.sessionUser(exchange);
        if (user == null) {
            BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
            return true;
        }
        String reader = user.get("id").getAsString() + "/" + groupId + "/";
        JsonObject answer = new JsonObject();
        if (rest.startsWith("POST")) {
            String[] parts = rest.split("/");
            read.add(reader + (parts[1].equals("notices") ? "notice/" : "at/") + parts[2]);
            ok(exchange, new JsonPrimitive(true));
        } else if (rest.equals("GET /detail")) {
            JsonArray unread = new JsonArray();
            for (JsonElement e : entries(groupId, "atMeMessages")) {
                JsonObject message = e.getAsJsonObject();
                if (message.get("userId").getAsString().equals(user.get("id").getAsString())
                        && !read.contains(reader + "at/" + message.get("id").getAsString())) {
                    JsonObject listed = message.deepCopy();
                    listed.remove("userId");
                    unread.add(listed);
                }
            }
            answer.add("unreadAtMeMessages", unread);
            ok(exchange, answer);
        } else if (rest.equals("GET /notices")) {
            List<JsonObject> notices = newestFirst(groupId);
            int offset = Integer.parseInt(query.get("offset"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(notices.size(), offset + Integer.parseInt(query.get("limit"))); i++) {
                page.add(notices.get(i));
            }
            ok(exchange, page);
        } else {
            int unread = 0;
            for (JsonObject notice : newestFirst(groupId)) {
                unread += read.contains(reader + "notice/" + notice.get("id").getAsString()) ? 0 : 1;
            }
            answer.addProperty("unReadCount", unread);
            ok(exchange, answer);
        }
        return true;
    }

    private List<JsonObject> newestFirst(String groupId) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement e : entries(groupId, "notices")) {
            notices.add(e.getAsJsonObject());
        }
        notices.sort((a, b) -> Long.compare(b.get("updatedTime").getAsLong(), a.get("updatedTime").getAsLong()));
        return notices;
    }

    private JsonArray entries(String groupId, String key) {
        for (JsonElement e : groups) {
            if (e.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                return e.getAsJsonObject().getAsJsonArray(key);
            }
        }
        return new JsonArray();
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }
}
