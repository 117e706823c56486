package com.base.ext

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.base.R
import com.base.imageloader.ImageLoaderManager
import com.base.imageloader.core.ImageConfig
import com.base.imageloader.core.ImageSource
import com.base.imageloader.core.SimpleTarget
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageViewExtTest {
    @Test
    fun aLocalResourceIsLoadedIntoTheView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ImageView(activity)

        // a 4:3 image fitted into 40x40 through the loader (GlideImageLoader over Glide)
        view.loadImage(ImageSource.fromResourceId(R.drawable.bg_default_placeholder), activity, width = 40, height = 40, placeholder = 0, error = 0)
        // Loading is asynchronous, so nothing is shown straight after the call.
        assertNull(view.drawable)
        val deadline = System.currentTimeMillis() + 20_000
        // Sleep lets loader threads work; idle runs the results posted to the main looper. Stops
        // after 20 s.
        while (view.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        var shown: Drawable? = view.drawable
        // A crossfade wraps the image in a TransitionDrawable; its last layer is the loaded one.
        if (shown is TransitionDrawable) shown = shown.getDrawable(shown.numberOfLayers - 1)
        val bitmap = (shown as BitmapDrawable).bitmap
        // Aspect ratio kept: 4:3 fitted into 40x40 gives 40 wide, 30 high.
        assertEquals(40 to 30, bitmap.width to bitmap.height)
    }

    @Test
    fun aBitmapThatFailsToLoadIsReportedToItsTarget() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Set from the target callback, which runs on the main looper during idle().
        var failed = false
        // preload takes the loader's bitmap path (GlideImageLoader.loadBitmap); the file is missing
        ImageLoaderManager.preload(activity, ImageConfig.Builder()
            .source(ImageSource.fromFile(File(activity.cacheDir, "missing.png")))
            .bitmapTarget(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(error: Drawable?) {
                    failed = true
                }
            })
            .build())
        val deadline = System.currentTimeMillis() + 20_000
        while (!failed && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Still false after 20 s means the failure never reached the target.
        assertTrue(failed)
    }
}
