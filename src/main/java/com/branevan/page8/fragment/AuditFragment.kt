package com.branevan.page8.fragment

import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.branevan.page8.R
import com.branevan.page8.databinding.FragmentAuditLayoutBinding
import com.branevan.relaxbaseui.base.BaseFragment

class AuditFragment : BaseFragment<FragmentAuditLayoutBinding>(R.layout.fragment_audit_layout) {

    override fun initData() {

    }

    override fun initView() {
        requireActivity().findNavController(R.id.nav_main_fragment).apply {
            binding.mainNavBottom.setupWithNavController(this)

            binding.mainNavBottom.itemIconTintList = null

        }
    }
}
