/*
 * Checks the Moshi adapter of WeightDetail. The keys userWeightSteps, userWeightStepId and
 * weightStep land in weightList, id and staticInfo, and toJson writes them back, so a round trip
 * gives an equal object. One sample holds a finished step with media and an open step without
 * media; it is used for the expanded and toggle checks. The adapter throws when the step list or a
 * step's weightStep is missing or null.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The weighing checklist read from `getWeightDetail`. */
class WeightDetailJsonTest {

    private val adapter = Moshi.Builder().build().adapter(WeightDetail::class.java)

    private val json = """{"userWeightSteps":[
        {"userWeightStepId":1,"status":10,"weightStep":{"id":7,"content":"称面粉 200g",
          "mediaInfos":[{"mediaType":0,"mediaUrl":"a.jpg","mediaDesc":"图"}]}},
        {"userWeightStepId":2,"status":5,"weightStep":{"id":8,"content":"称糖"}}]}"""

    @Test
    fun readsRenamedKeysAndWritesThemBack() {
        val detail = adapter.fromJson(json)!!
        val (done, open) = detail.weightList
        assertEquals(1L, done.id)
        assertEquals("称面粉 200g", done.staticInfo.content)
        assertEquals("a.jpg", done.staticInfo.mediaInfos!![0].mediaUrl)
        // An absent mediaInfos reads as null, not as an empty list.
        assertNull(open.staticInfo.mediaInfos)
        assertEquals(detail, adapter.fromJson(adapter.toJson(detail)))
    }

    @Test
    fun onlyUnfinishedStepsStartExpanded() {
        val (done, open) = adapter.fromJson(json)!!.weightList
        // expanded starts as the opposite of isFinished: the step at status 10 is folded, the step
        // at 5 is open.
        assertTrue(done.isFinished)
        assertFalse(done.expanded)
        assertTrue(open.expanded)
        // Toggling the open step at status 5 gives the finished status.
        assertEquals(WeightItem.STATUS_FINISHED, open.toggle())
    }

    @Test(expected = JsonDataException::class)
    fun missingStepsFail() {
        // Only the key userWeightSteps fills the list, so a list under another key leaves the
        // required list missing.
        adapter.fromJson("""{"steps":[]}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullStaticInfoFails() {
        // Each step must carry a non-null weightStep.
        adapter.fromJson("""{"userWeightSteps":[{"userWeightStepId":1,"status":5,"weightStep":null}]}""")
    }
}
