package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.paging2.LoadType

/**
 * A list loaded page by page. A subclass names the first key ([getStartKey]), loads one page for a
 * key ([load]) and derives the key of the next page from the one just loaded
 * ([attachExtraToNextKey]). The items loaded so far are in [pagingData] and the state of the last
 * load in [loadState] (what [PagingHelper] shows). A page shorter than the page size is the last.
 */
abstract class PagingViewModel<T, Key> : ViewModel() {

    /** Hears the answer to one page request. */
    interface LoadCallback<T> {
        fun onLoaded(list: List<T>?)

        fun onError(throwable: Throwable?)
    }

    val pagingData: MutableLiveData<List<T>> = MutableLiveData()

    val loadState: MutableLiveData<PagingLoadState> = MutableLiveData()

    private var pageSize = 20

    private var nextKey: Key? = null

    /** Counts the requests, so that the answer of one overtaken by a reload is dropped. */
    private var requestSerial = 0

    abstract fun getStartKey(): Key

    abstract fun load(loadType: LoadType, key: Key, pageSize: Int, pageLoadCallback: LoadCallback<T>)

    /** The key of the page after the one loaded with [currKey]; by default the same key. */
    open fun attachExtraToNextKey(currKey: Key, newerList: List<T>?): Key = currKey

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun getDataList(): List<T>? = pagingData.value

    /** Loads the first page again; needReset clears the items shown until it arrives. */
    fun loadPage(needReset: Boolean) {
        if (needReset) {
            pagingData.value = emptyList()
        }
        request(LoadType.INIT, getStartKey())
    }

    /** Repeats the last request: the first page, or the next one when a page is loaded already. */
    fun loadPage() {
        val key = nextKey
        if (key == null || pagingData.value.isNullOrEmpty()) {
            request(LoadType.INIT, getStartKey())
        } else {
            request(LoadType.APPEND, key)
        }
    }

    /** Loads the next page, unless a load is running or the last page is in. */
    fun loadNextPage() {
        val state = loadState.value
        val key = nextKey ?: return
        if (state is PagingLoadState.Success && state.hasMoreDataToLoad) {
            request(LoadType.APPEND, key)
        }
    }

    private fun request(loadType: LoadType, key: Key) {
        val serial = ++requestSerial
        loadState.value = PagingLoadState.Loading(loadType)
        load(loadType, key, pageSize, object : LoadCallback<T> {
            override fun onLoaded(list: List<T>?) {
                if (serial != requestSerial) {
                    return
                }
                val page = list ?: emptyList()
                val old = if (loadType == LoadType.INIT) emptyList() else pagingData.value ?: emptyList()
                nextKey = attachExtraToNextKey(key, list)
                pagingData.value = old + page
                loadState.value = PagingLoadState.Success(loadType, page.isNotEmpty(), page.size >= pageSize)
            }

            override fun onError(throwable: Throwable?) {
                if (serial != requestSerial) {
                    return
                }
                loadState.value = PagingLoadState.Failure(loadType, !pagingData.value.isNullOrEmpty(), throwable)
            }
        })
    }

    // Edits of the list in place (a comment added or removed on the page): the items change at
    // once, and the load state given is told again for the new list, so that the footer follows
    // (an emptied list shows the empty text, a list that got an item does not).

    fun getPagingState(): PagingLoadState? = loadState.value

    /** Puts item at index (within the list) of the items loaded. */
    fun insertItem(index: Int, item: T, state: PagingLoadState?) {
        val list = (pagingData.value ?: emptyList()).toMutableList()
        list.add(index.coerceIn(0, list.size), item)
        pagingData.value = list
        restate(state, list)
    }

    fun removeItem(item: T, state: PagingLoadState?) {
        val list = (pagingData.value ?: emptyList()).toMutableList()
        list.remove(item)
        pagingData.value = list
        restate(state, list)
    }

    /** Puts item in place of the one at index of the items loaded. */
    fun updateItem(index: Int, item: T) {
        val list = (pagingData.value ?: emptyList()).toMutableList()
        list[index] = item
        pagingData.value = list
    }

    /** Replaces the items loaded with list, whose next page has the key nextKey, and tells state. */
    fun setItems(list: List<T>, nextKey: Key, state: PagingLoadState) {
        this.nextKey = nextKey
        pagingData.value = list
        loadState.value = state
    }

    private fun restate(state: PagingLoadState?, list: List<T>) {
        if (state is PagingLoadState.Success) {
            val loadType = if (list.isEmpty()) LoadType.INIT else state.loadType
            loadState.value = PagingLoadState.Success(loadType, list.isNotEmpty(), state.hasMoreDataToLoad)
        }
    }
}
