/*
 * Builds a JSON body of device and account indicators and posts it to an indicator-collection
 * endpoint. Most state-like flags are compared with a copy cached in the "SceneAdExt_SP"
 * preference store. They are added only when they differ from that copy or when isUploadAll is
 * true. The cache is updated as each flag is added, before the request is sent. If an exception is
 * thrown while the body is being built, it is printed and the partly filled params are still
 * posted. The result reaches the caller only through the success and error listeners handed to
 * NetRequest.
 */
package do_.do_.do_.do_

import android.content.Context
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.Response
import com.blankj.utilcode.util.NetworkUtils
import com.telmeno.core.adcore.core.AdCore
import com.telmeno.core.base.net.BaseNetClient
import com.telmeno.core.base.net.NetRequest
import com.telmeno.core.base.net.NetSeverUtils
import com.telmeno.core.base.services.IModuleSceneAdService
import com.telmeno.core.base.services.ServiceManager
import com.telmeno.core.ext.WCUtils
import org.json.JSONObject
import unnamed.AdLog
import unnamed.PreferenceStore

class IndicatorUploadClient(val appContext: Context) : BaseNetClient(appContext) {
    /**
     * 指标上传
     * 除 isUploadAll 外，状态类指标只在与上次缓存值不同时上传
     *
     * @param isUploadAll     上传所有指标
     * @param shumengJson     数盟数据
     * @param isAccountLogin  用户是否登录
     * @param isHasCp         为空时不上传
     * @param isCsjChoicenessAd   是否上传该标记
     * @param isCsjChoicenessUSBCharged   是否需要上传充电状态
     * @param successListener 成功回调
     * @param errorListener   失败回调
     */
    fun uploadIndicator(
        isUploadAll: Boolean,
        shumengJson: String?,
        isAccountLogin: Boolean,
        isHasCp: Boolean?,
        isCsjChoicenessAd: Boolean,
        isCsjChoicenessUSBCharged: Boolean,
        successListener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?
    ) {
        // Filled in a fixed order; JSONObject.put replaces a value on a duplicate key, but each
        // code here is written at most once per call.
        val params = JSONObject()
        // The same store name is used by IpChangeReceiver, PrdTypeListFetcher and RiskQueryClient,
        // so the keys written here sit beside theirs.
        val preferenceStore = PreferenceStore(appContext, "SceneAdExt_SP")
        try {
            // Every flag below is sent as the string "1" or "0", not as a JSON boolean.
            val OPEN = "1"
            val CLOSE = "0"
            // Only "1" is ever sent for login; when isAccountLogin is false the key is left out
            // rather than sent as "0".
            if (isAccountLogin) {
                params.put("00000", OPEN)
            }
            val cacheShumengJson =
                preferenceStore.getString("ext_shumeng_json")
            // A null or empty shumengJson is never sent and leaves the cached value as it is.
            if (!TextUtils.isEmpty(shumengJson) && (isUploadAll || TextUtils.isEmpty(
                    cacheShumengJson
                ) || cacheShumengJson != shumengJson)
            ) {
                params.put("11001", shumengJson)
                preferenceStore.put("ext_shumeng_json", shumengJson)
            }
            // isHasCp has three states: null leaves "11002" out, true sends "1" and false sends
            // "0". It is not cached, so it is sent whenever it is non-null.
            if (isHasCp != null) {
                params.put("11002", if (isHasCp) OPEN else CLOSE)
            }
            // The first comparison uses whatever getBoolean returns for a key that was never
            // written. If that is false and isRoot() is also false, nothing is sent until a full
            // upload or a change.
            val cacheIsRoot = preferenceStore.getBoolean("ext_is_root")
            val isRoot = WCUtils.isRoot()
            // Example: the cache holds true and isRoot() now returns false, so "11003" = "0" is
            // added and the cache becomes false. The next call with the same state adds nothing.
            if (isUploadAll || cacheIsRoot != isRoot) {
                params.put("11003", if (isRoot) OPEN else CLOSE)
                preferenceStore.put("ext_is_root", isRoot)
            }
            val cacheIsAccessibilityEnabled =
                preferenceStore.getBoolean(
                    "ext_is_accessibility_enabled"
                )
            val isAccessibilityEnabled =
                WCUtils.isAccessibilityEnabled(appContext)
            if (isUploadAll || cacheIsAccessibilityEnabled != isAccessibilityEnabled) {
                params.put(
                    "11004",
                    if (isAccessibilityEnabled) OPEN else CLOSE
                )
                preferenceStore.put(
                    "ext_is_accessibility_enabled",
                    isAccessibilityEnabled
                )
            }
            val cacheIsUSBDebugSetting =
                preferenceStore.getBoolean("ext_is_usb_debug_setting")
            val isUSBDebugSetting = WCUtils.isUSBDebugSetting(appContext)
            if (isUploadAll || cacheIsUSBDebugSetting != isUSBDebugSetting) {
                params.put(
                    "11005",
                    if (isUSBDebugSetting) OPEN else CLOSE
                )
                preferenceStore.put(
                    "ext_is_usb_debug_setting",
                    isUSBDebugSetting
                )
            }
            val cacheIsSimCardReady =
                preferenceStore.getBoolean(
                    "ext_is_sim_card_ready"
                )
            val isSimCardReady = WCUtils.isSimCardReady()
            if (isUploadAll || cacheIsSimCardReady != isSimCardReady) {
                params.put("11006", if (isSimCardReady) OPEN else CLOSE)
                preferenceStore.put("ext_is_sim_card_ready", isSimCardReady)
            }
            val cacheIsXposedExist =
                preferenceStore.getBoolean("ext_is_xposed_exist")
            val isXposedExist = WCUtils.isXposedExist()
            if (isUploadAll || cacheIsXposedExist != isXposedExist) {
                params.put("11007", if (isXposedExist) OPEN else CLOSE)
                preferenceStore.put("ext_is_xposed_exist", isXposedExist)
            }
            // Wi-Fi state comes from NetworkUtils rather than WCUtils but follows the same
            // compare-and-cache rule as the flags above.
            val cacheIsWifi = preferenceStore.getBoolean("ext_is_wifi")
            val isWifi = NetworkUtils.isWifiConnected()
            if (isUploadAll || cacheIsWifi != isWifi) {
                params.put("11008", if (isWifi) OPEN else CLOSE)
                preferenceStore.put("ext_is_wifi", isWifi)
            }
            val cacheIsPhoneEmulator =
                preferenceStore.getBoolean("ext_is_phone_emulator")
            val isPhoneEmulator = WCUtils.isPhoneEmulator(appContext)
            if (isUploadAll || cacheIsPhoneEmulator != isPhoneEmulator) {
                params.put("11019", if (isPhoneEmulator) OPEN else CLOSE)
                preferenceStore.put("ext_is_phone_emulator", isPhoneEmulator)
            }
            val cacheIsVpnConnected =
                preferenceStore.getBoolean("ext_is_vpn_connected")
            val isVpnConnected = WCUtils.isVpnConnected(appContext)
            if (isUploadAll || cacheIsVpnConnected != isVpnConnected) {
                params.put("11020", if (isVpnConnected) OPEN else CLOSE)
                preferenceStore.put("ext_is_vpn_connected", isVpnConnected)
            }
            // Like login, this flag is sent only as "1" and is not cached.
            if (isCsjChoicenessAd) {
                params.put("11023", OPEN)
            }
            // Charging state has no cache. It is read and sent on every full upload, or whenever
            // the caller sets isCsjChoicenessUSBCharged, without comparing it to an earlier value.
            if (isUploadAll || isCsjChoicenessUSBCharged) {
                //charge state
                val isUSBCharged = WCUtils.isUSBCharged(appContext)
                params.put("11024", if (isUSBCharged) OPEN else CLOSE)
            }
            // The operator name is added only on full uploads and is sent as a raw string.
            if (isUploadAll) {
                params.put("11010",
                        NetworkUtils.getNetworkOperatorName())
            }
        } catch (e: Exception) {
            // An exception in any check skips that indicator and every later one in this call, yet
            // the request below still goes out with what was collected.
            e.printStackTrace()
        }
        AdLog.log("SceneAdExt", "接口传参：$params")
        val service = ServiceManager.getService(IModuleSceneAdService::class.java)
        // netMode 1 selects the first base URL; any other value selects the second.
        val netMode = service.netMode
        val baseUrl =
            if (netMode == 1) "https://indicator.adsdk.example/" else "http://commerce-test.adsdk.example/"
        val url = NetSeverUtils.getUrl(
            baseUrl,
            "publish_indicator_collect_service",
            "/api/indicator/collect/uploadIndicator"
        )
        // Uses the application from AdCore rather than appContext. The request is a POST carrying
        // params, and null listeners are passed through as given.
        NetRequest.obtain(AdCore.getApplication())
            .url(url)
            .params(params)
            .success(successListener)
            .error(errorListener)
            .setMethod(Request.Method.POST)
            .build().execute()
    }

    override fun getTag(): String? {
        return null
    }
}
