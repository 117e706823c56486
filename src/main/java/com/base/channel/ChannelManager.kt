package com.base.channel

import android.content.Context
import android.content.res.AssetManager
import com.base.util.KvStore
import com.base.util.LocalStorage
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import unnamed.DeviceList

object ChannelManager {

    private val keyPrivacyAgreed = com.common.game.StringDecoder.decode("")
    private val keyEnabled = com.common.game.StringDecoder.decode("")
    private val keyChannel = com.common.game.StringDecoder.decode("")
    private val emptyValue = com.common.game.StringDecoder.decode("")
    private val mmkv = MMKV.mmkvWithID(com.common.game.StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE)!!
    var defaultChannel = com.common.game.StringDecoder.decode("")
    var privacyAgreed: Boolean
        get() = mmkv.decodeBool(keyPrivacyAgreed, false)
        set(value) {
            mmkv.encode(keyPrivacyAgreed, value)
        }
    // the store-check (audit) mode: the shield config's storeCheckHide sets it at each start
    var auditMode: Boolean
        get() = KvStore.isAuditMode()
        set(value) {
            KvStore.setAuditMode(value)
        }
    var natureChannel = false
    var reported = false

    private var memoryChannel = ""
    private var firstLaunch = true
    @JvmField
    var isActive = true
    var channelSwitch = true
    var lastChannel = defaultChannel

    var channelValue = com.common.game.StringDecoder.decode("")

    private var overrideChannel = ""

    // Lookup order: cached prop, memory, stored value, saved override, channel file, default
    fun getChannel(): String {
        if (LocalStorage.getChannel().isNotEmpty()) {
            return LocalStorage.getChannel()
        }
        if (memoryChannel.isNotEmpty()) {
            return memoryChannel
        }
        if (firstLaunch) {
            firstLaunch = false
            memoryChannel = LocalStorage.getChannel()
            if (memoryChannel.isNotEmpty()) {
                return memoryChannel
            }
        }
        if (overrideChannel.isBlank()) {
            return if (lastChannel.isBlank()) {
                defaultChannel
            } else {
                lastChannel
            }
        }
        return overrideChannel
    }

    fun saveChannel(channel: String) {
        overrideChannel = channel
        memoryChannel = channel
        LocalStorage.saveChannel(channel)
    }

    val isEmptyChannel: Boolean
        get() = getChannel() == emptyValue

    fun loadChannel(context : Context) {
        var channel = ChannelReaderUtil.getChannel(context)
        if (channel == null) {
            return
        }
        val split = channel.split(com.common.game.StringDecoder.decode("").toRegex()).toTypedArray()
        lastChannel = split[0]
        if (split.size > 1) {
            val list = split[1].split(com.common.game.StringDecoder.decode("")).toTypedArray()
            val map = HashMap<String, String>(list.size)
            for (str in list) {
                val strings = str.split(com.common.game.StringDecoder.decode("")).toTypedArray()
                if (strings.size != 2) {
                    continue
                }
                map[strings[0]] = strings[1]
            }
            channelValue = map[com.common.game.StringDecoder.decode("")] ?: channelValue
        }
    }

    fun readAssetLines(context: Context): List<String> {
        val result = StringBuilder()
        try {
            // 获取Assets
            val assets: AssetManager = context.resources.assets
            val `is` = assets.open(com.common.game.StringDecoder.decode(""))
            // 通过管理器打开文件并读取
            val isr = InputStreamReader(`is`)
            val br = BufferedReader(isr)
            var line: String?
            while ((br.readLine().also { line = it }) != null) {
                result.append(line)
            }

            br.close()
            isr.close()
            `is`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }


        val fromJson: DeviceList = Gson().fromJson(result.toString(), DeviceList::class.java)

        return fromJson.list
    }
}
