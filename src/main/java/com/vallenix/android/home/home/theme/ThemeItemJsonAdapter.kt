/*
 * Converts ThemeItem to and from JSON objects with Moshi. The constructor gets one delegate
 * adapter per field type from the given Moshi instance. fromJson walks the object's keys, matches
 * each name to its index in the options table, sends the value to the matching delegate, and then
 * builds a ThemeItem from the collected locals. toJson writes the same thirteen keys back, in
 * options-table order, through the same delegates.
 */
package com.vallenix.android.home.home.theme

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ThemeItemJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeItem>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson. Any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("themeId", "themeType",
            "singleTitle", "singleSubTitle", "acrossPicture", "verticalPicture", "picInfo", "video",
            "recipe", "recipes", "themeTitle", "subTitle", "themeSingleList")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "themeId")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "themeType")

    /**
     * Shared by all six non-nullable string fields. The field name passed here is only used by
     * Moshi in error messages and does not limit which fields use the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "singleTitle")

    private val picInfoAdapter: JsonAdapter<PictureInfo?> =
            moshi.adapter(PictureInfo::class.java, emptySet(), "picInfo")

    /**
     * Same String type as stringAdapter, but typed nullable so that video can hold null.
     */
    private val videoAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "video")

    private val recipeAdapter: JsonAdapter<RecipeData?> =
            moshi.adapter(RecipeData::class.java, emptySet(), "recipe")

    private val recipesAdapter: JsonAdapter<ArrayList<RecipeData>?> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, RecipeData::class.java), emptySet(), "recipes")

    /**
     * Lets an item carry a nested list of items, each decoded by whatever adapter Moshi supplies
     * for ThemeItem.
     */
    private val themeSingleListAdapter: JsonAdapter<ArrayList<ThemeItem>?> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ThemeItem::class.java), emptySet(), "themeSingleList")

    override fun toString(): String = StringBuilder(31)
            .append("GeneratedJsonAdapter(").append("ThemeItem").append(')').toString()

    /**
     * Each field starts at a default (0, an empty string or null) and keeps it when its key is
     * absent, so no key is required. A repeated key overwrites the earlier value, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ThemeItem {
        var themeId: Long = 0L
        var themeType: Int = 0
        var singleTitle: String = ""
        var singleSubTitle: String = ""
        var acrossPicture: String = ""
        var verticalPicture: String = ""
        var picInfo: PictureInfo? = null
        var video: String? = null
        var recipe: RecipeData? = null
        var recipes: ArrayList<RecipeData>? = null
        var themeTitle: String = ""
        var subTitle: String = ""
        var themeSingleList: ArrayList<ThemeItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // When a delegate returns null for a non-nullable field, continue skips the
                // assignment and the field keeps its default. The null token has already been
                // consumed. For example, "singleTitle": null leaves singleTitle as "".
                0 -> themeId = this.longAdapter.fromJson(reader) ?: continue
                1 -> themeType = this.intAdapter.fromJson(reader) ?: continue
                2 -> singleTitle = this.stringAdapter.fromJson(reader) ?: continue
                3 -> singleSubTitle = this.stringAdapter.fromJson(reader) ?: continue
                4 -> acrossPicture = this.stringAdapter.fromJson(reader) ?: continue
                5 -> verticalPicture = this.stringAdapter.fromJson(reader) ?: continue
                // Nullable fields take the delegate's result as it is, so an explicit null
                // replaces any earlier value.
                6 -> picInfo = this.picInfoAdapter.fromJson(reader)
                7 -> video = this.videoAdapter.fromJson(reader)
                8 -> recipe = this.recipeAdapter.fromJson(reader)
                9 -> recipes = this.recipesAdapter.fromJson(reader)
                10 -> themeTitle = this.stringAdapter.fromJson(reader) ?: continue
                11 -> subTitle = this.stringAdapter.fromJson(reader) ?: continue
                12 -> themeSingleList = this.themeSingleListAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped together with its value, which leaves the reader
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ThemeItem(themeId, themeType, singleTitle, singleSubTitle, acrossPicture,
                verticalPicture, picInfo, video, recipe, recipes, themeTitle, subTitle,
                themeSingleList)
    }

    /**
     * Throws on null instead of writing a JSON null, so callers that need nullable output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ThemeItem?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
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
        this.picInfoAdapter.toJson(writer, value_.picInfo)

        writer.name("video")
        this.videoAdapter.toJson(writer, value_.video)

        writer.name("recipe")
        this.recipeAdapter.toJson(writer, value_.recipe)

        writer.name("recipes")
        this.recipesAdapter.toJson(writer, value_.recipes)

        writer.name("themeTitle")
        this.stringAdapter.toJson(writer, value_.themeTitle)

        writer.name("subTitle")
        this.stringAdapter.toJson(writer, value_.subTitle)

        writer.name("themeSingleList")
        this.themeSingleListAdapter.toJson(writer, value_.themeSingleList)

        writer.endObject()
    }
}
