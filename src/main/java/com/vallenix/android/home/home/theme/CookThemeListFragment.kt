/*
 * Shows a paged list of themes with pull-to-refresh, keeps a title bar in step with the first
 * visible row, and plays the videos of rows that are shown enough. PagingHelper ties the
 * RecyclerView, ThemeListAdapter and CookThemeListViewModel together, and the view model fetches
 * each page. On resume the stored pre-publish flag is compared with the view model's copy, and the
 * list reloads when they differ. Scrolling updates the title. Each time scrolling stops, and 500
 * ms after a first load, a posted check measures every visible VideoThemeViewHolder and calls play
 * or stop on it.
 */
package com.vallenix.android.home.home.theme

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.home.home.databinding.CookHomeThemeListFragmentBinding
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.viewbinding.ViewBinding
import kotlin.math.max
import kotlin.math.min
import unnamed.BakeAppTracker
import unnamed.ColorViewUtils
import unnamed.PagingHelper
import unnamed.PagingLoadState
import unnamed.PullDownRefreshHelper
import unnamed.Router
import unnamed.SharedPrefs
import unnamed.ThemeListAdapter
import unnamed.findChildViewByPosition

class CookThemeListFragment : BaseFragment() {
    @ViewBinding
    lateinit var binding: CookHomeThemeListFragmentBinding
    private lateinit var adapter: ThemeListAdapter
    private lateinit var viewModel: CookThemeListViewModel
    private lateinit var pagingLoadView: PagingHelper<ThemeItem, Int, RecyclerView.ViewHolder>

