/*
 * Reads the app config's debug flag once, when the object initializes.
 */
package unnamed

import com.vallenix.android.common.FbAppConfig

/**
 * Debug 相关开关。
 */
object AppDebugFlags {
    @JvmStatic
    val debugEnabled: Boolean = FbAppConfig.getInstance().isDebug()
}
