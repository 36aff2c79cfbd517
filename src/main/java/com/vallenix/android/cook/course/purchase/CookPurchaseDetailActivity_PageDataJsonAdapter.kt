/*
 * Converts CookPurchaseDetailActivity.PageData to and from JSON with Moshi. Field values are read
 * by sub-adapters built once in the constructor. fromJson collects each known key into a local
 * variable and records in mask0 which defaulted properties were seen. It then calls the primary
 * constructor when all six were present, or else a reflected defaults constructor that fills the
 * rest. The three title items have no default and throw if absent.
 */
package com.vallenix.android.cook.course.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookPurchaseDetailActivity_PageDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CookPurchaseDetailActivity.PageData>() {
  /**
   * The order of these names gives the indexes that selectName returns, so the branches in
   * fromJson must follow this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ingredientTitle", "toolsTitle", "equipmentTitle", "ingredientList", "toolList", "equipmentList", "totalList", "title", "titleToPos")

  private val purchaseItemAdapter: JsonAdapter<PurchaseItem> =
      moshi.adapter<PurchaseItem>(PurchaseItem::class.java, emptySet(), "ingredientTitle")

  private val mutableListOfPurchaseItemAdapter: JsonAdapter<MutableList<PurchaseItem>> =
      moshi.adapter<MutableList<PurchaseItem>>(Types.newParameterizedType(MutableList::class.java,
      PurchaseItem::class.java), emptySet(), "ingredientList")

  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter<MutableList<String>>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "title")

  /**
   * Generic type arguments must be boxed, so the map's key and value types use Integer rather than
   * the primitive int.
   */
  private val mutableMapOfIntIntAdapter: JsonAdapter<MutableMap<Int, Int>> =
      moshi.adapter<MutableMap<Int, Int>>(Types.newParameterizedType(MutableMap::class.java,
      Int::class.javaObjectType, Int::class.javaObjectType), emptySet(), "titleToPos")

  /**
   * Looked up lazily on the first read that lacks a defaulted key, then reused; two threads racing
   * here each do the lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef:
      Constructor<CookPurchaseDetailActivity.PageData>? = null

  /**
   * The 57 is a capacity hint that matches the output exactly: 21 characters for the prefix, 35
   * for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CookPurchaseDetailActivity.PageData").append(')')
  }

  override fun fromJson(reader: JsonReader): CookPurchaseDetailActivity.PageData {
    // Starts with every bit set; bits 3 to 8 are cleared as the defaulted properties
    // ingredientList through titleToPos are read, and bits 0 to 2 are never touched.
    var mask0 = -1
    reader.beginObject()
    var ingredientTitle: PurchaseItem? = null
    var toolsTitle: PurchaseItem? = null
    var equipmentTitle: PurchaseItem? = null
    var ingredientList: MutableList<PurchaseItem>? = null
    var toolList: MutableList<PurchaseItem>? = null
    var equipmentList: MutableList<PurchaseItem>? = null
    var totalList: MutableList<PurchaseItem>? = null
    var title: MutableList<String>? = null
    var titleToPos: MutableMap<Int, Int>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are consumed together with their values so that the reader stays aligned
          // on the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null keeps a value already read for a repeated key; for example,
          // {"toolsTitle":{…},"toolsTitle":null} keeps the first item, and a null with no earlier
          // value throws.
          ingredientTitle = this.purchaseItemAdapter.fromJson(reader) ?: ingredientTitle ?: throw Util.unexpectedNull("ingredientTitle",
              "ingredientTitle", reader)
        }
        1 -> {
          toolsTitle = this.purchaseItemAdapter.fromJson(reader) ?: toolsTitle ?: throw Util.unexpectedNull("toolsTitle",
              "toolsTitle", reader)
        }
        2 -> {
          equipmentTitle = this.purchaseItemAdapter.fromJson(reader) ?: equipmentTitle ?: throw Util.unexpectedNull("equipmentTitle",
              "equipmentTitle", reader)
        }
        3 -> {
          ingredientList = this.mutableListOfPurchaseItemAdapter.fromJson(reader) ?: ingredientList ?: throw Util.unexpectedNull("ingredientList",
              "ingredientList", reader)
          // Bit 3 matches ingredientList's position in the constructor's parameter list.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          toolList = this.mutableListOfPurchaseItemAdapter.fromJson(reader) ?: toolList ?: throw Util.unexpectedNull("toolList",
              "toolList", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          equipmentList = this.mutableListOfPurchaseItemAdapter.fromJson(reader) ?: equipmentList ?: throw Util.unexpectedNull("equipmentList",
              "equipmentList", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          totalList = this.mutableListOfPurchaseItemAdapter.fromJson(reader) ?: totalList ?: throw Util.unexpectedNull("totalList",
              "totalList", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          title = this.mutableListOfStringAdapter.fromJson(reader) ?: title ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          titleToPos = this.mutableMapOfIntIntAdapter.fromJson(reader) ?: titleToPos ?: throw Util.unexpectedNull("titleToPos",
              "titleToPos", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        else -> {}
      }
    }
    reader.endObject()
    // All properties with default values were present, so the primary constructor can be used.
    if (mask0 == -505) {
      // -505 is -1 with bits 0x8 through 0x100 cleared (together 504), so every list and map
      // variable was assigned a non-null value and each cast holds.
      return CookPurchaseDetailActivity.PageData(
        ingredientTitle = ingredientTitle ?: throw Util.missingProperty("ingredientTitle",
            "ingredientTitle", reader),
        toolsTitle = toolsTitle ?: throw Util.missingProperty("toolsTitle", "toolsTitle", reader),
        equipmentTitle = equipmentTitle ?: throw Util.missingProperty("equipmentTitle",
            "equipmentTitle", reader),
        ingredientList = ingredientList as MutableList<PurchaseItem>,
        toolList = toolList as MutableList<PurchaseItem>,
        equipmentList = equipmentList as MutableList<PurchaseItem>,
        totalList = totalList as MutableList<PurchaseItem>,
        title = title as MutableList<String>,
        titleToPos = titleToPos as MutableMap<Int, Int>,
      )
    } else {
      // Resolves the defaults constructor, which takes the nine properties followed by an int
      // bitmask and a marker parameter.
      val localConstructor: Constructor<CookPurchaseDetailActivity.PageData> = this.constructorRef
          ?: CookPurchaseDetailActivity.PageData::class.java.getDeclaredConstructor(PurchaseItem::class.java,
          PurchaseItem::class.java, PurchaseItem::class.java, MutableList::class.java,
          MutableList::class.java, MutableList::class.java, MutableList::class.java,
          MutableList::class.java, MutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask0 tells the constructor to use the default for that parameter;
      // for example, if only toolList is absent, mask0 is -489 (bit 4 set), so toolList gets its
      // default and the passed null is ignored.
      return localConstructor.newInstance(
        ingredientTitle ?: throw Util.missingProperty("ingredientTitle", "ingredientTitle", reader),
        toolsTitle ?: throw Util.missingProperty("toolsTitle", "toolsTitle", reader),
        equipmentTitle ?: throw Util.missingProperty("equipmentTitle", "equipmentTitle", reader),
        ingredientList,
        toolList,
        equipmentList,
        totalList,
        title,
        titleToPos,
        mask0,
        /* DefaultConstructorMarker */ null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CookPurchaseDetailActivity.PageData?) {
    // Null is rejected here because this adapter only writes non-null values; nullable use goes
    // through nullSafe().
    if(value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ingredientTitle")
    this.purchaseItemAdapter.toJson(writer, value.ingredientTitle)
    writer.name("toolsTitle")
    this.purchaseItemAdapter.toJson(writer, value.toolsTitle)
    writer.name("equipmentTitle")
    this.purchaseItemAdapter.toJson(writer, value.equipmentTitle)
    writer.name("ingredientList")
    // The three item lists are written from fresh copies made by toMutableList, while totalList,
    // title and titleToPos are passed as they are.
    this.mutableListOfPurchaseItemAdapter.toJson(writer, value.ingredientList.toMutableList())
    writer.name("toolList")
    this.mutableListOfPurchaseItemAdapter.toJson(writer, value.toolList.toMutableList())
    writer.name("equipmentList")
    this.mutableListOfPurchaseItemAdapter.toJson(writer, value.equipmentList.toMutableList())
    writer.name("totalList")
    this.mutableListOfPurchaseItemAdapter.toJson(writer, value.totalList)
    writer.name("title")
    this.mutableListOfStringAdapter.toJson(writer, value.title)
    writer.name("titleToPos")
    this.mutableMapOfIntIntAdapter.toJson(writer, value.titleToPos)
    writer.endObject()
  }
}
