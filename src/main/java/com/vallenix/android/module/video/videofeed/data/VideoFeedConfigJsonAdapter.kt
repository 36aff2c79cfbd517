/*
 * Reads and writes VideoFeedConfig as a JSON object with one hasLiveFeed key, using Moshi's
 * JsonReader and JsonWriter. fromJson records in a bit mask which keys arrived. If the key was
 * read, it calls the plain constructor. Otherwise it calls Kotlin's defaults constructor through
 * reflection with that mask, so the class default applies. That reflective constructor is looked
 * up once and kept in constructorRef.
 */
package com.vallenix.android.module.video.videofeed.data

class VideoFeedConfigJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<com.vallenix.android.module.video.videofeed.data.VideoFeedConfig>() {
    /**
     * Filled on first use and volatile, so a lookup stored by one thread is seen by others; a race
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<com.vallenix.android.module.video.videofeed.data.VideoFeedConfig>? =
        null

    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("hasLiveFeed")

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "hasLiveFeed")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VideoFeedConfig").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader):
            com.vallenix.android.module.video.videofeed.data.VideoFeedConfig {
        var hasLiveFeed: Boolean? = false
        // Bits still set mark fields that were not read and take their default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the adapter yields null, the loop continues without clearing the 1 bit,
                    // so the default false is kept.
                    hasLiveFeed = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading hasLiveFeed clears the 1 bit, turning -1 into -2, which means no field still
        // needs its default.
        if (mask0 == -2) {
            return VideoFeedConfig(
                    hasLiveFeed = hasLiveFeed!!
            )
        }
        // Some fields were missing, so call the constructor that fills in defaults.
        val localConstructor: java.lang.reflect.Constructor<com.vallenix.android.module.video.videofeed.data.VideoFeedConfig> =
            this.constructorRef ?: com.vallenix.android.module.video.videofeed.data.VideoFeedConfig::class.java
                .getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The set bits in mask0 tell the constructor which parameters to replace with their
        // defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(hasLiveFeed, mask0, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.vallenix.android.module.video.videofeed.data.VideoFeedConfig?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hasLiveFeed")
        booleanAdapter.toJson(writer, value_.hasLiveFeed)
        writer.endObject()
    }
}
