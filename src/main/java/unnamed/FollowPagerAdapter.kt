/*
 * Uses each step's mediaType as its view type, so RecyclerView keeps video and picture holders in
 * separate pools. The holder is created for the type and then bound to the step at that position.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.cook.course.databinding.CookCourseFollowPageImgBinding
import com.vallenix.android.cook.course.follow.FollowStep

/**
 * The pages of follow-cooking, one a step: a video step gets a [FollowVideoHolder], a picture
 * step its picture; both with the step's description panel, at least minDescHeight tall.
 */
class FollowPagerAdapter(
    private val steps: List<FollowStep>,
    private val smallScreen: Boolean,
    private val minDescHeight: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = steps[position].mediaType

    /**
     * MEDIA_VIDEO gets a video holder. Every other value, including an unknown one, falls to the
     * picture holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FollowStep.MEDIA_VIDEO) {
            FollowVideoHolder(parent, smallScreen, minDescHeight)
        } else {
            ImageStepHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound, since only these two are ever created here.
        when (holder) {
            is FollowVideoHolder -> holder.bindStep(steps[position])
            is ImageStepHolder -> holder.bindStep(steps[position])
        }
    }

    override fun getItemCount(): Int = steps.size

    /**
     * It is an inner class so it can read the adapter's smallScreen and minDescHeight when
     * rendering the panel.
     */
    inner class ImageStepHolder(parent: ViewGroup) :
        BindingViewHolder<CookCourseFollowPageImgBinding>(parent, CookCourseFollowPageImgBinding::class.java) {

        fun bindStep(step: FollowStep) {
            Glide.with(binding.img).load(step.mediaUrl).into(binding.img)
            // The description panel gets the same small-screen and height settings as the video
            // holder's.
            FollowDescRender.render(binding.descContainer, step, smallScreen, minDescHeight)
        }
    }
}
