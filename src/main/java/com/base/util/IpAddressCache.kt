package com.base.util

import android.text.TextUtils

import com.blankj.utilcode.util.NetworkUtils

import java.util.concurrent.TimeUnit

import kotlin.math.abs

object IpAddressCache {
    /**
     * 用于保存IP地址的变量
     */
    private var ipAddress: String = ""

    /**
     * 上次获取ip地址的时间
     */
    private var lastFetchTime: Long = 0

    /**
     * 设置IP地址
     * @param ip 要设置的IP地址
     */
    fun setIpAddress(ip: String) {
        ipAddress = ip
    }

    /**
     * 获取IP地址
     * 1、刷新
     * 2、返回
     * @return 当前的IP地址
     */
    fun getIpAddress(): String {
        refreshIpAddress()
        return ipAddress
    }

    /**
     * 刷新IP地址
     * 该函数用于刷新存储的IP地址，通过异步方式获取网络IP地址并更新
     * 若自上次获取时间起已超过5分钟，则重新获取
     */
    fun refreshIpAddress() {
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastFetchTime) > TimeUnit.MINUTES.toMillis(5)) { // 5分钟刷新一次
            NetworkUtils.getIPAddressAsync(true) { ipAddress ->
                onIpAddressFetched(ipAddress)
            }
            lastFetchTime = currentTime
        }
    }

    /**
     * 当IP地址获取完成时的回调函数
     * 该函数接收一个字符串参数，代表获取到的IP地址
     *
     * @param ipAddress 网络获取到的IP地址
     */
    private fun onIpAddressFetched(ipAddress: String) {
        setIpAddress(ipAddress)
    }

    /**
     * 获取IP地址或刷新IP地址
     *
     * 如果IP地址为空，则触发一次IP地址刷新操作，并返回当前的IP地址。
     *
     * @return 返回当前的IP地址
     */
    fun getIpAddressOrRefresh(): String {
        if (TextUtils.isEmpty(getIpAddress())) {
            refreshIpAddress()
        }
        return getIpAddress()
    }
}
