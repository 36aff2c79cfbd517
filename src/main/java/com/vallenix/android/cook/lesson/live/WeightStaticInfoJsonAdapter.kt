/*
 * Converts WeightStaticInfo to and from a JSON object keyed id, content and mediaInfos. Element
 * conversion for the media list comes from a Moshi adapter for a parameterized List of
 * GoodsMediaInfo. fromJson scans the keys in any order, skips unknown ones and builds the object
 * after the object closes. No key is required: absent values fall back to local defaults. toJson
 * writes all three keys, and it writes mediaInfos even when the list is null.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WeightStaticInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeightStaticInfo>() {
  /**
   * Index 0 is id, 1 is content and 2 is mediaInfos, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "mediaInfos")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "content")

  /**
   * Built from a runtime List type so that Moshi can find the adapter for each GoodsMediaInfo
   * element.
   */
  private val nullableListOfGoodsMediaInfoAdapter: JsonAdapter<List<GoodsMediaInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoodsMediaInfo::class.java),
          emptySet(), "mediaInfos")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("WeightStaticInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): WeightStaticInfo = reader.run {
    // These initial values survive when a key is missing, and for id and content also when the
    // value is null.
    var id: Long = 0L
    var content: String = ""
    var mediaInfos: List<GoodsMediaInfo>? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 ->
          id = longAdapter.fromJson(reader) ?: id
        1 ->
          content = stringAdapter.fromJson(reader) ?: content
        // Unlike id and content, an explicit null here overwrites any earlier value, since the
        // field accepts null.
        2 ->
          mediaInfos = nullableListOfGoodsMediaInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Never throws for missing keys, because every property already has a value.
    WeightStaticInfo(
        id = id,
        content = content,
        mediaInfos = mediaInfos
    )
  }

  /**
   * A null argument throws; wrap the adapter with nullSafe() to allow writing null.
   */
  override fun toJson(writer: JsonWriter, value: WeightStaticInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("mediaInfos")
    nullableListOfGoodsMediaInfoAdapter.toJson(writer, value.mediaInfos)
    writer.endObject()
  }
}
