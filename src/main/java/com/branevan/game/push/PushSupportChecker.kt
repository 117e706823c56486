package com.branevan.game.push

import android.os.Build

/** Tells whether the device's maker runs a vendor push service: OPPO, vivo, Huawei or Xiaomi. */
class PushSupportChecker private constructor() {
    interface SupportCallback {
        fun onResult(support: Boolean)
    }

    private fun madeBy(vararg makers: String): Boolean {
        // Maker and brand are both checked, lower-cased, so a phone reporting "Xiaomi Redmi"
        // matches either name.
        val maker = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()
        return makers.any { maker.contains(it) }
    }

    /**
     * The callback runs at once on the caller's thread, before this returns.
     */
    fun checkOppo(callback: SupportCallback) = callback.onResult(madeBy("oppo", "realme", "oneplus"))

    fun checkVivo(callback: SupportCallback) = callback.onResult(madeBy("vivo", "iqoo"))

    fun checkHuawei(callback: SupportCallback) = callback.onResult(madeBy("huawei", "honor"))

    fun checkXiaomi(callback: SupportCallback) = callback.onResult(madeBy("xiaomi", "redmi"))

    companion object {
        val instance = PushSupportChecker()
    }
}
