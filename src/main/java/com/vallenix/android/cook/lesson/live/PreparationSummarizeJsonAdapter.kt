/*
 * Converts PreparationSummarize to and from a JSON object with seven keys. It uses one adapter
 * each for Int, String and Long values, and several fields share each adapter. No key is required:
 * fromJson starts every field at zero or an empty string and replaces it only when a non-null
 * value is read, so even {} yields an object. toJson writes all seven keys in the order of the
 * options list. It takes finishWeightStepCount at its current value, since that property can be
 * reassigned.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class PreparationSummarizeJsonAdapter(moshi: Moshi) : JsonAdapter<PreparationSummarize>() {
    /**
     * selectName returns the position in this list, from 0 for "type" through 6 for "startTime",
     * and each when branch in fromJson is keyed to one position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "subTitle", "backgroundImageUrl", "userWeightId", "finishWeightStepCount",
        "totalWeightStepCount", "startTime"
    )
    /**
     * Shared by type, finishWeightStepCount and totalWeightStepCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subTitle")
    /**
     * Shared by userWeightId and startTime, both of which are read and written as 64-bit values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userWeightId")

    /**
     * The capacity of 42 matches the result: 21 characters of prefix, 20 of the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PreparationSummarize").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): PreparationSummarize {
        // These are the defaults for keys that are absent or null. A payload of only {"type":2}
        // gives type 2, both strings empty, and every count, id and time set to 0.
        var type = 0
        var userWeightId = 0L
        jsonReader.beginObject()
        var startTime = 0L
        var subTitle = ""
        var backgroundImageUrl = ""
        var finishWeightStepCount = 0
        var totalWeightStepCount = 0
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    val readType = intAdapter.fromJson(jsonReader)
                    if (readType != null) {
                        type = readType
                    }
                }
                1 -> {
                    val readSubTitle = stringAdapter.fromJson(jsonReader)
                    if (readSubTitle != null) {
                        subTitle = readSubTitle
                    }
                }
                2 -> {
                    val readImageUrl = stringAdapter.fromJson(jsonReader)
                    if (readImageUrl != null) {
                        backgroundImageUrl = readImageUrl
                    }
                }
                3 -> {
                    val readWeightId = longAdapter.fromJson(jsonReader)
                    // As in each branch, a null reading keeps what the variable already holds, and
                    // when a key repeats, the last non-null value wins.
                    if (readWeightId != null) {
                        userWeightId = readWeightId
                    }
                }
                4 -> {
                    val readFinishCount = intAdapter.fromJson(jsonReader)
                    if (readFinishCount != null) {
                        finishWeightStepCount = readFinishCount
                    }
                }
                5 -> {
                    val readTotalCount = intAdapter.fromJson(jsonReader)
                    if (readTotalCount != null) {
                        totalWeightStepCount = readTotalCount
                    }
                }
                6 -> {
                    val readStartTime = longAdapter.fromJson(jsonReader)
                    if (readStartTime != null) {
                        startTime = readStartTime
                    }
                }
            }
        }
        jsonReader.endObject()
        // The arguments follow the declaration order of PreparationSummarize's constructor, not
        // the order in which keys arrived in the JSON.
        return PreparationSummarize(
            type, subTitle, backgroundImageUrl, userWeightId, finishWeightStepCount,
            totalWeightStepCount, startTime
        )
    }

    @Throws(IOException::class)
    override fun toJson(jsonWriter: JsonWriter, preparationSummarize: PreparationSummarize?) {
        if (preparationSummarize == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("type")
        intAdapter.toJson(jsonWriter, preparationSummarize.type)
        jsonWriter.name("subTitle")
        stringAdapter.toJson(jsonWriter, preparationSummarize.subTitle)
        jsonWriter.name("backgroundImageUrl")
        stringAdapter.toJson(jsonWriter, preparationSummarize.backgroundImageUrl)
        jsonWriter.name("userWeightId")
        longAdapter.toJson(jsonWriter, preparationSummarize.userWeightId)
        jsonWriter.name("finishWeightStepCount")
        intAdapter.toJson(jsonWriter, preparationSummarize.finishWeightStepCount)
        jsonWriter.name("totalWeightStepCount")
        intAdapter.toJson(jsonWriter, preparationSummarize.totalWeightStepCount)
        jsonWriter.name("startTime")
        longAdapter.toJson(jsonWriter, preparationSummarize.startTime)
        jsonWriter.endObject()
    }
}
