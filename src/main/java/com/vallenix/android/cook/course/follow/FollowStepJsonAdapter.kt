/*
 * Reads and writes FollowStep as a JSON object of eight keys: the four constructor values plus
 * partIndex, partName, stepIndex and type. Reading collects values in locals, builds the step from
 * the constructor values, then assigns the body properties, since the constructor does not take
 * them. Writing emits all eight, so a write followed by a read keeps the position and kind.
 */
package com.vallenix.android.cook.course.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FollowStepJsonAdapter(moshi: Moshi) : JsonAdapter<FollowStep>() {
    /**
     * Indices returned by selectName follow this order, 0 for stepId through 7 for type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stepId", "stepDesc", "mediaType", "mediaUrl", "partIndex", "partName", "stepIndex", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, setOf(), "stepId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "stepDesc")

    /**
     * Moshi's enum adapter reads and writes the constant names STEP and TITLE.
     */
    private val stepTypeAdapter:JsonAdapter<FollowStep.StepType> =  moshi.adapter(FollowStep.StepType::class.java, setOf(), "type")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FollowStep").append(')')
    }

    override fun fromJson(reader: JsonReader): FollowStep {
        // Missing or null constructor values fall back to these zero and empty defaults.
        var stepId = 0
        var stepDesc = ""
        var mediaType = 0
        var mediaUrl = ""
        var partIndex: Int? = null
        var partName: String = ""
        var stepIndex: Int? = null
        var stepType: FollowStep.StepType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stepId = intAdapter.fromJson(reader) ?: continue
                1 -> stepDesc = stringAdapter.fromJson(reader) ?: continue
                2 -> mediaType = intAdapter.fromJson(reader) ?: continue
                3 -> mediaUrl = stringAdapter.fromJson(reader) ?: continue
                // A null partIndex, stepIndex or type throws only when no earlier key of that name
                // set a value; later nulls keep the earlier one.
                4 -> partIndex = intAdapter.fromJson(reader)
                        ?: if (partIndex == null) throw Util.unexpectedNull("partIndex", "partIndex", reader) else continue
                5 -> partName = stringAdapter.fromJson(reader) ?: continue
                6 -> stepIndex = intAdapter.fromJson(reader)
                        ?: if (stepIndex == null) throw Util.unexpectedNull("stepIndex", "stepIndex", reader) else continue
                7 -> stepType = stepTypeAdapter.fromJson(reader)
                    ?: if (stepType == null) throw Util.unexpectedNull("type", "type", reader) else continue
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Keys never read keep FollowStep's own defaults: for example {"stepId":3,"type":"STEP"}
        // gives partIndex 0, stepIndex 0, partName empty and type STEP.
        return FollowStep(stepId, stepDesc, mediaType, mediaUrl).apply {
            this.partIndex = partIndex ?: this.partIndex
            this.partName = partName
            this.stepIndex = stepIndex ?: this.stepIndex
            this.type  = stepType ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value: FollowStep?) {
        // Only non-null values are written; nullable callers need the nullSafe wrapper the message
        // names.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("stepId")
        intAdapter.toJson(writer, value.stepId)
        writer.name("stepDesc")
        stringAdapter.toJson(writer, value.stepDesc)
        writer.name("mediaType")
        intAdapter.toJson(writer, value.mediaType)
        writer.name("mediaUrl")
        stringAdapter.toJson(writer, value.mediaUrl)
        writer.name("partIndex")
        intAdapter.toJson(writer, value.partIndex)
        writer.name("partName")
        stringAdapter.toJson(writer, value.partName)
        writer.name("stepIndex")
        intAdapter.toJson(writer, value.stepIndex)
        writer.name("type")
        stepTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
