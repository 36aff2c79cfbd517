package com.vallenix.android.cook.lesson.live

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * 直播中的子步骤
 *
 * @param type 子步骤类型
 * @param userStepId 子步骤id
 * @param title 子步骤标题
 * @param status 子步骤状态
 * @param timeHint 可选时长，比如 20 分钟
 * @param actionHint 用户操作提示，比如：请前往教室A
 * @param summarize 额外载荷
 */
@JsonClass(generateAdapter = true)
data class SubStep(
    val type: Int,
    @SerializedName("userModuleId")
    val userStepId: Long,
    val title: String,
    var status: Int,
    val timeHint: String,
    val actionHint: String,
    @SerializedName("payload")
    val summarize: SubStepSummarize?,
) : Serializable {

    companion object {
        /**
         * 原材料准备
         */
        const val TYPE_MATERIAL = 10

        /**
         * 课前准备
         */
        const val TYPE_PRE_CLASS = 20

        /**
         * 直播前称重
         */
        const val TYPE_WEIGHING = 30

        /**
         * 直播中
         */
        const val TYPE_LIVE = 40

        /**
         * 配菜
         */
        const val TYPE_FOOD_PREPARATION = 50

        /**
         * 食谱预览
         */
        const val TYPE_RECIPE_PREVIEW = 60
    }

    // 在全部数据中的 index
    @Transient
    var allStepIndex = 0

    /**
     * Finished only when status is exactly 10. Any other value, 5 included, counts as not
     * finished.
     */
    val isFinished get() = status == 10

    /**
     * Returns the status to switch to and leaves status unchanged, so the caller must assign it.
     * From 10 it gives 5, and from any other value it gives 10.
     */
    fun toggle(): Int {
        return if (isFinished) 5 else 10
    }
}
