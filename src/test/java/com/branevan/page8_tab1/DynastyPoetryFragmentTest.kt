package com.branevan.page8_tab1

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page8.Page8Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DynastyPoetryFragmentTest {
    private val tabs = listOf("先秦", "两汉", "魏晋", "南北朝", "隋代", "唐代", "五代", "宋代", "金朝", "元代", "明代", "清代")

    private val poems by lazy {
        // "listData" maps each dynasty name to its poems.
        Page8Host.asset<Map<String, Map<String, List<DynastyBean.PoetryInfo>>>>("dynasty.json").getValue("listData")
    }

    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        (list.adapter as DynastyPoetryListAdapter).data[it].name_str
    }

    private fun scrollToEnd(list: RecyclerView) {
        // 100,000 px is past the end of any list, so this always reaches the bottom.
        list.smoothScrollBy(0, 100_000)
        // 3 s lets the smooth scroll finish and the load of the next page run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun chipsPickTheDynastyAndScrollingToTheEndAddsFivePoemsUntilNoneAreLeft() {
        val activity = Page8Host.start().get()
        val chips = activity.findViewById<RecyclerView>(R.id.dynasty_list)
        val list = activity.findViewById<RecyclerView>(R.id.poetry_list)
        Page8Host.waitFor("the first poems") { list.adapter!!.itemCount > 0 }

        assertEquals(tabs, (chips.adapter as DynastyClassifyListAdapter).data)
        // Only the first chip is highlighted at the start.
        val highlighted = (0 until 3).map { chips.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.dynasty_name_bg).visibility }
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), highlighted)
        val first = poems.getValue(tabs[0])
        assertEquals(first.take(5).map { it.name_str }, titles(list))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(first[0].author, row.findViewById<TextView>(R.id.author_text).text.toString())
        // The content shows a line break after each full-width comma.
        assertEquals(first[0].cont.replace("，", "，\n"), row.findViewById<TextView>(R.id.content_text).text.toString())

        // a dynasty with more than five poems: its chip shows the first five, each scroll to the
        // end five more, and past the end the toast
        val many = tabs.indexOfFirst { poems.getValue(it).size > 5 }
        val paged = poems.getValue(tabs[many])
        // Scroll first, because findViewHolderForAdapterPosition returns null for an unbound chip.
        chips.scrollToPosition(many)
        Page8Host.idle()
        chips.findViewHolderForAdapterPosition(many)!!.itemView.performClick()
        Page8Host.idle()
        assertEquals(View.VISIBLE, chips.findViewHolderForAdapterPosition(many)!!.itemView.findViewById<View>(R.id.dynasty_name_bg).visibility)
        var shown = 5
        assertEquals(paged.take(shown).map { it.name_str }, titles(list))
        while (shown < paged.size) {
            scrollToEnd(list)
            // Pages of five until the end, e.g. 12 poems show 5, 10, then 12.
            shown = minOf(shown + 5, paged.size)
            assertEquals(paged.take(shown).map { it.name_str }, titles(list))
        }
        // Reset, so the latest toast is the one from this scroll.
        ShadowToast.reset()
        scrollToEnd(list)
        // ToastUtils puts its text in the toast's own view
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("没有数据啦。。。", toast.text.toString())
        // Scrolling past the end adds nothing.
        assertEquals(paged.size, list.adapter!!.itemCount)
    }

    @Test
    fun backFromAnotherTabItShowsItsDynastyFromTheFirstPoems() {
        val activity = Page8Host.start().get()
        var list = activity.findViewById<RecyclerView>(R.id.poetry_list)
        Page8Host.waitFor("the first poems") { list.adapter!!.itemCount > 0 }
        scrollToEnd(list)
        // Scrolled to the end first, so more than the first five poems were loaded before leaving.
        Page8Host.openTab(activity, com.branevan.page8.R.id.mine_fragment)

        Page8Host.openTab(activity, com.branevan.page8.R.id.dynasty_poetry_fragment)
        list = activity.findViewById(R.id.poetry_list)
        // Back on the tab the list starts again from the first five poems.
        assertEquals(poems.getValue(tabs[0]).take(5).map { it.name_str }, titles(list))
    }
}
