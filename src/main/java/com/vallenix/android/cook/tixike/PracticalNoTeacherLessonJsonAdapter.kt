/*
 * Converts PracticalNoTeacherLesson to and from a JSON object with Moshi. fromJson walks the
 * object's keys through a fixed options table and hands each value to a delegate adapter for its
 * type. It records in a bit mask which of the two defaulted ids were actually read. That mask then
 * decides between the plain constructor and a cached reflective constructor that fills in
 * defaults. toJson writes all five keys in the order of the options table.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [PracticalNoTeacherLesson].
 */
public class PracticalNoTeacherLessonJsonAdapter(moshi: Moshi) :
    JsonAdapter<PracticalNoTeacherLesson>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is the module id, 1 the
   * practice id, 2 the episode, 3 the type and 4 the lead-in steps.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userLessonLiveModuleId",
      "userIndependentPracticeId", "episode", "type", "userPreSteps")

  /**
   * This one Long delegate serves both id fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "userLessonLiveModuleId")

  private val nullableEpisodeAdapter: JsonAdapter<Episode?> = moshi.adapter(Episode::class.java,
      emptySet(), "episode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "type")

  private val nullableListOfPracticalLessonStepAdapter:
      JsonAdapter<List<PracticalLessonStep>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PracticalLessonStep::class.java), emptySet(), "userPreSteps")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PracticalNoTeacherLesson").append(')')
    }

  /**
   * Looked up on first use and then reused; a race between threads can only cause a duplicate
   * lookup of the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PracticalNoTeacherLesson>? = null

  override fun fromJson(reader: JsonReader): PracticalNoTeacherLesson {
    // Every bit starts set. Bit 0 stands for userLessonLiveModuleId and bit 1 for
    // userIndependentPracticeId, and a bit that is still set means that parameter takes its
    // default.
    var constructorInitializationVector: Int = -1
    var userLessonLiveModuleId: Long = 0L
    var userIndependentPracticeId: Long = 0L
    var episode: Episode? = null
    var type: Int = 0
    var userPreSteps: List<PracticalLessonStep>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null skips both the assignment and the mask update, so the value stays 0, bit 0
          // stays set and the default is used.
          userLessonLiveModuleId = longAdapter.fromJson(reader) ?: continue
          constructorInitializationVector = constructorInitializationVector and 0xfffffffe.toInt()
        }
        1 -> {
          userIndependentPracticeId = longAdapter.fromJson(reader) ?: continue
          constructorInitializationVector = constructorInitializationVector and 0xfffffffd.toInt()
        }
        2 -> episode = nullableEpisodeAdapter.fromJson(reader)
        // type has no default bit, so a null or missing type stays 0 and is passed as is.
        3 -> type = intAdapter.fromJson(reader) ?: continue
        4 -> userPreSteps = nullableListOfPracticalLessonStepAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both id bits have been cleared, the mask is 0xfffffffc. Every defaulted parameter was
    // then read, so the direct constructor is enough.
    return if (constructorInitializationVector == 0xfffffffc.toInt()) {
      PracticalNoTeacherLesson(
        userLessonLiveModuleId = userLessonLiveModuleId,
        userIndependentPracticeId = userIndependentPracticeId,
        episode = episode,
        type = type,
        userPreSteps = userPreSteps)
    } else {
      // This is Kotlin's default-argument constructor, which takes the mask and a marker after the
      // normal parameters. For example, if only userLessonLiveModuleId was read, the mask is
      // 0xfffffffe; bit 1 is still set, so userIndependentPracticeId falls back to 0.
      val localConstructor: Constructor<PracticalNoTeacherLesson> = this.constructorRef ?:
          PracticalNoTeacherLesson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Episode::class.java, Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing null fills the marker slot, which only tells this constructor apart from the
      // plain one.
      localConstructor.newInstance(userLessonLiveModuleId, userIndependentPracticeId, episode, type,
          userPreSteps, constructorInitializationVector, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PracticalNoTeacherLesson?) {
    if (value_ == null) {
      // Null values are rejected here; an adapter wrapped with nullSafe() handles null before this
      // method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and type comes from the payload's
    // property.
    writer.beginObject()
    writer.name("userLessonLiveModuleId")
    longAdapter.toJson(writer, value_.userLessonLiveModuleId)
    writer.name("userIndependentPracticeId")
    longAdapter.toJson(writer, value_.userIndependentPracticeId)
    writer.name("episode")
    nullableEpisodeAdapter.toJson(writer, value_.episode)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("userPreSteps")
    nullableListOfPracticalLessonStepAdapter.toJson(writer, value_.userPreSteps)
    writer.endObject()
  }
}
