package unnamed

import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.common.game.StringDecoder
import com.liulishuo.filedownloader.services.FileDownloadService
import com.telmeno.core.R
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto
import com.telmeno.core.common.CommonAdDownloadInfo
import java.io.File
import java.time.Duration
import kotlin.random.Random
import org.json.JSONObject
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
import stub.server.GameServer

@RunWith(RobolectricTestRunner::class)
class DownloadHandlerTest {
    private val server = GameServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = GameServer.stop()

    @Test
    fun anAdsAppIsConfirmedDownloadedWithFileDownloaderAndInstalled() {
        Utils.init(app)
        val storage = Environment.getExternalStoragePublicDirectory(null)
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        // All 100,000 blocks are free and available, so a space check sees room.
        ShadowStatFs.registerStats(storage, 100_000, 100_000, 100_000)
        // FileProvider keeps its roots for the process; other tests have other directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // FileDownloader's download service, bound as the system binds it
        val serviceClass = FileDownloadService.SeparateProcessService::class.java
        val service = Robolectric.buildService(serviceClass).create().get()
        // The bind is answered in-process with the service's own binder, so no separate process is
        // needed.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, serviceClass), service.onBind(Intent()))

        // Random bytes, so equal file contents prove the file is the one served.
        val apk = Random.nextBytes(300_000)
        server.settings["update.apk"] = apk // the server stand-in's APK file
        val url = "http://127.0.0.1:${GameServer.PORT}/misc/update.apk"
        val plan = AdPlanDto().apply {
            commonAdDownloadInfo = CommonAdDownloadInfo().apply {
                downloadUrl = url; appName = "成语大全"; packageName = "com.example.ad"; isNeedNotify = true
            }
        }
        // The SDK's dispatcher offers an action to each handler; this one takes only its own kind,
        // whose name is hidden (empty here), so it declines this action and starts nothing.
        val action = JSONObject().put(StringDecoder.decode(""), JSON.toJSONString(plan)).toString()
        assertFalse(DownloadHandler().handle(app, action))
        assertNull(shadowOf(app).nextStartedActivity)

        // The page it opens for an app neither installed nor downloaded, whose download is notified
        val intent = Intent(app, ConfirmDownloadActivity::class.java).putExtra(StringDecoder.decode(""), plan)
        val page = Robolectric.buildActivity(ConfirmDownloadActivity::class.java, intent).setup().get()
        assertEquals("下载“成语大全”？", page.findViewById<TextView>(R.id.confirm_download_message).text.toString())
        page.findViewById<View>(R.id.confirm_download_ok).performClick()
        assertTrue(page.isFinishing)

        // The download runs on another thread; the main looper is idled for up to 20 s until the
        // install is started.
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val file = File(ApkDownloadManager.getFilePath(url))
        assertArrayEquals(apk, file.readBytes())
        assertTrue(ApkDownloadManager.isFileExists(url))
        val install = shadowOf(app).nextStartedActivity
        // The install intent points at FileProvider's URI, whose authority is the package name.
        assertEquals(FileProvider.getUriForFile(app, app.packageName, file), install.data)
    }
}
