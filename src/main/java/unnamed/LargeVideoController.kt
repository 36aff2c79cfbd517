package unnamed

import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.common.data.Speaker
import com.vallenix.android.truman.common.data.YUVData

/**
 * The large video of a live room's screen, as its mic presenter drives it: whose video it shows
 * (a speaker, the episode's background video, or nothing), the active speaker's mark, and the
 * frames of the speaker it shows.
 */
interface LargeVideoController {
    /** Whose video the large view shows now (0: none). */
    fun getLargeUid(): Int

    /** Shows the speaker's video (null: none); animate: at once with the switch animation. */
    fun setLargeSpeaker(speaker: Speaker?, animate: Boolean)

    fun clearLargeVideo()

    fun setBackgroundVideo(url: String?)

    fun refreshSpeakerAudio(speaker: Speaker?)

    /** Marks the speaker heard loudest (null: none) in a mic mode, with the video mic open or not. */
    fun updateSpeakerVideo(micMode: Int, videoMicOpen: Boolean, activeSpeaker: Speaker?)

    fun refreshVideo(roomInfo: RoomInfo)

    fun refreshAudio(roomInfo: RoomInfo)

    fun updateLargeFrame(uid: Int, frame: YUVData.Frame)
}
