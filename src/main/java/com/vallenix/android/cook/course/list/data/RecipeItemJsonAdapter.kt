/*
 * Converts RecipeItem to and from JSON with eight keys: six map to constructor parameters, and
 * two, collectType and completionRate, are set on the object after it is built. fromJson reads the
 * keys in any order and tracks in a bit mask whether the defaultable recipeStatus was found. That
 * mask decides between the direct constructor and a cached reflective one. toJson writes all eight
 * keys in a fixed order.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipeItemJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeItem>() {

    /**
     * Index order matters: the result of selectName, 0 to 7, picks the branch in fromJson, and -1
     * means an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recipeId", "recipeName", "recipeDesc", "recipeStatus",
        "acrossPicture", "verticalPicture", "collectType", "completionRate"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "recipeId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "recipeName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "recipeStatus")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, kotlin.collections.emptySet(), "completionRate")

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecipeItem>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RecipeItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipeItem {
        // Absent keys leave these starting values, so a missing id or string becomes 0 or an empty
        // string instead of an error.
        var recipeIdByName: Long = 0L
        var recipeNameByName: String = ""
        var recipeDescByName: String = ""
        var recipeStatusByName: Int = 0
        var acrossPictureByName: String = ""
        var verticalPictureByName: String = ""
        var mask0: Int = -1
        // Kept nullable so the end of fromJson can tell an absent key from a value that was read.
        var collectTypeByName: Int? = null
        var completionRateByName: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> recipeIdByName = longAdapter.fromJson(reader) ?: continue
                1 -> recipeNameByName = stringAdapter.fromJson(reader) ?: continue
                2 -> recipeDescByName = stringAdapter.fromJson(reader) ?: continue
                3 -> {
                    // A JSON null hits continue before the mask update, so recipeStatus then
                    // counts as absent and gets its default.
                    recipeStatusByName = intAdapter.fromJson(reader) ?: continue
                    // Clears bit 3, the fourth parameter: -1 and 8.inv() = -9.
                    mask0 = mask0 and 8.inv()
                }
                4 -> acrossPictureByName = stringAdapter.fromJson(reader) ?: continue
                5 -> verticalPictureByName = stringAdapter.fromJson(reader) ?: continue
                // A null value throws unless an earlier occurrence of the same key already set a
                // value, which is then kept.
                6 -> collectTypeByName = intAdapter.fromJson(reader)
                    ?: if (collectTypeByName == null)
                        throw Util.unexpectedNull("collectType", "collectType", reader)
                    else continue
                7 -> completionRateByName = doubleAdapter.fromJson(reader)
                    ?: if (completionRateByName == null)
                        throw Util.unexpectedNull("completionRate", "completionRate", reader)
                    else continue
            }
        }

        reader.endObject()
        // Every parameter with a default value was read: call the primary constructor directly
        val result = if (mask0 == -9) {
            RecipeItem(
                recipeId = recipeIdByName, recipeName = recipeNameByName, recipeDesc = recipeDescByName,
                recipeStatus = recipeStatusByName, verticalPicture = verticalPictureByName, acrossPicture = acrossPictureByName
            )
        } else {
            // Used when recipeStatus was absent; with bit 3 still set, the mask constructor
            // substitutes the default 1. The lookup is cached in constructorRef.
            val constructor = constructorRef ?: run {
                val constructor = RecipeItem::class.java.getDeclaredConstructor(
                    Long::class.java, String::class.java, String::class.java,
                    Int::class.java, String::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
                constructor
            }
            constructor.newInstance(
                recipeIdByName, recipeNameByName, recipeDescByName,
                recipeStatusByName, acrossPictureByName, verticalPictureByName, mask0, null
            )
        }
        // Absent keys leave these properties at whatever the constructed object already holds.
        result.collectType = collectTypeByName ?: result.collectType
        result.completionRate = completionRateByName ?: result.completionRate
        return result
    }

    override fun toJson(writer: JsonWriter, value: RecipeItem?) {
        if (value == null) {
            // Null values are rejected; wrap the adapter with nullSafe to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        longAdapter.toJson(writer, value.recipeId)
        writer.name("recipeName")
        stringAdapter.toJson(writer, value.recipeName)
        writer.name("recipeDesc")
        stringAdapter.toJson(writer, value.recipeDesc)
        writer.name("recipeStatus")
        intAdapter.toJson(writer, value.recipeStatus)
        writer.name("acrossPicture")
        stringAdapter.toJson(writer, value.acrossPicture)
        writer.name("verticalPicture")
        stringAdapter.toJson(writer, value.verticalPicture)
        writer.name("collectType")
        intAdapter.toJson(writer, value.collectType)
        writer.name("completionRate")
        doubleAdapter.toJson(writer, value.completionRate)
        writer.endObject()
    }

}
