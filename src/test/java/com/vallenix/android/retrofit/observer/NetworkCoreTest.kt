/*
 * Checks how the request observers route a response. A BaseRsp emitted into a BaseRspObserver
 * reaches onSuccess or onFailure by its code. HTTP errors are offered to the AppRuntime held in
 * AppRuntime.instance. A BaseObserver built with a LifecycleOwner drops its subscription when that
 * owner is destroyed. Each test installs a TestRuntime before it runs and clears the static after
 * it. Recorder keeps what each callback received, so the assertions can read it once subscribe has
 * returned.
 */
package com.vallenix.android.retrofit.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.exception.ApiRspContentException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The rules of the request observers: success, failed answers, HTTP errors, the owner. */
@RunWith(RobolectricTestRunner::class)
class NetworkCoreTest {

    /** Records the HTTP errors that reach the runtime and says they are handled. */
    private class TestRuntime : AppRuntime() {
        val httpErrors = mutableListOf<Int>()
        /**
         * Appends each code in arrival order and answers true, which tells the observers the error
         * was handled; httpErrorsGoToTheRuntimeFirst compares this list with 406 then 401.
         */
        override fun handleHttpError(code: Int, throwable: Throwable?): Boolean {
            httpErrors += code
            return true
        }
        override fun getUserId() = "0"
        override fun isLogin() = false
        override fun logout() {}
        override fun refreshUser() {}
    }

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty
     * httpErrors list.
     */
    private val runtime = TestRuntime()

    /** Records what reaches each callback. */
    private open class Recorder<T> : BaseRspObserver<T>() {
        var data: T? = null
        var failure: Pair<Int, Throwable?>? = null
        var finished = false
        override fun onSuccess(data: T) { this.data = data }
        override fun onFailure(code: Int, e: Throwable?) {
            // Calls the base first so its own failure handling still runs, and only then keeps the
            // code and throwable.
            super.onFailure(code, e)
            failure = code to e
        }
        override fun onFinish() { finished = true }
    }

    /**
     * Builds a BaseRsp<String> with the given code and data; in these tests code 1 is read as
     * success and 1001 as a failed answer.
     */
    private fun rsp(code: Int, data: String?) = BaseRsp<String>().apply { this.code = code; this.data = data }

    @Before
    fun setUp() {
        // The observers reach the runtime through this static, so it is set before any subscribe.
        AppRuntime.instance = runtime
    }

    @After
    fun tearDown() {
        // Cleared so that no later test sees this runtime.
        AppRuntime.instance = null
    }

    @Test
    fun aSuccessfulAnswerReachesOnSuccessWithItsData() {
        val observer = Recorder<String>()
        // Observable.just emits on the calling thread, so the Recorder already holds the result
        // when subscribe returns.
        Observable.just(rsp(1, "戚风")).subscribe(observer)
        assertEquals("戚风", observer.data)
        assertEquals(null, observer.failure)
        assertTrue(observer.finished)
    }

    @Test
    fun aFailedAnswerReachesOnFailureWithItsCodeAndNotTheRuntime() {
        val observer = Recorder<String>()
        Observable.just(rsp(1001, null)).subscribe(observer)
        assertEquals(1001, observer.failure!!.first)
        // The throwable handed to onFailure is an ApiRspContentException that carries the same
        // code 1001.
        assertEquals(1001, (observer.failure!!.second as ApiRspContentException).code)
        assertTrue(observer.finished)
        // A failed answer in a successful HTTP call never reaches handleHttpError.
        assertTrue(runtime.httpErrors.isEmpty())
        // dataWhenSuccess throws for a non-success code even when data is present.
        assertThrows(ApiRspContentException::class.java) { rsp(1001, "x").dataWhenSuccess }
    }

    @Test
    fun httpErrorsGoToTheRuntimeFirst() {
        val observer = Recorder<String>()
        // A 406 goes through the Recorder: the runtime records it, and onFailure still receives
        // it.
        Observable.error<BaseRsp<String>>(HttpException(Response.error<Any>(406, "".toResponseBody())))
            .subscribe(observer)
        var handled: Boolean? = null
        Observable.error<String>(HttpException(Response.error<Any>(401, "".toResponseBody())))
            .subscribe(object : BaseApiObserver<String>() {
                override fun onSuccess(t: String) {}
                override fun onFailure(code: Int, e: Throwable?) {
                    // handleDefaultError hands the 401 to the runtime, which records it and
                    // answers true.
                    handled = BaseObserver.handleDefaultError(code, e)
                }
            })
        assertEquals(406, observer.failure!!.first)
        // The codes appear in subscription order, so the 406 observer's error comes first.
        assertEquals(listOf(406, 401), runtime.httpErrors)
        assertEquals(true, handled)
    }

    @Test
    fun theRequestIsDroppedWhenItsOwnerIsDestroyed() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        // A PublishSubject never completes by itself, so the observer can leave it only by being
        // disposed.
        val request = PublishSubject.create<String>()
        request.subscribe(object : BaseObserver<String>(owner) {
            override fun onSuccess(t: String) {}
        })
        assertTrue(request.hasObservers())
        // LifecycleRegistry dispatches the change at once, so the observer is already gone when
        // the next line checks.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertFalse(request.hasObservers())
    }
}
