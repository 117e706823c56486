package com.common.game.ui.widget

import android.graphics.drawable.LayerDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HorizontalProgressViewTest {
    @Test
    fun aFractionFillsThatShareOfTheBar() {
        val bar = HorizontalProgressView(RuntimeEnvironment.getApplication())
        bar.setProgress(0.37f) // as AppUpdateDialog passes the download's done fraction
        val fill = (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
        assertEquals(37, bar.progress)
        assertEquals(3700, fill.level) // the shown part, in 1/10000 of the width
    }
}
