/*
 * Shows which teacher is assigned to a sales label and forwards taps on the whole row.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.business.pay.databinding.SalesLabelPreSelectTeacherStatViewBinding
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacher
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PreSelectTeacherStatViewHolder(parent: ViewGroup) : BindingViewHolder<SalesLabelPreSelectTeacherStatViewBinding>(
    parent, SalesLabelPreSelectTeacherStatViewBinding::class.java
) {
    fun bindTeacher(defaultTeacher: SelectTeacher?, preferredTeacher: SelectTeacher?, labelAction: LabelAction) {
        // When both teachers are given, the preferred one wins over the default.
        var teacher = defaultTeacher
        if (preferredTeacher != null) {
            teacher = preferredTeacher
        }
        // With no teacher, the row shows the generic selection text and hides both the label and
        // the button. Otherwise it shows the assigned message with the teacher's name, and both
        // are made visible.
        binding.statText.text = if ((teacher == null)) "根据所选班型为您精选老师" else "已分配 " + teacher.getName() + "老师"
        binding.statLabel.visibility = if ((teacher == null)) View.GONE else View.VISIBLE
        binding.statBtn.visibility = if ((teacher == null)) View.GONE else View.VISIBLE
        // Each bind replaces the listener, and the tap is reported to click tracking after the
        // action runs.
        itemView.setOnClickListener { v: View? ->
            labelAction.onClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
