/*
 * Checks the Moshi adapter for Comment. It reads and writes nested senders, pictures and replies,
 * and the JSON survives a round trip after a reply is appended. An isTopComment key sets showType,
 * while any other showType is kept as read. Reading fails when contentFrags is missing or null.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CommentJsonTest {

    private val moshi = Moshi.Builder().build()
    private val adapter = moshi.adapter(Comment::class.java)

    /**
     * Includes an "unknown" key that reading must skip, next to every nested type Comment holds.
     */
    private val json = """
        {"childCommentNum":1,"id":7,"comment":"好吃","isLike":1,"showType":1,"unknown":[1,2],
         "contentFrags":[{"type":1,"display":"hi"}],
         "senderUser":{"displayName":"Ann","userId":3,"userRole":0,"teacherId":0,"score":1.5},
         "pics":[{"picId":9,"picUrl":"p","largeUrl":"l","thumbUrl":"t"}],
         "childComments":[{"childCommentNum":0,"id":8,"contentFrags":[]}]}
    """.trimIndent()

    @Test
    fun readsAndWritesBack() {
        val c = adapter.fromJson(json)!!
        assertEquals(7L, c.id)
        assertEquals("hi", c.contentFrags[0].display)
        assertEquals("Ann", c.senderUser!!.displayName)
        assertEquals(9L, c.pics!![0].picId)
        assertEquals(8L, c.childComments!![0].id)
        // isLike comes from "isLike":1 and isTopComment from "showType":1.
        assertTrue(c.isLike())
        assertTrue(c.isTopComment())
        // childComments is mutable: callers append replies to it
        c.childComments!!.add(c.childComments!![0].copy(id = 10))

        // Writes the comment, with its appended reply, and reads it back; equality covers every
        // field, the replies included.
        val again = adapter.fromJson(adapter.toJson(c))!!
        assertEquals(c, again)
        assertEquals(listOf(8L, 10L), again.childComments!!.map { it.id })
    }

    @Test
    fun isTopCommentKeySetsShowType() {
        // The key isTopComment set to true is read as showType 1.
        val top = adapter.fromJson("""{"childCommentNum":0,"id":1,"contentFrags":[],"isTopComment":true}""")!!
        assertEquals(1, top.showType)
        // an absent key keeps the showType read from JSON
        val kept = adapter.fromJson("""{"childCommentNum":0,"id":1,"contentFrags":[],"showType":2}""")!!
        assertEquals(2, kept.showType)
        assertFalse(kept.isTopComment())
    }

    @Test
    fun aShowTypeOtherThanTopSurvivesARoundTrip() {
        val c = adapter.fromJson("""{"childCommentNum":0,"id":1,"contentFrags":[],"showType":2}""")!!
        // Writing must not turn showType 2 into a top-comment flag, so the value reads back as 2.
        assertEquals(2, adapter.fromJson(adapter.toJson(c))!!.showType)
    }

    @Test(expected = JsonDataException::class)
    fun missingContentFragsFails() {
        // contentFrags is required, so a missing key fails.
        adapter.fromJson("""{"childCommentNum":0,"id":1}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullContentFragsFails() {
        // contentFrags must not be null either, so an explicit null fails too.
        adapter.fromJson("""{"childCommentNum":0,"id":1,"contentFrags":null}""")
    }
}
