package com.vallenix.android.videoplayer

import android.content.Context
import java.io.File

/** Where a played video is cached on the device (MediaSourceHelper keeps one cache a folder). */
class VideoCacheOptions private constructor(val cacheDir: File?) {

    class Builder(private val context: Context) {
        fun build(): VideoCacheOptions = VideoCacheOptions(File(context.cacheDir, "video_cache"))
    }
}
