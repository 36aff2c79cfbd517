package com.vallenix.android.module.account.privacy

import android.content.Intent
import unnamed.SharedPrefs

/**
 * Whether the user agreed to the privacy policy. A screen that withdraws the agreement restarts
 * the app with [EXTRA_REJECTED] set, and the welcome screen then leaves at once.
 */
object PrivacyManager {
    const val EXTRA_REJECTED = "privacy.rejected"
    private const val PREFS = "privacy"
    private const val KEY_AGREED = "agreed"

    @JvmStatic
    fun isAgreed(): Boolean = SharedPrefs.getBoolean(PREFS, KEY_AGREED, false)

    @JvmStatic
    fun setAgreed(agreed: Boolean) {
        SharedPrefs.putBoolean(PREFS, KEY_AGREED, agreed)
    }

    /** The agreement as a number for the Browser token (AppBootstrap.getPrivacyToken): 1 agreed, 0 not. */
    @JvmStatic
    fun getState(): Int = if (isAgreed()) 1 else 0

    @JvmStatic
    fun isRejected(intent: Intent?): Boolean = intent?.getBooleanExtra(EXTRA_REJECTED, false) == true
}
