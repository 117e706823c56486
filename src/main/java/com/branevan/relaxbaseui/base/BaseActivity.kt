package com.branevan.relaxbaseui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Activity of the base UI library: sets its layout as the content through [binding], then runs
 * initView.
 */
abstract class BaseActivity<VB : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before initView, so subclasses can reach their views through it.
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView(savedInstanceState)
    }

    /**
     * Scoped to this activity: every call for the same class gets the same model, which outlives
     * configuration changes.
     */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T =
        ViewModelProvider(this).get(modelClass)
}
