/*
 * Holds one exercise's state for Moshi under the @Json key names; teacherOperate is outside the
 * constructor, so JSON never carries it.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CookExercise(

    val exerciseId: Long,

    @Json(name = "exerciseStatus")
    var status: Int,

    var exerciseVersion: Int = 0,

    val createTime: Long,

    var updateTime: Long,

    @Json(name = "stepIndex")
    var currStepIndex: Int,

    @Json(name = "bakeClocks")
    val clockList: List<Clock>,

    @Json(name = "bakeExerciseSteps")
    val stepList: List<CookUserStep>,
) : Serializable {

    companion object {
        const val ALL_FINISHED = 1
        const val STUDENT_FINISHED = 3
        const val UNFINISHED = 0
        const val SPECIFY_FINISHED = 2
    }

    @Transient
    var teacherOperate: Boolean = false

    /**
     * With an empty stepList this is true only when currStepIndex is -1.
     */
    fun isAtLastStep() = currStepIndex == stepList.size - 1

    /**
     * Gives the index of the last step in the unbroken leading run with status of at least 1. For
     * example, statuses [2,1,0,1] give 1, and an empty list gives -1.
     */
    fun getMaxPassedIndex(): Int {
        var index = -1
        val stepSize = stepList.size
        for (i in 0 until stepSize) {
            if (stepList[i].status >= 1) {
                index = i
            } else {
                break
            }
        }
        return index
    }
}
