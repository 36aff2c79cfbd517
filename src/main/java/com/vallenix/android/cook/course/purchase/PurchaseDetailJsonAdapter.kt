/*
 * Converts PurchaseDetail to and from a JSON object with six keys, passing each field to a Moshi
 * adapter for Long, Int or a list of PurchaseItem. fromJson accepts keys in any order and skips
 * unknown ones. It records in a bit mask which of the three lists were present. When all three
 * appear it calls the constructor directly; otherwise it finds, caches and calls the constructor
 * that takes the mask, so that missing lists get their defaults.
 */
package com.vallenix.android.cook.course.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseDetail>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the branch numbers
     * used in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "recipeId", "num", "ingredientList", "toolList", "equipmentList",
            "isPurchase"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType, emptySet(),
            "recipeId"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(),
            "num"
        )

    /**
     * One adapter serves ingredientList, toolList and equipmentList alike.
     */
    private val mutableListOfPurchaseItemAdapter:
            JsonAdapter<MutableList<PurchaseItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, PurchaseItem::class.java
            ), emptySet(),
            "ingredientList"
        )

    @Volatile
    private var constructorRef: Constructor<PurchaseDetail>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "PurchaseDetail" + ')'

    override fun fromJson(reader: JsonReader): PurchaseDetail {
        var recipeId: Long = 0
        var num: Int = 0
        var ingredientList: MutableList<PurchaseItem>? = null
        var toolList: MutableList<PurchaseItem>? = null
        var equipmentList: MutableList<PurchaseItem>? = null
        var isPurchase: Int = 0
        // Starts with every bit set; bits 2, 3 and 4 match the parameter positions of the three
        // lists and are cleared as each list is read. The primitive fields have no bit, so an
        // absent recipeId, num or isPurchase is passed as 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null keeps the earlier value instead of failing.
                    recipeId = longAdapter.fromJson(reader) ?: recipeId
                }

                1 -> {
                    num = intAdapter.fromJson(reader) ?: num
                }

                2 -> {
                    // A null list throws unless the same key appeared earlier, in which case that
                    // earlier list is kept.
                    ingredientList = mutableListOfPurchaseItemAdapter
                        .fromJson(
                            reader
                        )
                        ?: ingredientList
                        ?:
                        throw Util.unexpectedNull("ingredientList", "ingredientList", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    toolList = mutableListOfPurchaseItemAdapter
                        .fromJson(
                            reader
                        )
                        ?: toolList
                        ?:
                        throw Util.unexpectedNull("toolList", "toolList", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    equipmentList = mutableListOfPurchaseItemAdapter
                        .fromJson(
                            reader
                        )
                        ?: equipmentList
                        ?:
                        throw Util.unexpectedNull("equipmentList", "equipmentList", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    isPurchase = intAdapter.fromJson(reader) ?: isPurchase
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 has every bit set except 2, 3 and 4, so it matches only when all three lists
        // were read. For example, with only ingredientList and toolList present, mask0 ends as
        // 0xfffffff3, bit 4 stays set, and the reflective path below is taken.
        if (mask0 == 0xffffffe3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PurchaseDetail(
                recipeId, num, ingredientList as MutableList<PurchaseItem>,
                toolList as MutableList<PurchaseItem>, equipmentList as MutableList<PurchaseItem>, isPurchase
            )
        }
        // The six field types followed by an int mask and Moshi's constructor marker select the
        // Kotlin constructor that fills in defaults for parameters whose mask bits are set.
        val localConstructor: Constructor<PurchaseDetail> =
            this.constructorRef ?:
            PurchaseDetail::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                List::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            recipeId, num, ingredientList, toolList,
            equipmentList, isPurchase, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and all lists are written every time.
        writer.beginObject()
        writer.name("recipeId")
        longAdapter.toJson(writer, value.recipeId)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("ingredientList")
        mutableListOfPurchaseItemAdapter.toJson(
            writer, value.ingredientList
        )
        writer.name("toolList")
        mutableListOfPurchaseItemAdapter.toJson(writer, value.toolList)
        writer.name("equipmentList")
        mutableListOfPurchaseItemAdapter.toJson(
            writer, value.equipmentList
        )
        writer.name("isPurchase")
        intAdapter.toJson(writer, value.isPurchase)
        writer.endObject()
    }
}
