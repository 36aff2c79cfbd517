/*
 * Models the three outcomes of a paging load, each tagged with its LoadType; Success and Failure
 * add flags about data presence, and Failure carries an optional cause.
 */
package unnamed

import com.vallenix.android.paging2.LoadType

/**
 * Load state of a paging request for a [LoadType].
 */
sealed class PagingLoadState {
    class Loading(
        val loadType: LoadType,
    ) : PagingLoadState()

    class Success(
        val loadType: LoadType,
        val hasNewData: Boolean,
        val hasMoreDataToLoad: Boolean,
    ) : PagingLoadState()

    class Failure(
        val loadType: LoadType,
        val hasOldData: Boolean,
        val throwable: Throwable?,
    ) : PagingLoadState()
}
