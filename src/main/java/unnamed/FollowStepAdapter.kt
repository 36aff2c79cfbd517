/*
 * Lists follow steps: title rows show a two-digit part number, and step rows show a part.step tag,
 * a description and play state. Two indices drive the styling: currentStep marks the highlighted
 * row and selectedStep the playing row. Each setter rebinds the old and the new row, and bindStep
 * compares its position with both to choose colors and play widgets. A tap on a step row first
 * makes it current, and only a tap on a row that was already current when bound reaches
 * toStepConsumer.
 */
package unnamed

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.databinding.CookCourseFollowStepItemBinding
import com.vallenix.android.cook.course.follow.FollowStep
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.function.Consumer
import unnamed.ColorViewUtils.parseColor
import unnamed.ColorViewUtils.visibleOrGone

class FollowStepAdapter(
    private val stepList: List<FollowStep>,
    private val toStepConsumer: Consumer<Int>
) : RecyclerView.Adapter<FollowStepAdapter.StepViewHolder>() {

    /**
     * Only the previous and new positions are notified, so just those rows rebind; setting the
     * same value notifies that row twice.
     */
    var currentStep = 0
        set(value) {
            val preStep = field
            field = value
            listOf(preStep, field).forEach { notifyItemChanged(it) }
        }
    var selectedStep = 0
        set(value) {
            val preStep = field
            field = value
            listOf(preStep, field).forEach { notifyItemChanged(it) }
        }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.bindStep(stepList[position], position, toStepConsumer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        return StepViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return stepList.size
    }

    /**
     * Moves both the highlight and playback to one step. Going from 1 to 3 rebinds rows 1 and 3
     * once per setter.
     */
    fun updateStep(stepIndex: Int) {
        currentStep = stepIndex
        selectedStep = stepIndex
    }

    inner class StepViewHolder(parent: ViewGroup) :
        BindingViewHolder<CookCourseFollowStepItemBinding>(parent, CookCourseFollowStepItemBinding::class.java) {

        private val playingAnimationPath = "svga/cook_course_follow_step_playing.svga"

        /**
         * Decodes the playing animation from assets once per holder, not on every bind;
         * PlayingAnimationCallback attaches it to this holder's playingSvga when parsing
         * completes.
         */
        init {
            binding.normalItem.playingSvga.run {
                SVGAParser(context).apply {
                    decodeFromAssets(
                        playingAnimationPath,
                        PlayingAnimationCallback(this@run),
                        null
                    )
                }
            }
        }

        fun bindStep(
            stepBean: FollowStep,
            position: Int,
            toStepConsumer: Consumer<Int>
        ) {
            // Each row holds both layouts, and the step type decides which one gets a visible
            // state; the when below binds nothing for other types.
            binding.titleItem.root.visibility = (stepBean.type == FollowStep.StepType.TITLE).visibleOrGone()
            binding.normalItem.root.visibility = (stepBean.type == FollowStep.StepType.STEP).visibleOrGone()
            val isCurrent = position == currentStep
            val isSelected = position == selectedStep
            when (stepBean.type) {
                FollowStep.StepType.STEP -> {
                    binding.normalItem.run {
                        // 点击跳转
                        root.setOnClickListener { view ->
                            if (isCurrent) toStepConsumer.accept(position)
                            // isCurrent was fixed at bind time, so tapping a non-current row only
                            // makes it current. Its rebind then captures true, and the next tap
                            // reaches toStepConsumer.
                            currentStep = position
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                        // Indices are zero-based but shown one-based: partIndex 0 with stepIndex 2
                        // gives "1.3".
                        stepTag.setText("${stepBean.partIndex + 1}.${stepBean.stepIndex + 1}")
                        // Selected is checked before current, so a row that is both gets the
                        // selected fill.
                        stepTag.setFillColor((
                            when {
                                isSelected -> {
                                    "#FEE715"
                                }
                                isCurrent -> {
                                    "#D1D1DE"
                                }
                                else -> {
                                    "#4DD1D1DE"
                                }
                            }
                        ).parseColor())
                        description.text = stepBean.stepDesc
                        description.typeface =
                            if (isCurrent || isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        description.setTextColor(
                            (
                                if (isCurrent || isSelected) "#FFFFFF" else "#8B8B99"
                            ).parseColor()
                        )
                        // 播放按钮
                        playButton.visibility = (isCurrent && !isSelected).visibleOrGone()
                        // The play button set just above appears only on a current row that is not
                        // playing. The animation shows and runs only on the selected row and is
                        // stopped on other rows, since holders are reused.
                        playingSvga.run {
                            visibility = isSelected.visibleOrGone()
                            if (isSelected) {
                                startAnimation()
                            } else {
                                stopAnimation()
                            }
                        }
                        root.setBackgroundColor(
                            (
                                if (isCurrent) "#0FD8D8D8" else "#00FFFFFF"
                            ).parseColor()
                        )
                    }
                }
                FollowStep.StepType.TITLE -> {
                    binding.titleItem.run {
                        // partIndex 1 is shown as "02".
                        titleTag.text = "%02d".format(stepBean.partIndex + 1)
                    }
                }
                else -> {
                }
            }
        }
    }
}

/**
 * On success it attaches the decoded animation, loops it 9999 times with clearing after detach
 * turned off, and starts it.
 */
private class PlayingAnimationCallback(private val view: SVGAImageView) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setImageDrawable(SVGADrawable(videoItem))
        view.setLoops(9999)
        view.setClearsAfterDetached(false)
        view.startAnimation()
    }

    override fun onError() {
    }
}
