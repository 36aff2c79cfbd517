/*
 * Reads and writes OfflineConfig. Each property's value goes to an adapter for its type, taken
 * from the Moshi instance. While reading, a bitmask records which properties appeared. If all four
 * appeared, the primary constructor is called. Otherwise Kotlin's default-arguments constructor is
 * found once by reflection, cached, and given the mask so that absent properties take their
 * declared defaults. Writing always emits the four names in a fixed order.
 */
package com.vallenix.android.ke.my.detail.offline

import com.vallenix.android.ke.my.detail.offline.OfflineConfig.FeedbackConfig
import com.vallenix.android.ke.my.detail.offline.OfflineConfig.LeaveConfig
import com.vallenix.android.ke.my.detail.offline.OfflineConfig.SeatConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OfflineConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfflineConfig>() {
    /**
     * The index that selectName returns follows this order, so the when branches 0 to 3 must keep
     * the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("offlineClassId", "leaveConfig", "seatConfig", "feedbackConfig")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "offlineClassId")

    private val nullableLeaveConfigAdapter: JsonAdapter<LeaveConfig?> =
        moshi.adapter(LeaveConfig::class.java, emptySet(), "leaveConfig")

    private val nullableSeatConfigAdapter: JsonAdapter<SeatConfig?> =
        moshi.adapter(SeatConfig::class.java, emptySet(), "seatConfig")

    private val nullableFeedbackConfigAdapter: JsonAdapter<FeedbackConfig?> =
        moshi.adapter(FeedbackConfig::class.java, emptySet(), "feedbackConfig")

    /**
     * Volatile makes a constructor found on one thread visible to others. If two threads race, the
     * lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<OfflineConfig>? = null

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("OfflineConfig").append(')') }
    }

    override fun fromJson(reader: JsonReader): OfflineConfig {
        var offlineClassId: Long = 0L
        var leaveConfig: LeaveConfig? = null
        var seatConfig: SeatConfig? = null
        var feedbackConfig: FeedbackConfig? = null
        // Starts with every bit set. Reading offlineClassId, leaveConfig, seatConfig or
        // feedbackConfig clears bit 1, 2, 4 or 8, and a bit still set means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter yields null, continue leaves both the value and its bit
                    // untouched, so offlineClassId keeps 0L.
                    offlineClassId = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null is stored and its bit is cleared, so null counts as
                    // present.
                    leaveConfig = nullableLeaveConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    seatConfig = nullableSeatConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    feedbackConfig = nullableFeedbackConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were read, so the primary constructor can be used directly
        if (mask0 == -16) {
            return OfflineConfig(offlineClassId, leaveConfig, seatConfig, feedbackConfig)
        } else {
            // The parameter list is the four properties followed by the int mask and the marker,
            // matching Kotlin's default-arguments constructor.
            val localConstructorRef = constructorRef
                ?: OfflineConfig::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, LeaveConfig::class.java,
                    SeatConfig::class.java, FeedbackConfig::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            // Example: only offlineClassId read gives -1 and ~1 = -2. Bits 2, 4 and 8 stay set, so
            // the three configs fall back to null.
            return localConstructorRef.newInstance(offlineClassId, leaveConfig,
                seatConfig, feedbackConfig, mask0, null)
        }
    }

    /**
     * Null input throws. Nullable values must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OfflineConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offlineClassId")
        longAdapter.toJson(writer, value_.offlineClassId)
        writer.name("leaveConfig")
        nullableLeaveConfigAdapter.toJson(writer, value_.leaveConfig)
        writer.name("seatConfig")
        nullableSeatConfigAdapter.toJson(writer, value_.seatConfig)
        writer.name("feedbackConfig")
        nullableFeedbackConfigAdapter.toJson(writer, value_.feedbackConfig)
        writer.endObject()
    }

}
