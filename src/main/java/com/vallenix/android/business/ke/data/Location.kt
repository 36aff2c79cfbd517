/*
 * Holds a selectable location that can be written as JSON through JsonUtils and passed between
 * Android components as a Parcelable.
 */
package com.vallenix.android.business.ke.data

import android.os.Parcel
import android.os.Parcelable
import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
data class Location(var id: Int = 0, var shortName: String, @get:JvmName("isSelect") @get:Keep var select: Boolean = false) : IJsonable, Parcelable {

    override fun writeJson() : String{
        return JsonUtils.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(shortName)
        // select is stored as an int, 1 or 0, which createFromParcel turns back with != 0.
        var selected = if(select) 1 else 0
        out.writeInt(selected)
    }

    companion object CREATOR : Parcelable.Creator<Location>{

        override fun createFromParcel(parcel: Parcel): Location {
            // Reads must follow writeToParcel's order: int, string, int. The !! throws if the
            // parcel holds a null string, since shortName is non-null.
            return Location(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<out Location?> {
            return arrayOfNulls(size)
        }
    }
}
