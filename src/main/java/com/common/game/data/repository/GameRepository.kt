/*
 * Wraps the network calls of GameApiRepository so that the layer above receives each result as a
 * cold Flow rather than a NetworkResponse. Each flow block sends its request only when collected,
 * matches the response as Success or one of two Failure kinds, and emits at most one value: the
 * body, its data field, a Boolean or an Int. Most methods emit null, false or 0 on failure. All
 * methods share one lazily created API instance. fetchAppConfig alone returns the raw response,
 * and getUserInfo and the parameterised getSystemConfig have no flowOn, so they run on the
 * collector's dispatcher.
 */
package com.common.game.data.repository

import com.base.net.sandwich.handler.NetworkResponse
import com.base.other.BaseRepository
import com.common.game.data.model.AuthResponse
import com.common.game.data.model.CheckAlipayResponse
import com.common.game.data.model.CommonFilterResponse
import com.common.game.data.model.FirstEcpmResponse
import com.common.game.data.model.H5LoadUrlData
import com.common.game.data.model.ResponseData
import com.common.game.data.model.ShieldConfigResponse
import com.common.game.data.model.SystemConfigResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.GameApiRepository

/**
 * 业务数据仓库类：封装网络接口调用，并以Flow数据流的形式向上层提供结果
 *
 * - 请求成功时发送接口返回的数据
 * - 请求失败时发送默认值（null、false 或 0）
 */
class GameRepository : BaseRepository() {

    /**
     * 懒加载初始化API服务实例
     *
     * 说明：
     * 1. 延迟初始化，首次访问时才创建实例
     */
    private val apiRepository: GameApiRepository by lazy {
        // The instance is created on first access through getApiService and reused by every
        // request after that; lazy's default mode synchronises this first creation across threads.
        GameApiRepository()
    }

    /**
     * 获取API服务实例
     */
    private fun getApiService(): GameApiRepository = apiRepository

    /**
     * 获取应用配置信息
     */
    suspend fun fetchAppConfig(): NetworkResponse<out ResponseData> {
        // Returns the raw NetworkResponse without Flow wrapping, so the caller handles the failure cases
        // itself.
        return getApiService().setDeviceInfo()
    }

