/*
 * Shows the riddle just solved as its question and answer joined by a hyphen.
 */
package com.branevan.page8_tab2

import android.content.Context

import com.branevan.page8_tab2.databinding.DialogCorrectAnswerLayoutBinding
import com.branevan.relaxbaseui.base.BaseDialog

class CorrectAnswerDialog(context: Context, private val baseBean: BaseBean): BaseDialog<DialogCorrectAnswerLayoutBinding>(context, R.layout.dialog_correct_answer_layout) {
    override fun initView() {
        binding.answerText.text = baseBean.question + "-" + baseBean.answer
    }
}
