package com.base.util

/**
 * Local overrides kept on the device: the channel and device id set from the debug dialog, and the
 * debug switch (the same flag DebugFlags.setDebugEnabled writes).
 */
object LocalStorage {
    /**
     * These keys are stored in KvStore, so renaming one loses values already saved.
     */
    private const val KEY_CHANNEL = "local_storage_channel"
    private const val KEY_DEVICE_ID = "local_storage_device_id"

    fun getChannel(): String = KvStore.getString(KEY_CHANNEL)

    fun saveChannel(channel: String) = KvStore.putString(KEY_CHANNEL, channel)

    fun getDeviceId(): String = KvStore.getString(KEY_DEVICE_ID)

    fun saveDeviceId(deviceId: String) = KvStore.putString(KEY_DEVICE_ID, deviceId)

    /**
     * This reads the same key that DebugFlags.setDebugEnabled writes, so both views of the switch
     * agree.
     */
    fun isDebugSwitchOn(): Boolean = KvStore.getBoolean(DebugFlags.KEY_DEBUG)

    fun saveDebugMode(enabled: Boolean) = DebugFlags.setDebugEnabled(enabled)
}
