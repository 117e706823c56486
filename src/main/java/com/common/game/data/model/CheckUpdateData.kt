/*
 * Nests update configuration in a nullable data object on top of the base status fields.
 */
package com.common.game.data.model

data class CheckUpdateData(val data: ConfigResponse?) : ResponseData() {
    /**
     * Only config has no default, so it must always be supplied.
     */
    data class ConfigResponse(
        var updateFlag: Boolean = false,
        val config: Config
    )

    /**
     * Every field defaults to zero or an empty string.
     */
    data class Config(
        var id: String = "",
        val versionCode: Int = 0,
        val versionName: String = "",
        val platform: String = "",
        val channel: String = "",
        val description: String = "",
        val downUrl: String = "",
        val forceUpdate: Int = 0,
        val minVersion: Int = 0,
        val size: String = "") {
    }
}
