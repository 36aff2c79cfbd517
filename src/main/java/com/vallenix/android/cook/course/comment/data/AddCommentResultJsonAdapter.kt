/*
 * Reads and writes AddCommentResult as a JSON object with the keys comment, targetComment and
 * primaryComment. Reading walks the object once and matches each name by its index in a prebuilt
 * options table. It skips unknown keys and records in a bit mask which of the two optional keys
 * appeared. When both appeared it calls the constructor directly. Otherwise it uses reflection to
 * call the constructor that fills in defaults for the absent ones, which is looked up once and
 * cached. Writing always emits all three keys in a fixed order.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

@Suppress("MemberVisibilityCanBePrivate")
class AddCommentResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddCommentResult>() {
    /**
     * Order matters here: selectName returns the index of the matched name, and the when branches
     * in fromJson use those indexes as 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment", "targetComment", "primaryComment")

    private val commentAdapter: JsonAdapter<Comment> = moshi.adapter(Comment::class.java, emptySet(), "comment")
    /**
     * Both optional fields share this adapter; unlike commentAdapter, it is typed to allow null
     * results.
     */
    private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java, emptySet(), "targetComment")

    /**
     * Cached defaults constructor. If two threads race, each one repeats the lookup and stores the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AddCommentResult>? = null

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("AddCommentResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AddCommentResult {
        var comment: Comment? = null
        var targetComment: Comment? = null
        var primaryComment: Comment? = null
        // Every bit starts set, and a set bit tells the defaults constructor to use that
        // parameter's default. Value 2 stands for targetComment and value 4 for primaryComment.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed whole, so the next loop pass starts at the
                    // following name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value only fails when no comment has been read yet
                    val readComment = this.commentAdapter.fromJson(reader)
                    if (readComment != null) {
                        comment = readComment
                    } else if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                }

                1 -> {
                    targetComment = this.nullableCommentAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    primaryComment = this.nullableCommentAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with the 2 and 4 bits cleared is -7, so this holds only when both optional keys were
        // read, even if their values were null.
        if (mask == -7) {
            // All parameters with defaults are set, invoke the constructor directly
            if (comment == null) {
                throw Util.missingProperty("comment", "comment", reader)
            }
            return AddCommentResult(
                comment = comment,
                targetComment = targetComment,
                primaryComment = primaryComment,
            )
        }
        // Reflectively invoke the synthetic defaults constructor (lazily looked up)
        val localConstructor: Constructor<AddCommentResult> = this.constructorRef ?:
            AddCommentResult::class.java.getDeclaredConstructor(Comment::class.java,
                Comment::class.java, Comment::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: if only targetComment is present, mask is -3, so the 4 bit stays set and
        // primaryComment takes its null default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            if (comment == null) {
                throw Util.missingProperty("comment", "comment", reader)
            } else {
                comment
            },
            targetComment,
            primaryComment,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AddCommentResult?) {
        // Only non-null values are accepted; writing a null result needs this adapter wrapped by
        // nullSafe.
        val result = Objects.requireNonNull<AddCommentResult>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("comment")
        this.commentAdapter.toJson(writer, result.comment)
        // The optional fields are written even when null, which leaves their output to the
        // nullable adapter and the writer's settings.
        writer.name("targetComment")
        this.nullableCommentAdapter.toJson(writer, result.targetComment)
        writer.name("primaryComment")
        this.nullableCommentAdapter.toJson(writer, result.primaryComment)
        writer.endObject()
    }
}
