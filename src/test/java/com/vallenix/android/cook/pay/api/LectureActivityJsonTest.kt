/*
 * Checks the Moshi adapter of LectureActivity. It reads a lecture with its nested activity while
 * skipping an unknown key, and writes the result back in a stable form. A null activity is
 * accepted, but a null id inside the activity is rejected.
 */
package com.vallenix.android.cook.pay.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LectureActivityJsonTest {

    private val adapter = Moshi.Builder().build().adapter(LectureActivity::class.java)

    @Test
    fun readsAndWritesBack() {
        val la = adapter.fromJson("""{"lectureId":42,"extra":1,"activity":{"id":7,"jumpUrl":"https://x/j","lectureImage":null,"paidImage":"p.png"}}""")!!
        assertEquals(42L, la.lectureId)
        assertEquals(7L, la.activity!!.id)
        assertEquals("https://x/j", la.activity!!.jumpUrl)
        assertNull(la.activity!!.lectureImage)
        assertEquals("p.png", la.activity!!.paidImage)

        val written = adapter.toJson(la)
        // Reading the written text and writing it again gives the same text, so the written form
        // is stable.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)))
        // activity itself is nullable, unlike its id.
        assertNull(adapter.fromJson("""{"lectureId":1,"activity":null}""")!!.activity)
    }

    @Test(expected = JsonDataException::class)
    fun nullIdFails() {
        adapter.fromJson("""{"lectureId":1,"activity":{"id":null}}""")
    }
}
