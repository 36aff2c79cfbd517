/*
 * Holds one part of a sheet: its position, name, and the overall step indexes it groups.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * {
 * "partName":"烘焙准备",
 * "stepIndexes":[0,1,2],
 * "partIndex":0
 * }
 */
@JsonClass(generateAdapter = true)
data class CookParentStep(
        val partIndex:Int,
        val partName:String,
        val stepIndexes:List<Int>,
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and being
     * transient keeps it out of Java serialization.
     */
    @Transient
    var expanded = false
}
