/*
 * Reads SubStep JSON with the deserializer from JsonMapper. It checks that each payload becomes
 * the summary class its type names, and that the status helpers move between 10 and 5. The step
 * helper puts the given type into both type and userModuleId and splices the payload in raw, so a
 * payload can be an object or the literal null. The JsonProvider is set up before each test so
 * that the deserializer is registered before any read.
 */
package com.vallenix.android.cook.lesson.live

import com.google.gson.reflect.TypeToken
import com.vallenix.android.json.JsonMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A sub-step's payload by its type (10 to 60), read by the app's Gson with the deserializer that
 * the manifest's JsonProvider registers; and the sub-step's status (10 finished, 5 not).
 */
@RunWith(RobolectricTestRunner::class)
class SubStepPayloadTest {
    /** Robolectric does not create the manifest's providers; Android does, at the process start. */
    @Before
    fun startProvider() {
        Robolectric.setupContentProvider(JsonProvider::class.java)
    }

    private fun step(type: Int, payload: String) =
        """{"type":$type,"userModuleId":$type,"title":"t","status":5,"timeHint":"","actionHint":"","payload":$payload}"""

    @Test
    fun eachPayloadTypeReadsAsItsSummaryClass() {
        // Shared key pairs that are spliced into the payloads of types 20 to 60.
        val image = """"subTitle":"s","backgroundImageUrl":"u""""
        // The last two steps cover misses: a payload of type 70, and a type-60 step whose payload
        // has no type key. Both are expected to read with summarize null.
        val json = listOf(
            step(10, """{"type":10,"materialType":1,"userMaterialId":901,"finishMaterialItemCount":1,"totalMaterialItemCount":3}"""),
            step(20, """{"type":20,$image,"episode":{"id":801,"kePrefix":"bake"}}"""),
            step(30, """{"type":30,$image,"userWeightId":7101,"finishWeightStepCount":1,"totalWeightStepCount":3,"startTime":0}"""),
            step(40, """{"type":40,$image,"episode":null,"exercise":{"exerciseId":5502},"showReplay":true}"""),
            step(50, """{"type":50,$image,"userWeightId":7102,"finishWeightStepCount":0,"totalWeightStepCount":2,"startTime":0}"""),
            step(60, """{"type":60,$image}"""),
            step(70, """{"type":70}"""),
            step(60, """{"subTitle":"s"}"""),
        ).joinToString(",", "[", "]")
        // The anonymous TypeToken keeps the List<SubStep> element type, which a plain class
        // literal would lose to erasure.
        val steps: List<SubStep> = JsonMapper.getDeserializer().fromJson(json, object : TypeToken<List<SubStep>>() {}.type)
        // Types 30 and 50 both read as PreparationSummarize. The last entry has step type 60 but
        // no payload type and reads as null, so the type inside the payload picks the class.
        assertEquals(
            listOf(MaterialSummarize::class, PreClassSummarize::class, PreparationSummarize::class, LiveSummarize::class,
                PreparationSummarize::class, ImageStepSummarize::class, null, null),
            steps.map { it.summarize?.let { s -> s::class } })
        // The fields of the chosen class are filled in, not just its type.
        assertEquals(901L, (steps[0].summarize as MaterialSummarize).userMaterialId)
        assertEquals(5502L, (steps[3].summarize as LiveSummarize).exercise!!.exerciseId)
        assertEquals(7102L, (steps[4].summarize as PreparationSummarize).userWeightId)
    }

    @Test
    fun aSubStepIsFinishedOnlyAtStatusTenAndTogglesBetweenTenAndFive() {
        // A null payload still reads, and its status of 5 counts as unfinished.
        val step = JsonMapper.getDeserializer().fromJson(step(60, "null"), SubStep::class.java)
        assertFalse(step.isFinished)
        step.status = step.toggle()
        assertEquals(10, step.status)
        assertTrue(step.isFinished)
        step.status = step.toggle()
        assertEquals(5, step.status)
        // Any status other than 10 toggles to 10, so 1 becomes 10.
        step.status = 1
        assertEquals(10, step.toggle())
    }
}
