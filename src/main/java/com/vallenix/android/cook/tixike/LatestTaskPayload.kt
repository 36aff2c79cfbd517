package com.vallenix.android.cook.tixike

import com.vallenix.android.business.ke.data.Episode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.Serializable
import java.lang.reflect.Type

/**
 * The lesson behind a course task ([LectureTask.payload]). Its type tells which lesson it is; a
 * type that this version does not know stays a plain payload, which the task cards show without
 * a lesson action.
 */
@JsonClass(generateAdapter = true)
open class LatestTaskPayload(open val episode: Episode? = null, val type: Int) : Serializable {

    constructor(type: Int) : this(null, type)

    /** Reads a payload as the lesson class of its type. */
    class Deserializer : JsonDeserializer<LatestTaskPayload> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LatestTaskPayload? {
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = obj.get("type")?.takeIf { !it.isJsonNull }?.asInt ?: 0
            val lessonClass = classOf(type) ?: return LatestTaskPayload(type)
            // The lesson classes override the base's episode, which Gson's reflection can't read
            // into; their own adapters can.
            return Moshi.Builder().build().adapter(lessonClass).fromJson(obj.toString())
        }
    }

    companion object {
        const val TYPE_THEORY = 1
        const val TYPE_PRACTICAL = 2
        const val TYPE_PRACTICAL_LIVE = 3
        const val TYPE_PRACTICAL_NO_TEACHER = 4

        /** The lesson class of a payload type, or null for a type this version does not know. */
        @JvmStatic
        fun classOf(type: Int): Class<out LatestTaskPayload>? = when (type) {
            TYPE_THEORY -> TheoryLesson::class.java
            TYPE_PRACTICAL -> PracticalLesson::class.java
            TYPE_PRACTICAL_LIVE -> PracticalLiveLesson::class.java
            TYPE_PRACTICAL_NO_TEACHER -> PracticalNoTeacherLesson::class.java
            else -> null
        }
    }
}
