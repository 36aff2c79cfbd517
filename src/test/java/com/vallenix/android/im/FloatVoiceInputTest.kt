/*
 * Opens the float voice input route on an FbActivity, then holds the popup's button for three
 * seconds of simulated time and releases it. A local receiver registered beforehand records every
 * voice broadcast. The test checks that exactly one broadcast arrives and that it carries the chat
 * id from the route's last segment, the duration and the file path. It also checks that the popup
 * has closed.
 */
package com.vallenix.android.im

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.im.chat.floating.FloatVoiceInputPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.RouteRequest
import unnamed.Router
import java.time.Duration

/** I5: the float voice input route opens the popup; holding its button records, letting go hands the voice to that chat. */
@RunWith(RobolectricTestRunner::class)
class FloatVoiceInputTest {
    @Test
    fun holdRecordsAndReleaseSendsTheVoiceToTheChat() {
        // A plain FbActivity is enough to host the popup dialog.
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val sent = mutableListOf<Intent>()
        // The receiver is registered before the route opens, so no broadcast can be missed.
        LocalBroadcastManager.getInstance(screen).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent.add(intent)
            }
        }, IntentFilter("im_broadcast_action_send_voice"))

        // open() returns whether the route was handled; the segment after the input path becomes
        // the identify extra checked below.
        assertTrue(Router.getInstance().open(screen, RouteRequest.PageRouteBuilder().uri("/float/voice/input/teacher-9").build()))
        CookScreens.idle()
        // The popup is a dialog, so it is the latest dialog the shadow recorded.
        val popup = ShadowDialog.getLatestDialog() as FloatVoiceInputPopup
        val hold = popup.findViewById<View>(R.id.float_voice_hold)
        val now = SystemClock.uptimeMillis()
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Idling after the press lets recording start before the clock moves.
        CookScreens.idle()
        // The system clock and the UP event time both advance by 3000 ms, so the measured duration
        // is 3 seconds.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, 10f, 10f, 0))
        CookScreens.idle()

        // single() fails unless exactly one voice broadcast was sent.
        val voice = sent.single()
        assertEquals("teacher-9", voice.getStringExtra("im_broadcast_key_send_voice_identify"))
        // The time extra is 3, matching the three seconds held; a missing extra would read as the
        // default 0.
        assertEquals(3L, voice.getLongExtra("im_broadcast_key_send_voice_time", 0))
        assertTrue(voice.getStringExtra("im_broadcast_key_send_voice_path")!!.contains("/im_voice/"))
        // Letting go both sends the voice and dismisses the popup.
        assertFalse(popup.isShowing)
    }
}
