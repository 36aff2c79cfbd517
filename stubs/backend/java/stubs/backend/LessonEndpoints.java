/*
 * Stand-in: the live-lesson preparation part of the app's backend, served by BackendStandIn: the
 * exercise API (CookExerciseApi, /kitchen/android/bake/exercise/*), a lesson step's exercise
 * (StepApi), the weighing lists and the recipe previews (CookApi) and the lesson home of a practice
 * without a teacher (LessonApi). The data file gives the exercises (lessonExercises: each its
 * userStepId, bakeSheet and bakeExercise), the weighing lists (userWeights: each its userWeightId
 * and userWeightSteps), the recipe previews (recipePreviews, per userModuleId) and the practices
 * (independentPractices, per userIndependentPracticeId: practice and userSteps). What the requests
 * write is kept in memory.
 *
 *   GET  /kitchen/android/bake/exercise/home        ?exerciseId: {bakeSheet, bakeExercise}
 *   POST /kitchen/android/bake/exercise/clockon     ?exerciseId: starts the clocks of the current
 *                                                   step that have not started; the exercise
 *   POST /kitchen/android/bake/exercise/update      ?exerciseId&exerciseVersion&stepIndex&moveStep:
 *                                                   moves to the step (see update); the exercise
 *   POST /kitchen/android/bake/exercise/freeUpdate  ?exerciseId&stepIndex: moves to the step with no
 *                                                   clock, teacher or version check; the exercise
 *   POST /kitchen/android/bake/exercise/submit      ?exerciseId: the exercise is finished (3), true
 *   POST /kitchen/android/bake/practice/exercise/create ?type&userStepId: a new exercise of the
 *                                                   step's sheet (the follow-along replay), from
 *                                                   its first step; {exerciseId}
 *   GET  /kitchen/android/bake/user_step/exercise   ?userStepId: {exerciseId} of the step
 *   GET  /kitchen/android/bake/weight/detail        ?userWeightId: {userWeightSteps}
 *   POST /kitchen/android/bake/weight/step/update   ?userWeightStepId&status: the step's status
 *                                                   (10 done, 5 not), true
 *   GET  /kitchen/android/bake/recipe/preview       ?userModuleId: {title, recipeImages}
 *   GET  /lifeskill/android/bake/independent_practice/detail ?user_independent_practice_id:
 *                                                   {practice, userSteps}, the weighing steps'
 *                                                   counts taken from the weighing lists
 *
 * An unknown exercise, practice, weighing list or preview answers code -1.
 * The exercise answers carry the error codes of StepUpdateCode: -1 no such exercise, -4 a step
 * index outside the steps, -5 a clock of the current step still running when moving on to a new
 * step, -6 a new step that the teacher passes (passType 1), -7 a version below the exercise's,
 * -8 an exercise that is finished.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static stubs.backend.BackendStandIn.longOf;

final class LessonEndpoints {
    private static final String KITCHEN = "/kitchen/android/bake/";
    static final int NO_EXERCISE = -1;
    static final int STEP_PARAM_WRONG = -4;
    static final int CLOCK_NOT_PASS_STEP = -5;
    static final int TEACHER_PASS_STEP = -6;
    static final int VERSION_LOW = -7;
    static final int FINISHED = -8;
    private static final int STUDENT_FINISHED = 3;

    private final JsonObject data;
    /** The exercises and weighing lists with what the requests set, copied from the data once. */
    private final JsonArray exercises;
    private final JsonArray weights;
    /** When each started clock started (clockId to ms). */
    private final Map<Long, Long> clockStarts = new HashMap<>();

    LessonEndpoints(JsonObject data) {
        this.data = data;
        exercises = list("lessonExercises").deepCopy();
        weights = list("userWeights").deepCopy();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        long exerciseId = longOf(query, "exerciseId");
        switch (route) {
            case "GET " + KITCHEN + "exercise/home":
                answerExercise(exchange, exerciseId, true, exercise -> 0);
                return true;
            case "POST " + KITCHEN + "exercise/clockon":
                answerExercise(exchange, exerciseId, false, this::clockOn);
                return true;
            case "POST " + KITCHEN + "exercise/update":
                answerExercise(exchange, exerciseId, false, exercise -> update(exercise,
                        (int) longOf(query, "exerciseVersion"), (int) longOf(query, "stepIndex"), longOf(query, "moveStep") == 1));
                return true;
            case "POST " + KITCHEN + "exercise/freeUpdate":
                answerExercise(exchange, exerciseId, false, exercise -> moveTo(exercise, (int) longOf(query, "stepIndex")));
                return true;
            case "POST " + KITCHEN + "exercise/submit":
                submit(exchange, exerciseId);
                return true;
            case "POST " + KITCHEN + "practice/exercise/create":
                createPractice(exchange, longOf(query, "userStepId"));
                return true;
            case "GET " + KITCHEN + "user_step/exercise":
                userStep(exchange, longOf(query, "userStepId"));
                return true;
            case "GET " + KITCHEN + "weight/detail":
                answerFound(exchange, weightList(longOf(query, "userWeightId")), "称重清单不存在");
                return true;
            case "POST " + KITCHEN + "weight/step/update":
                ok(exchange, new JsonPrimitive(updateWeightStep(longOf(query, "userWeightStepId"), (int) longOf(query, "status"))));
                return true;
            case "GET " + KITCHEN + "recipe/preview":
                answerFound(exchange, withoutKey(find(list("recipePreviews"), "userModuleId", longOf(query, "userModuleId")), "userModuleId"), "菜谱不存在");
                return true;
            case "GET /lifeskill/android/bake/independent_practice/detail":
                answerFound(exchange, practice(longOf(query, "user_independent_practice_id")), "练习不存在");
                return true;
            default:
                return false;
        }
    }

    private interface Change {
        /** Changes the exercise; 0, or the error code that leaves it as it was. */
        int apply(JsonObject exercise);
    }

    private synchronized void answerExercise(HttpExchange exchange, long exerciseId, boolean withSheet, Change change)
            throws IOException {
        JsonObject entry = find(exercises, "exerciseId", exerciseId);
        if (entry.size() == 0) {
            fail(exchange, NO_EXERCISE, "练习不存在");
            return;
        }
        JsonObject exercise = entry.getAsJsonObject("bakeExercise");
        tickClocks(exercise);
        if (!withSheet && exercise.get("exerciseStatus").getAsInt() != 0) {
            fail(exchange, FINISHED, "练习已结束");
            return;
        }
        int code = change.apply(exercise);
        if (code != 0) {
            fail(exchange, code, "步骤更新失败");
            return;
        }
        if (withSheet) {
            JsonObject info = new JsonObject();
            info.add("bakeSheet", entry.get("bakeSheet"));
            info.add("bakeExercise", exercise);
            ok(exchange, info);
        } else {
            ok(exchange, exercise);
        }
    }

    /** Live moving: a version check, then, for a step not reached yet, the clock and teacher checks. */
    private int update(JsonObject exercise, int version, int stepIndex, boolean newStep) {
        if (version < exercise.get("exerciseVersion").getAsInt()) {
            return VERSION_LOW;
        }
        JsonArray steps = exercise.getAsJsonArray("bakeExerciseSteps");
        if (stepIndex < 0 || stepIndex >= steps.size()) {
            return STEP_PARAM_WRONG;
        }
        if (newStep) {
            int current = exercise.get("stepIndex").getAsInt();
            for (JsonElement clock : exercise.getAsJsonArray("bakeClocks")) {
                JsonObject c = clock.getAsJsonObject();
                if (c.get("stepIndex").getAsInt() == current && !isClock(c, "FINISHED", 1)) {
                    return CLOCK_NOT_PASS_STEP;
                }
            }
            JsonObject entry = find(exercises, "exerciseId", exercise.get("exerciseId").getAsLong());
            JsonElement sheetStep = entry.getAsJsonObject("bakeSheet").getAsJsonArray("stepList").get(stepIndex);
            if (sheetStep.getAsJsonObject().get("passType").getAsInt() == 1) {
                return TEACHER_PASS_STEP;
            }
        }
        return moveTo(exercise, stepIndex);
    }

    /** The step left is passed (status 1 at least), the exercise is at stepIndex, one version on. */
    private int moveTo(JsonObject exercise, int stepIndex) {
        JsonArray steps = exercise.getAsJsonArray("bakeExerciseSteps");
        if (stepIndex < 0 || stepIndex >= steps.size()) {
            return STEP_PARAM_WRONG;
        }
        JsonObject left = steps.get(exercise.get("stepIndex").getAsInt()).getAsJsonObject();
        if (left.get("stepStatus").getAsInt() < 1) {
            left.addProperty("stepStatus", 1);
        }
        exercise.addProperty("stepIndex", stepIndex);
        exercise.addProperty("exerciseVersion", exercise.get("exerciseVersion").getAsInt() + 1);
        exercise.addProperty("updateTime", System.currentTimeMillis());
        return 0;
    }

    private int clockOn(JsonObject exercise) {
        int current = exercise.get("stepIndex").getAsInt();
        for (JsonElement clock : exercise.getAsJsonArray("bakeClocks")) {
            JsonObject c = clock.getAsJsonObject();
            if (c.get("stepIndex").getAsInt() == current && isClock(c, "NOT_START", -2)) {
                setClock(c, "RUNNING", 0);
                clockStarts.put(c.get("clockId").getAsLong(), System.currentTimeMillis());
            }
        }
        return 0;
    }

    /** A running clock's seconds left; one that has run out is finished. */
    private void tickClocks(JsonObject exercise) {
        for (JsonElement clock : exercise.getAsJsonArray("bakeClocks")) {
            JsonObject c = clock.getAsJsonObject();
            Long start = clockStarts.get(c.get("clockId").getAsLong());
            if (start == null || !isClock(c, "RUNNING", 0)) {
                continue;
            }
            long left = c.get("clockSeconds").getAsLong() - (System.currentTimeMillis() - start) / 1000;
            c.addProperty("leftSeconds", Math.max(0, left));
            if (left <= 0) {
                setClock(c, "FINISHED", 1);
            }
        }
    }

    /** A clock's status is written in the data as the constant's name or as its code; it is kept that way. */
    private static boolean isClock(JsonObject clock, String name, int code) {
        JsonPrimitive status = clock.getAsJsonPrimitive("clockStatus");
        return status.isNumber() ? status.getAsInt() == code : status.getAsString().equals(name);
    }

    private static void setClock(JsonObject clock, String name, int code) {
        if (clock.getAsJsonPrimitive("clockStatus").isNumber()) {
            clock.addProperty("clockStatus", code);
        } else {
            clock.addProperty("clockStatus", name);
        }
    }

    private synchronized void submit(HttpExchange exchange, long exerciseId) throws IOException {
        JsonObject entry = find(exercises, "exerciseId", exerciseId);
        if (entry.size() == 0) {
            fail(exchange, NO_EXERCISE, "练习不存在");
            return;
        }
        entry.getAsJsonObject("bakeExercise").addProperty("exerciseStatus", STUDENT_FINISHED);
        ok(exchange, new JsonPrimitive(true));
    }

    /** A new exercise of the step's sheet, from its first step with the clocks not started: {exerciseId}. */
    private synchronized void createPractice(HttpExchange exchange, long userStepId) throws IOException {
        JsonObject entry = find(exercises, "userStepId", userStepId);
        if (entry.size() == 0) {
            fail(exchange, NO_EXERCISE, "练习不存在");
            return;
        }
        long id = 0;
        for (JsonElement e : exercises) {
            id = Math.max(id, e.getAsJsonObject().get("exerciseId").getAsLong());
        }
        JsonObject practice = new JsonObject();
        practice.addProperty("exerciseId", id + 1);
        practice.add("bakeSheet", entry.get("bakeSheet"));
        JsonObject exercise = entry.getAsJsonObject("bakeExercise").deepCopy();
        exercise.addProperty("exerciseId", id + 1);
        exercise.addProperty("exerciseStatus", 0);
        exercise.addProperty("exerciseVersion", 0);
        exercise.addProperty("stepIndex", 0);
        for (JsonElement step : exercise.getAsJsonArray("bakeExerciseSteps")) {
            step.getAsJsonObject().addProperty("stepStatus", 0);
        }
        for (JsonElement clock : exercise.getAsJsonArray("bakeClocks")) {
            setClock(clock.getAsJsonObject(), "NOT_START", -2);
            clock.getAsJsonObject().addProperty("leftSeconds", clock.getAsJsonObject().get("clockSeconds").getAsLong());
        }
        practice.add("bakeExercise", exercise);
        exercises.add(practice);
        JsonObject info = new JsonObject();
        info.addProperty("exerciseId", id + 1);
        ok(exchange, info);
    }

    private void userStep(HttpExchange exchange, long userStepId) throws IOException {
        JsonObject entry = find(exercises, "userStepId", userStepId);
        if (entry.size() == 0) {
            fail(exchange, NO_EXERCISE, "练习不存在");
            return;
        }
        JsonObject info = new JsonObject();
        info.add("exerciseId", entry.get("exerciseId"));
        ok(exchange, info);
    }

    /** The weighing list's steps; an unknown list: an empty object. */
    private synchronized JsonObject weightList(long userWeightId) {
        JsonObject detail = new JsonObject();
        JsonObject weight = find(weights, "userWeightId", userWeightId);
        if (weight.size() > 0) {
            detail.add("userWeightSteps", weight.has("userWeightSteps") ? weight.get("userWeightSteps").deepCopy() : new JsonArray());
        }
        return detail;
    }

    private synchronized boolean updateWeightStep(long userWeightStepId, int status) {
        for (JsonElement weight : weights) {
            for (JsonElement step : weight.getAsJsonObject().getAsJsonArray("userWeightSteps")) {
                if (step.getAsJsonObject().get("userWeightStepId").getAsLong() == userWeightStepId) {
                    step.getAsJsonObject().addProperty("status", status);
                    return true;
                }
            }
        }
        return false;
    }

    /** The practice's steps; a weighing step (payload userWeightId) counts the done steps of its list. */
    private synchronized JsonObject practice(long id) {
        JsonObject practice = withoutKey(find(list("independentPractices"), "userIndependentPracticeId", id), "userIndependentPracticeId");
        if (!practice.has("userSteps")) {
            return practice;
        }
        for (JsonElement parent : practice.getAsJsonArray("userSteps")) {
            for (JsonElement module : parent.getAsJsonObject().getAsJsonArray("userModules")) {
                JsonElement payload = module.getAsJsonObject().get("payload");
                if (payload == null || !payload.isJsonObject() || !payload.getAsJsonObject().has("userWeightId")) {
                    continue;
                }
                JsonArray steps = find(weights, "userWeightId", payload.getAsJsonObject().get("userWeightId").getAsLong())
                        .getAsJsonArray("userWeightSteps");
                int done = 0;
                int total = steps == null ? 0 : steps.size();
                for (int i = 0; i < total; i++) {
                    done += steps.get(i).getAsJsonObject().get("status").getAsInt() == 10 ? 1 : 0;
                }
                payload.getAsJsonObject().addProperty("finishWeightStepCount", done);
                payload.getAsJsonObject().addProperty("totalWeightStepCount", total);
            }
        }
        return practice;
    }

    /** The entry of the list whose key is value; none: an empty object. */
    private static JsonObject find(JsonArray list, String key, long value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject withoutKey(JsonObject entry, String key) {
        JsonObject copy = entry.deepCopy();
        copy.remove(key);
        return copy;
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }

    /** The entry found; an empty one (an unknown id): the not-found code with the message. */
    private static void answerFound(HttpExchange exchange, JsonObject entry, String message) throws IOException {
        if (entry.size() == 0) {
            fail(exchange, NO_EXERCISE, message);
        } else {
            ok(exchange, entry);
        }
    }

    private static void fail(HttpExchange exchange, int code, String message) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(code, message, null));
    }
}
