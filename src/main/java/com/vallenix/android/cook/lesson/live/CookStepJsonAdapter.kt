/*
 * Reads and writes CookStep objects as JSON objects through Moshi. The keys bakeStepId and
 * stepContent map onto the properties stepId and stepTip, and every other key maps onto the
 * property of the same name. The per-type delegate adapters are looked up once from the Moshi
 * instance at construction. fromJson fills local defaults while it scans the object's keys and
 * then builds a CookStep, and toJson writes all seven keys in a fixed order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class CookStepJsonAdapter(moshi: Moshi) : JsonAdapter<CookStep>() {
    /**
     * The position of each name here sets the index that selectName returns, and the when branches
     * in fromJson depend on those indices, so reordering these names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bakeStepId", "stepName", "stepContent", "mediaType", "mediaUrl",
        "audioUrl", "passType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "stepId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "stepName")

    private val cookStepUiTypeAdapter: JsonAdapter<CookStepUiType> = moshi.adapter(CookStepUiType::class.java,
            emptySet(), "mediaType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "audioUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "passType")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CookStep").append(')')
    }

    /**
     * Keys may come in any order, a repeated key overwrites the earlier value, unknown keys are
     * skipped and a missing key leaves its default, so {"bakeStepId":7,"mediaType":…} gives stepId
     * 7, empty stepName, stepTip and mediaUrl, and passType 0.
     */
    override fun fromJson(reader: JsonReader): CookStep {
        var stepId: Long = 0
        var stepName: String = ""
        var stepTip: String = ""
        var mediaType: CookStepUiType? = null
        var mediaUrl: String = ""
        var audioUrl: String? = null
        var passType: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> stepId = longAdapter.fromJson(reader) ?: continue
                1 -> stepName = stringAdapter.fromJson(reader) ?: continue
                2 -> stepTip = stringAdapter.fromJson(reader) ?: continue
                // A null mediaType fails at once unless an earlier mediaType key has already set
                // one, in which case that earlier value is kept.
                3 -> mediaType = cookStepUiTypeAdapter.fromJson(reader) ?: if (mediaType == null) {
                    throw Util.unexpectedNull("mediaType", "mediaType", reader)
                } else continue
                4 -> mediaUrl = stringAdapter.fromJson(reader) ?: continue
                // audioUrl is the only field here that takes a JSON null as its value.
                5 -> audioUrl = nullableStringAdapter.fromJson(reader)
                6 -> passType = intAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()

        // mediaType is the one required key: if it never appeared, building fails with
        // Util.missingProperty instead of using a default.
        return CookStep(
                stepId = stepId,
                stepName = stepName,
                stepTip = stepTip,
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),

                mediaUrl = mediaUrl,
                audioUrl = audioUrl,
                passType = passType
        )
    }

    override fun toJson(writer: JsonWriter, value_: CookStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bakeStepId")
        longAdapter.toJson(writer, value_.stepId)
        writer.name("stepName")
        stringAdapter.toJson(writer, value_.stepName)
        writer.name("stepContent")
        stringAdapter.toJson(writer, value_.stepTip)
        writer.name("mediaType")
        cookStepUiTypeAdapter.toJson(writer, value_.mediaType)
        writer.name("mediaUrl")
        stringAdapter.toJson(writer, value_.mediaUrl)
        writer.name("audioUrl")
        nullableStringAdapter.toJson(writer, value_.audioUrl)
        writer.name("passType")
        intAdapter.toJson(writer, value_.passType)
        writer.endObject()
    }
}
