/*
 * Tests GoodsViewModel's request helpers: joining the target exam types into a filter string, and
 * computing the next page offset from the goods just received.
 */
package com.vallenix.android.ke.sale.home

import com.google.gson.Gson
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.LectureCourse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of a course page's goods requests: the exam type filter and the offset of the next page. */
@RunWith(RobolectricTestRunner::class)
class GoodsViewModelTest {
    @Test
    fun examTypesJoinIntoTheFilterAndTheOffsetMovesByTheGoodsReceived() {
        val viewModel = GoodsViewModel("bake")
        // Before any types are set, and again for an empty list, there is no filter at all rather
        // than an empty string.
        assertNull(viewModel.joinExamTypeIds())
        viewModel.setTargetExamTypes(emptyList())
        assertNull(viewModel.joinExamTypeIds())
        // The ids are joined in list order with commas, so ids 3 and 7 give "3,7".
        viewModel.setTargetExamTypes(Gson().fromJson("[{\"id\":3},{\"id\":7}]", Array<LectureCourse.TargetExamType>::class.java).toList())
        assertEquals("3,7", viewModel.joinExamTypeIds())

        // The next offset is the current one plus the number of goods received: 20 + 10 = 30. A
        // null page keeps it at 20.
        assertEquals(30, viewModel.attachExtraToNextKey(20, List(10) { Goods() }))
        assertEquals(20, viewModel.attachExtraToNextKey(20, null))
    }
}
