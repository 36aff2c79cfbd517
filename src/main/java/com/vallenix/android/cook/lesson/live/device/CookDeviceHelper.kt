/*
 * Builds the tabbed material checklist of a cooking lesson, where a TabLayout and a ViewPager2
 * stay in step and each page lists one material type's items. bindTab adds one custom tab per
 * material type and installs TabPagerSyncListener (tab to page) and PageToTabCallback (page to
 * tab), so selection flows both ways. DeviceTabAdapter creates a CookDeviceItemFragment per type,
 * passing the id and video filter through arguments and the callbacks through setters. Each
 * fragment fetches the detail and hands it to DeviceItemAdapter, whose rows show media, a
 * description table, alternatives and a purchased checkbox. A checkbox tap updates the server,
 * swaps in the returned item and reports the new selected count upward.
 */
package com.vallenix.android.cook.lesson.live.device

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.cook.lesson.live.AlternativeMaterialItem
import com.vallenix.android.cook.lesson.live.GoodsMediaInfo
import com.vallenix.android.cook.lesson.live.MaterialDetail
import com.vallenix.android.cook.lesson.live.MaterialItem
import com.vallenix.android.cook.lesson.live.MaterialRawItem
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.UserMaterialTypes
import com.vallenix.android.cook.lesson.live.databinding.CookDeviceAlternativeItemBinding
import com.vallenix.android.cook.lesson.live.databinding.CookDeviceDescItemBinding
import com.vallenix.android.cook.lesson.live.databinding.CookDeviceFragmentBinding
import com.vallenix.android.cook.lesson.live.databinding.CookDeviceGoodsItemImageBinding
import com.vallenix.android.cook.lesson.live.databinding.CookDeviceGoodsItemVideoBinding
import com.vallenix.android.cook.lesson.live.databinding.CookDeviceItemBinding
import com.vallenix.android.pickimage.Image
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.video.VideoPlayer
import com.vallenix.android.video.VideoPresenter
import com.vallenix.android.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import unnamed.MaterialApi
import unnamed.BindingViewHolder
import unnamed.DimensionUtils
import unnamed.VideoViewCallback
import unnamed.RouteRequest
import unnamed.Router
import unnamed.SpacingItemDecoration
import unnamed.hasElements
import unnamed.hasText
import unnamed.inflate
import unnamed.isEmptyText
import unnamed.loadImage
import unnamed.visible

/**
 * Recolors a tab as selected (true) or unselected; TabPagerSyncListener calls it with the tab
 * whose state changed.
 */
typealias TabClick = (TabLayout.Tab, Boolean) -> Unit

/**
 * Sends one item's selection change to the server; index is the row in DeviceItemAdapter whose
 * data is replaced with the response.
 */
typealias UpdateMaterialSelected = (userMaterialItemId: Long, selected: Int, index: Int) -> Unit

/**
 * Holds the tab, page and list types but has no state of its own; its companion helpers are called
 * directly by the nested view holders.
 */
class CookDeviceHelper {

