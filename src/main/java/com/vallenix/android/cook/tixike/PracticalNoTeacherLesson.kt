/*
 * Holds a no-teacher practical lesson task with a lesson module id, an independent practice id and
 * lead-in steps, and passes episode and type to LatestTaskPayload; Moshi reads and writes it
 * through PracticalNoTeacherLessonJsonAdapter.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PracticalNoTeacherLesson(

    /**
     * 知识点课的id，无老师课时的id
     */
    val userLessonLiveModuleId: Long = 0,

    /**
     * 独立练习的id
     */
    var userIndependentPracticeId: Long = 0,

    episode: Episode?,

    /**
     * 无老师课类型
     */
    type: Int,

    /**
     * 前导内容
     */
    var userPreSteps: List<PracticalLessonStep>?,

    ) : LatestTaskPayload(episode, type = type)
