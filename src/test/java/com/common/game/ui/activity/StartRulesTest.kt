package com.common.game.ui.activity

import com.base.channel.ChannelManager
import com.base.channel.DailyTimestamp
import com.base.util.KvStore
import com.telmeno.core.adcore.core.SceneAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server and stops it
     * afterwards.
     */
    private val server = GameServer.start()

    @After
    fun stopServer() = GameServer.stop()

    @Test
    fun refusingTheAgreementStoresNoFlagKeepsTheSdkRestrictedAndStillGoesHome() {
        val launcher = StartRun.launch()
        StartRun.answerAgreement(agree = false)
        assertNotNull(StartRun.untilHome(launcher))
        assertFalse(ChannelManager.privacyAgreed)
        assertTrue(SceneAdSdk.isRestricted())
    }

    @Test
    fun theLookedUpChannelIsKeptAndNoAnswerStillGoesHome() {
        server.settings["channel.code"] = 0
        server.settings["channel.activityChannel"] = "promo7"
        val launcher = StartRun.launch()
        StartRun.answerAgreement(agree = true)
        assertNotNull(StartRun.untilHome(launcher))
        assertEquals("promo7", ChannelManager.getChannel())
        assertFalse(ChannelManager.natureChannel)

        // With the server gone, this second launch gets no answer, and it must still reach the
        // home.
        GameServer.stop()
        assertNotNull("home without an answer", StartRun.untilHome(StartRun.launch()))
    }

    @Test
    fun thePermissionIsAskedAtMostOnceADay() {
        val key = "permission"
        assertTrue(DailyTimestamp.isExpired(key))
        DailyTimestamp.record(key)
        assertFalse(DailyTimestamp.isExpired(key))
        // One millisecond more than a day (86,400,000 ms) ago, so the record counts as expired
        // again.
        KvStore.putLong(key, System.currentTimeMillis() - 86_400_001L)
        assertTrue(DailyTimestamp.isExpired(key))
    }
}
