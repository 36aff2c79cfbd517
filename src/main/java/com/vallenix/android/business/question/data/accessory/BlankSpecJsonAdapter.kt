/*
 * Reads and writes BlankSpec objects field by field, matching names through the options table and
 * handing each value to an Int or a nullable List<String> adapter. fromJson records in a bitmask
 * which fields appeared. When both did, it calls the constructor directly; otherwise a cached
 * synthetic constructor fills Kotlin defaults for the missing ones.
 */
package com.vallenix.android.business.question.data.accessory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class BlankSpecJsonAdapter(moshi: Moshi) : JsonAdapter<BlankSpec>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "fillType", "candidates"
  )
  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.java, emptySet(), "fillType")
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "candidates"
    )

  @Volatile
  private var constructorRef: Constructor<BlankSpec>? = null

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("BlankSpec").append(')')
  }

  override fun fromJson(reader: JsonReader): BlankSpec {
    var fillType = 0
    var candidates: List<String>? = null
    // Bit 0 stands for fillType and bit 1 for candidates; a cleared bit means the field was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for fillType hits continue, so its bit stays set and the default 0
          // applies.
          fillType = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          candidates = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNNECESSARY_EXPLICIT_TYPE_ARGUMENTS")
    return if (mask0 == -4) {
      BlankSpec(
        fillType = fillType,
        candidates = candidates
      )
    } else {
      // The looked-up constructor is stored for reuse; concurrent first calls may each look it up.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<BlankSpec> =
        constructorRef ?: BlankSpec::class.java.getDeclaredConstructor(
          Int::class.java,
          List::class.java,
          Int::class.java,
          DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
      // The mask tells the synthetic constructor which parameters take defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
        fillType,
        candidates,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BlankSpec?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("fillType")
    intAdapter.toJson(writer, value_.fillType)
    writer.name("candidates")
    nullableListOfStringAdapter.toJson(writer, value_.candidates)
    writer.endObject()
  }
}
