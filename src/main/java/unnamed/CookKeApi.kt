package unnamed

import com.vallenix.android.home.dialog.AdvertDialogInfo
import com.vallenix.android.home.home.goods.UserLecture
import com.vallenix.android.retrofit.data.BaseRsp

interface CookKeApi {
    /**
     * Only the first page is fetched, because start 0 and length 20 are fixed in the query.
     */
    @HttpGet("user_bake_lecture?start=0&len=20")
    fun getUserLectures(): Observable2<BaseRsp<List<UserLecture>>>

    @HttpGet("/app/android/popup?rv=1&requestType=enter_app&quiz=0")
    fun getAdvertPopup(): Observable2<BaseRsp<AdvertDialogInfo>>

    companion object Creator {
        // The base address is the current host plus the lifeskill Android prefix, read on every
        // call.
        fun getApi(): CookKeApi {
            return RetrofitHolder.getInstance().create(
                HostConfig.getHost() + "/lifeskill/android/",
                CookKeApi::class.java
            )
        }
    }
}
