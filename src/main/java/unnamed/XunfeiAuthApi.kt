package unnamed

import com.vallenix.android.speech.xunfei.RecognizeApi

/** The streaming recogniser's credentials call on the app's host. */
object XunfeiAuthApi {
    @JvmStatic
    fun getInstance(): RecognizeApi =
        RetrofitHolder.getInstance(1).create(ApiConfig.getApiHost() + "/", RecognizeApi::class.java)
}
