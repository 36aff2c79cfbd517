/*
 * Checks how Moshi maps RecipeDetailData and RecipeData: full reads, defaults for absent fields,
 * and failures for missing or null required lists. It also checks that writing, reading and
 * writing again gives the same JSON.
 */
package com.vallenix.android.cook.course.recipe.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecipeDetailDataJsonTest {

    private val moshi = Moshi.Builder().build()
    private val adapter = moshi.adapter(RecipeDetailData::class.java)

    /**
     * The four list keys are spliced into each JSON body below. The items give status as a number.
     */
    private val lists = """
        "nutritionList":[{"name":"热量","count":120.5,"unit":"kcal"}],
        "ingredientList":[{"itemId":1,"itemName":"面粉","countUnit":"100g","status":0}],
        "toolList":[{"itemId":2,"itemName":"碗","countUnit":"1个","status":1}],
        "equipmentList":[]
    """.trimIndent()

    @Test
    fun readsAndWritesBack() {
        val json = """{"recipeId":11,"recipeName":"蛋糕","recipeDesc":"d","acrossPicture":"a",
            "verticalPicture":"v","video":"m.mp4",$lists,
            "partList":[{"partName":"准备","stepList":[]}],"difficulty":2.5,"cookTime":30,"isCollect":1}"""
        val d = adapter.fromJson(json)!!
        assertEquals(11L, d.recipeId)
        assertEquals("蛋糕", d.recipeName)
        assertEquals("m.mp4", d.video)
        assertEquals(120.5, d.nutritionList[0].count, 0.0)
        assertEquals("碗", d.toolList[0].itemName)
        assertEquals("准备", d.partList[0].partName)
        assertEquals(2.5f, d.difficulty)
        assertEquals(1, d.isCollect)

        val written = adapter.toJson(d)
        // This compares the written strings rather than objects, so the check needs no equality on
        // RecipeDetailData, only writer output that does not change on a second pass.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)))
    }

    @Test
    fun absentPartListDefaultsToEmptyMutableList() {
        // Only recipeId and the four lists are given, so partList falls back to an empty list and
        // recipeName to an empty string.
        val d = adapter.fromJson("""{"recipeId":1,$lists}""")!!
        assertTrue(d.partList.isEmpty())
        assertEquals("", d.recipeName)
    }

    @Test(expected = JsonDataException::class)
    fun missingRequiredListFails() {
        // equipmentList is absent, and unlike partList it has no default, so reading fails.
        adapter.fromJson("""{"recipeId":1,"nutritionList":[],"ingredientList":[],"toolList":[]}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullRequiredListFails() {
        // A null for a required list fails as well; it is not turned into an empty list.
        adapter.fromJson("""{"recipeId":1,"nutritionList":[],"toolList":null}""")
    }

    @Test
    fun recipeDataReadsAndWritesBack() {
        val recipes = moshi.adapter(RecipeData::class.java)
        // The picInfo key is upper-case in the JSON, and the property VER_MAIN_COLOR has the same
        // name, so it maps directly.
        val r = recipes.fromJson("""{"recipeId":3,"recipeName":"n","recipeDesc":"d","acrossPicture":"a","verticalPicture":"v","picInfo":{"VER_MAIN_COLOR":"#336699"}}""")!!
        assertEquals(3L, r.recipeId)
        assertEquals("#336699", r.picInfo!!.VER_MAIN_COLOR)
        val written = recipes.toJson(r)
        assertEquals(written, recipes.toJson(recipes.fromJson(written)))
    }
}
