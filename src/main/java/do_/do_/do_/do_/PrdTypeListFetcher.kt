/*
 * Fetches a server list for a product ID with a blocking HttpURLConnection GET and caches it as a
 * JSON string under "ext_reward_video_ad_position_array". The response body is read in full,
 * passed through EncodeUtils.decode and parsed. Only a non-empty "data" array overwrites the
 * cache; an empty or missing array keeps the previous value. queryPrdAndTypeList blocks its
 * caller, while queryPrdAndTypeListAsync hands the same call to AdTaskScheduler.
 */
package do_.do_.do_.do_

import com.telmeno.core.adcore.core.AdCore
import com.telmeno.core.base.net.NetSeverUtils
import com.telmeno.core.encode.EncodeUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import unnamed.AdLog
import unnamed.AdTaskScheduler
import unnamed.PreferenceStore

object PrdTypeListFetcher {
    fun queryPrdAndTypeList(prdId: String, isForce: Boolean) {
        // isForce maps to prdType "1", otherwise "2"; prdId is inserted into the query string
        // exactly as given.
        val prdType = if (isForce) "1" else "2"
        var httpURLConnection: HttpURLConnection? = null
        try {
            val url = NetSeverUtils.getUrl(
                NetSeverUtils.getBaseUrl(), "commerce_adp_assist_service", "/extra/riskQueryPrdAndTypeList?prdId=$prdId&positionType=6&prdType=$prdType"
            )
            val requestUrl = URL(url)
            httpURLConnection = requestUrl.openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.setRequestProperty("Content-Type", "application/json")
            // Connecting waits up to 5 s and each read up to 10 s before throwing, which the catch
            // below logs.
            httpURLConnection.setConnectTimeout(5 * 1000)
            httpURLConnection.readTimeout = 10 * 1000
            httpURLConnection.connect()
            if (httpURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val result: String
                val responseBuilder = StringBuilder()
                // Lines are joined without separators, so the text passed to decode has no line
                // breaks.
                BufferedReader(InputStreamReader(httpURLConnection.inputStream)).use({ reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        responseBuilder.append(line)
                        line = reader.readLine()
                    }
                })
                result = EncodeUtils.decode(responseBuilder.toString())
                AdLog.log("SceneAdExt", "request url:\n$requestUrl response:$result")
                val jsonObject = JSONObject(result)
                val jsonArray = jsonObject.optJSONArray("data")
                if (jsonArray != null && jsonArray.length() > 0) {
                    AdLog.log("SceneAdExt", "产品ID：$prdId 后台配置的激励视频广告位ID列表：$jsonArray")
                    val preferenceStore =
                        PreferenceStore(AdCore.getApplication(), "SceneAdExt_SP")
                    preferenceStore.put(
                        "ext_reward_video_ad_position_array",
                        jsonArray.toString()
                    )
                }
            } else {
                AdLog.log("SceneAdExt", "request url:\n$requestUrl code:${httpURLConnection.responseCode}")
            }
        } catch (e: Exception) {
            // Any failure, whether a bad URL, a timeout, a decode error or a JSON error, is only
            // logged, and the cache is left unchanged.
            AdLog.log("SceneAdExt", "queryPrdAndTypeList fail " + e.localizedMessage)
        } finally {
            // Runs on success and failure alike; the connection is still null if the URL failed
            // before it was opened.
            httpURLConnection?.disconnect()
        }
    }

    fun queryPrdAndTypeListAsync(prdId: String, isForce: Boolean) {
        AdTaskScheduler.schedule({ queryPrdAndTypeList(prdId, isForce) })
    }
}
