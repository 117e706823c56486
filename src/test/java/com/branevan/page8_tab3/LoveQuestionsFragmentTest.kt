package com.branevan.page8_tab3

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.branevan.page8.Page8Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoveQuestionsFragmentTest {
    /**
     * The option text of a laid-out row. A row that is not laid out gives null, and `!!` throws.
     */
    private fun row(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.answer_text)

    @Test
    fun aWrongPickIsMarkedWrongTheRightOneRightWithTheDialogAndProgressIsKept() {
        // Clears the saved position so the test starts at question 1.
        SPUtils.getInstance().remove(DataParseModel.KEY_QUESTION_POINT_NUM)
        val questions = Page8Host.asset<List<QuestionsBean>>("questions.json")
        val controller = Page8Host.start()
        val activity = controller.get()
        Page8Host.openTab(activity, com.branevan.page8.R.id.love_questions_fragment)
        val num = activity.findViewById<TextView>(R.id.questions_num)
        Page8Host.waitFor("the first question") { num.text.isNotEmpty() }

        val first = questions[0]
        assertEquals("第1题", num.text.toString())
        assertEquals(first.question, activity.findViewById<TextView>(R.id.questions_text).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.questions_answer_list)
        assertEquals("A：${first.option_A}", row(list, 0).text.toString())
        assertEquals("B：${first.option_B}", row(list, 1).text.toString())

        // There are only two options, at row 0 (A) and row 1 (B). Any answer other than "option_A"
        // is taken as B.
        val right = if (first.answer == "option_A") 0 else 1
        // A wrong pick marks only its own row: wrong background, white text and no dialog.
        list.findViewHolderForAdapterPosition(1 - right)!!.itemView.performClick()
        assertEquals(R.mipmap.questions_wrong_bg, shadowOf(row(list, 1 - right).background).createdFromResId)
        assertEquals(Color.WHITE, row(list, 1 - right).currentTextColor)

        // The right pick marks its row and opens the dialog at once, with no idle needed.
        list.findViewHolderForAdapterPosition(right)!!.itemView.performClick()
        assertEquals(R.mipmap.questions_right_bg, shadowOf(row(list, right).background).createdFromResId)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(first.question, dialog.findViewById<TextView>(R.id.question_text).text.toString())
        val rightText = if (right == 0) first.option_A else first.option_B
        assertEquals("正确答案:$rightText", dialog.findViewById<TextView>(R.id.answer_text).text.toString())

        dialog.findViewById<TextView>(com.branevan.relaxbaseui.R.id.common_btn).performClick()
        Page8Host.idle()
        assertFalse(dialog.isShowing)
        assertEquals("第2题", num.text.toString())
        // After moving on, the reused row is back on the plain background.
        assertEquals(R.mipmap.questions_bg, shadowOf(row(list, right).background).createdFromResId)

        // A new activity proves that the position is stored, not just held in memory.
        controller.pause().stop().destroy()
        val again = Page8Host.start().get()
        Page8Host.openTab(again, com.branevan.page8.R.id.love_questions_fragment)
        val resumed = again.findViewById<TextView>(R.id.questions_num)
        Page8Host.waitFor("the saved question") { resumed.text.isNotEmpty() }
        assertEquals("第2题", resumed.text.toString())
        assertEquals(questions[1].question, again.findViewById<TextView>(R.id.questions_text).text.toString())

        // the question after the last is the first again, also when the tab opens anew
        SPUtils.getInstance().put(DataParseModel.KEY_QUESTION_POINT_NUM, questions.size - 1)
        Page8Host.reopenTab(again, com.branevan.page8.R.id.love_questions_fragment)
        Page8Host.waitFor("the last question") { again.findViewById<TextView>(R.id.questions_num).text == "第${questions.size}题" }
        // Picks the last question's right row, so moving on has to wrap to the first question.
        again.findViewById<RecyclerView>(R.id.questions_answer_list)
            .findViewHolderForAdapterPosition(if (questions.last().answer == "option_A") 0 else 1)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.branevan.relaxbaseui.R.id.common_btn).performClick()
        Page8Host.idle()
        assertEquals("第1题", again.findViewById<TextView>(R.id.questions_num).text.toString())
        assertEquals(questions[0].question, again.findViewById<TextView>(R.id.questions_text).text.toString())
        // Reopening checks that position 0 was stored after the wrap.
        Page8Host.reopenTab(again, com.branevan.page8.R.id.love_questions_fragment)
        assertEquals("第1题", again.findViewById<TextView>(R.id.questions_num).text.toString())
    }
}
