package com.vallenix.android.cook.lesson.live.prepare

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.ke.data.Teacher
import com.vallenix.android.cook.lesson.live.ParentStep
import com.vallenix.android.cook.lesson.live.PracticeLessonBrief
import com.vallenix.android.cook.lesson.live.PracticeLessonDetail
import com.vallenix.android.cook.lesson.live.PracticeNoTeacherLessonDetail
import com.vallenix.android.cook.lesson.live.SubStep
import com.vallenix.android.cook.lesson.live.databinding.CookHomeActivityBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.DimensionUtils
import unnamed.ImageLoader
import unnamed.LessonApi
import unnamed.LessonRouteFactory
import unnamed.ParentStepAdapter
import unnamed.RouteRequest
import unnamed.StepActionListener
import unnamed.TimeFormatter

/**
 * A lesson's home: its cover and its steps (the materials, the preparations before class, the
 * class). A task of type 3 is a live lesson with a teacher (its class step enters the class or its
 * replay); another type is a practice without a teacher (its class step starts the follow-along
 * practice). scrollToStep selects the tab of that step.
 */
@Route("/cook/livelesson/home/{userLessonId}")
class CookHomeActivity : BaseActivity(), StepActionListener {
    @PathVariable
    private var userLessonId = 0L

    @RequestParam
    private var type = 0

    @RequestParam
    private var scrollToStep = 0

    @ViewBinding
    lateinit var binding: CookHomeActivityBinding

    private var lesson: PracticeLessonBrief? = null

    private val isLiveLesson get() = type == TYPE_LIVE_LESSON

    private lateinit var adapter: ParentStepAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBarBack.setOnClickListener { finish() }
        binding.coverBack.setOnClickListener { finish() }
        adapter = ParentStepAdapter(if (isLiveLesson) 1 else 2, this)
        binding.steps.layoutManager = LinearLayoutManager(this)
        binding.steps.adapter = adapter
        load()
    }

    private fun load() {
        if (isLiveLesson) {
            LessonApi.getInstance().getPracticeLessonDetail(userLessonId).subscribe(object : BaseRspObserver<PracticeLessonDetail>() {
                override fun onSuccess(data: PracticeLessonDetail) {
                    lesson = data.lesson
                    showCover(data.lesson.title, data.lesson.imageUrl, data.teacher)
                    binding.coverTime.text = TimeFormatter.formatRange(data.lesson.startTime, data.lesson.endTime)
                    binding.coverTimeDuration.text = durationFormatter.format(data.lesson.endTime - data.lesson.startTime)
                    showSteps(data.parentSteps)
                }
            })
        } else {
            LessonApi.getInstance().getPracticeDetail(userLessonId).subscribe(object : BaseRspObserver<PracticeNoTeacherLessonDetail>() {
                override fun onSuccess(data: PracticeNoTeacherLessonDetail) {
                    showCover(data.practice.title, data.practice.imageUrl, null)
                    showSteps(data.parentSteps)
                }
            })
        }
    }

    private fun showCover(title: String, imageUrl: String, teacher: Teacher?) {
        binding.titleBarTitle.text = title
        binding.coverTitle.text = title
        ImageLoader.load(binding.coverImage, imageUrl)
        binding.practiceLessonGroup.visibility = if (teacher == null) View.GONE else View.VISIBLE
        if (teacher != null) {
            binding.coverTeacherName.text = teacher.name
            ImageLoader.load(binding.coverTeacherAvatar, teacher.getAvatarUrl(DimensionUtils.dpToPxInt(20)))
        }
    }

    /** Numbers the sub-steps through the whole lesson, shows a tab per step and selects scrollToStep's. */
    private fun showSteps(steps: List<ParentStep>) {
        var index = 0
        steps.forEach { step -> step.subSteps.forEach { it.allStepIndex = index++ } }
        adapter.data = steps
        adapter.notifyDataSetChanged()
        binding.tabView.setupWithRecyclerView(binding.steps, steps.map { it.title }, steps.indices.associateWith { it })
        binding.tabView.getTabAt(scrollToStep.coerceIn(0, maxOf(0, steps.size - 1)))?.select()
    }

    /** The class step: a live lesson enters the class (or its replay), a practice starts following along. */
    override fun onStepClick(stepData: SubStep) {
        val request = if (isLiveLesson) LessonRouteFactory.buildLiveRoute(stepData, userLessonId, lesson)
        else LessonRouteFactory.buildReplayRoute(stepData, type)
        if (request == null) {
            ToastUtils.showShort("开课前10分钟才能进入教室")
            return
        }
        open(request)
    }

    /** The follow-along replay of the live class step. */
    override fun onReplay() {
        val liveStep = adapter.data.flatMap { it.subSteps }.firstOrNull { it.type == SubStep.TYPE_LIVE } ?: return
        open(LessonRouteFactory.buildReplayRoute(liveStep))
    }

    /** Opens the class screen; the steps are loaded again when it returns. */
    private fun open(request: RouteRequest) {
        activityResultHelper.startForResult(this, request) { load() }
    }

    /** A lesson's length in milliseconds as whole minutes, e.g. "120分钟". */
    class DurationFormatter {
        fun format(millis: Long): String = "${millis / 60_000}分钟"
    }

    companion object {
        /** The task type of a live lesson with a teacher (the course's task cards pass it as type). */
        const val TYPE_LIVE_LESSON = 3

        val durationFormatter = DurationFormatter()
    }
}
