package com.branevan.page8_tab2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.branevan.page8.Page8Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AfterBreakFragmentTest {
    @Test
    fun fillingTheSlotsWithTheAnswerShowsTheDialogThenTheNextQuestionAndAfterARestartItResumes() {
        // Clears the saved position so the tab starts at question 1, whatever earlier tests or
        // runs stored.
        SPUtils.getInstance().remove(DataParseModel.KEY_AFTER_A_BREAK_POINT_NUM)
        val questions = Page8Host.asset<List<AfterABreakBean>>("afterAbreak.json")
        val controller = Page8Host.start()
        val activity = controller.get()
        Page8Host.openTab(activity, com.branevan.page8.R.id.after_break_fragment)
        val num = activity.findViewById<TextView>(R.id.brain_teasers_num)
        // The question loads asynchronously, and the number text stays empty until it does.
        Page8Host.waitFor("the first question") { num.text.isNotEmpty() }

        assertEquals("第1题", num.text.toString())
        assertEquals(questions[0].question, activity.findViewById<TextView>(R.id.brain_teasers_text).text.toString())
        val slots = activity.findViewById<RecyclerView>(R.id.answer_list)
        val grid = activity.findViewById<RecyclerView>(R.id.answer_hint_list)
        val answer = questions[0].answer
        // Each answer character gets one slot, and every slot is empty before any pick.
        assertEquals(List(answer.length) { "" }, (slots.adapter as BrainAnswerListAdapter).data)
        // Taps the first grid cell that holds each answer character in turn. A character missing
        // from the grid gives index -1, and `!!` then throws.
        fun fill(grid: RecyclerView, answer: String) {
            val cells = (grid.adapter as BrainAnswerHintListAdapter).data.toList()
            answer.forEach { c ->
                grid.findViewHolderForAdapterPosition(cells.indexOf(c.toString()))!!.itemView.performClick()
                Page8Host.idle()
            }
        }
        // The grid of candidate characters always has 21 cells, whatever the answer's length.
        assertEquals(21, grid.adapter!!.itemCount)

        fill(grid, answer)
        assertEquals(answer.map { it.toString() }, (slots.adapter as BrainAnswerListAdapter).data)
        // A right last pick opens the answer dialog without any further action.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog joins the question and the answer with "-". For example, question "Q" and
        // answer "AB" show "Q-AB".
        assertEquals(questions[0].question + "-" + answer, dialog.findViewById<TextView>(R.id.answer_text).text.toString())

        // The dialog's common button closes it and moves on to the next question.
        dialog.findViewById<TextView>(com.branevan.relaxbaseui.R.id.common_btn).performClick()
        Page8Host.idle()
        assertFalse(dialog.isShowing)
        assertEquals("第2题", num.text.toString())
        assertEquals(questions[1].question, activity.findViewById<TextView>(R.id.brain_teasers_text).text.toString())
        assertEquals(questions[1].answer.length, slots.adapter!!.itemCount)

        // A new activity proves that the position is stored, not just held in memory.
        controller.pause().stop().destroy()
        val again = Page8Host.start().get()
        Page8Host.openTab(again, com.branevan.page8.R.id.after_break_fragment)
        val resumed = again.findViewById<TextView>(R.id.brain_teasers_num)
        Page8Host.waitFor("the saved question") { resumed.text.isNotEmpty() }
        assertEquals("第2题", resumed.text.toString())

        // the question after the last is the first again, also when the tab opens anew
        SPUtils.getInstance().put(DataParseModel.KEY_AFTER_A_BREAK_POINT_NUM, questions.size - 1)
        // The tab is reopened so the fragment reads the position stored just above.
        Page8Host.reopenTab(again, com.branevan.page8.R.id.after_break_fragment)
        Page8Host.waitFor("the last question") { again.findViewById<TextView>(R.id.brain_teasers_num).text == "第${questions.size}题" }
        fill(again.findViewById(R.id.answer_hint_list), questions.last().answer)
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.branevan.relaxbaseui.R.id.common_btn).performClick()
        Page8Host.idle()
        assertEquals("第1题", again.findViewById<TextView>(R.id.brain_teasers_num).text.toString())
        assertEquals(questions[0].question, again.findViewById<TextView>(R.id.brain_teasers_text).text.toString())
        // Reopening after the wrap shows question 1 again, so position 0 was what got stored.
        Page8Host.reopenTab(again, com.branevan.page8.R.id.after_break_fragment)
        assertEquals("第1题", again.findViewById<TextView>(R.id.brain_teasers_num).text.toString())
    }

    @Test
    fun aFullWrongFillShowsNoDialogAndATappedSlotIsRefilled() {
        SPUtils.getInstance().remove(DataParseModel.KEY_AFTER_A_BREAK_POINT_NUM)
        val answer = Page8Host.asset<List<AfterABreakBean>>("afterAbreak.json")[0].answer
        val activity = Page8Host.start(AfterBreakFragment()).get()
        val grid = activity.findViewById<RecyclerView>(R.id.answer_hint_list)
        val slots = activity.findViewById<RecyclerView>(R.id.answer_list)
        Page8Host.waitFor("the first question") { grid.adapter!!.itemCount == 21 }
        val cells = (grid.adapter as BrainAnswerHintListAdapter).data.toList()
        fun tap(list: RecyclerView, at: Int) {
            list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            Page8Host.idle()
        }

        // all slots but the last filled right, the last wrong: no dialog, and the selection is
        // back on the first slot
        val last = answer.length - 1
        answer.take(last).forEach { c -> tap(grid, cells.indexOf(c.toString())) }
        tap(grid, cells.indices.first { cells[it] != answer[last].toString() })
        assertEquals(null, ShadowDialog.getLatestDialog())

        tap(slots, last)
        tap(grid, cells.indexOf(answer[last].toString()))
        assertEquals(answer, (slots.adapter as BrainAnswerListAdapter).data.joinToString(""))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
