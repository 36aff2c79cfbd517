package com.vallenix.android.home.home

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.login.SignInActivity
import com.vallenix.android.network.cookie.CookieHelper
import unnamed.AccountManager
import unnamed.Router
import java.time.Duration

/** Drives the home screen as a user does: opened through the Router, signed in on the sign-in page. */
object HomeTabs {
    private val app get() = RuntimeEnvironment.getApplication()

    fun idle(): Unit = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> startNext(from: android.content.Context, cls: Class<T>): T {
        val intent = if (from is Activity) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** Starts signed out: no saved user, no session cookie. */
    fun signOut() {
        AccountManager.getInstance().logout()
        CookieHelper.getInstance().clear()
    }

    fun open(url: String = "/home"): HomeActivity {
        assertTrue(Router.getInstance().open(app, url))
        return startNext(app, HomeActivity::class.java)
    }

    /** Signs in on the sign-in page (the test data's user 7) and returns the home it opens. */
    fun signedIn(): HomeActivity {
        assertTrue(Router.getInstance().open(app, "/login/router"))
        val signIn = startNext(app, SignInActivity::class.java)
        signIn.phoneView.setText("13900000007")
        signIn.passwordView.setText("right-pw")
        signIn.signInButton.performClick()
        return startNext(signIn, HomeActivity::class.java)
    }

    /** Scrolls the list to its end as a fling does, so that it asks for the next page. */
    fun scrollToEnd(list: RecyclerView) {
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** The row view at the adapter position, scrolled into view. */
    fun rowAt(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts shown in a view and its children. */
    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
