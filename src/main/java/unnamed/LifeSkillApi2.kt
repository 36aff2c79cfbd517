package unnamed

import com.vallenix.android.cook.pay.api.LectureActivity
import com.vallenix.android.cook.pay.api.UserLecture
import com.vallenix.android.retrofit.data.BaseRsp

interface LifeSkillApi2 {
    /**
     * Paths are relative to the api host plus "/lifeskill/android/" set below.
     */
    @ApiPath("user_bake_lecture/detail_by_content")
    fun getLectureDetail(
        @ApiParam("content_type") contentType: Int,
        @ApiParam("content_id") contentId: Long,
    ): Observable2<BaseRsp<UserLecture>>

    /**
     * The response data may be null, so callers must handle a missing activity.
     */
    @ApiPath("user_bake_fission_activities/get_lecture_activity")
    fun getLectureActivity(
        @ApiParam("content_type") contentType: Int,
        @ApiParam("content_id") contentId: Long,
    ): Observable2<BaseRsp<LectureActivity?>>

    companion object {
        // A new lookup through RetrofitHolder runs on every access of api.
        val api: LifeSkillApi2
            get() = RetrofitHolder.getInstance()
                .create(
                    ApiConfig.getApiHost() + "/lifeskill/android/",
                    LifeSkillApi2::class.java
                ) as LifeSkillApi2
    }
}
