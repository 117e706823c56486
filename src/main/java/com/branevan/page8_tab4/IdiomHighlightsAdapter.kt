/*
 * Binds IdiomBean items to rows of the highlights layout, putting only each item's name into the
 * idiom text view.
 */
package com.branevan.page8_tab4

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IdiomHighlightsAdapter(
    dataList: MutableList<IdiomBean>
) : BaseQuickAdapter<IdiomBean, BaseViewHolder>(
    R.layout.item_idiom_highlightsr_layout, dataList
) {
    override fun convert(holder: BaseViewHolder, item: IdiomBean) {
        holder.setText(R.id.idiom, item.name)
    }
}
