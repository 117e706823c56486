package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.base.AppCore
import com.base.R
import com.base.channel.ChannelManager
import com.common.game.common.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Sensors set-up around AnalyticsTracker: server, common properties, flushing. */
object SensorsHelper {
    /**
     * Guards against a second registration, which would count activities twice and flush twice.
     */
    private var lifecycleRegistered = false

    /** Events go to the app's server, under /sa. */
    fun getServerUrl(): String = AppCore.appContext.getString(R.string.server_url) + "/sa"

    /** Properties sent with every event: the channel and the app version. */
    fun registerSuperProperties() {
        SensorsDataAPI.sharedInstance().registerSuperProperties(
            JSONObject().put("channel", ChannelManager.getChannel()).put("app_version", AppCore.appVersion)
        )
    }

    fun track(eventName: String, properties: JSONObject?) = AnalyticsTracker.track(eventName, properties)

    /**
     * Sends queued events now rather than on the SDK's own schedule.
     */
    fun flushEvents() = SensorsDataAPI.sharedInstance().flush()

    /** Sends what is queued whenever the app goes to the background. */
    fun registerAppLifecycle(application: Application) {
        // Repeated calls are ignored, so this is safe to call from each start.
        if (lifecycleRegistered) return
        lifecycleRegistered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Activities started and not yet stopped; 0 means none is visible.
            private var started = 0
            override fun onActivityStarted(activity: Activity) {
                started++
            }

            override fun onActivityStopped(activity: Activity) {
                // Flushes only when the last started activity stops, e.g. 2 started, 2 stopped:
                // one flush.
                if (--started == 0) flushEvents()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
