/*
 * Reads and writes AlternativeMaterialRawItem as a JSON object with a single option key. Moshi's
 * String adapter handles the value, and unknown keys are skipped while reading.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlternativeMaterialRawItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlternativeMaterialRawItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("option")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "option")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AlternativeMaterialRawItem").append(')')
    }

  override fun fromJson(reader: JsonReader): AlternativeMaterialRawItem {
    var option: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the adapter leaves option unset, and if the key appears again, the later
        // value overwrites the earlier one.
        0 ->
            option = stringAdapter.fromJson(reader) ?: continue
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If option is missing or null, it becomes the empty string instead of failing.
    return AlternativeMaterialRawItem(
        option = option ?: ""
    )
  }

  /**
   * Throws for a null value, so the adapter must be wrapped with nullSafe() before it can write
   * null.
   */
  override fun toJson(writer: JsonWriter, value: AlternativeMaterialRawItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option")
    stringAdapter.toJson(writer, value.option)
    writer.endObject()
  }
}
