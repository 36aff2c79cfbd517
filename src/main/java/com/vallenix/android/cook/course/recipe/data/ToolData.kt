package com.vallenix.android.cook.course.recipe.data

import com.squareup.moshi.JsonClass

// 工具数据
@JsonClass(generateAdapter = true)
data class ToolData(
    val itemId: Long,
    // 工具名称
    val itemName: String,
    // 计数单位
    val countUnit: String,
    // 状态
    val status: Int
)
