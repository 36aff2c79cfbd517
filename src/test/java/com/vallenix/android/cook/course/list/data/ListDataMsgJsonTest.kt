/*
 * Checks that Moshi reads a ListDataMsg of CollectMeta from JSON and writes it back to an equal
 * value. It also checks that an absent "list" key and an explicit null for it give different
 * results.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ListDataMsgJsonTest {

    /**
     * Types.newParameterizedType supplies CollectMeta as the type argument of the generic
     * ListDataMsg, which a Class object alone cannot carry.
     */
    private val adapter: JsonAdapter<ListDataMsg<CollectMeta>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(ListDataMsg::class.java, CollectMeta::class.java))

    @Test
    fun readsAndWritesBack() {
        val msg = adapter.fromJson("""{"total":2,"list":[{"collectCount":5,"collectTag":true},{"collectCount":0,"collectTag":false}]}""")!!
        assertEquals(2, msg.total)
        assertEquals(CollectMeta(5, true), msg.list!![0])
        assertEquals(msg, adapter.fromJson(adapter.toJson(msg)))
    }

    @Test
    fun absentListIsEmptyButNullListIsNull() {
        // A missing key leaves the list at its default, empty. An explicit null replaces that
        // default with null.
        assertEquals(emptyList<CollectMeta>(), adapter.fromJson("""{"total":0}""")!!.list)
        assertNull(adapter.fromJson("""{"total":0,"list":null}""")!!.list)
    }
}
