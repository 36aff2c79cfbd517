/*
 * Converts AlternativeMaterialItem to and from a JSON object with the keys userMaterialItemId and
 * status. It uses the Long and Int adapters taken from the supplied Moshi. Reading accepts missing
 * keys and skips unknown ones, while writing always emits both keys.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlternativeMaterialItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlternativeMaterialItem>() {
  /**
   * selectName returns the index of the matched key in this list, so the 0 and 1 branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userMaterialItemId", "status")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "userMaterialItemId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "status")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AlternativeMaterialItem").append(')')
    }

  override fun fromJson(reader: JsonReader): AlternativeMaterialItem {
    var userMaterialItemId: Long? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the adapter yields null, continue skips the assignment, so the field keeps its
        // earlier value or stays null.
        0 ->
            userMaterialItemId = longAdapter.fromJson(reader) ?: continue
        1 ->
            status = intAdapter.fromJson(reader) ?: continue
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that is absent falls back to 0, so reading {} gives an item with userMaterialItemId
    // 0 and status 0.
    return AlternativeMaterialItem(
        userMaterialItemId = userMaterialItemId ?: 0,
        status = status ?: 0
    )
  }

  override fun toJson(writer: JsonWriter, value: AlternativeMaterialItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userMaterialItemId")
    longAdapter.toJson(writer, value.userMaterialItemId)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
