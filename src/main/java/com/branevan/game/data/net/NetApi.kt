/*
 * Posts JSON requests to the game's backend and returns results through callbacks on the main
 * dispatcher. Every public method except sendUrlRequest starts from DataConfig.header's json and
 * adds its own fields. Most then go through sendRequest, which puts ApiUrls.getBaseUrl() in front
 * of a relative path and wraps each HttpHelper reply as a {body, code, msg} object. If the header
 * is null, the method shows a toast and returns without ever calling its callback. The fetch
 * methods then parse body themselves, either into a model for BaseDataCallback or into a bind
 * flag. requestWithParams and sendUrlRequest call HttpHelper directly instead of going through
 * sendRequest.
 */
package com.branevan.game.data.net

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.common.game.data.model.CheckUpdateData
import com.common.game.data.model.ShieldConfigResponse
import com.common.game.data.model.SystemConfigResponse
import com.branevan.game.utils.net.HttpHelper
import com.branevan.game.utils.net.HttpHelper.NetResponse
import com.branevan.game.utils.net.HttpHelper.RawCallback
import com.branevan.game.utils.net.HttpHelper.ResultCallback
import com.base.util.KvStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiUrls
import unnamed.BaseDataCallback
import unnamed.JsonCallback
import unnamed.ToastHelper

/**
 * Being a Kotlin object, its scope and gson are single instances shared by every call, whichever
 * thread it comes from.
 */
object NetApi {

    /**
     * Every result is posted back through this single scope, so callers receive results on the
     * Dispatchers.Main dispatcher and not on HttpHelper's callback thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * One Gson instance serves the body parsing in fetchShieldConfig, fetchSystemConfig and
     * fetchCheckUpdate, and nothing in this object reassigns it.
     */
    private var gson: Gson = Gson()

    /**
     * 发送JSON请求到指定URL
     * [url] 接口路径或完整地址，若以 http 开头则作为完整地址使用
     * [data] 请求体的JSON数据
     * [callback] 请求结果回调，用于接收返回数据
     */
    private fun sendRequest(url: String, data: JSONObject, callback: JsonCallback?) {
        // 拼接完整的请求地址，如果 url 以 http 开头，则直接使用，否则拼接 baseUrl
        val fullUrl = if (url.startsWith("http")) url else ApiUrls.getBaseUrl() + url
        // 发起请求，使用自定义回调处理响应
        HttpHelper.post(fullUrl, data, object : ResultCallback {
            // Success and failure build the same {body, code, msg} object, so a JsonCallback can
            // tell them apart only by code or msg, not by which branch ran.
            override fun onSuccess(response: NetResponse) {
                // The JSON object is built inside the launch, so the NetResponse fields are read
                // on Main after onSuccess has already returned.
                scope.launch(Dispatchers.Main) {
                    // 构造回调的JSON对象
                    val jsonRet = JSONObject().apply {
                        // In org.json a null value removes the key, so a null response body leaves
                        // no body entry, and optString("body", "") later reads that as an empty
                        // string.
                        put("body", response.body)
                        put("code", response.code)
                        put("msg", response.msg)
                    }
                    // 将响应封装为JSON对象回调给调用者
                    callback?.onResult(jsonRet)
                }
            }
            override fun onFailure(response: NetResponse) {
                scope.launch(Dispatchers.Main) {
                    // 构造回调的JSON对象
                    val jsonRet = JSONObject().apply {
                        put("body", response.body)
                        put("code", response.code)
                        put("msg", response.msg)
                    }
                    // 将响应封装为JSON对象回调给调用者
                    callback?.onResult(jsonRet)
                }
            }
        })
    }

    /**
     * 将 param 中的字段合并到请求头后发送请求
     * [json] 包含 url 和 param 字段的JSON对象
     * [callback] 请求结果回调，用于接收返回数据
     */
    fun requestWithParams(json: JSONObject, callback: JsonCallback) {
        // 从JSON中获取URL和参数
        var url = json.optString("url")
        // param is optional; when it is absent or is not an object, only the header fields are
        // sent.
        val param = json.optJSONObject("param")

        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }

        param?.let { pj ->
            val keys = pj.keys()
            // Keys are visited in param's own iteration order, and values go in as JSON values,
            // nested objects and arrays included.
            while (keys.hasNext()) {
                val k = keys.next()
                // A param key equal to a header key replaces the header value; for example, param
                // {"type":2} over a header holding type 1 sends type 2.
                payload.put(k, pj.get(k))
            }
        }

        // 拼接完整的请求地址，如果 url 以 http 开头，则直接使用，否则拼接 baseUrl
        url = if (url.startsWith("http")) url else ApiUrls.getBaseUrl() + url

