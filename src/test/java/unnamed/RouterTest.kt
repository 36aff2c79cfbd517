/*
 * Checks the Router against the test route table. It covers activity starts with fields injected
 * from path variables, query values and request params, the higher-priority route winning,
 * IRouting targets handling a route, and a false result with no start when nothing matches.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.vallenix.android.router.route.HighTestActivity
import com.vallenix.android.router.route.RecipeTestActivity
import com.vallenix.android.router.route.TestRouting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Routes come from the test table VallenixRouter_uigraphics, found by RouterHub. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openStartsTheMatchingActivityAndInjectsItsFields() {
        // Path variable 42, a query value with a %20-encoded space, two plain query values and an
        // Int request param of 3.
        val request = RouteRequest.PageRouteBuilder()
            .uri("/test/recipe/42?title=a%20b&from=home&vip=true")
            .addParam("count", 3)
            .build()
        assertTrue(Router.getInstance().open(app, request))

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RecipeTestActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Creating the activity with the started intent runs its onCreate, so the asserted fields
        // show what was injected from the extras.
        val activity = Robolectric.buildActivity(RecipeTestActivity::class.java, intent).create().get()
        // The text "42" arrives as Long 42, "a%20b" as "a b", "true" as Boolean true, and the Int
        // param 3 as Long 3.
        assertEquals(42L, activity.recipeId)
        assertEquals("a b", activity.title)
        assertEquals("home", activity.source)
        assertTrue(activity.vip)
        assertEquals(3L, activity.count)
    }

    @Test
    fun theHigherPriorityRouteWinsAndAnActivityStartsForItsRequestCode() {
        // Opening from a real Activity with a requestCode must start the activity for a result,
        // with no NEW_TASK flag.
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        val request = RouteRequest.Builder().path("/test/page/x").requestCode(7).build()
        assertTrue(Router.getInstance().open(from, request))

        val started = shadowOf(from).nextStartedActivityForResult
        // HighTestActivity must start rather than the other route that also matches /test/page/x.
        assertEquals(HighTestActivity::class.java.name, started.intent.component!!.className)
        assertEquals(7, started.requestCode)
        assertEquals(0, started.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun aRoutingTargetHandlesTheRouteWithItsPathVariable() {
        // TestRouting records the path variable it was handed. For "refuse" the target declines,
        // so openUrl returns false and no activity starts.
        assertTrue(Router.getInstance().openUrl(app, "/test/handle/abc"))
        assertEquals("abc", TestRouting.handled)
        assertFalse(Router.getInstance().openUrl(app, "/test/handle/refuse"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun noMatchingRouteReturnsFalse() {
        assertFalse(Router.getInstance().open(app, "/test/missing/1"))
        // An extra path segment must not match the /test/recipe route, so a route that matches
        // only the start of the path does not count.
        assertFalse(Router.getInstance().open(app, "/test/recipe/1/more"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
