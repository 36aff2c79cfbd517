package com.dalrovel.android.chushi

import java.nio.file.Paths
import org.junit.rules.ExternalResource
import stubs.backend.BackendStandIn
import unnamed.ApiHosts

/** Runs the backend stand-in on a free loopback port with the test data, and points the app's hosts at it. */
class Backend : ExternalResource() {
    lateinit var server: BackendStandIn

    override fun before() {
        val data = Paths.get(Backend::class.java.getResource("/backend/test-data.json")!!.toURI())
        server = BackendStandIn.start(data, 0)
        System.setProperty(ApiHosts.BACKEND_SETTING, server.url)
    }

    override fun after() {
        System.clearProperty(ApiHosts.BACKEND_SETTING)
        server.stop()
    }
}
