/*
 * Converts CookExercise to and from a JSON object, using one delegate adapter per value type, each
 * built once from the Moshi instance. fromJson matches each key by its position in options and
 * gathers the values in locals. It then calls the primary constructor when exerciseVersion was
 * present. Otherwise it calls the reflective default-argument constructor, which is looked up once
 * and cached in constructorRef. toJson writes all eight keys in a fixed order under the same JSON
 * names.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName", "RedundantVisibilityModifier")
public class CookExerciseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CookExercise>() {
  @Volatile
  private var constructorRef: Constructor<CookExercise>? = null

  /**
   * selectName returns an index into this list, and the when branches in fromJson match those
   * indices, so reordering or adding names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exerciseId",
      "exerciseStatus",
      "exerciseVersion",
      "createTime",
      "updateTime",
      "stepIndex",
      "bakeClocks",
      "bakeExerciseSteps")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "exerciseId")

  /**
   * Shared by status, exerciseVersion and currStepIndex, as longAdapter is shared by the three
   * Long properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val listOfClockAdapter: JsonAdapter<List<Clock>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Clock::class.java), emptySet(),
      "clockList")

  private val listOfCookUserStepAdapter: JsonAdapter<List<CookUserStep>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CookUserStep::class.java),
      emptySet(), "stepList")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CookExercise").append(')') }

  public override fun fromJson(reader: JsonReader): CookExercise {
    // Primitive properties start at 0 and keep that value when their key is absent; only the two
    // lists have no fallback.
    var exerciseId: Long = 0L
    var status: Int = 0
    var exerciseVersion: Int = 0
    var createTime: Long = 0L
    var updateTime: Long = 0L
    var currStepIndex: Int = 0
    var clockList: List<Clock>? = null
    var stepList: List<CookUserStep>? = null
    // Each set bit marks a constructor parameter still to take its default; only bit 2, for
    // exerciseVersion, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            // exerciseId was not null.
            exerciseId = longAdapter.fromJson(reader) ?: continue
        1 ->
            // exerciseStatus was not null.
            status = intAdapter.fromJson(reader) ?: continue
        2 -> {
          // exerciseVersion was not null.
          exerciseVersion = intAdapter.fromJson(reader) ?: continue
          // Clearing bit 2 tells the constructor to use the parsed exerciseVersion instead of its
          // default.
          mask0 = mask0 and 0XFFFFFFFB.toInt()
        }
        3 ->
            // createTime was not null.
            createTime = longAdapter.fromJson(reader) ?: continue
        4 ->
            // updateTime was not null.
            updateTime = longAdapter.fromJson(reader) ?: continue
        5 ->
            // stepIndex was not null.
            currStepIndex = intAdapter.fromJson(reader) ?: continue
        6 ->
            // A null bakeClocks keeps an earlier value, if any.
            clockList = listOfClockAdapter.fromJson(reader) ?: clockList ?: throw
                Util.unexpectedNull("clockList", "bakeClocks", reader)
        7 ->
            // A null bakeExerciseSteps keeps an earlier value, if any.
            stepList = listOfCookUserStepAdapter.fromJson(reader) ?: stepList ?: throw
                Util.unexpectedNull("stepList", "bakeExerciseSteps", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when exerciseVersion was read. For example, JSON without
    // exerciseVersion leaves mask0 at -1 and takes the else branch.
    return if (mask0 == 0XFFFFFFFB.toInt()) {
      CookExercise(
        exerciseId = exerciseId,
        status = status,
        exerciseVersion = exerciseVersion,
        createTime = createTime,
        updateTime = updateTime,
        currStepIndex = currStepIndex,
        clockList = clockList ?: throw Util.missingProperty("clockList", "bakeClocks", reader),
        stepList = stepList ?: throw Util.missingProperty("stepList", "bakeExerciseSteps", reader)
      )
    } else {
      // The lookup asks for the eight properties plus an Int mask and a DefaultConstructorMarker,
      // which is the shape of Kotlin's default-argument constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CookExercise> = this.constructorRef ?:
          CookExercise::class.java.getDeclaredConstructor(Long::class.java, Int::class.java,
          Int::class.java, Long::class.java, Long::class.java, Int::class.java, List::class.java,
          List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Passing mask0 makes the constructor ignore the local exerciseVersion and apply the
      // declared default of 0; missing lists still throw first.
      localConstructor.newInstance(
        /* exerciseId = */ exerciseId,
        /* status = */ status,
        /* exerciseVersion = */ exerciseVersion,
        /* createTime = */ createTime,
        /* updateTime = */ updateTime,
        /* currStepIndex = */ currStepIndex,
        /* clockList = */ clockList ?: throw Util.missingProperty("clockList", "bakeClocks",
            reader),
        /* stepList = */ stepList ?: throw Util.missingProperty("stepList", "bakeExerciseSteps",
            reader),
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * Every key is written, including exerciseVersion, so reading this output back through fromJson
   * always takes the primary-constructor branch.
   */
  public override fun toJson(writer: JsonWriter, value_: CookExercise?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exerciseId")
    longAdapter.toJson(writer, value_.exerciseId)
    writer.name("exerciseStatus")
    intAdapter.toJson(writer, value_.status)
    writer.name("exerciseVersion")
    intAdapter.toJson(writer, value_.exerciseVersion)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("updateTime")
    longAdapter.toJson(writer, value_.updateTime)
    writer.name("stepIndex")
    intAdapter.toJson(writer, value_.currStepIndex)
    writer.name("bakeClocks")
    listOfClockAdapter.toJson(writer, value_.clockList)
    writer.name("bakeExerciseSteps")
    listOfCookUserStepAdapter.toJson(writer, value_.stepList)
    writer.endObject()
  }
}
