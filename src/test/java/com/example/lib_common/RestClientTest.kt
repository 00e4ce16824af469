/*
 * Runs BaseResitory().getOssInfo through BaseViewModel._doRequest against the ApiServer on
 * loopback, following the client's token refresh path. One test covers an expired access token
 * that is refreshed before the request is repeated with the expected headers. Another covers a
 * refresh refused with 601, which hands off to the Flutter login. The third covers retries that
 * end in the caller's onError. Each test gets a fresh server on a free port, and the OSS sign
 * route records the headers of every request that reaches it. MmkvStore's Server key points the
 * client at the server, and the tokens are kept under token and REFRESHTOKEN.
 */
package com.example.lib_common

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.util.MmkvStore
import com.example.lib_common.base.BaseViewModel
import com.example.lib_common.bean.OssBean
import com.example.lib_common.net.BaseResitory
import com.alvonix.wlheartspace.activity.waitFor
import flutter.FlutterHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.ApiServer

// the REST client against the API stand-in on loopback
@RunWith(RobolectricTestRunner::class)
class RestClientTest {
    private lateinit var api: ApiServer
    /**
     * Headers of each request that reached the sign route, in order; calling single() on it proves
     * the route handled exactly one request.
     */
    private val signHeaders = mutableListOf<Map<String, List<String>>>()

    @Before
    fun start() {
        api = ApiServer.start(0)
        // The default sign route records the request's headers and answers with a fixed OssBean
        // whose bucket name is "bucket"; a test may replace the route with its own handler.
        api.route("GET", "fileupload/oss/sign") { r ->
            signHeaders += r.headers
            OssBean("id", "secret", "cn", "bucket", "sts", "http://oss", "p", "s", "0")
        }
        // Written before any request, so the REST client builds its URLs on this server.
        MmkvStore.put("Server", api.url())
    }

    @After
    fun stop() = api.stop()

    /**
     * Starts the request with no toast and no progress dialog, then idles the main looper every 20
     * ms until done() holds or 10 s pass. On timeout it returns without failing, so the assertions
     * that follow report the failure.
     */
    private fun <T> BaseViewModel.run(data: MutableLiveData<T>, onWork: suspend () -> T, done: () -> Boolean) {
        _doRequest(data, onWork, showErrorToast = false, showProgress = false)
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun expiredTokenIsRefreshedThenTheRequestRunsAgainWithTheHeaders() {
        // issueTokens gives a valid pair; expireAccessTokens then gets the access token refused,
        // so the first sign call fails and the client has to refresh with the stored refresh
        // token.
        val (access, refresh) = api.issueTokens()
        MmkvStore.put("token", access)
        MmkvStore.put("REFRESHTOKEN", refresh)
        api.expireAccessTokens()
        val data = MutableLiveData<OssBean>()
        object : BaseViewModel() {}.run(data, { BaseResitory().getOssInfo() }) { data.value != null }

        assertEquals("bucket", data.value?.bucketName)
        // The refresh has to write a new access token back under the token key.
        val newToken = MmkvStore.getString("token")
        assertNotEquals(access, newToken)
        // single() shows that only the repeated request reached the route; the first attempt, made
        // with the expired token, was refused before the handler ran.
        val headers = signHeaders.single()
        assertEquals(listOf("Bearer $newToken"), headers["Authorization"])
        assertEquals(listOf("Android"), headers["Devicetype"])
        assertEquals(listOf("official"), headers["Channel"])
        assertTrue(headers.containsKey("Version") && headers.containsKey("Devicetoken") && headers.containsKey("Channeldeviceid"))
    }

    @Test
    fun refreshRefusedWith601CallsTheFlutterLogin() {
        // From now on every call of the refresh route throws 601.
        api.route("POST", "auth/token/refreshAccessToken") { throw ApiServer.ApiError(601, "login again") }
        // The server refuses an unknown token, which starts the refresh.
        MmkvStore.put("token", "unknown")
        // IsFlutter is set so that the 601 is expected to reach the callback registered on
        // FlutterHelper rather than a native login screen.
        MmkvStore.put("IsFlutter", true)
        var loginAsked = false
        FlutterHelper.setCallback { loginAsked = true }
        object : BaseViewModel() {}.run(MutableLiveData<OssBean>(), { BaseResitory().getOssInfo() }) { loginAsked }

        assertTrue(loginAsked)
        // The sign route never ran, so no retry followed the refused refresh.
        assertTrue(signHeaders.isEmpty())
    }

    @Test
    fun aRefreshThatDoesNotHelpEndsInTheCallersError() {
        // Runs one request through _doRequest and waits through waitFor until onError hands back a
        // code, which it then returns.
        fun errorOf(): Int {
            var code: Int? = null
            object : BaseViewModel() {}._doRequest(MutableLiveData<OssBean>(), { BaseResitory().getOssInfo() },
                onError = { c, _ -> code = c }, showErrorToast = false, showProgress = false)
            waitFor("the caller's error") { code != null }
            return code!!
        }
        // refused again with the new token: one retry, then the caller hears 401
        var signs = 0
        // Every sign call is refused with 401, even one made with a freshly refreshed token; signs
        // counts the attempts.
        api.route("GET", "fileupload/oss/sign") { signs++; throw ApiServer.ApiError(401, "still refused") }
        val (access, refresh) = api.issueTokens()
        MmkvStore.put("token", access)
        MmkvStore.put("REFRESHTOKEN", refresh)
        assertEquals(401, errorOf())
        // Two attempts in all: the original request and one retry after the refresh, so the retry
        // is not repeated a second time.
        assertEquals(2, signs)
        // the refresh refused with a code other than 601
        api.route("POST", "auth/token/refreshAccessToken") { throw ApiServer.ApiError(500, "refresh down") }
        // The unknown token starts a refresh, and that refresh now fails with 500; that code, not
        // 601, is what reaches onError.
        MmkvStore.put("token", "unknown")
        assertEquals(500, errorOf())
    }
}
