package com.branevan.page8.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.branevan.page8.R

/**
 * The Mine tab's section list. Its exit section, shown as the caller says, closes the app's
 * screen when tapped.
 */
class MineFragmentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val exitLayout: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.mine_exit_layout, this, true)
        exitLayout = findViewById(R.id.mine_exit_layout)
        // Does nothing when the context is not an Activity itself, such as a wrapped one.
        exitLayout.setOnClickListener { (context as? Activity)?.finish() }
    }

    /**
     * GONE, so a hidden exit section takes no room in the list.
     */
    fun setShowExitLayout(show: Boolean) {
        exitLayout.visibility = if (show) View.VISIBLE else View.GONE
    }
}
