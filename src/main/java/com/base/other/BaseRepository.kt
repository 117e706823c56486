/*
 * Gives repositories shared helpers for network results and coroutine jobs. parseResponse turns a
 * Retrofit response into an ApiResponse, building one from the HTTP code and message when the call
 * failed or had no body. toResult and toPagedResult then map a response to Outcome Success or
 * Failure, passing the optional map along as extra data. Jobs started through launchJob are kept
 * until cancelJobs cancels them.
 */
package com.base.other

import com.base.ext.startJob
import com.common.game.StringDecoder

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * 统一Repository基类
 *
 * 功能：
 * 1. 记录通过 [launchJob] 启动的协程任务，并可统一取消
 * 2. 将接口响应转换为 [Result]
 */
abstract class BaseRepository {
    
    /**
     * Only jobs from launchJob are added, and finished jobs stay here until cancelJobs empties the
     * list.
     */
    private val jobs = mutableListOf<Job>()
    
    /**
     * 解析API响应
     */
    protected fun <T> parseResponse(response: Response<ApiResponse<T>>): ApiResponse<T> {
        val body = response.body()
        // A successful status with a null body counts as failure, for example a 204 yields an
        // ApiResponse with code 204.
        return if (response.isSuccessful && body != null) {
            body
        } else {
            ApiResponse(
                code = response.code(),
                message = response.message()
            )
        }
    }
    
    /**
     * 在协程上下文中执行操作
     */
    protected suspend fun <T> runOnContext(block: suspend () -> T): T {
        // The caller suspends while block runs on the IO dispatcher, then gets block's result.
        return withContext(Dispatchers.IO) {
            block()
        }
    }

    /**
     * 启动协程任务并记录，便于统一取消
     */
    protected fun launchJob(block: suspend CoroutineScope.() -> Unit): Job {
        return block.startJob().also { jobs.add(it) }
    }
    
    /**
     * 转换API响应为Result
     */
    protected fun <T> toResult(apiResponse: ApiResponse<out T>, map: HashMap<String, Any>? = null): Outcome<T> {
        return if (apiResponse.isSuccess) {
            Outcome.Success(apiResponse.data, map)
        } else {
            Outcome.Failure(
                code = apiResponse.code,
                message = apiResponse.message,
                ext = map
            )
        }
    }
    
    /**
     * 转换分页响应为Result
     */
    protected fun <T> toPagedResult(pageResult: ResponseVo<out T>, map: HashMap<String, Any>? = null): Outcome<PageData<out T>> {
        return if (pageResult.isSuccess()) {
            Outcome.Success(pageResult.data, map)
        } else {
            Outcome.Failure(
                code = pageResult.code,
                message = pageResult.message,
                ext = map
            )
        }
    }
    
    /**
     * 从map中读取整数值
     */
    protected fun HashMap<String, Any>.readInt(): Int = this[StringDecoder.decode("Tx4YLwANDgY=")] as Int
    
    /**
     * 取消所有任务
     */
    open fun cancelJobs() {
        jobs.forEach { it.cancel() }
        // Clearing after cancelling lets later launchJob calls start a fresh list.
        jobs.clear()
    }
}
