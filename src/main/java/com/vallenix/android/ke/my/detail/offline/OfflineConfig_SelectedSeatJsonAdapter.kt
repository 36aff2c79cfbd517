/*
 * Reads and writes SelectedSeat as a JSON object with the two integers id and seatId. fromJson
 * starts both at 0, fills the ones it finds and skips other keys. toJson writes both back.
 */
package com.vallenix.android.ke.my.detail.offline

import com.vallenix.android.ke.my.detail.offline.OfflineConfig.SelectedSeat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter that Moshi looks up by name for SelectedSeat; a missing or null key keeps 0.
 */
class OfflineConfig_SelectedSeatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectedSeat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "seatId")
    /**
     * This one boxed Int adapter serves both keys and returns null for a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(OfflineConfig.SelectedSeat)"

    override fun fromJson(reader: JsonReader): SelectedSeat {
        var id = 0
        var seatId = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other name, such as "row", is skipped together with its value, nested objects
            // included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: continue
                // A null seatId keeps 0 by way of continue, so {"id":3,"seatId":null} gives
                // SelectedSeat(3, 0).
                1 -> seatId = intAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()
        return SelectedSeat(id, seatId)
    }

    override fun toJson(writer: JsonWriter, value_: SelectedSeat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("seatId")
        intAdapter.toJson(writer, value_.seatId)
        writer.endObject()
    }
}
