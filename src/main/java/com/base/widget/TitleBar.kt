/*
 * Builds a title bar by inflating ui_view_titlebar into this ConstraintLayout, keeping references
 * to its child views, and then applying the TitleBar XML attributes through the same public
 * setters that callers use later. The background view and the StatusView are styled together, so
 * every background or alpha call changes both of them. The setters for the left and right slots,
 * the title and the bottom line return this, so calls can be chained after construction. Each
 * child reference is nullable, so if the layout lacks an id, the matching setters do nothing
 * instead of throwing.
 */
package com.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.R
import com.base.util.ScreenUtils

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each reference is filled once in init by findViewById on the inflated layout, and stays null
     * when the layout has no view with that id.
     */
    private var titleViewBg: View?
    private var titleStateView: StatusView?
    private var titleIbLeft: ImageButton?
    private var titleTvTitle: TextView?
    private var titleTvLeft: TextView?
    private var titleTvRight: TextView?
    private var titleIbRight: ImageButton?
    private var titleViewLine: View?

    init {
        // Because this is passed as the root, the layout's children are attached to the title bar
        // itself, and the returned view is this bar.
        val inflate = View.inflate(context, R.layout.ui_view_titlebar, this)
        titleViewBg = inflate.findViewById(R.id.title_view_bg)
        titleStateView = inflate.findViewById(R.id.title_state_view)
        titleIbLeft = inflate.findViewById(R.id.title_ib_left)
        titleTvTitle = inflate.findViewById(R.id.title_tv_title)
        titleTvLeft = inflate.findViewById(R.id.title_tv_left)
        titleTvRight = inflate.findViewById(R.id.title_tv_right)
        titleIbRight = inflate.findViewById(R.id.title_ib_right)
        titleViewLine = inflate.findViewById(R.id.title_view_line)

        // Attributes are read only after the child views are found, because each value is pushed
        // straight into those views through the setters below.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val alpha = ta.getFloat(R.styleable.TitleBar_titlebar_alpha, 1f)
        // A value of -1 marks an unset image, and setLeftImage and setRightImage then keep
        // whatever drawable the layout already gave the button.
        val leftImage = ta.getResourceId(R.styleable.TitleBar_leftImg, -1)
        val leftText = ta.getString(R.styleable.TitleBar_leftText)
        // Sizes are kept as pixel values and later applied with COMPLEX_UNIT_PX, so they are not
        // scaled a second time.
        val leftTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_leftTextSize, ScreenUtils.dpToPx(context, 12))
        val leftTextColor = ta.getColor(R.styleable.TitleBar_leftTextColor, Color.BLACK)
        val rightText = ta.getString(R.styleable.TitleBar_rightText)
        val rightTextColor = ta.getColor(R.styleable.TitleBar_rightTextColor, Color.BLACK)
        val rightTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_rightTextSize, ScreenUtils.dpToPx(context, 12))
        val rightImage = ta.getResourceId(R.styleable.TitleBar_rightImg, -1)
        val titleTextColor = ta.getColor(R.styleable.TitleBar_titleTextColor, Color.BLACK)
        val titleTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_titleTextSize, ScreenUtils.dpToPx(context, 16))
        val titleText = ta.getString(R.styleable.TitleBar_titleText)

        // When titleBarBg is not set, getDrawable gives null, which clears any background the
        // layout set on both views.
        setTitleBackground(ta.getDrawable(R.styleable.TitleBar_titleBarBg))
        setTitleBarAlpha(alpha)

        setTitleText(titleText)
        setTitleTextColor(titleTextColor)
        setTitleTextSize(titleTextSize)
        setLeftImage(leftImage)
        setLeftText(leftText)
        setLeftTextColor(leftTextColor)
        setLeftTextSize(leftTextSize)
        setRightImage(rightImage)
        setRightText(rightText)
        setRightTextColor(rightTextColor)
        setRightTextSize(rightTextSize)
        // This must come after the last attribute read, because the TypedArray must not be used
        // once it is recycled.
        ta.recycle()
    }

    companion object {
        private const val DEFAULT_CORNER = -1
    }

    /**
     * Only the background view and the status view are faded, so the title text and the buttons
     * stay fully opaque.
     */
    fun setTitleBarAlpha(alpha: Float) {
        titleViewBg?.alpha = alpha
        titleStateView?.alpha = alpha
    }

    fun setTitleBackground(drawable: Drawable?) {
        titleViewBg?.background = drawable
        titleStateView?.background = drawable
    }

    fun setTitleBackgroundColor(color: Int) {
        titleViewBg?.setBackgroundColor(color)
        titleStateView?.setBackgroundColor(color)
    }

    /**
     * For example, setLeftImage(-1) returns at once and leaves the button showing the drawable
     * from its layout.
     */
    fun setLeftImage(res: Int): TitleBar {
        if (res == -1) {
            return this
        }
        titleIbLeft?.setImageResource(res)
        return this
    }

    fun setLeftText(text: String?): TitleBar {
        titleTvLeft?.text = text
        return this
    }

    fun setLeftTextColor(color: Int): TitleBar {
        titleTvLeft?.setTextColor(color)
        return this
    }

    fun setLeftImageClickListener(listener: OnClickListener): TitleBar {
        titleIbLeft?.setOnClickListener(listener)
        return this
    }

    /** The left image is the back control. */
    interface OnBackClickListener {
        fun onBackClick()
    }

    /**
     * Wraps the one-method listener as a click listener on the left image button, which replaces
     * any listener set earlier through setLeftImageClickListener.
     */
    fun setOnBackClickListener(listener: OnBackClickListener): TitleBar {
        return setLeftImageClickListener { listener.onBackClick() }
    }

    fun setLeftTextClickListener(listener: OnClickListener): TitleBar {
        titleTvLeft?.setOnClickListener(listener)
        return this
    }

    fun setLeftTextSize(size: Int): TitleBar {
        titleTvLeft?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        return this
    }

    /**
     * Gravity defaults to CENTER, so any call that leaves it out re-centres the title, even after
     * an earlier call chose another gravity.
     */
    fun setTitleText(text: String?, gravity: Int = Gravity.CENTER): TitleBar {
        titleTvTitle?.text = text
        titleTvTitle?.gravity = gravity
        return this
    }

    fun setTitleTextColor(color: Int): TitleBar {
        titleTvTitle?.setTextColor(color)
        return this
    }

    /**
     * Bold is only ever added here: passing false leaves an earlier bold typeface in place.
     */
    fun setTitleTextSize(size: Int, isBold: Boolean = false): TitleBar {
        titleTvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        if (isBold) {
            titleTvTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        return this
    }

    fun setRightImage(res: Int): TitleBar {
        if (res == -1) {
            return this
        }
        titleIbRight?.setImageResource(res)
        return this
    }

    fun setRightText(text: String?): TitleBar {
        // Visibility is set to VISIBLE on every call, including the call from init when rightText
        // is null.
        titleTvRight?.visibility = VISIBLE
        titleTvRight?.text = text
        return this
    }

    fun setRightTextColor(color: Int): TitleBar {
        titleTvRight?.setTextColor(color)
        return this
    }

    fun setRightTextSize(size: Int): TitleBar {
        titleTvRight?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        return this
    }

    fun setRightImageClickListener(listener: OnClickListener): TitleBar {
        titleIbRight?.setOnClickListener(listener)
        return this
    }

    fun setRightTextClickListener(listener: OnClickListener): TitleBar {
        titleTvRight?.setOnClickListener(listener)
        return this
    }

    /**
     * 是否显示AppBar底部的线
     */
    fun setViewLine(visibility: Int): TitleBar {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it
        // unchanged.
        titleViewLine?.visibility = visibility
        return this
    }
}
