/*
 * Maps JSON with a nickName string to a NickName value via Moshi.
 */
package com.vallenix.android.module.account.user.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NickName(val nickName: String)
