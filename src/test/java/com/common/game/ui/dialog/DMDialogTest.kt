package com.common.game.ui.dialog

import android.content.pm.ApplicationInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.base.channel.ChannelConfig
import com.base.channel.ChannelManager
import com.base.util.DebugFlags
import com.base.util.DeviceUtil
import com.blankj.utilcode.util.Utils
import com.common.game.R
import com.common.game.StringDecoder.decode
import com.common.game.ui.activity.AdDebugActivity
import com.common.game.web.X5WebActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DMDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    // DebugFlags asks utilcode's app whether the build is debuggable: hand it this test's
    init { Utils.init(app) }
    /**
     * Property initializers and init blocks run in order, so utilcode has the app before this
     * activity is set up.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Counts calls of the dialog's confirm callback.
     */
    private var confirmed = 0

    @After
    fun releaseBuild() {
        // Clears the debuggable flag a test may set, so the next test starts from a release build.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
    }

    /** The dialog as a caller shows it, with a device id (the test's Android id is empty). */
    private fun show() = DMDialog(activity, null) { confirmed++ }.apply {
        show()
        // The fields exist only once the dialog shows, so typing comes after show().
        type(R.id.et_device_id, "device-0001")
    }

    private fun DMDialog.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    /** Confirm, and wait for its background work to close the dialog. */
    private fun DMDialog.confirm() {
        findViewById<View>(R.id.btn_confirm)!!.performClick()
        val end = System.currentTimeMillis() + 5000
        // Confirm finishes in the background: sleep and idle until the dialog closes or 5 s pass.
        while (isShowing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse("closed on confirm", isShowing)
    }

    @Test
    fun confirmSavesTheEditedDeviceAndChannelIdsWhereTheAppReadsThem() {
        val dialog = show()
        dialog.type(R.id.et_device_id, "device-edited")
        dialog.type(R.id.et_channel_id, "8001")
        dialog.confirm()
        assertEquals(1, confirmed)
        assertEquals("device-edited", DeviceUtil.getDeviceId(app))
        assertEquals("8001", ChannelManager.getChannel())
    }

    @Test
    fun anEmptyDeviceIdShowsTheToastAndSavesNothing() {
        // Read before the dialog, to prove the rejected confirm wrote neither value.
        val channel = ChannelManager.getChannel()
        val device = DeviceUtil.getDeviceId(app)
        val dialog = show()
        dialog.type(R.id.et_device_id, "")
        dialog.type(R.id.et_channel_id, "8002")
        // A plain click rather than confirm(), since the dialog must stay open.
        dialog.findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertEquals(decode(""), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertEquals(0, confirmed)
        assertEquals(channel, ChannelManager.getChannel())
        assertEquals(device, DeviceUtil.getDeviceId(app))
    }

    @Test
    fun theConfirmedDebugSwitchIsWhatDebugFlagsReadsInADebuggableBuild() {
        // DebugFlags honours the switch only in a debuggable build.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // A non-debug channel, so the switch alone decides the mode.
        ChannelConfig.isDebugChannel = false
        // the box is ticked for the release mode: ticked while debug mode is off
        val first = show()
        val box = first.findViewById<CheckBox>(R.id.cb_debug_mode)!!
        assertTrue(box.isChecked)
        // Unticking selects debug mode.
        box.isChecked = false
        first.confirm()
        assertTrue(DebugFlags.isDebugMode())

        // A new dialog reads the saved mode back: unticked now, and ticking it returns to release
        // mode.
        val second = show()
        assertFalse(second.findViewById<CheckBox>(R.id.cb_debug_mode)!!.isChecked)
        second.findViewById<CheckBox>(R.id.cb_debug_mode)!!.isChecked = true
        second.confirm()
        assertFalse(DebugFlags.isDebugMode())
    }

    @Test
    fun confirmWithClearCachesTickedEmptiesTheCacheFolders() {
        val downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        val folders = listOf(app.cacheDir, app.filesDir, app.externalCacheDir!!, downloads.parentFile!!)
        // A file inside a subfolder, so clearing must remove folders as well as files.
        folders.forEach { File(it, "old/part").apply { parentFile!!.mkdirs() }.writeText("x") }
        // Downloads sits inside the last folder in the list, so this file must go too.
        File(downloads, "game.apk").writeText("x")
        val dialog = show()
        dialog.findViewById<CheckBox>(R.id.cb_clear_cache)!!.isChecked = true
        dialog.confirm()
        // Each folder itself remains; only its contents are gone.
        folders.forEach { assertEquals(it.path, 0, it.listFiles()!!.size) }
    }

    @Test
    fun buttonsOpenTheTypedH5PageAndAdDebugAndUnbindWeChat() {
        val dialog = show()
        dialog.type(R.id.et_h5, "http://127.0.0.1:18080/any.html")
        dialog.findViewById<View>(R.id.btn_h5)!!.performClick()
        // nextStartedActivity consumes the intent, so the next read sees the following start.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(X5WebActivity::class.java.name, page.component!!.className)
        assertEquals("http://127.0.0.1:18080/any.html", page.getStringExtra(decode("")))

        dialog.findViewById<View>(R.id.btn_ad_debug)!!.performClick()
        assertEquals(AdDebugActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Set before authorize, so the stub signs in.
        UMShareAPI.answer = UMShareAPI.Answer.SIGN_IN
        val weChat = UMShareAPI.get(app).getHandler(SHARE_MEDIA.WEIXIN)
        weChat.authorize(object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {}
            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {}
            override fun onError(platform: SHARE_MEDIA?, action: Int, error: Throwable?) {}
            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {}
        })
        // The sign-in answer arrives through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(weChat.isAuthorize)
        dialog.findViewById<View>(R.id.btn_unbind_wechat)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(weChat.isAuthorize)
    }
}
