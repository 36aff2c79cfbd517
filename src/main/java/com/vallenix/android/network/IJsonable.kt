package com.vallenix.android.network

/**
 * A value that writes itself as JSON (the data classes implement it through JsonUtils).
 */
interface IJsonable {
    fun writeJson(): String
}
