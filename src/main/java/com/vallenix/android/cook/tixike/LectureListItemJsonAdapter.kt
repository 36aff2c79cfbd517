/*
 * Reads and writes LectureListItem as JSON with Moshi, sharing one null-tolerant long adapter for
 * id and both times. On input every property is optional: a missing value, or a null long, falls
 * back to 0, and a missing title falls back to an empty string.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class LectureListItemJsonAdapter(moshi: Moshi) : JsonAdapter<LectureListItem>() {
  public override fun toString(): String =
      buildString(37) {
        append("GeneratedJsonAdapter(").append("LectureListItem").append(')')
      }

  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("id", "title", "startTime", "endTime")

  /**
   * nullSafe() turns a JSON null into a null result, which fromJson treats as a skipped assignment
   * and so leaves the default of 0.
   */
  private val longAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long> =
      moshi.adapter<kotlin.Long>(kotlin.Long::class.javaPrimitiveType, emptySet(), "id").nullSafe()

  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
      moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "title")

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): LectureListItem {
    var id_: kotlin.Long? = null
    var title_: kotlin.String? = null
    var startTime_: kotlin.Long? = null
    var endTime_: kotlin.Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id_ = longAdapter.fromJson(reader) ?: continue
        1 -> title_ = stringAdapter.fromJson(reader) ?: continue
        2 -> startTime_ = longAdapter.fromJson(reader) ?: continue
        3 -> endTime_ = longAdapter.fromJson(reader) ?: continue
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input holding only "id": 5 yields id 5, an empty title and both times 0.
    return LectureListItem(
        id = id_ ?: 0,
        title = title_ ?: "",
        startTime = startTime_ ?: 0,
        endTime = endTime_ ?: 0
    )
  }

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: LectureListItem?):
      Unit {
    // A null item is rejected rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }
}
