/*
 * Shows one selectable live-preview time slot. It displays the episode's start time as text and
 * mirrors the item's selected state onto the row's root view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallenix.android.module.video.databinding.TeacherLivePreviewsTimeItemViewBinding
import com.vallenix.android.module.video.videofeed.livepreview.TeacherLivePreviewsTimeSelectView

/**
 * 时间选择的viewHolder
 */
class TimeSelectViewHolder(parent: ViewGroup) : SelectableViewHolder<TeacherLivePreviewsTimeSelectView.TimeItem>(
    TeacherLivePreviewsTimeItemViewBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    val binding: TeacherLivePreviewsTimeItemViewBinding

    init {
        // Wraps the itemView inflated in the superclass call, so binding and itemView share one
        // view tree.
        binding = TeacherLivePreviewsTimeItemViewBinding.bind(itemView)
    }

    override fun bind(selectable: Selectable<TeacherLivePreviewsTimeSelectView.TimeItem>) {
        val episode = selectable.item.episode
        binding.timeText.text = TimeUtils2.formatTime(episode.startTime)
        binding.root.isSelected = selectable.isSelected
    }
}
