package com.base.channel

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import com.base.base.SimpleActivity
import com.base.permission.PermissionManager
import com.base.util.KvStore
import com.common.game.StringDecoder.decode
import com.telmeno.core.adcore.core.SceneAdSdk
import org.json.JSONObject
import com.common.game.common.AnalyticsTracker
import unnamed.LongStore

abstract class ChannelActivity<T : ViewDataBinding>(layoutRes: Int) : SimpleActivity<T>(layoutRes) {

    override fun initView(savedInstanceState: Bundle?) {
        preCheckPolicyHandle()
        checkPrivacy()
    }

    private fun checkPrivacy() {
        if (ChannelManager.privacyAgreed) {
            SceneAdSdk.setRestrictedMode(application, false)
            ChannelSdkManager.start()
            afterCheckPrivacyAgreement()
        } else {
            SceneAdSdk.showPrivacyAgreement(this, object : com.telmeno.core.privacyAgreement.PrivacyAgreementCallback {
                override fun onAgree() {
                    SceneAdSdk.setRestrictedMode(application, false)
                    ChannelManager.privacyAgreed = true
                    ChannelSdkManager.start()
                    afterCheckPrivacyAgreement()
                }

                override fun onStep(code: Int) {
                    Log.e(
                        decode(""),
                        decode("") + code
                    )
                    when (code) {
                        0 -> {
                            LongStore.privacyShownTime = System.currentTimeMillis()
                            val obj = JSONObject()
                            obj.put(decode(""), decode(""))
                            obj.put(decode(""), LongStore.privacyShownTime - LongStore.privacyCheckStartTime)
                            AnalyticsTracker.track(decode(""), obj)
                        }
                        1 -> {
                            LongStore.slot04 = System.currentTimeMillis()
                            val obj = JSONObject()
                            obj.put(decode(""), decode(""))
                            obj.put(decode(""), LongStore.slot04 - LongStore.privacyShownTime)
                            AnalyticsTracker.track(decode(""), obj)
                        }
                        2 -> {
                            LongStore.privacyRefusedTime = System.currentTimeMillis()
                            val obj = JSONObject()
                            obj.put(decode(""), decode(""))
                            obj.put(decode(""), LongStore.privacyRefusedTime - LongStore.privacyShownTime)
                            AnalyticsTracker.track(decode(""), obj)
                            getChannelAfter()
                        }
                    }
                }
            })
        }
    }

    private fun afterCheckPrivacyAgreement() {
        LongStore.privacyAgreedTime = System.currentTimeMillis()
        val obj = JSONObject()
        obj.put(decode(""), decode(""))
        obj.put(decode(""), LongStore.privacyAgreedTime - LongStore.privacyCheckStartTime)
        AnalyticsTracker.track(decode(""), obj)
        afterCheckPolicyHandle()
        AnalyticsTracker.track(decode(""), null)
        SceneAdSdk.queryChannel(1) { response ->
            KvStore.setSwitchOn(true)
            if (response != null && response.code == -1) {
                ChannelManager.natureChannel = true
                getChannelAfter()
            } else {
                if (response != null) {
                    AnalyticsTracker.track(decode(""), null)
                    val activityChannel = response.activityChannel
                    if (!activityChannel.isNullOrBlank()) {
                        ChannelManager.saveChannel(activityChannel)
                    }
                    ChannelManager.natureChannel = response.isNatureChannel

                    if (response.isNatureChannel) {
                        getChannelAfter()
                    } else {
                        getChannelAfter()
                    }
                } else {
                    // no answer from the lookup: go on as an organic install
                    getChannelAfter()
                }
            }
        }
    }

    fun requestSplashPermission() {
        AnalyticsTracker.track(decode(""), null)
        LongStore.permissionRequestTime = System.currentTimeMillis()
        val startObj = JSONObject()
        startObj.put(decode(""), decode(""))
        AnalyticsTracker.track(decode(""), startObj)

        val permissionsArray = arrayListOf(
            decode(""),
            decode("")
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DailyTimestamp.isExpired(decode(""))) {
                PermissionManager.Builder.permissions(permissionsArray)
                    .askEvent(object : PermissionManager.PermissionAskEvent {
                        override fun onGranted() {
                            DailyTimestamp.record(decode(""))
                            afterRequestPermission()
                        }

                        override fun onDenied() {
                            DailyTimestamp.record(decode(""))
                            afterRequestPermission()
                        }
                    })
                    .request(this)
            } else {
                afterRequestPermission()
            }
        } else {
            afterRequestPermission()
        }
    }

    private fun afterRequestPermission() {
        updatePermissionStatus(true)
        AnalyticsTracker.track(decode(""), null)

        LongStore.slot08 = System.currentTimeMillis()
        val endObj = JSONObject()
        endObj.put(decode(""), decode(""))
        endObj.put(decode(""), LongStore.slot08 - LongStore.permissionRequestTime)
        AnalyticsTracker.track(decode(""), endObj)
    }

    abstract fun preCheckPolicyHandle()
    abstract fun afterCheckPolicyHandle()
    abstract fun updatePermissionStatus(isGranted: Boolean)
    abstract fun goHomePage()
    abstract fun getChannelAfter()
    abstract fun showSplashAd()
}
