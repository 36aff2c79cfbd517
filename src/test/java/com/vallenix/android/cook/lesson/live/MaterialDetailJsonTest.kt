/*
 * Checks how Moshi reads and writes the materials checklist. A shared sample with two items is
 * parsed into MaterialDetail through JsonUtils, written back with writeJson and compared for
 * equality. The first item of that sample also drives the selection helpers. Other tests give the
 * adapters incomplete JSON and expect either a JsonDataException or default values.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.JsonUtils

/** The materials checklist: MaterialDetail with its items, raw items, alternatives and media. */
class MaterialDetailJsonTest {

    private val moshi = Moshi.Builder().build()

    /**
     * The first item has media, two raw options and two chosen alternatives at status 5 and 10.
     * The second item has no otherChoice and an extra "unknown" key, which must be read without
     * failing.
     */
    private val detail = """{"userMaterialId":3,"title":"工具","prepareMaterialEndTime":99,"hint":"h",
        "userMaterialItems":[
          {"userMaterialItemId":10,"status":5,"gift":true,
           "materialItem":{"id":100,"name":"打蛋器","unit":"个","purchaseLink":null,
             "mediaInfos":[{"mediaType":1,"mediaUrl":"v.mp4","mediaDesc":"d"}],
             "otherChoice":[{"option":"筷子"},{"option":"叉子"}]},
           "otherChoice":[{"userMaterialItemId":11,"status":5},{"userMaterialItemId":12,"status":10}]},
          {"userMaterialItemId":20,"status":10,"materialItem":{"id":200,"name":"盆"},"unknown":1}]}"""

    @Before
    fun setUp() {
        // Runs before each test so that JsonUtils reads and writes with this test's Moshi.
        JsonUtils.setMoshi(moshi)
    }

    @Test
    fun readsTheDetailAndWritesItBack() {
        val d = JsonUtils.fromJson(detail, MaterialDetail::class.java)!!
        assertEquals(3L, d.userMaterialId)
        assertEquals(2, d.userMaterialItems.size)
        val first = d.userMaterialItems[0]
        assertEquals("打蛋器", first.materialItem.name)
        assertEquals(GoodsMediaInfo.MEDIA_TYPE_VIDEO, first.materialItem.mediaInfos!![0].mediaType)
        // mediaName is absent from the sample, so it reads as null.
        assertNull(first.materialItem.mediaInfos!![0].mediaName)
        assertNull(d.userMaterialItems[1].otherChoice)

        // Reading the written JSON must give an equal object, so every field that is read must
        // also be written.
        val again = JsonUtils.fromJson(d.writeJson(), MaterialDetail::class.java)
        assertEquals(d, again)
        assertEquals(first.materialItem, JsonUtils.fromJson(first.materialItem.writeJson(), MaterialRawItem::class.java))
    }

    @Test
    fun alternativesTakeTheirNamesAndDecideTheSelection() {
        val first = JsonUtils.fromJson(detail, MaterialDetail::class.java)!!.userMaterialItems[0]
        // The raw item's otherChoice options become the names of alternativeChoice, in their
        // order.
        assertEquals(listOf("筷子", "叉子"), first.alternativeChoice!!.map { it.name })
        // The item itself is at status 5 and so is unfinished. Its alternative 12 is at status 10,
        // so the item counts as selected and selectMaterialId returns 12.
        assertFalse(first.isFinished())
        assertTrue(first.hasSelected())
        assertEquals(12L, first.selectMaterialId())
        assertEquals(5, first.toggle())
    }

    @Test(expected = JsonDataException::class)
    fun missingItemsFail() {
        // userMaterialItems is required: when the key is missing the adapter throws instead of
        // using a default.
        moshi.adapter(MaterialDetail::class.java).fromJson("""{"userMaterialId":3,"title":"t"}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullRawItemFails() {
        // materialItem is non-null, so an explicit null throws.
        moshi.adapter(MaterialItem::class.java).fromJson("""{"userMaterialItemId":1,"materialItem":null}""")
    }

    @Test
    fun mediaWithoutRequiredKeysTakesDefaults() {
        val media = moshi.adapter(GoodsMediaInfo::class.java).fromJson("""{"mediaUrl":"a"}""")!!
        // Every missing key takes the default shown: 0 for the first field, null for the two
        // middle ones and an empty string for the last.
        assertEquals(GoodsMediaInfo(0, "a", null, null, ""), media)
    }

    @Test
    fun materialTypesRoundTrip() {
        val types = UserMaterialTypes(4L, "食材")
        assertEquals(types, JsonUtils.fromJson(types.writeJson(), UserMaterialTypes::class.java))
    }
}
