package com.base.channel

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import com.base.base.SimpleActivity
import com.base.permission.PermissionRequester
import com.base.util.KvStore
import com.common.game.StringDecoder.decode
import com.telmeno.core.adcore.core.mangzhong
import org.json.JSONObject
import unnamed.EventReporter
import unnamed.LongStore

abstract class ChannelActivity<T : ViewDataBinding>(layoutRes: Int) : SimpleActivity<T>(layoutRes) {

    override fun initView(savedInstanceState: Bundle?) {
        preCheckPolicyHandle()
        checkPrivacy()
    }

    private fun checkPrivacy() {
        if (ChannelPrefs.getStoredFlag()) {
            mangzhong.lichun(application, false)
            ChannelSdkManager.start()
            afterCheckPrivacyAgreement()
        } else {
            mangzhong.lichun(this, object : com.telmeno.core.privacyAgreement.lichun {
                override fun lichun() {
                    mangzhong.lichun(application, false)
                    ChannelPrefs.setStoredFlag(true)
                    ChannelSdkManager.start()
                    afterCheckPrivacyAgreement()
                }

                override fun lichun(code: Int) {
                    Log.e(
                        decode(""),
                        decode("") + code
                    )
                    when (code) {
                        0 -> {
                            LongStore.setSlot03(System.currentTimeMillis())
                            val obj1 = JSONObject()
                            obj1.put(decode(""), decode(""))
                            obj1.put(decode(""), LongStore.getSlot03() - LongStore.getSlot00())
                            EventReporter.report(decode(""), obj1)
                        }
                        1 -> {
                            LongStore.setSlot04(System.currentTimeMillis())
                            val obj1 = JSONObject()
                            obj1.put(decode(""), decode(""))
                            obj1.put(decode(""), LongStore.getSlot04() - LongStore.getSlot03())
                            EventReporter.report(decode(""), obj1)
                        }
                        2 -> {
                            LongStore.setSlot02(System.currentTimeMillis())
                            val obj1 = JSONObject()
                            obj1.put(decode(""), decode(""))
                            obj1.put(decode(""), LongStore.getSlot02() - LongStore.getSlot03())
                            EventReporter.report(decode(""), obj1)
                            getChannelAfter()
                        }
                    }
                }
            })
        }
    }

    private fun afterCheckPrivacyAgreement() {
        LongStore.setSlot07(System.currentTimeMillis())
        val obj = JSONObject()
        obj.put(decode(""), decode(""))
        obj.put(decode(""), LongStore.getSlot07() - LongStore.getSlot00())
        EventReporter.report(decode(""), obj)
        afterCheckPolicyHandle()
        EventReporter.logEvent(decode(""))
        mangzhong.lichun(1) { response ->
            KvStore.setSwitchOn(true)
            if (response != null && response.code == -1) {
                ChannelPrefs.setNatureChannel(true)
                getChannelAfter()
            } else {
                if (response != null) {
                    EventReporter.logEvent(decode(""))
                    val activityChannel = response.activityChannel
                    if (!activityChannel.isNullOrBlank()) {
                        ChannelPrefs.saveChannel(activityChannel)
                    }
                    ChannelPrefs.setNatureChannel(response.isNatureChannel)

                    if (response.isNatureChannel) {
                        getChannelAfter()
                    } else {
                        getChannelAfter()
                    }
                }
            }
        }
    }

    fun requestSplashPermission() {
        EventReporter.logEvent(decode(""))
        LongStore.setSlot09(System.currentTimeMillis())
        val startObj = JSONObject()
        startObj.put(decode(""), decode(""))
        EventReporter.report(decode(""), startObj)

        val permissionsArray = arrayListOf(
            decode(""),
            decode("")
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DailyTimestamp.isExpired(decode(""))) {
                PermissionRequester.of(permissionsArray)
                    .setCallback(object : PermissionRequester.Callback {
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
        EventReporter.logEvent(decode(""))

        LongStore.setSlot08(System.currentTimeMillis())
        val endObj = JSONObject()
        endObj.put(decode(""), decode(""))
        endObj.put(decode(""), LongStore.getSlot08() - LongStore.getSlot09())
        EventReporter.report(decode(""), endObj)
    }

    abstract fun preCheckPolicyHandle()
    abstract fun afterCheckPolicyHandle()
    abstract fun updatePermissionStatus(isGranted: Boolean)
    abstract fun goHomePage()
    abstract fun getChannelAfter()
    abstract fun showSplashAd()
}
