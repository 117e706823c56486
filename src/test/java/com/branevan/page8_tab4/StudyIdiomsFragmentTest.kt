package com.branevan.page8_tab4

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.util.KvStore
import com.branevan.page8.Page8Host
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyIdiomsFragmentTest {
    private val idioms by lazy { Page8Host.asset<List<IdiomBean>>("idiom.json") }
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    /** Opens the idioms tab with the given stored daily position and time; returns its screen. */
    private fun open(position: Int, time: Long): StudyIdiomsFragment {
        // The store is initialised and the values are written before the activity starts, so the
        // fragment reads them when it opens.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        KvStore.store().putInt(StudyIdiomsFragment.KEY_TODAY_POSITION, position)
        KvStore.store().putLong(StudyIdiomsFragment.KEY_TODAY_POSITION_TIME, time)
        val activity = Page8Host.start().get()
        val fragment = Page8Host.openTab(activity, com.branevan.page8.R.id.study_idioms_fragment) as StudyIdiomsFragment
        Page8Host.waitFor("the idiom of the day") { fragment.binding.todayIdiomText.text.isNotEmpty() }
        return fragment
    }

    @Test
    fun onANewDayTheIdiomOfTheDayMovesOnByOneAndTheGridOpensTheExplanation() {
        // Stored a day ago at position 5, so the idiom of the day moves to 6, and 6 is stored.
        val fragment = open(5, System.currentTimeMillis() - day)
        assertEquals(idioms[6].name, fragment.binding.todayIdiomText.text.toString())
        assertEquals(idioms[6].info, fragment.binding.explainInfo.text.toString())
        assertEquals(6, KvStore.store().getInt(StudyIdiomsFragment.KEY_TODAY_POSITION, 0))

        val grid = fragment.binding.idiomListView
        // The grid shows the first 32 idioms in order, not ones counted from the daily position.
        assertEquals(idioms.take(32).map { it.name }, (grid.adapter as IdiomHighlightsAdapter).data.map { it.name })
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val explain = Robolectric.buildActivity(IdiomExplainActivity::class.java, intent).setup().get()
        val boxes = listOf(explain.binding.todayIdiomText1, explain.binding.todayIdiomText2, explain.binding.todayIdiomText3, explain.binding.todayIdiomText4)
        // One box per character, so this holds only for a four-character name.
        assertEquals(idioms[3].name.map { it.toString() }, boxes.map { it.text.toString() })
        assertEquals(idioms[3].info, explain.binding.explainInfo.text.toString())
        explain.binding.pageBack.performClick()
        assertEquals(true, explain.isFinishing)
    }

    @Test
    fun theSameDayKeepsTheIdiomAndPosition1999WrapsToTheFirst() {
        // A time from today keeps the stored position 7 unchanged.
        val today = open(7, System.currentTimeMillis())
        assertEquals(idioms[7].name, today.binding.todayIdiomText.text.toString())

        // On a new day, moving on from 1999 gives position 0, and 0 is stored.
        val wrapped = open(1999, System.currentTimeMillis() - day)
        assertEquals(idioms[0].name, wrapped.binding.todayIdiomText.text.toString())
        assertEquals(0, KvStore.store().getInt(StudyIdiomsFragment.KEY_TODAY_POSITION, -1))
    }

    @Test
    fun backFromAnotherTabTheGridStillHolds32Idioms() {
        // Time 0 lies far in the past, so it counts as a new day.
        val fragment = open(0, 0L)
        val activity = fragment.requireActivity() as androidx.appcompat.app.AppCompatActivity
        Page8Host.openTab(activity, com.branevan.page8.R.id.mine_fragment)
        val again = Page8Host.openTab(activity, com.branevan.page8.R.id.study_idioms_fragment) as StudyIdiomsFragment
        Page8Host.waitFor("the grid") { again.binding.idiomListView.adapter!!.itemCount > 0 }
        // Sleeping and idling let any late load finish, so a doubled list would show more than 32
        // items.
        Thread.sleep(200)
        Page8Host.idle()
        assertEquals(32, again.binding.idiomListView.adapter!!.itemCount)
    }
}
