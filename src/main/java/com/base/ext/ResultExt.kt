/*
 * These extensions route a ResultState to one callback chosen by its subtype: Success, Empty,
 * Failure or Error. The variants differ in what each callback receives (the unwrapped value, the
 * extras map, code and message, or the state object itself) and in whether Error gets its own
 * callback or shares onFailure. For an Error, a non-null throwable's stack trace is printed before
 * the callback runs. Every callback except the success one defaults to a no-op, so callers handle
 * only the outcomes they need.
 */
package com.base.ext

import com.base.other.DataWrapper
import com.base.other.ResultState
import java.util.HashMap

/**
 * Each callback also gets the state's extras map, so extra data reaches the caller whatever the
 * outcome.
 */
fun <T> ResultState<T>?.dispatchWithDetails(
	onValue: (T, HashMap<String, Any>) -> Unit,
	onFailure: (Int, String?, HashMap<String, Any>) -> Unit = { _, _, _ -> },
	onError: (Int, String?, HashMap<String, Any>) -> Unit = { _, _, _ -> },
	onEmpty: (HashMap<String, Any>) -> Unit = {},
) {
	// Binding this to self lets the smart casts read value, code, message and extras; a null
	// receiver matches no is branch, so no callback runs.
	when (val self = this) {
		is ResultState.Success -> onValue(self.value, self.extras)
		is ResultState.Empty -> onEmpty(self.extras)
		is ResultState.Failure -> onFailure(self.code, self.message, self.extras)
		is ResultState.Error -> {
			// The trace is printed before onError, so it is logged even if the callback throws.
			self.throwable?.printStackTrace()
			onError(self.code, self.message, self.extras)
		}
	}
}

fun <T> ResultState<T>?.dispatchWithCallbacks(
	onValue: (T) -> Unit,
	onFailure: (Int, String?) -> Unit = { _, _ -> },
	onError: (Int, String?) -> Unit = { _, _ -> },
	onEmpty: () -> Unit = {},
) {
	when (val self = this) {
		is ResultState.Success -> onValue(self.value)
		is ResultState.Empty -> onEmpty()
		is ResultState.Failure -> onFailure(self.code, self.message)
		is ResultState.Error -> {
			self.throwable?.printStackTrace()
			onError(self.code, self.message)
		}
	}
}

/**
 * Callbacks receive the state objects themselves rather than their fields, so they can read
 * anything those states carry.
 */
fun <T> ResultState<DataWrapper<T>>?.dispatchWrappedWithHandlers(
	onSuccess: (ResultState.Success<DataWrapper<T>>) -> Unit,
	onFailure: (ResultState.Failure) -> Unit = {},
	onError: (ResultState.Error) -> Unit = {},
	onEmpty: (ResultState.Empty) -> Unit = {},
) {
	when (val self = this) {
		is ResultState.Success -> onSuccess(self)
		is ResultState.Empty -> onEmpty(self)
		is ResultState.Failure -> onFailure(self)
		is ResultState.Error -> {
			self.throwable?.printStackTrace()
			onError(self)
		}
	}
}

// Basic: onValue/onFailure/onEmpty; errors are reported through onFailure as well
fun <T> ResultState<T>?.dispatchBasic(
	onValue: (T) -> Unit, 
	onFailure: (Int, String?) -> Unit = { _, _ -> },
	onEmpty: () -> Unit = {},
) {
	when (val self = this) {
		is ResultState.Success -> onValue(self.value)
		is ResultState.Empty -> onEmpty()
		is ResultState.Failure -> onFailure(self.code, self.message)
		is ResultState.Error -> {
			// An Error reaches onFailure with only its code and message, so the caller cannot tell
			// it from a Failure.
			self.throwable?.printStackTrace()
			onFailure(self.code, self.message)
		}
	}
}

// 异常结果同样交给 onFailure
fun <T> ResultState<DataWrapper<T>>?.dispatchWrappedBasic(
	onData: (DataWrapper<T>) -> Unit, onFailure: (Int, String?) -> Unit = { _, _ -> },
	onEmpty: () -> Unit = {},
) {
	when (val self = this) {
		is ResultState.Success -> onData(self.value)
		is ResultState.Empty -> onEmpty()
		is ResultState.Failure -> onFailure(self.code, self.message)
		is ResultState.Error -> {
			self.throwable?.printStackTrace()
			onFailure(self.code, self.message)
		}
	}
}

// 成功/失败/异常/空 分别回调（成功回调接收 value）
fun <T> ResultState<DataWrapper<T>>?.dispatchWrappedWithCallbacks(
	onData: (DataWrapper<T>) -> Unit,
	onFailure: (Int, String?) -> Unit = { _, _ -> },
	onError: (Int, String?) -> Unit = { _, _ -> },
	onEmpty: () -> Unit = {},
) {
	when (val self = this) {
		is ResultState.Success -> onData(self.value)
		is ResultState.Empty -> onEmpty()
		is ResultState.Failure -> onFailure(self.code, self.message)
		is ResultState.Error -> {
			self.throwable?.printStackTrace()
			onError(self.code, self.message)
		}
	}
}

// 成功回调接收 value 和 extras
fun <T> ResultState<DataWrapper<T>>?.dispatchWrappedWithDetails(
	onData: (DataWrapper<T>, HashMap<String, Any>) -> Unit,
	onFailure: (Int, String?, HashMap<String, Any>) -> Unit = { _, _, _ -> },
	onError: (Int, String?, HashMap<String, Any>) -> Unit = { _, _, _ -> },
	onEmpty: (ResultState.Empty) -> Unit = {},
) {
	// onEmpty receives the Empty state itself, while the other callbacks receive its fields.
	when (val self = this) {
		is ResultState.Success -> onData(self.value, self.extras)
		is ResultState.Empty -> onEmpty(self)
		is ResultState.Failure -> onFailure(self.code, self.message, self.extras)
		is ResultState.Error -> {
			self.throwable?.printStackTrace()
			onError(self.code, self.message, self.extras)
		}
	}
}
