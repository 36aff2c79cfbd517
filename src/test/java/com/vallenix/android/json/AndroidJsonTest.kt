/*
 * JVM tests of two Moshi factories, one that builds the exact collection class a type asks for and
 * one that builds maps whose keys are read through the key type's adapter, plus a Gson
 * deserializer registered through JsonMapper's builder. All the Moshi checks share one Moshi
 * instance that has both factories added.
 */
package com.vallenix.android.json

import com.google.gson.JsonDeserializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.LinkedHashSet
import java.util.LinkedList

class AndroidJsonTest {

    /**
     * Both factories are added, so every adapter request for a collection or map type below is
     * served by them.
     */
    private val moshi = Moshi.Builder()
        .add(ConcreteCollectionJsonAdapter.FACTORY)
        .add(ConcreteMapJsonAdapter.FACTORY)
        .build()

    @Test
    fun collectionFactoryGivesTheDeclaredCollectionClass() {
        val listAdapter: JsonAdapter<LinkedList<String>> =
            moshi.adapter(Types.newParameterizedType(LinkedList::class.java, String::class.java))
        val list = listAdapter.fromJson("""["a","b"]""")!!
        assertTrue(list is LinkedList)
        assertEquals(listOf("a", "b"), list)
        // A HashSet request yields a LinkedHashSet, which drops the repeated 3 and keeps
        // first-seen order: [3,1,3] becomes [3, 1].
        val setAdapter: JsonAdapter<HashSet<Int>> =
            moshi.adapter(Types.newParameterizedType(HashSet::class.java, Integer::class.java))
        val set = setAdapter.fromJson("[3,1,3]")!!
        assertTrue(set is LinkedHashSet)
        assertEquals(listOf(3, 1), set.toList())
    }

    /**
     * JSON names are strings, so "1" and "2" reach the map as Int keys through the Int adapter.
     */
    private val mapAdapter: JsonAdapter<HashMap<Int, String>> =
        moshi.adapter(Types.newParameterizedType(HashMap::class.java, Integer::class.java, String::class.java))

    @Test
    fun mapFactoryReadsNamesThroughTheKeyAdapter() {
        val map = mapAdapter.fromJson("""{"1":"a","2":"b"}""")!!
        assertEquals(mapOf(1 to "a", 2 to "b"), map)
        // Writing the map and reading it back gives an equal map.
        assertEquals(map, mapAdapter.fromJson(mapAdapter.toJson(map)))
    }

    @Test(expected = JsonDataException::class)
    fun mapFactoryRejectsARepeatedKey() {
        // A repeated name is an error, not a case where the last value wins.
        mapAdapter.fromJson("""{"1":"a","1":"b"}""")
    }

    class Box(val v: String)

    @Test
    fun registeredDeserializerAppliesToTheGsonHandedOutAfterwards() {
        /**
         * The deserializer is registered on the builder, and `getGson` called afterwards applies
         * it: "x" reads as a Box holding "from x".
         */
        JsonMapper.instance.builder().registerDeserializer(
            Box::class.java,
            JsonDeserializer { json, _, _ -> Box("from " + json.asString) }
        )
        assertEquals("from x", JsonMapper.getGson().fromJson("\"x\"", Box::class.java).v)
    }
}
