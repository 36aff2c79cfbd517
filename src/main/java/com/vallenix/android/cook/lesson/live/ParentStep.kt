/*
 * Holds one parent step and its sub steps, which JSON carries under the userModules key.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ParentStep(
    val type: Int,
    val title: String,
    val timeHint: String,
    val actionHint: String,
    @field:Json(name = "userModules")
    val subSteps: MutableList<SubStep>
) : Serializable {
    /**
     * A transient field is skipped by Java serialization and is absent from the JSON adapter.
     */
    @Transient
    var selected = false
}
