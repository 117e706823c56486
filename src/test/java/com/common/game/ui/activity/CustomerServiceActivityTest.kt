package com.common.game.ui.activity

import com.common.game.R
import com.common.game.StringDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class CustomerServiceActivityTest {
    /**
     * Started once per test instance and stopped after each test.
     */
    private val server = GameServer.start()

    @After
    fun stopServer() = GameServer.stop()

    @Test
    fun emptyFieldsAreRefusedFeedbackReachesTheServerAndBackCloses() {
        val left = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        left.findViewById<android.view.View>(R.id.title_ib_left).performClick()
        assertTrue(left.isFinishing)

        val screen = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        val form = screen.binding
        // The server appends each feedback to this live list, so it is read after the submits.
        val sent = server.state["feedback"] as List<*>
        // Each refused submit shows its own toast and sends nothing.
        form.tvCommit.performClick()
        assertEquals(StringDecoder.decode("zNTWlfXkjMLKke/2iMvMmr7/iOfehcv7"), ShadowToast.getTextOfLatestToast())
        form.etContent.setText("闪退了")
        form.tvCommit.performClick()
        assertEquals(StringDecoder.decode("zNTWldHHjOX4kuvHidPglaXvhsPLiv/ahMjm"), ShadowToast.getTextOfLatestToast())
        // Gives a stray request up to 500 ms to arrive, then checks that none did.
        StartRun.idleUntil(500) { sent.isNotEmpty() }
        assertTrue(sent.isEmpty())
        assertFalse(screen.isFinishing)

        form.etContact.setText("qq 10001")
        form.tvCommit.performClick()
        // A successful send closes the screen.
        assertTrue(StartRun.idleUntil { screen.isFinishing })
        assertEquals(1, sent.size)
        // The request's field names are hidden (empty here), so the contact, added last, stands for both.
        assertTrue(sent[0].toString().contains("qq 10001"))
        assertEquals(StringDecoder.decode("wvTxlMrIj+vxkePwgfXolZTZicDSiuvLhu7tiuHEjdus"), ShadowToast.getTextOfLatestToast())
    }
}
