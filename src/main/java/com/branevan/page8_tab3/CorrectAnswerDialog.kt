/*
 * A dialog that shows a question and its correct answer, both filled from the bean passed in when
 * it is built.
 */
package com.branevan.page8_tab3

import android.annotation.SuppressLint
import android.content.Context

import com.branevan.page8_tab3.databinding.DialogAnswerLayoutBinding
import com.branevan.relaxbaseui.base.BaseDialog

class CorrectAnswerDialog(context: Context, private val baseBean: BaseBean) :
    BaseDialog<DialogAnswerLayoutBinding>(context, R.layout.dialog_answer_layout) {

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.questionText.text = baseBean.question
        // The fragment replaces answer with the chosen option's text before it shows this dialog.
        binding.answerText.text = "正确答案:${baseBean.answer}"
    }
}
