/*
 * Moshi JSON adapter for CommentRequest, which reads and writes an object keyed by its seven
 * property names. fromJson matches keys through the precomputed options and clears one bit of
 * mask0 for each property it reads. When all seven were read it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic default-argument constructor, found by reflection and
 * cached in constructorRef, so that absent properties take their declared defaults. toJson writes
 * all seven keys in a fixed order, reusing one adapter per value type.
 */
package com.vallenix.android.cook.course.comment.action

import com.vallenix.android.cook.course.comment.data.PostContentFrag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CommentRequest>() {
    /**
     * Caches the reflectively found default-argument constructor; it is volatile so that a value
     * stored by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CommentRequest>? = null

    /**
     * The order here sets the index selectName returns, from targetId at 0 to topicId at 6. Each
     * index is also the bit position cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "targetId",
        "targetType",
        "referCommentId",
        "contentFrags",
        "picIds",
        "isNeedForward",
        "topicId"
    )
    /**
     * Shared by targetId and referCommentId; intAdapter likewise serves both targetType and
     * topicId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "targetId"
    )
    private val nullableListOfPostContentFragAdapter: JsonAdapter<List<PostContentFrag>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PostContentFrag::class.java),
            emptySet(),
            "contentFrags"
        )
    /**
     * The element type is the boxed Long, because list items cannot be primitives.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, Long::class.javaObjectType
        ), emptySet(), "picIds"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "targetType"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isNeedForward"
    )

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("CommentRequest").append(')')
        return sb.toString()
    }

    /**
     * The locals start at the same values as the constructor defaults. A missing key is still
     * marked in mask0, so the constructor applies its own default rather than relying on these.
     */
    override fun fromJson(reader: JsonReader): CommentRequest {
        var targetId: Long = 0L
        var targetType: Int = 0
        var replyCommentId: Long = 0L
        var contentFrags: List<PostContentFrag>? = null
        var picIds: List<Long>? = null
        var isNeedForward: Boolean = false
        var topicId: Int = 0
        // 每个已读取字段清除对应位，未读取的字段由构造函数取默认值
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the adapter yields null, continue skips clearing the bit, which leaves
                    // the constructor default in place.
                    targetId = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    targetType = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    replyCommentId = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    // The nullable lists always clear their bit, so an explicit JSON null is kept
                    // rather than replaced by a default.
                    contentFrags = nullableListOfPostContentFragAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    picIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    isNeedForward = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    topicId = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all seven low bits of -1 leaves 0xffffff80, which means every property was
        // present.
        if (mask0 == 0xffffff80.toInt()) {
            return CommentRequest(
                targetId,
                targetType,
                replyCommentId,
                contentFrags,
                picIds,
                isNeedForward,
                topicId,
            )
        }
        // 有字段缺失时，通过带默认值掩码的合成构造函数创建
        val localConstructor: Constructor<CommentRequest> = this.constructorRef
            ?: CommentRequest::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor takes the seven properties, an Int mask of which ones to
        // default, and a marker passed as null. Example: reading only targetId and contentFrags
        // leaves mask0 at 0xfffffff6. Bits 1, 2, 4, 5 and 6 are still set, so those five
        // properties get their defaults.
        return localConstructor.newInstance(
            targetId,
            targetType,
            replyCommentId,
            contentFrags,
            picIds,
            isNeedForward,
            topicId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentRequest?) {
        // A null request is rejected; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in declaration order, even when its value equals the default.
        writer.name("targetId")
        longAdapter.toJson(writer, value_.targetId)
        writer.name("targetType")
        intAdapter.toJson(writer, value_.targetType)
        writer.name("referCommentId")
        longAdapter.toJson(writer, value_.referCommentId)
        writer.name("contentFrags")
        nullableListOfPostContentFragAdapter.toJson(writer, value_.contentFrags)
        writer.name("picIds")
        nullableListOfLongAdapter.toJson(writer, value_.picIds)
        writer.name("isNeedForward")
        booleanAdapter.toJson(writer, value_.isNeedForward)
        writer.name("topicId")
        intAdapter.toJson(writer, value_.topicId)
        writer.endObject()
    }
}
