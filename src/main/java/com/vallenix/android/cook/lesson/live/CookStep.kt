/*
 * Describes one step of a sheet. The JSON keys bakeStepId and stepContent map to stepId and
 * stepTip, and audioUrl is the only property that may be null.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 *{
"bakeStepId":104948073,
"stepName":"酶菌粉称取",
"stepContent":"",
"mediaType":1,
"mediaUrl":"...",
"audioUrl":"...",
}
 */
@JsonClass(generateAdapter = true)
data class CookStep(
        @Json(name = "bakeStepId")
        val stepId:Long,
        val stepName:String,
        @Json(name = "stepContent")
        val stepTip:String,
        val mediaType: CookStepUiType,
        val mediaUrl:String,
        val audioUrl:String?,
        val passType:Int,
) : Serializable{
        /**
         * These are the named values for passType, but the class accepts any integer.
         */
        companion object{
                const val PASS_TYPE_USER = 0
                const val PASS_TYPE_TEACHER = 1
        }

        /**
         * It sits outside the constructor, so equals and copy ignore it, and being transient keeps
         * it out of Java serialization.
         */
        @Transient
        var status = 0
}
