/*
 * Reads and writes a PracticalLesson as a JSON object with four keys. fromJson tracks in the bit
 * mask mask0 which of the two id parameters that have defaults were actually read. When both were
 * read, it calls the constructor directly. Otherwise it reflectively calls the constructor that
 * takes the mask, which fills the unread ids with their declared default 0L. That constructor is
 * looked up once and cached in constructorRef. toJson writes only these four keys, so properties
 * that a subclass adds are not emitted.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PracticalLessonJsonAdapter(moshi: Moshi) : JsonAdapter<PracticalLesson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userLessonLiveModuleId",
      "userIndependentPracticeId", "type", "userPreSteps")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "userLessonLiveModuleId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "type")

  private val nullableListOfPracticalLessonStepAdapter:
      JsonAdapter<List<PracticalLessonStep>?> =
      moshi.adapter<List<PracticalLessonStep>?>(Types.newParameterizedType(List::class.java,
      PracticalLessonStep::class.java), emptySet(), "userPreSteps")

  /**
   * The cache is volatile so other threads see a published constructor. Two threads racing may
   * each look it up, but both get an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PracticalLesson>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PracticalLesson").append(')') }

  public override fun fromJson(reader: JsonReader): PracticalLesson {
    var userLessonLiveModuleId: Long = 0L
    var userIndependentPracticeId: Long = 0L
    var type: Int = 0
    var userPreSteps: List<PracticalLessonStep>? = null
    // -1 sets every bit, meaning every defaulted parameter is still unread. Bit 0 stands for
    // userLessonLiveModuleId and bit 1 for userIndependentPracticeId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _result = longAdapter.fromJson(reader)
          if (_result == null) {
            // attribute userLessonLiveModuleId failed to parse and will reuse the default value.
          } else {
            userLessonLiveModuleId = _result
            // The bit is cleared only on a non-null result, so a null value leaves the constructor
            // to supply the default.
            mask0 = mask0 and 0x00000001.inv()
          }
        }
        1 -> {
          val _result = longAdapter.fromJson(reader)
          if (_result == null) {
            // attribute userIndependentPracticeId failed to parse and will reuse the default value.
          } else {
            userIndependentPracticeId = _result
            mask0 = mask0 and 0x00000002.inv()
          }
        }
        2 -> {
          val _result = intAdapter.fromJson(reader)
          if (_result == null) {
            // attribute type failed to parse and will reuse the default value.
          } else {
            // type has no default in the class, so it has no mask bit. When the key is absent it
            // is passed as 0.
            type = _result
          }
        }
        // A null value is accepted as is, and a later duplicate key overwrites an earlier list
        // even with null.
        3 -> userPreSteps = nullableListOfPracticalLessonStepAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading both ids gives -1 and ~1 and ~2 = 0xfffffffc, so the direct call is used.
    // For {"type":2} the mask stays -1, and control falls to the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return PracticalLesson(userLessonLiveModuleId, userIndependentPracticeId, type, userPreSteps)
    }
    // The looked-up signature is the four declared parameter types plus an int mask and the marker
    // type. The mask's set bits tell the constructor which parameters take their defaults.
    @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
    val localConstructor: Constructor<PracticalLesson> =
        this.constructorRef ?:  PracticalLesson::class.java.getDeclaredConstructor(Long::class.java,
        Long::class.java, Int::class.java, List::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. mask0 is passed exactly as built above.
    return localConstructor.newInstance(
      userLessonLiveModuleId,
      userIndependentPracticeId,
      type,
      userPreSteps,
      mask0,
      null
    )
  }

  /**
   * value_.type comes from the LatestTaskPayload superclass.
   */
  public override fun toJson(writer: JsonWriter, value_: PracticalLesson?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userLessonLiveModuleId")
    longAdapter.toJson(writer, value_.userLessonLiveModuleId)
    writer.name("userIndependentPracticeId")
    longAdapter.toJson(writer, value_.userIndependentPracticeId)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("userPreSteps")
    nullableListOfPracticalLessonStepAdapter.toJson(writer, value_.userPreSteps)
    writer.endObject()
  }
}
