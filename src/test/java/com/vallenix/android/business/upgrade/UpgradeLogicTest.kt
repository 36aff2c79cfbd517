/*
 * Checks UpgradeLogic.check against an HttpServer on a free local port that answers
 * /android/upgrade/check with whatever body is in answer. The server counts requests on its own
 * thread, so checkAndWait polls that count, pauses, and then drains the main looper before the
 * test looks at the outcome. A check sends nothing until UpgradeManager has a callback. A reply
 * with a versionId is kept as the new version and passed to the handler; a reply without data
 * clears it without calling the handler again.
 */
package com.vallenix.android.business.upgrade

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.sun.net.httpserver.HttpServer
import com.vallenix.android.common.AppRuntime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiHosts
import unnamed.UpgradeHandler
import unnamed.UpgradeManager
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** The version check against a backend on this machine that answers with a fixed body. */
@RunWith(RobolectricTestRunner::class)
class UpgradeLogicTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = AtomicInteger()
    @Volatile
    private var answer = ""
    private val handled = mutableListOf<VersionInfo>()

    @Before
    fun backend() {
        server.createContext("/android/upgrade/check") { exchange ->
            requests.incrementAndGet()
            val body = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ApiHosts.BACKEND_SETTING, "http://127.0.0.1:${server.address.port}")
        UpgradeLogic.getInstance().setHandler(object : UpgradeHandler() {
            override fun handle(context: Context, versionInfo: VersionInfo) {
                handled.add(versionInfo)
            }
        })
        // Clears the shared callback and the kept version so the test starts with neither.
        UpgradeManager.getInstance().callback = null
        UpgradeLogic.VersionStore.setLatestVersion(null)
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(ApiHosts.BACKEND_SETTING)
    }

    private fun checkAndWait(expectedRequests: Int) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        UpgradeLogic.getInstance().check(activity, activity)
        val end = System.currentTimeMillis() + 5000
        // Waits up to five seconds for the expected request count; with 0 it passes at once.
        while (requests.get() < expectedRequests && System.currentTimeMillis() < end) Thread.sleep(10)
        // The pause gives the reply time to be handled after the request is counted, and idle()
        // then runs any work posted to the main thread.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewerVersionIsKeptAndHandedToTheHandlerAnUpToDateAnswerClearsIt() {
        // Without a callback the check must not reach the server, which the zero count confirms.
        checkAndWait(0) // no callback yet: no request
        assertEquals(0, requests.get())

        UpgradeManager.getInstance().callback = object : UpgradeManager.UpgradeCallback {
            override fun getVersionName() = "1.0"
            override fun getAppName() = "app"
            override fun getProductId() = 1
            override fun handleUpgrade(context: Context, versionInfo: VersionInfo) {}
        }
        answer = """{"code":1,"data":{"versionId":110}}"""
        checkAndWait(1)
        assertTrue(UpgradeLogic.getInstance().hasNewVersion())
        assertEquals(listOf(110L), handled.map { it.versionId })

        answer = """{"code":1}"""
        checkAndWait(2)
        assertFalse(UpgradeLogic.getInstance().hasNewVersion())
        assertEquals(1, handled.size)
    }
}
