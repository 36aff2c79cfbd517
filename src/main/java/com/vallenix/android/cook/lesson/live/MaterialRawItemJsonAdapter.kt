/*
 * Converts MaterialRawItem to and from JSON objects with ten names. Construction fetches one
 * adapter per value type from Moshi, and the nullable String adapter is shared by all six optional
 * text fields. fromJson matches each name to its index in options, skips unknown names and then
 * builds the record. toJson writes every name in a fixed order and passes nulls on to the nullable
 * adapters.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MaterialRawItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MaterialRawItem>() {
  /**
   * Positions 0 to 9 drive the when branches in fromJson; for example, "size" is 4 and lands in
   * the size local.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "unit", "brand",
      "size", "material", "purchaseLink", "baseFunction", "mediaInfos", "otherChoice")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One instance is reused for all six optional text names, though it is requested under "unit".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unit")

  private val nullableMutableListOfGoodsMediaInfoAdapter:
      JsonAdapter<MutableList<GoodsMediaInfo>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, GoodsMediaInfo::class.java),
      emptySet(), "mediaInfos")

  private val nullableMutableListOfAlternativeMaterialRawItemAdapter:
      JsonAdapter<MutableList<AlternativeMaterialRawItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      AlternativeMaterialRawItem::class.java), emptySet(), "otherChoice")

  /**
   * Capacity 37: 21 for the prefix, 15 for MaterialRawItem and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MaterialRawItem").append(')') }

  override fun fromJson(reader: JsonReader): MaterialRawItem {
    // No name here is required, so an empty object {} still builds a record, with id 0 and name at
    // its starting value.
    var id: Long = 0L
    var name: String = ""
    var unit: String? = null
    var brand: String? = null
    var size: String? = null
    var material: String? = null
    var purchaseLink: String? = null
    var baseFunction: String? = null
    var mediaInfos: MutableList<GoodsMediaInfo>? = null
    var otherChoice: MutableList<AlternativeMaterialRawItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: id
        // A null result falls back to the current value instead of being stored, which keeps name
        // non-null.
        1 -> name = stringAdapter.fromJson(reader) ?: name
        // Optional fields take whatever the nullable adapter returns, so an explicit null
        // overwrites an earlier value for a repeated name.
        2 -> unit = nullableStringAdapter.fromJson(reader)
        3 -> brand = nullableStringAdapter.fromJson(reader)
        4 -> size = nullableStringAdapter.fromJson(reader)
        5 -> material = nullableStringAdapter.fromJson(reader)
        6 -> purchaseLink = nullableStringAdapter.fromJson(reader)
        7 -> baseFunction = nullableStringAdapter.fromJson(reader)
        8 -> mediaInfos = nullableMutableListOfGoodsMediaInfoAdapter.fromJson(reader)
        9 -> otherChoice = nullableMutableListOfAlternativeMaterialRawItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This runs only after hasNext reports no more names, and it consumes the closing brace.
    reader.endObject()
    return MaterialRawItem(
        id = id,
        name = name,
        unit = unit,
        brand = brand,
        size = size,
        material = material,
        purchaseLink = purchaseLink,
        baseFunction = baseFunction,
        mediaInfos = mediaInfos,
        otherChoice = otherChoice
    )
  }

  override fun toJson(writer: JsonWriter, value_: MaterialRawItem?) {
    // Null is refused here; nullSafe() is the way to accept it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("size")
    nullableStringAdapter.toJson(writer, value_.size)
    writer.name("material")
    nullableStringAdapter.toJson(writer, value_.material)
    writer.name("purchaseLink")
    nullableStringAdapter.toJson(writer, value_.purchaseLink)
    writer.name("baseFunction")
    nullableStringAdapter.toJson(writer, value_.baseFunction)
    writer.name("mediaInfos")
    nullableMutableListOfGoodsMediaInfoAdapter.toJson(writer, value_.mediaInfos)
    writer.name("otherChoice")
    nullableMutableListOfAlternativeMaterialRawItemAdapter.toJson(writer, value_.otherChoice)
    writer.endObject()
  }
}
