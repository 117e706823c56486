/*
 * Shows one idiom's name and explanation, taken from the "name" and "info" extras that start()
 * puts on the launching intent. initView wires the back button first and then calls initData to
 * fill the views.
 */
package com.branevan.page8_tab4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.branevan.page8_tab4.databinding.ActivityIdiomExplainLayoutBinding
import com.branevan.relaxbaseui.base.BaseActivity

class IdiomExplainActivity :
    BaseActivity<ActivityIdiomExplainLayoutBinding>(R.layout.activity_idiom_explain_layout) {
    companion object {
        fun start(context: Context, name: String, info: String) {
            val intent = Intent(context, IdiomExplainActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }

    private var mIdiomBean: IdiomBean? = null
    private fun initData() {
        val name = intent.getStringExtra("name")
        val info = intent.getStringExtra("info")
        mIdiomBean = IdiomBean()
        mIdiomBean?.name = name.orEmpty()
        mIdiomBean?.info = info.orEmpty()
        //今日成语
        val idiomTextList = arrayOf(
            binding.todayIdiomText1,
            binding.todayIdiomText2,
            binding.todayIdiomText3,
            binding.todayIdiomText4
        )
        // Places the name's characters one per view across the four text views, in order; a null
        // name leaves them untouched, and a shorter name leaves the later views unchanged.
        name?.let {
            for (j in it.indices) {
                idiomTextList[j].text = it[j].toString()
            }
        }
        binding.explainInfo.text = info
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.pageBack.setOnClickListener {
            finish()
        }
        initData()
    }
}
