/*
 * Listens for connectivity broadcasts and, at most once per 30-second window, looks up the
 * device's IP address asynchronously. It compares that address with the one cached in the
 * "SceneAdExt_SP" store. When no IP was cached, or a non-empty new IP differs from the cached one,
 * it stores the new IP. It then triggers a change-only indicator upload through an
 * IndicatorUploadClient that is created lazily.
 */
package do_.do_.do_.do_

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.AdLog
import unnamed.PreferenceStore

class IpChangeReceiver(context: Context) : BroadcastReceiver() {
    val appContext: Context
    /**
     * Starts at construction time, so broadcasts in the first 30 seconds after creation are
     * ignored.
     */
    var lastCheckTime: Long = System.currentTimeMillis()
    val minIntervalMillis = 30 * 1000
    var connectivityManager: ConnectivityManager
    /**
     * Built on the first detected IP change, not at construction.
     */
    val indicatorClient: IndicatorUploadClient by lazy {
        IndicatorUploadClient(
            appContext
        )
    }

    override fun onReceive(context: Context?, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val action = intent.action
        if (action != null && action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork == null || !activeNetwork.isAvailable) {
                AdLog.log("SceneAdExt", "network is not available")
                return
            }
            val currentTime = System.currentTimeMillis()
            // Throttle example: with the last check at t=0, a broadcast at t=20 s returns early
            // and one at t=31 s proceeds.
            if (currentTime - lastCheckTime < minIntervalMillis) {
                return
            }
            NetworkUtils.getIPAddressAsync(true) { ipAddress: String? ->
                AdLog.log(
                    "SceneAdExt",
                    "ipAddress = $ipAddress"
                )
                val preferenceStore = PreferenceStore(context, "SceneAdExt_SP")
                //上一次IP地址
                val lastIpAddress = preferenceStore.getString("ext_ip_address")
                // An empty cache triggers an upload even when the lookup returned null or an empty
                // string.
                if (TextUtils.isEmpty(lastIpAddress)
                    || !TextUtils.isEmpty(ipAddress) && lastIpAddress != ipAddress
                ) {
                    //IP发生变化，上传指标
                    AdLog.log("SceneAdExt", "告知服务器IP发生变化 ipAddress = $ipAddress")
                    preferenceStore.put("ext_ip_address", ipAddress)
                    // Passes isUploadAll=false and isAccountLogin=true, so only changed flags plus
                    // the login code are sent. No listeners receive the result.
                    indicatorClient.uploadIndicator(false, null, true, null, false, false, null, null)
                }
            }
            // Set right after the lookup is started, not when its callback runs.
            lastCheckTime = currentTime
        }
    }

    init {
        appContext = context
        connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
