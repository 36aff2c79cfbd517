/*
 * Declares Retrofit endpoints for lectures: the lecture list, details, tasks by phase or by
 * timetable day, the timetable itself, early materials and material items. Each method returns an
 * RxJava Observable of a BaseRsp, and the list endpoints take start and len query values.
 * createApi builds the implementation against a base path under the configured API host, and
 * buildBrowserUrl makes a route that opens an H5 page in the in-app browser.
 */
package unnamed

import com.vallenix.android.cook.lesson.live.EarlyMaterialStep
import com.vallenix.android.cook.lesson.live.MaterialRawItem
import com.vallenix.android.cook.tixike.LectureDetail
import com.vallenix.android.cook.tixike.LectureListItemWrapper
import com.vallenix.android.cook.tixike.LectureTask
import com.vallenix.android.cook.tixike.TaskTimeTableWrapper
import com.vallenix.android.retrofit.data.BaseRsp
import android.net.Uri
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface LectureApi {

    @GET("user_bake_lecture")
    fun getLectureList(
        @Query("start") start: Int,
        @Query("len") length: Int
    ): Observable<BaseRsp<List<LectureListItemWrapper>>>

    /**
     * 获取课程详情
     * @param userLectureId 课程id
     */
    @GET("user_bake_lecture/detail?data_version=2")
    fun getLectureDetail(@Query("user_lecture_id") userLectureId: Long): Observable<BaseRsp<LectureDetail>>


    /**
     * 按阶段获取课程任务
     * @param userLectureId 课程id
     */
    @GET("user_bake_lecture/task?data_version=2")
    fun getTasksByPhase(
        @Query("user_lecture_id") userLectureId: Long,
        @Query("phase_id") phaseId: Long,
        @Query("start") start: Int,
        @Query("len") length: Int
    ): Observable<BaseRsp<List<LectureTask>>>


    /**
     * 获取课程的课程课表
     * @param userLectureId 课程id
     */
    @GET("user_bake_lecture/timetable?data_version=2")
    fun getTimetable(@Query("user_lecture_id") userLectureId: Long,
                     @Query("start_day_time") startTime: Long,
                     @Query("end_day_time") endTime: Long
    ):Observable<BaseRsp<TaskTimeTableWrapper>>

    /**
     * 获取课程表里某一天的任务
     * @param userLectureId 课程id
     * @param dayTime 时间戳
     */
    @GET("user_bake_lecture/timetable_task")
    fun getTimetableTasks(
        @Query("user_lecture_id") userLectureId: Long,
        @Query("day_time") dayTime: Long,
        @Query("start") start: Int,
        @Query("len") length: Int
    ): Observable<BaseRsp<List<LectureTask>>>


    /**
     * The materials to prepare before a practical lesson's task, and how many items they hold.
     * The tree does not name the path; it follows the task endpoints above.
     */
    @GET("user_bake_lecture/early_material")
    fun getEarlyMaterial(@Query("task_id") taskId: Long): Observable<BaseRsp<EarlyMaterialStep>>

    /**
     * Sits under bake/ rather than user_bake_lecture, giving
     * H/lifeskill/android/bake/material_items.
     */
    @GET("bake/material_items")
    fun getMaterialItems(
        @Query("material_id") giftMaterialId: Long
    ): Observable<BaseRsp<List<MaterialRawItem>>>



    companion object {

        /**
         * get api
         */
        @JvmStatic
        fun createApi(): LectureApi {
            // Retrofit requires a base URL ending in a slash, which this one has, so each relative
            // endpoint path is appended to it.
            return RetrofitHolder.getInstance().create(
                ApiConfig.getApiHost() + "/lifeskill/android/",
                LectureApi::class.java
            )
        }

        // 拼接内嵌浏览器打开的页面路由
        fun buildBrowserUrl(contentId: Long, contentType: Int): String {
            // Uri.encode escapes the whole H5 address, so its own ?, & and = stay inside the
            // route's single url parameter.
            return "/browser?url=" + Uri.encode(H5UrlUtils.buildUrl("bake", contentId, contentType, 2))
        }
    }
}
