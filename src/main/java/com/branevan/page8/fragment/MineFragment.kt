package com.branevan.page8.fragment

import com.branevan.page8.R
import com.branevan.page8.databinding.FragmentMineBinding
import com.branevan.relaxbaseui.AppConfig
import com.branevan.relaxbaseui.base.BaseFragment

class MineFragment : BaseFragment<FragmentMineBinding>(R.layout.fragment_mine) {
    override fun initData() {
        binding.apply {
            versionText.text = AppConfig.versionName()
            mineFragmentLayout.setShowExitLayout(AppConfig.privateLaw())
        }
    }

    override fun initView() {

    }
}
