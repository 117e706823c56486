/*
 * Base for dialogs built as DialogFragments. A subclass's setLayout returns a View, a layout
 * resource id, a ready Dialog, or null, and each lifecycle step branches on that result. onCreate
 * picks the style, onCreateDialog returns the supplied Dialog or the default one, and onCreateView
 * inflates or adopts the view and sets cancel and back-key behaviour. onActivityCreated then runs
 * initView and initData, and onStart sizes, dims, positions and animates the window. Showing and
 * dismissing both allow state loss, and lifecycle and click events are reported to the SensorsData
 * tracker.
 */
package com.base.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.base.R
import com.common.game.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

// 使用DialogFragment 创建dialog
abstract class BaseDialog : DialogFragment() , View.OnClickListener{

    //传递过来的view
    private var mRootView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = setLayout()
        // A View or layout id gets STYLE_NO_TITLE with theme(); a Dialog or null keeps the default
        // style.
        if (layout != null && layout !is Dialog){
            //设置主题
            setStyle(DialogFragment.STYLE_NO_TITLE, theme())
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setLayout is called again here and in onCreateDialog, each time fresh, not cached.
        val lay = setLayout()
        if (lay is View) {
            mRootView = lay
        } else if (lay is Int) {
            mRootView = inflater.inflate(lay, container, false)
        } else if (lay == null || lay is Dialog) {
            // For null or a Dialog, the default view path runs and the cancel and key settings
            // below are skipped.
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        //隐藏title
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        //点击空白处 窗口是否消失
        dialog?.setCanceledOnTouchOutside(cancelOutside)
        //点击返回键 是否消失
        dialog?.setCancelable(cancelOutside)
        dialog?.setOnKeyListener { di, i, event ->
            if (i == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 && !cancelOutside) {
                return@setOnKeyListener true
            }
            onKeyListener(di, i, event)
        }
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mRootView is null in the Dialog or null branches, so initView receives null there.
        initView(mRootView)
        initData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (setLayout() is Dialog) setLayout() as Dialog
        else{
            super.onCreateDialog(savedInstanceState)
        }
    }

    // DialogFragment puts its own dismiss listener on the dialog, which calls onDismiss.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismiss()
    }

    override fun onStart() {
        super.onStart()

        // 指定对话框宽高
        val window = dialog?.window
        var params = window?.attributes

        params?.dimAmount = dimAmount //背景透明度
        // Zero means unset: width 0 gives full width and height 0 gives wrap content, while a
        // width of 600 sets 600 pixels.
        params?.width = if (width == 0) ViewGroup.LayoutParams.MATCH_PARENT else width
        params?.height = if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
        params?.gravity = gravity()

        // -1 means no custom window animation; the bottom slide style is used only when
        // animationsBottom() is true.
        if (animations() != -1){
            params?.windowAnimations = animations()

        }

        // Assigning the attributes back pushes the edited params to the window.
        window?.attributes = params
    }
    override fun onClick(v: View) {
     // Subclasses that override onClick skip this tracking call unless they call super.
     SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    open protected fun theme(): Int {
        return R.style.CommonDialog
    }

    open protected fun animations(): Int {
         return if (animationsBottom()){
             R.style.TranslationBottomDialog_Animation
         } else{
             -1
         }
    }
    fun show(fragmentManager: FragmentManager) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // The fragment is added with no container, so only the dialog window shows it.
        // commitAllowingStateLoss avoids an exception after state is saved, but the add may be
        // lost on restore.
        ft.add(this, fragmentTag)
        ft.commitAllowingStateLoss()
    }

    override fun dismiss() {
        // Every dismiss goes through dismissAllowingStateLoss, so calls after onSaveInstanceState
        // do not throw.
        super.dismissAllowingStateLoss()
    }

    protected open val fragmentTag: String
        get() =  StringDecoder.decode(
            "RhoSFS8IAAINGw4="
        )

    fun isShowing(): Boolean {
        // Returns false before the dialog is created or once it is gone.
        return dialog?.isShowing ?: false
    }

    protected open fun onDialogDismiss() {

    }

    protected fun cancelLoadDialog() {
    }

    protected abstract fun setLayout(): Any?

    protected abstract fun initView(v: View?)

    protected open fun initData() {}

    protected open val width = 0

    protected open val height = 0

    // 对话框在窗口中的对齐方式
    protected abstract fun gravity(): Int

    protected open fun animationsBottom(): Boolean {
        return false
    }

    protected fun onKeyListener(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    protected open val cancelOutside : Boolean
        get() = true

    //背景透明度，默认黑色半透明
    protected open val dimAmount: Float
        get() = 0.6f

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This and the lifecycle overrides below run the normal handling first, then report the
        // event to SensorsData fragment tracking.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
