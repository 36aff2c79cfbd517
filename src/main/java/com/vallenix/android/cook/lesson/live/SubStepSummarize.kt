/*
 * Models the type-specific payload of a sub-step as an abstract base whose type field picks the
 * concrete subclass. The nested Gson deserializer reads type from the JSON object, then parses the
 * same JSON again as the matching subclass with the shared Gson from JsonMapper.
 * SubStepSummarizeJsonAdapter reuses this deserializer for Moshi, so both libraries pick
 * subclasses the same way.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.json.JsonMapper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
abstract class SubStepSummarize(open val type: Int) : Serializable {
    class Deserializer : JsonDeserializer<SubStepSummarize> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): SubStepSummarize? {
            if (json == null) {
                return null
            }
            val obj: JsonObject = json.asJsonObject ?: return null
            // A payload without a type key yields null instead of a subclass.
            val size = obj.get("type")?.asInt ?: return null

            // The subclass parse uses JsonMapper's Gson, so typeOfT and context are not consulted.
            val gson = JsonMapper.getGson()
            // For example, a payload whose type is TYPE_FOOD_PREPARATION becomes a
            // PreparationSummarize, the same class as TYPE_WEIGHING. Any type not listed gives
            // null.
            return when (size)   {
                SubStep.TYPE_MATERIAL -> gson.fromJson(json, MaterialSummarize::class.java)
                SubStep.TYPE_PRE_CLASS -> gson.fromJson(json, PreClassSummarize::class.java)
                SubStep.TYPE_WEIGHING,
                SubStep.TYPE_FOOD_PREPARATION
                -> gson.fromJson(json, PreparationSummarize::class.java)
                SubStep.TYPE_LIVE -> gson.fromJson(json, LiveSummarize::class.java)
                SubStep.TYPE_RECIPE_PREVIEW -> gson.fromJson(json, ImageStepSummarize::class.java)
                else -> null
            }
        }
    }
}
