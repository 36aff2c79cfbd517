/*
 * Converts PracticalLiveLesson objects to and from JSON objects with Moshi. fromJson matches each
 * key against the options table by index and hands the value to a per-type adapter, all resolved
 * once from the Moshi instance in the constructor. It builds the object only after the closing
 * brace, and sets userIndependentPracticeId afterwards as a property rather than through the
 * constructor. Absent keys leave defaults: 0 for the ids and type, null for episode and steps.
 * toJson always writes all six keys in a fixed order.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PracticalLiveLessonJsonAdapter(moshi: Moshi) : JsonAdapter<PracticalLiveLesson>() {
  /**
   * The position of each name here is the index that selectName returns, so reordering these names
   * means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userLessonLiveModuleId",
      "userPracticalLessonId", "episode", "type", "userPreSteps", "userIndependentPracticeId")

  /**
   * One Long adapter serves all three id fields, both when reading and when writing.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userLessonLiveModuleId")

  private val nullableEpisodeAdapter: JsonAdapter<Episode?> =
      moshi.adapter(Episode::class.java, emptySet(), "episode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * The parameterized List type is built explicitly, because List::class.java alone would not
   * carry the element type.
   */
  private val nullableListOfPracticalLessonStepAdapter: JsonAdapter<List<PracticalLessonStep>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PracticalLessonStep::class.java),
          emptySet(), "userPreSteps")

  override fun fromJson(reader: JsonReader): PracticalLiveLesson {
    // These start values remain whenever a key is absent, so {} yields ids 0, type 0 and null
    // episode and steps.
    var userLessonLiveModuleId: Long = 0L
    var userPracticalLessonId: Long = 0L
    var episode: Episode? = null
    var type: Int = 0
    var userPreSteps: List<PracticalLessonStep>? = null
    var userIndependentPracticeId: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If the adapter yields null, the value already held is kept.
          userLessonLiveModuleId = longAdapter.fromJson(reader) ?: userLessonLiveModuleId
        }
        1 -> {
          userPracticalLessonId = longAdapter.fromJson(reader) ?: userPracticalLessonId
        }
        2 -> {
          episode = nullableEpisodeAdapter.fromJson(reader)
        }
        3 -> {
          type = intAdapter.fromJson(reader) ?: type
        }
        4 -> {
          userPreSteps = nullableListOfPracticalLessonStepAdapter.fromJson(reader)
        }
        5 -> {
          // If this yields null, an earlier value for the same key is kept; with no earlier value
          // it throws unexpectedNull.
          userIndependentPracticeId = longAdapter.fromJson(reader)
              ?: userIndependentPracticeId
              ?: throw Util.unexpectedNull("userIndependentPracticeId", "userIndependentPracticeId",
              reader)
        }
      }
    }
    reader.endObject()

    // If several keys repeat, the last value read for each one reaches the constructor.
    return PracticalLiveLesson(
	    userLessonLiveModuleId = userLessonLiveModuleId,
	    userPracticalLessonId = userPracticalLessonId,
	    episode = episode,
	    type = type,
	    userPreSteps = userPreSteps
    ).apply {
      // When the key never appeared, the value the constructor set is left in place.
      this.userIndependentPracticeId = userIndependentPracticeId ?: this.userIndependentPracticeId
    }
  }

  override fun toJson(writer: JsonWriter, value_: PracticalLiveLesson?) {
    // Nullable values must be handled by wrapping this adapter with nullSafe().
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

    writer.beginObject()
    writer.name("userLessonLiveModuleId")
    longAdapter.toJson(writer, value_.userLessonLiveModuleId)
    writer.name("userPracticalLessonId")
    longAdapter.toJson(writer, value_.userPracticalLessonId)
    writer.name("episode")
    nullableEpisodeAdapter.toJson(writer, value_.episode)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("userPreSteps")
    nullableListOfPracticalLessonStepAdapter.toJson(writer, value_.userPreSteps)
    writer.name("userIndependentPracticeId")
    longAdapter.toJson(writer, value_.userIndependentPracticeId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PracticalLiveLesson"})"
}
