/*
 * Empty-state view that, for the common type, inflates its layout into itself and fills in the
 * icon and text from constructor arguments. Any other type leaves an empty ConstraintLayout.
 */
package com.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.databinding.ViewStateEmptyBinding

class EmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    text: String = "",
    resImg: Int = 0,
    emptyType: Int = emptyCommon()
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * 普通的缺省页
         */
        fun emptyCommon() = 1
    }

    init {
        if (emptyType == emptyCommon()) {
            // Attaching to this makes the inflated views children of this layout.
            val binding = ViewStateEmptyBinding.inflate(LayoutInflater.from(context), this, true)
            binding.ivIcon.setImageResource(resImg)
            binding.tvDesc.setText(text)
        }
    }


}
