package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject
import wendu.dsbridgex5.CompletionHandler

/** The page that hosts the game's web view (X5WebFragment, X5WebActivity): what the JS bridge asks of it. */
interface WebGameHost {
    /**
     * Both may be null; callers must handle a page with no context or activity.
     */
    fun getContextInstance(): Context?
    fun getActivityInstance(): Activity?
    fun isActivityRunning(): Boolean
    fun enableOnResumeOnPause(enable: Boolean)
    fun enableOnBackPressed(enable: Boolean)
    fun pauseGameMusic()
    fun replayGameMusic()
    fun close()
    fun sendUIMessage(message: String)
    /**
     * Answers through the handler, so the check may finish asynchronously.
     */
    fun checkAntiAddictionPage(callback: CompletionHandler<String>)
    fun showNoNetworkDialog()
    fun reload()
    fun finishCocosLaunch()
    fun gameBegin()
    fun getRootView(): View?
    fun getFeedAdContainer(): ViewGroup?
    fun isPrivacyAgree(jsonObject: JSONObject): Boolean
}
