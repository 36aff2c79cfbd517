/*
 * Binds one LectureTask into a large card and wires its taps to lesson navigation. bind first
 * hides every optional section, then picks a render path from the payload type. Theory lessons
 * show the episode time, the teacher and an entry button. Live practical lessons branch on
 * showStatus into enrollment, preparation steps, class entry or review, and plain practical
 * lessons open the lesson home. Click handlers sit in the companion and take the holder, task and
 * refresh callback as arguments, while bindGeneration is shared between bind and the material
 * request so a late reply is dropped once the holder shows another task.
 */
package com.vallenix.android.cook.tixike.tasks

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.EarlyMaterialStep
import com.vallenix.android.cook.lesson.live.MaterialSummarize
import com.vallenix.android.cook.tixike.LectureTask
import com.vallenix.android.cook.tixike.PracticalLesson
import com.vallenix.android.cook.tixike.PracticalLiveLesson
import com.vallenix.android.cook.tixike.R
import com.vallenix.android.cook.tixike.TheoryLesson
import com.vallenix.android.cook.tixike.databinding.CookTixikeTaskBigCardItemBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.ui.shadow.ShadowButton
import unnamed.ActivityUtils
import unnamed.BindingViewHolder
import unnamed.DimensionUtils
import androidx.core.content.res.ResourcesCompat
import unnamed.ImageLoader
import unnamed.LectureApi
import unnamed.RouteRequest
import unnamed.Router
import unnamed.StepAdapter
import unnamed.TimeFormatter

/**
 * lectureId is read only by onCardClick, which puts it in the enrollment page path; it comes from
 * the adapter, not from the bound task.
 */
