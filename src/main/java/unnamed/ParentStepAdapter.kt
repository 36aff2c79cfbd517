/*
 * Lists ParentStep items and chooses a holder by each item's type field: 10 for material, 20 for
 * pre-class with sub-steps, and 30 for exercise. The adapter's own viewType and click listener are
 * passed to the holders that take them.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.lesson.live.ParentStep

class ParentStepAdapter(val viewType: Int, val clickListener: StepActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var data: List<ParentStep>

    override fun getItemCount(): Int {
        // data is lateinit; until it is assigned, the list reports zero items instead of throwing.
        return if (this::data.isInitialized) data.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        when (holder) {
            is StepMaterialViewHolder -> holder.bind(item)
            is PreClassStepViewHolder -> holder.setupSubStepList(item)
            is StepExerciseViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other type code throws, so every item's type must be 10, 20 or 30.
        return when(viewType) {
            10 -> StepMaterialViewHolder(parent)
            20 -> PreClassStepViewHolder(parent, this.viewType)
            30 -> StepExerciseViewHolder(parent, this.viewType, clickListener)
            else -> throw Exception("Illegal view type $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }
}
