/*
 * Checks that ThemeRspData reads and writes through Moshi. The adapter is built with a factory
 * that handles ArrayList<T> by delegating to Moshi's List<T> adapter and copying the result into
 * an ArrayList. One test parses a nested sample, checks its fields, and then checks that
 * serialising is stable across a re-parse. Two tests require a missing or null pageInfo to throw
 * JsonDataException.
 */
package com.vallenix.android.home.home.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.ParameterizedType

class ThemeRspDataJsonTest {

    /**
     * ThemeItem and ThemeData declare ArrayList fields, which plain Moshi cannot build; the app
     * registers com.vallenix.android.json.ConcreteCollectionJsonAdapter for them. This stands in.
     */
    private val arrayListFactory = JsonAdapter.Factory { type, annotations, moshi ->
        if (annotations.isNotEmpty() || Types.getRawType(type) != ArrayList::class.java) return@Factory null
        // The requested type must be parameterized; its first type argument is the element type,
        // for example ThemeItem in ArrayList<ThemeItem>.
        val element = (type as ParameterizedType).actualTypeArguments[0]
        // Reading and writing are delegated to Moshi's own List adapter for that element type.
        val list = moshi.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, element))
        // nullSafe() maps a JSON null to null without calling the inner adapter.
        object : JsonAdapter<ArrayList<Any?>>() {
            // A parsed list is copied into a new ArrayList because the field type requires one.
            override fun fromJson(reader: JsonReader) = list.fromJson(reader)?.let { ArrayList(it) }
            // Writing needs no conversion, since an ArrayList is already a List.
            override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = list.toJson(writer, value)
        }.nullSafe()
    }

    private val adapter = Moshi.Builder().add(arrayListFactory).build().adapter(ThemeRspData::class.java)

    /**
     * The same recipe object, with recipeId 5, is embedded both as item.recipe and inside
     * item.recipes.
     */
    private val recipe = """{"recipeId":5,"recipeName":"r","recipeDesc":"d","acrossPicture":"a","verticalPicture":"v","picInfo":null}"""

    @Test
    fun readsAndWritesBack() {
        // One theme item carrying a nested single-theme entry with no recipe key, followed by a
        // full pageInfo.
        val json = """{"list":[{"themeId":1,"themeType":3,"singleTitle":"s","singleSubTitle":"ss",
            "acrossPicture":"a","verticalPicture":"v","picInfo":{"VER_MAIN_COLOR":"#102030"},"video":null,
            "recipe":$recipe,"recipes":[$recipe],"themeTitle":"包","subTitle":"sub",
            "themeSingleList":[{"themeId":2,"themeType":2,"themeTitle":"子"}]}],
            "pageInfo":{"totalItem":11,"totalPage":2,"pageSize":10,"currentPage":1}}"""
        val rsp = adapter.fromJson(json)!!
        val item = rsp.list!![0]
        assertEquals(3, item.themeType)
        assertEquals("包", item.themeTitle)
        // recipeId is asserted as the Long 5L, so an Int 5 would not be equal.
        assertEquals(5L, item.recipe!!.recipeId)
        assertEquals(5L, item.recipes!![0].recipeId)
        assertEquals("子", item.themeSingleList!![0].themeTitle)
        // A key absent from the nested entry comes out as null.
        assertNull(item.themeSingleList!![0].recipe)
        // PageInfo is compared by equality, with its arguments in the same order as the JSON keys.
        assertEquals(PageInfo(11, 2, 10, 1), rsp.pageInfo)

        val written = adapter.toJson(rsp)
        // Comparing one written form with another written after a re-parse keeps the check
        // independent of the key order and spacing of the literal above.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)))
    }

    @Test(expected = JsonDataException::class)
    fun missingPageInfoFails() {
        // With pageInfo absent the parse throws, even though the list is present.
        adapter.fromJson("""{"list":[]}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullPageInfoFails() {
        // An explicit null pageInfo is rejected as well.
        adapter.fromJson("""{"list":null,"pageInfo":null}""")
    }
}
