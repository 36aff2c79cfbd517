/*
 * Sends one request to a MockWebServer through an interface made by RetrofitHolder, then reads the
 * URL the server received. That URL keeps the request's own query parameter and also carries
 * ClientContext's context id under ContextIdInterceptor.CONTEXT_ID_PARAM.
 */
package unnamed

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's REST client adds the client's context id to each request it sends. */
class ContextIdInterceptorTest {
    @Test
    fun aRequestOfTheAppsClientCarriesTheContextIdBesideItsOwnQuery() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"code":1,"data":"https://files.example/m1.pdf"}"""))
            val api = RetrofitHolder.getInstance().create(server.url("/").toString(), StudyMaterialService::class.java)

            assertEquals("https://files.example/m1.pdf", api.getDownloadUrl("m1").blockingFirst().data)
            // takeRequest returns the request exactly as the server received it, so the added
            // query can be read back.
            val url = server.takeRequest().requestUrl!!
            assertEquals("m1", url.queryParameter("user_study_material_id"))
            assertEquals(ClientContext.getInstance().getContextId(), url.queryParameter(ContextIdInterceptor.CONTEXT_ID_PARAM))
        }
    }
}
