/*
 * Binds each option string to a row and labels it A or B by position.
 */
package com.branevan.page8_tab3

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuestionAnswerListAdapter(dataList:MutableList<String>):
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.questions_answer_item,dataList) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Resetting the background and the text color undoes the right/wrong styling from earlier
        // clicks whenever a row is rebound.
        holder.setBackgroundResource(R.id.answer_text, R.mipmap.questions_bg)
        // Position 0 is labelled A and every other position is labelled B.
        val title = if(holder.bindingAdapterPosition == 0) {
           "A："
        }else {
            "B："
        }
        holder.setText(R.id.answer_text,"$title$item")
        holder.setTextColor(R.id.answer_text,Color.BLACK)
    }
}
