package unnamed

import com.base.channel.ChannelConfig

/**
 * Read on each call, so a changed channel key takes effect at once.
 */
object SignKeys {
    /** The key mixed into each request signature: the app's preset key. */
    fun getSignKey(): String = ChannelConfig.presetKey
}
