/*
 * Binds a poem's text, author and title into its list item, with the fragment's showPoetryList as
 * the data.
 */
package com.branevan.page8_tab1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DynastyPoetryListAdapter(dataList: MutableList<DynastyBean.PoetryInfo>): BaseQuickAdapter<DynastyBean.PoetryInfo, BaseViewHolder>(R.layout.dynasty_poetry_list_item, dataList) {
    override fun convert(holder: BaseViewHolder, item: DynastyBean.PoetryInfo) {
        // Puts a line break after each full-width comma so each clause of the poem sits on its own
        // line.
        holder.setText(R.id.content_text, item.cont.replace("，", "，\n"))
        holder.setText(R.id.author_text, item.author)
        holder.setText(R.id.name_text, item.name_str)
    }
}
