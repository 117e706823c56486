package com.common.game.ui.dialog

import android.app.Activity
import android.view.View
import com.common.game.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 无网络时的显示弹窗
 */
class NoNetworkDialog(activity: Activity) : BaseDialog(activity) {
    private var isDialogShow: Boolean = false
    override fun getLayout(): Int {
        return R.layout.layout_no_network_dialog
    }

    override fun init(view: View) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        view.findViewById<View>(R.id.btn_refresh)?.let {
            it.setOnClickListener {view->
                getConfirmClick()?.onClick(view)
                hideDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun showDialog() {
        if (isDialogShow) return
        isDialogShow = true
        super.showDialog()
    }

    override fun hideDialog() {
        isDialogShow = false
        super.hideDialog()
    }
}
