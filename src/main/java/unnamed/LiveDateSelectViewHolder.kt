/*
 * Row holder whose only job is to pass a start and end time, a Long-to-Int map and a date-selected
 * listener to its date-select view.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.module.video.databinding.VideoFeedMoreLiveDateSelectViewBinding
import com.vallenix.android.module.video.videofeed.livepreview.LivePreviewsDateSelectView

class LiveDateSelectViewHolder(parent: ViewGroup) : BindingViewHolder<VideoFeedMoreLiveDateSelectViewBinding>(parent, VideoFeedMoreLiveDateSelectViewBinding::class.java) {
    fun bindDateRange(startTime: Long, endTime: Long, liveMap: Map<Long, Int>, onDateSelectedListener: LivePreviewsDateSelectView.OnDateSelectedListener) {
        binding.dateSelectView.setData(startTime, endTime, liveMap, onDateSelectedListener)
    }
}
