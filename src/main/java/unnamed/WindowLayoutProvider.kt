package unnamed

import android.app.Activity
import java.util.concurrent.Executor

/**
 * removeListener takes only the consumer, so the same consumer object passed to addListener is
 * what removes that listener.
 */
interface WindowLayoutProvider {

    /**
     * Adds a listener interested in receiving [ActivityEvent] updates.
     * @param activity the activity the listener is added for
     * @param executor executor to run the consumer on
     * @param consumer receives the updates
     */
    fun addListener(activity: Activity, executor: Executor, consumer: Consumer2<ActivityEvent>)

    /**
     * Removes a listener no longer interested in receiving updates.
     * @param consumer the listener to remove
     */
    fun removeListener(consumer: Consumer2<ActivityEvent>)
}
