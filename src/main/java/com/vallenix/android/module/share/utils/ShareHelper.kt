package com.vallenix.android.module.share.utils

import com.vallenix.android.module.share.ShareInfo
import unnamed.ShareManager

/** Turns what the app shares into the share request of a channel of the sharing SDK. */
object ShareHelper {
    @JvmStatic
    fun createShareData(shareInfo: ShareInfo, shareType: Int): ShareManager.ShareRequest =
        ShareManager.ShareRequest(shareType, shareInfo)
}
