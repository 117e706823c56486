/*
 * Wraps one required filter flag in a non-null data bean.
 */
package com.common.game.data.model

class CommonFilterResponse(
    val data: DataBean
) : ResponseData() {
    data class DataBean(
        val filter: Boolean
    )
}