    companion object {
        /**
         * Expects an empty TabLayout: tab i gets tag i, and TabPagerSyncListener casts that tag to
         * Int to pick page i. currIndex is read once per tab, only to set the initial colors.
         */
        fun bindTab(
            tabLayout: TabLayout,
            viewPager: ViewPager2,
            userMaterialTypes: List<UserMaterialTypes>,
            currIndex: () -> Int
        ) {
            val context = viewPager.context
            val resources = context.resources

            // The same color rule is used for the initial render and by the listener; it casts
            // customView to TextView, which holds for tabs built in the loop below.
            val renderTabSelected: (TabLayout.Tab, Boolean) -> Unit = { tabItem, selected ->
                val textView = tabItem.customView as TextView
                textView.setTextColor(
                    resources.getColor(
                        if (selected) R.color.fb_white else R.color.cook_text_black
                    )
                )
            }

            // One tab per material type in list order, so tab positions match DeviceTabAdapter
            // pages when the same list is passed to both.
            userMaterialTypes.forEachIndexed { index, item ->
                val itemType = TextView(context).apply {
                    text = item.title
                    height = DimensionUtils.dpToPxInt(26)
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.cook_tab_item_bg)
                }
                val tabItem1 = tabLayout.newTab().apply {
                    // The index tag is the only link from a selected tab back to its page.
                    tag = index
                    customView = itemType
                }
                // 判断index是否和初始index一致
                renderTabSelected(tabItem1, index == currIndex())
                tabLayout.addTab(tabItem1)
            }
            // The listeners are attached after all tabs exist, so adding tabs in the loop neither
            // moves the pager nor runs the listener.
            tabLayout.addOnTabSelectedListener(TabPagerSyncListener(renderTabSelected, viewPager))
            // A swipe selects the matching tab, and that selection reaches TabPagerSyncListener,
            // which points the pager at the page it is already on.
            viewPager.registerOnPageChangeCallback(PageToTabCallback(tabLayout))
        }

        /**
         * Opens the image viewer route with a one-element list of Image whose path is the media
         * URL.
         */
        fun openImagePreview(context: Context, mediaUrl: String) {
            val image = Image()
            image.setPath(mediaUrl)
            val request = RouteRequest.PageRouteBuilder()
                .uri("/view/image")
                .addParam("images", listOf(image))
                .build()
            Router.getInstance().open(context, request)
        }

