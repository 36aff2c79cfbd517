/*
 * Holds one mutable android.graphics.Path created once and shared by every caller.
 */
package unnamed

import android.graphics.Path

val sharedPath = Path()
