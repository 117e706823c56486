package com.common.game.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.base.widget.AdBigTipsView
import com.base.widget.AdTipsView
import com.blankj.utilcode.util.Utils
import com.common.game.StringDecoder.decode
import com.telmeno.core.ext.AdWorkerExt
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the page sends: the position id under the code's (hidden) key. */
internal fun page(posId: String): JSONObject = JSONObject().put(decode(""), posId)

/** What the page receives: each message carries its value under the same key. */
internal fun values(messages: List<String>): List<Any> = messages.map { JSONObject(it).get(decode("")) }

/**
 * Runs the paused main looper forward by the given seconds. 0 runs only the tasks already due.
 */
internal fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/**
 * Depth-first search that checks a parent before its children. It returns the first match, or
 * null.
 */
internal fun find(root: View, test: (View) -> Boolean): View? {
    if (test(root)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
    return null
}

/**
 * Matches a TextView only when its whole text is equal to the given text.
 */
internal fun Activity.text(text: String): View? = find(window.decorView) { it is TextView && it.text.toString() == text }

@RunWith(RobolectricTestRunner::class)
class AdControllerTest {
    // utilcode tracks activities on the first test's Application: hand it this test's
    init { Utils.init(RuntimeEnvironment.getApplication()) }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val controller = AdController(activity)
    private val messages = mutableListOf<String>()
    /**
     * Read once, so every assertion compares against the same eCPM value.
     */
    private val ecpm = AdWorkerExt.ecpm

    @Test
    fun rewardVideoStreamsLoadedShownClickedRewardAndClosedWithItsTips() {
        // Nothing arrives before the looper runs, so the load always reports asynchronously.
        controller.loadAd(page("video")) { messages += it }
        assertTrue(messages.isEmpty())
        idle()
        // loaded (1): the hidden keys are one key, so the eCPM put after the status is what arrives
        assertEquals(listOf<Any>(ecpm), values(messages))

        controller.updateTips(page("video"))
        (activity.text("广告")!!.parent as View).performClick()
        activity.text("看完视频")!!.performClick()
        // Shown, clicked, reward and the rest arrive in this exact order, after the load message.
        assertEquals(listOf<Any>(ecpm, 4, 3, 7, 8, 9), values(messages))
        // The tips appear only after a one-second delay.
        idle(1)
        assertTrue(find(activity.window.decorView) { it is AdTipsView && it.isShown } != null)
        assertTrue(find(activity.window.decorView) { it is AdBigTipsView && it.isShown } != null)

        // Closing sends 6 and removes both the ad and the small tips.
        activity.text("关闭")!!.performClick()
        assertEquals(6, values(messages).last())
        assertNull(activity.text("广告"))
        assertNull(find(activity.window.decorView) { it is AdTipsView })
    }

    @Test
    fun unknownPositionStreamsFailed() {
        // A position id with no ad configured yields one message, 2, and nothing else.
        controller.loadAd(page("none")) { messages += it }
        idle()
        assertEquals(listOf<Any>(2), values(messages))
    }

    @Test
    fun tipsDueAfterTheActivityHasGoneShowNowhere() {
        controller.loadAd(page("video")) { messages += it }
        idle()
        controller.updateTips(page("video"))
        activity.finish() // the user leaves before the tips' one-second delay is over
        idle(1)
        // Nothing is added to a finished activity's window.
        assertNull(find(activity.window.decorView) { it is AdTipsView || it is AdBigTipsView })
    }

    @Test
    fun cachedAdIsTakenOverByTheLoadAndShown() {
        val preloaded = mutableListOf<String>()
        // A plain preload and a preload with a callback for the same position. The callback hears
        // 1 once the ad is loaded.
        controller.preload("video")
        controller.preloadWithCallback("video", object : wendu.dsbridgex5.CompletionHandler<String> {
            override fun complete(data: String) { preloaded += data }
            override fun complete() {}
            override fun setProgressData(data: String) {}
        })
        idle()
        assertEquals(listOf<Any>(1), values(preloaded))

        controller.loadAd(page("video")) { messages += it }
        assertEquals(listOf<Any>(ecpm), values(messages)) // at once: no second load
        controller.updateTips(page("video"))
        assertEquals(4, values(messages).last())
    }

    @Test
    fun loadingALoadedAdAgainKeepsItReadyToShow() {
        controller.loadAd(page("video")) { messages += it }
        idle()
        // Loading the ad a second time adds no message of its own. The one show still gives 4.
        controller.loadAd(page("video")) { messages += it }
        idle()
        controller.updateTips(page("video"))
        assertEquals(listOf<Any>(ecpm, 4), values(messages))
    }

    @Test
    fun aDestroyedControllerShowsNothing() {
        controller.loadAd(page("video")) { messages += it }
        idle()
        // After destroy, updateTips adds no ad view.
        controller.destroy()
        controller.updateTips(page("video"))
        assertNull(activity.text("广告"))
    }
}

@RunWith(RobolectricTestRunner::class)
class BannerAdControllerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val controller = BannerAdController(container, activity)
    private val messages = mutableListOf<String>()

    @After
    fun forgetPosition() {
        // POSITIONS is shared across tests, so the position added here is removed after each test.
        AdWorkerExt.POSITIONS.remove("40")
    }

    @Test
    fun bannerIsPlacedInTheFeedContainerMovedAndRemoved() {
        AdWorkerExt.POSITIONS["40"] = com.telmeno.core.adcore.global.AdSourceType.FEED
        controller.loadBanner(page("40")) { messages += it }
        idle()
        val banner = container.getChildAt(0)
        // The banner is placed hidden and shows only on updateBanner.
        assertEquals(View.INVISIBLE, banner.visibility)
        assertTrue(activity.text("广告") != null)
        // loaded (eCPM in place of 1), shown (4), then its size once laid out (9: the height last)
        assertEquals(listOf<Any>(AdWorkerExt.ecpm, 4, banner.height), values(messages))

        controller.updateBanner(page("40"))
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(40f, banner.x)

        controller.removeBanner(page("40"))
        assertEquals(0, container.childCount)
    }

    @Test
    fun unknownPositionStreamsFailed() {
        controller.loadBanner(page("none")) { messages += it }
        idle()
        assertEquals(listOf<Any>(2), values(messages))
    }
}
