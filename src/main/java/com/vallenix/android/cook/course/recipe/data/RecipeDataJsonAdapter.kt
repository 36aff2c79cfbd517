/*
 * Converts RecipeData to and from a JSON object whose keys are the six names in options, using
 * delegate adapters fetched once from the supplied Moshi when the adapter is built. fromJson walks
 * the object key by key, sends each value to a delegate chosen by the key's index in options, and
 * keeps the result in a local variable. It builds RecipeData from those locals only after
 * endObject. toJson writes every field back under the same names and in the same fixed order.
 */
package com.vallenix.android.cook.course.recipe.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

internal class RecipeDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeData>() {
    /**
     * selectName returns a position in this list, so index 0 means recipeId and 5 means picInfo;
     * reordering the names here requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "recipeId",
            "recipeName",
            "recipeDesc",
            "acrossPicture",
            "verticalPicture",
            "picInfo"
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "recipeId"
    )

    /**
     * One adapter serves all four string properties, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recipeName")

    private val nullablePictureInfoAdapter: JsonAdapter<PictureInfo> =
        moshi.adapter(PictureInfo::class.java, emptySet(), "picInfo")

    /**
     * The capacity 32 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 10
     * for "RecipeData" and 1 for ")".
     */
    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("RecipeData").append(')').toString()

    /**
     * A key that is absent, or whose delegate returns null, leaves its default in place: empty
     * string for the text fields and 0 for recipeId, because continue skips the assignment.
     * picInfo is the exception and is stored even when null. If a key appears twice, its last
     * non-null value wins.
     */
    override fun fromJson(reader: JsonReader): RecipeData {
        var recipeId = 0L
        var recipeName: String = ""
        var recipeDesc: String = ""
        var acrossPicture: String = ""
        var verticalPicture: String = ""
        var picInfo: PictureInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    val value = longAdapter.fromJson(reader) ?: continue
                    recipeId = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader) ?: continue
                    recipeName = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader) ?: continue
                    recipeDesc = value
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader) ?: continue
                    acrossPicture = value
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader) ?: continue
                    verticalPicture = value
                }
                5 -> {
                    // No null check here, so a JSON null or an absent key leaves picInfo null,
                    // which the constructor accepts.
                    picInfo = nullablePictureInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // The locals are already non-null Strings at this point, so building the object cannot
        // fail on them.
        return RecipeData(recipeId,
            recipeName!!,
            recipeDesc!!,
            acrossPicture!!,
            verticalPicture!!,
            picInfo
        )
    }

    override fun toJson(writer: JsonWriter, data: RecipeData?) {
        // A null argument throws here, before anything is written, so no partial object reaches
        // the writer.
        val obj: RecipeData = Objects.requireNonNull(data, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("recipeId")
        longAdapter.toJson(writer, obj.recipeId)
        writer.name("recipeName")
        stringAdapter.toJson(writer, obj.recipeName)
        writer.name("recipeDesc")
        stringAdapter.toJson(writer, obj.recipeDesc)
        writer.name("acrossPicture")
        stringAdapter.toJson(writer, obj.acrossPicture)
        writer.name("verticalPicture")
        stringAdapter.toJson(writer, obj.verticalPicture)
        writer.name("picInfo")
        nullablePictureInfoAdapter.toJson(writer, obj.picInfo)
        writer.endObject()
    }
}
