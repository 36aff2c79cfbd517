/*
 * Shows up to two rows above live previews: a teacher card and a date selector. Callers supply
 * data through setTeacherInfo and updateSchedule, which also set the flags that decide the item
 * count and view types. Neither method calls a notify method on the adapter.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.business.ke.data.Teacher
import com.vallenix.android.module.video.videofeed.livepreview.LivePreviewsDateSelectView
import com.vallenix.android.module.video.videofeed.livepreview.TeacherLivePreviews

class LivePreviewAdapter(
    private val onUnReservedClicked: Consumer2<Episode>?,
    private val onLiveClicked: Consumer2<Episode>?,
    private var dateSelectedListener: LivePreviewsDateSelectView.OnDateSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_TEACHER = 0
        private const val TYPE_DATE_SELECT = 1
    }

    private var startTime: Long? = null
    private var liveMap: Map<Long, Int>? = null
    private var selectedTime: Long? = null
    private var teacher: Teacher? = null
    private var teacherLivePreviews: TeacherLivePreviews? = null
    /**
     * Once set to true, neither flag is cleared by later calls with null, so each row stays
     * counted.
     */
    private var hasTeacher: Boolean = false
    private var hasLiveMap: Boolean = false

    fun updateSchedule(startTime: Long?, selectedTime: Long?, liveMap: Map<Long, Int>?) {
        this.startTime = startTime
        this.liveMap = liveMap
        this.selectedTime = selectedTime
        if (liveMap != null) {
            hasLiveMap = true
        }
    }

    fun setTeacherInfo(teacher: Teacher?, teacherLivePreviews: TeacherLivePreviews?) {
        this.teacher = teacher
        this.teacherLivePreviews = teacherLivePreviews
        if (teacher != null && teacherLivePreviews != null) {
            hasTeacher = true
        }
    }

    override fun getItemCount(): Int {
        var itemCount: Int = 0
        if (hasTeacher) itemCount++
        if (hasLiveMap) itemCount++
        return itemCount
    }

    /**
     * With both rows present, position 0 is the teacher and position 1 the date selector; with
     * only the schedule, position 0 is the date selector.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && hasTeacher) TYPE_TEACHER else TYPE_DATE_SELECT
    }

    /**
     * Binding reads the stored fields with !!, so each row's data must be non-null by the time it
     * is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveDateSelectViewHolder) {
            // The wrapper stores the chosen time in selectedTime before forwarding it, so a later
            // rebind keeps the user's date.
            holder.bindDateRange(startTime!!, selectedTime!!, liveMap!!, object : LivePreviewsDateSelectView.OnDateSelectedListener {
                override fun onDateSelected(time: Long) {
                    selectedTime = time
                    dateSelectedListener.onDateSelected(time)
                }
            })
        } else if (holder is TeacherPreviewViewHolder) {
            holder.bind(teacher!!, teacherLivePreviews!!, onUnReservedClicked, onLiveClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TEACHER) {
            TeacherPreviewViewHolder(parent)
        } else {
            LiveDateSelectViewHolder(parent)
        }
    }
}
