package com.common.game.ui.activity

import android.view.View
import android.view.ViewGroup
import com.common.game.App
import com.common.game.R
import com.common.game.StringDecoder.decode
import com.common.game.ad.idle
import com.common.game.ad.text
import com.telmeno.core.adcore.global.AdSourceType
import com.telmeno.core.ext.AdWorkerExt
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class AdPagesTest {
    /** The splash position the code names (SecondSplashActivity's, the launcher's too). */
    private val splash = "Fko="

    @After
    fun restore() {
        // Some tests remove the splash position, so it is put back after each one for later tests.
        AdWorkerExt.POSITIONS[splash] = AdSourceType.SPLASH
    }

    @Test
    fun launcherShowsTheSplashAdBeforeTheHomeAndGoesOnWhenItEndsOrFails() {
        GameServer.start()
        try {
            val launcher = StartRun.launch()
            // The agreement is answered only when a dialog is actually showing.
            StartRun.latestDialog()?.let { StartRun.answerAgreement(agree = true) }
            assertTrue("splash ad shown", StartRun.untilSplash(launcher))
            assertNull("no home yet", shadowOf(launcher).peekNextStartedActivity())
            assertEquals(AdWorkerExt.ecpm, App.getInstance().getSplashEcpm(), 0.0)
            // Integer division drops any part-second of splashMillis.
            idle(AdWorkerExt.splashMillis / 1000) // its countdown ends it
            assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)

            // With no splash position, the launcher skips the ad and still starts the home.
            AdWorkerExt.POSITIONS.remove(splash)
            val second = StartRun.launch()
            assertFalse("no splash ad", StartRun.untilSplash(second))
            assertNotNull("home all the same", shadowOf(second).peekNextStartedActivity())
        } finally {
            GameServer.stop()
        }
    }

    @Test
    fun secondSplashClosesItselfWhenItsAdIsSkippedOrFails() {
        val page = Robolectric.buildActivity(SecondSplashActivity::class.java).setup().get()
        idle()
        val skip = page.text("跳过")!!
        // The skip label sits in a wrapper placed directly in ad_container.
        assertSame(page.findViewById<ViewGroup>(R.id.ad_container), (skip.parent as View).parent)
        assertFalse(page.isFinishing)
        skip.performClick()
        assertTrue(page.isFinishing)

        // Without its position the ad fails, and the page finishes by itself.
        AdWorkerExt.POSITIONS.remove(splash)
        val failed = Robolectric.buildActivity(SecondSplashActivity::class.java).setup().get()
        idle()
        assertTrue(failed.isFinishing)
    }

    @Test
    fun adDebugShowsTheTypedPositionAsItsKindAndNothingForAnEmptyId() {
        val page = Robolectric.buildActivity(AdDebugActivity::class.java).setup().get()
        val ui = page.binding
        // With the id fields empty, none of the three buttons loads anything.
        ui.btnSplashDebug.performClick()
        ui.btnVideoDebug.performClick()
        ui.btnFeedDebug.performClick()
        idle()
        assertNull("empty ids load nothing", page.text("广告"))

        ui.etSplashId.setText("splash")
        ui.btnSplashDebug.performClick()
        idle()
        assertEquals(View.VISIBLE, ui.splashAdContainer.visibility)
        page.text("跳过")!!.performClick()
        assertEquals(View.GONE, ui.splashAdContainer.visibility)
        assertEquals(0, ui.splashAdContainer.childCount)

        ui.etVideoId.setText("video")
        ui.btnVideoDebug.performClick()
        idle()
        val video = page.text("看完视频")!!.parent as View
        // The video is added to the activity's content root, not to a container in the layout.
        assertSame(page.findViewById<ViewGroup>(android.R.id.content), video.parent)

        ui.etFeedId.setText("feed")
        ui.btnFeedDebug.performClick()
        idle()
        assertEquals(View.VISIBLE, ui.feedAdContainer.visibility)
        assertNotNull(ui.feedAdContainer.getChildAt(0))
    }

    @Test
    fun anAdShownIsCountedByTheAppsStatisticsHook() {
        val store = MMKV.mmkvWithID(RuntimeEnvironment.getApplication().packageName)
        // the hidden field names are one name: the eCPM, put last, is what the hook reads as the ad's id
        val counted = decode("") + AdWorkerExt.ecpm
        // Cleared first, so the count is exactly the 1 added by this splash.
        store.removeValueForKey(counted)
        Robolectric.buildActivity(SecondSplashActivity::class.java).setup()
        idle()
        assertEquals(1, store.getInt(counted, 0))
    }
}
