/*
 * Converts ThemeData to and from a JSON object with nine keys, using one adapter per value type
 * taken from the Moshi instance at construction. fromJson reads names in any order, dispatches on
 * the index selectName finds in options, keeps defaults for absent keys, and builds a ThemeData
 * only after endObject. toJson writes the nine keys in declaration order. Neither direction
 * touches the collected flag, so a round trip always resets it to false.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThemeDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ThemeData>() {
  /**
   * Positions in this list are the case numbers 0 to 8 in fromJson, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("themeId", "themeType", "singleTitle",
      "singleSubTitle", "acrossPicture", "verticalPicture", "picInfo", "video", "recipes")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "themeId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "themeType")

  /**
   * This single non-null String adapter serves all four text fields singleTitle, singleSubTitle,
   * acrossPicture and verticalPicture.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "singleTitle")

  private val nullablePictureInfoAdapter: JsonAdapter<PictureInfo?> =
      moshi.adapter<PictureInfo?>(PictureInfo::class.java, emptySet(), "picInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "video")

  private val nullableArrayListOfRecipeDataAdapter: JsonAdapter<ArrayList<RecipeData>?> =
      moshi.adapter<ArrayList<RecipeData>?>(Types.newParameterizedType(ArrayList::class.java,
      RecipeData::class.java), emptySet(), "recipes")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ThemeData").append(')')
  }

  override fun fromJson(reader: JsonReader): ThemeData {
    // A missing themeId or themeType stays 0; for themeType that matches none of the THEME_TYPE
    // constants, which start at 1.
    var themeId: Long = 0
    var themeType: Int = 0
    // Absent text keys leave empty strings, so a parsed ThemeData has non-null titles and picture
    // strings even when the JSON lacks them.
    var singleTitle: String = ""
    var singleSubTitle: String = ""
    var acrossPicture: String = ""
    var verticalPicture: String = ""
    var picInfo: PictureInfo? = null
    var video: String? = null
    var recipes: ArrayList<RecipeData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          themeId = this.longAdapter.fromJson(reader) ?: themeId
        }
        1 -> {
          themeType = this.intAdapter.fromJson(reader) ?: themeType
        }
        2 -> {
          // Whenever the adapter returns null, the ?: keeps the value already held, here the
          // empty-string default or an earlier occurrence of the key.
          singleTitle = this.stringAdapter.fromJson(reader) ?: singleTitle
        }
        3 -> {
          singleSubTitle = this.stringAdapter.fromJson(reader) ?: singleSubTitle
        }
        4 -> {
          acrossPicture = this.stringAdapter.fromJson(reader) ?: acrossPicture
        }
        5 -> {
          verticalPicture = this.stringAdapter.fromJson(reader) ?: verticalPicture
        }
        // Nullable fields take the adapter's result directly, so a later duplicate key or a JSON
        // null replaces any earlier value.
        6 -> picInfo = this.nullablePictureInfoAdapter.fromJson(reader)
        7 -> video = this.nullableStringAdapter.fromJson(reader)
        8 -> recipes = this.nullableArrayListOfRecipeDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // collected is not a constructor parameter, so it keeps its false default here.
    return ThemeData(
        themeId = themeId
    ,
        themeType = themeType
    ,
        singleTitle = singleTitle
    ,
        singleSubTitle = singleSubTitle
    ,
        acrossPicture = acrossPicture
    ,
        verticalPicture = verticalPicture
    ,
        picInfo = picInfo
    ,
        video = video
    ,
        recipes = recipes
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThemeData?) {
    // A null ThemeData throws rather than writing JSON null.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("themeId")
    this.longAdapter.toJson(writer, value_.themeId)
    writer.name("themeType")
    this.intAdapter.toJson(writer, value_.themeType)
    writer.name("singleTitle")
    this.stringAdapter.toJson(writer, value_.singleTitle)
    writer.name("singleSubTitle")
    this.stringAdapter.toJson(writer, value_.singleSubTitle)
    writer.name("acrossPicture")
    this.stringAdapter.toJson(writer, value_.acrossPicture)
    writer.name("verticalPicture")
    this.stringAdapter.toJson(writer, value_.verticalPicture)
    writer.name("picInfo")
    this.nullablePictureInfoAdapter.toJson(writer, value_.picInfo)
    writer.name("video")
    this.nullableStringAdapter.toJson(writer, value_.video)
    writer.name("recipes")
    this.nullableArrayListOfRecipeDataAdapter.toJson(writer, value_.recipes)
    writer.endObject()
  }
}
