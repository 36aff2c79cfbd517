/*
 * Exercises CourseManager against a local backend that serves test-data.json, reached through a
 * system property set before each test. setUp resets the shared singletons and signs out. It also
 * swaps the io scheduler for trampoline, so requests finish before a call returns, and registers a
 * receiver that records the COURSE_ID of each "course.changed" broadcast. tearDown reverses these
 * steps. The tests cover how the current course is chosen from a saved id, the cached list or the
 * configured default, which changes are broadcast, an empty reply, and cancelling an older fetch.
 */
package com.vallenix.android.business.tiku.common.logic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.android.business.common.model.User
import com.vallenix.android.common.AppRuntime
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import unnamed.AccountManager
import unnamed.ApiHosts
import unnamed.AppBootstrap
import unnamed.CourseConfig
import unnamed.FavoriteSyncManager
import unnamed.SharedPrefs
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The course list through the backend stand-in (test data: type 0 lists courses 11 and 12, type 1
 * lists 21, other types none). Requests run on the calling thread (the io scheduler is swapped
 * for trampoline) unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class CourseManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = Paths.get(javaClass.getResource("/backend/test-data.json")!!.toURI())
    private val backend = BackendStandIn.start(data, 0)
    /**
     * Course ids from broadcasts in arrival order; read through broadcasts() so that queued
     * deliveries run first.
     */
    private val changes = mutableListOf<Int>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            changes.add(intent.getIntExtra("COURSE_ID", -1))
        }
    }

    @Before
    fun setUp() {
        // A runtime with nobody signed in, as user "0", which is why saveCourseId writes under
        // user 0.
        AppRuntime.instance = object : AppRuntime() {
            override fun getUserId() = "0"
            override fun isLogin() = false
            override fun logout() {}
            override fun refreshUser() {}
        }.also { it.init(app) }
        AccountManager.getInstance().logout()
        System.setProperty(ApiHosts.BACKEND_SETTING, backend.url)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // With the instance cleared, the next getInstance builds a new manager; tests clear it the
        // same way to re-run the choice of the current course.
        CourseManager.instance = null
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("course.changed"))
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
        RxJavaPlugins.reset()
        System.clearProperty(ApiHosts.BACKEND_SETTING)
        backend.stop()
        CourseManager.instance = null
        AppRuntime.instance = null
    }

    private fun broadcasts(): List<Int> {
        // LocalBroadcastManager delivers through the main looper, so the looper is run to idle
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        return changes
    }

    /** The id saved for nobody signed in (user 0), the configured bank and type 0. */
    private fun saveCourseId(id: Int) =
        SharedPrefs.putInt("business.tiku.pref", CourseManager.buildCurrentCourseIdKey(0, CourseConfig.getInstance().defaultCourseId, 0), id)

    /**
     * Records callbacks in order so a test can compare the whole sequence, e.g. start then error.
     */
    private fun listener(events: MutableList<String>) = object : CourseManager.CourseListener {
        override fun onStart() { events.add("start") }
        override fun onSuccess() { events.add("success") }
        override fun onError() { events.add("error") }
    }

    @Test
    fun theFirstAskFetchesAndKeepsTheListAndAnnouncesTheFirstCourse() {
        // The first course of type 0's list, 11, is saved and cached together with 12, handed to
        // the favourite sync callback, and broadcast once.
        AppBootstrap.initAll(app)

        assertEquals(11, FavoriteSyncManager.getCallback().courseId)
        assertEquals(listOf(11, 12), CourseManager.getInstance().readCourseListPref(CourseConfig.getInstance().defaultCourseId, 0).map { it.id })
        assertEquals(11, CourseManager.getInstance().savedCourseId)
        assertEquals(listOf(11), broadcasts())
    }

    @Test
    fun aSavedCourseIsKeptWhenListedElseTheFirstIsPickedAndOnlyAChangeIsAnnounced() {
        // A saved 12 is in the list of 11 and 12, so it stays current with no broadcast; a saved
        // 99 is not listed, so 11 is picked and only that change is broadcast.
        saveCourseId(12)
        assertEquals(12, CourseManager.getInstance().currentCourseId)
        assertEquals(emptyList<Int>(), broadcasts())

        SharedPrefs.clear("business.tiku.pref")
        saveCourseId(99)
        CourseManager.instance = null
        assertEquals(11, CourseManager.getInstance().currentCourseId)
        assertEquals(listOf(11), broadcasts())
    }

    @Test
    fun withoutASavedIdTheFirstCachedCourseThenTheConfiguredDefaultIsCurrent() {
        CourseManager.getInstance()
        // The list is kept for every user, the id per user: another user has none saved.
        AccountManager.getInstance().setUser(User(7, "13900000007", "烤箱手"))
        CourseManager.instance = null
        val manager = CourseManager.getInstance()
        assertEquals(11, manager.currentCourseId)
        // For user 7 nothing is saved, so savedCourseId is 0, yet 11 is current from the list
        // cached by the first manager.
        assertEquals(0, manager.savedCourseId)

        SharedPrefs.clear("business.tiku.pref")
        // With the prefs cleared and no backend answering, there is neither a saved id nor a
        // cached list, so the configured default becomes current.
        System.setProperty(ApiHosts.BACKEND_SETTING, "http://127.0.0.1:1") // nothing answers
        CourseManager.instance = null
        assertEquals(CourseConfig.getInstance().defaultCourseId, CourseManager.getInstance().currentCourseId)
    }

    @Test
    fun anEmptyAnswerLeavesTheCacheAndEndsTheListenerWithAnError() {
        val manager = CourseManager.getInstance()
        val events = mutableListOf<String>()
        // Type 5 lists no courses: the empty reply ends with onError and leaves the cached 11 and
        // 12 and the current 11 as they were.
        manager.fetchCourses(5, listener(events))

        assertEquals(listOf("start", "error"), events)
        assertEquals(listOf(11, 12), manager.courseList.map { it.id })
        assertEquals(11, manager.currentCourseId)
    }

    @Test
    fun aNewFetchCancelsTheOneStillRunning() {
        val manager = CourseManager.getInstance()
        // From here requests run on io threads, so the two fetches overlap and the latches wait
        // for their results.
        RxJavaPlugins.reset() // requests on the io threads from here
        val first = CountDownLatch(1)
        val second = CountDownLatch(1)
        fun countingDown(latch: CountDownLatch) = object : CourseManager.CourseListener {
            override fun onStart() {}
            override fun onSuccess() = latch.countDown()
            override fun onError() {}
        }

        manager.fetchCourses(1, countingDown(first))
        manager.fetchCourses(0, countingDown(second))

        assertTrue(second.await(5, TimeUnit.SECONDS))
        // The first fetch (type 1, course 21) must never report success, and the list stays type
        // 0's, so its result was dropped.
        assertFalse(first.await(300, TimeUnit.MILLISECONDS))
        assertEquals(listOf(11, 12), manager.courseList.map { it.id })
    }
}