        // The address is resolved inline, the same way sendRequest does it, and callback is
        // non-null here, so onResult is called without a safe call.
        HttpHelper.post(url, payload, object : ResultCallback {
            override fun onSuccess(response: NetResponse) {
                scope.launch(Dispatchers.Main) {
                    val ret = JSONObject().apply {
                        put("body", response.body)
                        put("code", response.code)
                        put("msg", response.msg)
                    }
                    callback.onResult(ret)
                }
            }
            override fun onFailure(response: NetResponse) {
                scope.launch(Dispatchers.Main) {
                    val ret = JSONObject().apply {
                        put("body", response.body)
                        put("code", response.code)
                        put("msg", response.msg)
                    }
                    callback.onResult(ret)
                }
            }
        })
    }

    /**
     * 发送含参数的URL请求
     * [url] 接口路径或完整地址，若以 http 开头则作为完整地址使用
     * [json] 请求参数JSON对象，可为 null
     * [callback] 请求结果回调，用于接收返回数据
     */
    fun sendUrlRequest(url: String, json: JSONObject?, callback: JsonCallback?) {
        // 拼接完整的请求地址，如果 url 以 http 开头，则直接使用，否则拼接 baseUrl
        val fullUrl = if (url.startsWith("http")) url else ApiUrls.getBaseUrl() + url
        // 发起原始响应请求
        HttpHelper.postRaw(fullUrl, object : RawCallback {
            // Failure reuses the reply layout with code -1 and an empty head, so callers can test
            // code to tell a transport error from an HTTP status.
            override fun onFailure(error: String) {
                // 错误时封装错误信息后回调
                scope.launch(Dispatchers.Main) {
                    callback?.onResult(JSONObject().apply {
                        put("head", "")
                        put("code", -1)
                        put("msg", error)
                    })
                }
            }

            override fun onResponse(response: Response) {
                // 收到响应时，直接取出响应头部和状态信息
                scope.launch(Dispatchers.Main) {
                    callback?.onResult(JSONObject().apply {
                        // Only the headers, status code and reason phrase are passed on; the
                        // response body is never read in this callback.
                        put("head", response.headers)
                        put("code", response.code)
                        put("msg", response.message)
                    })
                }
            }
        }, json)
    }

    /**
     * 请求屏蔽配置
     * 会先获取请求头，然后发送请求
     * [callback] 数据回调，用于接收ShieldConfigResponse对象
     */
    fun fetchShieldConfig(callback: BaseDataCallback) {
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }

        // 发送请求，并使用JsonCallback处理结果
        sendRequest(ApiUrls.getShieldConfigUrl(), payload, object : JsonCallback {
            override fun onResult(jsonObject: JSONObject) {
                // This runs inside sendRequest's callback, which is already on Main, so the extra
                // launch delivers the result one dispatch later on the same thread.
                scope.launch(Dispatchers.Main) {
                    // 从JSON中提取body字段
                    val body = jsonObject.optString("body", "")
                    // A missing, blank or non-JSON body (e.g. an error page) gives the callback null
                    // instead of a ShieldConfigResponse, so the callback has to handle null.
                    if (body.isNotBlank()) {
                        // 使用Gson将JSON字符串转换为ShieldConfigResponse对象
                        val resp = try { gson.fromJson(body, ShieldConfigResponse::class.java) } catch (e: JsonSyntaxException) { null }
                        // resp is null when Gson throws JsonSyntaxException, so callback sees the
                        // same null here as in the blank-body branch.
                        callback.onResult(resp)
                    } else {
                        // body为空，回调null
                        callback.onResult(null)
                    }
                }
            }
        })
    }

    /**
     * 发送上报请求
     * 会先获取请求头，然后发送请求，但不处理返回结果
     */
    fun sendReport() {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 发送上报请求，忽略返回结果
        sendRequest(ApiUrls.getReportUrl(), payload, object : JsonCallback {
            // Empty on purpose, so the report is fire-and-forget and no one is told whether it
            // succeeded.
            override fun onResult(jsonObject: JSONObject) {}
        })
    }

    /**
     * 更新类型请求
     * 将类型参数添加到请求头后发送请求
     * [jsonObject] 包含type字段的JSON对象
     * [callback] 结果回调，用于接收返回数据
     */
    fun sendUpdateType(jsonObject: JSONObject, callback: JsonCallback) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 提取type字段并添加到请求头
        payload.put("type", jsonObject.optInt("type"))
        // 发送更新类型请求
        sendRequest(ApiUrls.getUpdateTypeUrl(), payload, callback)
    }

    /**
     * 绑定微信请求
     * 将微信授权信息添加到请求头后发送请求
     * [unionId] 微信Unionid
     * [nickname] 微信昵称
     * [appOpenid] 应用内openid
     * [gender] 性别
     * [avatarUrl] 头像地址
     */
    fun bindWechat(unionId: String?, nickname: String?, appOpenid: String?, gender: String?, avatarUrl: String?, callback: JsonCallback) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }

        // 将微信相关信息添加到请求头
        payload.apply {
            // org.json drops a key whose value is null, so any null argument is left out of the
            // payload rather than sent as JSON null.
            put("unionId", unionId)
            put("nickname", nickname)
            put("appOpenid", appOpenid)
            put("gender", gender)
            put("avatarUrl", avatarUrl)
        }
        // 发送绑定微信请求
        sendRequest(ApiUrls.getBindWechatUrl(), payload, callback)
    }

    /**
     * 绑定支付宝请求
     * 将支付宝用户ID添加到请求头后发送请求
     * [aliUserId] 支付宝用户ID
     * [callback] JSON数据回调，用于接收返回数据
     */
    fun bindAlipay(aliUserId: String, callback: JsonCallback) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 将支付宝用户ID添加到请求头
        payload.put("aliUserId", aliUserId)
        // 发送绑定支付宝请求
        sendRequest(ApiUrls.getBindAlipayUrl(), payload, callback)
    }

    /**
     * 获取支付宝绑定状态请求
     * 请求后解析返回的bind字段，已绑定时保存到本地
     * [callback] 回调参数，接收含bind字段的JSON对象
     */
    fun fetchAlipayBindStatus(callback: JsonCallback) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }

        // 发送获取绑定状态请求
        sendRequest(ApiUrls.getAlipayBindStatusUrl(), payload, object : JsonCallback {
            override fun onResult(jsonObject: JSONObject) {
                scope.launch(Dispatchers.Main) {
                    // The result starts empty and always gets a bind flag, so callback receives
                    // only {"bind": true} or {"bind": false}, never the raw code or msg.
                    val json = JSONObject()
                    // 从JSON中提取body字段
                    val body = jsonObject.optString("body", "")
                    if (body.isNotBlank()) {
                        // 解析JSON字符串; a non-JSON body (e.g. an error page) counts as not bound
                        val j = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                        // optBoolean is true for a boolean true or the string "true"; any other
                        // value, a missing key, or the empty object from a parse failure counts as
                        // unbound.
                        if (j.optBoolean("bind")) {
                            // Only a true result is saved, and only while DataConfig.application
                            // is set, so a false result leaves any earlier stored true in place.
                            json.put("bind", true)
                            // 保存绑定状态到本地
                            DataConfig.application?.let { KvStore.putBoolean("is_alipay_bind", true) }
                        } else {
                            json.put("bind", false)
                        }
                    } else {
                        // body为空，记为未绑定
                        json.put("bind", false)
                    }
                    // Called on every path, including network failure, because failures also
                    // arrive here as a reply whose body is blank or unparseable.
                    callback.onResult(json)
                }
            }
        })
    }

    /**
     * 推送状态请求
     * 将推送状态参数添加到请求头后发送请求
     * [status] 推送状态值
     * [callback] 结果回调，可选参数
     */
    fun sendPushStatus(status: Int, callback: JsonCallback? = null) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 将推送状态添加到请求头
        payload.put("pushStatus", status)
        // 发送推送状态请求
        sendRequest(ApiUrls.getPushStatusUrl(), payload, callback)
    }

    /**
     * 上报eCPM请求
     * 将eCPM值添加到请求头后发送请求
     * [ecpm] eCPM值
     * [callback] 结果回调，可选参数
     */
    fun sendEcpm(ecpm: Double, callback: JsonCallback? = null) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 将eCPM值添加到请求头
        payload.put("ecpm", ecpm)
        // 发送eCPM上报请求
        sendRequest(ApiUrls.getEcpmUrl(), payload, callback)
    }

    /**
     * 按类型上报eCPM请求
     * 将类型和eCPM值添加到请求头后发送请求
     * [type] 类型
     * [ecpm] eCPM值
     * [callback] 结果回调，可选参数
     */
    fun sendTypeEcpm(type: Int, ecpm: Double, callback: JsonCallback? = null) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 将类型和eCPM值添加到请求头
        payload.put("type", type)
        // The payload matches reportAdImpression's, and the two differ only in URL: this one posts
        // to getAdImpressionUrl.
        payload.put("ecpm", ecpm)
        // 发送请求
        sendRequest(ApiUrls.getAdImpressionUrl(), payload, callback)
    }

    /**
     * 提交反馈请求
     * 将反馈内容和联系方式添加到请求头后发送请求
     * [content] 反馈内容
     * [contact] 联系方式
     * [callback] 结果回调，可选参数
     */
    fun sendFeedback(content: String, contact: String, callback: JsonCallback? = null) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 将反馈内容和联系方式添加到请求头
        payload.apply {
            put("content", content)
            put("contact", contact)
        }
        // 发送反馈请求
        sendRequest(ApiUrls.getFeedbackUrl(), payload, callback)
    }

    /**
     * 发送默认请求
     * 获取请求头后直接发送请求
     * [callback] 结果回调，可选参数
     */
    fun sendDefaultRequest(callback: JsonCallback? = null) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 发送请求
        sendRequest(ApiUrls.getEventUrl(), payload, callback)
    }

    /**
     * 按类型上报eCPM请求（另一接口）
     * 将类型和eCPM值添加到请求头后发送请求
     * [type] 类型
     * [ecpm] eCPM值
     * [callback] 结果回调，可选参数
     */
    fun reportAdImpression(type: Int, ecpm: Double, callback: JsonCallback? = null) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 将类型和eCPM值添加到请求头
        payload.put("type", type)
        // Posts to getAdClickUrl with the same type and ecpm fields that sendTypeEcpm sends to
        // getAdImpressionUrl.
        payload.put("ecpm", ecpm)
        // 发送请求
        sendRequest(ApiUrls.getAdClickUrl(), payload, callback)
    }

    /**
     * 获取系统配置请求
     * 获取请求头后发送请求，并解析返回的SystemConfigResponse数据
     * [callback] 数据回调，用于接收SystemConfigResponse对象
     */
    fun fetchSystemConfig(callback: BaseDataCallback) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 发送获取系统配置请求
        sendRequest(ApiUrls.getSystemConfigUrl(), payload, object : JsonCallback {
            override fun onResult(jsonObject: JSONObject) {
                // 在协程中处理结果
                scope.launch(Dispatchers.Main) {
                    // A missing body key reads as "" and takes the null branch, just as a blank
                    // body does.
                    val body = jsonObject.optString("body", "")
                    if (body.isNotBlank()) {
                        // 使用Gson解析JSON为SystemConfigResponse对象
                        val resp = try { gson.fromJson(body, SystemConfigResponse::class.java) } catch (e: JsonSyntaxException) { null }
                        // 回调SystemConfigResponse对象
                        callback.onResult(resp)
                    } else {
                        // callback gets null both here and when Gson rejects the body, so a
                        // BaseDataCallback cannot tell an empty reply from a malformed one.
                        callback.onResult(null)
                    }
                }
            }
        })
    }

    /**
     * 检查更新请求
     * 获取请求头后发送请求，并解析返回的CheckUpdateData数据
     * [callback] 数据回调，用于接收CheckUpdateData对象
     */
    fun fetchCheckUpdate(callback: BaseDataCallback) {
        // 获取请求头
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }
        // 发送检查更新请求
        sendRequest(ApiUrls.getCheckUpdateUrl(), payload, object : JsonCallback {
            override fun onResult(jsonObject: JSONObject) {
                scope.launch(Dispatchers.Main) {
                    // 从JSON中提取body字段
                    val body = jsonObject.optString("body", "")
                    // Body handling matches fetchSystemConfig: a blank body or a
                    // JsonSyntaxException gives null, and anything Gson accepts gives a
                    // CheckUpdateData.
                    if (body.isNotBlank()) {
                        // 使用Gson解析JSON为CheckUpdateData对象
                        val data = try { gson.fromJson(body, CheckUpdateData::class.java) } catch (e: JsonSyntaxException) { null }
                        // 回调CheckUpdateData对象
                        callback.onResult(data)
                    } else {
                        callback.onResult(null)
                    }
                }
            }
        })
    }

    /**
     * 上传键列表请求
     * 将键列表添加到请求头后发送请求
     * [jsonObject] 包含params字段的JSON对象，params为数组
     * [callback] 结果回调，用于接收返回数据
     */
    fun uploadKeyList(jsonObject: JSONObject, callback: JsonCallback) {
        val payload = DataConfig.header?.json ?: run {
            ToastHelper.getInstance().showToast("请求头为空"); return
        }

        val params = jsonObject.optJSONArray("params")
        val keyArr = JSONArray()
        // Each element is stored as its string form, so params [1, "a", true] becomes keyList
        // ["1", "a", "true"].
        for (i in 0 until params.length()) keyArr.put(params.get(i).toString())

        // An org.json array, so the JSONObject sends keyList as a JSON array.
        payload.put("keyList", keyArr)
        // keyList is the only field added here, and any keyList already present in the header is
        // replaced by the new array.
        sendRequest(ApiUrls.getKeyListUrl(), payload, callback)
    }
}
