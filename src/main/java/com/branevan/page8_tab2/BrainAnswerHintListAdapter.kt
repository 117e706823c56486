/*
 * Shows each character of the fragment's shuffled hint pool in its item's answer_text view; the
 * fragment handles the taps.
 */
package com.branevan.page8_tab2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BrainAnswerHintListAdapter(dataList: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.brain_answer_hint_item, dataList) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.answer_text, item)
    }
}
