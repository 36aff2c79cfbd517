/*
 * Opens HomeActivity through the Router against a BackendStandIn loaded from the test data. The
 * tests check which fragment is visible, which tab icon is selected, and whether the advert dialog
 * shows. start resets AppRuntime, starts the server and sets ApiHosts.BACKEND_SETTING to its url;
 * stop clears that property and stops the server. open requires the Router to handle the URL,
 * builds the activity from the intent it recorded, and idles the main looper so that posted work
 * has run before anything is checked.
 */
package com.vallenix.android.home.home

import android.os.Looper
import androidx.fragment.app.Fragment
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.home.home.goods.GoodsFragment
import com.vallenix.android.home.home.my.MyPageFragment
import com.vallenix.android.home.home.theme.CookThemeListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import unnamed.ApiHosts
import unnamed.Router
import com.dalrovel.android.chushi.UniRuntime
import java.nio.file.Paths

/** The home screen /home as the Router opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        // The instance is cleared before init so that each test starts from a new runtime.
        // UniRuntime must be set up before AppRuntime is initialised.
        AppRuntime.instance = null
        UniRuntime.initInstance()
        AppRuntime.getInstance().init(app)
        // The test data is a classpath resource; !! fails if it is missing.
        val data = Paths.get(javaClass.getResource("/backend/test-data.json")!!.toURI())
        backend = BackendStandIn.start(data, 0)
        // The unreachable-backend test overrides this same property after start.
        System.setProperty(ApiHosts.BACKEND_SETTING, backend.url)
    }

    @After
    fun stop() {
        // The property is cleared before the server stops, so no later test sees this url.
        System.clearProperty(ApiHosts.BACKEND_SETTING)
        backend.stop()
    }

    private fun open(url: String): HomeActivity {
        assertTrue(Router.getInstance().open(app, url))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Only fragments that are visible count, so added but hidden tab fragments are left out.
     */
    private fun HomeActivity.shown(): List<Class<out Fragment>> =
        supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun homeOpensOnTheThemeTabAndShowsTheAdvertPopupTheBackendAnswers() {
        val activity = open("/home")
        assertEquals(listOf(CookThemeListFragment::class.java), activity.shown())
        assertTrue(activity.binding.mainIc.isSelected)
        assertFalse(activity.binding.courseIc.isSelected)
        // The dialog comes from the backend's answer, which arrived during open's idle.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun theLectureTabParamOpensTheGoodsTab() {
        // The tab=lecture parameter selects the goods tab and its icon.
        val activity = open("/home?tab=lecture")
        assertEquals(listOf(GoodsFragment::class.java), activity.shown())
        assertTrue(activity.binding.courseIc.isSelected)
    }

    @Test
    fun tappingATabShowsItsFragmentAndKeepsTheOthersHidden() {
        val activity = open("/home")
        activity.binding.myIc.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MyPageFragment::class.java), activity.shown())
        assertTrue(activity.binding.myIc.isSelected)
        assertFalse(activity.binding.mainIc.isSelected)
        activity.binding.mainIc.performClick()
        // Checked without idling, so switching back must take effect within the click.
        assertEquals(listOf(CookThemeListFragment::class.java), activity.shown())
        // Only the theme and "my" fragments exist, because the goods tab was never opened.
        assertEquals(2, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun withTheBackendUnreachableHomeStillOpensWithoutAPopup() {
        // Port 1 on loopback overrides the url set in start. The screen still opens on the theme
        // tab, and no dialog is created.
        System.setProperty(ApiHosts.BACKEND_SETTING, "http://127.0.0.1:1")
        val activity = open("/home")
        assertEquals(listOf(CookThemeListFragment::class.java), activity.shown())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
