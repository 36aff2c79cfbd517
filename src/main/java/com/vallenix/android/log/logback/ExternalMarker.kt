package com.vallenix.android.log.logback

/**
 * Names that a log line is filed under (e.g. "video-player"), written before its message, with the
 * fields of the event if it has any (e.g. the episode of a failed download).
 */
class ExternalMarker private constructor(val names: List<String>, val fields: Map<String, String> = emptyMap()) {
    override fun toString(): String = names.joinToString("/") + if (fields.isEmpty()) "" else " $fields"

    companion object {
        @JvmStatic
        fun create(vararg names: String): ExternalMarker = ExternalMarker(names.toList())

        @JvmStatic
        fun create(name: String, fields: Map<String, String>): ExternalMarker = ExternalMarker(listOf(name), fields)
    }
}
