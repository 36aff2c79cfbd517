/*
 * Checks the exercise service behind the Backend rule through the API from
 * CookExerciseApi.createApi(). home returns a lesson's cook sheet and exercise, update and
 * freeUpdate move the exercise's step index, and submit finishes it. A refusal comes back as a
 * response code, which code() turns into a StepUpdateCode. Within a test the calls run in order,
 * and each call sees exercise 5501 as the calls before it left it.
 */
package com.vallenix.android.cook.lesson.live

import com.dalrovel.android.chushi.Backend
import com.vallenix.android.retrofit.data.BaseRsp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CookExerciseApi

/** The exercise API (L10): the lesson content, the step index that update and freeUpdate move, and the codes of StepUpdateCode. */
@RunWith(RobolectricTestRunner::class)
class CookExerciseApiTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * Backend.
     */
    @get:Rule
    val backend = Backend()

    /**
     * A getter, not a stored value, so each use calls createApi() again.
     */
    private val api get() = CookExerciseApi.createApi()

    /**
     * first throws if no StepUpdateCode has the response's code, and !! throws on a null response,
     * so an unknown code fails the test instead of matching something.
     */
    private fun code(rsp: BaseRsp<*>?) = StepUpdateCode.values().first { it.value == rsp!!.code }

    @Test
    fun homeGivesTheSheetAndTheExerciseAtItsStep() {
        val info = api.home(5501).blockingFirst()!!.data!!
        assertEquals(listOf("称取面粉", "揉面", "老师检查"), info.cookSheet.stepList.map { it.stepName })
        // The sheet is a tree: flat index 2 is the first step (0) of the second group (1).
        assertEquals(Pair(1, 0), info.cookSheet.treeIndex(2))
        assertEquals(0, info.cookExercise.currStepIndex)
        assertEquals(ClockStatus.NOT_START, info.cookExercise.clockList.single().status)
        // An id with no exercise gets the NO_EXERCISE code instead of data.
        assertEquals(StepUpdateCode.NO_EXERCISE, code(api.home(1).blockingFirst()))
    }

    @Test
    fun updateMovesTheStepIndexOnlyWhenTheChecksPass() {
        // With the clock not yet started, a move to step 1 is refused.
        assertEquals(StepUpdateCode.EXERCISE_CLOCK_NOT_PASS_STEP, code(api.update(5501, 1, 1, 1).blockingFirst()))
        assertEquals(ClockStatus.RUNNING, api.clockOn(5501).blockingFirst()!!.data!!.clockList.single().status)
        // The retried move comes more than a second after the clock started.
        Thread.sleep(1100)
        val moved = api.update(5501, 1, 1, 1).blockingFirst()!!.data!!
        assertEquals(1, moved.currStepIndex)
        // The accepted move raises the version from 1 to 2, so the caller's version 1 is refused
        // as EXERCISE_VERSION_LOW below.
        assertEquals(2, moved.exerciseVersion)
        assertEquals(listOf(1, 0, 0), moved.stepList.map { it.status })
        // The statuses 1, 0, 0 give 0 as the highest passed index.
        assertEquals(0, moved.getMaxPassedIndex())

        assertEquals(StepUpdateCode.EXERCISE_VERSION_LOW, code(api.update(5501, 1, 0, 0).blockingFirst()))
        // Index 2 is the teacher-checked step and gives EXERCISE_TEACHER_PASS_STEP. Index 3 is
        // past the three steps and gives STEP_PARAM_WRONG.
        assertEquals(StepUpdateCode.EXERCISE_TEACHER_PASS_STEP, code(api.update(5501, 2, 2, 1).blockingFirst()))
        assertEquals(StepUpdateCode.STEP_PARAM_WRONG, code(api.update(5501, 2, 3, 1).blockingFirst()))
        assertEquals(0, api.update(5501, 2, 0, 0).blockingFirst()!!.data!!.currStepIndex)
    }

    @Test
    fun freeUpdateMovesFreelyUntilTheExerciseIsSubmitted() {
        // freeUpdate takes only the id and the index, and it reaches the teacher-checked step 2
        // without the clock or the teacher.
        val free = api.freeUpdate(5501, 2).blockingFirst()!!.data!!
        assertEquals(2, free.currStepIndex)
        assertTrue(free.isAtLastStep())
        // A negative index is still refused.
        assertEquals(StepUpdateCode.STEP_PARAM_WRONG, code(api.freeUpdate(5501, -1).blockingFirst()))
        assertEquals(true, api.submit(5501).blockingFirst()!!.data)
        // Once submit has returned true, every move answers EXERCISE_FINISHED and home reports
        // STUDENT_FINISHED.
        assertEquals(StepUpdateCode.EXERCISE_FINISHED, code(api.freeUpdate(5501, 0).blockingFirst()))
        assertEquals(CookExercise.STUDENT_FINISHED, api.home(5501).blockingFirst()!!.data!!.cookExercise.status)
    }
}
