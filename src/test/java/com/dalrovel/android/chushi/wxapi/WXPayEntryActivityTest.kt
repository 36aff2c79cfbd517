/*
 * Checks how WXPayEntryActivity handles a reply sent the way WeChat sends it. A response is
 * written into a Bundle and sent through the OpenSDK's MMessageActV2, and the started-activity
 * intent Robolectric records is then used to build and run the activity. A local receiver
 * registered before each test collects every "pay.weixin" broadcast. A pay response must give
 * exactly one broadcast with its code, message and prepay id, and close the screen. Any other
 * response gives nothing and leaves the screen open.
 */
package com.dalrovel.android.chushi.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalrovel.android.chushi.UniRuntime
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.vallenix.android.common.AppRuntime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat Pay's result reaches WXPayEntryActivity as WeChat sends it (OpenSDK MMessageActV2). */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the receiver registered in runtime(); JUnit makes a new test instance per test
     * method, so each test starts with an empty list.
     */
    private val received = mutableListOf<Intent>()

    @Before
    fun runtime() {
        // AppRuntime.instance is shared static state, so it is reset before the runtime is set up
        // again for this test.
        AppRuntime.instance = null
        UniRuntime.initInstance()
        AppRuntime.getInstance().init(app)
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter("pay.weixin"))
    }

    private fun startWithReply(resp: BaseResp): WXPayEntryActivity {
        val message = Bundle().also { resp.toBundle(it) }
        message.putString("wx_token_key", "com.tencent.mm.openapi.token")
        assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = message
        }))
        // MMessageActV2.send starts an activity from the app context. Robolectric records that
        // intent instead of launching it, so nextStartedActivity is the intent the activity would
        // receive, and setup() then takes the activity through create, start and resume with it.
        return Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun payResultIsPassedOnAsPayWeixinAndTheScreenCloses() {
        val activity = startWithReply(PayResp().apply { errCode = -2; errStr = "cancel"; prepayId = "p1" })

        val intent = received.single()
        assertEquals(-2, intent.getIntExtra("key.pay.weixin.errcode", 0))
        assertEquals(listOf("cancel", "p1"), listOf(intent.getStringExtra("key.pay.weixin.errmsg"), intent.getStringExtra("key.pay.weixin.prepayId")))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anotherReplyIsNotPassedOnAndTheScreenStays() {
        val activity = startWithReply(SendAuth.Resp().apply { code = "c1" })

        assertTrue(received.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
