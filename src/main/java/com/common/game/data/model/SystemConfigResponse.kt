package com.common.game.data.model

import com.common.game.StringDecoder

data class SystemConfigResponse(val data: Map<String, Any>?) : ResponseData() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemConfigResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return (StringDecoder.decode("") + data + ")")
    }


}
