/*
 * Renders one parent step as a list row. bind sets the background and time hint, then bindSubStep
 * fills the row from the sub-step of type 40. View type 1 gets a play button whose label depends
 * on episode status and time; other types get a fixed practice button. A play button that is still
 * locked posts a delayed rebind, which is cancelled whenever the row is bound again.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.cook.lesson.live.LiveSummarize
import com.vallenix.android.cook.lesson.live.ParentStep
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.SubStep
import com.vallenix.android.cook.lesson.live.databinding.CookHomeStepExerciseBinding
import com.vallenix.android.ui.shadow.ShadowButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.TimeUnit

class StepExerciseViewHolder(
    parent: ViewGroup,
    val viewType: Int,
    val clickListener: StepActionListener
) : RecyclerView.ViewHolder(ViewUtils.inflate(parent, R.layout.cook_home_step_exercise, false)) {

    val binding = CookHomeStepExerciseBinding.bind(itemView)

    /**
     * The delayed rebind last posted on livePlay, kept so a recycled row can cancel it before it
     * shows other data.
     */
    private var pendingRebind: Runnable? = null

    /**
     * Returns the first sub-step with a matching type, or null when none matches or the list is
     * empty.
     */
    fun findSubStep(steps: List<SubStep>, type: Int): SubStep? {
        for (step in steps) {
            if (step.type == type) {
                return step
            }
        }
        return null
    }

    fun bind(data: ParentStep) {
        binding.root.run {
            StepIconResources.applyBackground(this, binding.bg)
        }

        binding.stepTime.text = data.timeHint
        // Without a type-40 sub-step, bindSubStep only cancels the pending rebind and leaves the
        // other views as they were.
        bindSubStep(findSubStep(data.subSteps, 40))
    }

    fun bindSubStep(stepData: SubStep?) = binding.apply {
        // Cancels any rebind left over from an earlier bind of this recycled row.
        livePlay.removeCallbacks(pendingRebind)
        if(stepData != null) {
            // An index past the end of the icon list leaves the previous icon in place.
            if (stepData.allStepIndex < StepIconResources.stepIconResIds().size) {
                stepNum.setImageResource(
                    StepIconResources.stepIconResIds()[stepData.allStepIndex]
                )
            }
            val summarize = stepData.summarize
            // Only a LiveSummarize fills the row; any other summary kind leaves views and
            // listeners unchanged.
            if (summarize is LiveSummarize) {
                // A blank or whitespace-only subTitle hides the hint group; otherwise it replaces
                // the time hint set in bind.
                if (!StringUtils.isTrimEmpty(summarize.subTitle)) {
                    hintGroup.visibility = View.VISIBLE
                    stepTime.text = summarize.subTitle
                } else {
                    hintGroup.visibility = View.GONE
                }
                stepLiveImage.run {
                    val options = RequestOptions().transform(
                        CenterCrop(), RoundedCorners(
                            DimensionUtils.dpToPxInt(10)
                        )
                    ).placeholder(R.drawable.vallenix_default_img)
                        .error(R.drawable.vallenix_default_img)
                    Glide.with(this).load(summarize.backgroundImageUrl).apply(options)
                        .into(this)
                }
                if (viewType == 1) {
                    bindPlayButton(summarize)
                } else {
                    bindPracticeButton()
                }
                livePlay.setOnClickListener {
                    clickListener.onStepClick(stepData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    fun bindPlayButton(liveSummarize: LiveSummarize) {
        binding.livePlay.apply {
            liveSummarize.episode?.let { ep ->
                val isLiveFinished =
                    4 == ep.playStatus || 3 == ep.playStatus || 2 == ep.playStatus || liveSummarize.showReplay
                binding.liveReport.apply {
                    visibility = if (liveSummarize.showReplay) View.VISIBLE else View.GONE
                    setOnClickListener {
                        clickListener.onReplay()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

                // Milliseconds until ten minutes before the start. Example: a start 30 minutes
                // away gives 20 minutes, so entry is still locked.
                val timeToPlay =
                    ep.startTime - TimeUnit.MINUTES.toMillis(10L) - System.currentTimeMillis()
                if (isLiveFinished) {
                    text = "跟做回顾"
                    setFillColor(if (liveSummarize.showReplay) 0xffffffff.toInt() else 0xfffee715.toInt())
                    setTextColor(resources.getColor(R.color.textColorPrimary))
                } else if (timeToPlay <= 0) {
                    text = "进入教室"
                    setFillColor(0xfffee715.toInt())
                    setTextColor(0xff212121.toInt())
                } else {
                    text = "开课前10分钟进入教室"
                    setFillColor(0xfff4f4f4.toInt())
                    setTextColor(0xffa2a2a2.toInt())
                    val rebind = Runnable {
                        bindPlayButton(liveSummarize)
                    }
                    pendingRebind = rebind
                    // The rebind runs one second after entry opens, when the recomputed timeToPlay
                    // is about −1000, so the label switches to the enter state.
                    postDelayed(rebind, timeToPlay + 1000)
                }
            }
        }
    }

    fun bindPracticeButton(): ShadowButton = binding.livePlay.apply {
        text = "实操跟做"
        setFillColor(0xfffee715.toInt())
        setTextColor(0xff212121.toInt())
    }
}
