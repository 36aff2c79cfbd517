/*
 * Stand-in: the systematic-course part of the app's backend (the lifeskill API,
 * /lifeskill/android/, that LectureApi, LessonApi and AssistantApis call), served by
 * BackendStandIn. The data file gives each course's detail (lectureDetails, per userLectureId:
 * the lecture with its phases, materials, entries and campaign), its tasks (lectureTasks, each of a
 * userLectureId and phaseId), the materials to prepare before a task (earlyMaterials, per taskId),
 * the practical lessons (practiceLessons, per userPracticalLessonId) and the assistant teachers'
 * links (assistantLinks, per courseId). A course is the user's when userLectures gives it to the
 * user of the session (signed out: to userId 0); another course, and an unknown practical lesson
 * or gift, answers code 1006.
 *
 *   GET user_bake_lecture/detail            ?user_lecture_id: the course's detail; its latestTask is
 *                                           its first task by start time that is not finished
 *                                           (showStatus 10), none when all are
 *   GET user_bake_lecture/task              ?user_lecture_id&phase_id&start&len: that part of the
 *                                           phase's tasks, by start time
 *   GET user_bake_lecture/timetable         ?user_lecture_id&start_day_time&end_day_time: {items}:
 *                                           each day (its local midnight) with tasks starting in
 *                                           that span, with the task types of that day
 *   GET user_bake_lecture/timetable_task    ?user_lecture_id&day_time&start&len: that part of the
 *                                           tasks starting on the day from day_time, by start time
 *   GET user_bake_lecture/early_material    ?task_id: {materials, totalMaterialItemCount}, the sum of
 *                                           the materials' item counts
 *   GET bake/practical_lesson/detail        ?user_practical_lesson_id: {lesson, teacher, userSteps}
 *   GET assistant/link                      ?scene&course_id&content_type&content_id: {show, link}
 *                                           of the course's entry of assistantLinks; none: not shown
 *   GET bake/material_items                 ?material_id: the items of that material (a gift) from
 *                                           materialItems
 *   GET bake/user_material/detail           ?user_material_id: the user's material list from
 *                                           userMaterials, with its items' statuses
 *   POST bake/user_material/item/update     ?user_material_item_id&status: sets the status (10
 *                                           prepared, 5 not) of that item or alternative and
 *                                           answers its list; the statuses are kept in memory
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.backend.BackendStandIn.longOf;

final class LectureEndpoints {
    private static final String BASE = "/lifeskill/android/";
    /** A course that is not the user's. */
    static final int CODE_NO_LECTURE = 1006;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final BackendStandIn backend;
    private final JsonObject data;
    /** The material lists with the statuses that the requests set, copied from the data once. */
    private final JsonArray userMaterials;

    LectureEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
        userMaterials = list("userMaterials").deepCopy();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        int at = route.indexOf(' ');
        if (!route.startsWith(BASE, at + 1)) {
            return false;
        }
        String call = route.substring(0, at) + " " + route.substring(at + 1 + BASE.length());
        long userLectureId = longOf(query, "user_lecture_id");
        if (call.startsWith("GET user_bake_lecture/") && !call.endsWith("early_material")
                && !call.endsWith("detail_by_content") && !ownsLecture(exchange, userLectureId)) {
            BackendStandIn.send(exchange, 200, BackendStandIn.envelope(CODE_NO_LECTURE, "课程不存在", null));
            return true;
        }
        switch (call) {
            case "GET user_bake_lecture/detail":
                ok(exchange, detail(userLectureId));
                return true;
            case "GET user_bake_lecture/task":
                ok(exchange, part(tasks(userLectureId, longOf(query, "phase_id"), 0, Long.MAX_VALUE), query));
                return true;
            case "GET user_bake_lecture/timetable":
                ok(exchange, timetable(userLectureId, longOf(query, "start_day_time"), longOf(query, "end_day_time")));
                return true;
            case "GET user_bake_lecture/timetable_task": {
                long day = longOf(query, "day_time");
                ok(exchange, part(tasks(userLectureId, null, day, day + DAY - 1), query));
                return true;
            }
            case "GET user_bake_lecture/early_material":
                ok(exchange, earlyMaterial(longOf(query, "task_id")));
                return true;
            case "GET bake/practical_lesson/detail": {
                JsonObject lesson = find("practiceLessons", "userPracticalLessonId", longOf(query, "user_practical_lesson_id"));
                answerFound(exchange, lesson, withoutKey(lesson), "课程不存在");
                return true;
            }
            case "GET bake/material_items": {
                JsonObject material = find("materialItems", "materialId", longOf(query, "material_id"));
                answerFound(exchange, material, material.has("items") ? material.get("items") : new JsonArray(), "礼品不存在");
                return true;
            }
            case "GET bake/user_material/detail":
                ok(exchange, userMaterial(longOf(query, "user_material_id")));
                return true;
            case "POST bake/user_material/item/update":
                ok(exchange, updateItem(longOf(query, "user_material_item_id"), (int) longOf(query, "status")));
                return true;
            case "GET assistant/link":
                ok(exchange, assistantLink(longOf(query, "course_id")));
                return true;
            default:
                return false;
        }
    }

    private boolean ownsLecture(HttpExchange exchange, long userLectureId) {
        JsonObject user = backend.sessionUser(exchange);
        long userId = user == null ? 0 : user.get("id").getAsLong();
        for (JsonElement e : list("userLectures")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsLong() == userId && o.get("userLectureId").getAsLong() == userLectureId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject detail(long userLectureId) {
        JsonObject detail = find("lectureDetails", "userLectureId", userLectureId).deepCopy();
        for (JsonElement task : tasks(userLectureId, null, 0, Long.MAX_VALUE)) {
            if (task.getAsJsonObject().get("showStatus").getAsInt() != 10) {
                detail.add("latestTask", task);
                break;
            }
        }
        return detail;
    }

    /** The course's tasks (of the phase, if one is given) starting from..to, by start time. */
    private JsonArray tasks(long userLectureId, Long phaseId, long from, long to) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : list("lectureTasks")) {
            JsonObject task = e.getAsJsonObject();
            long start = task.get("startTime").getAsLong();
            if (task.get("userLectureId").getAsLong() == userLectureId && start >= from && start <= to
                    && (phaseId == null || task.get("phaseId").getAsLong() == phaseId)) {
                JsonObject copy = task.deepCopy();
                copy.remove("userLectureId");
                copy.remove("phaseId");
                tasks.add(copy);
            }
        }
        tasks.sort(Comparator.comparingLong(t -> t.get("startTime").getAsLong()));
        JsonArray array = new JsonArray();
        tasks.forEach(array::add);
        return array;
    }

    private JsonObject timetable(long userLectureId, long from, long to) {
        Map<Long, JsonArray> days = new TreeMap<>();
        for (JsonElement e : tasks(userLectureId, null, from, to)) {
            long start = e.getAsJsonObject().get("startTime").getAsLong();
            long day = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate()
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            JsonArray types = days.computeIfAbsent(day, d -> new JsonArray());
            JsonElement type = e.getAsJsonObject().get("taskType");
            if (!types.contains(type)) {
                types.add(type);
            }
        }
        JsonArray items = new JsonArray();
        days.forEach((day, types) -> {
            JsonObject item = new JsonObject();
            item.addProperty("dayTime", day);
            item.add("taskTypes", types);
            items.add(item);
        });
        JsonObject timetable = new JsonObject();
        timetable.add("items", items);
        return timetable;
    }

    private JsonObject earlyMaterial(long taskId) {
        JsonObject entry = find("earlyMaterials", "taskId", taskId);
        JsonArray materials = entry.has("materials") ? entry.getAsJsonArray("materials") : new JsonArray();
        int total = 0;
        for (JsonElement m : materials) {
            total += m.getAsJsonObject().get("totalMaterialItemCount").getAsInt();
        }
        JsonObject early = new JsonObject();
        early.add("materials", materials);
        early.addProperty("totalMaterialItemCount", total);
        return early;
    }

    private synchronized JsonObject userMaterial(long userMaterialId) {
        for (JsonElement e : userMaterials) {
            if (e.getAsJsonObject().get("userMaterialId").getAsLong() == userMaterialId) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Sets the status of the item (or alternative) of that id; answers its list, none: null. */
    private synchronized JsonObject updateItem(long itemId, int status) {
        for (JsonElement list : userMaterials) {
            for (JsonElement e : list.getAsJsonObject().getAsJsonArray("userMaterialItems")) {
                JsonObject item = e.getAsJsonObject();
                List<JsonObject> choices = new ArrayList<>();
                choices.add(item);
                if (item.has("otherChoice") && item.get("otherChoice").isJsonArray()) {
                    item.getAsJsonArray("otherChoice").forEach(c -> choices.add(c.getAsJsonObject()));
                }
                for (JsonObject choice : choices) {
                    if (choice.get("userMaterialItemId").getAsLong() == itemId) {
                        choice.addProperty("status", status);
                        return list.getAsJsonObject().deepCopy();
                    }
                }
            }
        }
        return null;
    }

    /** The entry of the list whose key is value; none: an empty object. */
    private JsonObject find(String name, String key, long value) {
        for (JsonElement e : list(name)) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject withoutKey(JsonObject entry) {
        JsonObject copy = entry.deepCopy();
        copy.remove("userPracticalLessonId");
        return copy;
    }

    private static JsonArray part(JsonArray all, Map<String, String> query) {
        JsonArray part = new JsonArray();
        int start = (int) longOf(query, "start");
        int end = (int) Math.min(all.size(), start + longOf(query, "len"));
        for (int i = Math.max(0, start); i < end; i++) {
            part.add(all.get(i));
        }
        return part;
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

    /** The answer of an entry found; an unknown one (empty): code 1006 with the message. */
    private static void answerFound(HttpExchange exchange, JsonObject entry, JsonElement answer, String message) throws IOException {
        if (entry.size() == 0) {
            BackendStandIn.send(exchange, 200, BackendStandIn.envelope(CODE_NO_LECTURE, message, null));
        } else {
            ok(exchange, answer);
        }
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }
}
