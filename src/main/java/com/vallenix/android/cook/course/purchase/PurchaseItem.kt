/*
 * Models one shopping entry with server fields plus two local-only fields. Its companion helpers
 * tag entries with a Type and build a summary title row from how many entries in a list are
 * finished.
 */
package com.vallenix.android.cook.course.purchase

import unnamed.EnumValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseItem(
    val itemId: Long,
    val itemName: String,
    val itemDesc: String,
    var countUnit: String,
    var status: Status
) {
    /**
     * 本地数据
     */
    @Transient
    var num: Int = 0

    /**
     * 本地数据。
     */
    @Transient
    var type: Type = Type.TITLE

    val isFinished: Boolean
        get() = status == Status.FINISHED

    companion object {
        /**
         * Mutates every element in place and returns the same list, so the call can be chained.
         */
        fun assignType(list: List<PurchaseItem>, type: Type): List<PurchaseItem> {
            list.forEach(action = { it.type = type })
            return list
        }

        fun summarizeCount(list: List<PurchaseItem>): String {
            val size = list.size
            val notEmptySize = list.filter { it.status == Status.FINISHED }.size
            // With 5 items of which 2 are finished this gives the pending-and-total form with 3
            // and 5; an empty list counts as fully finished and shows only a total of 0.
            return if (size == notEmptySize) "共 $size 项"
            else "待完成 ${size - notEmptySize} 项，共 $size 项"
        }

        fun allFinished(list: List<PurchaseItem>): Boolean {
            val size = list.size
            val notEmptySize = list.filter(predicate = {
                (it.status == Status.FINISHED)
            }).size
            // Unlike summarizeCount, this treats an empty list as not finished.
            return (size != 0) &&
                    (size == notEmptySize)
        }

        /**
         * 构建标题代表的 Item。
         */
        fun createTitleItem(
            title: String,
            list: List<PurchaseItem>,
            num: Int = 0,
        ): PurchaseItem {
            // The title row uses itemId -1, keeps the summary text in countUnit, and is FINISHED
            // only when the list is non-empty and fully finished.
            return PurchaseItem(
                -1L, title, "",
                countUnit = summarizeCount(list),
                status = if (allFinished(list)) Status.FINISHED else Status.NOT_FINISH
            ).apply { this.num = num }
        }
    }

    // 0-未完成， 1-已完成
    enum class Status(@field:EnumValue val value: Int) {
        NOT_FINISH(value = 0),
        FINISHED(value = 1)
    }

    /**
     * TITLE has index -1, and the other types take consecutive indexes 0 to 2.
     */
    enum class Type(val serverType: Int, val index: Int) {
        TITLE(0, -1), INGREDIENT(101, 0), TOOL(102, 1), EQUIPMENT(103, 2)
    }
}
