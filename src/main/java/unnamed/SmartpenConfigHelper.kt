/*
 * Its single check ignores both the helper and the config passed, so every call ends in an
 * exception.
 */
package unnamed

import com.vallenix.android.business.common.RemoteConfig

class SmartpenConfigHelper {
    companion object {
        // Always fails with a NullPointerException.
        @JvmStatic
        fun checkConfig(helper: SmartpenConfigHelper, cfg: RemoteConfig.SmartpenConfig) {
            throw NullPointerException()
        }
    }
}
