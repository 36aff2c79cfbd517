/*
 * Checks that PracticalLessonStep reads from JSON through JsonUtils and survives a write and
 * re-read after its status is changed. It also checks that type falls back to 10 when the key is
 * absent. setUp gives JsonUtils a fresh Moshi before each test.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import unnamed.JsonUtils

/** The pre-lesson steps of a practical lesson (tixike task payload `userPreSteps`). */
class PracticalLessonStepJsonTest {

    @Before
    fun setUp() {
        JsonUtils.setMoshi(Moshi.Builder().build())
    }

    @Test
    fun readsAStepAndWritesItBack() {
        val step = JsonUtils.fromJson(
            """{"userStepId":31,"title":"备料","type":20,"status":5,"hint":"请准备"}""",
            PracticalLessonStep::class.java
        )!!
        assertEquals(PracticalLessonStep(31L, "备料", 20, 5, "请准备"), step)
        // status is mutable, so changing it before the write checks that the new value is written,
        // not the parsed one.
        step.status = 10
        assertEquals(step, JsonUtils.fromJson(step.writeJson(), PracticalLessonStep::class.java))
    }

    @Test
    fun absentTypeDefaultsToTen() {
        val step = JsonUtils.fromJson(
            """{"userStepId":31,"title":"备料","status":5,"hint":""}""",
            PracticalLessonStep::class.java
        )!!
        // The type key is missing here, so its default of 10 applies while status is still read
        // from the JSON.
        assertEquals(10, step.type)
        assertEquals(5, step.status)
    }
}
