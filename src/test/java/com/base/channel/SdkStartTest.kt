package com.base.channel

import android.content.Intent
import android.net.ConnectivityManager
import com.base.AppCore
import com.base.util.LocalStorage
import com.common.game.common.AnalyticsTracker
import com.common.game.ui.activity.StartRun
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.ext.SceneAdSdkExt
import do_.do_.do_.do_.IpChangeReceiver
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    /**
     * JUnit builds a new instance per test, so each test starts its own server; stopServer ends
     * it.
     */
    private val server = GameServer.start()

    @After
    fun stopServer() = GameServer.stop()

    /** The SDK's full start runs once a process; tests share one: start this one as a new process. */
    @Before
    fun freshProcess() {
        // Sets a static field by reflection; the null receiver only works for static fields.
        fun reset(type: Class<*>, field: String, value: Any?) =
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        // Without these resets the second test would see the first test's started SDK.
        reset(ChannelSdkInitializer::class.java, "sdkInitialized", false)
        reset(SceneAdSdkExt::class.java, "receiver", null)
        reset(SceneAdSdk::class.java, "started", false)
    }

    @Test
    fun restrictedStartUntilAgreedThenFullStartTrackingAndIndicatorsOnIpChange() {
        assertTrue("before the agreement: restricted", SceneAdSdk.isRestricted())
        assertFalse(SceneAdSdk.isStarted())

        StartRun.launch()
        StartRun.answerAgreement(agree = true)
        assertTrue("after the agreement: the full start", SceneAdSdk.isStarted())
        assertFalse(SceneAdSdk.isRestricted())

        AnalyticsTracker.trackSessionStart()
        // Tracking writes to the queue off the main thread, so poll instead of asserting at once.
        assertTrue("event in Sensors' queue", StartRun.idleUntil {
            // Index 1 of the result holds the queued events' data, searched for the event name.
            DbAdapter.getInstance().generateDataString("events", 100)?.get(1)?.contains("session_start") == true
        })

        val app = RuntimeEnvironment.getApplication()
        // single() fails if the start registered the receiver zero times or more than once.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<IpChangeReceiver>().single()
        receiver.lastCheckTime = 0 // its 30 s quiet time since the start has passed
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The server appends to this list as requests arrive; idleUntil polls it.
        val indicators = server.state["indicators"] as List<*>
        assertTrue("indicators sent", StartRun.idleUntil { indicators.isNotEmpty() })
        assertEquals("1", (indicators[0] as com.google.gson.JsonObject)["00000"].asString)
    }

    @Test
    fun aLaterLaunchStartsSensorsWithTheDeviceAsItsUser() {
        ChannelManager.privacyAgreed = true // agreed at an earlier launch
        LocalStorage.saveDeviceId("device-1")
        // this launch's process: Sensors not started yet
        ChannelSdkManager::class.java.getDeclaredField("sensorsInitialized").apply { isAccessible = true }.set(null, false)
        // Clearing the instance map on the superclass makes sharedInstance build a new instance.
        SensorsDataAPI::class.java.superclass.getDeclaredField("sInstanceMap").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }

        ChannelSdkManager.init(RuntimeEnvironment.getApplication(), ChannelSdkInitializer()) // as App.onCreate
        // The anonymous id is the user id followed by the device id, e.g. "u" gives "udevice-1".
        assertTrue(StartRun.idleUntil { SensorsDataAPI.sharedInstance().anonymousId == AppCore.userId + "device-1" })
    }
}
