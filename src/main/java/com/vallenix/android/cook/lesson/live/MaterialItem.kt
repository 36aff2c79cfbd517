/*
 * Holds one material entry and derives its selection state. hasSelected is true when the entry or
 * any of its alternatives is finished. Reading alternativeChoice first copies each option name
 * from the raw item's otherChoice onto the alternative at the same index. selectMaterialId returns
 * the id of the first finished alternative and falls back to the entry's own id.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class MaterialItem(
    val userMaterialItemId: Long,
    var status: Int,
    val materialItem: MaterialRawItem,
    val gift: Boolean?,
    val otherChoice: MutableList<AlternativeMaterialItem>?
) : IJsonable {

    @Transient
    var expanded = false

    fun hasSelected(): Boolean {
        var result = isFinished()
        alternativeChoice?.forEach {
            result = if (result) {
                true
            } else {
                result || it.isFinished
            }
        }
        return result
    }

    /**
     * Returns the opposite status: 5 when the entry or an alternative is finished, otherwise 10,
     * which is the finished value.
     */
    fun toggle(): Int {
        return if (hasSelected()) 5 else 10
    }

    // Status 10 marks a finished item
    fun isFinished(): Boolean {
        return status == 10
    }

    val alternativeChoice: List<AlternativeMaterialItem>?
        get() {
            otherChoice?.forEachIndexed { index, item ->
                item.name = materialItem.otherChoice!![index].option
            }
            return otherChoice
        }

    fun selectMaterialId(): Long {
        alternativeChoice?.forEach {
            if (it.isFinished) return it.userMaterialItemId
        }
        return userMaterialItemId
    }

    override fun writeJson(): String = JsonUtils.toJson(this)
}
