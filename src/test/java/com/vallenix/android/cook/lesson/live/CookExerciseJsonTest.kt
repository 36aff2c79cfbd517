/*
 * Checks how a plain Moshi maps the exercise JSON onto CookExercise and its message wrappers. The
 * JSON keys bakeExercise, stepIndex, bakeExerciseSteps and stepStatus are read into exercise,
 * currStepIndex, stepList and status, and they are written back under the same keys. setUp gives
 * JsonUtils the same Moshi that the adapter tests use directly. The other tests pin the default
 * for an absent version, the step-progress helpers, the failures for absent or null required
 * fields, and the smaller id and submit messages.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.JsonUtils

/** The exercise sent by `exercise/update` and in the teacher's `{"bakeExercise":…}` message. */
class CookExerciseJsonTest {

    /**
     * No adapters are added, so the mapping comes only from what the model classes declare.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * Current index 2. Step 0 has status 1, step 1 has status 2 and clock 9, and step 2 has status
     * 0 with no clockId key.
     */
    private val update = """{"bakeExercise":{"exerciseId":77,"exerciseStatus":0,"exerciseVersion":4,
        "createTime":1000,"updateTime":2000,"stepIndex":2,"bakeClocks":[],
        "bakeExerciseSteps":[{"stepIndex":0,"stepStatus":1,"clockId":null},
        {"stepIndex":1,"stepStatus":2,"clockId":9},{"stepIndex":2,"stepStatus":0}]}}"""

    @Before
    fun setUp() {
        // Makes JsonUtils.fromJson and toJson go through this Moshi.
        JsonUtils.setMoshi(moshi)
    }

    @Test
    fun readsRenamedKeysAndWritesThemBack() {
        val notify = JsonUtils.fromJson(update, ExerciseUpdateNotify::class.java)!!
        val exercise = notify.exercise
        assertEquals(77L, exercise.exerciseId)
        assertEquals(4, exercise.exerciseVersion)
        assertEquals(2, exercise.currStepIndex)
        assertEquals(listOf(1, 2, 0), exercise.stepList.map { it.status })
        // An explicit null clockId and an absent one both read as null.
        assertNull(exercise.stepList[0].clockId)
        assertEquals(9L, exercise.stepList[1].clockId)

        val json = JsonUtils.toJson(notify)
        // The written JSON uses the JSON keys, not the Kotlin names. Reading it back gives an
        // equal object, so the round trip loses nothing that equals compares.
        assertTrue(json.contains("\"bakeExerciseSteps\"") && json.contains("\"stepStatus\":2"))
        assertEquals(notify, JsonUtils.fromJson(json, ExerciseUpdateNotify::class.java))
    }

    @Test
    fun absentExerciseVersionTakesTheDefault() {
        val json = """{"exerciseId":1,"exerciseStatus":1,"createTime":0,"updateTime":0,
            "stepIndex":0,"bakeClocks":[],"bakeExerciseSteps":[]}"""
        val exercise = moshi.adapter(CookExercise::class.java).fromJson(json)!!
        // An absent exerciseVersion becomes 0, and exerciseStatus 1 reads as ALL_FINISHED.
        assertEquals(0, exercise.exerciseVersion)
        assertEquals(CookExercise.ALL_FINISHED, exercise.status)
    }

    @Test
    fun stepProgressIsComputedFromTheUserSteps() {
        val exercise = JsonUtils.fromJson(update, ExerciseUpdateNotify::class.java)!!.exercise
        // With statuses 1, 2 and 0, the highest passed index is 1. Index 2 is the last of the
        // three steps.
        assertEquals(1, exercise.getMaxPassedIndex())
        assertTrue(exercise.isAtLastStep())
        // currStepIndex can be changed, and isAtLastStep reads it each time it is called.
        exercise.currStepIndex = 1
        assertFalse(exercise.isAtLastStep())
    }

    @Test(expected = JsonDataException::class)
    fun missingStepsFail() {
        // Without bakeExerciseSteps the read throws, because that field has no default.
        moshi.adapter(CookExercise::class.java).fromJson(
            """{"exerciseId":1,"exerciseStatus":0,"createTime":0,"updateTime":0,"stepIndex":0,
            "bakeClocks":[]}"""
        )
    }

    @Test(expected = JsonDataException::class)
    fun nullClocksFail() {
        // bakeClocks given as an explicit null also throws.
        moshi.adapter(CookExercise::class.java).fromJson(
            """{"exerciseId":1,"bakeClocks":null,"bakeExerciseSteps":[]}"""
        )
    }

    @Test(expected = JsonDataException::class)
    fun missingExerciseInUpdateFails() {
        // The exercise is read only under bakeExercise. An "exercise" key is skipped as unknown,
        // and the missing bakeExercise throws.
        moshi.adapter(ExerciseUpdateNotify::class.java).fromJson("""{"exercise":{}}""")
    }

    @Test
    fun idAndSubmitMessagesRead() {
        val idAdapter = moshi.adapter(ExerciseIdInfo::class.java)
        val info = idAdapter.fromJson("""{"exerciseId":5}""")!!
        assertEquals(5L, info.exerciseId)
        // An ExerciseIdInfo written and read back compares equal to the original.
        assertEquals(info, idAdapter.fromJson(idAdapter.toJson(info)))
        val submit = moshi.adapter(ExerciseSubmitNotify::class.java).fromJson("""{"exerciseId":5,"userId":8}""")!!
        // The submit message reads as exercise id 5 and user id 8.
        assertEquals(ExerciseSubmitNotify(5L, 8), submit)
    }
}
