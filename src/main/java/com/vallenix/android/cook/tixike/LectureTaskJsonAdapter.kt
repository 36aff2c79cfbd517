/*
 * Reads and writes a LectureTask as a flat JSON object with nine named keys. fromJson starts each
 * scalar at a default (0 or the empty string) and replaces it only when its key appears and the
 * delegate adapter returns non-null. Unknown keys are skipped, and payload is the only key whose
 * absence or null value throws. The long, string and int adapters are each shared by every field
 * of that type. toJson refuses a null task and writes all nine keys in a fixed order, defaults
 * included.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LectureTaskJsonAdapter(moshi: Moshi) : JsonAdapter<LectureTask>() {
  /**
   * Positions 0 to 8 in this list are the numbers matched by the when branches in fromJson.
   * Reordering the names without renumbering the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "imageUrl",
      "startTime", "endTime", "taskType", "showStatus", "statusShowName", "payload")

  /**
   * This one adapter serves id, startTime and endTime, just as stringAdapter serves all three
   * strings and intAdapter both ints.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "taskType")

  private val latestTaskPayloadAdapter: JsonAdapter<LatestTaskPayload> =
      moshi.adapter<LatestTaskPayload>(LatestTaskPayload::class.java, emptySet(), "payload")

  /**
   * Capacity 33 is the exact length of "GeneratedJsonAdapter(LectureTask)": 21 + 11 + 1
   * characters.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LectureTask").append(')') }

  public override fun fromJson(reader: JsonReader): LectureTask {
    // These defaults survive into the result for any key left out. For example, {"payload":{...}}
    // alone yields id 0, an empty title and taskType 0.
    var id: Long = 0L
    var title: String = ""
    var imageUrl: String = ""
    var startTime: Long = 0L
    var endTime: Long = 0L
    var taskType: Int = 0
    var showStatus: Int = 0
    var statusShowName: String = ""
    var payload: LatestTaskPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _result = longAdapter.fromJson(reader)
          // A null result leaves the field as it was, which is the default or the value from an
          // earlier duplicate "id" key. The same holds for every scalar branch below.
          if (_result == null) {
            // attribute id failed to parse and will reuse the default value.
          } else {
            id = _result
          }
        }
        1 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            // attribute title failed to parse and will reuse the default value.
          } else {
            title = _result
          }
        }
        2 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            // attribute imageUrl failed to parse and will reuse the default value.
          } else {
            imageUrl = _result
          }
        }
        3 -> {
          val _result = longAdapter.fromJson(reader)
          if (_result == null) {
            // attribute startTime failed to parse and will reuse the default value.
          } else {
            startTime = _result
          }
        }
        4 -> {
          val _result = longAdapter.fromJson(reader)
          if (_result == null) {
            // attribute endTime failed to parse and will reuse the default value.
          } else {
            endTime = _result
          }
        }
        5 -> {
          val _result = intAdapter.fromJson(reader)
          if (_result == null) {
            // attribute taskType failed to parse and will reuse the default value.
          } else {
            taskType = _result
          }
        }
        6 -> {
          val _result = intAdapter.fromJson(reader)
          if (_result == null) {
            // attribute showStatus failed to parse and will reuse the default value.
          } else {
            showStatus = _result
          }
        }
        7 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            // attribute statusShowName failed to parse and will reuse the default value.
          } else {
            statusShowName = _result
          }
        }
        8 -> {
          val _result = latestTaskPayloadAdapter.fromJson(reader)
          // A null payload is tolerated only if an earlier duplicate "payload" key already set
          // one. Otherwise parsing stops here with an error naming the key.
          if (_result == null && payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
          payload = _result ?: payload
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Covers the case where the key never appeared. This is the only required field, so a task
    // without a payload is never constructed.
    if (payload == null) {
      throw Util.missingProperty("payload", "payload", reader)
    }
    return LectureTask(
      id = id,
      title = title,
      imageUrl = imageUrl,
      startTime = startTime,
      endTime = endTime,
      taskType = taskType,
      showStatus = showStatus,
      statusShowName = statusShowName,
      payload = payload
     )
  }

  /**
   * Every key is written even when it holds a default, so a parse followed by a write of
   * {"payload":{...}} comes back with all nine keys present.
   */
  public override fun toJson(writer: JsonWriter, value_: LectureTask?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("taskType")
    intAdapter.toJson(writer, value_.taskType)
    writer.name("showStatus")
    intAdapter.toJson(writer, value_.showStatus)
    writer.name("statusShowName")
    stringAdapter.toJson(writer, value_.statusShowName)
    writer.name("payload")
    latestTaskPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
