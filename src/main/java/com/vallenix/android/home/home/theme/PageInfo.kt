/*
 * Paging details of a theme list reply; currentPage sets the next requested page.
 */
package com.vallenix.android.home.home.theme

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageInfo(
    val totalItem: Int,
    val totalPage: Int,
    //每页大小
    val pageSize: Int,
    //当前页码
    val currentPage: Int
)
