/*
 * Slides a two-level list of cooking steps in and out beside a toggle icon, and marks how far the
 * current exercise has got. StepTreeComponent inflates the panel into the given container and
 * wires clicks on the mask, the container and the switch. It decodes two SVGA animations for the
 * switch icon and redraws the list whenever the exercise's currStepIndex changes. StepAdapter
 * flattens the sheet's parent steps into rows, placing one child row after an expanded parent for
 * each entry in its stepIndexes. The expanded flags live on the CookParentStep objects themselves,
 * so the adapter's counting methods and the parent rows' click handler all read and write the same
 * state.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookParentStep
import com.vallenix.android.cook.lesson.live.CookSheet
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepTreeBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepTreeChildBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepTreeParentBinding
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.opensource.svgaplayer.SVGADrawable
import unnamed.BindingViewHolder
import unnamed.DimensionUtils
import unnamed.ViewUtils
import unnamed.WindowUtils

class StepTreeComponent(
    activity: FbActivity,
    cookSheetInfo: CookSheet,
    private val classStateLiveData: LiveData<ClassState>,
    private val exerciseLiveData: MutableLiveData<CookExercise?>,
    private val treeContainer: ViewGroup,
    private val switchView: SVGAImageView,
    private val treeMaskView: View,
) {
    private val cookSheet: CookSheet = cookSheetInfo
    /**
     * attachToRoot is true, so the panel becomes a child of treeContainer as soon as the component
     * is constructed.
     */
    private val binding: CookLiveStepTreeBinding = CookLiveStepTreeBinding.inflate(
        LayoutInflater.from(activity),
        treeContainer,
        true
    )
    /**
     * Starts at -1, so the first exercise whose step index is 0 or more always causes a redraw.
     */
    private var lastStepIndex = -1
    private val stepAdapter: StepAdapter = StepAdapter(cookSheetInfo, exerciseLiveData)
    private val svgaParser: SVGAParser = SVGAParser(activity)
    /**
     * Holds the running slide animation so onDestroy can cancel it; each collapse or expand
     * replaces it.
     */
    private var animator: Animator? = null
    /**
     * Both drawables stay null until their decode callback runs, and also after a decode error; in
     * either case the slide end listeners pass null to setImageDrawable.
     */
    private var expandDrawable: SVGADrawable? = null
    private var collapseDrawable: SVGADrawable? = null

    init {
        // When the activity is destroyed, the pending slide and the switch animation are stopped
        // and the decoded drawables are released.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                animator?.cancel()
                switchView.stopAnimation(true)
                collapseDrawable = null
                expandDrawable = null
            }
        })

        // The icon keeps clear of the status bar that the screen lays its content under.
        WindowUtils.observeStatusBarHeight(activity.window) {
            ViewUtils.setMarginTop(binding.stepTreeIcon, it + DimensionUtils.dpToPxInt(16))
        }

        binding.stepTreeRecycler.layoutManager = LinearLayoutManager(activity)
        binding.stepTreeRecycler.adapter = stepAdapter

        // A tap on the mask outside the panel closes the panel.
        treeMaskView.setOnClickListener {
            collapse()
        }
        // swallow clicks on the tree itself
        treeContainer.setOnClickListener {}
        switchView.setOnClickListener{ toggle() }

        // Decoding is asynchronous, so a slide that finishes before decoding completes shows no
        // icon.
        svgaParser.decodeFromAssets("cook_step_tree_expand.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {}

            override fun onComplete(videoItem: SVGAVideoEntity) {
                expandDrawable = SVGADrawable(videoItem)
            }
        }, null)

        svgaParser.decodeFromAssets("cook_step_tree_collapse.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {}

            override fun onComplete(videoItem: SVGAVideoEntity) {
                collapseDrawable = SVGADrawable(videoItem)
            }
        }, null)

        // The list is redrawn only when the step index changes; null exercises and other changes
        // to the exercise are ignored.
        exerciseLiveData.observe(activity) {
            val exercise = it ?: return@observe
            if (lastStepIndex != exercise.currStepIndex) {
                stepAdapter.notifyDataSetChanged()
                lastStepIndex = exercise.currStepIndex
            }
        }
    }

    /**
     * Slides the panel left by its own width while the switch moves from its expanded offset back
     * to 0. For example, with a 900 px container and 32 dp = 96 px, the switch moves from 804 to
     * 0. The container is hidden only when the slide ends, and toggle reads that visibility.
     */
    private fun collapse() {
        // The mask is hidden before the slide starts, so taps outside the panel are not caught
        // while it animates.
        ViewUtils.setVisible(treeMaskView, false)
        animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(treeContainer, "translationX", 0f, -treeContainer.width.toFloat()),
                ObjectAnimator.ofFloat(switchView, "translationX", treeContainer.width.toFloat() - DimensionUtils.dpToPxInt(32), 0f)
            )
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.setVisible(treeContainer, false)
                    switchView.setImageDrawable(expandDrawable)
                    switchView.startAnimation()
                }
            }
            )
        }
        animator!!.start()
    }

    /**
     * Both views are shown at once. Because toggle reads the container's visibility, a second tap
     * during the expand slide collapses the panel.
     */
    private fun expand() {
        ViewUtils.setVisible(treeContainer, true)
        ViewUtils.setVisible(treeMaskView, true)
        // run after layout so that the container width is known
        treeContainer.post(Runnable {
            animateExpand()
        })
    }

    /**
     * Mirrors collapse: the container slides from -width to 0 and the switch from 0 to width minus
     * 32 dp. The switch therefore ends up just inside the panel's right edge, and the collapse
     * icon plays when the slide ends.
     */
    private fun animateExpand() {
        animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(treeContainer, "translationX", -treeContainer.width.toFloat(), 0f),
                ObjectAnimator.ofFloat(switchView, "translationX", 0f, treeContainer.width.toFloat() - DimensionUtils.dpToPxInt(32))
            )
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    switchView.setImageDrawable(collapseDrawable)
                    switchView.startAnimation()
                }
            })
        }
        animator!!.start()
    }

    /**
     * The choice depends only on the container's visibility, not on whether an animator is
     * running.
     */
    private fun toggle() {
        if (ViewUtils.isVisible(treeContainer)) {
            collapse()
        } else {
            expand()
        }
    }

    class StepAdapter(
        private val cookSheet: CookSheet,
        private val exerciseLiveData: MutableLiveData<CookExercise?>,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {}

        /**
         * Expands only the parent whose range of flat step positions contains the current step,
         * and collapses all others. Ranges follow one another by the size of stepIndexes: sizes 3,
         * 2 and 4 give ranges 0..2, 3..4 and 5..8, so current step 4 expands the second parent.
         * Only the sizes are used, not the index values.
         */
        init {
            // If there is no exercise yet, step 0 counts as current.
            val stepIndex = exerciseLiveData.value?.currStepIndex ?: 0
            var stepBase = 0
            cookSheet.parentStepList.forEach { node: CookParentStep ->
                node.expanded = false
                val count = node.stepIndexes.size
                if (stepIndex in (stepBase ..< stepBase + count)) {
                    node.expanded = true
                }
                stepBase += node.stepIndexes.size
            }
        }

        override fun getItemCount(): Int {
            // Counts one row per parent plus one per child of each expanded parent. With sizes 3,
            // 2 and 4 and only the second parent expanded, that is 3 + 2 = 5 rows.
            return cookSheet.parentStepList.sumOf { if (it.expanded) 1 + it.stepIndexes.size else 1 }
        }

        /**
         * Walks the same row layout as getItemCount. Type 1 is a parent row and type 2 a child
         * row; a position beyond the layout throws.
         */
        override fun getItemViewType(position: Int): Int {
            var current = 0
            cookSheet.parentStepList.forEach {
                if (position == current) {
                    return 1
                }
                current += 1
                if (it.expanded) {
                    it.stepIndexes.forEach loop@{
                        if (position == current) {
                            return 2
                        }
                        current += 1
                    }
                }
            }
            throw IllegalStateException("Illegal position")
        }

        /**
         * Finds the row by walking the layout again. stepBase advances by a whole parent's count
         * when that parent is collapsed, and by one per child row when it is expanded, so a child
         * binds cookSheet.stepList[stepBase]. With sizes 3, 2 and 4 and the second parent
         * expanded: row 1 is parent 1, rows 2 and 3 bind stepList[3] and stepList[4], and row 4 is
         * parent 2.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var current = 0
            var stepBase = 0
            val stepIndex = exerciseLiveData.value?.currStepIndex ?: 0
            var parentIndex = 0
            cookSheet.parentStepList.forEach {
                val count = it.stepIndexes.size
                // curr means the current step falls inside this parent's range. learned means the
                // current step is in this parent or a later one.
                if (position == current) {
                    (holder as ParentViewHolder).bind(
                        it,
                        count, parentIndex,
                        stepIndex in (stepBase ..< stepBase + count),
                        stepIndex >= stepBase
                    )
                    return
                }
                current += 1
                if (!it.expanded) {
                    stepBase += count
                } else {
                    it.stepIndexes.forEach forEacher@{
                        if (position == current) {
                            (holder as ChildViewHolder).bind(
                                cookSheet.stepList[stepBase],
                                stepBase,
                                stepIndex
                            )
                            return
                        }
                        current += 1
                        stepBase += 1
                    }
                }
                // Counts parents passed so far; it sets the number shown on each parent row.
                parentIndex += 1
            }
            throw IllegalStateException("Illegal position")
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            if (viewType == 1) {
                // Expanding or collapsing changes the row count, so the whole list is redrawn.
                return ParentViewHolder(parent) {
                    notifyDataSetChanged()
                }
            } else {
                return ChildViewHolder(parent)
            }
        }
    }

    class ParentViewHolder(
        parent: ViewGroup,
        private val expandedStateListener : (expanded : Boolean) -> Unit,
    ) :
        BindingViewHolder<CookLiveStepTreeParentBinding>(
            parent,
            CookLiveStepTreeParentBinding::class.java
        ) {
        /**
         * parentIndex is zero-based and is shown plus one.
         */
        fun bind(step: CookParentStep, count: Int, parentIndex: Int, curr: Boolean, learned: Boolean) {
            binding.treeParentIndex.text = (parentIndex + 1).toString()
            binding.treeParentName.text = step.partName
            binding.treeParentChildCount.text = "${count}步"
            ViewUtils.setVisible(binding.treeParentCurrIndicator, curr)
            // The current-step marker shows on the current parent only while it is collapsed.
            ViewUtils.setVisible(binding.treeParentCurrStep, curr && !step.expanded)

            // The current parent gets its own fill colour. Other parents are coloured by whether
            // they are learned.
            binding.treeParentIndex.setFillColor(
                if (curr) {
                    0xFFFEE715.toInt()
                } else {
                    if (learned) {
                        0xFFFFFFFF.toInt()
                    } else {
                        0xFFD1D1DE.toInt()
                    }
                }
            )
            binding.treeParentIndex.setTextColor(
                if (learned) 0xFF212721.toInt() else 0xFFFFFFFF.toInt(),
            )
            binding.treeParentName.setTextColor(
                if (learned) 0xFF1A1A1A.toInt() else 0xFF7D7D8C.toInt(),
            )
            binding.treeParentName.setTypeface(
                if (learned) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                    Typeface.NORMAL
                )
            )
            // The rotation is set inside the branch that picks the icon. The current parent uses
            // the current-step drawable, and the arrow turns 180° for a collapsed current parent
            // or an expanded other parent.
            binding.treeParentSwitch.setImageResource(
                if (curr && step.expanded) {
                    binding.treeParentSwitch.rotation = 0f
                    R.drawable.cook_live_step_tree_parent_collapsed_curr
                } else if (curr && !step.expanded) {
                    binding.treeParentSwitch.rotation = 180f
                    R.drawable.cook_live_step_tree_parent_collapsed_curr
                } else if (!curr && step.expanded) {
                    binding.treeParentSwitch.rotation = 180f
                    R.drawable.cook_live_step_tree_parent_expand
                } else {
                    binding.treeParentSwitch.rotation = 0f
                    R.drawable.cook_live_step_tree_parent_expand
                }
            )
            // The listener is set again on every bind, so it captures the step bound now. The tap
            // flips the shared flag, and the adapter then recomputes all rows.
            itemView.setOnClickListener {
                step.expanded = !step.expanded
                expandedStateListener(step.expanded)
            }
        }
    }

    class ChildViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            ViewUtils.inflate(
                parent,
                R.layout.cook_live_step_tree_child,
                false
            )
        ) {
        private val binding = CookLiveStepTreeChildBinding.bind(itemView)
        /**
         * stepIndex is this step's flat position and curr is the current step. canClick only
         * controls styling here. With curr 4, step 3 is learned, step 4 is current and step 5 is
         * idle and drawn in grey.
         */
        fun bind(step: CookStep, stepIndex: Int, curr: Int) {
            val canClick = curr >= stepIndex
            binding.treeChildName.text = step.stepName
            binding.treeChildName.setTextColor(
                if (canClick) 0xFF1A1A1A.toInt() else 0xFF8B8B99.toInt(),
            )
            binding.treeChildName.setTypeface(
                if (canClick) {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            )
            binding.treeChildIndicator.setImageResource(
                when {
                    stepIndex > curr -> {
                        R.drawable.cook_live_step_tree_child_idle
                    }
                    stepIndex == curr -> {
                        R.drawable.cook_live_step_tree_child_curr
                    }
                    else -> {
                        R.drawable.cook_live_step_tree_child_learned
                    }
                }
            )
            ViewUtils.setVisible(binding.treeChildCurr, stepIndex == curr)
        }
    }

}
