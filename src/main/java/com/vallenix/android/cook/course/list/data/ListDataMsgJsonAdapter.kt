/*
 * Converts ListDataMsg<T> to and from a JSON object with keys "total" and "list", building a
 * List<T> adapter from the one element type passed in. fromJson reads both values and marks in a
 * bit mask which defaultable parameter it found. It then calls either the constructor directly or
 * a cached reflective one that fills in defaults. toJson writes both keys back in a fixed order.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ListDataMsgJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ListDataMsg<T>>() {

    init {
        // Exactly one type argument is needed, used as the list's element type; any other count
        // fails here.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("total", "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "total")

    private val listAdapter: JsonAdapter<List<T>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, types[0]),
            kotlin.collections.emptySet(),
            "list"
        )

    @Volatile
    private var constructorRef: Constructor<ListDataMsg<T>>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ListDataMsg").append(')')
    }

    override fun fromJson(reader: JsonReader): ListDataMsg<T> {
        var totalByName: Int = 0
        var listByName: List<T>? = null
        // All bits start set; clearing bit 1 for "list" gives -1 and 2.inv() = -3, the value
        // checked after the loop.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the adapter keeps the earlier value; if "total" never appears it
                // stays 0, since it has no mask bit.
                0 -> totalByName = intAdapter.fromJson(reader) ?: continue
                1 -> {
                    listByName = listAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was read: call the primary constructor directly
        return if (mask0 == -3) {
            ListDataMsg(totalByName, listByName)
        } else {
            // Reached only when "list" is absent; the mask and marker arguments let ListDataMsg
            // apply its own default for that parameter. The lookup is cached, and if two threads
            // race, both store an equivalent constructor.
            val constructor = constructorRef ?: run {
                @Suppress("UNCHECKED_CAST")
                val c = ListDataMsg::class.java.getDeclaredConstructor(
                    Int::class.java, List::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<ListDataMsg<T>>
                constructorRef = c
                c
            }
            constructor.newInstance(totalByName, listByName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ListDataMsg<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
