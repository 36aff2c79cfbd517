/*
 * Stand-in: the lecture sale tab's part of the app's backend (the lifeskill API,
 * /lifeskill/android/, that LectureSetApi and RequestFactory call), served by BackendStandIn. The
 * data file gives the courses of the tab (lectureCourses) and each course prefix's navigation
 * (courseNavs, per prefix: its topBars). The order a signed-in user saves is kept in memory.
 *
 *   GET  lecture_course              the courses, in the order the session's user saved (courses
 *                                    not named in it after those named), else as the data lists them
 *   POST lecture_course/order        ?courseIds=3,7,9 (signed in): saves that order, true
 *   GET  {prefix}_course_nav         ?width&height: the prefix's entry of courseNavs; none: no top bars
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class KeEndpoints {
    private static final String BASE = "/lifeskill/android/";

    private final BackendStandIn backend;
    private final JsonObject data;
    /** The course ids in the order each user (by id) saved. */
    private final Map<Long, List<String>> orders = new HashMap<>();

    KeEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        JsonObject user = backend.sessionUser(exchange);
        Long userId = user == null ? null : user.get("id").getAsLong();
        if (route.equals("GET " + BASE + "lecture_course")) {
            ok(exchange, courses(orders.get(userId)));
            return true;
        }
        if (route.equals("POST " + BASE + "lecture_course/order")) {
            if (userId == null) {
                BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
            } else {
                orders.put(userId, Arrays.asList(query.getOrDefault("courseIds", "").split(",")));
                ok(exchange, new JsonPrimitive(true));
            }
            return true;
        }
        if (route.startsWith("GET " + BASE) && route.endsWith("_course_nav")) {
            String prefix = route.substring(("GET " + BASE).length(), route.length() - "_course_nav".length());
            JsonObject nav = new JsonObject();
            nav.add("topBars", new JsonArray());
            for (JsonElement e : array("courseNavs")) {
                if (e.getAsJsonObject().get("prefix").getAsString().equals(prefix)) {
                    nav = e.getAsJsonObject();
                }
            }
            ok(exchange, nav);
            return true;
        }
        return false;
    }

    private JsonArray courses(List<String> order) {
        JsonArray all = array("lectureCourses");
        if (order == null) {
            return all;
        }
        JsonArray sorted = new JsonArray();
        for (String id : order) {
            for (JsonElement course : all) {
                if (course.getAsJsonObject().get("id").getAsString().equals(id)) {
                    sorted.add(course);
                }
            }
        }
        for (JsonElement course : all) {
            if (!sorted.contains(course)) {
                sorted.add(course);
            }
        }
        return sorted;
    }

    private JsonArray array(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }
}
