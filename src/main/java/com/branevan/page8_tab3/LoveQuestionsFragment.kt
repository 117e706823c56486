/*
 * Shows one two-option question at a time from the activity-scoped question model and advances
 * through them. initData starts the load and redraws when it succeeds. initView wires a list whose
 * clicks mark a row right or wrong. A right answer opens a dialog, and dismissing that dialog
 * moves to the next question and saves the new position.
 */
package com.branevan.page8_tab3

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.branevan.page8_tab3.DataParseModel.Companion.KEY_QUESTION_POINT_NUM
import com.branevan.page8_tab3.databinding.FragmentLoveQuestionsBinding
import com.branevan.relaxbaseui.base.BaseDialog
import com.branevan.relaxbaseui.base.BaseFragment

import android.media.MediaPlayer

class LoveQuestionsFragment:
    BaseFragment<FragmentLoveQuestionsBinding>(R.layout.fragment_love_questions) {
    /**
     * Activity scope lets this fragment share the loaded list and position with anything else that
     * uses the same activity.
     */
    private val viewModel:DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    private var answerAdapter:QuestionAnswerListAdapter? = null
    private var mExtraAudioPlayer: MediaPlayer? = null

    private val answerList = mutableListOf<String>()

    /**
     * Index of the correct row. It stays -1 until updateLayout runs, so clicks before then match
     * no row.
     */
    private var rightAnswer = -1

    override fun initData() {
        viewModel.initJsonData(requireContext())
        // Only a successful load redraws. On false the screen keeps its default content.
        viewModel.readQuestionsFileResult.observe(this) {
            if (it) {
                updateLayout()
            }
        }
    }

    private fun nextQuestions() {
        // Wraps around at the end: with 10 questions, position 9 becomes 0. The result is saved
        // right away so the next launch resumes here.
        viewModel.questionPoint = (viewModel.questionPoint + 1) % viewModel.questionsList.size
        SPUtils.getInstance().put(KEY_QUESTION_POINT_NUM,viewModel.questionPoint)
        updateLayout()
    }

    private fun updateLayout() {
        answerList.clear()
        // Requires a loaded list and a position within its range. Both rows are rebuilt from this
        // bean.
        val bean = viewModel.questionsList[viewModel.questionPoint]
        binding.questionsNum.text = "第${viewModel.questionPoint+1}题"
        binding.questionsText.text = bean.question
        answerList.add(bean.option_A)
        answerList.add(bean.option_B)

        // Only the exact key option_A selects the first row. Any other value selects the second.
        rightAnswer = if(bean.answer == "option_A") {
            0
        }else {
            1
        }
        answerAdapter?.notifyDataSetChanged()
    }

    override fun initView() {
        binding.questionsAnswerList.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        answerAdapter = QuestionAnswerListAdapter(answerList)
        binding.questionsAnswerList.adapter = answerAdapter
        answerAdapter?.setOnItemClickListener { _, view, position ->
            view.findViewById<TextView>(R.id.answer_text).setTextColor(requireContext().resources.getColor(R.color.white))
            if (position == rightAnswer) {
                val bean = viewModel.questionsList[viewModel.questionPoint]
                // Stores the chosen option's text as the answer, because the dialog displays
                // answer directly.
                bean.answer = if (position == 0) {
                    bean.option_A
                }else {
                    bean.option_B
                }

                view.findViewById<TextView>(R.id.answer_text).setBackgroundResource(R.mipmap.questions_right_bg)
                // The dialog's dismiss callback is what moves on to the next question.
                CorrectAnswerDialog(requireContext(),bean).setCommonBtnClickListener(object : BaseDialog.CommonBtnClickListener{
                    override fun dismiss() {
                        nextQuestions()
                    }
                }).show()

            }else {
                view.findViewById<TextView>(R.id.answer_text).setBackgroundResource(R.mipmap.questions_wrong_bg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is reset, released and cleared, so a later call on it cannot reach a released
        // instance.
        mExtraAudioPlayer?.reset()
        mExtraAudioPlayer?.release()
        mExtraAudioPlayer = null
    }
}
