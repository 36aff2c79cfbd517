/*
 * Builds a two-level step navigator for a cooking exercise: a row of parent steps and a list of
 * sub-steps, both driven by the exercise held in exerciseLiveData. Each new exercise value flows
 * through onExerciseChanged into updateCurrentStep, which marks and selects the current step's
 * parent, hands the exercise to StepAdapter to rebind and scroll, then calls switchToStep. Tapping
 * a step, or calling selectPreviousStep or selectNextStep, goes through requestStep. requestStep
 * checks canSwitchStep, calls the update API and, on success, writes the returned exercise back
 * into exerciseLiveData, which closes the loop. currentStepIndex is shared by the adapters' update
 * path and the sub-list decoration that draws the progress line.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.ClockStatus
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookParentStep
import com.vallenix.android.cook.lesson.live.CookSheet
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.StepUpdateCode
import com.vallenix.android.cook.lesson.live.databinding.CookLiveParentStepItemBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepItemBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepListBinding
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.CookExerciseApi
import unnamed.DimensionUtils
import unnamed.findChildViewByPosition
import unnamed.inflate
import unnamed.setSize
import unnamed.visible

/**
 * switchToStep receives the new flat step index, and only after both adapters have been updated
 * for that step.
 */
class StepListComponent(activity: FbActivity, stepListContainer: ViewGroup, val autoHideTip: AutoHideTip,
                        val exerciseType: ExerciseType, val cookSheetInfo: CookSheet, val classStateLiveData: LiveData<ClassState>,
                        val exerciseLiveData: MutableLiveData<CookExercise?>,
                        val switchToStep: (Int) -> Unit) {

    class StepViewHolder(parentView: ViewGroup) :
            RecyclerView.ViewHolder(parentView.inflate(R.layout.cook_live_step_item, false)) {
        val binding = CookLiveStepItemBinding.bind(itemView)

        /**
         * The label shows one-based parent and sub indexes, so stepIndex 0 and subIndex 2 show
         * "1.3". The current step is larger (40x22 dp against 32x18 dp), bold and has a shadow.
         * Steps that can't be clicked get grey text and a half-transparent fill.
         */
        fun bindStep(stepIndex: Int, subIndex: Int, step: CookStep, clickable: Boolean, isCurrent: Boolean,
                     clickListener: (position: Int) -> Unit) {
            binding.stepIndex.apply {
                text = "${stepIndex + 1}.${subIndex + 1}"
                textSize = if (isCurrent) 12f else 10f
                setTextColor(
                        (if ((isCurrent || (!isCurrent && clickable)))
                            0xFF1A1A1A
                        else
                            0xFF7D7D8C).toInt()
                )

                setFillColor(
                        (if (isCurrent) {
                            0xFFFEE715
                        } else {
                            if (clickable) {
                                0xFFFFFFFF
                            } else {
                                0x80FFFFFF
                            }
                        }).toInt()
                )

                if (isCurrent) {
                    setShadow(DimensionUtils.dpToPxInt(7), 0, 0, DimensionUtils.dpToPxInt(3), 0x29FEE715)
                } else {
                    // The shadow is cleared explicitly because holders are recycled, so a row that
                    // was current would otherwise keep its shadow.
                    setShadow(0, 0, 0, 0, 0)
                }
                setSize(if (isCurrent) DimensionUtils.dpToPxInt(40) else DimensionUtils.dpToPxInt(32),
                        if (isCurrent) DimensionUtils.dpToPxInt(22) else DimensionUtils.dpToPxInt(18))
            }
            binding.stepName.apply {
                text = step.stepName
                setTextColor(
                        (if (isCurrent || clickable)
                            0xFF1A1A1A
                        else
                            0xFF7D7D8C).toInt()
                )
                textSize = if (isCurrent) 17f else 14f
                setFillColor((if (isCurrent || clickable) 0xFFFFFFFF else 0xFFFBFBFF).toInt())
                typeface = if (isCurrent) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                        Typeface.NORMAL
                )
            }
            binding.root.setOnClickListener {
                // layoutPosition is read when the click happens, not when the row is bound, so the
                // index stays correct if rows shift before the tap.
                clickListener.invoke(layoutPosition)
            }
            // This must come after setOnClickListener, because setting a listener makes the view
            // clickable again. Setting it last keeps locked rows unclickable.
            binding.root.isClickable = clickable
        }

    }

    class StepAdapter(val component: StepListComponent, private val exerciseType: ExerciseType,
                      private val cookSheetInfo: CookSheet,
                      private val scrollTo: (position: Int) -> Unit) :
            RecyclerView.Adapter<StepViewHolder>() {
        /**
         * currentExercise stays null until setExercise is called. getItemCount then returns 0, so
         * onBindViewHolder's non-null assertions are never reached without an exercise.
         */
        private var currentExercise: CookExercise? = null

        override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
            // treeIndex maps a flat position to a (parent index, sub index) pair, which is used
            // only for the row label here.
            val (currentIndex, subIndex) = cookSheetInfo.treeIndex(position)

            // In replay every step is clickable. Otherwise the limit is two past the furthest
            // passed step: if getMaxPassedIndex() returns 3, positions 0 to 5 are clickable.
            val clickAble = exerciseType == ExerciseType.REPLAY ||
                    position <= currentExercise!!.getMaxPassedIndex() + 2

            // The row count comes from the exercise's stepList, but row data comes from
            // cookSheetInfo.stepList at the same position. The two lists must line up index for
            // index.
            holder.bindStep(
                    currentIndex,
                    subIndex,
                    cookSheetInfo.stepList[position],
                    clickAble,
                    position == currentExercise!!.currStepIndex
            ) { component.requestStep(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
            return StepViewHolder(parent)
        }

        /**
         * Every row is rebound, because clickability and the current highlight can change for any
         * step. The list then scrolls so the current step sits 75 dp from the top.
         */
        fun setExercise(value: CookExercise?) {
            currentExercise = value
            notifyDataSetChanged()
            if (value != null) {
                scrollTo.invoke(value.currStepIndex)
            }
        }

        override fun getItemCount(): Int {
            return currentExercise?.stepList?.size ?: 0
        }

    }

    class ParentStepViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(parent.inflate(R.layout.cook_live_parent_step_item, false)) {
        val binding = CookLiveParentStepItemBinding.bind(itemView)

        /**
         * isCurrent only affects a selected item: it picks the fill behind the "StepN" label. An
         * unselected item shows only its one-based number.
         */
        fun bindData(data: CookParentStep, isCurrent: Boolean, isSelected: Boolean, selectListener: () -> Unit) {
            binding.parentStepSelectedIndicator.visible(isSelected)
            binding.parentStepName.apply {
                text = data.partName
                textSize = if (isSelected) 15f else 13f
                setTextColor(if (isSelected) 0xFF1A1A1A.toInt() else 0xFF8C8F90.toInt())
                typeface = if (isSelected) {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
            binding.parentStepSelectedIndex.visible(isSelected)
            binding.parentStepIndex.visible(!isSelected)
            if (isSelected) {
                binding.parentStepSelectedIndex.text = "Step${data.partIndex + 1}"
                binding.parentStepSelectedIndex.setFillColor(if (isCurrent) 0xFFFEE715.toInt() else 0xFFF7F7FE.toInt())
            } else {
                binding.parentStepIndex.text = "${data.partIndex + 1}"
            }
            itemView.setOnClickListener {
                selectListener.invoke()
            }
        }
    }

    /**
     * Two indexes are tracked. currentParentIndex is the parent of the exercise's current step.
     * selectedParentIndex is the parent being browsed, and it stays null until the first
     * selection.
     */
    class ParentStepAdapter(
        private val sheet: CookSheet, private val onSelectedChanged: (Int) -> Unit
    ) : RecyclerView.Adapter<ParentStepViewHolder>() {
        private var currentParentIndex = 0
        private var selectedParentIndex: Int? = null

        override fun onBindViewHolder(holder: ParentStepViewHolder, position: Int) {
            val data = sheet.parentStepList[position]
            val isCurrent = currentParentIndex == position
            val isSelected = selectedParentIndex?.equals(position) == true
            holder.bindData(data, isCurrent, isSelected) {
                selectParentStep(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentStepViewHolder {
            return ParentStepViewHolder(parent)
        }

        fun selectParentStep(index: Int) {
            // Selecting the already selected parent again is ignored, so onSelectedChanged fires
            // only on a real change, after the rows are rebound.
            if (selectedParentIndex?.equals(index) != true) {
                selectedParentIndex = index
                notifyDataSetChanged()
                onSelectedChanged.invoke(index)
            }
        }

        override fun getItemCount(): Int {
            return sheet.parentStepList.size
        }

        fun setCurrentParentIndex(value: Int) {
            currentParentIndex = value
            notifyDataSetChanged()
        }
    }

    /**
     * Inflated with attachToParent true, so the step list is added to stepListContainer while this
     * component is being built.
     */
    private val binding = CookLiveStepListBinding.inflate(
            LayoutInflater.from(activity), stepListContainer, true
    )

    /**
     * Time of the last switch that passed the one-second throttle in canSwitchStep.
     */
    private var lastSwitchTime = 0L
    /**
     * Starts at -1 so the first updateCurrentStep call, even for step 0, is not skipped by its
     * equality check. The item decoration also reads it.
     */
    private var currentStepIndex: Int = -1
    private val stepAdapter: StepAdapter = StepAdapter(this, exerciseType, cookSheetInfo) { position ->
        scrollDetailToOffset(position, DimensionUtils.dpToPxInt(75))
    }
    private val parentStepAdapter = ParentStepAdapter(cookSheetInfo) {
        scrollListToPosition(it)
        // Picking a parent scrolls the parent row and puts that parent's first step at the top of
        // the sub-list. This requires stepIndexes to be non-empty.
        val stepIndex = cookSheetInfo.parentStepList[it].stepIndexes[0]
        scrollDetailToOffset(stepIndex, 0)
    }

    init {
        binding.stepListParentStep.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view);
                    // The first parent item gets 30 dp on its left, which matches the 30 dp offset
                    // used by scrollListToPosition. Every later item gets 12 dp.
                    if (position == 0) {
                        outRect.left = DimensionUtils.dpToPxInt(30)
                    } else {
                        outRect.left = DimensionUtils.dpToPxInt(12)
                    }

                }
            })
            adapter = parentStepAdapter
        }

        binding.stepListSubList.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val lineX = DimensionUtils.dpToPxFloat(34.5f).toFloat()
                private val lineWidth = DimensionUtils.dpToPxFloat(0.5f).toFloat().coerceAtLeast(1f)
                // These equal the step label heights set in bindStep (18 and 22 dp) plus 10 dp.
                // They size the gaps cut into the line behind each label.
                private val normalItemHeight = DimensionUtils.dpToPxInt(18) + DimensionUtils.dpToPxInt(10)
                private val selectedItemHeight = DimensionUtils.dpToPxInt(22) + DimensionUtils.dpToPxInt(10)
                private val linePaint = android.graphics.Paint(Paint.ANTI_ALIAS_FLAG)
                private val dotPaint = android.graphics.Paint(Paint.ANTI_ALIAS_FLAG)
                private val dashEffect = DashPathEffect(
                        floatArrayOf(
                                DimensionUtils.dpToPxInt(2).toFloat(), DimensionUtils.dpToPxInt(2).toFloat()
                        ), 0f
                )

                override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // The first row gets 18 dp above it and every other row 20 dp. The last row
                    // gets 115 dp below it so it can scroll up away from the bottom edge.
                    outRect.top =
                            DimensionUtils.dpToPxInt(
                                    when (position) {
                                        0 -> 18
                                        else -> 20
                                    }
                            )
                    val adapter = parent.adapter!!
                    if (position == adapter.itemCount - 1) {
                        outRect.bottom = DimensionUtils.dpToPxInt(115)
                    }
                }

                // Dashed line from the first visible step down to the current step, with a gap behind each item
                override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    linePaint.color = 0xBDBDC9
                    linePaint.alpha = 255
                    linePaint.strokeWidth = lineWidth
                    linePaint.pathEffect = dashEffect

                    val layoutManager = parent.layoutManager as LinearLayoutManager
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    // If the current step is at or above the first visible row, no line is drawn
                    // at all.
                    if (currentStepIndex <= firstVisible) {
                        return
                    }
                    // The line stops at the current step when that step is visible. Otherwise it
                    // runs to the last visible row.
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                            .let {
                                if (currentStepIndex < it) {
                                    currentStepIndex
                                } else {
                                    it
                                }
                            }

                    val firstView = parent.findChildViewByPosition(firstVisible) ?: return
                    val lastView = parent.findChildViewByPosition(lastVisible) ?: return
                    // When row 0 is visible the line starts at its middle. Otherwise it starts at
                    // the first row's top edge, continuing from rows above, and it is clamped at
                    // 0.
                    val top = if (firstVisible == 0) {
                        firstView.top + firstView.height / 2
                    } else {
                        firstView.top
                    }.let { if (it < 0) 0 else it }
                    val bottom = lastView.top + lastView.height / 2
                    canvas.drawLine(lineX, top.toFloat(), lineX, bottom.toFloat(), linePaint)
                    dotPaint.color = 0xfff7f7fe.toInt()
                    dotPaint.alpha = 255
                    // For each row in range, a bar in the background colour is painted over the
                    // line, centred on the row. It is 28 dp high for normal rows and 32 dp for the
                    // current one, which leaves a gap behind each label.
                    for (position in firstVisible..lastVisible) {
                        val v = parent.findChildViewByPosition(position) ?: continue
                        val height = if (position == currentStepIndex) selectedItemHeight else normalItemHeight
                        val dotTop = v.top + (v.height - height) / 2
                        canvas.drawRect(
                                lineX - lineWidth, dotTop.toFloat(), lineX + lineWidth, (dotTop + height).toFloat(),
                                dotPaint
                        )
                    }
                }
            })
            adapter = stepAdapter
        }

        // Observed with the activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        exerciseLiveData.observe(activity) { exercise ->
            onExerciseChanged(exercise)
        }

    }

    private fun onExerciseChanged(exercise: CookExercise?) {
        // The value is read from the LiveData rather than the parameter. A null exercise leaves
        // the lists unchanged.
        exerciseLiveData.value ?: return
        updateCurrentStep(exerciseLiveData.value!!.currStepIndex)
    }

    /** Does nothing on the first step. */
    fun selectPreviousStep() {
        if (currentStepIndex <= 0) return
        requestStep(currentStepIndex - 1)
    }

    fun canSwitchStep(): Boolean {
        // The checks run in order. In live mode, a timer on the current step that hasn't started
        // blocks the switch with a toast. So does any class state other than UserCook. Only then
        // is the throttle checked.
        if (exerciseType == ExerciseType.LIVE) {
            val clocks = exerciseLiveData.value?.clockList
            if (!clocks.isNullOrEmpty()) {
                for (clock in clocks) {
                    if (clock.hostStepIndex == currentStepIndex && clock.status == ClockStatus.NOT_START) {
                        ToastUtils.showShort("你还没有开启计时哦")
                        return false
                    }
                }
            }
        }

        if (exerciseType == ExerciseType.LIVE && classStateLiveData.value != ClassState.UserCook) {
            ToastUtils.showShort("等待老师开启后，才能开始步骤")
            return false
        }

        // Switches that pass the other checks are limited to one per second, with no message.
        // After a pass at t=0, a call at 600 ms returns false and one at 1000 ms returns true.
        // Only a passing call resets the timestamp.
        if (System.currentTimeMillis() - lastSwitchTime < TimeUnit.SECONDS.toMillis(1)) {
            return false
        } else {
            lastSwitchTime = System.currentTimeMillis()
            return true
        }
    }

    /** Does nothing on the last step (the end of the class is the teacher's, or "完成制作"). */
    fun selectNextStep() {
        // Past the last step, requestStep's bounds check stops the request.
        requestStep(currentStepIndex + 1)
    }

    /**
     * An index outside the exercise's steps (before the first, after the last) is not asked for;
     * nor is anything before an exercise is loaded.
     */
    fun requestStep(index: Int) {
        val exercise = exerciseLiveData.value ?: return
        // Bounds are checked before canSwitchStep, so an out-of-range index neither shows toasts
        // nor uses up the one-second window.
        if (index < 0 || index >= exercise.stepList.size) return
        if (!canSwitchStep()) return
        // Replay sends only the exercise id and index. Live also sends exerciseVersion and a flag
        // that is 0 when the target step's status is at least 1, and 1 otherwise.
        val observable: Observable<BaseRsp<CookExercise>> = if (exerciseType == ExerciseType.REPLAY) {
            CookExerciseApi.createApi().freeUpdate(
                    exercise.exerciseId,
                    index
            )
        } else {
            CookExerciseApi.createApi().update(
                    exercise.exerciseId,
                    exercise.exerciseVersion,
                    index,
                    if (exercise.stepList[index].status >= 1) 0 else 1
            )
        }
        observable.subscribe(object : BaseRspObserver<CookExercise>() {
            override fun onFailure(code: Int, e: Throwable?) {
                // A "teacher must confirm" failure shows a waiting tip instead of the default
                // handling in BaseRspObserver.
                if (StepUpdateCode.EXERCISE_TEACHER_PASS_STEP.value == code) {
                    autoHideTip.showNormalTip(R.drawable.cook_live_tip_wait, "该步骤需老师确认 请耐心等待")
                } else {
                    super.onFailure(code, e)
                }
            }

            override fun onSuccess(data: CookExercise) {
                // Writing the result back triggers the observer, which moves the current step
                // through updateCurrentStep.
                exerciseLiveData.value = data
                showSuccessTip()
            }
        })
    }

    private fun scrollListToPosition(position: Int) {
        val layoutManager = binding.stepListParentStep.layoutManager as LinearLayoutManager
        // The 30 dp offset lines the selected parent up with the left padding of the first item.
        layoutManager.scrollToPositionWithOffset(position, DimensionUtils.dpToPxInt(30))
    }

    private fun showSuccessTip() {
        autoHideTip.showNormalTip(R.drawable.cook_live_tip_success, "操作成功");
    }

    private fun scrollDetailToOffset(position: Int, offset: Int) {
        binding.stepListSubList.let {
            (it.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
        }
    }

    fun updateCurrentStep(stepIndex: Int) {
        // Repeated emissions with the same currStepIndex return here. Such an update never reaches
        // stepAdapter or switchToStep.
        if (currentStepIndex == stepIndex) {
            return
        }

        currentStepIndex = stepIndex
        // Only the parent index, the first component of treeIndex, is needed.
        val (parentIndex) = cookSheetInfo.treeIndex(stepIndex)
        parentStepAdapter.setCurrentParentIndex(parentIndex)
        // Selecting the new parent scrolls the sub-list to that parent's first step, unless it was
        // already selected. setExercise runs next and scrolls to the current step, so that later
        // scroll is the one that stays.
        parentStepAdapter.selectParentStep(parentIndex)

        stepAdapter.setExercise(exerciseLiveData.value)

        switchToStep.invoke(stepIndex)
    }

}
