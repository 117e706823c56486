package com.common.game.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileOpenUtils {

    private val AUTHORITY_SUFFIX = com.common.game.StringDecoder.decode("")

    /**
     * 调用系统程序打开文件，7.0 及以上通过 FileProvider 获取文件 Uri
     */
    fun openFile(path: String, context: Context) {
        val file = File(path)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.packageName + com.common.game.StringDecoder.decode(""), file)
        } else {
            uri = Uri.fromFile(file)
        }
        startViewIntent(uri, context)
    }

    private fun startViewIntent(uri: Uri, context: Context) {
        val execute = Intent()
        execute.action = com.common.game.StringDecoder.decode("")
        execute.setDataAndType(uri, com.common.game.StringDecoder.decode(""))
        execute.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            execute.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivitySafely(context, execute)
    }

    private fun startActivitySafely(context: Context, intent: Intent): Boolean {
        var result: Boolean
        try {
            context.startActivity(intent)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }

        return result
    }
}
