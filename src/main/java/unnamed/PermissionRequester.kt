package unnamed

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions: `with(activity).permissions(...).request { granted -> }`. The
 * callback hears true when every permission is granted (at once when they already are), false
 * when any is refused.
 */
class PermissionRequester private constructor(private val activity: ComponentActivity) {
    private var permissions: Array<out String> = emptyArray()

    fun permissions(vararg permissions: String): PermissionRequester {
        this.permissions = permissions
        return this
    }

    fun request(callback: (Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions#" + NEXT_KEY.getAndIncrement(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback(missing.all { result[it] == true })
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private val NEXT_KEY = AtomicInteger()

        @JvmStatic
        fun with(activity: ComponentActivity): PermissionRequester = PermissionRequester(activity)
    }
}
