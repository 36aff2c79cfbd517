/*
 * Stand-in: the chat's part of the app's backend (the IM paths, /im/android/, of ImApi), served by
 * BackendStandIn. The IM messages themselves live in the IM service's stand-in (V2TIMManager);
 * this backend knows the conversations of its data file (imConversations: per conversationId the
 * msgIdInDb of its messages, oldest first) and keeps the revoke reports in memory.
 *
 *   POST message/revoke    ?conversation_type&from_identifier&group_id|to_identifier&message_id
 *                          (signed in): keeps the report, true
 *   GET  message/position  ?conversation_id&msg_id_in_db: how many messages lie from the newest
 *                          down to that one (it included); an unknown one: code 1006
 *
 * Quick-ask (/primelecture/android/): the teachers of the data's quickAskTeachers (id, userId).
 *   POST user_quick_questions/ask  (JSON QuickAskData; signed in): the question, kept in memory
 *                          with its id, user and time (askedQuestions); an empty askContent:
 *                          code 1008; a teacherId that is no teacher of the data: code 1007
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ImEndpoints {
    private static final String BASE = "/im/android/";

    private final BackendStandIn backend;
    private final JsonObject data;
    /** The revoke reports received, as their query parameters. */
    final List<Map<String, String>> revokeReports = new ArrayList<>();
    /** The quick questions asked, in order. */
    final List<JsonObject> askedQuestions = new ArrayList<>();

    ImEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (route.equals("POST " + BASE + "message/revoke")) {
            if (backend.sessionUser(exchange) == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
            } else {
                revokeReports.add(query);
                ok(exchange, new JsonPrimitive(true));
            }
            return true;
        }
        if (route.equals("GET " + BASE + "message/position")) {
            int position = position(query.get("conversation_id"), query.get("msg_id_in_db"));
            if (position < 0) {
                BackendStandIn.send(exchange, 200, BackendStandIn.envelope(1006, "message not found", null));
            } else {
                ok(exchange, new JsonPrimitive(position));
            }
            return true;
        }
        if (route.equals("POST /primelecture/android/user_quick_questions/ask")) {
            JsonObject user = backend.sessionUser(exchange);
            if (user == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
                return true;
            }
            JsonObject question = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!question.has("askContent") || question.get("askContent").getAsString().trim().isEmpty()) {
                BackendStandIn.send(exchange, 200, BackendStandIn.envelope(1008, "empty question", null));
            } else if (!isTeacher(question.get("teacherId").getAsLong())) {
                BackendStandIn.send(exchange, 200, BackendStandIn.envelope(1007, "no such teacher", null));
            } else {
                question.addProperty("id", askedQuestions.size() + 1);
                question.addProperty("userId", user.get("id").getAsLong());
                question.addProperty("createdTime", System.currentTimeMillis());
                askedQuestions.add(question);
                ok(exchange, question);
            }
            return true;
        }
        return false;
    }

    private boolean isTeacher(long teacherId) {
        for (JsonElement e : array("quickAskTeachers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == teacherId) {
                return true;
            }
        }
        return false;
    }

    private int position(String conversationId, String msgIdInDb) {
        for (JsonElement e : array("imConversations")) {
            JsonObject conversation = e.getAsJsonObject();
            if (!conversation.get("conversationId").getAsString().equals(conversationId)) {
                continue;
            }
            JsonArray ids = conversation.getAsJsonArray("messageIds");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(msgIdInDb)) {
                    return ids.size() - i;
                }
            }
        }
        return -1;
    }

    private JsonArray array(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }
}
