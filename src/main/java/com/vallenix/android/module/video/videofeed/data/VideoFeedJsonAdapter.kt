/*
 * Reads and writes VideoFeed as a JSON object with feedId, type and payload keys, using per-type
 * adapters taken from the Moshi instance. fromJson accepts keys in any order, skips unknown ones
 * and clears one mask bit for each key it reads. If all three were read, it calls the plain
 * constructor. Otherwise it passes the mask to Kotlin's defaults constructor, looked up through
 * reflection once and cached in constructorRef, so missing fields get the class defaults. toJson
 * always writes all three keys.
 */
package com.vallenix.android.module.video.videofeed.data

import com.google.gson.JsonElement

class VideoFeedJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<com.vallenix.android.module.video.videofeed.data.VideoFeed>() {
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<com.vallenix.android.module.video.videofeed.data.VideoFeed>? =
        null

    /**
     * selectName returns 0, 1 or 2 for feedId, type and payload, and -1 for any unlisted name.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("feedId", "type", "payload")

    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "feedId")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "type")

    private val nullableJsonElementAdapter: com.squareup.moshi.JsonAdapter<com.google.gson.JsonElement?> =
            moshi.adapter(com.google.gson.JsonElement::class.java, kotlin.collections.emptySet(),
                    "payload")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VideoFeed").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader):
            com.vallenix.android.module.video.videofeed.data.VideoFeed {
        var feedId: Long? = 0L
        var type: Int? = 0
        var payload: JsonElement? = null
        // Bits still set mark fields that were not read and take their default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result from the adapter skips the assignment and leaves the 1 bit
                    // set, so feedId keeps its default 0; type behaves the same way with the 2
                    // bit.
                    feedId = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // payload is nullable, so an explicit JSON null is accepted and still clears
                    // the 4 bit.
                    payload = nullableJsonElementAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field read clears its bit: -1 becomes -2 after feedId, -4 after type and -8 after
        // payload. If only type arrives, mask0 is -3, so feedId and payload take their defaults 0
        // and null.
        if (mask0 == -8) {
            return VideoFeed(
                    feedId = feedId!!,
                    type = type!!,
                    payload = payload
            )
        }
        // Some fields were missing, so call the constructor that fills in defaults.
        val localConstructor: java.lang.reflect.Constructor<com.vallenix.android.module.video.videofeed.data.VideoFeed> =
            this.constructorRef ?: com.vallenix.android.module.video.videofeed.data.VideoFeed::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    com.google.gson.JsonElement::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The arguments follow the lookup signature: the three values, then the mask, then null
        // for the marker.
        return localConstructor.newInstance(feedId, type, payload, mask0, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.vallenix.android.module.video.videofeed.data.VideoFeed?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("feedId")
        longAdapter.toJson(writer, value_.feedId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("payload")
        nullableJsonElementAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