class TaskBigCardVH(
    val lectureId: Long,
    parent: ViewGroup,
) : BindingViewHolder<CookTixikeTaskBigCardItemBinding>(
    parent,
    CookTixikeTaskBigCardItemBinding::class.java
) {

    /**
     * Replaced in renderPrepareSteps whenever steps are rendered and never cleared by bind;
     * onPrepareClick reads its selection and falls back to 0 while it is null.
     */
    private var stepAdapter: StepAdapter? = null

    /**
     * Counts binds of this holder. renderPrepareMaterial captures it before its request: if
     * generation 3 is captured and the holder is rebound to 4 before the reply, the reply is
     * ignored.
     */
    private var bindGeneration = 0

    fun bind(data: LectureTask, refresh: () -> Unit) {
        // Bumped before anything else so any pending material reply for the previous task no
        // longer matches.
        bindGeneration++
        binding.apply {
            ImageLoader.load(lessonCover, data.imageUrl)
            lessonTitle.text = data.title
            // Holders are reused, so every optional section is hidden first and each render path
            // turns back on only what its task needs.
            lessonTime.visibility = View.GONE
            goToLesson.visibility = View.GONE
            teacherGroup.visibility = View.GONE
            lessonEntry.visibility = View.GONE
            lessonReport.visibility = View.GONE
            bottomCard.visibility = View.GONE
            // PracticalLiveLesson is tested before PracticalLesson, so a live payload takes the
            // live path even if it would also match PracticalLesson.
            when (val lecturePayload = data.payload) {
                is TheoryLesson -> {
                    renderEpisode(lecturePayload.episode)
                    renderTheoryLesson(data, refresh)
                }
                is PracticalLiveLesson -> {
                    renderEpisode(lecturePayload.episode, showTeacher = false)
                    renderPracticalLive(data, refresh)
                }
                is PracticalLesson -> {
                    renderPracticalLesson(data, refresh)
                }
                else -> {
                    // Unknown payloads leave only the cover and title visible and make the card
                    // unclickable.
                    root.isClickable = false
                }
            }
        }
    }

    fun renderEpisode(
        episode: Episode?,
        showTeacher: Boolean = true
    ) = binding.apply {
        // Without an episode the time row and teacher group stay hidden.
        episode ?: return@apply
        lessonTime.text = TimeFormatter.formatRange(episode.startTime, episode.endTime)
        lessonTime.visibility = View.VISIBLE
        if (showTeacher) {
            // When showTeacher is true the teacher must be non-null, or the !! throws. The avatar
            // URL is requested at 20dp converted to pixels.
            ImageLoader.load(lessonTeacherAvatar, episode.teacher!!.getAvatarUrl(DimensionUtils.dpToPxInt(20)))
            lessonTeacherName.text = episode.teacher!!.name
            teacherGroup.visibility = View.VISIBLE
        }
    }

    fun renderTheoryLesson(
        data: LectureTask,
        refresh: () -> Unit
    ): ShadowButton = binding.lessonEntry.apply {
        visibility = View.VISIBLE
        // Statuses below 5 show the disabled style and clear the item click, while 5 and above
        // enable it. The listener goes on the whole item view, not on the button.
        if (data.showStatus < 5) {
            styleButton(this, false, "等待开课")
            itemView.setOnClickListener(null)
        } else {
            styleButton(this, true, "去上课")
            itemView.setOnClickListener { onTheoryEntryClick(data, this@TaskBigCardVH, refresh, it) }
        }
    }

    /**
     * The enabled style adds a right arrow, a yellow fill and primary text; the disabled style
     * drops the arrow, fills white and uses hint text. The same button is returned so callers can
     * chain.
     */
    fun styleButton(
        button: ShadowButton,
        enable: Boolean,
        showStr: String
    ): ShadowButton {
        button.visibility = View.VISIBLE
        button.text = showStr
        if (enable) {
            val icon = ResourcesCompat.getDrawable(
                button.resources,
                R.drawable.cook_tixike_arrow_right_half,
                null
            )
            // setCompoundDrawables draws nothing without bounds, so the arrow is given its minimum
            // size here.
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            button.setCompoundDrawables(null, null, icon, null)
            // These ARGB literals are too large for Int and are typed as Long, so toInt narrows
            // them and keeps the bit pattern.
            button.setFillColor(0xFFFEE715.toInt())
            button.setTextColor(button.resources.getColor(R.color.textColorPrimary))
        } else {
            button.setCompoundDrawables(null, null, null, null)
            button.setFillColor(0xFFFFFFFF.toInt())
            button.setTextColor(button.resources.getColor(R.color.textColorHint))
        }
        return button
    }

    fun renderPracticalLive(
        data: LectureTask,
        refresh: () -> Unit
    ): CookTixikeTaskBigCardItemBinding = binding.apply {
        val lecturePayload: PracticalLiveLesson = data.payload as PracticalLiveLesson
        // The whole card goes through onCardClick, which sends statuses below 1 to enrollment and
        // every other status to the lesson home.
        root.setOnClickListener { onCardClick(data, this@TaskBigCardVH, this, refresh, it) }

        when (data.showStatus) {
            -1 -> {
                goToLesson.visibility = View.VISIBLE
                goToLessonText.text = "去约课"
                goToLesson.setOnClickListener { onCardClick(data, this@TaskBigCardVH, this, refresh, it) }
                renderPrepareMaterial(data, refresh)
            }
            1 -> {
                renderPrepareSteps(data, refresh)
            }
            // 5 shows the class-entry button, which opens the live class by userPracticalLessonId,
            // plus the preparation steps.
            5 -> {
                goToLesson.visibility = View.VISIBLE
                goToLessonText.text = "去上课"
                renderPrepareSteps(data, refresh)
                goToLesson.setOnClickListener { onEnterClassClick(lecturePayload, it) }
            }
            else -> {
                styleButton(lessonEntry, true, "跟做回顾")
            }
        }
    }

    fun renderPrepareSteps(data: LectureTask, refresh: () -> Unit) {
        // Does nothing unless the payload is a PracticalLesson; a null or empty step list also
        // skips the bottom card.
        if (data.payload !is PracticalLesson) {
            return
        }
        val lecturePayload: PracticalLesson = data.payload as PracticalLesson
        val preSteps = lecturePayload.userPreSteps?.takeIf { it.isNotEmpty() } ?: return
        binding.apply {
            practiceLessonStepList.apply {
                // The span count equals the number of steps, so the vertical grid lays all steps
                // out in a single row.
                layoutManager = GridLayoutManager(context, preSteps.size, GridLayoutManager.VERTICAL, false)
                // The item-decoration count works as a first-bind flag, so rebinding stacks no
                // dividers; the adapter is rebuilt for each bound lesson's steps.
                if (itemDecorationCount == 0) {
                    val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.cook_tixike_latest_lesson_step_line
                    )?.let { decoration.setDrawable(it) }
                    addItemDecoration(decoration)
                }
                // Tapping a step moves the selection and shows that step's hint. The lambda reads
                // the field, which is assigned before any tap can happen.
                stepAdapter = StepAdapter(preSteps) { position ->
                    stepAdapter?.select(position)
                    practiceLessonProgressTip.text = preSteps[position].hint
                }
                adapter = stepAdapter
            }
            bottomCard.visibility = View.VISIBLE
            lessonStepListGroup.visibility = View.VISIBLE
            prepareMaterialGroup.visibility = View.GONE
            // Opens the lesson home at whichever step is selected when the card is tapped.
            bottomCard.setOnClickListener { onPrepareClick(data, refresh, this@TaskBigCardVH, it) }
            val size = preSteps.size
            // The current step is the first one whose status is not 10: statuses [10, 10, 5] give
            // 2, and if every step is 10 it stays 0.
            var currentStep = 0
            for (i in 0 until size) {
                if (preSteps[i].status != 10) {
                    currentStep = i
                    break
                }
            }
            stepAdapter?.select(currentStep)
            practiceLessonProgressTip.text = preSteps[currentStep].hint
        }
    }

    fun renderPrepareMaterial(
        data: LectureTask,
        refresh: () -> Unit
    ): CookTixikeTaskBigCardItemBinding = binding.apply {
        // Only a PracticalLesson payload sends the request; for any other payload nothing is
        // shown.
        if (data.payload is PracticalLesson) {
            val generation = bindGeneration
            LectureApi.createApi()
                .getEarlyMaterial(data.id)
                .subscribe(object : BaseRspObserver<EarlyMaterialStep>() {

                    override fun onSuccess(earlyPrepare: EarlyMaterialStep) {
                        if (generation != bindGeneration) return
                        // The banner appears only with a non-empty material list and a non-zero
                        // item count; otherwise the bottom card stays as bind left it.
                        if (!earlyPrepare.materials.isNullOrEmpty() && earlyPrepare.totalMaterialItemCount != 0) {
                            bottomCard.visibility = View.VISIBLE
                            lessonStepListGroup.visibility = View.GONE
                            prepareMaterialGroup.visibility = View.VISIBLE
                            val sb = SpanUtils()
                            // Only the item-count segment is coloured, because SpanUtils applies
                            // setForegroundColor to the segment appended last.
                            sb.append("课前需完成").append(earlyPrepare.totalMaterialItemCount.toString() + "项物料")
                                .setForegroundColor(0xFFFF5334.toInt())
                                .append("准备")
                            prepareMaterialTip.text = sb.create()
                            // materials was checked non-empty above and is captured from this
                            // reply.
                            bottomCard.setOnClickListener { this@TaskBigCardVH.openEarlyPrepare(earlyPrepare.materials!!) }
                        }
                    }
                })
        }
    }

    private fun openEarlyPrepare(materials: List<MaterialSummarize>) {
        val request = RouteRequest.Builder()
            .path("/cook/tixike/early_prepare")
            .addParam("materialList", materials)
            .build()
        Router.getInstance().open(binding.root.context, request)
    }

    fun renderPracticalLesson(data: LectureTask, refresh: () -> Unit): CookTixikeTaskBigCardItemBinding =
        binding.apply {
            // The card opens the lesson home; the entry button is only styled here and gets no
            // listener.
            root.setOnClickListener { onLectureClick(this@TaskBigCardVH, data, refresh, it) }
            styleButton(lessonEntry, true, "去上课")
        }

    companion object {
        @JvmStatic
        fun onCardClick(
            data: LectureTask,
            vh: TaskBigCardVH,
            binding: CookTixikeTaskBigCardItemBinding,
            refresh: () -> Unit,
            it: View,
        ) {
            // Statuses below 1, such as -1, open the enrollment mini program with the holder's
            // lectureId in the page path, and refresh runs from the result callback. The resolved
            // activity must be an FbActivity, or the cast throws.
            if (data.showStatus < 1) {
                val request = RouteRequest.Builder()
                    .path("/wechat/miniapp")
                    .addParam("originId", "gh_xxxxxxxxxxxx")
                    .addParam("href", "/pages/practical-lesson-enroll/practical-lesson-enroll?lectureId=${vh.lectureId}")
                    .build()
                val activity = ActivityUtils.getActivity(binding.root.context) as FbActivity
                activity.activityResultHelper.startForResult(activity, request) {
                    refresh()
                }
                return
            }
            LessonUtil.gotoLessonHome(it.context, data, refresh)
        }

        @JvmStatic
        fun onEnterClassClick(payload: PracticalLiveLesson, it: View) {
            LessonUtil.gotoLive(it.context, payload.userPracticalLessonId)
        }

        @JvmStatic
        fun onPrepareClick(data: LectureTask, refresh: () -> Unit, vh: TaskBigCardVH, it: View) {
            // Passes the selected step index, or 0 when no step adapter was created.
            LessonUtil.gotoLessonHome(it.context, data, refresh, vh.stepAdapter?.selectedIndex() ?: 0)
        }

        @JvmStatic
        fun onTheoryEntryClick(data: LectureTask, vh: TaskBigCardVH, refresh: () -> Unit, it: View) {
            // Only reached from the theory path, so the cast matches; a missing episode makes the
            // tap do nothing.
            val lecturePayload = data.payload as TheoryLesson
            val episode = lecturePayload.episode
            if (episode != null) {
                LessonUtil.gotoPlay(vh.binding.root.context, episode, refresh)
            }
        }

        @JvmStatic
        fun onLectureClick(vh: TaskBigCardVH, data: LectureTask, refresh: () -> Unit, it: View) {
            LessonUtil.gotoLessonHome(vh.binding.root.context, data, refresh)
        }
    }
}
