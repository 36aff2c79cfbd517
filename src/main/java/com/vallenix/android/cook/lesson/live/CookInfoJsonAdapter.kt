/*
 * Reads and writes CookInfo as a JSON object with keys bakeSheet and bakeExercise, delegating each
 * value to the adapter Moshi supplies for its type. fromJson gathers both values in nullable
 * locals and skips unknown keys. After the object closes, it throws a missing-property error if
 * either value was never set. toJson writes both keys in a fixed order and refuses a null
 * CookInfo.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "RedundantVisibilityModifier")
public class CookInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CookInfo>() {
  /**
   * Index 0 is bakeSheet and 1 is bakeExercise; these are the values the when branches in fromJson
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bakeSheet", "bakeExercise")

  private val cookSheetAdapter: JsonAdapter<CookSheet> = moshi.adapter(CookSheet::class.java,
      emptySet(), "cookSheet")

  private val cookExerciseAdapter: JsonAdapter<CookExercise> =
      moshi.adapter(CookExercise::class.java, emptySet(), "cookExercise")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CookInfo").append(')') }

  public override fun fromJson(reader: JsonReader): CookInfo {
    var cookSheet: CookSheet? = null
    var cookExercise: CookExercise? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            // A null bakeSheet keeps an earlier value, if any.
            cookSheet = cookSheetAdapter.fromJson(reader) ?: cookSheet ?: throw
                Util.unexpectedNull("cookSheet", "bakeSheet", reader)
        1 ->
            // A null bakeExercise keeps an earlier value, if any.
            cookExercise = cookExerciseAdapter.fromJson(reader) ?: cookExercise ?: throw
                Util.unexpectedNull("cookExercise", "bakeExercise", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // CookInfo declares no defaults, so no mask or reflective constructor is needed. When a key
    // appears twice, the later non-null value wins.
    return CookInfo(
        cookSheet = cookSheet ?: throw Util.missingProperty("cookSheet", "bakeSheet", reader),
        cookExercise = cookExercise ?: throw Util.missingProperty("cookExercise", "bakeExercise",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CookInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bakeSheet")
    cookSheetAdapter.toJson(writer, value_.cookSheet)
    writer.name("bakeExercise")
    cookExerciseAdapter.toJson(writer, value_.cookExercise)
    writer.endObject()
  }
}
