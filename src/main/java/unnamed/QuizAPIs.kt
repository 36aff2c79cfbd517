package unnamed

import com.vallenix.android.business.ke.common.video.engine.EpisodeConfigItem
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The live engine's media settings per episode type, which MediaConfigCenter keeps. The tree does
 * not name the path.
 */
interface QuizAPIs {
    @GET("episode/media_config")
    fun getEpisodeConfig(): Observable<BaseRsp<List<EpisodeConfigItem>>>

    companion object {
        @JvmStatic
        fun getInstance(): QuizAPIs =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", QuizAPIs::class.java)
    }
}
