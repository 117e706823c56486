/*
 * Talks to the indicator service to fetch a user's risk settings and a server-side count, and
 * keeps both in the "SceneAdExt_SP" store. queryRiskInfo first resets the count under
 * SceneAdSdkExt.dateTimeKey when the last query was not today. It then posts for risk info and
 * saves the raw response plus the limit, black and white flags. If asked, its success callback
 * chains into queryIndicator, which requests indicator "32002" and keeps the larger of the server
 * value and the local count. Both requests are asynchronous, so their results arrive only through
 * the callbacks.
 */
package do_.do_.do_.do_

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.blankj.utilcode.util.TimeUtils
import com.telmeno.core.adcore.core.AdCore
import com.telmeno.core.base.net.BaseNetClient
import com.telmeno.core.base.net.NetRequest
import com.telmeno.core.base.net.NetSeverUtils
import com.telmeno.core.base.net.RequestQueueHolder
import com.telmeno.core.base.services.IModuleSceneAdService
import com.telmeno.core.base.services.ServiceManager
import com.telmeno.core.ext.SceneAdSdkExt
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AdLog
import unnamed.PreferenceStore

class RiskQueryClient(val appContext: Context) : BaseNetClient(appContext) {
    /**
     * netMode 1 selects the first base URL and any other value the second; the service is looked
     * up again on each call.
     */
    fun getBaseUrl(): String {
        val service = ServiceManager.getService(IModuleSceneAdService::class.java)
        val netMode = service.netMode
        return if (netMode == 1) "https://indicator.adsdk.example/" else "http://commerce-test.adsdk.example/"
    }

    fun queryIndicator(
        rewardVideoLimitCount: Int,
        isBlack: Boolean,
        isWhite: Boolean
    ) {
        val preferenceStore = PreferenceStore(appContext, "SceneAdExt_SP")
        val params = JSONObject()
        // Asks for a single indicator code, so only the first element of the response array is
        // read below.
        val jsonArray = JSONArray(arrayOf("32002"))
        params.put("indicatorCodeList", jsonArray)
        val url = NetSeverUtils.getUrl(
            getBaseUrl(),
            "publish_indicator_service",
            "/api/indicator/queryIndicator"
        )
        val application = AdCore.getApplication()
        // ArrayNetRequest is used because the success listener expects a JSONArray rather than a
        // JSONObject.
        ArrayNetRequest.Builder(application, RequestQueueHolder.getQueue(application))
            .url(url)
            .params(params)
            .success(Response.Listener { response: JSONArray? ->
                AdLog.log("SceneAdExt", "获取指标 = $response")
                if (response != null && response.length() != 0) {
                    // The first element must be a JSONObject for this cast to succeed.
                    val indicatorObject = response.get(0) as JSONObject
                    // A missing indicatorValue gives -1, which max() then discards against any
                    // local count of -1 or more.
                    val serverRewardVideoCount = indicatorObject.optInt("indicatorValue", -1)
                    val localRewardVideoCount = preferenceStore.getInt(SceneAdSdkExt.dateTimeKey)
                    // Example: server 3 and local 5 keep 5 and write nothing; server 7 and local 5
                    // store 7. The count never goes down here.
                    val currentRewardVideoCount =
                        Math.max(serverRewardVideoCount, localRewardVideoCount)
                    if (localRewardVideoCount != currentRewardVideoCount) {
                        preferenceStore.put(SceneAdSdkExt.dateTimeKey, currentRewardVideoCount)
                    }
                    AdLog.log("SceneAdExt", "localRewardVideoCount = $localRewardVideoCount")
                    AdLog.log("SceneAdExt", "serverRewardVideoCount = $serverRewardVideoCount")
                    AdLog.log("SceneAdExt", "currentRewardVideoCount = $currentRewardVideoCount")
                    // These three arguments are only logged; they do not affect the stored count.
                    AdLog.log("SceneAdExt", "rewardVideoLimitCount = $rewardVideoLimitCount")
                    AdLog.log("SceneAdExt", "isBlack = $isBlack")
                    AdLog.log("SceneAdExt", "isWhite = $isWhite")
                }
            })
            .error(Response.ErrorListener { error: VolleyError ->
                AdLog.log(
                    "SceneAdExt",
                    "获取指标失败 msg = " + error.localizedMessage
                )
            })
            .setMethod(Request.Method.POST)
            .build().execute()
    }

    fun queryRiskInfo(queryIndicator: Boolean) {
        val preferenceStore = PreferenceStore(appContext, "SceneAdExt_SP")
        val timeMillis = preferenceStore.getLong("ext_last_query_time")
        // A stored time of 0 or less (no earlier query) or one from an earlier day zeroes the
        // daily count before the request.
        if (timeMillis <= 0 || !TimeUtils.isToday(timeMillis)) {
            preferenceStore.put(SceneAdSdkExt.dateTimeKey, 0)
        }
        val params = JSONObject()
        val url = NetSeverUtils.getUrl(
            getBaseUrl(),
            "publish_indicator_service",
            "/api/risk/queryUserRiskInfo"
        )
        NetRequest.obtain(AdCore.getApplication())
            .url(url)
            .params(params)
            .success(Response.Listener { response: JSONObject? ->
                AdLog.log("SceneAdExt", "获取风险等级和限制策略 = $response")
                // A null response writes no raw copy but still stores the defaults below: limit
                // -1, isBlack false and isWhite false.
                if (response != null) {
                    preferenceStore.put("ext_user_risk_info", response.toString())
                }
                val rewardVideoLimitCount = if (response == null) -1 else response.optInt(
                    "rewardVideoLimitCount", -1
                )
                val isBlack = if (response == null) false else response.optBoolean(
                    "isBlack", false
                )
                val isWhite = if (response == null) false else response.optBoolean(
                    "isWhite", false
                )
                preferenceStore.put("ext_reward_video_limit_count", rewardVideoLimitCount)
                preferenceStore.put("ext_black", isBlack)
                preferenceStore.put("ext_white", isWhite)
                // Chained here so that queryIndicator runs only after risk info succeeds, and it
                // receives the values just stored.
                if (queryIndicator) {
                    this.queryIndicator(rewardVideoLimitCount, isBlack, isWhite)
                }
            })
            .error(Response.ErrorListener { error: VolleyError ->
                AdLog.log(
                    "SceneAdExt",
                    "获取风险等级和限制策略失败 msg = " + error.localizedMessage
                )
            })
            .setMethod(Request.Method.POST)
            .build().execute()
        // Written as soon as the request is queued, not on success, so a failed query still counts
        // as today's query for the reset above.
        preferenceStore.put("ext_last_query_time", System.currentTimeMillis())
    }

    override fun getTag(): String? {
        return null
    }
}
