package com.base.imageloader.core.model

/**
 * 图片圆角配置类
 */
data class ImageModel(
    var radius: Int = 0,      // 圆角半径
    var margin: Int = 0,      // 边距
    var cornerType: CornerType = CornerType.ALL, // 圆角类型
    var rotateDegrees: Int = 0 // 旋转角度
)
