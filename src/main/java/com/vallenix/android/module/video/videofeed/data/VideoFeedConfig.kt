/*
 * Holds one feed-config flag, read from Java as isHasLiveFeed().
 */
package com.vallenix.android.module.video.videofeed.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFeedConfig(@get:JvmName("isHasLiveFeed") val hasLiveFeed: Boolean = false)
