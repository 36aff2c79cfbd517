/*
 * Reads and writes ContentItemData as a JSON object with the keys type, desc, recipe and recipes,
 * handing each value to an adapter obtained from the Moshi instance at construction. fromJson
 * walks the object's names in any order, matches each against options by index, and builds the
 * item only after the object is closed. toJson writes all four keys in a fixed order and passes
 * each field, null or not, to its adapter.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentItemDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ContentItemData>() {
  /**
   * The position of each name here is the case number selectName returns in fromJson, so
   * reordering this list means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "desc", "recipe", "recipes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "desc")

  private val nullableRecipeDataAdapter: JsonAdapter<RecipeData?> = moshi.adapter<RecipeData?>(RecipeData::class.java, emptySet(), "recipe")

  /**
   * Types.newParameterizedType keeps the RecipeData element type, so Moshi resolves an adapter for
   * the list elements.
   */
  private val nullableArrayListOfRecipeDataAdapter: JsonAdapter<ArrayList<RecipeData>?> = moshi.adapter<ArrayList<RecipeData>?>(Types.newParameterizedType(ArrayList::class.java, RecipeData::class.java), emptySet(), "recipes")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentItemData").append(')')
  }

  override fun fromJson(reader: JsonReader): ContentItemData {
    // A missing type key leaves 0, which is DESC_NORMAL_UBB, so such an item is treated as plain
    // text.
    var type: Int = 0
    var desc: String? = null
    var recipe: RecipeData? = null
    var recipes: ArrayList<RecipeData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A null value keeps the previous one
          type = this.intAdapter.fromJson(reader) ?: type
        }
        // A repeated key overwrites the earlier value, so its last occurrence wins, and a JSON
        // null here yields null.
        1 -> desc = this.nullableStringAdapter.fromJson(reader)
        2 -> recipe = this.nullableRecipeDataAdapter.fromJson(reader)
        3 -> recipes = this.nullableArrayListOfRecipeDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentItemData(
        type = type
    ,
        desc = desc
    ,
        recipe = recipe
    ,
        recipes = recipes
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentItemData?) {
    // Called with a null item it throws instead of writing JSON null.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    this.intAdapter.toJson(writer, value_.type)
    writer.name("desc")
    this.nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("recipe")
    this.nullableRecipeDataAdapter.toJson(writer, value_.recipe)
    writer.name("recipes")
    this.nullableArrayListOfRecipeDataAdapter.toJson(writer, value_.recipes)
    writer.endObject()
  }
}
