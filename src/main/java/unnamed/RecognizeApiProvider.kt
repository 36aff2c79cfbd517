package unnamed

import com.vallenix.android.speech.tencent.RecognizeApi

/** The speech recognisers' REST calls on the app's host, through RetrofitHolder of the given type. */
object RecognizeApiProvider {
    @JvmStatic
    fun get(type: Int): RecognizeApi =
        RetrofitHolder.getInstance(type).create(ApiConfig.getApiHost() + "/", RecognizeApi::class.java)
}
