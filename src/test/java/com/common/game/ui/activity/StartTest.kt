package com.common.game.ui.activity

import android.view.View
import com.base.channel.ChannelManager
import com.branevan.page8.fragment.AuditFragment
import com.common.game.web.X5WebFragment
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

    /**
     * The agreement shows only while the privacy flag is unset; a later launch in the same test
     * must not show it.
     */
    private fun homeFor(storeCheckHide: Boolean, agreementExpected: Boolean): MainActivity {
        server.settings["shield.storeCheckHide"] = storeCheckHide
        val launcher = StartRun.launch()
        if (agreementExpected) {
            assertNotNull("agreement shown", StartRun.latestDialog())
            StartRun.answerAgreement(agree = true)
        } else {
            assertNull("no agreement", StartRun.latestDialog())
        }
        // The `!!` fails the test when the home is not reached.
        val home = StartRun.untilHome(launcher)!!
        assertTrue(StartRun.idleUntil { StartRun.shown(home) != null })
        return home
    }

    @Test
    fun launcherAgreementThenHomeByShieldConfigAndSecondLaunchSkipsAgreement() {
        val audit = homeFor(storeCheckHide = true, agreementExpected = true)
        assertTrue(StartRun.shown(audit) is AuditFragment)
        // The bottom navigation appears after the audit fragment is shown, so wait for it before
        // reading it.
        StartRun.idleUntil { audit.findViewById<View>(com.branevan.page8.R.id.main_nav_bottom) != null }
        val tabs = audit.findViewById<BottomNavigationView>(com.branevan.page8.R.id.main_nav_bottom)
        assertEquals(5, tabs.menu.size())
        assertTrue("privacy flag kept", ChannelManager.privacyAgreed)
        assertNotNull(server.state["channelLookup"])

        // Second launch in the same process: the kept flag means no agreement, and the shield
        // config now picks the game page.
        val game = homeFor(storeCheckHide = false, agreementExpected = false)
        val page = StartRun.page(StartRun.shown(game) as X5WebFragment)
        assertTrue(StartRun.idleUntil { page.lastLoadedUrl != null })
        assertEquals(server.settings["game.url"], page.lastLoadedUrl)
        assertTrue("privacy flag still kept", ChannelManager.privacyAgreed)
    }
}
