/*
 * Shows a lesson cover, with a not-started tip above it, until the class state leaves NotStart.
 * The constructor inflates the tip into its container and binds the existing cover layout. It then
 * observes the class state with the activity as lifecycle owner, so each change calls updateCover.
 * Both layers consume every touch while shown.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.vallenix.android.business.ke.data.Teacher
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.PracticeLessonBrief
import com.vallenix.android.cook.lesson.live.databinding.CookLiveCoverBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveNotStartTipBinding
import com.vallenix.android.cook.lesson.live.practice.ClassState
import com.vallenix.android.cook.lesson.live.prepare.CookHomeActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 课程封面
 */
class LiveCoverController(
    activity: FbActivity, classStateLiveData: LiveData<ClassState>,
    val coverInfo: PracticeLessonBrief?,
    val teacher: Teacher,
    val coverContainer: ViewGroup, val tipContainer: ViewGroup,
) {

    val coverBinding: CookLiveCoverBinding =
        CookLiveCoverBinding.bind(coverContainer)

    init {
        CookLiveNotStartTipBinding.inflate(LayoutInflater.from(activity), tipContainer, true)

        classStateLiveData.observe(activity) { onClassStateChanged(it) }

        // 封面和提示层吞掉所有触摸事件
        coverBinding.root.setOnTouchListener(::swallowCoverTouch)
        tipContainer.setOnTouchListener(::swallowTipTouch)
    }

    private fun onClassStateChanged(state: ClassState) {
        // Only NotStart keeps the cover visible; every other state hides it.
        updateCover(state != ClassState.NotStart)
    }

    @SuppressLint("SetTextI18n")
    fun updateCover(isHiding: Boolean) {
        ViewUtils.setVisible(coverContainer, !isHiding)
        ViewUtils.setVisible(tipContainer, !isHiding)
        // Hiding returns before any content is set, so the views are filled only when shown, and
        // each re-show refills them.
        if (isHiding)
            return

        // A null coverInfo leaves both containers visible but does not change their content.
        val coverInfo = this.coverInfo ?: return
        coverBinding.coverImage.loadImage(coverInfo.imageUrl)
        coverBinding.coverTitle.text = coverInfo.title

        val avatarDimen = 20f.dp
        coverBinding.coverTeacherAvatar.loadImage(teacher.getAvatarUrl(avatarDimen))
        coverBinding.coverTeacherName.text = teacher.name

        // Both timestamps are read as epoch milliseconds and formatted in the device time zone;
        // only the start's day is printed, followed by the start and end times.
        val dayFormat = SimpleDateFormat("M月d日", Locale.CHINA).format(Date(coverInfo.startTime))
        val time = SimpleDateFormat("HH:mm", Locale.CHINA)
        val startTimeFormat = time.format(Date(coverInfo.startTime))
        val endTimeFormat = time.format(Date(coverInfo.endTime))

        coverBinding.coverTime.text = "${dayFormat} ${startTimeFormat} - $endTimeFormat"

        // The duration is in milliseconds, the same unit as the two timestamps.
        val duration = coverInfo.endTime - coverInfo.startTime
        coverBinding.coverTimeDuration.text = CookHomeActivity.durationFormatter.format(duration)
    }

    /**
     * 吞掉触摸事件
     */
    private fun swallowCoverTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * Returning true consumes the event, so touches never reach views under the tip.
     */
    private fun swallowTipTouch(view: View, event: MotionEvent): Boolean {
        return true
    }
}
