package com.base.push

import android.app.NotificationManager
import android.content.Context
import com.base.channel.ChannelSdkManager
import com.base.util.KvStore
import com.common.game.StringDecoder
import com.common.game.ui.activity.SplashActivity
import com.common.game.ui.activity.StartRun
import com.google.gson.JsonObject
import com.igexin.sdk.PushManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = GameServer.start()

    @After
    fun stopServer() = GameServer.stop()

    @Test
    fun registrationIdUploadedOnceADayAndAMessageShowsANotificationOpeningTheLauncher() {
        StartRun.launch()
        StartRun.answerAgreement(agree = true)
        val tokens = server.state["pushTokens"] as List<*>
        // Registration and upload happen asynchronously after the agreement.
        StartRun.idleUntil { tokens.isNotEmpty() }
        assertEquals(1, tokens.size)
        assertEquals("1", (tokens[0] as JsonObject)["pushType"].asString)

        ChannelSdkManager.start() // started again the same day: the same id is not sent again
        // Waits 2 s for an upload that must not come; the size must stay 1.
        StartRun.idleUntil(2_000) { tokens.size > 1 }
        assertEquals(1, tokens.size)

        // 86,400,000 ms is 24 hours.
        KvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis() - 86_400_000L) // PushHelper last sent it yesterday
        ChannelSdkManager.start()
        StartRun.idleUntil { tokens.size > 1 }
        assertEquals(2, tokens.size)

        PushManager.getInstance().push("""{"title":"每日一题","content":"来答题"}""".toByteArray(), "m1", "t1")
        val app = RuntimeEnvironment.getApplication()
        // Checked without idling, so the notification must be posted synchronously inside push().
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("每日一题", shown[0].extras.getCharSequence("android.title").toString())
        // The notification's tap must open the splash screen, not the page that was last shown.
        val opens = shadowOf(shown[0].contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
    }
}
