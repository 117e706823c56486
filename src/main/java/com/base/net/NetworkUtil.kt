/*
 * Reports whether the device has any connected network by querying the ConnectivityManager system
 * service.
 */
package com.base.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtil {
    /**
     * 检查网络是否连接
     * @return true, 连接正常  false 网络未连接
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context
            .applicationContext
            .getSystemService(com.common.game.StringDecoder.decode("")) as? ConnectivityManager
        // The safe cast yields null when the service is absent or of another type, which means
        // false.
        if (connectivityManager == null) {
            return false
        }
        // Returns true at the first network in CONNECTED state; a null array, or none connected,
        // falls through to false.
        connectivityManager.allNetworkInfo?.forEach {
            if (it.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
        return false
    }
}
