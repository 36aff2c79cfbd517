package unnamed

import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screen that the last action opened, which must be [screen]: its extras, the route's parameters. */
fun startedScreen(screen: Class<*>): Bundle {
    shadowOf(Looper.getMainLooper()).idle()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(screen.name, intent?.component?.className)
    return intent.extras ?: Bundle()
}
