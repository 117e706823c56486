package com.common.game.update

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.base.net.sandwich.handler.NetworkResponse
import com.base.util.KvStore
import com.common.game.R
import com.common.game.StringDecoder
import com.common.game.data.model.CheckUpdateData
import com.common.game.ui.activity.StartRun
import com.common.game.ui.dialog.AppUpdateDialog
import com.liulishuo.okdownload.OkDownloadProvider
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import stub.server.GameServer
import unnamed.GameApiRepository

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private val server = GameServer.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        Robolectric.setupContentProvider(OkDownloadProvider::class.java) // the manifest's, as the system starts it
        // A device's public Downloads lie in its external storage, which has room.
        val storage = Environment.getExternalStoragePublicDirectory(null)
        // Points external storage at the public directory, so Downloads resolves inside it.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        // Total, free and available block counts for that path, so a check for free room finds
        // space.
        ShadowStatFs.registerStats(storage, 100_000, 100_000, 100_000)
        // FileProvider keeps its roots for the process; each test here has other directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stopServer() = GameServer.stop()

    private fun showDialog(info: CheckUpdateData.Config, onClose: () -> Unit = {}): AppUpdateDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return AppUpdateDialog(activity, info, object : AppUpdateDialog.OnDialogCloseListener {
            override fun onDialogClose() = onClose()
        }).apply { show() }
    }

    /**
     * Fetches the update config from the stub server as the app does; the cast fails unless the
     * call succeeded.
     */
    private fun serverUpdate(): CheckUpdateData.Config = runBlocking {
        (GameApiRepository().checkAppUpdate() as NetworkResponse.Success).body!!.data!!.config
    }

    /** Presses update and runs the service the dialog started, as the system would; the file it downloads to. */
    private fun update(dialog: AppUpdateDialog): File {
        dialog.findViewById<View>(R.id.btn_update)!!.performClick()
        // The dialog only starts the service; the test runs it with that same intent.
        val start = shadowOf(app).nextStartedService
        Robolectric.buildService(AppUpdateService::class.java, start).create().startCommand(0, 1)
        // The target path is read from the same intent extra the service receives.
        return File(start.getStringExtra(StringDecoder.decode("QhINFS8cCBcJ"))!!)
    }

    private fun buttonText(dialog: AppUpdateDialog) = dialog.findViewById<TextView>(R.id.btn_update)!!.text.toString()

    @Test
    fun theServersUpdateIsShownDownloadedWithProgressAndInstalled() {
        // Random bytes, so the byte comparison cannot pass by chance.
        val apk = Random.nextBytes(3_000_000)
        server.settings["update.versionName"] = "2.0.0"
        server.settings["update.description"] = "修复若干问题"
        server.settings["update.apk"] = apk
        var closed = false
        val dialog = showDialog(serverUpdate()) { closed = true }
        assertEquals("2.0.0", dialog.findViewById<TextView>(R.id.tv_app_version_name)!!.text.toString())
        assertEquals("修复若干问题", dialog.findViewById<TextView>(R.id.tv_update_des)!!.text.toString())

        val file = update(dialog)
        // The installer starts only after the download ends.
        assertTrue(StartRun.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val key = StringDecoder.decode("")
        // Progress from the broadcasts that carry the progress extra: it must never decrease and
        // must end at 1.
        val progress = shadowOf(app).broadcastIntents.filter { it.hasExtra(key) }.map { it.getFloatExtra(key, 0f) }
        assertEquals(progress.sorted(), progress)
        assertEquals(1f, progress.last())
        assertEquals(StringDecoder.decode("w9Dqlf3fjM3onMrq"), buttonText(dialog)) // the dialog took the end of the download
        assertArrayEquals(apk, file.readBytes())
        val install = shadowOf(app).nextStartedActivity
        // The installer gets a FileProvider URI whose authority is the package name, and read
        // permission on it.
        assertEquals(FileProvider.getUriForFile(app, app.packageName, file), install.data)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        dialog.findViewById<View>(R.id.btn_close)!!.performClick() // an optional update can be closed
        assertFalse(dialog.isShowing)
        assertTrue(closed)
    }

    @Test
    fun aFailedDownloadOffersRetryAndAFileUnlikeItsDigestIsFetchedAgain() {
        // With no apk on the server, the download fails.
        server.settings.remove("update.apk")
        val info = serverUpdate()
        val dialog = showDialog(info)
        val file = update(dialog)
        assertTrue(StartRun.idleUntil { buttonText(dialog) == StringDecoder.decode("w8DGl8vBjdvqnNTS") })
        assertEquals(StringDecoder.decode("w8bwl8vwjtrgkdb2gfXolYvMiPf9hMb2"), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        val apk = Random.nextBytes(1_000)
        server.settings["update.apk"] = apk
        // Other bytes and a non-matching digest stored under the download URL, so the app must
        // fetch again rather than reuse the file.
        file.writeBytes(Random.nextBytes(1_000))
        KvStore.putString(info.downUrl, "a digest of another file")
        // Fetches counted before the retry, to prove a new one happened.
        val fetches = server.callsTo("/misc/update.apk").size
        update(dialog)
        assertTrue(StartRun.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(server.callsTo("/misc/update.apk").size > fetches)
        assertArrayEquals(apk, file.readBytes())
    }

    @Test
    fun aForcedUpdateCannotBeDismissed() {
        val dialog = showDialog(CheckUpdateData.Config(forceUpdate = 1))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_close)!!.visibility)
        // Back must not dismiss a forced update.
        @Suppress("DEPRECATION") dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
