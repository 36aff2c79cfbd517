package unnamed

import androidx.core.util.Consumer
import com.vallenix.android.truman.common.data.GroupInfo
import com.vallenix.android.truman.common.data.Speaker
import com.vallenix.android.truman.common.data.YUVData

/**
 * The mic panel of a live room's screen, as its presenter (MicBasePresenter) drives it: the
 * teacher's tile, the mic list (the queue, the speakers of free speech, the scramble speaker) or a
 * discussion group, the current speaker's time left, the user's own mic state and request, and the
 * small videos.
 */
interface MicView {
    fun showMicOpen()

    fun showMicClosed()

    /** The current speaker and the seconds their turn has left. */
    fun setCurrentSpeakerTime(speaker: Speaker, timeRemain: Int)

    /** The teacher's tile, with its small video or not; micCheck hears the user's mic check (null: none). */
    fun setTeacherMic(teacher: Speaker?, showVideo: Boolean, micCheck: Consumer<Boolean>?)

    fun clearMicList()

    /** The mic list of a queue that is open or not, in a mic mode (-1: no voice mode, list null). */
    fun setMicList(micOpen: Boolean, micMode: Int, speakers: List<Speaker>?)

    /** The user's group (null: none) with its speaking members. */
    fun setGroupMembers(group: GroupInfo?, speakers: List<Speaker>, teacherId: Int)

    /** The group's name (null: none); sameGroup: the teacher is in the user's group (or in none). */
    fun setGroupName(name: String?, sameGroup: Boolean)

    /** The user's own state on the mic (Speaker.MIC_STATUS_*). */
    fun setSpeakerStatus(status: Int)

    /** The state of the user's request for the mic (12: approved). */
    fun setRequestStatus(status: Int)

    fun updateVideoYuv(uid: Int, frame: YUVData.Frame)
}
