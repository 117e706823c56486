package com.base.net

import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    /**
     * Started per test instance; stopServer ends it after each test.
     */
    init { GameServer.start() }

    @After
    fun stopServer() = GameServer.stop()

    @Test
    fun aHeadRequestAsTheFirstRequestIsAnswered() {
        // a new process: no request has built the shared client yet
        RetrofitClient::class.java.getDeclaredField("client").apply { isAccessible = true }.set(RetrofitClient.instance, null)
        // The response arrives on an OkHttp thread, so hand the code over through a blocking
        // queue.
        val codes = LinkedBlockingQueue<Int>()
        RetrofitClient.instance.head("http://127.0.0.1:${GameServer.PORT}/callshow-account/api/feature/shieldConfig", object : Callback {
            // A failure leaves the queue empty, so poll returns null after 10 s and the assertion
            // fails.
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) { codes.put(response.code) }
        })
        assertEquals(200, codes.poll(10, TimeUnit.SECONDS))
    }
}
