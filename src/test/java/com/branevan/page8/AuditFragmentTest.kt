package com.branevan.page8

import android.view.View
import android.widget.TextView
import com.branevan.page8.fragment.MineFragment
import com.branevan.page8_tab1.DynastyPoetryFragment
import com.branevan.page8_tab2.AfterBreakFragment
import com.branevan.page8_tab3.LoveQuestionsFragment
import com.branevan.page8_tab4.StudyIdiomsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuditFragmentTest {
    @Test
    fun bottomBarOpensEachOfItsFiveTabsAndMineShowsTheVersion() {
        val activity = Page8Host.start().get()
        val menu = Page8Host.bottomBar(activity).menu
        // Titles and order of the bottom bar's items, as the menu defines them.
        assertEquals(listOf("诗词", "歇后语", "问答", "成语", "我的"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertTrue(Page8Host.shown(activity) is DynastyPoetryFragment)

        assertTrue(Page8Host.openTab(activity, R.id.after_break_fragment) is AfterBreakFragment)
        assertTrue(Page8Host.openTab(activity, R.id.love_questions_fragment) is LoveQuestionsFragment)
        assertTrue(Page8Host.openTab(activity, R.id.study_idioms_fragment) is StudyIdiomsFragment)
        val mine = Page8Host.openTab(activity, R.id.mine_fragment) as MineFragment
        // The version shown must match the app's version name.
        assertEquals("1.0.0", mine.requireView().findViewById<TextView>(R.id.version_text).text.toString())
        val exit = mine.requireView().findViewById<View>(R.id.mine_exit_layout)
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        // The exit row finishes the host activity.
        assertTrue(activity.isFinishing)
    }
}
