/*
 * Extension properties on Context or Resources read the screen's pixel width and a large-screen
 * boolean resource, fresh on every access.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.vallenix.android.app.ui.R

val Context.screenWidth get() = resources.displayMetrics.widthPixels;

val Resources.screenWidth get() = displayMetrics.widthPixels;

val Context.isLargeScreen get() = resources.getBoolean(R.bool.large_screen_device);

val Resources.isLargeScreen get() = getBoolean(R.bool.large_screen_device);
