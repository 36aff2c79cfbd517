/*
 * Binds a teacher header with avatar and name, plus a time selector of live previews. Selecting an
 * episode updates the title, the play status button and the container click. The callbacks passed
 * to bind are stored in fields so that later selections can reach them.
 */
package unnamed

import android.view.ViewGroup

import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.app.ui.R
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.business.ke.data.Teacher
import com.vallenix.android.module.video.databinding.VideoFeedMoreLiveTeacherLivePreviewsViewBinding
import com.vallenix.android.module.video.videofeed.livepreview.LivePreviewsVH
import com.vallenix.android.module.video.videofeed.livepreview.TeacherLivePreviews
import com.vallenix.android.module.video.videofeed.livepreview.TeacherLivePreviewsTimeSelectView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TeacherPreviewViewHolder(parent: ViewGroup) :
    BindingViewHolder<VideoFeedMoreLiveTeacherLivePreviewsViewBinding>(
        parent,
        VideoFeedMoreLiveTeacherLivePreviewsViewBinding::class.java,
    ) {

    /**
     * Set on each bind and read when an episode is selected, which can happen after bind returns.
     */
    private var onEpisodeSelected: Consumer2<Episode>? = null
    private var onEpisodePlay: Consumer2<Episode>? = null

    fun bind(
        teacher: Teacher,
        teacherLivePreviews: TeacherLivePreviews,
        onEpisodeSelected: Consumer2<Episode>?,
        onEpisodePlay: Consumer2<Episode>?
    ) {
        this.onEpisodeSelected = onEpisodeSelected
        this.onEpisodePlay = onEpisodePlay

        // The avatar is requested at the pixel size of 50 dp.
        val url = teacher.getAvatarUrl(DensityUtil.dpToPx(50f))
        com.bumptech.glide.a.t(itemView.context)
            .B(url)
            .a(
                RequestOptions()
                    .d()
                    .m0(R.drawable.user_avatar_default)
            )
            .S0(binding!!.teacherAvatar)
        binding.teacherName.text = teacher.name
        // The preview list is asserted non-null, and bindPreviews gets a listener that routes each
        // selection to updateEpisode.
        binding.timeSelectView.bindPreviews(
            teacherLivePreviews.getTeacherLivePreviews()!!,
            object : TeacherLivePreviewsTimeSelectView.OnEpisodeSelectListener {
                override fun onSelected(episode: Episode) {
                    updateEpisode(episode)
                }
            })
    }

    private fun updateEpisode(episode: Episode) {
        binding!!.teacherEpisodeTitle.text = episode.title
        LivePreviewsVH.bindPlayStatus(
            binding.teacherEpisodePlayStatusButton,
            binding.teacherEpisodePlayStatusButton,
            episode,
            onEpisodeSelected,
            onEpisodePlay,
            null
        )
        // Replaces any earlier click listener, so only the latest selected episode is used. A
        // click plays the episode only when playStatus is 1, which then requires onEpisodePlay to
        // be set, and every click is reported to the click tracker.
        binding.teacherEpisodeContainer.setOnClickListener { view ->
            if (episode.playStatus == 1) {
                onEpisodePlay!!.accept(episode)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
