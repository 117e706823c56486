/*
 * Shows the answer slots and gives the selected one a different background.
 */
package com.branevan.page8_tab2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BrainAnswerListAdapter(dataList: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.brain_answer_item, dataList){

    /**
     * Starts at slot 0, the same slot updateLayout resets the fragment's selection to.
     */
    private var selectPosition = 0

    /**
     * Only stores the position; the caller's notifyDataSetChanged is what redraws the highlight.
     */
    fun setSelect(selectPosition: Int){
        this.selectPosition = selectPosition
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.answer_text, item)
        holder.setBackgroundResource(R.id.answer_text, if (holder.bindingAdapterPosition == selectPosition) R.mipmap.answer_bg_p else R.mipmap.answer_bg)
    }
}
