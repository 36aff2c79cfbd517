/*
 * Gives Gson an adapter for enum types that stores each constant as its key from
 * EnumKeys.enumValueMap. The map is built once per type in create and captured by the anonymous
 * adapter. write emits the key with its JSON type, and read matches the token text against each
 * key's text.
 */
package com.vallenix.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import unnamed.EnumKeys

/**
 * 按枚举常量对应的值读写enum的Gson [TypeAdapterFactory]，非enum类型返回null
 */
class GsonEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType.isEnum) {
            val maps = EnumKeys.enumValueMap(type.type)
            object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T) {
                    if (value == null) {
                        out.nullValue()
                        return
                    }
                    // A constant without an entry in maps throws NullPointerException here.
                    val jsonValue = maps[value]!!
                    when(jsonValue.type) {
                        BasicType.INT -> out.value(jsonValue.value as Int)
                        BasicType.STRING -> out.value(jsonValue.value as String)
                        BasicType.BOOLEAN -> out.value(jsonValue.value as Boolean)
                        BasicType.LONG -> out.value(jsonValue.value as Long)
                        BasicType.DOUBLE -> out.value(jsonValue.value as Double)
                    }
                }

                override fun read(reader: JsonReader): T? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    // Gson's nextString also returns number tokens as text, so a Long key 10
                    // matches the JSON value 10 through "10".
                    val rawValue = reader.nextString()
                    var enumConstant: Any? = null
                    // The scan is linear, and the first match in map iteration order wins, so keys
                    // with equal text resolve to whichever comes first.
                    for ((key, jsonValue) in maps) {
                        if (jsonValue.value.toString() == rawValue) {
                            enumConstant = key
                            break
                        }
                    }
                    // An unmatched value yields null, since there is no default value here.
                    return enumConstant as T
                }
            }
        } else {
            null
        }
    }
}
