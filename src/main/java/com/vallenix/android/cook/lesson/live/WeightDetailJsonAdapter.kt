/*
 * Moshi adapter for WeightDetail whose only key, userWeightSteps, is required, unlike the
 * default-filling adapters for SubStep and UserMaterialTypes. The list is read with Moshi's
 * collection adapter for WeightItem. fromJson throws a JsonDataException when the key is missing,
 * or is null before any list has been read.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeightDetailJsonAdapter(moshi: Moshi) : JsonAdapter<WeightDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userWeightSteps")
    /**
     * MutableList::class.java is java.util.List, so Moshi supplies its list adapter, which decodes
     * each element with WeightItem's adapter.
     */
    private val listOfWeightItemAdapter: JsonAdapter<List<WeightItem>> = moshi.adapter<List<WeightItem>>(Types.newParameterizedType(MutableList::class.java, WeightItem::class.java), emptySet(), "weightList")
    public override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("WeightDetail").append(')').toString()
    public override fun fromJson(reader: JsonReader): WeightDetail {
        var weightList: List<WeightItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value throws only if no list has been read yet. After a valid list, a
                    // later null for the same key is skipped and the earlier list kept.
                    weightList = listOfWeightItemAdapter.fromJson(reader) ?: if (weightList == null) {
                        throw Util.unexpectedNull("weightList", "userWeightSteps", reader)
                    } else {
                        continue
                    }
                }
            }
        }
        reader.endObject()
        // weightList is still null here only if the key never appeared, so {} fails with
        // missingProperty naming both weightList and userWeightSteps.
        return WeightDetail(weightList ?: throw Util.missingProperty("weightList", "userWeightSteps",
                reader))
    }

    public override fun toJson(writer: JsonWriter, value_: WeightDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userWeightSteps")
        listOfWeightItemAdapter.toJson(writer, value_.weightList)
        writer.endObject()
    }
}
