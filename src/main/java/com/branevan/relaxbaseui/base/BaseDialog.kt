package com.branevan.relaxbaseui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.branevan.relaxbaseui.R

/**
 * Dialog of the base UI library: the subclass's layout above the common button, which closes the
 * dialog and tells the listener. The button is the only way to close it.
 */
abstract class BaseDialog<VB : ViewDataBinding>(context: Context, @LayoutRes private val layoutId: Int) : Dialog(context) {

    /** Told when the common button closes the dialog. */
    interface CommonBtnClickListener {
        fun dismiss()
    }

    lateinit var binding: VB

    private var commonBtnClickListener: CommonBtnClickListener? = null

    abstract fun initView()

    /**
     * Returns this, so the call can be chained after construction.
     */
    fun setCommonBtnClickListener(listener: CommonBtnClickListener): BaseDialog<VB> {
        commonBtnClickListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.relax_base_dialog)
        // Back and outside touches are ignored.
        setCancelable(false)
        val content = findViewById<ViewGroup>(R.id.dialog_content)
        // attachToParent true puts the subclass layout inside dialog_content, above the common
        // button.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, content, true)
        findViewById<android.view.View>(R.id.common_btn).setOnClickListener {
            // The dialog closes first and the listener hears after. With no listener set, the
            // button only closes it.
            dismiss()
            commonBtnClickListener?.dismiss()
        }
        // Runs last, so binding and the button are ready when subclasses set themselves up.
        initView()
    }
}
