/*
 * Requests runtime permissions through the activity's result registry. permissions() stores the
 * names, and request() then either answers at once or launches the system prompt and reports the
 * combined outcome.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions: `with(activity).permissions(...).request { granted -> }`. The
 * callback hears true when all of them are granted (at once when they already are).
 */
class PermissionHelper private constructor(private val activity: ComponentActivity) {
    private var names: Array<out String> = emptyArray()

    fun permissions(vararg names: String): PermissionHelper = apply { this.names = names }

    fun request(callback: (Boolean) -> Unit) {
        // With no names set, all() on the empty array is true, so the callback hears true without
        // any prompt.
        if (names.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback(true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The launcher is registered at request time rather than at creation, so it unregisters
        // itself in its own result callback. Its key is built from the joined names.
        launcher = activity.activityResultRegistry.register(
            "permissions:" + names.joinToString(","), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // An empty result map counts as refused, even though all() over no values would be
            // true.
            callback(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(arrayOf(*names))
    }

    companion object {
        @JvmStatic
        fun with(activity: ComponentActivity): PermissionHelper = PermissionHelper(activity)
    }
}
