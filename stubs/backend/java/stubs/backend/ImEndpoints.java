/*
 * Stand-in: the chat's part of the app's backend (the IM paths, /im/android/, of ImApi), served by
 * BackendStandIn. The IM messages themselves live in the IM service's stand-in (V2TIMManager);
 * this backend knows the conversations of its data file (imConversations: per conversationId the
 * msgIdInDb of its messages, oldest first) and keeps the revoke reports in memory.
 *
 *   GET  chat/permission   ?conversation_type&from_identifier&group_id|to_identifier (signed in):
 *                          {isChat}, false where the data's imChatBans ({userId, identify}) has it
 *   GET  user/function     (signed in): {}
 *   GET  conversation/config  (signed in): the data's imConversationConfig ({isDisplayReadStatus})
 *   POST chat/enter, chat/exit  ?(as chat/permission) (signed in): keeps the report (chatReports), true
 *   POST message/revoke    ?conversation_type&from_identifier&group_id|to_identifier&message_id
 *                          (signed in): keeps the report, true
 *   GET  message/position  ?conversation_id&msg_id_in_db: how many messages lie from the newest
 *                          down to that one (it included); an unknown one: code 1006
 *   GET  relation/groups   (signed in): the user's relation groups of the data's relationGroups
 *                          (those whose ownerId is the user), without their friends, friendsCount
 *                          the number of them
 *   GET  relation/groups/{id}/friends  ?start&end: the group's friends from start to end (end
 *                          excluded, cut to the friends there are); another user's group: code 1009
 *   GET  relation/user/{userId}/groups  (signed in): all the user's groups, inGroup where that
 *                          friend is in it
 *   POST relation/user/{userId}/groups  (JSON array of group ids; signed in): the friend is in
 *                          those of the user's groups and no other (kept in memory), true
 *   POST relation/mark     ?user_id (signed in): keeps the mark (marks), true
 *   GET  conversation/id   ?type&to_identifier (signed in): the id (as text) of the user's
 *                          conversation of that type with to_identifier in the data's
 *                          imSearchConversations ({conversationId, ownerId, type, peer, messages});
 *                          none: code 1010
 *   GET  message/search    ?conversation_id&search_type&offset&len (signed in): that page of the
 *                          user's conversation's messages of the search type, newest first
 *   POST call/phone        ?receiver_user_id&from_phone (signed in): places a call to the phone of
 *                          the data's imUserPhones ({userId, phone}) from from_phone, else the
 *                          user's own phone (kept in calls), true; a receiver with no phone: code
 *                          1011
 *   GET  group/summaries   (signed in): the user's entries of the data's imGroupSummaries
 *                          ({userId, groupId, unreadAtMeMessageCount})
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
    /** The friends marked, as "user/friend". */
    final List<String> marks = new ArrayList<>();
    /** The phone calls placed: caller phone, receiver phone. */
    final List<String[]> calls = new ArrayList<>();
    /** The chats entered and left: "enter" or "exit" with the report's parameters. */
    final List<String> chatReports = new ArrayList<>();
    /** The quick questions asked, in order. */
    final List<JsonObject> askedQuestions = new ArrayList<>();

    ImEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (route.equals("GET " + BASE + "chat/permission") || route.equals("GET " + BASE + "user/function")
                || route.equals("GET " + BASE + "conversation/config") || route.startsWith("POST " + BASE + "chat/")) {
            JsonObject user = backend.sessionUser(exchange);
            if (user == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
            } else if (route.endsWith("permission")) {
                String peer = query.containsKey("group_id") ? query.get("group_id") : query.get("to_identifier");
                boolean banned = false;
                for (JsonElement e : array("imChatBans")) {
                    banned |= e.getAsJsonObject().get("userId").getAsLong() == user.get("id").getAsLong()
                            && e.getAsJsonObject().get("identify").getAsString().equals(peer);
                }
                JsonObject permission = new JsonObject();
                permission.addProperty("isChat", !banned);
                ok(exchange, permission);
            } else if (route.endsWith("function")) {
                ok(exchange, new JsonObject());
            } else if (route.endsWith("config")) {
                ok(exchange, data.has("imConversationConfig") ? data.get("imConversationConfig") : new JsonObject());
            } else {
                chatReports.add(route.substring(route.lastIndexOf('/') + 1) + " " + query);
                ok(exchange, new JsonPrimitive(true));
            }
            return true;
        }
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
        if (route.startsWith("GET " + BASE + "relation/user/") || route.startsWith("POST " + BASE + "relation/user/")
                || route.equals("POST " + BASE + "relation/mark") || route.equals("GET " + BASE + "group/summaries")) {
            JsonObject user = backend.sessionUser(exchange);
            if (user == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
                return true;
            }
            long userId = user.get("id").getAsLong();
            if (route.endsWith("/groups")) {
                String friend = route.substring(route.indexOf("relation/user/") + "relation/user/".length(), route.length() - "/groups".length());
                if (route.startsWith("POST")) {
                    setFriendGroups(userId, friend, JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                            StandardCharsets.UTF_8)).getAsJsonArray());
                    ok(exchange, new JsonPrimitive(true));
                } else {
                    ok(exchange, friendGroups(userId, friend));
                }
            } else if (route.endsWith("mark")) {
                marks.add(userId + "/" + query.get("user_id"));
                ok(exchange, new JsonPrimitive(true));
            } else {
                JsonArray summaries = new JsonArray();
                for (JsonElement e : array("imGroupSummaries")) {
                    if (e.getAsJsonObject().get("userId").getAsLong() == userId) {
                        summaries.add(e);
                    }
                }
                ok(exchange, summaries);
            }
            return true;
        }
        if (route.equals("POST " + BASE + "call/phone")) {
            JsonObject user = backend.sessionUser(exchange);
            if (user == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
                return true;
            }
            for (JsonElement e : array("imUserPhones")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(query.get("receiver_user_id"))) {
                    String from = query.containsKey("from_phone") ? query.get("from_phone") : user.get("phone").getAsString();
                    calls.add(new String[]{from, e.getAsJsonObject().get("phone").getAsString()});
                    BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "呼叫成功，请留意来电", new JsonPrimitive(true)));
                    return true;
                }
            }
            BackendStandIn.send(exchange, 200, BackendStandIn.envelope(1011, "对方未绑定手机号", new JsonPrimitive(false)));
            return true;
        }
        if (route.equals("GET " + BASE + "conversation/id") || route.equals("GET " + BASE + "message/search")) {
            JsonObject user = backend.sessionUser(exchange);
            if (user == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
                return true;
            }
            for (JsonElement e : array("imSearchConversations")) {
                JsonObject conversation = e.getAsJsonObject();
                if (conversation.get("ownerId").getAsLong() != user.get("id").getAsLong()) {
                    continue;
                }
                if (route.endsWith("conversation/id") && conversation.get("type").getAsString().equals(query.get("type"))
                        && conversation.get("peer").getAsString().equals(query.get("to_identifier"))) {
                    ok(exchange, conversation.get("conversationId"));
                    return true;
                }
                if (route.endsWith("message/search") && conversation.get("conversationId").getAsString().equals(query.get("conversation_id"))) {
                    ok(exchange, searchPage(conversation, query));
                    return true;
                }
            }
            BackendStandIn.send(exchange, 200, BackendStandIn.envelope(1010, "no such conversation", null));
            return true;
        }
        if (route.startsWith("GET " + BASE + "relation/groups")) {
            JsonObject user = backend.sessionUser(exchange);
            if (user == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
            } else if (route.equals("GET " + BASE + "relation/groups")) {
                ok(exchange, relationGroups(user.get("id").getAsLong()));
            } else {
                String id = route.substring(("GET " + BASE + "relation/groups/").length(), route.length() - "/friends".length());
                groupFriends(exchange, user.get("id").getAsLong(), Long.parseLong(id), query);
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

    private JsonArray relationGroups(long userId) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : array("relationGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (group.get("ownerId").getAsLong() == userId) {
                JsonObject listed = group.deepCopy();
                listed.remove("friends");
                listed.addProperty("friendsCount", group.getAsJsonArray("friends").size());
                groups.add(listed);
            }
        }
        return groups;
    }

    private static JsonArray searchPage(JsonObject conversation, Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : conversation.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("searchType").getAsString().equals(query.get("search_type"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("msgTime").getAsLong(), a.get("msgTime").getAsLong()));
        int offset = Integer.parseInt(query.get("offset"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + Integer.parseInt(query.get("len"))); i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private JsonArray friendGroups(long userId, String friend) {
        JsonArray groups = relationGroups(userId);
        for (JsonElement e : array("relationGroups")) {
            JsonObject group = e.getAsJsonObject();
            for (JsonElement listed : groups) {
                if (listed.getAsJsonObject().get("id").equals(group.get("id"))) {
                    listed.getAsJsonObject().addProperty("inGroup", indexOf(group, friend) >= 0);
                }
            }
        }
        return groups;
    }

    private void setFriendGroups(long userId, String friend, JsonArray groupIds) {
        JsonObject entry = null;
        for (JsonElement e : array("relationGroups")) {
            JsonObject group = e.getAsJsonObject();
            int i = indexOf(group, friend);
            if (group.get("ownerId").getAsLong() == userId && i >= 0) {
                entry = group.getAsJsonArray("friends").remove(i).getAsJsonObject();
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("userId", friend);
        }
        for (JsonElement e : array("relationGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (group.get("ownerId").getAsLong() == userId && groupIds.contains(group.get("id"))) {
                group.getAsJsonArray("friends").add(entry);
            }
        }
    }

    private static int indexOf(JsonObject group, String friend) {
        JsonArray friends = group.getAsJsonArray("friends");
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getAsJsonObject().get("userId").getAsString().equals(friend)) {
                return i;
            }
        }
        return -1;
    }

    private void groupFriends(HttpExchange exchange, long userId, long groupId, Map<String, String> query) throws IOException {
        for (JsonElement e : array("relationGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (group.get("id").getAsLong() == groupId && group.get("ownerId").getAsLong() == userId) {
                JsonArray friends = group.getAsJsonArray("friends");
                int end = Math.min(Integer.parseInt(query.get("end")), friends.size());
                JsonArray page = new JsonArray();
                for (int i = Integer.parseInt(query.get("start")); i < end; i++) {
                    page.add(friends.get(i));
                }
                ok(exchange, page);
                return;
            }
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(1009, "no such group", null));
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
