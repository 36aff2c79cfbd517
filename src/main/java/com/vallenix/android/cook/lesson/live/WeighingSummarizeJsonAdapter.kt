/*
 * Converts WeighingSummarize to and from JSON through Moshi. fromJson fills local variables from
 * the matched keys, and every field except type has a default. It constructs the object only after
 * the loop and throws when no type was read. toJson writes the seven fields in the order of
 * options. It writes type through intAdapter, as the number the object holds, rather than through
 * subStepTypeAdapter.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import unnamed.mk7
import unnamed.ng3
import unnamed.nz8

class WeighingSummarizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeighingSummarize>() {

    /**
     * Listed in the same order as when branches 0 to 6 in fromJson and as the keys written by
     * toJson.
     */
    private val options: JsonReader.b = JsonReader.b.a("type", "userWeightId",
        "finishWeightStepCount", "totalWeightStepCount", "startTime", "subTitle",
        "backgroundImageUrl")

    private val subStepTypeAdapter: JsonAdapter<SubStepType> = moshi.f(SubStepType::class.java,
        mk7.d(), "type")

    /**
     * Serves both userWeightId and startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.f(Long::class.java, mk7.d(), "userWeightId")

    private val intAdapter: JsonAdapter<Int> = moshi.f(Int::class.java, mk7.d(),
        "finishWeightStepCount")

    /**
     * Serves both subTitle and backgroundImageUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java,
        mk7.d(), "subTitle")

    override fun toString(): String = "GeneratedJsonAdapter(WeighingSummarize)"

    override fun fromJson(reader: JsonReader): WeighingSummarize {
        // Left null rather than given a default, so a body without type ends in the throw after
        // the loop.
        var type: SubStepType? = null
        var userWeightId = 0L
        var finishWeightStepCount = 0
        var totalWeightStepCount = 0
        var startTime = 0L
        var subTitle = ""
        var backgroundImageUrl = ""
        reader.b()
        while (reader.r()) {
            when (reader.S(options)) {
                -1 -> {
                    reader.W()
                    reader.X()
                }
                0 -> {
                    // A null value keeps an earlier one and fails only when none was read yet
                    type = subStepTypeAdapter.fromJson(reader) ?: type
                        ?: throw nz8.w("type", "type", reader)
                }
                1 -> {
                    // A null from the adapter skips the assignment through continue and keeps the
                    // default, so userWeightId stays 0; branches 1 to 6 all behave this way.
                    userWeightId = longAdapter.fromJson(reader) ?: continue
                }
                2 -> {
                    finishWeightStepCount = intAdapter.fromJson(reader) ?: continue
                }
                3 -> {
                    totalWeightStepCount = intAdapter.fromJson(reader) ?: continue
                }
                4 -> {
                    startTime = longAdapter.fromJson(reader) ?: continue
                }
                5 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: continue
                }
                6 -> {
                    backgroundImageUrl = stringAdapter.fromJson(reader) ?: continue
                }
            }
        }
        reader.f()
        // Construction waits until after the loop, so keys may come in any order. If type is
        // missing, let yields null and the Throwable returned by nz8.o is thrown.
        return type?.let {
            WeighingSummarize(it, userWeightId, finishWeightStepCount, totalWeightStepCount,
                startTime, subTitle, backgroundImageUrl)
        } ?: throw nz8.o("type", "type", reader)
    }

    override fun toJson(writer: ng3, value_: WeighingSummarize?) {
        if (value_ == null) {
            // Writing a null object throws here instead of emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.x("type")
        // value_.type is the number passed to SubStepSummarize, so an object built with
        // SubStepType.Weighing writes "type": 30.
        intAdapter.toJson(writer, value_.type)
        writer.x("userWeightId")
        longAdapter.toJson(writer, value_.userWeightId)
        writer.x("finishWeightStepCount")
        intAdapter.toJson(writer, value_.finishWeightStepCount)
        writer.x("totalWeightStepCount")
        intAdapter.toJson(writer, value_.totalWeightStepCount)
        writer.x("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.x("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.x("backgroundImageUrl")
        stringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.s()
    }
}