        /**
         * Opens the video route, passing the URL under the "uri" parameter.
         */
        fun openVideoPlayer(context: Context, mediaUrl: String) {
            val request = RouteRequest.PageRouteBuilder()
                .uri("/view/video")
                .addParam("uri", mediaUrl)
                .build()
            Router.getInstance().open(context, request)
        }
    }

    /**
     * Assumes tab i exists for page i, as bindTab builds them from the same list.
     */
    class PageToTabCallback(private val layout: TabLayout) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            layout.selectTab(layout.getTabAt(position))
        }
    }

    /**
     * Moves the pager to the tab's page and recolors the tab; reselecting an already selected tab
     * does nothing.
     */
    class TabPagerSyncListener(
        private val renderTabSelected: TabClick,
        private val pager: ViewPager2
    ) :
        TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.run {
                // Tabs without a custom view are skipped, so only tabs built by bindTab reach the
                // renderer and the tag cast.
                customView ?: return
                renderTabSelected(this, true)
                // The tag set in bindTab is the page index.
                pager.currentItem = tag as Int
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.run {
                customView ?: return
                renderTabSelected(this, false)
            }
        }
    }

    /**
     * 每个用户物料类型对应一页设备列表
     */
    class DeviceTabAdapter :
        FragmentStateAdapter {
        /**
         * Assigned by both constructors; one page is created per entry, in list order.
         */
        private lateinit var userMaterialTypes: List<UserMaterialTypes>
        /**
         * Forwarded to every page; when true, pages drop media whose mediaType is 1 before
         * display.
         */
        private var filterVideo = false
        /**
         * When non-null, pages hide their own tip and pass the prepare end time to this callback
         * instead.
         */
        private var interceptHint: ((String) -> Unit)? = null
        /**
         * Receives a material type id and the number of selected items on that page after each
         * change.
         */
        private var finishedNumChanged: ((Long, Int) -> Unit)? = null
        /**
         * Maps a position to the fragment most recently created for it; weak, so the map does not
         * keep dropped pages alive. Entries are never removed, so a lookup may return null.
         */
        val fragmentCache = mutableMapOf<Int, WeakReference<CookDeviceItemFragment>>()

        constructor(
            host: FragmentActivity,
            userMaterialTypes: List<UserMaterialTypes>,
            filterVideo: Boolean,
            interceptHint: ((String) -> Unit)?,
            finishedNumChanged: ((Long, Int) -> Unit)?
        ) : super(host) {
            this.userMaterialTypes = userMaterialTypes
            this.filterVideo = filterVideo
            this.interceptHint = interceptHint
            this.finishedNumChanged = finishedNumChanged
        }

        /**
         * Same as the activity-hosted constructor, but pages belong to the parent fragment's child
         * fragment manager and lifecycle.
         */
        constructor(
            host: Fragment,
            userMaterialTypes: List<UserMaterialTypes>,
            filterVideo: Boolean,
            interceptHint: ((String) -> Unit)?,
            finishedNumChanged: ((Long, Int) -> Unit)?
        ) : super(host) {
            this.userMaterialTypes = userMaterialTypes
            this.filterVideo = filterVideo
            this.interceptHint = interceptHint
            this.finishedNumChanged = finishedNumChanged
        }

        /**
         * Only the id and filterVideo survive in the arguments; the two listeners exist only on
         * instances created here.
         */
        override fun createFragment(position: Int): Fragment {
            val materialTypeId = userMaterialTypes[position].userMaterialId
            val fragment =
                CookDeviceItemFragment.newInstance(materialTypeId, filterVideo)
            fragment.setFinishedNumListener {
                // Captures this page's type id so the outer callback can tell pages apart.
                finishedNumChanged?.invoke(materialTypeId, it)
            }
            fragment.setHintInterceptor(interceptHint)
            // Overwrites any earlier reference stored for this position.
            fragmentCache[position] = WeakReference(fragment)
            return fragment
        }

        fun getFragmentAt(position: Int): CookDeviceItemFragment? {
            // Null if the page was never created here or has been garbage collected.
            return fragmentCache[position]?.get()
        }

        override fun getItemCount(): Int {
            // Returns 0 until the list is assigned, which keeps the lateinit read from failing.
            return if (::userMaterialTypes.isInitialized) userMaterialTypes.size else 0
        }
    }

    /**
     * 设备详情页面
     */
    class CookDeviceItemFragment : BaseFragment() {
        companion object ItemFragmentFactory {
            /**
             * The keys "id" and "filterVideo" must match the ones onViewCreated reads back.
             */
            fun newInstance(
                userMaterialId: Long,
                filterVideo: Boolean
            ): CookDeviceItemFragment {
                val cookDeviceItemFragment = CookDeviceItemFragment()
                val bundle = Bundle()
                bundle.putLong("id", userMaterialId)
                bundle.putBoolean("filterVideo", filterVideo)
                cookDeviceItemFragment.arguments = bundle
                return cookDeviceItemFragment
            }
        }

        @ViewBinding
        private lateinit var binding: CookDeviceFragmentBinding

        private var materialDetail: MaterialDetail? = null

        /**
         * Passed to the list adapter in onViewCreated, so it must be set before the view is
         * created; a later call does not reach the adapter.
         */
        private var finishedNumListener: ((Int) -> Unit)? = null

        /**
         * Read when the detail arrives, so it has to be set before the request completes to affect
         * this page's tip.
         */
        private var hintInterceptor: ((String) -> Unit)? = null

        fun setMaterialDetail(materialDetail: MaterialDetail) {
            this.materialDetail = materialDetail
        }

        fun setFinishedNumListener(finishedNumListener: ((Int) -> Unit)?) {
            this.finishedNumListener = finishedNumListener
        }

        fun setHintInterceptor(interceptHint: ((String) -> Unit)?) {
            this.hintInterceptor = interceptHint
        }

        override fun onDestroy() {
            // Clearing the adapter recycles the rows through DeviceItemAdapter.onViewRecycled,
            // which in turn detaches each row's media adapter.
            binding.deviceList.adapter = null

            super.onDestroy()
        }

        /**
         * The list is set up empty first; the adapter reports 0 items until the network response
         * fills it.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val userMaterialId = requireArguments().getLong("id")
            val filterVideo = requireArguments().getBoolean("filterVideo")
            binding.deviceList.isNestedScrollingEnabled = true
            binding.deviceList.layoutManager = LinearLayoutManager(context)
            binding.deviceList.addItemDecoration(ItemSpacingDecoration())
            val adapter = DeviceItemAdapter(finishedNumListener)
            binding.deviceList.adapter = adapter

            MaterialApi.create().getMaterialDetail(userMaterialId).subscribe(
                object : BaseRspObserver<MaterialDetail>() {
                    override fun onSuccess(t: MaterialDetail) {
                        // With filterVideo, every item's media list loses entries of mediaType 1,
                        // which GoodsMediaAdapter renders as videos; for example types [0,1,0]
                        // become [0,0]. Items with a null list are left as they are.
                        if (filterVideo) {
                            t.userMaterialItems.forEach {
                                // Matches are collected first and removed after the loop, because
                                // removing from the list while iterating it could throw.
                                val temp = ArrayList<GoodsMediaInfo>()
                                it.materialItem.mediaInfos?.forEach { file ->
                                    if (1 == file.mediaType) {
                                        temp.add(file)
                                    }
                                }
                                it.materialItem.mediaInfos?.removeAll(temp)
                            }
                        }
                        setMaterialDetail(t)
                        // An interceptor replaces the in-page tip: the tip container is hidden and
                        // the prepare end time is passed up as a string.
                        if (hintInterceptor != null) {
                            binding.cookDeviceTipContainer.visibility = View.GONE
                            hintInterceptor?.invoke(t.prepareMaterialEndTime.toString())
                        } else {
                            binding.cookDeviceTipContainer.visibility = View.VISIBLE
                            binding.cookDeviceTip.text = t.hint
                        }
                        // The adapter keeps this same detail object, so later row toggles edit
                        // this instance in place.
                        adapter.setMaterialDetail(t)
                        adapter.notifyDataSetChanged()
                    }
                }
            )
        }

        fun getBinding(): CookDeviceFragmentBinding {
            return binding
        }

        fun getHintInterceptor(): ((String) -> Unit)? {
            return hintInterceptor
        }

        /**
         * Uses binding directly, so it needs the fragment's view to exist.
         */
        fun scrollToTop() {
            binding.deviceList.smoothScrollToPosition(0)
        }

        /**
         * Adds 25dp above every row and another 25dp below the last one.
         */
        class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // No offsets while no adapter is attached, which is also what makes the !! below
                // hold.
                parent.adapter ?: return
                outRect.top += DimensionUtils.dpToPxInt(25)
                // getChildAdapterPosition returns -1 for a view with no position, which matches
                // only when itemCount is 0.
                if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                    outRect.bottom += DimensionUtils.dpToPxInt(25)
                }
            }
        }
    }

    /**
     * Rows are the detail's userMaterialItems; a toggle calls the server, copies the returned item
     * into the same index and reports the total selected count.
     */
    class DeviceItemAdapter(private val finishedNumChanged: ((Int) -> Unit)?) : RecyclerView.Adapter<DeviceItemViewHolder>() {
        /**
         * Set by setMaterialDetail; getItemCount returns 0 until then, which keeps
         * onBindViewHolder from reading it early.
         */
        private lateinit var materialDetail: MaterialDetail
        /**
         * The response is a full detail, but only the item at index is copied over, so the
         * server's list must keep the same order and hold at least index+1 items.
         */
        private val updateMaterial: UpdateMaterialSelected = { materialItemId, selected, index ->
            MaterialApi.create().updateMaterialItem(
                materialItemId,
                selected
            ).subscribe(
                object : BaseRspObserver<MaterialDetail>() {
                    override fun onSuccess(t: MaterialDetail) {
                        // The row is replaced in the shared list before notifying, so the rebind
                        // reads the server's state.
                        materialDetail.userMaterialItems.set(index, t.userMaterialItems[index])
                        notifyItemChanged(index)
                        // 触发finish事件
                        finishedNumChanged?.invoke(
                            materialDetail.userMaterialItems
                                .fold(0L) { acc, item ->
                                    acc + if (item.hasSelected()) 1 else 0
                                }
                                .toInt()
                        )
                    }
                }
            )
        }

        fun getMaterialDetail(): MaterialDetail {
            return materialDetail
        }

        override fun onBindViewHolder(holder: DeviceItemViewHolder, position: Int) {
            holder.bindItem(getMaterialDetail().userMaterialItems[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemViewHolder {
            // Every holder gets the same update lambda and supplies its own position when it calls
            // it.
            return DeviceItemViewHolder(parent, updateMaterial)
        }

        override fun onViewRecycled(holder: DeviceItemViewHolder) {
            // Detaching the nested media list lets its video holders be recycled and their players
            // released; bindItem reattaches it when the row has media.
            holder.clearMediaAdapter()
        }

        override fun getItemCount(): Int {
            return if (::materialDetail.isInitialized) getMaterialDetail().userMaterialItems.size else 0
        }

        fun setMaterialDetail(materialDetail: MaterialDetail) {
            this.materialDetail = materialDetail
        }
    }

    /**
     * One row with a title, gift badge, horizontal media strip, description table, alternatives
     * list and purchased checkbox; its three nested adapters live as long as the holder and are
     * refilled on each bind.
     */
    class DeviceItemViewHolder(
        parent: ViewGroup,
        val updateMaterial: UpdateMaterialSelected
    ) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.cook_device_item, false)
    ) {
        val binding = CookDeviceItemBinding.bind(itemView)
        private val mediaAdapter = GoodsMediaAdapter()
        private val descAdapter = MaterialDescAdapter()
        /**
         * layoutPosition is read at click time, so the index follows the row this holder currently
         * shows.
         */
        private val alternativeAdapter = AlternativeMaterialAdapter { materialItemId, selected ->
            updateMaterial(materialItemId, selected, layoutPosition)
        }

        init {
            binding.goodsRecycler.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            binding.goodsRecycler.addItemDecoration(AlternativeSpacingDecoration())
            binding.goodsRecycler.adapter = mediaAdapter

            binding.goodsDescRecycler.layoutManager = LinearLayoutManager(parent.context)
            binding.goodsDescRecycler.addItemDecoration(DescSpacingDecoration())
            binding.goodsDescRecycler.adapter = descAdapter

            binding.alternativeRecycler.addItemDecoration(
                SpacingItemDecoration(0, DimensionUtils.dpToPxInt(10), 0, 0, DimensionUtils.dpToPxInt(13), 0)
            )
            binding.alternativeRecycler.adapter = alternativeAdapter
        }

        /**
         * Checks the same four fields that MaterialDescAdapter turns into rows; if the two lists
         * differ, the table can show with no rows or stay hidden with content.
         */
        fun hasMaterialDesc(data: MaterialItem): Boolean {
            return data.materialItem.brand.hasText() || data.materialItem.size.hasText() ||
                data.materialItem.material.hasText() || data.materialItem.baseFunction.hasText()
        }

        fun hasMediaInfos(data: MaterialItem): Boolean {
            return data.materialItem.mediaInfos.hasElements()
        }

        fun clearMediaAdapter() {
            binding.goodsRecycler.adapter = null
        }

        /**
         * Sets every view from data on each call because holders are reused across rows, and
         * replaces the click listeners so they refer to the current item.
         */
        fun bindItem(data: MaterialItem): CookDeviceItemBinding {
            val renderBinding = binding.run {
                // A null unit leaves a trailing space after the name.
                deviceDesc.text = data.materialItem.name + " " + (data.materialItem.unit ?: "")
                // gift is nullable; only true shows the badge.
                deviceGift.visibility = if (data.gift == true) View.VISIBLE else View.GONE

                // 视频图片
                if (hasMediaInfos(data)) {
                    // setData on the media adapter does not notify; reattaching the adapter after
                    // onViewRecycled cleared it makes the strip rebuild from the new data.
                    mediaAdapter.setData(data.materialItem)
                    binding.goodsRecycler.run {
                        adapter = mediaAdapter
                        visible(true)
                    }
                } else {
                    // These visibilities are provisional, because updateExpandState below sets
                    // them again from the expanded flag.
                    binding.goodsRecycler.visible(false)
                }

                // 描述详情
                if (hasMaterialDesc(data)) {
                    descAdapter.setData(data.materialItem)
                    descAdapter.notifyDataSetChanged()
                    binding.goodsDesc.visible(true)
                } else {
                    binding.goodsDesc.visible(false)
                }

                // 展开收起
                updateExpandState(data)
                deviceExpand.setOnClickListener {
                    // expanded is stored on the item, so the state survives the row scrolling away
                    // and back; the title click below toggles it the same way.
                    data.expanded = !data.expanded
                    updateExpandState(data)
                }
                // 标题
                deviceDesc.setOnClickListener {
                    data.expanded = !data.expanded
                    updateExpandState(data)
                }
                // 已购买选项
                updateSelectState(data)
                deviceFinished.setOnClickListener {
                    // The checkbox image is redrawn only when the server response rebinds the row
                    // through notifyItemChanged.
                    updateMaterial(data.selectMaterialId(), data.toggle(), layoutPosition)
                }

                // 替代选项
                alternativeAdapter.setData(data.alternativeChoice)
                this
            }
            return renderBinding
        }

        /**
         * An expanded row shows only the sections that have content. Alternatives visibility
         * depends on materialItem.otherChoice, while the list content comes from
         * alternativeChoice.
         */
        private fun updateExpandState(item: MaterialItem) {
            // 展开收起，用于控制详情展开收起
            binding.goodsRecycler.visible(item.expanded && hasMediaInfos(item))
            binding.goodsDesc.visible(item.expanded && hasMaterialDesc(item))
            // 按钮显示
            if (hasMediaInfos(item) || hasMaterialDesc(item)) {
                binding.deviceExpand.visibility = View.VISIBLE
                binding.deviceExpand.setImageResource(
                    if (item.expanded) {
                        R.drawable.cook_device_collapsed
                    } else {
                        R.drawable.cook_device_expanded
                    }
                )
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // nothing to expand.
                binding.deviceExpand.visibility = View.INVISIBLE
            }
            // 替代选项的收起展开
            binding.alternativeRecycler.visible(
                item.expanded && item.materialItem.otherChoice.hasElements()
            )
        }

        private fun updateSelectState(item: MaterialItem) {
            // 已购买选项
            binding.deviceFinished.setImageResource(
                if (item.hasSelected()) {
                    R.drawable.cook_device_checked
                } else {
                    R.drawable.cook_device_unchecked
                }
            )
        }

        /**
         * Adds 10dp above every description row except the first.
         */
        class DescSpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition != 0) {
                    outRect.top += DimensionUtils.dpToPxInt(10)
                }
            }
        }

        /**
         * The first media item is inset 52dp on the left and later ones 5dp, and the last gets
         * 13dp on the right; a single item gets both 52dp and 13dp.
         */
        class AlternativeSpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                outRect.left += DimensionUtils.dpToPxInt(if (adapterPosition == 0) 52 else 5)
                if (adapterPosition == parent.adapter!!.itemCount - 1) {
                    outRect.right += DimensionUtils.dpToPxInt(13)
                }
            }
        }
    }

    /**
     * The view type is the item's mediaType: 0 builds an image holder, 1 a video holder, and
     * anything else an empty TextView that onBindViewHolder leaves blank.
     */
    class GoodsMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private lateinit var data: MaterialRawItem

        fun getData(): MaterialRawItem {
            return data
        }

        fun setData(data: MaterialRawItem) {
            this.data = data
        }

        override fun getItemCount(): Int {
            // Returns 0 until setData and for a null media list, which keeps the !! reads below
            // from running on null.
            return if (!::data.isInitialized) {
                0
            } else {
                return getData().mediaInfos?.size ?: 0
            }
        }

        override fun getItemViewType(position: Int): Int {
            return getData().mediaInfos!![position].mediaType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                0 -> {
                    holder as GoodsImageViewHolder
                    holder.bindData(getData().mediaInfos!![position])
                }

                1 -> {
                    holder as GoodsVideoViewHolder
                    holder.bindData(getData().mediaInfos!![position])
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> GoodsImageViewHolder(parent)
                1 -> {
                    val videoViewHolder = GoodsVideoViewHolder(parent)
                    videoViewHolder
                }

                else -> PlaceholderViewHolder(TextView(parent.context))
            }
        }

        /**
         * Releases the player when a video row is recycled; bindData builds a new one if the
         * holder is reused.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            if (holder is GoodsVideoViewHolder) {
                holder.release()
            }
        }

        class PlaceholderViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
    }

    /**
     * Inline video preview with no controls, zoomed to fill its frame; tapping it opens the full
     * video player.
     */
    class GoodsVideoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.cook_device_goods_item_video, false)
    ) {
        val binding = CookDeviceGoodsItemVideoBinding.bind(itemView)

        /**
         * Replaced with a new instance in bindData after a release.
         */
        lateinit var videoPresenter: VideoPresenter

        init {
            // The player is attached to the view when it is created. bindData only changes the source.
            createPresenter(parent.context)

            binding.goodsVideo.setUseController(false)
            binding.goodsVideo.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        }

        private fun createPresenter(context: Context) {
            videoPresenter = VideoPresenter(
                context,
                object : VideoViewCallback {}
            )
            // Only onPrepare does work: it hides goodsVideoMask once the source is prepared.
            videoPresenter.addListener(object : VideoPlayer.PlayerListener {
                override fun onPrepare() {
                    binding.goodsVideoMask.visibility = View.GONE
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}

                override fun onComplete() {}

                override fun onError(throwable: Throwable) {}
            })
            // Attaching each new player to the view is what lets a recreated presenter play in the
            // same view.
            binding.goodsVideo.player = videoPresenter.player
        }

        fun release() {
            if (::videoPresenter.isInitialized) {
                videoPresenter.release()
            }
        }

        fun bindData(data: GoodsMediaInfo) {
            // After onViewRecycled has released the player, a new presenter is built before a
            // source is loaded.
            if (videoPresenter.released) {
                createPresenter(itemView.context)
            }
            videoPresenter.setMediaUrl(data.mediaUrl, true)
            videoPresenter.prepareSource()
            binding.goodsVideo.setOnClickListener {
                openVideoPlayer(itemView.context, data.mediaUrl)
            }
        }
    }

    /**
     * 多媒体图片视图
     */
    class GoodsImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.cook_device_goods_item_image, false)
    ) {
        val binding = CookDeviceGoodsItemImageBinding.bind(itemView)

        /**
         * The brand chip appears only when there is a purchase link, but its text is mediaDesc;
         * tapping its background copies the link to the clipboard and shows a toast asking to
         * paste it into a browser.
         */
        fun bindData(data: GoodsMediaInfo) {
            binding.goodsImage.loadImage(data.mediaUrl)
            if (data.purchaseLink.isEmptyText()) {
                binding.goodsBrand.visibility = View.GONE
            } else {
                binding.goodsBrandText.text = data.mediaDesc
                binding.goodsBrand.visibility = View.VISIBLE
            }

            binding.goodsBrandBg.setOnClickListener {
                val clipboard =
                    itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is empty; only the link text is copied.
                val clip = ClipData.newPlainText("", data.purchaseLink)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("链接已复制 请粘贴到浏览器打开")
            }

            // A tap elsewhere on the item opens the full-screen image view.
            itemView.setOnClickListener {
                openImagePreview(itemView.context, data.mediaUrl)
            }
        }
    }

    /**
     * Turns up to four text fields into label and value rows, skipping those without text.
     */
    class MaterialDescAdapter : RecyclerView.Adapter<MaterialDescViewHolder>() {
        private lateinit var data: MaterialRawItem
        /**
         * Codes 1 to 4 stand for brand, size, material and baseFunction, in that order; rebuilt on
         * every getItemCount call.
         */
        private val descTypes = mutableListOf<Int>()

        fun getData(): MaterialRawItem {
            return data
        }

        /**
         * Relies on getItemCount having run after the latest setData so descTypes matches data; a
         * code is only added when hasText reported text for its field.
         */
        override fun onBindViewHolder(
            holder: MaterialDescViewHolder,
            position: Int
        ) {
            when (descTypes[position]) {
                1 -> {
                    holder.bindText("品牌", getData().brand!!)
                }

                2 -> {
                    holder.bindText("尺寸", getData().size!!)
                }

                3 -> {
                    holder.bindText("材质", getData().material!!)
                }

                4 -> {
                    holder.bindText("要求", getData().baseFunction!!)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MaterialDescViewHolder {
            return MaterialDescViewHolder(parent)
        }

        fun setData(data: MaterialRawItem) {
            this.data = data
        }

        /**
         * Rebuilding here means setData plus notifyDataSetChanged is enough to refresh; with only
         * brand and material set, descTypes becomes [1,3] and two rows show.
         */
        override fun getItemCount(): Int {
            if (!::data.isInitialized) {
                return 0
            }
            // 动态刷新
            descTypes.clear()
            if (getData().brand.hasText()) descTypes.add(1)
            if (getData().size.hasText()) descTypes.add(2)
            if (getData().material.hasText()) descTypes.add(3)
            if (getData().baseFunction.hasText()) descTypes.add(4)
            return descTypes.size
        }
    }

    class MaterialDescViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.cook_device_desc_item, false)
    ) {
        val binding = CookDeviceDescItemBinding.bind(itemView)

        fun bindText(type: String, desc: String) {
            binding.goodsDescTip.text = type
            binding.goodsDescContent.text = desc
        }
    }

    /**
     * Forwards clicks as (userMaterialItemId, new selected value); the row holder adds its own
     * position.
     */
    class AlternativeMaterialAdapter(private val updateMaterial: (Long, Int) -> Unit) :
        RecyclerView.Adapter<AlternativeMaterialViewHolder>() {
        /**
         * Null means no alternatives and zero rows.
         */
        private var items: List<AlternativeMaterialItem>? = null

        override fun onBindViewHolder(
            holder: AlternativeMaterialViewHolder,
            position: Int
        ) {
            holder.bindItem(items!![position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AlternativeMaterialViewHolder {
            return AlternativeMaterialViewHolder(parent, updateMaterial)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Notifies at once, unlike the media and description adapters.
         */
        fun setData(items: List<AlternativeMaterialItem>?) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    /**
     * The click listener is set once at construction and reads whichever item was bound last, so
     * rebinding needs no new listener.
     */
    class AlternativeMaterialViewHolder(
        parent: ViewGroup,
        updateMaterial: (Long, Int) -> Unit
    ) : BindingViewHolder<CookDeviceAlternativeItemBinding>(parent, CookDeviceAlternativeItemBinding::class.java) {
        private var item: AlternativeMaterialItem? = null
        init {
            itemView.setOnClickListener {
                // Clicks before the first bind are ignored.
                this.item?.run {
                    updateMaterial(userMaterialItemId, toggle())
                }
            }
        }

        fun bindItem(item: AlternativeMaterialItem) {
            this.item = item
            binding.run {
                // The icon's selected state follows isFinished.
                selectIc.isSelected = item.isFinished
                name.text = item.name
            }
        }
    }
}
