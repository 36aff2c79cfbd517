package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.lesson.live.PracticalLessonStep

/**
 * The preparation steps of a practical lesson in one row; the selected one is marked. A tap hands
 * the step's position to onStepClick, which decides whether to select it.
 */
internal class StepAdapter(
    private val steps: List<PracticalLessonStep>,
    private val onStepClick: (Int) -> Unit
) : RecyclerView.Adapter<PracticalLessonStepViewHolder>() {
    private var selected = 0

    fun select(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    fun selectedIndex(): Int = selected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PracticalLessonStepViewHolder(parent) { position -> onStepClick(position) }

    override fun onBindViewHolder(holder: PracticalLessonStepViewHolder, position: Int) =
        holder.bind(steps[position], position == selected)

    override fun getItemCount(): Int = steps.size
}
