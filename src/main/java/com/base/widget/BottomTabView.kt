/*
 * One tab cell built from an inflated layout with an icon, a title, a count badge and a spacer.
 * The setters store icon, colour and size settings. setTabSelected then switches the title between
 * the stored normal and focus colours and moves the icon between its normal and selected states.
 * Until setTabTextColor runs, both colours are black.
 */
package com.base.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.base.R

/**
 * 底部导航栏 item
 */
class BottomTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivIcon: ImageBottomView? = null
    private var tvName: AppCompatTextView? = null
    private var tvCount: AppCompatTextView? = null
    private var viewSpacing: View? = null
    private var mSelected = false

    private var mNormalIconId = 0
    private var mFocusIconId = 0

    private var mNormalTextColor = Color.BLACK
    private var mFocusTextColor = Color.BLACK

    init {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them.
        val view = inflate(context, R.layout.ui_view_bottom_tab, this)
        ivIcon = view.findViewById(R.id.iv_icon)
        tvName = view.findViewById(R.id.tv_name)
        tvCount = view.findViewById(R.id.tv_count)
        viewSpacing = view.findViewById(R.id.view_spacing)
    }

    fun setTabIcon(normalIconId: Int, focusIconId: Int) {
        this.mNormalIconId = normalIconId
        this.mFocusIconId = focusIconId
        // The ids are stored first, but -1 for either one leaves the icon untouched.
        if (normalIconId == -1 || focusIconId == -1) return
        ivIcon?.setNormalRes(normalIconId)
        ivIcon?.setFocusRes(focusIconId)
    }

    fun setTabIcon(normalIconId: String, focusIconId: String) {
        // Both paths must be non-empty, or the icon keeps whatever it had.
        if (normalIconId.isNotEmpty() && focusIconId.isNotEmpty()) {
            ivIcon?.setNormalRes(normalIconId)
            ivIcon?.setFocusRes(focusIconId)
        }
    }

    fun setTabTextColor(normalTextColor: Int, focusTextColor: Int) {
        // The normal colour applies at once; the focus colour takes effect only on the next
        // setTabSelected(true).
        tvName?.setTextColor(normalTextColor)
        this.mNormalTextColor = normalTextColor
        this.mFocusTextColor = focusTextColor

    }

    fun setTabText(text: String?) {
        // Null or empty text leaves the title's visibility and text as they were.
        if (TextUtils.isEmpty(text)) return
        tvName?.visibility = View.VISIBLE
        tvName?.text = text
    }

    fun setCountText(count: Int?) {
        // Any non-zero count is shown as is, negatives included; zero or no count hides the badge
        // with INVISIBLE, so the badge keeps its space in the layout.
        if (count != null && count != 0) {
            tvCount?.text = "${count}"
            tvCount?.visibility = View.VISIBLE
        } else {
            tvCount?.visibility = View.INVISIBLE
        }
    }

    fun setBottomSpacing(bottomSpacing: Int) {
        // Zero keeps the spacer's height from the layout; any other value becomes its height in
        // pixels.
        if (bottomSpacing == 0) return
        val layoutParams = viewSpacing?.layoutParams
        layoutParams?.height = bottomSpacing
        // The params are assigned back so that the view lays out again with the new height.
        viewSpacing?.layoutParams = layoutParams
    }


    fun setTabSelected(selected: Boolean) {
        this.mSelected = selected
        if (selected) {
            tvName?.setTextColor(mFocusTextColor)
            ivIcon?.selected()
        } else {
            ivIcon?.normal()
            tvName?.setTextColor(mNormalTextColor)
        }
    }


    /**
     * Sets width and height to the same pixel value, so the icon area is square.
     */
    fun setIconSize(size: Int) {
        val layoutParams = ivIcon?.layoutParams
        layoutParams?.width = size
        layoutParams?.height = size
        ivIcon?.layoutParams = layoutParams
    }
}
