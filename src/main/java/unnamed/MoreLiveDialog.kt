/*
 * Shows a panel that slides up from the bottom with live previews: a header with the episode
 * teacher's previews and a dated schedule, and a paged list of live episodes below it. Each time
 * the dialog is created and each time it is shown again, it requests the teacher's previews and
 * the overall live counts together, then either shows an empty view or binds the header. A date
 * picked in the header is pushed into the shared paging view model, which then refreshes. Tapping
 * the backdrop or another live slides the panel out before dismissing, and episode clicks are
 * reported through PlayPageTrackUtils.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.module.video.R
import com.vallenix.android.module.video.databinding.VideoFeedMoreLiveDialogBinding
import com.vallenix.android.module.video.videofeed.livepreview.LivePreviews
import com.vallenix.android.module.video.videofeed.livepreview.LivePreviewsDateSelectView
import com.vallenix.android.module.video.videofeed.livepreview.LivePreviewsVH
import com.vallenix.android.module.video.videofeed.livepreview.LivePreviewsVM
import com.vallenix.android.module.video.videofeed.livepreview.TeacherLivePreviews
import com.vallenix.android.module.video.videofeed.play.live.utils.MarginUtil
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.retrofit.data.BaseRsp
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.TreeMap
import kotlin.Pair

class MoreLiveDialog(
    context: Context,
    dialogManager: DialogManager,
    private val lifecycleOwner: LifecycleOwner,
    private val episode: Episode,
    private val onClickEpisodeConsumer: Consumer<Episode>?,
    private val playPageInfoSupplier: PlayPageInfoSupplier,
) : BaseDialog(context, dialogManager, null, R.style.Transparent_Bar_Dialog) {

    /**
     * Holds the running preview request so loadPreviews can dispose of an unfinished one before
     * starting the next.
     */
    private var disposable: Disposable? = null

    private lateinit var binding: VideoFeedMoreLiveDialogBinding
    /**
     * Set in setupViews; onPreviewsLoaded writes to it, so setupViews must run before any preview
     * response arrives.
     */
    private lateinit var liveHeaderAdapter: LivePreviewAdapter
    private lateinit var livePreviewsAdapter: LivePreviewsAdapter
    private lateinit var livePreviewsVM: LivePreviewsVM
    private lateinit var pagingAdapter: PagingHelper<Episode, Int, LivePreviewsVH>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is inflated first because setupViews reads its views, and setupViews runs before
        // loadPreviews so the header adapter exists when the response is bound.
        binding = VideoFeedMoreLiveDialogBinding.inflate(layoutInflater)
        setupViews()
        setContentView(binding.root)
        setCancelable(true)

        loadPreviews()
    }

    override fun show() {
        super.show()
        // The guard stops loadPreviews and the slide-in from reading binding while it is still
        // unset.
        if (this::binding.isInitialized) {
            loadPreviews()
            SlideAnimations.slideInFromBottom(binding.moreLiveFloatContainer)
        }
    }

    // 请求数据
    private fun loadPreviews() {
        // Disposing the earlier request stops two responses from both binding the header when
        // show() is called again quickly.
        disposable?.takeIf { !it.isDisposed }?.dispose()
        // zip emits once both responses arrive; a failed request is ignored. A null teacher on the
        // episode throws before any request starts.
        disposable = Observable.zip(
            LivePreviewApi.getInstance().teacherLivePreviews(episode.teacher!!.id),
            LivePreviewApi.getInstance().livePreviews(TimeUtils2.currentTimeMillis(), 0L, 10),
            ::combinePreviews
        )
            .subscribeOn(IoScheduler.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(this::onPreviewsLoaded) { }
    }

    /**
     * Keeps only each response's data; either side may be null, and onPreviewsLoaded treats null
     * as having no lives.
     */
    private fun combinePreviews(teacherLivePreviewsRsp: BaseRsp<TeacherLivePreviews>,
                                allLivePreviewsRsp: BaseRsp<LivePreviews>): Pair<TeacherLivePreviews?, LivePreviews?> {
        return teacherLivePreviewsRsp.data to allLivePreviewsRsp.data
    }

    private fun onPreviewsLoaded(data: Pair<TeacherLivePreviews?, LivePreviews?>) {
        // For example, null teacher data and an empty liveCounts give false and false, so the
        // empty view is shown; any non-empty side binds both.
        val hasOtherLive = data.first?.let { !CollectionUtils.isEmpty(it.teacherLivePreviews) } ?: false
        val hasTodayLive = data.second?.let { !MapUtils.isEmpty(it.liveCounts) } ?: false

        if (!hasOtherLive && !hasTodayLive) {
            showEmptyState()
        } else {
            bindPreviews(data.first, data.second)
        }
    }

    private fun bindPreviews(teacherPreviews: TeacherLivePreviews?, livePreviews: LivePreviews?) {
        // TreeMap sorts the counts by key ascending, so the search finds the earliest day with a
        // positive count: keys day3=0, day1=0, day2=2 yield day2, and empty or all-zero counts
        // yield 0L.
        val liveCounts = TreeMap(livePreviews?.liveCounts ?: emptyMap())
        // 获取最近一天有直播的时间
        val eventMillis = liveCounts
            .entries.firstOrNull { it.value > 0 }
            ?.key
            ?: 0L
        // The teacher comes from the dialog's own episode, not the response, and may be null here.
        liveHeaderAdapter.setTeacherInfo(episode.teacher, teacherPreviews)
        liveHeaderAdapter.updateSchedule(TimeUtils2.currentTimeMillis(), eventMillis, liveCounts)
        liveHeaderAdapter.notifyDataSetChanged()
    }

    private fun showEmptyState() {
        // Only visibility changes here; the header adapter is left as it was.
        binding.moreLiveFloatRecyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun dismissWithAnimation() {
        // dismiss() waits for onAnimationEnd, so the dialog stays open for the whole slide-out.
        SlideAnimations.slideOutToBottom(binding.moreLiveFloatContainer, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    private fun setupViews() {
        // A backdrop tap dismisses with the slide-out; the container gets its own listener so taps
        // inside the panel are handled there instead.
        binding.root.setOnClickListener(::onRootClicked)
        binding.moreLiveFloatContainer.setOnClickListener(::onContainerClicked)

        (binding.moreLiveFloatContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin = MarginUtil.getTopMargin(context)

        binding.moreLiveFloatRecyclerView.addItemDecoration(MoreLiveItemDecoration())

        // One view model serves both sides: the header's date listener selects and refreshes it,
        // and the paging helper loads pages from it.
        livePreviewsVM = LivePreviewsVM()

        // RecyclerView Adapter 配置
        val onClickOtherLiveCallback = Consumer<Episode> { onOtherLiveClicked(it) }
        val onClickCurrentLiveCallback = Consumer<Episode> { onCurrentLiveClicked(it) }
        val onClickMoreLiveCallback = Consumer<Episode> { onMoreLiveClicked(it) }
        // The other-live callback is shared by the header and list adapters; it is the only one
        // that dismisses and forwards the episode, while current-live and more-live clicks only
        // send tracking events.
        liveHeaderAdapter = LivePreviewAdapter(
            onClickCurrentLiveCallback,
            onClickOtherLiveCallback,
            object : LivePreviewsDateSelectView.DateSelectedListener {
                // The day is selected before refresh so the reload reads the new date.
                override fun onDateSelected(day: Long) {
                    livePreviewsVM.selectDate(day)
                    livePreviewsVM.refresh()
                }
            }
        )

        livePreviewsAdapter = LivePreviewsAdapter(
            onClickMoreLiveCallback,
            onClickOtherLiveCallback
        )

        // The header adapter sits in front of the paged adapter on one RecyclerView, and the
        // footer uses EmptyFooterConfig for its empty text.
        pagingAdapter = PagingHelper.Builder<Episode, Int, LivePreviewsVH>()
            .setLifecycleOwner(lifecycleOwner)
            .setRecyclerView(binding.moreLiveFloatRecyclerView)
            .setPagingViewModel(livePreviewsVM)
            .addHeaderAdapter(liveHeaderAdapter)
            .setPagingAdapter(livePreviewsAdapter)
            .setPageSize(10)
            .setLoadNextPageDistance(5)
            .setAutoLoadAtOnce(false)
            .setFooterViewHolderCreator(EmptyFooterConfig())
            .build()
    }

    @SensorsDataInstrumented
    private fun onRootClicked(view: View) {
        dismissWithAnimation()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private fun onContainerClicked(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun onOtherLiveClicked(episode: Episode) {
        dismissWithAnimation()
        // dismissWithAnimation only starts the slide-out, so the consumer runs while the dialog is
        // still on screen.
        onClickEpisodeConsumer?.accept(episode)
        PlayPageTrackUtils.trackClick(episode, "fb_course_live_click", "enter.otherlive", playPageInfoSupplier)
    }

    private fun onCurrentLiveClicked(episode: Episode) {
        PlayPageTrackUtils.trackClick(episode, "fb_course_live_click", "order.current", playPageInfoSupplier)
    }

    private fun onMoreLiveClicked(episode: Episode) {
        PlayPageTrackUtils.trackClick(episode, "fb_course_live_click", "order.morelive", playPageInfoSupplier)
    }

    // 将 footer 调整为空态
    class EmptyFooterConfig : PagingFooterAdapter.FooterConfig() {
        /**
         * The footer is switched off, so no loading footer is shown below the list.
         */
        override fun isEnabled(): Boolean {
            return false
        }

        override fun getEmptyText(): String {
            return "暂无直播"
        }
    }

}
