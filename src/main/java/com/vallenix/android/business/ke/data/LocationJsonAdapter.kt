/*
 * Converts Location to and from a JSON object, matching keys against a prebuilt option list whose
 * index picks the branch; writing emits all three keys, and a null Location becomes JSON null.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi adapter that Location's @JsonClass(generateAdapter = true) names: reads id, shortName
 * (required) and select, each of the others defaulting as Location's constructor does, and skips
 * unknown keys.
 */
public class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "shortName", "select")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java)

  override fun fromJson(reader: JsonReader): Location {
    var id = 0
    var shortName: String? = null
    var select = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or select keeps the default instead of failing, while a null
        // shortName stays null and fails the check below.
        0 -> id = intAdapter.fromJson(reader) ?: id
        1 -> shortName = stringAdapter.fromJson(reader)
        2 -> select = booleanAdapter.fromJson(reader) ?: select
        else -> {
          // selectName returned -1 for a key outside options, so the name and its value are both
          // consumed here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // shortName has no default, so its absence fails only after the whole object is read.
    return Location(id, shortName ?: throw JsonDataException("Required value 'shortName' missing at ${reader.path}"), select)
  }

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value.id.toLong())
    writer.name("shortName").value(value.shortName)
    writer.name("select").value(value.select)
    writer.endObject()
  }
}
