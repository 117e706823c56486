/*
 * Downloads an update file from a url passed in the intent and opens it, skipping the download
 * when a digest stored in KvStore for that url matches the file already on disk. onHandleIntent
 * either reuses the file or calls startDownloadTask. That task's listener broadcasts progress
 * fractions, stores the new file's digest on success and opens the file. getMd5ByFile makes the
 * Base64 digest used for both storing and comparing. Both the reuse branch and the listener's
 * taskEnd call stopSelf.
 */
package com.common.game.update

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import com.base.AppCore
import com.base.util.KvStore
import com.common.game.StringDecoder
import com.common.game.utils.FileOpenUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AppUpdateService : IntentService {
    constructor() : super(StringDecoder.decode(""))
    constructor(name: String) : super(name)

    override fun onHandleIntent(intent: Intent?) {
        intent?.apply {
            // Both extras are force-unwrapped, so an intent missing either one throws
            // NullPointerException.
            val downloadUrl = getStringExtra(StringDecoder.decode("QBQWHhwDCAc+ARsD"))!!
            val filePath = getStringExtra(StringDecoder.decode("QhINFS8cCBcJ"))!!
            val file = File(filePath)
            // Digest stored for this url after an earlier completed download
            val md5 = KvStore.getString(downloadUrl)
            // Downloads again when no digest has been recorded for this url or the target file is
            // gone.
            if (TextUtils.isEmpty(md5) || !file.exists()) {
                startDownloadTask(downloadUrl, file)
            } else {
                // Base64.DEFAULT output contains line breaks, so they are stripped here and in
                // taskEnd to make both digests comparable.
                val fileMd5 = getMd5ByFile(file).replace("\n", "")
                if (TextUtils.equals(md5, fileMd5)) {
                    // Sends the same full-progress value of 1.0 that a finished download sends, so
                    // receivers treat a reused file as complete.
                    Intent(StringDecoder.decode("")).run {
                        putExtra(StringDecoder.decode(""), 1.0f)
                        sendBroadcast(this)
                    }
                    FileOpenUtils.openFile(filePath, AppCore.application)
                    stopSelf()
                } else {
                    startDownloadTask(downloadUrl, file)
                }
            }
        }
    }

    private fun startDownloadTask(downloadUrl: String, file: File) {
        // Callbacks run on the download thread rather than the main thread. With
        // setPassIfAlreadyCompleted(false), a file the library already counts as completed is
        // still fetched and reported.
        val downloadTask = DownloadTask.Builder(downloadUrl, file)
            .setMinIntervalMillisCallbackProcess(100)
            .setPassIfAlreadyCompleted(false)
            .setAutoCallbackToUIThread(false)
            .build()
        // execute blocks the IntentService worker thread until the task ends, so onHandleIntent
        // does not return mid-download.
        downloadTask.execute(object : DownloadListener4WithSpeed() {
            private var totalLength = 0L
            private var remainLength = 0L
            override fun taskStart(task: DownloadTask) {
            }

            override fun connectStart(
                task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>
            ) {
            }

            override fun connectEnd(
                task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>
            ) {
            }

            override fun infoReady(
                task: DownloadTask,
                info: BreakpointInfo,
                fromBreakpoint: Boolean,
                model: Listener4SpeedAssistExtend.Listener4SpeedModel
            ) {
                // Example: a 1000-byte file resumed at offset 400 gives totalLength 1000 and
                // remainLength 600.
                totalLength = info.totalLength
                remainLength = totalLength - info.totalOffset
            }

            override fun progressBlock(
                task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator
            ) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                // Fraction of the whole file, for example 250 of 1000 bytes gives 0.25.
                val progress = currentOffset * 1.0f / totalLength
                val action = StringDecoder.decode("")
                val progressIntent = Intent(action)
                progressIntent.putExtra(StringDecoder.decode(""), progress)
                this@AppUpdateService.sendBroadcast(progressIntent)
            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo, blockSpeed: SpeedCalculator) {
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
                if (cause == EndCause.COMPLETED) {
                    val downloadFile = task.file
                    if (null != downloadFile && downloadFile.exists()) {
                        val fileMd5 = getMd5ByFile(downloadFile).replace("\n", "")
                        // The digest is stored and the file opened only when the file size matches
                        // the length reported in infoReady. Otherwise nothing is broadcast and
                        // only stopSelf follows.
                        if (totalLength == downloadFile.length()) {
                            val url = task.url
                            KvStore.putString(url, fileMd5)
                            val action = StringDecoder.decode("")
                            val progressIntent = Intent(action)
                            progressIntent.putExtra(StringDecoder.decode(""), 1f)
                            this@AppUpdateService.sendBroadcast(progressIntent)
                            val filePath = downloadFile.absolutePath
                            FileOpenUtils.openFile(filePath, AppCore.application)
                        }
                    }
                } else {
                    // Every cause other than COMPLETED sends a broadcast that carries no extras.
                    val errorAction = StringDecoder.decode("")
                    this@AppUpdateService.sendBroadcast(Intent(errorAction))
                }
                // Runs on every outcome, so the service stops after each download attempt.
                stopSelf()
            }
        })
    }

    fun getMd5ByFile(file: File): String {
        var value = ""
        // The whole file is read into memory, with its length narrowed to Int.
        val byteArray = ByteArray(file.length().toInt())
        try {
            val `in`: InputStream = FileInputStream(file)
            try {
                // A single read call fills the buffer, and the returned byte count is not checked.
                `in`.read(byteArray)
                val md5 = MessageDigest.getInstance(StringDecoder.decode(""))
                md5.update(byteArray)
                val bi = md5.digest()
                value = Base64.encodeToString(bi, Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } finally {
                `in`.close()
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        // Stays empty when the file cannot be opened or hashing fails, so it will not equal a
        // non-empty stored digest and the caller downloads again.
        return value
    }
}
