/*
 * Reads and writes enum constants for Moshi through a map from each constant to a typed key value.
 * fromJson scans the map for a key whose text equals the token and falls back to a default value;
 * toJson looks the constant up and writes its key with that key's own JSON type.
 */
package com.vallenix.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import unnamed.EnumKeyValue
import unnamed.EnumKeys

internal class EnumJsonAdapter<T : Enum<T>>(
    private val maps: Map<Any, EnumKeyValue>,
    private val defaultValue: Any?
) : JsonAdapter<T?>() {
    override fun fromJson(reader: JsonReader): T? {
        return if (reader.peek() != JsonReader.Token.NULL) {
            // Moshi's nextString also accepts a number token and returns its text, so numeric keys
            // still match: a key of Int 2 and the JSON value 2 both give "2".
            val rawValue = reader.nextString()
            var enumConstant: Enum<*>? = null
            for ((inst, jsonValue) in maps) {
                if (jsonValue.value.toString() == rawValue && inst is Enum<*>) {
                    enumConstant = inst
                    break
                }
            }
            (enumConstant ?: defaultValue as? Enum<*>) as T?

        } else reader.nextNull()
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every constant written needs an entry in maps, or this throws NullPointerException.
        val jsonValue = maps[value]!!

        when(jsonValue.type) {
            BasicType.INT -> writer.value(jsonValue.value as Int)
            BasicType.STRING -> writer.value(jsonValue.value as String)
            BasicType.BOOLEAN -> writer.value(jsonValue.value as Boolean)
            BasicType.LONG -> writer.value(jsonValue.value as Long)
            BasicType.DOUBLE -> writer.value(jsonValue.value as Double)
        }

    }

    companion object {
        /** Reads and writes every enum by the keys that EnumKeys gives its constants. */
        val FACTORY: Factory = Factory { type, annotations, _ ->
            val rawType = Types.getRawType(type)
            // Returning null lets Moshi try later factories for qualified or non-enum types.
            if (annotations.isNotEmpty() || !rawType.isEnum) {
                return@Factory null
            }
            val (maps, defaultValue) = EnumKeys.enumValueAndDefault(type)
            EnumJsonAdapter<Nothing>(maps, defaultValue)
        }
    }
}
