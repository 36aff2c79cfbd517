/*
 * Holds a nullable list of theme items and a required PageInfo.
 */
package com.vallenix.android.home.home.theme

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeRspData(val list: List<ThemeItem>?, val pageInfo: PageInfo)
