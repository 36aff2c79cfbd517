/*
 * Converts LiveSummarize to and from a JSON object with Moshi. The per-type adapters are fetched
 * from the Moshi instance once, at construction, and both directions share them. fromJson maps
 * each key to an index through options, hands the value to the matching adapter, skips unknown
 * keys and keeps defaults for absent fields, so it never fails on a missing key. toJson writes all
 * six keys in the same order as options.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveSummarizeJsonAdapter(moshi: Moshi) : JsonAdapter<LiveSummarize>() {
    /**
     * The position of each name is the index that selectName returns, so the branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "subTitle", "backgroundImageUrl", "episode", "exercise", "showReplay")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subTitle")
    private val nullableEpisodeAdapter: JsonAdapter<Episode?> = moshi.adapter(Episode::class.java, emptySet(), "episode")
    private val nullableExerciseIdInfoAdapter: JsonAdapter<ExerciseIdInfo?> = moshi.adapter(ExerciseIdInfo::class.java, emptySet(), "exercise")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "showReplay")

    /**
     * The capacity 35 is the exact length of GeneratedJsonAdapter(LiveSummarize), which is 21 + 13
     * + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LiveSummarize").append(')')
    }

    override fun fromJson(reader: JsonReader): LiveSummarize {
        // These are the defaults for absent keys: type is 0 and showReplay is false, and the
        // strings below start empty.
        var type = 0
        var showReplay = false
        reader.beginObject()
        var episode: Episode? = null
        var exercise: ExerciseIdInfo? = null
        var subTitle: String = ""
        var backgroundImageUrl: String = ""
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options, so both its name and its value are skipped to
                    // keep the reader on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result jumps to the next key and keeps the default or an earlier
                    // value, so with duplicate keys the last non-null value wins.
                    type = intAdapter.fromJson(reader) ?: continue
                }

                1 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: continue
                }

                2 -> {
                    backgroundImageUrl = stringAdapter.fromJson(reader) ?: continue
                }

                3 -> {
                    // The nullable fields take null as read, so a later null replaces an episode
                    // that was read earlier.
                    episode = nullableEpisodeAdapter.fromJson(reader)
                }

                4 -> {
                    exercise = nullableExerciseIdInfoAdapter.fromJson(reader)
                }

                5 -> {
                    showReplay = booleanAdapter.fromJson(reader) ?: continue
                }
            }
        }
        reader.endObject()
        return LiveSummarize(
            type = type,
            subTitle = subTitle,
            backgroundImageUrl = backgroundImageUrl,
            episode = episode,
            exercise = exercise,
            showReplay = showReplay
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveSummarize?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("episode")
        nullableEpisodeAdapter.toJson(writer, value.episode)
        writer.name("exercise")
        nullableExerciseIdInfoAdapter.toJson(writer, value.exercise)
        writer.name("showReplay")
        booleanAdapter.toJson(writer, value.showReplay)
        writer.endObject()
    }
}
