/*
 * Holds the live session settings that Moshi reads and writes through the generated adapter, and
 * serializes itself with JsonUtils for IJsonable. Each Int setting is a code whose known values
 * are the companion constants, and absent fields take the constructor defaults.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
data class LiveConfig(
    val episodeId : Long = 0,
    // 是否支持分组
    @get:JvmName("isSupportMultiGroup")
    @get:Keep
    val supportMultiGroup : Boolean = false,
    // 1 大班，0 其它
    val videoDisplayType : Int = VIDEO_DISPLAY_TYPE_DEFAULT,
    // 1 课堂练习，2 列表练习，0 不支持练习
    val exerciseBizType : Int = 0,
    // 1 只转发讲义音 0 转发大班互动全部音视频，2 转发多路视频流
    val avForwardType: Int = 0,
    // 0 ppt模式 1 视频全屏模式
    val verticalModeType : Int = VERTICAL_MODE_TYPE_PPT,
) : IJsonable {

    //是否支持课堂练习
    val isSupportExercise: Boolean
        get() = exerciseBizType > 0
    
    override fun writeJson(): String {
        return JsonUtils.toJson(this)
    }

    companion object {
        /**
         * videoDisplayType codes; DEFAULT (0) is also the constructor default.
         */
        const val VIDEO_DISPLAY_TYPE_BIG = 1
        const val VIDEO_DISPLAY_TYPE_DEFAULT = 0
        //课堂练习
        const val VIDEO_EXERCISE_BIZ_TYPE_KE_TANG = 1
        //list 练习
        const val VIDEO_EXERCISE_BIZ_TYPE_STB = 2
        /**
         * verticalModeType codes; PPT (0) is the constructor default.
         */
        const val VERTICAL_MODE_TYPE_PPT = 0
        const val VERTICAL_MODE_TYPE_FULLSCREEN = 1
        /**
         * 只转发讲义音
         */
        const val AV_FORWARD_TYPE_DIS_AUDIO = 1
        /**
         * 转发多路视频流
         */
        const val AV_FORWARD_TYPE_TEACHER_MULTI_CHANNEL = 2
    }
}
