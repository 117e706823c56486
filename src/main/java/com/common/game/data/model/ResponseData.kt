package com.common.game.data.model

/**
 * 返回对象基类
 */
open class ResponseData(
    var status: Int = 0,//状态
    var code: Int = 0,//状态码
    var message: String = ""//提示信息
)
