/*
 * Moshi adapter that maps UserMaterialTypes to an object whose keys match the Kotlin property
 * names. fromJson walks the keys once, skips unknown ones and builds the value after endObject.
 * toJson writes both fields, id first.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserMaterialTypesJsonAdapter(moshi: Moshi) : JsonAdapter<UserMaterialTypes>() {
    /**
     * The index of each name is the selectName result handled in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userMaterialId", "title")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "userMaterialId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")
    public override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(").append("UserMaterialTypes").append(')').
            toString()
    /**
     * Missing keys leave userMaterialId at 0L and title empty. So {} decodes to
     * UserMaterialTypes(0, "") without an error. A repeated key keeps its last non-null value,
     * because a null result jumps to the next key.
     */
    public override fun fromJson(reader: JsonReader): UserMaterialTypes {
        var userMaterialId = 0L
        var title = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userMaterialId = longAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: continue
                }
            }
        }
        reader.endObject()
        return UserMaterialTypes(
            userMaterialId = userMaterialId,
            title = title
        )
    }

    /**
     * Both fields are written on every call, in the same order as the options list.
     */
    public override fun toJson(writer: JsonWriter, value_: UserMaterialTypes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userMaterialId")
        longAdapter.toJson(writer, value_.userMaterialId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
