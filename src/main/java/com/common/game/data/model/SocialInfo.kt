package com.common.game.data.model

import com.common.game.StringDecoder

data class SocialInfo (
    var unionid: String,
    var openid: String,
    var name: String,
    var gender: String,
    var iconurl: String,
    var country: String,
    var province: String,
    var city: String


) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialInfo) return false

        if (unionid != other.unionid) return false
        if (openid != other.openid) return false
        if (name != other.name) return false
        if (gender != other.gender) return false
        if (iconurl != other.iconurl) return false
        if (country != other.country) return false
        if (province != other.province) return false
        if (city != other.city) return false

        return true
    }

    override fun hashCode(): Int {
        var result = unionid.hashCode()
        result = 31 * result + openid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + iconurl.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + city.hashCode()
        return result
    }

    override fun toString(): String {
        return (StringDecoder.decode("") + unionid + StringDecoder.decode("") + openid +
                StringDecoder.decode("") + name + StringDecoder.decode("") + gender +
                StringDecoder.decode("") + iconurl + StringDecoder.decode("") + country +
                StringDecoder.decode("") + province + StringDecoder.decode("") + city + ")")
    }

}
