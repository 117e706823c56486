/*
 * Data may be null; only iconShow defaults to true, and both other flags default to false.
 */
package com.common.game.data.model

data class ShieldConfigResponse(
    val data: Bean?
) : ResponseData() {
    data class Bean(
        var advertShield: Boolean =false,//默认false
        val storeCheckHide: Boolean = false, //配置是否隐藏商店
        var iconShow: Boolean = true//是否展示图标
    )
}
