/*
 * Row for a practical lesson step that shows the step's title and highlights the selected step. A
 * tap passes the row's layout position to the supplied callback and then reports the click to
 * analytics.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.vallenix.android.cook.tixike.R
import com.vallenix.android.cook.tixike.databinding.CookTixikeLatestLessonStepBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class PracticalLessonStepViewHolder(parent: ViewGroup, val onClickListener: Function1<Int, Unit>) : BindingViewHolder<CookTixikeLatestLessonStepBinding>(parent, CookTixikeLatestLessonStepBinding::class.java) {
    init {
        itemView.setOnClickListener { onItemClicked(it) }
    }
    @SensorsDataInstrumented
    fun onItemClicked(view: View) {
        onClickListener.invoke(layoutPosition)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(data: PracticalLessonStep, selected: Boolean) {
        binding.latestLessonStep.setText(data.title)
        // Selected rows use the cook_yellow resource color; other rows use a fixed ARGB constant.
        binding.latestLessonStep.setFillColor(if (selected) binding.root.resources.getColor(R.color.cook_yellow) else 0x0A212121)
        // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not it
        // shows.
        binding.latestLessonStepCurr.setVisibility(if (selected) View.VISIBLE else View.INVISIBLE)
    }

}
