/*
 * Caches a remotely loaded configuration in memory and hands it to callers. It loads the
 * configuration once and then serves the cached value, and getConfig throws until a fetch has
 * succeeded.
 */
package unnamed

import android.app.Application
import io.reactivex.android.schedulers.AndroidSchedulers

import com.vallenix.android.business.common.RemoteConfig
import com.vallenix.android.kefu.udesk.KefuAppConfig

object KefuConfigManager {
    private var cachedConfig: KefuAppConfig? = null

    fun init(application: Application) {
        // Nothing to set up; the config is fetched on demand.
    }

    fun getConfig(): KefuAppConfig {
        return cachedConfig ?: throw IllegalArgumentException("Null KefuConfig.")
    }

    fun fetchConfig(result: ((KefuAppConfig?) -> Unit)?) {
        if (cachedConfig != null) {
            result?.invoke(cachedConfig)
            return
        }
        // Results arrive on the main thread; a failed load reports null and leaves the cache
        // empty, so the next fetch tries again.
        RemoteConfig.loadConfig<KefuAppConfig>("appKefuConfig", KefuAppConfig::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { kefuConfig ->
                    cachedConfig = kefuConfig
                    result?.invoke(kefuConfig)
                }
            ) {
                result?.invoke(null)
            }
    }
}
