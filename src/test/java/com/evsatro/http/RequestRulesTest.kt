/*
 * Checks the request plumbing against a local HttpServer that is started fresh for each test.
 * setUp must initialise CommonUtils and SharedPreferenceUtil before anything builds headers or
 * reads preferences. It then installs a shared OkHttpUtils client carrying ReloginInterceptor, so
 * every request in these tests passes through it. The first test uses synchronous execute() calls;
 * the second goes through receive(), which spins the main looper until the JSONCallBack reports.
 */
package com.evsatro.http

import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.sun.net.httpserver.HttpServer
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/**
 * What every request rests on: the token header, the way back to sign-in on HTTP 401, and
 * JSONCallBack's reading of the reply. A small loopback server answers: /api/info refuses any
 * token but "good", /api/page sends a body that isn't JSON.
 */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    /**
     * Written on the server's handler thread with the token header of the latest /api/info
     * request. It stays null until a request arrives, and a request without the header is refused.
     */
    private var seenToken: String? = null

    @Before
    fun setUp() {
        CommonUtils.init(app)
        SharedPreferenceUtil.init(app)
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/info") { exchange ->
            seenToken = exchange.requestHeaders.getFirst("token")
            val ok = seenToken == "good"
            val body = (if (ok) """{"code":200,"data":{}}""" else """{"code":401}""").toByteArray()
            exchange.sendResponseHeaders(if (ok) 200 else 401, body.size.toLong())
            // Closing the response body completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/api/page") { exchange ->
            val body = "<html>busy</html>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Replaces the shared client before any request is made, so every call below passes
        // ReloginInterceptor.
        OkHttpUtils.initClient(OkHttpClient.Builder().addInterceptor(ReloginInterceptor()).build())
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun requestsCarryTheStoredTokenAndARefusedOneSendsTheCourierToSignIn() {
        SharedPreferenceUtil.putString("token", "good")
        val ok = OkHttpUtils.get().url(url("/api/info")).headers(CommonUtils.getHeader()).build().execute()
        assertEquals(200, ok.code)
        assertEquals("good", seenToken)
        // The 200 path starts no activity, which leaves the queue empty for the check after the
        // 401.
        assertNull(shadowOf(app).nextStartedActivity)

        // The user record is stored first so that its removal after the 401 can be checked.
        SharedPreferenceUtil.putString("token", "stale")
        SharedPreferenceUtil.putString("user", """{"tel":"13800000000"}""")
        val refused = OkHttpUtils.get().url(url("/api/info")).headers(CommonUtils.getHeader()).build().execute()
        assertEquals(401, refused.code)
        assertEquals("", SharedPreferenceUtil.getString("token", ""))
        assertNull(SharedPreferenceUtil.getString("user"))
        assertEquals("com.evsatro.activity.LoginActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun jsonCallBackHandsOnTheReplyOrNullWhenTheBodyIsNotJson() {
        SharedPreferenceUtil.putString("token", "good")
        assertEquals(200, receive(url("/api/info"))!!.getIntValue("code"))
        // The HTML page reaches onResponse with null rather than onError, which would throw.
        assertNull(receive(url("/api/page")))
    }

    /** What onResponse got (a failed request fails the test). */
    private fun receive(url: String): JSONObject? {
        var done = false
        var reply: JSONObject? = null
        OkHttpUtils.get().url(url).headers(CommonUtils.getHeader()).build().execute(object : JSONCallBack() {
            override fun onError(call: Call, e: Exception, id: Int) = throw AssertionError(e)

            override fun onResponse(response: JSONObject?, id: Int) {
                reply = response
                done = true
            }
        })
        // The loop idles the main looper every 10 ms until onResponse sets done or 5000 ms pass;
        // assertTrue(done) turns a timeout into a failure.
        val deadline = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done)
        return reply
    }
}
