package unnamed

import com.vallenix.android.log.logback.ExternalMarker

/** The marker of the speech recognisers' log lines. */
object LogTag {
    @JvmStatic
    fun get(): ExternalMarker = ExternalMarker.create("speech", "xunfei")
}
