/*
 * Converts PreClassSummarize to and from a JSON object with the keys "type", "subTitle",
 * "backgroundImageUrl" and "episode". Only episode is required: fromJson fails if that key never
 * appears. The other three fields fall back to 0 and empty strings when their keys are absent or
 * null. One String adapter serves both text fields, and toJson writes all four keys in the same
 * order as the options list.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PreClassSummarizeJsonAdapter(moshi: Moshi) : JsonAdapter<PreClassSummarize>() {
    /**
     * Positions 0 to 3 in this list are the selectName results that pick the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "subTitle", "backgroundImageUrl", "episode")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subTitle")
    private val episodeAdapter: JsonAdapter<Episode> = moshi.adapter(Episode::class.java, emptySet(), "episode")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PreClassSummarize").append(')')
    }

    override fun fromJson(jsonReader: JsonReader): PreClassSummarize {
        // These are the defaults used when a key is missing or its value reads as null. For
        // example, an object that holds only "episode" gives type 0 and two empty strings.
        var type = 0
        jsonReader.beginObject()
        var subTitle = ""
        var episode: Episode? = null
        var backgroundImageUrl = ""
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    val readType = intAdapter.fromJson(jsonReader)
                    // A null result leaves the previous value in place, so when a key repeats, the
                    // last non-null value wins.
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
                    val readEpisode = episodeAdapter.fromJson(jsonReader)
                    // A JSON null keeps a value read earlier and fails only while none was read.
                    if (readEpisode == null) {
                        if (episode == null) {
                            throw Util.unexpectedNull("episode", "episode", jsonReader)
                        }
                    } else {
                        episode = readEpisode
                    }
                }
            }
        }
        jsonReader.endObject()
        // Episode has no default, so an object without this key throws here after the whole object
        // has been read.
        if (episode == null) {
            throw Util.missingProperty("episode", "episode", jsonReader)
        }
        return PreClassSummarize(type, subTitle, backgroundImageUrl, episode)
    }

    @Throws(IOException::class)
    override fun toJson(jsonWriter: JsonWriter, preClassSummarize: PreClassSummarize?) {
        if (preClassSummarize == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("type")
        // type, subTitle and backgroundImageUrl are read through properties inherited from
        // ImageStepSummarize, since PreClassSummarize only passes them to its superclass
        // constructor.
        intAdapter.toJson(jsonWriter, preClassSummarize.type)
        jsonWriter.name("subTitle")
        stringAdapter.toJson(jsonWriter, preClassSummarize.subTitle)
        jsonWriter.name("backgroundImageUrl")
        stringAdapter.toJson(jsonWriter, preClassSummarize.backgroundImageUrl)
        jsonWriter.name("episode")
        episodeAdapter.toJson(jsonWriter, preClassSummarize.episode)
        jsonWriter.endObject()
    }
}
