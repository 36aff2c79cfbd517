package com.vallenix.android.business.common

import com.google.gson.JsonElement
import com.vallenix.android.json.JsonMapper
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.ApiConfig
import unnamed.RetrofitHolder

/**
 * The app's settings that the backend serves by key (e.g. "appKefuConfig"), read as the given
 * class. The tree names no path for them; the call is `GET android/config/get?key=`.
 */
object RemoteConfig {
    private interface Api {
        @GET("config/get")
        fun get(@Query("key") key: String): Observable<BaseRsp<JsonElement>>
    }

    /** The setting under the key; fails when the backend has none or answers with an error. */
    @JvmStatic
    fun <T> loadConfig(key: String, cls: Class<T>): Observable<T> =
        RetrofitHolder.getInstance(1).create(ApiConfig.getApiHost() + "/android/", Api::class.java)
            .get(key)
            .map { JsonMapper.getGson().fromJson(it.dataWhenSuccess, cls) }
}
