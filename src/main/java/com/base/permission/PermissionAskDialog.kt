package com.base.permission

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.base.R
import com.base.util.KvStore
import com.common.game.StringDecoder

import unnamed.AnalyticsLogger

class PermissionAskDialog : DialogFragment() {
    private lateinit var tvPermission: TextView
    private lateinit var permissionList: List<String>
    private var requestIndex: Int = 0
    private var requestStatus = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dialog_permission_request, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        permissionList = PermissionManager.permissionList
        permissionAskEvent = PermissionManager.askEvent ?: object : PermissionManager.PermissionAskEvent {
            override fun onRetry() {
                super.onRetry()
                this@PermissionAskDialog.dismissAllowingStateLoss()
            }

            override fun onGranted() {
                this@PermissionAskDialog.dismissAllowingStateLoss()
            }

            override fun onDenied() {
                this@PermissionAskDialog.dismissAllowingStateLoss()
            }
        }
        childPermissionAskEvent = object : PermissionManager.PermissionAskEvent {
            override fun onGranted() {
                if (permissionList.size > requestIndex) {
                    startRequest()
                } else {
                    if (requestStatus) {
                        permissionAskEvent.onGranted()
                    } else {
                        permissionAskEvent.onDenied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            override fun onDenied() {
                requestStatus = false
                if (permissionList.size > requestIndex) {
                    startRequest()
                } else {
                    dismissAllowingStateLoss()
                    permissionAskEvent.onDenied()
                }
            }

            override fun onRetry() {
                onDenied()
            }
        }
        if (requestIndex >= permissionList.size) {
            permissionAskEvent.onGranted()
            dismissAllowingStateLoss()
        } else {
            startRequest()
        }
    }

    private fun startRequest() {
        if (isNeverAskAgain()) {
            requestIndex++
            childPermissionAskEvent.onDenied()
        } else {
            tvPermission.text = HtmlCompat.fromHtml(permissionToastMap[permissionList[requestIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            requestPermission.launch(permissionList[requestIndex++])
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        requestPermission.unregister()
        super.onDismiss(dialog)
    }

    private fun isNeverAskAgain(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(requireContext(), permissionList[requestIndex]) != PackageManager.PERMISSION_GRANTED &&
                    !requireActivity().shouldShowRequestPermissionRationale(permissionList[requestIndex]) &&
                    KvStore.getBoolean(permissionList[requestIndex], false)

    private val permissionToastMap = mapOf(
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode("")
    )

    private lateinit var permissionAskEvent: PermissionManager.PermissionAskEvent
    private lateinit var childPermissionAskEvent: PermissionManager.PermissionAskEvent
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            childPermissionAskEvent.onGranted()
        } else {
            if (!shouldShowRequestPermissionRationale(permissionList[requestIndex - 1])) {
                KvStore.putBoolean(permissionList[requestIndex - 1], true)
            }
            childPermissionAskEvent.onDenied()
        }
    }

    fun show(activity: FragmentActivity) {
        try {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(this, this.javaClass.simpleName)
            ft.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            AnalyticsLogger.log(StringDecoder.decode(""), e.message ?: "")
            e.printStackTrace()
        }
    }
}
