/*
 * Shows each step of a cook sheet as a page of a ViewPager2, where each page's DetailViewHolder
 * plays the step's video, or shows its image and plays any audio, through a MediaPresenter. Page
 * selection drives the flow. The selected page becomes currentHolder and takes the controller
 * visibility listener. A page other than the exercise's current step sends an update request: a
 * success replaces exerciseLiveData, and a failure scrolls the pager back to the step the exercise
 * still holds. runWhenReady re-posts work until the current page's holder is laid out. Lifecycle
 * events pause the current player, and on destroy every created holder's player is released.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.ExoPlayer
import io.reactivex.disposables.Disposable
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.ClockStatus
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookSheet
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.CookStepUiType
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.StepUpdateCode
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepDetailItemPhoneBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepDetailPhoneBinding
import com.vallenix.android.network.exception.ApiException
import com.vallenix.android.retrofit.observer.BaseRspObserver
import kotlin.math.abs
import unnamed.BindingViewHolder
import unnamed.CookExerciseApi
import unnamed.DimensionUtils
import unnamed.ImageLoader
import unnamed.MediaPresenter
import unnamed.PresenterObserver

/**
 * 步骤详情组件，手机版
 */
class StepDetailPhoneComponent(
    activity: FbActivity,
    private val exerciseType: ExerciseType,
    cookSheet: CookSheet,
    val exerciseLiveData: MutableLiveData<CookExercise?>,
    private val stateLiveData: LiveData<ClassState>,
    stepDetail: ViewGroup,
    private val autoHideTip: AutoHideTip,
    private val checkCanPlayStep: (Boolean) -> Boolean, // 检查是否能播放步骤，返回true表示可以正常播放，false拦截
    val complete: () -> Unit, // 制作完成
    private val onShowStep: (Int) -> Unit, // 切换到某个步骤
    val controllerVisibilityListener: PlayerView.ControllerVisibilityListener, // 控制播放进度条显隐监听
) {

    /**
     * findHolder and the touch setup both read the pager's first child as its inner RecyclerView.
     */
    private val binding = CookLiveStepDetailPhoneBinding.bind(stepDetail)
    /**
     * Holder of the page most recently set up by setupCurrentStep; before it is replaced, the old
     * holder is paused and loses the listener.
     */
    var currentHolder: DetailViewHolder? = null
    /**
     * Holds only a retry posted by a forced runWhenReady, so the next forced call can cancel it;
     * non-forced retries are never stored here.
     */
    private var pendingRunnable: Runnable? = null

    private val adapter =
        StepAdapter(
            exerciseType,
            cookSheet,
            checkCanPlayStep,
            {
                // The `!= true` check means a null exercise takes the showNextStep branch, and
                // showNextStep treats null as the last step and only shows a tip.
                val canShowNextStep = exerciseLiveData.value?.isAtLastStep() != true
                if (canShowNextStep) {
                    showNextStep()
                } else {
                    complete()
                }
            }
        )
    /**
     * In-flight step update; requestStep disposes it before starting another, so only the newest
     * request can write exerciseLiveData.
     */
    var disposable: Disposable? = null

    init {
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setupCurrentStep(position)
                // Matching the exercise's step means the pager caught up with state already held
                // (for example the rollback after a failed request), so media just plays; any
                // other page restarts media and asks the server to move there.
                if (position == exerciseLiveData.value?.currStepIndex) {
                    play()
                } else {
                    replay()
                    requestStep(position)
                }
            }
        })
        // The vertical swipe handling below always returns false, so the pager still gets every
        // touch event for horizontal paging.
        val child = binding.pager.getChildAt(0)
        if (child is RecyclerView) {
            child.setOnTouchListener(object : View.OnTouchListener {

                private var startY = 0f

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event == null) return false
                    val index = exerciseLiveData.value?.currStepIndex ?: 0
                    // Only the first and last steps react to vertical swipes; a missing exercise
                    // counts as index 0.
                    if (index > 0 && index < adapter.itemCount - 1) return false
                    when (event.action) {
                        MotionEvent.ACTION_MOVE -> {
                            // A startY of zero means unset: the first MOVE records it, and UP
                            // resets it.
                            if (abs(startY) < 0.1f) {
                                startY = event.y
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            val offsetY = event.y - startY
                            startY = 0f
                            // Example: on step 0, dragging down more than 30dp calls showPrevStep,
                            // which only shows the first-step tip; on the last step, dragging up
                            // more than 30dp calls showNextStep, which only shows the last-step
                            // tip.
                            val limitY = DimensionUtils.dpToPxInt(30)
                            if (index == 0 && offsetY > limitY) {
                                showPrevStep()
                            } else if (index > 0 && offsetY < -limitY) {
                                showNextStep()
                            }
                        }
                    }
                    return false
                }
            })
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                // The adapter is detached first, then the players of every holder ever created are
                // released, including recycled holders that are not attached.
                binding.pager.adapter = null
                adapter.releaseAllHolders()
            }

            override fun onPause(owner: LifecycleOwner) {
                currentHolder?.pausePlayer()
            }
        })
        // Each time the class state becomes UserCook, the current page plays, subject to
        // checkCanPlayStep.
        stateLiveData.observe(activity) {
            if (it == ClassState.UserCook) {
                play()
            }
        }
        exerciseLiveData.value?.let {
            // The index equals currStepIndex, so if onPageSelected fires it plays instead of
            // sending an update.
            binding.pager.setCurrentItem(it.currStepIndex, false)
        }
    }

    fun setDescVisible(visible: Boolean) {
        adapter.setDescVisibleAll(visible)
    }

    fun showPrevStep() = binding.pager.apply {
        // The check reads the pager's currentItem, but the target is computed from currStepIndex;
        // a null exercise throws at the `!!`.
        if (currentItem == 0) {
            autoHideTip.showNormalTip(R.drawable.cook_live_tip_wait, "已是第1步", 1L)
        } else {
            jumpToStep(exerciseLiveData.value!!.currStepIndex - 1)
        }
    }

    fun showNextStep() = binding.pager.apply {
        // `!= false` treats a null exercise as being at the last step, so the `!!` below only runs
        // with a non-null exercise.
        if (exerciseLiveData.value?.isAtLastStep() != false) {
            autoHideTip.showNormalTip(R.drawable.cook_live_tip_wait, "已是最后1步", 1L)
        } else {
            jumpToStep(exerciseLiveData.value!!.currStepIndex + 1)
        }
    }

    private fun setupCurrentStep(stepIndex: Int) {
        // onShowStep is told at once; the holder switch waits until the page is laid out. force is
        // false, so this neither cancels nor becomes the stored pending retry.
        onShowStep(stepIndex)
        runWhenReady(false) { holder ->
            currentHolder?.setControllerListener(null)
            currentHolder?.pausePlayer()
            holder.setControllerListener(controllerVisibilityListener)
            // Pushes the new holder's present controller state so the listener matches it without
            // waiting for a change.
            controllerVisibilityListener.onVisibilityChanged(holder.getControllerVisibility())
            currentHolder = holder
        }
    }

    fun runWhenReady(force: Boolean = true, block: (DetailViewHolder) -> Unit) {
        // A forced call cancels the earlier forced retry, so if pause follows play before layout,
        // only the pause runs.
        if (force) {
            pendingRunnable?.let {
                binding.root.handler.removeCallbacks(it)
                pendingRunnable = null
            }
        }
        // The block runs on whatever page is current when the retry succeeds, not on the page
        // current when the call was made.
        val holder = findHolder(binding.pager.currentItem)
        if (holder == null) {
            // holder not laid out yet, retry on the next frame
            val runnable = Runnable { runWhenReady(force, block) }
            binding.root.post(runnable)
            if (force) {
                pendingRunnable = runnable
            }
        } else {
            block.invoke(holder)
        }
    }

    /**
     * Returns null while the position has no laid-out view holder.
     */
    fun findHolder(stepIndex: Int): DetailViewHolder? {
        val child = binding.pager.getChildAt(0)
        return (child as RecyclerView).findViewHolderForAdapterPosition(stepIndex) as DetailViewHolder?
    }

    fun getBlockingTip(): String? {
        // Only LIVE exercises can block: either the class is not in UserCook, or a clock hosted by
        // the current step is still NOT_START. Every other exercise type gets null.
        return if (exerciseType == ExerciseType.LIVE && stateLiveData.value != ClassState.UserCook) {
            "等待老师开启后，才能开始步骤"
        } else if (exerciseType == ExerciseType.LIVE) {
            val exercise = exerciseLiveData.value
            val shouldWait = exercise?.clockList?.isNotEmpty() == true
                    && exercise.clockList.any {
                it.hostStepIndex == exercise.currStepIndex
                        && it.status == ClockStatus.NOT_START
            }
            if (shouldWait) {
                "你还没有开启计时哦"
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun requestStep(stepIndex: Int) {
        disposable?.dispose()
        val current = exerciseLiveData.value ?: return
        // REPLAY moves freely by index; other types also send the exercise version and a force
        // flag.
        val obs = if (exerciseType == ExerciseType.REPLAY) {
            CookExerciseApi.createApi().freeUpdate(
                current.exerciseId,
                stepIndex
            )
        } else {
            // Example with currStepIndex 2 and max passed index 4: to 3 gives 1 (next step), to 6
            // gives 1 (beyond 5), to 5 gives 0, to 1 gives 0.
            val force = when {
                stepIndex - current.currStepIndex == 1 -> {
                    1
                }

                stepIndex > current.getMaxPassedIndex() + 1 -> {
                    1
                }

                else -> {
                    0
                }
            }
            CookExerciseApi.createApi().update(
                current.exerciseId,
                current.exerciseVersion,
                stepIndex,
                force
            )
        }
        obs
            .doOnSubscribe {
                val tip = getBlockingTip()
                if (tip != null) {
                    // The tip text travels as an ApiException message, and onFailure shows an
                    // ApiException's message as a tip.
                    throw ApiException(tip)
                }
            }
            .subscribe(object : BaseRspObserver<CookExercise>() {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the subscription lets the next requestStep dispose this one.
                    disposable = d
                }

                override fun onSuccess(data: CookExercise) {
                    exerciseLiveData.value = data
                }

                override fun onFailure(code: Int, e: Throwable?) {
                    // The teacher-pass code gets a fixed tip, any other ApiException shows its own
                    // message as a tip, and everything else goes to a toast.
                    if (StepUpdateCode.EXERCISE_TEACHER_PASS_STEP.value == code) {
                        autoHideTip.showNormalTip(
                            R.drawable.cook_live_tip_wait,
                            "该步骤需老师确认 请耐心等待"
                        )
                    } else if (e is ApiException) {
                        e.message?.apply {
                            autoHideTip.showNormalTip(R.drawable.cook_live_tip_wait, this)
                        }
                    } else {
                        ToastUtils.showShort(e?.message)
                    }
                    // On every failure the pager animates back to the exercise's step, and
                    // onPageSelected then finds a match and plays.
                    exerciseLiveData.value?.let { binding.pager.setCurrentItem(it.currStepIndex, true) }
                }
            })
    }

    fun pause() {
        // Unlike play and replay, pause is not gated by checkCanPlayStep.
        runWhenReady { it.pausePlayer() }
    }

    fun play() {
        if (!checkCanPlayStep(false)) return
        runWhenReady { it.playPlayer() }
    }

    fun jumpToStep(step: Int) {
        // No request is sent here; onPageSelected sends it once the page changes.
        binding.pager.setCurrentItem(step, true)
    }

    fun replay() {
        if (!checkCanPlayStep(false)) return
        runWhenReady { it.replayMedia() }
    }

    /**
     * One step page. When playback completes, the player controller is replaced by the replay/next
     * overlay, and the overlay changes are reported to the stored controller listener.
     */
    class DetailViewHolder(
        private val parent: ViewGroup,
        private val exerciseType: ExerciseType,
        nextStep: () -> Unit
    ) : BindingViewHolder<CookLiveStepDetailItemPhoneBinding>(
        parent, CookLiveStepDetailItemPhoneBinding::class.java
    ) {

        private val mediaPresenter: MediaPresenter

        /**
         * Set by bindStep; read only when the overlay is shown, to label the next button.
         */
        private var isLastStep = false
        private var controllerListener: PlayerView.ControllerVisibilityListener? = null

        init {
            mediaPresenter =
                MediaPresenter(itemView.context, null, ::configureControllerTimeout)
                    .apply {
                        setRepeatMode(0)
                        addListener(object : PresenterObserver {
                            override fun onStart(initialStart: Boolean) {
                                // Starting playback hides the overlay and turns the controller
                                // back on.
                                setControlsVisibility(View.GONE)
                            }

                            override fun onLoadingChanged(isLoading: Boolean) {
                                Log.d(
                                    "MediaPresenter",
                                    "onLoading $isLoading, position: $layoutPosition"
                                )
                                setLoadingVisible(isLoading)
                                binding.video.showController()
                            }

                            override fun onCompletion() {
                                // setControlsVisibility also turns useController off; the overlay
                                // then replaces the controller.
                                binding.video.useController = false
                                setControlsVisibility(View.VISIBLE)
                            }
                        })
                    }
            binding.video.player = mediaPresenter.getPlayer()

            binding.next.setOnClickListener {
                nextStep.invoke()
            }
            binding.replay.setOnClickListener {
                replayMedia()
            }
            Glide.with(itemView)
                .load(R.drawable.fb_video_loading)
                .into(binding.videoLoading)
        }

        private fun configureControllerTimeout(builder: ExoPlayer.Builder): ExoPlayer.Builder {
            builder.setSeekBackIncrementMs(5000L)
            return builder.setSeekForwardIncrementMs(5000L)
        }

        fun setControllerListener(listener: PlayerView.ControllerVisibilityListener?) {
            // The stored copy is called by setControlsVisibility, so overlay changes reach the
            // listener even while the video controller is disabled.
            controllerListener = listener
            binding.video.setControllerVisibilityListener(listener)
        }

        private fun setLoadingVisible(visible: Boolean) = binding.videoLoading.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun setDescLayout(visible: Boolean) = binding.root.apply {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            // Only the horizontal anchors are replaced; the panel keeps its height and width.
            constraintSet.clear(R.id.step_desc_container, ConstraintSet.START)
            constraintSet.clear(R.id.step_desc_container, ConstraintSet.END)
            // Visible pins the panel's end to the parent's end so it sits inside at the right;
            // hidden pins its start to the parent's end so it sits just past the right edge.
            if (visible) {
                constraintSet.connect(
                    R.id.step_desc_container,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
            } else {
                constraintSet.connect(
                    R.id.step_desc_container,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
            }
            constraintSet.applyTo(binding.root)
        }

        private fun setControlsVisibility(visibility: Int) {
            binding.replay.visibility = visibility
            binding.next.visibility = visibility
            // The overlay and the player controller exclude each other: the controller is usable
            // only while the overlay is hidden.
            binding.video.useController = visibility != View.VISIBLE
            controllerListener?.onVisibilityChanged(visibility)
            if (visibility != View.VISIBLE) return
            // The label is refreshed only when the overlay is shown; the last step reads as
            // finishing instead of next.
            binding.next.text = if (isLastStep) "完成制作" else "下一步"
        }

        fun getControllerVisibility(): Int {
            // This reports VISIBLE when binding.video.isControllerFullyVisible is true or the end-of-media overlay is
            // showing.
            return if (binding.video.isControllerFullyVisible || binding.next.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

        fun refreshController() {
            binding.video.showController()
        }

        fun pausePlayer() {
            mediaPresenter.pause()
            binding.video.showController()
        }

        fun playPlayer() {
            mediaPresenter.requestPlay()
            binding.video.showController()
        }

        fun releasePlayer() {
            mediaPresenter.release()
        }

        fun bindStep(cook: CookStep, isLastStep: Boolean, position: Pair<Int, Int>) {
            this.isLastStep = isLastStep
            // Both parts of the pair are zero-based: (0, 2) shows as "1.3".
            binding.tag.text = "${position.first + 1}.${position.second + 1}"
            // The wait-for-teacher icon shows only for LIVE steps whose passType is 1.
            binding.waitTeacherIcon.visibility =
                if (cook.passType == 1
                    && exerciseType == ExerciseType.LIVE
                ) View.VISIBLE else View.GONE
            binding.name.text = cook.stepName
            binding.desc.ubb = cook.stepTip

            // Video steps show the loading view until the presenter reports otherwise. Image steps
            // prepare the presenter only when they carry a non-empty audio URL; without one, the
            // media that a recycled holder still holds is cleared.
            if (cook.mediaType == CookStepUiType.VIDEO) {
                binding.image.visibility = View.GONE
                binding.video.visibility = View.VISIBLE
                setLoadingVisible(true)
                mediaPresenter.setSourceWithCache(cook.mediaUrl, true)
                mediaPresenter.prepare()
            } else {
                ImageLoader.load(binding.image, cook.mediaUrl)
                binding.image.visibility = View.VISIBLE
                binding.video.visibility = View.GONE
                setLoadingVisible(false)
                if (cook.audioUrl?.isNotEmpty() == true) {
                    mediaPresenter.setSourceWithCache(cook.audioUrl, true)
                    mediaPresenter.prepare()
                } else {
                    mediaPresenter.getPlayer().clearMediaItems()
                }
            }
        }

        fun replayMedia() {
            // Rewinds before requesting play, so a completed or paused step restarts from its
            // beginning.
            mediaPresenter.seekTo(0L)
            mediaPresenter.requestPlay()
        }
    }

    /**
     * One page per step of cookSheet. Tracks attached holders to apply the description layout, and
     * every created holder so their players can be released.
     */
    class StepAdapter(
        private val exerciseType: ExerciseType,
        private val cookSheet: CookSheet,
        private val checkCanPlayStep: (Boolean) -> Boolean,
        private val nextStep: () -> Unit
    ) : RecyclerView.Adapter<DetailViewHolder>() {

        private var descVisible = true
        /**
         * allHolders is never pruned, so releaseAllHolders also reaches holders that the
         * RecyclerView has recycled or detached.
         */
        private val visibleHolders = HashSet<DetailViewHolder>()
        private val allHolders = ArrayList<DetailViewHolder>()
        fun releaseAllHolders() {
            allHolders.forEach { it.releasePlayer() }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DetailViewHolder(
            parent,
            exerciseType,
            nextStep
        ).apply { allHolders.add(this) }

        override fun getItemCount(): Int {
            return cookSheet.stepList.size
        }

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            // Only the final position is flagged as last; treeIndex supplies the pair shown as the
            // step tag.
            holder.bindStep(
                cookSheet.stepList[position],
                (position == cookSheet.stepList.size - 1),
                cookSheet.treeIndex(position)
            )
        }

        override fun onViewAttachedToWindow(holder: DetailViewHolder) {
            visibleHolders.add(holder)
            Log.d(
                "DetailViewHolder",
                "attached: size ${visibleHolders.size}， position: ${holder.layoutPosition}, visible: $descVisible"
            )
            // setDescVisibleAll reaches only attached holders, so each newly attached holder takes
            // the stored state here.
            holder.setDescLayout(descVisible)
            holder.refreshController()
        }

        override fun onViewDetachedFromWindow(holder: DetailViewHolder) {
            visibleHolders.remove(holder)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        }

        fun setDescVisibleAll(visible: Boolean) {
            // Stored first, so holders attached later get the same layout.
            descVisible = visible
            visibleHolders.forEach {
                it.setDescLayout(visible)
            }
        }
    }
}
