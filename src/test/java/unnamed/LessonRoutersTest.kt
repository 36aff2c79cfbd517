/*
 * Opens lesson routes through the Router with request params and checks the activity that starts
 * and the extras it carries, as Robolectric records them. The default configuration stands for a
 * phone and the sw600dp qualifier for a tablet.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** LiveRouter and ReplayRouter pick the tablet or the phone screen and pass the route's parameters on. */
@RunWith(RobolectricTestRunner::class)
class LessonRoutersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clears RouteProbe's recorded URLs and parameters before each test, so nothing carries over
     * between tests.
     */
    @Before
    fun clear() = RouteProbe.clear()

    /**
     * Each pair becomes a request param. The route opens from the application context, so the
     * started intent can be read back with nextStartedActivity.
     */
    private fun open(url: String, vararg params: Pair<String, Any>) {
        val builder = RouteRequest.PageRouteBuilder().uri(url)
        params.forEach { builder.addParam(it.first, it.second) }
        Router.getInstance().open(app, builder.build())
    }

    @Test
    fun aPhoneOpensThePhoneScreens() {
        // The path segments "bake" and "802" must come back as the extras kePrefix and episodeId,
        // next to the two Long params.
        open("/cook/livelesson/live/bake/802", "userLessonId" to 621L, "userStepId" to 7401L)
        val live = shadowOf(app).nextStartedActivity
        assertEquals(com.vallenix.android.cook.lesson.live.practicephone.LiveActivity::class.java.name, live.component!!.className)
        // Calling toString on each extra lets path variables and Long params be compared in one
        // list, whatever type each one is stored as.
        assertEquals(listOf("bake", "802", "621", "7401"),
            listOf("kePrefix", "episodeId", "userLessonId", "userStepId").map { live.extras!!.get(it).toString() })
        open("/cook/livelesson/replay", "userStepId" to 7401L, "lessonType" to 2)
        val replay = shadowOf(app).nextStartedActivity
        assertEquals(com.vallenix.android.cook.lesson.live.practicephone.ReplayActivity::class.java.name, replay.component!!.className)
        // lessonType was passed as an Int, so it must be readable with getInt.
        assertEquals(2, replay.extras!!.getInt("lessonType"))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aTabletOpensThePadScreens() {
        open("/cook/livelesson/live/bake/802", "userLessonId" to 621L)
        val live = shadowOf(app).nextStartedActivity
        assertEquals(com.vallenix.android.cook.lesson.live.practice.LiveActivity::class.java.name, live.component!!.className)
        // Only three extras are checked because no userStepId is passed here.
        assertEquals(listOf("bake", "802", "621"), listOf("kePrefix", "episodeId", "userLessonId").map { live.extras!!.get(it).toString() })
        open("/cook/livelesson/replay", "userStepId" to 7401L)
        val replay = shadowOf(app).nextStartedActivity
        assertEquals(com.vallenix.android.cook.lesson.live.practice.ReplayActivity::class.java.name, replay.component!!.className)
        assertEquals(7401L, replay.extras!!.getLong("userStepId"))
    }
}
