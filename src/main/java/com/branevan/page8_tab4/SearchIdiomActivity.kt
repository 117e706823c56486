/*
 * Lets the user search the shared idiom list by substring and open a match in
 * IdiomExplainActivity. initView starts the asset load through DataParseModel, binds
 * SearchIdiomAdapter to searchList, and hooks the edit field so every text change reruns
 * searchData on the main thread. The adapter is built on searchList and is only told to refresh,
 * so searchList is mutated in place and never reassigned.
 */
package com.branevan.page8_tab4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.branevan.page8_tab4.databinding.ActivitySearchIdiomLayoutBinding
import com.branevan.relaxbaseui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchIdiomActivity :
    BaseActivity<ActivitySearchIdiomLayoutBinding>(R.layout.activity_search_idiom_layout) {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SearchIdiomActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: SearchIdiomAdapter
    private var searchList = mutableListOf<IdiomBean>()
    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }
    private val appScope = CoroutineScope(Dispatchers.Main)
    /**
     * Runs on the main thread, as the adapter reads searchList there, and changes searchList and
     * tells the adapter in one step. An empty query leaves the list empty.
     */
    fun searchData(string: String) {
        searchList.clear()
        if (string.isNotEmpty()) {
            viewModel.idiomList.forEach {
                // A plain case-sensitive substring test on the name, so a two-character query
                // matches any name containing those two characters together in that order.
                if (it.name.contains(string)) {
                    searchList.add(it)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The load runs in the background and readFileResult is not observed here, so a query
        // typed before it finishes matches against an empty list until the text changes again.
        viewModel.initIdiomData(this)
        binding.idiomListView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = SearchIdiomAdapter(searchList)
        binding.idiomListView.adapter = adapter
        binding.pageBack.setOnClickListener {
            finish()
        }
        binding.searchClearBtn.setOnClickListener {
            binding.searchEdit.setText("")
        }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.searchClearBtn.visibility = View.VISIBLE
                appScope.launch {
                    searchData(s.toString())
                }
            }

        })
        // position indexes searchList directly, which holds because the adapter displays that same
        // list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val idiomBean = searchList[position]
            IdiomExplainActivity.start(this, idiomBean.name, idiomBean.info)
        }
    }
}
