package com.vallenix.android.module.share.utils

/** The share channels' names, by share type. */
object ShareUtils {
    private val NAMES = arrayOf("微信", "朋友圈", "QQ", "QQ空间", "微博")

    @JvmStatic
    fun getPlatformName(shareType: Int): String = NAMES.getOrNull(shareType) ?: "渠道$shareType"
}
