/*
 * Converts UserInfo objects to and from JSON objects with Moshi. fromJson reads the six properties
 * in any order. A bit mask tracks whether the two defaulted properties, displayName and
 * portraitUrl, appeared. The object is then built with the plain constructor, or with Kotlin's
 * defaults constructor, which is looked up by reflection once and cached in constructorRef. toJson
 * writes all six properties in declaration order through child adapters created from the given
 * Moshi instance.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * The position of each name is the index selectName returns, and it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "portraitUrl", "userId",
            "userRole", "teacherId", "score")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "userRole")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"

    override fun fromJson(reader: JsonReader): UserInfo {
        // The four properties without defaults keep these starting values when absent, so a
        // missing userId yields 0 rather than an error. For displayName and portraitUrl, the mask
        // decides instead.
        var displayName: String? = null
        var portraitUrl: String? = null
        var userId: Long = 0
        var userRole: Int = 0
        var teacherId: Long = 0
        var score: Double = 0.0
        // A cleared bit marks a parameter with a default that was read from the JSON.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    // displayName is bit 0 (value 1) and portraitUrl is bit 1 (value 2); an
                    // explicit JSON null still clears the bit.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    portraitUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // userId, userRole, teacherId and score have no mask bit; a null from their
                    // adapter skips the assignment and keeps the starting value.
                    userId = longAdapter.fromJson(reader) ?: continue
                }
                3 -> {
                    userRole = intAdapter.fromJson(reader) ?: continue
                }
                4 -> {
                    teacherId = longAdapter.fromJson(reader) ?: continue
                }
                5 -> {
                    score = doubleAdapter.fromJson(reader) ?: continue
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared. Example: {"userId":7,"displayName":"x"}
        // gives mask 0xFFFFFFFE, so the defaults constructor is used and portraitUrl takes its
        // default, null.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserInfo(
                    displayName = displayName,
                    portraitUrl = portraitUrl,
                    userId = userId,
                    userRole = userRole,
                    teacherId = teacherId,
                    score = score
            )
        } else {
            // Some defaults are needed, so go through the synthetic defaults constructor.
            val localConstructor: Constructor<UserInfo> = this.constructorRef ?:
                    UserInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                // The constructor is cached after the first lookup; concurrent first calls may
                // each look it up, and later calls reuse whichever one was stored.
                this.constructorRef = it
            }
            // Arguments follow the constructor's parameter order, then the mask, whose set bits
            // select defaults, then null for the marker parameter.
            localConstructor.newInstance(
                    displayName,
                    portraitUrl,
                    userId,
                    userRole,
                    teacherId,
                    score,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        // Null is rejected; wrap this adapter with nullSafe() to accept null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Properties are written in declaration order; the two nullable ones are passed to the
        // nullable adapter even when they are null.
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("portraitUrl")
        nullableStringAdapter.toJson(writer, value.portraitUrl)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("userRole")
        intAdapter.toJson(writer, value.userRole)
        writer.name("teacherId")
        longAdapter.toJson(writer, value.teacherId)
        writer.name("score")
        doubleAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
