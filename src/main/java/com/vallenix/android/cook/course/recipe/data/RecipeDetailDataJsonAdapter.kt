/*
 * Converts RecipeDetailData to and from a JSON object with the fourteen keys in options, using
 * delegate adapters fetched once per adapter instance. fromJson reads each key into a local
 * variable and tracks in the bit mask mask0 whether partList was supplied. If partList was
 * supplied, the object is built with the public constructor. If not, a reflectively found
 * constructor that takes a default-parameter mask is used, and the class's default empty list
 * fills partList in. The four other lists must be present or the read throws. The @Transient
 * counters on RecipeDetailData are neither read nor written, and picInfo is not a key here.
 */
package com.vallenix.android.cook.course.recipe.data

import com.vallenix.android.cook.course.follow.FollowPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

internal class RecipeDetailDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecipeDetailData>() {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so index 10 is partList
     * and 13 is isCollect; reordering the names breaks that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "recipeId",
            "recipeName",
            "recipeDesc",
            "acrossPicture",
            "verticalPicture",
            "video",
            "nutritionList",
            "ingredientList",
            "toolList",
            "equipmentList",
            "partList",
            "difficulty",
            "cookTime",
            "isCollect"
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(), "recipeId"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "recipeName")

    /**
     * Kept separate from stringAdapter because video is the only text property typed as nullable,
     * and its value is stored even when null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, kotlin.collections.emptySet(), "video"
    )

    private val listOfNutritionDataAdapter: JsonAdapter<List<NutritionData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NutritionData::class.java),
            kotlin.collections.emptySet(), "nutritionList"
        )

    private val listOfIngredientDataAdapter: JsonAdapter<List<IngredientData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, IngredientData::class.java),
            kotlin.collections.emptySet(), "ingredientList")

    private val listOfToolDataAdapter: JsonAdapter<List<ToolData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ToolData::class.java),
            kotlin.collections.emptySet(), "toolList")

    private val listOfEquipmentDataAdapter: JsonAdapter<List<EquipmentData>>
            = moshi.adapter(
        Types.newParameterizedType(List::class.java, EquipmentData::class.java),
        kotlin.collections.emptySet(), "equipmentList")

    /**
     * The raw type passed to Moshi is List, but the result is handed to a MutableList parameter.
     */
    private val mutableListOfFollowPartAdapter: JsonAdapter<MutableList<FollowPart>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FollowPart::class.java),
            kotlin.collections.emptySet(), "partList")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(), "difficulty")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(), "cookTime")

    @Volatile
    private var constructorRef: Constructor<RecipeDetailData>? = null

    /**
     * Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "RecipeDetailData"
     * and 1 for ")".
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("RecipeDetailData").append(')').toString()

    /**
     * Text fields default to empty string and numbers to 0 when their key is absent or the
     * delegate returns null. The non-nullable lists have no default except partList.
     */
    override fun fromJson(reader: JsonReader): RecipeDetailData {
        var recipeId = 0L
        var recipeName: String = ""
        var recipeDesc: String = ""
        var acrossPicture: String = ""
        var verticalPicture: String = ""
        var video: String? = null
        var nutritionList: List<NutritionData>? = null
        var ingredientList: List<IngredientData>? = null
        var toolList: List<ToolData>? = null
        var equipmentList: List<EquipmentData>? = null
        var partList: MutableList<FollowPart>? = null
        var difficulty = 0.0f
        var cookTime = 0
        var isCollect = 0
        // -1 has every bit set. Bit 10 (0x0400 = 1024) stands for partList, the parameter at index
        // 10, and it is cleared once partList has been read. After the loop, mask0 is therefore
        // either -1 (partList absent) or 0x0400.inv() (partList present).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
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
                    verticalPicture = stringAdapter.fromJson(reader) ?: continue

                }
                5 -> {
                    video = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    // A JSON null throws only when no earlier nutritionList was read; if one was,
                    // the null is ignored and the earlier list is kept. The same rule holds for
                    // the other three lists below.
                    nutritionList = listOfNutritionDataAdapter.fromJson(reader) ?: if (nutritionList == null) {
                        throw Util.unexpectedNull("nutritionList", "nutritionList", reader)
                    } else {
                        continue
                    }
                }
                7 -> {
                    ingredientList = listOfIngredientDataAdapter.fromJson(reader) ?: if (ingredientList == null) {
                        throw Util.unexpectedNull("ingredientList", "ingredientList", reader)
                    } else {
                        continue
                    }
                }
                8 -> {
                    toolList = listOfToolDataAdapter.fromJson(reader) ?: if (toolList == null) {
                        throw Util.unexpectedNull("toolList", "toolList", reader)
                    } else {
                        continue
                    }
                }
                9 -> {
                    equipmentList = listOfEquipmentDataAdapter.fromJson(reader) ?: if (equipmentList == null) {
                        throw Util.unexpectedNull("equipmentList", "equipmentList", reader)
                    } else {
                        continue
                    }
                }
                10 -> {
                    // Same null rule as the other lists, but a null after an earlier value jumps
                    // to continue, so the mask line is skipped; the bit was already cleared when
                    // that earlier value was read.
                    partList = mutableListOfFollowPartAdapter.fromJson(reader) ?: if (partList == null) {
                        throw Util.unexpectedNull("partList", "partList", reader)
                    } else {
                        continue
                    }

                    // Reached only after a non-null list was assigned, so the cleared bit always
                    // means partList holds a real value.
                    mask0 = mask0 and 0x0400.inv()

                }
                11 -> {
                    val value = floatAdapter.fromJson(reader) ?: continue
                    difficulty = value
                }
                12 -> {
                    val value = intAdapter.fromJson(reader) ?: continue
                    cookTime = value
                }
                13 -> {
                    val value = intAdapter.fromJson(reader) ?: continue
                    isCollect = value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the key and its value, so fields this adapter does not know do not
                    // stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fast path: partList is non-null here, so the cast cannot fail, and only the four
        // other lists can still throw, with missingProperty, if their keys never appeared.
        if (mask0 == 0x0400.inv()) {
            @Suppress("UNCHECKED_CAST") // Object cast is safe.
            return RecipeDetailData(
               recipeId,
               recipeName!!,
               recipeDesc!!,
               acrossPicture!!,
               verticalPicture!!,
               video,
               nutritionList ?: throw Util.missingProperty("nutritionList", "nutritionList", reader),
               ingredientList ?: throw Util.missingProperty("ingredientList", "ingredientList", reader),
               toolList ?: throw Util.missingProperty("toolList", "toolList", reader),
               equipmentList ?: throw Util.missingProperty("equipmentList", "equipmentList", reader),
               partList as MutableList<FollowPart>,
               difficulty,
               cookTime,
               isCollect
            )
        }
        // partList was absent: the synthetic default constructor fills it in.
        val localConstructor: Constructor<RecipeDetailData> = this.constructorRef
            ?: RecipeDetailData::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // In Kotlin's default-argument constructor, set bits in mask0 select default values, and
        // only partList declares one. Example: with no partList key, mask0 stays -1, partList is
        // passed as null, and the object receives an empty mutableListOf().
        return localConstructor.newInstance(
            recipeId,
            recipeName,
            recipeDesc,
            acrossPicture,
            verticalPicture,
            video,
            nutritionList ?: throw Util.missingProperty("nutritionList", "nutritionList", reader),
            ingredientList ?: throw Util.missingProperty("ingredientList", "ingredientList", reader),
            toolList ?: throw Util.missingProperty("toolList", "toolList", reader),
            equipmentList ?: throw Util.missingProperty("equipmentList", "equipmentList", reader),
            partList,
            difficulty,
            cookTime,
            isCollect,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, data: RecipeDetailData?) {
        // A null argument fails here, before beginObject, so nothing partial is written.
        val obj: RecipeDetailData = Objects.requireNonNull(
            data,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )!!
        // All fourteen keys are written in options order, including video when it is null, so
        // output from this method can be read back by fromJson.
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
        writer.name("video")
        nullableStringAdapter.toJson(writer, obj.video)
        writer.name("nutritionList")
        listOfNutritionDataAdapter.toJson(writer, obj.nutritionList)
        writer.name("ingredientList")
        listOfIngredientDataAdapter.toJson(writer, obj.ingredientList)
        writer.name("toolList")
        listOfToolDataAdapter.toJson(writer, obj.toolList)
        writer.name("equipmentList")
        listOfEquipmentDataAdapter.toJson(writer, obj.equipmentList)
        writer.name("partList")
        mutableListOfFollowPartAdapter.toJson(writer, obj.partList)
        writer.name("difficulty")
        floatAdapter.toJson(writer, obj.difficulty)
        writer.name("cookTime")
        intAdapter.toJson(writer, obj.cookTime)
        writer.name("isCollect")
        intAdapter.toJson(writer, obj.isCollect)
        writer.endObject()
    }
}
