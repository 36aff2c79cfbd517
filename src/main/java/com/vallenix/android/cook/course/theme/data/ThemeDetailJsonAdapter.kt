/*
 * Converts ThemeDetail to and from JSON with Moshi. fromJson reads the object once, matches each
 * name against options to get an index, and passes the value to the adapter built for that field's
 * type. Each result is held in a local variable until the closing brace, then defaults fill the
 * gaps and the constructor is called. toJson writes the same eleven names in a fixed order through
 * the same adapters. The per-type adapters are created once in the constructor and are shared by
 * both directions.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.ArrayList

class ThemeDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeDetail>() {
  /**
   * selectName returns each name's position in this list, so the numbered when branches in
   * fromJson depend on this order; for example "recipes" is index 8. Inserting or reordering a
   * name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("themeId", "themeType",
      "singleTitle", "singleSubTitle", "acrossPicture", "verticalPicture", "picInfo", "video",
      "recipes", "themeTitle", "themeDescList")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "themeId")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "themeType")
  /**
   * This one adapter serves all five non-null string fields, not only singleTitle.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "singleTitle")
  private val nullablePictureInfoAdapter: JsonAdapter<PictureInfo?> =
      moshi.adapter(PictureInfo::class.java, emptySet(), "picInfo")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "video")
  private val nullableArrayListOfRecipeDataAdapter: JsonAdapter<ArrayList<RecipeData>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, RecipeData::class.java),
          emptySet(), "recipes")
  private val listOfContentItemDataAdapter: JsonAdapter<List<ContentItemData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentItemData::class.java),
          emptySet(), "themeDescList")

  /**
   * The capacity of 33 equals the result's length: 21 characters for the prefix, 11 for
   * ThemeDetail and 1 for the closing parenthesis.
   */
  override fun toString(): String {
    return buildString(33) {
      append("GeneratedJsonAdapter(").append("ThemeDetail").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ThemeDetail {
    // Every field starts as null. After the loop, null means the name never appeared or only came
    // back with a null result.
    var themeId: Long? = null
    var themeType: Int? = null
    var singleTitle: String? = null
    var singleSubTitle: String? = null
    var acrossPicture: String? = null
    var verticalPicture: String? = null
    var picInfo: PictureInfo? = null
    var video: String? = null
    var recipes: ArrayList<RecipeData>? = null
    var themeTitle: String? = null
    var themeDescList: List<ContentItemData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName returns -1 for names not in options. Both the name and its value are
          // skipped so the reader lands on the next name.
          reader.skipName()
          reader.skipValue()
        }
        // For a non-null field, a null adapter result jumps to the next name through continue.
        // This keeps the default, or a value already read for a repeated name.
        0 -> themeId = this.longAdapter.fromJson(reader) ?: continue
        1 -> themeType = this.intAdapter.fromJson(reader) ?: continue
        2 -> singleTitle = this.stringAdapter.fromJson(reader) ?: continue
        3 -> singleSubTitle = this.stringAdapter.fromJson(reader) ?: continue
        4 -> acrossPicture = this.stringAdapter.fromJson(reader) ?: continue
        5 -> verticalPicture = this.stringAdapter.fromJson(reader) ?: continue
        // Nullable fields take the adapter result as is, so a later null for a repeated name
        // replaces an earlier value.
        6 -> picInfo = this.nullablePictureInfoAdapter.fromJson(reader)
        7 -> video = this.nullableStringAdapter.fromJson(reader)
        8 -> recipes = this.nullableArrayListOfRecipeDataAdapter.fromJson(reader)
        9 -> themeTitle = this.stringAdapter.fromJson(reader) ?: continue
        10 -> {
          // themeDescList is the only field with no default. A null result throws only when no
          // earlier non-null list was read in this object; otherwise the earlier list is kept.
          val themeDescListResult = this.listOfContentItemDataAdapter.fromJson(reader)
          if (themeDescListResult != null) {
            themeDescList = themeDescListResult
          } else if (themeDescList == null){
            throw Util.unexpectedNull("themeDescList", "themeDescList", reader)
          }
        }
      }
    }
    reader.endObject()
    // Absent scalar and string fields fall back to 0L, 0 and the empty string. Even so, the input
    // {} still fails below because themeDescList is missing.
    if (themeId == null) {
      themeId = 0L
    }
    if (themeType == null) {
      themeType = 0
    }
    if (singleTitle == null) {
      singleTitle = ""
    }
    if (singleSubTitle == null) {
      singleSubTitle = ""
    }
    if (acrossPicture == null) {
      acrossPicture = ""
    }
    if (verticalPicture == null) {
      verticalPicture = ""
    }
    if (themeTitle == null) {
      themeTitle = ""
    }
    // If themeDescList never appeared at all, missingProperty raises the error instead of building
    // the object.
    return ThemeDetail(
        themeId, themeType, singleTitle, singleSubTitle,
        acrossPicture, verticalPicture,
        picInfo, video, recipes,
        themeTitle,
        themeDescList
            ?: throw Util.missingProperty("themeDescList", "themeDescList", reader))
  }

  /**
   * A null value throws here instead of writing a JSON null; null handling must come from a
   * nullSafe wrapper around this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ThemeDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    // picInfo, video and recipes go to their adapters even when null, so how a null comes out is
    // left to those adapters and the writer.
    this.nullablePictureInfoAdapter.toJson(writer, value_.picInfo)
    writer.name("video")
    this.nullableStringAdapter.toJson(writer, value_.video)
    writer.name("recipes")
    this.nullableArrayListOfRecipeDataAdapter.toJson(writer, value_.recipes)
    writer.name("themeTitle")
    this.stringAdapter.toJson(writer, value_.themeTitle)
    writer.name("themeDescList")
    this.listOfContentItemDataAdapter.toJson(writer, value_.themeDescList)
    writer.endObject()
  }
}
