package com.base.net

import com.base.AppCore
import com.base.R
import com.base.util.DebugFlags
import kotlin.random.Random

object ApiConfig {
    // every request goes to the server_url setting; the app's own hosts below stay hidden and unused
    val baseUrl: String
        get() = AppCore.appContext.getString(R.string.server_url)

    private val hiddenHost: String
        get() = com.common.game.StringDecoder.decode( if ( DebugFlags.isDebugMode()) { "TA8VAANWRkwVERobDzkNU04SBRkRAg0KABpHDAA=" }
        else { "TA8VAANWRkwABABBBCAAFEUVBRkRAkcADw==" })

    @JvmField val stringValue01  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue02  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue03  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue04  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue05  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue06  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue07  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue08  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue09  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue10  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue11  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue12  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue13  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue14  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue15  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue16  : String = com.common.game.StringDecoder.decode( "")
    @JvmField val stringValue17  : String = com.common.game.StringDecoder.decode( "")


    fun getRequestPrefix(): String {
        val randomPart = (0 until 10000).random(Random).toString()
        val timePart = System.currentTimeMillis().toString()
        return if ( DebugFlags.isDebugMode()) {
            com.common.game.StringDecoder.decode( "") + com.base.channel.ChannelManager.getChannel() + com.common.game.StringDecoder.decode( "") +  com.common.game.StringDecoder.decode( "") + randomPart + com.common.game.StringDecoder.decode( "") + timePart
        } else {
            com.common.game.StringDecoder.decode( "") + com.base.channel.ChannelManager.getChannel() + com.common.game.StringDecoder.decode( "") +  com.common.game.StringDecoder.decode( "") + randomPart + com.common.game.StringDecoder.decode( "") + timePart
        }
    }

     fun getDefaultUrl():String {
        return com.common.game.StringDecoder.decode( "")
    }

     fun getDeviceHeader():String {
        return com.common.game.StringDecoder.decode( "") + com.base.channel.ChannelManager.getChannel()
    }

     fun getAuthHeader():String {
        return com.common.game.StringDecoder.decode( "") + com.base.channel.ChannelManager.getChannel()
    }

     fun getContentType():String {
        return com.common.game.StringDecoder.decode( "")
    }

}
