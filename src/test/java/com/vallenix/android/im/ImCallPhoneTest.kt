package com.vallenix.android.im

import android.widget.TextView
import com.dalrovel.android.chushi.Backend
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.interfaces.ITUIService
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.im.chat.utils.CallPhoneUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** I1's phone call (CallPhoneUtils, whose chat screen is not in the build yet): a voice call through the calling kit, or a protected phone call through the backend. */
@RunWith(RobolectricTestRunner::class)
class ImCallPhoneTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    @Test
    fun callsByVoiceOrByAProtectedPhone() {
        CookScreens.start("13900000007", "right-pw")
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val calls = mutableListOf<Pair<String, Map<String, Any>>>()
        TUICore.registerService("TUICallingService", object : ITUIService {
            override fun onCall(method: String, param: Map<String, Any>): Any? = null.also { calls.add(method to param) }
        })

        // the menu: a voice call goes to the calling kit
        CallPhoneUtils.showCallOptions(screen, "3201", true)
        CookScreens.tapInDialog("语音通话")
        assertEquals("call", calls.single().first)
        assertEquals(listOf("3201"), (calls.single().second["userIDs"] as Array<*>).toList())
        assertEquals("audio", calls.single().second["type"])

        // the phone: asked first, then placed by the backend from the user's own number
        CallPhoneUtils.showCallOptions(screen, "3201", true)
        CookScreens.tapInDialog("虚拟电话")
        CookScreens.tapInDialog("拨打")
        assertEquals("呼叫成功，请留意来电", CookScreens.toastText())

        // no virtual phone offered: the question at once; a receiver without a phone is told why
        CallPhoneUtils.showCallOptions(screen, "3202", false)
        CookScreens.tapInDialog("拨打")
        assertEquals("对方未绑定手机号", CookScreens.toastText())
    }
}
