/*
 * Converts RecipePreview to and from a JSON object with the keys "title" and "recipeImages".
 * fromJson treats title as optional and falls back to an empty title. It requires recipeImages and
 * throws if that key never appears. toJson writes both keys in that order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class RecipePreviewJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePreview>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "recipeImages")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "recipeImages")

    /**
     * The capacity of 35 is exact: 21 prefix characters, 13 for "RecipePreview" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RecipePreview").append(')')
    }

    override fun fromJson(jsonReader: JsonReader): RecipePreview {
        jsonReader.beginObject()
        // Starts empty and is replaced only by a non-null string, so a missing or null title
        // yields an empty title.
        var title = ""
        var list: List<String>? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    val readTitle = stringAdapter.fromJson(jsonReader)
                    if (readTitle != null) {
                        title = readTitle
                    }
                }
                1 -> {
                    val readImages = listOfStringAdapter.fromJson(jsonReader)
                    // A JSON null keeps a value read earlier and fails only while none was read.
                    if (readImages == null) {
                        if (list == null) {
                            throw Util.unexpectedNull("recipeImages", "recipeImages", jsonReader)
                        }
                    } else {
                        list = readImages
                    }
                }
            }
        }
        jsonReader.endObject()
        // An empty array still passes this check, because only a missing key leaves list null. So
        // {"title":"x","recipeImages":[]} succeeds, while {"title":"x"} alone fails here.
        if (list == null) {
            throw Util.missingProperty("recipeImages", "recipeImages", jsonReader)
        }
        return RecipePreview(title, list)
    }

    @Throws(IOException::class)
    override fun toJson(jsonWriter: JsonWriter, recipePreview: RecipePreview?) {
        if (recipePreview == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Uses the same two key names as options, so output from here parses back through
        // fromJson.
        jsonWriter.beginObject()
        jsonWriter.name("title")
        stringAdapter.toJson(jsonWriter, recipePreview.title)
        jsonWriter.name("recipeImages")
        listOfStringAdapter.toJson(jsonWriter, recipePreview.recipeImages)
        jsonWriter.endObject()
    }
}
