/*
 * Keeps the last loaded kefu version and Udesk config in memory, fetches them through KefuServices
 * and UdeskServices, and reports results through optional callbacks. UdeskEnableCallback calls
 * loadUdeskConfig when a loaded version has udeskEnable set. getKefuConfig only works after a
 * successful config load.
 */
package com.vallenix.android.kefu.udesk

import com.vallenix.android.kefu.data.KefuVersion
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.KefuServices
import unnamed.UdeskServices

object UdeskKefuModule {

    private var kefuConfig: KefuAppConfig? = null
    private var kefuVersion: KefuVersion? = null

    fun getKefuConfig(): KefuAppConfig {
        // Throws until loadUdeskConfig has stored a config at least once.
        return kefuConfig ?: throw IllegalArgumentException("Null KefuConfig.")
    }

    fun loadKefuVersion(callback: ((KefuVersion?) -> Unit)?) {
        KefuServices.get().kefuVersion()
            .subscribe(object : BaseRspObserver<KefuVersion>() {
                override fun onSuccess(data: KefuVersion) {
                    kefuVersion = data
                    callback?.invoke(data)
                }

                override fun onFailure(code: Int, error: Throwable) {
                    // Fall back to the last loaded version, if any
                    val version = kefuVersion
                    if (version != null) {
                        callback?.invoke(version)
                    } else {
                        callback?.invoke(null)
                    }
                }

            })
    }

    /**
     * Load udesk system configs.
     */
    fun loadUdeskConfig(callback: ((KefuAppConfig?) -> Unit)? = null) {
        val config = kefuConfig
        // Once cached, the config is returned without a request; calls made before the first
        // response arrives each send their own request.
        if (config != null) {
            callback?.invoke(config)
        } else {
            UdeskServices.get().udeskConfig()
                .subscribe(object : BaseRspObserver<KefuAppConfig>() {
                    override fun onSuccess(data: KefuAppConfig) {
                        kefuConfig = data
                        callback?.invoke(data)
                    }

                    override fun onFailure(code: Int, error: Throwable) {
                        // Nothing is cached on failure, so the next call tries the request again.
                        callback?.invoke(null)
                    }

                })
        }
    }

}
