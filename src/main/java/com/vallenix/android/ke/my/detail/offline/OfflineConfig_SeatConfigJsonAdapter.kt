/*
 * Reads and writes SeatConfig as a JSON object with the keys enable, openTime, closeTime and
 * selectedSeat. fromJson starts each field at its default, fills the keys it finds, skips any
 * other key and then builds the config. toJson writes all four keys in that order. The nested
 * selectedSeat goes through whichever adapter the given Moshi returns for SelectedSeat.
 */
package com.vallenix.android.ke.my.detail.offline

import com.vallenix.android.ke.my.detail.offline.OfflineConfig.SeatConfig
import com.vallenix.android.ke.my.detail.offline.OfflineConfig.SelectedSeat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter that Moshi looks up by name for SeatConfig; a missing or null key keeps the
 * declared default.
 */
class OfflineConfig_SeatConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeatConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("enable", "openTime", "closeTime", "selectedSeat")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "enable")
    /**
     * This one Long adapter serves both openTime and closeTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "openTime")
    private val nullableSelectedSeatAdapter: JsonAdapter<SelectedSeat?> =
        moshi.adapter(SelectedSeat::class.java, emptySet(), "selectedSeat")

    override fun toString(): String = "GeneratedJsonAdapter(OfflineConfig.SeatConfig)"

    override fun fromJson(reader: JsonReader): SeatConfig {
        var enable = false
        var openTime = 0L
        var closeTime = 0L
        var selectedSeat: SelectedSeat? = null
        reader.beginObject()
        // Keys may come in any order, and a repeated key keeps its last value:
        // {"openTime":5,"openTime":7} gives openTime 7.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> enable = booleanAdapter.fromJson(reader) ?: continue
                // A JSON null skips the assignment, so {"enable":null,"openTime":1000} gives
                // enable false, openTime 1000, closeTime 0 and selectedSeat null.
                1 -> openTime = longAdapter.fromJson(reader) ?: continue
                2 -> closeTime = longAdapter.fromJson(reader) ?: continue
                // Whatever the adapter returns is stored as it stands, null included, since
                // selectedSeat may be null.
                3 -> selectedSeat = nullableSelectedSeatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SeatConfig(enable, openTime, closeTime, selectedSeat)
    }

    override fun toJson(writer: JsonWriter, value_: SeatConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)
        writer.name("openTime")
        longAdapter.toJson(writer, value_.openTime)
        writer.name("closeTime")
        longAdapter.toJson(writer, value_.closeTime)
        writer.name("selectedSeat")
        nullableSelectedSeatAdapter.toJson(writer, value_.selectedSeat)
        writer.endObject()
    }
}
