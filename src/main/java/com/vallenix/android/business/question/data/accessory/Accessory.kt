package com.vallenix.android.business.question.data.accessory

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.squareup.moshi.JsonClass
import com.vallenix.android.json.JsonMapper
import unnamed.JsonUtils
import java.lang.reflect.Type

/**
 * Base of every accessory of a question or material. type carries the integer code that both JSON
 * paths (AccessoryJsonAdapter for Moshi, [Deserializer] for Gson) use to pick the subclass.
 */
@JsonClass(generateAdapter = true)
abstract class Accessory {

    var type: Int = 0

    open fun writeJson(): String? = JsonUtils.toJson(this)

    /** Stands for an accessory whose type has no subclass. */
    class UnknownTypeAccessory : Accessory()

    /** Gson counterpart of AccessoryJsonAdapter, reading by the same type table. */
    class Deserializer : JsonDeserializer<Accessory> {

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext?): Accessory {
            try {
                val subtype = AccessoryJsonAdapter.TYPES[json.asJsonObject.get("type").asInt]
                    ?: UnknownTypeAccessory::class.java
                return JsonMapper.getGson().fromJson(json, subtype)
            } catch (e: Throwable) {
                throw JsonParseException(e)
            }
        }
    }
}
