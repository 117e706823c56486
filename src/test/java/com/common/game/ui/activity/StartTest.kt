package com.common.game.ui.activity

import android.view.View
import com.base.channel.ChannelManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: GameServer

    @Before
    fun startServer() {
        server = GameServer.start()
    }

    @After
    fun stopServer() = GameServer.stop()

    private fun homeFor(storeCheckHide: Boolean, agreementExpected: Boolean): MainActivity {
        server.settings["shield.storeCheckHide"] = storeCheckHide
        val launcher = StartRun.launch()
        if (agreementExpected) {
            assertNotNull("agreement shown", StartRun.latestDialog())
            StartRun.answerAgreement(agree = true)
        } else {
            assertNull("no agreement", StartRun.latestDialog())
        }
        val home = StartRun.untilHome(launcher)!!
        assertTrue(StartRun.idleUntil { home.shownScreen != null })
        return home
    }

    @Test
    fun launcherAgreementThenHomeByShieldConfigAndSecondLaunchSkipsAgreement() {
        val audit = homeFor(storeCheckHide = true, agreementExpected = true)
        assertEquals("audit", audit.shownScreen)
        StartRun.idleUntil { audit.findViewById<View>(com.branevan.page8.R.id.main_nav_bottom) != null }
        val tabs = audit.findViewById<BottomNavigationView>(com.branevan.page8.R.id.main_nav_bottom)
        assertEquals(5, tabs.menu.size())
        assertTrue("privacy flag kept", ChannelManager.storedFlag)
        assertNotNull(server.state["channelLookup"])

        val game = homeFor(storeCheckHide = false, agreementExpected = false)
        assertEquals(server.settings["game.url"], game.shownScreen)
        assertTrue("privacy flag still kept", ChannelManager.storedFlag)
    }
}
