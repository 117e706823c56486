package com.branevan.page8_tab1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DynastyClassifyListAdapter(dataList: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.dynasty_classify_item, dataList
) {

    private var selectPosition = 0

    fun select(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.dynasty_name_text, item)
        holder.setVisible(R.id.dynasty_name_bg, selectPosition == holder.bindingAdapterPosition)
    }
}
