package com.dalrovel.android.chushi

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.dalrovel.android.chushi.welcome.WelcomeActivity
import com.vallenix.android.business.common.model.User
import com.vallenix.android.home.home.HomeActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.login.SignInActivity
import unnamed.AccountManager

/** The app from its launcher: the privacy gate both ways, sign-in, and a later start when signed in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        // Both scheduler hooks are reset so the trampoline does not carry over into other test
        // classes.
        RxAndroidPlugins.reset()
    }

    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()

    private fun startNext(from: android.app.Activity): android.app.Activity {
        // nextStartedActivity removes the intent it returns, so each call sees the next start; a
        // start with no explicit component fails on the !!.
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<android.app.Activity>
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    @Test
    fun agreeingToPrivacyLeadsToSignInAndSignInLeadsOn() {
        val welcome = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<Button>(R.id.privacy_agree).performClick()
        val signIn = startNext(welcome) as SignInActivity
        // Idling the main looper runs posted work before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(welcome.isFinishing)

        signIn.phoneView.setText("13900000007")
        signIn.signInButton.performClick()
        // With the password left empty, sign-in only shows a message and stores no user.
        assertEquals("请输入手机号和密码", signIn.messageView.text.toString())
        assertFalse(AccountManager.getInstance().isLogin())

        signIn.passwordView.setText("right-pw")
        signIn.signInButton.performClick()
        // The right password signs in user 7, and the sign-in screen finishes and starts the home
        // screen.
        assertEquals(7L, AccountManager.getInstance().getUserId())
        assertTrue(signIn.isFinishing)
        val home = startNext(signIn) as HomeActivity
        // All three tab icons must be on screen, and the main tab is selected at first.
        assertEquals(listOf(true, true, true), listOf(home.binding.mainIc, home.binding.courseIc, home.binding.myIc).map { it.isShown })
        assertTrue(home.binding.mainIc.isSelected)
    }

    @Test
    fun rejectingPrivacyLeavesTheApp() {
        val welcome = launch()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.privacy_reject).performClick()
        assertTrue(welcome.isFinishing)
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun aStartAfterRejectingAsksAgain() {
        launch()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.privacy_reject).performClick()
        // Reset clears the recorded dialog, so getLatestDialog reports only what the second launch
        // shows: a refusal is not remembered.
        ShadowDialog.reset()

        launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aLaterStartSkipsTheDialog() {
        launch()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.privacy_agree).performClick()
        // This test sets up agreement plus a stored user, and the user is stored directly rather
        // than through sign-in.
        AccountManager.getInstance().setUser(User(7, "13900000007", "烤箱手"))
        ShadowDialog.reset()

        val again = launch()
        assertNull(ShadowDialog.getLatestDialog())
        // The later start shows no dialog, finishes at once and goes straight to the home screen.
        assertTrue(again.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
