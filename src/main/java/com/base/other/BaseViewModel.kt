package com.base.other

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel :  ViewModel(){
    protected var TAG = this.javaClass.simpleName
    protected fun clientError(
        e: Throwable? = null,
        message: String? = "",
        code: Int? = -100,
        params: HashMap<String, Any?>? = null
    ): RequestState.ClientError {
        val errorMessage = if (TextUtils.isEmpty(message)) e?.message else message
        return RequestState.ClientError(code, errorMessage, e, params)
    }

    protected fun <T> coverResultVo2RequestState(
        resultVo: ApiResponse<out T>,
        params: HashMap<String, Any?>? = null
    ): RequestState<T> = if (resultVo.isSuccess) {
        RequestState.Success(resultVo.data, params)
    } else {
        RequestState.Failure(resultVo.code, resultVo.message, params = params)
    }

    fun <T> response(liveData: MutableLiveData<ResultData<T>>) = ResponseCallback<T>(
        success = {
            liveData.value = ResultData(code = 0, value = it)
        },
        failure = { code, message ->
            liveData.value = ResultData(error = message.toString(), code = code)
        }
    )
}
