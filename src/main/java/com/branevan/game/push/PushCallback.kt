package com.branevan.game.push

/** Told the registration id a push vendor gave, with the vendor's channel id (PushApi.PushChannel). */
interface PushCallback {
    /**
     * platformUid may be null, and implementations must handle that.
     */
    fun onRegisterId(platform: String, platformUid: String?)
}
