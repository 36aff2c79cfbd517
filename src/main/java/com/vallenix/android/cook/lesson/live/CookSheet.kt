/*
 * Holds a cook sheet whose parts refer to entries of stepList by overall index, and maps an
 * overall step index back to its part and its position in that part.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * {
 * "sheetId":118630914,
 * "sheetName":"中西融合辫子面包",
 * "partList":[...CookParentStep]
 * "stepList":[...CookStep],
 * }
 */
@JsonClass(generateAdapter = true)
data class CookSheet(
        val sheetId:Long,
        val sheetName:String,
        @Json(name = "partList")
        val parentStepList:List<CookParentStep>,
        val stepList:List<CookStep>
) : Serializable {


    /**
     * Maps an overall step index to (part position, position within that part).
     */
    fun treeIndex(indexIntTotal: Int): Pair<Int, Int> {
        // For parts [[0,1,2],[3,4]], index 3 gives (1, 0). The first match wins if an index
        // appears more than once.
        parentStepList.forEachIndexed { indexOfParentStep, parentStep ->
            parentStep.stepIndexes.forEachIndexed { index, i ->
                if (i == indexIntTotal) {
                    return Pair(indexOfParentStep, index)
                }
            }
        }
        // Reached when no part lists the index, including when parentStepList is empty.
        throw IllegalStateException("Illegal index $indexIntTotal")
    }
}
