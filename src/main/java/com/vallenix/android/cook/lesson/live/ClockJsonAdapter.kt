/*
 * Maps Clock to and from JSON, using the wire names clockStatus, clockInfo and stepIndex for
 * status, clockDesc and hostStepIndex. Reading matches each key against a fixed name list. Status
 * is the only required field, and the other fields fall back to 0 or an empty string. Writing
 * emits all seven keys in one fixed order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Clock>() {
  /**
   * This order must match the branch indexes in fromJson: index 1 is clockStatus and index 5 is
   * stepIndex.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clockId", "clockStatus",
      "clockInfo", "clockSeconds", "leftSeconds", "stepIndex", "clockSource")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "clockId")

  private val clockStatusAdapter: JsonAdapter<ClockStatus> =
      moshi.adapter(ClockStatus::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clockDesc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "clockSeconds")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Clock").append(')')
    }

  override fun fromJson(reader: JsonReader): Clock {
    var clockId: Long? = null
    // Only status starts as null with no default, while the Int and String fields start at 0 or
    // "", so missing keys need no later check.
    var status: ClockStatus? = null
    var clockDesc: String = ""
    var clockSeconds: Int = 0
    var leftSeconds: Int = 0
    var hostStepIndex: Int = 0
    var clockSource: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            clockId = longAdapter.fromJson(reader) ?: continue
        1 -> {
          val clockStatus = clockStatusAdapter.fromJson(reader)
          if (clockStatus == null) {
              // A null value only fails when no earlier status was read
              if (status == null) {
                  throw Util.unexpectedNull("status", "clockStatus", reader)
              }
              // At this point status already holds a value from an earlier clockStatus key, and
              // the null does not overwrite it.
              continue
          }
          status = clockStatus
        }
        2 ->
            clockDesc = stringAdapter.fromJson(reader) ?: continue
        3 ->
            clockSeconds = intAdapter.fromJson(reader) ?: continue
        // leftSeconds, stepIndex and clockSource share the same intAdapter as clockSeconds.
        4 -> leftSeconds = intAdapter.fromJson(reader) ?: continue
        5 -> hostStepIndex = intAdapter.fromJson(reader) ?: continue
        6 -> clockSource = intAdapter.fromJson(reader) ?: continue
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing clockStatus key throws missingProperty, while a missing clockId becomes 0.
    return Clock(
        clockId = clockId ?: 0,
        status = status ?: throw Util.missingProperty("status", "clockStatus", reader),
        clockDesc = clockDesc,
        clockSeconds = clockSeconds,
        leftSeconds = leftSeconds,
        hostStepIndex = hostStepIndex,
        clockSource = clockSource
    )
  }

  /**
   * Throws for a null value, so callers need nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value: Clock?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clockId")
    longAdapter.toJson(writer, value.clockId)
    writer.name("clockStatus")
    clockStatusAdapter.toJson(writer, value.status)
    writer.name("clockInfo")
    stringAdapter.toJson(writer, value.clockDesc)
    writer.name("clockSeconds")
    intAdapter.toJson(writer, value.clockSeconds)
    writer.name("leftSeconds")
    intAdapter.toJson(writer, value.leftSeconds)
    writer.name("stepIndex")
    intAdapter.toJson(writer, value.hostStepIndex)
    writer.name("clockSource")
    intAdapter.toJson(writer, value.clockSource)
    writer.endObject()
  }
}
