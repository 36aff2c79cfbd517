package unnamed

import android.util.Log

/** Logs what the live room's video layout met that it could not show. */
object VideoLayoutLogger {
    private const val TAG = "VideoLayout"

    /** The large view was to show largeUid, who is not in the room (roomJson: the room info). */
    @JvmStatic
    fun logLargeUid(episodeId: Long, largeUid: Int, roomJson: String?) {
        Log.w(TAG, "episode $episodeId: no speaker for large uid $largeUid in $roomJson")
    }
}
