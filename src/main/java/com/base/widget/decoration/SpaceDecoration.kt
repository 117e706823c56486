/*
 * Adds spacing around grid items in a RecyclerView and gives no offsets to the first headCount
 * adapter positions. Each position after the headers is mapped to a column by taking it modulo
 * spanCount. With includeEdge, the first and last columns get outSpacing on their outer side and
 * every row gets spacing below it. Without it, the spacing is divided so that each column's left
 * and right offsets add up to the same total.
 */
package com.base.widget.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 间距
 */
class SpaceDecoration : RecyclerView.ItemDecoration {

    private var spanCount = 0
    private var spacing = 0
    private var headCount = 0
    private var outSpacing = 0
    private var includeEdge = false


    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) {
        this.spanCount = spanCount
        this.spacing = spacing
        this.includeEdge = includeEdge
    }

    constructor(spanCount: Int, spacing: Int, headCount: Int, outSpacing: Int, includeEdge: Boolean) {
        this.spanCount = spanCount
        this.spacing = spacing
        this.headCount = headCount
        this.outSpacing = outSpacing
        this.includeEdge = includeEdge
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For a view with no adapter position, this returns NO_POSITION (-1), which is below any
        // headCount of zero or more, so the view gets no offsets.
        val position = parent.getChildAdapterPosition(view)
        if (position < headCount) {
            return
        }
        val innerPosition = position - headCount
        // spanCount must not be zero, since Int modulo by zero throws ArithmeticException.
        val index = innerPosition % spanCount
        if (includeEdge) {
            if (index == 0) {
                outRect.left = outSpacing
                // shr 1 halves spacing and rounds down, so a spacing of 7 gives 3 on each side.
                outRect.right = spacing shr 1
            } else if (index == spanCount - 1) {
                outRect.left = spacing shr 1
                outRect.right = outSpacing
            } else {
                outRect.left = spacing shr 1
                outRect.right = spacing shr 1
            }
            if (innerPosition < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With spanCount 3 and spacing 30, the (left, right) offsets for columns 0, 1 and 2
            // are (0, 20), (10, 10) and (20, 0). Each column gets 20 in total, and every gap
            // between columns is 30.
            outRect.left = (spacing * index) / spanCount
            outRect.right = spacing - (((index + 1) * spacing) / spanCount)
            if (innerPosition >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
