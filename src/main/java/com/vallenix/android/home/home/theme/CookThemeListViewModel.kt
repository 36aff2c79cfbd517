/*
 * Fetches theme pages from CookHomeApi for the paging helper and remembers the last page number
 * the server reported. A first load asks for page 0 and any other load asks for that page plus
 * one, passing "pre" when pre-publish mode is on. On success the reported page is stored and the
 * list is handed to the callback. On failure the default error handler runs first, and the
 * callback only gets the error when that handler declines it.
 */
package com.vallenix.android.home.home.theme

import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CookHomeApi
import unnamed.PagingViewModel
import unnamed.SharedPrefs

class CookThemeListViewModel : PagingViewModel<ThemeItem, Int>() {
    override fun attachExtraToNextKey(currKey: Int, newerList: List<ThemeItem>?): Int {
        // The next key is always currentPage + 1; currKey and the new list are not used, just as
        // load ignores its key.
        return currentPage + 1
    }

    public override fun load(
        loadType: LoadType,
        key: Int,
        pageSize: Int,
        pageLoadCallback: PagingViewModel.LoadCallback<ThemeItem>
    ) {
        // Example: after the server reports page 2, an append requests page 3, and a first load
        // always requests page 0.
        val nextPage = if (loadType === LoadType.INIT) 0 else currentPage + 1
        CookHomeApi.create().getThemeList(if (isPrePublishMode) "pre" else "", nextPage, pageSize).subscribe(
            object : BaseRspObserver<ThemeRspData>() {
                public override fun onSuccess(data: ThemeRspData) {
                    // Stores the page number from the server's reply rather than the requested
                    // one.
                    currentPage = data.pageInfo.currentPage
                    pageLoadCallback.onLoaded(data.list)
                }

                public override fun onFailure(code: Int, error: Throwable?) {
                    // When handleDefaultError returns true, onError is not called for this load.
                    if (BaseObserver.handleDefaultError(code, error)) {
                        return
                    }
                    pageLoadCallback.onError(error)
                }
            })
    }

    /**
     * -1 before any successful load, so a non-first load at that point would request page 0.
     */
    private var currentPage = -1

    /**
     * Starts from the stored setting; the fragment overwrites it when the setting changes.
     */
    var isPrePublishMode =
        SharedPrefs.getBoolean("com.vallenix.android.setting", "pre_publish_mode", false)

    override fun getStartKey(): Int {
        // Start key 0 matches the page a first load requests.
        return 0
    }
}
