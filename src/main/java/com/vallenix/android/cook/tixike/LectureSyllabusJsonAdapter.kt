/*
 * Converts a LectureSyllabus to and from a JSON object whose one required key, "phases", holds an
 * array that a Moshi list adapter turns into LecturePhases items. fromJson accepts keys in any
 * order, skips unknown keys, and throws if "phases" is absent or null. toJson refuses a null value
 * and always writes the single key.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LectureSyllabusJsonAdapter(moshi: Moshi) : JsonAdapter<LectureSyllabus>() {
  /**
   * selectName returns 0 for "phases" and -1 for any other name, which is how the when below picks
   * a branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phases")

  private val listOfLecturePhasesAdapter: JsonAdapter<List<LecturePhases>> =
      moshi.adapter<List<LecturePhases>>(Types.newParameterizedType(List::class.java,
      LecturePhases::class.java), emptySet(), "phases")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LectureSyllabus").append(')') }

  public override fun fromJson(reader: JsonReader): LectureSyllabus {
    var phases: List<LecturePhases>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _result = listOfLecturePhasesAdapter.fromJson(reader)
          // A null list throws only when no earlier "phases" key supplied a value. With a
          // duplicate key, a later non-null list replaces the earlier one and a later null keeps
          // it.
          if (_result == null && phases == null) {
            throw Util.unexpectedNull("phases", "phases", reader)
          }
          phases = _result ?: phases
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the closing brace is consumed, so an object without "phases", such as {},
    // fails here rather than building a syllabus with no list.
    if (phases == null) {
      throw Util.missingProperty("phases", "phases", reader)
    }
    return LectureSyllabus(
      phases = phases
     )
  }

  public override fun toJson(writer: JsonWriter, value_: LectureSyllabus?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phases")
    listOfLecturePhasesAdapter.toJson(writer, value_.phases)
    writer.endObject()
  }
}
