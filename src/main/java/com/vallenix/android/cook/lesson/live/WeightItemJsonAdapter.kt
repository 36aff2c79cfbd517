/*
 * Reads and writes WeightItem as a JSON object keyed userWeightStepId, status and weightStep. For
 * the id, the status and the nested weightStep object, it hands each value to an adapter that the
 * Moshi instance resolves once at construction. fromJson gathers the fields into locals while it
 * scans the keys, then builds the item once endObject has closed the object. toJson always writes
 * all three keys in the same order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeightItemJsonAdapter(moshi: Moshi) : JsonAdapter<WeightItem>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("userWeightStepId", "status", "weightStep")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val weightStaticInfoAdapter: JsonAdapter<WeightStaticInfo> =
      moshi.adapter(WeightStaticInfo::class.java, emptySet(), "staticInfo")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("WeightItem").append(')')
  }

  override fun fromJson(reader: JsonReader): WeightItem = reader.run {
    // A missing id or status stays 0. Status 0 matches neither status constant, so such an item
    // counts as unfinished and starts expanded.
    var id: Long = 0L
    var status: Int = 0
    var staticInfo: WeightStaticInfo? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // An explicit JSON null keeps the earlier value instead of failing.
        0 ->
          id = longAdapter.fromJson(reader) ?: id
        1 ->
          status = intAdapter.fromJson(reader) ?: status
        // A null weightStep throws unless an earlier duplicate key already supplied a value.
        2 -> staticInfo =
            weightStaticInfoAdapter.fromJson(reader) ?: staticInfo ?: throw Util.unexpectedNull("staticInfo",
                "weightStep", reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // A missing weightStep throws missingProperty, because staticInfo is not nullable.
    WeightItem(
        id = id,
        status = status,
        staticInfo = staticInfo ?: throw Util.missingProperty("staticInfo", "weightStep", reader)
    )
  }

  /**
   * Passing null throws, so callers that need to write null have to use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: WeightItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userWeightStepId")
    longAdapter.toJson(writer, value.id)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("weightStep")
    weightStaticInfoAdapter.toJson(writer, value.staticInfo)
    writer.endObject()
  }
}
