package com.common.game.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import com.base.channel.ChannelConfig
import com.base.util.CacheCleaner
import com.base.util.DebugFlags
import com.base.util.DeviceUtil
import com.base.util.LocalStorage
import com.base.util.ScreenUtils
import com.common.game.R
import com.common.game.StringDecoder
import com.common.game.ui.activity.AdDebugActivity
import com.common.game.web.X5WebActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppToast

/**
 * 调试模式弹窗
 */
class DMDialog(val activity: Activity, val outsideDebugListener: View.OnClickListener?, val onComfirmListener: View.OnClickListener?) : AppCompatDialog(activity) {

    private var mIsDebugMode = false
    private val appScope = CoroutineScope(Dispatchers.Default)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_dm, null)
        this.setContentView(view)

        val et_deviceId = view.findViewById<EditText>(R.id.et_device_id)
        val et_channelId = view.findViewById<EditText>(R.id.et_channel_id)
        val et_h5 = view.findViewById<EditText>(R.id.et_h5)
        val btn_h5 = view.findViewById<Button>(R.id.btn_h5)
        val cb_clear_cache = view.findViewById<CheckBox>(R.id.cb_clear_cache)
        val cb_debug_mode = view.findViewById<CheckBox>(R.id.cb_debug_mode)
        val btn_confirm = view.findViewById<Button>(R.id.btn_confirm)
        val btn_ad_debug = view.findViewById<Button>(R.id.btn_ad_debug)
        val btn_outside_debug = view.findViewById<Button>(R.id.btn_outside_debug)
        val btn_unbind_wx = view.findViewById<Button>(R.id.btn_unbind_wechat)
        setWindowSize()


        findViewById<TextView>(R.id.tv_app_version)?.let {
            it.text = StringDecoder.decode("")
        }
        val deviceId = DeviceUtil.getDeviceId(context)
        et_deviceId?.let {
            it.setText(deviceId)
        }
        et_channelId?.let {
            it.setText(ChannelConfig.channelId)
        }
        mIsDebugMode = DebugFlags.isDebugMode()
        cb_debug_mode.isChecked = !mIsDebugMode

        btn_h5.setOnClickListener {
            et_h5?.let {
                val url = it.text?.toString()
                url?.let {
                    val intent = Intent(context, X5WebActivity::class.java)
                    intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                    intent.putExtra(StringDecoder.decode(""), url)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 广告调试入口
        btn_ad_debug.setOnClickListener {
            context.startActivity(Intent(context, AdDebugActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        btn_outside_debug.setOnClickListener {
            outsideDebugListener?.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btn_unbind_wx.setOnClickListener {
            val platform = SHARE_MEDIA.WEIXIN
            var handel = UMShareAPI.get(context).getHandler(platform)
            if (handel.isAuthorize) {
                handel.deleteAuth(object : UMAuthListener {
                    override fun onStart(media: SHARE_MEDIA?) {

                    }

                    override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                        AppToast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    }

                    override fun onError(media: SHARE_MEDIA?, action: Int, error: Throwable?) {
                        AppToast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    }

                    override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                        AppToast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    }
                })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        btn_confirm.setOnClickListener {
            val newDeviceId = et_deviceId?.text?.toString()
            val newChannelId = et_channelId?.text?.toString()
            if (TextUtils.isEmpty(newDeviceId)) {
                AppToast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            } else {
                appScope.launch(Dispatchers.IO) {
                    // 清理缓存
                    if (cb_clear_cache.isChecked) {
                        CacheCleaner.clear(StringDecoder.decode("")+context.packageName)
                        CacheCleaner.clear(context.cacheDir.absolutePath)
                        CacheCleaner.clear(context.filesDir.absolutePath)
                        CacheCleaner.clear(context.externalCacheDir?.absolutePath)
                        CacheCleaner.clear(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.parentFile?.absolutePath)
                    }

                    val isSameDeviceId = TextUtils.equals(deviceId, newDeviceId)
                    // 更新DeviceId
                    if (!isSameDeviceId) {
                        LocalStorage.saveDeviceId(newDeviceId ?: "")
                    }

                    if (!TextUtils.equals(ChannelConfig.channelId, newChannelId)) {
                        LocalStorage.saveChannel(newChannelId ?: "")
                    }
                    // 更新调试模式
                    LocalStorage.saveDebugMode(mIsDebugMode)
                    withContext(Dispatchers.Main) {
                        AppToast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        onComfirmListener?.onClick(it)
                        this@DMDialog.dismiss()
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        cb_debug_mode.setOnCheckedChangeListener { buttonView, isChecked ->
            mIsDebugMode = !isChecked
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    private fun setWindowSize() {
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ScreenUtils.dpToPx(context, 306)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }
}
