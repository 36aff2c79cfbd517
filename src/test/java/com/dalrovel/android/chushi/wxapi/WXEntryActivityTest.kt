/*
 * Feeds WXEntryActivity real OpenSDK message intents and checks where each message goes.
 * startWithMessage wraps a message bundle with MMessageActV2, checks that the intent targets
 * WXEntryActivity and starts the screen with it. recorder collects whatever a handler registered
 * with PushRegistrar receives. A subscribe reply goes out as a local broadcast, other replies go
 * to the handler registered with true, and requests go to the one registered with false; the
 * screen finishes in each case.
 */
package com.dalrovel.android.chushi.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.vallenix.android.sundries.miniapp.WechatSubscribeMsgResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PushRegistrar

/**
 * WeChat's messages reach WXEntryActivity as WeChat sends them: the OpenSDK's sender
 * (MMessageActV2) builds the signed intent from the message's bundle, and the screen is started
 * with it.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearHandlers() {
        // Both handlers are set back to null after each test so one test's recorders do not
        // receive another test's messages.
        PushRegistrar.setHandler(true, null)
        PushRegistrar.setHandler(false, null)
    }

    private fun startWithMessage(message: Bundle): WXEntryActivity {
        message.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val args = MMessageActV2.Args().apply {
            targetPkgName = app.packageName // default target: <package>.wxapi.WXEntryActivity
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = message
        }
        // send returns true once it has started the intent, which the application's shadow then
        // holds as its next started activity.
        assertTrue(MMessageActV2.send(app, args))
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, sent.component!!.className)
        return Robolectric.buildActivity(WXEntryActivity::class.java, sent).setup().get()
    }

    private fun recorder(seen: MutableList<Any>) = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq) {
            // Requests and replies are added in arrival order, so single() can check that exactly
            // one arrived.
            seen.add(req)
        }

        override fun onResp(resp: BaseResp) {
            seen.add(resp)
        }
    }

    @Test
    fun subscribeMessageReplyIsBroadcastAndTheScreenCloses() {
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter("receive_subscribe_resp"))
        // WeChat answers a subscribe request with a ShowMessageFromWX whose messageExt carries it.
        val req = ShowMessageFromWX.Req().apply {
            message = WXMediaMessage().apply {
                // The reply's fields come from this query string: openid, template_id, scene and
                // action are read back as the broadcast's openId, templateID, scene 7 and action.
                messageExt = "weixin://subscribe?wx_internal_resptype=subscribemessage&ret=0" +
                    "&openid=o1&template_id=t1&scene=7&action=confirm"
            }
        }
        val activity = startWithMessage(Bundle().also { req.toBundle(it) })

        // single fails unless exactly one broadcast with the receive_subscribe_resp action
        // arrived.
        val resp = received.single().getSerializableExtra("wechat_subscribe_resp") as WechatSubscribeMsgResp
        assertEquals(listOf("o1", "t1", 7, "confirm"), listOf(resp.openId, resp.templateID, resp.scene, resp.action))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherRepliesGoToTheReplyHandlerAndRequestsToTheRequestHandler() {
        val replies = mutableListOf<Any>()
        val requests = mutableListOf<Any>()
        PushRegistrar.setHandler(true, recorder(replies))
        PushRegistrar.setHandler(false, recorder(requests))

        // An auth reply carrying code c1 goes to the reply handler only.
        val auth = SendAuth.Resp().apply { code = "c1"; state = "s1" }
        val afterReply = startWithMessage(Bundle().also { auth.toBundle(it) })
        // A request from WeChat goes to the request handler only.
        val afterRequest = startWithMessage(Bundle().also { GetMessageFromWX.Req().toBundle(it) })

        assertEquals("c1", (replies.single() as SendAuth.Resp).code)
        assertTrue(requests.single() is GetMessageFromWX.Req)
        assertTrue(afterReply.isFinishing && afterRequest.isFinishing)
    }

    @Test
    fun withoutARegisteredHandlerAReplyIsDroppedAndTheScreenStillCloses() {
        // With both handlers null, the reply is dropped without an error and the screen still
        // finishes.
        val activity = startWithMessage(Bundle().also { SendAuth.Resp().toBundle(it) })
        assertTrue(activity.isFinishing)
    }
}
