package com.common.game.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.common.game.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoNetworkDialogTest {
    @Test
    fun refreshRunsTheCallbackOnceAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var reloads = 0
        val dialog = NoNetworkDialog(activity).confirmClickCallback { reloads++ }
        dialog.showDialog()
        dialog.showDialog() // a second network loss while it shows: still the one dialog
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_refresh)!!.performClick()
        assertEquals(1, reloads)
        assertFalse(dialog.isShowing)
    }
}
