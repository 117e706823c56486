package com.base.channel

import com.base.R

object ChannelConfig {
    @JvmField
    val presetKey: String = com.common.game.StringDecoder.decode("")
    @JvmField
    val adAppKey: String = com.common.game.StringDecoder.decode("")
    @JvmField
    val adAccountId: String = com.common.game.StringDecoder.decode("")
    @JvmField
    val adProductId: String = com.common.game.StringDecoder.decode("")
    var code = 0
    var homeClass : Class<*>?= null
    var channelClassAlt : Class<*>?= null
    var channelId = ""
    var channelName = ""
    var umengAppKey = com.common.game.StringDecoder.decode("")
    var buildType = com.common.game.StringDecoder.decode("")
    var deviceId = com.common.game.StringDecoder.decode("")
    var userToken = com.common.game.StringDecoder.decode("")
    var wxAppId = com.common.game.StringDecoder.decode("")
    var wxAppSecret = com.common.game.StringDecoder.decode("")
    var adMediaId = com.common.game.StringDecoder.decode("")
    var region = com.common.game.StringDecoder.decode("")
    var host = com.common.game.StringDecoder.decode("")
    var trackingId = com.common.game.StringDecoder.decode("")
    var url = com.common.game.StringDecoder.decode("")
    var publicKey = com.common.game.StringDecoder.decode("")
    var scheme = com.common.game.StringDecoder.decode("")
    var extraA = com.common.game.StringDecoder.decode("")
    var adAppSecret = com.common.game.StringDecoder.decode("")
    var adPlatformKey = com.common.game.StringDecoder.decode("")
    var extraD = com.common.game.StringDecoder.decode("")
    var extraE = com.common.game.StringDecoder.decode("")
    var extraF = com.common.game.StringDecoder.decode("")
    var tag = ""
    var timeout = 100
    var iconRes: Int = R.mipmap.ic_launcher
    var launchClassName = ""
    // the server's ad-shield flag for this run; the privacy flag is ChannelManager.privacyAgreed
    var advertShield = false
    var isDebugChannel = false

    fun getSplashKey(): String = presetKey

    val builder = Builder()

    // Chainable setters that write into ChannelConfig
    class Builder {
        fun withIconRes(iconRes: Int) : Builder {
            ChannelConfig.iconRes = iconRes
            return this
        }
        fun withCode(code: Int) : Builder {
            ChannelConfig.code = code
            return this
        }
        fun withTag(tag: String) : Builder {
            ChannelConfig.tag = tag
            return this
        }
        fun withTimeout(timeout: Int) : Builder {
            ChannelConfig.timeout = timeout
            return this
        }

        fun withChannelId(channelId: String) : Builder {
            ChannelConfig.channelId = channelId
            return this
        }
        fun withHomeClass(ch: Class<*>) : Builder {
            ChannelConfig.homeClass = ch
            return this
        }
        fun withLaunchClassName(launchClassName: String) : Builder {
            ChannelConfig.launchClassName = launchClassName
            return this
        }
        fun withChannelClassAlt(ch: Class<*>) : Builder {
            ChannelConfig.channelClassAlt = ch
            return this
        }
        fun withChannelName(channelName: String) : Builder {
            ChannelConfig.channelName = channelName
            return this
        }
        fun withUmengAppKey(umengAppKey: String) : Builder {
            ChannelConfig.umengAppKey = umengAppKey
            return this
        }
        fun withBuildType(buildType: String) : Builder {
            ChannelConfig.buildType = buildType
            return this
        }
        fun withDeviceId(deviceId: String) : Builder {
            ChannelConfig.deviceId = deviceId
            return this
        }
        fun withUrl(url: String) : Builder {
            ChannelConfig.url = url
            return this
        }

        fun withAdAppSecret(adAppSecret: String) : Builder {
            ChannelConfig.adAppSecret = adAppSecret
            return this
        }
        fun withScheme(scheme: String) : Builder {
            ChannelConfig.scheme = scheme
            return this
        }
        fun withExtraA(extraA: String) : Builder {
            ChannelConfig.extraA = extraA
            return this
        }
        fun withAdPlatformKey(adPlatformKey: String) : Builder {
            ChannelConfig.adPlatformKey = adPlatformKey
            return this
        }
        fun withAdMediaId(adMediaId: String) : Builder {
            ChannelConfig.adMediaId = adMediaId
            return this
        }
        fun withRegion(region: String) : Builder {
            ChannelConfig.region = region
            return this
        }

        fun withHost(host: String) : Builder {
            ChannelConfig.host = host
            return this
        }
        fun withTrackingId(trackingId: String) : Builder {
            ChannelConfig.trackingId = trackingId
            return this
        }

        fun withDefaultChannel(defaultChannel: String) : Builder {
            ChannelManager.defaultChannel = defaultChannel
            return this
        }
    }
}
