/*
 * Action bar that inflates a layout holding a back button and a title, then exposes setters for
 * the back click and the title text.
 */
package com.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.base.R

class CommonActionBar : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * Both shorter constructors delegate here, so initView runs once whichever one is used.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // Inflated with no parent, then added with FrameLayout's default layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_actionbar, null)
        addView(view)
        btnBack = view.findViewById(R.id.btn_back)
        tvTitle = view.findViewById(R.id.tv_title)
    }

    private var btnBack: ImageView? = null
    private var tvTitle: TextView? = null

    /**
     * Has no effect if the layout lacks the back button id, since btnBack stays null.
     */
    fun setBackClickListener(onClickListener: OnClickListener) {
        btnBack?.setOnClickListener(onClickListener)
    }

    fun setTitle(title: CharSequence) {
        tvTitle?.text = title
    }

}
