package com.base.util

import com.base.channel.ChannelConfig

object FirstLaunchCheck {

    fun isNotFirstLaunch(): Boolean {
        return !ChannelConfig.advertShield
    }
}
