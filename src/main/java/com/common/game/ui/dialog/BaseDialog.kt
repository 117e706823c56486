package com.common.game.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog

abstract class BaseDialog(activity: Activity) : AppCompatDialog(activity) {

    private var mConfirmClickListener: View.OnClickListener? = null

    private var mCancelClickListener: View.OnClickListener? = null

    private var mCloseClickListener: View.OnClickListener? = null

    private var mDismissListener: DialogInterface.OnDismissListener? = null

    private var isAutoDismiss = true

    open fun getConfirmClick(): View.OnClickListener? {
        return mConfirmClickListener
    }

    fun confirmClickCallback(clickListener: View.OnClickListener?): BaseDialog {
        mConfirmClickListener = clickListener
        return this
    }

    fun cancelClickCallback(clickListener: View.OnClickListener?): BaseDialog {
        mCancelClickListener = clickListener
        return this
    }
    public fun setAutoDissmiss(value: Boolean): BaseDialog {
        isAutoDismiss = value
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener?): BaseDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun dismissCallback(listener: DialogInterface.OnDismissListener?): BaseDialog {
        mDismissListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayout() != 0) {
            val view = LayoutInflater.from(context).inflate(getLayout(), null)
            this.setContentView(view)
            setWindowSize()
            init(view)
        }
    }



    abstract fun getLayout(): Int
    abstract fun init(view: View)

    /**
     * 设置窗口大小
     */
    open fun setWindowSize() {
        val window: Window? = window
        if (getDialogAnimation() > 0 && window != null) {
            window.setWindowAnimations(getDialogAnimation())
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = getDialogWidth()
        params?.height = getDialogHeight()
        params?.gravity = getDialogGravity()
        params?.y = getDistanceY()
        window?.attributes = params
    }

    open fun showDialog() {
        if (!isShowing) {
            show()
        }
    }

    open fun hideDialog() {
        if (isShowing) {
            dismiss()
        }
    }

    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    open fun getDialogAnimation(): Int {
        return 0
    }

    /**
     * dialog 中心点向下 距离  （负数则向上）
     */
    open fun getDistanceY(): Int {
        return 0
    }
}
