package com.vallenix.android.log.logback

/** Names that a log line is filed under (e.g. "video-player"), written before its message. */
class ExternalMarker private constructor(val names: List<String>) {
    override fun toString(): String = names.joinToString("/")

    companion object {
        @JvmStatic
        fun create(vararg names: String): ExternalMarker = ExternalMarker(names.toList())
    }
}
