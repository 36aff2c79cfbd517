package com.vallenix.android.cook.course

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.opensource.svgaplayer.SVGAImageView
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.cook.course.list.fragment.CookCommonListViewModel
import com.vallenix.android.cook.course.purchase.PurchaseItem
import com.vallenix.android.cook.course.purchase.PurchaseItem.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MaterialListAdapter
import unnamed.PurchaseMaterialAdapter
import unnamed.PurchaseSectionHeader

/** The rules of the lists: their paging cursors, and how shopping-list rows show and report item states. */
@RunWith(RobolectricTestRunner::class)
class CookListRulesTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    private fun loadAll(type: ListType): List<Long> {
        val viewModel = CookCommonListViewModel(type)
        viewModel.setPageSize(2)
        viewModel.loadPage(true)
        CookScreens.idle()
        viewModel.loadNextPage()
        CookScreens.idle()
        viewModel.loadNextPage()
        CookScreens.idle()
        return viewModel.getDataList()!!.map { it.id }
    }

    @Test
    fun collectsPageAfterTheLastIdAndSubCategoriesByPageNumber() {
        CookScreens.start("13900000008", "other-pw")
        // Three collected recipes in pages of two: the second page starts after the last one shown.
        assertEquals(listOf(1L, 2L, 3L), loadAll(ListType.RECIPE))
        ListType.RECIPE_CAT.serverType = 21
        // Two recipes loaded make the next page number 1 (of pages counted from 0).
        assertEquals(listOf(2L, 1L, 3L), loadAll(ListType.RECIPE_CAT))
    }

    private fun item(id: Long, status: Status, type: PurchaseItem.Type) =
        PurchaseItem(id, "item$id", "", "1个", status).apply { this.type = type }

    private fun <VH : RecyclerView.ViewHolder> bound(adapter: RecyclerView.Adapter<VH>, position: Int): View {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun shoppingListRowsReportTheToggledStateAndTitlesTheServings() {
        CookScreens.start(null)
        val clicks = mutableListOf<Pair<Int, Boolean>>()
        val items = listOf(
            PurchaseItem.createTitleItem("工具", emptyList(), 2).apply { status = Status.FINISHED },
            item(1, Status.FINISHED, PurchaseItem.Type.TOOL), item(2, Status.NOT_FINISH, PurchaseItem.Type.TOOL))
        val adapter = MaterialListAdapter(items) { position, state -> clicks.add(position to state) }
        val title = bound(adapter, 0)
        assertEquals(true, title.findViewById<SVGAImageView>(R.id.finish).isAnimating)
        title.findViewById<View>(R.id.plus).performClick()
        bound(adapter, 1).findViewById<View>(R.id.check).performClick()
        bound(adapter, 2).findViewById<View>(R.id.check).performClick()
        // A title's plus asks for one serving more; a row's check box asks for the other state.
        assertEquals(listOf(0 to true, 1 to false, 2 to true), clicks)

        val header = PurchaseSectionHeader("食材", listOf(item(3, Status.NOT_FINISH, PurchaseItem.Type.INGREDIENT)), 4)
        val counts = mutableListOf<Pair<Int, Boolean>>()
        val dialogAdapter = PurchaseMaterialAdapter(listOf(header, item(3, Status.NOT_FINISH, PurchaseItem.Type.INGREDIENT))) { num, more -> counts.add(num to more) }
        bound(dialogAdapter, 0).findViewById<View>(R.id.minus).performClick()
        bound(dialogAdapter, 1)
        // The dialog's header hands on its servings, which the dialog changes by one.
        assertEquals(listOf(4 to false), counts)
    }
}
