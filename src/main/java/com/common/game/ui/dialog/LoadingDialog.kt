package com.common.game.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.common.game.R
import com.common.game.ui.widget.LoadingView

class LoadingDialog(activity: Activity) : BaseDialog(activity) {

    private var mLoadingView : LoadingView? = null
    override fun getLayout(): Int {
        return R.layout.dialog_loading
    }


    override fun init(view: View) {
        getWindow()?.setDimAmount(0.2f)
        mLoadingView = view.findViewById(R.id.loading_view)
        mLoadingView?.startAnimation()
    }

    override fun show() {
        super.show()
        mLoadingView?.startAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        mLoadingView?.stopAnimation()
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
