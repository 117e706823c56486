package com.base.widget

import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.TabItem

@RunWith(RobolectricTestRunner::class)
class BaseWidgetsTest {
    /**
     * Built per test instance, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    class NoticeDialog : BaseDialog() {
        var dismissed = 0
        override fun setLayout(): Any = R.layout.layout_ad_tips
        override fun initView(v: View?) {}
        override fun gravity() = Gravity.CENTER
        override fun onDialogDismiss() { dismissed++ }
    }

    @Test
    fun aDismissedDialogTellsItsSubclass() {
        val dialog = NoticeDialog()
        dialog.show(activity.supportFragmentManager)
        // Runs the pending show transaction before dismissing, so dismiss acts on a shown dialog.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly 1: the hook must fire once per dismiss, not again on teardown.
        assertEquals(1, dialog.dismissed)
    }

    @Test
    fun tabsRebuiltAtTheCurrentPositionSelectThatTabAgain() {
        // The tab fragments are placed into a container with this id.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.main_fragment_container })
        val tabs = BottomTabLayout(activity)
        val callback = object : BottomTabLayout.TabCallback {
            override fun onIntercept(position: Int, datas: List<TabItem>) = false
            override fun isShowText() = true
        }
        // Fresh items and fragments each call, as a real rebuild would pass.
        fun items() = MutableList(2) { TabItem("tab$it", "Tab $it", focusTextColor = Color.RED, fragment = Fragment()) }
        tabs.setData(activity, 0, items(), callback = callback)
        // Same position as before: the tab must still be selected after the rebuild.
        tabs.setData(activity, 0, items(), callback = callback)
        // Red is the focus colour, so tab 0's text proves it was selected again.
        assertEquals(Color.RED, tabs.getChildAt(0).findViewById<TextView>(R.id.tv_name).currentTextColor)
    }

    @Test
    fun aStateViewSetInCodeStaysHiddenInAnotherState() {
        val view = MultiStateView(activity)
        view.setError(View(activity))
        view.setViewState(MultiStateView.STATE_ERROR)
        val empty = View(activity)
        view.setEmpty(empty)
        // A view set after the state change must still follow the current state and stay hidden.
        assertEquals(View.GONE, empty.visibility)
    }
}
