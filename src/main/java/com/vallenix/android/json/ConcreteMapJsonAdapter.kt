/*
 * Lets Moshi read and write JSON objects as HashMap, turning keys of any adaptable type into
 * object names and back again. FACTORY accepts only unannotated HashMap types. It works out the
 * key and value types from the Map supertype and builds an anonymous subclass whose newMap
 * supplies the HashMap. The key and value adapters are looked up once, when the adapter is built,
 * and are then used for every entry.
 */
package com.vallenix.android.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.HashMap
import java.util.Properties

internal abstract class ConcreteMapJsonAdapter<K, V>(
    moshi: Moshi,
    keyType: Type,
    valueType: Type
) : JsonAdapter<Map<K, V>>() {

    companion object {
        val FACTORY: Factory = Factory { type, annotations, moshi ->
            if (annotations.isNotEmpty()) {
                null
            } else {
                val targetType = Types.getRawType(type)
                when {
                    targetType == HashMap::class.java ->
                        newHashMapAdapter<Any?, Any?>(type, moshi)
                    else -> null
                }
            }
        }

        private fun resolveSupertype(
            context: Type,
            contextRawType: Class<*>,
            supertype: Class<*>
        ): Type {
            // Throws IllegalArgumentException when the context type does not implement the
            // supertype.
            require(supertype.isAssignableFrom(contextRawType))
            // For a HashMap<String, Int> context this yields Map<String, Int>, with the type
            // variables replaced by the actual arguments.
            val inherit = Util.getGenericSupertype(context, contextRawType, supertype)
            return Util.resolve(context, contextRawType, inherit)
        }

        private fun resolveMapTypeArguments(context: Type, contextRawType: Class<*>): Array<Type> {
            if (context == Properties::class.java) {
                return arrayOf(String::class.java, String::class.java)
            } else {
                val mapType = resolveSupertype(context, contextRawType, Map::class.java)
                return if (mapType is ParameterizedType) {
                    mapType.actualTypeArguments
                } else {
                    // A raw HashMap has no type arguments, so both keys and values fall back to
                    // Any.
                    arrayOf(Any::class.java, Any::class.java)
                }
            }
        }

        private fun <K, V> newHashMapAdapter(
            jsonType: Type,
            moshi: Moshi
        ): JsonAdapter<Map<K, V>> {
            val typeArguments = resolveMapTypeArguments(jsonType, Types.getRawType(jsonType))
            val keyType = typeArguments[0]
            val valueType = typeArguments[1]
            return object : ConcreteMapJsonAdapter<K, V>(moshi, keyType, valueType) {
                override fun newMap(): MutableMap<K, V> = HashMap<K, V>()
            }
        }
    }

    private val keyAdapter = moshi.adapter<K>(keyType)
    private val valueAdapter = moshi.adapter<V>(valueType)

    protected abstract fun newMap(): MutableMap<K, V>

    override fun fromJson(reader: JsonReader): Map<K, V> {
        val result = newMap()
        reader.beginObject()
        while (reader.hasNext()) {
            // Promoting the name lets the key adapter parse it as a value, so for Int keys the
            // name "1" reads as 1.
            reader.promoteNameToValue()
            val name = keyAdapter.fromJson(reader)
            val value = valueAdapter.fromJson(reader)
            // entries with a null key are skipped
            @Suppress("UNCHECKED_CAST")
            val replaced = name?.let { result.put(it, value as V) }
            // put returns the previous value, so a non-null result means the key appeared twice.
            // For {"a":1,"a":2} the second put returns 1, and the read fails with a message naming
            // the key and both values.
            if (replaced != null) {
                throw JsonDataException(
                    "Map key '${name}' has multiple values at path ${reader.getPath()}: "
                        + "$replaced and $value"
                )
            }
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, map: Map<K, V>?) {
        writer.beginObject()
        for ((k, v) in map!!) {
            if (null == k) {
                throw JsonDataException("Map key is null at ${writer.getPath()}")
            }
            // Lets the key adapter write its value as the object name, so an Int key 1 is written
            // as "1".
            writer.promoteValueToName()
            keyAdapter.toJson(writer, k)
            valueAdapter.toJson(writer, v)
        }
        writer.endObject()
    }

    override fun toString() = "JsonAdapter($keyAdapter=$valueAdapter)"

}
