package unnamed

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.cook.tixike.LectureTask
import com.vallenix.android.cook.tixike.PracticalLesson
import com.vallenix.android.cook.tixike.PracticalLiveLesson
import com.vallenix.android.cook.tixike.TheoryLesson
import com.vallenix.android.cook.tixike.databinding.CookTixikeTaskItemBinding
import com.vallenix.android.cook.tixike.tasks.LessonUtil

/**
 * The small card of a course task: cover, title, time, teacher and the task's state
 * (statusShowName). A task that can be entered now (showStatus 5) shows the action "去上课" with
 * the playing mark, a finished one (10) "去回顾". A tap opens the lesson as the big card does: a
 * theory lesson's episode plays, a live practical lesson in class enters the class, another
 * practical lesson opens its lesson home; refresh runs when the opened page returns.
 */
class TaskSmallCardVH(parent: ViewGroup) :
    BindingViewHolder<CookTixikeTaskItemBinding>(parent, CookTixikeTaskItemBinding::class.java) {

    fun bind(task: LectureTask, refresh: () -> Unit) {
        binding.apply {
            ImageLoader.load(lessonCover, task.imageUrl)
            lessonTitle.text = task.title
            val episode = task.payload.episode
            lessonTime.text = TimeFormatter.formatRange(episode?.startTime ?: task.startTime, episode?.endTime ?: task.endTime)
            val teacher = episode?.teacher
            lessonTeacherGroup.visibility = if (teacher != null) View.VISIBLE else View.GONE
            if (teacher != null) {
                ImageLoader.load(lessonTeacherAvatar, teacher.getAvatarUrl(DimensionUtils.dpToPxInt(20)))
                lessonTeacherName.text = teacher.name
            }
            lessonStatus.text = task.statusShowName
            val action = when (task.showStatus) {
                5 -> "去上课"
                10 -> "去回顾"
                else -> null
            }
            lessonActionContainer.visibility = if (action != null) View.VISIBLE else View.GONE
            lessonActionBtnText.text = action
            if (task.showStatus == 5) {
                lessonActionSvga.visibility = View.VISIBLE
                lessonActionSvga.startAnimation()
            } else {
                recycle()
            }
            root.setOnClickListener { open(task, refresh) }
        }
    }

    private fun open(task: LectureTask, refresh: () -> Unit) {
        val context = binding.root.context
        when (val payload = task.payload) {
            is TheoryLesson -> payload.episode?.let { LessonUtil.gotoPlay(context, it, refresh) }
            is PracticalLiveLesson ->
                if (task.showStatus == 5) LessonUtil.gotoLive(context, payload.userPracticalLessonId)
                else LessonUtil.gotoLessonHome(context, task, refresh)
            is PracticalLesson -> LessonUtil.gotoLessonHome(context, task, refresh)
            else -> Unit
        }
    }

    /** Stops the playing mark of a card that leaves the screen. */
    fun recycle() {
        binding.lessonActionSvga.stopAnimation(true)
        binding.lessonActionSvga.visibility = View.GONE
    }
}
