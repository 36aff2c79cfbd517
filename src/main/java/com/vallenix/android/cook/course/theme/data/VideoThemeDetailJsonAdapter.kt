/*
 * Reads and writes VideoThemeDetail as a JSON object with nine named fields. It follows the
 * ThemeDetail adapter but holds a single recipe and has no required field. fromJson stores each
 * recognised value in a local variable and skips the rest. After the closing brace it builds the
 * object, using defaults for missing numbers and strings. toJson emits the nine names in the same
 * order as options, through per-type adapters created once in the constructor.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [VideoThemeDetail]的JsonAdapter
 */
class VideoThemeDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VideoThemeDetail>() {

    /**
     * The order here drives the numbered branches in fromJson: index 0 is themeId and index 8 is
     * recipe.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("themeId", "themeType", "themeTitle", "subTitle", "acrossPicture", "verticalPicture",
            "picInfo", "video", "recipe")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "themeId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "themeType")
    /**
     * This adapter is shared by all four non-null string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "themeTitle")
    private val nullablePictureInfoAdapter: JsonAdapter<PictureInfo?> =
        moshi.adapter(PictureInfo::class.java, emptySet(), "picInfo")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "video")
    private val nullableRecipeDataAdapter: JsonAdapter<RecipeData?> =
        moshi.adapter(RecipeData::class.java, emptySet(), "recipe")

    override fun fromJson(reader: JsonReader): VideoThemeDetail {
      // Null marks a field not yet read. Every field has a default or is nullable, so the input {}
      // succeeds with zeros, empty strings and a null recipe.
      var themeId: Long? = null
      var themeType: Int? = null
      var themeTitle: String? = null
      var subTitle: String? = null
      var acrossPicture: String? = null
      var verticalPicture: String? = null
      var picInfo: PictureInfo? = null
      var video: String? = null
      var recipe: RecipeData? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          // A null result for a non-null field skips the assignment through continue. The default,
          // or a value already read for a repeated name, is kept.
          0 -> themeId = longAdapter.fromJson(reader) ?: continue
          1 -> themeType = intAdapter.fromJson(reader) ?: continue
          2 -> themeTitle = stringAdapter.fromJson(reader) ?: continue
          3 -> subTitle = stringAdapter.fromJson(reader) ?: continue
          4 -> acrossPicture = stringAdapter.fromJson(reader) ?: continue
          5 -> verticalPicture = stringAdapter.fromJson(reader) ?: continue
          // Nullable fields store whatever the adapter returns, including null.
          6 -> picInfo = nullablePictureInfoAdapter.fromJson(reader)
          7 -> video = nullableStringAdapter.fromJson(reader)
          8 -> recipe = nullableRecipeDataAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      // Nothing here throws for a missing name. A recipe read here reaches ThemeData as a
      // one-element list.
      return VideoThemeDetail(
        themeId = themeId ?: 0L,
        themeType = themeType ?: 0,
        themeTitle = themeTitle ?: "",
        subTitle = subTitle ?: "",
        acrossPicture = acrossPicture ?: "",
        verticalPicture = verticalPicture ?: "",
        picInfo = picInfo,
        video = video,
        recipe = recipe
      )
    }

    override fun toJson(writer: JsonWriter, value: VideoThemeDetail?) {
      // A null value throws NullPointerException instead of writing a JSON null.
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // collectNum is not written, so it does not survive a round trip and comes back as 0 on
      // reading.
      writer.beginObject()
      writer.name("themeId")
      longAdapter.toJson(writer, value.themeId)
      writer.name("themeType")
      intAdapter.toJson(writer, value.themeType)
      writer.name("themeTitle")
      stringAdapter.toJson(writer, value.themeTitle)
      writer.name("subTitle")
      stringAdapter.toJson(writer, value.subTitle)
      writer.name("acrossPicture")
      stringAdapter.toJson(writer, value.acrossPicture)
      writer.name("verticalPicture")
      stringAdapter.toJson(writer, value.verticalPicture)
      writer.name("picInfo")
      nullablePictureInfoAdapter.toJson(writer, value.picInfo)
      writer.name("video")
      nullableStringAdapter.toJson(writer, value.video)
      writer.name("recipe")
      nullableRecipeDataAdapter.toJson(writer, value.recipe)
      writer.endObject()
    }

    override fun toString(): String {
      // The capacity of 38 matches the result's length: 21 characters of prefix, 16 for
      // VideoThemeDetail and 1 for the closing parenthesis.
      return buildString(38) {
        append("GeneratedJsonAdapter(").append("VideoThemeDetail").append(')')
      }
    }
}
