/*
 * Declares a way to register activity callbacks, entry points for activity creation and
 * destruction, and a callback that receives an activity with an ActivityEvent.
 */
package unnamed

import android.app.Activity

interface ActivityLifecycleListener {
    fun addCallback(callback: ActivityCallback)
    fun onActivityCreated(activity: Activity)
    fun onActivityDestroyed(activity: Activity)
    interface ActivityCallback {
        fun onActivityEvent(activity: Activity, event: ActivityEvent)
    }
}
