/*
 * Holds one log marker, created once from a fixed name and shared by every user.
 */
package unnamed

import com.vallenix.android.log.logback.ExternalMarker

val lessonMarker: ExternalMarker = ExternalMarker.create("cook-live-lesson")
