package com.base.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.base.AppCore
import com.common.game.StringDecoder

class StatusView @JvmOverloads constructor(
    mContext: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {
    /**
     * 状态栏高度
     */
    private var statusBarHeight = 0

    init {
        statusBarHeight = getStatusBarHeight(context)
    }

    companion object {
        /**
         * 获取状态栏高度
         *
         * @param context context
         * @return 状态栏高度
         */

        fun getStatusBarHeight(context: Context): Int {
            var statusBarHeight = -1
            try {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    val clazz = Class.forName(StringDecoder.decode(""))
                    val `object` = clazz.newInstance()
                    val height =
                        Integer.parseInt(clazz.getField(StringDecoder.decode("")).get(`object`).toString())
                    statusBarHeight = context.resources.getDimensionPixelSize(height)
                } else {
                    val resourceId: Int = context.resources.getIdentifier(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    if (resourceId > 0) {
                        statusBarHeight =
                            AppCore.application.resources.getDimensionPixelSize(resourceId)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return statusBarHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)

    }
}
