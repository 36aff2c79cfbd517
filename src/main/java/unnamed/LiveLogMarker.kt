/*
 * Holds a single shared external log marker created with the name cook-live.
 */
package unnamed

import com.vallenix.android.log.logback.ExternalMarker

class LiveLogMarker {
    companion object {
        val liveMarker = ExternalMarker.create("cook-live");
    }
}
