/*
 * Describes one course step or a part title row, with media fields from JSON and position fields
 * set in the body, which Kotlin leaves out of the data class equals and hashCode.
 */
package com.vallenix.android.cook.course.follow

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowStep(

        val stepId: Int,//id
        val stepDesc: String,//描述
        val mediaType: Int,//媒体类型
        val mediaUrl: String//媒体地址

){
    var partIndex:Int = 0
    var stepIndex:Int = 0
    var type: StepType = StepType.TITLE
    var partName: String = ""


    enum class StepType {
        STEP, TITLE
    }

    companion object {

        const val MEDIA_IMG = 0
        const val MEDIA_VIDEO = 1

        /**
         * Title rows use stepId -1 and empty text.
         */
        fun createTitleStep(part: FollowPart, index: Int): FollowStep = FollowStep(-1,"", 0, "").apply {
            this.type = StepType.TITLE
            this.partIndex = index
            partName = part.partName
        }

    }


}
