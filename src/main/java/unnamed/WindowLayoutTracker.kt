/*
 * Keeps one ActivityLayoutListener per activity registered with the extensions component and fans
 * its layout events out to any number of callbacks. The two maps, both guarded by the same lock,
 * link activity to listener and callback to activity, so removeListener can find the listener from
 * the callback alone. Each listener caches its last event and replays it to callbacks added later.
 * When an activity's last callback is removed, its listener is unregistered from the component and
 * dropped.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import androidx.annotation.GuardedBy
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

internal class WindowLayoutTracker(private val component: WindowLayoutComponent) :
    WindowLayoutProvider {
    private val lock = ReentrantLock()

    @GuardedBy("lock")
    private val activityListeners: MutableMap<Activity, ActivityLayoutListener> = mutableMapOf()

    @GuardedBy("lock")
    private val callbackActivities: MutableMap<Consumer2<ActivityEvent>, Activity> = mutableMapOf()

    /** Registers listeners for [WindowLayoutProvider].  */
    override fun addListener(
        activity: Activity,
        executor: Executor,
        callback: Consumer2<ActivityEvent>
    ) {
        lock.withLock {
            activityListeners[activity]?.apply {
                addListener(callback)
                callbackActivities[callback] = activity
            } ?: run {
                val newListener = ActivityLayoutListener(activity)
                activityListeners[activity] = newListener
                callbackActivities[callback] = activity

                newListener.addListener(callback)
                component.addWindowLayoutInfoListener(activity, newListener)
            }
        }
    }

    /** Unregisters listeners for [ActivityLayoutListener].  */
    override fun removeListener(callback: Consumer2<ActivityEvent>) {
        lock.withLock {
            // An unknown or already removed callback returns without changes, so a repeated remove
            // does nothing.
            val activity = callbackActivities[callback] ?: return
            val listener = activityListeners[activity] ?: return

            listener.removeListener(callback)
            callbackActivities.remove(callback)

            // The component keeps an activity's listener only while it has callbacks; after the
            // last one is removed, a new add registers a fresh listener.
            if (listener.hasNoListeners()) {
                component.removeWindowLayoutInfoListener(listener)
                activityListeners.remove(activity)
            }
        }
    }

    @SuppressLint("NewApi")
    internal class ActivityLayoutListener(private val activity: Activity) :
        Consumer<WindowLayoutInfo> {
        private val lock = ReentrantLock()

        @GuardedBy("lock")
        private val callbacks: MutableSet<Consumer2<ActivityEvent>> = mutableSetOf<Consumer2<ActivityEvent>>()

        @GuardedBy("lock")
        private var lastLayoutInfo: ActivityEvent? = null

        /**
         * Converts the latest [WindowLayoutInfo] to an [ActivityEvent], stores it and passes it
         * to all the registered callbacks.
         * @param info the latest [WindowLayoutInfo] reported by the extensions.
         */
        override fun accept(info: WindowLayoutInfo) {
            lock.withLock {
                // Stored before dispatch, so any callback added later is replayed this event.
                val newLayoutInfo = BackHandlerRegistry.toActivityEvent(activity, info).also {
                    lastLayoutInfo = it
                }
                // Callbacks run while the lock is held.
                callbacks.forEach { it.accept(newLayoutInfo) }
            }
        }

        fun addListener(callback: Consumer2<ActivityEvent>) {
            lock.withLock {
                // The cached event is replayed before the callback joins the set. A new callback
                // gets the current state once, and later events come through accept.
                lastLayoutInfo?.let {
                    // Backend already in a state, propagate it to the new callback
                    callback.accept(it)
                }
                callbacks.add(callback)
            }
        }

        fun hasNoListeners() = callbacks.isEmpty()

        fun removeListener(callback: Consumer2<ActivityEvent>) {
            lock.withLock {
                callbacks.remove(callback)
            }
        }
    }
}
