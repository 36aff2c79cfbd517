/*
 * Reads and writes CircleBlankAccessory for Moshi. fromJson fills a new instance field by field,
 * using each JSON name's position in options to choose the adapter. toJson writes all five fields
 * in a fixed order. The adapters are fetched once from the Moshi instance when this adapter is
 * built.
 */
package com.vallenix.android.business.question.data.accessory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * Generated-style Moshi adapter of CircleBlankAccessory; blankSpecs travels as "blankElements", the
 * name its Gson annotation gives.
 */
class CircleBlankAccessoryJsonAdapter(moshi: Moshi) : JsonAdapter<CircleBlankAccessory>() {
  /**
   * Positions here are the cases of the when in fromJson: 3 is blankElements and goes to
   * blankSpecs, and 4 is type.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("circleNames", "circleDesc", "choiceDesc", "blankElements", "type")
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "circleNames")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "choiceDesc")
  private val nullableListOfBlankSpecAdapter: JsonAdapter<List<BlankSpec>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, BlankSpec::class.java), emptySet(), "blankSpecs")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(CircleBlankAccessory)"

  /**
   * Names missing from the JSON leave the new instance's values as they are. Names not in options
   * are skipped together with their values.
   */
  override fun fromJson(reader: JsonReader): CircleBlankAccessory {
    val result = CircleBlankAccessory()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result.circleNames = nullableListOfStringAdapter.fromJson(reader)
        1 -> result.circleDesc = nullableListOfStringAdapter.fromJson(reader)
        2 -> result.choiceDesc = nullableStringAdapter.fromJson(reader)
        3 -> result.blankSpecs = nullableListOfBlankSpecAdapter.fromJson(reader)
        // type cannot be null: a JSON null here throws through Util.unexpectedNull instead of
        // storing a value.
        4 -> result.type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CircleBlankAccessory?) {
    // The check comes before beginObject, so a null accessory fails without writing anything to
    // the writer.
    val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
    writer.beginObject()
    writer.name("circleNames")
    nullableListOfStringAdapter.toJson(writer, value.circleNames)
    writer.name("circleDesc")
    nullableListOfStringAdapter.toJson(writer, value.circleDesc)
    writer.name("choiceDesc")
    nullableStringAdapter.toJson(writer, value.choiceDesc)
    writer.name("blankElements")
    nullableListOfBlankSpecAdapter.toJson(writer, value.blankSpecs)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
