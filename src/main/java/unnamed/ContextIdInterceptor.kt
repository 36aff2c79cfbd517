/*
 * Adds the current client context id as a query parameter to each outgoing request that the
 * predicate allows. It then removes the parameter again from the request stored on the response,
 * so anyone reading response.request sees the URL without it.
 */
package unnamed

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 在网络请求上加上 contextId，并从响应携带的请求中去掉
 */
class ContextIdInterceptor(private val forbiddenChangeUrl: (String) -> Boolean) : Interceptor {
    companion object {
        const val CONTEXT_ID_PARAM = "client_context_id"
    }

    @Suppress("KDocUnresolvedReference")
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestUrl = request.url.toString()

        val contextId = ClientContext.getInstance().getContextId() // 当前 contextId

        // Tag only when the predicate returns false for this URL and the id is non-empty; the same
        // flag later decides whether to strip it.
        val isIFranHost = !forbiddenChangeUrl(requestUrl) && !TextUtils.isEmpty(contextId)
        if (isIFranHost) {
            val urlWithContext = request.url.newBuilder().addQueryParameter(CONTEXT_ID_PARAM, contextId).build()
            request = request.newBuilder().url(urlWithContext).build()
        }
        var response = chain.proceed(request)
        if (isIFranHost) {
            // 删除 URL 中的 context id
            val urlWithoutContext = response.request.url.newBuilder().removeAllQueryParameters(CONTEXT_ID_PARAM).build()
            val requestWithoutContext = response.request.newBuilder().url(urlWithoutContext).build()
            response = response.newBuilder().request(requestWithoutContext).build()
        }
        return response
    }
}
