/*
 * Reports unread-message red dots through a manager that exists only when the IM SDK flag is set;
 * without it, hasRedDot is false and refresh does nothing.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.im.event.RealImMessageRedDotManager

class ImRedDotHolder(lifecycleOwner: LifecycleOwner,
                     target: List<String> = listOf()) : BaseHolder(lifecycleOwner) {

    private val redDotManager = if (ImFlags.INCLUDE_TENCENT_IM_SDK) {
        RealImMessageRedDotManager(lifecycleOwner, target)
    } else {
        null
    }

    override fun hasRedDot() = redDotManager?.hasUnreadMessage() ?: false

    fun refresh() {
        redDotManager?.refreshUnread()
    }
}
