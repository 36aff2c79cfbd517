/*
 * Shows each material list of a step as a row with its title and progress, and opens the materials
 * checklist at the tapped list. The checklist gets the whole list of steps and dataChanged, so the
 * result goes back to the adapter's owner.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.MaterialSummarize
import com.vallenix.android.cook.lesson.live.SubStep
import com.vallenix.android.cook.lesson.live.databinding.CookHomeStepMaterialSubstepBinding

/**
 * The material lists of a lesson's material step, one row each with its progress ("2/5", or
 * "已完成" when all items are ready); a row opens the materials checklist at that list, whose
 * result goes to dataChanged.
 */
class SubStepAdapter(private val dataChanged: Consumer<List<SubStep>>) :
    RecyclerView.Adapter<SubStepAdapter.Holder>() {
    private var data: List<SubStep> = emptyList()

    fun setData(data: List<SubStep>) {
        // Nothing is redrawn here, so the caller must notify the adapter after setting new data.
        this.data = data
    }

    class Holder(val binding: CookHomeStepMaterialSubstepBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CookHomeStepMaterialSubstepBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = data[position]
        holder.binding.stepTitle.text = step.title
        // A summary of any other type, or none at all, leaves the progress text empty.
        val summarize = step.summarize as? MaterialSummarize
        holder.binding.stepProgress.text = when {
            summarize == null -> ""
            // Counts of 5 of 5 read "已完成" and 2 of 5 read "2/5"; a finished count above the total,
            // or 0 of 0, also reads "已完成".
            summarize.finishMaterialItemCount >= summarize.totalMaterialItemCount -> "已完成"
            else -> "${summarize.finishMaterialItemCount}/${summarize.totalMaterialItemCount}"
        }
        holder.itemView.setOnClickListener { view ->
            val activity = ActivityUtils.getActivity(view) as FbActivity
            // The position is read when the tap happens, so it matches the row's place in the data
            // at that moment rather than at bind time.
            StepMaterialViewHolder.show(activity, data, holder.bindingAdapterPosition, dataChanged)
            // Reports the tap to the Sensors Data analytics SDK after the checklist has been
            // opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
