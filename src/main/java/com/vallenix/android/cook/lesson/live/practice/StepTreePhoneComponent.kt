/*
 * Shows a side panel that lists a cook sheet's parent steps and, under each expanded parent, its
 * child steps. Each row is marked as current, unlocked or locked, and tapping an unlocked child
 * jumps to that step. StepTreePhoneComponent rewrites the outer ConstraintLayout to show, widen or
 * push the panel off screen, and relays exercise and class-state LiveData changes into
 * StepAdapter. StepAdapter rebuilds a flat row list from the sheet whenever the exercise, the
 * class state or a parent's expanded flag changes, then refreshes every row and reports a scroll
 * position. The expanded flags live on the shared CookParentStep objects, so the adapter and
 * ParentViewHolder both write them.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookParentStep
import com.vallenix.android.cook.lesson.live.CookSheet
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.CookUserStep
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepTreeChildItemPhoneBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepTreeParentItemPhoneBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepTreePhoneBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import androidx.lifecycle.MutableLiveData
import unnamed.BindingViewHolder
import unnamed.DimensionUtils
import unnamed.SpacingItemDecoration

/**
 * Construction reads classStateLiveData.value with !!, so the LiveData must already hold a class
 * state when this object is created.
 */
class StepTreePhoneComponent (
    activity: FbActivity,
    private val exerciseType: ExerciseType,
    private val cookSheetInfo: CookSheet,
    private val classStateLiveData: LiveData<ClassState>,
    private val exerciseLiveData: MutableLiveData<CookExercise?>,
    private val cookTreeParent: ConstraintLayout,
    treeContainer: ViewGroup,
    private val switchView: ImageView,
    private val toggleGroup: Group,
    private val toggleBtn: View,
    private val toggleArrow: View,
    private val toggleDesc: (Boolean) -> Unit,
    private val switchToStep: (Int) -> Unit
){

    class StepAdapter(
        val exerciseType: ExerciseType,
        val cookSheet: CookSheet,
        cookExerciseInfo: CookExercise?,
        classState: ClassState,
        private val gotoStep: (Int) -> Unit
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        companion object{
            private const val ITEM_TYPE_PARENT = 1
            private const val ITEM_TYPE_CHILD = 2
        }

        /**
         * Public so the class-state observer can set it before calling updateExercise, whose
         * branch depends on it.
         */
        var classState = classState
        /**
         * A child row is unlocked when its global step index is at most this value, so -1 locks
         * every step.
         */
        private var unlockedStepIndex = -1
        /**
         * The same rule for parent rows, compared against the parent's position in parentStepList.
         */
        private var unlockedParentIndex = -1
        /**
         * Set only in updateExercise to the adapter position of the current step's row; it keeps
         * its previous value when no step matches.
         */
        private var scrollPosition = 0
        private var currentExercise: CookExercise? = null
        /**
         * Falls back to 0 when no exercise is known yet, so step 0 is treated as current.
         */
        private val currentStepIndex: Int
            get() = currentExercise?.currStepIndex ?: 0
        fun getScrollPosition() : Int{
            return scrollPosition
        }

        /**
         * The Int is the parent's position for parent rows and the global step index for child
         * rows. For example, parent A with steps [0,1] expanded and parent B with [2] collapsed
         * gives (0,A), (0,step0), (1,step1), (1,B).
         */
        private fun buildItems() : MutableList<Pair<Int, Any>>{
            return mutableListOf<Pair<Int, Any>>().apply {
                for((index, step) in cookSheet.parentStepList.withIndex()){
                    add(Pair(index, step))
                    if(step.expanded){
                        for(stepIndex in step.stepIndexes){
                            add(Pair(stepIndex, cookSheet.stepList[stepIndex]))
                        }
                    }
                }
            }
        }

        private var items:MutableList<Pair<Int, Any>>

        /**
         * currentExercise is still null here, so currentStepIndex is 0 and the parent holding step
         * 0 is expanded. Flags that are already true are left as they are.
         */
        init{
            for(step in cookSheet.parentStepList){
                if(step.stepIndexes.contains(currentStepIndex)){
                    step.expanded = true
                }
            }
            items = buildItems()
        }

        override fun getItemCount() = items.size

        /**
         * The row kind is chosen by the runtime type of the stored item, not by the Int.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            return if (item.second is CookParentStep) ITEM_TYPE_PARENT else ITEM_TYPE_CHILD
        }

        fun updateExercise(cookExercise: CookExercise?) {
            currentExercise = cookExercise
            // In replay, both limits equal the list sizes, which is past every valid index, so
            // every row is unlocked.
            if(exerciseType == ExerciseType.REPLAY){
                unlockedParentIndex = cookSheet.parentStepList.size
                unlockedStepIndex = cookSheet.stepList.size
                for((partIndex, parentStep) in cookSheet.parentStepList.withIndex()){
                    parentStep.expanded = false
                    for((index, stepIndex) in parentStep.stepIndexes.withIndex()){
                        if(cookExercise?.currStepIndex == stepIndex){
                            parentStep.expanded = true
                            // This equals the adapter position because every earlier parent was
                            // just collapsed. For example, step index 1 inside parent 2 gives
                            // 2+1+1=4, after rows parent0, parent1, parent2 and child0.
                            scrollPosition = partIndex + 1 + index
                        }
                    }
                }
            } else if (classState == ClassState.NotStart){
                // Before class starts, -1 locks every parent and every child row.
                unlockedStepIndex = -1
                unlockedParentIndex = -1
            } else {
                // The step after the current one starts out unlocked. With no exercise the loop
                // changes nothing, which leaves unlockedStepIndex at 1 and unlockedParentIndex at
                // 0 with every parent collapsed.
                unlockedStepIndex = (currentStepIndex + 1)
                unlockedParentIndex = 0
                for((partIndex, parentStep) in cookSheet.parentStepList.withIndex()){
                    parentStep.expanded = false
                    for((index, stepIndex) in parentStep.stepIndexes.withIndex()){
                        if (cookExercise != null) {
                            if(cookExercise.currStepIndex == stepIndex){
                                parentStep.expanded = true
                                scrollPosition = partIndex + 1 + index
                            }
                            // The cast requires each entry of the exercise's stepList to be a
                            // CookUserStep. A step with status 1 raises the limit to the step
                            // after it: with current step 2 and step 5 at status 1, the limit
                            // becomes 6.
                            if ((cookExercise.stepList[stepIndex] as CookUserStep).status == 1
                                && stepIndex + 1 > unlockedStepIndex){
                                unlockedStepIndex = stepIndex + 1
                            }
                            // 小节上，只有当有小题解锁时，才解锁整个小节
                            if(stepIndex <= unlockedStepIndex){
                                // Parents are visited in order and the limit can still grow later
                                // in the loop, so each parent is checked against the limit as it
                                // stands at that moment. The value ends at the last parent that
                                // matched.
                                unlockedParentIndex = partIndex
                            }
                        }
                    }
                }
            }
            // The list is rebuilt here because the loops above changed the expanded flags, which
            // decide which child rows exist.
            items = buildItems()
            // 全量刷新
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The current-step highlight is shown only in replay or after class has started.
            val enabled =  exerciseType == ExerciseType.REPLAY || classState != ClassState.NotStart
            when(holder){
                is ParentViewHolder ->{
                    val item = items[position]
                    val step = item.second as CookParentStep
                    holder.bind4(
                        step = step,
                        index = item.first,
                        isCurrent = enabled &&
                                step.stepIndexes.contains(currentStepIndex),
                        isUnlocked = item.first <= unlockedParentIndex,
                        expanded = step.expanded
                    )
                }
                is ChildViewHolder ->{
                    val item = items[position]
                    holder.bindStep(
                        item.second as CookStep,
                        item.first,
                        enabled && item.first == currentStepIndex,
                        item.first <= unlockedStepIndex)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == ITEM_TYPE_PARENT) {
                // The Boolean argument is ignored: any toggle rebuilds the whole list from the
                // flags and refreshes every row.
                ParentViewHolder(parent, expandedStateListener = {
                    items = buildItems()
                    notifyDataSetChanged()
                })
            } else {
                ChildViewHolder(parent, gotoStep)
            }
        }

        /**
         * Only the current child's icon animates, so starting and stopping follow the row's
         * attachment to the window, and recycled rows do not keep animating.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            when (holder){
                is ChildViewHolder -> holder.startAnimation()
            }
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            when (holder){
                is ChildViewHolder -> holder.stopAnimation()
            }
        }
    }

    class ParentViewHolder(
        parent: ViewGroup,
        private val expandedStateListener: (Boolean) -> Unit
    )
        : BindingViewHolder<CookLiveStepTreeParentItemPhoneBinding>(parent, CookLiveStepTreeParentItemPhoneBinding::class.java)
    {
        /**
         * Styles one parent row. The index shown is 1-based, and the click handler is re-attached
         * on every bind so it captures the step bound to this row.
         */
        fun bind4(
            step: CookParentStep,
            index: Int,
            isCurrent: Boolean,
            isUnlocked: Boolean,
            expanded: Boolean
        ) {
            binding.order.text = (index + 1).toString()
            binding.name.text = step.partName
            binding.childStepCount.text = "${step.stepIndexes.size}步"
            // The fill color is picked from isCurrent first, then isUnlocked, so a current parent
            // always gets the current-step color.
            binding.order.setFillColor(
                if(isCurrent) 0xfffee715.toInt() else if(isUnlocked) 0xffffffff.toInt() else 0x4dd1d1de.toInt()
            )
            binding.order.setTextColor(if(isUnlocked) 0xff000000.toInt() else 0xff212121.toInt())
            binding.name.setTextColor(if(isUnlocked) 0xffffffff.toInt() else 0xff8b8b99.toInt())
            // The background and bottom line mark an expanded parent, whose children follow
            // directly below it.
            itemView.setBackgroundColor(if(expanded) 0xff212121.toInt() else 0xff000000.toInt())
            binding.bottomLine.visibility = if(expanded) View.VISIBLE else View.GONE

            itemView.setOnClickListener {
                // This flips the flag on the shared CookParentStep, and the adapter's listener
                // then rebuilds the rows from it.
                step.expanded = !step.expanded
                expandedStateListener.invoke(step.expanded)
                //数据埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    class ChildViewHolder(
        parent: ViewGroup,
        private val gotoStep: (Int) -> Unit
    )
        : BindingViewHolder<CookLiveStepTreeChildItemPhoneBinding>(parent, CookLiveStepTreeChildItemPhoneBinding::class.java)
    {
        /**
         * Holds the global step index passed to gotoStep, not the adapter position.
         */
        private var position = 0
        /**
         * Remembers whether this row is current, so the attach and detach hooks only animate the
         * current row's icon.
         */
        private var current = false

        init {
            // Set once, but it reads position at click time, so a recycled holder jumps to
            // whatever step was bound to it last.
            itemView.setOnClickListener {
                gotoStep(position)
                ///数据埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun bindStep(step: CookStep, index: Int, isCurrent: Boolean, isUnlocked: Boolean) {
            position = index
            current = isCurrent
            if(isCurrent){
                binding.currentStepIcon.visibility = View.VISIBLE
                binding.currentStepIcon.startAnimation()
            } else {
                binding.currentStepIcon.visibility = View.GONE
                binding.currentStepIcon.stopAnimation()
            }
            binding.name.text = step.stepName
            binding.name.setTextColor(if (isUnlocked) { 0xffffffff.toInt() } else { 0xff8b8b99.toInt() })
            binding.name.typeface = if(isUnlocked) {Typeface.defaultFromStyle(Typeface.BOLD)} else {Typeface.defaultFromStyle(Typeface.NORMAL)}
            binding.subStepIcon.setImageResource(
                when {
                    isCurrent -> R.drawable.cook_live_step_tree_sub_step_current_ic
                    isUnlocked -> R.drawable.cook_live_step_tree_sub_step_ic
                    else -> R.drawable.cook_live_step_tree_child_idle
                }
            )
            // This runs after the listener was set and overrides clickability, so locked rows and
            // the current row ignore taps.
            itemView.isClickable = isUnlocked && !isCurrent
        }

        fun startAnimation() {
            if(current){
                binding.currentStepIcon.startAnimation()
            }
        }

        fun stopAnimation() {
            if(current){
                binding.currentStepIcon.stopAnimation()
            }
        }
    }

    private val binding = CookLiveStepTreePhoneBinding.bind(treeContainer)
    /**
     * The adapter is given the class state from the moment of construction; later changes arrive
     * through the observer below.
     */
    private val adapter = StepAdapter(
        exerciseType,
        cookSheetInfo,
        exerciseLiveData.value,
        classState = classStateLiveData.value!!,
        switchToStep
    )

    init{
        // Opening from the switch shows the toggle controls and widens the panel.
        switchView.setOnClickListener{
            toggleGroup.visibility = View.VISIBLE
            expand()
            //数据埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
         }

        toggleBtn.setOnClickListener{
            // Before class starts, the toggle only widens the panel and hides its own controls; it
            // never collapses.
            if(classStateLiveData.value == ClassState.NotStart){
                expandLayout()
                toggleGroup.visibility = View.GONE
                //数据埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // A rotation near 0 means collapsed, because collapse sets it to 0 and both expand
            // paths set it to 180.
            if(toggleArrow.rotation < 1f){
                expandLayout()
            } else {
                collapse()
            }
            //数据埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.stepTreeRecycler.run {
            addItemDecoration(
                SpacingItemDecoration(
                    0, 0, 0, DimensionUtils.dpToPxInt(50), 0, 0
                )
            )
            // The this@ label is needed because inside run, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@StepTreePhoneComponent.adapter
        }

        treeContainer.setOnClickListener{
            //数据埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // updateExercise must run first, because it computes the scroll position read on the next
        // line.
        exerciseLiveData.observe(activity){
            adapter.updateExercise(it)
            binding.stepTreeRecycler.smoothScrollToPosition(adapter.getScrollPosition())
        }
        classStateLiveData.observe(activity){
            // The class state is stored first because updateExercise chooses its branch from it.
            adapter.classState = it
            adapter.updateExercise(exerciseLiveData.value)
            binding.stepTreeRecycler.smoothScrollToPosition(adapter.getScrollPosition())
        }
    }

    /**
     * A guideline at 100% hands the width back to the left side, and anchoring the tree's start to
     * the parent's end moves it past the right edge.
     */
    fun collapse(){
        val constraintSet = ConstraintSet()
        constraintSet.clone(cookTreeParent)
        constraintSet.setGuidelinePercent(R.id.right_guide_line, 1.0f)
        // The teacher status view is re-anchored to the left of the switch, 12dp away.
        clearHorizontal(constraintSet, R.id.teacher_status_container)
        constraintSet.connect(
            R.id.teacher_status_container,
            ConstraintSet.END,
            R.id.step_tree_switch,
            ConstraintSet.START,
            DimensionUtils.dpToPxInt(12)
        )
        clearHorizontal(constraintSet, R.id.step_tree_container)
        constraintSet.connect(R.id.step_tree_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // In LIVE mode the clock list ends at the teacher status view; otherwise it ends at the
        // hidden tree's start.
        if (exerciseType == ExerciseType.LIVE) {
            constraintSet.connect(R.id.clock_recycler, ConstraintSet.END, R.id.teacher_status_container, ConstraintSet.START)
        } else {
            constraintSet.connect(R.id.clock_recycler, ConstraintSet.END, R.id.step_tree_container, ConstraintSet.START)
        }
        constraintSet.applyTo(cookTreeParent)
        toggleArrow.rotation = 0f
        toggleDesc(false)
    }

    /**
     * A guideline at 70% gives the right 30% to the tree. The teacher status view starts 15dp past
     * the guideline, and the tree is pinned to the parent's end.
     */
    fun expand(){
        val constraintSet = ConstraintSet()
        constraintSet.clone(cookTreeParent)
        constraintSet.setGuidelinePercent(R.id.right_guide_line, 0.7f)
        clearHorizontal(constraintSet, R.id.teacher_status_container)
        constraintSet.connect(
            R.id.teacher_status_container,
            ConstraintSet.START,
            R.id.right_guide_line,
            ConstraintSet.START,
            DimensionUtils.dpToPxInt(15)
        )
        clearHorizontal(constraintSet, R.id.step_tree_container)
        // This call passes END for step_tree_container, as expandLayout does.
        constraintSet.connect(
            R.id.step_tree_container,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
            // Unlike collapse, this anchors the clock list to the guideline whatever the exercise
            // type.
            constraintSet.connect(
                R.id.clock_recycler,
                ConstraintSet.END,
                R.id.right_guide_line,
                ConstraintSet.START
            )
        constraintSet.applyTo(cookTreeParent)
        toggleArrow.rotation = 180f
        toggleDesc(true)
    }
    /**
     * Applies the same guideline, anchors, arrow rotation and callback as expand; it is called
     * from toggleBtn, while expand is called from switchView after that handler shows toggleGroup.
     */
    fun expandLayout(){
        val constraintSet = ConstraintSet()
        constraintSet.clone(cookTreeParent)
        constraintSet.setGuidelinePercent(R.id.right_guide_line, 0.7f)
        clearHorizontal(constraintSet, R.id.teacher_status_container)
        constraintSet.connect(
            R.id.teacher_status_container,
            ConstraintSet.START,
            R.id.right_guide_line,
            ConstraintSet.START,
            DimensionUtils.dpToPxInt(15)
        )
        clearHorizontal(constraintSet, R.id.step_tree_container)
        constraintSet.connect(
            R.id.step_tree_container,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(R.id.clock_recycler, ConstraintSet.END, R.id.right_guide_line, ConstraintSet.START)
        constraintSet.applyTo(cookTreeParent)
        toggleArrow.rotation = 180f
        toggleDesc(true)
    }


    /** Drops the view's start and end anchors (it keeps its size and vertical place). */
    private fun clearHorizontal(constraintSet: ConstraintSet, viewId: Int) {
        constraintSet.clear(viewId, ConstraintSet.START)
        constraintSet.clear(viewId, ConstraintSet.END)
    }
}
