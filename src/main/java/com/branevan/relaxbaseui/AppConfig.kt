package com.branevan.relaxbaseui

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

/**
 * The app's facts that the base UI shows: its version name (from the manifest) and whether the
 * privacy-law exit section is offered (the `private_law` setting).
 */
object AppConfig {
    fun versionName(): String = AppUtils.getAppVersionName()

    /**
     * Read from resources on each call, so resource qualifiers on private_law take effect.
     */
    fun privateLaw(): Boolean = Utils.getApp().resources.getBoolean(R.bool.private_law)
}
