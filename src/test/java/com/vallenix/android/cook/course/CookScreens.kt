package com.vallenix.android.cook.course

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.UniRuntime
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.network.cookie.CookieHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.api.SignInApi
import unnamed.AccountManager
import unnamed.ApiHosts
import unnamed.RouteRequest
import unnamed.Router

/** Drives the cook course screens in tests: sign-in as a test-data user, the lists' rows, dialogs. */
object CookScreens {
    /** Starts the runtime, runs the screens' io work on the calling thread, signs in (phone null: signed out). */
    fun start(phone: String?, password: String = "") {
        AppRuntime.instance = null
        UniRuntime.initInstance()
        AppRuntime.getInstance().init(RuntimeEnvironment.getApplication())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        if (phone != null) {
            AccountManager.getInstance().setUser(SignInApi.getInstance().signIn(phone, password).blockingFirst().data)
        }
    }

    fun stop() {
        RxJavaPlugins.reset()
        AccountManager.getInstance().logout()
        CookieHelper.getInstance().clear()
    }

    /** Points the app at a port where nothing answers. */
    fun unreachableBackend() {
        System.setProperty(ApiHosts.BACKEND_SETTING, "http://127.0.0.1:1")
    }

    fun idle(): Unit = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the request through the Router, as the app does, and starts the screen it asks for, which must be [screen]. */
    fun <T : Activity> route(request: RouteRequest, screen: Class<T>): ActivityController<T> {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.getInstance().open(app, request))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().also { idle() }
    }

    /** The extras of the screen that was started last, which must be [screen]. */
    fun started(screen: Class<*>): android.os.Bundle {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return intent.extras!!
    }

    fun <T : Activity> route(url: String, screen: Class<T>): ActivityController<T> =
        route(RouteRequest.PageRouteBuilder().uri(url).build(), screen)

    /** The texts shown in each row of the list, laid out on a large screen. */
    fun rows(list: RecyclerView): List<List<String>> {
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }
    }

    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps the row at position, laid out as it is now. */
    fun tap(list: RecyclerView, position: Int) {
        rows(list)
        row(list, position).performClick()
        idle()
    }

    /** The texts of the visible text views in the view and its children. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The text of the last toast (blankj's ToastUtils shows it in a view of its own). */
    fun toastText(): String? {
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() ?: toast.view?.let { texts(it).joinToString() }
    }

    /** Taps the button of that text in the dialog on top. */
    fun tapInDialog(text: String) {
        ShadowDialog.getLatestDialog().window!!.decorView.withText(text)!!.performClick()
        idle()
    }
}
