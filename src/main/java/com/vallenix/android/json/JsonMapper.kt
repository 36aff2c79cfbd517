/*
 * Keeps one GsonBuilder and a cached Gson built from it. Registering a deserializer adds it to the
 * builder and drops the cache, so the next getter call builds a fresh Gson. Every companion getter
 * returns that same cached instance. Registration and building both lock on the single JsonMapper.
 */
package com.vallenix.android.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

/**
 * Holds the app's Gson. Deserializers registered through [builder] apply to every Gson handed out
 * after the registration.
 */
class JsonMapper private constructor() {

    private val gsonBuilder = GsonBuilder()

    private var gson: Gson? = null

    fun builder(): Builder = Builder()

    inner class Builder {
        fun <T> registerDeserializer(type: Class<T>, deserializer: JsonDeserializer<T>): Builder {
            synchronized(this@JsonMapper) {
                gsonBuilder.registerTypeAdapter(type, deserializer)
                // A Gson handed out before this keeps the adapters it was built with.
                gson = null
            }
            return this
        }
    }

    @Synchronized
    private fun gson(): Gson = gson ?: gsonBuilder.create().also { gson = it }

    companion object {
        @JvmStatic
        val instance = JsonMapper()

        @JvmStatic
        fun getGson(): Gson = instance.gson()

        @JvmStatic
        fun getSerializer(): Gson = getGson()

        @JvmStatic
        fun getDeserializer(): Gson = getGson()

        @JvmStatic
        fun getWriter(): Gson = getGson()

        @JvmStatic
        fun getReader(): Gson = getGson()
    }
}
