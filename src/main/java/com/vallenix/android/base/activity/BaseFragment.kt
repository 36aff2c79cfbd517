package com.vallenix.android.base.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.vallenix.android.common.fragment.FbFragment
import unnamed.RouteRequest
import unnamed.Router

/**
 * A fragment of the app's screens; its [routeLauncher] opens a route and hands the page's result
 * to a callback.
 */
open class BaseFragment : FbFragment() {
    private var resultCallback: ((ActivityResult) -> Unit)? = null

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = resultCallback
            resultCallback = null
            callback?.invoke(result)
        }

    private val routeLauncher = RouteLauncher()

    fun routeLauncher(): RouteLauncher = routeLauncher

    /** The screen this fragment is on, when it is one of the app's screens. */
    fun getBaseActivity(): BaseActivity? = activity as? BaseActivity

    /** The page's id in the statistics; null for a page that has none. */
    open fun getPageId(): String? = null

    inner class RouteLauncher {
        /**
         * Opens the request through the Router and starts the page it finds for a result, which
         * goes to callback.
         */
        fun startForResult(context: Context?, request: RouteRequest, callback: (ActivityResult) -> Unit): Boolean {
            val host = context ?: requireContext()
            return Router.getInstance().open(object : ContextWrapper(host) {
                override fun startActivity(intent: Intent) {
                    // The Router marks a start from a non-screen context as a new task; the page is
                    // started from this fragment instead.
                    intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                    resultCallback = callback
                    resultLauncher.launch(intent)
                }
            }, request)
        }
    }
}
