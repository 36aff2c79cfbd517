/*
 * Holds the upload signature's id, file name and sign value for Moshi.
 */
package com.vallenix.android.module.video.play.webrtc.normal.snapshot

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInfo(val id: String, val fileName: String, val sign: String)
