/*
 * Shows a daily idiom and a four-column grid of idiom highlights, both filled from the
 * activity-scoped view model once its file-read result turns true. initData starts the parse and
 * moves a stored daily index forward in MMKV when the stored time is from an earlier day. It then
 * observes the read result. The adapter created in initView must exist before that observer fires.
 * Clicks open the explanation or search screens.
 */
package com.branevan.page8_tab4

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.base.util.KvStore
import com.blankj.utilcode.util.TimeUtils
import com.branevan.page8_tab4.databinding.FragmentStudyIdiomsBinding
import com.branevan.relaxbaseui.base.BaseFragment
import com.tencent.mmkv.MMKV

class StudyIdiomsFragment :
    BaseFragment<FragmentStudyIdiomsBinding>(R.layout.fragment_study_idioms) {

    private val viewModel by lazy { getActivityScopeViewModel(DataParseModel::class.java) }

    //成语亮点列表
    private var idiomHighlightsList = mutableListOf<IdiomBean>()
    private lateinit var adapter: IdiomHighlightsAdapter

    //今日成语
    private var todayIdiomPosition = 0
    private lateinit var todayIdiom: IdiomBean

    private lateinit var mmkv: MMKV

    companion object {
        const val KEY_TODAY_POSITION = "key_today_position"
        const val KEY_TODAY_POSITION_TIME = "key_today_position_time"
    }

    override fun initData() {
        // 解析成语数据
        viewModel.initIdiomData(requireContext())

        // 每日一词数据缓存
        mmkv = KvStore.store()
        // 获取每日一词的位置，默认 0
        todayIdiomPosition = mmkv.getInt(KEY_TODAY_POSITION, 0)
        val todayTime: Long = mmkv.getLong(KEY_TODAY_POSITION_TIME, 0L)
        // A zero time means nothing has been stored yet, so the first launch keeps position 0. A
        // stored 3 from yesterday becomes 4.
        if (!TimeUtils.isToday(todayTime) && todayTime != 0L) {
            // 不是同一天，更新缓存位置
            todayIdiomPosition += 1
            // Positions cycle through 0..1999, so setTodayIdiom needs idiomList to hold at least
            // 2000 entries.
            if (todayIdiomPosition > 1999) {
                todayIdiomPosition = 0
            }
            mmkv.putInt(KEY_TODAY_POSITION, todayIdiomPosition)
        }
        // 更新缓存时间，每天只有一个成语
        mmkv.putLong(KEY_TODAY_POSITION_TIME, System.currentTimeMillis())

        viewModel.readFileResult.observe(this) {
            if (it) {
                // 设置今日成语
                setTodayIdiom()
                // 设置成语亮点
                setIdiomHighlight()
            }
        }
    }

    //成语亮点
    private fun setIdiomHighlight() {
        // Takes the first 32 entries, eight rows in the four-column grid. It replaces what is
        // shown, as a re-created fragment gets a true result twice.
        idiomHighlightsList.clear()
        // subList throws if fewer than 32 idioms were parsed.
        idiomHighlightsList.addAll(viewModel.idiomList.subList(0, 32))
        adapter.notifyDataSetChanged()
    }

    //今日成语
    private fun setTodayIdiom() {
        todayIdiom = viewModel.idiomList[todayIdiomPosition]
        binding.todayIdiomText.text = todayIdiom.name
        binding.explainInfo.text = todayIdiom.info
    }

    override fun initView() {
        binding.idiomListView.layoutManager = GridLayoutManager(requireContext(), 4)
        adapter = IdiomHighlightsAdapter(idiomHighlightsList)
        binding.idiomListView.adapter = adapter
        //解决嵌套Fragment滑动冲突
        binding.idiomListView.isNestedScrollingEnabled = false
        // position indexes the same list the adapter was given, so it matches the tapped item.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            IdiomExplainActivity.start(
                requireContext(),
                idiomHighlightsList[position].name,
                idiomHighlightsList[position].info
            )
        }

        //成语查询
        binding.searchBtn.setOnClickListener {
            SearchIdiomActivity.start(requireContext())
        }

    }

}
