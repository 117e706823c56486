package com.base.other

/**
 * 加载状态
 */
/**
 * @property status Int 状态，默认为 0
 * @property data T?    数据
 */
class LoadState<T>(var status: Int = 0, val data: T? = null) {

    /**
     * 状态
     */
    companion object Codes {
        /** 尚未加载 **/
        val IDLE = 1

        /** 加载中 **/
        val LOADING = 2

        /** 加载成功 **/
        val SUCCESS = 3

        /** 加载失败 **/
        val ERROR = 4

        /** 空数据 **/
        val EMPTY = 5

        /** 重试 **/
        val RETRY = 6
    }
}
