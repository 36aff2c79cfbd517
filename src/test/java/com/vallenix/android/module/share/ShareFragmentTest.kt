/*
 * Shows VallenixShareFragment as a dialog with a ShareInfo in its arguments and checks the channel
 * labels on its panel. It then taps one channel and reads the request ShareManager recorded.
 */
package com.vallenix.android.module.share

import android.os.Bundle
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.cook.course.CookScreens.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ShareManager

/** The share fragments (U6): the panel lists the fragment's channels, and the one picked shares the fragment's info. */
@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {
    @Test
    fun aChannelPickedSharesTheInfoAndClosesThePanel() {
        val activity = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val info = ShareInfo().apply { title = "戚风蛋糕"; jumpUrl = "https://m.example/recipe/2" }
        val fragment = VallenixShareFragment().apply {
            // The fragment finds the info under the ShareInfo class name as the key, so the same
            // key must be used here.
            arguments = Bundle().apply { putSerializable(ShareInfo::class.java.name, info) }
        }
        fragment.show(activity.supportFragmentManager, "share")
        CookScreens.idle()
        val panel = fragment.dialog!!.window!!.decorView
        // texts lists the panel's texts in view order, so this also checks the order of the
        // channels.
        assertEquals(listOf("渠道5", "微信", "朋友圈", "QQ", "微博"), texts(panel))

        panel.withText("朋友圈")!!.performClick()
        CookScreens.idle()
        val shared = ShareManager.getInstance().lastShare as ShareManager.ShareRequest
        // The channel tapped gives share type 1, and the request carries the title and link
        // unchanged.
        assertEquals(listOf<Any?>(1, "戚风蛋糕", "https://m.example/recipe/2"), listOf(shared.shareType, shared.info.title, shared.info.jumpUrl))
        assertEquals("分享成功", CookScreens.toastText())
        // After the share succeeds, a toast is shown and the dialog fragment is removed from the
        // manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("share"))
    }
}
