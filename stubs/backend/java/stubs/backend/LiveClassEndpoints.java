/*
 * Stand-in: the live class's part of the app's backend, served by BackendStandIn, with the room
 * server that the live engine stand-in (stubs/java, com.vallenix.android.truman.engine.LiveEngine)
 * asks, and the cloud storage that snapshots are put to. The data file gives the live episodes
 * (liveEpisodes: id, type, title, teacher {userId, name, avatarUrl} and the room as it is when a
 * user enters: classStart, cookStep TeacherIntroduce/UserCook, teacherPresent, teacherVideoOpened).
 * Tickets, uploads and saved snapshots are kept in memory; the signed-in user (session) is needed.
 *
 *   GET  /{prefix}/android/episodes/{id}          the episode
 *   GET  /{prefix}/android/episodes/{id}/ticket   a new ticket of the session's user for its room:
 *                                    host and tcpPort of this server (as the request named it)
 *   GET  /truman/android/room/{id}   ?userId&sess (the engine): the room of a ticket issued;
 *                                    another user or session: HTTP 403
 *   GET  /kitchen/android/bake/snapshot/oss_uploaders  ?user_lesson_id: one new cloud place
 *                                    {resourceId, resourceUploadUrl}
 *   PUT  /oss/{resourceId}           the file's bytes, kept under that id (a place not handed out: 404)
 *   POST /kitchen/android/bake/snapshot/save  ?user_lesson_id&resource_id: that upload becomes the
 *                                    lesson's snapshot, true; a place with nothing put to it: code 1301
 *   POST /kitchen/android/bake/snapshot/video/prepare_upload  ?user_lesson_id&file_type: the
 *                                    signature {id, fileName, sign} of the lesson's recap video
 *   POST /kitchen/android/bake/snapshot/video/upload  ?id&file_name&sign, the video as the body:
 *                                    its stored path; a signature not handed out: code 1302
 *   POST /kitchen/android/bake/snapshot/video/save  ?user_lesson_id&media_id&cloud_file_id: the
 *                                    uploaded video becomes the lesson's recap, true; else code 1301
 *   POST /kitchen/android/bake/lesson/teacher_tutor  ?userLessonId: the teacher took one of the
 *                                    lesson's hand raises (a call); counted, true
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LiveClassEndpoints {
    private static final String BAKE = "/kitchen/android/bake/";
    private static final Pattern EPISODE = Pattern.compile("GET /[a-z]+/android/episodes/(\\d+)(/ticket)?");
    private static final Pattern ROOM = Pattern.compile("GET /truman/android/room/(\\d+)");
    private static final Pattern OSS = Pattern.compile("PUT /oss/([\\w-]+)");

    private final BackendStandIn backend;
    private final JsonObject data;
    /** Tickets issued: session to "userId/episodeId". */
    private final Map<String, String> tickets = new HashMap<>();
    /** Cloud places handed out, with what was put there (null: nothing yet). */
    private final Map<String, byte[]> stored = new HashMap<>();
    /** Recap video signatures: id to sign. */
    private final Map<String, String> signs = new HashMap<>();
    private final Map<Long, byte[]> snapshots = new HashMap<>();
    private final Map<Long, byte[]> recaps = new HashMap<>();
    /** Calls with the teacher reported, per user lesson. */
    private final Map<Long, Integer> tutors = new HashMap<>();
    private int nextId = 1;

    LiveClassEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
    }

    /** The snapshot that the lesson saved, or null. */
    public synchronized byte[] snapshot(long userLessonId) {
        return snapshots.get(userLessonId);
    }

    /** The recap video that the lesson saved, or null. */
    public synchronized byte[] recap(long userLessonId) {
        return recaps.get(userLessonId);
    }

    /** How many calls with the teacher the lesson reported. */
    public synchronized int teacherTutors(long userLessonId) {
        return tutors.getOrDefault(userLessonId, 0);
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        Matcher m;
        if ((m = EPISODE.matcher(route)).matches()) {
            episode(exchange, Long.parseLong(m.group(1)), m.group(2) != null);
        } else if ((m = ROOM.matcher(route)).matches()) {
            room(exchange, Long.parseLong(m.group(1)), query);
        } else if ((m = OSS.matcher(route)).matches()) {
            boolean known = stored.containsKey(m.group(1));
            if (known) {
                stored.put(m.group(1), exchange.getRequestBody().readAllBytes());
            }
            exchange.sendResponseHeaders(known ? 200 : 404, -1);
        } else if (route.equals("GET " + BAKE + "snapshot/oss_uploaders")) {
            String id = "snapshot-" + nextId++;
            stored.put(id, null);
            JsonObject uploader = new JsonObject();
            uploader.addProperty("resourceId", id);
            uploader.addProperty("resourceUploadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/oss/" + id);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(uploader);
            ok(exchange, list);
        } else if (route.equals("POST " + BAKE + "snapshot/save")) {
            save(exchange, snapshots, BackendStandIn.longOf(query, "user_lesson_id"), query.get("resource_id"));
        } else if (route.equals("POST " + BAKE + "snapshot/video/prepare_upload")) {
            JsonObject sign = new JsonObject();
            String id = "video-" + nextId++;
            sign.addProperty("id", id);
            sign.addProperty("fileName", query.get("user_lesson_id") + "." + query.get("file_type"));
            sign.addProperty("sign", UUID.randomUUID().toString());
            signs.put(id, sign.get("sign").getAsString());
            ok(exchange, sign);
        } else if (route.equals("POST " + BAKE + "snapshot/video/upload")) {
            String id = query.get("id");
            if (!query.getOrDefault("sign", "").equals(signs.get(id))) {
                fail(exchange, 1302, "签名无效");
            } else {
                stored.put(id, exchange.getRequestBody().readAllBytes());
                ok(exchange, new JsonPrimitive("videos/" + query.get("file_name")));
            }
        } else if (route.equals("POST " + BAKE + "lesson/teacher_tutor")) {
            tutors.merge(BackendStandIn.longOf(query, "userLessonId"), 1, Integer::sum);
            ok(exchange, new JsonPrimitive(true));
        } else if (route.equals("POST " + BAKE + "snapshot/video/save")) {
            save(exchange, recaps, BackendStandIn.longOf(query, "user_lesson_id"), query.get("media_id"));
        } else {
            return false;
        }
        return true;
    }

    private void episode(HttpExchange exchange, long id, boolean ticket) throws IOException {
        JsonObject user = backend.sessionUser(exchange);
        JsonObject episode = liveEpisode(id);
        if (user == null) {
            BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
        } else if (episode == null) {
            fail(exchange, 1300, "没有这一讲");
        } else if (!ticket) {
            JsonObject answer = episode.deepCopy();
            answer.remove("room");
            ok(exchange, answer);
        } else {
            String host = exchange.getRequestHeaders().getFirst("Host");
            JsonObject t = new JsonObject();
            t.addProperty("host", host.substring(0, host.lastIndexOf(':')));
            t.addProperty("tcpPort", Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
            t.addProperty("sess", UUID.randomUUID().toString());
            t.addProperty("signature", UUID.randomUUID().toString());
            t.addProperty("id", id);
            t.add("userId", user.get("id"));
            t.addProperty("userType", 2);
            t.add("nickname", user.get("nickname"));
            t.add("type", episode.get("type"));
            tickets.put(t.get("sess").getAsString(), user.get("id").getAsLong() + "/" + id);
            ok(exchange, t);
        }
    }

    private void room(HttpExchange exchange, long id, Map<String, String> query) throws IOException {
        JsonObject episode = liveEpisode(id);
        if (episode == null || !(query.get("userId") + "/" + id).equals(tickets.get(query.get("sess")))) {
            exchange.sendResponseHeaders(403, -1);
            return;
        }
        JsonObject room = episode.getAsJsonObject("room").deepCopy();
        room.add("teacherId", episode.getAsJsonObject("teacher").get("userId"));
        BackendStandIn.send(exchange, 200, room);
    }

    private void save(HttpExchange exchange, Map<Long, byte[]> kept, long userLessonId, String id) throws IOException {
        byte[] bytes = stored.get(id);
        if (bytes == null) {
            fail(exchange, 1301, "没有上传的文件");
        } else {
            kept.put(userLessonId, bytes);
            ok(exchange, new JsonPrimitive(true));
        }
    }

    private JsonObject liveEpisode(long id) {
        for (JsonElement e : data.getAsJsonArray("liveEpisodes")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }

    private static void fail(HttpExchange exchange, int code, String message) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(code, message, null));
    }
}
