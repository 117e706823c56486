/*
 * Dialog that shows a new version's name and description from CheckUpdateData.Config. Its update
 * button starts AppUpdateService to download downUrl into a package-named folder under the public
 * Downloads directory. While the dialog is started, a receiver routes the service's broadcasts: a
 * broadcast with the progress extra goes to updateProgress, any other to onDownloadPause. Both
 * post their UI changes to the main dispatcher and do nothing unless the dialog is showing. Back
 * and outside touches cannot cancel the dialog, and a forced update hides the close button. The
 * user can therefore close it only with that button, which also notifies the
 * OnDialogCloseListener.
 */
package com.common.game.ui.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import com.base.AppCore
import com.common.game.StringDecoder
import com.common.game.R
import com.common.game.data.model.CheckUpdateData
import com.common.game.ui.widget.HorizontalProgressView
import com.common.game.update.AppUpdateService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppUpdateDialog(
    context: Context, private val mAppUpdateInfo: CheckUpdateData.Config, private val mDialogCloseListener: OnDialogCloseListener
) : AppCompatDialog(context), CoroutineScope by MainScope() {
    private var mTvVersionName: TextView? = null
    private var mTvUpdateDes: TextView? = null
    private var mBtnUpdate: TextView? = null
    private var mBtnClose: ImageView? = null
    private var mProgressBar: HorizontalProgressView? = null
    private var mTvUpdateText: TextView? = null
    private var mViewUpdating: View? = null
    private var mProgress = 0f
    private val POINT = arrayOf<String>(StringDecoder.decode("Cg=="), StringDecoder.decode("ClU="), StringDecoder.decode("ClVP"))
    private var mPoinIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_app_update)
        setWindowConfig()
        initView()
    }

    private fun initView() {
        mTvVersionName = findViewById(R.id.tv_app_version_name)
        mTvUpdateDes = findViewById(R.id.tv_update_des)
        mTvUpdateDes?.movementMethod = ScrollingMovementMethod()
        mBtnUpdate = findViewById(R.id.btn_update)
        mBtnClose = findViewById(R.id.btn_close)
        mProgressBar = findViewById<HorizontalProgressView>(R.id.progress_bar)!!
        mTvUpdateText = findViewById(R.id.tv_update_text)
        mViewUpdating = findViewById(R.id.view_updating)

        mBtnUpdate?.setOnClickListener {
            if (!TextUtils.isEmpty(mAppUpdateInfo.downUrl)) {
                // The folder is Downloads/<package name>, created together with any missing parent
                // folders.
                val fileLocalPath: String = run {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + AppCore.application.packageName
                }
                val fileDir = File(fileLocalPath)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                val downUrl = mAppUpdateInfo.downUrl
                if (TextUtils.isEmpty(downUrl)) {

                    return@setOnClickListener
                }

                // Keeps the text after the first match of the decoded separator, and File.name
                // then keeps only what follows the last '/'. With no match, indexOf gives -1 and
                // substring(0) keeps the whole URL.
                val lastIndex = mAppUpdateInfo.downUrl?.indexOf(StringDecoder.decode("Cw==")) ?: 0
                var fileName = File(downUrl?.substring(lastIndex + 1) ?: "").name
                if (!fileName.endsWith(StringDecoder.decode("ChoRGw=="))) {
                    fileName += StringDecoder.decode("ChoRGw==")
                }
                val fileLocalFullPath = fileLocalPath + File.separator + fileName
                val intent = Intent(context, AppUpdateService::class.java)
                intent.putExtra(StringDecoder.decode("QBQWHhwDCAc+ARsD"), mAppUpdateInfo.downUrl)
                intent.putExtra(StringDecoder.decode("QhINFS8cCBcJ"), fileLocalFullPath)
                context.startService(intent)
            }
        }
        mBtnClose?.setOnClickListener {
            dismiss()
            mDialogCloseListener.onDialogClose()
        }

        mTvVersionName?.text = mAppUpdateInfo.versionName
        mTvUpdateDes?.text = mAppUpdateInfo.description
        // Only forceUpdate == 1 hides the close button; any other value shows it.
        mBtnClose?.visibility = if (mAppUpdateInfo.forceUpdate == 1) View.GONE else View.VISIBLE
    }

    /**
     * progress is a fraction. At 1 or above, the updating view is hidden and the button returns
     * with new text. Below 1, the bar gets the fraction and the label a whole percentage; for
     * example, 0.375 gives (37.5).toInt() = 37 and shows 37%. Fields are copied to locals so the
     * null checks still hold inside the coroutine.
     */
    fun updateProgress(progress: Float) {
        launch(Dispatchers.Main) {
            val progressBar = mProgressBar
            val updateText = mTvUpdateText
            if (isShowing() && progressBar != null && updateText != null) {
                if (progress >= 1) {
                    mBtnUpdate!!.visibility = View.VISIBLE
                    mBtnUpdate!!.text = StringDecoder.decode("w9Dqlf3fjM3onMrq")
                    mViewUpdating!!.visibility = View.GONE
                } else {
                    mBtnUpdate!!.visibility = View.GONE
                    mViewUpdating!!.visibility = View.VISIBLE
                    progressBar.setProgress(progress)
                    updateText.text = StringDecoder.decode("wMPqmM3RjdvMVElP") + (progress * 100).toInt() + "%"
                }
            }
        }
    }

    /**
     * Puts the update button back with a different label and hides the progress view, so pressing
     * the button starts the service again.
     */
    fun onDownloadPause() {
        launch(Dispatchers.Main) {
            if (isShowing() && mBtnUpdate != null && mViewUpdating != null) {
                mBtnUpdate!!.visibility = View.VISIBLE
                mBtnUpdate!!.text = StringDecoder.decode("w8DGl8vBjdvqnNTS")
                mViewUpdating!!.visibility = View.GONE
                Toast.makeText(context, StringDecoder.decode("w8bwl8vwjtrgkdb2gfXolYvMiPf9hMb2"), Toast.LENGTH_SHORT).show()
            }

        }
    }

    /** AppUpdateService's broadcasts, under its hidden action and key: progress carries the fraction, an error nothing. */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val key = StringDecoder.decode("")
            if (intent.hasExtra(key)) updateProgress(intent.getFloatExtra(key, 0f)) else onDownloadPause()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so updates arrive only while the dialog is
        // started. The calls must stay paired, because unregisterReceiver throws for a receiver
        // that is not registered.
        val filter = IntentFilter(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        // On API 33 and up the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(downloadReceiver, filter)
    }

    override fun onStop() {
        context.unregisterReceiver(downloadReceiver)
        super.onStop()
    }

    private fun setWindowConfig() {
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // 设置宽高,铺满全屏
            val params = window.attributes
            // 宽充满父容器
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            // 高充满父容器
            params.height = LinearLayout.LayoutParams.MATCH_PARENT
            // 设置遮罩层的透明度，1.0表示完全不透明，0.0表示完全透明
            // 值在0.0 和  1.0 之间
            params.dimAmount = 1f
            // The edited attributes take effect only once they are written back to the window.
            window.attributes = params
        }
        // 返回键是否可关闭弹出框
        setCancelable(false)
        // 边界空白处是否可关闭弹出框
        setCanceledOnTouchOutside(false)
    }

    /**
     * Called only from the close button's handler after dismiss; other ways of dismissing the
     * dialog do not call it.
     */
    interface OnDialogCloseListener {
        fun onDialogClose()
    }
}
