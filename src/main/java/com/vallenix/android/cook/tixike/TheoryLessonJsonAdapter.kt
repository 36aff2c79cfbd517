/*
 * Converts TheoryLesson objects to and from {"episode":…, "type":…} with Moshi. Neither key is
 * required: a missing episode gives null and a missing type gives 0, and unknown keys are skipped.
 * toJson writes episode first, then type.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TheoryLessonJsonAdapter(moshi: Moshi) : JsonAdapter<TheoryLesson>() {
  /**
   * Index 0 is episode and index 1 is type, which must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episode", "type")

  private val nullableEpisodeAdapter: JsonAdapter<Episode?> =
      moshi.adapter(Episode::class.java, emptySet(), "episode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): TheoryLesson {
    var episode: Episode? = null
    var type: Int = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          episode = nullableEpisodeAdapter.fromJson(reader)
        }
        1 -> {
          // If the adapter yields null, the current value is kept, which is 0 if no value was read
          // yet.
          type = intAdapter.fromJson(reader) ?: type
        }
      }
    }
    reader.endObject()
    // type goes only into the constructor, which passes it to LatestTaskPayload.
    return TheoryLesson(
	    episode = episode,
	    type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: TheoryLesson?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

    writer.beginObject()
    writer.name("episode")
    nullableEpisodeAdapter.toJson(writer, value_.episode)
    writer.name("type")
    // value_.type is read from the property that LatestTaskPayload declares, since TheoryLesson
    // takes type only as a plain constructor parameter.
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"TheoryLesson"})"
}
