/*
 * Binds one member live-episode row: live status view, title, teacher, time range, play icon, and
 * a tap that opens the episode and tracks it. An attach-state listener starts the status view when
 * the row is attached to a window and stops it when detached. Because view holders are reused,
 * each full bind removes the previous listener before adding its own. Every view is set on every
 * path, so no value from an earlier episode remains on screen.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.course.data.MemberEpisode
import com.vallenix.android.module.vip.databinding.VipMemberEpisodeListLiveItemBinding
import com.vallenix.android.module.vip.rights.memberlive.episodelist.MemberEpisodeListLiveActivity
import com.vallenix.android.module.vip.utils.VipEventUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MemberEpisodeViewHolder(parent: ViewGroup) :
    BindingViewHolder<VipMemberEpisodeListLiveItemBinding>(parent, VipMemberEpisodeListLiveItemBinding::class.java) {

    /**
     * Kept so the next bind can remove it; without that, a reused row would pile up listeners that
     * start and stop the status view several times.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null

    fun bindEpisode(activity: FbActivity, episode: MemberEpisode, categoryIds: IntArray?) {
        // Without its episodeDetail the row shows only its own title, and a tap opens nothing:
        // nothing of a previous bind stays.
        val detail = episode.episodeDetail ?: run {
            binding.liveStatusView.visibility = View.GONE
            binding.title.text = episode.title
            binding.teacherName.visibility = View.GONE
            binding.teacherIcon.visibility = View.GONE
            binding.time.text = ""
            binding.playIcon.visibility = View.GONE
            itemView.setOnClickListener(null)
            return
        }
        binding.liveStatusView.visibility = View.VISIBLE
        binding.liveStatusView.bind(detail.playStatus, detail.teacher)
        attachListener?.let { itemView.removeOnAttachStateChangeListener(it) }
        attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                binding.liveStatusView.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                binding.liveStatusView.stop()
            }
        }
        itemView.addOnAttachStateChangeListener(attachListener)
        // Prefers the episode's own title and falls back to the detail title.
        binding.title.text = getEpisodeTitle(episode)
        if (detail.teacher != null) {
            binding.teacherName.visibility = View.VISIBLE
            binding.teacherIcon.visibility = View.VISIBLE
            binding.teacherName.text = detail.teacher!!.name
        } else {
            binding.teacherName.visibility = View.GONE
            binding.teacherIcon.visibility = View.GONE
        }
        // An episode starting on the current day gets formatTimeRange; any other day gets
        // formatRange. Both receive start and end.
        binding.time.text = if (TimeUtils2.isSameDay(System.currentTimeMillis(), detail.startTime)) {
            TimeFormatter.formatTimeRange(detail.startTime, detail.endTime)
        } else {
            TimeFormatter.formatRange(detail.startTime, detail.endTime)
        }
        // playStatus 1 shows the live icon and 3 shows the replay icon; every other value hides
        // it. The image is set on each bind because the row is reused.
        when (detail.playStatus) {
            1 -> {
                binding.playIcon.setImageResource(R.drawable.vip_play_live)
                binding.playIcon.visibility = View.VISIBLE
            }
            3 -> {
                binding.playIcon.setImageResource(R.drawable.vip_play_replay)
                binding.playIcon.visibility = View.VISIBLE
            }
            else -> binding.playIcon.visibility = View.GONE
        }
        // Opens the episode first, then records the tracking event, then hands the click to the
        // analytics helper.
        itemView.setOnClickListener {
            EpisodeNavigator().open(activity, episode)
            openEpisodeList(categoryIds, episode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns episode.title if it is not empty, otherwise the detail title, and "" when that is
     * null. It reads episodeDetail without a check, and in this class it is called only after
     * bindEpisode has found the detail non-null.
     */
    fun getEpisodeTitle(episode: MemberEpisode): String {
        return if (!TextUtils.isEmpty(episode.title)) {
            episode.title
        } else {
            episode.episodeDetail.title ?: ""
        }
    }

    /**
     * Called only from the row's click listener, which bindEpisode sets only when episodeDetail is
     * present.
     */
    fun openEpisodeList(categoryIds: IntArray?, episode: MemberEpisode) {
        // Tracks the lecture with its title and playStatus, under the member type derived from
        // categoryIds.
        VipEventUtils.requestMemberState(
            MemberEpisodeListLiveActivity.getDefaultMemberType(categoryIds, episode)
        ) { state ->
            VipEventUtils.createEvent("会员直播课", state)
                .param("lecture_name", getEpisodeTitle(episode))
                .param("live_status", episode.episodeDetail.playStatus)
                .track("fb_vip_live_lecture")
        }
    }
}
