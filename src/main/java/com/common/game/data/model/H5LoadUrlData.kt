package com.common.game.data.model

/**
 * Data may be null, and gameUrl defaults to an empty string.
 */
data class H5LoadUrlData(val data: DataBean?) : ResponseData() {
    data class DataBean(
        var gameUrl: String = ""
    )
}
