/*
 * Shows the poems of one dynasty tab at a time, five per page. The tab names, the poems for each
 * tab and the page position (showDynastyPoetryPoint) all live in the activity-scoped
 * DataParseModel. Every load goes through updatePoetryData. The first successful file read and
 * each tab click reset it to the first page, and each time scrolling stops at the bottom of the
 * poem list it appends the next five. showPoetryList is the list the poem adapter was built over,
 * so it is changed in place and then the adapter is notified.
 */
package com.branevan.page8_tab1

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.branevan.page8_tab1.databinding.FragmentDynastyPoetryBinding
import com.branevan.relaxbaseui.adapterutils.HorizontalItemDecoration
import com.branevan.relaxbaseui.adapterutils.VerticalItemDecoration
import com.branevan.relaxbaseui.base.BaseFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DynastyPoetryFragment: BaseFragment<FragmentDynastyPoetryBinding>(R.layout.fragment_dynasty_poetry) {
    private val appScope = CoroutineScope(Dispatchers.Main)

    private val viewModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    /**
     * Index into getDynastyTabList of the chosen tab. The tab click listener sets it, and
     * updatePoetryData uses it to look up that tab's poems.
     */
    var classifyTabPoint = 0

    var poetryAdapter : DynastyPoetryListAdapter? = null
    var showPoetryList = mutableListOf<DynastyBean.PoetryInfo>()

    override fun initData() {
        viewModel.initJsonData(requireContext())
        viewModel.readDynastyFileResult.observe(this){
            if (!it) return@observe
            // Loads the first page of the current tab once the file has been read, also when a
            // re-created fragment gets the result again. A false result leaves the list empty.
            updatePoetryData(true, false)
        }
    }

    private fun updatePoetryData(isTab: Boolean, isAddPoint: Boolean){
        // The tab's name is the key into dynastyPoetryList, and the !! throws if that key has no
        // entry.
        val dataList : List<DynastyBean.PoetryInfo> = if (isTab){
            viewModel.dynastyPoetryList[viewModel.getDynastyTabList()[classifyTabPoint]]!!.toMutableList()
        }else{
            viewModel.dynastyPoetryList[viewModel.getDynastyTabList()[classifyTabPoint]]!!
        }

        if (isTab){
            showPoetryList.clear()
            // A new tab starts from its first poem with the shown list emptied.
            viewModel.showDynastyPoetryPoint = 0
        }

        if (isAddPoint){
            // The point moves forward before the range check, so after the last poem it keeps
            // growing by 5 on each further call.
            viewModel.showDynastyPoetryPoint += 5
        }

        val start = viewModel.showDynastyPoetryPoint
        // With 12 poems, a start of 15 is past the end, so only the toast shows and nothing is
        // appended.
        if (start >= dataList.size){
            ToastUtils.showShort("没有数据啦。。。")
        }else{
            // With 12 poems and a start of 10, end is clamped to 12, so two poems are appended.
            val end = if (start + 5 >= dataList.size) dataList.size else start + 5
            showPoetryList.addAll(dataList.subList(start, end))

            poetryAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        binding.dynastyList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.dynastyList.addItemDecoration(HorizontalItemDecoration(QMUIDisplayHelper.dp2px(requireContext(), 5)))
        // The tab adapter gets a copy of the tab names as they are when the view is built.
        val classifyAdapter = DynastyClassifyListAdapter(viewModel.getDynastyTabList().toMutableList())
        binding.dynastyList.adapter = classifyAdapter

        binding.poetryList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.poetryList.addItemDecoration(VerticalItemDecoration(QMUIDisplayHelper.dp2px(requireContext(), 24)))
        poetryAdapter = DynastyPoetryListAdapter(showPoetryList)
        binding.poetryList.adapter = poetryAdapter

        classifyAdapter.setOnItemClickListener { _, _, position ->
            classifyTabPoint = position
            classifyAdapter.select(classifyTabPoint)
            updatePoetryData(true, false)
        }


        // Load the next page once the list is scrolled to the bottom
        binding.poetryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Extent plus offset reaching range means the list is at its end. Checking only on
                // idle loads one page per stop of scrolling instead of on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()){
                    updatePoetryData(false, true)
                }
            }
        })
    }
}
