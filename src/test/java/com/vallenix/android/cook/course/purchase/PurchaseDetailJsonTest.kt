/*
 * Checks PurchaseDetail's JSON mapping: default and required lists, isPurchase read through isAdd,
 * and statuses read by enum name. It also checks PurchaseItem's helpers that summarize a section
 * into a title item.
 */
package com.vallenix.android.cook.course.purchase

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.vallenix.android.cook.course.purchase.PurchaseItem.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PurchaseDetailJsonTest {

    private val adapter = Moshi.Builder().build().adapter(PurchaseDetail::class.java)

    @Test
    fun readsTheDetailWithDefaultListsAndWritesItBack() {
        // "ingredientList" is absent, so it takes its empty default. isPurchase 1 makes isAdd()
        // true.
        val detail = adapter.fromJson("""{"recipeId":5,"num":2,"isPurchase":1,"toolList":[
            {"itemId":1,"itemName":"pan","itemDesc":"","countUnit":"1","status":"FINISHED"}]}""")!!
        assertEquals(5L, detail.recipeId)
        assertTrue(detail.isAdd())
        assertTrue(detail.ingredientList.isEmpty())
        assertTrue(detail.toolList.single().isFinished)
        assertEquals(detail, adapter.fromJson(adapter.toJson(detail)))
    }

    /**
     * An explicit null for a list is refused rather than replaced with the default.
     */
    @Test(expected = JsonDataException::class)
    fun nullListFails() {
        adapter.fromJson("""{"recipeId":5,"num":2,"isPurchase":0,"toolList":null}""")
    }

    @Test
    fun titleItemSummarizesItsList() {
        val items = listOf(item(Status.FINISHED), item(Status.NOT_FINISH), item(Status.FINISHED))
        // Traced: two FINISHED items and one NOT_FINISH give "待完成 1 项，共 3 项" with status
        // NOT_FINISH, and a title item always has itemId -1.
        val title = PurchaseItem.createTitleItem("tools", items, num = 3)
        assertEquals("待完成 1 项，共 3 项", title.countUnit)
        assertEquals(Status.NOT_FINISH, title.status)
        assertEquals(-1L, title.itemId)
        // One finished item makes the title FINISHED. An empty list is not "all finished", yet it
        // still summarizes as "共 0 项".
        assertEquals(Status.FINISHED, PurchaseItem.createTitleItem("t", items.take(1)).status)
        assertFalse(PurchaseItem.allFinished(emptyList()))
        assertEquals("共 0 项", PurchaseItem.summarizeCount(emptyList()))
    }

    private fun item(status: Status) = PurchaseItem(1L, "salt", "", "g", status)
}
