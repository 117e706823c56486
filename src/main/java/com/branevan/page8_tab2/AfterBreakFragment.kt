/*
 * Runs a riddle game where the player fills in the answer one character at a time. updateLayout
 * reads the current index and question from the activity-scoped DataParseModel. It then refills
 * two lists shared with the adapters: empty slots, one per answer character, and a shuffled pool
 * of the answer's characters plus fillers. Tapping the pool writes into the selected slot and
 * moves the selection on. Once the joined slots equal the answer, CorrectAnswerDialog opens, and
 * dismissing it calls nextQuestions, which stores the next index and runs updateLayout again.
 */
package com.branevan.page8_tab2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.branevan.page8_tab2.databinding.FragmentAfterBreakBinding
import com.branevan.relaxbaseui.adapterutils.HorizontalItemDecoration
import com.branevan.relaxbaseui.base.BaseDialog
import com.branevan.relaxbaseui.base.BaseFragment

import java.util.Collections

class AfterBreakFragment: BaseFragment<FragmentAfterBreakBinding>(R.layout.fragment_after_break) {
    private val viewModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    /**
     * Assigned in updateLayout; the hint click and nextQuestions read it afterwards.
     */
    private lateinit var dataList: MutableList<BaseBean>
    private var answerHintList = ArrayList<String>()
    private var answerList = ArrayList<String>()

    private var answerHintAdapter: BrainAnswerHintListAdapter? = null
    private var answerAdapter: BrainAnswerListAdapter? = null

    private var listPoint = 0
    private var answerText = ""
    private var rightAnswerText = ""
    /**
     * Index of the answer slot that the next tapped character goes into, kept below the answer
     * length.
     */
    private var selectAnswerPosition = 0

    override fun initData() {
        viewModel.initJsonData(requireContext())
        viewModel.readAfterABreakFileResult.observe(this){
            if (!it) return@observe

            updateLayout()
        }
    }

    /**
     * Stores the point through viewModel.setDataListPoint, which updateLayout reads back as
     * viewModel.afterABreakPoint; after the last question it is the first again.
     */
    private fun nextQuestions(){
        listPoint = (listPoint + 1) % dataList.size
        viewModel.setDataListPoint(listPoint)

        updateLayout()
    }



    private fun updateLayout(){
        answerList.clear()
        answerHintList.clear()

        // Each question starts filling from its first slot.
        selectAnswerPosition = 0

        listPoint = viewModel.afterABreakPoint
        dataList = viewModel.afterABreakList
        val questionsData = dataList[listPoint]

        // Shown counting from 1, so index 0 reads as question 1.
        binding.brainTeasersNum.text = "第${listPoint + 1}题"
        binding.brainTeasersText.text = questionsData.question

        rightAnswerText = questionsData.answer

        // Asks for as many filler characters as the answer has characters.
        answerHintList.addAll(viewModel.getFillerChars(questionsData.answer.length))
        // For a three-character answer this adds those three characters to the pool and three
        // empty slots, so answerList holds one entry per answer character.
        questionsData.answer.forEach {
            answerHintList.add(it.toString())
            answerList.add("")
        }
        // Mixes the answer's characters among the fillers so they do not sit in order at the end
        // of the pool.
        Collections.shuffle(answerHintList)

        answerAdapter?.notifyDataSetChanged()
        answerHintAdapter?.notifyDataSetChanged()
    }

    override fun initView() {
        // Seven hint characters per row.
        binding.answerHintList.layoutManager = GridLayoutManager(requireContext(), 7)
        answerHintAdapter = BrainAnswerHintListAdapter(answerHintList)
        binding.answerHintList.adapter = answerHintAdapter
        answerHintAdapter?.setOnItemClickListener { _, _, position ->

            answerList[selectAnswerPosition] = answerHintList[position]

            // Empty slots add nothing to the joined text.
            answerText = ""
            answerList.forEach {
                answerText += it
            }

            // With a four-character answer, filling slot 3 moves the selection to 4, which wraps
            // back to 0.
            selectAnswerPosition++

            if (selectAnswerPosition >= rightAnswerText.length){
                selectAnswerPosition = 0
            }
            answerAdapter?.setSelect(selectAnswerPosition)
            answerAdapter?.notifyDataSetChanged()

            if (answerText == rightAnswerText){
                // The dialog gets the current question, and the next one loads only when the
                // dialog is dismissed.
                CorrectAnswerDialog(requireContext(), dataList[listPoint]).setCommonBtnClickListener(object : BaseDialog.CommonBtnClickListener{
                    override fun dismiss() {
                        nextQuestions()
                    }
                }).show()
            }else if (answerText.length == rightAnswerText.length){

            }
        }

        binding.answerList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.answerList.addItemDecoration(HorizontalItemDecoration(QMUIDisplayHelper.dp2px(requireContext(), 15)))
        answerAdapter = BrainAnswerListAdapter(answerList)
        binding.answerList.adapter = answerAdapter

        // Tapping a slot makes it the next one to fill, so a wrong character can be replaced.
        answerAdapter?.setOnItemClickListener { _, _, position ->
            selectAnswerPosition = position
            answerAdapter?.setSelect(selectAnswerPosition)
            answerAdapter?.notifyDataSetChanged()
        }
    }

}
