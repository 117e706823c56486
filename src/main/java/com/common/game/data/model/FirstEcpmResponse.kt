/*
 * Carries a required integer updateState inside a non-null data bean.
 */
package com.common.game.data.model

class FirstEcpmResponse(
    val data: DataBean
) : ResponseData() {
    data class DataBean(
        val updateState: Int // 更新状态
    )
}
