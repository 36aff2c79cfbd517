/*
 * Binds a parent step as a row that holds a nested list of its sub-steps. setupSubStepList styles
 * the row background, adds spacing between items and attaches an adapter that binds one item
 * holder per sub-step, then returns the list.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.lesson.live.ParentStep
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookHomeStepPreclassBinding

class PreClassStepViewHolder(parent: ViewGroup, val viewType: Int) : RecyclerView.ViewHolder(ViewUtils.inflate(parent, R.layout.cook_home_step_preclass, false)) {
    val binding = CookHomeStepPreclassBinding.bind(itemView);


    fun setupSubStepList(data: ParentStep): RecyclerView {
        val subStepList = binding.preClassList
        val root = binding.root
        val bg = binding.bg
        StepIconResources.applyBackground(root, bg);
        val spacing = DimensionUtils.dpToPxInt(20);
        // view type 3 keeps the single spacing, all others double it
        val dividerWidth = if (viewType == 3) spacing else spacing shl 1;
        subStepList.addItemDecoration(HorizontalDividerDecoration(dividerWidth, spacing));
        subStepList.adapter = SubStepAdapter(data);
        return subStepList;
    }


    /**
     * The item count follows the sub-step list, so positions index it directly; the requested view
     * type is ignored and every row uses the same holder.
     */
    class SubStepAdapter(private val step: ParentStep) : RecyclerView.Adapter<PreClassItemViewHolder>() {
        override fun getItemCount(): Int {
            return step.subSteps.size;
        }

        override fun onBindViewHolder(holder: PreClassItemViewHolder, position: Int) {
            holder.bind(step.subSteps[position]);
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreClassItemViewHolder {
            return PreClassItemViewHolder(parent);
        }
    }
}
