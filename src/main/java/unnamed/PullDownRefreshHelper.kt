package unnamed

import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout

/**
 * Pulling the layout down reloads the list from its first page; the refresh indicator stays until
 * that load has succeeded or failed.
 */
class PullDownRefreshHelper(
    private val layout: PullDownRefreshLayout,
    private val pagingHelper: PagingHelper<*, *, *>
) {
    fun bind() {
        layout.setOnRefreshListener { pagingHelper.loadPage(false) }
        pagingHelper.addLoadStateListener(object : PagingHelper.LoadStateListener {
            override fun onLoadStateIdle(loadState: PagingLoadState.Success) {
                layout.isRefreshing = false
            }

            override fun onLoadStateError(loadState: PagingLoadState.Failure) {
                layout.isRefreshing = false
            }
        })
    }
}
