/*
 * Handles the "/float/voice/input/{identify}" route by showing a FloatVoiceInputPopup for that
 * identify over the calling activity. It declines, returning false, when identify is null or empty
 * or when the context is not an FbActivity, and returns true once the popup is shown.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.im.chat.floating.FloatVoiceInputPopup
import com.vallenix.android.router.IRouting
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route

@Route("/float/voice/input/{identify}")
class FloatVoiceInputRoute : IRouting {

    /**
     * Matches the {identify} segment of the route pattern.
     */
    @PathVariable
    var identify: String? = null

    override fun handle(context: Context, launcher: RouteInterceptor?, page: RouteRequest, bundle: Bundle, callback: RouteCallback?): Boolean {
        if (identify.isNullOrEmpty()) {
            return false
        }
        if (context is FbActivity) {
            FloatVoiceInputPopup(context, identify).show()
            return true
        }
        return false
    }
}
