package unnamed

import com.vallenix.android.paging2.LoadType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paging by offset keys as the goods tab pages: pages append, a short page is the last, a failure keeps the items. */
@RunWith(RobolectricTestRunner::class)
class PagingViewModelTest {
    private class Offsets(private val total: Int) : PagingViewModel<Int, Int>() {
        val keys = mutableListOf<Int>()
        var fail = false

        override fun getStartKey() = 0

        override fun attachExtraToNextKey(currKey: Int, newerList: List<Int>?) = currKey + (newerList?.size ?: 0)

        override fun load(loadType: LoadType, key: Int, pageSize: Int, pageLoadCallback: LoadCallback<Int>) {
            keys.add(key)
            if (fail) pageLoadCallback.onError(IllegalStateException()) else pageLoadCallback.onLoaded((key until minOf(total, key + pageSize)).toList())
        }
    }

    @Test
    fun pagesAppendUntilAShortPageAndAFailureKeepsWhatWasLoaded() {
        val vm = Offsets(25).apply { setPageSize(10) }
        vm.loadPage(false)
        vm.loadNextPage()
        vm.fail = true
        vm.loadNextPage()
        val failure = vm.loadState.value as PagingLoadState.Failure
        assertTrue(failure.hasOldData)
        assertEquals(20, vm.getDataList()!!.size)
        vm.fail = false
        vm.loadPage() // the retry asks for the failed page again
        assertEquals((0 until 25).toList(), vm.getDataList())
        assertFalse((vm.loadState.value as PagingLoadState.Success).hasMoreDataToLoad)
        vm.loadNextPage() // nothing more to ask for
        assertEquals(listOf(0, 10, 20, 20), vm.keys)
    }
}
