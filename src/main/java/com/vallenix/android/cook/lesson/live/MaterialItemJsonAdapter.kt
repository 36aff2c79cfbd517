/*
 * Converts MaterialItem to and from JSON objects with the names userMaterialItemId, status,
 * materialItem, gift and otherChoice. Each value goes through an adapter for its type, fetched
 * from the Moshi instance at construction. fromJson fills locals while it matches names and builds
 * the item at the end. toJson writes all five names in a fixed order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MaterialItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MaterialItem>() {
  /**
   * The index of each name here is its branch number in fromJson, so reordering this list without
   * the when branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userMaterialItemId", "status",
      "materialItem", "gift", "otherChoice")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userMaterialItemId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val materialRawItemAdapter: JsonAdapter<MaterialRawItem> =
      moshi.adapter(MaterialRawItem::class.java, emptySet(), "materialItem")

  /**
   * javaObjectType asks for the boxed Boolean so that a JSON null can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "gift")

  private val nullableMutableListOfAlternativeMaterialItemAdapter:
      JsonAdapter<MutableList<AlternativeMaterialItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      AlternativeMaterialItem::class.java), emptySet(), "otherChoice")

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MaterialItem").append(')') }

  override fun fromJson(reader: JsonReader): MaterialItem {
    // Names absent from the payload keep these starting values, so an object without
    // userMaterialItemId or status gives 0 for both.
    var userMaterialItemId: Long = 0L
    var status: Int = 0
    var materialItem: MaterialRawItem? = null
    var gift: Boolean? = null
    var otherChoice: MutableList<AlternativeMaterialItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userMaterialItemId = longAdapter.fromJson(reader) ?: userMaterialItemId
        1 -> status = intAdapter.fromJson(reader) ?: status
        // A null value keeps an earlier read item; it only fails when none was read yet.
        2 -> materialItem = materialRawItemAdapter.fromJson(reader) ?: materialItem ?: throw
            Util.unexpectedNull("materialItem", "materialItem", reader)
        // An explicit null here replaces any earlier value for a repeated name, unlike the
        // required field above.
        3 -> gift = nullableBooleanAdapter.fromJson(reader)
        4 -> otherChoice = nullableMutableListOfAlternativeMaterialItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // materialItem is the only required name: {"status":1} ends here with a missing-property
    // error, while an object holding only materialItem gives id 0 and status 0.
    return MaterialItem(
        userMaterialItemId = userMaterialItemId,
        status = status,
        materialItem = materialItem ?: throw Util.missingProperty("materialItem", "materialItem",
            reader),
        gift = gift,
        otherChoice = otherChoice
    )
  }

  override fun toJson(writer: JsonWriter, value_: MaterialItem?) {
    // Null is refused outright; callers that allow null wrap this adapter with nullSafe(), which
    // deals with null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userMaterialItemId")
    longAdapter.toJson(writer, value_.userMaterialItemId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("materialItem")
    materialRawItemAdapter.toJson(writer, value_.materialItem)
    writer.name("gift")
    nullableBooleanAdapter.toJson(writer, value_.gift)
    writer.name("otherChoice")
    nullableMutableListOfAlternativeMaterialItemAdapter.toJson(writer, value_.otherChoice)
    writer.endObject()
  }
}
