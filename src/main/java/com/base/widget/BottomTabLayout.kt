/*
 * Builds a row of equal-width tab views from a list of tab items, keeps one tab selected and shows
 * that tab's fragment in the host activity. setData stores the activity, list and callback,
 * rebuilds the children and then calls setPosition. Each tap on a child also goes through
 * setPosition. setPosition asks the callback whether to intercept, then marks the chosen child and
 * calls switchFragment. switchFragment hides the list's visible fragments, then shows or adds the
 * chosen item's fragment under its tag. A child's index, its view tag and its list index are the
 * same number.
 */
package com.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.base.R

import unnamed.TabItem

/**
 * 底部导航栏
 */
class BottomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by setData and consulted while building (show text or not) and on each setPosition
     * (intercept or not).
     */
    private var callback: TabCallback? = null

    /**
     * Holds the caller's own list, so the insertion done in setData also changes that list.
     */
    var mDatas: MutableList<TabItem>? = null
    /**
     * -1 means no tab is selected, so the next setPosition to any index passes the repeat check.
     */
    var mCurrentPosition = -1
    /**
     * Starts at 0, so the very first setPosition records 0 as mLastPosition.
     */
    var mTappedPosition = 0
    var mLastPosition = -1

    private var mActivity: FragmentActivity? = null

    fun setData(
        activity: FragmentActivity,
        position: Int,
        datas: MutableList<TabItem>,
        index: Int = -1,
        tabItem: TabItem? = null,
        callback: TabCallback
    ) {
        mActivity = activity
        mDatas = datas
        this.callback = callback
        // Drops the old children so that a repeated setData call replaces the row instead of
        // appending to it.
        removeAllViews()
        // the rebuilt tabs have none selected yet
        mCurrentPosition = -1
        // The extra item is inserted before the loop, so it gets its own view and shifts later
        // items up; e.g. index 1 into three items gives four tabs, and the old item 1 moves to 2.
        tabItem?.let { datas.add(index, it) }
        val size = datas.size
        if (size > 0) {
            for (i in 0 until size) {
                val itemTabView = BottomTabView(context)
                val item = datas[i]
                // The click listener reads this index back and passes it to setPosition.
                itemTabView.tag = i
                itemTabView.id = item.tag.hashCode()
                if (callback.isShowText()) {
                    itemTabView.setTabText(item.title)
                }
                // A positive resource id takes precedence; otherwise the path pair is used.
                if (item.normalIconRes > 0) {
                    itemTabView.setTabIcon(item.normalIconRes, item.focusIconRes)
                } else {
                    itemTabView.setTabIcon(item.normalIconPath, item.focusIconPath)
                }
                if (item.bottomSpacing > 0) {
                    itemTabView.setBottomSpacing(item.bottomSpacing)
                }
                if (item.iconSize > 0) {
                    itemTabView.setIconSize(item.iconSize)
                }
                itemTabView.setTabTextColor(item.normalTextColor, item.focusTextColor)
                // Width 0 with weight 1 splits the row evenly among all tabs.
                itemTabView.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
                this.addView(itemTabView)
                itemTabView.setOnClickListener { view: View ->
                    setPosition(view.tag as Int)
                }
            }
        }
        // Must run after the children are added because setSelect looks the child up by index.
        setPosition(position)
    }


    private fun deselectAll() {
        val childCount = childCount

        if (childCount <= 0) return

        for (i in 0 until childCount) {
            val v = getChildAt(i)
            (v as BottomTabView).setTabSelected(false)
        }
    }

    /**
     * The cast holds because setData adds only BottomTabView children.
     */
    private fun getTabView(position: Int): BottomTabView {
        val v = getChildAt(position)
        return v as BottomTabView
    }

    // 选中页面
    private fun setSelect(position: Int) {
        getTabView(position).setTabSelected(true)
    }

    /**
     * mLastPosition and mTappedPosition are shifted before the intercept check, so they record
     * every tap, even ones that are intercepted or repeat the current tab.
     */
    fun setPosition(position: Int) {
        mLastPosition = mTappedPosition
        mTappedPosition = position
        // A true result leaves the selection and the fragment unchanged; without a callback,
        // nothing is intercepted.
        val bol = callback?.onIntercept(position, mDatas!!) ?: false
        if (bol) return

        // A repeat tap on the selected tab stops here, after the tap history has been updated.
        if (mCurrentPosition == position) return
        deselectAll()
        setSelect(position)
        mCurrentPosition = position
        switchFragment(mActivity!!, mDatas, mDatas?.get(position))
    }

    /**
     * 设置红点数字
     */
    fun setCount(position: Int, count: Int) {
        // A count of 0 hides the badge.
        val tabView = getTabView(position)
        tabView.setCountText(count)
    }


    interface TabCallback {
        fun onIntercept(position: Int, datas: List<TabItem>): Boolean

        /**
         * 是否显示文字
         */
        fun isShowText(): Boolean
    }


    /**
     * Only selected = true changes anything: it marks this tab without clearing the others or
     * updating mCurrentPosition.
     */
    fun updateTab(index: Int, title: String, selected: Boolean = false) {
        val tabView = getTabView(index)
        if (selected) {
            tabView.setTabSelected(true)
        }
    }


    /**
     * 切换fragment显示
     *
     * @param activity
     * @param tabList       tab 标签列表
     * @param showTabBean   要显示的tab标签
     */
    fun switchFragment(
        activity: FragmentActivity, tabList: List<TabItem>?, showTabBean: TabItem?
    ) {
        // Hiding, adding and showing all happen in one transaction, so they are committed
        // together.
        activity.supportFragmentManager.beginTransaction().also { supportFragmentManager ->
            //隐藏所有的
            hideFragments(activity, tabList, supportFragmentManager)
            //之前添加过，直接显示出来即可
            var findFragment =
                activity.supportFragmentManager.findFragmentByTag(showTabBean?.tag)
            if (findFragment == null) {
                findFragment = showTabBean?.fragment
                supportFragmentManager.add(
                    R.id.main_fragment_container, findFragment!!, showTabBean?.tag
                )
            }
            supportFragmentManager.show(findFragment)
            // No commit on a destroyed activity; commitAllowingStateLoss still commits after state
            // has been saved.
            if (!activity.isDestroyed) {
                supportFragmentManager.commitAllowingStateLoss()
            }
        }
    }

    private fun hideFragments(
        activity: FragmentActivity, tabList: List<TabItem>?, supportFragmentManager: FragmentTransaction
    ) {
        tabList?.let {
            for (type in tabList) {
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag(type.tag)
                // Only visible fragments are hidden; the chosen one is shown again afterwards in
                // the same transaction.
                if (fragment != null && fragment.isVisible) {
                    supportFragmentManager.hide(fragment)
                }
            }
        }
    }
}
