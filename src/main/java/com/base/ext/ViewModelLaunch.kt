/*
 * Extension functions on ViewModel start coroutines in viewModelScope, each with a
 * CoroutineExceptionHandler that prints a thrown error's stack trace and passes it to onError.
 * loadWithExtras also publishes LoadState values to a MutableLiveData: Loading before the launch,
 * then either the state the block returns or a Failure built from the error. launchResult hands
 * the returned state to onComplete.
 */
package com.base.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.other.LoadState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.launch(
  block: suspend CoroutineScope.() -> Unit,
  onError: (throwable: Throwable) -> Unit = {},
  onFinally: () -> Unit = {}
) {
  viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
    onError(throwable)
  }) {
    block()
  }.invokeOnCompletion { onFinally() } // once the block has ended: done, failed (after onError) or cancelled
}

fun <T> ViewModel.load(
  data: MutableLiveData<LoadState<T>>,
  block: suspend CoroutineScope.() -> Unit,
  onError: (throwable: Throwable) -> Unit = {},
  onFinally: () -> Unit = {}
) {
  viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
    onError(throwable)
  }) {
    block()
  }.invokeOnCompletion { onFinally() }
}

// Publishes a loading state first, then the block's result or a failure state.
fun <T> ViewModel.loadWithExtras(
  data: MutableLiveData<LoadState<T>>,
  block: suspend CoroutineScope.() -> LoadState<T>,
  extras: HashMap<String, Any>? = null,
  onError: (throwable: Throwable) -> Unit = {},
  onFinally: () -> Unit = {}
) {
  val tag = javaClass.simpleName
  // Set before the coroutine starts, so observers see Loading ahead of any result, with the same
  // extras the Failure state carries.
  data.value = LoadState.Loading(tag, extras)
  viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
    onError(throwable)
    // Replaces Loading only after onError has run; message is null when the throwable has none.
    data.value = LoadState.Failure(message = throwable.message, throwable = throwable, extras = extras)
  }) {
    data.value = block()
  }.invokeOnCompletion { onFinally() } // after the result or failure state is published
}

fun <T> ViewModel.launchResult(
  block: suspend CoroutineScope.() -> LoadState<T>,
  onError: (throwable: Throwable) -> Unit = {},
  onComplete: (LoadState<T>) -> Any? = {}
) {
  try {
    viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
      throwable.printStackTrace()
      onError(throwable)
    }) {
      // onComplete runs only when block returns normally; a thrown error reaches onError instead.
      onComplete(block())
    }
  } catch (exception: Exception) {
    onError(exception)
  }
}
