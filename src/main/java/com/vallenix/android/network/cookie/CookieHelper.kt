/*
 * One process-wide OkHttp cookie jar that keeps cookies in memory, keyed by host. Responses save
 * into the host's list, and requests read back the unexpired cookies that match the URL. Every
 * method locks the same object.
 */
package com.vallenix.android.network.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The cookies of the app's HTTP client (the session travels in them): kept per host while the app
 * runs.
 */
class CookieHelper private constructor() : CookieJar {
    private val cookies = LinkedHashMap<String, MutableList<Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val list = this.cookies.getOrPut(url.host) { mutableListOf() }
        for (cookie in cookies) {
            // A new cookie replaces any stored cookie of the same name for that host, whatever its
            // path or domain.
            list.removeAll { it.name == cookie.name }
            list.add(cookie)
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies[url.host].orEmpty().filter { it.expiresAt > now && it.matches(url) }
    }

    @Synchronized
    fun clear() {
        cookies.clear()
    }

    companion object {
        private val instance = CookieHelper()

        @JvmStatic
        fun getInstance(): CookieHelper = instance
    }
}
