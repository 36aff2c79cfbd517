/*
 * Checks that a task's payload is read as the class chosen by its "type" field, both through a
 * Moshi adapter for LectureTask and through JsonMapper's Gson. payloads pairs each payload JSON
 * with the class expected for it, and an unknown type 99 maps to the base LatestTaskPayload.
 * task() wraps a payload in a complete LectureTask object so that Moshi reads it as a field. The
 * Moshi test also writes each task and reads it back, while the Gson test reads bare payloads once
 * the provider has been created.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.Moshi
import com.vallenix.android.json.JsonMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A task's payload is read as the lesson class of its type, by Moshi and by the Gson deserializer the manifest's provider registers (T7). */
@RunWith(RobolectricTestRunner::class)
class LatestTaskPayloadJsonTest {
    /**
     * The builder adds no adapters, so choosing the payload class must come from the adapters that
     * the classes themselves bring.
     */
    private val tasks = Moshi.Builder().build().adapter(LectureTask::class.java)

    /**
     * The payload is inserted without quotes, so it must already be a JSON object.
     */
    private fun task(payload: String) =
        """{"id":1,"title":"t","imageUrl":"u","startTime":1,"endTime":2,"taskType":1,"showStatus":5,"statusShowName":"s","payload":$payload}"""

    private val payloads = listOf(
        """{"type":1,"episode":{"id":8,"title":"揉面","teacher":{"name":"李老师"}}}""" to TheoryLesson::class.java,
        """{"type":2,"userIndependentPracticeId":31,"userPreSteps":[]}""" to PracticalLesson::class.java,
        """{"type":3,"userPracticalLessonId":21,"userPreSteps":[{"userStepId":1,"title":"称重","status":5,"hint":"h"}]}""" to PracticalLiveLesson::class.java,
        """{"type":4,"userIndependentPracticeId":32,"userPreSteps":null}""" to PracticalNoTeacherLesson::class.java,
        """{"type":99}""" to LatestTaskPayload::class.java,
    )

    @Test
    fun moshiReadsEachTypeAsItsLessonAndWritesItBack() {
        // After a write and a second read, the class and type must stay the same, so writing has
        // to keep the type field.
        for ((json, lessonClass) in payloads) {
            val read = tasks.fromJson(task(json))!!
            assertEquals(lessonClass, read.payload.javaClass)
            val again = tasks.fromJson(tasks.toJson(read))!!
            assertEquals(lessonClass, again.payload.javaClass)
            assertEquals(read.payload.type, again.payload.type)
        }
        val theory = tasks.fromJson(task(payloads[0].first))!!.payload as TheoryLesson
        assertEquals("李老师", theory.episode!!.teacher!!.name)
        assertEquals(21L, (tasks.fromJson(task(payloads[2].first))!!.payload as PracticalLiveLesson).userPracticalLessonId)
    }

    @Test
    fun gsonReadsEachTypeAsItsLesson() {
        // Android creates the manifest's providers when the process starts; Robolectric on first use.
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalrovel.android.chushi.tixike.json")!!.close()
        for ((json, lessonClass) in payloads) {
            // Gson is given the payload JSON alone, not the wrapping task.
            assertEquals(lessonClass, JsonMapper.getGson().fromJson(json, LatestTaskPayload::class.java).javaClass)
        }
        val live = JsonMapper.getGson().fromJson(payloads[2].first, LatestTaskPayload::class.java) as PracticalLiveLesson
        assertEquals("称重", live.userPreSteps!!.single().title)
    }
}
