/*
 * Declares one call that fetches candidate subjects, and a factory that builds it from the holder
 * for the given type against the host's activity path.
 */
package unnamed

import com.vallenix.android.module.course.subject.Subject
import com.vallenix.android.retrofit.data.BaseRsp

interface CourseSetApi {

    @en2("userquiz/courseset/candidate")
    fun getCandidateSubjects(): Observable2<BaseRsp<List<Subject>>>

    companion object {

        fun createApi(type: Int): CourseSetApi {
            return RetrofitHolder.getInstance(type).create(AppConfig2.getHost()+"/activity/", CourseSetApi::class.java)
        }
    }

}
