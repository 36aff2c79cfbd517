package unnamed

import com.vallenix.android.cook.course.databinding.CookCourseFollowPageDescBinding
import com.vallenix.android.cook.course.follow.FollowStep

/**
 * The description panel of a follow-cooking page: the part's number ("01") and name, the step's
 * number within its part ("1.3") and its text, at least minHeight tall; on a small screen the text
 * keeps to fewer lines.
 */
object FollowDescRender {
    fun render(binding: CookCourseFollowPageDescBinding, step: FollowStep, smallScreen: Boolean, minHeight: Int) {
        binding.partTag.text = "%02d".format(step.partIndex + 1)
        binding.partTitle.text = step.partName
        binding.stepTag.text = "${step.partIndex + 1}.${step.stepIndex + 1}"
        binding.stepDesc.text = step.stepDesc
        binding.stepDesc.maxLines = if (smallScreen) 3 else Int.MAX_VALUE
        binding.root.minHeight = minHeight
    }
}
