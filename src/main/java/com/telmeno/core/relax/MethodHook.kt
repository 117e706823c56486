package com.telmeno.core.relax

import android.content.ContentResolver
import android.provider.Settings
import android.util.Log
import com.common.game.StringDecoder
import com.branevan.plugin.privacymethodhook.annotation.AsmMethodHook
import kotlin.jvm.JvmStatic

/**
 * desc   : 方法Hook替换
 */
object MethodHook {

    private val TAG = StringDecoder.decode("")

    private var androidId:String = ""

    @JvmStatic
    @AsmMethodHook(oriClass = Settings.Secure::class, oriAccess = 184)
    fun getString(resolver: ContentResolver, name: String): String? {
        return if (StringDecoder.decode("") == name) {
            if (androidId.isBlank()) {
                androidId = Settings.Secure.getString(resolver, name) ?: ""
                Log.i(TAG,StringDecoder.decode(""))
            } else {
                Log.i(TAG,StringDecoder.decode(""))
            }
            androidId
        } else {
            Settings.Secure.getString(resolver, name)
        }
    }
}
