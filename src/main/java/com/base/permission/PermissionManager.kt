package com.base.permission

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.PermissionUtils

object PermissionManager {

    interface PermissionAskEvent {
        fun onGranted()
        fun onDenied()
        fun onRetry() {
            onDenied()
        }
    }

    var askEvent: PermissionAskEvent? = null
    var permissionList = mutableListOf<String>()

    object Builder {
        fun permissions(permissionList: List<String>): Builder {
            PermissionManager.permissionList.clear()
            PermissionManager.permissionList.addAll(permissionList)
            return this
        }

        fun askEvent(askEvent: PermissionAskEvent?) = apply {
            PermissionManager.askEvent = askEvent
        }

        fun request(fragmentActivity: FragmentActivity) {
            val needRequestList = permissionList.filter { !PermissionUtils.isGranted(it) }

            if (needRequestList.isEmpty()) {
                askEvent?.onGranted()
            } else {
                permissionList = needRequestList.toMutableList()
                val dialog = PermissionAskDialog()
                dialog.show(fragmentActivity)
            }
        }
    }
}
