package com.dalrovel.android.chushi

import android.app.Activity
import android.os.Looper
import com.vallenix.android.business.common.model.User
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.common.activity.FbActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.login.SignInActivity
import unnamed.AccountManager
import unnamed.LoginManager

/** The runtime's HTTP error handling: forced logout on 406/425, a new tourist token on 401. */
@RunWith(RobolectricTestRunner::class)
class UniRuntimeTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // UniRuntime is installed before the shared AppRuntime is initialised with the test
        // application.
        UniRuntime.initInstance()
        AppRuntime.getInstance().init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun forcedLogoutSignsOutAndOpensSignInWithTheMessage() {
        AccountManager.getInstance().setUser(User(7, "13900000007", "烤箱手"))
        // The sign-in start is read back from this running screen's shadow.
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup().get()

        assertTrue(AppRuntime.getInstance().handleHttpError(406, RuntimeException()))

        assertFalse(AccountManager.getInstance().isLogin())
        val next = shadowOf(screen as Activity).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
        // The message extra is that string resource formatted with the same name the user was
        // created with.
        assertEquals(screen.getString(0x7f12014f, "烤箱手"), next.getStringExtra("message"))
        // A status with no special handling, such as 500, returns false.
        assertFalse(AppRuntime.getInstance().handleHttpError(500, RuntimeException()))
    }

    @Test
    fun unauthorizedTouristGetsANewToken() {
        // With no user stored, a 401 takes the tourist path.
        AccountManager.getInstance().setUser(null)
        LoginManager.getInstance().setTouristToken("old")

        assertTrue(AppRuntime.getInstance().handleHttpError(401, RuntimeException()))
        // Only io work runs on the trampoline here, so the main looper is idled to run whatever
        // was posted to it before the token is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals("old", LoginManager.getInstance().getTouristToken())
        assertTrue(LoginManager.getInstance().getTouristToken()!!.isNotEmpty())
    }
}
