/*
 * Checks what AppBootstrap.initAll leaves in the app's singletons: the upgrade callback, the
 * permission notices, the favourite sync callback, the Browser token and the analysis hint dialog
 * factory. Each test installs an AppRuntime that reports user 42 as signed in and has been
 * initialised with the Robolectric application. tearDown clears that static again.
 * FavoriteSyncManager's callback answers that runtime's user id, and the favourite names follow
 * FavoriteRepository's current list.
 */
package unnamed

import android.Manifest
import android.app.Activity
import com.dalrovel.android.chushi.R
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.business.common.browser.Browser
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.account.privacy.PrivacyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppBootstrapTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun runtime() {
        // The runtime is initialised with the application inside also, before it is stored and
        // before any test code runs.
        AppRuntime.instance = object : AppRuntime() {
            override fun getUserId() = "42"
            override fun isLogin() = true
            override fun logout() {}
            override fun refreshUser() {}
        }.also { it.init(app) }
    }

    @After
    fun clearRuntime() {
        AppRuntime.instance = null
    }

    @Test
    fun initAllSetsUpTheAppsSingletons() {
        AppBootstrap.initAll(app)

        val upgrade = UpgradeManager.getInstance().callback
        // The version name and app name come from the application; the test build's version name
        // is 1.0.0.
        assertEquals(listOf("1.0.0", app.getString(R.string.app_name)), listOf(upgrade.versionName, upgrade.appName))
        // There are four notices in this order, and the last one has no permission.
        assertEquals(
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, null),
            PermissionManager.getPermissionNotices().map { it.permission })
        // The third notice, for reading storage, carries its own title.
        assertEquals("相册权限", PermissionManager.getPermissionNotices()[2].title)
        // Reading and writing storage share one description.
        assertEquals(
            PermissionDialogs.getPermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE).description,
            PermissionDialogs.getPermissionInfo(Manifest.permission.READ_EXTERNAL_STORAGE).description)
        assertEquals("42", FavoriteSyncManager.getCallback().userId)

        // The Browser's token follows the privacy state at each request.
        PrivacyManager.setAgreed(false)
        val before = Browser.getToken()
        PrivacyManager.setAgreed(true)
        assertNotEquals(before, Browser.getToken())
        // Once privacy is agreed, the token equals what KeyGenerator.generate(103, 101, 100, 1)
        // gives, and it differs from the token before agreement.
        assertEquals(KeyGenerator.generate(103, 101, 100, 1), Browser.getToken())
    }

    @Test
    fun favouriteNamesFollowTheSyncRules() {
        AppBootstrap.initAll(app)
        val sync = FavoriteSyncManager.getCallback()
        fun fav(set: String?, quiz: String?) =
            FavoriteQuiz(set?.let { FavoriteQuiz.CourseSet(it) }, quiz?.let { FavoriteQuiz.Quiz(it) })

        FavoriteRepository.getInstance().setFavoriteQuizzes(emptyList())
        // An empty favourite list gives null names, not empty lists.
        assertNull(sync.favoriteQuizNames)
        assertNull(sync.favoriteCourseSetNames)

        FavoriteRepository.getInstance().setFavoriteQuizzes(
            listOf(fav("A", "B"), fav("A", null), fav(null, "X"), fav("A", "B"), fav("C", "D")))
        // Set and quiz names are joined with '-', so A and B give A-B. A set with no quiz gives
        // the set name alone, the duplicate A-B appears once, and the entry with no set is left
        // out.
        assertEquals(setOf("A-B", "A", "C-D"), sync.favoriteQuizNames!!.toSet())
        // Course set names are distinct, A and C, and the entry with no set adds nothing.
        assertEquals(setOf("A", "C"), sync.favoriteCourseSetNames!!.toSet())
    }

    @Test
    fun dialogFactoryGivesADialogOnlyOnAppScreens() {
        AppBootstrap.initAll(app)
        val factory = AnalysisHintContext.getDialogFactory()
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup().get()

        // A plain Activity gets no dialog; only an FbActivity gets a BaseDialog.
        assertNull(factory.createDialog(plain, 0))
        assertTrue(factory.createDialog(screen, 0) is BaseDialog)
    }
}
