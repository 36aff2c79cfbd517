/*
 * Starts one BackendStandIn for the whole class from the test data file and runs the app's
 * Retrofit APIs against it. ApiHosts.BACKEND_SETTING, set before the first test and cleared after
 * the last, carries the server's url to the hosts. A sign-in leaves a session cookie that
 * UserDataLoader's request then sends, so the cookie jar is cleared before each test. The
 * remaining tests cover tourist tokens, the entry popup, reading a type Moshi cannot read, and the
 * version check.
 */
package unnamed

import io.reactivex.Observable
import com.vallenix.android.network.cookie.CookieHelper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import com.vallenix.android.retrofit.data.BaseRsp
import retrofit2.HttpException
import retrofit2.http.GET
import stubs.backend.BackendStandIn
import stubs.backend.api.SignInApi
import stubs.backend.api.UpgradeApi
import java.nio.file.Paths

/**
 * The backend jobs through the app's Retrofit interfaces, against the backend stand-in started on
 * a free loopback port with a test data file; the backend setting points the hosts at it.
 */
class BackendJobsTest {
    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = Paths.get(BackendJobsTest::class.java.getResource("/backend/test-data.json")!!.toURI())
            // Port 0 takes a free port, and the server's url is what the host setting receives.
            backend = BackendStandIn.start(data, 0)
            // The APIs reach this server only through this setting, so it is set before any test
            // runs.
            System.setProperty(ApiHosts.BACKEND_SETTING, backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(ApiHosts.BACKEND_SETTING)
            // The property is cleared first, so nothing keeps pointing at the stopped server.
            backend.stop()
        }
    }

    /** No session cookie is left from another test. */
    @Before
    fun signOut() {
        // With the jar cleared, getUserInfo can succeed only after a sign-in in the same test.
        CookieHelper.getInstance().clear()
    }

    @Test
    fun signInWithTheRightPasswordStartsTheSessionThatUserInfoReads() {
        val rsp = SignInApi.getInstance().signIn("13900000007", "right-pw").blockingFirst()
        assertTrue(rsp.isSuccess)
        assertEquals("烤箱手", rsp.data.nickname)
        // This request carries the session cookie that the sign-in just above stored.
        val user = UserDataLoader.getInstance().getUserInfo().blockingFirst()
        assertEquals(7L, user.id)
        assertEquals("13900000007", user.phone)
    }

    @Test
    fun aWrongPasswordAnswersTheSignInErrorAndStartsNoSession() {
        val rsp = SignInApi.getInstance().signIn("13900000007", "wrong").blockingFirst()
        assertFalse(rsp.isSuccess)
        assertEquals(BackendStandIn.CODE_BAD_SIGN_IN, rsp.code)
        // Without a session, the server answers 401, and blockingFirst throws it as an
        // HttpException.
        val e = assertThrows(HttpException::class.java) { UserDataLoader.getInstance().getUserInfo().blockingFirst() }
        assertEquals(401, e.code())
    }

    @Test
    fun eachTouristTokenRequestGetsANewToken() {
        // The first request passes no token and the second passes the first one; the server still
        // issues a new token.
        val first = TouristApi.getInstance().getTouristInfo(null).blockingFirst().dataWhenSuccess.touristToken
        val second = TouristApi.getInstance().getTouristInfo(first).blockingFirst().dataWhenSuccess.touristToken
        assertTrue(first.isNotEmpty())
        assertNotEquals(first, second)
    }

    @Test
    fun theAdvertPopupOfEnteringTheAppComes() {
        val rsp = LifeSkillApi.getApi().getAdvertPopup().blockingFirst()
        assertTrue(rsp.isSuccess)
        assertNotNull(rsp.data)
    }

    /** A Kotlin class without a Moshi adapter: Moshi has none, so Gson reads it. */
    class Popup(val requestType: String, val id: Int)

    interface PopupApi {
        @GET("/app/android/popup?requestType=enter_app")
        fun popup(): Observable<BaseRsp<Popup>>
    }

    @Test
    fun typesMoshiHasNoAdapterForAreReadWithGson() {
        // The host comes from ApiConfig.getApiHost, so this ad hoc interface also reaches the
        // server started above.
        val popup = RetrofitHolder.getInstance().create(ApiConfig.getApiHost(), PopupApi::class.java)
            .popup().blockingFirst().dataWhenSuccess
        assertEquals("enter_app", popup.requestType)
        assertEquals(5, popup.id)
    }

    @Test
    fun theVersionCheckOffersTheNewestNewerVersionOfTheProduct() {
        // From version 1.0.0 the newest newer version is 120; from 1.2.0 there is none, so data is
        // null.
        assertEquals(120L, UpgradeApi.getInstance().check(1, "1.0.0").blockingFirst().dataWhenSuccess.versionId)
        assertNull(UpgradeApi.getInstance().check(1, "1.2.0").blockingFirst().data)
    }
}
