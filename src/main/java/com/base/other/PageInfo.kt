package com.base.other

import com.base.annotation.NotProguard

/**
 * 统一分页数据实体，支持List包装和扩展字段
 * @param T 数据项类型
 * @property rows 分页数据列表
 * @property pageNum 当前页码
 * @property perPage 每页数量
 * @property total 总数
 * @property count 当前页条数
 * @property offset 起始位置
 * @property size 总页数
 * @property integral 附加积分信息（可选）
 */
@NotProguard
data class PageInfo<T>(
    val rows: List<T>?,
    val pageNum: Int,
    val perPage: Int,
    val total: Int,
    val count: Int,
    val offset: Int,
    val size: Int,
    val integral: Integral? = null
) {
    
    /**
     * 判断数据列表是否为null
     */
    fun isRowsNull(): Boolean = rows == null
    
    /**
     * 复制分页数据（不包含积分信息）
     */
    fun copyWithoutExtra(): PageInfo<T> {
        // Only integral is reset to null; rows and all paging fields keep their values, so the
        // copy equals the original when integral was already null.
        return copy(integral = null)
    }
}
