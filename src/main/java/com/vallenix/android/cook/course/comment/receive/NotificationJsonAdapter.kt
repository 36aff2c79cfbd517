/*
 * Converts Notification to and from JSON with Moshi. It matches the nine keys by index through a
 * fixed options table and passes each value to a per-type adapter. fromJson records in mask0 which
 * of the three defaulted parameters were present. If all three were present it calls the
 * constructor directly; otherwise it calls the default-argument constructor by reflection, cached
 * in constructorRef. toJson writes every field in the same key order.
 */
package com.vallenix.android.cook.course.comment.receive

import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.data.UserInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
    /**
     * The key order sets the indexes that selectName returns, so the when branches 0 to 8 must
     * follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "issueTime",
        "msgSender", "comment", "referComment", "subjectType", "subjectId", "score")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "msgSender")
    private val nullableCommentAdapter: JsonAdapter<Comment?> =
        moshi.adapter(Comment::class.java, emptySet(), "comment")
    /**
     * This caches the reflective constructor after its first lookup. Concurrent first calls may
     * each look it up before one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<Notification>? = null

    /**
     * The capacity of 34 is the exact length of "GeneratedJsonAdapter(Notification)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Notification").append(')') }

    override fun fromJson(reader: JsonReader): Notification {
        var id: Long = 0
        var type: Int = 0
        var issueTime: Long = 0
        var msgSender: UserInfo? = null
        var comment: Comment? = null
        var referComment: Comment? = null
        var subjectType: Int = 0
        var subjectId: Long = 0
        var score: Long = 0
        // With every bit set, every defaultable parameter takes its default. Reading a key clears
        // its bit: 0x4 for issueTime (parameter 2), 0x8 for msgSender (3) and 0x100 for score (8).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If the adapter returns null, the key is skipped and the field stays 0. id, type,
                // subjectType and subjectId have no mask bit, so a missing key also gives 0 with
                // no error.
                0 -> id = this.longAdapter.fromJson(reader) ?: continue
                1 -> type = this.intAdapter.fromJson(reader) ?: continue
                2 -> {
                    issueTime = this.longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    msgSender = this.nullableUserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // comment and referComment have no default and no mask bit, so a missing key
                    // leaves them null.
                    comment = this.nullableCommentAdapter.fromJson(reader)
                }
                5 -> {
                    referComment = this.nullableCommentAdapter.fromJson(reader)
                }
                6 -> subjectType = this.intAdapter.fromJson(reader) ?: continue
                7 -> subjectId = this.longAdapter.fromJson(reader) ?: continue
                8 -> {
                    score = this.longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0x00000100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, -1 with bits 0x4, 0x8 and 0x100 cleared is 0xfffffef3, which means all
        // three defaulted fields were read and no default is needed.
        if (mask0 == 0xfffffef3.toInt()) {
            return Notification(id, type, issueTime, msgSender, comment, referComment, subjectType,
                subjectId, score)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Notification>? = this.constructorRef
            if (localConstructor == null) {
                // The signature is the nine parameters followed by an Int mask and the marker
                // type. The call passes mask0 and null for the marker.
                localConstructor =
                    Notification::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        UserInfo::class.java, Comment::class.java, Comment::class.java,
                        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(id, type, issueTime, msgSender, comment,
                referComment, subjectType, subjectId, score, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Notification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.name("issueTime")
        this.longAdapter.toJson(writer, value.issueTime)
        writer.name("msgSender")
        this.nullableUserInfoAdapter.toJson(writer, value.msgSender)
        writer.name("comment")
        this.nullableCommentAdapter.toJson(writer, value.comment)
        writer.name("referComment")
        this.nullableCommentAdapter.toJson(writer, value.referComment)
        writer.name("subjectType")
        this.intAdapter.toJson(writer, value.subjectType)
        writer.name("subjectId")
        this.longAdapter.toJson(writer, value.subjectId)
        writer.name("score")
        this.longAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
