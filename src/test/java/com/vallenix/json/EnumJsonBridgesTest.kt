/*
 * Tests the enum JSON bridges. EnumKeys maps each constant to the key it is written as, and
 * EnumJsonAdapter for Moshi and GsonEnumTypeAdapterFactory for Gson use that map to read and write
 * enums. The key comes from @Json first, then @SerializedName, then an @EnumValue field, then the
 * constant's name. A BasicType says whether the key is written as a number or a string.
 * JsonStringAdapter keeps a JSON value as its raw text.
 */
package com.vallenix.json

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.EnumDefaultValue
import unnamed.EnumKeyValue
import unnamed.EnumKeys
import unnamed.EnumValue

class EnumJsonBridgesTest {

    enum class Status(@field:EnumValue val value: Int) {
        /**
         * The constant EnumJsonAdapter returns when a JSON value matches no key.
         */
        @EnumDefaultValue
        NOT_FINISH(0),
        FINISHED(1)
    }

    enum class Mixed(@field:EnumValue val code: Int) {
        @Json(name = "a") A(1),
        @SerializedName("b") B(2),
        C(3)
    }

    enum class Plain { X }

    enum class Labelled(@field:EnumValue val code: Int) {
        ONE(1);

        override fun toString() = "one"
    }

    private fun moshiAdapter(): EnumJsonAdapter<Status> {
        // enumValueAndDefault gives the key map together with the @EnumDefaultValue constant, here
        // NOT_FINISH.
        val (maps, default) = EnumKeys.enumValueAndDefault(Status::class.java)
        return EnumJsonAdapter(maps, default)
    }

    @Test
    fun keysFollowJsonThenSerializedNameThenFieldThenName() {
        assertEquals(
            mapOf(
                Mixed.A to EnumKeyValue("a", BasicType.STRING),
                Mixed.B to EnumKeyValue("b", BasicType.STRING),
                Mixed.C to EnumKeyValue(3, BasicType.INT)
            ),
            EnumKeys.enumValueMap(Mixed::class.java)
        )
        assertEquals(mapOf(Plain.X to EnumKeyValue("X", BasicType.STRING)), EnumKeys.enumValueMap(Plain::class.java))
    }

    @Test
    fun anEnumWithItsOwnToStringIsKeyedByItsField() {
        // The field value 1 is used, not the text that toString gives.
        assertEquals(mapOf(Labelled.ONE to EnumKeyValue(1, BasicType.INT)), EnumKeys.enumValueMap(Labelled::class.java))
    }

    @Test
    fun moshiAdapterReadsAndWritesTheFieldValue() {
        val adapter = moshiAdapter()
        assertEquals(Status.FINISHED, adapter.fromJson("1"))
        assertEquals("1", adapter.toJson(Status.FINISHED))
    }

    @Test
    fun moshiAdapterFallsBackToTheDefaultConstant() {
        // 7 matches no key, so the Moshi adapter answers the default constant NOT_FINISH.
        assertEquals(Status.NOT_FINISH, moshiAdapter().fromJson("7"))
    }

    @Test
    fun gsonFactoryReadsAndWritesTheFieldValueWithoutFallback() {
        val gson = GsonBuilder().registerTypeAdapterFactory(GsonEnumTypeAdapterFactory()).create()
        assertEquals(Status.FINISHED, gson.fromJson("1", Status::class.java))
        assertEquals("1", gson.toJson(Status.FINISHED))
        // The Gson factory has no default, so 7 reads as null.
        assertNull(gson.fromJson("7", Status::class.java))
    }

    @Test
    fun jsonStringKeepsTheRawJsonText() {
        val adapter = Moshi.Builder().add(JsonStringAdapter()).build()
            .adapter<String>(String::class.java, JsonString::class.java)
        val raw = adapter.fromJson("""{"a":[1,2]}""")
        assertEquals("""{"a":[1,2]}""", raw)
        // Writing puts the text back as JSON, not as a quoted string.
        assertEquals("""{"a":[1,2]}""", adapter.toJson(raw))
    }
}
