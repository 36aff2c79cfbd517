/*
 * Checks how Moshi reads ExaminePoint: unknown keys are skipped, missing keys take defaults, and
 * an explicit null is kept for value but rejected for a number.
 */
package com.vallenix.android.business.question.data.answer

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ExaminePointTest {

    private val adapter = Moshi.Builder().build().adapter(ExaminePoint::class.java)

    @Test
    fun readsAllKeysAndWritesThemBack() {
        val point = adapter.fromJson("""{"startIndex":2,"endIndex":5,"value":"abc","score":1.5,"x":0}""")!!
        assertEquals(ExaminePoint(2, 5, "abc", 1.5f), point)
        assertEquals(point, adapter.fromJson(adapter.toJson(point)))
    }

    @Test
    fun missingKeysTakeDefaultsButExplicitNullValueStaysNull() {
        val point = adapter.fromJson("""{"startIndex":2,"value":null}""")!!
        // The missing endIndex and score take -1 and 0f, while the explicit null value stays null.
        assertEquals(ExaminePoint(startIndex = 2, endIndex = -1, value = null, score = 0f), point)
    }

    @Test(expected = JsonDataException::class)
    fun nullNumberIsRejected() {
        adapter.fromJson("""{"startIndex":2,"score":null}""")
    }
}
