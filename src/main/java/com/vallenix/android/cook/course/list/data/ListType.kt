/*
 * Enumerates list kinds, each with a display title, an item name and a numeric server type, and
 * makes them Parcelable by writing only the constant's name.
 */
package com.vallenix.android.cook.course.list.data

import android.os.Parcel
import android.os.Parcelable

enum class ListType(var title: String, val itemName: String, var serverType: Long) : Parcelable {
    /** 主题 */
    THEME("主题", "主题", 0L),
    /** 单品 */
    RECIPE("单品", "单品", 1L),
    /** 我购买的清单 */
    PURCHASE("我的购买清单", "清单", -200L),
    /** 单品分类 */
    RECIPE_CAT("单品分类", "主题", -1L);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListType> = object : Parcelable.Creator<ListType> {
            override fun createFromParcel(parcel: Parcel): ListType {
                // Rebuilds the constant by name with valueOf, so a null or unknown string throws;
                // changes to the var fields are not carried in the parcel.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ListType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
