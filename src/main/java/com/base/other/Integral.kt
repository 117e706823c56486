package com.base.other

import com.base.annotation.NotProguard
import com.common.game.StringDecoder

/**
 * 积分
 * @property surplusIntegral Int   剩余积分
 */
@NotProguard
data class Integral(
    val surplusIntegral: Int
) {
    override fun toString(): String {
        return StringDecoder.decode("") + surplusIntegral + ")"
    }
}