    /**
     * 获取屏蔽配置
     *
     * @return Flow<ShieldConfigResponse.Bean?> 返回屏蔽配置数据流
     */
    suspend fun getShieldConfig(): Flow<ShieldConfigResponse.Bean?> = flow {
        // The flow block runs again for every collector, so collecting twice repeats the request;
        // calling the suspend function without collecting sends nothing.
        when (val result = getApiService().fetchShieldConfig()) {
            is NetworkResponse.Success -> {
                val response = result.body
                // A Success with no body still emits null, so this flow yields exactly one value
                // in every case, the same as on failure.
                if (response != null) {
                    emit(response.data)
                } else {
                    emit(null)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(null)
            is NetworkResponse.Failure.HttpFailure -> emit(null)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 用户授权
     */
    suspend fun authorize(
        uid: String,
        nickname: String,
        openid: String,
        gender: String,
        iconUrl: String
    ): Flow<AuthResponse?> = flow {
        // The five profile strings are passed through unchanged; nothing here checks them for
        // empty values.
        when (val result = getApiService().login(uid, nickname, openid, gender, iconUrl)) {
            is NetworkResponse.Success -> {
                // The whole AuthResponse body is emitted, not its data field, so callers inspect
                // it themselves; a null body and a failure both reach them as null.
                emit(result.body)
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(null)
            is NetworkResponse.Failure.HttpFailure -> emit(null)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(uid: String): Flow<ResponseData?> = flow {
        // Calls saveAliPay with the uid. Without flowOn, this runs on whatever dispatcher collects
        // the flow, unlike most methods here.
        when (val result = getApiService().saveAliPay(uid)) {
            is NetworkResponse.Success -> {
                emit(result.body)
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(null)
            is NetworkResponse.Failure.HttpFailure -> emit(null)
        }
    }

    /**
     * 检测支付宝
     */
    suspend fun checkAlipay(): Flow<CheckAlipayResponse?> = flow {
        when (val result = getApiService().checkAlipay()) {
            is NetworkResponse.Success -> {
                // Like authorize, this emits the full response object, so null means either an
                // empty body or a failed request.
                emit(result.body)
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(null)
            is NetworkResponse.Failure.HttpFailure -> emit(null)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Emits true only when the success carries a body. A Success with a null body emits nothing,
     * so the flow can complete without any value and callers must allow for that.
     */
    suspend fun reportPrice(ecpm: Double): Flow<Boolean> = flow {
        when (val result = getApiService().reportOpenScreenEcpm(ecpm)) {
            is NetworkResponse.Success -> {
                val response = result.body
                if (response != null) {
                    emit(true)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(false)
            is NetworkResponse.Failure.HttpFailure -> emit(false)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 上报广告ECPM值
     *
     * @param ecpm ECPM值
     * @return Flow<Boolean> 返回是否上报成功的数据流
     */
    suspend fun reportAdEcpm(ecpm: Double): Flow<Boolean> = flow {
        // Has the same three outcomes as reportPrice but calls reportEcpm: true for a non-null
        // body, no value for a null body, and false for either failure.
        when (val result = getApiService().reportEcpm(ecpm)) {
            is NetworkResponse.Success -> {
                val response = result.body
                if (response != null) {
                    emit(true)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(false)
            is NetworkResponse.Failure.HttpFailure -> emit(false)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取首次ECPM的更新状态
     *
     * @param type 类型
     * @param ecpm ECPM值
     * @return Flow<Int> 返回更新状态的数据流，失败时为0
     */
    suspend fun fetchFirstEcpm(type: Int, ecpm: Double): Flow<Int> = flow {
        // The type and ecpm values are sent unchanged; only updateState from the body's data is
        // read back.
        when (val result = getApiService().fetchFirstEcpm(type, ecpm)) {
            is NetworkResponse.Success -> {
                val response = result.body
                // A null body or a null data field skips emit, so only failures produce 0. For
                // example, a Success whose data.updateState is 1 emits 1, while an HttpFailure
                // emits 0.
                response?.data?.let { data ->
                    emit(data.updateState)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(0)
            is NetworkResponse.Failure.HttpFailure -> emit(0)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 提交应用反馈内容到服务器
     *
     * @return Flow<Boolean> 返回提交是否成功的数据流
     */
    suspend fun submitFeedback(content: String, contact: String): Flow<Boolean> = flow {
        when (val result = getApiService().submitFeedback(content, contact)) {
            is NetworkResponse.Success -> {
                val response = result.body
                // Only the presence of a body is checked, not its contents, so any non-null body
                // counts as a successful submission.
                if (response != null) {
                    emit(true)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(false)
            is NetworkResponse.Failure.HttpFailure -> emit(false)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取系统配置，可附加请求参数；失败时不发送数据
     */
    suspend fun getSystemConfig(addParams: () -> JsonObject): Flow<Map<String, Any>?> =
        flow {
            // addParams is handed to fetchSystemConfigWith as a function; this method never
            // invokes it itself.
            when (val result = getApiService().fetchSystemConfigWith(addParams)) {
                is NetworkResponse.Success -> {
                    val response = result.body
                    if (response != null) {
                        // Failures of every kind and a null body all emit nothing, so a collector
                        // that receives a value got it from a successful response.
                        emit(response.data)
                    }
                }

                else -> {}
            }
        }

    /**
     * 通用过滤配置
     */
    suspend fun getCommonFilter(type: Int): Flow<CommonFilterResponse.DataBean?> = flow {
        when (val result = getApiService().fetchCommonFilter(type)) {
            is NetworkResponse.Success -> {
                val response = result.body
                // A null body emits nothing while failures emit null, so an emitted null means a
                // failed request or a null data field.
                if (response != null) {
                    emit(response.data)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(null)
            is NetworkResponse.Failure.HttpFailure -> emit(null)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 更新推送状态
     */
    suspend fun updatePushStatus(pushStatus: Int): Flow<Boolean?> = flow {
        // The flow is declared as Boolean? yet emits only true or false, and it emits nothing when
        // a Success has a null body.
        when (val result = getApiService().updatePushStatus(pushStatus)) {
            is NetworkResponse.Success -> {
                val response = result.body
                if (response != null) {
                    emit(true)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(false)
            is NetworkResponse.Failure.HttpFailure -> emit(false)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取系统配置
     */
    suspend fun getSystemConfig(): Flow<Map<String, Any>?> = flow {
        // This overload takes no parameters and calls loadAdSpace, whereas the other overload
        // calls fetchSystemConfigWith; the two share a name and differ only by arity.
        when (val result = getApiService().loadAdSpace()) {
            is NetworkResponse.Success -> {
                val response = result.body
                if (response != null) {
                    emit(response.data)
                } else {
                    emit(null)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(null)
            is NetworkResponse.Failure.HttpFailure -> emit(null)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取H5主页游戏Url
     */
    suspend fun getH5Url(): Flow<H5LoadUrlData.DataBean?> = flow {
        // Like getShieldConfig, this emits one value per collection: the data bean on success, or
        // null for an empty body or any failure.
        when (val result = getApiService().fetchH5Url()) {
            is NetworkResponse.Success -> {
                val response = result.body
                if (response != null) {
                    emit(response.data)
                } else {
                    emit(null)
                }
            }

            is NetworkResponse.Failure.ThrowableFailure -> emit(null)
            is NetworkResponse.Failure.HttpFailure -> emit(null)
        }
    }.flowOn(Dispatchers.IO)
}
