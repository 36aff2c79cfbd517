package unnamed

import androidx.annotation.RestrictTo

/** Call to transform a tracker instance. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface TrackerTransform {

    /**
     * Call to transform a tracker instance.
     *
     * @param tracker tracker instance to transform.
     * @return transformed tracker instance, never null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun transform(tracker: Tracker): Tracker
}
