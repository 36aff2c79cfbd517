package com.vallenix.android.module.account.login

import android.app.Activity
import android.os.Process
import unnamed.EventLogger

object LoginUtils {

    /** Closes every screen of the task; killProcess also ends the process. */
    @JvmStatic
    fun exitApp(activity: Activity, killProcess: Boolean) {
        activity.finishAffinity()
        if (killProcess) {
            Process.killProcess(Process.myPid())
        }
    }

    /** Logs why the account was signed out. */
    @JvmStatic
    fun recordLogout(reason: String) {
        EventLogger.getInstance().addParam("reason", reason).log("account.logout")
    }
}
