/*
 * Converts MaterialDetail to and from a JSON object with Moshi, sharing one Long adapter, one
 * String adapter and one list adapter between both directions. fromJson skips unknown keys and
 * keeps 0L or empty-string defaults for absent or null scalar fields. It requires
 * userMaterialItems: the result is built only after the object closes, and building it throws if
 * the list never appeared. toJson writes the five keys in the same order as options.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MaterialDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaterialDetail>() {
    /**
     * This order fixes the indexes 0 to 4 that the branches in fromJson use.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userMaterialId", "title", "userMaterialItems", "prepareMaterialEndTime", "hint")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userMaterialId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The adapter is built for the parameterized type MutableList<MaterialItem>, so the element
     * type survives erasure and each element is decoded as a MaterialItem.
     */
    private val mutableListOfMaterialItemAdapter: JsonAdapter<MutableList<MaterialItem>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, MaterialItem::class.java), emptySet(), "userMaterialItems")

    /**
     * The capacity 36 is the length of GeneratedJsonAdapter(MaterialDetail), which is 21 + 14 + 1
     * characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MaterialDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): MaterialDetail {
        var userMaterialId: Long = 0L
        var prepareMaterialEndTime: Long = 0L
        reader.beginObject()
        var title: String = ""
        var hint: String = ""
        // The list is kept nullable so that, after the loop, a list that was never read can be
        // told apart from one that was.
        var userMaterialItems: MutableList<MaterialItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result skips to the next key and keeps the earlier value.
                    userMaterialId = longAdapter.fromJson(reader) ?: continue
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: continue
                }

                2 -> {
                    // A null value keeps an earlier list, but fails if none was read yet
                    userMaterialItems = mutableListOfMaterialItemAdapter.fromJson(reader)
                        ?: (userMaterialItems ?: throw Util.unexpectedNull(
                            "userMaterialItems",
                            "userMaterialItems",
                            reader
                        ))
                }

                3 -> {
                    prepareMaterialEndTime = longAdapter.fromJson(reader) ?: continue
                }

                4 -> {
                    hint = stringAdapter.fromJson(reader) ?: continue
                }
            }
        }
        reader.endObject()
        // For example, {"title":"x"} throws because userMaterialItems is missing, while
        // {"userMaterialItems":[]} yields id 0, an empty title and hint, and an end time of 0.
        return MaterialDetail(
            userMaterialId = userMaterialId,
            title = title,
            userMaterialItems = userMaterialItems ?: throw Util.missingProperty(
                "userMaterialItems",
                "userMaterialItems",
                reader
            ),
            prepareMaterialEndTime = prepareMaterialEndTime,
            hint = hint
        )
    }

    override fun toJson(writer: JsonWriter, value: MaterialDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userMaterialId")
        longAdapter.toJson(writer, value.userMaterialId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("userMaterialItems")
        mutableListOfMaterialItemAdapter.toJson(writer, value.userMaterialItems)
        writer.name("prepareMaterialEndTime")
        longAdapter.toJson(writer, value.prepareMaterialEndTime)
        writer.name("hint")
        stringAdapter.toJson(writer, value.hint)
        writer.endObject()
    }
}
