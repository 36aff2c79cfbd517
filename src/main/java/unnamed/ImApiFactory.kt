package unnamed

import com.vallenix.android.im.search.chat.SearchItem
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The chat search's calls to the app's IM backend (under ApiHelper.baseUrl(); the tree does not
 * name the paths). ApiHelper.api(), its other name in the file page, is pointed at it.
 */
object ImApiFactory {
    interface Api {
        /** The backend's id (a number, as text) of the signed-in user's conversation of that type with to. */
        @GET("conversation/id")
        fun queryConversationId(
            @Query("type") type: Int,
            @Query("from_identifier") from: String,
            @Query("to_identifier") to: String
        ): Observable<BaseRsp<String>>

        /** The messages of a conversation of one search type (17: files), newest first, from offset. */
        @GET("message/search")
        fun searchMessages(
            @Query("conversation_id") conversationId: Long,
            @Query("search_type") searchType: Int,
            @Query("offset") offset: Int,
            @Query("len") len: Int
        ): Observable<BaseRsp<List<SearchItem>>>
    }

    @JvmStatic
    fun getApi(): Api = RetrofitHolder.getInstance(1).create(ApiHelper.baseUrl(), Api::class.java)
}
