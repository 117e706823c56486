/*
 * Shows each IdiomBean's name in the idiom view of the search result row; click handling is set by
 * the caller.
 */
package com.branevan.page8_tab4

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchIdiomAdapter(
    dataList: MutableList<IdiomBean>
) : BaseQuickAdapter<IdiomBean, BaseViewHolder>(
    R.layout.item_search_idiom_layout, dataList
) {
    override fun convert(holder: BaseViewHolder, item: IdiomBean) {
        holder.setText(R.id.idiom, item.name)
    }
}
