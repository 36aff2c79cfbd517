/*
 * Moshi adapter for RecipeCategory objects. fromJson walks the object once and matches keys
 * through options. It hands name to a String adapter and subCategorizes to Moshi's
 * List<SubRecipeCategory> adapter, and skips unknown keys. toJson writes both keys in a fixed
 * order. Missing fields never make parsing fail: name falls back to an empty string and
 * subCategorizes to null.
 */
package com.vallenix.android.cook.course.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecipeCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCategory>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "subCategorizes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableListOfSubRecipeCategoryAdapter:
            JsonAdapter<List<SubRecipeCategory>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SubRecipeCategory::class.java), emptySet(), "subCategorizes")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RecipeCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipeCategory {
        var name: String = ""
        var subCategorizes: List<SubRecipeCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null keeps the prior value, so {"name": null} yields an empty name
                // instead of an error.
                0 -> name = stringAdapter.fromJson(reader) ?: name
                // A JSON null and a missing key both leave the list null.
                1 -> subCategorizes = nullableListOfSubRecipeCategoryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.nextName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeCategory(
                name = name,
                subCategorizes = subCategorizes
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // When the writer's serializeNulls is off, Moshi drops this key for a null list instead of
        // writing null.
        writer.name("subCategorizes")
        nullableListOfSubRecipeCategoryAdapter.toJson(writer, value_.subCategorizes)
        writer.endObject()
    }
}
