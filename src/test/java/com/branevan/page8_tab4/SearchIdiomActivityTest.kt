package com.branevan.page8_tab4

import android.view.View
import com.branevan.page8.Page8Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchIdiomActivityTest {
    @Test
    fun typingFiltersTheIdiomsClearEmptiesAndAResultOpensItsExplanation() {
        val idioms = Page8Host.asset<List<IdiomBean>>("idiom.json")
        val activity = Page8Host.start().get()
        // Robolectric only records the intent started by the search button, so the search activity
        // is built from that intent by hand.
        val tab = Page8Host.openTab(activity, com.branevan.page8.R.id.study_idioms_fragment) as StudyIdiomsFragment
        tab.binding.searchBtn.performClick()
        val search = Robolectric.buildActivity(SearchIdiomActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = search.binding.idiomListView
        Page8Host.waitFor("the idioms") { (tab.binding.idiomListView.adapter!!.itemCount) > 0 }

        // This takes two characters from inside a name, so idioms[10] always matches. For example,
        // "ABCD" gives "BC".
        val query = idioms[10].name.substring(1, 3)
        val expected = idioms.filter { it.name.contains(query) }
        search.binding.searchEdit.setText(query)
        // the list changes on the main thread alone, where the adapter reads it
        Thread.sleep(200)
        // Even after 200 ms the results are absent until the main looper runs.
        assertEquals(0, list.adapter!!.itemCount)
        Page8Host.waitFor("the matches") { list.adapter!!.itemCount == expected.size }
        assertEquals(expected.map { it.name }, (list.adapter as SearchIdiomAdapter).data.map { it.name })
        assertEquals(View.VISIBLE, search.binding.searchClearBtn.visibility)

        // The first match opens the explanation, with its name and info passed as extras.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val explain = shadowOf(search).nextStartedActivity
        assertEquals(IdiomExplainActivity::class.java.name, explain.component!!.className)
        assertEquals(expected[0].name, explain.getStringExtra("name"))
        assertEquals(expected[0].info, explain.getStringExtra("info"))

        // Clear empties both the typed text and the list.
        search.binding.searchClearBtn.performClick()
        Page8Host.waitFor("an empty list") { list.adapter!!.itemCount == 0 }
        assertEquals("", search.binding.searchEdit.text.toString())
    }
}
