/*
 * Drives paged loading for a list shown in a RecyclerView or a ViewPager2. The data adapter, any
 * header adapters and a PagingFooterAdapter are joined in one ConcatAdapter, with headers ahead of
 * the data and the footer last. A scroll-state change or page selection calls
 * pagingViewModel.loadNextPage once the user nears the end of the data and the current load state
 * is a Success with more data. Observed pagingData is submitted to the data adapter, and each
 * observed load state updates the footer and then the registered listeners. Instances come only
 * from Builder, which validates its input and attaches headers and listeners after construction.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vallenix.android.paging2.PagingFooterAdapter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description:
 * 封装adapter用于实现列表的分页加载
 * （可选）header adapter组装在数据adapter之前，与数据adapter以及（固有）footer adapter通过ConcatAdapter连接在一起
 * 根据RecyclerView/ViewPager2的滑动状态来触发下一页数据的获取[PagingViewModel.loadNextPage]，并以加载状态来更新[PagingFooterAdapter]中的UI状态
 */
class PagingHelper<T, Key, VH : RecyclerView.ViewHolder>
/**
 * Only one of recyclerView and viewPager is used; a non-null recyclerView takes precedence and
 * viewPager is then ignored.
 */
private constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView?,
    private val viewPager: ViewPager2?,
    private val pagingViewModel: PagingViewModel<T, Key>,
    private val pagingAdapter: BaseListAdapter<T, VH>,
    pagingFooterViewHolderCreator: PagingFooterAdapter.ViewHolderCreator,
    pageSize: Int,
    loadNextPageDistance: Int,
    autoLoadAtOnce: Boolean
) {
    /**
     * Callbacks per load-state kind; each has an empty default body, so a listener overrides only
     * the ones it needs.
     */
    interface LoadStateListener {
        fun onLoadStateLoading(loadState: PagingLoadState.Loading) {}
        fun onLoadStateIdle(loadState: PagingLoadState.Success) {}
        fun onLoadStateError(loadState: PagingLoadState.Failure) {}
    }

    /**
     * Starts as [data, footer]; addHeaderAdapter later inserts headers in front of the data
     * adapter.
     */
    private val concatAdapter = ConcatAdapter()

    // header相关
    private var headerAdapters: MutableList<RecyclerView.Adapter<*>>? = null

    // footer相关
    private val footerAdapter: PagingFooterAdapter

    /**
     * The page size is set before any observer is attached or any load starts, so the first
     * request already uses it.
     */
    init {
        pagingViewModel.setPageSize(pageSize)
        // adapter组装
        concatAdapter.addAdapter(pagingAdapter)
        // Footer retry re-runs the current page through loadPage(), while footer load-more asks
        // for the next page.
        footerAdapter = PagingFooterAdapter(
            pagingFooterViewHolderCreator,
            this::onFooterRetry,
            this::onFooterLoadMore
        )
        concatAdapter.addAdapter(footerAdapter)


        // 设置滑动加载逻辑
        recyclerView?.run {
            // The elvis fallback below reaches viewPager only when recyclerView is null, because
            // this run block ends in a non-null Unit.
            adapter = concatAdapter
            // Checked only when the scroll state changes, for example when a drag or fling
            // settles, not on every pixel scrolled.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val loadState = pagingViewModel.loadState.value
                    // No load starts while a load is running, after a failure, or once
                    // hasMoreDataToLoad is false, so repeated scroll events don't issue extra
                    // requests during a load.
                    if (loadState != null && loadState is PagingLoadState.Success && loadState.hasMoreDataToLoad) {
                        // 仅支持线性布局的滑动加载
                        val lm = recyclerView.layoutManager
                        // Other layout managers never trigger loads here; GridLayoutManager passes
                        // the check because it extends LinearLayoutManager.
                        if (lm is LinearLayoutManager) {
                            val lastVisibleItem = lm.findLastVisibleItemPosition()
                            // 计算列表实际数据位置（即除开所有非数据section的item）
                            // 当前实现对数据section仅支持含有一个section模式
                            var offset = 0
                            // The offset is the summed item count of every adapter ahead of the
                            // first BaseListAdapter, that is, the header rows.
                            for (adapter in concatAdapter.adapters) {
                                if (adapter is BaseListAdapter<*, *>) {
                                    break
                                }
                                offset += adapter.itemCount
                            }

                            // Example with 2 header rows, 20 data items and a distance of 5: last
                            // visible position 18 gives 16 > 15 and loads, while position 17 gives
                            // 15 and does not.
                            if (lastVisibleItem - offset > pagingAdapter.itemCount - loadNextPageDistance) {
                                // 加载下一页
                                pagingViewModel.loadNextPage()
                            }
                        }
                    }
                }
            })

        } ?: run {
            viewPager?.run {
                adapter = concatAdapter
                // For a pager the newly selected page stands in for the last visible item; the
                // offset and threshold follow the RecyclerView path.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        val loadState = pagingViewModel.loadState.value
                        if (loadState != null && loadState is PagingLoadState.Success && loadState.hasMoreDataToLoad) {
                            var lastVisibleItem = position
                            // 计算列表实际数据位置（即除开所有非数据section的item）
                            // 当前实现对数据section仅支持含有一个section模式
                            var offset = 0
                            for (adapter in concatAdapter.adapters) {
                                if (adapter is BaseListAdapter<*, *>) {
                                    break
                                }
                                offset += adapter.itemCount
                            }
                            if (lastVisibleItem - offset > pagingAdapter.itemCount - loadNextPageDistance) {
                                // 加载下一页
                                pagingViewModel.loadNextPage()
                            }
                        }
                    }
                })
            }
        }

        // 设置数据监听关系
        pagingViewModel.pagingData.observe(lifecycleOwner, this::onPagingDataChanged)

        pagingViewModel.loadState.observe(lifecycleOwner, this::dispatchLoadState)

        // Runs last in init, after the adapters, the scroll hook and both observers are in place.
        if (autoLoadAtOnce) {
            // 立即开始数据获取
            loadFirstPage()
        }
    }

    /**
     * The parameter is not read; only the call to the view model matters.
     */
    private fun onFooterRetry(v: Void?) {
        pagingViewModel.loadPage()
    }

    private fun onFooterLoadMore(v: Void?) {
        pagingViewModel.loadNextPage()
    }

    /**
     * Hands each new list, null included, to the data adapter.
     */
    private fun onPagingDataChanged(items: List<T>?) {
        pagingAdapter.submitList(items)
    }

    /**
     * The footer receives every state, even when no listeners are registered.
     */
    private fun dispatchLoadState(loadState: PagingLoadState) {
        //刷新上滑加载栏状态
        footerAdapter.setLoadState(loadState)
        // The field is read once; iterating a CopyOnWriteArrayList walks a snapshot, so a listener
        // may add or remove listeners during dispatch.
        val tempListeners = loadStateListeners
        if (tempListeners.isNullOrEmpty()) {
            return
        }
        for (loadStateListener in tempListeners) {
            // A state of any other subtype reaches only the footer.
            when (loadState) {
                is PagingLoadState.Loading -> {
                    loadStateListener.onLoadStateLoading(loadState)
                }
                is PagingLoadState.Success -> {
                    loadStateListener.onLoadStateIdle(loadState)
                }
                is PagingLoadState.Failure -> {
                    loadStateListener.onLoadStateError(loadState)
                }
            }
        }
    }

    /**
     * Collects the parts of a PagingHelper; each setter returns the builder for chaining, and
     * build() checks the parts before construction.
     */
    class Builder<T, Key, VH : RecyclerView.ViewHolder> {
        private var lifecycleOwner: LifecycleOwner? = null
        private var recyclerView: RecyclerView? = null
        private var viewPager: ViewPager2? = null
        private var pagingViewModel: PagingViewModel<T, Key>? = null
        private var pagingAdapter: BaseListAdapter<T, VH>? = null
        private var footerViewHolderCreator: PagingFooterAdapter.ViewHolderCreator? = null
        /**
         * Defaults: 20 items per page, load when within 5 items of the end, and start loading
         * right after construction.
         */
        private var pageSize = 20
        private var loadNextPageDistance = 5
        private var autoLoadAtOnce = true
        private var headerAdapters: MutableList<RecyclerView.Adapter<*>>? = null
        private var footerListeners: MutableList<LoadStateListener>? = null

        /**
         * Keeps insertion order and ignores a listener that is already present, compared by
         * equals.
         */
        fun addLoadStateListener(onLoadStateChangeListener: LoadStateListener): Builder<T, Key, VH> {
            if (footerListeners == null) {
                footerListeners = ArrayList()
            }
            if (!footerListeners!!.contains(onLoadStateChangeListener)) {
                footerListeners!!.add(onLoadStateChangeListener)
            }
            return this
        }

        /**
         * Keeps insertion order and ignores a header adapter that is already present, compared by
         * equals.
         */
        fun addHeaderAdapter(pagingHeaderAdapter: RecyclerView.Adapter<*>): Builder<T, Key, VH> {
            if (headerAdapters == null) {
                headerAdapters = ArrayList()
            }
            if (!headerAdapters!!.contains(pagingHeaderAdapter)) {
                headerAdapters!!.add(pagingHeaderAdapter)
            }
            return this
        }

        /**
         * validate() throws for missing parts and fills in the layout manager and footer creator,
         * so the !! below cannot fail for those.
         */
        fun build(): PagingHelper<T, Key, VH> {
            validate()
            // If autoLoadAtOnce is set, the first load starts inside this constructor, before the
            // headers and listeners below are attached.
            val ret = PagingHelper(
                lifecycleOwner!!,
                recyclerView,
                viewPager,
                pagingViewModel!!,
                pagingAdapter!!,
                footerViewHolderCreator!!,
                pageSize,
                loadNextPageDistance,
                autoLoadAtOnce
            )
            // Each header is inserted just before the data adapter, so headers keep the order they
            // were added in: [H1, data, footer] becomes [H1, H2, data, footer].
            if (!headerAdapters.isNullOrEmpty()) {
                for (temp in headerAdapters!!) {
                    ret.addHeaderAdapter(temp)
                }
            }
            if (!footerListeners.isNullOrEmpty()) {
                for (litener in footerListeners!!) {
                    ret.addLoadStateListener(litener)
                }
            }
            return ret
        }

        /**
         * Throws IllegalArgumentException for the first missing part, in this order: view,
         * lifecycleOwner, pagingViewModel, pagingAdapter. It also fills in defaults on the builder
         * itself.
         */
        fun validate() {
            val pagingHelperName = PagingHelper::class.java.simpleName
            if (recyclerView == null && viewPager == null) {
                throw IllegalArgumentException(
                    String.format(
                        "build %s failed, recyclerView and viewpager must have one not null!",
                        pagingHelperName
                    )
                )
            }
            if (lifecycleOwner == null) {
                throw IllegalArgumentException(
                    String.format(
                        "build %s failed, lifecycleOwner is null!",
                        pagingHelperName
                    )
                )
            }
            if (pagingViewModel == null) {
                throw IllegalArgumentException(
                    String.format(
                        "build %s failed, pagingViewModel is null!",
                        pagingHelperName
                    )
                )
            }
            if (pagingAdapter == null) {
                throw IllegalArgumentException(
                    String.format(
                        "build %s failed, pagingAdapter is null!",
                        pagingHelperName
                    )
                )
            }
            // A RecyclerView without a layout manager gets a vertical, non-reversed
            // LinearLayoutManager, which the scroll trigger needs.
            if (recyclerView != null && recyclerView!!.layoutManager == null) {
                recyclerView!!.layoutManager =
                    LinearLayoutManager(
                        recyclerView!!.context,
                        RecyclerView.VERTICAL,
                        false
                    )
            }
            // The default footer creator depends on which of the two views is set.
            if (footerViewHolderCreator == null) {
                // use default footer creator
                footerViewHolderCreator = if (viewPager != null) {
                    ViewPagerFooterFactory()
                } else {
                    RecyclerFooterFactory()
                }
            }
        }

        fun setAutoLoadAtOnce(autoLoadAtOnce: Boolean): Builder<T, Key, VH> {
            this.autoLoadAtOnce = autoLoadAtOnce
            return this
        }

        /**
         * set lifecycle owner for the helper
         */
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder<T, Key, VH> {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        fun setLoadNextPageDistance(loadNextPageDistanceItemCount: Int): Builder<T, Key, VH> {
            loadNextPageDistance = loadNextPageDistanceItemCount
            return this
        }

        fun setPageSize(pageSize: Int): Builder<T, Key, VH> {
            this.pageSize = pageSize
            return this
        }

        fun setPagingAdapter(pagingAdapter: BaseListAdapter<T, VH>): Builder<T, Key, VH> {
            this.pagingAdapter = pagingAdapter
            return this
        }

        /**
         * set user custom footer [ViewHolder] creator for construct the [PagingFooterAdapter]
         */
        fun setFooterViewHolderCreator(
            pagingFooterViewHolderCreator: PagingFooterAdapter.ViewHolderCreator
        ): Builder<T, Key, VH> {
            footerViewHolderCreator = pagingFooterViewHolderCreator
            return this
        }

        fun setPagingViewModel(pagingViewModel: PagingViewModel<T, Key>): Builder<T, Key, VH> {
            this.pagingViewModel = pagingViewModel
            return this
        }

        /**
         * Turns off item animations and clears any ViewPager2; whichever of the two view setters
         * runs last wins.
         */
        fun setRecyclerView(recyclerView: RecyclerView): Builder<T, Key, VH> {
            this.recyclerView = recyclerView
            this.recyclerView!!.itemAnimator = null
            viewPager = null
            return this
        }

        /**
         * Clears any RecyclerView set earlier.
         */
        fun setViewPager(viewPager: ViewPager2): Builder<T, Key, VH> {
            this.viewPager = viewPager
            recyclerView = null
            return this
        }


        class RecyclerFooterFactory : PagingFooterAdapter.ListViewHolderCreator()

        class ViewPagerFooterFactory : PagingFooterAdapter.PagerViewHolderCreator()
    }

    /**
     * Created lazily as a CopyOnWriteArrayList and stays null until the first listener is added.
     */
    private var loadStateListeners: MutableList<LoadStateListener>? = null

    /**
     * A listener already present, compared by equals, is not added again.
     */
    fun addLoadStateListener(onLoadStateChangeListener: LoadStateListener) {
        if (loadStateListeners == null) {
            loadStateListeners = CopyOnWriteArrayList<LoadStateListener>()
        }
        if (!loadStateListeners!!.contains(onLoadStateChangeListener)) {
            loadStateListeners!!.add(onLoadStateChangeListener)
        }
    }

    /**
     * Does nothing when no listeners exist.
     */
    fun removeLoadStateListener(onLoadStateChangeListener: LoadStateListener) {
        if (loadStateListeners.isNullOrEmpty()) {
            return
        }
        loadStateListeners!!.remove(onLoadStateChangeListener)
    }

    /**
     * 将header adapter插入到数据adapter之前
     */
    fun addHeaderAdapter(pagingHeaderAdapter: RecyclerView.Adapter<*>) {
        if (headerAdapters == null) {
            headerAdapters = CopyOnWriteArrayList<RecyclerView.Adapter<*>>()
        }
        if (!headerAdapters!!.contains(pagingHeaderAdapter)) {
            headerAdapters!!.add(pagingHeaderAdapter)
        }

        // Inserts at the index of the first BaseListAdapter, directly before the data section; if
        // none is found, the concat adapter is left unchanged.
        val size: Int = concatAdapter.getAdapters().size
        for (i in 0 until size) {
            val adapter: RecyclerView.Adapter<*> = concatAdapter.getAdapters().get(i)
            if (adapter is BaseListAdapter<*, *>) {
                concatAdapter.addAdapter(i, pagingHeaderAdapter)
                break
            }
        }
    }

    /**
     * Same as loadPage(false); init calls it when autoLoadAtOnce is set.
     */
    fun loadFirstPage() {
        pagingViewModel.loadPage(false)
    }

    /**
     * Forwards needReset to the view model unchanged.
     */
    fun loadPage(needReset: Boolean) {
        pagingViewModel.loadPage(needReset)
    }
}
