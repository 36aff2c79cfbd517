/*
 * Shows the paged list of live-class episodes for one lecture, under a header picture that sits
 * behind a transparent status bar and title bar. onCreate passes the routed lectureId to the view
 * model, then builds the paging helper that joins the view model, the list and the adapter. It
 * also sets up the label filter and a scroll listener. The listener's running offset drives
 * updateHeaderOffset, which moves the header and switches the bars between transparent and white;
 * the filter panel switches the same style. The first page's first episode and total are sent once
 * as a tracking event.
 */
package com.vallenix.android.module.vip.rights.memberlive.episodelist

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.titlebar.TitleBar
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.course.data.MemberEpisode
import com.vallenix.android.module.vip.course.filterlabel.FilterHelper
import com.vallenix.android.module.vip.databinding.VipMemberEpisodeListLiveActivityBinding
import com.vallenix.android.module.vip.utils.VipEventUtils
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.CollectionUtils
import unnamed.BaseListAdapter
import unnamed.MemberEpisodeViewHolder
import unnamed.PagingHelper
import unnamed.WindowUtils

@Route(value = ["/{kePrefix}/member/lectureLive/{lectureId}/episode/list"])
class MemberEpisodeListLiveActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: VipMemberEpisodeListLiveActivityBinding

    /**
     * kePrefix and lectureId are filled from the route path segments, title and memberTypes from
     * request parameters.
     */
    @PathVariable
    private lateinit var kePrefix: String
    @RequestParam
    private var title: String? = null
    @PathVariable
    private var lectureId: Int = 0
    @RequestParam
    private var memberTypes: IntArray? = null

    lateinit var viewModel: MemberEpisodeListLiveViewModel
    // 仅在首次拿到列表数据时上报一次
    private var loaded = false

    /** The content lies under a transparent status bar (the header's picture reaches the top). */
    private fun setupStatusBar() {
        WindowUtils.setTransparentStatusBar(window)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        // load reads lectureId, so it is set before the paging helper is built with this view
        // model (it loads the first page at once).
        viewModel = MemberEpisodeListLiveViewModel()
        viewModel.setLectureId(lectureId)
        // The next pages load as the list is scrolled near its end (the paging helper's scroll
        // listener), or from the footer.
        val episodeAdapter = EpisodeAdapter(this, kePrefix, memberTypes)
        // A value is posted each time a first page comes back non-empty, including reloads after a
        // filter choice, so the loaded flag limits the event to the first one.
        viewModel.getEpisodeLiveData().observe(this) {
            if (!loaded) {
                loaded = true
                // first is the first episode of the page, second is the response total, tracked as
                // the lecture number.
                logEpisodeView(memberTypes, it.first, it.second)
            }
        }
        pagingHelper = PagingHelper.Builder<MemberEpisode, Int, MemberEpisodeViewHolder>()
            .setLifecycleOwner(this)
            .setRecyclerView(binding.listLayout.recyclerView)
            .setPagingViewModel(viewModel)
            .setPagingAdapter(episodeAdapter)
            .build()

        binding.titleBar.setTitle(title)
        initFilter()
        initItemDecoration()
        binding.listLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running sum of dy, reset to 0 whenever the list is at its top, used as the list's
            // scroll offset to position the header.
            var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                // At the very top the real offset is 0, so resetting here keeps the summed dy from
                // drifting off it.
                if (!recyclerView.canScrollVertically(-1)) totalDy = 0
                updateHeaderOffset(totalDy)
            }
        })
    }

    private fun initItemDecoration() {
        binding.listLayout.recyclerView.addItemDecoration(EpisodeItemDecoration())
    }

    private fun initFilter() {
        val filterHelper = FilterHelper()
        // With a null or empty label list the filter button stays hidden; otherwise it shows the
        // filter icon and toggles the panel.
        filterHelper.loadLabels(this, lectureId) {
            if (it == null || it.isEmpty()) {
                binding.titleBar.setRightButtonVisible(false)
            } else {
                binding.titleBar.setRightButtonVisible(true)
                binding.titleBar.setRightImageResource(R.drawable.vip_course_filter)
                binding.titleBar.setListener(object : TitleBar.TitleBarDelegate() {
                    override fun onRightClick() {
                        super.onRightClick()
                        // Each tap flips the panel and the bar style together, so an open panel
                        // always has a white bar behind it.
                        if (binding.filterView.visibility == View.VISIBLE) {
                            binding.filterView.visibility = View.GONE
                            applyTitleBarStyle(false)
                        } else {
                            binding.filterView.visibility = View.VISIBLE
                            applyTitleBarStyle(true)
                        }
                        // The panel is rendered again on every tap, including the tap that hides
                        // it; inside the first callback, it is the chosen keyword, not the label
                        // list.
                        binding.filterView.render(it, {
                            // The keyword is stored before the reload because load reads it on
                            // each request.
                            viewModel.setSearchKeyword(it)
                            viewModel.loadPage(true)
                            binding.listLayout.recyclerView.scrollToPosition(0)
                        }, {
                            // The second callback only restores the transparent bars; it leaves
                            // the panel's visibility unchanged.
                            applyTitleBarStyle(false)
                        })
                    }
                })
            }
        }
    }

    private fun applyTitleBarStyle(opaque: Boolean) {
        if (opaque) {
            binding.titleBar.setBackgroundColor(Color.WHITE)
            WindowUtils.setStatusBarColor(window, Color.WHITE)
        } else {
            binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
            WindowUtils.setStatusBarColor(window, Color.TRANSPARENT)
        }
    }

    /**
     * Example with headerContent.top 300 and titleBar.bottom 150: offset 100 gives 200 >= 150, so
     * bars stay transparent and the header moves up by 100. Offset 200 gives 100 < 150, so bars
     * turn white and the header stops at min(150 - 300, 0) = -150, with its top at the bar's
     * bottom. translationY does not change top, so the comparison always uses the laid-out
     * position.
     */
    private fun updateHeaderOffset(offset: Int) {
        val yOffset: Int
        // 头部内容滚到标题栏下方前跟随滚动，之后固定并让标题栏变为不透明
        if (binding.headerContent.top - offset >= binding.titleBar.bottom) {
            applyTitleBarStyle(false)
            yOffset = -offset
        } else {
            applyTitleBarStyle(true)
            yOffset = Math.min(binding.titleBar.bottom - binding.headerContent.top, 0)
        }
        val translationY = yOffset.toFloat()
        binding.headerImage.translationY = translationY
        binding.headerContent.translationY = translationY
        binding.headerBackground.translationY = translationY
    }

    /**
     * The member type is chosen by getDefaultMemberType, and the value that requestMemberState
     * passes to its callback becomes part of the event.
     */
    fun logEpisodeView(memberTypes: IntArray?, episode: MemberEpisode, lectureNumber: Int) {
        VipEventUtils.requestMemberState(
            getDefaultMemberType(memberTypes, episode)
        ) {
            VipEventUtils.createEvent("会员直播课", it).param("lecture_number", lectureNumber)
                .track("fb_vip_live_lecture_listpage")
        }
    }

    /**
     * Built in onCreate on the list, the view model and the adapter; it loads the first page.
     */
    lateinit var pagingHelper: PagingHelper<MemberEpisode, Int, MemberEpisodeViewHolder>

    internal class EpisodeAdapter(private val activity: FbActivity,
                                  private val kePrefix: String,
                                  private val memberTypes: IntArray?)
        : BaseListAdapter<MemberEpisode, MemberEpisodeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberEpisodeViewHolder {
            return MemberEpisodeViewHolder(parent)
        }

        override fun onBindViewHolder(holder: MemberEpisodeViewHolder, position: Int) {
            // getItem must return an item for each bound position; the !! throws if it is null.
            holder.bindEpisode(activity, getItem(position)!!, memberTypes)
        }
    }

    companion object {

        /**
         * Example: memberTypes [3, 5] gives 3. Null or empty memberTypes with validMemberTypes [7]
         * gives 7. Both empty gives 0.
         */
        @JvmStatic
        fun getDefaultMemberType(memberTypes: IntArray?,
                                 episode: MemberEpisode): Int {
            var defaultMemberType = 0
            // 有限定用哪个会员权限，则使用该会员权限
            if (CollectionUtils.isNotEmpty(memberTypes)) {
                defaultMemberType = memberTypes!![0]
            } else if (CollectionUtils.isNotEmpty(episode.validMemberTypes)) {
                // 否则使用第一个有效会员权限
                val validMemberType = episode.validMemberTypes[0]
                defaultMemberType = validMemberType.toInt()
            }
            return defaultMemberType
        }
    }
}
