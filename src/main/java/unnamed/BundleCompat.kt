/*
 * Static helper that stores a binder in a Bundle under a key, marked as needing API 18.
 */
package unnamed

import android.os.Bundle
import android.os.IBinder

import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(18)
object BundleCompat {
	@JvmStatic
	@DoNotInline
	fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
		bundle.putBinder(key, binder)
	}
}
