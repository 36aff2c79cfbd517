/*
 * Converts ProductInfo to and from a JSON object with the keys title, desc, price and url, reading
 * and writing each one through a single nullable String adapter taken from the supplied Moshi.
 * Reading walks the object's names and matches each one against a prebuilt options table. Keys
 * missing from the input stay null. Writing emits all four keys in a fixed order, writes JSON null
 * for null properties, and rejects a null ProductInfo itself.
 */
package com.vallenix.android.kefu.udesk.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ProductInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductInfo>() {
  /**
   * The index of each name here must match the 0 to 3 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "price", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(")
      append("ProductInfo")
      append(')')
    }

  override fun fromJson(reader: JsonReader): ProductInfo {
    reader.beginObject()
    var title: String? = null
    var desc: String? = null
    var price: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so {"title":"a","title":"b"} gives title b.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> desc = nullableStringAdapter.fromJson(reader)
        2 -> price = nullableStringAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip both the name and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this line needs a well-formed object, because endObject fails on truncated input
    // before any ProductInfo is built.
    return ProductInfo(
        title = title,
        desc = desc,
        price = price,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value.desc)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
