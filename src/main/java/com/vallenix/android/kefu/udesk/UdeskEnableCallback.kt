package com.vallenix.android.kefu.udesk

import com.vallenix.android.kefu.data.KefuVersion

// Loads the Udesk config once the kefu version reports Udesk as enabled.
object UdeskEnableCallback : (KefuVersion?) -> Unit {
    override fun invoke(kefuVersion: KefuVersion?) {
        if (kefuVersion != null && kefuVersion.udeskEnable) {
            // No callback is passed, so the result only fills UdeskKefuModule's cache.
            UdeskKefuModule.loadUdeskConfig()
        }
    }

}