    /**
     * First visible position last handled by onScrolled, so the title is only rewritten when that
     * position changes; it starts at 0, and the title for item 0 is set by LoadStateListener after
     * the first load.
     */
    private var currentPosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(CookThemeListViewModel::class.java)
        adapter = ThemeListAdapter()
        // The page size of 10 is what the view model's load receives as pageSize.
        pagingLoadView = PagingHelper.Builder<ThemeItem, Int, RecyclerView.ViewHolder>()
            .setPageSize(10)
            .setLifecycleOwner(this)
            .setRecyclerView(binding.listView)
            .setPagingViewModel(viewModel)
            .setPagingAdapter(adapter)
            .setFooterViewHolderCreator(EmptyFooterAdapter())
            .addLoadStateListener(LoadStateListener(binding, this))
            .build()
        PullDownRefreshHelper(binding.pullDownRefreshLayout, pagingLoadView).bind()
        // The setting is written and the view model updated before reloading, so the next onResume
        // finds both flags equal and does not reload again.
        binding.prePublishMode.setOnClickListener {
            SharedPrefs.putBoolean("com.vallenix.android.setting", "pre_publish_mode", false)
            viewModel.isPrePublishMode = false
            pagingLoadView.loadPage(false)
            binding.prePublishMode.visibility = View.GONE
        }
        binding.recipeCatEntry.setOnClickListener {
            Router.getInstance().open(requireContext(), "/cook/category/recipe")
        }
        binding.listView.addOnScrollListener(ThemeScrollListener(binding, this))
    }

    override fun onResume() {
        super.onResume()
        val isPrePublishMode = SharedPrefs.getBoolean("com.vallenix.android.setting", "pre_publish_mode", false)
        // Reloads only when the stored flag and the view model's flag differ; the banner's
        // visibility always follows the stored flag.
        if (isPrePublishMode != viewModel.isPrePublishMode) {
            viewModel.isPrePublishMode = isPrePublishMode
            pagingLoadView.loadPage(false)
        }
        binding.prePublishMode.visibility = with(ColorViewUtils) { isPrePublishMode.visibleOrGone() }
        BakeAppTracker.trackPageView("首页", "home")
    }

    override fun onDestroy() {
        // Videos are paused before the base class tears the fragment down.
        adapter.pauseVideo()
        super.onDestroy()
    }

    internal class EmptyFooterAdapter : PagingFooterAdapter.ViewHolderCreator() {
        override fun getLoadEndText(): String {
            return ""
        }
    }

    class ThemeScrollListener(
        private val binding: CookHomeThemeListFragmentBinding,
        private val fragment: CookThemeListFragment
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The visibility check runs once per stop of scrolling rather than on every scroll
            // frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.postVideoCheck(recyclerView)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = binding.listView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return
            }

            // If nothing is visible this can be RecyclerView.NO_POSITION (-1); getOrNull then
            // yields null, so the title stays while currentPosition becomes -1.
            val currentItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (fragment.currentPosition == currentItemPosition) {
                return
            }
            fragment.currentPosition = currentItemPosition
            fragment.viewModel.getDataList()?.getOrNull(currentItemPosition)?.let {
                binding.listItemTitle.text = it.themeTitle
            }
        }
    }

    internal class LoadStateListener(
        private val binding: CookHomeThemeListFragmentBinding,
        private val fragment: CookThemeListFragment
    ) :
        PagingHelper.LoadStateListener {
        override fun onLoadStateIdle(loadState: PagingLoadState.Success) {
            // Only the first load sets the title and starts videos; appended pages leave both
            // alone, and an empty list or a null title skips the video check.
            if (loadState.loadType != LoadType.INIT) {
                return
            }
            fragment.viewModel.getDataList()?.firstOrNull()?.themeTitle?.let {
                binding.listItemTitle.text = it
                binding.listView.postDelayed({
                    fragment.postVideoCheck(binding.listView)
                }, 500)
            }
        }
    }

    // Part of the view that is visible inside the list, below the title bar
    private fun getVisibleRect(videoContainer: View): Rect {
        // Gives the video's on-screen area in list coordinates, with y = 0 just below the title
        // bar. Example: list at window y 200, title 100 tall, video at y 250 and 400 tall gives y
        // -50, so top 0 and bottom min(350, listHeight - 100). A video outside the list yields an
        // empty rect of zeros.
        val selfHeightOffset = IntArray(2)
        binding.listView.getLocationInWindow(selfHeightOffset)
        val videoSize = IntArray(2)
        videoContainer.getLocationInWindow(videoSize)
        videoSize[0] = videoSize[0] - selfHeightOffset[0]
        val selfHeight = binding.listView.height
        val selfWidth = binding.listView.width
        videoSize[1] = videoSize[1] - selfHeightOffset[1] - binding.listItemTitle.height

        val rect = Rect()
        // Checks that the video overlaps the list horizontally and the area under the title
        // vertically; only then is the rect clipped to that area.
        if (videoSize[0] + videoContainer.width > 0 && videoSize[0] < selfWidth
            && videoSize[1] + videoContainer.height > 0 && videoSize[1] < selfHeight - binding.listItemTitle.height
        ) {
            rect.left = max(0, videoSize[0])
            rect.right = min(videoSize[0] + videoContainer.width, selfWidth)
            rect.top = max(0, videoSize[1])
            rect.bottom =
                min(videoSize[1] + videoContainer.height, selfHeight - binding.listItemTitle.height)
        }
        return rect
    }

    // Plays videos that are more than 20% visible and stops the others
    private fun checkVideoVisibility(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Goes over every row between the first and last visible positions; rows with no attached
        // view or not holding a video are skipped.
        for (childPos in firstVisiblePosition..lastVisiblePosition) {
            val childView = recyclerView.findChildViewByPosition(childPos) ?: continue
            val viewHolder = recyclerView.getChildViewHolder(childView)
            if (viewHolder !is VideoThemeViewHolder) {
                continue
            }

            val holder = viewHolder as VideoThemeViewHolder
            val rect = getVisibleRect(holder.binding.video)
            val videoView = holder.binding.video
            // More than 20% of the measured height must show: with a 400 px video, 81 px plays and
            // 80 px stops. An empty rect gives 0, so a hidden video always stops.
            if (rect.bottom - rect.top > videoView.measuredHeight * 0.2f) {
                holder.play()
            } else {
                holder.stop()
            }
        }
    }

    private fun postVideoCheck(recyclerView: RecyclerView): Boolean {
        // Posting defers the check until after the current layout pass, so positions are measured
        // after rows settle; callers ignore the returned Boolean.
        return recyclerView.post { checkVideoVisibility(recyclerView) }
    }
}
