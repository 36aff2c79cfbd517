/*
 * Converts FollowPart to and from JSON objects keyed partName and stepList, delegating values to
 * adapters from the supplied Moshi instance. Reading records which defaulted parameters were
 * supplied in a bit mask, then calls either the plain constructor or a defaults constructor found
 * by reflection and cached in constructorRef.
 */
package com.vallenix.android.cook.course.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FollowPartJsonAdapter(moshi: Moshi) : JsonAdapter<FollowPart>() {
    /**
     * Name order fixes the indices that selectName returns: 0 for partName, 1 for stepList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partName", "stepList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "partName")

    private val mutableListOfFollowStepAdapter: JsonAdapter<MutableList<FollowStep>> = moshi.adapter<MutableList<FollowStep>>(Types.newParameterizedType(MutableList::class.java, FollowStep::class.java), setOf(), "stepList")

    @Volatile
    private var constructorRef: Constructor<FollowPart>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FollowPart").append(')')
    }

    override fun fromJson(reader: JsonReader): FollowPart {
        val result: FollowPart
        // Each set bit marks a parameter left to its default; -1 starts with every bit marked.
        var mask0 = -1
        var partName: String = ""
        var stepList: MutableList<FollowStep>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null keeps partName's current value, so a missing or null name gives an
                // empty string.
                0 -> partName = stringAdapter.fromJson(reader) ?: continue
                1 -> {
                    // A null stepList throws only when no earlier stepList key set a value;
                    // otherwise the earlier list is kept.
                    stepList = mutableListOfFollowStepAdapter.fromJson(reader)
                            ?: if (stepList == null) {
                                throw Util.unexpectedNull("stepList", "stepList", reader)
                            } else {
                                continue
                            }
                    // stepList was read, so its default value is not needed
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffd only when stepList was read, which clears bit 1; with
        // {"partName":"Prep"} alone mask0 stays -1 and the defaults constructor supplies stepList.
        if (mask0 == 0xfffffffd.toInt()) {
            result = FollowPart(partName, stepList as MutableList<FollowStep>)
        } else {
            // Some fields are missing: use the synthetic constructor that fills in the defaults
            val localConstructor: Constructor<FollowPart>? = constructorRef
            result = if (localConstructor == null) {
                // Found once by reflection and reused; the int and marker parameters receive mask0
                // and null.
                constructorRef = FollowPart::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                constructorRef!!
            } else {
                constructorRef!!
            }.newInstance(partName, stepList, mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: FollowPart?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("partName")
        stringAdapter.toJson(writer, value.partName)
        writer.name("stepList")
        mutableListOfFollowStepAdapter.toJson(writer, value.stepList)
        writer.endObject()
    }
}
