/*
 * Converts ToolData to and from a JSON object with keys itemId, itemName, countUnit and status.
 * Reading walks the object once, matches each key to an index in a prebuilt options table, and
 * passes the value to Moshi's Long, String or Int adapter. Writing emits all four keys in a fixed
 * order.
 */
package com.vallenix.android.cook.course.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ToolDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ToolData>() {
  /**
   * The order of these names fixes the indexes 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "itemName", "countUnit",
      "status")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "itemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ToolData").append(')') }

  override fun fromJson(reader: JsonReader): ToolData {
    // These starting values fill in for absent keys, so {"itemName":"锅"} yields itemId 0,
    // countUnit "" and status 0.
    var itemId: Long = 0L
    var itemName: String = ""
    var countUnit: String = ""
    var status: Int = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Because of the elvis fallback, a JSON null keeps the earlier value.
        0 -> {
          // itemId
          itemId = longAdapter.fromJson(reader) ?: itemId
        }
        1 -> {
          // itemName
          itemName = stringAdapter.fromJson(reader) ?: itemName
        }
        2 -> {
          // countUnit
          countUnit = stringAdapter.fromJson(reader) ?: countUnit
        }
        3 -> {
          // status
          status = intAdapter.fromJson(reader) ?: status
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ToolData(
        itemId = itemId,
        itemName = itemName,
        countUnit = countUnit,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value: ToolData?) {
    // Null input throws here, so callers that need to handle null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    longAdapter.toJson(writer, value.itemId)
    writer.name("itemName")
    stringAdapter.toJson(writer, value.itemName)
    writer.name("countUnit")
    stringAdapter.toJson(writer, value.countUnit)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
