/*
 * Binds one SubStep into a pre-class list row. It sets the step icon, a play icon for type 20, the
 * title, the time and action hints, and, for image steps, a subtitle and rounded image. The row's
 * click behaviour then depends on the step. A PreClassSummarize opens an episode player, a
 * PreparationSummarize opens a weighing page, and otherwise type 60 opens a recipe preview. Each
 * click is reported to SensorsDataAutoTrackHelper. Results from screens started for a result
 * update the row in place, through updateWatchStatus or updateWeightProgress.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.ImageStepSummarize
import com.vallenix.android.cook.lesson.live.PreClassSummarize
import com.vallenix.android.cook.lesson.live.PreparationSummarize
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.SubStep
import com.vallenix.android.cook.lesson.live.SubStepSummarize
import com.vallenix.android.cook.lesson.live.databinding.CookHomePreClassItemBinding
import com.vallenix.android.cook.lesson.live.prepare.CookHomeActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PreClassItemViewHolder(parent: ViewGroup) :
        BindingViewHolder<CookHomePreClassItemBinding>(
                parent,
                CookHomePreClassItemBinding::class.java
        ) {

    fun bind(subStep: SubStep) {
        val binding = this.binding
        // When allStepIndex is outside the icon table, no icon is set, so a recycled view keeps
        // whatever icon it showed before.
        if (subStep.allStepIndex < StepIconResources.stepIconResIds().size) {
            binding.stepNum.setImageResource(StepIconResources.stepIconResIds()[subStep.allStepIndex])
        }
        if (subStep.type == 20) {
            val playDrawable =
                    binding.root.resources.getDrawable(R.drawable.cook_home_play, null)
                            .apply {
                                // setCompoundDrawables draws only with bounds already set, so the
                                // bounds are set to the drawable's minimum size.
                                setBounds(0, 0, minimumWidth, minimumHeight)
                            }
            binding.stepName.setCompoundDrawables(playDrawable, null, null, null)
        } else {
            // Clearing the drawables stops a recycled row from other step types keeping the play
            // icon.
            binding.stepName.setCompoundDrawables(null, null, null, null)
        }
        binding.stepName.text = subStep.title
        binding.stepTime.text = subStep.timeHint
        binding.actionHint.text = subStep.actionHint

        // isTrimEmpty counts null and whitespace-only text as empty.
        val hasStepTime = !StringUtils.isTrimEmpty(subStep.timeHint)
        val hasActionHint = !StringUtils.isTrimEmpty(subStep.actionHint)
        binding.stepTime.visibility = if (hasStepTime) View.VISIBLE else View.GONE
        binding.actionHint.visibility = if (hasActionHint) View.VISIBLE else View.GONE
        // The group shows only when both hints exist. With a time hint alone, stepTime shows but
        // hintGroup is gone.
        binding.hintGroup.visibility = if (hasStepTime && hasActionHint) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val summarize: SubStepSummarize? = subStep.summarize
        if (summarize is ImageStepSummarize) {
            binding.stepDesc.text = summarize.subTitle
            // The image is centre-cropped with 10dp corners, and the default image shows while
            // loading and on failure.
            val options = RequestOptions().transform(
                    CenterCrop(), RoundedCorners(DimensionUtils.dpToPxInt(10))
            )
                    .placeholder(R.drawable.vallenix_default_img)
                    .error(R.drawable.vallenix_default_img)

            Glide.with(binding.root.context)
                    .load(summarize.backgroundImageUrl)
                    .apply(options)
                    .into(binding.stepImage)
        }
        // Only one of these branches runs, in this order. Type 60 is used only when the summary is
        // neither kind.
        if (summarize is PreClassSummarize) {
            bindPreClass(subStep, summarize)
        } else if (summarize is PreparationSummarize) {
            bindPreparation(summarize)
        } else if (subStep.type == 60) {
            bindRecipeWatch(subStep)
        }
    }

    fun bindPreparation(
            data: PreparationSummarize
    ) = binding.apply {
        // Progress is drawn now and again after the weighing page returns.
        updateWeightProgress(data)
        root.setOnClickListener { view ->
            val activity = ActivityUtils.getActivity(itemView) as FbActivity
            val page = RouteRequest.Builder()
                    .path("/cook/livelesson/weight/" + data.userWeightId)
                    .addParam("title", if (data.type == 30) "已称量" else "已处理")
                    .build()
            activity.activityResultHelper.startForResult(activity, page) activityResult@{ result: ActivityResult ->
                val intent = result.data ?: return@activityResult
                // A missing extra gives 0, so the row falls back to its not-started states unless
                // the total is also 0.
                data.finishWeightStepCount = intent.getIntExtra("count.finished", 0)
                updateWeightProgress(data)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bindPreClass(
            step: SubStep,
            data: PreClassSummarize
    ) = binding.apply {
        root.setOnClickListener { view ->
            val activity: CookHomeActivity = ActivityUtils.getActivity(itemView.context) as CookHomeActivity

            // The route is built from the episode's kePrefix and id. Comments are disabled for
            // playback.
            val base = RouteRequest.Builder()
                    .path("/" + data.episode.kePrefix + "/episode/" + data.episode.id + "/play")
                    .addParam("bizId", data.episode.bizId)
                    .addParam("bizType", data.episode.bizType)
                    .addParam("canComment", false)
                    .build()
            activity.activityResultHelper.startForResult(itemView.context, base) activity@{
                // Only RESULT_OK changes the step. A cancelled return leaves the label as it was.
                if (it.resultCode != Activity.RESULT_OK) {
                    return@activity
                }
                // The status is replaced by step.toggle(), and the label then follows
                // step.isFinished.
                step.status = step.toggle()
                updateWatchStatus(step.isFinished)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The initial label is set at bind time, before any click.
        updateWatchStatus(step.isFinished)
    }

    /**
     * recipe preview step
     */
    fun bindRecipeWatch(subStep: SubStep) = binding.apply {
        // The progress ring is hidden and the label fixed. The click opens the preview by
        // userStepId without waiting for a result.
        weightProgressCircle.visibility = View.GONE
        actionBtn.text = "去查看"
        root.setOnClickListener { view ->
            Router.getInstance().open(itemView.context, "/cook/livelesson/recipe/preview/" + subStep.userStepId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun updateWatchStatus(finished: Boolean) = binding.apply {
        weightProgressCircle.visibility = View.GONE
        // Labels read watched or not watched.
        actionBtn.text = if (finished) "已观看" else "未观看"
    }

    fun updateWeightProgress(data: PreparationSummarize) = binding.apply {
        // Equal counts mean done, so 0 of 0 also shows the completed state.
        if (data.finishWeightStepCount == data.totalWeightStepCount) {
            weightProgressCircle.visibility = View.GONE
            actionBtn.text = "已完成"
            actionBg.setFillColor(-460553)
        } else if (data.finishWeightStepCount > 0) {
            weightProgressCircle.visibility = View.VISIBLE
            weightProgressCircle.setProgress(
                    data.finishWeightStepCount * 1f / data.totalWeightStepCount
            )
            actionBtn.text = "${data.finishWeightStepCount}/${data.totalWeightStepCount}"
            actionBg.setFillColor(-71915)
        } else {
            // With nothing finished, the action prompt appears only once startTime has passed.
            // Before that the row reads as not yet started.
            if (System.currentTimeMillis() >= data.startTime) {
                weightProgressCircle.visibility = View.GONE
                actionBtn.text = if (data.type == 30) "去称量" else "去处理"
                actionBg.setFillColor(-71915)
            } else {
                weightProgressCircle.visibility = View.GONE
                actionBtn.text = "暂未开始"
                actionBg.setFillColor(-723724)
            }
        }
    }
}
