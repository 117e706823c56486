package com.base.base

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the data-bound screens: sets [layoutRes] as the content through its binding, then hands
 * over to [initView]. Coroutines launched on it end with the activity.
 */
abstract class SimpleActivity<T : ViewDataBinding>(private val layoutRes: Int) : AppCompatActivity(),
    CoroutineScope by MainScope() {

    /**
     * This is the runtime class's simple name, so each subclass logs under its own name.
     */
    @Suppress("PropertyName")
    protected val TAG: String = javaClass.simpleName

    lateinit var binding: T

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutRes)
        // Bound LiveData updates the views only once a lifecycle owner is set, so this comes
        // before initView.
        binding.lifecycleOwner = this
        initView(savedInstanceState)
    }

    fun toast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun <VM : ViewModel> getActivityScopeViewModel(type: Class<VM>): VM = ViewModelProvider(this).get(type)

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the MainScope, so coroutines launched on the activity stop here.
        cancel()
    }
}
