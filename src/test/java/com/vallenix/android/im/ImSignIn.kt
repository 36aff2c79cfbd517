package com.vallenix.android.im

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.fail

/** Signs the user in to the IM stand-in, as the IM tests do before each sender's step. */
internal fun login(user: String) = V2TIMManager.getInstance().login(user, "sig", object : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String) = fail(desc)
})
