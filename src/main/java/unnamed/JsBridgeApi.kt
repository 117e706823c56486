package unnamed

import org.json.JSONObject
import wendu.dsbridgex5.CompletionHandler

/**
 * What the game page may call on the app through DSBridge (WebJsBridge implements it): a method
 * with a handler answers the page later through it, the others answer at once.
 */
interface JsBridgeApi {
    /**
     * Every method takes the page's argument as a JSONObject, even when it reads nothing from it.
     * A return value is sent back to the page as the answer.
     */
    fun getHost(obj: JSONObject): String
    fun getPheadString(obj: JSONObject): String
    fun triggerBehavior(obj: JSONObject)
    fun postHttp(obj: JSONObject, handler: CompletionHandler<String>)
    fun sendUIMessage(obj: JSONObject)
    fun setH5Version(obj: JSONObject)
    fun getScreenResolution(obj: JSONObject): String
    fun getNetworkState(obj: JSONObject): String
    /**
     * Same name as the method above; the page gets its answer later through the handler instead of
     * at once.
     */
    fun getNetworkState(obj: JSONObject, callback: CompletionHandler<String>)
    fun getNotchHeight(obj: JSONObject): Int
    fun getStatusBarHeight(obj: JSONObject): Int
    fun advertShield(obj: JSONObject): Boolean
    fun getSplashEcpm(obj: JSONObject): Double
    fun getPhoneId(obj: JSONObject): String
    fun getSystemConfig(obj: JSONObject, callback: CompletionHandler<String>)
    fun getCommonFilter(obj: JSONObject, callback: CompletionHandler<String>)
    fun getEightUserType(obj: JSONObject): Int
    fun isTest(obj: JSONObject): Boolean
    fun isDebug(obj: JSONObject): Boolean
    fun isPrivacyAgree(obj: JSONObject): Boolean
    fun bind(obj: JSONObject, callback: CompletionHandler<String>)
    fun bindAliPay(obj: JSONObject, callback: CompletionHandler<String>)
    fun isAliPayBind(obj: JSONObject): Boolean
    /**
     * Both forms must stay; the page may call either.
     */
    fun isAliPayBind(obj: JSONObject, callback: CompletionHandler<String>)
    fun isAliPayInstall(obj: JSONObject): Boolean
    fun track(arr: JSONObject)
    fun toast(arr: JSONObject)
    fun close(obj: JSONObject)
    fun logout(obj: JSONObject)
    fun configPush(obj: JSONObject)
    fun enableOnResumeOnPause(obj: JSONObject)
    fun enableOnBackpressed(obj: JSONObject)
    fun finishCocosLaunch(obj: JSONObject)
    fun gameBegin(obj: JSONObject)
    fun launchH5Page(obj: JSONObject)
    fun launchPrivacyPolicy(obj: JSONObject)
    fun launchUserProtocol(obj: JSONObject)
    fun launchFeedbackPage(obj: JSONObject)
    fun showAppDownloadTask(obj: JSONObject)
    fun copyToClipboard(arr: JSONObject)
    fun getClipboardText(obj: JSONObject): String
    fun checkAntiAddictionPage(obj: JSONObject, callback: CompletionHandler<String>)
    fun launchSdkSettingPage(obj: JSONObject)
    fun launchPromoteLinkPage(obj: JSONObject)
    fun downloadApp(obj: JSONObject, callback: CompletionHandler<String>)
    fun showNoNetworkDialog(obj: JSONObject)
    fun reload(obj: JSONObject)
    fun saveSpData(obj: JSONObject)
    fun getSpData(obj: JSONObject): String
    fun cacheAd(obj: JSONObject)
    fun preloadAd(obj: JSONObject, callback: CompletionHandler<String>)
    fun loadAdSdk(arr: JSONObject, callback: CompletionHandler<String>)
    fun showAd(arr: JSONObject)
    fun loadAdView(obj: JSONObject, callback: CompletionHandler<String>)
    fun showAdView(obj: JSONObject)
    fun hideAdView(arr: JSONObject)
    /**
     * Answers through the handler once the work is done.
     */
    fun downloadFile(arr: JSONObject, callback: CompletionHandler<String>)
}
